package com.calbedor.bj.zxs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.news.detail.LiveVideoFragment;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.activity.MineAndAccountTest;
import com.calbedor.bj.zxs.activity.MoreRecentLiveActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.activity.XinWenChannelActivity;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The News tab's channel pages as the program reaches them: its channel tabs and its channel editor. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class NewsChannelPagesTest {

    /** The main screen's hot-word timer keeps ticking on its views after the test: they leave the window. */
    @After
    public void closeWindows() {
        AppStart.closeWindows();
    }

    private XinWenFragment news;

    @Before
    public void start() throws Exception {
        ChannelManage.channelManage = null;  // the channel store of this test's application
        AppStart.launch();
        news = (XinWenFragment) MainActivity.mfragments.get(0);
        // The channel tabs come with the server's channel list.
        MineAndAccountTest.waitFor(() -> tabs().size() >= 6);
    }

    /** Taps channel tab i and waits until its page shows the text; returns the page. */
    private Fragment open(int i, String text) throws Exception {
        ((ViewGroup) news.getView().findViewById(R.id.mRadioGroup_content)).getChildAt(i).performClick();
        for (int n = 0; n < 100 && !shows(news.fragments.get(i), text); n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return news.fragments.get(i);
    }

    private static boolean shows(Fragment page, String text) {
        return page.getView() != null && AppStart.describe(page.getView()).contains("\"" + text + "\"");
    }

    private List<String> tabs() {
        ViewGroup strip = news.getView().findViewById(R.id.mRadioGroup_content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void eachChannelTabShowsItsPageWithTheServersItems() throws Exception {
        assertEquals(Arrays.asList("要闻", "推荐", "视频", "直播", "财经", "科技"), tabs());
        String[][] pages = {
                {"XinWenRecommendFragment", "多地推出新能源汽车消费补贴"},
                {"XinWenListVideoFragment", "视频：探访智慧港口"},
                {"ZB_XCVideoFragment", "直播预告：乡村振兴论坛"},
                {"XinWenListTTFragment", "一季度经济数据发布 消费稳步回升"},
                {"XinWenListTTFragment", "国产大飞机完成新一轮试飞"}};
        for (int i = 0; i < pages.length; i++) {
            Fragment page = open(i + 1, pages[i][1]);
            assertEquals(pages[i][0], page.getClass().getSimpleName());
            assertTrue(pages[i][1], shows(page, pages[i][1]));
        }
        // A video row's share icon opens the share popup.
        open(2, "视频：探访智慧港口").getView().findViewById(R.id.yingxiang_video_share).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof com.brivetix.jingwei.explore.UmengSharePopupwindowBak && popup.isShowing());
    }

    @Test
    public void aRefreshOfTheRecommendChannelThatBringsTheSamePageAddsNoRowTwice() throws Exception {
        Fragment page = open(1, "多地推出新能源汽车消费补贴");
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        int rows = shown.getItemCount();

        // The server answers the pull with the page already shown.
        refresh.autoRefresh();
        for (int n = 0; n < 60 && (list.getAdapter() == shown || refresh.getState() != RefreshState.None); n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(list.getAdapter() != shown);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void theLiveChannelCountsItsComingLivesWhoseListOpensTheirRoom() throws Exception {
        View page = open(3, "直播预告：乡村振兴论坛").getView();
        assertEquals("1", ((TextView) page.findViewById(R.id.more_live)).getText().toString());
        assertTrue(page.findViewById(R.id.more_live_layout).isShown());
        page.findViewById(R.id.more_live).performClick();  // the count, inside its row
        Activity more = AppStart.start(MoreRecentLiveActivity.class, shadowOf(news.getActivity()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView list = more.findViewById(R.id.liveList);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        Activity room = AppStart.start(SurfaceViewTestActivity.class, shadowOf(more).getNextStartedActivity());
        assertEquals("直播预告：乡村振兴论坛", ((TextView) room.findViewById(R.id.live_title)).getText().toString());
        // The room's record tells its state.
        for (int n = 0; n < 100 && ((TextView) room.findViewById(R.id.live_status)).getText().length() == 0; n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(room.getString(R.string.live_state_yg), ((TextView) room.findViewById(R.id.live_status)).getText().toString());
    }

    @Test
    public void aSecondPageOfEndedLivesIsAddedToTheLiveListAsItsOwnRows() throws Exception {
        // A server that holds more ended lives than fit on one page of 20.
        com.alibaba.fastjson.JSONObject seed = seed();
        for (int i = 0; i < 20; i++) {
            com.alibaba.fastjson.JSONObject ended = new com.alibaba.fastjson.JSONObject();
            ended.put("kind", "news");
            ended.put("id", String.valueOf(1900 + i));
            ended.put("title", "直播回顾：第" + i + "场");
            ended.put("pubtime", "2024-04-01 10:00:00");
            ended.put("classify", "zb");
            ended.put("status", "yjs");
            ended.put("zbType", "tw");
            seed.getJSONArray("items").add(ended);
        }
        listOn(seed, new LiveVideoFragment(), (lives, list) -> {
            int rows = list.getAdapter().getItemCount();
            final int[] inserted = new int[2];
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted[0] = positionStart;
                    inserted[1] = itemCount;
                }
            });

            ((SmartRefreshLayout) lives.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
            for (int n = 0; n < 100 && list.getAdapter().getItemCount() == rows; n++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(rows + 2, list.getAdapter().getItemCount());
            // The two ended lives of page 2 are told to the list as the two rows after the old ones.
            assertEquals(rows, inserted[0]);
            assertEquals(2, inserted[1]);
        });
    }

    @Test
    public void aLiveGroupWhoseOnlyLiveIsInTheBannerLeavesNoHeaderBehind() throws Exception {
        // A server whose only live is a coming one shown in the banner: its group header is left last.
        com.alibaba.fastjson.JSONObject seed = seed();
        seed.getJSONArray("items").removeIf(item -> Arrays.asList("1011", "1062", "1063").contains(((java.util.Map<?, ?>) item).get("id")));
        listOn(seed, new LiveVideoFragment(), (lives, list) -> {
            // The banner live alone, no empty 预告 row.
            assertEquals(1, list.getAdapter().getItemCount());
        });
    }

    @Test
    public void aFundStoryTappedAfterTheStoryAboveItWasBlockedOpensAndTheListStaysWhole() throws Exception {
        listOn(fundSeed(), new app.news.detail.FundListFragment(), (fund, list) -> {
            // The first fund story was marked not interesting on another channel while this list was shown.
            com.calbedor.bj.zxs.utils.LogCache.addEntry("1041");
            try {
                list.getChildAt(2).findViewById(R.id.left_not_interested).performClick();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                assertEquals("1042", ((com.calbedor.bj.zxs.bean.XinWenListViewBean) shadowOf(fund.getActivity()).getNextStartedActivity().getSerializableExtra("bean")).getId());
                assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
            } finally {
                com.calbedor.bj.zxs.utils.LogCache.clearEntries();
            }
        });
    }

    @Test
    public void aHomeStoryTappedAfterTheStoryAboveItWasBlockedStaysShownAndTheBlockedOneGoes() throws Exception {
        Fragment home = news.fragments.get(0);
        MineAndAccountTest.waitFor(() -> shows(home, "高校毕业生就业服务月活动启动"));
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        list.scrollBy(0, 200);  // the flash row, 高校毕业生就业服务月活动启动, 多地推出新能源汽车消费补贴
        // The first story was marked not interesting on another list while the home list was shown.
        com.calbedor.bj.zxs.utils.IgnoreList.addData("1004");
        try {
            list.getChildAt(2).findViewById(R.id.smallsinglelayout).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(shows(home, "多地推出新能源汽车消费补贴") && !shows(home, "高校毕业生就业服务月活动启动"));
        } finally {
            com.calbedor.bj.zxs.utils.IgnoreList.clearList();
        }
    }

    @Test
    public void aFundListLeftBeforeItsFailedRefreshIsToldClosesQuietly() throws Exception {
        listOn(fundSeed(), new app.news.detail.FundListFragment(), (fund, list) -> {
            // The connection drops; the reader leaves before the failure reaches the list.
            stubs.server.NewsServer.stop();
            leaveWhileRefreshing(fund);
            assertSame(null, fund.getActivity());  // gone, and nothing crashed on its failure
        });
    }

    /** The stand-in's seed with the targeting flag that the fund list (app.news.detail) reads on each story. */
    private static com.alibaba.fastjson.JSONObject fundSeed() throws Exception {
        com.alibaba.fastjson.JSONObject seed = seed();
        seed.getJSONArray("items").forEach(item -> ((com.alibaba.fastjson.JSONObject) item).put("is_precision_targeting", "n"));
        return seed;
    }

    /** The backend stand-in's own seed, for a case to change before listOn. */
    private static com.alibaba.fastjson.JSONObject seed() throws Exception {
        return com.alibaba.fastjson.JSON.parseObject(new String(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/seed.json")), "UTF-8"));
    }

    interface ListCheck {
        void check(Fragment page, RecyclerView list) throws Exception;
    }

    /** Restarts the stand-in on the seed, opens the list page (the live or fund list) in an activity of the app once its adapter is set, and puts the stand-in's own seed back after the check. */
    private static void listOn(com.alibaba.fastjson.JSONObject seed, Fragment page, ListCheck check) throws Exception {
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        java.nio.file.Files.write(file.toPath(), seed.toJSONString().getBytes("UTF-8"));
        System.setProperty("newsserver.seed", file.getPath());
        stubs.server.NewsServer.stop();
        stubs.server.NewsServer.start();
        try {
            BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
            main.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, page).commitNow();
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            for (int n = 0; n < 100 && list.getAdapter() == null; n++) {  // the fund list asks 300 ms after it opens
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            check.check(page, list);
        } finally {
            System.clearProperty("newsserver.seed");
            stubs.server.NewsServer.stop();
            stubs.server.NewsServer.start();
            file.delete();
        }
    }

    @Test
    public void aPictureSetInTheFundListShowsItsRow() throws Exception {
        com.alibaba.fastjson.JSONObject seed = fundSeed();
        for (Object item : seed.getJSONArray("items")) {
            if ("1042".equals(((com.alibaba.fastjson.JSONObject) item).get("id"))) {
                ((com.alibaba.fastjson.JSONObject) item).fluentPut("showType", "m1").fluentPut("classify", "pic").put("picCount", "3");
            }
        }
        listOn(seed, new app.news.detail.FundListFragment(), (fund, list) -> {
            assertTrue(shows(fund, "养老目标基金持续扩容"));
        });
    }

    @Test
    public void theFundListListsItsFirstStoryBelowItsHeaderAndEveryStoryAfter() throws Exception {
        listOn(fundSeed(), new app.news.detail.FundListFragment(), (fund, list) -> {
            assertEquals(3, list.getAdapter().getItemCount());  // the header, 指数基金规模创新高, 养老目标基金持续扩容
            assertTrue(AppStart.describe(list.getChildAt(1)).contains("\"指数基金规模创新高\""));
        });
    }

    @Test
    public void theVideoChannelShowsItsPortraitVideoFurtherDown() throws Exception {
        RecyclerView list = open(2, "视频：探访智慧港口").getView().findViewById(R.id.recyclerView);
        list.scrollBy(0, 2000);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shows(news.fragments.get(2), "视频：非遗匠人的一天"));
    }

    @Test
    public void aVideoTappedInTheVideoChannelPlaysInTheVerticalPager() throws Exception {
        RecyclerView list = open(2, "视频：高铁沿线的春天").getView().findViewById(R.id.recyclerView);
        list.getChildAt(1).findViewById(R.id.thumb).performClick();
        Activity pager = AppStart.start(TikTokActivity.class, shadowOf(news.getActivity()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tapped video's page shows and its player starts.
        assertTrue(AppStart.describe(pager.getWindow().getDecorView()).contains("\"视频：高铁沿线的春天\""));
        assertSame(pager.findViewById(R.id.videoplayer), Jzvd.CURRENT_JZVD);
        assertEquals("https://media.example/video/1051.mp4", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, Jzvd.CURRENT_JZVD.state);
    }

    /** Runs the refresh layout's action and returns the toast the page answers with once the layout is idle. */
    private static CharSequence toastAfter(SmartRefreshLayout layout, Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        for (int n = 0; n < 60 && (ShadowToast.getTextOfLatestToast() == null || layout.getState() != RefreshState.None); n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loadMorePastTheChannelsEndSaysSoAndARefreshFindsNothingNew() throws Exception {
        Fragment page = open(4, "一季度经济数据发布 消费稳步回升");
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        assertEquals(4, list.getAdapter().getItemCount());

        // The server answers msgcode 1 past the last page.
        assertEquals(page.getString(R.string.no_more_data), toastAfter(refresh, refresh::autoLoadMore));
        assertEquals(4, list.getAdapter().getItemCount());
        // Page 1 again, with the same first story on top: no update.
        assertEquals(page.getString(R.string.noMoreData), toastAfter(refresh, refresh::autoRefresh));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aChannelPageGoneBeforeItsSecondRefreshArrivesClosesQuietly() throws Exception {
        Fragment page = open(4, "一季度经济数据发布 消费稳步回升");
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        toastAfter(refresh, refresh::autoRefresh);
        // Pulled again; the page goes (its screen closes) before the server answers.
        leaveWhileRefreshing(page);
        assertEquals(null, page.getActivity());
    }

    /** Pulls the page to refresh and removes it once its request is out, then lets the reply come in. */
    private static void leaveWhileRefreshing(Fragment page) throws Exception {
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        for (int n = 0; n < 1000 && refresh.getState() != RefreshState.Refreshing; n++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
        for (int n = 0; n < 40; n++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void channelsAddedAndRemovedInTheEditorAreSavedAndTheTabsFollow() throws Exception {
        Activity editor = openTheChannelEditorAndAddTheFundChannel();
        editor.findViewById(R.id.channel_change_finish).performClick();  // 编辑
        GridView mine = editor.findViewById(R.id.userGridView);
        mine.performItemClick(mine.getChildAt(3), 3, 3);  // 直播
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        editor.findViewById(R.id.main_title_back).performClick();

        List<String> saved = new ArrayList<>();
        for (XinWenChannelItem item : ChannelManage.getUserChannel()) {
            saved.add(item.getName());
        }
        assertEquals(Arrays.asList("要闻", "推荐", "视频", "财经", "科技", "基金"), saved);
        assertEquals("直播", ChannelManage.getOtherChannel().get(0).getName());
        assertEquals(saved, tabs());
        Fragment fund = open(5, "指数基金规模创新高");
        assertTrue(fund instanceof XinWenFundFragment);
        assertTrue(shows(fund, "指数基金规模创新高"));
    }

    @Test
    public void theFundChannelListsItsFirstStoryBelowItsHeader() throws Exception {
        Activity editor = openTheChannelEditorAndAddTheFundChannel();
        editor.findViewById(R.id.main_title_back).performClick();

        // The fund page has no banner items: row 0 is its header, the stories follow in order.
        RecyclerView list = open(6, "指数基金规模创新高").getView().findViewById(R.id.recyclerView);
        assertTrue(AppStart.describe(list.getChildAt(1)).contains("\"指数基金规模创新高\""));
        list.scrollBy(0, 2000);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shows(news.fragments.get(6), "养老目标基金持续扩容"));
    }

    @Test
    public void aFundChannelRefreshThatFailsShowsTheSavedStoriesOnce() throws Exception {
        Activity editor = openTheChannelEditorAndAddTheFundChannel();
        editor.findViewById(R.id.main_title_back).performClick();
        Fragment page = open(6, "指数基金规模创新高");
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
        int rows = list.getAdapter().getItemCount();

        // The connection drops: the pull to refresh fails and the page falls back to its saved first page.
        stubs.server.NewsServer.stop();
        try {
            refresh.autoRefresh();
            for (int n = 0; n < 60 && (list.getAdapter().getItemCount() == rows || refresh.getState() != RefreshState.None); n++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        } finally {
            stubs.server.NewsServer.start();
        }
        assertEquals(rows, ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The News tab's more-columns button opens the channel editor, where 基金 is tapped into the user's channels. */
    private Activity openTheChannelEditorAndAddTheFundChannel() {
        news.button_more_columns.performClick();
        Activity editor = AppStart.start(XinWenChannelActivity.class, shadowOf(news.getActivity()).getNextStartedActivity());
        GridView other = editor.findViewById(R.id.otherGridView);
        other.performItemClick(other.getChildAt(0), 0, 0);  // 基金
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }
}
