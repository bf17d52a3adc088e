/*
 * Lists platform notices with their title and time. The first row's title takes the c009a4e colour
 * and the others take six_3. The divider under the last row is hidden.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.PlatformNoticeBean;

import java.util.List;

public class PlatformNoticeRvAdaper extends BaseQuickAdapter<PlatformNoticeBean, BaseViewHolder> {

    /**
     * The list given at construction, used only for its size when finding the last row.
     */
    private List<PlatformNoticeBean> mData;

    public PlatformNoticeRvAdaper(int layoutResId, @Nullable List<PlatformNoticeBean> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformNoticeBean item) {
        TextView tvName = helper.getView(R.id.tv_notice_name);
        tvName.setText(item.getmTitle());
        helper.setText(R.id.tv_notice_time, item.getmTime());
        View viewDivider = helper.getView(R.id.view_divider);
        if (helper.getPosition() == 0) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.six_3));
        }

        // Example: with 4 notices the row at position 3 hides its divider; a row keeps its divider
        // state until it is bound again.
        if (helper.getPosition() == mData.size()-1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}
