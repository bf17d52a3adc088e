/*
 * Checks the after-sale flows for a seeded user who has one shipped and one received order:
 * narrowing the after-sale list by search, applying for a refund with and without pictures and
 * finding it in the records, and tracking a parcel before and after receipt. openSaleAfter logs
 * that user in and opens the after-sale screen. The tests then find rows by their visible text
 * with row and wait on them with idleUntil, since lists load later. Results of screens started for
 * a result, such as the picture picker, are fed back by hand through the activity shadows.
 */
package com.garmenex.project.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.clickInDialog;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.logInFromMeTab;
import static com.garmenex.project.ScreenTestSupport.started;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.AddressJobsTest.back;
import static com.garmenex.project.jobs.AddressJobsTest.row;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.ApplyRefundActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.activity.OrderManagerActivity;
import com.garmenex.project.activity.ReturnGoodsLogisticsActivity;
import com.garmenex.project.activity.SaleAfterActivity;
import com.garmenex.project.activity.SaleAfterRecordActivity;
import com.garmenex.project.activity.SelectSaleAfterTypeActivity;
import com.garmenex.project.fragment.OrderWaitGetGoodsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Issue 11: after-sale, refunds and logistics through the app's screens. The seeded user 13700000000 has a shipped
 * order (20240605001, 鲜榨橙汁, 中通快递) and a received one (20240520001, 阳光玫瑰葡萄).
 */
@RunWith(RobolectricTestRunner.class)
public class SaleAfterJobsTest {
    /**
     * Order numbers of the seeded orders; rows are found by the order-number label built from
     * them.
     */
    private static final String SHIPPED = "20240605001";
    private static final String RECEIVED = "20240520001";

    /** Logs the after-sale user in and opens 售后 from the 我的 tab. */
    private static ActivityController<SaleAfterActivity> openSaleAfter() throws Exception {
        MainActivity main = launchMain();
        logInFromMeTab(main, R.id.tv_go_login, "13700000000", "123456");
        click(main.findViewById(R.id.bar_item_after_sale));
        return started(SaleAfterActivity.class);
    }

    private static int rows(RecyclerView list) {
        // -1 marks a list whose adapter is not set yet, so it is never mistaken for a loaded empty
        // list, which counts 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void afterSaleListIsNarrowedByOrderNumberOrGoodsName() throws Exception {
        SaleAfterActivity saleAfter = openSaleAfter().get();
        RecyclerView list = saleAfter.findViewById(R.id.rv_order_list);
        // Both seeded orders must show, and the wait ends only when each row is present.
        assertTrue("orders", idleUntil(() -> row(list, "订单编号：" + SHIPPED) != null && row(list, "订单编号：" + RECEIVED) != null));
        assertEquals(2, rows(list));

        TextView search = saleAfter.findViewById(R.id.et_search_order);
        search.setText(RECEIVED);
        // The query runs from the keyboard's search action, and each search replaces the list's
        // rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("by number", idleUntil(() -> rows(list) == 1 && row(list, "订单编号：" + RECEIVED) != null));
        search.setText("橙汁");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("by goods name", idleUntil(() -> rows(list) == 1 && row(list, "订单编号：" + SHIPPED) != null));
        search.setText("榴莲");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word matching no order empties the list to 0 rows, not -1, because the adapter stays
        // set.
        assertTrue("nothing", idleUntil(() -> rows(list) == 0));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty query is refused with a toast instead of narrowing the list.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Applies for a money-only refund and then a goods-returned refund on the received order,
     * checking the reason rule, the picture limit and the records screen.
     */
    @Test
    public void refundIsAppliedForWithOrWithoutPicturesAndShowsInTheRecords() throws Exception {
        SaleAfterActivity saleAfter = openSaleAfter().get();
        RecyclerView list = saleAfter.findViewById(R.id.rv_order_list);
        assertTrue(idleUntil(() -> row(list, "订单编号：" + RECEIVED) != null));
        click(row(list, "订单编号：" + RECEIVED).findViewById(R.id.btn_left));
        ActivityController<SelectSaleAfterTypeActivity> kinds = started(SelectSaleAfterTypeActivity.class);
        assertEquals("订单编号：" + RECEIVED, text(kinds.get(), R.id.tv_order_num));

        // money only: refused without a reason, then sent with a reason and no pictures
        click(kinds.get().findViewById(R.id.ll_back_money_only));
        ApplyRefundActivity moneyOnly = started(ApplyRefundActivity.class).get();
        // A money-only refund offers the full amount of the order.
        assertEquals("￥34.90", text(moneyOnly, R.id.tv_back_money));
        click(moneyOnly.findViewById(R.id.tv_commit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // Without a reason the form refuses to send and stays open.
        assertFalse(moneyOnly.isFinishing());
        click(moneyOnly.findViewById(R.id.rl_select_back_reason));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_back_reason_list), "卖家发错货"));
        assertEquals("卖家发错货", text(moneyOnly, R.id.tv_sale_after_reason));
        // opened again and closed untouched, the list keeps the reason shown, which is the one sent
        click(moneyOnly.findViewById(R.id.rl_select_back_reason));
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_back_reason_list);
        // Reopening the reason dialog shows the reason chosen earlier as selected.
        assertTrue(row(reasons, "卖家发错货").findViewById(R.id.iv_select_reason).isSelected());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        click(moneyOnly.findViewById(R.id.tv_commit));
        assertTrue("sent without pictures", idleUntil(moneyOnly::isFinishing));
        // Sending closes only the form; the type chooser stays open for another claim.
        assertFalse(kinds.get().isFinishing());

