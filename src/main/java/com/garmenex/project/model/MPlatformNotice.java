/*
 * Fetches the platform notice list with a GET request and passes it to the VPlatformNotice given
 * at construction as a result code plus a list of PlatformNoticeBean. PPlatformNotice parses the
 * reply into a map holding resultCode and mList. A failure reports -1 and an offline call reports
 * -2, each with a new empty list instead of null.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.PlatformNoticeBean;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PPlatformNotice;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPlatformNotice;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MPlatformNotice {

    private VPlatformNotice vPlatformNotice;
    private PPlatformNotice pPlatformNotice;

    public MPlatformNotice(VPlatformNotice mVPlatformNotice) {
        this.vPlatformNotice = mVPlatformNotice;
        this.pPlatformNotice = new PPlatformNotice();
    }

    /**
     * 获取公告列表数据
     *
     * @param mContext
     */
    public void getNoticeList(Context mContext) {

        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get()
                    .url(Urlconfig.getNoticeList())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // The empty list gives the view something to show when the request
                            // fails; the toast then adds the exception message.
                            vPlatformNotice.setNoticeList(-1, new ArrayList<PlatformNoticeBean>());
                            ToastUtils.show("请求失败" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            HashMap<String, Object> map = pPlatformNotice.parseNoticeData(s);
                            // resultCode must be present as an Integer, otherwise the unboxing
                            // throws before the view is called.
                            int resultCode = (int) map.get("resultCode");
                            // This is an unchecked cast of whatever the parser stored under mList;
                            // if the key is missing, the view receives null instead of an empty
                            // list.
                            List<PlatformNoticeBean> mLis = (List<PlatformNoticeBean>) map.get("mList");

                            vPlatformNotice.setNoticeList(resultCode, mLis);
                        }
                    });
        } else {
            // -2 with a new empty list marks the offline case, and the toast follows.
            vPlatformNotice.setNoticeList(-2, new ArrayList<PlatformNoticeBean>());
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
        }
    }
}
