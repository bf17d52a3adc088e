/*
 * Shows a web page in a WebView with JavaScript on and caching off, under a title taken from the
 * intent. H5AgreementActivity and H5ChangeBearRuleActivity reuse it by putting both extras into
 * their own intent before calling this onCreate. Back steps through the page history before
 * leaving.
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
 * Web page of a home banner: extras "banner_link_url" (the page) and "banner_title" (its title),
 * put by FirstPageFragment. Links inside the page open here too.
 */
public class H5BannerActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.webview_h5)
    WebView webviewH5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_web);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText(CommonUtil.judgeStringIfNull(getIntent().getStringExtra("banner_title"), ""));
        WebSettings webSettings = webviewH5.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewH5.setWebChromeClient(new WebChromeClient());
        webviewH5.setWebViewClient(new WebViewClient());
        webviewH5.loadUrl(CommonUtil.judgeStringIfNull(getIntent().getStringExtra("banner_link_url"), "about:blank"));
    }

    /**
     * Closes at once, whatever page history the WebView holds. Only the system back key steps back
     * through the pages.
     */
    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webviewH5.canGoBack()) {
            webviewH5.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
