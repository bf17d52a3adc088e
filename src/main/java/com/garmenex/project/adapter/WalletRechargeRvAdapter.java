/*
 * Lays out recharge options. Each item shows an amount and either a bonus text or an image, and
 * the row at selectPos is marked selected. selectPos starts at -1, so no option is selected until
 * a caller sets one; setSelectPos only stores the value, so callers refresh the adapter
 * afterwards.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.WalletRechargeBean;

import java.util.List;

public class WalletRechargeRvAdapter extends BaseQuickAdapter<WalletRechargeBean,BaseViewHolder> {

    /**
     * -1 never equals a row position, which means nothing is selected.
     */
    int selectPos = -1;
    List<WalletRechargeBean> data;
    public WalletRechargeRvAdapter(int layoutResId, @Nullable List<WalletRechargeBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRechargeBean item) {

        LinearLayout ll_all = helper.getView(R.id.ll_all);
        TextView tv_top = helper.getView(R.id.tv_top);
        TextView tv_bottom = helper.getView(R.id.tv_bottom);
        ImageView iv_bottom = helper.getView(R.id.iv_bottom);

        // The last entry shows its top text without "元" and at size 17, the others at 16.
        if (helper.getPosition() == data.size()-1){
            tv_top.setText(item.getTopStr());
            tv_top.setTextSize(17f);
        }else{
            tv_top.setText(item.getTopStr()+"元");
            tv_top.setTextSize(16f);
        }


        // An empty bonus string hides the text and shows the image instead; otherwise a bonus of
        // "50" becomes "送50购买金".
        if (item.getBottomStr().equals("")){
            tv_bottom.setVisibility(View.GONE);
            iv_bottom.setVisibility(View.VISIBLE);
        }else {
            tv_bottom.setVisibility(View.VISIBLE);
            iv_bottom.setVisibility(View.GONE);
            tv_bottom.setText("送"+item.getBottomStr() +"购买金");
        }

        // Setting the container and both texts together lets their selected-state drawables and
        // colours switch at once; the else branch resets recycled rows.
        if (helper.getPosition() == selectPos){
            ll_all.setSelected(true);
            tv_top.setSelected(true);
            tv_bottom.setSelected(true);
        }else{
            ll_all.setSelected(false);
            tv_top.setSelected(false);
            tv_bottom.setSelected(false);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
