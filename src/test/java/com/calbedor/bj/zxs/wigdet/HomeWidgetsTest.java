/*
 * Checks the parts the manifest connects to the system. The widget test counts the
 * APPWIDGET_UPDATE receivers, creates the small, middle and big widgets through the shadow
 * AppWidgetManager and polls until each shows the server's news. The network test drives
 * NetStateReceiver's listeners through two broadcasts. The provider test shares a cache file under
 * ImageFileProvider's authority and reads back its name and size.
 */
package com.calbedor.bj.zxs.wigdet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.netstate.NetStateListener;
import com.calbedor.bj.zxs.netstate.NetStateReceiver;
import com.calbedor.bj.zxs.netstate.NetWorkUtil;
import com.calbedor.bj.zxs.provider.ImageFileProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.NewsServer;

/** What the manifest joins to the host: the three home-screen widgets, the network receiver, the image provider. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anUpdateFillsEachWidgetWithTheServersNews() throws Exception {
        NewsServer.start();
        // The host's update (APPWIDGET_UPDATE) of each widget declared in the manifest.
        assertEquals(3, context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()), 0).size());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget returns the new widget's id and runs its provider's update with the given
        // layout.
        int small = widgets.createWidget(SmallAppWidget.class, R.layout.small_app_widget);
        int middle = widgets.createWidget(MiddleAppWidget.class, R.layout.middle_app_widget);
        int big = widgets.createWidget(BigAppWidget.class, R.layout.big_app_widget);
        // Polls up to 200 passes of 50 ms (about ten seconds) until all three widgets show text; a
        // null view counts as empty through text(), so the loop goes on.
        for (int i = 0; i < 200 && (text(widgets.getViewFor(small), R.id.title).isEmpty()
                || text(widgets.getViewFor(middle), R.id.kb_etv_content1).isEmpty() || text(widgets.getViewFor(big), R.id.title4).isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("城市更新计划公布 十个片区率先启动", text(widgets.getViewFor(small), R.id.title));
        assertEquals("沪深两市开盘小幅上涨", text(widgets.getViewFor(middle), R.id.kb_etv_content1));
        assertEquals("16:00", text(widgets.getViewFor(middle), R.id.kuaibao_time1));
        assertEquals("高校毕业生就业服务月活动启动", text(widgets.getViewFor(big), R.id.title4));
        // Once the news has loaded, the big widget's holder view must be GONE.
        assertEquals(View.GONE, widgets.getViewFor(big).findViewById(R.id.holder).getVisibility());
        for (int id : new int[]{small, middle, big}) {
            // Removing the widget stops its refresh timer.
            widgets.getAppWidgetProviderFor(id).onDeleted(context, new int[]{id});
        }
    }

    @Test
    public void aNetworkChangeReachesTheListeners() {
        // Records callbacks in order: the NetType name on connect, "none" on disconnect.
        final List<String> heard = new ArrayList<String>();
        NetStateListener listener = new NetStateListener() {
            @Override
            public void onConnected(NetWorkUtil.NetType type) {
                heard.add(type.name());
            }

            @Override
            public void onDisconnected() {
                heard.add("none");
            }
        };
        // Listeners are added through static methods, so this one is removed again before the
        // asserts to keep it out of later tests.
        NetStateReceiver.addListener(listener);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network becomes the active one, so the next broadcast must reach the
        // listener as onConnected(WIFI).
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetStateReceiver.sendNetChangeBroadcast(context);
        ShadowLooper.idleMainLooper();
        // No active network at all must be heard as onDisconnected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetStateReceiver.sendNetChangeBroadcast(context);
        ShadowLooper.idleMainLooper();
        NetStateReceiver.removeListener(listener);

        assertEquals(Arrays.asList("WIFI", "none"), heard);
    }

    @Test
    public void anImageFileIsSharedUnderTheProvidersAuthority() throws Exception {
        File image = new File(context.getCacheDir(), "share.png");
        // Three bytes, so the provider's SIZE column must read 3.
        Files.write(image.toPath(), new byte[]{7, 8, 9});
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        Uri uri = FileProvider.getUriForFile(context, ImageFileProvider.getProviderAuthority(context), image);

        // try-with-resources closes the cursor, and moveToFirst must land on the provider's single
        // row.
        try (Cursor row = context.getContentResolver().query(uri, null, null, null, null)) {
            row.moveToFirst();
            assertEquals("share.png", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    private static String text(View widget, int id) {
        // A missing widget view gives "", so the polling loop treats it as no text yet.
        return widget == null ? "" : String.valueOf(((TextView) widget.findViewById(id)).getText());
    }
}
