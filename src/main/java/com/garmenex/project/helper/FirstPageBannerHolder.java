package com.garmenex.project.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmenex.project.R;

/**
 * One banner page: the picture at the given URL, filling the page. The URL is loaded as given
 * (callers pass full addresses).
 */
public class FirstPageBannerHolder implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_goods_default).error(R.mipmap.icon_goods_default))
                .into(imageView);
    }
}
