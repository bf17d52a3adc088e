/*
 * Shows a list of plain strings as selectable chips. Each row puts its string in tv_specifications
 * and is marked selected only when its holder position equals the stored selection index, which
 * callers set and read through the two accessors.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;

import java.util.List;

public class AddressLableRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the selected row. It starts at 0, so the first row draws as selected until a caller
     * sets another index.
     */
    private int selectPos;

    public AddressLableRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {

        TextView tvSpecifications = helper.getView(R.id.tv_specifications);
        tvSpecifications.setText(bean);

        if (helper.getPosition() == selectPos) {

            tvSpecifications.setSelected(true);
        } else {

            tvSpecifications.setSelected(false);
        }
    }

    /**
     * Only stores the index. Rows already bound keep their old selected state until the adapter
     * binds them again, so callers must trigger a refresh after this call.
     */
    public void setSelectPos(int pos) {

        selectPos = pos;
    }

    public int getSelectPos() {

        return selectPos;
    }

}
