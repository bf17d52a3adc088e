/*
 * Connects the nine view fields of SelectSaleAfterTypeActivity to the views in its layout, and
 * routes clicks on four of them to onViewClicked. The constructor looks up each id under the
 * source view, checks its type and writes it into the target's field. The four clickable views are
 * also kept here, so unbind can detach their listeners. unbind clears the fields and the
 * listeners, and it may run only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class SelectSaleAfterTypeActivity_ViewBinding implements Unbinder {
  private SelectSaleAfterTypeActivity target;

  /**
   * These four views are held so unbind can remove their listeners after it has nulled the
   * activity's own fields.
   */
  private View ivTitleLeftView;
  private View tvTitleRightView;
  private View llBackMoneyOnlyView;
  private View llBackMoneyAndGoodsView;

  @UiThread
  public SelectSaleAfterTypeActivity_ViewBinding(SelectSaleAfterTypeActivity target) {
    // Using the window's decor view lets the lookup reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSaleAfterTypeActivity_ViewBinding(final SelectSaleAfterTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception message thrown
    // for a missing id points at them.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // Clicks pass through a debouncing listener, which ignores a click that follows another too
    // closely, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitleMiddle only gets a field; it has no click listener.
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four display views are typed lookups with no listeners.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rvGoodsPic = Utils.findRequiredViewAsType(source, R.id.rv_goods_pic, "field 'rvGoodsPic'", RecyclerView.class);
    target.tvOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_num, "field 'tvOrderGoodsNum'", TextView.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_money_only, "field 'llBackMoneyOnly' and method 'onViewClicked'");
    target.llBackMoneyOnly = Utils.castView(view, R.id.ll_back_money_only, "field 'llBackMoneyOnly'", LinearLayout.class);
    llBackMoneyOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_money_and_goods, "field 'llBackMoneyAndGoods' and method 'onViewClicked'");
    target.llBackMoneyAndGoods = Utils.castView(view, R.id.ll_back_money_and_goods, "field 'llBackMoneyAndGoods'", LinearLayout.class);
    llBackMoneyAndGoodsView = view;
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
    SelectSaleAfterTypeActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.tvOrderNum = null;
    target.rvGoodsPic = null;
    target.tvOrderGoodsNum = null;
    target.tvOrderTotalMoney = null;
    target.llBackMoneyOnly = null;
    target.llBackMoneyAndGoods = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llBackMoneyOnlyView.setOnClickListener(null);
    llBackMoneyOnlyView = null;
    llBackMoneyAndGoodsView.setOnClickListener(null);
    llBackMoneyAndGoodsView = null;
  }
}
