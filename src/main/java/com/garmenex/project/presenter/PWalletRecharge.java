/*
 * Parses the wallet recharge screen's answers: the amount cells, the WeChat pay data and the
 * Alipay order string. Each parser returns a map with resultCode and its payload. resultCode is 1
 * for code "0000", 0 for another code after a toast, and 2 when parsing throws. The payload keeps
 * its empty starting value unless the success branch replaces it.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.WalletRechargeBean;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PWalletRecharge {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error) and "mLists" from data [{"topStr","bottomStr"}];
     * the last item is the free-amount cell.
     */
    public HashMap<String, Object> parseWalletInfo(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<WalletRechargeBean> mLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // As in PType, a success answer without a "data" array throws here and is reported
                // as resultCode 2.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // Each element becomes one cell holding its two text lines. Nothing is parsed
                    // as a number, so the strings reach the screen as the server wrote them.
                    mLists.add(new WalletRechargeBean(item.optString("topStr"), item.optString("bottomStr")));
                }
            } else {
                ToastUtils.show("请求失败，code==" + jsonObject.optString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mLists", mLists);
        return hashMap;
    }

    /**
     * "resultCode" and "wxPayObj", data as the WeChat pay request takes it (appid, partnerid, prepayid, package,
     * noncestr, timestamp, sign); an empty object unless the answer is "0000".
     */
    public HashMap<String, Object> parseWxRechargeData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        JSONObject wxPayObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                // optJSONObject returns null when "data" is absent or not an object, so after
                // resultCode 1 wxPayObj can be null rather than the empty object it started as.
                wxPayObj = jsonObject.optJSONObject("data");
                resultCode = 1;
            } else {
                // Unlike the list parsers, this toast appends the server's "msg" to the code.
                ToastUtils.show("code==" + jsonObject.optString("code") + jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("wxPayObj", wxPayObj);
        return hashMap;
    }

    /**
     * "resultCode" and "aliPayStr", the Alipay order string in data; "" unless the answer is "0000".
     */
    public HashMap<String, Object> parseAliPayRechargeData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        String aliPayStr = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                // optString turns a non-string "data" into its string form and a missing one into
                // "", so resultCode 1 can come with an empty aliPayStr.
                aliPayStr = jsonObject.optString("data");
                resultCode = 1;
            } else {
                ToastUtils.show("code==" + jsonObject.optString("code") + jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("aliPayStr", aliPayStr);
        return hashMap;
    }
}
