/*
 * Fills LocationActivity's three text fields from a source view. It attaches debounced listeners
 * to four views: back, search, the current-position row and relocate. All four clicks go to
 * onViewClicked(View). Only the text views become activity fields; the four click views are held
 * here so that unbind() can detach them. unbind() works once, and a repeat call throws
 * IllegalStateException.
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
 * Binds the title and current-position texts of LocationActivity and routes its four clickable views
 * to onViewClicked.
 */
public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View viewIvFinish;

  private View viewLlSearchLocation;

  private View viewRlNowLocation;

  private View viewTvRelocation;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // The decor view spans the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the field, and
    // the views after it are not bound.
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvNowCity = Utils.findRequiredViewAsType(source, R.id.tv_now_city, "field 'tvNowCity'", TextView.class);
    target.tvNowLocation = Utils.findRequiredViewAsType(source, R.id.tv_now_location, "field 'tvNowLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_location, "method 'onViewClicked'");
    viewLlSearchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In LocationActivity this row either locates again or returns the chosen position, depending
    // on Constant.USER_NOW_LOCATION. Without this listener there would be no way to confirm the
    // current position.
    view = Utils.findRequiredView(source, R.id.rl_now_location, "method 'onViewClicked'");
    viewRlNowLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocation, "method 'onViewClicked'");
    viewTvRelocation = view;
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
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any call after this one fails the check above.
    this.target = null;

    target.tvTitleMiddle = null;
    target.tvNowCity = null;
    target.tvNowLocation = null;

    // The listeners hold the final target, so they are removed, not merely forgotten along with
    // the views.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewLlSearchLocation.setOnClickListener(null);
    viewLlSearchLocation = null;
    viewRlNowLocation.setOnClickListener(null);
    viewRlNowLocation = null;
    viewTvRelocation.setOnClickListener(null);
    viewTvRelocation = null;
  }
}
