/*
 * Loads and updates the signed-in user's profile over HTTP for the VPersonalInfo given at
 * construction, and PPersonalInfo turns each raw reply into a map or a result code. Loading runs
 * only when the NOW_IS_LOGGING flag in SpUtil is true, and it takes the account from the same
 * store. Updating posts head, nickname, sex and birthday together with that account. Both
 * operations report -1 for a failed request and -2 when offline, and the update passes the
 * submitted values back to the view with every result code.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PPersonalInfo;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

//获取个人详情信息
public class MPersonalInfo {

    private PPersonalInfo pPersonalInfo;
    private VPersonalInfo vPersonalInfo;

    public MPersonalInfo(VPersonalInfo mVPersonalInfo) {
        this.vPersonalInfo = mVPersonalInfo;
        this.pPersonalInfo = new PPersonalInfo();

    }

    /**
     * 获取用户基本数据
     *
     * @param mContext
     */
    public void getUserBaseInfo(final Context mContext) {
        // Exceptions thrown while reading preferences or starting the request are printed here and
        // do not reach the caller.
        try {
            // A missing flag defaults to false; in that case nothing is requested and the view
            // receives no callback.
            boolean nowIsLogging = SpUtil.getInstance(mContext).getBoolean(Constant.NOW_IS_LOGGING, false);
            if (nowIsLogging) {//只有登陆的时候就直接网络获取数据
                if (CommonUtil.isConnected(mContext)) {//有网络
                    OkHttpUtils.get()
                            .url(Urlconfig.getUserInfoUrl(SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, "")))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    vPersonalInfo.setUserInfo(-1, new HashMap<String, Object>());
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    HashMap<String, Object> map = pPersonalInfo.parseUserInfoData(s);
                                    // The parser must store an Integer under resultCode, and the
                                    // whole map, including that code, is passed to the view.
                                    int resultCode = (int) map.get("resultCode");
                                    vPersonalInfo.setUserInfo(resultCode, map);
                                }
                            });
                } else {//没网络就给提示
                    ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));

                    // Unlike the not-logged-in case, the offline case does notify the view, with
                    // -2 and an empty map.
                    vPersonalInfo.setUserInfo(-2, new HashMap<>());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 修改个人信息
     *
     * @param mContext
     * @param head
     * @param nickname
     * @param sex
     * @param birthday
     */
    public void modifyUserInfo(Context mContext, final String head, final String nickname, final String sex, final String birthday) {

        // The log line adds a JPEG base64 data URI prefix to head, but the request below sends
        // head without that prefix.
        LogUtils.d("data:image/jpg;base64," + head);

        if (CommonUtil.isConnected(mContext)) {
            // All four profile fields are posted on every call together with the stored account;
            // this method has no path for updating only some fields.
            OkHttpUtils.post()
                    .url(Urlconfig.modifyUserInfoUrl())
                    .addParams("account", SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""))
                    .addParams("head", head)
                    .addParams("sex", sex)
                    .addParams("nickname", nickname)
                    .addParams("birthday", birthday)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.show("修改失败" + e.getMessage());
                            // The submitted values go back with -1 here, with -2 below, and with
                            // the parsed code on success, so the view receives the attempted
                            // values with each outcome.
                            vPersonalInfo.modifyUserInfo(-1, head, nickname, sex, birthday);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The parser's integer is forwarded as the result code without change.
                            vPersonalInfo.modifyUserInfo(pPersonalInfo.parseModifyUserInfoData(s), head, nickname, sex, birthday);
                        }
                    });
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
            vPersonalInfo.modifyUserInfo(-2, head, nickname, sex, birthday);
        }


    }

}
