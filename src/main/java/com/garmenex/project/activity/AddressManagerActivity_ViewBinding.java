/*
 * Binds the address list screen's empty picture, scroll view, list and save button to the
 * activity's fields with the Butter Knife library. Clicks on the picture and the button go to
 * onViewClicked. The constructor fails if any id is absent under the root. unbind may run once; it
 * clears the fields and detaches both listeners.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * Kept only so unbind can remove the listeners, which hold the activity through the captured
   * target.
   */
  private View viewIvEmpty;

  private View viewBtnSave;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'onViewClicked'");
    target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    viewIvEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rvAddressManager = Utils.findRequiredViewAsType(source, R.id.rv_address_manager, "field 'rvAddressManager'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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
    AddressManagerActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.scrollView = null;
    target.rvAddressManager = null;
    target.btnSave = null;

    viewIvEmpty.setOnClickListener(null);
    viewIvEmpty = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
