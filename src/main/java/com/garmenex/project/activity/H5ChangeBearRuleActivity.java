package com.garmenex.project.activity;

import android.os.Bundle;

import com.garmenex.project.config.Urlconfig;

/**
 * Web page of the rules of beans (熊豆), from MyBearBeanActivity's 使用帮助. No extras.
 * The page and its title go in as the banner page's extras.
 */
public class H5ChangeBearRuleActivity extends H5BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("banner_title", "熊豆使用规则").putExtra("banner_link_url", Urlconfig.getChangeBearRuleUrl());
        super.onCreate(savedInstanceState);
    }
}
