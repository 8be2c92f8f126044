/*
 * Checks the app-wide static state AppApplication keeps under Robolectric. The device id is made
 * once and exposed under three fields, onCreate loads the read marks from SharedPrefsUtils, and a
 * night-mode flag is read back through NightModeUtil.
 */
package com.calbedor.bj.zxs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbedor.bj.zxs.utils.NightModeUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application state the screens share: device id, read marks and the night-mode switch. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void deviceIdIsMadeOnceAndSharedByItsNames() {
        AppApplication app = AppApplication.getInstance();
        String first = AppApplication.deviceId;
        assertFalse(first.isEmpty());
        assertEquals(first, AppApplication.deviceGuid);
        assertEquals(first, AppApplication.behaviorDeviceId);

        // A second onCreate must leave the id already made in place.
        app.onCreate();
        assertEquals(first, AppApplication.deviceId);
    }

    @Test
    public void readMarksAreLoadedAtStart() {
        AppApplication app = AppApplication.getInstance();
        SharedPrefsUtils.setReadId(app, "11,12,");
        // onCreate copies the stored marks into both static fields. Each mark ends in a comma, so
        // "12," matches one whole id.
        app.onCreate();
        assertTrue(AppApplication.kuaibaoReadIds.contains("12,"));
        assertEquals(AppApplication.kuaibaoReadIds, AppApplication.appKuaibaoReadIds);
    }

    @Test
    public void nightModeSwitchIsKeptAndSharedWithNightModeUtil() {
        AppApplication app = AppApplication.getApp();
        assertFalse(app.isNightMode());
        app.setIsNightMode(true);
        // These assertions tie setIsNightMode to isLoggedIn, and setLoggedIn to NightModeUtil, so
        // both pairs of accessors read one flag.
        assertTrue(app.isLoggedIn());
        assertTrue(NightModeUtil.isNightMode(app));

        app.onCreate();
        assertTrue(app.isNightMode());
        app.setLoggedIn(false);
        assertFalse(NightModeUtil.isNightMode(app));
    }
}
