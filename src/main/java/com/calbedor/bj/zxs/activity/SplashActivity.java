package com.calbedor.bj.zxs.activity;

import android.content.Intent;

/**
 * The launcher: the splash of com.brivetix.jingwei.ui (start image from the server, skip
 * countdown, 3-second fallback), handing over to this app's main screen.
 */
public class SplashActivity extends com.brivetix.jingwei.ui.SplashActivity {

    @Override
    public void jumpToMain() {
        // The fallback timer, the skip tap and the countdown can each call this.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
