/*
 * Callback that receives a list of BearRvBean items along with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.bean.BearRvBean;

import java.util.List;

public interface VBeanList {
    void setBearList(int type, List<BearRvBean> bearList);
}
