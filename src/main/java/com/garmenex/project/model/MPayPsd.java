/*
 * Queries and changes the current user's payment password with two POST requests keyed by the
 * account stored in SpUtil, and turns each reply into a boolean for the VPayPsd given at
 * construction. getIfHavaPayPsd asks whether a payment password is set, and setOrRequirePayPsd
 * sends a password with a code string chosen by the caller. PPayPsd parses both replies. Each
 * method treats no network and a failed request as false, so the view receives the same value it
 * gets from a negative server answer.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.myview.VPayPsd;
import com.garmenex.project.presenter.PPayPsd;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MPayPsd {
    private VPayPsd vPayPsd;
    private PPayPsd pPayPsd;

    public MPayPsd(VPayPsd mVPayPsd) {
        this.vPayPsd = mVPayPsd;
        this.pPayPsd = new PPayPsd();
    }

    public void getIfHavaPayPsd(Context mContext) {
        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.post()
                    .url(Urlconfig.getUseIfSetPayPsd())
                    .addParams("account", SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failed request is reported as not set, which looks the same as the
                            // server saying no payment password exists.
                            vPayPsd.isSetPayPsd(false);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The parser derives the boolean from the raw body, and nothing else
                            // in the reply reaches the view.
                            boolean ifSetPayPsd = pPayPsd.parseIfHavePayPsdData(s);
                            vPayPsd.isSetPayPsd(ifSetPayPsd);
                        }
                    });
        } else {
            vPayPsd.isSetPayPsd(false);
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }


    /**
     * setOrRequire is sent as the code field exactly as given, so the accepted values are whatever
     * the endpoint defines; payPsd is also sent as given.
     */
    public void setOrRequirePayPsd(final Context mContext, final String setOrRequire, String payPsd) {

        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.post()
                    .url(Urlconfig.setOrRequirePayPsd())
                    .addParams("account", SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""))
                    .addParams("payPsd", payPsd)
                    .addParams("code", setOrRequire)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // false here covers a transport error; the same value also comes from
                            // the offline branch and from a negative parsed reply.
                            vPayPsd.paySetOrRequireSuccess(false);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            vPayPsd.paySetOrRequireSuccess(pPayPsd.parseSetPayPsdData(s));
                        }
                    });
        } else {
            // When offline, the view is told false before the toast, and no request is made.
            vPayPsd.paySetOrRequireSuccess(false);
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }
}
