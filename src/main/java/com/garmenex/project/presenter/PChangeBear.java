/*
 * Reports whether an exchange request succeeded; the result is true only when the reply code is
 * "0000". The server msg is toasted for both outcomes. A parse error shows a failure toast with
 * the exception message and returns false.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.utils.ToastUtils;

import org.json.JSONObject;

public class PChangeBear {

    public boolean parseChangeBearData(String response){
        boolean isExchangedSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            isExchangedSuccess = code.equals("0000");
            ToastUtils.show(jsonObject.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("兑换失败" + e.getMessage());
        }
        return isExchangedSuccess;
    }
}
