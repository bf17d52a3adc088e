/*
 * Draws coupon cards for one tab of a coupon list. The constructor's coupon type picks the state
 * styling for the whole adapter. Each row's coupon title, which is one of the discount, voucher
 * and spend-and-save kinds, picks the kind-specific backgrounds, icon, unit and usage texts. After
 * the kind-specific block, every row gets its headline amount and start time. A title that matches
 * none of the three kinds skips all kind-specific setup.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.CouponListRvBean;

import java.util.List;

public class CouponListRvAdapter extends BaseQuickAdapter<CouponListRvBean, BaseViewHolder>{

    /**
     * Fixed for the adapter's lifetime. 0 selects the kind-specific coloured styling. 1 is marked
     * as used and 2 as expired, and both use the shared grey left background.
     */
    private int mCouponType;

    public CouponListRvAdapter(int couponType, int layoutResId, @Nullable List<CouponListRvBean> data) {
        super(layoutResId, data);

        mCouponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListRvBean bean) {

        RelativeLayout rlLeft = helper.getView(R.id.rl_left);
        RelativeLayout rlRight = helper.getView(R.id.rl_right);
        ImageView ivCouponType = helper.getView(R.id.iv_coupon_type);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvMoneyTitleLeft = helper.getView(R.id.tv_money_title_left);
        TextView tvMoneyTitle = helper.getView(R.id.tv_money_title);
        TextView tvMoneyTitleRight = helper.getView(R.id.tv_money_title_right);
        TextView tvCouponReduce = helper.getView(R.id.tv_coupon_reduce);
        TextView tvUseRange = helper.getView(R.id.tv_use_range);
        TextView tvUseTime = helper.getView(R.id.tv_use_time);

        String couponTitle = bean.getCouponTitle();
        // Discount coupon. It shows "折" as the unit after the amount, hides the goods name and
        // left unit, and reads "all categories (special goods excluded)". The threshold line reads
        // "usable from X", using the lest-bottom value.
        if (couponTitle.equals("折扣券")) {

                // Type 0 sets the small icon directly. Other types load it through Glide instead.
                if (mCouponType==0){

                    rlLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_zk));
                    rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_right_epmty));
                    ivCouponType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_small_zk_can_use));

                }else {

                    // Types other than 1 and 2 leave the right background as the recycled view had
                    // it.
                    if (mCouponType==1){//已使用

                        rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_already_use));
                    }else if (mCouponType==2){//已过期

                        rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_sx));
                    }

                    rlLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_not_use));
                    Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_small_zk_not_use)).into(ivCouponType);

                }

                    tvGoodsName.setVisibility(View.GONE);
                    tvMoneyTitleLeft.setVisibility(View.GONE);

                    tvMoneyTitleRight.setVisibility(View.VISIBLE);
                    tvMoneyTitleRight.setText("折");

                    tvUseRange.setText("全品类（特殊商品除外）");

                    // For example, a lest-bottom of 100 shows "满100可用".
                    tvCouponReduce.setText("满" + bean.getCouponLestBottom() + "可用");

        } else if (couponTitle.equals("抵用券")) {

            if (mCouponType==0){

                rlLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_dk));
                rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_right_epmty));
                ivCouponType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_small_dy_can_use));

            }else {

                if (mCouponType==1){//已使用

                    rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_already_use));
                }else if (mCouponType==2){//已过期

                    rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_sx));
                }

                rlLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_not_use));
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_small_dy_not_use)).into(ivCouponType);
            }

                tvGoodsName.setVisibility(View.VISIBLE);
                tvMoneyTitleLeft.setVisibility(View.GONE);

                tvMoneyTitleRight.setVisibility(View.VISIBLE);
                tvMoneyTitleRight.setText("元");

                tvUseRange.setText("指定商品可用");

                // For example, coupon type "Shoes" shows "优惠券仅Shoes可用" and puts "Shoes" in the
                // goods name.
                tvCouponReduce.setText("优惠券仅" + bean.getCouponType() + "可用");
                tvGoodsName.setText(bean.getCouponType());

        } else if (couponTitle.equals("满减券")) {

            if (mCouponType==0){

                rlLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_full_cub));
                rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_right_epmty));
                ivCouponType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_small_mj_can_use));

            }else {

                if (mCouponType==1){//已使用

                    rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_already_use));
                }else if (mCouponType==2){//已过期

                    rlRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_sx));
                }

                rlLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_coupon_not_use));
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_small_mj_not_use)).into(ivCouponType);
            }

                tvGoodsName.setVisibility(View.GONE);
                tvMoneyTitleLeft.setVisibility(View.VISIBLE);

                tvMoneyTitleRight.setVisibility(View.GONE);

                tvUseRange.setText("全品类（特殊商品除外）");

                tvCouponReduce.setText("满" + bean.getCouponLestBottom() + "可用");

        }
        // Set for every row, including titles that matched no kind, so the amount and start time
        // always refresh on reuse.
        tvMoneyTitle.setText(bean.getCouponLeftTop());
        tvUseTime.setText( bean.getCouponStartTime());
    }
}
