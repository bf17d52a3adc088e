/*
 * Connects SearchGoodsActivity's annotated fields and clicks to its layout. The constructor finds
 * and casts four required views. For bar_shaopping_car, iv_back and iv_delete, it also stores the
 * view and sets a debouncing listener that calls target.onViewClicked. unbind removes those three
 * listeners and nulls the fields, and it may be called only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View view2131230767;

  private View view2131230912;

  private View view2131230928;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // Roots the lookup at the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.rvSearchGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_search_goods_list, "field 'rvSearchGoodsList'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBarLayout.class);
    // The cart item is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.bar_shaopping_car, "field 'barItemShoppingCar' and method 'onViewClicked'");
    target.barItemShoppingCar = Utils.castView(view, R.id.bar_shaopping_car, "field 'barItemShoppingCar'", BottomBarItem.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and iv_delete have no field on the target; they only receive the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view2131230928 = view;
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
    SearchGoodsActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGoodsName = null;
    target.rvSearchGoodsList = null;
    target.bottomBar = null;
    target.barItemShoppingCar = null;

    // The listeners are removed so these views stop referring to the activity.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
