package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;
import com.garmenex.project.bean.AllGoodsInfoBean;

import java.util.List;

/**
 * 商品搜索
 */
public interface VSearchGoods extends BaseView {
    /**
     * 搜索结果
     */
    void setSearchGoodsList(int type, List<AllGoodsInfoBean> goodsInfoList);

    //热搜词
    void setHotSearchList(int type, List<String> hotSearchList);
}
