/*
 * Callbacks for wallet recharge: wallet info as a map, an Alipay recharge order string, and WeChat
 * recharge data as JSON.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 钱包 充值
 */
public interface VWalletRecharge extends BaseView{
    void setWalletInfo(int type, HashMap<String, Object> walletInfo);

    void setAliPayRechargeSuccess(int type, String orderInfo);

    void setWxRechargeSuccess(int type, JSONObject wxInfo);
}
