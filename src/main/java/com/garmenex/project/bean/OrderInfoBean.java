package com.garmenex.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the order lists and after-sale records. Serializable so it can go into an Intent.
 * States are the server's strings: orderState "init", "pass", "send", "taken", "sign", "cancel"
 * (after-sale records "hh"/"thk"), orderPayState "n"/"y".
 */
public class OrderInfoBean implements Serializable {
    String orderId;
    String orderState;
    String orderPayState;
    String orderTime;//yyyy-MM-dd HH:mm:ss
    String orderGoodsNum;
    String orderTotalMoney;
    String shopName;//自提门店
    List<String> mGoodsPicLists;//商品图片相对路径

    public OrderInfoBean() {
    }

    public OrderInfoBean(String orderId, String orderState, String orderPayState, String orderTime, String orderGoodsNum,
                         String orderTotalMoney, String shopName, List<String> mGoodsPicLists) {
        this.orderId = orderId;
        this.orderState = orderState;
        this.orderPayState = orderPayState;
        this.orderTime = orderTime;
        this.orderGoodsNum = orderGoodsNum;
        this.orderTotalMoney = orderTotalMoney;
        this.shopName = shopName;
        this.mGoodsPicLists = mGoodsPicLists;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderPayState() {
        return orderPayState;
    }

    public void setOrderPayState(String orderPayState) {
        this.orderPayState = orderPayState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getmGoodsPicLists() {
        return mGoodsPicLists;
    }
}
