/*
 * Looks up sixteen views of LoginActivity in a source view and stores them in its fields. Ten of
 * them get debounced listeners that all call onViewClicked(View), which must branch on the view
 * id. The six views without listeners are the two phone inputs, the code and password inputs, and
 * the two layouts for code and password login. Each clickable view is also kept here, so that
 * unbind() can remove its listener after clearing the activity's fields. unbind() runs once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

/**
 * Binds LoginActivity's views and routes the clicks of its buttons and texts to onViewClicked().
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(); null means the binding has already been released.
   */
  private LoginActivity target;

  /**
   * These ten fields point at views the activity also holds. After unbind() nulls the activity's
   * fields, they are the only references left for detaching the listeners.
   */
  private View viewBtnLogin;

  private View viewTvCodeLoginGetCode;

  private View viewTvFindPsd;

  private View viewRlFinish;

  private View viewTvLoginAgreement;

  private View viewTvLoginByCode;

  private View viewTvLoginByPsd;

  private View viewIvCodeLoginDeletePsd;

  private View viewRlWxLogin;

  private View viewIvSetIfCanSee;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so LoginActivity must have set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // For each clickable field, findRequiredView returns the plain View for the listener, and
    // castView then checks its class. If the layout has changed the type, castView throws
    // IllegalStateException quoting the description.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    viewRlFinish = view;
    // Closing goes through onViewClicked like every other click here, not through a separate
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as TextView. A Button, which extends TextView, would also pass castView; any other
    // view class would throw.
    view = Utils.findRequiredView(source, R.id.tv_code_login_get_code, "field 'tvCodeLoginGetCode' and method 'onViewClicked'");
    target.tvCodeLoginGetCode = Utils.castView(view, R.id.tv_code_login_get_code, "field 'tvCodeLoginGetCode'", TextView.class);
    viewTvCodeLoginGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCodeLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_code_login_phone, "field 'etCodeLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_login_delete_psd, "field 'ivCodeLoginDeletePsd' and method 'onViewClicked'");
    target.ivCodeLoginDeletePsd = Utils.castView(view, R.id.iv_code_login_delete_psd, "field 'ivCodeLoginDeletePsd'", ImageView.class);
    viewIvCodeLoginDeletePsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCodeLoginInputCode = Utils.findRequiredViewAsType(source, R.id.et_code_login_input_code, "field 'etCodeLoginInputCode'", EditText.class);
    target.llLoginByCode = Utils.findRequiredViewAsType(source, R.id.ll_login_by_code, "field 'llLoginByCode'", LinearLayout.class);
    target.etPsdLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_psd_login_phone, "field 'etPsdLoginPhone'", EditText.class);
    target.etPsdLoginInputPsd = Utils.findRequiredViewAsType(source, R.id.et_psd_login_input_psd, "field 'etPsdLoginInputPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_set_if_can_see, "field 'ivSetIfCanSee' and method 'onViewClicked'");
    target.ivSetIfCanSee = Utils.castView(view, R.id.iv_set_if_can_see, "field 'ivSetIfCanSee'", ImageView.class);
    viewIvSetIfCanSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginByPsd = Utils.findRequiredViewAsType(source, R.id.ll_login_by_psd, "field 'llLoginByPsd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // One debounce flag is shared by every DebouncingOnClickListener. After one tap, all bound
    // views ignore taps until the main thread runs the posted re-enable task, so a double tap on
    // login calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psd, "field 'tvFindPsd' and method 'onViewClicked'");
    target.tvFindPsd = Utils.castView(view, R.id.tv_find_psd, "field 'tvFindPsd'", TextView.class);
    viewTvFindPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // H5AgreementActivity names this view as its way in. The binding only forwards the tap.
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    viewTvLoginAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLoginByCode and tvLoginByPsd share onViewClicked with every other view, so telling them
    // apart depends entirely on the id check there.
    view = Utils.findRequiredView(source, R.id.tv_login_by_code, "field 'tvLoginByCode' and method 'onViewClicked'");
    target.tvLoginByCode = Utils.castView(view, R.id.tv_login_by_code, "field 'tvLoginByCode'", TextView.class);
    viewTvLoginByCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_psd, "field 'tvLoginByPsd' and method 'onViewClicked'");
    target.tvLoginByPsd = Utils.castView(view, R.id.tv_login_by_psd, "field 'tvLoginByPsd'", TextView.class);
    viewTvLoginByPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "field 'rlWxLogin' and method 'onViewClicked'");
    target.rlWxLogin = Utils.castView(view, R.id.rl_wx_login, "field 'rlWxLogin'", RelativeLayout.class);
    viewRlWxLogin = view;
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
    LoginActivity target = this.target;
    // A repeated unbind() throws IllegalStateException instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled. Code in LoginActivity that touches one of these views after
    // unbind() gets a NullPointerException.
    target.rlFinish = null;
    target.tvCodeLoginGetCode = null;
    target.etCodeLoginPhone = null;
    target.ivCodeLoginDeletePsd = null;
    target.etCodeLoginInputCode = null;
    target.llLoginByCode = null;
    target.etPsdLoginPhone = null;
    target.etPsdLoginInputPsd = null;
    target.ivSetIfCanSee = null;
    target.llLoginByPsd = null;
    target.btnLogin = null;
    target.tvFindPsd = null;
    target.tvLoginAgreement = null;
    target.tvLoginByCode = null;
    target.tvLoginByPsd = null;
    target.rlWxLogin = null;

    // The listeners capture the final target, so removing them is what stops a late tap from
    // reaching the released activity. The private references are then dropped as well.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvCodeLoginGetCode.setOnClickListener(null);
    viewTvCodeLoginGetCode = null;
    viewTvFindPsd.setOnClickListener(null);
    viewTvFindPsd = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewTvLoginAgreement.setOnClickListener(null);
    viewTvLoginAgreement = null;
    viewTvLoginByCode.setOnClickListener(null);
    viewTvLoginByCode = null;
    viewTvLoginByPsd.setOnClickListener(null);
    viewTvLoginByPsd = null;
    viewIvCodeLoginDeletePsd.setOnClickListener(null);
    viewIvCodeLoginDeletePsd = null;
    viewRlWxLogin.setOnClickListener(null);
    viewRlWxLogin = null;
    viewIvSetIfCanSee.setOnClickListener(null);
    viewIvSetIfCanSee = null;
  }
}
