/*
 * View callback for the settings screen that receives a string-to-string map.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

/**
 * 设置
 */
public interface VSetting extends BaseView {
    void setYwyUrl(HashMap<String, String> map);
}
