/*
 * ButterKnife binding that looks up the WebView by id and assigns it to the activity's webviewYqm
 * field, then clears that field on unbind.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class YqmActivity_ViewBinding implements Unbinder {
  private YqmActivity target;

  @UiThread
  public YqmActivity_ViewBinding(YqmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqmActivity_ViewBinding(YqmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a WebView, so a
    // layout mismatch fails at bind time.
    target.webviewYqm = Utils.findRequiredViewAsType(source, R.id.webview_yqm, "field 'webviewYqm'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqmActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewYqm = null;
  }
}
