/*
 * Runs a runtime-permission round trip for an Activity through one lazily created instance and a
 * static pending list. requestPermissions seeds the list with READ_PHONE_STATE on first use,
 * narrows it to ungranted entries and either asks the system or reports success at once; the
 * Activity must then forward its onRequestPermissionsResult here, which rebuilds the pending list
 * from the refusals and tells the callback whether to explain, to show a denial prompt, or to
 * proceed.
 */
package com.calbedor.bj.zxs.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brivetix.jingwei.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils2 {
    private static final String WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ_PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    /**
     * Static and shared across calls; holds what still needs asking and is replaced, not edited,
     * after each filter or result.
     */
    private static List<String> pendingPermissions;
    private static PermissionUtils2 instance;

    private void addPhoneStatePermission(List<String> permissions) {
        permissions.add(READ_PHONE);
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static PermissionUtils2 getInstance() {
        if (instance == null) {
            instance = new PermissionUtils2();
        }
        return instance;
    }

    /**
     * 筛选未授予的权限，使用此方法前需要先判断Android版本是否为6.0以上
     *
     * @param context
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public List<String> filterUngranted(Activity context, List<String> permissions) {
        // Returns a new list in input order; an empty input gives an empty list.
        List<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {// 有一个权限没有授予都需要申请授权
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    /**
     * 判断是否支持运行时权限申请
     *
     * @return true--支持，false--低版本不支持
     */
    public boolean isRuntimePermissionSupported() {
        // Android 版本低于6.0，则不支持
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }



    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(Activity context, int requestCode, PermissionCallback permissionCallback) {
        // 初始待申请权限列表
        if (this.pendingPermissions == null) {
            this.pendingPermissions = new ArrayList<>();
            // 添加默认申请的权限
            addPhoneStatePermission(this.pendingPermissions);
        }
        // Below API 23 it returns without calling the callback at all, so callers must handle that
        // case themselves.
        if (!isRuntimePermissionSupported())
            return;

        // 筛选未授权的权限
        this.pendingPermissions = filterUngranted(context, this.pendingPermissions);
        // After a result has come back, the list holds only what was refused then, so later calls
        // ask for just those.
        if (this.pendingPermissions != null && this.pendingPermissions.size() > 0) {
            // 批量申请未授予的权限
            context.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]),
                    requestCode);
        } else {
            // Reached when everything pending is already granted, so success is reported without
            // any system dialog.
            permissionCallback.onPermissionsGranted();
        }
    }

    /**
     * 在Activity中onRequestPermissionsResult中需要调用
     *
     * @param context
     * @param permissions  the requested permissions. Never null.
     * @param grantResults the grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}.  Never null.
     */
    public void onRequestPermissionsResult(Activity context, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // Empty results mean the request was cancelled: keep the pending list and report nothing.
        if (grantResults.length == 0)
            return;
        // Reset only after a non-empty result, so anything granted now drops out of later
        // requests.
        pendingPermissions = new ArrayList<>();
        final List<String> rationaleNeededPermissions = new ArrayList<>();// 需要弹框提示的权限
        final List<String> deniedPermissions = new ArrayList<>();// 已拒绝并不再提示的权限
        for (int i = 0; i < grantResults.length; i++) {
            // permissions and grantResults are parallel arrays. An empty grantResults is treated
            // above as a cancellation.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && isRuntimePermissionSupported()) {
                // 判断这个权限是否需要显示询问弹框
                boolean isRationaleNeeded = context.shouldShowRequestPermissionRationale(permissions[i]);

                // 将未授予的权限加入到待申请的列表，以用于再次申请
                pendingPermissions.add(permissions[i]);

                // shouldShowRequestPermissionRationale is true after a plain refusal and false
                // once the user chose not to be asked again, which splits refusals into the two
                // lists.
                if (isRationaleNeeded)
                    rationaleNeededPermissions.add(permissions[i]);
                else
                    deniedPermissions.add(permissions[i]);
            }
        }

        // Rationale wins: if any refusal still allows asking, the callback hears only
        // onRationaleNeeded, even when others are permanently denied.
        if (rationaleNeededPermissions.size() > 0) {
            // 需要显示询问弹框
            callback.onRationaleNeeded();
        } else if (deniedPermissions.size() > 0) {
            // 被拒绝并且已经不再需要询问，只显示被拒绝的权限中的敏感权限的列表就行
            // 生成需要在弹框中显示的权限名称列表
            List<String> deniedPermissionNames = new ArrayList<>();
            // Only READ_PHONE_STATE gets a readable name; other denied permissions add no entry,
            // so the tip can be empty.
            for (int i = 0; i < deniedPermissions.size(); i++) {
                if (READ_PHONE.equals(deniedPermissions.get(i))) {
                    deniedPermissionNames.add(context.getString(R.string.permission_phone));
                }
            }
            // 将list转换成string
            String permissionTip = deniedPermissionNames.toString().replace("[", "").replace("]", "").replace(",", "、");// 替换
            String appName = context.getString(R.string.app_name);
            // The message format receives the app name, the joined names and a double-quote
            // character, in that order.
            String toastContent = String.format(context.getString(R.string.permission_message),
                    appName, permissionTip, "\"");
            callback.onPermissionDenied(toastContent);
        } else {
            // 否则已经全部授权，则认为被授权
            callback.onPermissionsGranted();
        }
    }

    /**
     * 权限申请回调
     */
    public interface PermissionCallback {
        /**
         * 已经被授权
         */
        void onPermissionsGranted();

        /**
         * 需要显示权限说明框
         */
        void onRationaleNeeded();

        /**
         * 不再询问但是未被授权
         *
         * @param prompt 提示语
         */
        void onPermissionDenied(String prompt);
    }
}
