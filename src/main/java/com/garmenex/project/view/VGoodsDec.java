/*
 * View callbacks for goods detail data as a map, and for whether the new-people activity goods can
 * be bought.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

public interface VGoodsDec extends BaseView {
    void setGoodsDec(int type, HashMap<String, Object> goodBean);

    void setIfCanBuyNewPeopleActivityGoods(boolean ifCanBuy);
}
