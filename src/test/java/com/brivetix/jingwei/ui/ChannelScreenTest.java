/*
 * Seeds the ChannelManage store with two user channels and one other channel, then opens
 * ChannelActivity. The test taps the single other channel, lets the main looper run, leaves with
 * back, and checks the store for the moved channel appended at the end of the user's list.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The channel manager: a channel tapped in the other grid joins the user's channels, kept on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreenTest {

    /**
     * Builds items with only the name set, which is all the screen and the assertions use here.
     */
    private static List<XinWenChannelItem> channels(String... names) {
        List<XinWenChannelItem> list = new ArrayList<>();
        for (String name : names) {
            XinWenChannelItem item = new XinWenChannelItem();
            item.setName(name);
            list.add(item);
        }
        return list;
    }

    private static List<String> names(List<XinWenChannelItem> list) {
        List<String> names = new ArrayList<>();
        for (XinWenChannelItem item : list) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void tappedOtherChannelMovesToTheUsersChannelsAndIsSaved() {
        // Clearing the static field makes getManage bind to the current application's SQL helper,
        // not to a manager left over from an earlier test.
        ChannelManage.channelManage = null;
        ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
        // Empties the store so the two seeded lists are the only channels.
        ChannelManage.deleteAllChannel();
        ChannelManage.saveUserChannel(channels("要闻", "财经"));
        ChannelManage.saveOtherChannel(channels("科技"));
        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        GridView other = (GridView) screen.findViewById(R.id.otherGridView);
        // A GridView creates its child views only when laid out, so without this, getChildAt(0)
        // below would be null.
        other.measure(0, 0);
        other.layout(0, 0, 1080, 400);

        other.performItemClick(other.getChildAt(0), 0, 0);
        // Moves the main looper clock 2 seconds ahead, so delayed work posted by the tap runs
        // before back is pressed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.onBackPressed();

        // The tapped channel is appended after the existing ones, and the other list ends up
        // empty.
        assertEquals(java.util.Arrays.asList("要闻", "财经", "科技"), names(ChannelManage.getUserChannel()));
        assertEquals(0, ChannelManage.getOtherChannel().size());
    }
}
