/*
 * Reads the demo user's bean balance straight from the server, logs in through the Me tab's bean
 * entry and checks that the balance screen matches it. On the exchange form, a request far beyond
 * the user's points is refused and the form stays open; 100 is accepted, the form closes, and the
 * server balance rises by exactly 100. After the balance screen resumes, it shows the new balance
 * and a ledger whose length equals the server's entry count, with the new entry last. Finally the
 * help link opens the rules page at the server's rule URL.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.get;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.meLoggedIn;
import static com.garmenex.project.ScreenTestSupport.startedAfterOthers;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.jobs.CouponJobsTest.filled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.activity.H5ChangeBearRuleActivity;
import com.garmenex.project.activity.IntegralChangeBearActivity;
import com.garmenex.project.activity.MyBearBeanActivity;
import com.garmenex.project.adapter.BearSzmxRvAdapter;
import com.garmenex.project.config.Urlconfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Bear beans: the balance and ledger, exchanging points for beans on the server, and the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanJobsTest {
    /**
     * The one account whose beans are read both from the server and from the screens.
     */
    private static final String DEMO = "13800000000";

    private static int beans() throws Exception {
        // The balance is the integer field xiongDou inside the user-info response's data object.
        return get(Urlconfig.getUserInfoUrl(DEMO)).getJSONObject("data").getInt("xiongDou");
    }

    @Test
    public void exchangingPointsRaisesTheBeansOnTheServerAndTheLedgerShowsIt() throws Exception {
        // Taking the starting balance first keeps the test independent of earlier changes to the
        // account.
        int before = beans();
        meLoggedIn(R.id.ll_look_xd, DEMO, "123456");
        ActivityController<MyBearBeanActivity> screen = startedAfterOthers(MyBearBeanActivity.class);
        MyBearBeanActivity beanScreen = screen.get();
        TextView shown = beanScreen.findViewById(R.id.tv_xd_num);
        assertTrue("beans", idleUntil(() -> shown.getText().toString().equals(String.valueOf(before))));

        click(beanScreen.findViewById(R.id.iv_change_bear));
        IntegralChangeBearActivity exchange = startedAfterOthers(IntegralChangeBearActivity.class).get();
        TextView wanted = exchange.findViewById(R.id.et_bear_num);
        wanted.setText("1000000");
        click(exchange.findViewById(R.id.btn_commit));
        // The refusal arrives as a toast after the server answers, so it is polled for; the form
        // must stay open.
        assertTrue("refused", idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(exchange.isFinishing());
        wanted.setText("100");
        click(exchange.findViewById(R.id.btn_commit));
        assertTrue("exchanged", idleUntil(exchange::isFinishing));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The rise is checked on the server itself, not only on the screen.
        assertEquals(before + 100, beans());

        screen.pause().resume();
        assertTrue("new balance", idleUntil(() -> shown.getText().toString().equals(String.valueOf(before + 100))));
        // The expected ledger size comes from the server, so the check holds however many entries
        // earlier runs have left.
        int entries = get(Urlconfig.getBearList(DEMO)).getJSONArray("data").length();
        RecyclerView list = beanScreen.findViewById(R.id.rv_szmx);
        assertTrue("ledger", idleUntil(() -> ((BearSzmxRvAdapter) list.getAdapter()).getData().size() == entries));
        RecyclerView ledger = filled(beanScreen.getWindow().getDecorView(), R.id.rv_szmx);
        // The newest entry is expected in the last row, found at the adapter's count minus one
        // among the laid-out children.
        View last = ledger.getChildAt(ledger.getAdapter().getItemCount() - 1);
        assertEquals("积分兑换", text(last, R.id.tv_be_used));
        assertEquals("+100", text(last, R.id.tv_bear_num));

        click(beanScreen.findViewById(R.id.tv_use_help));
        WebView rules = startedAfterOthers(H5ChangeBearRuleActivity.class).get().findViewById(R.id.webview_h5);
        // The rules screen must load the server's rule URL into its WebView.
        assertEquals(Urlconfig.getChangeBearRuleUrl(), shadowOf(rules).getLastLoadedUrl());
    }
}
