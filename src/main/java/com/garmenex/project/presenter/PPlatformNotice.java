/*
 * Turns the platform-notice response into PlatformNoticeBean records and a result code. It shows a
 * toast with the returned code when the request is refused, or a toast with the error when the
 * text can't be parsed.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.PlatformNoticeBean;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PPlatformNotice {

    /**
     * "resultCode" (1 success, 0 rejected, 2 parse error) and "mList" from data [{"title","time","content"}].
     */
    public HashMap<String, Object> parseNoticeData(String response) {
        // Stays 0 when the code isn't "0000".
        int resultCode = 0;
        HashMap<String, Object> hashMap = new HashMap<>();
        List<PlatformNoticeBean> mList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                // A missing data array makes the loop throw, ending as code 2; an entry that isn't
                // an object throws too, leaving earlier entries in mList.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject notice = jsonArray.optJSONObject(i);
                    mList.add(new PlatformNoticeBean(notice.optString("title"), notice.optString("time"), notice.optString("content")));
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
        // mList is put in every case, empty when the request was refused.
        hashMap.put("mList", mList);
        return hashMap;
    }
}
