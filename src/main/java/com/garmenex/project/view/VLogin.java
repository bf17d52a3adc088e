/*
 * View callback that receives the JSON result of a password login with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import org.json.JSONObject;

public interface VLogin extends BaseView {
     void loginByPsd(int type, JSONObject jsonObject);
}
