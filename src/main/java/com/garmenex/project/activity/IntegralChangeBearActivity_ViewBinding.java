/*
 * Finds the title text and the bean-count field of IntegralChangeBearActivity and fills its
 * fields. It attaches debounced listeners to the back icon and the commit button, both calling
 * onViewClicked(View), which picks the action by view id. unbind() reverses all of it, once.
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
 * Binds IntegralChangeBearActivity; iv_finish and btn_commit go to onViewClicked.
 */
public class IntegralChangeBearActivity_ViewBinding implements Unbinder {
  private IntegralChangeBearActivity target;

  /**
   * Kept only so that unbind() can remove the listener, because the activity has no field for this
   * view.
   */
  private View viewIvFinish;

  private View viewBtnCommit;

  @UiThread
  public IntegralChangeBearActivity_ViewBinding(IntegralChangeBearActivity target) {
    // Searches the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralChangeBearActivity_ViewBinding(final IntegralChangeBearActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.etBearNum = Utils.findRequiredViewAsType(source, R.id.et_bear_num, "field 'etBearNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners share one debounce flag. A tap on commit right after a tap on back is ignored
    // until the main thread has run the re-enable task.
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
    IntegralChangeBearActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMiddle = null;
    target.etBearNum = null;

    // Removing the listeners drops their hold on the activity, which they capture as target.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
