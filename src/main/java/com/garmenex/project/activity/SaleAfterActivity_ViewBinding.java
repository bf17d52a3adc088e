/*
 * Binds SaleAfterActivity's views and its two click targets. For the back icon and the right title
 * text, the constructor finds the view, stores it in the activity field and in a field of this
 * binding, and installs a listener that forwards to onViewClicked. The list and the search box are
 * only found and cast. unbind clears the activity fields and then removes both listeners through
 * the kept references, so it can run only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class SaleAfterActivity_ViewBinding implements Unbinder {
  private SaleAfterActivity target;

  /**
   * Keeps the back icon so unbind can detach its listener after the activity's field has been
   * cleared.
   */
  private View view2131230976;

  /**
   * Keeps the right title text for the same reason.
   */
  private View view2131231471;

  @UiThread
  public SaleAfterActivity_ViewBinding(SaleAfterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleAfterActivity_ViewBinding(final SaleAfterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so that the raw View stays at hand for the listener; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131230976 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.etSearchOrder = Utils.findRequiredViewAsType(source, R.id.et_search_order, "field 'etSearchOrder'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleRight = null;
    target.rvOrderList = null;
    target.etSearchOrder = null;

    // These references are separate from the activity fields, so the listeners can still be
    // detached after those fields are nulled.
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
  }
}
