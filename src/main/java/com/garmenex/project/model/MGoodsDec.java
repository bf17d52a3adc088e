/*
 * Loads a goods item's details and the current user's total order count over HTTP, passes each raw
 * reply to a PGoodsDec parser, and reports the parsed result to the VGoodsDec given at
 * construction. Each method checks connectivity before sending anything. The view also gets a
 * callback when the device is offline or the request fails. The details query reports -2 for no
 * network and -1 for a failed request, and the order-count query reports false in both cases.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PGoodsDec;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGoodsDec;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class MGoodsDec {
    private VGoodsDec vGoodsDec;
    private PGoodsDec pGoodsDec;

    public MGoodsDec(VGoodsDec mVGoodsDec) {
        this.vGoodsDec = mVGoodsDec;
        // A single parser is created per model and shared by the callbacks of both requests.
        this.pGoodsDec = new PGoodsDec();

    }

    /**
     * goodsId goes to Urlconfig.getGoodsInfoUrl to build the GET URL; no account is sent with this
     * request.
     */
    public void getGoodsDecData(Context mContext, String goodsId) {

        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.getGoodsInfoUrl(goodsId))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failed request reports -1 with an empty map, so the view receives
                            // no goods fields.
                            vGoodsDec.setGoodsDec(-1, new HashMap<>());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap map = pGoodsDec.parseGoodsDecData(s);
                            // The code is read from the parsed map, and the whole map is passed
                            // on, so the view reads the detail fields from the same object that
                            // carries resultCode.
                            vGoodsDec.setGoodsDec((Integer) map.get("resultCode"), map);
                        }
                    });
        } else {
            // -2 marks the offline case, which lets the view tell it apart from a failed request
            // (-1).
            vGoodsDec.setGoodsDec(-2, new HashMap<String, Object>());
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));

        }
    }

    /**
     * 获取用户的订单个数
     *
     * @param mContext
     */
    public void getUserTotalOrderNum(final Context mContext) {
        // The account stored in SpUtil under USER_ACCOUNT is put into the URL; if none is stored,
        // the empty default is used.
        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.getUserTotalOrderNum(SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, "")))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A transport failure reports false, the same answer given when there
                            // is no network below.
                            vGoodsDec.setIfCanBuyNewPeopleActivityGoods(false);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            vGoodsDec.setIfCanBuyNewPeopleActivityGoods(pGoodsDec.parseUserTotalOrderNum(s));
                        }
                    });
        } else {
            vGoodsDec.setIfCanBuyNewPeopleActivityGoods(false);
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
        }
    }
}
