/*
 * Opens the category tab of the main screen, checks the five category names and the goods of the
 * first and second categories, adds one of the goods twice from the list and then forces a
 * pull-to-refresh. A change of list contents is detected by waiting for a new adapter instance on
 * the RecyclerView, so the test counts on each load setting a fresh adapter. Cart effects are read
 * from the database, from the cart fragment's static list and from the shared counter in Constant.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.count;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.HomeJobsTest.badge;
import static com.garmenex.project.jobs.HomeJobsTest.pullDown;
import static com.garmenex.project.jobs.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garmenex.project.R;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The category tab: the stand-in's categories, the goods of the chosen one, and adding from that list to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {

    @Test
    public void listsTheChosenCategorysGoodsAddsThemToTheCartAndReloads() throws Exception {
        MainActivity main = launchMain();
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        ViewPager pager = main.findViewById(R.id.vp_container);
        click(bar.getChildAt(1));
        // Pager page 1 is the category fragment; its view exists once the tab click has shown it.
        View type = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The first category is loaded on opening and has three goods.
        assertTrue("first category's goods", idleUntil(() -> count(type, R.id.rv_type_list) == 3));
        String[] names = {"水果", "蔬菜", "干货", "水产", "饮品"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(type, R.id.rv_type_name, i), R.id.tv_type_name));
        }
        assertEquals("红富士苹果", text(row(type, R.id.rv_type_list, 0), R.id.tv_good_name));

        RecyclerView goods = type.findViewById(R.id.rv_type_list);
        // Kept so that an identity check can tell when choosing another category has replaced the
        // goods adapter.
        Object fruits = goods.getAdapter();
        click(row(type, R.id.rv_type_name, 1));
        assertTrue("vegetables", idleUntil(() -> goods.getAdapter() != fruits));
        assertEquals(2, count(type, R.id.rv_type_list));
        // Only the chosen category's title is marked selected.
        assertTrue(row(type, R.id.rv_type_name, 1).findViewById(R.id.tv_type_name).isSelected());
        assertFalse(row(type, R.id.rv_type_name, 0).findViewById(R.id.tv_type_name).isSelected());
        assertEquals("西红柿", text(row(type, R.id.rv_type_list, 0), R.id.tv_good_name));
        assertEquals("￥4.80", text(row(type, R.id.rv_type_list, 0), R.id.tv_now_price));

        // each tap on the cart icon adds one of the goods' first spec: one row, its count raised
        int before = Constant.mShoppingCarGoodNum;
        click(row(type, R.id.rv_type_list, 0).findViewById(R.id.iv_add_to_shopping_car));
        click(row(type, R.id.rv_type_list, 0).findViewById(R.id.iv_add_to_shopping_car));
        // Queried by the stored user id (an empty string if none is stored) and goods 201; two
        // taps must leave one row with spec 2011 and a count of 2, not two rows.
        List<AllGoodsInfoBean> rows = LitePal.where("userId = ? and goodsId = ?",
                SpUtil.getInstance(main).getString(Constant.USER_ID, ""), "201").find(AllGoodsInfoBean.class);
        assertEquals(1, rows.size());
        assertEquals("2011", rows.get(0).getGoodsSpecificationsId());
        assertEquals(2, rows.get(0).getGoodsNum());
        assertEquals(2, ShoppingCarFragment.mShoppingCarDatas.stream()
                .filter(g -> g.getGoodsId().equals("201")).findFirst().get().getGoodsNum());
        assertEquals(before + 2, Constant.mShoppingCarGoodNum);
        // The cart item of the bottom bar, index 2, shows the raised total.
        assertTrue("badge", idleUntil(() -> badge(bar, 2).equals(String.valueOf(before + 2))));

        // pulling down reloads the categories and the chosen one's goods
        RecyclerView titles = type.findViewById(R.id.rv_type_name);
        // Both current adapters are kept so that the wait below can see each of them replaced.
        Object shownTitles = titles.getAdapter(), shownGoods = goods.getAdapter();
        SwipeRefreshLayout refresh = type.findViewById(R.id.swipeLayout);
        // pullDown, shared from HomeJobsTest, only starts the spinner here, which the next assert
        // checks.
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        // the layout calls its listener when the spinner's view animation ends, which Robolectric does not draw
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The private field is read by its name through reflection, so getDeclaredField throws
        // NoSuchFieldException if the support library has no field of that name.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue("reloaded", idleUntil(() -> titles.getAdapter() != shownTitles && goods.getAdapter() != shownGoods));
        // After the reload the spinner stops, a toast appears, and the second category stays
        // chosen with its goods shown first.
        assertFalse(refresh.isRefreshing());
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("西红柿", text(row(type, R.id.rv_type_list, 0), R.id.tv_good_name));
        assertTrue(row(type, R.id.rv_type_name, 1).findViewById(R.id.tv_type_name).isSelected());
    }
}
