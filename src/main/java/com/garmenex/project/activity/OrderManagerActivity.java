/*
 * Builds a tabbed screen with four fragment pages. onCreate reads a starting page index and a
 * money string from the intent, then initFragment creates the four fragments with that string and
 * gives them, with the title array, to an adapter on the ViewPager. It also links the TabLayout to
 * the pager and moves to the requested page. A static field holds the current instance so
 * finishActivity can close it from other code, and onDestroy clears that field only while it still
 * points at this instance.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmenex.project.R;
import com.garmenex.project.adapter.OrderManagerVpAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.fragment.OrderAllFragment;
import com.garmenex.project.fragment.OrderWaitGetGoodsFragment;
import com.garmenex.project.fragment.OrderWaitPayFragment;
import com.garmenex.project.fragment.OrderWaitTakeByMeFragment;
import com.garmenex.project.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.tl_selector)
    TabLayout tlSelector;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Page order here matches mTitles index by index: 0 all orders, 1 wait pay, 2 wait get goods,
     * 3 wait take by me.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private OrderManagerVpAdapter orderManagerVpAdapter;

    /**
     * Static handle used by finishActivity(): the last created instance, until it is destroyed.
     */
    public static OrderManagerActivity mThisActivity;

    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;

    private OrderAllFragment orderAllFragment;
    private OrderWaitPayFragment orderWaitPayFragment;
    private OrderWaitGetGoodsFragment orderWaitGetGoodsFragment;
    private OrderWaitTakeByMeFragment orderWaitTakeByMeFragment;
    /**
     * Titles for the tabs; the adapter receives this array together with fragmentList, so both
     * must keep the same length and order.
     */
    private String[] mTitles = {"全部", "待付款", "待收货", "待自提"};
    /**
     * Index of the page to show first; it defaults to 0 when the intent has no such extra.
     */
    private int showPos = 0;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is absent, and then
     * passed to each fragment.
     */
    private String mWalletMoney = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        BaseApplication.getInstance().addActivity(this);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that was just set, and it has to come before initFragment, which uses tlSelector and
        // vpContent.
        ButterKnife.bind(this);
        mThisActivity = this;
        showPos = getIntent().getIntExtra(Constant.ORDER_MANAGER_SHOW_POS, 0); //1：待付款 ,2：待收货 ,3 :待自提 ,0：全部
        // This must be read before initFragment, since every fragment constructor takes this
        // value.
        mWalletMoney = getIntent().getStringExtra("user_wallet_money");
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initFragment() {
        // Any exception during setup is printed and the remaining steps are skipped, so the pager
        // may be left without an adapter or on the default page.
        try {
            orderAllFragment = new OrderAllFragment(this, mWalletMoney);
            orderWaitPayFragment = new OrderWaitPayFragment(this, mWalletMoney);
            orderWaitGetGoodsFragment = new OrderWaitGetGoodsFragment(this, mWalletMoney);
            orderWaitTakeByMeFragment = new OrderWaitTakeByMeFragment(this, mWalletMoney);

            fragmentList.add(orderAllFragment);
            fragmentList.add(orderWaitPayFragment);
            fragmentList.add(orderWaitGetGoodsFragment);
            fragmentList.add(orderWaitTakeByMeFragment);

            one = tlSelector.getTabAt(0);
            two = tlSelector.getTabAt(1);
            three = tlSelector.getTabAt(2);
            four = tlSelector.getTabAt(3);
            CommonUtil.reflex(tlSelector);
            // Links the tab strip to the pager, so the tabs follow the pages the adapter supplies
            // once it is set below.
            tlSelector.setupWithViewPager(vpContent);
            tlSelector.getSelectedTabPosition();  //这句没什么作用啊

            orderManagerVpAdapter = new OrderManagerVpAdapter(fragmentList, mTitles, getSupportFragmentManager());
            vpContent.setOffscreenPageLimit(0);
            vpContent.setAdapter(orderManagerVpAdapter);
            // For example, an intent extra of 2 selects the third page and its tab.
            setCurrentItem(showPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCurrentItem(int position) {
        vpContent.setCurrentItem(position);
        // getTabAt returns null for a position with no tab, so a showPos outside 0..3 makes this
        // call throw, and initFragment's catch handles it.
        tlSelector.getTabAt(position).select();
        vpContent.notify();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static handle must not keep a page that is gone.
        if (mThisActivity == this) {
            mThisActivity = null;
        }
    }

    public static void finishActivity() {
        try {
            // When no instance is held, the call on null throws and the empty catch swallows it,
            // so calling this then does nothing.
            mThisActivity.finish();
        } catch (Exception e) {
        }
    }
}
