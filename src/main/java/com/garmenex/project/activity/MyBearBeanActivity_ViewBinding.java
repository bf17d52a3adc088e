/*
 * Connects MyBearBeanActivity to its layout. The constructor finds three required views under a
 * source view and stores them in the activity's fields. It also gives three more views debounced
 * click listeners that all call the activity's onViewClicked(View). Each clicked view is kept in
 * its own field so unbind can remove exactly those listeners later; unbind clears the activity
 * fields and nulls target, so it works once per instance.
 */
package com.garmenex.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class MyBearBeanActivity_ViewBinding implements Unbinder {
    private MyBearBeanActivity target;

    private View view2131230937;
    private View view2131231480;
    private View view2131230920;

    @UiThread
    public MyBearBeanActivity_ViewBinding(MyBearBeanActivity target) {
        // The search root is the window's decor view, so the activity's content view must already
        // be set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBearBeanActivity_ViewBinding(final MyBearBeanActivity target, View source) {
        this.target = target;

        target.tvXdNum = Utils.findRequiredViewAsType(source, R.id.tv_xd_num, "field 'tvXdNum'", TextView.class);
        target.rvSzmx = Utils.findRequiredViewAsType(source, R.id.rv_szmx, "field 'rvSzmx'", RecyclerView.class);
        target.tvszmx = Utils.findRequiredViewAsType(source, R.id.tv_szmx, "field 'tvszmx'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        view2131230937 = view;
        // The debouncing listener ignores any further tap that arrives before its posted re-enable
        // runs, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share one handler, and the activity tells them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_help, "method 'onViewClicked'");
        view2131231480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_bear, "method 'onViewClicked'");
        view2131230920 = view;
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
        MyBearBeanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else is cleared, so a second unbind hits the check
        // above and throws.
        this.target = null;

        target.tvXdNum = null;
        target.rvSzmx = null;
        target.tvszmx = null;

        // Removing each listener drops the anonymous class that holds a reference to the activity,
        // so these views no longer point back to it.
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131231480.setOnClickListener(null);
        view2131231480 = null;
        view2131230920.setOnClickListener(null);
        view2131230920 = null;
    }
}
