/*
 * One selectable product specification: an id, size text and price, all held as Strings and
 * replaceable through setters.
 */
package com.garmenex.project.bean;

public class GoodsSpecificationsRvBean {//商品规格rv

    String specificationsId;
    String specSize;
    /**
     * The price is kept as a String; parse it before comparing or adding.
     */
    String specPrice;

    /**
     * Arguments go id, size, price; all three are Strings, so a swapped order compiles unnoticed.
     */
    public GoodsSpecificationsRvBean(String specificationsId, String specSize, String specPrice) {
        this.specificationsId = specificationsId;
        this.specSize = specSize;
        this.specPrice = specPrice;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public void setSpecificationsId(String specificationsId) {
        this.specificationsId = specificationsId;
    }

    public String getSpecSize() {
        return specSize;
    }

    public void setSpecSize(String specSize) {
        this.specSize = specSize;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }
}
