/*
 * Connects a TypeFragment's four view fields to views in the inflated layout and routes taps on
 * the address text and the search icon to target.onViewClicked through debouncing listeners. The
 * constructor does the lookups and keeps both clickable views in private fields. unbind may run
 * once: it clears the fragment's fields, removes both listeners and drops the stored views, and a
 * second call throws IllegalStateException.
 */
package com.garmenex.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  private View view2131231382;

  private View view2131230963;

  @UiThread
  public TypeFragment_ViewBinding(final TypeFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvTypeName = Utils.findRequiredViewAsType(source, R.id.rv_type_name, "field 'rvTypeName'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_address, "field 'tvInputAddress' and method 'onViewClicked'");
    target.tvInputAddress = Utils.castView(view, R.id.tv_input_address, "field 'tvInputAddress'", TextView.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'rvTypeList'", RecyclerView.class);
    // The search icon has no field on the fragment, so this binding holds the only reference used
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131230963 = view;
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
    TypeFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvTypeName = null;
    target.tvInputAddress = null;
    target.rvTypeList = null;

    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
