/*
 * Parses a consumption-record JSON reply into ConsumptionDecBean items. It returns a map with
 * "resultCode" (1 for code "0000", 0 for another code, 2 on a parse error) and "mLists". Both
 * failure paths show a toast.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.ConsumptionDecBean;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PConsumptionDec {

    public HashMap parseConsumptionDecData(String response){
        int resultCode = 0;
        HashMap hashMap = new HashMap<String, Object>();
        List<ConsumptionDecBean> mLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optString("code").equals("0000")){
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i ++){
                    // optJSONObject returns null for an element that is not an object, so the next
                    // optString throws. The whole result then becomes status 2, keeping the beans
                    // already added.
                    JSONObject record = jsonArray.optJSONObject(i);
                    ConsumptionDecBean consumptionDecBean = new ConsumptionDecBean(record.optString("productName"),
                            record.optString("createdate"), record.optString("quantity"), record.optString("rechargeType"),
                            record.optString("consumeType"), record.optString("money"));
                    mLists.add(consumptionDecBean);
                }
            } else{
                resultCode = 0;
                // The toast joins code and msg with no separator: code 1001 with msg "x" shows
                // "code==1001x".
                ToastUtils.show("code==" + jsonObject.optString("code") + jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            resultCode = 2;
            e.printStackTrace();
            ToastUtils.show("解析失败" + e.getMessage());
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mLists", mLists);
        return hashMap;
    }
}
