/*
 * Binds the coupon list RecyclerView of CanUseCouponActivity and routes debounced clicks on the
 * title's right-hand text to onViewClicked. The clickable view is kept so unbind can detach its
 * listener later.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class CanUseCouponActivity_ViewBinding implements Unbinder {
  private CanUseCouponActivity target;

  private View titleRightView;

  @UiThread
  public CanUseCouponActivity_ViewBinding(CanUseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanUseCouponActivity_ViewBinding(final CanUseCouponActivity target, View source) {
    this.target = target;

    View view;
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanUseCouponActivity target = this.target;
    // unbind works only once: it throws if the bindings were already cleared, otherwise it nulls
    // the list field and removes the click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCouponList = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
