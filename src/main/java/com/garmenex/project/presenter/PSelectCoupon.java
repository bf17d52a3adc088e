/*
 * Parses the coupon-selection response into the amount to pay and the money off. It returns the
 * server's msg as backMsg for the caller to show instead of showing a toast.
 */
package com.garmenex.project.presenter;

import java.util.HashMap;

import org.json.JSONObject;

public class PSelectCoupon {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error), "backMsg" (the server's msg, shown on failure),
     * "realPayMoney" (to pay with the coupon) and "mjMoney" (money off) from data {"ActualPay","exchangeMoney"}.
     */
    public HashMap<String, Object> parseSelectCouponData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        String backMsg = "";
        String realPayMoney = "";
        String mjMoney = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Read before the code check, so backMsg holds the server text on success as well as
            // on refusal.
            backMsg = jsonObject.optString("msg");
            if (jsonObject.optString("code").equals("0000")) {
                JSONObject data = jsonObject.optJSONObject("data");
                realPayMoney = data.optString("ActualPay");
                mjMoney = data.optString("exchangeMoney");
                // Set only after both amounts were read; a missing data object throws first and
                // ends as code 2.
                resultCode = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            // On a parse error backMsg is replaced by the error text.
            backMsg = "解析异常" + e.getMessage();
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("backMsg", backMsg);
        hashMap.put("realPayMoney", realPayMoney);
        hashMap.put("mjMoney", mjMoney);
        return hashMap;
    }
}
