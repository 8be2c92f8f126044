package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.LogoutUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** The Mine tab and the account screens it opens, against the backend stand-in. */
// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class MineAndAccountTest {

    @Before
    public void setKey() {
        // The key the app encrypts passwords with is the deployment's own (the code holds a placeholder).
        AppConstant.AESKEY = "0123456789abcdef";
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The main screen as the launcher hands over to it, on its Mine tab. */
    static ActivityController<MainActivity> mineTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppStart.handOver()).setup();
        main.get().findViewById(R.id.tab_user).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Registers on the register screen (SMS code from the stand-in's log); it logs in and closes. */
    static UserRegActivity register(String phone, String password) throws Exception {
        NewsServer.start();
        UserRegActivity screen = (UserRegActivity) AppStart.start(UserRegActivity.class,
                new Intent().putExtra("fromDetail", false));
        type(screen, R.id.et_phone_number, phone);
        type(screen, R.id.et_psw_setting, password);
        screen.findViewById(R.id.time).performClick();
        waitFor(() -> NewsServer.smsCode(phone) != null);
        type(screen, R.id.et_yz_number, NewsServer.smsCode(phone));
        ((android.widget.CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_psw_register).performClick();
        waitFor(screen::isFinishing);
        return screen;
    }

    static UserLoginActivity logIn(String phone, String password) throws Exception {
        // As the Mine tab's head opens it for a reader not logged in.
        UserLoginActivity screen = (UserLoginActivity) AppStart.start(UserLoginActivity.class,
                new Intent().putExtra("fromDetail", false));
        type(screen, R.id.et_username, phone);
        type(screen, R.id.et_psw, password);
        ((android.widget.CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        ShadowToast.reset();
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void registeringLogsTheNewUserIn() throws Exception {
        UserRegActivity screen = register("13900000001", "secret1");

        assertTrue(screen.isFinishing());
        assertFalse(SharedPrefsUtils.getUserIdOrEmpty(screen).isEmpty());
        assertEquals("13900000001", SharedPrefsUtils.getUserPhone(screen, ""));
    }

    @Test
    public void loginWithTheRegisteredPasswordSavesTheUserAndCloses() throws Exception {
        UserRegActivity registered = register("13900000002", "secret2");
        String id = SharedPrefsUtils.getUserIdOrEmpty(registered);
        LogoutUtils.clearUserData(registered, false);
        UserLoginActivity screen = logIn("13900000002", "secret2");

        assertTrue(screen.isFinishing());
        assertEquals(id, SharedPrefsUtils.getUserIdOrEmpty(screen));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheRefusal() throws Exception {
        register("13900000003", "secret3");
        UserLoginActivity screen = logIn("13900000003", "wrong33");

        assertFalse(screen.isFinishing());
        assertEquals("登录失败:用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabShowsTheLoggedInNicknameAndOpensTheSettings() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        SharedPrefsUtils.putExitAppValue(any, "isLogin", true);
        SharedPrefsUtils.setNickName(any, "老读者");
        Activity main = mineTab().get();

        assertEquals("老读者", ((TextView) main.findViewById(R.id.author_name)).getText().toString());
        main.findViewById(R.id.shouji_head).performClick();
        assertEquals(UserSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
