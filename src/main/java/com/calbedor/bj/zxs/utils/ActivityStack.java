/*
 * Keeps one static, process-wide list of activities in the order callers push them, so the last
 * entry counts as the top. Entries come and go only through pushActivity, removeActivity and
 * finishAllActivities. The list drives the queries (count, top entry, whether the main screen is
 * present or on top) and the bulk actions that finish or recreate every registered activity.
 */
package com.calbedor.bj.zxs.utils;

import android.app.Activity;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    // 用于存储打开的activity
    private static final List<Activity> activityStack = new ArrayList<>();


    public static void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    // 判断activity中是否存在MainActivity
    public static boolean hasMainActivity() {
        // Matches the main screen or any subclass of it, because isMainActivity walks the whole
        // superclass chain.
        for (Activity activity : activityStack) {
            if (isMainActivity(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * instanceof MainActivity, checked by class name so that this helper (which every base
     * activity uses) doesn't need the main screen's class to build.
     */
    private static boolean isMainActivity(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals("com.calbedor.bj.zxs.activity.MainActivity")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 终结所有activity 并清空列表
     */
    public static void finishAllActivities() {
        // Activities already finishing are skipped so finish is not requested twice; the list is
        // then cleared whatever state each one was in.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }


    /**
     * 获取当前任务中Activity栈的大小
     *
     * @return Activity栈的大小
     */
    public static int getActivityCount() {
        return activityStack.size();
    }

    public static List<Activity> getActivities() {
        // Returns the live list itself, so adding or removing through it changes what every other
        // method here reads.
        return activityStack;
    }


    /**
     * 获取当前任务栈中位于栈顶的Activity
     *
     * @return 当前正在运行界面的Activity对象
     */
    public static Activity getTopActivity() {
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }
    /**
     * 判断当前是否处于主页
     */
    public static boolean isTopMainActivity() {
        // Compares only the exact runtime class name, so a subclass of the main screen on top
        // gives false here even though hasMainActivity would count it.
        return getTopActivity() != null
                && !TextUtils.isEmpty(getTopActivity().getClass().getName())
                && getTopActivity().getClass().getName().equals("com.calbedor.bj.zxs.activity.MainActivity");
    }

    public static void recreateAllActivities() {
        // Both branches make the same call, so every registered activity is recreated.
        for (Activity activity : activityStack) {
            if (isMainActivity(activity)) {
                activity.recreate();
            } else {
                activity.recreate();
            }
        }
    }

    /**
     * 移除activity
     */
    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

}
