/*
 * Fetches a coupon list for a given user and state over GET and passes a code and a list to the
 * VCoupon view. PCoupon parses the body into "resultCode" and "mLists". Failure reports -1 and
 * being offline reports -2, each with an empty list.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.CouponListRvBean;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PCoupon;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VCoupon;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 优惠卷
 */
public class MCoupon {
	private VCoupon vCoupon;
	private PCoupon pCoupon;
	public MCoupon(VCoupon vCoupon){
		this.vCoupon = vCoupon;
		pCoupon = new PCoupon();
	}
	/**
	 * Unlike the other list loaders, the username is supplied by the caller instead of being read
	 * from preferences. The state value is forwarded unchanged into the URL.
	 */
	public void getCouponList(final Context mContext,String username,String state){
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.getCouponList(username, state);
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response, int id) {
					HashMap<String, Object> map = pCoupon.parseCouponListData(response);
					int resultCode = (int) map.get("resultCode");
					// The list is cast without checks, so PCoupon must store a list under
					// "mLists".
					List<CouponListRvBean> mLists = (List<CouponListRvBean>) map.get("mLists");
					vCoupon.setCouponList(resultCode, mLists);
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					ToastUtils.show("请求失败"+e.getMessage());
					// The toast comes first, then -1 with an empty list, so the view does not have
					// to handle null.
					vCoupon.setCouponList(-1, new ArrayList<CouponListRvBean>());
				}
			});
		}else {
			ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
			// The offline path mirrors the error path but reports -2.
			vCoupon.setCouponList(-2, new ArrayList<CouponListRvBean>());
		}
	}
}
