/*
 * Draws the payment-method rows: a selection indicator, a channel icon chosen by the item's pay
 * way, the method text and an optional balance line. The selection is kept as one position, and
 * convert marks the row at that position. So after setSelectBuyTypePos the list must be redrawn to
 * move the mark. The balance string also decides whether a row shows its indicator at all.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.PayTypeRvBean;

import java.util.List;

public class PayTypeRvAdapter extends BaseQuickAdapter<PayTypeRvBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected until this is set.
     */
    private int selectPos;

    public PayTypeRvAdapter(int layoutResId, @Nullable List<PayTypeRvBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeRvBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select_pay_type);
        if (selectPos == helper.getPosition()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }

        ImageView ivPayChannel = helper.getView(R.id.iv_buy_type);
        // 0, 1 and 2 pick the wallet, wx and zfb drawables; any other value leaves the view's
        // current image unchanged.
        switch (item.getPayWay()) {
            case 0:
                ivPayChannel.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.buy_type_wallet));
                break;
            case 1:
                ivPayChannel.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.buy_type_wx));
                break;
            case 2:
                ivPayChannel.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.buy_type_zfb));
                break;
        }

        helper.setText(R.id.tv_pay_type, item.getContent());
        TextView tvWalletMoney = helper.getView(R.id.tv_wallet_money_num);
        // "-1" hides the balance text and shows the selector. "余额不足" greys the text and hides
        // the selector; any other text shows in the normal colour with the selector.
        if (!item.getWalletMoneyNum().equals("-1")) {
            tvWalletMoney.setVisibility(View.VISIBLE);
            if (item.getWalletMoneyNum().equals("余额不足")) {
                tvWalletMoney.setTextColor(mContext.getResources().getColor(R.color.six_nine));
                ivSelect.setVisibility(View.GONE);
            } else {
                tvWalletMoney.setTextColor(mContext.getResources().getColor(R.color.six_3));
                ivSelect.setVisibility(View.VISIBLE);
            }
            tvWalletMoney.setText(item.getWalletMoneyNum());
        } else {
            tvWalletMoney.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only stores the position; nothing here redraws the rows.
     */
    public void setSelectBuyTypePos(int pos) {
        this.selectPos = pos;
    }

    public int getSelectBuyTypePos() {
        return selectPos;
    }
}
