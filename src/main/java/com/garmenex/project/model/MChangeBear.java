/*
 * Sends a bean-exchange request over GET and reports one boolean to the VChangeBear view.
 * PChangeBear decides success from the response body. Request errors and the offline case both
 * report false without parsing anything.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PChangeBear;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VChangeBear;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MChangeBear {
	private VChangeBear vChangeBear;
	/**
	 * The parser is built once in the constructor and reused for every exchange call.
	 */
	private PChangeBear pChangeBear;

	public MChangeBear(VChangeBear vChangeBear) {
		this.vChangeBear = vChangeBear;
		pChangeBear = new PChangeBear();
	}

	/**
	 * Exchanges the given number of beans for the saved account. The view gets only a boolean, so offline,
	 * request failure and a parser-reported failure all arrive as false.
	 */
	public void changeXiongDou(Context mContext, String bearNum) {
		if (CommonUtil.isConnected(mContext)) {
			// The URL carries bearNum exactly as the caller gives it, next to the saved account or
			// "" when there is none.
			OkHttpUtils.get()
					.url(Urlconfig.changeXiongDou(bearNum,
							SpUtil.getInstance(mContext).getString(
									Constant.USER_ACCOUNT, "")))
					.build().execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {
							vChangeBear.changeBearSuccess(false);
							ToastUtils.show("请求失败" + e.getMessage());
						}

						@Override
						public void onResponse(String response, int id) {
							// Whatever boolean the parser returns is forwarded as it is, so the
							// rule for what counts as success lives entirely in PChangeBear.
							vChangeBear.changeBearSuccess(pChangeBear
									.parseChangeBearData(response));
						}
					});
		} else {
			ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
			vChangeBear.changeBearSuccess(false);
		}

	}
}
