/*
 * Wires CustomerServiceManagerActivity: two text fields plus two clickable views, the back button
 * and the call row. Both clickable views route to onViewClicked, which tells them apart by id.
 * unbind nulls the fields, detaches both listeners and throws if called a second time.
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

/**
 * Binds CustomerServiceManagerActivity; iv_finish and rl_call_service go to onViewClicked.
 */
public class CustomerServiceManagerActivity_ViewBinding implements Unbinder {
  private CustomerServiceManagerActivity target;

  private View viewIvFinish;

  private View viewRlCallService;

  @UiThread
  public CustomerServiceManagerActivity_ViewBinding(CustomerServiceManagerActivity target) {
    // Lookups run against the activity window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceManagerActivity_ViewBinding(final CustomerServiceManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with the field name in the message.
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    // Each clickable view is kept in its own field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // ButterKnife's DebouncingOnClickListener ignores a quick repeat tap, so a double tap does not
    // open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_service, "method 'onViewClicked'");
    viewRlCallService = view;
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
    CustomerServiceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMiddle = null;
    target.tvServicePhone = null;

    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewRlCallService.setOnClickListener(null);
    viewRlCallService = null;
  }
}
