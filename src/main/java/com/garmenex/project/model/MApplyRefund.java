/*
 * Submits an after-sale refund request as a form POST and reports a numeric outcome to the
 * VApplyRefund view. The code is 1 when the JSON "code" equals "0000" and 0 for any other code. It
 * is 2 when the body cannot be parsed, -1 when the request fails and -2 when the device is
 * offline.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VApplyRefund;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class MApplyRefund {
    /**
     * This is the only collaborator, so the response is parsed inline here rather than by a
     * separate parser.
     */
    private VApplyRefund vApplyRefund;

    public MApplyRefund(VApplyRefund vApplyRefund) {
        this.vApplyRefund = vApplyRefund;
    }

    /**
     * All five text arguments are sent unchanged as form fields, and the username is added from
     * the saved account.
     */
    public void upLoadPicToJava(final Context context, String images, String orderId, String cause, String tos,
                                   String problem) {
        if (CommonUtil.isConnected(context)) {
            // The request is a POST, so images and the other free-text fields go in the body
            // instead of the URL.
            OkHttpUtils.post()
                    .url(Urlconfig.applySaleAfter())
                    .addParams("images", images)
                    .addParams("orderId", orderId)
                    .addParams("cause", cause)
                    .addParams("tos", tos)
                    .addParams("problem", problem)
                    .addParams("username", SpUtil.getInstance(context).getString(Constant.USER_ACCOUNT, ""))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("申请失败"+e.getMessage());
                            vApplyRefund.ifSuccess(-1);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // optString gives "" when "code" is missing, so a body without a
                                // code falls to the failure branch and reports 0.
                                if (object.optString("code").equals("0000")) {
                                    ToastUtils.show("申请成功");
                                    vApplyRefund.ifSuccess(1);
                                }else {
                                    // The toast joins the server's code and msg, for example code
                                    // "1001" with msg "x" shows "申请失败code==1001x".
                                    ToastUtils.show("申请失败code=="+object.optString("code")+object.optString("msg"));
                                    vApplyRefund.ifSuccess(0);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                                // A body that is not valid JSON is only logged, and the view gets
                                // 2 instead of a toast.
                                vApplyRefund.ifSuccess(2);
                            }
                        }
                    });
        }else {
            ToastUtils.show(context.getResources().getString(R.string.please_check_your_network_setting));
            // Offline reports -2 without sending anything.
            vApplyRefund.ifSuccess(-2);
        }
    }
}
