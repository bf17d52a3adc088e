/*
 * Lists the coupons usable on an order and lets the user pick one. The coupon data comes from the
 * static OkOrderActivity.coupons array, which has to be filled before this screen starts, while
 * the current coupon id, the payable amount and the freight arrive as Intent extras. A tap sends
 * the coupon id and those amounts through MSelectCoupon, and its selectCoupon callback either
 * returns the new amounts to the caller or shows the server's message.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.CouponListRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MSelectCoupon;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSelectCoupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CanUseCouponActivity extends BaseActivity implements VSelectCoupon{

    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;
    private List<CouponListRvBean> mDatas = new ArrayList<>();
    private CouponListRvAdapter couponListRvAdapter;
    /**
     * Overwritten in onCreate by the COUPONS_ID extra; the "0" test in onViewClicked decides which
     * result is returned.
     */
    private String mCouponId = "0";
    private JSONArray couponsArray;
    private MSelectCoupon mSelectCoupon;
    private String mGoodsRealPayMoney;
    private String mGoodsFreight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_use_coupon);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // Read through a static field shared with OkOrderActivity rather than through the Intent.
        couponsArray = OkOrderActivity.coupons;
        mCouponId = getIntent().getStringExtra(Constant.COUPONS_ID);
        mGoodsRealPayMoney = getIntent().getStringExtra(Constant.ORDER_REAL_PAY_MONEY);
        mGoodsFreight = getIntent().getStringExtra(Constant.ORDER_FREIGHT_MONEY);
        mSelectCoupon = new MSelectCoupon(this);
        setCouponList();
    }

    private void setCouponList() {
        try {
            for (int i=0;i<couponsArray.length();i++) {
                JSONObject obj = (JSONObject) couponsArray.get(i);
                // optString yields an empty string for a missing key, so absent fields show as
                // blanks; an exception ends the loop, but the entries parsed before it are still
                // listed.
                mDatas.add(new CouponListRvBean(obj.optString("id"), obj.optString("title"),
                        obj.optString("discount"),obj.optString("expire"),obj.optString("type"),
                        obj.optString("startDate")));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponList.setLayoutManager(manager);
        couponListRvAdapter = new CouponListRvAdapter(0,R.layout.rv_item_can_use_coupon, mDatas);
        rvCouponList.setAdapter(couponListRvAdapter);
        couponListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped coupon's id with the amounts from the Intent; the outcome
                // arrives in selectCoupon.
                mSelectCoupon.selectCoupon(CanUseCouponActivity.this,couponListRvAdapter.getData().get(position).getCouponId(),mGoodsRealPayMoney,mGoodsFreight);
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        // Any id other than "0" returns result code 5 with an empty Intent; with "0" the activity
        // finishes without setting a result.
        if (!mCouponId.equals("0")){
            setResult(5,new Intent());
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void selectCoupon(int status, String msg, String couponsTypeId, String realPayMoney, String youhuiMoney) {
        // On status 1 the caller gets the new payable amount, the discount amount and the coupon
        // id under SELECT_USER_COUPON_RESULT_CODE; any other status keeps the screen open and
        // shows msg.
        if (status==1) {
            Intent intent = new Intent();
            intent.putExtra(Constant.ORDER_REAL_PAY_MONEY,realPayMoney);
            intent.putExtra(Constant.ORDER_MJ_MONEY,youhuiMoney);
            intent.putExtra(Constant.ORDER_COUPON_ID,couponsTypeId);
            setResult(Constant.SELECT_USER_COUPON_RESULT_CODE, intent);
            finish();
        } else {
            ToastUtils.show(msg);
        }
    }
}
