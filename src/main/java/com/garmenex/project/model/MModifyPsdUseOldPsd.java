/*
 * Changes the stored user's password by posting the saved account together with the old and new
 * passwords, then reports an integer result to the VModifyPsdUseOldPsd given at construction. On a
 * response, PModifyPsdUseOldPsd turns the raw body into that integer. Without network the view
 * gets -2, and on a failed request it gets -1 plus a toast with the exception message.
 */
package com.garmenex.project.model;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PModifyPsdUseOldPsd;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VModifyPsdUseOldPsd;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MModifyPsdUseOldPsd {
    private VModifyPsdUseOldPsd vModifyPsdUseOldPsd;
    private PModifyPsdUseOldPsd pModifyPsdUseOldPsd;

    public MModifyPsdUseOldPsd(VModifyPsdUseOldPsd vModifyPsdUseOldPsd) {
        this.vModifyPsdUseOldPsd = vModifyPsdUseOldPsd;
        this.pModifyPsdUseOldPsd = new PModifyPsdUseOldPsd();
    }

    /**
     * 修改密码
     *
     * @param mContext
     * @param oldPsd    原来的密码
     * @param nowNewPsd 现在新密码
     */
    public void modifyPsd(final Context mContext, String oldPsd, String nowNewPsd) {
        if (CommonUtil.isConnected(mContext)) {
            // The account is not a parameter; it is read from SpUtil under USER_ACCOUNT, with an
            // empty string if nothing is stored, so the caller must have saved it earlier.
            OkHttpUtils.post()
                    .url(Urlconfig.modifyUserPsdUseOldPsd())
                    .addParams("account", SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""))
                    .addParams("oldPsd", oldPsd)
                    .addParams("newPsd", nowNewPsd)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.show("请求失败" + e.getMessage());
                            vModifyPsdUseOldPsd.modifyPsd(-1);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // The parser's integer is forwarded unchanged; this class adds only
                            // the -1 and -2 codes it produces itself.
                            vModifyPsdUseOldPsd.modifyPsd(pModifyPsdUseOldPsd.parseModifyUserPsdData(s));
                        }

                    });
        }else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_check_your_network_setting));
            // The toast is shown first, and then the view is told -2 without any request being
            // attempted.
            vModifyPsdUseOldPsd.modifyPsd(-2);
        }

    }
}
