/*
 * Connects ModifyPayPsdActivity to its layout. The constructor finds each annotated view under a
 * root view, casts it into the matching activity field, and gives the four clickable views a
 * listener that forwards to onViewClicked. Those four views are also kept here, so unbind can
 * detach their listeners after clearing the activity's fields. unbind works once; a second call
 * throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class ModifyPayPsdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModifyPayPsdActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View view2131230968;

  private View view2131230969;

  private View view2131231352;

  private View view2131230777;

  @UiThread
  public ModifyPayPsdActivity_ViewBinding(ModifyPayPsdActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPsdActivity_ViewBinding(final ModifyPayPsdActivity target, View source) {
    this.target = target;

    View view;
    // When the view is missing or of the wrong type, the lookup throws, and the quoted description
    // is used in the message.
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.llSetPayPsdFirst = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_psd_first, "field 'llSetPayPsdFirst'", LinearLayout.class);
    target.etPayPsdOne = Utils.findRequiredViewAsType(source, R.id.et_pay_psd_one, "field 'etPayPsdOne'", EditText.class);
    // The view is looked up once and then cast into the field, so the stored field and the
    // listener target are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_set_if_can_see_one_psd, "field 'ivSetIfCanSeeOnePsd' and method 'onViewClicked'");
    target.ivSetIfCanSeeOnePsd = Utils.castView(view, R.id.iv_set_if_can_see_one_psd, "field 'ivSetIfCanSeeOnePsd'", ImageView.class);
    view2131230968 = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPayPsdTwo = Utils.findRequiredViewAsType(source, R.id.et_pay_psd_two, "field 'etPayPsdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_set_if_can_see_two_psd, "field 'ivSetIfCanSeeTwoPsd' and method 'onViewClicked'");
    target.ivSetIfCanSeeTwoPsd = Utils.castView(view, R.id.iv_set_if_can_see_two_psd, "field 'ivSetIfCanSeeTwoPsd'", ImageView.class);
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The commit button has no activity field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131230777 = view;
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
    ModifyPayPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the guard above instead of touching
    // the fields again.
    this.target = null;

    target.tvTitleMiddle = null;
    target.llSetPayPsdFirst = null;
    target.etPayPsdOne = null;
    target.ivSetIfCanSeeOnePsd = null;
    target.etPayPsdTwo = null;
    target.ivSetIfCanSeeTwoPsd = null;
    target.tvUserPhone = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
