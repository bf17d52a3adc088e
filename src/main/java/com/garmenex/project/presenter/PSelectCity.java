/*
 * Parses the city-list response into city-name strings and a result code. It shows a toast with
 * the code when the request is refused, or one with the error when parsing fails.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PSelectCity {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error) and "mLists", the city names from data ["…"].
     */
    public HashMap<String, Object> parseCityListData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<String> mLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                // Set before the array is read; a missing data array throws in the loop and ends
                // as code 2.
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    mLists.add(jsonArray.optString(i));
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
        // mLists is returned in every case, holding the names read before any failure.
        hashMap.put("mLists", mLists);
        return hashMap;
    }
}
