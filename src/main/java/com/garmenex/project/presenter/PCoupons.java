/*
 * Parses the coupon-centre reply into three lists, and separately handles the reply to a
 * take-coupon request. The list parser reads a data object holding diYong, zheKou and manJian
 * arrays and builds CouponsRvBean items tagged 3, 2 and 1 respectively. It returns them under
 * mDyDatas, mZkDatas and mMjDatas beside resultCode, which is 1, 0 or 2 as in the other parsers.
 * The arrays are read in that fixed order, so an exception part-way leaves the earlier lists
 * filled and the later ones empty, with status 2.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.CouponsRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PCoupons {
    public HashMap parseCouponsListData(String response) {
        int resultCode = 0;
        HashMap hashMap = new HashMap<String, Object>();
        List<CouponsRvBean> mMjDatas = new ArrayList<>();
        List<CouponsRvBean> mZkDatas = new ArrayList<>();
        List<CouponsRvBean> mDyDatas = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                JSONObject data = jsonObject.optJSONObject("data");
                // If data is missing, the first optJSONArray call throws and every list comes back
                // empty. If one array is missing, its loop throws at length() after the earlier
                // loops have filled their lists.
                JSONArray jsonArrayDy = data.optJSONArray("diYong");
                JSONArray jsonArrayZk = data.optJSONArray("zheKou");
                JSONArray jsonArrayMj = data.optJSONArray("manJian");
                //抵用券
                for (int i = 0; i < jsonArrayDy.length(); i++) {
                    JSONObject coupon = (JSONObject) jsonArrayDy.get(i);
                    String isGet = coupon.optString("isGet");
                    //服务器默认返回的是string而不是boolean
                    boolean isAvailable;
                    // isGet "n" marks the coupon as available; "y", any other value, and an absent
                    // key all give false.
                    if (isGet.equals("y")) {
                        isAvailable = false;
                    } else {
                        if (isGet.equals("n")) {
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }
                    }
                    // discount uses getString, so a missing value throws instead of becoming "".
                    // An absent product makes optJSONObject return null and the name lookup throw.
                    // A discount of "5" produces "5元优惠券", and the picture path is appended to
                    // Constant.ALL_IMG_PREFIX.
                    CouponsRvBean couponsRvBean = new CouponsRvBean(3, coupon.optString("id"),
                            coupon.optJSONObject("product").optString("name"),
                            coupon.getString("discount") + "元优惠券", isAvailable,
                            Constant.ALL_IMG_PREFIX + coupon.optJSONObject("product").optString("picture"), false);
                    mDyDatas.add(couponsRvBean);
                }
                //折扣券
                for (int i = 0; i < jsonArrayZk.length(); i++) {
                    JSONObject coupon = (JSONObject) jsonArrayZk.get(i);
                    String isGet = coupon.optString("isGet");
                    //服务器默认返回的是string而不是boolean
                    boolean isAvailable;
                    if (isGet.equals("y")) {
                        isAvailable = false;
                    } else {
                        if (isGet.equals("n")) {
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }
                    }
                    // Discount and threshold coupons use the same constructor form. An expire of
                    // "100" becomes "满100可用", and discount is passed as its raw string.
                    CouponsRvBean couponsRvBean = new CouponsRvBean(2, coupon.optString("id"),
                            "满" + coupon.getString("expire") + "可用", isAvailable, coupon.getString("discount"), false);
                    mZkDatas.add(couponsRvBean);
                }
                //满减券
                for (int i = 0; i < jsonArrayMj.length(); i++) {
                    JSONObject coupon = (JSONObject) jsonArrayMj.get(i);
                    String isGet = coupon.optString("isGet");
                    //服务器默认返回的是string而不是boolean
                    boolean isAvailable;
                    if (isGet.equals("y")) {
                        isAvailable = false;
                    } else {
                        if (isGet.equals("n")) {
                            isAvailable = true;
                        } else {
                            isAvailable = false;
                        }
                    }
                    CouponsRvBean couponsRvBean = new CouponsRvBean(1, coupon.optString("id"),
                            "满" + coupon.getString("expire") + "可用", isAvailable, coupon.getString("discount"), false);
                    mMjDatas.add(couponsRvBean);
                }
            } else {
                resultCode = 0;
                ToastUtils.show("请求失败，code==" + jsonObject.optString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mMjDatas", mMjDatas);
        hashMap.put("mZkDatas", mZkDatas);
        hashMap.put("mDyDatas", mDyDatas);
        return hashMap;
    }

    /**
     * Returns true only when the code is "0000" and data is exactly the string "isGet"; any other
     * data value gives false without a failure toast.
     */
    public boolean parseTakeCouponsData(String response) {
        boolean isReceiveSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                String s = jsonObject.optString("data");
                try {
                    isReceiveSuccess = s.equals("isGet");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("领取失败");
                }
            }
            // The server msg is toasted after every reply that parses, whether or not the coupon
            // was taken.
            ToastUtils.show(jsonObject.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that fails to parse shows this toast with the exception message and returns
            // false.
            ToastUtils.show("领取失败" + e.getMessage());
        }
        return isReceiveSuccess;
    }
}
