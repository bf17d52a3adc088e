/*
 * Lists balance changes for a points-like quantity. Each row shows the usage text joined with an
 * order number and the change time. It also shows a signed amount whose sign and colour depend on
 * whether the entry was spent. The bottom divider is hidden on the last row of the list given to
 * the constructor.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.BearRvBean;

import java.util.List;

public class BearSzmxRvAdapter extends BaseQuickAdapter<BearRvBean, BaseViewHolder>{
    List<BearRvBean> data;
    public BearSzmxRvAdapter(int layoutResId, @Nullable List<BearRvBean> data) {
        super(layoutResId, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, BearRvBean bean) {

        TextView tvBeUsed = helper.getView(R.id.tv_be_used);
        TextView tvChangeTime = helper.getView(R.id.tv_change_time);
        TextView tvBearNum = helper.getView(R.id.tv_bear_num);
        View viewDivider = helper.getView(R.id.view_divider);

        // Usage text and order number are concatenated directly. For example, "Order" and "1001"
        // give "Order1001".
        tvBeUsed.setText(bean.getBearBeUsed() + bean.getOrederNum());
        tvChangeTime.setText(bean.getUseTime());

        // Spent entries get a minus sign and colour six_3; all others get a plus sign and colour
        // c009a4e. For example, bearNum 20 with isUse true shows "-20".
        if (bean.isUse()) {

            tvBearNum.setText("-"+bean.getBearNum());
            tvBearNum.setTextColor(mContext.getResources().getColor(R.color.six_3));
        } else {

            tvBearNum.setText("+"+bean.getBearNum());
            tvBearNum.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
        }

        // Last-row test against the constructor's list. With 5 entries, position 4 hides its
        // divider.
        if (helper.getPosition()==data.size()-1){
            viewDivider.setVisibility(View.GONE);
        }else {
            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}
