/*
 * Drives the address screens through the shop server: log in, list the addresses, add one through
 * the form with its city picker and place search, edit it, delete it, then pick an address for an
 * order confirmation. Robolectric does not carry a closed screen's result back to the screen that
 * started it, so back hands it over by hand, and answer feeds a made-up result without running the
 * child screen at all. row finds a list row by the text one of its TextViews shows, returning null
 * until it exists, which makes it usable inside idleUntil polls. The second test walks the form's
 * checks in their fixed order.
 */
package com.garmenex.project.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.logInFromMeTab;
import static com.garmenex.project.ScreenTestSupport.started;
import static com.garmenex.project.ScreenTestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.AddressAddOrEditActivity;
import com.garmenex.project.activity.AddressManagerActivity;
import com.garmenex.project.activity.LocationActivity;
import com.garmenex.project.activity.LocationSearchActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.OkOrderActivity;
import com.garmenex.project.activity.SelectCityActivity;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/**
 * Issue 9: the user's addresses, driven through the app's screens against the shop server and place-tips
 * stand-ins. The screen helpers here serve the other job tests of this package too.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /** Hands the result of a screen that closed itself to the screen that started it. */
    static void back(Activity caller, Activity done) throws Exception {
        // The child must have finished before its result code and intent are read; idling the main
        // looper afterwards lets the caller's result handling and its UI updates run.
        assertTrue(idleUntil(done::isFinishing));
        ShadowActivity shadow = shadowOf(done);
        shadowOf(caller).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row of the first item whose view shows the text. */
    static View row(RecyclerView list, String text) {
        // Lays the list out 1080 pixels wide and up to 20000 high so its rows become child views;
        // rows beyond that height are not children and cannot match.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only laid-out children are searched and the first match wins; null means no row shows
        // the text yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Matches a TextView only on its whole text, searching ViewGroups depth first; a row showing
     * the joined address matches that full string, not its city alone.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Picks a place in the place-tips search that the location screen opens. */
    static void searchPlace(LocationActivity location, String typed, String place) throws Exception {
        // Tapping the search bar starts the tips search screen.
        click(location.findViewById(R.id.ll_search_location));
        LocationSearchActivity search = started(LocationSearchActivity.class).get();
        ((TextView) search.findViewById(R.id.keyWord)).setText(typed);
        ListView tips = search.findViewById(R.id.listview);
        // Waits for the tips to arrive, checks that the first one is the expected place and picks
        // it by position 0, then passes the choice back to the location screen.
        assertTrue("tips", idleUntil(() -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0));
        assertEquals(place, tips.getAdapter().getItem(0));
        tips.performItemClick(null, 0, 0);
        back(location, search);
    }

    @Test
    public void addressIsAddedEditedDeletedAndPickedForAnOrder() throws Exception {
        // Logs in as the demo user and waits for the server's existing address row before adding
        // anything.
        MainActivity main = launchMain();
        logInFromMeTab(main, R.id.tv_go_login, "13800000000", "123456");
        click(main.findViewById(R.id.tv_address_manager));
        ActivityController<AddressManagerActivity> listing = started(AddressManagerActivity.class);
        RecyclerView list = listing.get().findViewById(R.id.rv_address_manager);
        assertTrue("server's addresses", idleUntil(() -> row(list, "张三") != null));

        // add: a city from the server's list, a place from the tips, the 公司 label
        click(listing.get().findViewById(R.id.btn_save));
        AddressAddOrEditActivity add = started(AddressAddOrEditActivity.class).get();
        ((TextView) add.findViewById(R.id.et_buyer_name)).setText("李四");
        click(add.findViewById(R.id.tv_sex_nv));
        ((TextView) add.findViewById(R.id.et_buyer_phone)).setText("13912345678");
        click(add.findViewById(R.id.rl_select_city));
        SelectCityActivity city = started(SelectCityActivity.class).get();
        RecyclerView cities = city.findViewById(R.id.rv_city_list);
        assertTrue("cities", idleUntil(() -> row(cities, "北京") != null));
        click(row(cities, "北京"));
        // Once the city and the place have been handed back, the form shows both, as the checks
        // below confirm.
        back(add, city);
        click(add.findViewById(R.id.rl_select_location));
        LocationActivity location = started(LocationActivity.class).get();
        searchPlace(location, "王府井", "王府井大街");
        back(add, location);
        assertEquals("北京", text(add, R.id.tv_buyer_city));
        assertEquals("王府井大街", text(add, R.id.tv_map_address));
        ((TextView) add.findViewById(R.id.et_buyer_address_dec)).setText("1号楼101");
        click(row(add.findViewById(R.id.rv_label), "公司"));
        click(add.findViewById(R.id.btn_save));
        assertTrue("saved", idleUntil(add::isFinishing));
        // Pausing and resuming the listing makes it show the server's current addresses, which the
        // poll below waits for.
        listing.pause().resume();
        assertTrue("added", idleUntil(() -> row(list, "李四") != null));
        View added = row(list, "李四");
        // The row joins city, place and detail into one text.
        assertTrue(shows(added, "公司") && shows(added, "13912345678") && shows(added, "北京王府井大街1号楼101"));

        // edit: the form comes filled in; the changed name replaces the old one
        click(added.findViewById(R.id.iv_modify_address));
        AddressAddOrEditActivity edit = started(AddressAddOrEditActivity.class).get();
        assertEquals("李四", text(edit, R.id.et_buyer_name));
        assertTrue(edit.findViewById(R.id.tv_sex_nv).isSelected());
        ((TextView) edit.findViewById(R.id.et_buyer_name)).setText("王五");
        click(edit.findViewById(R.id.btn_save));
        assertTrue("edited", idleUntil(edit::isFinishing));
        // The count is taken before the reload so the check can confirm that the edit replaced the
        // row instead of adding one.
        int count = list.getAdapter().getItemCount();
        listing.pause().resume();
        assertTrue("renamed", idleUntil(() -> row(list, "王五") != null && row(list, "李四") == null));
        assertEquals(count, list.getAdapter().getItemCount());

        // delete
        click(row(list, "王五").findViewById(R.id.iv_modify_address));
        AddressAddOrEditActivity delete = started(AddressAddOrEditActivity.class).get();
        // The edit form's right-hand title icon deletes the address and closes the form.
        click(delete.findViewById(R.id.iv_right));
        assertTrue("deleted", idleUntil(delete::isFinishing));
        listing.pause().resume();
        assertTrue("removed", idleUntil(() -> list.getAdapter().getItemCount() == count - 1));
        assertEquals(null, row(list, "王五"));

        // select mode: the order confirmation takes the tapped address
        String goods = "[{\"id\":\"101\",\"stock\":1,\"specId\":\"1011\"}]";
        // Fetches the server's order preview directly; the \A delimiter makes next() return the
        // whole response body as one string.
        String preview = new Scanner(new URL(Urlconfig.getCommitOrderUrl(goods, "13800000000")).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // Builds the confirmation screen from one goods item plus the fetched preview, as the cart
        // would hand them over.
        Intent confirm = new Intent(main, OkOrderActivity.class)
                .putExtra(Constant.COMMIT_ORDER_GOODS_LIST, (Serializable) new ArrayList<>(Collections.singletonList(
                        new AllGoodsInfoBean(true, 0, "", "101", "1011", "红富士苹果", "", "9.90", "9.90", "500g", 1))))
                .putExtra(Constant.COMMIT_ORDER_BACK_RESPONSE, preview);
        OkOrderActivity order = Robolectric.buildActivity(OkOrderActivity.class, confirm).setup().get();
        // Opened from the order screen, the address manager works in select mode: tapping a row
        // closes it with that address as its result.
        click(order.findViewById(R.id.rl_send_by_send_have_address));
        AddressManagerActivity pick = started(AddressManagerActivity.class).get();
        RecyclerView picks = pick.findViewById(R.id.rv_address_manager);
        assertTrue(idleUntil(() -> row(picks, "张三") != null));
        click(row(picks, "张三"));
        back(order, pick);
        // The name and the phone are separated by two spaces; the address line joins region,
        // detail and street.
        assertEquals("张三  13800000000", text(order, R.id.tv_address_name));
        assertEquals("湖南省长沙市岳麓区2栋301麓山南路1号", text(order, R.id.tv_address));
    }

    /** Answers the screen that the view starts as that screen would. */
    private static void answer(Activity screen, int id, int resultCode, Intent data) {
        // Clicks the view, then delivers the given code and data as the result of the intent it
        // started, so no child screen runs.
        click(screen.findViewById(id));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), resultCode, data);
    }

    @Test
    public void addressFormNamesTheFirstMissingFieldAndKeepsTheScreen() {
        // Opens the form directly with mode value 1 from the intent extra, without logging in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressAddOrEditActivity.class)
                .putExtra(Constant.ADDRESS_ADD_OR_EDIT, 1);
        AddressAddOrEditActivity add = Robolectric.buildActivity(AddressAddOrEditActivity.class, intent).setup().get();
        TextView name = add.findViewById(R.id.et_buyer_name);
        TextView phone = add.findViewById(R.id.et_buyer_phone);
        // Each save is refused with the next message in order; after each refusal the matching
        // mend fixes only that field. There are six messages and five mends, so the last save
        // still lacks the detail: for example, at i = 2 the phone "12345" is refused as malformed
        // before a valid one is set.
        String[] problems = {"请输入收货人姓名", "你还没有输入手机号", "请输入正确的手机号", "请选择所在城市", "请选择小区/大厦", "请输入详细地址"};
        Runnable[] mends = {() -> name.setText("李四"), () -> phone.setText("12345"), () -> phone.setText("13912345678"),
                () -> answer(add, R.id.rl_select_city, 11, new Intent().putExtra("once_city_name", "长沙")),
                () -> {
                    // The place answer carries no data, so the place shown at the end comes from
                    // this static field, set before the result arrives.
                    Constant.USER_NOW_LOCATION = "岳麓山";
                    answer(add, R.id.rl_select_location, 9, null);
                }};
        for (int i = 0; i < problems.length; i++) {
            click(add.findViewById(R.id.btn_save));
            assertEquals(problems[i], ShadowToast.getTextOfLatestToast());
            if (i < mends.length) {
                mends[i].run();
            }
        }
        assertEquals("长沙", text(add, R.id.tv_buyer_city));
        assertEquals("岳麓山", text(add, R.id.tv_map_address));
        // Every save has been refused, so the form must still be open.
        assertFalse(add.isFinishing());
    }
}
