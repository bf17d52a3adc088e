/*
 * Fetches category titles and the goods inside one category, reporting each to a VTpye view with a
 * result code. Both methods follow the same path: a connectivity check, an asynchronous GET, and
 * on success a PType parser whose map is unpacked by key for the view. Offline gives -2 and a
 * failed request gives -1, both with an empty list and a toast; otherwise the parser's code is
 * passed through.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.TypeListTitleBean;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PType;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VTpye;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MType {
    private VTpye vTpye;
    private PType pType;

    public MType(VTpye vTpye){
        this.vTpye = vTpye;
        pType = new PType();
    }

    public void getTypeTitleData(final Context mContext){
        if(CommonUtil.isConnected(mContext)){
            OkHttpUtils.get().url(Urlconfig.getTypeTitleData()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    vTpye.setTypeTitle(-1,new ArrayList<TypeListTitleBean>());
                    ToastUtils.show("请求失败"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The title map is read by the keys resultCode and mTypeTitleLists.
                    HashMap<String,Object> map = pType.parseTypeTitleData(response);
                    int resultCode = (int) map.get("resultCode");
                    List<TypeListTitleBean> mTypeTitleLists = (List<TypeListTitleBean>) map.get("mTypeTitleLists");
                    vTpye.setTypeTitle(resultCode,mTypeTitleLists);
                }
            });
        }else{
            // Being offline is detected before any request is made, so no callback runs later for
            // this call.
            vTpye.setTypeTitle(-2,new ArrayList<TypeListTitleBean>());
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }

    /**
     * typeId is placed in the request URL to pick the category. Results go to
     * setTypeInsideContent, separate from the title callback.
     */
    public void getTypeInsideContent(final Context mContext, String typeId){
        if(CommonUtil.isConnected(mContext)){
            OkHttpUtils.get().url(Urlconfig.getTypeInsideContent(typeId)).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    vTpye.setTypeInsideContent(-1,new ArrayList<AllGoodsInfoBean>());
                    ToastUtils.show("请求失败"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    // Goods are read from the key mGoodsLists, alongside resultCode.
                    HashMap<String,Object> map = pType.parseTypeInsideContent(response);
                    int resultCode = (int) map.get("resultCode");
                    List<AllGoodsInfoBean> mGoodsLists = (List<AllGoodsInfoBean>) map.get("mGoodsLists");
                    vTpye.setTypeInsideContent(resultCode,mGoodsLists);
                }
            });
        }else{
            vTpye.setTypeInsideContent(-2,new ArrayList<AllGoodsInfoBean>());
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }
}
