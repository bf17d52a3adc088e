/*
 * Binds shopping-cart rows. Each row gets a selection tick from the item's selected flag, a Glide
 * picture with a default icon, the name, "1份/" plus the specifications, both prices prefixed with
 * "￥", and the quantity. The select area and the plus and minus buttons are registered as child
 * clicks, so the owning screen toggles selection and changes counts through the item-child click
 * listener and then refreshes the row.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.myview.RoundImageView;

import java.util.List;

public class ShoppingCarListRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {
    public ShoppingCarListRvAdapter(int layoutResId, @Nullable List<AllGoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean item) {

        // Any exception while reading the flag or setting the tick is printed and swallowed, so
        // the rest of the row still binds.
        try{
            ImageView ivSetSelect = helper.getView(R.id.iv_set_select);
            if (item.isSelectShoppingCarGood()){
                //选中
                ivSetSelect.setSelected(true);
            }else{
                ivSetSelect.setSelected(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Glide.with(mContext)
                .load(item.getGoodsPic())
                .apply(new RequestOptions()
                        .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                        .placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default)))
                .into((RoundImageView) helper.getView(R.id.iv_good_img));
        ((TextView) helper.getView(R.id.tv_good_name)).setText(item.getGoodsName());
        ((TextView) helper.getView(R.id.tv_goods_specifications)).setText("1份/"+item.getGoodsSpecifications());
        ((TextView) helper.getView(R.id.tv_now_price)).setText("￥"+item.getGoodsNowPrice());
        ((TextView) helper.getView(R.id.tv_original_price)).setText("￥"+item.getGoodsOriginalPrice());
        ((TextView) helper.getView(R.id.tv_good_num)).setText(""+item.getGoodsNum());



        // Registering these ids sends taps on these views to the item-child click listener instead
        // of the row click; the handler tells them apart by view id.
        helper.addOnClickListener(R.id.rl_set_select);
        helper.addOnClickListener(R.id.iv_add_num);
        helper.addOnClickListener(R.id.iv_cut_num);
    }
}
