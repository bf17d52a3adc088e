/*
 * Lists consumption records. Each row shows title, time, a quantity line, and a yuan amount whose
 * sign and colour come from two bean flags, the refund flag checked last. The divider is hidden on
 * the last row of the list passed in.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.ConsumptionDecBean;

import java.util.List;

public class ConsumptionDecRvAdapter extends BaseQuickAdapter<ConsumptionDecBean, BaseViewHolder>{

    private List<ConsumptionDecBean> data;

    public ConsumptionDecRvAdapter(int layoutResId, @Nullable List<ConsumptionDecBean> data) {
        super(layoutResId, data);

        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionDecBean bean) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(bean.getTitle());

        helper.setText(R.id.tv_time, bean.getTime());
        // The prefix means "Quantity:". For example, order number 2 shows "数量：2".
        helper.setText(R.id.tv_num, "数量：" + bean.getOrderNum());

        TextView tvMoney = helper.getView(R.id.tv_money);
        View viewDivider = helper.getView(R.id.view_divider);

        // A money tip counts as present only when it is non-null and not the literal text "null".
        // Present gives "+￥" in c009a4e; otherwise "-￥" in six_3.
        if (bean.getMoneyTip()!=null&&!bean.getMoneyTip().equals("null")){

            tvMoney.setText("+￥"+bean.getMoneyNum());
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
        }else {

            tvMoney.setText("-￥"+bean.getMoneyNum());
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.six_3));
        }

        // Runs after the tip check, so a refund flag of "-1" always wins. It forces "+￥", and it
        // colours both amount and title c009a4e. For example, a null tip with amount 15 first sets
        // "-￥15", then this block rewrites it to "+￥15".
        if (bean.getIsTuiKuan().equals("-1")){

            tvMoney.setText("+￥"+bean.getMoneyNum());
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
            tvName.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
        } else {
            // The title colour is reset here because row views are reused, and a previous refund
            // row may have recoloured it.
            tvName.setTextColor(mContext.getResources().getColor(R.color.six_3));
        }

        // Uses the constructor list's size. With 3 records, only position 2 hides the divider.
        if (helper.getPosition()==data.size()-1){

            viewDivider.setVisibility(View.GONE);
        }else {

            viewDivider.setVisibility(View.VISIBLE);
        }
    }
}
