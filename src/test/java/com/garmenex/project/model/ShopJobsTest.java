/*
 * Exercises the models and helpers directly against the test shop server, with no screens: each
 * view interface is a dynamic proxy that records its calls' arguments in the calls map under the
 * method name. await idles the main looper until a recorded call appears and removes it, so a
 * later await for the same name needs a new call. The server is started once for the class, and
 * login state is written into SpUtil where the models read it. The offline test reads calls
 * without awaiting, so its callbacks must be recorded before each model call returns.
 */
package com.garmenex.project.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garmenex.project.TestShopServer;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.PayHelper;
import com.garmenex.project.utils.MOrderManagerList;
import com.garmenex.project.utils.MPayOrder;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.view.VCoupon;
import com.garmenex.project.view.VCoupons;
import com.garmenex.project.view.VGetCode;
import com.garmenex.project.view.VLogin;
import com.garmenex.project.view.VPersonalInfo;
import com.garmenex.project.view.VSelectCoupon;
import com.garmenex.project.view.VShoppingCar;
import com.garmenex.project.view.VTpye;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/**
 * The jobs' rules through the models and presenters against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /** Seed user of shop-data.json: password and pay password 123456, 200.00 in the wallet. */
    private static final String DEMO = "13800000000";
    /**
     * Started once in startServer and shared by all tests, which also use it to read SMS codes.
     */
    private static ShopServer server;
    /**
     * Latest arguments per method name; a second call of the same method before await replaces the
     * first.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    private Context ctx;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestShopServer.start();
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    /** A view (or callback) that records the arguments of each call under the method's name. */
    private <T> T view(Class<T> type) {
        // Every method of the proxy records its arguments and returns null, which suits the void
        // callbacks used here.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args);
            return null;
        }));
    }

    /** Runs the main looper until the call arrived, and returns its arguments. */
    private Object[] await(String method) throws InterruptedException {
        // Up to 1000 rounds, each idling the main looper and then sleeping 5 ms, about five
        // seconds in all, for server answers to be posted back.
        for (int i = 0; i < 1000 && !calls.containsKey(method); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Removing the entry makes the next await for this method wait for a fresh call.
        Object[] args = calls.remove(method);
        assertNotNull(method + " was not called", args);
        return args;
    }

    private void awaitToast(String text) throws InterruptedException {
        // The same polling loop, watching the latest toast instead of a recorded call.
        for (int i = 0; i < 1000 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Logs a phone in with the SMS code the stand-in made for it (a new phone becomes a user). */
    private JSONObject smsLogin(String phone, boolean withRightCode) throws Exception {
        // Asks for a code first, so that the server has one for this phone to read back below.
        MGetCode getCode = new MGetCode(view(VGetCode.class));
        getCode.getCode(ctx, phone);
        assertEquals(true, await("getCodeSuccess")[0]);
        String code = server.smsCodeOf(phone);
        // The wrong code never equals the real one: 111111 when the real code is 000000, otherwise
        // 000000.
        getCode.judgeCodeIfRight(ctx, phone, withRightCode ? code : code.equals("000000") ? "111111" : "000000", "1", "", "");
        Object[] result = await("judgeCodeIfRight");
        // result[0] is 1 for the right code and 0 for a wrong one; result[1] is the user's JSON.
        assertEquals(withRightCode ? 1 : 0, result[0]);
        return (JSONObject) result[1];
    }

    @Test
    public void loginWithPasswordOrSmsCode() throws Exception {
        MLogin login = new MLogin(view(VLogin.class));
        login.loginByPsd(ctx, DEMO, "123456");
        Object[] right = await("loginByPsd");
        // 1 on success with the account's JSON; a wrong password gives -1 and the server's message
        // as a toast.
        assertEquals(1, right[0]);
        assertEquals(DEMO, ((JSONObject) right[1]).optString("account"));
        login.loginByPsd(ctx, DEMO, "654321");
        assertEquals(-1, await("loginByPsd")[0]);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // A failed code first, then a right one; the new phone ends up as a user with postcode
        // "y".
        smsLogin("13900000001", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        JSONObject user = smsLogin("13900000001", true);
        assertEquals("13900000001", user.optString("account"));
        assertEquals("y", user.optString("postcode"));
    }

    @Test
    public void orderIsPricedFromTheCatalogueWithACoupon() throws Exception {
        // A phone used only by this test, made a user by the SMS login.
        String phone = "13900000002";
        smsLogin(phone, true);
        // Takes a coupon, then lists the user's coupons to get its id.
        new MCoupons(view(VCoupons.class)).takeCoupons(ctx, "1", phone);
        assertEquals(true, await("takeCoupons")[0]);
        new MCoupon(view(VCoupon.class)).getCouponList(ctx, "0", phone);
        List<CouponListRvBean> coupons = (List<CouponListRvBean>) await("setCouponList")[1];
        assertEquals(1, coupons.size());
        assertEquals("满减券", coupons.get(0).getCouponTitle());
        String couponId = coupons.get(0).getCouponId();

        // 6 × 9.90 for 500g apples in the catalogue; the price held by the cart is not used
        SpUtil.getInstance(ctx).putString(Constant.USER_ACCOUNT, phone);
        // The cart bean claims 0.01 each for 6 bags, but the server prices them at 9.90: 6 × 9.90
        // = 59.40, and 64.40 − 59.40 = 5.00 freight.
        AllGoodsInfoBean apples = new AllGoodsInfoBean(true, 0, "", "101", "1011", "红富士苹果", "", "0.01", "0.01", "500g", 6);
        new MShoppingCar(view(VShoppingCar.class)).commintOrder(ctx, Collections.singletonList(apples));
        Object[] preview = await("commintOrder");
        assertEquals(1, preview[0]);
        JSONObject data = new JSONObject((String) preview[1]).getJSONObject("data");
        assertEquals("59.40", data.getString("total"));
        assertEquals("64.40", data.getString("ActualPay"));
        // The coupon just taken is offered for this order.
        assertEquals(couponId, data.getJSONArray("coupons").getJSONObject(0).getString("id"));

        MSelectCoupon selectCoupon = new MSelectCoupon(view(VSelectCoupon.class));
        // Applying it to 59.40 plus 5.00 freight takes off 10.00, leaving 64.40 − 10.00 = 54.40 to
        // pay.
        selectCoupon.selectCoupon(ctx, couponId, data.getString("total"), data.getString("freight"));
        Object[] applied = await("selectCoupon");
        assertEquals(1, applied[0]);
        assertEquals("54.40", applied[3]);
        assertEquals("10.00", applied[4]);
        // With a total of only 9.90 the same coupon is refused with result 0.
        selectCoupon.selectCoupon(ctx, couponId, "9.90", "5.00");
        assertEquals(0, await("selectCoupon")[0]);
    }

    @Test
    public void walletPaymentIsRefusedForAWrongPayPasswordOrTooSmallABalance() throws Exception {
        // The models read the account and logged-in flag from SpUtil, so both are written first.
        SpUtil.getInstance(ctx).putString(Constant.USER_ACCOUNT, DEMO);
        SpUtil.getInstance(ctx).putBoolean(Constant.NOW_IS_LOGGING, true);
        // 4 × 58.00 + 5.00 freight = 237.00, more than the wallet holds; made with WeChat pay, which stays unpaid
        String shrimps = "[{\"id\":\"401\",\"stock\":4,\"specId\":\"4011\",\"nowPrice\":\"0.01\"}]";
        // The server reprices this order at 4 × 58.00 + 5.00 = 237.00 despite the 0.04 and 5.04
        // passed.
        new MPayOrder().generateOrder(ctx, 0, 1, shrimps, DEMO, "1", "EXPRESS", "5.00", "0.04", "5.04", "0");
        MOrderManagerList orderList = new MOrderManagerList();
        List<OrderInfoBean> unpaid = Collections.emptyList();
        // Order creation answers asynchronously, so the list is fetched again, up to 50 times,
        // until the unpaid order shows up.
        for (int i = 0; i < 50 && unpaid.isEmpty(); i++) {
            orderList.getOrderListUrl(ctx, DEMO, "init", "n", view(MOrderManagerList.OrderControllerI.class));
            unpaid = (List<OrderInfoBean>) await("orderRequestSuccess")[0];
        }
        assertEquals(1, unpaid.size());
        OrderInfoBean order = unpaid.get(0);
        assertEquals("237.00", order.getOrderTotalMoney());

        // A wrong pay password gives code 1004; the right one still fails with 1005, since 237.00
        // is more than the 200.00 in the wallet.
        PayHelper.requestWalletPay(ctx, order.getOrderId(), order.getOrderTotalMoney(), "000000");
        awaitToast("code==1004支付密码错误");
        PayHelper.requestWalletPay(ctx, order.getOrderId(), order.getOrderTotalMoney(), "123456");
        awaitToast("code==1005余额不足");

        // Neither attempt charged the wallet, and the order still counts as the one unpaid order.
        new MPersonalInfo(view(VPersonalInfo.class)).getUserBaseInfo(ctx);
        HashMap<String, Object> info = (HashMap<String, Object>) await("setUserInfo")[1];
        assertEquals("200.00", info.get("walletMoney"));
        assertEquals("1", info.get("payNotCount"));
    }

    @Test
    public void offlineRequestsAnswerMinusTwo() throws Exception {
        // With no active network, the models answer -2 without sending a request.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new MLogin(view(VLogin.class)).loginByPsd(ctx, DEMO, "123456");
        assertEquals(-2, calls.get("loginByPsd")[0]);
        new MType(view(VTpye.class)).getTypeTitleData(ctx);
        assertEquals(-2, calls.get("setTypeTitle")[0]);
        // The type callback also hands back an empty list when offline.
        assertTrue(((List<?>) calls.get("setTypeTitle")[1]).isEmpty());
        new MOrderManagerList().getOrderListUrl(ctx, DEMO, "", "", view(MOrderManagerList.OrderControllerI.class));
        assertEquals(-2, calls.get("orderRequestFail")[0]);
    }
}
