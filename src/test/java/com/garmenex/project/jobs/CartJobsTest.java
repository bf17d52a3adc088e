/*
 * Each test launches the main screen, logs the demo user in, opens the cart tab and then checks,
 * step by step, the shown total, the tab badge and the lines stored for the user. The helpers are
 * shared with other tests: clickInRow lays the whole window out before it looks up a row's holder,
 * badge searches the third tab item for a visible count, and storedLines reads the database rows.
 * The cart fragment's static list of lines is read, and in one step changed, directly to set up
 * the repricing and spec cases.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.clickInDialog;
import static com.garmenex.project.ScreenTestSupport.count;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.shownDialog;
import static com.garmenex.project.ScreenTestSupport.tabBar;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.ScreenTestSupport;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.OkOrderActivity;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.model.MShoppingCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

/**
 * The cart tab, driven as a user drives it: goods put in from the recommended list, counts changed, lines
 * selected, deleted and cleared with confirmation, and the selected lines settled into the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /** Seed user of shop-data.json: password and pay password 123456, 200.00 in the wallet, one address. */
    static final String DEMO = "13800000000";

    /** Logs the demo user in on a login screen of its own (password login). */
    static void logIn() throws Exception {
        // Builds and sets up a LoginActivity of its own, apart from the main screen, and hands it
        // to the shared helper with the demo account and its password.
        ScreenTestSupport.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), DEMO, "123456");
    }

    /** Opens the cart tab from the bottom bar and waits for its recommended goods. */
    static ShoppingCarFragment cartTab(MainActivity main) throws Exception {
        // Index 2 of the bottom bar is the cart tab, and the same index picks the pager's fragment
        // below.
        click(tabBar(main).getChildAt(2));
        ViewPager pager = main.findViewById(R.id.vp_container);
        // The fragment comes from the pager adapter's getItem(2), so the cast holds only while the
        // cart is the third page.
        ShoppingCarFragment cart = (ShoppingCarFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // Fails with a message when idleUntil returns false before the fragment has a view and at
        // least one recommended row.
        assertTrue("recommended goods", idleUntil(() -> cart.getView() != null && count(cart.getView(), R.id.rv_recommend_good) > 0));
        return cart;
    }

    /** Lays the window out and clicks a view of a list row. */
    static void clickInRow(View root, int listId, int position, int viewId) {
        // The root is measured at a fixed 1080 by 1920 and laid out because a RecyclerView creates
        // and binds row holders only during layout; without this step
        // findViewHolderForAdapterPosition returns null and the assert below fails.
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
        RecyclerView list = root.findViewById(listId);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        // A viewId of 0 clicks the whole row; any other id clicks that child view inside the row.
        View target = viewId == 0 ? row.itemView : row.itemView.findViewById(viewId);
        click(target);
    }

    /** The number on the cart tab's badge, "" when it is hidden. */
    static String badge(MainActivity main) {
        ViewGroup item = (ViewGroup) tabBar(main).getChildAt(2);
        // Depth-first walk that uses the ArrayDeque as a stack: children are pushed in order and
        // popped last first, and the first matching TextView ends the search.
        ArrayDeque<View> views = new ArrayDeque<>(Collections.singleton(item));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.push(((ViewGroup) view).getChildAt(i));
                }
            } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                    && ((TextView) view).getText().toString().matches("\\d+\\+?")) {
                // Reached only for a visible TextView whose whole text is digits with an optional
                // trailing plus, so "3" and "99+" match but any text with letters does not.
                return ((TextView) view).getText().toString();
            }
        }
        // No visible numeric TextView was found, as when the badge is hidden after the cart is
        // cleared.
        return "";
    }

    /** The cart lines kept for the logged-in user. */
    static List<AllGoodsInfoBean> storedLines(Activity screen) {
        // Reads through the app's own model call, so the asserts see what was persisted rather
        // than what the list shows.
        return MShoppingCar.getDbAllShoppingCarData(screen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cartJob() throws Exception {
        MainActivity main = launchMain();
        logIn();
        View cart = cartTab(main).getView();
        // The recommended list's adapter is a BaseQuickAdapter; this cast is unchecked, which is
        // why the test suppresses the warning.
        List<AllGoodsInfoBean> recommended = ((BaseQuickAdapter<AllGoodsInfoBean, ?>) ((RecyclerView) cart.findViewById(R.id.rv_recommend_good)).getAdapter()).getData();
        assertEquals("红富士苹果", recommended.get(0).getGoodsName());
        assertEquals("西红柿", recommended.get(1).getGoodsName());
        // Puts apples (row 0) and then tomatoes (row 1) into the cart with each row's cart icon.
        clickInRow(cart, R.id.rv_recommend_good, 0, R.id.iv_add_to_shopping_car);
        clickInRow(cart, R.id.rv_recommend_good, 1, R.id.iv_add_to_shopping_car);
        // newest line first: tomatoes 4.80, apples 9.90; all selected
        assertTrue(idleUntil(() -> count(cart, R.id.rv_shopping_car) == 2));
        // Both lines are selected: 9.90 + 4.80 = 14.70.
        assertEquals("￥14.70", text(cart, R.id.tv_total_money));
        // 35.30 is 50.00 minus the 14.70 total.
        assertEquals("还差35.30元，可免邮费", text(cart, R.id.tv_go_collect_order));
        assertEquals("2", badge(main));
        assertEquals(2, storedLines(main).size());

        // Row 0 is the tomatoes line, so one more piece adds 4.80: 14.70 + 4.80 = 19.50, and the
        // badge counts three pieces.
        clickInRow(cart, R.id.rv_shopping_car, 0, R.id.iv_add_num);
        assertEquals("￥19.50", text(cart, R.id.tv_total_money));
        assertEquals("3", badge(main));
        // The first stored line now has two pieces, so the count change was written to the
        // database as well as shown.
        assertEquals(2, storedLines(main).get(0).getGoodsNum());
        // Taking that piece away again brings the total back to 14.70 and the stored count back to
        // 1.
        clickInRow(cart, R.id.rv_shopping_car, 0, R.id.iv_cut_num);
        assertEquals("￥14.70", text(cart, R.id.tv_total_money));
        assertEquals(1, storedLines(main).get(0).getGoodsNum());

        // Unselecting the tomatoes line leaves only apples in the total, 9.90, and clears the
        // select-all toggle.
        clickInRow(cart, R.id.rv_shopping_car, 0, R.id.rl_set_select);
        assertEquals("￥9.90", text(cart, R.id.tv_total_money));
        assertFalse(cart.findViewById(R.id.tv_set_all_select).isSelected());
        // The first click selects every line again (14.70); the second unselects them all, and the
        // empty total is shown as ￥00.00 with two integer digits.
        click(cart.findViewById(R.id.tv_set_all_select));
        assertEquals("￥14.70", text(cart, R.id.tv_total_money));
        click(cart.findViewById(R.id.tv_set_all_select));
        assertEquals("￥00.00", text(cart, R.id.tv_total_money));

        // delete the selected line (tomatoes), with confirmation
        clickInRow(cart, R.id.rv_shopping_car, 0, R.id.rl_set_select);
        // Edit mode shows the delete button; after the dialog is confirmed, only the unselected
        // apples line is left in the list, in the database and in the badge.
        click(cart.findViewById(R.id.tv_complete_or_edit));
        click(cart.findViewById(R.id.btn_delete));
        assertEquals("确认删除所选商品么？", text(shownDialog(R.id.tv_ok), R.id.tv_title));
        clickInDialog(R.id.tv_ok);
        assertTrue(idleUntil(() -> count(cart, R.id.rv_shopping_car) == 1));
        assertEquals("红富士苹果", storedLines(main).get(0).getGoodsName());
        assertEquals(1, storedLines(main).size());
        assertEquals("1", badge(main));
        // Toggles edit mode back off before the settle step.
        click(cart.findViewById(R.id.tv_complete_or_edit));

        // each time the tab shows, the lines are priced again by the server
        ShoppingCarFragment.mShoppingCarDatas.get(0).setGoodsNowPrice("0.01");
        // LitePal's updateAll writes the fields set on this bean to every row that matches goodsId
        // 101.
        AllGoodsInfoBean cheap = new AllGoodsInfoBean();
        cheap.setGoodsNowPrice("0.01");
        cheap.updateAll("goodsId = ?", "101");
        // Leaving for tab 0 and opening the cart again shows the tab anew, which is when the
        // prices are reloaded.
        click(tabBar(main).getChildAt(0));
        View shown = cartTab(main).getView();
        assertTrue(idleUntil(() -> text(shown, R.id.tv_total_money).equals("￥9.90")));

        click(shown.findViewById(R.id.btn_go_balance));
        // The one-element array lets the lambda keep the intent it pulls from the shadow's queue
        // of started activities.
        Intent[] started = new Intent[1];
        assertTrue(idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && started[0].getComponent() != null && OkOrderActivity.class.getName().equals(started[0].getComponent().getClassName())));
        Intent confirm = started[0];
        // The order screen receives the settled lines as a serializable list: goods 101, one
        // piece.
        List<AllGoodsInfoBean> settled = (List<AllGoodsInfoBean>) confirm.getSerializableExtra(Constant.COMMIT_ORDER_GOODS_LIST);
        assertEquals("101 1", settled.get(0).getGoodsId() + " " + settled.get(0).getGoodsNum());
        // The server's answer is passed on as a JSON string; its ActualPay of 14.90 is 5.00 above
        // the 9.90 of goods.
        assertTrue(confirm.getStringExtra(Constant.COMMIT_ORDER_BACK_RESPONSE).contains("\"ActualPay\":\"14.90\""));

        // Clearing asks for confirmation and then empties the list, the stored lines and the
        // badge, and it hides the bottom bar.
        click(shown.findViewById(R.id.tv_clear_shopping_acr));
        assertEquals("确认清空购物车么", text(shownDialog(R.id.tv_ok), R.id.tv_title));
        clickInDialog(R.id.tv_ok);
        assertEquals(0, count(shown, R.id.rv_shopping_car));
        assertTrue(storedLines(main).isEmpty());
        assertEquals("", badge(main));
        assertEquals(View.GONE, shown.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void deletingOneSpecKeepsTheOtherSpecOfTheSameGoods() throws Exception {
        MainActivity main = launchMain();
        logIn();
        // the cart tab is open, and has nothing to price, while the goods page adds both specs
        View cart = cartTab(main).getView();
        // The goods page is built on its own for goods 101; for each of its first two specs it
        // selects the spec row and adds it, which makes two cart lines of the same goods.
        GoodsDecActivity apples = Robolectric.buildActivity(GoodsDecActivity.class,
                new Intent(main, GoodsDecActivity.class).putExtra("oepn_goods_dec_id", "101")).setup().get();
        View page = apples.getWindow().getDecorView();
        for (int spec = 0; spec < 2; spec++) {
            click(row(page, R.id.rv_specfications, spec));
            click(page.findViewById(R.id.tv_add_shopping_car));
        }
        assertTrue(idleUntil(() -> count(cart, R.id.rv_shopping_car) == 2));
        // Spec id of the first shown line, the one left unselected below and so expected to
        // survive the delete.
        String kept = ShoppingCarFragment.mShoppingCarDatas.get(0).getGoodsSpecificationsId();

        // the first line is unselected, so only the second, the same apples in the other spec, is deleted
        clickInRow(cart, R.id.rv_shopping_car, 0, R.id.rl_set_select);
        click(cart.findViewById(R.id.tv_complete_or_edit));
        click(cart.findViewById(R.id.btn_delete));
        clickInDialog(R.id.tv_ok);
        assertTrue(idleUntil(() -> count(cart, R.id.rv_shopping_car) == 1));
        // Checks both the fragment's static list and the database, so a delete that removed every
        // line of goods 101 would fail here.
        assertEquals(kept, ShoppingCarFragment.mShoppingCarDatas.get(0).getGoodsSpecificationsId());
        assertEquals(kept, storedLines(main).get(0).getGoodsSpecificationsId());
    }
}
