/*
 * Lists category names. The row at selectPos shows its name in the selected state and makes its
 * indicator view visible, and every other row is reset. selectPos starts at 0; setSelectPos only
 * stores the value, so callers must refresh the adapter afterwards.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.TypeListTitleBean;

import java.util.List;

public class TypeNameRvAdapter extends BaseQuickAdapter<TypeListTitleBean, BaseViewHolder> {
    private int selectPos = 0;
    public TypeNameRvAdapter(int layoutResId, @Nullable List<TypeListTitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListTitleBean item) {
        TextView tv_type_name = helper.getView(R.id.tv_type_name);

        tv_type_name.setText(item.getTypeTitleName());

        View view_select  = helper.getView(R.id.view_select);

        // The stored index is compared with the row position; an index outside the list leaves no
        // row selected.
        if((helper.getPosition())==getSelectPos()){
            //被选中
            tv_type_name.setSelected(true);
            view_select.setVisibility(View.VISIBLE);
        }
        else {
            tv_type_name.setSelected(false);
            view_select.setVisibility(View.GONE);
        }


    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        // Stores the index only; there is no notify call here.
        this.selectPos = selectPos;
    }
}
