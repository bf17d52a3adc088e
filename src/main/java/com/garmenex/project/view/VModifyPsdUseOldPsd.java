/*
 * View callback that reports, by an int type, the outcome of changing a password using the old
 * one.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

public interface VModifyPsdUseOldPsd extends BaseView{
    /**
     * 设置密码后返回数据
     */
    void modifyPsd(int type);
}
