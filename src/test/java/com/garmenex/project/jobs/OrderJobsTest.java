/*
 * Drives the shop's order flows end to end under Robolectric: the cart is filled and settled, the
 * confirmation screen is priced with beans or a coupon, payment goes through the pay dialog and
 * the pay-password dialog, and the new order is followed into the order tabs and the order detail.
 * Private helpers chain into each other: settle opens a loaded confirmation screen, pay and
 * payPassword finish payment, ordersScreen and tab reach a loaded order list, and rows and newest
 * pick out the order just made. Values are read only after idleUntil sees the screen text they
 * depend on, because loads finish on later looper turns.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.clickInDialog;
import static com.garmenex.project.ScreenTestSupport.count;
import static com.garmenex.project.ScreenTestSupport.fragmentOf;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.listShown;
import static com.garmenex.project.ScreenTestSupport.shownDialog;
import static com.garmenex.project.ScreenTestSupport.startedAfterOthers;
import static com.garmenex.project.ScreenTestSupport.tabBar;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.CartJobsTest.DEMO;
import static com.garmenex.project.jobs.CartJobsTest.cartTab;
import static com.garmenex.project.jobs.CartJobsTest.clickInRow;
import static com.garmenex.project.jobs.CartJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.activity.AddressManagerActivity;
import com.garmenex.project.activity.CanUseCouponActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.OkOrderActivity;
import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.activity.OrderManagerActivity;
import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.fragment.MeFragment;
import com.garmenex.project.fragment.OrderAllFragment;
import com.garmenex.project.fragment.OrderWaitTakeByMeFragment;
import com.garmenex.project.fragment.ShoppingCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;

/**
 * Order confirmation, payment, the order lists and the order detail, driven from the cart and the me tab as a
 * user drives them, against the shop server stand-in (demo user; every order paid here is cancelled again,
 * which gives the money back).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** Puts the first recommended goods (apples, 9.90) in the cart n times and settles the cart. */
    private static OkOrderActivity settle(MainActivity main, int apples) throws Exception {
        View cart = cartTab(main).getView();
        // Each pass clicks the add icon in row 0 of the recommended list, so apples = 3 puts three
        // of that goods in the cart, priced 3 × 9.90 = 29.70.
        for (int i = 0; i < apples; i++) {
            clickInRow(cart, R.id.rv_recommend_good, 0, R.id.iv_add_to_shopping_car);
        }
        click(cart.findViewById(R.id.btn_go_balance));
        OkOrderActivity ok = startedAfterOthers(OkOrderActivity.class).get();
        // The order-count label gains its 共 text only once the screen's data has arrived, so
        // waiting for it keeps later reads of the money fields from seeing layout defaults.
        assertTrue("beans known", idleUntil(() -> text(ok, R.id.tv_xd_num).contains("共")));
        return ok;
    }

    /** Chooses the pay type (row of the pay dialog) and pays. */
    private static void pay(int row) throws Exception {
        // The pay dialog is found by the pay button it holds; the same view then serves to pick a
        // pay-type row and to press pay, so callers choose the pay type by row number alone.
        View dialog = shownDialog(R.id.tv_pay);
        clickInRow(dialog, R.id.rv_show_pay_type, row, 0);
        click(dialog.findViewById(R.id.tv_pay));
    }

    /** Answers the wallet's pay-password dialog and waits for the toast. */
    private static void payPassword(String psd, String toast) throws Exception {
        // The password dialog appears only after the pay request moves on, so it is polled for
        // before its field is filled; the toast is then matched exactly, which tells a wrong
        // password from a success by text alone.
        assertTrue("pay password asked", idleUntil(() -> shownDialog(R.id.et_psd) != null));
        ((EditText) shownDialog(R.id.et_psd).findViewById(R.id.et_psd)).setText(psd);
        clickInDialog(R.id.tv_ok);
        assertTrue(toast, idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Makes an order of one line of apples, paid with WeChat: its stand-in pays nothing. */
    private static void unpaidOrder(MainActivity main) throws Exception {
        OkOrderActivity ok = settle(main, 1);
        click(ok.findViewById(R.id.tv_go_buy));
        pay(1);
        // This pay type needs an app the test device lacks, so the order exists on the server but
        // stays unpaid, and the confirmation screen stays open instead of finishing.
        assertTrue(idleUntil(() -> "您还没有安装微信客户端,请先安装微信客户端然后完成支付".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ok.isFinishing());
    }

    /** Feeds the result of a screen started for a result back to its caller. */
    private static void answer(Activity caller, Activity callee) {
        // Must run after the callee has finished: it takes the request the caller recorded when
        // starting for a result, checks the callee is closing, then hands the callee's result code
        // and data to the caller, as the system would on return.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(asked.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Opens the orders screen from an order entry of the me tab, once the tab shows the wallet. */
    private static OrderManagerActivity ordersScreen(MainActivity main, int entry) throws Exception {
        // Child 3 of the bottom bar is the me tab, and page 3 of the main pager holds the fragment
        // whose views carry the order entries.
        click(tabBar(main).getChildAt(3));
        ViewPager tabs = main.findViewById(R.id.vp_container);
        MeFragment me = (MeFragment) ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(3);
        // The wallet amount holds a decimal point only once the user's data has loaded, so this
        // wait keeps the entry click from landing on an unready screen.
        assertTrue("wallet shown", idleUntil(() -> me.getView() != null && text(me.getView(), R.id.tv_money_num).contains(".")));
        click(me.getView().findViewById(entry));
        return startedAfterOthers(OrderManagerActivity.class).get();
    }

    private static View tab(OrderManagerActivity orders, int position) throws Exception {
        ViewPager pager = orders.findViewById(R.id.vp_content);
        // Selecting the page lets the pager show it; the wait then holds until that page's order
        // list is on screen, so callers get a view with its rows loaded.
        pager.setCurrentItem(position);
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        assertTrue("tab " + position, idleUntil(() -> listShown(page, R.id.rv_order_list)));
        return page.getView();
    }

    @SuppressWarnings("unchecked")
    private static List<OrderInfoBean> rows(View page) {
        // Reads the rows straight from the list's adapter on every call, so a poll that calls it
        // again sees whatever the adapter holds at that moment.
        return ((BaseQuickAdapter<OrderInfoBean, ?>) ((RecyclerView) page.findViewById(R.id.rv_order_list)).getAdapter()).getData();
    }

    /** Row of the newest order in the list (order ids grow). */
    private static int newest(View page) {
        List<OrderInfoBean> rows = rows(page);
        int found = 0;
        // Ids are compared as strings, so the order holds only while they share a length; with ids
        // X2, X9, X5 the loop keeps row 1. Ties keep the earlier row, and an empty or one-row list
        // yields 0.
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i).getOrderId().compareTo(rows.get(found).getOrderId()) > 0) {
                found = i;
            }
        }
        return found;
    }

    /** Chooses the apples' 抵用券 (3.00 off) on the confirmation screen. */
    @SuppressWarnings("unchecked")
    private static void chooseVoucher(OkOrderActivity ok) throws Exception {
        click(ok.findViewById(R.id.tv_show_coupon));
        CanUseCouponActivity coupons = startedAfterOthers(CanUseCouponActivity.class).get();
        View couponList = coupons.getWindow().getDecorView();
        List<CouponListRvBean> offered = ((BaseQuickAdapter<CouponListRvBean, ?>) ((RecyclerView) couponList.findViewById(R.id.rv_coupon_list)).getAdapter()).getData();
        int voucher = 0;
        // Precondition: some offered coupon carries this title; if none does, offered.get runs
        // past the end and throws IndexOutOfBoundsException.
        while (!offered.get(voucher).getCouponTitle().equals("抵用券")) {
            voucher++;
        }
        clickInRow(couponList, R.id.rv_coupon_list, voucher, 0);
        // Picking a row closes the coupon screen, and only once it is finishing can answer hand
        // its result back to the confirmation screen.
        assertTrue(idleUntil(coupons::isFinishing));
        answer(ok, coupons);
    }

    @Test
    public void confirmWithCouponOrBeansAndPayFromTheWallet() throws Exception {
        MainActivity main = launchMain();
        logIn();
        // Opening the stream is what sends the request that grants the demo user the coupon; the
        // response body is never read.
        new URL(Urlconfig.takeCoupons("4", DEMO)).openStream().close(); // 3.00 off apples
        OkOrderActivity ok = settle(main, 3);
        assertEquals("张三  13800000000", text(ok, R.id.tv_address_name));
        // Goods 3 × 9.90 = 29.70; the total of 34.70 adds 5.00 freight.
        assertEquals("￥29.70", text(ok, R.id.tv_goods_money));
        assertEquals("￥34.70", text(ok, R.id.tv_total_money));

        click(ok.findViewById(R.id.rl_send_by_send_have_address));
        AddressManagerActivity addresses = startedAfterOthers(AddressManagerActivity.class).get();
        View list = addresses.getWindow().getDecorView();
        assertTrue(idleUntil(() -> count(list, R.id.rv_address_manager) > 0));
        clickInRow(list, R.id.rv_address_manager, 0, 0);
        // Row 0 of the address list is returned to the confirmation screen, which then shows that
        // address in full.
        answer(ok, addresses);
        assertEquals("湖南省长沙市岳麓区2栋301麓山南路1号", text(ok, R.id.tv_address));

        // 500 beans: 5.00 off
        click(ok.findViewById(R.id.rl_select_xd));
        // With beans the total drops by 5.00: 34.70 − 5.00 = 29.70.
        assertTrue(idleUntil(() -> text(ok, R.id.tv_total_money).equals("￥29.70")));
        assertEquals("￥5.00", text(ok, R.id.tv_mj_money));
        // a coupon takes the beans' place
        chooseVoucher(ok);
        // The voucher replaces the beans rather than adding to them: 34.70 − 3.00 = 31.70, and the
        // beans switch is cleared.
        assertEquals("￥31.70", text(ok, R.id.tv_total_money));
        assertEquals("￥3.00", text(ok, R.id.tv_mj_money));
        assertFalse(ok.findViewById(R.id.iv_use_xd).isSelected());

        click(ok.findViewById(R.id.tv_go_buy));
        // Row 0 pays from the wallet, which is what asks for the pay password.
        pay(0);
        payPassword("123456", "支付成功");
        assertTrue("confirmation closed", ok.isFinishing());
        View cart = cartTab(main).getView();
        // After payment the cart is emptied both on screen and in the static list the cart
        // fragment keeps.
        assertEquals(0, count(cart, R.id.rv_shopping_car));
        assertTrue(ShoppingCarFragment.mShoppingCarDatas.isEmpty());

        // the detail of the paid order; cancelling it gives the money back
        OrderDecActivity detail = startedAfterOthers(OrderDecActivity.class).get();
        // The detail prints the order money without the currency sign, unlike its other money
        // fields; waiting on it means the order has loaded.
        assertTrue(idleUntil(() -> text(detail, R.id.tv_order_money).equals("31.70")));
        assertEquals("￥29.70", text(detail, R.id.tv_goods_money));
        assertEquals("￥3.00", text(detail, R.id.tv_mj_money));
        assertEquals(1, count(detail.getWindow().getDecorView(), R.id.rv_buy_goods));
        assertEquals("取消订单", text(detail, R.id.tv_left));
        // A paid order offers only cancel here, with the right-hand button group hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_right).getVisibility());
        click(detail.findViewById(R.id.tv_left));
        clickInDialog(R.id.tv_ok);
        // Once cancelled the whole bottom action bar is hidden, which is the sign the cancel call
        // succeeded.
        assertTrue(idleUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.GONE));
    }

    /**
     * Reverses the first test's order, voucher first and then beans: the beans win, and the 29.70
     * shown on screen is exactly what the paid order records, with 5.00 off in its detail.
     */
    @Test
    public void beansAfterACouponDropItSoTheOrderChargesWhatIsShown() throws Exception {
        MainActivity main = launchMain();
        logIn();
        new URL(Urlconfig.takeCoupons("4", DEMO)).openStream().close();
        OkOrderActivity ok = settle(main, 3);
        chooseVoucher(ok);
        click(ok.findViewById(R.id.rl_select_xd));
        assertTrue(idleUntil(() -> ok.findViewById(R.id.iv_use_xd).isSelected()));
        assertEquals("￥29.70", text(ok, R.id.tv_total_money));

        click(ok.findViewById(R.id.tv_go_buy));
        pay(0);
        payPassword("123456", "支付成功");
        OrderDecActivity detail = startedAfterOthers(OrderDecActivity.class).get();
        assertTrue(idleUntil(() -> text(detail, R.id.tv_order_money).equals("29.70")));
        assertEquals("￥5.00", text(detail, R.id.tv_mj_money));
        click(detail.findViewById(R.id.tv_left));
        clickInDialog(R.id.tv_ok);
        assertTrue(idleUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.GONE));
    }

    /**
     * Walks one fresh unpaid order (9.90 + 5.00 freight = 14.90) through the order tabs: failed
     * and then successful payment, cancellation, receipt of another order, and buying again.
     */
    @Test
    public void orderListsFollowTheServer() throws Exception {
        MainActivity main = launchMain();
        logIn();
        unpaidOrder(main);
        OrderManagerActivity orders = ordersScreen(main, R.id.bar_item_wait_pay);

        View waitPay = tab(orders, 1);
        for (OrderInfoBean row : rows(waitPay)) {
            // Every row on the unpaid tab must read state init with pay state n.
            assertEquals("init n", row.getOrderState() + " " + row.getOrderPayState());
        }
        int mine = newest(waitPay);
        assertEquals("14.90", rows(waitPay).get(mine).getOrderTotalMoney());
        // The right button on an unpaid row starts payment; the first attempt uses a wrong
        // password so the server's error toast is checked, then the same row is paid with the
        // right one.
        clickInRow(waitPay, R.id.rv_order_list, mine, R.id.btn_right);
        pay(0);
        payPassword("000000", "code==1004支付密码错误");
        clickInRow(waitPay, R.id.rv_order_list, mine, R.id.btn_right);
        pay(0);
        payPassword("123456", "支付成功");

        View all = tab(orders, 0);
        mine = newest(all);
        // Paid but not yet shipped, the order now reads init y on the all tab.
        assertEquals("init y", rows(all).get(mine).getOrderState() + " " + rows(all).get(mine).getOrderPayState());
        clickInRow(all, R.id.rv_order_list, mine, R.id.btn_left);
        clickInDialog(R.id.tv_ok);
        // mine is reassigned above, so the lambda needs this effectively final copy.
        int paid = mine;
        assertTrue("cancelled", idleUntil(() -> "cancel".equals(rows(all).get(paid).getOrderState())));

        View toReceive = tab(orders, 2);
        // Tab 2 holds exactly one order for this user; its right button confirms receipt, after
        // which the row reads sign.
        assertEquals(1, rows(toReceive).size());
        clickInRow(toReceive, R.id.rv_order_list, 0, R.id.btn_right);
        clickInDialog(R.id.tv_ok);
        assertTrue("received", idleUntil(() -> "sign".equals(rows(toReceive).get(0).getOrderState())));
        assertEquals(0, rows(tab(orders, 3)).size());

        // buy again: the goods go back in the cart, which opens
        View again = tab(orders, 0);
        clickInRow(again, R.id.rv_order_list, newest(again), R.id.btn_right);
        // Buying again closes the orders screen and turns the main pager to page 2, the cart,
        // which now holds one line with a count of 1.
        assertTrue(idleUntil(orders::isFinishing));
        ViewPager pager = main.findViewById(R.id.vp_container);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, ShoppingCarFragment.mShoppingCarDatas.size());
        assertEquals(1, Constant.mShoppingCarGoodNum);
    }

    /**
     * Turns the pager without smooth scrolling so pages are passed before their lists arrive, then
     * checks that the last page still gets its list and that a recreated screen reloads its
     * restored page.
     */
    @Test
    public void orderPagesDropListsThatComeAfterThemAndLoadAgainWhenRestored() throws Exception {
        MainActivity main = launchMain();
        logIn();
        OrderManagerActivity orders = ordersScreen(main, R.id.bar_item_order_all);
        tab(orders, 0);
        // each page is shown and swiped far past before its list arrives: 2, then 0, 3 and 1
        ViewPager pager = orders.findViewById(R.id.vp_content);
        for (int page : new int[]{2, 0, 3, 1, 3}) {
            pager.setCurrentItem(page, false);
        }
        assertTrue("last page's list", idleUntil(() -> listShown(fragmentOf(orders, OrderWaitTakeByMeFragment.class), R.id.rv_order_list)));

        // recreated by the system, as on rotation, the restored page loads its list again
        ActivityController<OrderManagerActivity> again = Robolectric.buildActivity(OrderManagerActivity.class, orders.getIntent()).setup();
        again.recreate();
        OrderAllFragment restored = fragmentOf(again.get(), OrderAllFragment.class);
        assertTrue("restored", idleUntil(() -> listShown(restored, R.id.rv_order_list)));
    }

    /**
     * Opens the detail of a fresh unpaid order, checks its money, freight and pay countdown, that
     * a closed second detail page stops ticking, and that cancelling then deleting removes the
     * order from the all tab.
     */
    @Test
    public void orderDetailShowsTheOrderAndTheTimeLeftToPay() throws Exception {
        MainActivity main = launchMain();
        logIn();
        unpaidOrder(main);
        OrderManagerActivity orders = ordersScreen(main, R.id.bar_item_order_all);
        View all = tab(orders, 0);
        clickInRow(all, R.id.rv_order_list, newest(all), 0);
        OrderDecActivity detail = startedAfterOthers(OrderDecActivity.class).get();
        assertTrue(idleUntil(() -> text(detail, R.id.tv_order_money).equals("14.90")));
        assertEquals("张三   13800000000", text(detail, R.id.tv_address_name));
        assertEquals("￥5.00", text(detail, R.id.tv_goods_yf));
        assertEquals("立即支付", text(detail, R.id.tv_right));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_djs_time).getVisibility());
        // Two seconds of main-looper time pass, so the countdown, which ticks on that looper,
        // reads 29:5 followed by a digit.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(text(detail, R.id.tv_djs_time), text(detail, R.id.tv_djs_time).startsWith("29:5"));
        // a second page on the order, once closed, counts and reloads no more
        ActivityController<OrderDecActivity> second = Robolectric.buildActivity(OrderDecActivity.class, detail.getIntent()).setup();
        assertTrue(idleUntil(() -> text(second.get(), R.id.tv_order_money).equals("14.90")));
        // The second page goes through pause, stop and destroy; its countdown text is read
        // afterwards and must stay the same after two more seconds.
        second.pause().stop().destroy();
        String left = text(second.get(), R.id.tv_djs_time);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(left, text(second.get(), R.id.tv_djs_time));

        click(detail.findViewById(R.id.tv_left));
        clickInDialog(R.id.tv_ok);
        // Cancelling an unpaid order turns the right button into buy again and hides the
        // countdown.
        assertTrue(idleUntil(() -> "再次购买".equals(text(detail, R.id.tv_right))));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_djs_time).getVisibility());

        // the list, shown again, offers to delete the cancelled order
        String id = detail.getIntent().getStringExtra(Constant.ORDER_ID);
        // Switching to tab 1 and back shows the all tab again, so it reloads and the cancelled
        // state appears.
        tab(orders, 1);
        View list = tab(orders, 0);
        assertTrue(idleUntil(() -> "cancel".equals(rows(list).get(newest(list)).getOrderState())));
        assertEquals(id, rows(list).get(newest(list)).getOrderId());
        clickInRow(list, R.id.rv_order_list, newest(list), R.id.btn_left);
        clickInDialog(R.id.tv_ok);
        // Deleting removes the order: either the list is now empty or its newest row is a
        // different order.
        assertTrue("deleted", idleUntil(() -> rows(list).isEmpty() || !id.equals(rows(list).get(newest(list)).getOrderId())));
    }
}
