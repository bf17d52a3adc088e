/*
 * Connects PlatformNoticeDecActivity's view fields to its layout. The one-argument constructor
 * uses the activity window's decor view as the search root, and the two-argument constructor finds
 * each view by id and casts it to TextView. The binding holds the activity until unbind, which
 * clears every field and works only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class PlatformNoticeDecActivity_ViewBinding implements Unbinder {
  private PlatformNoticeDecActivity target;

  @UiThread
  public PlatformNoticeDecActivity_ViewBinding(PlatformNoticeDecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNoticeDecActivity_ViewBinding(PlatformNoticeDecActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // TextView; the quoted field description goes into that exception message.
    target.mMiddleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mMiddleTextView'", TextView.class);
    target.tvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tvNoticeName'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNoticeDecActivity target = this.target;
    // The first unbind nulls target, so any later call lands here and throws instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiddleTextView = null;
    target.tvNoticeName = null;
    target.tvNoticeTime = null;
    target.tvNoticeContent = null;
  }
}
