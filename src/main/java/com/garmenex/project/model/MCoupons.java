/*
 * Loads all coupons for a user and claims selected coupons, both over GET, reporting to the
 * VCoupons view. The list call gives the view the parser's whole map together with its result
 * code. Claiming reports only a boolean. In both calls a failed request and being offline report
 * their failure values, and only the list call shows a loading dialog.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.presenter.PCoupons;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VCoupons;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class MCoupons {
	private VCoupons vCoupons;
	private PCoupons pCoupons;

	public MCoupons(VCoupons vCoupons) {
		this.vCoupons = vCoupons;
		pCoupons = new PCoupons();
	}

	// 根据用户名获取所有优惠券的列表
	public void getCouponsList(Context mContext, String username) {
		if (CommonUtil.isConnected(mContext)) {
			// The loading dialog appears only on the connected path of the list call, and this
			// class has no matching dismiss call.
			TotalLoadingDialog.showDialog(mContext, true);
			OkHttpUtils.get().url(Urlconfig.getCouponsList(username)).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							ToastUtils.show("请求失败" + e.getMessage());
							// On error the view gets -1 and an empty map, so any keys it reads
							// will be absent.
							vCoupons.setCouponsList(-1,
									new HashMap<String, Object>());
						}

						@Override
						public void onResponse(String response, int id) {
							HashMap<String, Object> map = pCoupons
									.parseCouponsListData(response);
							// The code is unboxed from the map and then passed beside the same
							// map, so the view receives "resultCode" twice.
							int resultCode = (int) map.get("resultCode");
							vCoupons.setCouponsList(resultCode, map);
						}
					});
		} else {
			ToastUtils.show(mContext.getResources().getString(
					R.string.please_check_your_network_setting));
			// Offline returns -2 with an empty map, and no dialog is shown.
			vCoupons.setCouponsList(-2, new HashMap<String, Object>());
		}
	}

	/**
	 * @param mContext
	 * @param username
	 *            用户名（帐号）
	 * @param ids
	 *            优惠券的id
	 */
	public void takeCoupons(Context mContext, String username, String ids) {
		if (CommonUtil.isConnected(mContext)) {
			// The ids string goes into the URL exactly as given, and this class does not split it.
			OkHttpUtils.get().url(Urlconfig.takeCoupons(username, ids)).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							ToastUtils.show("领取失败" + e.getMessage());
							vCoupons.takeCoupons(false);
						}

						@Override
						public void onResponse(String response, int id) {
							// PCoupons decides claim success, and its boolean reaches the view
							// unchanged.
							vCoupons.takeCoupons(pCoupons
									.parseTakeCouponsData(response));
						}
					});
		} else {
			ToastUtils.show(mContext.getResources().getString(
					R.string.please_check_your_network_setting));
			vCoupons.takeCoupons(false);
		}
	}
}
