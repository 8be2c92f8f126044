/*
 * Records activities as weak references in the order they are pushed, so the list itself never
 * keeps an activity alive.
 */
package com.calbedor.bj.zxs.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈（app BaseActivity 创建时压入），已结束的在下次压栈时移除。
 */
public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Walking backwards lets remove(i) run without shifting the indexes still to visit, and it
        // drops entries whose activity was collected or is finishing before the new one is added.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a.isFinishing()) {
                stack.remove(i);
            }
        }
        stack.add(new WeakReference<>(activity));
    }
}
