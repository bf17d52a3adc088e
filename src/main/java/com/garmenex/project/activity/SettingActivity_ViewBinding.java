/*
 * Connects SettingActivity's three view fields to the layout and sends clicks on six views to
 * onViewClicked. Three of the views are bound to both a field and a listener, while rl_clear,
 * ll_require_psd and rl_msg_notice get only a listener. Each clickable view is remembered here so
 * unbind can remove its listener. unbind then clears the activity's fields, and it can be called
 * only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlAboutMeView;
  private View btnExitLoginView;
  private View rlYwyView;
  /**
   * These three have no field on the activity, so this class holds the only references used to
   * detach their listeners.
   */
  private View rlClearView;
  private View llRequirePsdView;
  private View rlMsgNoticeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view holds the whole window, so all six ids are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and castView throws if the view is
    // not the field's type.
    view = Utils.findRequiredView(source, R.id.rl_about_me, "field 'rlAboutMe' and method 'onViewClicked'");
    target.rlAboutMe = Utils.castView(view, R.id.rl_about_me, "field 'rlAboutMe'", RelativeLayout.class);
    rlAboutMeView = view;
    // Each listener forwards to the same onViewClicked, which picks its branch by view id, after
    // the debouncing listener has dropped any click that came too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ywy, "field 'rlYwy' and method 'onViewClicked'");
    target.rlYwy = Utils.castView(view, R.id.rl_ywy, "field 'rlYwy'", RelativeLayout.class);
    rlYwyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity's switch decides what the click does.
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_require_psd, "method 'onViewClicked'");
    llRequirePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_notice, "method 'onViewClicked'");
    rlMsgNoticeView = view;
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
    SettingActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields that have bindings are cleared here. The listeners on all six held
    // views are removed after that.
    target.rlAboutMe = null;
    target.btnExitLogin = null;
    target.rlYwy = null;

    rlAboutMeView.setOnClickListener(null);
    rlAboutMeView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    rlYwyView.setOnClickListener(null);
    rlYwyView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    llRequirePsdView.setOnClickListener(null);
    llRequirePsdView = null;
    rlMsgNoticeView.setOnClickListener(null);
    rlMsgNoticeView = null;
  }
}
