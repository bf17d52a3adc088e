/*
 * Fetches the saved account's consumption-detail list over GET and passes a code and a list to the
 * VConsumptionDec view. PConsumptionDec turns the body into a map keyed "resultCode" and "mLists".
 * A failed request gives -1 and being offline gives -2. In each branch the view is called before
 * the toast.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.ConsumptionDecBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PConsumptionDec;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VConsumptionDec;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MConsumptionDec {
	private VConsumptionDec vConsumptionDec;
	private PConsumptionDec pConsumptionDec;
	public MConsumptionDec(VConsumptionDec vConsumptionDec) {
		this.vConsumptionDec = vConsumptionDec;
		pConsumptionDec = new PConsumptionDec();
	}
	
	/**
	 * The context only feeds the connectivity check, the preference read and the offline message,
	 * and it is not kept after the call.
	 */
	public void getConsumptionDecList(final Context mContext) {
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.getConsumptionDecLisrUrl(SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""));
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response, int id) {
					HashMap<String, Object> map = pConsumptionDec.parseConsumptionDecData(response);
					// Both map values are cast without checks, so a missing or wrongly typed entry
					// would throw inside the response callback.
					int resultCode = (int) map.get("resultCode");
					List<ConsumptionDecBean> mLists = (List<ConsumptionDecBean>) map.get("mLists");
					vConsumptionDec.setConsumptionDecList(resultCode, mLists);
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					// An empty list goes with -1 so the view receives a list whatever the outcome.
					vConsumptionDec.setConsumptionDecList(-1, new ArrayList<ConsumptionDecBean>());
					ToastUtils.show("请求失败"+e.getMessage());
				}
			});
		}else {
			// No request is sent when offline, and the view gets -2 at once.
			vConsumptionDec.setConsumptionDecList(-2, new ArrayList<ConsumptionDecBean>());
			ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
		}
	}
}