        // goods returned: four pictures picked, three kept; sending closes both screens
        click(kinds.get().findViewById(R.id.ll_back_money_and_goods));
        ApplyRefundActivity withGoods = started(ApplyRefundActivity.class).get();
        click(withGoods.findViewById(R.id.rl_select_back_reason));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_back_reason_list), "质量问题"));
        RecyclerView pictures = withGoods.findViewById(R.id.rv_up_load_pic);
        click(row(pictures, "+\n添加图片"));
        clickInDialog(R.id.btn_select_from_album);
        // The album choice asks the system for content, and the test answers that request itself
        // below.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData picked = null;
        // Four small files in the app's cache become the picked items: the first creates the
        // ClipData, each later one is added to it.
        for (int i = 0; i < 4; i++) {
            File file = new File(withGoods.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("photo " + i).getBytes("UTF-8"));
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (picked == null) {
                picked = new ClipData("photos", new String[]{"image/jpeg"}, item);
            } else {
                picked.addItem(item);
            }
        }
        Intent answer = new Intent();
        answer.setClipData(picked);
        // Returning four pictures with RESULT_OK makes the form keep three and drop its add cell,
        // so the adapter holds exactly three items.
        shadowOf(withGoods).receiveResult(picker, Activity.RESULT_OK, answer);
        assertEquals("three pictures, no add cell", 3, pictures.getAdapter().getItemCount());
        assertNull(row(pictures, "+\n添加图片"));
        ((TextView) withGoods.findViewById(R.id.et_back_reason)).setText("果粒破损");
        click(withGoods.findViewById(R.id.tv_commit));
        // The form's result goes back to the type chooser, which then closes as well.
        back(kinds.get(), withGoods);
        assertTrue(kinds.get().isFinishing());

        click(saleAfter.findViewById(R.id.tv_title_right));
        SaleAfterRecordActivity records = started(SaleAfterRecordActivity.class).get();
        RecyclerView recorded = records.findViewById(R.id.rv_order_list);
        // The records list loads later; the goods-returned row confirms the new claim, and its
        // order label points at the received order.
        assertTrue("records", idleUntil(() -> row(recorded, "退货退款") != null));
        assertTrue(row(recorded, "退货退款") != null && row(recorded, "换货") != null);
        assertEquals("订单编号：" + RECEIVED, ((TextView) row(recorded, "退货退款").findViewById(R.id.tv_top_left)).getText().toString());
    }

    @Test
    public void parcelOfAShippedOrderIsTrackedAndShowsSignedOnceReceived() throws Exception {
        MainActivity main = launchMain();
        logInFromMeTab(main, R.id.tv_go_login, "13700000000", "123456");
        click(main.findViewById(R.id.bar_item_wait_get_good));
        OrderManagerActivity orders = started(OrderManagerActivity.class).get();
        Fragment waiting = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            waiting = f instanceof OrderWaitGetGoodsFragment ? f : waiting;
        }
        // waiting is the last OrderWaitGetGoodsFragment among the screen's fragments, and the
        // shipped list lives in its view.
        RecyclerView shipped = waiting.getView().findViewById(R.id.rv_order_list);
        assertTrue("shipped order", idleUntil(() -> row(shipped, "查看物流") != null));
        click(row(shipped, "查看物流").findViewById(R.id.btn_left));
        OrderDecActivity detail = started(OrderDecActivity.class).get();
        RecyclerView goods = detail.findViewById(R.id.rv_buy_goods);
        assertTrue("order goods", idleUntil(() -> row(goods, "鲜榨橙汁") != null));
        click(row(goods, "鲜榨橙汁").findViewById(R.id.tv_look_wl));
        // peek leaves the intent queued so started can still open the tracking screen, and the
        // same intent is kept to build that screen again later.
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ReturnGoodsLogisticsActivity parcel = started(ReturnGoodsLogisticsActivity.class).get();
        assertTrue("parcel", idleUntil(() -> text(parcel, R.id.tv_logistics_company).equals("快递公司：中通快递")));
        assertEquals("订单编号：" + SHIPPED, text(parcel, R.id.tv_order_num));
        assertEquals("已发货", text(parcel, R.id.tv_order_state));
        assertEquals("快递单号：ZT2000000001", text(parcel, R.id.tv_logistics_num));
        RecyclerView timeline = parcel.findViewById(R.id.rv_time_axis);
        // Three tracking entries, with the delivery step at position 0.
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertEquals("newest first", 0, timeline.getChildAdapterPosition(row(timeline, "【北京朝阳区】快件正在派送中")));

        // received from the after-sale list, which then offers after-sale for it; the parcel reads 已签收
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        click(main.findViewById(R.id.bar_item_after_sale));
        SaleAfterActivity saleAfter = started(SaleAfterActivity.class).get();
        RecyclerView list = saleAfter.findViewById(R.id.rv_order_list);
        assertTrue(idleUntil(() -> row(list, "确认收货") != null));
        click(row(list, "确认收货").findViewById(R.id.btn_right));
        clickInDialog(R.id.tv_ok);
        // After receipt the confirm row is gone while the shipped order stays listed, and its left
        // button now offers after-sale.
        assertTrue("received", idleUntil(() -> row(list, "确认收货") == null && row(list, "订单编号：" + SHIPPED) != null));
        assertEquals("申请售后", ((TextView) row(list, "订单编号：" + SHIPPED).findViewById(R.id.btn_left)).getText().toString());
        // A new tracking screen built from the kept intent reloads the parcel and must show the
        // signed state.
        ReturnGoodsLogisticsActivity signed = Robolectric.buildActivity(ReturnGoodsLogisticsActivity.class, track).setup().get();
        assertTrue("signed", idleUntil(() -> text(signed, R.id.tv_order_state).equals("已签收")));
    }
}
