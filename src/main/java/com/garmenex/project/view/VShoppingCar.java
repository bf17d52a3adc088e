/*
 * Callbacks a shopping cart view implements to show an order submission response, refreshed cart
 * goods and the total price, the results of deleting one item, several items or all items, and
 * recommended goods. List and submission results carry an int type, while the price arrives as a
 * String.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;
import com.garmenex.project.bean.AllGoodsInfoBean;

import java.util.HashMap;
import java.util.List;

public interface VShoppingCar  extends BaseView{
    void commintOrder(int type, String response);

    void notifyAdapter();

    void setShoppingCarTotalPrice(String price);

    void refreshShoppingCarData(int type, List<AllGoodsInfoBean> infoBeanList);

    void deleteSomeGoodsFromShoppingCar();

    void setRecommendGoodsList(HashMap<String, Object> map);

    void deleteShoppingCarOneGood(AllGoodsInfoBean infoBean);

    void clearShoppingCar();
}
