/*
 * ButterKnife binding that sends clicks on the iv_finish view to onViewClicked and detaches that
 * listener on unbind. It sets no view fields on the activity and holds the clicked view only so
 * the listener can be removed later.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class WalletRechargeRuleActivity_ViewBinding implements Unbinder {
  private WalletRechargeRuleActivity target;

  private View ivFinishView;

  @UiThread
  public WalletRechargeRuleActivity_ViewBinding(WalletRechargeRuleActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeRuleActivity_ViewBinding(final WalletRechargeRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener stops later clicks from calling into an unbound activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
