/*
 * Checks each presenter's parse method on fixed JSON bodies and on an HTML error page that is not
 * JSON. The parse methods return a map, a boolean or an int: result 1 or true for code "0000", 0
 * or false for any other code, and 2 for a body that is not JSON, while password login reports -1
 * for a refused login. Failure messages are shown as toasts and read back from ShadowToast right
 * after each call. Some results depend on more than the code, such as the msg or data field, as
 * the take-coupons and pay-password cases show.
 */
package com.garmenex.project.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmenex.project.bean.BearRvBean;
import com.garmenex.project.bean.ConsumptionDecBean;
import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.bean.CouponsRvBean;
import com.garmenex.project.config.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/**
 * The presenters' parse rules: code "0000" succeeds, any other code fails, a body that is not
 * JSON is a parse error.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterParseTest {
    /**
     * An HTML error page, which every parse method must treat as a parse error.
     */
    private static final String BAD = "<html>502 Bad Gateway</html>";

    /** JSON written with single quotes for readability. */
    private static String json(String s) {
        // Swaps every single quote for a double quote, so the values written here cannot contain
        // an apostrophe.
        return s.replace('\'', '"');
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bearList() {
        PBeanList p = new PBeanList();
        // Type "b" marks the row as used, type "a" as not used; orderId "0" gives an empty order
        // number, while 12 is wrapped as "(订单号：12）".
        HashMap ok = p.parseBearListData(json("{'code':'0000','data':["
                + "{'description':'下单','orderId':'0','createTime':'t1','type':'b','amount':'300'},"
                + "{'description':'签到','orderId':'12','createTime':'t2','type':'a','amount':'5'}]}"));
        assertEquals(1, ok.get("resultCode"));
        List<BearRvBean> list = (List<BearRvBean>) ok.get("mLists");
        assertEquals(2, list.size());
        assertTrue(list.get(0).isUse());
        assertEquals("", list.get(0).getOrederNum());
        assertFalse(list.get(1).isUse());
        assertEquals("(订单号：12）", list.get(1).getOrederNum());
        assertEquals(0, p.parseBearListData(json("{'code':'1001'}")).get("resultCode"));
        assertEquals(2, p.parseBearListData(BAD).get("resultCode"));
    }

    @Test
    public void changeBear() {
        PChangeBear p = new PChangeBear();
        // The server's msg is toasted on success and failure alike; a body that is not JSON toasts
        // a message starting with "兑换失败".
        assertTrue(p.parseChangeBearData(json("{'code':'0000','msg':'兑换成功'}")));
        assertEquals("兑换成功", toast());
        assertFalse(p.parseChangeBearData(json("{'code':'1001','msg':'熊豆不足'}")));
        assertEquals("熊豆不足", toast());
        assertFalse(p.parseChangeBearData(BAD));
        assertTrue(toast().startsWith("兑换失败"));
    }

    @Test
    public void consumptionDec() {
        PConsumptionDec p = new PConsumptionDec();
        // rechargeType is null here; consumeType becomes the refund marker of the bean.
        HashMap ok = p.parseConsumptionDecData(json("{'code':'0000','data':[{'productName':'苹果',"
                + "'createdate':'2020-01-01 10:00:00','quantity':'2','rechargeType':null,'consumeType':'-1','money':'9.90'}]}"));
        assertEquals(1, ok.get("resultCode"));
        ConsumptionDecBean bean = ((List<ConsumptionDecBean>) ok.get("mLists")).get(0);
        assertEquals("苹果", bean.getTitle());
        assertEquals("2", bean.getOrderNum());
        assertEquals("-1", bean.getIsTuiKuan());
        assertEquals("9.90", bean.getMoneyNum());
        assertEquals(0, p.parseConsumptionDecData(json("{'code':'1001','msg':'x'}")).get("resultCode"));
        // A failure toast is "code==" plus the code, followed directly by the msg with no
        // separator.
        assertEquals("code==1001x", toast());
        assertEquals(2, p.parseConsumptionDecData(BAD).get("resultCode"));
    }

    @Test
    public void couponList() {
        PCoupon p = new PCoupon();
        // discount fills the top-left text, and expire the bottom-left text.
        HashMap ok = p.parseCouponListData(json("{'code':'0000','data':[{'id':'7','title':'满减券',"
                + "'discount':'10','expire':'99','type':'','startDate':'2020-01-01'}]}"));
        assertEquals(1, ok.get("resultCode"));
        CouponListRvBean bean = ((List<CouponListRvBean>) ok.get("mLists")).get(0);
        assertEquals("7", bean.getCouponId());
        assertEquals("满减券", bean.getCouponTitle());
        assertEquals("10", bean.getCouponLeftTop());
        assertEquals("99", bean.getCouponLestBottom());
        assertEquals("2020-01-01", bean.getCouponStartTime());
        assertEquals(0, p.parseCouponListData(json("{'code':'1001'}")).get("resultCode"));
        assertEquals("请求失败，code==1001", toast());
        assertEquals(2, p.parseCouponListData(BAD).get("resultCode"));
    }

    @Test
    public void takeCoupons() {
        PCoupons p = new PCoupons();
        // diYong, zheKou and manJian become types 3, 2 and 1; isGet "n" gives isTakeAreadly true
        // and "y" gives false; the money text and "满50可用" are built from discount and expire, and
        // the picture gets Constant.ALL_IMG_PREFIX.
        HashMap ok = p.parseCouponsListData(json("{'code':'0000','data':{"
                + "'diYong':[{'id':'1','isGet':'n','discount':'10','product':{'name':'苹果','picture':'a.png'}}],"
                + "'zheKou':[{'id':'2','isGet':'y','discount':'8','expire':'50'}],"
                + "'manJian':[{'id':'3','isGet':'y','discount':'5','expire':'100'}]}}"));
        assertEquals(1, ok.get("resultCode"));
        CouponsRvBean dy = ((List<CouponsRvBean>) ok.get("mDyDatas")).get(0);
        assertEquals(3, dy.getCouponsType());
        assertEquals("苹果", dy.getGoodsName());
        assertEquals("10元优惠券", dy.getCouponsMoneyNum());
        assertEquals(Constant.ALL_IMG_PREFIX + "a.png", dy.getGoodsImg());
        assertTrue(dy.isTakeAreadly());
        CouponsRvBean zk = ((List<CouponsRvBean>) ok.get("mZkDatas")).get(0);
        assertEquals(2, zk.getCouponsType());
        assertEquals("满50可用", zk.getFullMoney());
        assertEquals("8", zk.getFullCutMoney());
        assertFalse(zk.isTakeAreadly());
        assertEquals(1, ((List<CouponsRvBean>) ok.get("mMjDatas")).get(0).getCouponsType());
        assertEquals(0, p.parseCouponsListData(json("{'code':'1001'}")).get("resultCode"));
        assertEquals(2, p.parseCouponsListData(BAD).get("resultCode"));

        // Taking a coupon counts only when the code is "0000" and data is "isGet"; "0000" with an
        // empty data field is false.
        assertTrue(p.parseTakeCouponsData(json("{'code':'0000','msg':'领取成功','data':'isGet'}")));
        assertEquals("领取成功", toast());
        assertFalse(p.parseTakeCouponsData(json("{'code':'0000','msg':'已领取','data':''}")));
        assertFalse(p.parseTakeCouponsData(json("{'code':'1001','msg':'已领完'}")));
        assertEquals("已领完", toast());
        assertFalse(p.parseTakeCouponsData(BAD));
    }

    @Test
    public void getAndCheckCode() {
        PGetCode p = new PGetCode();
        assertTrue(p.parseGetCodeData(json("{'code':'0000'}")));
        assertFalse(p.parseGetCodeData(json("{'code':'1001'}")));
        assertFalse(p.parseGetCodeData(BAD));

        // On success the data object itself is returned under dataObj.
        HashMap ok = p.parseCheckCodeData(json("{'code':'0000','data':{'id':'u1','account':'13800000000'}}"));
        assertEquals(1, ok.get("resultCode"));
        assertEquals("u1", ((JSONObject) ok.get("dataObj")).optString("id"));
        assertEquals(0, p.parseCheckCodeData(json("{'code':'1001','msg':'验证码错误'}")).get("resultCode"));
        assertEquals("验证码错误", toast());
        assertEquals(2, p.parseCheckCodeData(BAD).get("resultCode"));
    }

    @Test
    public void loginByPsd() {
        PLogin p = new PLogin();
        HashMap ok = p.parseLoginByPsd(json("{'code':'0000','data':{'id':'u1','account':'13800000000'}}"));
        assertEquals(1, ok.get("loginResult"));
        assertEquals("13800000000", ((JSONObject) ok.get("object")).optString("account"));
        // A refused login returns -1 with an empty object even though the body carries data, and
        // toasts the msg.
        HashMap rejected = p.parseLoginByPsd(json("{'code':'1001','msg':'密码错误','data':{'id':'u1'}}"));
        assertEquals(-1, rejected.get("loginResult"));
        assertEquals(0, ((JSONObject) rejected.get("object")).length());
        assertEquals("密码错误", toast());
        assertEquals(2, p.parseLoginByPsd(BAD).get("loginResult"));
    }

    @Test
    public void modifyLoginPsd() {
        PModifyPsdUseOldPsd p = new PModifyPsdUseOldPsd();
        // This parse returns an int; its failure toast is the msg followed by ",code==" and the
        // code.
        assertEquals(1, p.parseModifyUserPsdData(json("{'code':'0000'}")));
        assertEquals(0, p.parseModifyUserPsdData(json("{'code':'1001','msg':'旧密码错误'}")));
        assertEquals("旧密码错误,code==1001", toast());
        assertEquals(2, p.parseModifyUserPsdData(BAD));
    }

    @Test
    public void payPsd() {
        PPayPsd p = new PPayPsd();
        // Even with code "0000", the msg decides: "用户未设置支付密码" (no pay password set) gives false,
        // any other msg true.
        assertFalse(p.parseIfHavePayPsdData(json("{'code':'0000','msg':'用户未设置支付密码'}")));
        assertTrue(p.parseIfHavePayPsdData(json("{'code':'0000','msg':'已设置'}")));
        assertFalse(p.parseIfHavePayPsdData(json("{'code':'1001','msg':'账号不存在'}")));
        assertEquals("账号不存在", toast());
        assertFalse(p.parseIfHavePayPsdData(BAD));

        // Setting succeeds only when the code is "0000" and the msg is "密码设置成功"; either one alone
        // gives false.
        assertTrue(p.parseSetPayPsdData(json("{'code':'0000','msg':'密码设置成功'}")));
        assertFalse(p.parseSetPayPsdData(json("{'code':'0000','msg':'验证码错误'}")));
        assertFalse(p.parseSetPayPsdData(json("{'code':'1001','msg':'密码设置成功'}")));
        assertFalse(p.parseSetPayPsdData(BAD));
    }
}
