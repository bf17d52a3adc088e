/*
 * Loads the saved account's bean list over GET and gives the VBeanList view a result code with a
 * list. PBeanList turns the response into a map holding "resultCode" and "mLists". Request failure
 * reports -1 and being offline reports -2, and both send an empty list so the view never receives
 * null from those paths.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.BearRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PBeanList;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VBeanList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MBeanList {
	private VBeanList vBeanList;
	private PBeanList pBeanList;
	public MBeanList(VBeanList vBeanList) {
		this.vBeanList = vBeanList;
		pBeanList = new PBeanList();
	}
	/**
	 * The account comes from preferences, with "" as the default when none is stored.
	 */
	public void getBearList(final Context mContext){
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.getBearList(SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""));
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				
				@Override
				public void onError(Call call, Exception e, int id) {
					ToastUtils.show("请求失败"+e.getMessage());
					vBeanList.setBearList(-1, new ArrayList<BearRvBean>());
				}
				
				@Override
				public void onResponse(String response, int id) {
					HashMap<String, Object> map = pBeanList.parseBearListData(response);
					// The Integer under "resultCode" is unboxed, so the parser must always put
					// that key in the map.
					int resultCode = (int) map.get("resultCode");
					List<BearRvBean> mLists = (List<BearRvBean>) map.get("mLists");
					vBeanList.setBearList(resultCode, mLists);
				}
			});
		}else {
			ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
			// Here the toast is shown before the view is told, and the view gets -2 with an empty
			// list.
			vBeanList.setBearList(-2, new ArrayList<BearRvBean>());
		}
	}
}
