/*
 * Checks that the Mine tab's list screens show what was stored for them. Items reach a screen in
 * one of two ways: through IdeaApi calls to NewsServer made before the screen starts, or written
 * straight into a local DAO (read history, albums, video downloads). Screens are started with
 * AppStart.start, and their view trees are flattened to text by AppStart.describe, so assertions
 * are substring checks. Network-backed tests poll with the shared waitFor before asserting. The
 * offline-reading tests follow the intent the download screen starts and inspect the detail
 * screen's expandable list adapter.
 */
package com.calbedor.bj.zxs.activity;

import static com.calbedor.bj.zxs.activity.MineAndAccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.MixedNewsAdapter;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dao.VideoDownloadDao;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Collections;

import app.feed.holder.FeedViewTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.NewsServer;

/** The Mine tab's lists: collected news, read history, subscriptions, pushed messages, offline reading and video downloads. */
// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class CollectionAndDownloadsTest {

    /**
     * Built but never set up, this Activity serves only as a Context for preferences and the DAOs.
     */
    private final Activity any = Robolectric.buildActivity(Activity.class).get();

    /**
     * Flattens the screen's whole view tree into one string for substring checks. The string is
     * also passed as the assertion message, so a failure prints what was on screen.
     */
    private static String shown(Activity screen) {
        return AppStart.describe(screen.getWindow().getDecorView());
    }

    @Test
    public void collectedNewsIsListed() throws Exception {
        NewsServer.start();
        SharedPrefsUtils.setUserId(any, "reader-9");
        // Takes the first item the server lists for these arguments, so the test needs no fixed
        // id. blockingFirst blocks this thread until the Rx response arrives.
        XinWenListViewBean item = IdeaApi.getApiService().getNewsList("title", "", 1, 1).blockingFirst().getData().get(0);
        // The item is collected on the server for reader-9 before the screen opens, so the
        // screen's first load already includes it.
        IdeaApi.getApiService().getCollect("reader-9", item.getId(), "Y", "zw").blockingFirst();

        Activity screen = AppStart.start(MyCollectionActivity.class, new Intent());
        // waitFor returns after about 10 s even when the title never appears, so the assertion
        // below gives the verdict and prints the screen text.
        waitFor(() -> shown(screen).contains(item.getTitle()));

        assertTrue(shown(screen), shown(screen).contains(item.getTitle()));
    }

    @Test
    public void collectedNewsWithoutAPictureGetsTheNoPictureRow() throws Exception {
        NewsServer.start();
        Activity screen = AppStart.start(MyCollectionActivity.class, new Intent());
        XinWenListViewBean item = new XinWenListViewBean("央行发布季度报告", "h2");
        item.setShowType("m0");     // no picture field: getPicture() is null
        MixedNewsAdapter collected = new MixedNewsAdapter(screen, new ArrayList<>(Collections.singletonList(item)), null);

        // The adapter is built directly, with the screen only as a Context. Only the item's view
        // type therefore decides which holder onCreateViewHolder returns.
        assertTrue(collected.onCreateViewHolder(new FrameLayout(screen), collected.getItemViewType(0)) instanceof FeedViewTypes.NoPicNewsHolder);
    }

    @Test
    public void readArticleIsListedInTheReadHistory() {
        // Recorded the way the detail screen records an article it shows.
        new NewsHistroyDao(any).insertFull("h1", "央行发布季度报告", "sp", "https://static.example/h1.jpg", "2026-12-01 09:30:00", "", "0", "", "01:20", "");

        // There is no wait here, because the test expects the local history row to be on screen as
        // soon as start returns.
        Activity screen = AppStart.start(ReadHistoryActivity.class, new Intent());

        assertTrue(shown(screen), shown(screen).contains("央行发布季度报告"));
    }

    @Test
    public void subscribedAlbumIsListed() {
        Zhuanlan album = new Zhuanlan();
        album.setId("a1");
        album.setTitle("宏观观察");
        // The album is stored only in the local AlbumStoreDao, and no server is started for this
        // test.
        new AlbumStoreDao(any).save(album);

        Activity screen = AppStart.start(MySubscribe.class, new Intent());

        assertTrue(shown(screen), shown(screen).contains("宏观观察"));
    }

    @Test
    public void followedCompanyIsListedUnderSubscriptions() throws Exception {
        NewsServer.start();
        SharedPrefsUtils.setUserId(any, "reader-10");
        // Follows 3002 on the server for reader-10 before the screen opens. The click on ztc then
        // shows the list where the followed name is expected.
        IdeaApi.getApiService().getCollect("reader-10", "3002", "Y", "company").blockingFirst();

        Activity screen = AppStart.start(MySubscribe.class, new Intent());
        screen.findViewById(R.id.ztc).performClick();
        waitFor(() -> shown(screen).contains("示例能源"));

        assertTrue(shown(screen), shown(screen).contains("示例能源"));
    }

    @Test
    public void pushedMessagesOfTheChosenDayAreListed() throws Exception {
        NewsServer.start();
        // The screen opens with pageIndex 1, and the calendar is then scrolled to the day for
        // which the pushed message is expected.
        Activity screen = AppStart.start(PushMessageActivity.class, new Intent().putExtra("pageIndex", 1));
        ((CalendarView) screen.findViewById(R.id.calendarView)).scrollToCalendar(2024, 5, 20);
        waitFor(() -> shown(screen).contains("推送：台风预警升级"));

        assertTrue(shown(screen), shown(screen).contains("推送：台风预警升级"));
    }

    @Test
    public void offlinePackageIsDownloadedAndRead() throws Exception {
        NewsServer.start();
        Activity screen = AppStart.start(LiXianActivity.class, new Intent());
        // lx_yw is chosen first, so its channel later appears as group 0, titled 要闻, on the detail
        // screen.
        screen.findViewById(R.id.lx_yw).performClick();
        screen.findViewById(R.id.lx_download).performClick();
        // The test waits for the completion toast rather than a fixed time before pressing read.
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.lx_read).performClick();

        // Robolectric only records the intent a click starts, so the reading screen is started by
        // hand from that intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity reading = AppStart.start(LiXianDetailActivity.class, next);
        ExpandableListAdapter lists = ((ExpandableListView) reading.findViewById(R.id.expandableListView)).getExpandableListAdapter();

        assertEquals("要闻", lists.getGroup(0));
        boolean listed = false;
        // Looks for one known title among group 0's children, so other items the server sends do
        // not affect the result.
        for (int i = 0; i < lists.getChildrenCount(0); i++) {
            listed |= "新一批跨境电商试点名单出炉".equals(((XinWenListViewBean) lists.getChild(0, i)).getTitle());
        }
        assertTrue(listed);
    }

    @Test
    public void offlineChannelWithoutNewsIsReadAsAnEmptyGroup() throws Exception {
        NewsServer.start();
        Activity screen = AppStart.start(LiXianActivity.class, new Intent());
        // Two channels are chosen, lx_yw and then lx_gc, which puts 高层 in group 1 after 要闻 in
        // group 0.
        screen.findViewById(R.id.lx_yw).performClick();
        // The server holds no news of 高层.
        screen.findViewById(R.id.lx_gc).performClick();
        screen.findViewById(R.id.lx_download).performClick();
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.lx_read).performClick();

        Activity reading = AppStart.start(LiXianDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        ExpandableListView lists = reading.findViewById(R.id.expandableListView);
        // Expanding the empty group must not throw, and its adapter then reports zero children for
        // it.
        lists.expandGroup(1);

        assertEquals("高层", lists.getExpandableListAdapter().getGroup(1));
        assertEquals(0, lists.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void downloadedVideoIsListed() {
        XinWenListViewBean video = new XinWenListViewBean();
        video.setId("v1");
        video.setTitle("港口夜景");
        video.setVideo("https://static.example/v1.mp4");
        video.setPubtime("2026-12-01 10:00:00");
        // Only a DAO row is written, and the screen is expected to list the video from that row
        // alone.
        new VideoDownloadDao(any).insert(video);

        Activity screen = AppStart.start(VideoDownloadActivity.class, new Intent());

        assertTrue(shown(screen), shown(screen).contains("港口夜景"));
    }
}
