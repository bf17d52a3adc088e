/*
 * Fills the fragment's two view fields from the inflated layout by id, then clears them again on
 * unbind; the fragment is held until then.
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

public class OrderWaitTakeByMeFragment_ViewBinding implements Unbinder {
  private OrderWaitTakeByMeFragment target;

  @UiThread
  public OrderWaitTakeByMeFragment_ViewBinding(OrderWaitTakeByMeFragment target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitTakeByMeFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's null checks on rvOrderList and swipeLayout
    // detect.
    target.rvOrderList = null;
    target.swipeLayout = null;
  }
}
