/*
 * Connects PersonalInfoActivity's annotated fields and its click handler to views in the inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id, fails if it is
 * missing or of the wrong type, and stores it in the activity's field. For clickable views it also
 * keeps a private reference and installs a listener that forwards to onViewClicked. unbind may run
 * only once; it clears the activity's fields and removes each listener through those private
 * references.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;
import com.garmenex.project.myview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private PersonalInfoActivity target;

  /**
   * These six references exist only so unbind can detach the click listeners, including the one on
   * btn_save, which has no field in the activity.
   */
  private View rlImgView;
  private View llNickNameView;
  private View llSexView;
  private View llBirthdayView;
  private View llRequirePsdView;
  private View btnSaveView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_img, "field 'rlImg' and method 'onViewClicked'");
    target.rlImg = Utils.castView(view, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    rlImgView = view;
    // The debouncing listener ignores clicks that come too soon after a previous one, so a quick
    // double tap does not open two dialogs or start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNicknameNext = Utils.findRequiredViewAsType(source, R.id.iv_nickname_next, "field 'ivNicknameNext'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llNickName'", RelativeLayout.class);
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSexNext = Utils.findRequiredViewAsType(source, R.id.iv_sex_next, "field 'ivSexNext'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", RelativeLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBirthdayNext = Utils.findRequiredViewAsType(source, R.id.iv_birthday_next, "field 'ivBirthdayNext'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", RelativeLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRequirePsdNext = Utils.findRequiredViewAsType(source, R.id.iv_require_psd_next, "field 'ivRequirePsdNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_require_psd, "field 'llRequirePsd' and method 'onViewClicked'");
    target.llRequirePsd = Utils.castView(view, R.id.ll_require_psd, "field 'llRequirePsd'", RelativeLayout.class);
    llRequirePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is looked up only to receive a listener; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    PersonalInfoActivity target = this.target;
    // A second call throws at once instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGo = null;
    target.ivImg = null;
    target.rlImg = null;
    target.ivNicknameNext = null;
    target.etNickname = null;
    target.llNickName = null;
    target.ivSexNext = null;
    target.tvSex = null;
    target.llSex = null;
    target.ivBirthdayNext = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.ivRequirePsdNext = null;
    target.llRequirePsd = null;

    // Removing the listeners drops each view's reference back to the activity, which the listeners
    // held through target.
    rlImgView.setOnClickListener(null);
    rlImgView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llRequirePsdView.setOnClickListener(null);
    llRequirePsdView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
