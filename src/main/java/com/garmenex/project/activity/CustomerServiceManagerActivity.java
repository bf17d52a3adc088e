/*
 * Shows the service hotline and dials it on tap. A single constant feeds both the label and the
 * dialer, so changing it changes both.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.utils.CommonUtil;

/**
 * 联系客服 (MeFragment 查找客服): the service hotline; a tap opens the dialer with the number.
 */
public class CustomerServiceManagerActivity extends BaseActivity {

    /** 客服热线. A placeholder: set the shop's real hotline here. */
    private static final String SERVICE_PHONE = "400-000-0000";

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_manager);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("联系客服");
        // The number is shown with its dashes.
        tvServicePhone.setText(SERVICE_PHONE);
    }

    @OnClick({R.id.iv_finish, R.id.rl_call_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.rl_call_service:
                // Dashes are stripped before dialing, so "400-000-0000" is dialed as "4000000000".
                CommonUtil.callPhone(this, SERVICE_PHONE.replace("-", ""));
                break;
            default:
                break;
        }
    }
}
