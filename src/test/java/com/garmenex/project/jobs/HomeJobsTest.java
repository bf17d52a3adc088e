/*
 * Drives the home tab of a freshly launched main screen against the shop server's seed data and
 * checks what it shows and where each tap leads. Before every test, openHome launches the main
 * screen, takes the first support fragment's view as the home tab and waits until the hot-sales
 * list has rows, noting the wall-clock time just before launch and just after that load. The
 * countdown test uses that pair of times to bound the time on screen. The row and pullDown helpers
 * are static so they need no instance state.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.count;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.nextScreen;
import static com.garmenex.project.ScreenTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.H5BannerActivity;
import com.garmenex.project.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The home tab as a new user meets it: the stand-in's banners, shop, countdown and six goods lists, and where each
 * tap leads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Set once per test by openHome; later lookups of tabs, pagers and category views go through
     * these.
     */
    private MainActivity main;
    private View home;
    /**
     * Wall-clock millis just before launch and just after the hot-sales rows appear; the
     * countdown's start falls between them.
     */
    private long opened, loaded;

    /** The row at this position of a list, once laid out. */
    static View row(View root, int listId, int position) throws Exception {
        // A RecyclerView has a view holder for a position only once it has laid that row out, so
        // the lookup is polled until one exists.
        RecyclerView list = root.findViewById(listId);
        // If the row never appears, the assertion fails with a message naming the position, so the
        // dereference below never meets a null holder.
        assertTrue("row " + position, idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The count on a bottom-bar item's badge, "" when hidden. */
    static String badge(View bar, int item) {
        // The path is item, then its first child, then that child's second child. It relies on
        // each bar item wrapping a group whose second view is the badge TextView.
        View badge = ((ViewGroup) ((ViewGroup) ((ViewGroup) bar).getChildAt(item)).getChildAt(0)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    /** A finger drawn down the view, as a user pulls to refresh. */
    static void pullDown(View view) {
        // Every event shares this down time, and each event time is offset by its y value, so the
        // gesture spans 700 ms of uptime.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        // Fifteen moves, from y=40 to y=600 in 40-pixel steps, after a down at y=20. The drag is
        // long enough for the swipe layout to count it as a pull.
        for (int y = 40; y <= 600; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 600, 0));
        // Running the main looper for a simulated second lets the refresh listener and any posted
        // work run before the caller checks results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * This gives whole seconds left until the next UTC midnight of the epoch clock. For example,
     * millis at 01:00:00.400 past a day boundary leaves 86400000 - 3600400 = 82799600 ms, which
     * truncates to 82799. At exactly midnight the result is 86400.
     */
    private static long secondsToMidnight(long millis) {
        return (86400000L - millis % 86400000L) / 1000;
    }

    @Before
    public void openHome() throws Exception {
        // This is read before launch, so it is the upper bound for the countdown that the screen
        // later shows.
        opened = System.currentTimeMillis();
        main = launchMain();
        // The home tab is taken as the first fragment the activity's support fragment manager
        // holds.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue("home goods", idleUntil(() -> count(home, R.id.rv_hot_sales) > 0));
        // This is read only after the lists arrive, so it is at or after the moment the countdown
        // data was received.
        loaded = System.currentTimeMillis();
    }

    @Test
    public void showsTheServersHomePageWithARunningCountdown() throws Exception {
        assertEquals("鲜果小铺（本地店）", text(home, R.id.tv_now_shop_name));
        // The banner's ViewPager is the first child of the banner widget; two pages means two
        // banners from the server.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenient_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // seed sections: tehui 3, xianshi 2, uoxian 2, hotsale 4, specialrecommend 4, freshfruits 3
        int[] lists = {R.id.rv_thq, R.id.rv_flash_sale, R.id.rv_special_price, R.id.rv_hot_sales, R.id.rv_recommend, R.id.rv_fruits};
        // This array runs in step with lists: each size is the seed count for the list at the same
        // index.
        int[] sizes = {3, 2, 2, 4, 4, 3};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(sizes[i], count(home, lists[i]));
        }
        assertEquals("红富士苹果", text(row(home, R.id.rv_hot_sales, 0), R.id.tv_good_name));
        // flash sale shows the activity price; the new-people card the first spec's coupon price, else the goods price
        assertEquals("6.90", text(row(home, R.id.rv_flash_sale, 0), R.id.tv_now_price));
        assertEquals("1.00", text(row(home, R.id.rv_thq, 0), R.id.tv_price));
        assertEquals("29.90", text(row(home, R.id.rv_thq, 1), R.id.tv_price));

        // the stand-in counts down to midnight; a second later the screen shows that time, less one second, as hh mm ss
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The upper bound is the full time left when the screen opened. The lower bound is the
        // time left at load less two seconds, covering the simulated second already idled and the
        // truncation to whole seconds.
        long shown = shownTime();
        assertTrue(shown + "", shown >= secondsToMidnight(loaded) - 2 && shown <= secondsToMidnight(opened));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one more simulated second, the countdown must have ticked exactly once.
        assertEquals(shown - 1, shownTime());
    }

    /**
     * This reads the three time fields as hours, minutes and seconds and returns their total in
     * seconds, e.g. "05", "30", "12" gives 5*3600 + 30*60 + 12 = 19812.
     */
    private long shownTime() {
        String[] hms = {text(home, R.id.tv_time_one), text(home, R.id.tv_time_two), text(home, R.id.tv_time_three)};
        // Together the three fields must be six digits. Anything else fails here before parsing,
        // with the fields shown joined by colons.
        assertTrue(String.join(":", hms), String.join("", hms).matches("\\d{6}"));
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    @Test
    public void pullToRefreshReloadsTheLists() throws Exception {
        RecyclerView hot = home.findViewById(R.id.rv_hot_sales);
        // A reload installs a new adapter, so comparing against this reference tells a rebuilt
        // list from the old one.
        Object before = hot.getAdapter();
        pullDown(home.findViewById(R.id.swipeLayout));
        // Both conditions are polled together, the new adapter and the success toast, so the count
        // below is read from the reloaded list.
        assertTrue("reloaded", idleUntil(() -> hot.getAdapter() != before && "刷新成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, hot.getAdapter().getItemCount());
    }

    @Test
    public void tapsOpenGoodsBannerPagesAndCategories() throws Exception {
        // The third hot-sales row is expected to open goods details for id 201.
        click(row(home, R.id.rv_hot_sales, 2));
        Intent goods = nextScreen();
        assertEquals(GoodsDecActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("201", goods.getStringExtra("oepn_goods_dec_id"));

        // only the banner with a link opens its page
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenient_banner)).getChildAt(0);
        // The pager creates page views lazily, so this waits until both banner pages exist before
        // clicking them.
        assertTrue(idleUntil(() -> banner.getChildCount() == 2));
        click(banner.getChildAt(0));
        click(banner.getChildAt(1));
        Intent page = nextScreen();
        assertEquals(H5BannerActivity.class.getName(), page.getComponent().getClassName());
        // Only one screen was started by the two banner clicks, so the other banner's click
        // started nothing.
        assertNull(nextScreen());
        assertEquals("时令蔬菜", page.getStringExtra("banner_title"));
        // The host is the local test server on whatever port it took, so the port is matched as
        // any digits.
        assertTrue(page.getStringExtra("banner_link_url").matches("http://127\\.0\\.0\\.1:\\d+/h5/goods\\?id=201"));

        // a quick category button switches to the category tab with that category chosen
        ViewPager pager = main.findViewById(R.id.vp_container);
        // The category tab is the pager adapter's second item; its view is needed to read the
        // category lists.
        View type = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // This waits for the five category titles, so the click below meets a loaded category tab.
        assertTrue("titles", idleUntil(() -> count(type, R.id.rv_type_name) == 5));
        click(home.findViewById(R.id.tv_vegetables));
        assertTrue("vegetables", idleUntil(() -> pager.getCurrentItem() == 1 && count(type, R.id.rv_type_list) == 2));
        assertEquals("西红柿", text(row(type, R.id.rv_type_list, 0), R.id.tv_good_name));
        // The chosen category's title row, at position 1, is marked selected.
        assertTrue(row(type, R.id.rv_type_name, 1).findViewById(R.id.tv_type_name).isSelected());
    }
}
