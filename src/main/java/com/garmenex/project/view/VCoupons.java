/*
 * View callbacks that receive coupon data as a string-keyed map and report whether taking a coupon
 * succeeded.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

public interface VCoupons extends BaseView {
    void setCouponsList(int type, HashMap<String, Object> map);

    void takeCoupons(boolean ifSuccess);
}
