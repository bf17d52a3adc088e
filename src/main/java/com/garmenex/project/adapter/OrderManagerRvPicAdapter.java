/*
 * Fills a strip of order pictures, one per string. Each string is appended to
 * Constant.ALL_IMG_PREFIX to form the address Glide loads. The default goods drawable shows while
 * loading and again if the load fails.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.config.Constant;

import java.util.List;

public class OrderManagerRvPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderManagerRvPicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is only a suffix, so each entry must be relative to the shared prefix.
        Glide.with(mContext)
                .load(Constant.ALL_IMG_PREFIX + item)
                .apply(new RequestOptions().placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                        .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default)))
                .into((ImageView) helper.getView(R.id.iv_adapter_good_detail_img));
    }
}
