package com.garmenex.project.config;

import com.garmenex.project.bean.AllGoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide keys and shared state: preference keys, broadcast actions, intent extras, request and
 * result codes, and the few values screens hand to each other through statics.
 */
public class Constant {

    //图片地址前缀，服务器返回的相对路径拼在后面
    public static final String ALL_IMG_PREFIX = Urlconfig.ROOT + "img/";
    public static final String WX_APP_ID = "wx5f3a9c2e7b1d4e68";
    public static final String ALL_TAG = "garmenex";

    //SharedPreferences
    public static final String USER_ACCOUNT = "user_account";
    /**
     * These keys name values in SharedPreferences, so changing a key's text leaves anything saved
     * under the old text unreachable.
     */
    public static final String USER_ID = "user_id";
    public static final String NOW_IS_LOGGING = "now_is_logging";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String USER_IMG = "user_img";
    public static final String USER_HISTORY_SEARCH_GOODS_RECOND = "user_history_search_goods_recond";

    //广播
    public static final String CHANGE_USER_SHOPPING_CAR_GOOD_NUM = "com.garmenex.project.CHANGE_USER_SHOPPING_CAR_GOOD_NUM";
    /**
     * Each action is the full package-prefixed string, and a receiver matches it only if its
     * filter uses identical text, so a rename has to change both sides together.
     */
    public static final String CHANGE_TO_TYPE_FRAGMENT = "com.garmenex.project.CHANGE_TO_TYPE_FRAGMENT";
    public static final String NOTIFY_SHOPPING_CAR_RV_DATA = "com.garmenex.project.NOTIFY_SHOPPING_CAR_RV_DATA";
    public static final String NOTICE_LOGIN_ALREADY = "com.garmenex.project.NOTICE_LOGIN_ALREADY";
    public static final String ORDER_PAY_SUCCESS = "com.garmenex.project.ORDER_PAY_SUCCESS";
    public static final String WX_LOGIN_SUCCESS = "com.garmenex.project.WX_LOGIN_SUCCESS";

    //Intent 参数
    public static final String ADDRESS_ADD_OR_EDIT = "address_add_or_edit";
    /**
     * An extra key is only a name, so the side that puts the extra and the side that reads it must
     * agree on the value type as well as the key.
     */
    public static final String ADDRESS_ID = "address_id";
    public static final String ADDRESS_NAME = "address_name";
    public static final String ADDRESS_PHONE = "address_phone";
    public static final String ADDRESS_PROVINCE = "address_province";
    public static final String ADDRESS_CITY = "address_city";
    public static final String ADDRESS_AREA = "address_area";
    public static final String ADDRESS_DEC = "address_dec";
    public static final String ADDRESS_FLOOR = "address_floor";
    public static final String ADDRESS_LABEL = "address_label";
    public static final String ADDRESS_SEX = "address_sex";
    public static final String IF_IS_SELECT_ADDRESS = "if_is_select_address";
    public static final String BACK_MONEY_TYPE = "back_money_type";
    public static final String ORDER_SALE_AFTER_BEAN = "order_sale_after_bean";
    public static final String COMMIT_ORDER_GOODS_LIST = "commit_order_goods_list";
    public static final String COMMIT_ORDER_BACK_RESPONSE = "commit_order_back_response";
    public static final String CONTROL_SHOW_FRAGMENT_POS = "control_show_fragment_pos";
    public static final String TYPE_LIST_SHOW_DEFAULT_POS = "type_list_show_default_pos";
    public static final String COUPONS_ID = "coupons_id";
    public static final String ORDER_REAL_PAY_MONEY = "order_real_pay_money";
    public static final String ORDER_FREIGHT_MONEY = "order_freight_money";
    public static final String ORDER_MJ_MONEY = "order_mj_money";
    public static final String ORDER_COUPON_ID = "order_coupon_id";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_CODE = "order_code";
    public static final String ORDER_FH_TIME = "order_fh_time";
    public static final String EXPRESS_COMPANY_NAME = "express_company_name";
    public static final String EXPRESS_NO = "express_no";
    public static final String ORDER_MANAGER_SHOW_POS = "order_manager_show_pos";
    public static final String GOODS_NAME = "goods_name";
    public static final String NOTICE_TITLE = "notice_title";
    public static final String NOTICE_TIME = "notice_time";
    public static final String NOTICE_CONTENT = "notice_content";
    public static final String USER_HEAD_IMG = "user_head_img";
    public static final String USER_NAME = "user_name";
    public static final String USER_SEX = "user_sex";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String IF_AREADLY_BIND_PHONE = "if_areadly_bind_phone";
    public static final String WX_LOGIN_SUCCESS_OPEN_ID = "wx_login_success_open_id";

    //请求码、结果码（CanUseCouponActivity 用 5 表示不使用优惠券，MainActivity 自用 1）
    public static final int GET_USER_LOACTION_PERMISSIONS = 101;
    /**
     * The codes here run from 101 to 106. They must stay distinct from each other and from the 1
     * and 5 noted above, or a result handler cannot tell which request came back.
     */
    public static final int GET_USER_WRITE_EXTERNAL_STORAGE = 102;
    public static final int SELECT_ADDRESS_REQUEST_CODE = 103;
    public static final int SELECT_ADDRESS_RESULT_CODE = 104;
    public static final int SELECT_USER_COUPON_REQUEST_CODE = 105;
    public static final int SELECT_USER_COUPON_RESULT_CODE = 106;

    //当前定位地址与城市
    public static String USER_NOW_LOCATION = "";
    /**
     * Both start as "", and readers see an empty string until something assigns a value.
     */
    public static String USER_NOW_CITY = "";
    //购物车图标在窗口中的位置，加购动画的终点
    public static int[] mShoppingCarEndLocation = new int[2];
    //购物车商品总数
    public static int mShoppingCarGoodNum = 0;
    //正在支付的订单商品与订单id
    public static List<AllGoodsInfoBean> ORDER_LIST_PAY_ING = new ArrayList<>();
    /**
     * This field pairs with ORDER_LIST_PAY_ING just above. Both are public statics without
     * locking, so a second payment that starts before the first finishes overwrites the first
     * one's values.
     */
    public static String ORDER_ID_PAY_ING = "";
    //微信支付用途：1 订单支付，2 钱包充值
    public static int NOW_WX_PAY_USED = 0;
}
