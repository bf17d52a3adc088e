/*
 * Binds each goods entry to one row. Glide loads the picture into the rounded image view, and text
 * views get the name, specifications, coupon price and original price. The divider under a row is
 * hidden only for the row at the last index of the list passed in, so the final row has no line
 * below it.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.myview.RoundImageView;

import java.util.List;

public class RmbkRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {
    /**
     * Same list reference that was handed to the base adapter; convert reads only its size, to
     * find the last row.
     */
    private List<AllGoodsInfoBean> data;
    public RmbkRvAdapter(int layoutResId, @Nullable List<AllGoodsInfoBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean item) {

        // The same default icon is used as placeholder while loading and as the error image if
        // loading fails.
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .apply(new RequestOptions()
                        .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default)))
                .into((RoundImageView) helper.getView(R.id.iv_good_img));
        ((TextView) helper.getView(R.id.tv_good_name)).setText(item.getGoodsName());
        ((TextView) helper.getView(R.id.tv_goods_specifications)).setText(item.getGoodsSpecifications());
        ((TextView) helper.getView(R.id.tv_activity_price)).setText("券后价￥"+item.getGoodsNowPrice());
        ((TextView) helper.getView(R.id.tv_yl_price)).setText("￥"+item.getGoodsOriginalPrice());

        View view_divider = helper.getView(R.id.view_divider);
        // With 5 goods, the row at position 4 hides the divider and rows 0 to 3 show it. The else
        // branch is needed because a recycled view may still carry GONE from an earlier bind.
        if(helper.getPosition()==data.size()-1){
            view_divider.setVisibility(View.GONE);
        }
        else{
            view_divider.setVisibility(View.VISIBLE);
        }

    }
}
