/*
 * Parses a record-list JSON reply into BearRvBean items and returns them in a map, with a status
 * under "resultCode" and the list under "mLists". The status starts at 1 and is lowered to 0 for a
 * code other than "0000", or to 2 when parsing throws. Unlike the other parsers here, it shows no
 * toast on failure.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.BearRvBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PBeanList {

    public HashMap parseBearListData(String response){
        int resultCode = 1;
        HashMap hashMap = new HashMap<String, Object>();
        List<BearRvBean> mLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optString("code").equals("0000")){
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                String orderId = "";
                for(int i = 0; i < jsonArray.length(); i ++){
                    JSONObject record = (JSONObject) jsonArray.get(i);
                    String type = record.optString("type");
                    boolean isDredged;
                    // Only type "b" sets isDredged; "a" and every other value give false.
                    if(type.equals("a")){
                        isDredged = false;
                    } else{
                        if(type.equals("b")){
                            isDredged = true;
                        } else{
                            isDredged = false;
                        }
                    }
                    orderId = record.optString("orderId");
                    // An orderId of "0" is treated as no order and shown as empty. Any other
                    // value, for example "123", becomes "(订单号：123）" for display.
                    if(orderId == null || orderId.equals("0")){
                        orderId = "";
                    } else{
                        orderId = "(订单号：" + orderId + "）";
                    }
                    BearRvBean bearRvBean = new BearRvBean(record.optString("description"), orderId,
                            record.optString("createTime"), isDredged, record.optString("amount"));
                    mLists.add(bearRvBean);
                }
            } else{
                resultCode = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mLists", mLists);
        return hashMap;
    }
}
