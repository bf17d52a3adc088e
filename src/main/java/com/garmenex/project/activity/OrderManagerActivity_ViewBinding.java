/*
 * Assigns OrderManagerActivity's tab strip and pager fields from the layout. Both lookups are
 * required and throw if the layout lacks the id or the view has another type. With no click
 * handlers, unbind only nulls the two fields.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

/**
 * Binds OrderManagerActivity's tabs and pager.
 */
public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target, View source) {
    this.target = target;

    target.tlSelector = Utils.findRequiredViewAsType(source, R.id.tl_selector, "field 'tlSelector'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerActivity target = this.target;
    // A second unbind throws, since target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSelector = null;
    target.vpContent = null;
  }
}
