/*
 * Checks for a newer app version with a POST that carries no parameters and reports through
 * RequestDataI. The callback fires only when the reply's code is 0000, and then with result 1 and
 * the data object. Being offline, a failed request, any other code or an unparsable reply all end
 * without a call.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class MVersitionUpdata {
    public static void getIfHaveNewVersition(final Context mContext,final RequestDataI requestDataI){
        if(CommonUtil.isConnected(mContext)){
            OkHttpUtils.post().url(Urlconfig.versitionUpdata()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    try{
                        JSONObject mJsonObject = new JSONObject(response);
                        if(mJsonObject.optString("code").equals("0000")){
                            JSONObject mDataJsonObject = mJsonObject.optJSONObject("data");
                            requestDataI.requestResult(1,mDataJsonObject);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * A single callback receiving the result code and the reply's data object; within this class
     * it is only invoked with resultCode 1.
     */
    public interface RequestDataI{
        void requestResult(int resultCode, JSONObject dataJson);
    }
}
