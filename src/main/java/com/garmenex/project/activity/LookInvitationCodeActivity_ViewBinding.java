/*
 * Assigns LookInvitationCodeActivity's title, code text and WebView fields from the layout and
 * routes the close arrow's clicks to onViewClicked. The arrow view is kept so unbind can remove
 * its listener after nulling the fields. A second unbind throws because target is already cleared.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

/**
 * Binds LookInvitationCodeActivity; iv_finish goes to onViewClicked.
 */
public class LookInvitationCodeActivity_ViewBinding implements Unbinder {
  private LookInvitationCodeActivity target;

  private View viewIvFinish;

  @UiThread
  public LookInvitationCodeActivity_ViewBinding(LookInvitationCodeActivity target) {
    // Uses the decor view as the root, so this must be called after the layout is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookInvitationCodeActivity_ViewBinding(final LookInvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    // The WebView is required like the other views, so a layout without webview_invitation fails
    // at bind time rather than later in onCreate.
    target.webviewInvitation = Utils.findRequiredViewAsType(source, R.id.webview_invitation, "field 'webviewInvitation'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // Debouncing listener: a click arriving right after another one is ignored.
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
    LookInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMiddle = null;
    target.tvInvitationCode = null;
    target.webviewInvitation = null;

    // Detaches the listener before dropping the reference.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
