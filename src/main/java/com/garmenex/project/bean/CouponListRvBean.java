package com.garmenex.project.bean;

/**
 * One of the user's coupons. title is "满减券", "折扣券" or "抵用券"; leftTop is the discount,
 * lestBottom the minimum spend, and type the goods name for 抵用券.
 */
public class CouponListRvBean {
    String couponId;
    String couponTitle;
    String couponLeftTop;//优惠金额或折扣
    String couponLestBottom;//满多少可用
    String couponType;
    String couponStartTime;

    public CouponListRvBean(String couponId, String couponTitle, String couponLeftTop, String couponLestBottom,
                            String couponType, String couponStartTime) {
        this.couponId = couponId;
        this.couponTitle = couponTitle;
        this.couponLeftTop = couponLeftTop;
        this.couponLestBottom = couponLestBottom;
        this.couponType = couponType;
        this.couponStartTime = couponStartTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponLeftTop() {
        return couponLeftTop;
    }

    public String getCouponLestBottom() {
        return couponLestBottom;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }
}
