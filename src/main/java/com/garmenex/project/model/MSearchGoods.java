/*
 * Serves a search screen with two GET requests: one for hot search terms and one for a page of
 * goods matching a query. PSearchGoods parses each reply into a map holding resultCode and mLists,
 * and both values are passed to the VSearchGoods given at construction. A failed request reports
 * -1 with a toast showing the exception message. An offline call reports -2 with a
 * network-settings toast. Both pass a new empty list.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PSearchGoods;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSearchGoods;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MSearchGoods {

    private VSearchGoods vSearchGoods;
    private PSearchGoods pSearchGoods;

    public MSearchGoods(VSearchGoods mVSearchGoods) {
        this.vSearchGoods = mVSearchGoods;
        this.pSearchGoods = new PSearchGoods();
    }

    /**
     * 获取热搜词汇
     *
     * @param mContext
     */
    public void getHotSearchList(Context mContext) {
        // The URL takes no account or query, so every caller requests the same hot-term list.
        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.getHotSearchList())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.show("请求失败" + e.getMessage());
                            vSearchGoods.setHotSearchList(-1, new ArrayList<String>());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap<String, Object> map = pSearchGoods.parseHotSearchListData(s);
                            int resultCode = (int) map.get("resultCode");
                            // Here mLists holds plain strings, while the search reply below uses
                            // the same key for goods beans, so each parse method decides the
                            // element type.
                            List<String> mLists = (List<String>) map.get("mLists");

                            vSearchGoods.setHotSearchList(resultCode, mLists);
                        }
                    });
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
            vSearchGoods.setHotSearchList(-2, new ArrayList<String>());
        }

    }


    /**
     * message is the search text and page the page number; both are passed as strings to
     * Urlconfig.getSearchGoodsList to build the URL.
     */
    public void setSearchGoodsList(final Context mContext, String message, String page) {

        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.getSearchGoodsList(message, page))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.show("请求失败" + e.getMessage());
                            vSearchGoods.setSearchGoodsList(-1, new ArrayList<AllGoodsInfoBean>());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap<String, Object> map = pSearchGoods.parseSearchGoodsListData(s);
                            // resultCode must be an Integer for this unboxing to succeed.
                            int resultCode = (int) map.get("resultCode");
                            List<AllGoodsInfoBean> mLists = (List<AllGoodsInfoBean>) map.get("mLists");

                            // Only the list for the requested page is passed on; this class keeps
                            // no earlier pages, so the view must merge pages if it needs them.
                            vSearchGoods.setSearchGoodsList(resultCode, mLists);
                        }

                    });


        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
            // Offline reports -2 with a new empty goods list after the network-settings toast, and
            // no request is made.
            vSearchGoods.setSearchGoodsList(-2, new ArrayList<AllGoodsInfoBean>());
        }
    }
}
