/*
 * Runs the order-confirmation screen. It takes the chosen goods list and a server JSON response
 * from the launching Intent, parses the wallet balance, default address, totals and coupons, and
 * shows them. The user can switch between pickup and delivery, pick an address or coupon in child
 * activities, and turn 熊豆 use on or off through MPayOrder.useXd. Those callbacks and
 * onActivityResult all rewrite the shared money, coupon-id, address-id and 熊豆-count fields, which
 * getOrderId finally sends to generateOrder after the pay dialog returns a pay method. A broadcast
 * receiver registered in onCreate closes the screen once payment succeeds.
 */
package com.garmenex.project.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.adapter.OkOrderGoodListRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.OrderOperationHelper;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.model.MShoppingCar;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.MPayOrder;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;
import com.garmenex.project.view.VShoppingCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 确认订单的界面
 */
public class OkOrderActivity extends BaseActivity implements VPersonalInfo, VShoppingCar {

    @BindView(R.id.tv_get_goods_by_me)
    TextView tvGetGoodsByMe;
    @BindView(R.id.tv_get_goods_by_send)
    TextView tvGetGoodsBySend;
    @BindView(R.id.rl_send_by_me)
    RelativeLayout rlSendByMe;
    @BindView(R.id.rl_send_by_send_no_address)
    RelativeLayout rlSendBySendNoAddress;
    @BindView(R.id.rl_send_by_send_have_address)
    RelativeLayout rlSendBySendHaveAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_buy_goods)
    RecyclerView rvBuyGoods;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_yf)
    TextView tvGoodsYf;
    @BindView(R.id.tv_mj_money)
    TextView tvMjMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_use_xd)
    ImageView ivUseXd;
    @BindView(R.id.tv_show_coupon)
    TextView tvShowCoupon;
    @BindView(R.id.tv_xd_num)
    TextView tvXdNum;

    /**
     * Built once in setBuyGoodsRvAdapter around the list that onCreate takes from the Intent.
     */
    private OkOrderGoodListRvAdapter okOrderGoodListRvAdapter;
    private List<AllGoodsInfoBean> buyGoodsLists = new ArrayList<>();
    private MPersonalInfo mPersonalInfo;//获取用户信息
    private String total;
    /**
     * Raw JSON string passed in by the previous screen; paesrBackResponse parses it once, during
     * onCreate.
     */
    private String backResponse;//返回的值
    private JSONObject defaultAddress;
    private PayCompleteBroadCast payCompleteBroadCast;
    private MShoppingCar mShoppingCar;

    /**
     * Both "0" and "" mean no usable address; paesrBackResponse and the tv_go_buy check treat them
     * the same.
     */
    private String mAddressId = "0";//收货地址id默认是0
    /**
     * "0" means no coupon. It is reset to "0" when 熊豆 are applied and when the coupon screen
     * returns result code 5.
     */
    private String mCouponId = "0";//用户支付时使用的优惠券id

    private String mGoodsMoney = "";//商品总金额
    private String mGoodsFreight = "";//运费
    private String mGoodsMjMoney = "";//减免金额
    private String mGoodsStartRealPayMoney = "";//支付时实际支付金额
    /**
     * Shown in tvTotalMoney, passed to the pay dialog and sent to generateOrder. It is overwritten
     * by the initial parse, both useXd callbacks, a coupon result and commintOrder, so the latest
     * of these wins.
     */
    private String mGoodsLastRealPayMoney = "";//支付时实际支付金额（含熊豆、优惠券减免）

    /**
     * Static, so it is shared by every instance of this screen. Only its length is read, to choose
     * the coupon hint text.
     */
    public static JSONArray coupons;//优惠券列表
    private MPayOrder mPayOrder;//生成订单和支付

    private String mUserWalletMoney = "";//用户钱包余额
    /**
     * Stays 0 until setUserInfo delivers the "xiongDou" count, so the 300 check refuses 熊豆 use
     * before that callback arrives.
     */
    private int mXdTotalNum = 0;//熊豆总数目
    /**
     * Count sent to generateOrder. The "use" callback sets it from coin, and cancelling 熊豆 or
     * choosing a coupon zeroes it, so a coupon and 熊豆 are never sent together.
     */
    private int mThisOrderCanUseXdNum = 0;//本订单可使用的熊豆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ok_order);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        mPersonalInfo = new MPersonalInfo(this);
        // Asynchronous request; its result comes back through setUserInfo, which fills mXdTotalNum
        // and tvXdNum.
        mPersonalInfo.getUserBaseInfo(this);
        payCompleteBroadCast = new PayCompleteBroadCast();
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(payCompleteBroadCast, new IntentFilter(Constant.ORDER_PAY_SUCCESS));

        Intent intent = getIntent();
        // The field initializer has just made the list empty, so this clear does nothing. The list
        // is then replaced, not refilled.
        if (buyGoodsLists.size() != 0) {
            buyGoodsLists.clear();
        }
        buyGoodsLists = (List<AllGoodsInfoBean>) intent.getSerializableExtra(Constant.COMMIT_ORDER_GOODS_LIST);
        backResponse = intent.getStringExtra(Constant.COMMIT_ORDER_BACK_RESPONSE);

        // The adapter is attached before parsing, so the goods list still shows if
        // paesrBackResponse fails part way.
        setBuyGoodsRvAdapter();

        // Delivery is preselected.
        tvGetGoodsBySend.setSelected(true);

        //解析返回的返回值
        paesrBackResponse();
        mPayOrder = new MPayOrder();
    }

    /**
     * 解析返回了的返回值
     */
    private void paesrBackResponse() {
        // A failure anywhere in the parse (no "data", no defaultAddress, a non-numeric ActualPay,
        // no coupons array) is caught and printed. Any fields assigned before that point keep
        // their new values, and the rest keep their defaults.
        try {
            JSONObject response = new JSONObject(backResponse);
            JSONObject data = response.optJSONObject("data");
            mUserWalletMoney = data.optString("wallet");
            defaultAddress = data.optJSONObject("defaultAddress");
            mAddressId = CommonUtil.judgeStringIfNull(defaultAddress.optString("id"), "");
            // The address id alone decides which panel is shown; a real id shows name, mobile, and
            // pcadetail joined to address.
            if (!mAddressId.equals("0") && !mAddressId.equals("")) {
                rlSendBySendHaveAddress.setVisibility(View.VISIBLE);
                rlSendByMe.setVisibility(View.GONE);
                rlSendBySendNoAddress.setVisibility(View.GONE);
                //有收货地址
                setAddress(true, defaultAddress.optString("name"),
                        defaultAddress.optString("mobile"), defaultAddress.optString("pcadetail") + defaultAddress.optString("address"));
            } else {
                //无收货地址
                setAddress(false, "", "", "");
            }
            mGoodsMoney = data.optString("total");
            mGoodsFreight = data.optString("freight");
            mGoodsMjMoney = data.optString("exchangeMoney");
            // ActualPay is parsed as a double and reformatted by CommonUtil.doubleToString. A
            // missing value gives "", which Double.parseDouble rejects, so the coupon step below
            // is skipped.
            mGoodsLastRealPayMoney = CommonUtil.doubleToString(Double.parseDouble(data.optString("ActualPay")));

            coupons = data.optJSONArray("coupons");
            // This only checks whether coupons exist and applies none. The empty message selects
            // the generic "有有效优惠券" text.
            if (coupons.length() > 0) {
                //有可以优惠券的金额
                setOrderMoney(true, "");
            } else {
                setOrderMoney(false, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置订单金额有关的数据
     *
     * @param ifCouponAvableBal 是否有可用的优惠券
     * @param message           优惠券金额
     */
    private void setOrderMoney(boolean ifCouponAvableBal, String message) {
        // Chooses the coupon icon and hint, then always refreshes all four money labels from the
        // current fields. For example, message "5.00" shows "优惠券减免5.00元", while "" shows the
        // generic text.
        Drawable couponState = null;
        if (ifCouponAvableBal) {
            couponState = getResources().getDrawable(R.mipmap.icon_coupon_have);
            if (message.equals("")) {
                tvShowCoupon.setText("账户中有有效优惠券");
            } else {
                tvShowCoupon.setText("优惠券减免" + message+"元");
            }
        } else {
            couponState = getResources().getDrawable(R.mipmap.icon_coupon);
            tvShowCoupon.setText("账户中暂无有效优惠券");
        }
        tvShowCoupon.setCompoundDrawablesWithIntrinsicBounds(couponState, null, null, null);
        // setCompoundDrawablePadding takes pixels, so this gap is not scaled for screen density.
        tvShowCoupon.setCompoundDrawablePadding(10);//文字与图片之间的间距

        tvGoodsMoney.setText("￥" + mGoodsMoney);
        tvGoodsYf.setText("￥" + mGoodsFreight);
        tvMjMoney.setText("￥" + CommonUtil.judgeStringIfNull(mGoodsMjMoney, "00.00"));
        tvTotalMoney.setText("￥" + CommonUtil.judgeStringIfNull(mGoodsLastRealPayMoney, ""));


    }

    /**
     * 设置地址
     *
     * @param ifHaveAddress 是否有地址
     * @param name
     * @param phone
     * @param detailAdress
     */
    private void setAddress(boolean ifHaveAddress, String name, String phone, String detailAdress) {
        // The pickup panel is hidden in both branches. Name and phone share one label, separated
        // by two spaces.
        if (ifHaveAddress) {
            rlSendBySendHaveAddress.setVisibility(View.VISIBLE);
            rlSendByMe.setVisibility(View.GONE);
            rlSendBySendNoAddress.setVisibility(View.GONE);
            tvAddressName.setText(name + "  " + phone);
            tvAddress.setText(detailAdress);
        } else {
            rlSendBySendHaveAddress.setVisibility(View.GONE);
            rlSendByMe.setVisibility(View.GONE);
            rlSendBySendNoAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置购物车的Adapter
     */
    private void setBuyGoodsRvAdapter() {
        // Turns off the RecyclerView's own vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(OkOrderActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBuyGoods.setLayoutManager(layoutManager);
        okOrderGoodListRvAdapter = new OkOrderGoodListRvAdapter(R.layout.rv_item_ok_order_buy_goods_list, buyGoodsLists, false);
        rvBuyGoods.setAdapter(okOrderGoodListRvAdapter);
    }


    @OnClick({R.id.tv_get_goods_by_me, R.id.tv_get_goods_by_send, R.id.rl_send_by_send_no_address,
            R.id.rl_send_by_send_have_address, R.id.rl_select_xd, R.id.tv_go_buy, R.id.tv_show_coupon})
    public void onViewClicked(View view) {
        // The pickup and delivery cases only swap the selected state of the two labels. Panels,
        // fields and the order request are not changed here.
        switch (view.getId()) {
            case R.id.tv_get_goods_by_me:
                //自取方式取货
                tvGetGoodsBySend.setSelected(false);
                tvGetGoodsByMe.setSelected(true);
                break;
            case R.id.tv_get_goods_by_send:
                //配送方式取货
                tvGetGoodsBySend.setSelected(true);
                tvGetGoodsByMe.setSelected(false);
                break;
            case R.id.rl_send_by_send_no_address:
                //选择收货地址
                selectAddress();
                break;
            case R.id.rl_send_by_send_have_address:
                //选择收货地址
                selectAddress();
                break;

            case R.id.rl_select_xd:
                //使用或放弃使用用户的熊豆
                //首先判断熊豆个数是否够使用
                if (mXdTotalNum < 300) {
                    ToastUtils.show("熊豆不足300，不可使用");
                } else {
                    //判断商品总金额是否小于6
                    if (Double.valueOf(mGoodsMoney) < 6) {
                        ToastUtils.show("此订单商品金额不足6元，不可使用熊豆");
                    } else {
                        // The selected state of ivUseXd records whether 熊豆 are applied. When
                        // selected, the click sends "0" to remove them; otherwise it sends "1" to
                        // apply them.
                        if (ivUseXd.isSelected()) {
                            //放弃使用
                            mPayOrder.useXd(this, "0", getGoodsListInfo(), mGoodsFreight, mGoodsMoney, "0", new MPayOrder.RequestDataI() {
                                @Override
                                public void requestResult(int code, String originalTotal, String actualPay, String coin) {
                                    try {
                                        mThisOrderCanUseXdNum = (int) Double.parseDouble(coin);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Whatever coin parsed to, the count ends at 0, so
                                    // generateOrder sends no 熊豆 after a cancel.
                                    mThisOrderCanUseXdNum = 0;
                                    mGoodsLastRealPayMoney = actualPay;
                                    // The callback's originalTotal is stored and shown as the
                                    // reduction amount.
                                    mGoodsMjMoney = originalTotal;
                                    tvMjMoney.setText("￥" + CommonUtil.judgeStringIfNull(mGoodsMjMoney, "00.00"));
                                    tvTotalMoney.setText("￥" + CommonUtil.judgeStringIfNull(mGoodsLastRealPayMoney, ""));
                                    ivUseXd.setSelected(false);
                                }
                            });
                        } else {
                            //使用熊豆
                            mPayOrder.useXd(this, "1", getGoodsListInfo(), mGoodsFreight, mGoodsMoney, "0", new MPayOrder.RequestDataI() {
                                @Override
                                public void requestResult(int code, String originalTotal, String actualPay, String coin) {
                                    // coin is parsed as a double and truncated, for example
                                    // "350.0" becomes 350. Unlike the cancel branch, this parse is
                                    // not caught.
                                    mThisOrderCanUseXdNum = (int) Double.parseDouble(coin);
                                    mGoodsLastRealPayMoney = actualPay;
                                    mGoodsMjMoney = originalTotal;
                                    // Applying 熊豆 drops any chosen coupon. setOrderMoney then
                                    // shows the generic coupon hint and the new totals.
                                    mCouponId = "0";
                                    ivUseXd.setSelected(true);
                                    if (coupons.length() > 0) {
                                        //有可以优惠券的金额
                                        setOrderMoney(true, "");
                                    } else {
                                        setOrderMoney(false, "");
                                    }
                                }
                            });
                        }
                    }
                }
                break;

            case R.id.tv_go_buy:
                // Paying is blocked without an address. The dialog gets the wallet balance and the
                // current final amount, and the chosen pay method goes on to getOrderId.
                if (mAddressId.equals("0") || mAddressId.equals("")) {
                    ToastUtils.show("请选择收货地址");
                } else {
                    OrderOperationHelper.showPayDialog(this, true, mUserWalletMoney, mGoodsLastRealPayMoney, new OrderOperationHelper.OnSelectPayWay() {
                        @Override
                        public void payWayResult(int payWay) {
                            getOrderId(payWay);
                        }
                    });
                }

                break;

            case R.id.tv_show_coupon:
                // The coupon screen gets the current coupon id, goods money and freight. Its
                // answer arrives in onActivityResult under SELECT_USER_COUPON_REQUEST_CODE.
                Intent intent = new Intent(OkOrderActivity.this, CanUseCouponActivity.class);
                intent.putExtra(Constant.COUPONS_ID, mCouponId);
                intent.putExtra(Constant.ORDER_REAL_PAY_MONEY, mGoodsMoney);
                intent.putExtra(Constant.ORDER_FREIGHT_MONEY, mGoodsFreight);
                startActivityForResult(intent, Constant.SELECT_USER_COUPON_REQUEST_CODE);
                break;
        }
    }

    /**
     * 获取商品id，数量，规格等信息
     *
     * @return
     */
    private String getGoodsListInfo() {
        // Builds one JSON object per item with id, stock (quantity), specId and nowPrice, the same
        // shape getOrderId builds. An item whose put throws is left out instead of failing the
        // whole array.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < buyGoodsLists.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", buyGoodsLists.get(i).getGoodsId());
                jsonObject.put("stock", buyGoodsLists.get(i).getGoodsNum());
                jsonObject.put("specId", buyGoodsLists.get(i).getGoodsSpecificationsId());
                jsonObject.put("nowPrice", buyGoodsLists.get(i).getGoodsNowPrice());
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * 选择收货地址
     */
    private void selectAddress() {
        // The IF_IS_SELECT_ADDRESS flag is passed to the address screen, which reports back
        // through SELECT_ADDRESS_RESULT_CODE.
        Intent intent = new Intent(OkOrderActivity.this, AddressManagerActivity.class);
        intent.putExtra(Constant.IF_IS_SELECT_ADDRESS, true);
        startActivityForResult(intent, Constant.SELECT_ADDRESS_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match. The chosen address id replaces
        // mAddressId, which unlocks tv_go_buy.
        if (requestCode == Constant.SELECT_ADDRESS_REQUEST_CODE && resultCode == Constant.SELECT_ADDRESS_RESULT_CODE) {
            mAddressId = data.getStringExtra(Constant.ADDRESS_ID);
            String addressName = data.getStringExtra(Constant.ADDRESS_NAME);
            String addressPhone = data.getStringExtra(Constant.ADDRESS_PHONE);
            String addressDec = data.getStringExtra(Constant.ADDRESS_DEC);
            setAddress(true, addressName, addressPhone, addressDec);
        }
        // A chosen coupon brings server-computed final and reduction amounts. 熊豆 are deselected
        // and their count zeroed, so the two discounts stay exclusive.
        if (requestCode == Constant.SELECT_USER_COUPON_REQUEST_CODE && resultCode == Constant.SELECT_USER_COUPON_RESULT_CODE) {
            mGoodsLastRealPayMoney = data.getStringExtra(Constant.ORDER_REAL_PAY_MONEY);
            mGoodsMjMoney = data.getStringExtra(Constant.ORDER_MJ_MONEY);
            mCouponId = data.getStringExtra(Constant.ORDER_COUPON_ID);
            setOrderMoney(true, mGoodsMjMoney);
            ivUseXd.setSelected(false);
            mThisOrderCanUseXdNum = 0;
        }
        // With result code 5 the coupon is cleared and the order is committed again through
        // MShoppingCar. The fresh totals come back in commintOrder.
        if (requestCode == Constant.SELECT_USER_COUPON_REQUEST_CODE && resultCode == 5) {
            mCouponId = "0";
            mShoppingCar = new MShoppingCar(this);
            mShoppingCar.commintOrder(this, buyGoodsLists);
        }
    }

    /**
     * 生成订单
     */
    private void getOrderId(int payWay) {
        // Stores the goods list in a static Constant field before the order request, so it
        // outlives this screen.
        Constant.ORDER_LIST_PAY_ING = buyGoodsLists;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < buyGoodsLists.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", buyGoodsLists.get(i).getGoodsId());
                jsonObject.put("stock", buyGoodsLists.get(i).getGoodsNum());
                jsonObject.put("specId", buyGoodsLists.get(i).getGoodsSpecificationsId());
                jsonObject.put("nowPrice", buyGoodsLists.get(i).getGoodsNowPrice());
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The account comes from SpUtil under USER_ACCOUNT, defaulting to "". Delivery type is
        // always "EXPRESS", whichever pickup label is selected.
        mPayOrder.generateOrder(OkOrderActivity.this, mThisOrderCanUseXdNum, payWay, jsonArray.toString(), SpUtil.getInstance(OkOrderActivity.this).getString(Constant.USER_ACCOUNT, ""),
                mAddressId, "EXPRESS", mGoodsFreight, mGoodsMoney, mGoodsLastRealPayMoney, mCouponId);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver from onCreate.
        unregisterReceiver(payCompleteBroadCast);
    }


    @Override
    public void setUserInfo(int code, HashMap map) {
        // Results with any code other than 1 are ignored. "xiongDou" must be an integer string, or
        // Integer.valueOf throws.
        if (code != 1) return;
        mXdTotalNum = Integer.valueOf((String) map.get("xiongDou"));
        tvXdNum.setText("熊豆共" + mXdTotalNum + "个，300起用");
    }

    /**
     * Required by VPersonalInfo; this screen never edits the profile.
     */
    @Override
    public void modifyUserInfo(int code, String img, String name, String sex, String birthday) {

    }

    /**
     * 支付完成之后关闭此界面
     */
    public class PayCompleteBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any ORDER_PAY_SUCCESS broadcast closes this screen, whichever order it concerns.
            finish();
        }
    }


    @Override
    public void commintOrder(int code, String response) {
        // Handles the re-commit started by result code 5. Only the reduction and final amounts are
        // refreshed; goods money and freight keep their earlier values.
        if (code == 1) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject data = object.optJSONObject("data");
                mGoodsMjMoney = data.optString("exchangeMoney");
                mGoodsLastRealPayMoney = CommonUtil.doubleToString(Double.parseDouble(data.optString("ActualPay")));
                if (coupons.length() > 0) {
                    //有可以优惠券的金额
                    setOrderMoney(true, "");
                } else {
                    setOrderMoney(false, "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This and the remaining VShoppingCar methods are empty because the screen only needs
     * commintOrder.
     */
    @Override
    public void setRecommendGoodsList(HashMap map) {

    }

    @Override
    public void refreshShoppingCarData(int code, List<AllGoodsInfoBean> list) {

    }

    @Override
    public void setShoppingCarTotalPrice(String priceTotal) {

    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void deleteSomeGoodsFromShoppingCar() {

    }

    @Override
    public void clearShoppingCar() {

    }

    @Override
    public void deleteShoppingCarOneGood(AllGoodsInfoBean allGoodsInfoBean) {

    }

}
