/*
 * Reads a password-login reply and returns a map holding "loginResult" and the server's "data"
 * object.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.base.BasePresenter;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VLogin;

import java.util.HashMap;

import org.json.JSONObject;

public class PLogin extends BasePresenter<VLogin> {
    public HashMap parseLoginByPsd(String body){
        HashMap hashMap=new HashMap();
        int loginResult=0;//-1：登录失败，1：登录成功，2：解析异常
        JSONObject object=new JSONObject();
        try {
            JSONObject obj=new JSONObject(body);
            // "data" is read before the code check. On success "object" is whatever optJSONObject
            // returns, which is null if the key is missing; failures keep the empty JSONObject set
            // above.
            JSONObject dataObj=obj.optJSONObject("data");
            String status=obj.optString("code");
            if(status.equals("0000")){
                object=dataObj;
                loginResult=1;
            }else {
                ToastUtils.show(obj.optString("msg"));
                loginResult=-1;
            }
        }catch (Exception e){
           e.printStackTrace();
           ToastUtils.show("登陆失败"+e.getMessage());
           loginResult=2;
        }
        hashMap.put("loginResult",loginResult);
        hashMap.put("object",object);
        return hashMap;
    }
}
