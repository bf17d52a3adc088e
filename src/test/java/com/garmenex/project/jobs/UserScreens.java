package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.TestShopServer;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.CommonUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

/**
 * What the login, me-tab and settings job tests share: clicks as a user makes them (ButterKnife takes one click
 * per looper turn), the screen an action started, toasts, and users made on the shop server stand-in.
 */
final class UserScreens {

    private UserScreens() {
    }

    /** ButterKnife turns its clicks back on from the main looper, which a test that ended after a click never ran. */
    static void clicksOn() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void awaitToast(String text) throws Exception {
        assertTrue(text, idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The intent of the screen started last, which must be the given one. */
    static Intent startedIntent(Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue("started " + type.getSimpleName(), idleUntil(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Builds and shows the screen that was started last, as Android would. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, startedIntent(type)).setup();
    }

    /** Item i of the launcher activity's tab bar (the me tab holds another bar under the same id). */
    static View tab(MainActivity main, int i) {
        return ((ViewGroup) main.findViewById(R.id.rb_tab_item_commodity).getParent()).getChildAt(i);
    }

    /** Shows the me tab of the launcher activity and returns its view once made. */
    static View meTab(MainActivity main) throws Exception {
        click(tab(main, 3));
        Fragment me = meFragment(main);
        assertTrue(idleUntil(() -> me.getView() != null));
        return me.getView();
    }

    static Fragment meFragment(MainActivity main) {
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_container)).getAdapter()).getItem(3);
    }

    static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Makes a user on the stand-in by an SMS code login and gives it a login password; returns its login data. */
    static JSONObject register(String phone, String password) throws Exception {
        TestShopServer.start();
        get(Urlconfig.getCheckCodeUrl(phone));
        JSONObject user = get(Urlconfig.judgeCodeIfRight(phone, TestShopServer.start().smsCodeOf(phone), "1", "", ""));
        get(Urlconfig.getCheckCodeUrl(phone));
        assertEquals("0000", get(Urlconfig.findLoginPsd(phone, TestShopServer.start().smsCodeOf(phone), password)).getString("code"));
        return user.getJSONObject("data");
    }

    /** Logs the user in on this device as the login screen stores it. */
    static void loggedIn(String phone, String password) throws Exception {
        TestShopServer.start();
        JSONObject answer = get(Urlconfig.getPsdLoginUrl(phone, password));
        assertNotNull(answer.optJSONObject("data"));
        Context app = RuntimeEnvironment.getApplication();
        CommonUtil.setLoginSuccessInfo(app, answer.getJSONObject("data"));
    }
}
