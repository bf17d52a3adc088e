package com.garmenex.project.activity;

import android.os.Bundle;

import com.garmenex.project.config.Urlconfig;

/**
 * Web page of the user agreement (LoginActivity tv_login_agreement). No extras.
 * The page and its title go in as the banner page's extras.
 */
public class H5AgreementActivity extends H5BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("banner_title", "用户协议").putExtra("banner_link_url", Urlconfig.getUserAgreementUrl());
        super.onCreate(savedInstanceState);
    }
}
