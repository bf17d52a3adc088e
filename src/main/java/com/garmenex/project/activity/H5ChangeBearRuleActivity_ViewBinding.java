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
 * Binds the title and web view of H5ChangeBearRuleActivity; iv_finish goes to onViewClicked.
 */
public class H5ChangeBearRuleActivity_ViewBinding implements Unbinder {
  private H5ChangeBearRuleActivity target;

  private View viewIvFinish;

  @UiThread
  public H5ChangeBearRuleActivity_ViewBinding(H5ChangeBearRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ChangeBearRuleActivity_ViewBinding(final H5ChangeBearRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.webviewH5 = Utils.findRequiredViewAsType(source, R.id.webview_h5, "field 'webviewH5'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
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
    H5ChangeBearRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMiddle = null;
    target.webviewH5 = null;

    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
