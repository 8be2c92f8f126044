/*
 * Drives the login, register, forgotten-password, nickname, password and account activities under
 * Robolectric. Outcomes are read from ShadowToast and from the REGISTERLOGIN preferences.
 * Server-bound steps finish asynchronously, so each one is followed by a poll: sleep 50 ms, idle
 * the main looper, at most 200 rounds, until a toast, an SMS code or a token appears. A timeout
 * simply falls through, leaving the following assertion to report it. The shared register helper
 * creates a fresh account with password "secret1" before the screens that need a logged-in user.
 * Tests that only exercise local input checks never start the server and assert right after the
 * click.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** Login, register, forgotten password, the account page and its nickname and password changes, against the backend stand-in. */
// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Casts to TextView, which covers EditText fields. An id naming any other kind of view throws
     * ClassCastException.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns at once if the latest toast already matches. After 200 rounds (about 10 s) it
     * returns silently, so callers assert the text themselves. An earlier toast with the same text
     * would also satisfy it.
     */
    private static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Registers a new account through the login screen's register form, which keeps the server's token. */
    static void register(String phone) throws Exception {
        // Starts the server itself, so tests calling register need no separate start.
        NewsServer.start();
        // The "regist" extra set to 1 is how this helper reaches the register form, as the other
        // registration test does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("regist", 1);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(screen, R.id.input_register_phone, phone);
        type(screen, R.id.input_register_password, "secret1");
        screen.findViewById(R.id.bt_get_msg_code).performClick();
        // smsCode stays null until the server has issued a code for this phone, so the loop waits
        // for the code request to be handled.
        for (int i = 0; i < 200 && NewsServer.smsCode(phone) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the code never arrived, null is typed here and the commit below fails.
        type(screen, R.id.et_input_msg_code, NewsServer.smsCode(phone));
        screen.findViewById(R.id.bt_register_commit).performClick();
        // Registration counts as done once Token under REGISTERLOGIN is non-empty. The loop treats
        // the empty string returned for a missing key as not yet stored.
        for (int i = 0; i < 200 && PreferenceUtil.getString(screen, "REGISTERLOGIN", "Token").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void nicknameChangeKeepsTheNameTheServerReturns() throws Exception {
        // Each test registers its own phone number (01, 02, 04, 05, 07), keeping their accounts
        // apart on the server.
        register("13700000001");
        ChangeNicknameActivity screen = Robolectric.buildActivity(ChangeNicknameActivity.class).setup().get();
        // The padded input checks that the stored nickname is the one returned by the server, here
        // without the surrounding spaces.
        type(screen, R.id.input_change_phone, " 新昵称 ");

        screen.findViewById(R.id.bt_set_commit).performClick();
        waitForToast("修改成功");

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", PreferenceUtil.getString(screen, "REGISTERLOGIN", "NickName"));
    }

    @Test
    public void registrationKeepsThePhoneButNotThePassword() throws Exception {
        register("13700000005");
        Context app = RuntimeEnvironment.getApplication();

        assertEquals("13700000005", PreferenceUtil.getString(app, "REGISTERLOGIN", "RegisterPhone"));
        // The registration password "secret1" must not be kept: the key reads back as the empty
        // string.
        assertEquals("", PreferenceUtil.getString(app, "REGISTERLOGIN", "RegisterPassword"));
    }

    @Test
    public void aRegistrationFinishedAfterTheScreenWasRecreatedRegistersThePhoneTyped() throws Exception {
        NewsServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("regist", 1);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        type(controller.get(), R.id.input_register_phone, "13700000007");
        type(controller.get(), R.id.input_register_password, "secret1");
        controller.get().findViewById(R.id.bt_get_msg_code).performClick();
        for (int i = 0; i < 200 && NewsServer.smsCode("13700000007") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // recreate() destroys and rebuilds the activity after the code was requested. The phone is
        // not typed again, so the commit must use the phone entered before recreation.
        LoginActivity screen = controller.recreate().get();
        type(screen, R.id.et_input_msg_code, NewsServer.smsCode("13700000007"));
        screen.findViewById(R.id.bt_register_commit).performClick();
        // Registration ends with a login, so its success toast marks the finish.
        waitForToast("登录成功");

        assertEquals("13700000007", PreferenceUtil.getString(screen, "REGISTERLOGIN", "RegisterPhone"));
    }

    @Test
    public void passwordChangeIsRefusedWhenTheOldPasswordIsWrongAndDoneWhenRight() throws Exception {
        register("13700000002");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Differs from "secret1" set by register, so the server refuses the change.
        type(screen, R.id.input_old_password, "secret9");
        type(screen, R.id.new_password, "secret2");
        type(screen, R.id.confirm_password, "secret2");
        screen.findViewById(R.id.bt_change_pw_commit).performClick();
        waitForToast("原密码错误");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        // Only the old password is retyped. The new and confirmation fields still hold "secret2"
        // from the first attempt.
        type(screen, R.id.input_old_password, "secret1");
        screen.findViewById(R.id.bt_change_pw_commit).performClick();
        waitForToast("密码修改成功");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersRefusal() throws Exception {
        NewsServer.start();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.login_input_phone, "13800000000");
        // "wrong_1" passes the local format check (compare "bad pass!" below), so the request is
        // sent and the refusal comes from the server.
        type(screen, R.id.login_input_password, "wrong_1");

        screen.findViewById(R.id.login_button).performClick();
        waitForToast("用户名或密码错误");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the LoginToken flag false.
        assertFalse(PreferenceUtil.getBoolean(screen, "REGISTERLOGIN", "LoginToken"));
    }

    @Test
    public void loginChecksPhoneAndPasswordBeforeAnyRequest() {
        // No server is started: both cases must be rejected locally, and the asserts read the
        // toast right after each click with no waiting.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Five digits fail the phone check, which shows the error_invalid_email string.
        type(screen, R.id.login_input_phone, "12345");
        type(screen, R.id.login_input_password, "secret1");
        screen.findViewById(R.id.login_button).performClick();
        assertEquals(screen.getString(R.string.error_invalid_email), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.login_input_phone, "13800000000");
        // The space and "!" make this password fail the local check while the phone now passes.
        type(screen, R.id.login_input_password, "bad pass!");
        screen.findViewById(R.id.login_button).performClick();
        assertEquals(screen.getString(R.string.error_invalid_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        register("13700000004");
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.input_change_phone, "13700000004");
        type(screen, R.id.input_change_password, "secret5");
        type(screen, R.id.confirm_password, "secret5");
        screen.findViewById(R.id.bt_get_msg_code).performClick();
        // Waiting for this toast ensures the server has issued the code before smsCode is read
        // without a poll of its own.
        waitForToast("验证码已发送");
        type(screen, R.id.input_msg_code, NewsServer.smsCode("13700000004"));

        screen.findViewById(R.id.bt_set_commit).performClick();
        waitForToast("密码设置成功，请登录");

        assertEquals("密码设置成功，请登录", ShadowToast.getTextOfLatestToast());
        // After a successful reset the screen finishes itself.
        org.junit.Assert.assertTrue(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordRefusesAConfirmationThatDiffers() {
        // No server here: the mismatch between "secret1" and "secret2" is caught before any
        // request, so the toast is read immediately.
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.input_change_phone, "13800000000");
        type(screen, R.id.input_msg_code, "123456");
        type(screen, R.id.input_change_password, "secret1");
        type(screen, R.id.confirm_password, "secret2");

        screen.findViewById(R.id.bt_set_commit).performClick();

        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountPageKeepsThirdPartyLoginsFromThePasswordChange() {
        // thirdLoginType is written with the three-argument putString, not under REGISTERLOGIN.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "thirdLoginType", "qq");
        ChangeMessageActivity screen = Robolectric.buildActivity(ChangeMessageActivity.class).setup().get();
        screen.findViewById(R.id.iv_change_password).performClick();
        assertEquals("三方登录不能修改密码", ShadowToast.getTextOfLatestToast());
        // A refused tap starts no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The type is cleared and a fresh screen is built, and the same tap then opens
        // ChangePasswordActivity.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "thirdLoginType", "");
        screen = Robolectric.buildActivity(ChangeMessageActivity.class).setup().get();
        screen.findViewById(R.id.iv_change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        // LoginToken lives under REGISTERLOGIN, while Token is written with the three-argument
        // putString.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "REGISTERLOGIN", "LoginToken", true);
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "Token", "token-1");
        ChangeMessageActivity screen = Robolectric.buildActivity(ChangeMessageActivity.class).setup().get();

        screen.findViewById(R.id.bt_exit).performClick();
        // The exit button opens a confirmation popup. Robolectric records it as the application's
        // latest popup, and its positiveButton confirms the logout.
        PopupWindow exitPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        exitPopup.getContentView().findViewById(R.id.positiveButton).performClick();

        assertFalse(PreferenceUtil.getBoolean(screen, "REGISTERLOGIN", "LoginToken"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
