/*
 * Callbacks for a category screen: one delivers the category titles, the other the goods inside a
 * category, each with an int type.
 */
package com.garmenex.project.view;

import com.garmenex.project.base.BaseView;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.TypeListTitleBean;

import java.util.List;

public interface VTpye extends BaseView{
    void setTypeTitle(int type, List<TypeListTitleBean> typeList);

    void setTypeInsideContent(int type, List<AllGoodsInfoBean> goodsInfoList);
}
