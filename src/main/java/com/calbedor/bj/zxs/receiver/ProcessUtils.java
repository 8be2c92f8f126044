/*
 * Answers three questions about running tasks and processes through ActivityManager, logging the
 * result of the last two under the "push" tag. getForegroundState returns 1 when the first listed
 * task's top activity belongs to the package, 2 when another of the first 20 tasks does, and 0
 * otherwise. Below API 29 it skips the lookup and returns 0.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.List;

public class ProcessUtils {
    //参数传进来的是包名
    public static int getForegroundState(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 29) {
            //尝试获取
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
            // An empty task list means not found, so it returns 0.
            if (runningTaskInfos.isEmpty()) {
                return 0;
            }
            ActivityManager.RunningTaskInfo info1 = runningTaskInfos.get(0);
            String topPackage = info1.topActivity.getPackageName();
            if(topPackage.equals(packageName)){
                return 1;
            }
            // Index 0 is checked again but has already failed, so only a later task can give 2.
            for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }
            }
        }
        return 0;

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isMainActivityRunning(Context context, Class<?> mainActivity) {
        // Resolves the class to the component it launches; a null result means no matching
        // activity, and the method returns false.
        Intent intent = new Intent(context, mainActivity);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskinfos = am.getRunningTasks(10);

            boolean flag = false;
            for (ActivityManager.RunningTaskInfo taskinfo : taskinfos) {
                // Compares each task's root activity, so a task started from the main activity
                // counts even when another activity is on top; only the first 10 tasks are
                // checked.
                if (taskinfo.baseActivity.equals(componentName)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                Log.i("push", "isExsitMianActivity flag==true");
            } else {
                Log.i("push", "isExsitMianActivity flag==false");
            }

            return flag;
        }

        return false;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        // There is no break, so every process is scanned, and one matching name is enough for
        // true.
        for (ActivityManager.RunningAppProcessInfo appProcess : processList) {
            if (appProcess.processName.equals(processName)) {
                isRunning = true;
            }
        }
        if (isRunning) {
            Log.i("push", "isProessRunning isRunning==true");
        } else {
            Log.i("push", "isProessRunning isRunning==false");
        }
        return isRunning;
    }
}
