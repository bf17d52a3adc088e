/*
 * View callback that receives a list of consumption detail entries, tagged with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;
import com.garmenex.project.bean.ConsumptionDecBean;

import java.util.List;

/**
 * 消费明细
 */
public interface VConsumptionDec extends BaseView{
    void setConsumptionDecList(int type, List<ConsumptionDecBean> decList);
}
