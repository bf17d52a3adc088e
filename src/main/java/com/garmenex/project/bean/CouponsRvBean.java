/*
 * One coupon in a list. Two constructors cover two kinds of coupon. One fills a threshold pair,
 * fullMoney and fullCutMoney, and the other fills a goods name, amount and image. Both set the
 * type, the id and the two flags. discountNum is never set by a constructor.
 */
package com.garmenex.project.bean;

public class CouponsRvBean {

    /**
     * Only codes 0 and 1 are documented; nothing checks the value, so any int is accepted.
     */
    int couponsType;//0 polt cut  1 meizuan
    String couponsId;
    String goodsName;
    String couponsMoneyNum;
    String goodsImg;
    /**
     * No constructor sets it, so it stays null until setDiscountNum is called.
     */
    String discountNum;//折扣  只有有折扣的才显示
    /**
     * Independent of isTakeOver; nothing here keeps the two flags consistent with each other.
     */
    boolean isTakeAreadly;//是否已领取
    boolean isTakeOver;//是否已领完
    String fullMoney;
    String fullCutMoney;


    /**
     * Threshold form. isTakeAreadly sits between fullMoney and fullCutMoney, and isTakeOver comes
     * last. goodsName, couponsMoneyNum and goodsImg stay null.
     */
    public CouponsRvBean(int couponsType, String couponsId, String fullMoney, boolean isTakeAreadly, String fullCutMoney, boolean isTakeOver) {
        this.couponsType = couponsType;
        this.couponsId = couponsId;
        this.fullMoney = fullMoney;
        this.isTakeAreadly = isTakeAreadly;
        this.fullCutMoney = fullCutMoney;
        this.isTakeOver = isTakeOver;
    }

    /**
     * Goods form. Here isTakeAreadly comes before goodsImg, so the boolean positions differ from
     * the other constructor. fullMoney and fullCutMoney stay null.
     */
    public CouponsRvBean(int couponsType, String couponsId, String goodsName, String couponsMoneyNum, boolean isTakeAreadly, String goodsImg,boolean isTakeOver) {
        this.couponsType = couponsType;
        this.couponsId = couponsId;
        this.goodsName = goodsName;
        this.couponsMoneyNum = couponsMoneyNum;
        this.isTakeAreadly = isTakeAreadly;
        this.goodsImg = goodsImg;
        this.isTakeOver = isTakeOver;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public String getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(String fullMoney) {
        this.fullMoney = fullMoney;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCouponsMoneyNum() {
        return couponsMoneyNum;
    }

    public void setCouponsMoneyNum(String couponsMoneyNum) {
        this.couponsMoneyNum = couponsMoneyNum;
    }

    public boolean isTakeAreadly() {
        return isTakeAreadly;
    }

    public void setTakeAreadly(boolean takeAreadly) {
        isTakeAreadly = takeAreadly;
    }

    public String getFullCutMoney() {
        return fullCutMoney;
    }

    public void setFullCutMoney(String fullCutMoney) {
        this.fullCutMoney = fullCutMoney;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public boolean isTakeOver() {
        return isTakeOver;
    }

    public void setTakeOver(boolean takeOver) {
        isTakeOver = takeOver;
    }
}
