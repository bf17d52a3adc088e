/*
 * Posts an account and password as form fields to the password-login endpoint and reports the
 * result to the VLogin given at construction. PLogin parses the raw reply into a map, and its
 * loginResult code and JSON object are forwarded. An offline call reports -2 and a failed request
 * reports -1, each with a new empty JSONObject.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PLogin;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VLogin;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class MLogin {

    private VLogin vLogin;
    private PLogin pLogin;

    public MLogin(VLogin mVLogin) {
        this.vLogin = mVLogin;
        this.pLogin = new PLogin();
    }


    public void loginByPsd(Context mContext, String account, String psd) {

        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.post()
                    .url(Urlconfig.getPsdLoginUrl())
                    .addParams("account", account)
                    .addParams("password", psd)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A transport failure uses -1, the same code as a rejected login
                            // below, but it sends an empty JSONObject instead of the server's
                            // object; the toast adds the exception message.
                            vLogin.loginByPsd(-1, new JSONObject());
                            ToastUtils.show("登陆失败" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap map = pLogin.parseLoginByPsd(s);
                            // The parser must store a non-null Integer under loginResult, because
                            // this unboxing runs outside the try block below.
                            int reslutCode = (int) map.get("loginResult");
                            JSONObject mJsonObject = (JSONObject) map.get("object");
                            try {
                                // Only code 1 counts as success. Any other code, for example 0 or
                                // 2, becomes -1, and the server's object is still passed along.
                                if (1 == reslutCode) {//登陆成功
                                    vLogin.loginByPsd(1, mJsonObject);
                                } else {//登陆失败
                                    vLogin.loginByPsd(-1, mJsonObject);
                                }
                            } catch (Exception e) {
                                // Exceptions thrown by the view while handling the result are
                                // printed here and do not leave the HTTP callback.
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
            vLogin.loginByPsd(-2, new JSONObject());
        }
    }
}
