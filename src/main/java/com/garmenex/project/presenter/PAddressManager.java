/*
 * Turns server JSON replies about addresses into results for callers. The list reply becomes a map
 * holding an int status and a list of beans; an add, edit or delete reply becomes a bare int
 * status. In both methods the status is 1 when code equals "0000", 0 for any other code, and 2
 * when parsing throws.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.bean.AddressManagerRvBean;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PAddressManager {

    public HashMap parseAddressListData(String response) {
        int resultCode = 0;
        HashMap hashMap = new HashMap<String, Object>();
        List<AddressManagerRvBean> mLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code yields "" from optString, which falls into the 0 branch rather than
            // throwing.
            if (jsonObject.optString("code").equals("0000")) {
                resultCode = 1;
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing data array makes optJSONArray return null and length() throw, giving
                // status 2 with an empty list. A failure on a later element leaves the earlier
                // beans in the list alongside status 2.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject address = (JSONObject) jsonArray.get(i);

                    // Only floor passes through CommonUtil.judgeStringIfNull, with "" as its
                    // second argument; the other fields rely on optString, which yields "" for
                    // absent keys.
                    AddressManagerRvBean addressManagerRvBean = new AddressManagerRvBean(address.optString("id"),
                            address.optString("province"), address.optString("city"), address.optString("area"),
                            CommonUtil.judgeStringIfNull(address.optString("floor"), ""), address.optString("address"),
                            address.optString("label"), address.optString("name"), address.optString("mobile"), address.optString("sex"));
                    mLists.add(addressManagerRvBean);
                }
            } else {
                resultCode = 0;
                // Only the list parser shows the server msg on a non-success code; the
                // add/edit/delete parser shows nothing.
                ToastUtils.show(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
        }
        hashMap.put("resultCode", resultCode);
        hashMap.put("mLists", mLists);
        return hashMap;
    }

    public int parserAddOrEditOrDeleteAddressData(String response) {
        int resultCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("0000")){
                resultCode = 1;
            } else{
                resultCode = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = 2;
        }
        return resultCode;
    }
}
