/*
 * Binds SaleAfterRecordActivity's only view, the order RecyclerView, finding it under the given
 * root or under the activity's decor view, and nulls it again on unbind, which throws if it is
 * called twice.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class SaleAfterRecordActivity_ViewBinding implements Unbinder {
  private SaleAfterRecordActivity target;

  @UiThread
  public SaleAfterRecordActivity_ViewBinding(SaleAfterRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleAfterRecordActivity_ViewBinding(SaleAfterRecordActivity target, View source) {
    this.target = target;

    // Fails at once if the layout lacks rv_order_list or that view is not a RecyclerView.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAfterRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
  }
}
