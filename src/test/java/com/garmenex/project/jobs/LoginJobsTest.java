/*
 * Walks the login screens against the test shop server. The tests cover SMS-code login of a new
 * phone followed by the invitation-code screen, password login after an SMS password reset, and
 * the agreement page with a broadcast-driven login that binds a phone by SMS. The tests type into
 * the login screens and compare toasts, screen changes and the stored login state. They take real
 * SMS codes from the running test server.
 */
package com.garmenex.project.jobs;

import static com.garmenex.project.ScreenTestSupport.awaitToast;
import static com.garmenex.project.ScreenTestSupport.click;
import static com.garmenex.project.ScreenTestSupport.clicksOn;
import static com.garmenex.project.ScreenTestSupport.get;
import static com.garmenex.project.ScreenTestSupport.idleUntil;
import static com.garmenex.project.ScreenTestSupport.launchMain;
import static com.garmenex.project.ScreenTestSupport.meTab;
import static com.garmenex.project.ScreenTestSupport.register;
import static com.garmenex.project.ScreenTestSupport.started;
import static com.garmenex.project.ScreenTestSupport.startedIntent;
import static com.garmenex.project.ScreenTestSupport.text;
import static com.garmenex.project.ScreenTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmenex.project.R;
import com.garmenex.project.TestShopServer;
import com.garmenex.project.activity.FindPsdActivity;
import com.garmenex.project.activity.H5AgreementActivity;
import com.garmenex.project.activity.LoginActivity;
import com.garmenex.project.activity.LoginYqmActivity;
import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in from the me tab: with an SMS code (a new phone becomes a user and is asked for an invitation code),
 * with the password after resetting it by SMS, and what the login screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Logged in means both the stored login flag is true and the stored account equals this phone;
     * either alone is not enough.
     */
    private static boolean loggedIn(String phone) {
        SpUtil sp = SpUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        return sp.getBoolean(Constant.NOW_IS_LOGGING, false) && phone.equals(sp.getString(Constant.USER_ACCOUNT, ""));
    }

    @Before
    public void setUp() throws Exception {
        clicksOn();
    }

    @Test
    public void smsCodeLoginOfANewPhoneAsksForAnInvitationCodeAndTheMeTabShowsTheUser() throws Exception {
        String phone = "13708000001";
        MainActivity main = launchMain();
        View me = meTab(main);
        click(me.findViewById(R.id.tv_go_login));
        LoginActivity login = started(LoginActivity.class).get();

        // The first request is made with an empty phone field, which is refused locally with the
        // wrong-phone toast.
        click(login, R.id.tv_code_login_get_code);
        awaitToast("请输入正确的手机号");
        type(login, R.id.et_code_login_phone, phone);
        // With only a phone typed, the login button stays unselected; it turns selected once a
        // six-digit code is present.
        assertFalse(login.findViewById(R.id.btn_login).isSelected());
        click(login, R.id.tv_code_login_get_code);
        awaitToast("验证码发送成功");
        // After a code is sent, the button shows a countdown in seconds and is disabled until it
        // ends.
        assertTrue(text(login, R.id.tv_code_login_get_code).matches("\\d+s"));
        assertFalse(login.findViewById(R.id.tv_code_login_get_code).isEnabled());

        String code = TestShopServer.start().smsCodeOf(phone);
        // Five digits are refused by the screen itself before any server call.
        type(login, R.id.et_code_login_input_code, "12345");
        click(login, R.id.btn_login);
        awaitToast("请输入正确的验证码");
        // A six-digit code that cannot match the server's: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(login, R.id.et_code_login_input_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(login.findViewById(R.id.btn_login).isSelected());
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        assertFalse(loggedIn(phone));

        type(login, R.id.et_code_login_input_code, code);
        click(login, R.id.btn_login);
        assertTrue("finished", idleUntil(login::isFinishing));
        assertTrue(loggedIn(phone));
        // The expected new-user name ends in the phone's last four digits: 13708000001 gives
        // 用户0001.
        assertTrue("me tab", idleUntil(() -> text(me, R.id.tv_user_name).equals("用户0001")));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_already_login).getVisibility());

        // For a new phone, the invitation-code screen is started after login.
        LoginYqmActivity yqm = started(LoginYqmActivity.class).get();
        type(yqm, R.id.et_invitation_code, "000000");
        click(yqm, R.id.btn_commit);
        awaitToast("邀请码不存在");
        type(yqm, R.id.et_invitation_code, "800001");
        click(yqm, R.id.btn_commit);
        awaitToast("邀请码提交成功");
        // A code the server accepts leads to the main screen, and the invitation screen finishes.
        startedIntent(MainActivity.class);
        assertTrue(yqm.isFinishing());
    }

    @Test
    public void passwordLoginWorksWithThePasswordResetBySms() throws Exception {
        String phone = "13708000002";
        // The account is created with password 111111, so that it can be told apart from the new
        // one after the reset.
        register(phone, "111111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_find_psd);
        FindPsdActivity find = started(FindPsdActivity.class).get();
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_get_code);
        awaitToast("验证码发送成功");
        // A four-digit code is refused locally.
        type(find, R.id.et_code, "1234");
        click(find, R.id.btn_commit);
        awaitToast("请输入正确的验证码");
        type(find, R.id.et_code, TestShopServer.start().smsCodeOf(phone));
        type(find, R.id.et_new_psd_one, "654321");
        // The second password differs in its last digit, so the mismatch is caught before the
        // reset is sent.
        type(find, R.id.et_new_psd_two, "654320");
        click(find, R.id.btn_commit);
        awaitToast("两次输入密码不一致");
        type(find, R.id.et_new_psd_two, "654321");
        click(find, R.id.btn_commit);
        awaitToast("密码重置成功，请重新登录");
        assertTrue(find.isFinishing());

        click(login, R.id.tv_login_by_psd);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_by_psd).getVisibility());
        // Seven digits is too short to be a phone, so the login is refused before the password is
        // checked.
        type(login, R.id.et_psd_login_phone, "1370800");
        type(login, R.id.et_psd_login_input_psd, "654321");
        click(login, R.id.btn_login);
        awaitToast("请输入正确的手机号");
        type(login, R.id.et_psd_login_phone, phone);
        // After the reset, the old password must be refused by the server.
        type(login, R.id.et_psd_login_input_psd, "111111");
        click(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        assertFalse(loggedIn(phone));
        type(login, R.id.et_psd_login_input_psd, "654321");
        click(login, R.id.btn_login);
        assertTrue("finished", idleUntil(login::isFinishing));
        assertTrue(loggedIn(phone));
        startedIntent(MainActivity.class);
    }

    @Test
    public void agreementPageShowsAndWeChatLoginBindsAPhoneBySms() throws Exception {
        // The server is started before the login screen, so the screen's requests have somewhere
        // to go.
        TestShopServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_agreement);
        H5AgreementActivity agreement = started(H5AgreementActivity.class).get();
        WebView page = agreement.findViewById(R.id.webview_h5);
        // The agreement screen loads exactly the URL the app's config gives for the user
        // agreement.
        assertEquals(Urlconfig.getUserAgreementUrl(), shadowOf(page).getLastLoadedUrl());

        click(login, R.id.rl_wx_login);
        // With no client app for this login installed, the screen shows the install toast and
        // stays open.
        awaitToast("您还没有安装微信客户端,请选择其他登录方式");
        assertFalse(login.isFinishing());

        // WeChat's answer for an openId that no phone is bound to: the phone is bound with an SMS code
        String phone = "13708000003";
        // This broadcast stands for the login callback for an openId with no bound phone. Limiting
        // it to the app's own package means the login screen's receiver gets it. Idling the main
        // looper then delivers it and shows the binding dialog.
        login.sendBroadcast(new Intent(Constant.WX_LOGIN_SUCCESS).setPackage(login.getPackageName())
                .putExtra(Constant.WX_LOGIN_SUCCESS_OPEN_ID, "wx-open-3").putExtra(Constant.IF_AREADLY_BIND_PHONE, false));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((TextView) bind.findViewById(R.id.et_phone)).setText(phone);
        click(bind.findViewById(R.id.tv_get_code));
        awaitToast("验证码发送成功");
        click(bind.findViewById(R.id.tv_ok));
        // OK with no code typed is refused, and the dialog stays open for the code.
        awaitToast("请输入验证码");
        assertTrue("kept for the code", bind.isShowing());
        ((TextView) bind.findViewById(R.id.et_code)).setText(TestShopServer.start().smsCodeOf(phone));
        click(bind.findViewById(R.id.tv_ok));
        assertTrue("bound", idleUntil(login::isFinishing));
        assertTrue(loggedIn(phone));
        // After binding, the server reports this openId as bound, answering with code 0000.
        assertEquals("0000", get(Urlconfig.getIfBindPhone("wx-open-3", "", "")).getString("code"));
    }
}
