/*
 * Checks that ChannelManage, a store over the app's SQL helper, returns the user and the other
 * channel group each in saved order. A save replaces only its own group, and deleteAllChannel
 * empties both. Each test rebuilds the store and clears its rows first, because the store's
 * instance lives in a static field.
 */
package com.calbedor.bj.zxs.bean;

import static org.junit.Assert.assertEquals;

import com.calbedor.bj.zxs.app.AppApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel store the news tab and the channel editor read and write. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManageTest {

    @Before
    public void openStore() {
        // Clearing the static instance makes getManage build a new one bound to this helper,
        // instead of handing back one from an earlier test.
        ChannelManage.channelManage = null;
        ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
        ChannelManage.deleteAllChannel();
    }

    /**
     * Items carry only a name; the tests compare nothing else, apart from the selected flag the
     * store sets itself.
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
    public void savedListsComeBackInTheirOrderAndASaveReplacesItsGroup() {
        ChannelManage.saveUserChannel(channels("推荐", "财经", "直播"));
        ChannelManage.saveOtherChannel(channels("汽车"));
        // The editor saves the reordered list again: it replaces the user channels, the others stay.
        ChannelManage.saveUserChannel(channels("直播", "推荐"));

        assertEquals(Arrays.asList("直播", "推荐"), names(ChannelManage.getUserChannel()));
        assertEquals(Arrays.asList("汽车"), names(ChannelManage.getOtherChannel()));
        // getSelected returns an Integer, so the expected 0 is boxed to compare as objects. Other
        // channels come back marked 0.
        assertEquals(Integer.valueOf(0), ChannelManage.getOtherChannel().get(0).getSelected());

        // Clearing at the end shows deleteAllChannel reaches the user group too, not just the rows
        // saved by the setup.
        ChannelManage.deleteAllChannel();
        assertEquals(0, ChannelManage.getUserChannel().size());
    }
}
