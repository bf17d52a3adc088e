/*
 * ButterKnife binding that looks up the three RecyclerViews by id in a root view and stores them
 * in the activity's fields. unbind clears those fields again.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class TakeCouponsActivity_ViewBinding implements Unbinder {
  private TakeCouponsActivity target;

  @UiThread
  public TakeCouponsActivity_ViewBinding(TakeCouponsActivity target) {
    // With no explicit root, the window's decor view is searched, so binding must happen after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCouponsActivity_ViewBinding(TakeCouponsActivity target, View source) {
    this.target = target;

    target.rvMj = Utils.findRequiredViewAsType(source, R.id.rv_mj, "field 'rvMj'", RecyclerView.class);
    target.rvZk = Utils.findRequiredViewAsType(source, R.id.rv_zk, "field 'rvZk'", RecyclerView.class);
    target.rvDy = Utils.findRequiredViewAsType(source, R.id.rv_dy, "field 'rvDy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCouponsActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMj = null;
    target.rvZk = null;
    target.rvDy = null;
  }
}
