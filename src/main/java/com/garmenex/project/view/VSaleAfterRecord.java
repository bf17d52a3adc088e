/*
 * View callback that receives after-sale order records as OrderInfoBean items, with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;
import com.garmenex.project.bean.OrderInfoBean;

import java.util.List;

/**
 * 售后订单记录
 */
public interface VSaleAfterRecord extends BaseView {
    void setSaleAfterRecondList(int type, List<OrderInfoBean> orderList);
}
