/*
 * Connects LoginYqmActivity's two view fields to the layout and wires its three clickable views to
 * onViewClicked. It keeps a reference to each clickable view so unbind can detach its listener.
 * Every lookup is required and throws when the id is missing, so binding must run after
 * setContentView. unbind clears the target first, which makes a second call fail.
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
 * Binds LoginYqmActivity; iv_finish, tv_skip and btn_commit go to onViewClicked.
 */
public class LoginYqmActivity_ViewBinding implements Unbinder {
  private LoginYqmActivity target;

  private View viewIvFinish;

  private View viewTvSkip;

  private View viewBtnCommit;

  @UiThread
  public LoginYqmActivity_ViewBinding(LoginYqmActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginYqmActivity_ViewBinding(final LoginYqmActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view has another type; the quoted
    // string names the field in that message.
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewTvSkip = view;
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
    LoginYqmActivity target = this.target;
    // Reading target and then nulling it makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMiddle = null;
    target.etInvitationCode = null;

    // Removing the listeners stops these views from holding listeners that reference the activity.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
