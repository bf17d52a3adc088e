/*
 * Settings screen for the login password and the payment password. On every resume it asks MPayPsd
 * whether the user already has a payment password. The isSetPayPsd callback stores that answer and
 * switches the label between its two texts. Taps on either row open the matching edit screen only
 * while CommonUtil reports the user as logged in. The payment row also passes the stored flag as
 * the intent extra is_have_set_pay_psd.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.model.MPayPsd;
import com.garmenex.project.myview.VPayPsd;
import com.garmenex.project.utils.CommonUtil;

public class UserPsdManagerActivity extends BaseActivity implements VPayPsd {
    @BindView(R.id.tv_pay_psd_tip)
    TextView tvPayPsdTip;

    private MPayPsd mPayPsd;
    /**
     * Stays false until isSetPayPsd runs, so a tap before the check answers sends false to the
     * payment-password screen.
     */
    boolean isHavePayPsd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_psd_manager);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        mPayPsd = new MPayPsd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPayPsd==null){
            mPayPsd = new MPayPsd(this);
        }
        //检测当前用户是否已设置过支付密码
        mPayPsd.getIfHavaPayPsd(this);
    }

    @OnClick({R.id.rl_login_psd, R.id.rl_pay_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_psd:
                // Opens the login-password screen only when getIfLogin returns true.
                if (CommonUtil.getIfLogin(this)){
                    startActivityNoResult(ModifyLoginPsdActivity.class,null);
                }
                break;
            case R.id.rl_pay_psd:
                if (CommonUtil.getIfLogin(this)){
                    Intent intent = new Intent(this,ModifyPayPsdActivity.class);
                    intent.putExtra("is_have_set_pay_psd",isHavePayPsd);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void isSetPayPsd(boolean isSet) {
        // Stored here so a later tap on the payment row can forward the current answer.
        isHavePayPsd = isSet;
        if (isSet){
            tvPayPsdTip.setText("修改支付密码");
        }else {
            tvPayPsdTip.setText("设置支付密码");

        }
    }

    @Override
    public void paySetOrRequireSuccess(boolean success) {

    }
}
