/*
 * Product record shared by orders, the cart, recommendations and category lists. It extends
 * LitePalSupport so LitePal can store it, and it implements Serializable so it can be passed
 * between components. Each constructor fills only the subset of fields its use needs. Fields a
 * constructor skips stay null, 0 or false, except is618MzGoods, which starts as an empty string.
 * Prices are kept as Strings, so callers must convert them before doing arithmetic.
 */
package com.garmenex.project.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class AllGoodsInfoBean extends LitePalSupport implements Serializable {
    /**
     * No constructor sets this field or expressNo; both are filled only through their setters.
     */
    String expressCompanyName;
    String expressNo;
    String goodsSpecifications;//规格
    /**
     * Exposed through getId and setId rather than getters named after the field, and no
     * constructor sets it.
     */
    String addId;
    /**
     * Only the cart constructor sets it.
     */
    String userId;
    String goodsId;
    String goodsName;
    String goodsPic;

    /**
     * Initialised to an empty string rather than null, so it stays non-null in every constructor
     * except the nine-argument one, which may be given null.
     */
    String is618MzGoods = "";
    /**
     * Kept as a String, like goodsOriginalPrice; parse it before comparing or totalling.
     */
    String goodsNowPrice;
    String goodsOriginalPrice;
    /**
     * Only the order and cart constructors set it; every other constructor leaves it at 0.
     */
    int goodsNum;
    /**
     * Only the cart constructor sets it; otherwise it starts false.
     */
    boolean isSelectShoppingCarGood;
    /**
     * Only the six-argument constructor that ends with a boolean sets it.
     */
    boolean isLimitTimeSaleing;
    String goodsIntroduce;

    /**
     * Only the cart constructor sets it; otherwise it is 0.
     */
    long addGoodsTime;

    /**
     * goodsUnit and goodsSingleUnit are filled only through setters.
     */
    String goodsUnit;//单位
    String goodsSingleUnit;//单件计价单位  如件 袋 箱 份
    String goodsSpecificationsId;

    /**
     * Leaves every field at its default except is618MzGoods.
     */
    public AllGoodsInfoBean() {
    }

        //order goods
    public AllGoodsInfoBean(String goodsId, String goodsName, String goodsPic, String goodsNowPrice, String goodsOriginalPrice,
                            int goodsNum,String goodsSpecifications,String goodsSpecificationsId) {
        // Order-item form. The last two arguments are the specification text and then its id,
        // while the recommended and category constructors take the id first. Since both are
        // Strings, mixing the orders compiles and stores swapped values.
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsNowPrice = goodsNowPrice;
        this.goodsOriginalPrice = goodsOriginalPrice;
        this.goodsNum = goodsNum;
        this.goodsSpecifications =goodsSpecifications;
        this.goodsSpecificationsId =goodsSpecificationsId;
    }

    //支付超市精选商品
    public AllGoodsInfoBean(String goodsId, String goodsName, String goodsPic, String goodsNowPrice, String goodsIntroduce, String goodsSpecifications) {
        // Six Strings; it differs from the limited-time constructor only in its last parameter
        // type, String here and boolean there. It leaves goodsOriginalPrice null and goodsNum 0.
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsNowPrice = goodsNowPrice;
        this.goodsIntroduce = goodsIntroduce;
        this.goodsSpecifications = goodsSpecifications;
    }


    //推荐商品
    public AllGoodsInfoBean(String goodsId,String goodsSpecificationsId,String goodsSpecifications,String goodsName, String goodsPic, String goodsNowPrice,String goodsOriginalPrice, String goodsIntroduce) {
        // Same argument order as the nine-argument category constructor without the final value,
        // so is618MzGoods keeps its empty-string default.
        this.goodsId = goodsId;
        this.goodsSpecifications = goodsSpecifications;
        this.goodsSpecificationsId = goodsSpecificationsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsNowPrice = goodsNowPrice;
        this.goodsOriginalPrice = goodsOriginalPrice;
        this.goodsIntroduce = goodsIntroduce;
    }

    //首页所有大分类商品
    public AllGoodsInfoBean(String goodsId,String goodsSpecificationsId,String goodsSpecifications,String goodsName,String goodsPic,String goodsNowPrice,String goodsOriginalPrice,String goodsIntroduce,String is618MzGoods) {
        // Only constructor that sets is618MzGoods; passing null here replaces the empty-string
        // default with null.
        this.goodsId = goodsId;
        this.goodsSpecifications = goodsSpecifications;
        this.goodsSpecificationsId = goodsSpecificationsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsNowPrice = goodsNowPrice;
        this.goodsOriginalPrice = goodsOriginalPrice;
        this.goodsIntroduce = goodsIntroduce;
        this.is618MzGoods = is618MzGoods;
    }

    /**
     * Limited-time form; it leaves both specification fields null.
     */
    public AllGoodsInfoBean(String goodsId, String goodsName, String goodsPic, String goodsNowPrice, String goodsOriginalPrice, boolean isLimitTimeSaleing) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsNowPrice = goodsNowPrice;
        this.goodsOriginalPrice = goodsOriginalPrice;
        this.isLimitTimeSaleing = isLimitTimeSaleing;
    }

    //shoppingCar goods
    public AllGoodsInfoBean(boolean isSelectShoppingCarGood, long addGoodsTime, String userId, String goodsId,String goodsSpecificationsId, String goodsName, String goodsPic, String goodsNowPrice, String goodsOriginalPrice,String goodsSpecifications,int goodsNum) {
        // Cart form and the only constructor that sets the selection flag, addGoodsTime and
        // userId. Here the specification id comes before the name, while the specification text
        // comes just before the count.
        this.isSelectShoppingCarGood = isSelectShoppingCarGood;
        this.addGoodsTime = addGoodsTime;
        this.userId = userId;
        this.goodsId = goodsId;
        this.goodsSpecificationsId = goodsSpecificationsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsNowPrice = goodsNowPrice;
        this.goodsOriginalPrice = goodsOriginalPrice;
        this.goodsSpecifications = goodsSpecifications;
        this.goodsNum = goodsNum;
    }

    /**
     * Returns addId, the one field whose getter is not named after it.
     */
    public String getId() {
        return addId;
    }

    public void setId(String addId) {
        this.addId = addId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public String getGoodsSpecificationsId() {
        return goodsSpecificationsId;
    }

    public void setGoodsSpecificationsId(String goodsSpecificationsId) {
        this.goodsSpecificationsId = goodsSpecificationsId;
    }

    public String getIs618MzGoods() {
        return is618MzGoods;
    }

    public void setIs618MzGoods(String is618MzGoods) {
        this.is618MzGoods = is618MzGoods;
    }

    /**
     * The getter and setter use boolean bean naming, with is on the getter and set plus the name
     * without is on the setter.
     */
    public boolean isSelectShoppingCarGood() {
        return isSelectShoppingCarGood;
    }

    public void setSelectShoppingCarGood(boolean selectShoppingCarGood) {
        isSelectShoppingCarGood = selectShoppingCarGood;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsNowPrice() {
        return goodsNowPrice;
    }

    public void setGoodsNowPrice(String goodsNowPrice) {
        this.goodsNowPrice = goodsNowPrice;
    }

    public String getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    public void setGoodsOriginalPrice(String goodsOriginalPrice) {
        this.goodsOriginalPrice = goodsOriginalPrice;
    }

    public boolean isLimitTimeSaleing() {
        return isLimitTimeSaleing;
    }

    public void setLimitTimeSaleing(boolean limitTimeSaleing) {
        isLimitTimeSaleing = limitTimeSaleing;
    }

    public String getGoodsIntroduce() {
        return goodsIntroduce;
    }

    public void setGoodsIntroduce(String goodsIntroduce) {
        this.goodsIntroduce = goodsIntroduce;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsSingleUnit() {
        return goodsSingleUnit;
    }

    public void setGoodsSingleUnit(String goodsSingleUnit) {
        this.goodsSingleUnit = goodsSingleUnit;
    }

    public long getAddGoodsTime() {
        return addGoodsTime;
    }

    public void setAddGoodsTime(long addGoodsTime) {
        this.addGoodsTime = addGoodsTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
