/*
 * Connects an OrderDecActivity to the views of its layout. The constructor finds seventeen
 * required views by id and stores them in the activity's fields, and three of them also send their
 * clicks to the activity's onViewClicked through debouncing listeners. unbind nulls all those
 * fields, then detaches the three listeners through the private View fields kept for that purpose.
 * A second unbind throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;
import com.garmenex.project.myview.CommonTitleView;

public class OrderDecActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated call is caught.
   */
  private OrderDecActivity target;

  /**
   * This field and the two below hold the three clickable views, so unbind can remove their
   * listeners after it has nulled the activity's fields.
   */
  private View view2131230948;

  private View view2131231028;

  private View view2131231386;

  @UiThread
  public OrderDecActivity_ViewBinding(OrderDecActivity target) {
    // Uses the decor view as the search root, so this constructor only works once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDecActivity_ViewBinding(final OrderDecActivity target, View source) {
    this.target = target;

    View view;
    // The field name and the resource id differ here (swipeRefreshLayout, swipeLayout). The lookup
    // goes by id, and the string only labels the error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // The lookup fails with an exception unless the view under cv_title is a CommonTitleView or a
    // subclass of it.
    target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cv_title, "field 'cvTitle'", CommonTitleView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvBuyGoods = Utils.findRequiredViewAsType(source, R.id.rv_buy_goods, "field 'rvBuyGoods'", RecyclerView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsYf = Utils.findRequiredViewAsType(source, R.id.tv_goods_yf, "field 'tvGoodsYf'", TextView.class);
    target.tvMjMoney = Utils.findRequiredViewAsType(source, R.id.tv_mj_money, "field 'tvMjMoney'", TextView.class);
    // A view bound both as a field and for clicks is found once, then cast and given a listener.
    // This keeps the field and the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.iv_look_more, "field 'ivLookMore' and method 'onViewClicked'");
    target.ivLookMore = Utils.castView(view, R.id.iv_look_more, "field 'ivLookMore'", ImageView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view to the same handler method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right is stored for display only, with no click listener, unlike ll_right and tv_left
    // above.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDjsTime = Utils.findRequiredViewAsType(source, R.id.tv_djs_time, "field 'tvDjsTime'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDecActivity target = this.target;
    // Throws if bindings were already cleared, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every stored field so the activity no longer holds the views after unbinding.
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.cvTitle = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.rvBuyGoods = null;
    target.tvGoodsMoney = null;
    target.tvGoodsYf = null;
    target.tvMjMoney = null;
    target.ivLookMore = null;
    target.llRight = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvDjsTime = null;
    target.llBottom = null;
    target.tvOrderMoney = null;
    target.tvOrderCreateTime = null;

    // Removes each listener before dropping the reference, because the anonymous listeners capture
    // the activity.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
  }
}
