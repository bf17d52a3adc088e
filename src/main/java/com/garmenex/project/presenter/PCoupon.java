/*
 * Parses a coupon-list JSON reply into CouponListRvBean items, using the same map shape as the
 * other list parsers. "resultCode" is 1 on success, 0 for a code other than "0000", and 2 on an
 * exception; "mLists" holds the beans.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PCoupon {

    public HashMap parseCouponListData(String response) {
        int resultCode = 0;
        HashMap hashMap = new HashMap<String, Object>();
        List<CouponListRvBean> mLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The cast to JSONObject throws ClassCastException for an element that is not
                    // an object, and the catch turns that into status 2.
                    JSONObject coupon = (JSONObject) jsonArray.get(i);
                    CouponListRvBean couponListRvBean = new CouponListRvBean(coupon.optString("id"), coupon.optString("title"),
                            coupon.optString("discount"), coupon.optString("expire"), coupon.optString("type"),
                            coupon.optString("startDate"));
                    mLists.add(couponListRvBean);
                }
            } else {
                resultCode = 0;
                // This failure toast shows the code only, not the server msg.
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
}
