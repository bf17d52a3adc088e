/*
 * Parses the after-sale record list into OrderInfoBean items, each with its picture paths as sent.
 * It returns a result code and the list, and shows a toast with the code when the request is
 * refused or with the error when parsing fails.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PSaleAfterRecord {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error) and "mList" from data [{"orderId","status",
     * "paystatus","createdate","goodsNum","actualPay","shopName","pictures":[relative paths]}]. After-sale
     * records carry "hh"/"thk" as status; the order lists (MOrderManagerList) use the same shape.
     */
    public HashMap<String, Object> parseSaleAfterRecondListData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<OrderInfoBean> mList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                // Set before the array is read, so an exception during the loop still turns it
                // into 2.
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing data array throws here and ends as code 2, with an empty list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject order = jsonArray.optJSONObject(i);
                    List<String> pictures = new ArrayList<>();
                    JSONArray pictureArray = order.optJSONArray("pictures");
                    // A missing pictures array gives an order with an empty picture list.
                    for (int j = 0; pictureArray != null && j < pictureArray.length(); j++) {
                        pictures.add(pictureArray.optString(j));
                    }
                    // Every field is read with optString, so a missing key becomes an empty string
                    // rather than failing.
                    mList.add(new OrderInfoBean(order.optString("orderId"), order.optString("status"), order.optString("paystatus"),
                            order.optString("createdate"), order.optString("goodsNum"), order.optString("actualPay"),
                            order.optString("shopName"), pictures));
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
        // mList is returned in every case, and it keeps any orders parsed before an exception.
        hashMap.put("mList", mList);
        return hashMap;
    }
}
