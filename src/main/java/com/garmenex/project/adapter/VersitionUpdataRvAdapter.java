/*
 * Shows each update-content string as the text of one row.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;

import java.util.List;

public class VersitionUpdataRvAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public VersitionUpdataRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The helper finds the text view by id and sets the entry's string on it.
        helper.setText(R.id.tv_updata_content,item);

    }
}
