package com.garmenex.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * What the screen tests share: the app started as a phone starts it, the main looper run while the shop
 * server stand-in answers, clicks as a user makes them (ButterKnife takes one click per looper turn), the screen
 * an action started, dialogs, toasts, and users made and logged in on the stand-in.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /** Runs the main looper until the condition holds or five seconds have passed; says whether it held. */
    public static boolean idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * ButterKnife turns its clicks back on from the main looper: a test that ended right after a click left them
     * off for the next one.
     */
    public static void clicksOn() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** Starts the shop server stand-in, then the launcher activity from its launch intent. */
    public static MainActivity launchMain() throws Exception {
        TestShopServer.start();
        clicksOn();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Clicks the view, which must take the click, and lets the main looper run. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void awaitToast(String text) throws Exception {
        assertTrue(text, idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The next screen started, passing over the system's permission requests; null when there is none. */
    public static Intent nextScreen() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The intent of the screen started next, once there is one; it must be of the given type. */
    public static Intent startedIntent(Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue("started " + type.getSimpleName(), idleUntil(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Builds and shows the screen started next, which must be of the given type, as Android would. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, startedIntent(type)).setup();
    }

    /** Waits until a screen of the type is started, passing over the other screens started before it, and shows it. */
    public static <T extends Activity> ActivityController<T> startedAfterOthers(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        assertTrue("started " + type.getSimpleName(), idleUntil(() -> {
            for (Intent next; found[0] == null && (next = nextScreen()) != null; ) {
                found[0] = type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        }));
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** The launcher activity's tab bar (the me tab holds another bar under the same id). */
    public static ViewGroup tabBar(MainActivity main) {
        return (ViewGroup) main.findViewById(R.id.rb_tab_item_commodity).getParent();
    }

    /** Shows the me tab of the launcher activity and returns its view once made. */
    public static View meTab(MainActivity main) throws Exception {
        click(tabBar(main).getChildAt(3));
        Fragment me = meFragment(main);
        assertTrue(idleUntil(() -> me.getView() != null));
        return me.getView();
    }

    public static Fragment meFragment(MainActivity main) {
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_container)).getAdapter()).getItem(3);
    }

    /** The fragment of the type that the screen holds, such as one the system restored; null when there is none. */
    public static <T extends Fragment> T fragmentOf(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Whether the page's view is made and its list has an adapter, which the page sets once the server has answered. */
    public static boolean listShown(Fragment page, int listId) {
        return page != null && page.getView() != null && ((RecyclerView) page.getView().findViewById(listId)).getAdapter() != null;
    }

    /** The number of items in the list: the data of a quick adapter (also inside a swipe wrapper), else all rows. */
    public static int count(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        if (adapter instanceof SwipeAdapterWrapper) {
            adapter = ((SwipeAdapterWrapper) adapter).getOriginAdapter();
        }
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The window of the latest dialog still shown that holds the view, or null. */
    public static View shownDialog(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Whether the app's loading dialog is on the screen. */
    public static boolean loadingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, "加载中...", View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static void clickInDialog(int viewId) throws Exception {
        assertTrue("dialog with " + viewId, idleUntil(() -> shownDialog(viewId) != null));
        click(shownDialog(viewId).findViewById(viewId));
    }

    /** The answer of the shop server stand-in to a GET of the URL. */
    public static JSONObject get(String url) throws Exception {
        TestShopServer.start();
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The answer of the shop server stand-in to a POST of the form (names and values in turn) to the URL. */
    public static JSONObject post(String url, String... form) throws Exception {
        TestShopServer.start();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Makes a user on the stand-in by an SMS code login and gives it a login password; returns its login data. */
    public static JSONObject register(String phone, String password) throws Exception {
        get(Urlconfig.getCheckCodeUrl(phone));
        JSONObject user = get(Urlconfig.judgeCodeIfRight(phone, TestShopServer.start().smsCodeOf(phone), "1", "", ""));
        get(Urlconfig.getCheckCodeUrl(phone));
        assertEquals("0000", post(Urlconfig.findLoginPsd(), "account", phone, "code", TestShopServer.start().smsCodeOf(phone), "newPsd", password).getString("code"));
        return user.getJSONObject("data");
    }

    /** Logs the user in on this device as the login screen stores it, without the screen. */
    public static void loggedIn(String phone, String password) throws Exception {
        JSONObject answer = post(Urlconfig.getPsdLoginUrl(), "account", phone, "password", password);
        assertNotNull(answer.optJSONObject("data"));
        CommonUtil.setLoginSuccessInfo(RuntimeEnvironment.getApplication(), answer.getJSONObject("data"));
    }

    /** Logs in on the login screen, by SMS code when the password is null, and waits until it has closed. */
    public static void logIn(LoginActivity login, String phone, String password) throws Exception {
        if (password == null) {
            ((TextView) login.findViewById(R.id.et_code_login_phone)).setText(phone);
            click(login.findViewById(R.id.tv_code_login_get_code));
            assertTrue(idleUntil(() -> TestShopServer.start().smsCodeOf(phone) != null));
            ((TextView) login.findViewById(R.id.et_code_login_input_code)).setText(TestShopServer.start().smsCodeOf(phone));
        } else {
            click(login.findViewById(R.id.tv_login_by_psd));
            ((TextView) login.findViewById(R.id.et_psd_login_phone)).setText(phone);
            ((TextView) login.findViewById(R.id.et_psd_login_input_psd)).setText(password);
        }
        click(login.findViewById(R.id.btn_login));
        assertTrue("logged in " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> login.isFinishing()
                && SpUtil.getInstance(login).getBoolean(Constant.NOW_IS_LOGGING, false)));
    }

    /** Logs in on the login screen that the me tab's entry opens; returns the me tab's view. */
    public static View logInFromMeTab(MainActivity main, int entry, String phone, String password) throws Exception {
        View me = meTab(main);
        click(me.findViewById(entry));
        logIn(started(LoginActivity.class).get(), phone, password);
        return me;
    }

    /** Starts the app, logs in from the me tab's entry and clicks the entry again; returns the me tab's view. */
    public static View meLoggedIn(int entry, String phone, String password) throws Exception {
        View me = logInFromMeTab(launchMain(), entry, phone, password);
        click(me.findViewById(entry));
        return me;
    }
}
