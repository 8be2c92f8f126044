/*
 * Drives the Mine tab and its account screens against NewsServer. The flows covered are
 * registration, password and SMS-code login, password reset and change, phone binding, nickname,
 * text size, skins, feedback, the version check and account cancellation. Helpers type into fields
 * by id and poll with waitFor, which drains the main looper between sleeps because server replies
 * arrive asynchronously. SMS codes are read back from NewsServer's record for each phone number.
 * Most tests register a distinct phone number, which logs the user in, and some then clear the
 * stored user to start a login from signed out.
 */
package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.CaptchaUtils;
import com.calbedor.bj.zxs.utils.LogoutUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** The Mine tab and the account screens it opens, against the backend stand-in. */
// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class MineAndAccountTest {

    /** The main screen's hot-word timer keeps ticking on its views after the test: they leave the window. */
    @After
    public void closeWindows() {
        // JUnit runs @After methods whether the test passed or failed.
        AppStart.closeWindows();
    }

    /**
     * AESKEY is a static field, so the value set here also persists for any later test in the same
     * JVM.
     */
    @Before
    public void setKey() {
        // The key the app encrypts passwords with is the deployment's own (the code holds a placeholder).
        AppConstant.AESKEY = "0123456789abcdef";
    }

    /**
     * Polls the condition up to 200 times, each round a 50 ms sleep plus a main-looper drain,
     * about 10 s in total. It returns silently on timeout, so callers assert the outcome
     * themselves. CollectionAndDownloadsTest also imports it.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Casting to TextView also covers EditText, which extends it. setText fires any text watchers
     * once, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The main screen as the launcher hands over to it, on its Mine tab. */
    static ActivityController<MainActivity> mineTab() throws Exception {
        // The intent from AppStart.handOver opens MainActivity as the launcher would, and setup()
        // brings it to resumed before the Mine tab is clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppStart.handOver()).setup();
        main.get().findViewById(R.id.tab_user).performClick();
        return main;
    }

    /** Registers on the register screen (SMS code from the stand-in's log); it logs in and closes. */
    static UserRegActivity register(String phone, String password) throws Exception {
        NewsServer.start();
        UserRegActivity screen = (UserRegActivity) AppStart.start(UserRegActivity.class,
                new Intent().putExtra("fromDetail", false));
        type(screen, R.id.et_phone_number, phone);
        type(screen, R.id.et_psw_setting, password);
        // The time label requests the SMS code, and the code is read once NewsServer has recorded
        // one for this phone.
        screen.findViewById(R.id.time).performClick();
        waitFor(() -> NewsServer.smsCode(phone) != null);
        type(screen, R.id.et_yz_number, NewsServer.smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        // Registration logs the user in and finishes the screen, which is what waitFor awaits.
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
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        // Clears toasts left by earlier steps such as registration, so the wait below ends only on
        // this login's own toast or on the screen finishing.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the screen, and a refusal leaves it open with a toast, so
        // either outcome ends the wait.
        waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    /** Logs in on an SMS-code login screen: picture code as shown, SMS code from the stand-in's log. */
    static Activity smsLogIn(Activity screen, String phone) throws Exception {
        type(screen, R.id.et_phone_number, phone);
        // The picture code is filled in before the SMS request, so both codes are present when
        // login is pressed.
        type(screen, R.id.pic_yz_number, CaptchaUtils.getInstance().getCode());
        screen.findViewById(R.id.time).performClick();
        waitFor(() -> NewsServer.smsCode(phone) != null);
        type(screen, R.id.et_yz_number, NewsServer.smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void registeringLogsTheNewUserIn() throws Exception {
        // Each test uses a fresh number, which keeps the accounts created on the server apart.
        UserRegActivity screen = register("13900000001", "secret1");

        assertTrue(screen.isFinishing());
        assertFalse(SharedPrefsUtils.getUserIdOrEmpty(screen).isEmpty());
        assertEquals("13900000001", SharedPrefsUtils.getUserPhone(screen, ""));
    }

    @Test
    public void aNewUserWithoutNicknameOrPictureCommentsUnderThePhoneNumber() throws Exception {
        register("13900000013", "secret13");
        // The comment service's account is what the login after registering gave it: a comment shows its name.
        CyanSdk comments = CyanSdk.getInstance(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener write the topic id back, since inner
        // classes capture only effectively final locals.
        long[] topicId = new long[1];
        List<Comment> listed = new ArrayList<>();
        // One listener serves both loads, so listed collects the comments of both calls.
        CyanRequestListener<TopicLoadResp> topic = new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp loaded) {
                topicId[0] = loaded.topic_id;
                listed.addAll(loaded.comments);
            }

            @Override
            public void onRequestFailed(CyanException e) {
            }
        };
        // Draining the main looper lets the first load's reply run the listener before topicId[0]
        // is used.
        comments.loadTopic("zw-13900000013", "", "", "", 10, 0, "", "", 0, 0, topic);
        ShadowLooper.idleMainLooper();
        // Passing a null listener means nothing checks the submit's reply, and the second load
        // follows directly.
        comments.submitComment(topicId[0], "写得好", 0, "", 0, 0, "", null);
        comments.loadTopic("zw-13900000013", "", "", "", 10, 0, "", "", 0, 0, topic);
        ShadowLooper.idleMainLooper();

        // listed also holds whatever the first load returned. For this fresh topic that load is
        // expected to be empty, so index 0 is the comment just submitted.
        assertEquals("13900000013", listed.get(0).passport.nickname);
    }

    @Test
    public void loginWithTheRegisteredPasswordSavesTheUserAndCloses() throws Exception {
        UserRegActivity registered = register("13900000002", "secret2");
        String id = SharedPrefsUtils.getUserIdOrEmpty(registered);
        // Clears the stored user data, with false as the second argument, so the login below
        // starts signed out. The id was read first so it can be compared afterwards.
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

        // A refused login keeps the screen open, and the toast carries the refusal text.
        assertFalse(screen.isFinishing());
        assertEquals("登录失败:用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabShowsTheNicknameOpensTheSettingsKeepsTheWifiSwitchClearsTheCacheAndSharesTheApp() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        // These values are stored before the main screen is built, without any server, so the Mine
        // tab shows a logged-in reader.
        SharedPrefsUtils.putExitAppValue(any, "isLogin", true);
        SharedPrefsUtils.setNickName(any, "老读者");
        Activity main = mineTab().get();

        assertEquals("老读者", ((TextView) main.findViewById(R.id.author_name)).getText().toString());
        main.findViewById(R.id.shouji_head).performClick();
        // For a logged-in user the head opens the settings screen. In
        // theSeedAccountSignsInWithAnSmsCodeFromAFreshStart, the same click on a signed-out screen
        // leads to login instead.
        assertEquals(UserSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Wi-Fi autoplay starts on; the switch turns it off for the video lists, which read the same key.
        main.findViewById(R.id.wifi_switch).performClick();
        // The default passed is true, so reading false proves the switch stored a value rather
        // than that no value exists.
        assertEquals(false, SharedPrefsUtils.getUserInfoValue(main, "wifi_autoplayvideo", true));
        // Clearing the cache empties it and says so.
        main.findViewById(R.id.clear).performClick();
        assertEquals("0KB", ((TextView) main.findViewById(R.id.tv_cache_size)).getText().toString());
        assertEquals("清除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Sharing the app opens the share popup; its first platform (WeChat, installed) shares.
        main.findViewById(R.id.share_app).performClick();
        // getLatestPopupWindow returns the most recently shown PopupWindow in the application.
        android.widget.PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The RecyclerView needs a layout pass before findViewHolderForAdapterPosition can return
        // a holder instead of null.
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView platforms = popup.getContentView().findViewById(R.id.share_recyclerview);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenSkinIsShownOnTheMineTabAndKeptAfterARestart() throws Exception {
        Activity main = mineTab().get();
        main.findViewById(R.id.currentSkin).performClick();
        // Robolectric only records each started intent, so the chain main, skins, preview is
        // started by hand, one screen at a time.
        Activity skins = AppStart.start(ChangeSkinActivity.class, shadowOf(main).getNextStartedActivity());
        skins.findViewById(R.id.simpleRedSkin).performClick();
        Activity preview = AppStart.start(ChangeSkinPreview.class, shadowOf(skins).getNextStartedActivity());
        preview.findViewById(R.id.choose_skin).performClick();
        // The choice reaches the label of the still-open main screen without restarting it.
        assertEquals("极简红", ((TextView) main.findViewById(R.id.currentSkin)).getText().toString());

        // Resetting the static skin and rerunning the application's onCreate acts as a restart.
        // The label on a new main screen must then come from stored settings, not the old static
        // value.
        AppConstant.SKINSTYLE = 0;
        main.getApplication().onCreate();
        assertEquals("极简红", ((TextView) mineTab().get().findViewById(R.id.currentSkin)).getText().toString());
    }

    @Test
    public void settingsScreenChangesTheNickname() throws Exception {
        register("13900000004", "secret4");
        UserSettingActivity screen = (UserSettingActivity) AppStart.start(UserSettingActivity.class, new Intent());
        screen.findViewById(R.id.nick_name_layout).performClick();
        // The nickname dialog is the latest AlertDialog, and its custom view is the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新昵称");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The nickname is saved asynchronously, so the test waits for the stored value before
        // checking both it and the label.
        waitFor(() -> "新昵称".equals(SharedPrefsUtils.getNickName(screen, "")));

        assertEquals("新昵称", SharedPrefsUtils.getNickName(screen, ""));
        assertEquals("新昵称", ((TextView) screen.findViewById(R.id.nick_name)).getText().toString());
    }

    @Test
    public void textSizeSliderSavesTheChosenSize() {
        Activity screen = AppStart.start(UserTextSizeActivity.class, new Intent());
        View slider = screen.findViewById(R.id.setTextSizeView);
        // Both touches use the slider's vertical middle.
        float y = slider.getHeight() / 2f;
        // From the middle point (the default size) dragged to the last of the five.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        // Only DOWN and UP are sent, with no MOVE in between, so the release at 85% of the width
        // alone decides the stored size.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth() * 0.85f, y, 0));

        assertEquals("LARGEST", SharedPrefsUtils.getUserInfoValue(screen, "wordSize", ""));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        NewsServer.start();
        Activity screen = AppStart.start(UserYiJianActivity.class, new Intent());
        type(screen, R.id.et_shouji, "13900000005");
        type(screen, R.id.et_yijian, "字体再大一些");
        screen.findViewById(R.id.btn_call_back).performClick();
        // The test waits for the screen to finish before it checks the thank-you toast.
        waitFor(screen::isFinishing);

        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutScreenChecksTheVersion() throws Exception {
        NewsServer.start();
        Activity screen = AppStart.start(AboutUsActivity.class, new Intent());
        screen.findViewById(R.id.versionNumber).performClick();
        // Waits until some toast has been shown, then checks that it is the up-to-date message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginSavesTheUser() throws Exception {
        // register returns the finished screen, which still serves as a Context for clearing the
        // data.
        LogoutUtils.clearUserData(register("13900000006", "secret6"), false);
        Activity screen = smsLogIn(AppStart.start(UserMsgLoginActivity.class, new Intent().putExtra("fromDetail", false)), "13900000006");

        assertTrue(screen.isFinishing());
        assertEquals("13900000006", SharedPrefsUtils.getUserPhone(screen, ""));
        assertFalse(SharedPrefsUtils.getUserIdOrEmpty(screen).isEmpty());
    }

    @Test
    public void theSeedAccountSignsInWithAnSmsCodeFromAFreshStart() throws Exception {
        // Nothing is registered here: 13600000000 is used from a fresh main screen, and the login
        // starts at the Mine tab's head.
        Activity main = mineTab().get();
        main.findViewById(R.id.shouji_head).performClick();
        Activity login = AppStart.start(UserLoginActivity.class, shadowOf(main).getNextStartedActivity());
        // btn_msg_register leads from the password login screen to the SMS-code login screen.
        login.findViewById(R.id.btn_msg_register).performClick();
        Activity screen = smsLogIn(AppStart.start(UserMsgLoginActivity.class, shadowOf(login).getNextStartedActivity()), "13600000000");

        assertTrue(screen.isFinishing());
        assertEquals("13600000000", SharedPrefsUtils.getUserPhone(screen, ""));
    }

    @Test
    public void retiredPasswordLoginLeadsToSmsLogin() throws Exception {
        LogoutUtils.clearUserData(register("13900000012", "secret12"), false);
        Activity sms = AppStart.start(UserMsgLoginActivity.class, new Intent().putExtra("fromDetail", false));
        // Here the password-login button leads to UserPwdForbidActivity, whose msg_login button
        // opens the SMS-login confirmation screen.
        sms.findViewById(R.id.btn_psd_login).performClick();
        Activity retired = AppStart.start(UserPwdForbidActivity.class, shadowOf(sms).getNextStartedActivity());
        retired.findViewById(R.id.msg_login).performClick();
        Activity screen = smsLogIn(AppStart.start(UserMsgLoginConfirmActivity.class, shadowOf(retired).getNextStartedActivity()), "13900000012");

        assertTrue(screen.isFinishing());
        assertEquals("13900000012", SharedPrefsUtils.getUserPhone(screen, ""));
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        LogoutUtils.clearUserData(register("13900000009", "secret9"), false);
        Activity screen = AppStart.start(UserFindPasswordOneActivity.class, new Intent().putExtra("fromDetail", false));
        type(screen, R.id.cet_phonenum, "13900000009");
        type(screen, R.id.pic_yz_number, CaptchaUtils.getInstance().getCode());
        type(screen, R.id.cet_forget_new_psw, "fresh99");
        type(screen, R.id.cet_forget_new_psw_2, "fresh99");
        screen.findViewById(R.id.time).performClick();
        waitFor(() -> NewsServer.smsCode("13900000009") != null);
        type(screen, R.id.cet_forget_checkcode, NewsServer.smsCode("13900000009"));
        screen.findViewById(R.id.btn_change_psw).performClick();
        // The test does not wait for the screen to finish. A stored user id is the sign that the
        // reset and the login completed.
        waitFor(() -> !SharedPrefsUtils.getUserIdOrEmpty(screen).isEmpty());

        assertEquals("13900000009", SharedPrefsUtils.getUserPhone(screen, ""));
        assertFalse(SharedPrefsUtils.getUserIdOrEmpty(screen).isEmpty());
    }

    @Test
    public void aTapOnTheRunningCountdownSendsNoSecondCode() throws Exception {
        register("13900000016", "secret16");
        Activity screen = AppStart.start(UserFindPasswordOneActivity.class, new Intent().putExtra("fromDetail", false));
        type(screen, R.id.cet_phonenum, "13900000016");
        type(screen, R.id.pic_yz_number, CaptchaUtils.getInstance().getCode());
        type(screen, R.id.cet_forget_new_psw, "fresh16");
        type(screen, R.id.cet_forget_new_psw_2, "fresh16");
        TextView label = screen.findViewById(R.id.time);
        label.performClick();
        // A label starting with 59 shows the countdown has begun after the first code was sent.
        waitFor(() -> label.getText().toString().startsWith("59"));
        String sent = NewsServer.smsCode("13900000016");
        label.performClick();
        // Waits the full 10 s or so for a different code. If none arrives, the recorded code is
        // still the first one.
        waitFor(() -> !sent.equals(NewsServer.smsCode("13900000016")));

        // The code being unchanged means the second tap sent no new request.
        assertEquals(sent, NewsServer.smsCode("13900000016"));
    }

    @Test
    public void changedPasswordIsKept() throws Exception {
        register("13900000007", "secret7");
        Activity screen = AppStart.start(UserChangePsdActivity.class, new Intent());
        type(screen, R.id.et_old_psw, "secret7");
        type(screen, R.id.et_new_psw, "newpass7");
        type(screen, R.id.et_new_psw_2, "newpass7");
        screen.findViewById(R.id.btn_change_psw).performClick();
        waitFor(screen::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password is also stored locally.
        assertEquals("newpass7", SharedPrefsUtils.getUserPassword(screen, ""));
    }

    @Test
    public void boundPhoneIsKept() throws Exception {
        register("13900000010", "secret10");
        Activity screen = AppStart.start(UserBindPhoneActivity.class, new Intent());
        // Binds a second number, different from the registered one, and reads the SMS code for
        // that number.
        type(screen, R.id.et_phone_number, "13900000011");
        screen.findViewById(R.id.time).performClick();
        waitFor(() -> NewsServer.smsCode("13900000011") != null);
        type(screen, R.id.et_yz_number, NewsServer.smsCode("13900000011"));
        screen.findViewById(R.id.btn_psw_register).performClick();
        waitFor(screen::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000011", SharedPrefsUtils.getUserPhone(screen, ""));
    }

    @Test
    public void leavingTheBindPhoneScreenStopsItsCountdown() throws Exception {
        NewsServer.start();
        // A controller is used instead of AppStart.start so the test can drive pause, stop and
        // destroy itself.
        ActivityController<UserBindPhoneActivity> bind = Robolectric.buildActivity(UserBindPhoneActivity.class, new Intent()).setup();
        TextView label = bind.get().findViewById(R.id.time);
        type(bind.get(), R.id.et_phone_number, "13900000014");
        label.performClick();
        waitFor(() -> label.getText().toString().startsWith("59"));
        bind.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The text right after destroy must still be the same 1.5 s later, which shows the
        // countdown stopped updating the label.
        String left = label.getText().toString();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();

        assertEquals(left, label.getText().toString());
    }

    @Test
    public void accountCancellationLogsOutAndShowsTheNotice() throws Exception {
        register("13900000008", "secret8");
        Activity settings = AppStart.start(UserSettingActivity.class, new Intent());
        // The cancellation path runs settings, then the notice, then confirm, then the identity
        // check, with each next intent started by hand.
        settings.findViewById(R.id.account_cancellation).performClick();
        Activity info = AppStart.start(UserLogoutInfoActivity.class, shadowOf(settings).getNextStartedActivity());
        info.findViewById(R.id.confirm).performClick();
        Activity screen = AppStart.start(UserIDCheckActivity.class, shadowOf(info).getNextStartedActivity());
        type(screen, R.id.pic_yz_number, CaptchaUtils.getInstance().getCode());
        screen.findViewById(R.id.getMsg).performClick();
        waitFor(() -> NewsServer.smsCode("13900000008") != null);
        type(screen, R.id.et_yz_number, NewsServer.smsCode("13900000008"));
        // Confirming with both codes finishes the check screen and starts
        // UserLogoutCommitActivity.
        screen.findViewById(R.id.confirm).performClick();
        waitFor(screen::isFinishing);

        assertEquals(UserLogoutCommitActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefsUtils.getUserIdOrEmpty(screen));
        // Besides the user id being cleared to empty, the earlier screens in the chain must be
        // finishing too.
        assertTrue(info.isFinishing() && settings.isFinishing());
    }
}
