/*
 * Binds ReturnGoodsLogisticsActivity's four TextViews and its timeline RecyclerView to their
 * layout ids. The one-argument constructor uses the activity's decor view as the root. Every
 * lookup is required and type-checked, so a layout without one of these ids fails as soon as
 * binding runs. unbind nulls the fields and the stored target, and a second call throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class ReturnGoodsLogisticsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsLogisticsActivity target;

  @UiThread
  public ReturnGoodsLogisticsActivity_ViewBinding(ReturnGoodsLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsLogisticsActivity_ViewBinding(ReturnGoodsLogisticsActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message if the view is missing or has
    // the wrong type.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    // Only the RecyclerView itself is found here; the activity sets its layout manager and adapter
    // later, in setTimeAxisRvAdapter.
    target.rvTimeAxis = Utils.findRequiredViewAsType(source, R.id.rv_time_axis, "field 'rvTimeAxis'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsLogisticsActivity target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
    target.tvOrderNum = null;
    target.tvLogisticsCompany = null;
    target.tvLogisticsNum = null;
    target.rvTimeAxis = null;
  }
}
