/*
 * Drives the settings screens end to end under Robolectric against the local test shop server:
 * each test logs in through the ScreenTestSupport helpers, clicks through the activities that the
 * previous screen started, and checks toasts, texts, saved preferences and the server's own
 * answers. launch() starts MainActivity the way the launcher would, and storageAsked and
 * viewStarted drain that activity's queue of started intents to find the storage permission
 * request or a view intent. The version test makes the server report 1.1 and puts 1.0 back in a
 * finally block, so later tests again see a version equal to the app's.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.awaitToast;
import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.clicksOn;
import static com.garmenex.project.ScreenTestSupport.get;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.loggedIn;
import static com.garmenex.project.ScreenTestSupport.meTab;
import static com.garmenex.project.ScreenTestSupport.post;
import static com.garmenex.project.ScreenTestSupport.register;
import static com.garmenex.project.ScreenTestSupport.started;
import static com.garmenex.project.ScreenTestSupport.startedIntent;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.ScreenTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;

import com.garmenex.project.R;
import com.garmenex.project.TestShopServer;
import com.garmenex.project.activity.AboutMeActivity;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.LookInvitationCodeActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.activity.ModifyLoginPsdActivity;
import com.garmenex.project.activity.ModifyPayPsdActivity;
import com.garmenex.project.activity.SettingActivity;
import com.garmenex.project.activity.UserPsdManagerActivity;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * Settings: the passwords, about, clearing the cache, the invitation code and logging out; and the version check
 * at start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Seed account used by the logout test, whose display name and invitation code are asserted
     * below.
     */
    private static final String DEMO = "13800000000";

    /**
     * Starts the test shop server before each launch; the same call is used later in this class to
     * reach the server for SMS codes and the app version.
     */
    private static ActivityController<MainActivity> launch() throws Exception {
        TestShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Builds MainActivity from the package's launch intent, so it starts as if opened from the
        // home screen; setup() runs it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** The request code of the storage permission request the screen made, else -1. */
    private static int storageAsked(MainActivity main) {
        // Each getNextStartedActivityForResult call consumes one queued entry, so requests that
        // are not for storage are dropped while searching; the first request naming
        // WRITE_EXTERNAL_STORAGE wins.
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (names != null && Arrays.asList(names).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return asked.requestCode;
            }
        }
        // -1 once the queue is empty; callers poll this through idleUntil, so a request queued
        // later is still found on a later call.
        return -1;
    }

    /** The next screen started to view something (the market or the installer). */
    private static Intent viewStarted(MainActivity main) throws Exception {
        // One-element array so the lambda below can hand back the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Intents whose action is not ACTION_VIEW are consumed and skipped; the assertion fails
        // with "view" if idleUntil gives up first.
        assertTrue("view", idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction())));
        return started[0];
    }

    @Before
    public void setUp() throws Exception {
        clicksOn();
    }

    @Test
    public void loginPasswordChangesWithTheOldOneAndPayPasswordIsSetWithAnSmsCode() throws Exception {
        // A phone used only by this test, registered with login password 123456 and then logged
        // in.
        String phone = "13708000031";
        register(phone, "123456");
        loggedIn(phone, "123456");
        // The settings screen is built directly rather than reached through the me tab.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_require_psd);
        ActivityController<UserPsdManagerActivity> manager = started(UserPsdManagerActivity.class);
        // A new account starts with no pay password, so the tip reads "set pay password"; after
        // the change below the same view must read "modify pay password".
        assertTrue(idleUntil(() -> text(manager.get(), R.id.tv_pay_psd_tip).equals("设置支付密码")));

        click(manager.get(), R.id.rl_login_psd);
        ModifyLoginPsdActivity login = started(ModifyLoginPsdActivity.class).get();
        // Wrong old password first; the toast is the server's message followed by ",code==1001",
        // the format also checked in PresenterParseTest.
        type(login, R.id.et_old_psd, "000000");
        type(login, R.id.et_new_psd_one, "222222");
        type(login, R.id.et_new_psd_two, "222222");
        click(login, R.id.btn_commit);
        awaitToast("原密码错误,code==1001");
        // Only the old password is retyped; both new-password fields still hold 222222 from
        // before.
        type(login, R.id.et_old_psd, "123456");
        click(login, R.id.btn_commit);
        awaitToast("修改成功");
        assertTrue(login.isFinishing());
        // Confirms through the server directly that the new password now logs in ("0000" is the
        // success code).
        assertEquals("0000", post(Urlconfig.getPsdLoginUrl(), "account", phone, "password", "222222").getString("code"));

        click(manager.get(), R.id.rl_pay_psd);
        // The extra's default is true, so assertFalse proves the manager explicitly passed false
        // for an account without a pay password.
        Intent payIntent = startedIntent(ModifyPayPsdActivity.class);
        assertFalse(payIntent.getBooleanExtra("is_have_set_pay_psd", true));
        // Built from the captured intent so the screen sees the same extra and shows the "set"
        // title.
        ModifyPayPsdActivity pay = Robolectric.buildActivity(ModifyPayPsdActivity.class, payIntent).setup().get();
        assertEquals("设置支付密码", text(pay, R.id.tv_title_middle));
        click(pay, R.id.tv_get_code);
        awaitToast("发送成功");
        // The SMS code the server generated for this phone, read back so it can be typed in.
        String code = TestShopServer.start().smsCodeOf(phone);
        type(pay, R.id.et_code, code);
        // Five digits: the length check fires with "please enter six digits" before the code is
        // used.
        type(pay, R.id.et_pay_psd_one, "11223");
        type(pay, R.id.et_pay_psd_two, "11223");
        click(pay, R.id.btn_commit);
        awaitToast("请输入六位密码");
        type(pay, R.id.et_pay_psd_one, "112233");
        type(pay, R.id.et_pay_psd_two, "112233");
        // A wrong code chosen so it never equals the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(pay, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(pay, R.id.btn_commit);
        awaitToast("修改失败");
        type(pay, R.id.et_code, code);
        click(pay, R.id.btn_commit);
        awaitToast("修改成功");
        assertTrue(pay.isFinishing());

        // Pausing and resuming makes the manager refresh its pay-password state from the server.
        manager.pause().resume();
        assertTrue(idleUntil(() -> text(manager.get(), R.id.tv_pay_psd_tip).equals("修改支付密码")));
    }

    @Test
    public void aboutClearInvitationCodeAndLogoutAfterWhichTheMeTabAndCartServeAGuest() throws Exception {
        // Logged in before launch so MainActivity starts with the me tab showing this user.
        loggedIn(DEMO, "123456");
        // Kept to prove that logout switches USER_ID to a different, guest id.
        String userId = SpUtil.getInstance(RuntimeEnvironment.getApplication()).getString(Constant.USER_ID, "");
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        View me = meTab(main);
        assertTrue(idleUntil(() -> text(me, R.id.tv_user_name).equals("演示用户")));
        click(me.findViewById(R.id.iv_setting));
        SettingActivity settings = started(SettingActivity.class).get();

        click(settings, R.id.rl_about_me);
        assertEquals("当前版本：1.0", text(started(AboutMeActivity.class).get(), R.id.tv_version));

        click(settings, R.id.rl_clear);
        // Advances the main looper's clock by two seconds so any delayed work posted by the clear
        // step runs before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitToast("清空成功");

        // Reads the private mErCodeNum field by reflection and waits until it holds 800001, so the
        // invitation screen is opened only after the code has arrived.
        Field codeHeard = SettingActivity.class.getDeclaredField("mErCodeNum");
        codeHeard.setAccessible(true);
        assertTrue(idleUntil(() -> "800001".equals(codeHeard.get(settings))));
        click(settings, R.id.rl_ywy);
        LookInvitationCodeActivity code = started(LookInvitationCodeActivity.class).get();
        assertEquals("邀请码：800001", text(code, R.id.tv_invitation_code));
        WebView page = code.findViewById(R.id.webview_invitation);
        // The web view loads the invite page for the same code under Urlconfig.ROOT.
        assertEquals(Urlconfig.ROOT + "h5/invite?code=800001", shadowOf(page).getLastLoadedUrl());

        click(settings, R.id.btn_exit_login);
        awaitToast("退出成功");
        // Logout starts LoginActivity.
        startedIntent(LoginActivity.class);
        SpUtil sp = SpUtil.getInstance(main);
        // The default is true, so false proves logout wrote the flag.
        assertFalse(sp.getBoolean(Constant.NOW_IS_LOGGING, true));
        String guestId = sp.getString(Constant.USER_ID, "");
        assertNotEquals(userId, guestId);

        // Pausing and resuming refreshes the me tab, which must now show the login prompt instead
        // of the user block.
        controller.pause().resume();
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_already_login).getVisibility());
        // One bag of apples with count 1; adding it twice must leave one cart row for the guest id
        // with a cart total of 2, so duplicates are merged into one row.
        AllGoodsInfoBean apples = new AllGoodsInfoBean(true, 0, "", "101", "1011", "红富士苹果", "", "9.90", "12.00", "500g", 1);
        CommonUtil.addGoodsToShoppingCar(main, apples);
        CommonUtil.addGoodsToShoppingCar(main, apples);
        assertEquals(1, LitePal.where("userId = ?", guestId).find(AllGoodsInfoBean.class).size());
        assertEquals(2, CommonUtil.getShoppingCarGoodsNum(main));
    }

    @Test
    public void versionCheckAsksForStorageAndDownloadsTheNewVersionOnlyWhenTheServersDiffers() throws Exception {
        // the place was allowed before: Android answers a second request made while one is open with nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Server version equals the app's 1.0: once the home fragment shows a shop name, neither a
        // storage request nor the DownloadFramment dialog may appear before idleUntil gives up.
        MainActivity same = launch().get();
        View home = same.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(idleUntil(() -> text(home, R.id.tv_now_shop_name).length() > 0));
        assertFalse("nothing shows", idleUntil(() -> storageAsked(same) != -1
                || same.getSupportFragmentManager().findFragmentByTag("DownloadFramment") != null));

        // From here the server reports 1.1, which differs from the app's version and triggers the
        // update path.
        TestShopServer.start().setAppVersion("1.1");
        // Passed back as the permissions of the simulated results below.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        try {
            // refused: the app offers the market instead
            MainActivity refused = launch().get();
            int[] asked = {-1};
            assertTrue("asked", idleUntil(() -> (asked[0] = storageAsked(refused)) != -1));
            // Calling onRequestPermissionsResult directly with DENIED plays the user refusing
            // storage, which brings up the "grant it again?" dialog.
            refused.onRequestPermissionsResult(asked[0], storage, new int[]{PackageManager.PERMISSION_DENIED});
            AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("你拒绝了该权限是否重新赋予？", shadowOf(again).getMessage());
            // The negative button sends the user to the market page of this package instead.
            click(again.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertEquals("market://details?id=com.garmenex.project", viewStarted(refused).getDataString());

            MainActivity main = launch().get();
            assertTrue("asked", idleUntil(() -> (asked[0] = storageAsked(main)) != -1));
            // The shadow grants the permission before the result reports it, so a later permission
            // check by the app also passes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.onRequestPermissionsResult(asked[0], storage, new int[]{PackageManager.PERMISSION_GRANTED});
            DialogFragment[] dialog = new DialogFragment[1];
            // Waits until the dialog fragment exists, has a view, and shows the new version V1.1.
            assertTrue("dialog", idleUntil(() -> (dialog[0] = (DialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag("DownloadFramment")) != null && dialog[0].getView() != null
                    && text(dialog[0].getView(), R.id.tv_new_version).equals("发现新版本 V1.1")));

            // Updating now downloads the APK and then starts a view intent to install it.
            click(dialog[0].getView().findViewById(R.id.tv_update_now));
            Intent install = viewStarted(main);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent uses the APK MIME type and a content URI from the app's
            // FileProvider authority.
            assertEquals("com.garmenex.project.fileprovider", install.getData().getAuthority());
            File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "garmenex-update.apk");
            // The downloaded file in the app's external downloads folder holds the server's body
            // for version 1.1.
            assertEquals("APK 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            // After the download, Hawk stores the version that was handed to the installer.
            assertTrue(idleUntil(() -> "1.1".equals(Hawk.get("install_version_code"))));
        } finally {
            // Restores version 1.0 even when an assertion above fails, so the other tests are not
            // affected.
            TestShopServer.start().setAppVersion("1.0");
        }
    }
}
