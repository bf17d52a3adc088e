/*
 * View callback that receives all first-page data as one string-keyed map plus an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;

import java.util.HashMap;

public interface VFirstPage extends BaseView {
    void serFirstPageAllData(int type, HashMap<String, Object> firstPageBean);
}
