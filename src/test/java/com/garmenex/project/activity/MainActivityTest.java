/*
 * Launches the main activity, checks that its bottom bar holds four items and that the home tab's
 * hot-sales list fills from the shop server, then clicks bar items 1 to 3 in turn. After each
 * click it checks the pager's current index and polls, through idleUntil, until the fragment at
 * that index has its view and data. Each poll reads list sizes through items, which reports 0
 * until an adapter is set, so a condition can be asked before the network answer arrives.
 */
package com.garmenex.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.fragment.FirstPageFragment;
import com.garmenex.project.fragment.MeFragment;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.fragment.TypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher activity shows its four tabs filled from the shop server stand-in, and each tab opens
 * when its bottom-bar item is clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns 0 while the list has no adapter yet, so a polled condition stays false instead of
     * failing before the data is in.
     */
    private static int items(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void startsWithFourTabsFilledFromTheServer() throws Exception {
        MainActivity main = launchMain();
        View bar = main.findViewById(R.id.bottomBar);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_container);
        assertEquals(4, ((android.view.ViewGroup) bar).getChildCount());

        // The home view is read once; fragment 0 of the support manager is the home tab, as the
        // next line asserts.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof FirstPageFragment);
        assertTrue("home goods", idleUntil(() -> items(home, R.id.rv_hot_sales) > 0));
        assertEquals("鲜果小铺（本地店）", ((TextView) home.findViewById(R.id.tv_now_shop_name)).getText().toString());

        ((android.view.ViewGroup) bar).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Takes the fragment from the pager's adapter at the clicked index; its view may still be
        // null, so the poll checks that first.
        TypeFragment type = (TypeFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue("categories", idleUntil(() -> type.getView() != null && items(type.getView(), R.id.rv_type_name) > 0));

        ((android.view.ViewGroup) bar).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        ShoppingCarFragment cart = (ShoppingCarFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertTrue("recommended goods", idleUntil(() -> cart.getView() != null && items(cart.getView(), R.id.rv_recommend_good) > 0));

        ((android.view.ViewGroup) bar).getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        MeFragment me = (MeFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // With nobody logged in, the Me tab is expected to show its login link.
        assertTrue("login prompt", idleUntil(() -> me.getView() != null
                && me.getView().findViewById(R.id.tv_go_login).getVisibility() == View.VISIBLE));
    }
}
