/*
 * Binds MainActivity's three annotated view fields by id from the window's decor view, and clears
 * them on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field
 * name if the id is missing or the view has another type. unbind works once only: a second call
 * finds target null and throws IllegalStateException.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garmenex.project.R;
import com.garmenex.project.myview.NoSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomBarShoppingCar = Utils.findRequiredViewAsType(source, R.id.rb_tab_item_commodity, "field 'bottomBarShoppingCar'", BottomBarItem.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBarLayout.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", NoSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarShoppingCar = null;
    target.bottomBar = null;
    target.vp_container = null;
  }
}
