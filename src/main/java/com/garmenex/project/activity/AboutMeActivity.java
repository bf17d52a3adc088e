/*
 * Shows the about screen: the "关于我们" title and the installed app version, with a back button that
 * closes it.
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
 * 关于我们 (SettingActivity): the app's name and installed version.
 */
public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("关于我们");
        // Any fallback from judgeStringIfNull goes after the "当前版本：" prefix, so the label keeps
        // its prefix even when the version name lookup gives nothing.
        tvVersion.setText("当前版本：" + CommonUtil.judgeStringIfNull(CommonUtil.getAppVersionName(this), ""));
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        finish();
    }
}
