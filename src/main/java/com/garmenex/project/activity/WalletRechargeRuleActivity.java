/*
 * Static rule page: it shows the wallet recharge rule layout, and the close button iv_finish
 * finishes the activity.
 */
package com.garmenex.project.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;

public class WalletRechargeRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge_rule);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
    }

    /**
     * This click is the only binding; the activity keeps no views in fields.
     */
    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }
}
