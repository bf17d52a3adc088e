/*
 * Binds MyCouponActivity's tab strip, pager and right-hand title text from a source view. It
 * forwards debounced clicks on the title bar's right-side container to onViewClicked(), which
 * takes no view argument. The container is kept in view2131231039 so unbind can remove its
 * listener; unbind also nulls target and the activity's fields, and a second call throws.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    private View view2131231039;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        // The one-argument form searches from the decor view, so the activity's content view must
        // be set before it is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        target.tlSelector = Utils.findRequiredViewAsType(source, R.id.tl_selector, "field 'tlSelector'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
        view2131231039 = view;
        // A further tap arriving before the listener's posted re-enable runs is dropped, so a
        // quick double tap starts TakeCouponsActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail the null check above instead of
        // clearing twice.
        this.target = null;

        target.tlSelector = null;
        target.vpContent = null;
        target.tvTitleRight = null;

        view2131231039.setOnClickListener(null);
        view2131231039 = null;
    }
}
