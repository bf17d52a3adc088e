/*
 * Reads two pay-password replies, one asking whether a pay password exists and one setting it, and
 * reduces each to a boolean.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.base.BasePresenter;
import com.garmenex.project.myview.VPayPsd;
import com.garmenex.project.utils.ToastUtils;

import org.json.JSONObject;

public class PPayPsd extends BasePresenter<VPayPsd> {
        public boolean parseIfHavePayPsdData(String body){
            boolean ifSetPayPsd=false;//false无，true有
            try {
                JSONObject obj=new JSONObject(body);
                String stauts=obj.optString("code");
                if(stauts.equals("0000")){
                    // With code "0000", the answer depends on exact message text: only the fixed
                    // "未设置" message means no password, and any other message means one exists. A
                    // failed code (after its "msg" is shown) and a parse error also return false,
                    // the same as no password.
                    if(obj.optString("msg").equals("用户未设置支付密码")){
                        ifSetPayPsd=false;
                    }else {
                        ifSetPayPsd=true;
                    }
                }else {
                    ToastUtils.show(obj.optString("msg"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return ifSetPayPsd;
        }

        public boolean parseSetPayPsdData(String body){
            boolean setPayPsdSucc=false;
            try {
                JSONObject obj=new JSONObject(body);
                String status=obj.optString("code");
                if(status.equals("0000")){
                    // True needs both code "0000" and the exact success message. Any other
                    // message, a failed code or an exception returns false with no toast.
                    if(obj.optString("msg").equals("密码设置成功")){
                        setPayPsdSucc=true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return setPayPsdSucc;
        }
}
