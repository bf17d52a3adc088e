/*
 * Renders claimable coupons in a grid. Each row's coupon type code picks which fields to fill: 1
 * for spend-and-save, 2 for discount, 3 for voucher. Whether the coupon has already been taken
 * picks between two background images per kind. Optional views are looked up inside try blocks, so
 * a failed lookup only logs and leaves that reference null.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.CouponsRvBean;

import java.util.List;

public class CouponsRvGvAdapter extends BaseQuickAdapter<CouponsRvBean, BaseViewHolder>{

    public CouponsRvGvAdapter(int type, int layoutResId, @Nullable List<CouponsRvBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsRvBean bean) {

        ImageView ivGoodsImg = null;
        TextView tvGoodsName = null;
        TextView tvLeft = null;
        TextView tvRight = null;
        // Goods name and image are only written in the voucher case, so failures here matter only
        // there.
        try {
            tvGoodsName = helper.getView(R.id.tv_goods_name);
            ivGoodsImg = helper.getView(R.id.iv_goods_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The left and right texts are used only by the discount and spend-and-save cases
        // respectively.
        try {
            tvLeft = helper.getView(R.id.tv_left);
            tvRight = helper.getView(R.id.tv_right);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout rlAll = helper.getView(R.id.rl_all);
        TextView tvTop = helper.getView(R.id.tv_top);

        boolean takeAreadly = bean.isTakeAreadly();

        // A type outside 1 to 3 matches no case and changes nothing on the row.
        switch (bean.getCouponsType()) {

            case 1://满减
                tvTop.setText(bean.getFullMoney());

                if (takeAreadly){

                    rlAll.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_mj_take_over));
                }else {

                    rlAll.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_mj_no_take));
                }

                // The cut amount goes in the right text. The discount case below puts the same
                // field in the left text instead.
                tvRight.setText(bean.getFullCutMoney());
                break;
            case 2://折扣
                tvTop.setText(bean.getFullMoney());

                if (takeAreadly){

                    rlAll.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_zk_take_over));
                }else {

                    rlAll.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_zk_no_take));
                }

                tvLeft.setText(bean.getFullCutMoney());
                break;
            case 3://抵用
                tvGoodsName.setText(bean.getGoodsName());
                tvTop.setText(bean.getCouponsMoneyNum());

                if (takeAreadly){

                    rlAll.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_dy_take_over));
                }else {

                    rlAll.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_dy_no_take));
                }
                // The goods image is loaded from the bean's image source, with no placeholder set.
                Glide.with(mContext).load(bean.getGoodsImg()).into(ivGoodsImg);
                break;
        }
    }
}
