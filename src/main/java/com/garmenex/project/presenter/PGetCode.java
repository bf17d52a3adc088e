/*
 * Parses two server replies in the verification-code flow: one for requesting a code and one for
 * checking it. Both read the top-level "code" and treat only the string "0000" as success.
 */
package com.garmenex.project.presenter;

import com.garmenex.project.base.BasePresenter;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGetCode;

import java.util.HashMap;

import org.json.JSONObject;

public class PGetCode extends BasePresenter<VGetCode> {
        /**
         * Returns true only when "code" is "0000". A null or non-JSON body throws inside the try
         * and yields false, and neither failure case shows a toast.
         */
        public boolean parseGetCodeData(String body){
            boolean isSucc=false;
            try {
                JSONObject obj=new JSONObject(body.toString());
                String status=obj.optString("code");
                if(status.equals("0000")){
                    isSucc=true;
                }
            }catch (Exception e){
                e.printStackTrace();
                isSucc=false;
            }
            if(isSucc){
                return true;
            }else {
                return false;
            }
        }

        /**
         * "resultCode" is 1 on success, 0 with the server's "msg" shown, and 2 on a parse error.
         * "dataObj" starts as an empty JSONObject and is replaced only on success, where it
         * becomes null if "data" is absent.
         */
        public HashMap parseCheckCodeData(String body){
            int resultcode=0;
            HashMap hashMap=new HashMap();
            JSONObject dataObj=new JSONObject();
            try{
                JSONObject obj=new JSONObject(body);
                String status=obj.optString("code");
                if(status.equals("0000")){
                    resultcode=1;
                    dataObj=obj.optJSONObject("data");
                }else {
                    ToastUtils.show(obj.optString("msg"));
                    resultcode=0;
                }
            }catch (Exception e){
                e.printStackTrace();
                resultcode=2;
                ToastUtils.show("解析失败"+e.getMessage());
            }
            hashMap.put("resultCode",resultcode);
            hashMap.put("dataObj",dataObj);
            return hashMap;
        }
}
