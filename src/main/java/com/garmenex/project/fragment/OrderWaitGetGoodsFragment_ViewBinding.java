/*
 * Finds the fragment's two views by id in the inflated layout and assigns them to its fields; a
 * missing view or one of the wrong type throws with the field named. unbind reverses this once.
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

public class OrderWaitGetGoodsFragment_ViewBinding implements Unbinder {
    private OrderWaitGetGoodsFragment target;

    @UiThread
    public OrderWaitGetGoodsFragment_ViewBinding(OrderWaitGetGoodsFragment target, View source) {
        this.target = target;

        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderWaitGetGoodsFragment target = this.target;
        // A second unbind throws, so each bind allows exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
        target.swipeLayout = null;
    }
}
