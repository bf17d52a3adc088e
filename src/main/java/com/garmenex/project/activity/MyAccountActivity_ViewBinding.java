/*
 * Binds MyAccountActivity's view fields and click handlers to the views of an inflated layout, and
 * undoes that binding. The constructor looks up each view id in the source view and assigns it to
 * the matching target field. It sends all five clickable views to target.onViewClicked through
 * debouncing listeners, keeping each of those views in its own field. unbind nulls the target's
 * fields and detaches the listeners, and may be called only once per binding.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View view7f0803bd;

  private View view7f0800b5;

  private View view7f08061b;

  private View view7f0800b3;

  private View view7f080352;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once, naming the field, when the id is missing from the layout,
    // rather than leaving a null field.
    target.tvNowMoney = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'tvNowMoney'", TextView.class);
    target.rvSelectMoney = Utils.findRequiredViewAsType(source, R.id.rv_select_money, "field 'rvSelectMoney'", RecyclerView.class);
    target.etMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_money_num, "field 'etMoneyNum'", EditText.class);
    // ivNowEcharge is an ImageView bound to iv_now_echarge. The same view is both a field and a
    // click source, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.iv_now_echarge, "field 'ivNowEcharge' and method 'onViewClicked'");
    target.ivNowEcharge = Utils.castView(view, R.id.iv_now_echarge, "field 'ivNowEcharge'", ImageView.class);
    view7f0803bd = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOtherMoney = Utils.findRequiredViewAsType(source, R.id.rl_other_money, "field 'rlOtherMoney'", RelativeLayout.class);
    target.tvEchargeYhq = Utils.findRequiredViewAsType(source, R.id.tv_echarge_yhq, "field 'tvEchargeYhq'", TextView.class);
    // This view only handles clicks and has no field in the activity, so it is kept here just so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_dec, "method 'onViewClicked'");
    view7f08061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_echarge_rule, "method 'onViewClicked'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_gold, "method 'onViewClicked'");
    view7f080352 = view;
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
    MyAccountActivity target = this.target;
    // target is cleared on the first unbind, so a second call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNowMoney = null;
    target.rvSelectMoney = null;
    target.etMoneyNum = null;
    target.ivNowEcharge = null;
    target.rlOtherMoney = null;
    target.tvEchargeYhq = null;

    // Detaching the listeners drops their references to the activity along with the binding.
    view7f0803bd.setOnClickListener(null);
    view7f0803bd = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f08061b.setOnClickListener(null);
    view7f08061b = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f080352.setOnClickListener(null);
    view7f080352 = null;
  }
}
