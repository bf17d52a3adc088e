/*
 * Looks up GoodsDecActivity's views in a source view, stores them in the activity's fields and
 * attaches debounced click listeners. unbind() later undoes all of this, and it may run only once.
 * Seven clickable views all call the same target.onViewClicked(View), which has to tell them apart
 * by view id. Each of those seven is also kept in a private field here, so that unbind() can
 * detach its listener after the activity's fields have been cleared.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.myview.GradationScrollView;
import com.garmenex.project.myview.ScrollViewContainer;
import com.gavin.view.flexible.FlexibleLayout;

/**
 * Binds GoodsDecActivity's views and routes the clicks of the cart, count, share and navigation
 * controls to onViewClicked(). rl_share, iv_finish and iv_to_main are bound only for their clicks.
 */
public class GoodsDecActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(). A null here is how a second unbind()
   * call is detected.
   */
  private GoodsDecActivity target;

  /**
   * Holds the add-to-cart view only so that unbind() can remove its click listener. The activity
   * keeps its own reference in tvAddShoppingCar.
   */
  private View viewTvAddShoppingCar;

  private View viewIvCutNum;

  private View viewBarShaoppingCar;

  private View viewIvAddNum;

  /**
   * The activity has no fields for rl_share, iv_finish and iv_to_main. These three private fields
   * are the only references the binding keeps to them.
   */
  private View viewRlShare;

  private View viewIvFinish;

  private View viewIvToMain;

  @UiThread
  public GoodsDecActivity_ViewBinding(GoodsDecActivity target) {
    // Uses the decor view, so every lookup searches the whole window's view tree. The activity
    // must have called setContentView before this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDecActivity_ViewBinding(final GoodsDecActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, if the id
    // is missing from source or the view is not of the given class. The constructor then stops,
    // and no later field is set.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.rvSpecfications = Utils.findRequiredViewAsType(source, R.id.rv_specfications, "field 'rvSpecfications'", RecyclerView.class);
    target.rvGoodsDec = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rvGoodsDec'", RecyclerView.class);
    target.llSetShoppingCarNum = Utils.findRequiredViewAsType(source, R.id.ll_set_shopping_car_num, "field 'llSetShoppingCarNum'", LinearLayout.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    // For a view that is both a field and a click target, the lookup is split in two.
    // findRequiredView gets the plain View for the listener, and castView then checks its class
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_add_shopping_car, "field 'tvAddShoppingCar' and method 'onViewClicked'");
    target.tvAddShoppingCar = Utils.castView(view, R.id.tv_add_shopping_car, "field 'tvAddShoppingCar'", TextView.class);
    viewTvAddShoppingCar = view;
    // One flag is shared by every DebouncingOnClickListener. After a tap, any further tap on this
    // or any other debounced view is ignored until the main thread runs the posted re-enable task.
    // A fast double tap on add to cart therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the final constructor parameter, not this.target. A listener left on the view
        // would still reach the activity after unbind() has nulled the field, which is why
        // unbind() removes every listener.
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", GradationScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_good_detail, "field 'rlTitle'", RelativeLayout.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_num, "field 'ivAddNum' and method 'onViewClicked'");
    target.ivAddNum = Utils.castView(view, R.id.iv_add_num, "field 'ivAddNum'", ImageView.class);
    viewIvAddNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut_num, "field 'ivCutNum' and method 'onViewClicked'");
    target.ivCutNum = Utils.castView(view, R.id.iv_cut_num, "field 'ivCutNum'", ImageView.class);
    viewIvCutNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.iv618Activity = Utils.findRequiredViewAsType(source, R.id.iv_618_activity, "field 'iv618Activity'", ImageView.class);
    target.rlOffset = Utils.findRequiredViewAsType(source, R.id.rl_offset, "field 'rlOffset'", RelativeLayout.class);
    // The bottom-bar cart item must be a BottomBarItem; any other view class at this id makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.bar_shaopping_car, "field 'barItemShoppingCar' and method 'onViewClicked'");
    target.barItemShoppingCar = Utils.castView(view, R.id.bar_shaopping_car, "field 'barItemShoppingCar'", BottomBarItem.class);
    viewBarShaoppingCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'container'", ScrollViewContainer.class);
    target.rlLookGoodsBrightSpot = Utils.findRequiredViewAsType(source, R.id.rl_look_goods_bright_spot, "field 'rlLookGoodsBrightSpot'", RelativeLayout.class);
    target.tvGoodsBrightSpot = Utils.findRequiredViewAsType(source, R.id.tv_goods_bright_spot, "field 'tvGoodsBrightSpot'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_goods_introduce, "field 'tvGoodsIntroduce'", TextView.class);
    target.tvGoodsNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_now_price, "field 'tvGoodsNowPrice'", TextView.class);
    target.tvGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_price, "field 'tvGoodsOriginalPrice'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.tvSpecificationsName = Utils.findRequiredViewAsType(source, R.id.tv_specifications_name, "field 'tvSpecificationsName'", TextView.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
    target.tvJfChange = Utils.findRequiredViewAsType(source, R.id.tv_jf_change, "field 'tvJfChange'", TextView.class);
    target.mFlexibleLayout = Utils.findRequiredViewAsType(source, R.id.flexibleLayout, "field 'mFlexibleLayout'", FlexibleLayout.class);
    // The description names only the method, because this view has no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_main, "method 'onViewClicked'");
    viewIvToMain = view;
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
    GoodsDecActivity target = this.target;
    // Calling unbind() a second time throws here instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else is released, so from here on any further unbind() call fails
    // the check above.
    this.target = null;

    // Releases all 28 view fields the constructor filled. Activity code that touches one of them
    // after unbind() gets a NullPointerException.
    target.convenientBanner = null;
    target.rvSpecfications = null;
    target.rvGoodsDec = null;
    target.llSetShoppingCarNum = null;
    target.tvGoodNum = null;
    target.tvAddShoppingCar = null;
    target.scrollView = null;
    target.rlTitle = null;
    target.tvGoodTitle = null;
    target.ivAddNum = null;
    target.ivCutNum = null;
    target.ivEmpty = null;
    target.iv618Activity = null;
    target.rlOffset = null;
    target.barItemShoppingCar = null;
    target.bottomBar = null;
    target.container = null;
    target.rlLookGoodsBrightSpot = null;
    target.tvGoodsBrightSpot = null;
    target.tvGoodsName = null;
    target.tvGoodsIntroduce = null;
    target.tvGoodsNowPrice = null;
    target.tvGoodsOriginalPrice = null;
    target.tvIntegralNum = null;
    target.tvSpecificationsName = null;
    target.tvGoodsSize = null;
    target.tvJfChange = null;
    target.mFlexibleLayout = null;

    // Each anonymous listener holds the activity, so the listener itself has to be removed.
    // Nulling the private field alone would leave the view able to call onViewClicked.
    viewTvAddShoppingCar.setOnClickListener(null);
    viewTvAddShoppingCar = null;
    viewIvCutNum.setOnClickListener(null);
    viewIvCutNum = null;
    viewBarShaoppingCar.setOnClickListener(null);
    viewBarShaoppingCar = null;
    viewIvAddNum.setOnClickListener(null);
    viewIvAddNum = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvToMain.setOnClickListener(null);
    viewIvToMain = null;
  }
}
