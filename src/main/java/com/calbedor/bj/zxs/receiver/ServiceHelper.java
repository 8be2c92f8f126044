/*
 * Static checks on the ActivityManager's view of running processes and tasks. Each method returns
 * a flag or a code, and two of them also log the result. The methods share no state and can be
 * called in any order.
 */
package com.calbedor.bj.zxs.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class ServiceHelper {

	/**
	 * Returns true when any running process name exactly equals the argument. The loop keeps going
	 * after a match, which does not change the result.
	 */
	public static boolean isProessRunning(Context context,String proessName){ //判断进程是否存在
		boolean isRunning=false;

		ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); //获得activitymanager服务
		List<ActivityManager.RunningAppProcessInfo> processes=  am.getRunningAppProcesses();
		//枚举进程
		for (ActivityManager.RunningAppProcessInfo info:processes) {

			if (info.processName.equals(proessName)) {
				isRunning=true;
			}
		}
		if (isRunning) {
			Log.i("push","isProessRunning isRunning==true");
		}else{
			Log.i("push","isProessRunning isRunning==false");
		}


		return isRunning;
	}

	public static int isAppAlive(Context context, String packageName){
		//判断当前的app 主要活动是否在前台 ，还是被系统回收掉
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Below Android Q this returns 0 without looking at any tasks. From Q on, it returns 1
		// when the first of up to 20 tasks has its top activity in the package, 2 when a later
		// task does, and 0 otherwise.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
			if (!runningTasks.isEmpty() && runningTasks.get(0).topActivity.getPackageName().equals(packageName)) {
				return 1;
			} else {
				for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
					if (runningTaskInfo.topActivity.getPackageName().equals(packageName)) {
						return 2;
					}
				}
				return 0;
			}
		}
		return 0;
	}

	public static boolean isExsitMianActivity(Context context, Class<?> aClass){
		//判断当前的app 主要活动是否在前台 ，还是被系统回收掉
		Intent intent=new Intent(context,aClass);
		// A class that resolves to no activity gives false at once. Otherwise the result is
		// whether any of up to 10 tasks has that component as its base activity.
		ComponentName component=intent.resolveActivity(context.getPackageManager()); //获得该Activity 的组件名，即:包名+类名
		if (component!=null) {
			boolean flag=false;
			ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskList=am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo info:taskList) {
				if (info.baseActivity.equals(component)) { //说明它已经启动了
					flag=true;
					break; //跳出循环，优化效率
				}
			}

			if (flag) {
				Log.i("push","isExsitMianActivity flag==true");
			}else{
				Log.i("push","isExsitMianActivity flag==false");
			}


			return flag;
		}
		return false;
	}
}
