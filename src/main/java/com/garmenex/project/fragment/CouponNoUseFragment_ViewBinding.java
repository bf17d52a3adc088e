/*
 * Connects a CouponNoUseFragment to its two views. The constructor finds the swipe layout and the
 * list inside source and writes them into the fragment's fields, and it fails if either view is
 * absent or has the wrong type. unbind undoes this once, nulling both fields and its own target.
 */
package com.garmenex.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class CouponNoUseFragment_ViewBinding implements Unbinder {
  private CouponNoUseFragment target;

  @UiThread
  public CouponNoUseFragment_ViewBinding(CouponNoUseFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponNoUseFragment target = this.target;
    // A null target means unbind has already run, so calling it again fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvCouponList = null;
  }
}
