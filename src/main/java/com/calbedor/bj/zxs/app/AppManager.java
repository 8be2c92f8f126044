/*
 * Records activities as weak references in the order they are added, pruning collected or
 * finishing ones on each add, and searches them newest first to find the main screen.
 */
package com.calbedor.bj.zxs.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用中打开的 Activity 列表（zxs BaseActivity 创建时加入），用来找到首页。
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a.isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /** 最近打开且未结束的首页（com.calbedor.bj.zxs.activity.MainActivity），没有时为 null。 */
    public Activity getMainActivity() {
        // Entries are pruned only in addActivity, so stale ones are checked again here. The class
        // name is compared as a string, so a subclass does not match. Example: with [Main,
        // Detail], Detail is skipped and Main is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()
                    && a.getClass().getName().equals("com.calbedor.bj.zxs.activity.MainActivity")) {
                return a;
            }
        }
        return null;
    }
}
