/*
 * Loads the home-page data over GET and gives the VFirstPage view a result code with the parsed
 * map. PFirstPage produces the map and its "resultCode". The success callback posts the view
 * update to the main looper. Request failure reports -1 and being offline reports -2, each with an
 * empty map.
 */
package com.garmenex.project.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PFirstPage;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VFirstPage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class MFirstPage {
	private VFirstPage vFirstPage;
	private PFirstPage pFirstPage;

	public MFirstPage(VFirstPage vFirstPage) {
		this.vFirstPage = vFirstPage;
		pFirstPage = new PFirstPage();
	}

	/**
	 * The whole body sits in try/catch, so an exception thrown synchronously, such as from the
	 * connectivity check or the URL lookup, is only printed and the view is not called.
	 */
	public void getFirstPageData(final Context mContext) {
		try {
			if (CommonUtil.isConnected(mContext)) {
				String url = Urlconfig.getFirstPageData();
				OkHttpUtils.get().url(url).build()
						.execute(new StringCallback() {

							@Override
							public void onError(Call call, Exception e,
									int id) {
								ToastUtils.show("请求失败" + e.getMessage());
								vFirstPage.serFirstPageAllData(-1,
										new HashMap<String, Object>());
							}

							@Override
							public void onResponse(String response, int id) {
								// The map and the code are final because the Runnable below
								// captures them.
								final HashMap<String, Object> map = pFirstPage
										.parseFirstPageData(response);
								final int resultCode = (int) map
										.get("resultCode");
								// Only the success path hops to the main thread through a Handler.
								// The error and offline calls to the view run on whatever thread
								// reaches them.
								new Handler(Looper.getMainLooper())
										.post(new Runnable() {

											@Override
											public void run() {
												vFirstPage.serFirstPageAllData(
														resultCode, map);
											}
										});

							}
						});
			} else {
				ToastUtils.show(mContext.getResources().getString(
						R.string.please_check_your_network_setting));
				// Offline reports -2 with an empty map, and nothing is posted through the Handler.
				vFirstPage.serFirstPageAllData(-2, new HashMap<String, Object>());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
