/*
 * Reads the reply to a password change made with the old password. It returns 1 for code "0000", 0
 * after showing the server's message and code, or 2 after showing a parse error. Unlike the other
 * presenters here, it does not extend BasePresenter.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.utils.ToastUtils;

import org.json.JSONObject;

public class PModifyPsdUseOldPsd{
    public int parseModifyUserPsdData(String body){
        int resultCode=0;
        try {
            JSONObject obj=new JSONObject(body);
            String status=obj.optString("code");
            if(status.equals("0000")){
                resultCode=1;
            }else {
                resultCode=0;
                ToastUtils.show(obj.optString("msg")+","+"code=="+obj.optString("code"));
            }
        }catch (Exception e){
            e.printStackTrace();
            resultCode=2;
            ToastUtils.show("解析失败"+e.getMessage());
        }
        return resultCode;
    }
}
