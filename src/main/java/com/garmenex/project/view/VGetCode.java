/*
 * View callbacks that report whether a code was sent and pass on the JSON result of checking that
 * code.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import org.json.JSONObject;

public interface VGetCode extends BaseView{
    void getCodeSuccess(boolean ifSuccess);
    void judgeCodeIfRight(int type, JSONObject object);
}
