/*
 * Binds eight NewPeopleVipBuyActivity fields (the tip image, goods image, goods texts, prices and
 * list) from a source view. It routes debounced clicks on iv_dhfs and rl_first_goods to the
 * activity's onViewClicked(View), which switches on the view id. Both clicked views are kept in
 * fields so unbind can remove their listeners. unbind then nulls target and every bound field, and
 * a second call throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;
import com.garmenex.project.myview.RoundImageView;

public class NewPeopleVipBuyActivity_ViewBinding implements Unbinder {
    private NewPeopleVipBuyActivity target;

    private View view2131230932;
    private View view2131231135;

    @UiThread
    public NewPeopleVipBuyActivity_ViewBinding(NewPeopleVipBuyActivity target) {
        // The decor view is the search root, so the content view set in onCreate must exist before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPeopleVipBuyActivity_ViewBinding(final NewPeopleVipBuyActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails the lookup with an exception that names
        // the field string given here.
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        // The goods image is requested as RoundImageView, so the layout's view at iv_good_img must
        // be of that class.
        target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'ivGoodImg'", RoundImageView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        target.tvGoodReduce = Utils.findRequiredViewAsType(source, R.id.tv_good_reduce, "field 'tvGoodReduce'", TextView.class);
        target.tvGoodsSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_goods_specifications, "field 'tvGoodsSpecifications'", TextView.class);
        target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
        target.tvYlPrice = Utils.findRequiredViewAsType(source, R.id.tv_yl_price, "field 'tvYlPrice'", TextView.class);
        target.rvRmbk = Utils.findRequiredViewAsType(source, R.id.rv_rmbk, "field 'rvRmbk'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_dhfs, "method 'onViewClicked'");
        view2131230932 = view;
        // Debounced: a further tap arriving before the posted re-enable runs is ignored, so a
        // double tap opens the code dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity tells the two views apart by p0's id in its switch.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_first_goods, "method 'onViewClicked'");
        view2131231135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPeopleVipBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any repeated unbind into the IllegalStateException above.
        this.target = null;

        target.ivTip = null;
        target.ivGoodImg = null;
        target.tvGoodName = null;
        target.tvGoodReduce = null;
        target.tvGoodsSpecifications = null;
        target.tvActivityPrice = null;
        target.tvYlPrice = null;
        target.rvRmbk = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so the
        // views no longer keep it reachable.
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131231135.setOnClickListener(null);
        view2131231135 = null;
    }
}
