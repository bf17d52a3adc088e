/*
 * Resets the login password. The user asks for an SMS code through MGetCode, which answers in
 * getCodeSuccess, then submits the phone, code and new password in one POST. Input checks run
 * before any request. A "0000" code in the reply means success and closes the screen, and any
 * other code shows the server's msg. A loading dialog covers the request and is dismissed on both
 * the response and error paths.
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
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.model.MGetCode;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.TimeCountDownUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGetCode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 找回登录密码 (LoginActivity 忘记密码): phone, SMS code and the new password twice. A reset closes
 * the screen, back to login.
 */
public class FindPsdActivity extends BaseActivity implements VGetCode {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_psd_one)
    EditText etNewPsdOne;
    @BindView(R.id.et_new_psd_two)
    EditText etNewPsdTwo;

    private MGetCode mGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psd);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("找回密码");
        // The model reports back through this activity's VGetCode methods.
        mGetCode = new MGetCode(this);
    }

    @OnClick({R.id.iv_finish, R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_get_code:
                // Same phone check as startCommit: an empty field gives no message and no request.
                if (CommonUtil.isReallyPhone(etPhone.getText().toString())) {
                    mGetCode.getCode(this, etPhone.getText().toString());
                    // Starts a 60-second countdown on the code button, ticking every 1000 ms, as
                    // soon as the request is sent and before its answer arrives.
                    new TimeCountDownUtil(60 * 1000, 1000, tvGetCode, this).start();
                } else if (etPhone.getText().length() != 0) {
                    ToastUtils.show("请输入正确的手机号");
                }
                break;
            case R.id.btn_commit:
                startCommit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported.
     */
    private void startCommit() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String newPsdOne = etNewPsdOne.getText().toString();
        String newPsdTwo = etNewPsdTwo.getText().toString();

        if (!CommonUtil.isReallyPhone(phone)) {
            if (phone.length() != 0) {
                ToastUtils.show("请输入正确的手机号");
            }
        } else if (code.length() != 6) {
            // The code must be exactly 6 characters, so "12345" and "1234567" both fail.
            ToastUtils.show("请输入正确的验证码");
        } else if (newPsdOne.equals("")) {
            // Only the first password is tested for emptiness, and the equality test then covers
            // the second.
            ToastUtils.show("请输入新密码");
        } else if (!newPsdOne.equals(newPsdTwo)) {
            ToastUtils.show("两次输入密码不一致");
        } else if (!CommonUtil.isConnected(this)) {
            // Network is checked last, so input problems are reported first.
            ToastUtils.show(getString(R.string.please_check_your_network_setting));
        } else {
            TotalLoadingDialog.showDialog(this, true);
            OkHttpUtils.post().url(Urlconfig.findLoginPsd()).addParams("account", phone).addParams("code", code)
                    .addParams("newPsd", newPsdOne).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    TotalLoadingDialog.dissmissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only "0000" counts as success. A missing code reads as "" and falls to
                        // the msg branch.
                        if (jsonObject.optString("code").equals("0000")) {
                            ToastUtils.show("密码重置成功，请重新登录");
                            finish();
                        } else {
                            ToastUtils.show(jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        // A reply that is not JSON lands here and shows the parser's message.
                        e.printStackTrace();
                        ToastUtils.show("解析失败" + e.getMessage());
                    }
                }

                // Transport or HTTP failures from OkHttpUtils arrive here, and the dialog is
                // closed on this path too.
                @Override
                public void onError(Call call, Exception e, int id) {
                    TotalLoadingDialog.dissmissDialog();
                    ToastUtils.show("请求失败" + e.getMessage());
                }
            });
        }
    }

    @Override
    public void getCodeSuccess(boolean ifSuccess) {
        if (ifSuccess) {
            ToastUtils.show("验证码发送成功");
        } else {
            ToastUtils.show("验证码发送失败");
        }
    }

    /**
     * Required by VGetCode. This screen does no separate code check, and the code travels with the
     * reset request instead.
     */
    @Override
    public void judgeCodeIfRight(int type, JSONObject object) {

    }
}
