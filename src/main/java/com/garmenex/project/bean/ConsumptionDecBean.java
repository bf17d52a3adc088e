/*
 * Holds one line of a spending history: title, time, order number, a status text, a second text
 * field and an amount. Every field is a String that the constructor sets and setters can replace.
 */
package com.garmenex.project.bean;

public class ConsumptionDecBean {
    String title;
    String time;
    String orderNum;
    String moneyTip;//收支 、交易完成
    /**
     * A String despite its is prefix, so it carries display text, as the field's example shows,
     * rather than a true or false flag.
     */
    String isTuiKuan;//退款金额为449元
    /**
     * Kept as a String; convert it before any calculation.
     */
    String moneyNum;

    /**
     * Arguments go title, time, order number, status text, isTuiKuan, amount. All six are Strings,
     * so a swapped order compiles unnoticed.
     */
    public ConsumptionDecBean(String title, String time, String orderNum, String moneyTip, String isTuiKuan, String moneyNum) {
        this.title = title;
        this.time = time;
        this.orderNum = orderNum;
        this.moneyTip = moneyTip;
        this.isTuiKuan = isTuiKuan;
        this.moneyNum = moneyNum;
    }

    public String getIsTuiKuan() {
        return isTuiKuan;
    }

    public void setIsTuiKuan(String isTuiKuan) {
        this.isTuiKuan = isTuiKuan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getMoneyTip() {
        return moneyTip;
    }

    public void setMoneyTip(String moneyTip) {
        this.moneyTip = moneyTip;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }
}
