/*
 * Fetches, adds and deletes the user's addresses over HTTP GET and reports each outcome to the
 * VAddressManager view. Each public method first checks connectivity and then builds its URL
 * through Urlconfig. On a response it hands the raw body to the PAddressManager parser and
 * forwards the parsed result code. A failed request always reports -1 and being offline reports
 * -2, so the view can tell those two cases apart from parser codes. Add and delete share the same
 * int-only view callback.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.AddressManagerRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PAddressManager;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VAddressManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MAddressManager {
	/**
	 * View that receives every outcome, whether parsed, failed or offline.
	 */
	private VAddressManager vAddressManager;
	private PAddressManager pAddressManager;
	public MAddressManager(VAddressManager vAddressManager) {
		this.vAddressManager = vAddressManager;
		// The parser is created here and owned by this model, so callers only supply the view.
		pAddressManager = new PAddressManager();
	}
	
	public void getAddressManagerList(final Context mContext) {
		if (CommonUtil.isConnected(mContext)) {
			// The account is read from shared preferences under Constant.USER_ACCOUNT, and an
			// empty string is used when none has been saved.
			String url = Urlconfig.getUserAddreseLisrUrl(SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""));
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response, int id) {
					HashMap<String, Object> map = pAddressManager.parseAddressListData(response);
					// The parser's map must hold an Integer under "resultCode" and a list under
					// "mLists", because both are cast without checks.
					int resultCode = (int) map.get("resultCode");
					List<AddressManagerRvBean> mLists = (List<AddressManagerRvBean>) map.get("mLists");
					vAddressManager.setAddressList(resultCode, mLists);
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					// The view is given an empty list rather than null, so it can render the error
					// state without a null check.
					vAddressManager.setAddressList(-1, new ArrayList<AddressManagerRvBean>());
					ToastUtils.show("请求失败"+e.getMessage());
				}
			});
		}else {
			// The offline case returns -2 at once, without a request, and still delivers an empty
			// list.
			vAddressManager.setAddressList(-2, new ArrayList<AddressManagerRvBean>());
			ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
		}
	}
	/**
	 * Every field is handed to Urlconfig.addUserAddress, so the whole address travels in the GET
	 * URL, and addressId is forwarded unchanged as well.
	 */
	public void addUserAddress(Context mContext,String account,String name,String mobile,String province,String city,String area,String addressDetail,String floor,String label,String addressId,String sex) {
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.addUserAddress(account, name, mobile, province, city, area, addressDetail, floor,label,addressId,sex);
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response, int id) {					
					// The parser turns the body into an int code that is passed straight through.
					// The view cannot tell from this call alone whether the code came from an add
					// or a delete.
					vAddressManager.addOrEditOrDeleteAddress(pAddressManager.parserAddOrEditOrDeleteAddressData(response));
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					vAddressManager.addOrEditOrDeleteAddress(-1);
					ToastUtils.show("请求失败"+e.getMessage());
				}
			});
		}else {
			vAddressManager.addOrEditOrDeleteAddress(-2);
			ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
		}
	}
	/**
	 * The int id parameter of the inner callbacks hides this method's String id, so inside them id
	 * means the request id.
	 */
	public void deleteAddress(Context mContext,String id) {
		if (CommonUtil.isConnected(mContext)) {
			String url = Urlconfig.deleteAddress(id);
			OkHttpUtils.get().url(url).build().execute(new StringCallback() {
				
				@Override
				public void onResponse(String response, int id) {					
					vAddressManager.addOrEditOrDeleteAddress(pAddressManager.parserAddOrEditOrDeleteAddressData(response));
				}
				
				@Override
				public void onError(Call call, Exception e, int id) {
					vAddressManager.addOrEditOrDeleteAddress(-1);
					ToastUtils.show("请求失败"+e.getMessage());
				}
			});
		}else {
			vAddressManager.addOrEditOrDeleteAddress(-2);
			ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
		}
	}
}
