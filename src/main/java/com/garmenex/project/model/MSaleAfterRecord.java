/*
 * Fetches the after-sale record list for an account and reports it to the VSaleAfterRecord given
 * at construction as a result code plus a list of OrderInfoBean. Unlike the other account-based
 * requests in this package, this one takes the account from the caller instead of from SpUtil.
 * PSaleAfterRecord parses the reply into a map holding resultCode and mList. A failure reports -1
 * and an offline call reports -2, each with a new empty list.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PSaleAfterRecord;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSaleAfterRecord;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MSaleAfterRecord {

    private VSaleAfterRecord vSaleAfterRecord;
    private PSaleAfterRecord pSaleAfterRecord;

    public MSaleAfterRecord(VSaleAfterRecord mVSaleAfterRecord) {
        this.vSaleAfterRecord = mVSaleAfterRecord;
        this.pSaleAfterRecord = new PSaleAfterRecord();
    }

    /**
     * account is passed to Urlconfig.saleAfterRecond as given; this method does not check whether
     * it is empty or null.
     */
    public void getSaleAfaterRecordList(Context mContext, String account) {

        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.saleAfterRecond(account))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.show("请求失败" + e.getMessage());
                            // The toast with the exception message is shown before the view
                            // receives -1 and an empty list.
                            vSaleAfterRecord.setSaleAfterRecondList(-1, new ArrayList<OrderInfoBean>());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap<String, Object> map = pSaleAfterRecord.parseSaleAfterRecondListData(s);
                            int resultCode = (int) map.get("resultCode");
                            // The list cast is unchecked, so an element of the wrong type only
                            // fails later, when the view reads that item.
                            List<OrderInfoBean> mList = (List<OrderInfoBean>) map.get("mList");
                            vSaleAfterRecord.setSaleAfterRecondList(resultCode, mList);

                        }
                    });


        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
            // Offline reports -2 with a new empty list after the network-settings toast.
            vSaleAfterRecord.setSaleAfterRecondList(-2, new ArrayList<OrderInfoBean>());
        }
    }
}
