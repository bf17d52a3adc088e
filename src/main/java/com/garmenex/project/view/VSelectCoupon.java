/*
 * View callback for a coupon choice, carrying a message, coupon id, realPayMoney and mjMoney as
 * strings.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

public interface VSelectCoupon extends BaseView{
    void selectCoupon(int type, String msg, String couponId, String realPayMoney, String mjMoney);
}
