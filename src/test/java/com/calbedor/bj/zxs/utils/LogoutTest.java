/*
 * Writes the session values through the SharedPrefsUtils setters and one history row through
 * NewsHistroyDao, calls LogoutUtils.clearUserData, then reads everything back. With false the
 * session values must read as cleared while the row stays; with true the history must be empty as
 * well.
 */
package com.calbedor.bj.zxs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbedor.bj.zxs.dao.NewsHistroyDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging out clears the session keys the login screens write, and the history only when asked. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * JUnit builds this afresh for each test, so each test has its own Activity as the Context for
     * the helpers.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void logIn() {
        SharedPrefsUtils.setUserToken(activity, "t1");
        SharedPrefsUtils.setUserId(activity, "u1");
        SharedPrefsUtils.setUserPhone(activity, "13800000000");
        SharedPrefsUtils.putExitAppValue(activity, "isLogin", true);
        SharedPrefsUtils.setIsThirdLogin(activity, true);
        SharedPrefsUtils.setThirdPlatform(activity, "WEIXIN");
        SharedPrefsUtils.setIsBindPhone(activity, true);
        new NewsHistroyDao(activity).insertBasic("n1", "Read", "zw", "", "2026-12-01", "", "0", "", "");
    }

    @Test
    public void logoutClearsTheSessionButKeepsHistory() {
        logIn();
        LogoutUtils.clearUserData(activity, false);

        // Most getters are given a default unlike the expected value (true or "x"). A passing
        // assert therefore shows the key was written as false or "" rather than only removed.
        assertEquals(false, SharedPrefsUtils.getExitAppValue(activity, "isLogin", true));
        assertEquals("", SharedPrefsUtils.getUserToken(activity, "x"));
        assertEquals("", SharedPrefsUtils.getUserIdOrEmpty(activity));
        assertEquals("", SharedPrefsUtils.getUserPhone(activity, "x"));
        assertEquals(false, SharedPrefsUtils.getIsThirdLogin(activity, true));
        assertEquals("", SharedPrefsUtils.getThirdPlatform(activity, "x"));
        assertEquals(false, SharedPrefsUtils.getIsBindPhone(activity, true));
        // The one row inserted in logIn must survive a plain logout.
        assertEquals(1, new NewsHistroyDao(activity).queryHistory(null, null, null).size());
    }

    @Test
    public void accountCancellationAlsoDropsTheHistory() {
        logIn();
        LogoutUtils.clearUserData(activity, true);
        assertTrue(new NewsHistroyDao(activity).queryHistory(null, null, null).isEmpty());
    }
}
