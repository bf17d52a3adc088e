/*
 * Runs order actions (cancel, confirm receipt, delete) and the order-detail lookup as HTTP GETs,
 * turns each reply into an integer result code, and passes that code to a caller-supplied
 * listener. It also builds the payment-method picker dialog. The three order actions share
 * parseData, while the detail lookup uses parserOrderDecData, which returns a map of display
 * values together with its code. Across these callbacks, -2 means no connection, -1 a request
 * error, 0 a reply whose code is not "0000", 1 success, and 2 a reply that could not be parsed.
 * The picker keeps the chosen method in a static field; item clicks update it and the pay button
 * reports it.
 */
package com.garmenex.project.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.PayTypeRvAdapter;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.PayTypeRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so the picker's state lives in static fields shared by every
 * showPayDialog call.
 */
public class OrderOperationHelper {

    /**
     * 取消订单
     */
    public static void cancleOrder(Context context, int itemPos,String orderId, OnOrderOperationResultListener onOrderOperationResultListener) {
        // Connectivity is checked first, so an offline device gets -2 at once and no request is
        // built; itemPos is passed back unchanged so the caller can find the list row it acted on.
        if (CommonUtil.isConnected(context)){
            OkHttpUtils
                    .get()
                    .url(Urlconfig.cancleOrder(orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败"+e.getMessage());
                            // -1 marks a transport failure, kept apart from the 0 and 2 that
                            // parseData produces from a reply body.
                            onOrderOperationResultListener.onRequestResult(-1,itemPos);
                            // Closes the shared loading dialog on a transport error; on a reply,
                            // parseData closes it only when the code is not "0000".
                            TotalLoadingDialog.dissmissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // parseData maps the body to 0, 1 or 2 and shows its own toast for 0
                            // and 2 before the listener runs.
                            onOrderOperationResultListener.onRequestResult(parseData(response),itemPos);
                        }
                    });
        }else{
            ToastUtils.show(context.getString(R.string.please_check_your_network_setting));
            // -2 tells the listener no request was sent at all.
            onOrderOperationResultListener.onRequestResult(-2,itemPos);
            TotalLoadingDialog.dissmissDialog();
        }
    }

    /**
     * 确认收货
     */
    public static void getGoodsOk(Context context, int itemPos,String orderId, OnOrderOperationResultListener onOrderOperationResultListener) {
        // Same flow as cancleOrder against the confirm-receipt URL, except that the error and
        // offline branches here leave the loading dialog as it is.
        if (CommonUtil.isConnected(context)){
            OkHttpUtils
                    .get()
                    .url(Urlconfig.getOrderOk(orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败"+e.getMessage());
                            onOrderOperationResultListener.onRequestResult(-1,itemPos);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            onOrderOperationResultListener.onRequestResult(parseData(response),itemPos);
                        }
                    });
        }else{
            ToastUtils.show(context.getString(R.string.please_check_your_network_setting));
            onOrderOperationResultListener.onRequestResult(-2,itemPos);
        }
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(Context context, int itemPos,String orderId, OnOrderOperationResultListener onOrderOperationResultListener) {
        // Same flow as getGoodsOk against the delete URL, with the same result codes and the same
        // echoed itemPos.
        if (CommonUtil.isConnected(context)){
            OkHttpUtils
                    .get()
                    .url(Urlconfig.deleteOrder(orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败"+e.getMessage());
                            onOrderOperationResultListener.onRequestResult(-1,itemPos);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            onOrderOperationResultListener.onRequestResult(parseData(response),itemPos);
                        }
                    });
        }else{
            ToastUtils.show(context.getString(R.string.please_check_your_network_setting));
            onOrderOperationResultListener.onRequestResult(-2,itemPos);
        }
    }


    /**
     * Maps a reply body to a result code. For example, {"code":"0000"} gives 1;
     * {"code":"1001","msg":"x"} gives 0 and toasts x; a non-JSON body throws and gives 2.
     * optString yields "" when code is absent, so a reply with no code counts as 0.
     */
    public static int parseData(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            if (jo.optString("code").equals("0000")) {
                return 1;
            }else{
                // Only non-success replies close the loading dialog here; on 1 it is left open.
                TotalLoadingDialog.dissmissDialog();
                ToastUtils.show(jo.optString("msg"));
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TotalLoadingDialog.dissmissDialog();
            ToastUtils.show("解析异常"+e.getMessage());
            return 2;
        }
    }


    /**
     * 获取订单详情数据
     */
    public static void getOrderDecData(Context context, String orderId, OnQuerryOrderDecListener onQuerryOrderDecListener) {
        // Fetches one order's detail; the listener receives the code plus a map from
        // parserOrderDecData, or an empty map when no usable reply arrived.
        if (CommonUtil.isConnected(context)){
            OkHttpUtils
                    .get()
                    .url(Urlconfig.getOrderDecUrl(orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败"+e.getMessage());
                            // On failure the map is empty, so a listener must test the code before
                            // reading any key.
                            onQuerryOrderDecListener.onRequestOrderDec(-1,new HashMap<>());
                            TotalLoadingDialog.dissmissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            HashMap resultMap = parserOrderDecData(response);
                            // parserOrderDecData stores resultCode as a boxed int on every path,
                            // so this cast and unboxing hold for any map it returns.
                            int resultCode = (Integer) resultMap.get("resultCode");
                            onQuerryOrderDecListener.onRequestOrderDec(resultCode,resultMap);
                        }
                    });
        }else{
            ToastUtils.show(context.getString(R.string.please_check_your_network_setting));
            onQuerryOrderDecListener.onRequestOrderDec(-2,new HashMap<String,String>());
            TotalLoadingDialog.dissmissDialog();
        }
    }


    /**
     * Builds a raw HashMap with fixed keys whatever the outcome: strings default to "", money
     * fields to "00.00", the countdown to 0 and the goods list to empty, so a caller never sees a
     * missing key.
     */
    public static HashMap parserOrderDecData(String response) {
        long mDonwTime = 0;
        String mUserNameAndPhone = "";
        String mAddress = "";
        String mPaystatus = "";
        String mStatus = "";
        String mOrderCreateTime = "";
        String mOrderTotalMoney = "00.00";
        String mFreightMoney = "00.00";
        String mGoodsMoney = "00.00";
        String mFullCutMoney = "00.00";
        List<AllGoodsInfoBean> buyGoodsLists = new ArrayList<>();


        int resultCode = 0;
        HashMap resultMap = new HashMap();

        try {
            JSONObject rootjo = new JSONObject(response);
            if (rootjo.optString("code").equals("0000")){
                JSONObject dataobject = rootjo.optJSONObject("data");


                // Nested try, so a missing or malformed time object leaves mDonwTime at 0 instead
                // of failing the whole parse.
                try {
                    JSONObject timeJo = dataobject.optJSONObject("time");
                    mDonwTime = timeJo.optLong("time");
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // A missing orderInfoList gives null, and the length call then throws into the
                // outer catch, giving code 2; items are added in the server's order.
                JSONArray jsonArray = dataobject.optJSONArray("orderInfoList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element throws a ClassCastException into the outer catch; goods
                    // already added stay in the list that is returned.
                    JSONObject joItem = (JSONObject) jsonArray.get(i);
                    AllGoodsInfoBean mAllGoodsInfoBean = new AllGoodsInfoBean();
                    mAllGoodsInfoBean.setGoodsId(joItem.optString("productId"));
                    mAllGoodsInfoBean.setGoodsName(joItem.optString("productName"));
                    // The picture value is a relative path, completed with
                    // Constant.ALL_IMG_PREFIX.
                    mAllGoodsInfoBean.setGoodsPic(Constant.ALL_IMG_PREFIX+joItem.optString("picture"));
                    mAllGoodsInfoBean.setGoodsNowPrice(joItem.optString("price"));
                    // goodsNowPrice comes from price and goodsOriginalPrice from nowPrice; readers
                    // of these beans depend on this exact mapping.
                    mAllGoodsInfoBean.setGoodsOriginalPrice(joItem.optString("nowPrice"));
                    mAllGoodsInfoBean.setGoodsNum(joItem.optInt("number"));
                    mAllGoodsInfoBean.setGoodsSpecifications(joItem.optString("specInfo"));
                    mAllGoodsInfoBean.setGoodsSpecificationsId(joItem.optString("specId"));
                    mAllGoodsInfoBean.setId(CommonUtil.judgeStringIfNull(joItem.optString("id"),""));
                    mAllGoodsInfoBean.setExpressCompanyName(CommonUtil.judgeStringIfNull(joItem.optString("expressCompanyName"),""));
                    mAllGoodsInfoBean.setExpressNo(CommonUtil.judgeStringIfNull(joItem.optString("expressNo"),""));
                    buyGoodsLists.add(mAllGoodsInfoBean);
                }

                JSONObject orderShipJo = dataobject.optJSONObject("ordership");
                // Name and phone are joined with three spaces into one display string.
                mUserNameAndPhone = orderShipJo.optString("shipname")+"   "+orderShipJo.optString("tel");
                mAddress = orderShipJo.optString("shipaddress");

                // A missing ordership or orderPayInfo object makes these reads throw, so the code
                // becomes 2 while the fields parsed so far stay filled.
                JSONObject orderPayInfoJo = dataobject.optJSONObject("orderPayInfo");
                mPaystatus = orderPayInfoJo.optString("paystatus");
                mStatus = orderPayInfoJo.optString("status");
                mOrderCreateTime = orderPayInfoJo.optString("createdate");
                mOrderTotalMoney = orderPayInfoJo.optString("actualPay");
                mFreightMoney = orderPayInfoJo.optString("fee");
                mGoodsMoney = orderPayInfoJo.optString("amount");
                mFullCutMoney = orderPayInfoJo.optString("discount");

                // Set only after every section parsed, so 1 guarantees all fields came from the
                // reply.
                resultCode = 1;
            }else{
                resultCode = 0;
                // The toast shows the server's code, not its msg, unlike parseData.
                ToastUtils.show("请求失败,code=="+rootjo.optString("code"));
                TotalLoadingDialog.dissmissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常"+e.getMessage());
            TotalLoadingDialog.dissmissDialog();
        }

        // All twelve keys are written on every path; for codes 0 and 2 they hold defaults or
        // partially parsed values rather than null, and mDonwTime is stored as a boxed long.
        resultMap.put("resultCode",resultCode);
        resultMap.put("mDonwTime", mDonwTime);
        resultMap.put("buyGoodsLists", buyGoodsLists);
        resultMap.put("mUserNameAndPhone", mUserNameAndPhone);
        resultMap.put("mAddress", mAddress);
        resultMap.put("mPaystatus", mPaystatus);
        resultMap.put("mStatus", mStatus);
        resultMap.put("mOrderCreateTime",mOrderCreateTime);
        resultMap.put("mOrderTotalMoney", mOrderTotalMoney);
        resultMap.put("mFreightMoney", mFreightMoney);
        resultMap.put("mGoodsMoney", mGoodsMoney);
        resultMap.put("mFullCutMoney", mFullCutMoney);
        return resultMap;
    }


    /**
     * 支付
     */
    private static int payWay;
    /**
     * Static, so the anonymous listeners below can reach them; each showPayDialog call replaces
     * both, and listeners of an earlier dialog then act on the latest one.
     */
    private static BaseDialog payDialog;
    private static PayTypeRvAdapter payTypeRvAdapter;
    /**
     * Opens the picker and sets the starting payWay (0 wallet, 1 WeChat, 2 Alipay); the pay button
     * later reports payWay through onSelectPayWay.
     */
    public static void showPayDialog(Context context, boolean isHaveWalletPay, String walletBalance, String payMoney, OnSelectPayWay onSelectPayWay) {
        //判断额度是否足够
        String walletMoneyNum = null;
        try {
            if (isHaveWalletPay){

                // Example: payMoney "88.00" and walletBalance "50" give 50 < 88, so the wallet row
                // shows the insufficient marker and payWay starts at 1.
                Double useMoney = Double.parseDouble(payMoney.trim());
                Double walletBalanceNum = Double.parseDouble(walletBalance.trim());
                if (walletBalanceNum >= useMoney){
                    walletMoneyNum = CommonUtil.doubleToString(walletBalanceNum);
                }else{
                    walletMoneyNum = "余额不足";
                }

                // The marker string doubles as the insufficiency flag; the item click handler
                // tests the same literal, so both must change together.
                if (walletMoneyNum.equals("余额不足")){
                    payWay = 1;
                }else{
                    payWay = 0;
                }
            }else{
                // Without wallet pay, the default is 2.
                payWay = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable amounts, such as "abc", are treated like an insufficient balance.
            payWay = 1;
            walletMoneyNum = "余额不足";
        }

        //开启弹框
        payDialog = new BaseDialog.Builder(context, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_select_pay_type)
                .fullWidth()
                .formBotton(false)
                .show();
        TextView tvOrderPayMoneyNum = payDialog.findViewById(R.id.tv_order_pay_money_num);
        // payMoney is shown as passed, after a yuan sign, without the trim used for parsing.
        tvOrderPayMoneyNum.setText("¥"+payMoney);
        // Reports whatever payWay holds at tap time: the starting value or the last accepted item
        // click.
        payDialog.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回调选中的支付方式
                onSelectPayWay.payWayResult(payWay);
                payDialog.dismiss();
            }
        });
        RecyclerView rvShowPayType = payDialog.findViewById(R.id.rv_show_pay_type);
        //给recyclerView设置适配器前的准备
        List<PayTypeRvBean> mpayTypeRvBean = new ArrayList<>();
        // Row order matters: with a wallet, the row index equals payWay; without one, the index is
        // payWay minus 1.
        if (isHaveWalletPay){
            // Only the wallet row carries the balance or the marker; the other rows carry "-1",
            // which never matches the marker, so they stay selectable.
            mpayTypeRvBean.add(new PayTypeRvBean("余额支付", 0, false,walletMoneyNum));
            mpayTypeRvBean.add(new PayTypeRvBean("微信支付", 1, false, "-1"));
            mpayTypeRvBean.add(new PayTypeRvBean("支付宝支付", 2, false, "-1"));
        }else{
            mpayTypeRvBean.add(new PayTypeRvBean("微信支付", 1, false, "-1"));
            mpayTypeRvBean.add(new PayTypeRvBean("支付宝支付", 2, false, "-1"));
        }
        // Vertical scrolling is turned off because the list holds at most three fixed rows.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //重写完成竖直方向上滑动事件的拦截
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShowPayType.setLayoutManager(manager);
        payTypeRvAdapter = new PayTypeRvAdapter(R.layout.rv_item_pay_type, mpayTypeRvBean);
        rvShowPayType.setAdapter(payTypeRvAdapter);
        // Converts payWay into a row index, e.g. no wallet and payWay 2 selects row 1 (Alipay);
        // insufficient wallet and payWay 1 selects row 1 (WeChat).
        payTypeRvAdapter.setSelectBuyTypePos(isHaveWalletPay ? payWay : payWay - 1);
        payTypeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Without a wallet row, row 0 is WeChat, so position 0 becomes payWay 1.
                if (!isHaveWalletPay){
                    payWay = position+1;
                    payTypeRvAdapter.setSelectBuyTypePos(position);
                    payTypeRvAdapter.notifyDataSetChanged();
                }else{
                    PayTypeRvBean payTypeRvBean = payTypeRvAdapter.getData().get(position);
                    String walletBalanceStr = payTypeRvBean.getWalletMoneyNum();

                    // Tapping the wallet row when its balance is short does nothing, so payWay and
                    // the highlight keep their previous values.
                    if (walletBalanceStr.equals("余额不足")){
                        //余额不足，不可选中

                    }else{
                        payWay = position;
                        payTypeRvAdapter.setSelectBuyTypePos(position);
                        payTypeRvAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }


    /**
     * 回调接口
     */
    public interface OnSelectPayWay{
        // 0,余额支付 1，微信支付，2，支付宝支付
        void payWayResult(int payWay);
    }


    /**
     * 回调接口
     */
    public interface OnQuerryOrderDecListener{
        /**
         * resultMap is either empty (codes -1 and -2) or the full map from parserOrderDecData.
         */
        void onRequestOrderDec(int resultCode,HashMap resultMap);
    }


    /**
     * 回调接口
     */
    public interface OnOrderOperationResultListener{
        /**
         * itemPos is the value the caller passed in, returned unchanged.
         */
        void onRequestResult(int resultCode,int itemPos);
    }
}
