/*
 * View callback that receives the selectable city names with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.List;

public interface VSelectCity extends BaseView {
    void setCityList(int type, List<String> selectCityList);
}
