/*
 * Shows the page whose address comes in the launch intent extra regist_yqm_url. setAgreement turns
 * on JavaScript and turns off zoom and caching. It also exposes the activity to page scripts under
 * the name Android, then loads the address.
 */
package com.garmenex.project.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;

public class YqmActivity extends BaseActivity {

    @BindView(R.id.webview_yqm)
    WebView webviewYqm;
    private String mUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqm);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // before loadUrl is called.
        mUrl = getIntent().getStringExtra("regist_yqm_url");
        setAgreement();
    }

    @SuppressLint("JavascriptInterface")
    private void setAgreement() {
        WebSettings webSettings = webviewYqm.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webviewYqm.setWebChromeClient(new WebChromeClient());
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page JavaScript can reach this activity as the object Android; the SuppressLint
        // annotation on this method silences the lint check for this call.
        webviewYqm.addJavascriptInterface(this, "Android");

        webviewYqm.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webviewYqm.loadUrl(mUrl);
    }


}
