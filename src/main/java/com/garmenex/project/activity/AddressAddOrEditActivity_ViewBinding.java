/*
 * Binds the address add-or-edit screen's views to the activity's fields and sends their clicks to
 * its onViewClicked handlers, using the Butter Knife library. The constructor looks up every view
 * under a root and fails on any id that is absent. It stores the typed views on the target and
 * attaches debouncing click listeners, and unbind later reverses all of this. The target reference
 * and the clickable views are kept between the two calls, so unbind must come after construction
 * and may run only once.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class AddressAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AddressAddOrEditActivity target;

  /**
   * The clickable views are kept in these fields only so unbind can detach their listeners; the
   * finish, city and location views have no field on the activity.
   */
  private View viewIvRight;

  private View viewTvSexNv;

  private View viewTvSexNan;

  private View viewBtnSave;

  private View viewIvFinish;

  private View viewRlSelectCity;

  private View viewRlSelectLocation;

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(AddressAddOrEditActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what appears in the error raised when the id is missing or the
    // view has the wrong type.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight', method 'onViewClicked', and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // Each listener captures the final target, so it keeps the activity reachable until unbind
    // removes it; debouncing drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls both overloads: first the one taking the view, then the no-argument one.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.etBuyerName = Utils.findRequiredViewAsType(source, R.id.et_buyer_name, "field 'etBuyerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_nv, "field 'tvSexNv' and method 'onViewClicked'");
    target.tvSexNv = Utils.castView(view, R.id.tv_sex_nv, "field 'tvSexNv'", TextView.class);
    viewTvSexNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_nan, "field 'tvSexNan' and method 'onViewClicked'");
    target.tvSexNan = Utils.castView(view, R.id.tv_sex_nan, "field 'tvSexNan'", TextView.class);
    viewTvSexNan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBuyerPhone = Utils.findRequiredViewAsType(source, R.id.et_buyer_phone, "field 'etBuyerPhone'", EditText.class);
    target.tvBuyerCity = Utils.findRequiredViewAsType(source, R.id.tv_buyer_city, "field 'tvBuyerCity'", TextView.class);
    target.tvMapAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvMapAddress'", TextView.class);
    target.etBuyerAddressDec = Utils.findRequiredViewAsType(source, R.id.et_buyer_address_dec, "field 'etBuyerAddressDec'", EditText.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the view is looked up and given a listener but is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_city, "method 'onViewClicked'");
    viewRlSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_location, "method 'onViewClicked'");
    viewRlSelectLocation = view;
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
    AddressAddOrEditActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    target.tvCenter = null;
    target.ivRight = null;
    target.etBuyerName = null;
    target.tvSexNv = null;
    target.tvSexNan = null;
    target.etBuyerPhone = null;
    target.tvBuyerCity = null;
    target.tvMapAddress = null;
    target.etBuyerAddressDec = null;
    target.rvLabel = null;
    target.btnSave = null;

    // Removing each listener drops that listener's captured reference to the activity before the
    // stored view is released.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvSexNv.setOnClickListener(null);
    viewTvSexNv = null;
    viewTvSexNan.setOnClickListener(null);
    viewTvSexNan = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewRlSelectCity.setOnClickListener(null);
    viewRlSelectCity = null;
    viewRlSelectLocation.setOnClickListener(null);
    viewRlSelectLocation = null;
  }
}
