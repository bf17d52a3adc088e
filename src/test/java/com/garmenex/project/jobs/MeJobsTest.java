/*
 * Checks the me tab's figures, refresh, entry points and the screens reached from it against the
 * test shop server. The tests log in, either as the demo account or as a freshly registered phone.
 * They compare the tab's numbers and badges with the server's user-info answer and check which
 * activity each entry starts. The personal-info test edits fields through dialogs and a picked
 * image, saves, and reads the saved profile back from the server. The last test follows the
 * notices list to a detail screen and the customer-service screen to a dial intent.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.awaitToast;
import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.clicksOn;
import static com.garmenex.project.ScreenTestSupport.get;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.loggedIn;
import static com.garmenex.project.ScreenTestSupport.meFragment;
import static com.garmenex.project.ScreenTestSupport.meTab;
import static com.garmenex.project.ScreenTestSupport.register;
import static com.garmenex.project.ScreenTestSupport.started;
import static com.garmenex.project.ScreenTestSupport.startedIntent;
import static com.garmenex.project.ScreenTestSupport.tabBar;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.ScreenTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.AddressManagerActivity;
import com.garmenex.project.activity.CustomerServiceManagerActivity;
import com.garmenex.project.activity.IntegralChangeBearActivity;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.MyAccountActivity;
import com.garmenex.project.activity.MyBearBeanActivity;
import com.garmenex.project.activity.MyCouponActivity;
import com.garmenex.project.activity.OrderManagerActivity;
import com.garmenex.project.activity.PersonalInfoActivity;
import com.garmenex.project.activity.PlatformNoticeActivity;
import com.garmenex.project.activity.PlatformNoticeDecActivity;
import com.garmenex.project.activity.SaleAfterActivity;
import com.garmenex.project.activity.SettingActivity;
import com.garmenex.project.activity.TakeCouponsActivity;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The me tab: the user's figures from the server, refreshing, its entries, the personal info screen, the
 * platform notices and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The demo account, whose figures are compared with the server's user info.
     */
    private static final String DEMO = "13800000000";

    /** The count shown on an order badge of the me tab ("0" when hidden). */
    private static String badge(View me, int item) {
        // Unlike the home helper, this reads the me tab's own order bar and gives "0" for a hidden
        // badge, the form the server uses for a zero count.
        ViewGroup entry = (ViewGroup) ((ViewGroup) me.findViewById(R.id.bottomBar)).getChildAt(item);
        TextView badge = (TextView) ((ViewGroup) entry.getChildAt(0)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "0";
    }

    private static SwipeRefreshLayout pull(MainActivity main, View me) {
        SwipeRefreshLayout swipe = me.findViewById(R.id.swipeLayout);
        // The pull is acted out directly: the spinner is turned on and the fragment's refresh
        // listener is called, with no touch gesture.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) meFragment(main)).onRefresh();
        // The layout is returned so callers can check whether refreshing was ended.
        return swipe;
    }

    @Before
    public void setUp() throws Exception {
        clicksOn();
    }

    @Test
    public void meTabShowsTheUsersFiguresFromTheServerAndEachEntryOpensItsScreen() throws Exception {
        loggedIn(DEMO, "123456");
        MainActivity main = launchMain();
        View me = meTab(main);
        assertTrue(idleUntil(() -> text(me, R.id.tv_user_name).equals("演示用户")));
        JSONObject info = get(Urlconfig.getUserInfoUrl(DEMO)).getJSONObject("data");
        assertEquals(info.getString("walletMoney"), text(me, R.id.tv_money_num));
        assertEquals(info.getString("xiongDou"), text(me, R.id.tv_xiongdou));
        assertEquals(info.getString("coupons"), text(me, R.id.tv_coupon_num));
        // The first two order badges show the unpaid and sent counts from the server.
        assertEquals(info.getString("payNotCount"), badge(me, 0));
        assertEquals(info.getString("sendCount"), badge(me, 1));

        // Each order entry's index is the tab position passed to the order screen, so index 0
        // through 3 must arrive as ORDER_MANAGER_SHOW_POS 0 through 3.
        int[] orderEntries = {R.id.bar_item_order_all, R.id.bar_item_wait_pay, R.id.bar_item_wait_get_good, R.id.bar_item_wait_self_mention};
        for (int tab = 0; tab < orderEntries.length; tab++) {
            click(me.findViewById(orderEntries[tab]));
            Intent orders = startedIntent(OrderManagerActivity.class);
            assertEquals(tab, orders.getIntExtra(Constant.ORDER_MANAGER_SHOW_POS, -1));
        }
        // Each row pairs a view id with the activity its click must start; settings is reachable
        // from two views.
        Object[][] entries = {{R.id.bar_item_after_sale, SaleAfterActivity.class}, {R.id.ll_look_money, MyAccountActivity.class},
                {R.id.ll_look_coupon, MyCouponActivity.class}, {R.id.ll_look_xd, MyBearBeanActivity.class},
                {R.id.iv_jf_change_xd, IntegralChangeBearActivity.class}, {R.id.tv_address_manager, AddressManagerActivity.class},
                {R.id.iv_setting, SettingActivity.class}, {R.id.tv_more, SettingActivity.class},
                {R.id.tv_find_customer, CustomerServiceManagerActivity.class}, {R.id.iv_msg, PlatformNoticeActivity.class},
                {R.id.tv_open_menmber, TakeCouponsActivity.class}, {R.id.rl_me, PersonalInfoActivity.class}};
        for (Object[] entry : entries) {
            click(me.findViewById((Integer) entry[0]));
            // The cast is unchecked, which holds because every second element in the table is an
            // Activity class.
            startedIntent((Class<? extends Activity>) entry[1]);
        }
    }

    @Test
    public void pullToRefreshShowsTheServersNewFiguresAndEndsWhenLoggedOut() throws Exception {
        String phone = "13708000011";
        register(phone, "123456");
        MainActivity main = launchMain();
        View me = meTab(main);
        // When logged out, a refresh ends at once, and the money entry sends the user to login.
        assertFalse(pull(main, me).isRefreshing());
        click(me.findViewById(R.id.ll_look_money));
        startedIntent(LoginActivity.class);

        loggedIn(phone, "123456");
        assertTrue("login shown", idleUntil(() -> text(me, R.id.tv_user_name).equals("用户0011")));
        assertEquals("0", text(me, R.id.tv_coupon_num));
        // Taking a coupon on the server raises the count from 0; only the pull below makes the tab
        // show the new figure.
        assertEquals("0000", get(Urlconfig.takeCoupons("1", phone)).getString("code"));
        SwipeRefreshLayout swipe = pull(main, me);
        awaitToast("刷新成功");
        // The spinner has stopped by the time the success toast shows.
        assertFalse(swipe.isRefreshing());
        assertEquals("1", text(me, R.id.tv_coupon_num));
    }

    @Test
    public void personalInfoChangesAreSavedOnTheServerAndShownOnTheMeTab() throws Exception {
        String phone = "13708000012";
        register(phone, "123456");
        loggedIn(phone, "123456");
        MainActivity main = launchMain();
        View me = meTab(main);
        assertTrue(idleUntil(() -> text(me, R.id.tv_user_name).equals("用户0012")));
        click(me.findViewById(R.id.rl_me));
        PersonalInfoActivity info = started(PersonalInfoActivity.class).get();
        assertEquals("用户0012", text(info, R.id.et_nickname));
        assertEquals("保密", text(info, R.id.tv_sex));

        type(info, R.id.et_nickname, "小熊");
        click(info, R.id.ll_sex);
        // The bottom option of the sex dialog sets 女, which the server stores as f.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom));
        assertEquals("女", text(info, R.id.tv_sex));
        click(info, R.id.ll_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.year);
        // The listener is called directly because setting a NumberPicker's value in code does not
        // fire it; the year becomes 1990.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), 1990);
        click(picker.findViewById(R.id.tv_ok));
        assertTrue(text(info, R.id.tv_birthday).startsWith("1990-"));
        // The full birthday is kept as shown, since month and day come from the picker's defaults,
        // to compare with what the server saved.
        String birthday = text(info, R.id.tv_birthday);

        // The permissions are granted first so choosing a photo goes straight to the content
        // picker with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.rl_img);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(info.getCacheDir(), "photo.png");
        // A 20x20 PNG is written to the cache so the picked Uri points at a real image file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        click(info, R.id.btn_save);
        awaitToast("修改成功");
        assertTrue(info.isFinishing());
        JSONObject saved = get(Urlconfig.getUserInfoUrl(phone)).getJSONObject("data");
        assertEquals("小熊", saved.getString("nickname"));
        assertEquals("f", saved.getString("sex"));
        assertEquals(birthday, saved.getString("birthday"));
        // The server stores the uploaded head image under its upload path; only that part of the
        // URL is checked.
        assertTrue(saved.getString("headImage").contains("/img/upload/head-"));

        // the me tab fetches again when it shows
        click(tabBar(main).getChildAt(0));
        View shown = meTab(main);
        assertTrue(idleUntil(() -> text(shown, R.id.tv_user_name).equals("小熊")));
    }

    @Test
    public void noticesListAndDetailAndCustomerServiceDials() throws Exception {
        View me = meTab(launchMain());
        click(me.findViewById(R.id.iv_msg));
        PlatformNoticeActivity notices = started(PlatformNoticeActivity.class).get();
        JSONArray expected = get(Urlconfig.getNoticeList()).getJSONArray("data");
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        // The wait ends only when the adapter holds as many notices as the server's list.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected.length()));
        // The list is measured and laid out by hand, 1080 wide and at most 4000 tall, so its child
        // views exist for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(expected.getJSONObject(1).getString("title"), text(list.getChildAt(1), R.id.tv_notice_name));
        click(list.getChildAt(1));
        PlatformNoticeDecActivity detail = started(PlatformNoticeDecActivity.class).get();
        JSONObject second = expected.getJSONObject(1);
        assertEquals(second.getString("title"), text(detail, R.id.tv_notice_name));
        assertEquals(second.getString("time"), text(detail, R.id.tv_notice_time));
        assertEquals(second.getString("content"), text(detail, R.id.tv_notice_content));

        click(me.findViewById(R.id.tv_find_customer));
        CustomerServiceManagerActivity service = started(CustomerServiceManagerActivity.class).get();
        assertEquals("400-000-0000", text(service, R.id.tv_service_phone));
        click(service, R.id.rl_call_service);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number with its dashes removed: 400-000-0000 becomes
        // tel:4000000000.
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
