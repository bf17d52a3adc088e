/*
 * Shows one platform notice on a detail screen. onCreate inflates the layout, binds the four
 * TextViews and registers the activity with the application. It then reads the title, time and
 * content extras from the launching Intent and writes each one into its matching view. Nothing is
 * fetched from elsewhere, and nothing is kept beyond these three strings.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;

/**
 * @description：平台公告详情活动
 */

public class PlatformNoticeDecActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView mMiddleTextView;

    @BindView(R.id.tv_notice_name)
    TextView tvNoticeName;

    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;

    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    private String mNoticeName;
    private String mNoticeTime;
    private String mNoticeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_notice_dec);
        // Binding has to come after setContentView, because the views are looked up in the
        // window's content; before this call the annotated fields are still null.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        // getStringExtra returns null for an extra the caller did not put, and the matching
        // TextView then shows no text.
        mNoticeName = getIntent().getStringExtra(Constant.NOTICE_TITLE);
        mNoticeTime = getIntent().getStringExtra(Constant.NOTICE_TIME);
        mNoticeContent = getIntent().getStringExtra(Constant.NOTICE_CONTENT);

        tvNoticeName.setText(mNoticeName);
        tvNoticeTime.setText(mNoticeTime);
        tvNoticeContent.setText(mNoticeContent);
    }


}
