package com.garmenex.project.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 接口地址. Every URL is built on ROOT, read once when this class loads from the system property
 * "shop.server" (default http://127.0.0.1:8866/, where the shop server stand-in in stubs/shopserver
 * listens). Set the property before Urlconfig is first used (tests start the stand-in on a free port and
 * set it first). ROOT ends with "/". Query values are URL-encoded.
 */
public class Urlconfig {

    public static final String ROOT = System.getProperty("shop.server", "http://127.0.0.1:8866/");

    private static String url(String path, String... keyValues) {
        StringBuilder sb = new StringBuilder(ROOT).append(path);
        for (int i = 0; i < keyValues.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(keyValues[i]).append('=').append(encode(keyValues[i + 1]));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------- 用户 ----------------

    /** POST form: account, password */
    public static String getPsdLoginUrl() {
        return url("user/login");
    }

    public static String getCheckCodeUrl(String phone) {
        return url("user/sendCode", "phone", phone);
    }

    /**
     * MGetCode hands on (phone, SMS code, login type "1" code login / "3" WeChat bind, WeChat openId, "").
     */
    public static String judgeCodeIfRight(String account, String code, String loginType, String openid, String unused) {
        return url("user/codeLogin", "account", account, "code", code, "loginType", loginType, "openid", openid);
    }

    public static String getIfBindPhone(String openid, String nickname, String headimgurl) {
        return url("user/wxLogin", "openid", openid, "nickname", nickname, "headimgurl", headimgurl);
    }

    /** 找回登录密码：用短信验证码重设. POST form: account, code, newPsd */
    public static String findLoginPsd() {
        return url("user/findPsd");
    }

    /** 提交邀请码 */
    public static String bindInvitationCode(String account, String code) {
        return url("user/bindInvitationCode", "account", account, "code", code);
    }

    public static String getUserInfoUrl(String account) {
        return url("user/info", "account", account);
    }

    /** POST form: account, head, sex, nickname, birthday */
    public static String modifyUserInfoUrl() {
        return url("user/modify");
    }

    /** POST form: account, oldPsd, newPsd */
    public static String modifyUserPsdUseOldPsd() {
        return url("user/modifyPsd");
    }

    /** POST form: account */
    public static String getUseIfSetPayPsd() {
        return url("user/hasPayPsd");
    }

    /** POST form: account */
    public static String getUserIfSetPayPsd() {
        return url("user/hasPayPsd");
    }

    /** POST form: account, payPsd (the new pay password), code (the SMS code) */
    public static String setOrRequirePayPsd() {
        return url("user/setPayPsd");
    }

    public static String getIfYwy(String account) {
        return url("user/ywy", "account", account);
    }

    /** POST, no params */
    public static String versitionUpdata() {
        return url("app/version");
    }

    public static String getApkDownloadUrl() {
        return url("app/download");
    }

    /** H5 pages */
    public static String getUserAgreementUrl() {
        return url("h5/agreement");
    }

    public static String getChangeBearRuleUrl() {
        return url("h5/beanRule");
    }

    public static String getGoodsShareUrl(String goodsId) {
        return url("h5/goods", "id", goodsId);
    }

    // ---------------- 商品 ----------------

    public static String getFirstPageData() {
        return url("home");
    }

    public static String getGoodsInfoUrl(String goodsId) {
        return url("goods/detail", "id", goodsId);
    }

    public static String getTypeTitleData() {
        return url("category/list");
    }

    public static String getTypeInsideContent(String typeId) {
        return url("category/goods", "typeId", typeId);
    }

    public static String getHotSearchList() {
        return url("search/hot");
    }

    public static String getSearchGoodsList(String keyword, String page) {
        return url("search/goods", "keyword", keyword, "page", page);
    }

    public static String getRecommendGoods() {
        return url("goods/recommend");
    }

    // ---------------- 订单 ----------------

    public static String getUserTotalOrderNum(String account) {
        return url("order/count", "account", account);
    }

    /** goodsJson: [{"id","stock","specId"}]; prices the lines, changes nothing */
    public static String getCommitOrderUrl(String goodsJson, String account) {
        return url("order/preview", "goods", goodsJson, "account", account);
    }

    /** status/paystatus "" = any */
    public static String getOrderListUrl(String account, String status, String paystatus) {
        return url("order/list", "account", account, "status", status, "paystatus", paystatus);
    }

    public static String searchOrder(String account, String orderCode, String orderName) {
        return url("order/search", "account", account, "orderCode", orderCode, "orderName", orderName);
    }

    public static String getSaleAfterList(String account) {
        return url("order/saleAfterList", "account", account);
    }

    public static String getOrderDecUrl(String orderId) {
        return url("order/detail", "orderId", orderId);
    }

    public static String cancleOrder(String orderId) {
        return url("order/cancel", "orderId", orderId);
    }

    public static String getOrderOk(String orderId) {
        return url("order/receive", "orderId", orderId);
    }

    public static String deleteOrder(String orderId) {
        return url("order/delete", "orderId", orderId);
    }

    /** use "1" uses beans, "0" drops them */
    public static String useXd(String account, String use, String goodsJson, String freight, String goodsMoney, String couponId) {
        return url("order/useBeans", "account", account, "use", use, "goods", goodsJson, "freight", freight,
                "goodsMoney", goodsMoney, "couponId", couponId);
    }

    public static String generateOrder(String account, String beans, String payWay, String goodsJson, String addressId, String shipType,
                                       String freight, String goodsMoney, String realPay, String couponId) {
        return url("order/create", "account", account, "beans", beans, "payWay", payWay, "goods", goodsJson, "addressId", addressId,
                "shipType", shipType, "freight", freight, "goodsMoney", goodsMoney, "realPay", realPay, "couponId", couponId);
    }

    // ---------------- 支付 / 钱包 ----------------

    /** POST form: actualPay, account, payPsd, orderId */
    public static String walletPay() {
        return url("pay/wallet");
    }

    public static String wxPay(String actualPay, String orderId) {
        return url("pay/wx", "actualPay", actualPay, "orderId", orderId);
    }

    public static String aliPay(String actualPay, String orderId) {
        return url("pay/ali", "actualPay", actualPay, "orderId", orderId);
    }

    public static String getWalletUrl() {
        return url("wallet/options");
    }

    public static String getWxRechargeUrl(String money, String account) {
        return url("wallet/wxRecharge", "money", money, "account", account);
    }

    public static String getAliPayRechargeUrl(String money, String account) {
        return url("wallet/aliRecharge", "money", money, "account", account);
    }

    public static String getConsumptionDecLisrUrl(String account) {
        return url("wallet/ledger", "account", account);
    }

    // ---------------- 优惠券 / 熊豆 ----------------

    /** MCoupon hands on (state "0" unused / "1" used / "2" expired, account). */
    public static String getCouponList(String state, String account) {
        return url("coupon/mine", "state", state, "account", account);
    }

    public static String getCouponsList(String account) {
        return url("coupon/center", "account", account);
    }

    /** MCoupons hands on (coupon id, account). */
    public static String takeCoupons(String couponId, String account) {
        return url("coupon/take", "couponId", couponId, "account", account);
    }

    /** CanUseCouponActivity hands on (coupon id, goods total, freight). */
    public static String selectCoupon(String couponId, String goodsMoney, String freight) {
        return url("coupon/select", "couponId", couponId, "goodsMoney", goodsMoney, "freight", freight);
    }

    public static String getBearList(String account) {
        return url("beans/list", "account", account);
    }

    /** bearNum: the number of beans to exchange for the same number of points (积分) */
    public static String changeXiongDou(String bearNum, String account) {
        return url("beans/change", "beans", bearNum, "account", account);
    }

    // ---------------- 地址 ----------------

    public static String getUserAddreseLisrUrl(String account) {
        return url("address/list", "account", account);
    }

    /**
     * Adds an address, or edits the one whose id is addressId ("" or "0" adds). addressDetail = detail address,
     * label = "1".."5".
     */
    public static String addUserAddress(String account, String name, String mobile, String province, String city, String area,
                                        String addressDetail, String floor, String label, String addressId, String sex) {
        return url("address/save", "account", account, "name", name, "mobile", mobile, "province", province, "city", city,
                "area", area, "address", addressDetail, "floor", floor, "label", label, "id", addressId, "sex", sex);
    }

    public static String deleteAddress(String id) {
        return url("address/delete", "id", id);
    }

    // ---------------- 售后 / 物流 / 其他 ----------------

    /** POST form: images, orderId, cause, tos, problem, username */
    public static String applySaleAfter() {
        return url("aftersale/apply");
    }

    public static String saleAfterRecond(String account) {
        return url("aftersale/list", "account", account);
    }

    /** MRetureGoodsLogistice hands on (express company name, express number, order item id). */
    public static String logisticsInfo(String expressCompanyName, String expressNo, String orderItemId) {
        return url("logistics", "itemId", orderItemId, "company", expressCompanyName, "expressNo", expressNo);
    }

    public static String getNoticeList() {
        return url("notice/list");
    }

    public static String getCityList() {
        return url("city/list");
    }
}
