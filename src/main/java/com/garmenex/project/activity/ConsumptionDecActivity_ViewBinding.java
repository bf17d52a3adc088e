/*
 * Finds ConsumptionDecActivity's rv_list in the given view tree and stores it in rvList. unbind
 * clears it, and a second unbind throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

/**
 * Binds ConsumptionDecActivity's list.
 */
public class ConsumptionDecActivity_ViewBinding implements Unbinder {
  private ConsumptionDecActivity target;

  @UiThread
  public ConsumptionDecActivity_ViewBinding(ConsumptionDecActivity target) {
    // Uses the window's decor view as the source, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumptionDecActivity_ViewBinding(ConsumptionDecActivity target, View source) {
    this.target = target;

    // Fails with an error naming rvList when the id is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionDecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
