/*
 * Shows the invitation code and its web page, both passed in as Intent extras. onCreate reads the
 * two extras and shows a placeholder text when the code is missing. It then loads the page into
 * the WebView, or hides the WebView when no address was passed. The only action is the close
 * arrow, which finishes the screen.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.utils.CommonUtil;

/**
 * 我的邀请码 (SettingActivity rl_ywy): the salesperson's invitation code ("yqm_er_code") and its
 * page ("look_invitation_code"). Both are empty or null until the settings screen has heard from
 * the server, or when the user is no salesperson.
 */
public class LookInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.webview_invitation)
    WebView webviewInvitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_invitation_code);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("我的邀请码");
        String code = CommonUtil.judgeStringIfNull(getIntent().getStringExtra("yqm_er_code"), "");
        String url = CommonUtil.judgeStringIfNull(getIntent().getStringExtra("look_invitation_code"), "");
        // Example: code "A1" shows "邀请码：A1"; an empty code shows "暂无邀请码".
        tvInvitationCode.setText(code.equals("") ? "暂无邀请码" : "邀请码：" + code);
        if (url.equals("")) {
            // With no address the WebView is hidden rather than left blank.
            webviewInvitation.setVisibility(View.GONE);
        } else {
            WebSettings webSettings = webviewInvitation.getSettings();
            // JavaScript is enabled and the cache bypassed, so each opening loads the page afresh
            // from the network.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webviewInvitation.setWebChromeClient(new WebChromeClient());
            // A plain WebViewClient keeps link clicks inside this WebView instead of handing them
            // to an external browser.
            webviewInvitation.setWebViewClient(new WebViewClient());
            webviewInvitation.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        // Only the close arrow is bound here; system back keeps its default behaviour, which also
        // finishes.
        finish();
    }
}
