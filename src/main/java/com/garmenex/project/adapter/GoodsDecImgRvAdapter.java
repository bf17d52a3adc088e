/*
 * Shows goods detail pictures. Each string item is handed to Glide as the image source for the
 * row's image view, with the default goods icon used both while loading and on failure.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;

import java.util.List;

public class GoodsDecImgRvAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public GoodsDecImgRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {

        Glide.with(mContext).load(bean).apply(new RequestOptions().placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
        .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))).into((ImageView)helper.getView(R.id.iv_adapter_good_detail_img));
    }
}
