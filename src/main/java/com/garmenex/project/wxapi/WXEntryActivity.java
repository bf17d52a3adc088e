/*
 * Completes a WeChat login once the WeChat app returns. The SDK hands a SendAuth response to
 * onResp, and its code is exchanged for an access token and openid. These are used to fetch the
 * nickname and avatar, and all of it is sent to the app server to ask whether the openid is bound
 * to a phone. Each step starts inside the previous request's callback, so the steps run strictly
 * in order. The outcome leaves as a broadcast within this app's package, carrying the openid and a
 * bound flag. Network errors end the chain with a toast.
 */
package com.garmenex.project.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 微信登录
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Gives the launching intent to the WeChat SDK, which calls back onReq or onResp on this
     * handler. When handleIntent returns false, the activity closes at once. SDK exceptions are
     * caught and printed so startup does not crash.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!BaseApplication.mWxApi.handleIntent(getIntent(), this)) {
                //参数不合法，未被SDK处理，退出
                LogUtils.d("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each start passes the current intent to the SDK again and closes the activity if the SDK
     * does not accept it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!BaseApplication.mWxApi.handleIntent(getIntent(), this)) {
            //参数不合法，未被SDK处理，退出
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards a result intent to the SDK; the boolean result is ignored here, so a rejected
     * intent leaves the activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseApplication.mWxApi.handleIntent(data, this);
    }

    /**
     * setIntent comes first so that getIntent, including the call in onStart, returns this newer
     * intent. The activity then closes whatever the SDK does with it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests sent from WeChat to the app are ignored; only responses drive the login.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * errCode picks the branch. Denied, cancelled and every unmatched code close the activity,
     * show a toast and dismiss the dialog. ERR_OK starts the token exchange for an auth response,
     * and for any other response type shows the share-success toast.
     */
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("baseResp:" + resp.errStr + "," + resp.openId + "," + resp.transaction + "," + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://请求被拒绝
                finish();
                ToastUtils.show("请求被拒绝");
                TotalLoadingDialog.dissmissDialog();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户点击取消并返回
                finish();
                ToastUtils.show("取消");
                TotalLoadingDialog.dissmissDialog();
                break;
            case BaseResp.ErrCode.ERR_OK://成功
                // Only a SendAuth.Resp carries the one-time authorization code that the token
                // exchange needs.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    if (authResp != null) {
                        String code = authResp.code;
                        String state = authResp.state;
                        //通常该code用作换取access_token.
                        //根据access_token和openId作为参数,即可获取用户基本信息
                        getAccessToken(code);
                    }
                } else {
                    finish();
                    ToastUtils.show("分享成功");
                }
                // Every ERR_OK response closes the activity here, even after getAccessToken has
                // started; that request keeps running and its callbacks continue the chain.
                finish();
                break;
            default:
                finish();
                ToastUtils.show("失败");
                TotalLoadingDialog.dissmissDialog();
                break;
        }
    }

    /**
     * 2.通过code获取access_token
     */
    private void getAccessToken(String code) {
        // Calls WeChat's OAuth access_token endpoint with the app id, the code and grant type
        // authorization_code. An error body lacking access_token or openid makes getString throw,
        // which lands in the catch below.
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", Constant.WX_APP_ID)
                .addParams("secret", "YOUR_WX_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    // A transport failure ends the login: it shows a toast with the exception
                    // message, dismisses the dialog and closes.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("获取accessToken失败"+e.getMessage());
                        TotalLoadingDialog.dissmissDialog();
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String accessToken = jsonObject.getString("access_token");
                            String openId = jsonObject.getString("openid");
                            // Reached only when both fields were read; openId is passed on because
                            // the profile request and the server bind check both need it.
                            getUserInWxMsg(accessToken, openId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("accessToken解析异常"+e.getMessage());
                            finish();
                        }
                    }
                });
    }

    /**
     * 3.通过access_token和openId获取用户个人信息
     */
    private void getUserInWxMsg(String accessToken, final String openId) {
        // Fetches the WeChat profile for this token and openid; openId is final so the anonymous
        // callback can pass it to requestIfBindPhone.
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token", accessToken)
                .addParams("openid", openId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("用户信息请求失败"+e.getMessage());
                        TotalLoadingDialog.dissmissDialog();
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both values default to empty strings, so an unparsable body still goes
                        // on to the bind check. For example, a body with nickname but no
                        // headimgurl keeps the nickname and sends an empty avatar URL.
                        String nick_name = "";
                        String head_img = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            nick_name = jsonObject.getString("nickname");
                            head_img = jsonObject.getString("headimgurl");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("用户信息解析异常"+e.getMessage());
                        }
                        // The activity is closed before the bind request goes out; that request
                        // still runs, and its result reaches listeners by broadcast.
                        finish();
                        requestIfBindPhone(openId, nick_name, head_img);
                    }
                });
    }

    /**
     * 判断该微信是否绑定手机号
     */
    private void requestIfBindPhone(final String openid, String nickname, String headimgurl) {
        // Offline, no request is made: only the network-settings message shows and the dialog is
        // dismissed, so no broadcast is sent. Online, Urlconfig builds the query URL from the
        // openid, nickname and avatar URL.
        if (CommonUtil.isConnected(this)) {
            OkHttpUtils
                    .get()
                    .url(Urlconfig.getIfBindPhone(openid, nickname, headimgurl))
                    .build()
                    .execute(new StringCallback() {
                        // A failed bind request shows a toast and dismisses the dialog but sends
                        // no broadcast.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show("绑定信息请求失败");
                            TotalLoadingDialog.dissmissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean ifBound = false;
                                // Only a code field equal to "0000" marks the account as bound:
                                // its data object is saved through CommonUtil.setLoginSuccessInfo
                                // and ifBound becomes true. Any other code, or a missing one
                                // (optString then returns an empty string), still broadcasts, with
                                // ifBound false.
                                if (jsonObject.optString("code").equals("0000")) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    CommonUtil.setLoginSuccessInfo(WXEntryActivity.this, data);
                                    ifBound = true;
                                }
                                //跳转界面
                                Intent intent = new Intent();
                                //发送广播
                                intent.setAction(Constant.WX_LOGIN_SUCCESS);
                                // Setting the package keeps the broadcast inside this app;
                                // receivers get the openid and the bound flag as extras.
                                intent.setPackage(getPackageName());
                                intent.putExtra(Constant.WX_LOGIN_SUCCESS_OPEN_ID, openid);
                                intent.putExtra(Constant.IF_AREADLY_BIND_PHONE, ifBound);//是否绑定手机号
                                sendBroadcast(intent);

                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                                TotalLoadingDialog.dissmissDialog();
                                ToastUtils.show("绑定失败");
                                finish();
                            }
                        }
                    });

        } else {
            ToastUtils.show(getString(R.string.please_check_your_network_setting));
            TotalLoadingDialog.dissmissDialog();
        }
    }
}
