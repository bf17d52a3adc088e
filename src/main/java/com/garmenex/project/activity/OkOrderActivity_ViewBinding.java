/*
 * Connects an OkOrderActivity to the views of its layout. The constructor finds each required view
 * by id, stores fifteen of them in the activity's fields, and sends clicks on seven of them to the
 * activity's single onViewClicked handler through debouncing listeners. unbind undoes this: it
 * nulls the activity's fields, then detaches every listener through the private View fields that
 * kept those seven views. It is meant to be called once after construction, because a second call
 * throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class OkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OkOrderActivity target;

  /**
   * This field and the six View fields below hold each view that got a click listener, because
   * unbind detaches the listeners through them. For two of them (tv_go_buy, rl_select_xd) these
   * fields are the only reference, since the activity has no field for them.
   */
  private View view2131231354;

  private View view2131231353;

  private View view2131231161;

  private View view2131231162;

  private View view2131231451;

  private View view2131231356;

  private View view2131231159;

  @UiThread
  public OkOrderActivity_ViewBinding(OkOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OkOrderActivity_ViewBinding(final OkOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception that ButterKnife throws when the id is
    // not found in the searched tree.
    view = Utils.findRequiredView(source, R.id.tv_get_goods_by_send, "field 'tvGetGoodsBySend' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView, so the layout and the
    // field type must agree.
    target.tvGetGoodsBySend = Utils.castView(view, R.id.tv_get_goods_by_send, "field 'tvGetGoodsBySend'", TextView.class);
    view2131231354 = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread re-enables them, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes on only the clicked view, and that view is all the single handler
        // has to tell the seven sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_goods_by_me, "field 'tvGetGoodsByMe' and method 'onViewClicked'");
    target.tvGetGoodsByMe = Utils.castView(view, R.id.tv_get_goods_by_me, "field 'tvGetGoodsByMe'", TextView.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only for display are looked up and cast in one typed call, and they get no
    // listener.
    target.rvBuyGoods = Utils.findRequiredViewAsType(source, R.id.rv_buy_goods, "field 'rvBuyGoods'", RecyclerView.class);
    target.rlSendByMe = Utils.findRequiredViewAsType(source, R.id.rl_send_by_me, "field 'rlSendByMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_send_by_send_have_address, "field 'rlSendBySendHaveAddress' and method 'onViewClicked'");
    target.rlSendBySendHaveAddress = Utils.castView(view, R.id.rl_send_by_send_have_address, "field 'rlSendBySendHaveAddress'", RelativeLayout.class);
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_send_by_send_no_address, "field 'rlSendBySendNoAddress' and method 'onViewClicked'");
    target.rlSendBySendNoAddress = Utils.castView(view, R.id.rl_send_by_send_no_address, "field 'rlSendBySendNoAddress'", RelativeLayout.class);
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_coupon, "field 'tvShowCoupon' and method 'onViewClicked'");
    target.tvShowCoupon = Utils.castView(view, R.id.tv_show_coupon, "field 'tvShowCoupon'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXdNum = Utils.findRequiredViewAsType(source, R.id.tv_xd_num, "field 'tvXdNum'", TextView.class);
    target.ivUseXd = Utils.findRequiredViewAsType(source, R.id.iv_use_xd, "field 'ivUseXd'", ImageView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsYf = Utils.findRequiredViewAsType(source, R.id.tv_goods_yf, "field 'tvGoodsYf'", TextView.class);
    target.tvMjMoney = Utils.findRequiredViewAsType(source, R.id.tv_mj_money, "field 'tvMjMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // tv_go_buy is bound for its click alone. A missing id still throws here, even though no field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "method 'onViewClicked'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_xd, "method 'onViewClicked'");
    view2131231159 = view;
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
    OkOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so an exception later in this method still leaves the binder
    // marked as cleared.
    this.target = null;

    target.tvGetGoodsBySend = null;
    target.tvGetGoodsByMe = null;
    target.rvBuyGoods = null;
    target.rlSendByMe = null;
    target.rlSendBySendHaveAddress = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.rlSendBySendNoAddress = null;
    target.tvShowCoupon = null;
    target.tvXdNum = null;
    target.ivUseXd = null;
    target.tvGoodsMoney = null;
    target.tvGoodsYf = null;
    target.tvMjMoney = null;
    target.tvTotalMoney = null;

    // Each anonymous listener holds on to the activity, so removing the listeners stops these
    // views from keeping the activity alive. The fields are then nulled as well.
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
  }
}
