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
import com.garmenex.project.config.Urlconfig;

/**
 * Web page of the rules of beans (熊豆), from MyBearBeanActivity's 使用帮助. No extras.
 */
public class H5ChangeBearRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.webview_h5)
    WebView webviewH5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_web);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("熊豆使用规则");
        WebSettings webSettings = webviewH5.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewH5.setWebChromeClient(new WebChromeClient());
        webviewH5.setWebViewClient(new WebViewClient());
        webviewH5.loadUrl(Urlconfig.getChangeBearRuleUrl());
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        finish();
    }
}
