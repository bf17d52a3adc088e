/*
 * Asks the server, for the logged-in account, for a map of strings that PSetting extracts, and
 * delivers it to a VSetting view through setYwyUrl. An empty map is what the view gets both when
 * offline and when the request fails.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PSetting;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.view.VSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class MSetting {
    private VSetting vSetting;
    private PSetting pSetting;

    public MSetting(VSetting vSetting){
        this.vSetting = vSetting;
        pSetting = new PSetting();
    }

    public void getIfYwy(Context mContext){
       boolean isLogging = SpUtil.getInstance(mContext).getBoolean(Constant.NOW_IS_LOGGING,false);
       // When the stored logged-in flag is false or absent, nothing is requested and the view is
       // not called at all.
       if(isLogging){
           if(CommonUtil.isConnected(mContext)){
               // The account saved under USER_ACCOUNT is placed in the request URL.
               String userAccount = SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT,"");
               OkHttpUtils.get().url(Urlconfig.getIfYwy(userAccount)).build().execute(new StringCallback() {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       vSetting.setYwyUrl(new HashMap<String, String>());
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       HashMap<String,String> ywyMap = pSetting.parseYwyData(response);
                       vSetting.setYwyUrl(ywyMap);
                   }
               });
           }else{
               vSetting.setYwyUrl(new HashMap<String, String>());
           }
       }
    }
}
