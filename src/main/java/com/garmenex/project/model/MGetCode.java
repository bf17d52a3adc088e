/*
 * Requests a verification code for a phone number and then checks a submitted code, reporting both
 * results to the VGetCode view. PGetCode parses both responses. The request call yields a boolean,
 * and the check yields a result code plus a JSONObject taken from the parsed map's "dataObj".
 * Failed requests and the offline case report false or -1 and -2 without parsing.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PGetCode;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGetCode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class MGetCode {
	private VGetCode vGetCode;
	private PGetCode pGetCode;
	public MGetCode(VGetCode vGetCode) {
		this.vGetCode = vGetCode;
		pGetCode = new PGetCode();
	}
	
	/**
	 * The phone number goes into the URL as given, and the view only learns true or false.
	 */
	public void getCode(Context mContext,String phoneNum) {
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.getCheckCodeUrl(phoneNum);
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				@Override
				public void onResponse(String response, int id) {
					vGetCode.getCodeSuccess(pGetCode.parseGetCodeData(response));
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					vGetCode.getCodeSuccess(false);
					ToastUtils.show("请求失败"+e.getMessage());
				}
			});
		}else {
			ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
			vGetCode.getCodeSuccess(false);
		}
	}
	/**
	 * All five values are forwarded to Urlconfig.judgeCodeIfRight unchanged, and the returned URL
	 * is fetched by GET.
	 */
	public void judgeCodeIfRight(Context mContext,String account,String providelogo,String verificationcode,String logintiming,String openid) {
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.judgeCodeIfRight(account, providelogo, verificationcode, logintiming, openid);
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				@Override
				public void onResponse(String response, int id) {
					HashMap<String, Object> map = pGetCode.parseCheckCodeData(response);
					int resultCode = (int) map.get("resultCode");
					// The data object is cast without a check, so the parser must store a
					// JSONObject or null under "dataObj".
					JSONObject obj = (JSONObject) map.get("dataObj");
					vGetCode.judgeCodeIfRight(resultCode, obj);
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					// The error path passes a null object, so the view must check it before
					// reading any data.
					vGetCode.judgeCodeIfRight(-1, null);
					ToastUtils.show("失败"+e.getMessage());
				}
			});
		}else {
			// Offline reports -2 with a null object before the toast, and no request is sent.
			vGetCode.judgeCodeIfRight(-2, null);
			ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
		}
	}
}
