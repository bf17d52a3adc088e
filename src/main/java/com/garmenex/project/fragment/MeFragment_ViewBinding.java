/*
 * Looks up the views of MeFragment's layout under source and stores them into the fragment's
 * fields. For seventeen clickable views, it also keeps a private reference and attaches a
 * debouncing listener that passes the tapped view to the fragment's one click handler. The
 * constructor assigns 28 fragment fields and 17 listener views, and unbind() nulls the same 28
 * fields, detaches the 17 listeners and releases the fragment. Every lookup is required, so the
 * layout must contain each id with a view of the expected type, and unbind() may be called only
 * once.
 */
package com.garmenex.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.myview.CircleImageView;

/**
 * Binds MeFragment's views under source and routes the clicks of its entries to onViewClicked().
 * bar_item_wait_pay and iv_jf_change_xd are bound only for their clicks.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment the bindings write into. unbind() sets it to null, which both releases
   * the fragment and marks the binding as spent, so a later unbind() throws.
   */
  private MeFragment target;

  /**
   * The seventeen view fields exist only so that unbind() can reach each clickable view again. The
   * order in which they are declared, bound and unbound differs, and that has no effect.
   */
  private View viewBarItemOrderAll;

  private View viewBarItemWaitPay;

  private View viewBarItemWaitGetGood;

  private View viewBarItemWaitSelfMention;

  private View viewBarItemAfterSale;

  private View viewLlLookMoney;

  private View viewLlLookCoupon;

  private View viewLlLookXd;

  private View viewIvSetting;

  private View viewRlMe;

  private View viewTvFindCustomer;

  private View viewTvAddressManager;

  private View viewIvMsg;

  private View viewTvGoLogin;

  private View viewTvMore;

  private View viewTvOpenMenmber;

  private View viewIvJfChangeXd;

  /**
   * The constructor touches views and sets listeners, so it runs on the UI thread. source has to
   * be the root that contains every id below, and an absent id or a wrong view type throws with
   * the quoted description.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Fields that take no click are bound with findRequiredViewAsType, which finds and casts in
    // one call and keeps no reference in the binding.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMamberType = Utils.findRequiredViewAsType(source, R.id.tv_mamber_type, "field 'tvMamberType'", TextView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.ivMemberText = Utils.findRequiredViewAsType(source, R.id.iv_member_text, "field 'ivMemberText'", ImageView.class);
    // The id tv_xiongdou fills tvXiongDou, because the id, not the field name, selects the view.
    target.tvXiongDou = Utils.findRequiredViewAsType(source, R.id.tv_xiongdou, "field 'tvXiongDou'", TextView.class);
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    // A view that both fills a field and takes a click is looked up once with findRequiredView and
    // then type-checked by castView, so the field and the listener always refer to the same view
    // object.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // The debouncing listener passes one click through and ignores the rest until it resets, so a
    // fast double tap on an entry reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry forwards the tapped view unchanged, so onViewClicked gets one of seventeen
        // views and has only that view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Each bar_item id that is cast to BottomBarItem must hold that class in the layout.
    // bar_item_wait_pay, bound further down without a cast, has no such check.
    view = Utils.findRequiredView(source, R.id.bar_item_wait_get_good, "field 'barItemWaitGetGood' and method 'onViewClicked'");
    target.barItemWaitGetGood = Utils.castView(view, R.id.bar_item_wait_get_good, "field 'barItemWaitGetGood'", BottomBarItem.class);
    viewBarItemWaitGetGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_item_wait_self_mention, "field 'barItemWaitSelfMention' and method 'onViewClicked'");
    target.barItemWaitSelfMention = Utils.castView(view, R.id.bar_item_wait_self_mention, "field 'barItemWaitSelfMention'", BottomBarItem.class);
    viewBarItemWaitSelfMention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_item_after_sale, "field 'barItemAfterSale' and method 'onViewClicked'");
    target.barItemAfterSale = Utils.castView(view, R.id.bar_item_after_sale, "field 'barItemAfterSale'", BottomBarItem.class);
    viewBarItemAfterSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_customer, "field 'tvFindCustomer' and method 'onViewClicked'");
    target.tvFindCustomer = Utils.castView(view, R.id.tv_find_customer, "field 'tvFindCustomer'", TextView.class);
    viewTvFindCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manager, "field 'tvAddressManager' and method 'onViewClicked'");
    target.tvAddressManager = Utils.castView(view, R.id.tv_address_manager, "field 'tvAddressManager'", TextView.class);
    viewTvAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_me must be a RelativeLayout for the cast to pass. The listener sits on the layout itself,
    // so taps on its children that do not consume the touch end up here.
    view = Utils.findRequiredView(source, R.id.rl_me, "field 'rlMe' and method 'onViewClicked'");
    target.rlMe = Utils.castView(view, R.id.rl_me, "field 'rlMe'", RelativeLayout.class);
    viewRlMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_menmber, "field 'tvOpenMenmber' and method 'onViewClicked'");
    target.tvOpenMenmber = Utils.castView(view, R.id.tv_open_menmber, "field 'tvOpenMenmber'", TextView.class);
    viewTvOpenMenmber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener is attached whatever the view's visibility, so showing or hiding this entry is
    // left to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    viewTvGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike some other screens, this swipeLayout must be the support library SwipeRefreshLayout,
    // and the cast checks it.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llAlreadyLogin = Utils.findRequiredViewAsType(source, R.id.ll_already_login, "field 'llAlreadyLogin'", LinearLayout.class);
    // bottomBar is bound as a field only and gets no listener of its own; the clicks belong to the
    // individual bar items.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBarLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_item_order_all, "field 'barItemOrderAll' and method 'onViewClicked'");
    target.barItemOrderAll = Utils.castView(view, R.id.bar_item_order_all, "field 'barItemOrderAll'", BottomBarItem.class);
    viewBarItemOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ll_look entries must be LinearLayouts. A tap anywhere inside one that no child
    // consumes reaches its listener.
    view = Utils.findRequiredView(source, R.id.ll_look_money, "field 'llLookMoney' and method 'onViewClicked'");
    target.llLookMoney = Utils.castView(view, R.id.ll_look_money, "field 'llLookMoney'", LinearLayout.class);
    viewLlLookMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_coupon, "field 'llLookCoupon' and method 'onViewClicked'");
    target.llLookCoupon = Utils.castView(view, R.id.ll_look_coupon, "field 'llLookCoupon'", LinearLayout.class);
    viewLlLookCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_xd, "field 'llLookXd' and method 'onViewClicked'");
    target.llLookXd = Utils.castView(view, R.id.ll_look_xd, "field 'llLookXd'", LinearLayout.class);
    viewLlLookXd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMeInfo and llRefresh take no clicks, so they have no view field here, and unbind() only
    // nulls them on the fragment.
    target.llMeInfo = Utils.findRequiredViewAsType(source, R.id.ll_me_info, "field 'llMeInfo'", LinearLayout.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    // No fragment field means no cast, so any View under this id is accepted as long as it exists.
    view = Utils.findRequiredView(source, R.id.bar_item_wait_pay, "method 'onViewClicked'");
    viewBarItemWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the view above, iv_jf_change_xd is found without a type check. It is the last listener
    // attached here and the last one removed in unbind().
    view = Utils.findRequiredView(source, R.id.iv_jf_change_xd, "method 'onViewClicked'");
    viewIvJfChangeXd = view;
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
    // The local copy lets the method keep using the fragment after the field is cleared two lines
    // below.
    MeFragment target = this.target;
    // A second call finds target null and throws, instead of touching fragment fields and listener
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 28 fields assigned in the constructor are nulled so the fragment holds no views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.ivUserHeader = null;
    target.tvUserName = null;
    target.tvMamberType = null;
    target.ivMember = null;
    target.ivMemberText = null;
    target.tvXiongDou = null;
    target.tvMoneyNum = null;
    target.tvCouponNum = null;
    target.tvMore = null;
    target.barItemWaitGetGood = null;
    target.barItemWaitSelfMention = null;
    target.barItemAfterSale = null;
    target.tvFindCustomer = null;
    target.tvAddressManager = null;
    target.rlMe = null;
    target.tvOpenMenmber = null;
    target.ivMsg = null;
    target.tvGoLogin = null;
    target.swipeRefreshLayout = null;
    target.llAlreadyLogin = null;
    target.bottomBar = null;
    target.barItemOrderAll = null;
    target.llLookMoney = null;
    target.llLookCoupon = null;
    target.llLookXd = null;
    target.ivSetting = null;
    target.llMeInfo = null;
    target.llRefresh = null;

    // Each of the seventeen views loses its listener before its reference is dropped. The
    // listeners are anonymous classes that capture the final target, so leaving them attached
    // would keep the fragment reachable through the views.
    viewBarItemOrderAll.setOnClickListener(null);
    viewBarItemOrderAll = null;
    viewBarItemWaitPay.setOnClickListener(null);
    viewBarItemWaitPay = null;
    viewBarItemWaitGetGood.setOnClickListener(null);
    viewBarItemWaitGetGood = null;
    viewBarItemWaitSelfMention.setOnClickListener(null);
    viewBarItemWaitSelfMention = null;
    viewBarItemAfterSale.setOnClickListener(null);
    viewBarItemAfterSale = null;
    viewLlLookMoney.setOnClickListener(null);
    viewLlLookMoney = null;
    viewLlLookCoupon.setOnClickListener(null);
    viewLlLookCoupon = null;
    viewLlLookXd.setOnClickListener(null);
    viewLlLookXd = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlMe.setOnClickListener(null);
    viewRlMe = null;
    viewTvFindCustomer.setOnClickListener(null);
    viewTvFindCustomer = null;
    viewTvAddressManager.setOnClickListener(null);
    viewTvAddressManager = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewTvGoLogin.setOnClickListener(null);
    viewTvGoLogin = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvOpenMenmber.setOnClickListener(null);
    viewTvOpenMenmber = null;
    // This is the last pair, and after it every field of this binding is null.
    viewIvJfChangeXd.setOnClickListener(null);
    viewIvJfChangeXd = null;
  }
}
