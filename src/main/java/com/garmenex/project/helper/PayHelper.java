/*
 * Runs the payment steps for an order: wallet payment behind a six-character password dialog, and
 * fetching WeChat Pay or Alipay order data that is returned to the caller as a string.
 * judgeUserIfSetPayPsd asks the server whether the account has a payment password. It opens the
 * set-password screen only when a success reply carries empty data, and the password dialog in
 * every other case. The dialog's confirm button calls requestWalletPay, which on success sends the
 * pay-complete broadcast and opens the order detail screen. The two third-party requests report -2
 * offline, -1 request error, 0 non-success code, 1 success and 2 parse failure through
 * RequestDataI, and on success they store the order id in Constant.ORDER_ID_PAY_ING.
 */
package com.garmenex.project.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garmenex.project.R;
import com.garmenex.project.activity.ModifyPayPsdActivity;
import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 支付流程
 */
public class PayHelper {


    /**
     * 向后台请求用户是否设置了支付密码
     * 返回的data为空表示用户没有设置，需要先跳转到设置界面
     * 否则表示用户已设置，弹框输入密码，然后再请求网络
     */
    public static void judgeUserIfSetPayPsd(Context context, String orderId, String actualPay) {
        // When offline, the check is skipped and the password dialog opens directly;
        // requestWalletPay repeats the connectivity check before sending.
        if (CommonUtil.isConnected(context)){
            OkHttpUtils
                    .post()
                    .url(Urlconfig.getUserIfSetPayPsd())
                    .addParams("account", SpUtil.getInstance(context).getString(Constant.USER_ACCOUNT,""))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //连接失败也先跳转到输入支付密码界面吧
                            showWalletPayDialog(context,orderId,actualPay);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                // getString throws when code is absent, so that case falls into
                                // the catch and opens the password dialog.
                                if (jo.getString("code").equals("0000")){
                                    //请求成功
                                    String data = jo.optString("data");
                                    // optString returns "" for a missing data field, so a missing
                                    // field and an empty one both lead to the set-password screen.
                                    if (data != null && data.length() >0){
                                        //数据不为空，用户设置了支付密码
                                        //跳转弹框去输入密码
                                        showWalletPayDialog(context,orderId,actualPay);
                                    }else{
                                        //数据为空，用户没有设置支付密码
                                        //跳转到设置支付密码界面
                                        Intent intent = new Intent(context, ModifyPayPsdActivity.class);
                                        // false here, while the forgot-password link below opens
                                        // the same screen with true.
                                        intent.putExtra("is_have_set_pay_psd",false);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    //请求失败也先跳转到输入支付密码界面
                                    showWalletPayDialog(context,orderId,actualPay);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                //解析异常也先跳转到输入支付密码界面吧
                                showWalletPayDialog(context,orderId,actualPay);
                            }
                        }
                    });
        }else {
            showWalletPayDialog(context,orderId,actualPay);
        }
    }


    /**
     * 余额支付，输入支付密码弹框
     */
    public static void showWalletPayDialog(Context context, String orderId, String actualPay) {
        // Cancelable, so back or an outside tap closes it without paying.
        BaseDialog dialog = new BaseDialog.Builder(context, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_wallet_pay)
                .setCancelable(true)
                .setHeight(210)
                .setWidth(275)
                .show();
        EditText etPsd = dialog.findViewById(R.id.et_psd);
        ImageView ivSetIfCanSee = dialog.findViewById(R.id.iv_set_if_can_see);
        ivSetIfCanSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the state before flipping it: an icon that was selected becomes unselected
                // and the text is masked again; an unselected one becomes selected and the text is
                // shown.
                boolean isSelected = ivSetIfCanSee.isSelected();
                ivSetIfCanSee.setSelected(!isSelected);
                if (isSelected){
                    //隐藏密码
                    etPsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }else{
                    //密码可见
                    etPsd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        dialog.setOnClickListener(R.id.tv_forget_psd, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到忘记支付密码或者修改支付密码的界面
                Intent intent = new Intent(context, ModifyPayPsdActivity.class);
                intent.putExtra("is_have_set_pay_psd",true);
                context.startActivity(intent);
            }
        });
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String payPsd = etPsd.getText().toString();
                // An empty field only toasts and keeps the dialog open.
                if (payPsd.equals("") || payPsd.length() == 0){
                    ToastUtils.show("您还没有输入");
                }else{
                    //判断密码是否为6位
                    if (payPsd.length() == 6){
                        // The dialog closes before the request starts, and a failed payment does
                        // not reopen it.
                        dialog.dismiss();
                        //请求余额支付
                        requestWalletPay(context,orderId,actualPay,payPsd);

                    }else{
                        ToastUtils.show("请输入正确的6位支付密码");
                    }
                }

            }
        });
    }


    /**
     * 余额支付，请求数据及解析数据
     */
    public static void requestWalletPay(Context context, String orderId, String actualPay, String payPsd) {
        if (CommonUtil.isConnected(context)){
            // The loading dialog is shown only when connected, and every reply branch below closes
            // it.
            TotalLoadingDialog.showDialog(context,true);
            OkHttpUtils
                    .post()
                    .url(Urlconfig.walletPay())
                    .addParams("actualPay", actualPay)
                    .addParams("account", SpUtil.getInstance(context).getString(Constant.USER_ACCOUNT,""))
                    .addParams("payPsd", payPsd)
                    .addParams("orderId", orderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("支付失败"+e.getMessage());
                            TotalLoadingDialog.dissmissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                // getString throws on a missing code, which the catch reports as a
                                // payment failure.
                                if (jo.getString("code").equals("0000")){
                                    ToastUtils.show("支付成功");
                                    TotalLoadingDialog.dissmissDialog();
                                    // The broadcast goes out before the detail screen is opened
                                    // for the same order id.
                                    CommonUtil.sendPayCompleteRecevier(context);
                                    Intent intent = new Intent(context, OrderDecActivity.class);
                                    intent.putExtra(Constant.ORDER_ID, orderId);
                                    context.startActivity(intent);
                                }else{
                                    // The toast joins code and msg with no separator, e.g.
                                    // code==1001 followed directly by the message text.
                                    ToastUtils.show("code=="+jo.optString("code")+jo.optString("msg"));
                                    TotalLoadingDialog.dissmissDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show("支付失败"+e.getMessage());
                                TotalLoadingDialog.dissmissDialog();
                            }
                        }
                    });
        }else {
            ToastUtils.show(context.getResources().getString(R.string.please_check_your_network_setting));
            TotalLoadingDialog.dissmissDialog();
        }
    }


    /**
     * 回调接口
     */
    public interface RequestDataI{
        void requestResult(int code,String data);
    }



    /**
     * 请求微信数据
     */
    public static void requestWxPay(Context context, String orderId, String actualPay, RequestDataI requestDataI) {
        // On success the loading dialog is left open; each failure branch except offline closes
        // it.
        if (CommonUtil.isConnected(context)){
            OkHttpUtils
                    .get()
                    .url(Urlconfig.wxPay(actualPay,orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败"+e.getMessage());
                            requestDataI.requestResult(-1,"");
                            TotalLoadingDialog.dissmissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                if (jo.getString("code").equals("0000")) {
                                    // getJSONObject throws when data is missing or is not an
                                    // object, so the result becomes 2 and ORDER_ID_PAY_ING is not
                                    // set.
                                    JSONObject jodata = jo.getJSONObject("data");
                                    // Set before the callback, so code run by the callback already
                                    // sees the id.
                                    Constant.ORDER_ID_PAY_ING = orderId;//记录正在支付的订单id
                                    // The data object is passed on re-serialized as JSON text.
                                    requestDataI.requestResult(1,jodata.toString());
                                }else{
                                    ToastUtils.show("code=="+jo.optString("code")+jo.optString("msg"));
                                    requestDataI.requestResult(0,"");
                                    TotalLoadingDialog.dissmissDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show("解析异常" + e.getMessage());
                                requestDataI.requestResult(2,"");
                                TotalLoadingDialog.dissmissDialog();
                            }
                        }
                    });
        }else {
            ToastUtils.show(context.getResources().getString(R.string.please_check_your_network_setting));
            requestDataI.requestResult(-2,"");
        }
    }


    /**
     * 请求支付宝数据
     */
    public static void requestZfbPay(Activity mActivity, String orderId, String actualPay, RequestDataI requestDataI) {
        // The Activity is used here only for the connectivity check and the offline message.
        if (CommonUtil.isConnected(mActivity)){
            OkHttpUtils
                    .get()
                    .url(Urlconfig.aliPay(actualPay,orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("请求失败"+e.getMessage());
                            // No branch of this method closes the loading dialog.
                            requestDataI.requestResult(-1,"");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                if (jo.getString("code").equals("0000")) {
                                    Constant.ORDER_ID_PAY_ING = orderId;//记录正在支付的订单id
                                    // optString gives "" for a missing data field, which is still
                                    // reported with code 1.
                                    String alipayData = jo.optString("data");
                                    requestDataI.requestResult(1,alipayData);
                                }else{
                                    ToastUtils.show("失败，code=="+jo.optString("code"));
                                    requestDataI.requestResult(0,"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show("解析异常" + e.getMessage());
                                requestDataI.requestResult(2,"");
                            }
                        }
                    });
        }else {
            ToastUtils.show(mActivity.getResources().getString(R.string.please_check_your_network_setting));
            requestDataI.requestResult(-2,"");
        }
    }
}
