/*
 * Shows the user's coupons on three swipeable pages (unused, used and expired), with a TabLayout
 * linked to a ViewPager, and opens TakeCouponsActivity from the title bar's right-side button.
 * onCreate sets the layout, binds the views and registers with BaseApplication, then calls
 * initData. initData builds the three fragments in the same order as mTitles and hands both to
 * OrderManagerVpAdapter, which fills the pager.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.adapter.OrderManagerVpAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.fragment.CouponAreadlyUseFragment;
import com.garmenex.project.fragment.CouponInvalidFragment;
import com.garmenex.project.fragment.CouponNoUseFragment;
import com.garmenex.project.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券<未使用> 优惠券<已使用已失效>
 */
public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.tl_selector)
    TabLayout tlSelector;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<Fragment> fragmentList = new ArrayList<>();
    private OrderManagerVpAdapter orderManagerVpAdapter;
    /**
     * Index-matched to fragmentList: 未使用 (unused) labels couponNoUseFragment, 已使用 (used) labels
     * couponAreadlyUseFragment, and 已失效 (expired) labels couponInvalidFragment.
     */
    private String[] mTitles = {"未使用", "已使用", "已失效"};
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private CouponNoUseFragment couponNoUseFragment;
    private CouponAreadlyUseFragment couponAreadlyUseFragment;
    private CouponInvalidFragment couponInvalidFragment;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        // Must run before tvTitleRight is touched on the next lines, because the bound fields are
        // null until then.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        tvTitleRight.setTextColor(getResources().getColor(R.color.six_3));
        initData();
    }

    private void initData() {
        couponNoUseFragment = new CouponNoUseFragment(this);
        couponAreadlyUseFragment = new CouponAreadlyUseFragment(this);
        couponInvalidFragment = new CouponInvalidFragment(this);

        // The add order fixes the page order, so it must stay in step with mTitles.
        fragmentList.add(couponNoUseFragment);
        fragmentList.add(couponAreadlyUseFragment);
        fragmentList.add(couponInvalidFragment);

        one = tlSelector.getTabAt(0);
        two = tlSelector.getTabAt(1);
        three = tlSelector.getTabAt(2);

        CommonUtil.reflex(tlSelector);
        // The tab strip follows vpContent's page and selection from here on; the pages themselves
        // arrive when the adapter is set below.
        tlSelector.setupWithViewPager(vpContent);
        tlSelector.getSelectedTabPosition();

        orderManagerVpAdapter = new OrderManagerVpAdapter(fragmentList, mTitles, getSupportFragmentManager());
        // ViewPager keeps this many pages on each side of the current one. With three pages, a
        // limit of 3 reaches both other pages from page 0, so swiping never destroys and rebuilds
        // a coupon list.
        vpContent.setOffscreenPageLimit(3);//悬挂个数
        vpContent.setAdapter(orderManagerVpAdapter);
    }

    /**
     * Reached through MyCouponActivity_ViewBinding, which calls this without the clicked view
     * because only one view is wired to it.
     */
    @OnClick(R.id.ll_title_right)
    public void onViewClicked() {
        startActivity(new Intent(this, TakeCouponsActivity.class));
    }
}
