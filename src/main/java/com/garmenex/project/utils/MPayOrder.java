/*
 * Does the confirm-order screen's server work: it prices the order with or without beans, then
 * places it and hands the new order to one of three payment routes. generateOrder shows the
 * loading dialog. It is dismissed on request errors, refused or unparsable answers, the wallet
 * route, failed WeChat checks and the Alipay result. PayHelper fetches the payment data, and wxPay
 * or aliPay pass it to the payment SDK.
 */
package com.garmenex.project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.garmenex.project.R;
import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.PayResult;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.helper.PayHelper;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 确认订单：使用熊豆、生成订单并支付 (a model kept in utils).
 */
public class MPayOrder {

    /**
     * useXd is the only caller shown and passes code 1, since it calls back only on success.
     */
    public interface RequestDataI {
        /**
         * @param originalTotal the money off (shown as the discount)
         * @param actualPay     the new amount to pay
         * @param coin          the beans used
         */
        void requestResult(int code, String originalTotal, String actualPay, String coin);
    }

    /**
     * Prices the order with ("1") or without ("0") the user's beans. Calls back only on success; failures
     * are shown as toasts.
     */
    public void useXd(Context mContext, String use, String goodsJson, String freight, String goodsMoney, String couponId,
                      final RequestDataI requestDataI) {
        // When offline there is only a toast and no callback, so the caller's figures stay as they
        // were.
        if (CommonUtil.isConnected(mContext)) {
            String account = SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, "");
            OkHttpUtils.get()
                    .url(Urlconfig.useXd(account, use, goodsJson, freight, goodsMoney, couponId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optString("code").equals("0000")) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    // "discount" is passed as originalTotal. A "0000" answer
                                    // without a "data" object throws here and ends in the catch
                                    // below with a toast.
                                    requestDataI.requestResult(1, data.optString("discount"), data.optString("actualPay"), data.optString("coin"));
                                } else {
                                    ToastUtils.show(jsonObject.optString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show("解析异常" + e.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
        }
    }

    /**
     * Makes the order (the server prices it from the catalogue), takes its goods out of the cart and pays
     * it the chosen way: 0 wallet, 1 WeChat, 2 Alipay.
     */
    public void generateOrder(final Context mContext, int beansUsed, final int payWay, String goodsJson, String account, String addressId,
                              String shipType, String freight, String goodsMoney, String realPay, String couponId) {
        // Returns before the dialog is shown, so the offline case needs no dismiss.
        if (!CommonUtil.isConnected(mContext)) {
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
            return;
        }
        // For WeChat and Alipay, the dialog stays up across the order request and the payment-data
        // request; it is dismissed in the branches below or in payOrder's routes.
        TotalLoadingDialog.showDialog(mContext, true);
        OkHttpUtils.get()
                .url(Urlconfig.generateOrder(account, String.valueOf(beansUsed), String.valueOf(payWay), goodsJson, addressId, shipType,
                        freight, goodsMoney, realPay, couponId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("下单失败" + e.getMessage());
                        TotalLoadingDialog.dissmissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("code").equals("0000")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // The local deletion runs once the server has accepted the order
                                // and before payment starts, so it happens whether or not the
                                // payment later succeeds.
                                CommonUtil.deleteGoodsFromSQLite(mContext, Constant.ORDER_LIST_PAY_ING);
                                // The amount to pay is taken from the server's answer, not from
                                // the realPay sent in the request.
                                payOrder(mContext, payWay, data.optString("orderId"), data.optString("actualPay"));
                            } else {
                                ToastUtils.show(jsonObject.optString("msg"));
                                TotalLoadingDialog.dissmissDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("解析异常" + e.getMessage());
                            TotalLoadingDialog.dissmissDialog();
                        }
                    }
                });
    }

    private void payOrder(final Context mContext, int payWay, final String orderId, String actualPay) {
        // Any payWay other than 0 and 1 takes the Alipay route, and mContext must then be an
        // Activity or the cast throws.
        switch (payWay) {
            case 0:
                // Wallet route: the dialog closes before PayHelper's pay-password step.
                TotalLoadingDialog.dissmissDialog();
                PayHelper.judgeUserIfSetPayPsd(mContext, orderId, actualPay);
                break;
            case 1:
                // PayHelper fetches this order's WeChat data; only code 1 goes on to wxPay.
                PayHelper.requestWxPay(mContext, orderId, actualPay, (code, data) -> {
                    if (code == 1) {
                        wxPay(data);
                    }
                });
                break;
            default:
                // Only code 1 goes on to the Alipay SDK; any other code closes the dialog here.
                PayHelper.requestZfbPay((Activity) mContext, orderId, actualPay, (code, data) -> {
                    if (code == 1) {
                        aliPay((Activity) mContext, orderId, data);
                    } else {
                        TotalLoadingDialog.dissmissDialog();
                    }
                });
                break;
        }
    }

    private void wxPay(String data) {
        try {
            JSONObject dataJson = new JSONObject(data);
            PayReq request = new PayReq();
            // getString, unlike optString, throws on a missing key, so incomplete data ends in the
            // catch with a toast rather than a partial request.
            request.appId = dataJson.getString("appid");
            request.partnerId = dataJson.getString("partnerid");
            request.prepayId = dataJson.getString("prepayid");
            request.packageValue = dataJson.getString("package");
            request.nonceStr = dataJson.getString("noncestr");
            request.timeStamp = dataJson.getString("timestamp");
            request.sign = dataJson.getString("sign");
            // This check comes after the request is built, so malformed data is reported before a
            // missing app.
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                TotalLoadingDialog.dissmissDialog();
                return;
            }
            // Set just before sending, and only once the app is known to be installed.
            Constant.NOW_WX_PAY_USED = 1;
            // A false return closes the dialog here; on true this class leaves it up.
            if (!BaseApplication.mWxApi.sendReq(request)) {
                ToastUtils.show("支付失败");
                TotalLoadingDialog.dissmissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
            TotalLoadingDialog.dissmissDialog();
        }
    }

    private void aliPay(final Activity activity, final String orderId, final String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread; true
            // asks the SDK to show its own loading.
            final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // The toast, the dialog and the next screen are UI work, so the result is handled back
            // on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                TotalLoadingDialog.dissmissDialog();
                // "9000" is Alipay's status for a successful payment; any other status, a cancel
                // included, counts as failed.
                if ("9000".equals(new PayResult(result).getResultStatus())) {
                    ToastUtils.show("支付成功");
                    // After success a payment-complete broadcast goes out, then the order's detail
                    // screen opens with its id.
                    CommonUtil.sendPayCompleteRecevier(activity);
                    Intent intent = new Intent(activity, OrderDecActivity.class);
                    intent.putExtra(Constant.ORDER_ID, orderId);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show("支付失败");
                }
            });
        }).start();
    }
}
