/*
 * Looks up logistics tracking for a return shipment, identified by an express company code, a
 * tracking number and an order id, and reports it to the VRetureGoodsLogistice given at
 * construction. The three values are passed to Urlconfig.logisticsInfo to build the GET URL.
 * PRetureGoodsLogistice parses the reply into a map, and its resultCode is forwarded together with
 * the map itself.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PRetureGoodsLogistice;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VRetureGoodsLogistice;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class MRetureGoodsLogistice {

    private VRetureGoodsLogistice vRetureGoodsLogistice;
    private PRetureGoodsLogistice pRetureGoodsLogistice;

    public MRetureGoodsLogistice(VRetureGoodsLogistice mVRetureGoodsLogistice) {
        this.vRetureGoodsLogistice = mVRetureGoodsLogistice;
        this.pRetureGoodsLogistice = new PRetureGoodsLogistice();
    }


    public void getLogisticeInfo(Context mContext, String expCode, String expNo, String orderId) {
        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.logisticsInfo(expCode, expNo, orderId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // -1 with an empty map reports a failed request; unlike the offline
                            // branch, this path shows no toast.
                            vRetureGoodsLogistice.setLogisticeInfo(-1, new HashMap<>());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap<String, Object> mHashMap = pRetureGoodsLogistice.parseLogisticeListData(s);
                            // The Integer under resultCode is unboxed here, so the parser must set
                            // it; the view reads the tracking entries from the same map.
                            int resultCode = (Integer) mHashMap.get("resultCode");
                            vRetureGoodsLogistice.setLogisticeInfo(resultCode, mHashMap);
                        }
                    });
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
            // The toast is shown first, and then -2 with an empty map marks the missing network.
            vRetureGoodsLogistice.setLogisticeInfo(-2, new HashMap<>());
        }
    }
}
