/*
 * View callbacks that receive user info as a map, and the image, name, sex and birthday after a
 * profile change.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

public interface VPersonalInfo extends BaseView{
    void setUserInfo(int type, HashMap<String, Object> userInfo);

    void modifyUserInfo(int type, String img, String name, String sex, String birthday);
}
