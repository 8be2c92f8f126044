/*
 * Holds one process-wide set of push components, built together by the first init call with a
 * non-null context and then read through the getters. init builds a single d_2 store from a z that
 * wraps the context. That same store feeds c.b_2 and, together with the channel manager,
 * com.vivo.push.z, so all three share one instance. Every getter returns null until init has run.
 */
package com.vivo.push.restructure;

import android.content.Context;

import com.vivo.push.k;
import com.vivo.push.restructure.a.a.d_2;
import com.vivo.push.restructure.b.b_2;
import com.vivo.push.restructure.b.f;
import com.vivo.push.util.z;

/**
 * 推送核心类
 */
public final class PushRestructure {
    private Context context;
    private com.vivo.push.restructure.c.a_2 cacheManager;
    private d_2 dispatchRouter;
    private com.vivo.push.restructure.b.a_2 dataStore;
    private b_2 taskQueue;
    private com.vivo.push.c.a_2 channelManager;
    private k controller;

    private PushRestructure() {}

    /**
     * Creation is lazy and thread-safe: the JVM initialises the holder class, and with it the
     * instance, on the first call.
     */
    public static PushRestructure getInstance() {
        return InstanceHolder.instance;
    }

    public final synchronized Context getContext() {
        return this.context;
    }

    public final com.vivo.push.restructure.c.a_2 getCacheManager() {
        return this.cacheManager;
    }

    public final d_2 getDispatchRouter() {
        return this.dispatchRouter;
    }

    public final synchronized com.vivo.push.restructure.b.a_2 getDataStore() {
        return this.dataStore;
    }

    public final b_2 getTaskQueue() {
        return this.taskQueue;
    }

    public final com.vivo.push.c.a_2 getChannelManager() {
        return this.channelManager;
    }

    public final k getController() {
        return this.controller;
    }

    /**
     * Only the first call with a non-null context builds anything. A null context or any later
     * call returns without change, so the context passed first is kept for good.
     */
    public final synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        if (this.context == null) {
            if (context != null) {
                this.context = context;
            }
            com.vivo.push.restructure.b.d_2 store = new com.vivo.push.restructure.b.d_2(new z(context));
            this.dataStore = store;
            this.cacheManager = new com.vivo.push.restructure.c.b_2(store);
            this.dispatchRouter = new d_2();
            this.taskQueue = new f();
            this.channelManager = new com.vivo.push.c.a_2(context);
            this.controller = new com.vivo.push.z(this.channelManager, getDataStore());
        }
    }

    private static final class InstanceHolder {
        static PushRestructure instance = new PushRestructure();
    }
}
