/*
 * Fetches wallet details and starts WeChat or Alipay recharge orders over HTTP GET, then passes
 * each outcome to vWalletRecharge. Every call first checks connectivity. On a response, the text
 * is parsed by pWalletRecharge and the view gets the parsed result code. A failed request gives -1
 * and no connection gives -2. Each of the three methods ends in exactly one view callback on every
 * path, so the view can rely on hearing back once per call.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PWalletRecharge;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VWalletRecharge;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class MWalletRecharge {

    /**
     * Receives every result. It is set once by the constructor and read later from the
     * asynchronous callbacks.
     */
    private VWalletRecharge vWalletRecharge;
    /**
     * One parser is shared by all three requests and is created with the instance, so it exists
     * before any response arrives.
     */
    private PWalletRecharge pWalletRecharge = new PWalletRecharge();

    public MWalletRecharge(VWalletRecharge vWalletRecharge) {
        this.vWalletRecharge = vWalletRecharge;
    }

    public void getWalletInfo(Context context) {
        if (CommonUtil.isConnected(context)) {
            OkHttpUtils.get()
                .url(Urlconfig.getWalletUrl())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view gets an empty map rather than null on failure, so code reading
                        // the map works the same on every path.
                        vWalletRecharge.setWalletInfo(-1, new HashMap<String, Object>());
                        ToastUtils.show("请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HashMap<String, Object> resultMap = pWalletRecharge.parseWalletInfo(response);
                        // The parser's map must hold an Integer under resultCode, because the cast
                        // unboxes it. A missing key would throw here instead of reaching the view.
                        int resultCode = (int) resultMap.get("resultCode");
                        vWalletRecharge.setWalletInfo(resultCode, resultMap);
                    }
                });
        } else {
            // -2 keeps the offline case apart from -1, a request that was sent but failed, so the
            // view can react to each differently.
            vWalletRecharge.setWalletInfo(-2, new HashMap<String, Object>());
            ToastUtils.show(context.getResources().getString(R.string.please_check_your_network_setting));
        }
    }

    public void wxRecharge(Context context,String rechargeMoneyStr) {
        if (CommonUtil.isConnected(context)) {
            // The amount string goes into the URL unchanged, together with the stored user
            // account. The account falls back to the default passed to getString when none is
            // saved.
            OkHttpUtils.get()
                .url(Urlconfig.getWxRechargeUrl(rechargeMoneyStr, SpUtil.getInstance(context).getString(Constant.USER_ACCOUNT, "")))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        vWalletRecharge.setWxRechargeSuccess(-1, new JSONObject());
                        ToastUtils.show("请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HashMap<String, Object> resultMap = pWalletRecharge.parseWxRechargeData(response);
                        // wxPayObj is cast to JSONObject without a check. A null stored there
                        // reaches the view as null, unlike the empty JSONObject sent on the
                        // failure paths.
                        vWalletRecharge.setWxRechargeSuccess((int) resultMap.get("resultCode"), (JSONObject) resultMap.get("wxPayObj"));
                    }
                });
        } else {
            vWalletRecharge.setWxRechargeSuccess(-2, new JSONObject());
            ToastUtils.show(context.getResources().getString(R.string.please_check_your_network_setting));
        }
    }

    public void aliPayRecharge(Context context,String rechargeMoneyStr) {
        if (CommonUtil.isConnected(context)) {
            OkHttpUtils.get()
                .url(Urlconfig.getAliPayRechargeUrl(rechargeMoneyStr, SpUtil.getInstance(context).getString(Constant.USER_ACCOUNT, "")))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures send an empty order string, which mirrors the empty JSONObject
                        // used on the WeChat path.
                        vWalletRecharge.setAliPayRechargeSuccess(-1, "");
                        ToastUtils.show("请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HashMap<String, Object> resultMap = pWalletRecharge.parseAliPayRechargeData(response);
                        // aliPayStr is cast to String, so the parser must store text under that
                        // key.
                        vWalletRecharge.setAliPayRechargeSuccess((int) resultMap.get("resultCode"), (String) resultMap.get("aliPayStr"));
                    }
                });
        } else {
            vWalletRecharge.setAliPayRechargeSuccess(-2, "");
            ToastUtils.show(context.getResources().getString(R.string.please_check_your_network_setting));
        }
    }
}
