/*
 * Drives ShareDialog under Robolectric. Each test builds the sheet for a plain Activity and shows
 * it at the bottom of the decor view. It then clicks one of the sheet's buttons and drains the
 * main looper so that work posted by the click runs before the assertions. Clicking friend or
 * weibo is expected to toast 分享成功, and the friend click also closes the sheet. The share_exit
 * button closes the sheet with no toast at all.
 */
package com.brivetix.jingwei.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.LiveListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share sheet of the older screens. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * JUnit creates a fresh test instance for each test method, so each test gets its own set-up
     * Activity whose window anchors the popup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aLiveIsSharedToMomentsAndTheSheetCloses() {
        LiveListBean live = new LiveListBean();
        live.setTitle("两会直播");
        live.setUrl("https://live.example/room/7");
        ShareDialog sheet = new ShareDialog(activity, ShareDialog.TYPE_LIVE, live);
        // Building the sheet makes it the one getCurrent() returns.
        assertSame(sheet, ShareDialog.getCurrent());
        sheet.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        sheet.getContentView().findViewById(R.id.friend).performClick();
        // Work posted by the click, such as the dismissal and the toast, has not run until the
        // paused main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnItemTheAppNameIsSharedAsText() {
        ShareDialog sheet = new ShareDialog(activity, ShareDialog.TYPE_PRIZE, "");
        sheet.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        sheet.getContentView().findViewById(R.id.weibo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesWithoutSharing() {
        ShareDialog sheet = new ShareDialog(activity, ShareDialog.TYPE_PRIZE, "");
        sheet.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        sheet.getContentView().findViewById(R.id.share_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        // Null means no toast was shown during this test, because Robolectric clears recorded
        // toasts between tests.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
