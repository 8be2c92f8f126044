/*
 * Drives push handling end to end under Robolectric. A broadcast or a direct receiver call carries
 * a JSON extra, and the tests then check the notifications posted under the message's id, the
 * activity a tap starts, the dialog on the main screen and the read mark in the message centre.
 * Tests that need fetched content start NewsServer and poll the main looper in 50 ms steps, at
 * most 100 times (about five seconds). The send-time tests require a push older than five minutes
 * to post nothing, while a time written in another form is still notified.
 */
package com.calbedor.bj.zxs.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.PushMessageActivity;
import com.calbedor.bj.zxs.activity.PushMiddleActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.haibin.calendarview.CalendarView;

import cn.jpush.android.api.JPushInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.NewsServer;

/** A delivered push message becomes a notification whose tap opens the pushed item's detail. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class PushToDetailTest {

    /** The main screen opened here leaves the window after the test, so a reply it still awaits asks for no layout pass in a later test. */
    @After
    public void closeWindows() {
        AppStart.closeWindows();
    }

    /** Delivers a push message with this extra, as the push SDK broadcasts it, and returns the posted notifications. */
    private static ShadowNotificationManager deliver(String extra) {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers, and idling the main looper runs
        // the receiver before the posted notifications are read through the shadow.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushedArticleIsNotifiedAndItsTapShowsTheArticle() throws Exception {
        NewsServer.start();
        // The notification is looked up by 1001, the message's "id", so the receiver is expected
        // to use that numeric id as the notification id.
        Notification notification = deliver("{\"id\":\"1001\",\"classify\":\"zw\",\"title\":\"城市更新\",\"alert\":\"十个片区率先启动\"}")
                .getNotification(1001);
        assertEquals("城市更新", notification.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent is never fired; its saved intent is started directly below so the
        // tapped route can be followed.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushMiddleActivity.class.getName(), tap.getComponent().getClassName());

        FragmentActivity middle = (FragmentActivity) AppStart.start(PushMiddleActivity.class, tap);
        String page = "";
        // Each pass sleeps 50 ms for the server reply and idles the looper so its callbacks run.
        // The fragment tagged "dialog" is looked up again each time, and a null last load counts
        // as no page yet.
        for (int i = 0; i < 100 && !page.contains("城市更新计划公布"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            WebView detail = middle.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.webview);
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf(detail).getLastLoadDataWithBaseURL();
            page = shown == null ? "" : shown.data;
        }
        // The page itself is the assertion message, so a failure shows what was loaded.
        assertTrue(page, page.contains("城市更新计划公布"));
    }

    @Test
    public void aPushedMessageIsShownUnreadWhenOnlyALongerIdWasReadAndReadOnceTapped() throws Exception {
        NewsServer.start();
        // Read in an earlier session: message 11310, whose id holds the id 1131 of the day's message.
        SharePreferences.setPushMsg(RuntimeEnvironment.getApplication(), "11310,");
        Activity centre = AppStart.start(PushMessageActivity.class, new Intent().putExtra("pageIndex", 1));
        ((CalendarView) centre.findViewById(R.id.calendarView)).scrollToCalendar(2024, 5, 20);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // The loop waits until the first row is bound with its isread view, not just until rows
        // exist, and gives up after 100 passes so the asserts report the failure.
        for (int i = 0; i < 100 && (list.getChildCount() == 0 || list.getChildAt(0).findViewById(R.id.isread) == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(AppStart.describe(list).contains("推送：台风预警升级"));
        // A VISIBLE mark means unread, so the stored "11310," must not count as having read 1131;
        // the ids have to be compared whole, not as substrings.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.isread).getVisibility());

        // The click goes to the row's mainlayout view, and one looper idle must be enough for the
        // mark to turn INVISIBLE.
        list.getChildAt(0).findViewById(R.id.mainlayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.isread).getVisibility());
    }

    @Test
    public void aNotificationArrivingOnTheMainScreenAsksAndItsConfirmOpensTheArticle() throws Exception {
        // setup() takes the main screen, built with the intent AppStart.handOver() returns,
        // through create, start and resume, so it is in front when the notification arrives.
        Robolectric.buildActivity(MainActivity.class, AppStart.handOver()).setup();
        // The receiver is called directly with ACTION_NOTIFICATION_RECEIVED, and it is expected to
        // ask with a dialog rather than open the article at once.
        new JPReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"1001\",\"classify\":\"zw\",\"title\":\"城市更新\",\"subTitle\":\"十个片区率先启动\"}"));

        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        // Only the positive button is tested; the next started activity is read from the
        // application's shadow and must be XinWenDetailsActivity.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(XinWenDetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushSentMoreThanFiveMinutesAgoPostsNoNotification() {
        // The send time is 6 × 60 × 1000 = 360000 ms before now, written in the "yyyy-MM-dd
        // HH:mm:ss" pattern. That is one minute past the five-minute limit, so no notification may
        // be posted and size() must be 0.
        String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 6 * 60 * 1000));
        assertEquals(0, deliver("{\"id\":\"1002\",\"classify\":\"zw\",\"title\":\"跨境电商\",\"pushTime\":\"" + sent + "\"}").size());
    }

    @Test
    public void pushWhoseSendTimeIsWrittenAnotherWayIsStillNotified() {
        // "2024/05/20 09:00" does not fit the dashed pattern and is long past the limit, yet it
        // must still be notified, so a time that cannot be parsed must not count as stale.
        Notification notification = deliver("{\"id\":\"1003\",\"classify\":\"zw\",\"title\":\"新能源汽车补贴\",\"pushTime\":\"2024/05/20 09:00\"}")
                .getNotification(1003);
        assertEquals("新能源汽车补贴", notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
