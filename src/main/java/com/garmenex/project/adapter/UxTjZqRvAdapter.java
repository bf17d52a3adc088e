/*
 * Shows at most three goods, each with a Glide picture, the name and the current price, plus a
 * background chosen by position: each of the first three rows gets its own drawable. The
 * overridden getItemCount caps the row count at three, so positions above 2, which have no
 * background branch, never bind.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.myview.RoundImageView;

import java.util.List;

public class UxTjZqRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {
    public UxTjZqRvAdapter(int layoutResId, @Nullable List<AllGoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean item) {

        // The default goods icon is the placeholder while loading and the error image if loading
        // fails.
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .apply(new RequestOptions()
                        .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default)))
                .into((RoundImageView) helper.getView(R.id.iv_good_img));

        ((TextView) helper.getView(R.id.tv_goods_name)).setText(item.getGoodsName());
        ((TextView) helper.getView(R.id.tv_price)).setText(item.getGoodsNowPrice());

        LinearLayout ll_bg = helper.getView(R.id.ll_bg);

        // Only positions 0, 1 and 2 reach this chain, because of the cap in getItemCount.
        if(helper.getPosition()==0){
            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_xr_zx_z));
        }
        else if(helper.getPosition()==1){
            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_xr_zx_red_one));
        }
        else if(helper.getPosition()==2){
            ll_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_xr_zx_red_two));
        }
    }

    /**
     * At most three rows: the first three goods of the list.
     */
    @Override
    public int getItemCount() {
        //只展示3个
        return Math.min(3, super.getItemCount());
    }
}
