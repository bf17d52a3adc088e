/*
 * Covers the goods detail page and the new-people purchase page, both reached from the main
 * screen, which @Before launches for every test. openGoods builds the detail page from an intent
 * and waits for its spec rows, cartRows reads the stored cart row for one goods and spec of the
 * current user, and logIn writes login info directly without any login screen. The first test
 * checks the chosen spec's price, count and cart badges; the second checks that the purchase
 * button sends a logged-out user to login, refuses a user who has an order and opens the order
 * confirmation for one who has none.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.count;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.loadingShown;
import static com.garmenex.project.ScreenTestSupport.nextScreen;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.HomeJobsTest.badge;
import static com.garmenex.project.jobs.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garmenex.project.R;
import com.garmenex.project.activity.GoodsDecActivity;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.NewPeopleVipBuyActivity;
import com.garmenex.project.activity.OkOrderActivity;
import com.garmenex.project.adapter.GoodsSpecificationsRvAdapter;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.fragment.ShoppingCarFragment;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Goods detail and the new-people page: what the stand-in says of a goods, the chosen spec in the local cart, and
 * the first-order-only purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * Stays open through each test so that its bottom bar badge and pager can be checked from the
     * detail page.
     */
    private MainActivity main;

    @Before
    public void openApp() throws Exception {
        main = launchMain();
    }

    /** The goods page as the lists open it, once the stand-in's data is shown. */
    private GoodsDecActivity openGoods(Intent intent) throws Exception {
        // Builds the activity on its own from the intent; the wait ends once the spec list has at
        // least one row.
        GoodsDecActivity page = Robolectric.buildActivity(GoodsDecActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue("goods shown", idleUntil(() -> count(root, R.id.rv_specfications) > 0));
        return page;
    }

    /**
     * Uses the same extra key the screens put when opening goods, carrying the goods id.
     */
    private GoodsDecActivity openGoods(String goodsId) throws Exception {
        return openGoods(new Intent(main, GoodsDecActivity.class).putExtra("oepn_goods_dec_id", goodsId));
    }

    /**
     * Filters on user, goods and spec, so each spec of a goods has its own row; an empty user id
     * is used when none is stored.
     */
    private List<AllGoodsInfoBean> cartRows(String goodsId, String specId) {
        return LitePal.where("userId = ? and goodsId = ? and goodsSpecificationsId = ?",
                SpUtil.getInstance(main).getString(Constant.USER_ID, ""), goodsId, specId).find(AllGoodsInfoBean.class);
    }

    private static void logIn(Context ctx, String account) throws Exception {
        // Stores a login with an id of u followed by the account, e.g. u13800000000, through the
        // app's own login-success call.
        CommonUtil.setLoginSuccessInfo(ctx, new JSONObject().put("id", "u" + account).put("account", account));
    }

    @Test
    public void showsTheGoodsAndAddsTheChosenSpecToTheCart() throws Exception {
        GoodsDecActivity page = openGoods("101");
        View root = page.getWindow().getDecorView();
        assertEquals("红富士苹果", text(root, R.id.tv_goods_name));
        assertEquals("￥9.90", text(root, R.id.tv_goods_now_price));
        assertEquals("￥12.00", text(root, R.id.tv_goods_original_price));
        assertEquals("可使用400熊豆抵扣4元", text(root, R.id.tv_jf_change));
        assertEquals("维生素C、膳食纤维", text(root, R.id.tv_goods_bright_spot));
        assertEquals(2, count(root, R.id.rv_specfications));
        assertEquals(1, count(root, R.id.rv_img_list));
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.convenient_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        // the chosen spec's price replaces the goods price
        click(row(root, R.id.rv_specfications, 1));
        assertEquals("￥45.00", text(root, R.id.tv_goods_now_price));
        assertEquals("红富士苹果/2.5kg", text(root, R.id.tv_goods_size));
        assertEquals("45", text(root, R.id.tv_integral_num));

        int before = Constant.mShoppingCarGoodNum;
        // The first tap adds one piece of spec 1012 and shows the count control; the plus raises
        // it to 2, stored as a single row, with nothing stored for spec 1011.
        click(root.findViewById(R.id.tv_add_shopping_car));
        assertEquals("1", text(root, R.id.tv_good_num));
        click(root.findViewById(R.id.iv_add_num));
        assertEquals("2", text(root, R.id.tv_good_num));
        assertEquals(2, cartRows("101", "1012").get(0).getGoodsNum());
        assertEquals(0, cartRows("101", "1011").size());
        assertEquals(before + 2, Constant.mShoppingCarGoodNum);
        // The detail page's bar item 0 and the main screen's cart item 2 must both show the
        // counter.
        assertTrue("badges", idleUntil(() -> badge(root.findViewById(R.id.bottomBar), 0).equals(String.valueOf(before + 2))
                && badge(main.findViewById(R.id.bottomBar), 2).equals(String.valueOf(before + 2))));

        // The minus lowers the stored row, the cart fragment's static list and the main badge by
        // one each.
        click(root.findViewById(R.id.iv_cut_num));
        assertEquals(1, cartRows("101", "1012").get(0).getGoodsNum());
        assertEquals(1, ShoppingCarFragment.mShoppingCarDatas.stream()
                .filter(g -> g.getGoodsSpecificationsId().equals("1012")).findFirst().get().getGoodsNum());
        assertTrue("one less", idleUntil(() -> badge(main.findViewById(R.id.bottomBar), 2).equals(String.valueOf(before + 1))));

        // the other spec has none in the cart; the page opened again finds the count kept
        click(row(root, R.id.rv_specfications, 0));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_add_shopping_car).getVisibility());
        // a spec the server gives no price shows no bean sums
        ((GoodsSpecificationsRvAdapter) ((RecyclerView) root.findViewById(R.id.rv_specfications)).getAdapter()).getData().get(1).setSpecPrice("");
        click(row(root, R.id.rv_specfications, 1));
        assertEquals("xx", text(root, R.id.tv_integral_num));
        // A second page for the same goods shows spec 1's count of 1 from what was stored.
        GoodsDecActivity again = openGoods("101");
        View root2 = again.getWindow().getDecorView();
        click(row(root2, R.id.rv_specfications, 1));
        assertEquals("1", text(root2, R.id.tv_good_num));

        // the cart button goes back to the main screen on the cart tab
        click(root2.findViewById(R.id.bar_shaopping_car));
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue("cart tab", idleUntil(() -> ((ViewPager) main.findViewById(R.id.vp_container)).getCurrentItem() == 2));
    }

    @Test
    public void newPeopleGoodsAreSoldOnlyToUsersWithoutOrders() throws Exception {
        // Fragment 0 of the main screen is the home page; row 0 of its rv_thq list opens the
        // new-people page, which is built here from the started intent.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        click(row(home, R.id.rv_thq, 0));
        NewPeopleVipBuyActivity vip = Robolectric.buildActivity(NewPeopleVipBuyActivity.class, nextScreen()).setup().get();
        View root = vip.getWindow().getDecorView();
        assertEquals("香蕉", text(root, R.id.tv_good_name));
        assertEquals("￥1.00", text(root, R.id.tv_activity_price));
        assertEquals("￥8.00", text(root, R.id.tv_yl_price));
        assertEquals(2, count(root, R.id.rv_rmbk));
        // Row 0 of rv_rmbk opens goods 103 without the new-people flag, while the first-goods area
        // opens goods 102.
        click(row(root, R.id.rv_rmbk, 0));
        Intent other = nextScreen();
        assertEquals("103", other.getStringExtra("oepn_goods_dec_id"));
        assertFalse(other.getBooleanExtra("is_new_people_goods", false));
        click(root.findViewById(R.id.rl_first_goods));
        Intent first = nextScreen();
        assertEquals("102", first.getStringExtra("oepn_goods_dec_id"));

        GoodsDecActivity page = openGoods(first);
        View buy = page.findViewById(R.id.tv_add_shopping_car);
        assertEquals("立即购买", ((android.widget.TextView) buy).getText().toString());
        // With no login, the tap opens LoginActivity and must not leave a loading view showing.
        click(buy);
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertFalse("no loading left behind", loadingShown());

        logIn(page, "13800000000"); // the demo user has an order
        click(buy);
        // The demo user has an order, so the refusal arrives as a toast and no screen starts.
        assertTrue("refused", idleUntil(() -> "此商品仅限未下单用户购买".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, nextScreen());

        logIn(page, "13900000077"); // no order yet
        click(buy);
        // peekNextStartedActivity looks at the intent without taking it off the queue, and
        // nextScreen then reads it.
        assertTrue("to the order", idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent order = nextScreen();
        assertEquals(OkOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order gets one piece of spec 1021 of goods 102, along with the server's answer, code
        // 0000, as a JSON string.
        List<AllGoodsInfoBean> goods = (List<AllGoodsInfoBean>) order.getSerializableExtra(Constant.COMMIT_ORDER_GOODS_LIST);
        assertEquals("1021", goods.get(0).getGoodsSpecificationsId());
        assertEquals(1, goods.get(0).getGoodsNum());
        assertEquals("0000", new JSONObject(order.getStringExtra(Constant.COMMIT_ORDER_BACK_RESPONSE)).optString("code"));
    }
}
