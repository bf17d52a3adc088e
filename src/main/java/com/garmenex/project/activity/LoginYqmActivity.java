/*
 * Lets a logged-in user submit an invitation code or skip straight to MainActivity. onCreate binds
 * the views and registers the screen with BaseApplication. Every way out (close arrow, skip,
 * system back, successful submit) goes through goToMain. Submitting checks the input and the
 * connection, then sends the stored account and the code to the server, and moves on only when the
 * answer's code is "0000".
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 填写邀请码: shown by LoginActivity after a code login whose user data has postcode "y". The user
 * is already logged in; entering a salesperson's invitation code is optional, and either way the
 * app goes on to MainActivity.
 */
public class LoginYqmActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_yqm);
        ButterKnife.bind(this);
        // Registered so that BaseApplication.exit() can finish this screen together with the other
        // open ones.
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("填写邀请码");
    }

    @OnClick({R.id.iv_finish, R.id.tv_skip, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            // Close arrow and skip share one path: both give up on the code and continue without
            // contacting the server.
            case R.id.tv_skip:
                goToMain();
                break;
            case R.id.btn_commit:
                commitInvitationCode();
                break;
            default:
                break;
        }
    }

    /**
     * System back also leads to the main screen, instead of returning to whatever started this
     * one.
     */
    @Override
    public void onBackPressed() {
        goToMain();
    }

    /**
     * Finishing right after the start removes this screen from the back stack, so back from
     * MainActivity will not reopen it.
     */
    private void goToMain() {
        startActivityNoResult(MainActivity.class, null);
        finish();
    }

    private void commitInvitationCode() {
        // Trimmed first, so input of only spaces counts as empty.
        String code = etInvitationCode.getText().toString().trim();
        if (code.equals("")) {
            ToastUtils.show("请输入邀请码");
        } else if (!CommonUtil.isConnected(this)) {
            ToastUtils.show(getString(R.string.please_check_your_network_setting));
        } else {
            String account = SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT, "");
            // Both onResponse and onError dismiss this dialog, including the parse-failure branch.
            TotalLoadingDialog.showDialog(this, true);
            OkHttpUtils.get().url(Urlconfig.bindInvitationCode(account, code)).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    TotalLoadingDialog.dissmissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success needs exactly "0000". optString returns "" for a missing key, so
                        // an answer without "code" takes the else branch and toasts "msg" ("" if
                        // that is missing too), leaving the user here to retry or skip.
                        if (jsonObject.optString("code").equals("0000")) {
                            ToastUtils.show("邀请码提交成功");
                            goToMain();
                        } else {
                            ToastUtils.show(jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        // A response that is not a JSON object ends here; the screen stays open.
                        e.printStackTrace();
                        ToastUtils.show("解析失败" + e.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    TotalLoadingDialog.dissmissDialog();
                    // On a failed request the screen stays open so the user can submit again or
                    // skip.
                    ToastUtils.show("请求失败" + e.getMessage());
                }
            });
        }
    }
}
