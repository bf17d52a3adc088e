/*
 * Shows the coupon list requested with status "1" as a vertical pull-to-refresh list. initView
 * binds the views, sets up the swipe listener and builds the MCoupon model with this page as its
 * VCoupon callback. When the page becomes visible, or the user swipes, it asks the model for the
 * list using the stored user account, and the outcome comes back through setCouponList. A success
 * replaces the list and rebuilds the adapter. Either outcome ends the swipe spinner and closes the
 * loading dialog, and onDestroyView clears the bound views.
 */
package com.garmenex.project.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmenex.project.R;
import com.garmenex.project.adapter.CouponListRvAdapter;
import com.garmenex.project.base.BaseFragment;
import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MCoupon;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 已使用的优惠券
 */
@SuppressLint("ValidFragment")
public class CouponAreadlyUseFragment extends BaseFragment implements VCoupon, SwipeRefreshLayout.OnRefreshListener {
    /**
     * CouponAreadlyUseFragment_ViewBinding assigns both view fields during ButterKnife.bind in
     * initView and sets them back to null in its unbind, so they are null before initView and
     * after onDestroyView.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;
    /**
     * ButterKnife.bind returns this object. onDestroyView unbinds through it, and a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * The one-argument constructor sets this and onAttach sets it again. setUserVisibleHint uses
     * it for the dialog, the request and the account lookup.
     */
    private Context mContext;
    private MCoupon mCoupon;
    /**
     * After a success, this is the same list object that the current adapter shows.
     */
    private List<CouponListRvBean> mDatas = new ArrayList<>();
    /** 优惠券列表展示crv适配器 */
    private CouponListRvAdapter couponListRvAdapter;

    /**
     * Keeps the given context until onAttach replaces it with the host's context.
     */
    @SuppressLint("ValidFragment")
    public CouponAreadlyUseFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The system restores the page with this constructor; onAttach then gives it its context.
     */
    public CouponAreadlyUseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites any context from the constructor, so both constructors end up with the
        // attached host.
        mContext = context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setColorSchemeResources(R.color.c009a4e);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The model gets this page as its VCoupon, which is where setCouponList is called.
        mCoupon = new MCoupon(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page reloads each time it is shown; a false hint sends nothing. No swipe is running
        // on this path, so the later stopRefresh shows no toast.
        if (isVisibleToUser) {
            // 展示等待框
            TotalLoadingDialog.showDialog(mContext, true);
            // 请求优惠券列表数据
            if(mCoupon==null){
                // The hint can arrive before initView has built the model, so the model is created
                // here when it is missing; initView later replaces it with a new one.
                mCoupon = new MCoupon(this);
            }
            // Status "1" selects this page's list. The account is read through SpUtil under
            // Constant.USER_ACCOUNT.
            mCoupon.getCouponList(mContext,"1",
                    SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT,""));
        }
    }

    @Override
    public void setCouponList(int type, List<CouponListRvBean> mDatas) {
        // Only type 1 counts as success. Any other value keeps the current list and adapter on
        // screen.
        if(type==1){
            // 正确获取到了优惠券列表数据
            this.mDatas = new ArrayList<>();
            // The field now refers to the caller's list itself, which setCouponRvAdapter passes to
            // the new adapter.
            this.mDatas = mDatas;
            setCouponRvAdapter();
            stopRefresh("刷新成功");
        }else{
            // 未能获取到优惠券列表数据
            stopRefresh("刷新失败");
        }
        // 关闭等待框
        TotalLoadingDialog.dissmissDialog();
    }

    /**
     * Does nothing while rvCouponList is unbound. Every successful load builds a new layout
     * manager and adapter around the received list.
     */
    private void setCouponRvAdapter(){
        // unbind() sets rvCouponList to null: a list that arrives after onDestroyView is not shown.
        if (rvCouponList == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponList.setLayoutManager(linearLayoutManager);
        // The adapter's first argument, 1, matches the status "1" that this page requests.
        couponListRvAdapter = new CouponListRvAdapter(1,R.layout.rv_item_can_use_coupon,mDatas);
        rvCouponList.setAdapter(couponListRvAdapter);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads the same status, using the activity as context and without the loading
        // dialog, since the spinner already shows progress. setCouponList stops the spinner.
        mCoupon.getCouponList(getActivity(),"1",
                SpUtil.getInstance(getActivity()).getString(Constant.USER_ACCOUNT,""));
    }

    private void stopRefresh(String TipMessage) {
        if(swipeRefreshLayout!=null){
            // The toast appears only while a swipe spinner is running, so loads started by
            // visibility end silently. Nothing happens once the view is unbound.
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(TipMessage);
            }
        }
    }

    @Override
    public int getContentViewId() {
        // This layout must contain both swipeRefreshLayout and rv_coupon_list, because the binding
        // looks them up as required views.
        return R.layout.fragment_coupon_areadly_use;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views. stopRefresh relies on this to ignore answers that arrive after
        // the view is gone.
        unbinder.unbind();
    }
}
