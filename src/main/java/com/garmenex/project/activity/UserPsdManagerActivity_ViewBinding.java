/*
 * ButterKnife binding that finds the label view and both clickable rows and sends each row's
 * clicks to onViewClicked with the clicked view. It keeps the two row views in its own fields so
 * that unbind can detach their listeners and drop the references.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class UserPsdManagerActivity_ViewBinding implements Unbinder {
  private UserPsdManagerActivity target;

  private View rlLoginPsdView;
  private View rlPayPsdView;

  @UiThread
  public UserPsdManagerActivity_ViewBinding(UserPsdManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPsdManagerActivity_ViewBinding(final UserPsdManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayPsdTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_psd_tip, "field 'tvPayPsdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_psd, "method 'onViewClicked'");
    rlLoginPsdView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_psd, "method 'onViewClicked'");
    rlPayPsdView = view;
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
    UserPsdManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPsdTip = null;

    // Removing the listeners keeps later clicks from calling into an activity whose bindings are
    // already cleared.
    rlLoginPsdView.setOnClickListener(null);
    rlLoginPsdView = null;
    rlPayPsdView.setOnClickListener(null);
    rlPayPsdView = null;
  }
}
