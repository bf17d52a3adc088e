/*
 * Requests the payable amount for a chosen coupon and passes the outcome to a VSelectCoupon view.
 * selectCoupon sends the coupon id, goods amount and freight in one GET URL. PSelectCoupon turns
 * the response body into a map whose entries are forwarded to the view. The view is called with -2
 * when offline, -1 on request failure, and otherwise with the parser's code.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PSelectCoupon;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSelectCoupon;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class MSelectCoupon {
    private VSelectCoupon vSelectCoupon;
    private PSelectCoupon pSelectCoupon;

    public MSelectCoupon(VSelectCoupon vSelectCoupon){
        this.vSelectCoupon = vSelectCoupon;
        pSelectCoupon = new PSelectCoupon();
    }

    /**
     * Asks the server for the amount to pay after a coupon is applied. couponId is captured so
     * the response handler can hand it back to the view unchanged.
     */
    public void selectCoupon(final Context mContext, final String couponId, String goodsMoney, String freight){
        if(CommonUtil.isConnected(mContext)){
            OkHttpUtils.get().url(Urlconfig.selectCoupon(couponId,goodsMoney,freight)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request reports an empty coupon id and empty amounts, so alongside
                    // the -1 code the view gets no coupon to apply.
                    vSelectCoupon.selectCoupon(-1,"请求失败，请稍后重试","","","");
                    ToastUtils.show("请求失败"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    // Map keys read here are resultCode, backMsg, realPayMoney and mjMoney; the
                    // code arrives as an Integer and the rest as strings.
                    HashMap<String,Object> map = pSelectCoupon.parseSelectCouponData(response);
                    int resultCode = (int) map.get("resultCode");
                    String backMsg = (String) map.get("backMsg");
                    String realPayMoney = (String) map.get("realPayMoney");
                    String mjMoney = (String) map.get("mjMoney");
                    vSelectCoupon.selectCoupon(resultCode,backMsg,couponId,realPayMoney,mjMoney);
                }
            });
        }else{
            vSelectCoupon.selectCoupon(-2,mContext.getResources().getString(R.string.please_check_your_network_setting),"","","");
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
        }
    }
}
