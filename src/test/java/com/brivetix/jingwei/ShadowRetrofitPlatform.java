package com.brivetix.jingwei;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host glue, not the app's code: on an Android device Retrofit answers Call.enqueue callbacks on
 * the main thread. Under Robolectric it takes the plain JVM platform and answers on OkHttp's
 * thread, so the screens' callbacks would touch their views off the main thread. This gives it
 * the device's main-thread executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
