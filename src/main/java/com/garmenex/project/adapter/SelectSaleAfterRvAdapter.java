/*
 * Lists reason strings with a selection mark. The row whose position equals mSelectPos gets its
 * icon set selected and all other rows are cleared, and the last row hides its decoration view.
 * setmSelectPos does not refresh the list, so callers must notify the adapter for the rows to
 * redraw.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;

import java.util.List;

public class SelectSaleAfterRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data;
    /**
     * Starts at 0 by Java default, so the first row is marked until a caller sets another
     * position.
     */
    private int mSelectPos;
    public SelectSaleAfterRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_reason,item);
        ImageView ivSelectReason = helper.getView(R.id.iv_select_reason);

        // Both branches set the state because recycled rows may still carry an earlier selection.
        if (helper.getPosition() == mSelectPos){
            ivSelectReason.setSelected(true);
        }else{
            ivSelectReason.setSelected(false);
        }

        View view_item_decoration = helper.getView(R.id.view_item_decoration);

        // With three reasons, only position 2 hides the decoration.
        if (helper.getPosition() == data.size() - 1){
            view_item_decoration.setVisibility(View.GONE);
        }else{
            view_item_decoration.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置展示的内容的需改变的position
     * @param pos
     */
    public void setmSelectPos(int pos){
        // Stores the position only; the adapter is not notified here.
        this.mSelectPos = pos;
    }

    public int  getSelectPos(){
        return mSelectPos;
    }
}
