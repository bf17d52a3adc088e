/*
 * Looks up each view under source by id and stores it into the matching field of the fragment. For
 * each clickable control, it also keeps the view in a private field and attaches a debouncing
 * listener that hands the view to the fragment's one click handler. unbind() reverses this: it
 * nulls the fragment's fields, detaches each stored listener and drops the views, and it may run
 * only once per binding. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type under it, fails while the constructor runs.
 */
package com.garmenex.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garmenex.project.R;
import com.garmenex.project.myview.FirstPageScrollView;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds FirstPageFragment's views under source and routes the clicks of the search, category and
 * scroll-to-top controls to onViewClicked(). rl_look_more is bound only for its click.
 */
public class FirstPageFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this field and unbind() clears it; a null here is how unbind() recognises
   * a second call.
   */
  private FirstPageFragment target;

  /**
   * Each of the nine view fields holds a clickable view so that unbind() can remove its listener.
   * They are assigned only in the constructor, so unbind() assumes all nine are non-null.
   */
  private View viewTvSeachGoods;

  private View viewIvSearch;

  private View viewBtnFloat;

  private View viewRlLookMore;

  private View viewTvDrink;

  private View viewTvWaterProduct;

  private View viewTvDryFood;

  private View viewTvVegetables;

  private View viewTvFruit;

  /**
   * This runs on the UI thread, and source must already contain every id looked up below. The
   * quoted description passed with each id appears in the error thrown when that view is missing
   * or has the wrong type.
   */
  @UiThread
  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The search text view is found once and used twice: it is cast into tvSelectAddress and kept
    // in viewTvSeachGoods for its listener. The id, not the field name, decides which view is
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_seach_goods, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_seach_goods, "field 'tvSelectAddress'", TextView.class);
    viewTvSeachGoods = view;
    // Butterknife's debouncing listener ignores clicks that arrive before it has reset after the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so the one handler serves all nine controls and
        // can tell them apart only by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.rvThq = Utils.findRequiredViewAsType(source, R.id.rv_thq, "field 'rvThq'", RecyclerView.class);
    target.rvFlashSale = Utils.findRequiredViewAsType(source, R.id.rv_flash_sale, "field 'rvFlashSale'", RecyclerView.class);
    // The id rv_special_price fills the field rvUxtj, because the id, not the field name, picks
    // the view.
    target.rvUxtj = Utils.findRequiredViewAsType(source, R.id.rv_special_price, "field 'rvUxtj'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvHotSales = Utils.findRequiredViewAsType(source, R.id.rv_hot_sales, "field 'rvHotSales'", RecyclerView.class);
    target.rvFruits = Utils.findRequiredViewAsType(source, R.id.rv_fruits, "field 'rvFruits'", RecyclerView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    // The view under swipeLayout must be a SmartRefreshLayout, or the type check in this call
    // throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", FirstPageScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_float, "field 'floatingActionButton' and method 'onViewClicked'");
    target.floatingActionButton = Utils.castView(view, R.id.btn_float, "field 'floatingActionButton'", FloatingActionButton.class);
    viewBtnFloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
    target.tvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tvTimeTwo'", TextView.class);
    target.tvTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time_three, "field 'tvTimeThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drink, "field 'tvDrink' and method 'onViewClicked'");
    target.tvDrink = Utils.castView(view, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    viewTvDrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water_product, "field 'tvWaterProduct' and method 'onViewClicked'");
    target.tvWaterProduct = Utils.castView(view, R.id.tv_water_product, "field 'tvWaterProduct'", TextView.class);
    viewTvWaterProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dry_food, "field 'tvDryFood' and method 'onViewClicked'");
    target.tvDryFood = Utils.castView(view, R.id.tv_dry_food, "field 'tvDryFood'", TextView.class);
    viewTvDryFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vegetables, "field 'tvVegetables' and method 'onViewClicked'");
    target.tvVegetables = Utils.castView(view, R.id.tv_vegetables, "field 'tvVegetables'", TextView.class);
    viewTvVegetables = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fruit, "field 'tvFruit' and method 'onViewClicked'");
    target.tvFruit = Utils.castView(view, R.id.tv_fruit, "field 'tvFruit'", TextView.class);
    viewTvFruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNowShopName = Utils.findRequiredViewAsType(source, R.id.tv_now_shop_name, "field 'tvNowShopName'", TextView.class);
    target.tvChangeShop = Utils.findRequiredViewAsType(source, R.id.tv_change_shop, "field 'tvChangeShop'", TextView.class);
    // rl_look_more has no field in the fragment, so the view kept here is the binding's only
    // reference to it, which unbind() needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_look_more, "method 'onViewClicked'");
    viewRlLookMore = view;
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
    // Copying target into a local before clearing the field lets the cleanup below still reach the
    // fragment, while a repeated unbind() reads null and throws.
    FirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls the 23 fragment fields set in the constructor, and any field added there needs a
    // matching line here.
    target.ivLogo = null;
    target.tvSelectAddress = null;
    target.rvThq = null;
    target.rvFlashSale = null;
    target.rvUxtj = null;
    target.rvRecommend = null;
    target.rvHotSales = null;
    target.rvFruits = null;
    target.convenientBanner = null;
    target.swipeRefreshLayout = null;
    target.ivSearch = null;
    target.scrollView = null;
    target.floatingActionButton = null;
    target.tvTimeOne = null;
    target.tvTimeTwo = null;
    target.tvTimeThree = null;
    target.tvDrink = null;
    target.tvWaterProduct = null;
    target.tvDryFood = null;
    target.tvVegetables = null;
    target.tvFruit = null;
    target.tvNowShopName = null;
    target.tvChangeShop = null;

    // Each listener is an anonymous class that captures the final target, so it is detached before
    // its view reference is dropped; otherwise the view would keep the fragment reachable.
    viewTvSeachGoods.setOnClickListener(null);
    viewTvSeachGoods = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewBtnFloat.setOnClickListener(null);
    viewBtnFloat = null;
    viewRlLookMore.setOnClickListener(null);
    viewRlLookMore = null;
    viewTvDrink.setOnClickListener(null);
    viewTvDrink = null;
    viewTvWaterProduct.setOnClickListener(null);
    viewTvWaterProduct = null;
    viewTvDryFood.setOnClickListener(null);
    viewTvDryFood = null;
    viewTvVegetables.setOnClickListener(null);
    viewTvVegetables = null;
    viewTvFruit.setOnClickListener(null);
    viewTvFruit = null;
  }
}
