/*
 * Logs in a separate phone number for each test, takes coupons both through the app and through
 * direct server calls, and checks the rows of the coupon centre and of the user's coupon pages.
 * The static filled helper, which other tests reuse, waits until a list has rows and then lays it
 * out so getChildAt returns bound views. The second test also places an order that spends one
 * coupon, so the used page has content, and then recreates and destroys the coupon screen to check
 * how it loads.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.fragmentOf;
import static com.garmenex.project.ScreenTestSupport.get;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.listShown;
import static com.garmenex.project.ScreenTestSupport.loadingShown;
import static com.garmenex.project.ScreenTestSupport.meLoggedIn;
import static com.garmenex.project.ScreenTestSupport.startedAfterOthers;
import static com.garmenex.project.ScreenTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garmenex.project.R;
import com.garmenex.project.activity.MyCouponActivity;
import com.garmenex.project.activity.TakeCouponsActivity;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.fragment.CouponInvalidFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Coupons: taking them in the coupon centre, and the user's own coupons by state. The wallet and bean tests use
 * the list helper here.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /** The list's row views once the server's answer has filled it (laid out here when no frame has run). */
    static RecyclerView filled(View root, int listId) throws Exception {
        // The wait passes only for an adapter with at least one item, so an empty list never
        // passes; the expired page is therefore checked without this helper.
        RecyclerView list = root.findViewById(listId);
        assertTrue("list filled", idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The width is exactly 1080 and the height at most 4000, so every row of a short list is
        // laid out and becomes a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Laid out to its measured height, so the child at index i is the row at adapter position
        // i as long as the rows fit in 4000 pixels.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void takingCouponsOfEachKindMakesThemTheUsersOnce() throws Exception {
        // Each test logs in its own phone number and later queries the server with it.
        String phone = "13911110001";
        meLoggedIn(R.id.tv_open_menmber, phone, null);
        // The coupon centre is the activity started after the logged-in screen; each of its three
        // lists is checked by its first row.
        TakeCouponsActivity take = startedAfterOthers(TakeCouponsActivity.class).get();
        View mj = filled(take.getWindow().getDecorView(), R.id.rv_mj).getChildAt(0);
        assertEquals("满50可用", text(mj, R.id.tv_top));
        assertEquals("10", text(mj, R.id.tv_right));
        View zk = filled(take.getWindow().getDecorView(), R.id.rv_zk).getChildAt(0);
        assertEquals("满30可用", text(zk, R.id.tv_top));
        assertEquals("8", text(zk, R.id.tv_left));
        View dy = filled(take.getWindow().getDecorView(), R.id.rv_dy).getChildAt(0);
        assertEquals("红富士苹果", text(dy, R.id.tv_goods_name));
        assertEquals("3元优惠券", text(dy, R.id.tv_top));

        RecyclerView full = take.findViewById(R.id.rv_mj);
        RecyclerView.Adapter before = full.getAdapter();
        // Taking a coupon reloads the list with a new adapter, which the wait below detects by
        // identity.
        click(full.getChildAt(0));
        assertTrue("reloaded", idleUntil(() -> full.getAdapter() != before));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The new adapter's rows have to be laid out again before the first child can be clicked;
        // taking the same coupon a second time only gives a different toast.
        click(filled(take.getWindow().getDecorView(), R.id.rv_mj).getChildAt(0));
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // The server's list for this phone then holds exactly one coupon.
        JSONArray mine = get(Urlconfig.getCouponList("0", phone)).getJSONArray("data");
        assertEquals(1, mine.length());
        assertEquals("满减券", mine.getJSONObject(0).getString("title"));
        // the server refuses the same coupon a second time
        assertEquals("1002", get(Urlconfig.takeCoupons("1", phone)).getString("code"));
    }

    @Test
    public void myCouponsListEachStateWithEachKindsText() throws Exception {
        String phone = "13911110002";
        meLoggedIn(R.id.ll_look_coupon, phone, null);
        // Takes four coupon templates straight from the server, and each must succeed.
        for (String template : new String[]{"1", "3", "4", "2"}) {
            assertEquals("0000", get(Urlconfig.takeCoupons(template, phone)).getString("code"));
        }
        // the 5.00 full-cut coupon spent on an order of 6 × 9.90 apples
        String used = get(Urlconfig.getCouponList("0", phone)).getJSONArray("data").getJSONObject(3).getString("id");
        get(Urlconfig.addUserAddress(phone, "李四", phone, "湖南省", "长沙市", "岳麓区", "麓山南路2号", "1栋", "1", "", "男"));
        String addressId = get(Urlconfig.getUserAddreseLisrUrl(phone)).getJSONArray("data").getJSONObject(0).getString("id");
        String apples = "[{\"id\":\"101\",\"stock\":6,\"specId\":\"1011\",\"nowPrice\":\"9.90\"}]";
        // Both 59.40 arguments equal 6 × 9.90 for the apples line in the JSON goods array.
        assertEquals("0000", get(Urlconfig.generateOrder(phone, "0", "1", apples, addressId, "EXPRESS", "5.00", "59.40", "59.40", used))
                .getString("code"));
        ActivityController<MyCouponActivity> opened = startedAfterOthers(MyCouponActivity.class);
        MyCouponActivity coupons = opened.get();
        ViewGroup page = (ViewGroup) coupons.findViewById(R.id.vp_content);
        RecyclerView unused = filled(page, R.id.rv_coupon_list);
        // Four taken minus the one spent leaves three on the first page.
        assertEquals(3, unused.getAdapter().getItemCount());
        View full = unused.getChildAt(0);
        assertEquals("10", text(full, R.id.tv_money_title));
        assertEquals("满50可用", text(full, R.id.tv_coupon_reduce));
        // The full-cut row shows a mark to the left of its amount, the discount row a suffix after
        // 8, and the voucher row a suffix together with the goods name.
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_money_title_left).getVisibility());
        View discount = unused.getChildAt(1);
        assertEquals("8", text(discount, R.id.tv_money_title));
        assertEquals("折", text(discount, R.id.tv_money_title_right));
        assertEquals("满30可用", text(discount, R.id.tv_coupon_reduce));
        View voucher = unused.getChildAt(2);
        assertEquals("元", text(voucher, R.id.tv_money_title_right));
        assertEquals("红富士苹果", text(voucher, R.id.tv_goods_name));
        assertEquals("优惠券仅红富士苹果可用", text(voucher, R.id.tv_coupon_reduce));

        TabLayout tabs = coupons.findViewById(R.id.tl_selector);
        tabs.getTabAt(1).select();
        // Selecting the tab makes that page show, so fragment index 1 is the used list, whose row
        // shows the spent coupon's 5.
        Fragment usedPage = coupons.getSupportFragmentManager().getFragments().get(1);
        assertEquals("5", text(filled(usedPage.getView(), R.id.rv_coupon_list).getChildAt(0), R.id.tv_money_title));
        tabs.getTabAt(2).select();
        Fragment expiredPage = coupons.getSupportFragmentManager().getFragments().get(2);
        RecyclerView expired = expiredPage.getView().findViewById(R.id.rv_coupon_list);
        // The expired page has no rows, so instead of filled the wait is for any adapter at all,
        // which shows that the answer arrived.
        assertTrue("expired list answered", idleUntil(() -> expired.getAdapter() != null));
        assertEquals(0, expired.getAdapter().getItemCount());

        // recreated by the system, as on rotation, the restored page loads its list again
        opened.recreate();
        // After recreate, the restored CouponInvalidFragment must load its list again rather than
        // stay empty.
        CouponInvalidFragment restored = fragmentOf(opened.get(), CouponInvalidFragment.class);
        assertTrue("restored", idleUntil(() -> listShown(restored, R.id.rv_coupon_list)));
        // left while the first page's list is on its way, the screen drops the list
        ((ViewPager) opened.get().findViewById(R.id.vp_content)).setCurrentItem(0, false);
        opened.pause().stop().destroy();
        assertTrue("answer dropped", idleUntil(() -> !loadingShown()));
    }
}
