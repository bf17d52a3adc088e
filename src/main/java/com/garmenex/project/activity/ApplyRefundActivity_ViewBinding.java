/*
 * Wires ApplyRefundActivity to its layout for ButterKnife. The constructor looks up each required
 * view under the given root, stores it in the activity's fields, and routes clicks on the reason
 * row and the commit button into onViewClicked. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind may run only once, and it clears every field the
 * constructor set.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  private View rlSelectBackReasonView;

  private View commitView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change shows up at bind time.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rvGoodsPic = Utils.findRequiredViewAsType(source, R.id.rv_goods_pic, "field 'rvGoodsPic'", RecyclerView.class);
    target.tvOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_num, "field 'tvOrderGoodsNum'", TextView.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_back_reason, "field 'rlSelectBackReason' and method 'onViewClicked'");
    target.rlSelectBackReason = Utils.castView(view, R.id.rl_select_back_reason, "field 'rlSelectBackReason'", RelativeLayout.class);
    rlSelectBackReasonView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
    // posted re-enable has run, which limits double submissions from the commit button as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    target.tvSaleAfterReason = Utils.findRequiredViewAsType(source, R.id.tv_sale_after_reason, "field 'tvSaleAfterReason'", TextView.class);
    target.etBackReason = Utils.findRequiredViewAsType(source, R.id.et_back_reason, "field 'etBackReason'", EditText.class);
    target.rvUpLoadPic = Utils.findRequiredViewAsType(source, R.id.rv_up_load_pic, "field 'rvUpLoadPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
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
    ApplyRefundActivity target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.rvGoodsPic = null;
    target.tvOrderGoodsNum = null;
    target.tvOrderTotalMoney = null;
    target.rlSelectBackReason = null;
    target.tvBackMoney = null;
    target.tvSaleAfterReason = null;
    target.etBackReason = null;
    target.rvUpLoadPic = null;

    // Listeners are removed so the views stop holding the activity through these anonymous
    // listeners.
    rlSelectBackReasonView.setOnClickListener(null);
    rlSelectBackReasonView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
