/*
 * Binds each goods entry of an order to a row: the picture, with the default goods drawable shown
 * while loading and on failure, plus name, "1份/" and the specification, quantity and price. The
 * flag given at construction shows or hides tv_look_wl on every row alike, and taps on it reach
 * the base adapter's child-click listener. getItemCount caps the rows shown at maxShowItemCount.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;

import java.util.List;

public class OkOrderGoodListRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {

    /**
     * Cap read by getItemCount. It can be set directly or through setMaxShowCount, and a new value
     * only shows once the list lays out or is notified again.
     */
    public int maxShowItemCount = 3;

    private List<AllGoodsInfoBean> mData;

    /**
     * Fixed at construction and the same for all rows; only convert reads it.
     */
    boolean isHaveWlInfo = false;

    public OkOrderGoodListRvAdapter(int layoutResId, @Nullable List<AllGoodsInfoBean> data, boolean isHaveWlInfo) {
        super(layoutResId, data);
        this.mData = data;
        this.isHaveWlInfo = isHaveWlInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean item) {
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .apply(new RequestOptions().error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default)))
                .into((ImageView) helper.getView(R.id.iv_good_img));
        ((TextView)helper.getView(R.id.tv_good_name)).setText(item.getGoodsName());
        helper.setText(R.id.tv_good_unit,"1份/"+item.getGoodsSpecifications());
        ((TextView)helper.getView(R.id.tv_goods_num)).setText(String.valueOf(item.getGoodsNum()));
        ((TextView)helper.getView(R.id.tv_buy_price)).setText("￥"+item.getGoodsNowPrice());

        TextView tvWl = helper.getView(R.id.tv_look_wl);
        if (isHaveWlInfo){
            tvWl.setVisibility(View.VISIBLE);
        }else {
            tvWl.setVisibility(View.GONE);
        }
        // The view is registered for child clicks even when the flag has hidden it.
        helper.addOnClickListener(R.id.tv_look_wl);
    }


    @Override
    public int getItemCount() {
        // Example: with 5 goods and a cap of 3 this returns 3; with 2 goods it falls through to
        // the base count.
        if(getData().size() >maxShowItemCount){
            return this.maxShowItemCount;
        }
        return super.getItemCount();
    }

    public void setMaxShowCount(int maxShowCount){
        this.maxShowItemCount = maxShowCount;
    }

    public int getMaxShowCount(){
        return this.maxShowItemCount;
    }

}
