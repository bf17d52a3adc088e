/*
 * Parses the return-shipment tracking response into timeline items plus the tracking number,
 * courier name and state. It also returns a result code and shows a toast when the request fails.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.TimeAxisItem;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PRetureGoodsLogistice {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error), "timeAxisLists" (the traces in the server's order),
     * "LogisticCode", "ExpressCompanyName" and "State" ("2" shipped, "3" signed for) from data
     * {"LogisticCode","ExpressCompanyName","State","traces":[{"time","title"}]}.
     */
    public HashMap<String, Object> parseLogisticeListData(String response) {
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<TimeAxisItem> timeAxisLists = new ArrayList<>();
        // An empty object to begin with, so the three fields put at the end come out as empty
        // strings when the code isn't "0000" or the text isn't JSON.
        JSONObject data = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                data = jsonObject.optJSONObject("data");
                JSONArray traces = data.optJSONArray("traces");
                // A missing traces array gives an empty timeline, not an error.
                for (int i = 0; traces != null && i < traces.length(); i++) {
                    JSONObject trace = traces.optJSONObject(i);
                    // Title comes first in the TimeAxisItem constructor, then time, although the
                    // JSON lists time first.
                    timeAxisLists.add(new TimeAxisItem(trace.optString("title"), trace.optString("time")));
                }
                // Set only after every trace was read, so a failure in the loop ends as code 2.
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
        hashMap.put("timeAxisLists", timeAxisLists);
        hashMap.put("LogisticCode", data.optString("LogisticCode"));
        hashMap.put("ExpressCompanyName", data.optString("ExpressCompanyName"));
        hashMap.put("State", data.optString("State"));
        return hashMap;
    }
}
