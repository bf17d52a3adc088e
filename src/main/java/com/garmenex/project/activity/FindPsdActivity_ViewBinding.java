/*
 * Wires FindPsdActivity. The constructor fills its six view fields and attaches debouncing click
 * listeners to the code button, back button and submit button, each routed to onViewClicked.
 * unbind nulls the fields and detaches all three listeners, and may run only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

/**
 * Binds FindPsdActivity; tv_get_code, iv_finish and btn_commit go to onViewClicked.
 */
public class FindPsdActivity_ViewBinding implements Unbinder {
  private FindPsdActivity target;

  private View viewTvGetCode;

  private View viewIvFinish;

  private View viewBtnCommit;

  @UiThread
  public FindPsdActivity_ViewBinding(FindPsdActivity target) {
    // Lookups use the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPsdActivity_ViewBinding(final FindPsdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // ButterKnife's debouncing listener drops a quick repeat tap, so a double tap does not request
    // two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPsdOne = Utils.findRequiredViewAsType(source, R.id.et_new_psd_one, "field 'etNewPsdOne'", EditText.class);
    target.etNewPsdTwo = Utils.findRequiredViewAsType(source, R.id.et_new_psd_two, "field 'etNewPsdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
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
    FindPsdActivity target = this.target;
    // A second unbind throws rather than touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMiddle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPsdOne = null;
    target.etNewPsdTwo = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
