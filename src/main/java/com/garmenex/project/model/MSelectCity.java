/*
 * Loads the list of city names from the server and hands it to a VSelectCity view together with a
 * result code. getCityList checks connectivity first, then issues an asynchronous GET whose
 * callback either reports a failure or lets PSelectCity parse the body into a map that is unpacked
 * for the view. The view receives -2 when offline and -1 when the request fails, each with an
 * empty list, and otherwise whatever code the parser produced.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PSelectCity;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSelectCity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MSelectCity {
    private VSelectCity vSelectCity;
    private PSelectCity pSelectCity;

    public MSelectCity(VSelectCity vSelectCity){
        this.vSelectCity = vSelectCity;
        pSelectCity = new PSelectCity();
    }

    public void getCityList(final Context mContext){
        if(CommonUtil.isConnected(mContext)){
            OkHttpUtils.get().url(Urlconfig.getCityList()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    vSelectCity.setCityList(-1,new ArrayList<String>());
                    ToastUtils.show("请求失败"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The parser's map is read by the keys resultCode and mLists.
                    HashMap<String,Object> map = pSelectCity.parseCityListData(response);
                    int resultCode = (int) map.get("resultCode");
                    List<String> mCityLists = (List<String>) map.get("mLists");
                    vSelectCity.setCityList(resultCode,mCityLists);
                }
            });
        }else{
            vSelectCity.setCityList(-2,new ArrayList<String>());
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
        }
    }
}
