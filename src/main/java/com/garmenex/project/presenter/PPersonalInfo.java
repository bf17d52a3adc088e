package com.garmenex.project.presenter;

import com.garmenex.project.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PPersonalInfo {

    private static final String[] USER_INFO_KEYS = {"headImage", "nickname", "account", "sex", "birthday", "xiongDou",
            "walletMoney", "coupons", "payNotCount", "sendCount"};

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error); on success also the user's fields as strings under
     * their own names: headImage, nickname, account, sex, birthday, xiongDou, walletMoney, coupons,
     * payNotCount, sendCount.
     */
    public HashMap<String, Object> parseUserInfoData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                JSONObject data = jsonObject.optJSONObject("data");
                for (String key : USER_INFO_KEYS) {
                    hashMap.put(key, data.optString(key));
                }
                resultCode = 1;
            } else {
                ToastUtils.show(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        return hashMap;
    }

    /**
     * 1 when the profile was saved, 0 when the server refused (its msg is shown), 2 on a parse error.
     */
    public int parseModifyUserInfoData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                return 1;
            }
            ToastUtils.show(jsonObject.optString("msg"));
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("解析异常" + e.getMessage());
            return 2;
        }
    }
}
