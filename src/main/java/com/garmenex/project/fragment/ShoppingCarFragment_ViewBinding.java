/*
 * Binds a ShoppingCarFragment's views from an inflated layout and wires its click handlers, then
 * undoes both. The constructor looks up each required view by resource id and casts it into the
 * matching field on the target. For clickable views it also keeps a private reference and installs
 * a debouncing listener that forwards to target.onViewClicked. unbind must run once, after
 * construction: it nulls the target's view fields, detaches every stored listener and drops the
 * stored views, and a second call throws IllegalStateException.
 */
package com.garmenex.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is what marks the binding as already cleared.
   */
  private ShoppingCarFragment target;

  /**
   * Each private View field keeps one clickable view so that unbind can remove its listener; views
   * without a click handler are not kept here.
   */
  private View view2131231333;

  private View view2131230791;

  private View view2131231444;

  private View view2131231445;

  private View view2131231323;

  private View view2131230778;

  private View view2131231357;

  private View view2131230781;

  @UiThread
  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_complete_or_edit, "field 'tvCompleteOrEdit' and method 'onViewClicked'");
    target.tvCompleteOrEdit = Utils.castView(view, R.id.tv_complete_or_edit, "field 'tvCompleteOrEdit'", TextView.class);
    view2131231333 = view;
    // The debouncing listener ignores a click that arrives before the re-enable from the previous
    // click has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; it is used for views that only need a
    // field, so no private reference is stored for them.
    target.rlPleaseLogin = Utils.findRequiredViewAsType(source, R.id.rl_please_login, "field 'rlPleaseLogin'", RelativeLayout.class);
    target.rlCalculationOrder = Utils.findRequiredViewAsType(source, R.id.rl_calculation_order, "field 'rlCalculationOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_all_select, "field 'tvSetAllSelect' and method 'onViewClicked'");
    target.tvSetAllSelect = Utils.castView(view, R.id.tv_set_all_select, "field 'tvSetAllSelect'", TextView.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_collect_order, "field 'tvGoCollectOrder' and method 'onViewClicked'");
    target.tvGoCollectOrder = Utils.castView(view, R.id.tv_go_collect_order, "field 'tvGoCollectOrder'", TextView.class);
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car, "field 'rvShoppingCar'", SwipeMenuRecyclerView.class);
    target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rlComplete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_select, "field 'tvSetSelect' and method 'onViewClicked'");
    target.tvSetSelect = Utils.castView(view, R.id.tv_set_select, "field 'tvSetSelect'", TextView.class);
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_shopping_acr, "field 'tvClearShoppingCar' and method 'onViewClicked'");
    target.tvClearShoppingCar = Utils.castView(view, R.id.tv_clear_shopping_acr, "field 'tvClearShoppingCar'", TextView.class);
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    // The field name tvTotlaMoney must match the fragment's field exactly, because the assignment
    // is by name.
    target.tvTotlaMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotlaMoney'", TextView.class);
    target.llRecommendGood = Utils.findRequiredViewAsType(source, R.id.ll_recommend_good, "field 'llRecommendGood'", LinearLayout.class);
    target.rvRecommendGood = Utils.findRequiredViewAsType(source, R.id.rv_recommend_good, "field 'rvRecommendGood'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_balance, "field 'btnGoBalance' and method 'onViewClicked'");
    target.btnGoBalance = Utils.castView(view, R.id.btn_go_balance, "field 'btnGoBalance'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button only has a click handler and no field on the fragment, so the private field is
    // the only reference to it and the one unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_take_coupons, "method 'onViewClicked'");
    view2131230791 = view;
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
    ShoppingCarFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call reaches the guard above.
    this.target = null;

    target.tvCompleteOrEdit = null;
    target.rlPleaseLogin = null;
    target.rlCalculationOrder = null;
    target.tvSetAllSelect = null;
    target.tvGoCollectOrder = null;
    target.rvShoppingCar = null;
    target.rlComplete = null;
    target.tvSetSelect = null;
    target.tvClearShoppingCar = null;
    target.btnDelete = null;
    target.rlEdit = null;
    target.tvTotlaMoney = null;
    target.llRecommendGood = null;
    target.rvRecommendGood = null;
    target.rlBottom = null;
    target.btnGoBalance = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the fragment.
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
