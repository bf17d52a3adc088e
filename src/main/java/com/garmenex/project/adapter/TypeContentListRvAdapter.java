/*
 * Binds the goods rows of a category list. The divider is hidden on the last row, and each row
 * gets a Glide picture with a default icon, the name, both prices, the specifications and an
 * add-to-cart button registered as a child click. A badge image is shown when the item's 618 field
 * holds a value.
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
import com.garmenex.project.myview.RoundImageView;

import java.util.List;

public class TypeContentListRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {
    /**
     * Same list as the base adapter's; only its size is read.
     */
    private List<AllGoodsInfoBean> data;
    public TypeContentListRvAdapter(int layoutResId, @Nullable List<AllGoodsInfoBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean item) {
        View view_divider = helper.getView(R.id.view_divider);
        // For example, with 6 goods the row at position 5 hides the divider.
        if(helper.getPosition() == data.size()-1){
            view_divider.setVisibility(View.GONE);
        }else{
            view_divider.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .apply(new RequestOptions()
                .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                .placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default)))
                .into((RoundImageView) helper.getView(R.id.iv_good_img));
        ((TextView) helper.getView(R.id.tv_good_name)).setText(item.getGoodsName());
        ((TextView) helper.getView(R.id.tv_now_price)).setText("￥"+item.getGoodsNowPrice());
        ((TextView) helper.getView(R.id.tv_original_price)).setText("￥"+item.getGoodsOriginalPrice());
        ((TextView) helper.getView(R.id.tv_goods_specifications)).setText(item.getGoodsSpecifications());

        // Taps on the cart button reach the item-child click listener, which gets the row position
        // to look up the goods.
        helper.addOnClickListener(R.id.iv_add_to_shopping_car);

        ImageView iv_618_activity = helper.getView(R.id.iv_618_activity);
        // Any text other than null, empty or the literal "null" shows the badge; the value itself
        // is not otherwise read.
        if(item.getIs618MzGoods()!=null&&!item.getIs618MzGoods().equals("null")&&!item.getIs618MzGoods().equals("")){
            //该商品是特价商品
            iv_618_activity.setVisibility(View.VISIBLE);
        }
        else{
            // Hiding the badge in the else branch clears it from recycled rows.
            iv_618_activity.setVisibility(View.GONE);
        }
    }
}
