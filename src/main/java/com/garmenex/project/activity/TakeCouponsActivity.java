/*
 * Shows three grids of coupons for the logged-in account and lets the user claim any coupon not
 * yet claimed. On creation it builds an MCoupons with itself as the VCoupons callback. It then
 * requests the list for the account stored in SpUtil under Constant.USER_ACCOUNT. setCouponsList
 * takes a map with three lists under the keys mMjDatas, mZkDatas and mDyDatas and gives each list
 * its own two-column grid and adapter. A tap on an unclaimed item asks the model to claim it, and
 * a successful takeCoupons callback requests the whole list again, which rebuilds all three grids.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.CouponsRvGvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.CouponsRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MCoupons;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VCoupons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TakeCouponsActivity extends BaseActivity implements VCoupons {

    @BindView(R.id.rv_mj)
    RecyclerView rvMj;
    @BindView(R.id.rv_zk)
    RecyclerView rvZk;
    @BindView(R.id.rv_dy)
    RecyclerView rvDy;

    /**
     * Created in onCreate; every list request and claim in this class goes through this model, so
     * it must exist before any callback or item click runs.
     */
    private MCoupons mCoupons;
    /**
     * Each grid's current data; the lists from the result map replace these wholesale and are not
     * edited in place.
     */
    private List<CouponsRvBean> mMjDatas = new ArrayList<>();
    private List<CouponsRvBean> mZkDatas = new ArrayList<>();
    private List<CouponsRvBean> mDyDatas = new ArrayList<>();
    /**
     * One adapter per grid, recreated each time the list arrives; the click listeners read items
     * through these fields, so a tap uses whichever adapter was assigned last.
     */
    private CouponsRvGvAdapter mjCouponsRvGvAdapter;
    private CouponsRvGvAdapter dyCouponsRvGvAdapter;
    private CouponsRvGvAdapter zkCouponsRvGvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        mCoupons = new MCoupons(this);
        // The account is read with an empty-string default, so a missing stored account does not
        // stop the request from being sent.
        mCoupons.getCouponsList(this,SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT,""));
    }

    @Override
    public void setCouponsList(int resultCode, HashMap data) {
        // Only resultCode 1 rebuilds the grids; any other code leaves the current grids on screen,
        // but the loading dialog is dismissed either way.
        if (resultCode == 1) {
            mMjDatas = new ArrayList<>();
            // The cast is unchecked, so this key must map to a list of CouponsRvBean; a missing
            // key gives this grid a null list.
            mMjDatas = (List<CouponsRvBean>) data.get("mMjDatas");
            // The first argument is the adapter's view type, 1, 2 and 3, each paired with its own
            // item layout.
            setMjCouponRvAdapter(1, R.layout.rv_item_coupons_mj, rvMj, mMjDatas);
            mZkDatas = new ArrayList<>();
            mZkDatas = (List<CouponsRvBean>) data.get("mZkDatas");
            setZkCouponRvAdapter(2, R.layout.rv_item_coupons_zk, rvZk, mZkDatas);
            mDyDatas = new ArrayList<>();
            mDyDatas = (List<CouponsRvBean>) data.get("mDyDatas");
            setDyCouponRvAdapter(3, R.layout.rv_item_coupons_dy, rvDy, mDyDatas);
        }
        TotalLoadingDialog.dissmissDialog();
    }

    @Override
    public void takeCoupons(boolean ifSuccess) {
        // A failed claim changes nothing on screen; a success reloads all three lists so each
        // item's claimed flag comes from fresh data.
        if (ifSuccess){
            mCoupons.getCouponsList(this,SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT,""));
        }
    }

    private void setDyCouponRvAdapter(int viewType, int LayoutId, RecyclerView recyclerView, List<CouponsRvBean> mDatas) {
        // Each grid shows two columns and has vertical scrolling switched off, so the grid itself
        // never scrolls.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dyCouponsRvGvAdapter = new CouponsRvGvAdapter(viewType, LayoutId, mDatas);
        recyclerView.setAdapter(dyCouponsRvGvAdapter);
        dyCouponsRvGvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A coupon already claimed only shows a toast; any other item sends its coupon id
                // and the stored account to the model's takeCoupons.
                if (!dyCouponsRvGvAdapter.getData().get(position).isTakeAreadly()){
                    mCoupons.takeCoupons(TakeCouponsActivity.this,dyCouponsRvGvAdapter.getData().get(position).getCouponsId(),SpUtil.getInstance(TakeCouponsActivity.this).getString(Constant.USER_ACCOUNT,""));
                }else {
                    ToastUtils.show("已领取");
                }
            }
        });
    }

    /*
    * 折扣劵的列表部分
    * */
    private void setZkCouponRvAdapter(int viewType, int LayoutId, RecyclerView recyclerView, List<CouponsRvBean> mDatas) {
        // Same layout manager and click rule as the other two grids; only the adapter field it
        // fills differs.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        zkCouponsRvGvAdapter = new CouponsRvGvAdapter(viewType, LayoutId, mDatas);
        recyclerView.setAdapter(zkCouponsRvGvAdapter);
        zkCouponsRvGvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!zkCouponsRvGvAdapter.getData().get(position).isTakeAreadly()){
                    mCoupons.takeCoupons(TakeCouponsActivity.this,zkCouponsRvGvAdapter.getData().get(position).getCouponsId(),SpUtil.getInstance(TakeCouponsActivity.this).getString(Constant.USER_ACCOUNT,""));
                }else {
                    ToastUtils.show("已领取");
                }
            }
        });
    }

    /*
    *
    * 满减劵的列表部分
    * */
    private void setMjCouponRvAdapter(int viewType, int LayoutId, RecyclerView recyclerView, List<CouponsRvBean> mDatas) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mjCouponsRvGvAdapter = new CouponsRvGvAdapter(viewType, LayoutId, mDatas);
        recyclerView.setAdapter(mjCouponsRvGvAdapter);
        mjCouponsRvGvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mjCouponsRvGvAdapter.getData().get(position).isTakeAreadly()){
                    mCoupons.takeCoupons(TakeCouponsActivity.this,mjCouponsRvGvAdapter.getData().get(position).getCouponsId(),SpUtil.getInstance(TakeCouponsActivity.this).getString(Constant.USER_ACCOUNT,""));
                }else {
                    ToastUtils.show("已领取");
                }
            }
        });
    }

}
