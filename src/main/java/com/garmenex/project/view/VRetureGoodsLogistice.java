/*
 * View callback that receives return-goods logistics info as a string-keyed map with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

public interface VRetureGoodsLogistice extends BaseView {
    void setLogisticeInfo(int type, HashMap<String, Object> map);
}
