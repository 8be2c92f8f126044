/*
 * Checks under Robolectric that the notification channel "channel_jw" gets a sound URI whose last
 * path segment is a numeric resource id that opens as a raw resource. The channel is built twice,
 * first by NotificationChannelHelper (minimum importance, entry raw/push) and then by PushUtils.
 */
package com.calbedor.bj.zxs.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push channel and the sounds its numeric resource ids name. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {

    @Test
    public void channelsPlayThePushSoundTheirNumericIdsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();

        NotificationChannelHelper.createChannel(manager, context);
        NotificationChannel quiet = manager.getNotificationChannel("channel_jw");
        assertEquals(NotificationManager.IMPORTANCE_MIN, quiet.getImportance());
        // The URI must end in the resource id as decimal text, or parseInt throws
        // NumberFormatException; read() >= 0 means the resource has at least one byte.
        int id = Integer.parseInt(quiet.getSound().getLastPathSegment());
        assertEquals("raw/push", res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        assertTrue(res.openRawResource(id).read() >= 0);

        // The channel is deleted so that the sound read next comes from the channel PushUtils
        // builds, not from the one checked above.
        manager.deleteNotificationChannel("channel_jw");
        PushUtils.buildChannel(manager, context);
        Uri sound = manager.getNotificationChannel("channel_jw").getSound();
        int older = Integer.parseInt(sound.getLastPathSegment());
        assertTrue(res.openRawResource(older).read() >= 0);
    }
}
