/*
 * Shows after-sale records: each row gets the order id, a label and icon chosen from the order
 * state, the goods count, the total money and a horizontal nested list of goods pictures. convert
 * stores the row's picture RecyclerView in a field, and setPicRvAdapter then fills whatever that
 * field holds, so the helper has to run right after the field is set within the same bind.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.OrderInfoBean;

import java.util.List;

public class SaleAfterRecordRvAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {
    /**
     * Holds the picture list view of the row currently being bound; each convert call overwrites
     * it.
     */
    private RecyclerView rvGoodsPic;
    public SaleAfterRecordRvAdapter(int layoutResId, @Nullable List<OrderInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean item) {

        TextView tvTopLeft = helper.getView(R.id.tv_top_left);
        TextView tvTopRight = helper.getView(R.id.tv_top_right);
        ImageView ivRecordTip = helper.getView(R.id.iv_reconrd_tip);
        TextView tvOrderGoodsNum = helper.getView(R.id.tv_order_goods_num);
        TextView tvOrderTotalMoney = helper.getView(R.id.tv_order_total_money);
        rvGoodsPic = helper.getView(R.id.rv_goods_pic);

        tvTopLeft.setText("订单编号："+ item.getOrderId());

        String orderState = item.getOrderState();
        // Only the states "hh" and "thk" set the label text and icon; any other state sets neither
        // here.
        if (orderState.equals("hh")){
            //换货
            tvTopRight.setText("换货");
            ivRecordTip.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_change_goods));
        }else if (orderState.equals("thk")){
            //退货退款
            tvTopRight.setText("退货退款");
            ivRecordTip.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reture_goods));
        }

        tvOrderGoodsNum.setText("共" + item.getOrderGoodsNum() + "件商品  共计：");
        tvOrderTotalMoney.setText(item.getOrderTotalMoney());

        // Each bind gives the nested list a fresh layout manager and a fresh
        // OrderManagerRvPicAdapter built from this order's picture list.
        setPicRvAdapter(item.getmGoodsPicLists());
    }



    /**
     * 设置图片的recycler视图的adapter
     * @param mGoodsPicLists
     */
    private void setPicRvAdapter(List<String> mGoodsPicLists) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The horizontal orientation puts the pictures side by side in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodsPic.setLayoutManager(layoutManager);
        OrderManagerRvPicAdapter adapter = new OrderManagerRvPicAdapter(R.layout.rv_item_order_manager_pic_list,mGoodsPicLists);
        rvGoodsPic.setAdapter(adapter);
    }

}
