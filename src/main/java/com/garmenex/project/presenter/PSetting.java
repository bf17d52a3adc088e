package com.garmenex.project.presenter;

import java.util.HashMap;

import org.json.JSONObject;

public class PSetting {

    /**
     * "ywyUrl" (the salesperson's invitation page) and "codeNum" (invitation code) from data; both "" when the
     * user is no salesperson or the answer is not "0000".
     */
    public HashMap<String, String> parseYwyData(String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        JSONObject data = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                data = jsonObject.optJSONObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("ywyUrl", data.optString("ywyUrl"));
        hashMap.put("codeNum", data.optString("codeNum"));
        return hashMap;
    }
}
