/*
 * Runs a login screen with two modes, SMS code and password, plus WeChat sign-in. setLogingType
 * switches the visible form and attaches input checks that toggle the login button's selected
 * look. onViewClicked routes taps to code requests, code checks or password login on MGetCode and
 * MLogin, which report back through the VGetCode and VLogin callbacks. A successful callback
 * stores the login info, opens the next screen and finishes. WeChat sign-in sends an auth request
 * and waits for a local broadcast, registered in onCreate and unregistered in onDestroy, that
 * either finishes the screen or asks for phone binding in a dialog.
 */
package com.garmenex.project.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.interfaces.IEditTextChangeListener;
import com.garmenex.project.model.MGetCode;
import com.garmenex.project.model.MLogin;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.MoreEditTextInputSizeCheckUtil;
import com.garmenex.project.utils.TimeCountDownUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VGetCode;
import com.garmenex.project.view.VLogin;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements VGetCode, VLogin {

    @BindView(R.id.rl_finish)              RelativeLayout rlFinish;
    @BindView(R.id.tv_code_login_get_code) TextView       tvCodeLoginGetCode;
    @BindView(R.id.et_code_login_phone)    EditText       etCodeLoginPhone;
    @BindView(R.id.iv_code_login_delete_psd)
    ImageView ivCodeLoginDeletePsd;
    @BindView(R.id.et_code_login_input_code)
    EditText         etCodeLoginInputCode;
    @BindView(R.id.ll_login_by_code)       LinearLayout   llLoginByCode;
    @BindView(R.id.et_psd_login_phone)     EditText       etPsdLoginPhone;
    @BindView(R.id.et_psd_login_input_psd) EditText       etPsdLoginInputPsd;
    @BindView(R.id.iv_set_if_can_see)      ImageView      ivSetIfCanSee;
    @BindView(R.id.ll_login_by_psd)        LinearLayout   llLoginByPsd;
    @BindView(R.id.btn_login)              Button         btnLogin;
    @BindView(R.id.tv_find_psd)            TextView       tvFindPsd;
    @BindView(R.id.tv_login_agreement)     TextView       tvLoginAgreement;
    @BindView(R.id.tv_login_by_code)       TextView       tvLoginByCode;
    @BindView(R.id.tv_login_by_psd)        TextView       tvLoginByPsd;
    @BindView(R.id.rl_wx_login)            RelativeLayout rlWxLogin;
    /**
     * 1 while the code form is shown, 2 for the password form; set only by setLogingType and read
     * by getCode and the login button.
     */
    private int                            mLoginType;
    private WXLoginSuccessBroadCastRecevier wxLoginSuccessBroadCastRecevier;

    private MGetCode mGetCode;
    private MLogin   mLogin;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        // The button starts unselected; the selected state only changes its look, since the login
        // click runs its own checks whatever it is.
        btnLogin.setSelected(false);
        // Code login is the default mode, so the code form is shown first and its fields get the
        // input checks.
        setLogingType(true);
        setPhoneInputListener();
        // Both models take this activity, which receives their results through getCodeSuccess,
        // judgeCodeIfRight and loginByPsd below.
        mGetCode = new MGetCode(this);
        mLogin = new MLogin(this);

        //微信登录成功 广播注册
        wxLoginSuccessBroadCastRecevier = new WXLoginSuccessBroadCastRecevier();
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, while older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxLoginSuccessBroadCastRecevier, new IntentFilter(Constant.WX_LOGIN_SUCCESS),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxLoginSuccessBroadCastRecevier, new IntentFilter(Constant.WX_LOGIN_SUCCESS));
        }
    }

    //======================================微信登录绑定手机弹窗=========================================

    private void showBindPhoneDialog(final String openId){
        // The dialog is cancelable, so back or an outside tap closes it without binding; the
        // openId lives only inside its click listeners.
        final BaseDialog dialog =new BaseDialog.Builder(this,R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_bind_phone)
                .setWidth(275)
                .setHeight(210)
                .setCancelable(true)
                .show();
        final  EditText etPhone =dialog.findViewById(R.id.et_phone);
        final EditText etCode=dialog.findViewById(R.id.et_code);

        final TextView tvGetCode=dialog.getView(R.id.tv_get_code);

        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Checks run in order: phone empty, phone format, code empty, then code length of 6. The
        // dialog closes only when the input passes them all and is sent, so it can be corrected.
        dialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (CommonUtil.judgeStringIfNull(etPhone.getText().toString(), "").equals("")) {
                    ToastUtils.show("请输入手机号");
                }else if(!CommonUtil.isReallyPhone(etPhone.getText().toString())){
                    ToastUtils.show("请输入正确的手机号");
                }else if(etCode.getText().toString()==null||etCode.getText().toString().isEmpty()){
                    ToastUtils.show("请输入验证码");
                }else if(etCode.getText().toString().length()!=6){
                    ToastUtils.show("请输入正确的验证码");
                }else {
                    // Sends type "3" with the WeChat openId, where the code-login button sends "1"
                    // with an empty openId; the result comes back through judgeCodeIfRight.
                    mGetCode.judgeCodeIfRight(LoginActivity.this, etPhone.getText().toString(), etCode.getText().toString(),
                            "3",openId,"");
                    dialog.dismiss();
                }
            }
        });

        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Requesting a code needs only a valid phone number, checked the same way as the
                // first two steps of the confirm button.
                if (CommonUtil.judgeStringIfNull(etPhone.getText().toString(), "").equals("")) {
                    ToastUtils.show("请输入手机号");
                }else if(!CommonUtil.isReallyPhone(etPhone.getText().toString())){
                    ToastUtils.show("请输入正确的手机号");
                }else {
                    mGetCode.getCode(LoginActivity.this, etPhone.getText().toString());
                    // Counts down 60000 ms in 1000 ms ticks on the dialog's own get-code text
                    // view, separate from the one on the main form.
                    new TimeCountDownUtil(60 * 1000, 1000, tvGetCode, LoginActivity.this).start();
                }
            }
        });
    }

    //======================================输入账号监听=========================================

    private void setPhoneInputListener() {
        etCodeLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. The clear icon shows from the first character and
                // hides once the field is empty again, for example after the clear icon sets it to
                // "".
                if (etCodeLoginPhone.getText().length() >= 1) {
                    ivCodeLoginDeletePsd.setVisibility(View.VISIBLE);
                } else {
                    ivCodeLoginDeletePsd.setVisibility(View.GONE);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    //======================================添加输入框监听=========================================

    private void setInputListener(EditText... editTextViews) {
        // A fresh listener is built on every mode switch and bound to the two fields of that mode;
        // the limits 11 and 6 are passed the same way for both modes.
        MoreEditTextInputSizeCheckUtil.textChangeListener textChangeListener = new MoreEditTextInputSizeCheckUtil.textChangeListener(btnLogin);
        textChangeListener.setInputNumLimit(11, 6);
        textChangeListener.addAllEditText(editTextViews);

        MoreEditTextInputSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override public void textChange(boolean if_can_click) {
                if (if_can_click) {
                    btnLogin.setSelected(true);
                } else {
                    btnLogin.setSelected(false);
                }
            }
        });

    }

    //======================================获取验证码=========================================

    private void getCode() {
        // Acts only in code mode. The phone must pass isReallyPhone before a request is sent and
        // the 60-second countdown starts on the get-code text.
        if (mLoginType == 1) {
            if (CommonUtil.isReallyPhone(etCodeLoginPhone.getText().toString())) {
                mGetCode.getCode(LoginActivity.this, etCodeLoginPhone.getText().toString());
                new TimeCountDownUtil(60 * 1000, 1000, tvCodeLoginGetCode, this).start();
            } else {
                ToastUtils.show("请输入正确的手机号");
            }
        }
    }

    //======================================设置登录类型=========================================

    private void setLogingType(boolean if_code_login) {
        if (if_code_login) {
            mLoginType = 1;
            llLoginByCode.setVisibility(View.VISIBLE);
            llLoginByPsd.setVisibility(View.GONE);
            // Attaches input checks to the fields of the newly shown form, so the button look
            // follows that form's input.
            setInputListener(etCodeLoginPhone, etCodeLoginInputCode);
        } else {
            mLoginType = 2;
            llLoginByCode.setVisibility(View.GONE);
            llLoginByPsd.setVisibility(View.VISIBLE);
            setInputListener(etPsdLoginPhone, etPsdLoginInputPsd);
        }
        // Exactly one of the two tab labels is selected, matching the form that is shown.
        tvLoginByCode.setSelected(if_code_login);
        tvLoginByPsd.setSelected(!if_code_login);
    }

    //======================================设置密码是否可见=========================================

    // true hides the password again, false shows it as plain text
    private void setPsdIfCanSee(boolean if_can_see_psd) {
        if (if_can_see_psd) {
            etPsdLoginInputPsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etPsdLoginInputPsd.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    //======================================按钮监听=========================================

    @OnClick({
            R.id.btn_login,
            R.id.tv_code_login_get_code,
            R.id.tv_find_psd,
            R.id.rl_finish,
            R.id.tv_login_agreement,
            R.id.tv_login_by_code,
            R.id.tv_login_by_psd,
            R.id.iv_code_login_delete_psd,
            R.id.rl_wx_login,
            R.id.iv_set_if_can_see
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (mLoginType == 1) {
                    // Only the code length is checked here, and the phone number is sent as typed;
                    // a 5-digit code, for example, shows a toast and sends nothing.
                    if (etCodeLoginInputCode.getText().length() != 6) {
                        ToastUtils.show("请输入正确的验证码");
                    } else {
                        mGetCode.judgeCodeIfRight(LoginActivity.this, etCodeLoginPhone.getText().toString(),
                                etCodeLoginInputCode.getText().toString(), "1","","");
                    }
                } else {
                    if (CommonUtil.isReallyPhone(etPsdLoginPhone.getText().toString())) {
                        // The loading dialog shown here is dismissed in loginByPsd whatever the
                        // outcome.
                        TotalLoadingDialog.showDialog(this, true);
                        mLogin.loginByPsd(LoginActivity.this, etPsdLoginPhone.getText().toString(),
                                etPsdLoginInputPsd.getText().toString());
                    } else {
                        ToastUtils.show("请输入正确的手机号");
                    }
                }
                break;
            case R.id.tv_code_login_get_code:
                getCode();
                break;
            case R.id.tv_find_psd:
                startActivityNoResult(FindPsdActivity.class, null);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_login_agreement:
                startActivityNoResult(H5AgreementActivity.class, null);
                break;
            case R.id.tv_login_by_code:
                setLogingType(true);
                break;
            case R.id.tv_login_by_psd:
                setLogingType(false);
                break;
            case R.id.iv_code_login_delete_psd:
                etCodeLoginPhone.setText("");
                break;
            case R.id.iv_set_if_can_see: {
                // The icon's selected state records whether the password is shown, and it is read
                // before toggling. The first tap reads false, so the text becomes plain and the
                // icon selected; the next tap reads true and hides the password again.
                boolean if_can_see_psd = ivSetIfCanSee.isSelected();
                ivSetIfCanSee.setSelected(!if_can_see_psd);
                setPsdIfCanSee(if_can_see_psd);
                break;
            }
            case R.id.rl_wx_login:
                wxLogin();
                break;
            default:
                break;
        }
    }

    //微信登录

    private void wxLogin() {
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信客户端,请选择其他登录方式");
            // Dismisses the loading dialog if one is showing. When the request is sent instead,
            // its result arrives later through the broadcast receiver.
            TotalLoadingDialog.dissmissDialog();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "dfhx_app_wx_login";
        BaseApplication.mWxApi.sendReq(req);
    }


    @Override public void getCodeSuccess(boolean if_success) {
        if (if_success) {
            ToastUtils.show("验证码发送成功");
        } else {
            ToastUtils.show("验证码发送失败");
        }
    }

    @Override public void judgeCodeIfRight(int if_right_pager, JSONObject user_login_info) {

        // Any value other than 1 does nothing here, so the user stays on this screen.
        if(if_right_pager==1){
            String post_code=user_login_info.optString("postcode");
            // A postcode of "y" routes to LoginYqmActivity instead of MainActivity; optString
            // returns an empty string for a missing key, so that case goes to MainActivity.
            if(post_code!=null&&post_code.equals("y")){
                startActivityNoResult(LoginYqmActivity.class, null);
            }else{
                startActivityNoResult(MainActivity.class, null);
            }
            CommonUtil.setLoginSuccessInfo(LoginActivity.this, user_login_info);
            finish();
        }
    }

    @Override public void loginByPsd(int login_success_if, JSONObject user_login_info) {
        // On failure the screen stays open and only the loading dialog is closed.
        if (login_success_if == 1) {
            startActivityNoResult(MainActivity.class, null);
            CommonUtil.setLoginSuccessInfo(LoginActivity.this, user_login_info);
            finish();
        }
        TotalLoadingDialog.dissmissDialog();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as this
        // activity.
        unregisterReceiver(wxLoginSuccessBroadCastRecevier);
    }

    //====================================广播处理监听============================================

    private class WXLoginSuccessBroadCastRecevier extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {
            // Defaults to true, so a broadcast without this extra is treated as already bound and
            // simply closes the screen.
            boolean if_areadly_bind_phone=intent.getBooleanExtra(Constant.IF_AREADLY_BIND_PHONE,true);
            if(if_areadly_bind_phone){
                TotalLoadingDialog.dissmissDialog();
                finish();
            }else{
                // An unbound account gets the phone-binding dialog with the openId from the
                // broadcast; this screen stays open until judgeCodeIfRight reports success.
                showBindPhoneDialog(intent.getStringExtra(Constant.WX_LOGIN_SUCCESS_OPEN_ID));
                TotalLoadingDialog.dissmissDialog();
            }
        }
    }
}
