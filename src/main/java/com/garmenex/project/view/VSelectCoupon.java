package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

public interface VSelectCoupon extends BaseView{
    void selectCoupon(int type, String couponPrice, String couponId, String couponName, String costNum);
}
