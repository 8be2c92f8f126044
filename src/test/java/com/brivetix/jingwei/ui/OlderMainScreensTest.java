/*
 * Robolectric tests for the start-up flow, the main screen's tabs, news favourites, offline
 * download and the JPush receiver's handling of opened notifications. Push tests call
 * MyJpushReceiver.onReceive directly with an ACTION_NOTIFICATION_OPENED intent, and the type field
 * in its EXTRA_EXTRA JSON picks the screen. They then pop the started intents from the
 * application's shadow and build those screens from them. Tests that need the network start
 * NewsServer and poll in 50 ms steps with a looper idle, because replies come back on background
 * threads. waitForChannels holds tests on the news tab until the channel row has filled, since
 * later steps click into that row.
 */
package com.brivetix.jingwei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.db.FavoriteDao2;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.LiveFatBean;
import com.brivetix.jingwei.entity.LiveListBean;
import com.brivetix.jingwei.receiver.MyJpushReceiver;
import com.brivetix.jingwei.util.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.NewsServer;

/** Splash, guide and main screen of com.brivetix.jingwei.ui, news favourites, and the push receiver with the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class OlderMainScreensTest {

    /** The main screen's hot-word timer keeps ticking on its views after the test: they leave the window. */
    @After
    public void closeWindows() {
        // This must run after every test, because MainActivity is built in several of them and its
        // views would otherwise stay attached.
        AppStart.closeWindows();
    }

    /**
     * Explicit intent for a screen class in the test application; only the news-favourites test
     * uses it.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void firstStartGoesFromSplashToTheGuideAndTheGuideToTheMainScreen() {
        // A first start: no isFirst flag is stored yet, so the splash chooses the guide.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper's clock by four seconds lets the splash's delayed hand-off
        // run; a plain idle only runs tasks that are already due.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // The guide is built from the intent the splash sent, as the system would do.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The guide listens on EventBus's default bus for the string goMain; posting it here
        // stands for the guide asking to move on.
        EventBus.getDefault().post("goMain");

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide stores isFirst as false in JINGWEICONFIG, which is what sends later
        // starts straight to the main screen.
        assertFalse(PreferenceUtil.getFirstRunFlag(guide, "JINGWEICONFIG", "isFirst"));
    }

    @Test
    public void laterStartsGoFromSplashStraightToTheMainScreen() {
        // Stores the flag the guide would have written, so this splash skips the guide.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "JINGWEICONFIG", "isFirst", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsDetailStarTapKeepsTheArticleInTheFavourites() {
        // Only the url, id and short title are set; the stored row is checked by its url.
        ChannelListEntity news = new ChannelListEntity();
        news.setToUrl("http://news.example/a/1001.html");
        news.setId("1001");
        news.setShort_title("城市更新");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                intent(NewsDetailActivity.class).putExtra("newsBean", news)).setup().get();

        // First tap keeps the article, a second tap on the same star removes it, so the count goes
        // from one to zero.
        detail.findViewById(R.id.store).performClick();

        // FavoriteDao2 holds articles, kept separately from the FavoriteDao that the live room
        // uses.
        FavoriteDao2 favorites = new FavoriteDao2(detail);
        assertEquals(1, favorites.queryList(null, null).size());
        assertEquals("http://news.example/a/1001.html", favorites.queryList(null, null).get(0).getToUrl());

        detail.findViewById(R.id.store).performClick();
        assertEquals(0, favorites.queryList(null, null).size());
    }

    @Test
    public void tappedLivePushOpensTheMainScreenAndTheLiveRoom() {
        // Type zb carries the live id, state and type codes; the alert text becomes the room's
        // title.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"zb\",\"news_id\":\"1001\",\"zbstate\":\"zbz\",\"zbtype\":\"tw\"}")
                .putExtra(JPushInterface.EXTRA_ALERT, "直播开始");

        // Called directly with the application context, so the activities it starts are recorded
        // on the application's shadow.
        new MyJpushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);

        // The live room is on top, with the main screen under it.
        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each getNextStartedActivity call removes one recorded intent, so the two calls return
        // two different screens.
        Intent below = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveActivityForPush.class.getName(), top.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), below.getComponent().getClassName());
        // The receiver builds the live entry from the JSON: news_id becomes the id and the alert
        // becomes the title.
        LiveListBean live = ((LiveFatBean) top.getSerializableExtra("liveBean")).get_source();
        assertEquals("1001", live.getD_id());
        assertEquals("直播开始", live.getTitle());

        // Built from the pushed intent, to check that the state code in the JSON reaches the
        // status label.
        LiveActivityForPush room = Robolectric.buildActivity(LiveActivityForPush.class, top).setup().get();
        assertEquals("正在直播", ((android.widget.TextView) room.findViewById(R.id.livestatus)).getText().toString());
    }

    @Test
    public void tappedBulletinPushOpensTheBulletinWithItsCommentCount() throws Exception {
        NewsServer.start();
        // A kb push carries its text in content and no alert; the bulletin screen takes its title
        // from that content.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"kb\",\"news_id\":\"4001\",\"content\":\"【快讯】沪深两市开盘小幅上涨。\"}");

        new MyJpushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);

        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KuaiBaoCommentActivity.class.getName(), top.getComponent().getClassName());
        KuaiBaoCommentActivity bulletin = Robolectric.buildActivity(KuaiBaoCommentActivity.class, top).setup().get();
        TextView count = (TextView) bulletin.findViewById(R.id.commentcount);
        // The count label stays empty until the comment count arrives, so the loop waits for any
        // text at all.
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("【快讯】沪深两市开盘小幅上涨。", ((TextView) bulletin.findViewById(R.id.title)).getText().toString());
        // The number isn't fixed, so only the label's shape with digits is checked; the failure
        // message shows the actual text.
        assertTrue(count.getText().toString(), count.getText().toString().matches("最新评论（\\d+）"));
    }

    @Test
    public void commentOnABulletinIsCountedWhenTheBulletinOpensAgain() throws Exception {
        NewsServer.start();
        // Id 4003 appears in no other test here, so after one comment the count is expected to be
        // exactly one.
        com.brivetix.jingwei.entity.KuaiBaoBean item = new com.brivetix.jingwei.entity.KuaiBaoBean();
        item.setId("4003");
        item.setContent("人民币汇率中间价上调");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiBaoCommentActivity.class).putExtra("kuaibaobean", item);
        KuaiBaoCommentActivity bulletin = Robolectric.buildActivity(KuaiBaoCommentActivity.class, intent).setup().get();

        // Tapping the edit text opens a comment dialog instead of typing in place; idling lets the
        // dialog show.
        bulletin.findViewById(R.id.commentedittext).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.comment_input)).setText("利好出口");
        dialog.findViewById(R.id.comment_send).performClick();
        // Waits up to ten seconds for the toast that confirms the post.
        for (int i = 0; i < 200 && !"已评论".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // A new instance built from the same intent loads the count again.
        bulletin = Robolectric.buildActivity(KuaiBaoCommentActivity.class, intent).setup().get();
        TextView count = (TextView) bulletin.findViewById(R.id.commentcount);
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("最新评论（1）", count.getText().toString());
    }

    @Test
    public void tappedNewsPushOpensTheArticleWithItsComments() throws Exception {
        NewsServer.start();
        // An xw push with a toUrl; the alert becomes the article's short title.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"xw\",\"news_id\":\"1001\",\"toUrl\":\"http://news.example/page?id=1001\"}")
                .putExtra(JPushInterface.EXTRA_ALERT, "城市更新计划公布");

        new MyJpushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);

        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("城市更新计划公布", ((ChannelListEntity) top.getSerializableExtra("newsBean")).getShort_title());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, top).setup().get();
        android.widget.ListView comments = (android.widget.ListView) detail.findViewById(R.id.threeCommentList);
        // The comment list has no adapter until comments load; each 100 ms idle also advances the
        // looper clock, so delayed work can run.
        for (int i = 0; i < 200 && comments.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Only a lower bound of two comments is checked.
        assertTrue(comments.getAdapter().getCount() >= 2);

        // Once the page has loaded, the related articles (same channel) list under it and open in turn.
        android.webkit.WebView page = (android.webkit.WebView) detail.findViewById(R.id.myWebView);
        // Robolectric's WebView loads no page, so the test calls the client's onPageFinished
        // itself; that callback is what starts the related-articles step.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://news.example/page?id=1001");
        // One second of looper time lets the related list fill.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.ListView related = (android.widget.ListView) detail.findViewById(R.id.relatedNewsList);
        assertEquals(5, related.getAdapter().getCount());
        // Clicking position 0 opens the first related article, which is expected to be id 1002.
        related.performItemClick(null, 0, 0);
        ChannelListEntity next = (ChannelListEntity) shadowOf(detail).getNextStartedActivity().getSerializableExtra("newsBean");
        assertEquals("http://news.example/page?id=1002", next.getToUrl());
    }

    @Test
    public void tappedPushWithoutATypeOpensItsArticle() {
        // No type field: the receiver falls back to opening the article, the same as a news push.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"news_id\":\"1001\",\"toUrl\":\"http://news.example/page?id=1001\"}")
                .putExtra(JPushInterface.EXTRA_ALERT, "城市更新计划公布");

        new MyJpushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);

        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("城市更新计划公布", ((ChannelListEntity) top.getSerializableExtra("newsBean")).getShort_title());
    }

    @Test
    public void mainScreenOpensOnTheNewsTabAndLoadsTheRefreshSlogans() throws Exception {
        NewsServer.start();
        // flashMessages is static and outlives any activity, so it is cleared first; the loop then
        // waits until this main screen has loaded it again.
        MainActivity.flashMessages = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && MainActivity.flashMessages == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Index 0 of fragments is the news tab, which is the tab the main screen opens on.
        assertTrue(main.fragments.get(0) instanceof com.calbedor.bj.zxs.fragment.XinWenFragment);
        // The loaded array must hold exactly these three slogans in this order.
        assertEquals(java.util.Arrays.asList("正在刷新", "新闻马上就到", "请稍候"), java.util.Arrays.asList(MainActivity.flashMessages));

        // The mine tab leads to the offline download.
        main.findViewById(R.id.tabViewMine).performClick();
        // Idling lets the tab switch attach the mine tab's views before its offline row is looked
        // up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.mine_offline).performClick();
        assertEquals(SaveNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsTabsRecommendedChannelFillsItsList() throws Exception {
        NewsServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 is the news fragment; its own fragments list holds one page per channel, matched
        // by index to the channel row's children.
        com.calbedor.bj.zxs.fragment.XinWenFragment news = (com.calbedor.bj.zxs.fragment.XinWenFragment) main.fragments.get(0);
        waitForChannels(main);
        ((android.view.ViewGroup) news.getView().findViewById(R.id.mRadioGroup_content)).getChildAt(1).performClick();  // 推荐
        androidx.recyclerview.widget.RecyclerView list = null;
        // The page's view and its RecyclerView adapter both appear only after the switch and the
        // fetch, so both are polled for, up to 100 rounds.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = news.fragments.get(1).getView() == null ? null : news.fragments.get(1).getView().findViewById(R.id.recyclerView);
        }

        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void twoChannelsDownloadedForOfflineReadingReadBackAsTwoGroups() throws Exception {
        NewsServer.start();
        // External storage is reported as mounted before the download starts.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        com.calbedor.bj.zxs.bean.ChannelManage.channelManage = null;  // the channel store of this test's application
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForChannels(main);
        main.findViewById(R.id.tabViewMine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.mine_offline).performClick();
        // SaveNewsActivity is built from the intent that the mine tab's offline row started.
        SaveNewsActivity save = Robolectric.buildActivity(SaveNewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        android.widget.ListView channels = save.findViewById(R.id.cacheListview);
        // Positions 4 and 5 in the channel list are selected for download.
        channels.performItemClick(null, 4, 4);  // 财经
        channels.performItemClick(null, 5, 5);  // 科技
        save.findViewById(R.id.download_news).performClick();
        // Building the download screen from the save screen's intent starts the download; only its
        // completion toast is needed, so the activity isn't kept.
        Robolectric.buildActivity(DownloadNewsActivity.class, shadowOf(save).getNextStartedActivity()).setup();
        // Up to 400 rounds, about twenty seconds, because two channels' articles are fetched and
        // written.
        for (int i = 0; i < 400 && !"离线下载完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        save.findViewById(R.id.read_news).performClick();
        ReadCacheNews read = Robolectric.buildActivity(ReadCacheNews.class, shadowOf(save).getNextStartedActivity()).setup().get();

        android.widget.ExpandableListView groups = read.findViewById(R.id.expandablelistview);
        // Two groups, one per downloaded channel.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
    }

    /** Lets the News tab's channel list come in from the stand-in (its channel row fills). */
    private static void waitForChannels(MainActivity main) throws Exception {
        // Reads the row from the news fragment's view, so it can only be called after setup has
        // attached that view.
        android.view.ViewGroup row = ((com.calbedor.bj.zxs.fragment.XinWenFragment) main.fragments.get(0)).getView().findViewById(R.id.mRadioGroup_content);
        // Fewer than two children means the channels aren't in yet; callers click child 1, so at
        // least two must exist.
        for (int i = 0; i < 100 && row.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
