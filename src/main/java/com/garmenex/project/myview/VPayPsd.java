package com.garmenex.project.myview;

import com.garmenex.project.base.BaseView;

/**
 * Screen told whether a pay password is set, and whether setting it succeeded.
 */
public interface VPayPsd extends BaseView {
    void isSetPayPsd(boolean isSet);

    void paySetOrRequireSuccess(boolean success);
}
