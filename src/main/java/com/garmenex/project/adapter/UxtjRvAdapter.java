/*
 * Builds goods cards with alternating colours: even adapter positions get the orange background
 * and label, odd positions the pink ones. The name, introduction, price and "元/" plus the
 * specifications fill the text views, and the picture is loaded by Glide.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.myview.RoundImageView;

import java.util.List;

public class UxtjRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {
    public UxtjRvAdapter(int layoutResId, @Nullable List<AllGoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean item) {

        RelativeLayout rl_total_bg = helper.getView(R.id.rl_total_bg);
        TextView tv_goods_label = helper.getView(R.id.tv_good_label);

        TextView tv_good_name = helper.getView(R.id.tv_good_name);
        TextView tv_good_reduce = helper.getView(R.id.tv_good_reduce);
        TextView tv_good_price = helper.getView(R.id.tv_good_price);
        RoundImageView iv_good_img = helper.getView(R.id.iv_good_img);
        TextView tv_good_unit = helper.getView(R.id.tv_good_unit);

        // For example, positions 0, 2 and 4 are orange and 1 and 3 are pink. If getAdapterPosition
        // returns -1 while the list is changing, -1 % 2 is -1, so the pink branch is taken.
        if(helper.getAdapterPosition()%2 == 0){
            rl_total_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_orange));
            tv_goods_label.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_shop_lable_orange));
        }else{
            rl_total_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_pink));
            tv_goods_label.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_shop_lable_pink));
        }

        tv_good_name.setText(item.getGoodsName());
        tv_good_reduce.setText(item.getGoodsIntroduce());

        // Unlike the other goods adapters in this package, no placeholder or error image is set
        // for this load.
        Glide.with(mContext).load(item.getGoodsPic()).into(iv_good_img);

        tv_good_price.setText(item.getGoodsNowPrice());
        tv_good_unit.setText("元/"+item.getGoodsSpecifications());

    }
}
