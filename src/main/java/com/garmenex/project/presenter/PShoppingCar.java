/*
 * Turns the server's answer with recommended goods into a map for the caller. resultCode is 1 for
 * code "0000", 0 for any other code after a toast, and 2 when parsing throws. The list is built by
 * PType.parseGoodsList, so recommendations share the category goods format, and it stays empty
 * unless parsing succeeds.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PShoppingCar {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error) and "mRecommendGoodLists", the recommended goods
     * (see PType.parseGoodsList).
     */
    public HashMap<String, Object> parseRecommendGoodsData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<AllGoodsInfoBean> mRecommendGoodLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                // resultCode is already 1 here, so if "data" is missing and parseGoodsList throws
                // on the null array, the catch replaces it with 2.
                mRecommendGoodLists = PType.parseGoodsList(jsonObject.optJSONArray("data"));
            } else {
                ToastUtils.show("请求失败，code==" + jsonObject.optString("code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
            ToastUtils.show("解析异常" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mRecommendGoodLists", mRecommendGoodLists);
        return hashMap;
    }
}
