package com.brivetix.jingwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.bj.zxs.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The main screen's hot-word timer keeps ticking on its views after the test: they leave the window. */
    @After
    public void closeWindows() {
        AppStart.closeWindows();
    }

    @Test
    public void launcherSplashHandsOverToTheMainScreen() throws Exception {
        Intent next = AppStart.handOver();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsItsTabBarAndTheNewsTabListsTheServersNews() throws Exception {
        Activity main = AppStart.launch();
        // The News tab's first channel page, the home feed.
        View feed = MainActivity.mfragments.get(0).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && !AppStart.describe(feed).contains("高校毕业生就业服务月活动启动"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        ViewGroup tabs = main.findViewById(R.id.tab_container);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(5, tabs.getChildCount());
        String shown = AppStart.describe(feed);
        // A tap on the Mine tab turns the main pager to its page.
        tabs.getChildAt(4).performClick();
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertTrue(tabs.getChildAt(4).isSelected());
        // The banner turns between the stand-in's two banner items.
        assertTrue(shown, shown.contains("#bannertitle \"城市更新计划公布") || shown.contains("#bannertitle \"新一批跨境电商试点名单出炉"));
        assertTrue(shown, shown.contains("\"高校毕业生就业服务月活动启动\""));  // first news row
    }
}
