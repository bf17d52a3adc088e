/*
 * Binds each city name string straight into the tv_city text of its row, with no other state or
 * logic.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;

import java.util.List;

public class CitySelectRvAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public CitySelectRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {

        helper.setText(R.id.tv_city, bean);
    }
}
