/*
 * Binds goods cards shared by several list layouts. Every row loads the picture with a default
 * fallback and fills name, current and original price. Views that only some layouts may carry are
 * touched inside try blocks so a failure there is logged or ignored rather than stopping the bind.
 * A constructor flag turns on the between-row decoration, which is hidden on the last item. A
 * flash-sale block switches background, badge and price colour on the bean's in-sale flag. The
 * add-to-cart icon is registered as a child-click target.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.myview.RoundImageView;

import java.util.List;

public class GoodInfoRvAdapter extends BaseQuickAdapter<AllGoodsInfoBean, BaseViewHolder> {
    private List<AllGoodsInfoBean> data;
    /**
     * When false, convert never looks up the decoration view, so layouts without it are fine.
     */
    private boolean haveviewItemDecoration;
    private boolean isFlashSale;

    public GoodInfoRvAdapter(boolean haveviewItemDecoration, boolean isFlashSale, int layoutResId, @Nullable List<AllGoodsInfoBean> data) {
        super(layoutResId, data);

        this.haveviewItemDecoration = haveviewItemDecoration;
        this.isFlashSale = isFlashSale;

        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsInfoBean bean) {

        // The same default goods icon serves as placeholder while loading and as the image shown
        // if loading fails.
        Glide.with(mContext).load(bean.getGoodsPic()).apply(new RequestOptions()
                .error(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))
                .placeholder(mContext.getResources().getDrawable(R.mipmap.icon_goods_default))).into((RoundImageView) helper.getView(R.id.iv_good_img));

        helper.setText(R.id.tv_good_name, bean.getGoodsName());

        TextView tvNowPrice =  helper.getView(R.id.tv_now_price);
        tvNowPrice.setText(bean.getGoodsNowPrice());

        ((TextView) helper.getView(R.id.tv_original_price)).setText("￥"+bean.getGoodsOriginalPrice());

        // This exception is swallowed silently, unlike the other blocks, which print their stack
        // trace.
        try {
            ((TextView) helper.getView(R.id.tv_good_reduce)).setText(bean.getGoodsIntroduce());
        } catch (Exception e) {

        }

        try {
            ((TextView) helper.getView(R.id.tv_goods_specifications)).setText(bean.getGoodsSpecifications());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (haveviewItemDecoration) {
            View viewItemDecoration = helper.getView(R.id.view_item_decoration);

            // Uses the adapter's live data size. With 6 items, positions 0 to 5 show the
            // decoration except position 5.
            if (helper.getPosition() != getData().size() - 1) {

                viewItemDecoration.setVisibility(View.VISIBLE);
            } else {
                viewItemDecoration.setVisibility(View.GONE);
            }
        }

        try {
            RelativeLayout rlTotalBg = helper.getView(R.id.rl_total_bg);
            ImageView ivFlashState = helper.getView(R.id.iv_flash_state);

            // The in-sale branch shows the flashing background and icon, with the price in f02b2b.
            // The ended branch shows the over background and icon, with the price in six_nine.
            if (bean.isLimitTimeSaleing()) {//正在秒杀中

                rlTotalBg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_flashing));
                ivFlashState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_flashing));
                tvNowPrice.setTextColor(mContext.getResources().getColor(R.color.f02b2b));
            } else {//秒杀结束

                rlTotalBg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_flash_over));
                ivFlashState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_flash_over));
                tvNowPrice.setTextColor(mContext.getResources().getColor(R.color.six_nine));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Lets taps on the cart icon reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.iv_add_to_shopping_car);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
