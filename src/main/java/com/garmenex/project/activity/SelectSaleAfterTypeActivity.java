/*
 * Lets the user pick one of two after-sale refund kinds for a single order. onCreate reads the
 * order from the launching intent, and setData shows its number, goods count, total and a
 * horizontal row of goods pictures. Each refund choice opens ApplyRefundActivity with the same
 * order and a type code. Only the refund-with-goods path waits for a result, and this screen
 * closes itself when that result comes back as code 7.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.adapter.OrderManagerRvPicAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.utils.ToastUtils;

public class SelectSaleAfterTypeActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rv_goods_pic)
    RecyclerView rvGoodsPic;
    @BindView(R.id.tv_order_goods_num)
    TextView tvOrderGoodsNum;
    @BindView(R.id.tv_order_total_money)
    TextView tvOrderTotalMoney;
    @BindView(R.id.ll_back_money_only)
    LinearLayout llBackMoneyOnly;
    @BindView(R.id.ll_back_money_and_goods)
    LinearLayout llBackMoneyAndGoods;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;

    /**
     * Comes from the intent extra Constant.ORDER_SALE_AFTER_BEAN. setData reads it without a null
     * check, so callers must supply it.
     */
    private OrderInfoBean orderInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sale_after_type);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // Must run after ButterKnife.bind, because setData writes into the bound views.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra(Constant.ORDER_SALE_AFTER_BEAN);
        setData();
    }

    private void setData() {
        tvOrderNum.setText("订单编号："+orderInfoBean.getOrderId());
        // For an order with 3 goods this reads "共3件商品 合计：", and the total goes into its own
        // TextView beside it.
        tvOrderGoodsNum.setText("共"+orderInfoBean.getOrderGoodsNum()+"件商品 "+"合计：");
        tvOrderTotalMoney.setText(orderInfoBean.getOrderTotalMoney());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodsPic.setLayoutManager(linearLayoutManager);
        // The pictures come straight from the order's picture list. The adapter is created once,
        // during onCreate.
        OrderManagerRvPicAdapter orderManagerRvPicAdapter = new OrderManagerRvPicAdapter(R.layout.rv_item_order_manager_pic_list,orderInfoBean.getmGoodsPicLists());
        rvGoodsPic.setAdapter(orderManagerRvPicAdapter);
    }


    /**
     * One handler serves all four clickable views and branches on the view id.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.ll_back_money_only, R.id.ll_back_money_and_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                ToastUtils.show("联系客服");
                break;
            case R.id.ll_back_money_only:
                Intent intent1 = new Intent(SelectSaleAfterTypeActivity.this,ApplyRefundActivity.class);
                // Both refund branches pass the same order and differ only in the type code: "hh"
                // here and "thk" below.
                intent1.putExtra(Constant.BACK_MONEY_TYPE,"hh");
                intent1.putExtra(Constant.ORDER_SALE_AFTER_BEAN,orderInfoBean);
                startActivity(intent1);
                break;
            case R.id.ll_back_money_and_goods:
                Intent intent2 = new Intent(SelectSaleAfterTypeActivity.this,ApplyRefundActivity.class);
                intent2.putExtra(Constant.BACK_MONEY_TYPE,"thk");
                intent2.putExtra(Constant.ORDER_SALE_AFTER_BEAN,orderInfoBean);
                // Request code 6 ties this launch to the check in onActivityResult.
                startActivityForResult(intent2,6);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 6 with result 7 closes this screen. The refund-only launch above used
        // startActivity, so its return never arrives here.
        if (requestCode == 6 && resultCode == 7){
            finish();
        }
    }
}
