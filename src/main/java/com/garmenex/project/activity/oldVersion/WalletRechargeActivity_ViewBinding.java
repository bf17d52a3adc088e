/*
 * Connects the activity's annotated view fields and click handler to the inflated layout. The
 * constructors look up each view by id, cast it to the field's type, and route four clicks to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing those fields and
 * listeners, and it can succeed only once.
 */
package com.garmenex.project.activity.oldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmenex.project.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null afterwards is how a second unbind is
     * detected.
     */
    private WalletRechargeActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners. iv_finish and
     * tv_money_dec have no field in the activity and are held only here.
     */
    private View tvNowEchargeView;
    private View tvEchargeRuleView;
    private View ivFinishView;
    private View tvMoneyDecView;

    @UiThread
    public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view has another type; the quoted text
        // names the field in that error.
        target.tvNowMoney = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'tvNowMoney'", TextView.class);
        target.rvSelectMoney = Utils.findRequiredViewAsType(source, R.id.rv_select_money, "field 'rvSelectMoney'", RecyclerView.class);
        target.etMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_money_num, "field 'etMoneyNum'", EditText.class);
        View view;
        // This view is both a field and a click target, so it is looked up once, cast for the
        // field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_now_echarge, "field 'tvNowEcharge' and method 'onViewClicked'");
        target.tvNowEcharge = Utils.castView(view, R.id.tv_now_echarge, "field 'tvNowEcharge'", TextView.class);
        tvNowEchargeView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread message, so a fast double tap on recharge opens the pay dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlOtherMoney = Utils.findRequiredViewAsType(source, R.id.rl_other_money, "field 'rlOtherMoney'", RelativeLayout.class);
        target.tvEchargeYhq = Utils.findRequiredViewAsType(source, R.id.tv_echarge_yhq, "field 'tvEchargeYhq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_echarge_rule, "field 'tvEchargeRule' and method 'onViewClicked'");
        target.tvEchargeRule = Utils.castView(view, R.id.tv_echarge_rule, "field 'tvEchargeRule'", TextView.class);
        tvEchargeRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        ivFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_dec, "method 'onViewClicked'");
        tvMoneyDecView = view;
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
        WalletRechargeActivity target = this.target;
        // Calling unbind a second time fails here instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven bound fields are nulled so the activity stops referencing the layout's views.
        target.tvNowMoney = null;
        target.rvSelectMoney = null;
        target.etMoneyNum = null;
        target.tvNowEcharge = null;
        target.rlOtherMoney = null;
        target.tvEchargeYhq = null;
        target.tvEchargeRule = null;

        // Listeners are removed before the references are dropped, so a later tap cannot reach the
        // activity.
        tvNowEchargeView.setOnClickListener(null);
        tvNowEchargeView = null;
        tvEchargeRuleView.setOnClickListener(null);
        tvEchargeRuleView = null;
        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
        tvMoneyDecView.setOnClickListener(null);
        tvMoneyDecView = null;


    }
}
