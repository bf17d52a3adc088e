/*
 * Connects the close icon of BuyGoldRuleActivity to onViewClicked through a debounced click
 * listener and keeps that view so unbind can remove the listener; no fields of the activity are
 * set.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class BuyGoldRuleActivity_ViewBinding implements Unbinder {
  private BuyGoldRuleActivity target;

  private View ivFinishView;

  @UiThread
  public BuyGoldRuleActivity_ViewBinding(BuyGoldRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyGoldRuleActivity_ViewBinding(final BuyGoldRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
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
    // Calling unbind a second time throws because target was already cleared, and the listener is
    // detached only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
