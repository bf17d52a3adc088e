/*
 * Connects SearchActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the six
 * clickable ids, it also stores the view and sets a debouncing listener that forwards to
 * target.onViewClicked. unbind later removes those listeners and nulls every field, so it must run
 * once, after binding.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;
import com.garmenex.project.myview.LineBreakLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private SearchActivity target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can remove its listener; the
   * field names are used as they stand.
   */
  private View view2131230846;

  private View view2131230928;

  private View view2131230929;

  private View view2131231443;

  private View view2131231315;

  private View view2131230912;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the message names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName' and method 'onViewClicked'");
    target.etGoodsName = Utils.castView(view, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    view2131230846 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept for unbind.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_history_record, "field 'ivDeleteHistoryRecord' and method 'onViewClicked'");
    target.ivDeleteHistoryRecord = Utils.castView(view, R.id.iv_delete_history_record, "field 'ivDeleteHistoryRecord'", ImageView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.linkBreakLayoutHistory = Utils.findRequiredViewAsType(source, R.id.link_break_layout_history, "field 'linkBreakLayoutHistory'", LineBreakLayout.class);
    target.linkBreakLayoutHot = Utils.findRequiredViewAsType(source, R.id.link_break_layout_hot, "field 'linkBreakLayoutHot'", LineBreakLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent' and method 'onViewClicked'");
    target.tvSearchContent = Utils.castView(view, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cancle and iv_back have no field on the target; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230912 = view;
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
    SearchActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above catches any later call.
    this.target = null;

    target.etGoodsName = null;
    target.ivDelete = null;
    target.llTitleBar = null;
    target.ivDeleteHistoryRecord = null;
    target.rlHistory = null;
    target.linkBreakLayoutHistory = null;
    target.linkBreakLayoutHot = null;
    target.llSearch = null;
    target.tvSearchContent = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity through the listener.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
