/*
 * Binds ModifyLoginPsdActivity's eight annotated view fields and routes five clickable views to
 * its onViewClicked. Each view is looked up by id from the decor view. Each clickable view is
 * found, cast, kept in a field of this class and given a DebouncingOnClickListener that passes the
 * clicked view on. unbind clears the activity's fields, then removes each listener set here
 * through the kept views. A second unbind call throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class ModifyLoginPsdActivity_ViewBinding implements Unbinder {
  private ModifyLoginPsdActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View view2131230967;

  private View view2131230970;

  private View view2131230971;

  private View view2131230930;

  private View view2131230777;

  @UiThread
  public ModifyLoginPsdActivity_ViewBinding(ModifyLoginPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPsdActivity_ViewBinding(final ModifyLoginPsdActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. findRequiredView checks that the id exists and
    // castView checks the type; their error text names both the field and the method.
    View view;
    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_set_if_can_see_old_psd, "field 'ivSetIfCanSeeOldPsd' and method 'onViewClicked'");
    target.ivSetIfCanSeeOldPsd = Utils.castView(view, R.id.iv_set_if_can_see_old_psd, "field 'ivSetIfCanSeeOldPsd'", ImageView.class);
    view2131230967 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked only once. Without it, a double tap could toggle an
    // eye icon straight back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPsdOne = Utils.findRequiredViewAsType(source, R.id.et_new_psd_one, "field 'etNewPsdOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_new_pad_one, "field 'ivDeleteNewPadOne' and method 'onViewClicked'");
    target.ivDeleteNewPadOne = Utils.castView(view, R.id.iv_delete_new_pad_one, "field 'ivDeleteNewPadOne'", ImageView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_see_new_psd_one, "field 'ivSetSeeNewPsdOne' and method 'onViewClicked'");
    target.ivSetSeeNewPsdOne = Utils.castView(view, R.id.iv_set_see_new_psd_one, "field 'ivSetSeeNewPsdOne'", ImageView.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPsdTwo = Utils.findRequiredViewAsType(source, R.id.et_new_psd_two, "field 'etNewPsdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_set_see_new_psd_two, "field 'ivSetSeeNewPsdTwo' and method 'onViewClicked'");
    target.ivSetSeeNewPsdTwo = Utils.castView(view, R.id.iv_set_see_new_psd_two, "field 'ivSetSeeNewPsdTwo'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button gets the same debounced listener, so one fast double tap does not run
    // startCommit twice.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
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
    ModifyLoginPsdActivity target = this.target;
    // Guards against a second unbind. target is cleared before the fields, so a later call is
    // rejected even if clearing fails partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPsd = null;
    target.ivSetIfCanSeeOldPsd = null;
    target.etNewPsdOne = null;
    target.ivDeleteNewPadOne = null;
    target.ivSetSeeNewPsdOne = null;
    target.etNewPsdTwo = null;
    target.ivSetSeeNewPsdTwo = null;
    target.btnCommit = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point.
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
