/*
 * View callback that receives the coupon list items together with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;
import com.garmenex.project.bean.CouponListRvBean;

import java.util.List;

public interface VCoupon extends BaseView{
    void setCouponList(int type, List<CouponListRvBean> couponsList);
}
