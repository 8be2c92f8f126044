package com.brivetix.jingwei;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calbedor.bj.zxs.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

// The JDK's TLS, which trusts the backend stand-in's certificate through javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashHandsOverToTheMainScreen() throws Exception {
        Intent next = AppStart.handOver();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
