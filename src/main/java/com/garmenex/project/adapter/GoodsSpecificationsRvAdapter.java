/*
 * Shows a goods item's size options as selectable chips. Each row shows the bean's spec size and
 * is marked selected only when its holder position matches the stored index, which callers change
 * through setSelectPos.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.GoodsSpecificationsRvBean;

import java.util.List;

public class GoodsSpecificationsRvAdapter extends BaseQuickAdapter<GoodsSpecificationsRvBean, BaseViewHolder>{

    /**
     * Starts at 0, so the first size is highlighted until a caller picks another.
     */
    private int mPos;

    public GoodsSpecificationsRvAdapter(int layoutResId, @Nullable List<GoodsSpecificationsRvBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecificationsRvBean bean) {

        TextView tvSpecifications = helper.getView(R.id.tv_specifications);
        tvSpecifications.setText(bean.getSpecSize());

        if (helper.getPosition() == mPos) {

            tvSpecifications.setSelected(true);
        } else {

            tvSpecifications.setSelected(false);
        }
    }

    /**
     * Stores the index only. Callers must refresh the adapter afterwards for rows on screen to
     * update their selected state.
     */
    public void setSelectPos(int pos) {

        mPos = pos;
    }

    public int getSelectPos() {

        return mPos;
    }

}
