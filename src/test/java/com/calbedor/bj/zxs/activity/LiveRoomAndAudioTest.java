package com.calbedor.bj.zxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.AppStart;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.fragment.LiveFragment;
import com.calbedor.bj.zxs.fragment.ZhiBoZBJFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.news.detail.AudioFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.NewsServer;

/** A running live room lists its posts; the read-aloud bar reads the news flashes. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAndAudioTest {

    private static void waitFor(Activity activity, String text) throws Exception {
        for (int i = 0; i < 100 && !AppStart.describe(activity.getWindow().getDecorView()).contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(AppStart.describe(activity.getWindow().getDecorView()), AppStart.describe(activity.getWindow().getDecorView()).contains(text));
    }

    /** Opens the running live room of the seed and waits for its first post. */
    private static SurfaceViewTestActivity runningRoom() throws Exception {
        NewsServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurfaceViewTestActivity.class)
                .putExtra("id", "1011").putExtra("title", "直播：新品发布会").putExtra("classify", "zb")
                .putExtra("video", "https://media.example/live/1011.m3u8").putExtra("mPortrait", "horizontal");
        SurfaceViewTestActivity room = (SurfaceViewTestActivity) AppStart.start(SurfaceViewTestActivity.class, intent);
        waitFor(room, "#zhibo_list_summary \"发布会即将开始。\"");
        return room;
    }

    @Test
    public void aRunningLiveRoomListsItsPosts() throws Exception {
        runningRoom();
    }

    @Test
    public void aLoadMoreThatFailsInTheLiveRoomStopsItsSpinner() throws Exception {
        SurfaceViewTestActivity room = runningRoom();
        SmartRefreshLayout refresh = null;
        for (Fragment tab : room.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ZhiBoZBJFragment) {
                refresh = tab.getView().findViewById(R.id.refreshLayout);
            }
        }
        // The room's list has no footer: a long list loads more when scrolled to its end; this
        // short one is pulled up through a footer.
        refresh.setRefreshFooter(new ClassicsFooter(room));

        // The connection drops while the next page is asked for.
        NewsServer.stop();
        try {
            refresh.autoLoadMore();
            for (int n = 0; n < 60 && refresh.getState() != RefreshState.None; n++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        } finally {
            NewsServer.start();
        }
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aLiveRoomLeftBeforeItsFirstPostsArriveStopsPollingForNewOnes() throws Exception {
        NewsServer.start();
        ActivityController<BaseActivity> room = Robolectric.buildActivity(BaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("id", "1011")).setup();
        ZhiBoZBJFragment posts = new ZhiBoZBJFragment();
        Bundle args = new Bundle();
        args.putString("status", "zbz");
        posts.setArguments(args);
        room.get().getSupportFragmentManager().beginTransaction().add(R.id.content_layout, posts).commitNow();
        // The reader leaves as the posts are asked for; they arrive after.
        room.pause().stop().destroy();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Field poll = ZhiBoZBJFragment.class.getDeclaredField("mHandler");
        poll.setAccessible(true);
        assertFalse(((Handler) poll.get(posts)).hasMessages(0));
    }

    @Test
    public void playOnTheFlashTabReadsTheServersFlashesAloudInTheAudioBar() throws Exception {
        NewsServer.start();
        // The live tab as the main screen holds it, on the base screen that hosts the audio bar.
        BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, new LiveFragment()).commitNow();
        waitFor(main, "#custommenutv");
        // Glide loads the play picture (under the JVM only with java.io opened to it).
        ImageView play = main.findViewById(R.id.playstatus);
        for (int i = 0; i < 100 && play.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(play.getDrawable());
        play.performClick();

        waitFor(main, "#audiotitle \"夏粮收购工作启动\"");
        assertEquals("4008", AppApplication.AudioPlayId);
        // The media notification's controls show what is being read.
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        View controls = shadowOf(manager).getNotification(2).contentView.apply(main.getApplicationContext(), null);
        assertEquals("夏粮收购工作启动", ((TextView) controls.findViewById(R.id.newsTitle)).getText().toString());

        // Its close control stops the reading and takes the notification away.
        main.sendBroadcast(new Intent("close"));
        ShadowLooper.idleMainLooper();
        assertEquals("", AppApplication.AudioPlayId);
        assertNull(shadowOf(manager).getNotification(2));
    }

    @Test
    public void aSecondPagePlayerClosedAsItStartsReadingLetsTheReadingGoOnWithoutIt() throws Exception {
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AudioFragment2 player = new AudioFragment2();
        Bundle args = new Bundle();
        args.putBoolean("isSecond", true);
        player.setArguments(args);
        page.getSupportFragmentManager().beginTransaction().add(R.id.content_layout, player).commitNow();
        AppApplication.audioQueue = new ArrayList<>();
        for (String title : new String[]{"快讯一", "快讯二"}) {
            KuaiBaoBean flash = new KuaiBaoBean();
            flash.setId(title);
            flash.setTitle(title);
            flash.setContent(title + "。");
            AppApplication.audioQueue.add(flash);
        }
        player.playAt(0);
        // The page closes as the first flash starts; the reading goes on through both with no player on it.
        page.getSupportFragmentManager().beginTransaction().remove(player).commitNow();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, AppApplication.audioQueuePosition);
        // The queue is static and outlives this test; the later tests in this JVM start with none queued.
        AppApplication.audioQueue.clear();
    }
}
