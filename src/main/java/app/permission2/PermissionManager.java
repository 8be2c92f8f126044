/*
 * Checks and requests Android runtime permissions and routes the outcome to one
 * PermissionCallback. getInstance returns a lazily created shared instance. requestPermissions
 * stores the callback, and handlePermissionResult reads that same field, so a later request
 * replaces the callback of an earlier one. The activity must forward its permission results to
 * handlePermissionResult. For microphone and storage, an explanatory tips dialog appears before
 * the system prompt until the user has denied that permission once, which is remembered through
 * SharedPrefsUtils. showSettingsDialog offers the app's settings page, and the static has* methods
 * probe access by using the resource as well as checking the grant.
 */
package app.permission2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.wigdet.PermissionTipsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具
 */
public class PermissionManager {
    public static boolean enabled = true;

    private PermissionManager() {
    }

    /**
     * Created on the first getInstance call. The callback and dialogs it holds are shared by every
     * caller.
     */
    private static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Sent with the system prompt. handlePermissionResult only reports to the callback for results
     * carrying this value.
     */
    private final int requestCode = 100;
    /**
     * Set by requestPermissions and used later by handlePermissionResult and by the settings
     * dialog's cancel button.
     */
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    AlertDialog alertDialog;

    /**
     * Cancels and forgets the settings dialog so the next showSettingsDialog builds a new one.
     */
    private void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * Returns true only if a probe file can be created in the external storage root and the
     * permission is granted. A FileNotFoundException on opening the file gives false. Other IO
     * errors are printed, and the grant check still decides.
     */
    public static boolean hasStoragePermission(String requestPermission, Context context) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "permission.ymt");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.flush();
            fos.close();
            // 删除文件
            file.delete();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (ContextCompat.checkSelfPermission(context, requestPermission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    /**
     * Returns false if getting the location service or listing its providers throws; otherwise the
     * grant check decides.
     */
    public static boolean hasLocationPermission(String requestPermission, Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.getAllProviders();
        } catch (Exception e) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(context, requestPermission)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static boolean hasPhonePermission(String requestPermission, Context context) {
        // Any exception from reading the device id gives false, as does a missing grant.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            tm.getDeviceId();
            if (ContextCompat.checkSelfPermission(context, requestPermission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Calls onGranted at once below API 23, where runtime permissions do not apply, or when every
     * entry is already granted. Otherwise it either reports onDenied or asks the system, whose
     * answer comes back through handlePermissionResult.
     */
    public void requestPermissions(Activity activity, String[] requestPermission, PermissionCallback callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT < 23) {
            this.callback.onGranted();
            return;
        }

        /**
         * 检测权限的时候，分为部分授权的情况
         */
        List<String> denidList = new ArrayList<>();
        // Collects each permission not yet granted. For the microphone and write-storage
        // permissions it also shows a tips dialog unless a stored flag says the user already
        // denied it.
        for (int i = 0; i < requestPermission.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, requestPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                denidList.add(requestPermission[i]);
                Log.i("permisson", "chekPermissions--------------" + requestPermission[i]);
                if ("android.permission.RECORD_AUDIO".equals(requestPermission[i])) {
                    // The flag defaults to false, so the tip keeps appearing until
                    // handlePermissionResult records a denial.
                    boolean show_key = (Boolean) SharedPrefsUtils.getPermissionAudio(activity, Boolean.FALSE);
                    if (!show_key) {
                        tipsDialog = new PermissionTipsDialog(activity);
                        tipsDialog.setMessage("开启麦克风权限后可以使用语音搜索功能");
                        tipsDialog.show();
                    }
                } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(requestPermission[i])) {
                    boolean show_key = (Boolean) SharedPrefsUtils.getPermissionStorage(activity, Boolean.FALSE);
                    if (!show_key) {
                        tipsDialog = new PermissionTipsDialog(activity);
                        tipsDialog.setMessage("开启照片、视频等媒体文件读写权限后可以保存到本地");
                        tipsDialog.show();
                    }
                }
            }
        }

        // When the rationale check reports true, onDenied is called without prompting. Otherwise
        // the whole requested array, including entries already granted, goes to the system with
        // requestCode.
        if (denidList.size() > 0) {
            boolean hasRefuse = false;
            for (int i = 0; i < denidList.size(); i++) {
                hasRefuse = ActivityCompat.shouldShowRequestPermissionRationale(activity, denidList.get(i));
            }
            if (hasRefuse) {
                Log.i("permisson", "hasRefuse");
                this.callback.onDenied();
            } else {
                Log.i("permisson", "requestPermissions");
                ActivityCompat.requestPermissions(activity,
                        requestPermission,
                        requestCode);
            }
        } else {
            this.callback.onGranted();
        }
    }

    PermissionTipsDialog tipsDialog;

    /**
     * Must be called from the activity's permission result callback. Results with another request
     * code skip the callback but still close the tips dialog.
     */
    public void handlePermissionResult(Activity activity, int requestCode, String[] permissions,
                                       int[] grantResults) {
        Log.i("permisson", "onRequestPermissionsResult");
        if (this.requestCode == requestCode) {

            /**
             * 授权回调的时候，分为部分授权的情况
             */
            boolean denied = false;
            for (int i = 0; i < grantResults.length; i++) {
                // A single denial makes the whole request count as denied. Denying the microphone
                // permission, or the write or read storage permission, sets the stored flag that
                // suppresses that tip next time. For example, a granted camera and a denied
                // microphone give onDenied and set the audio flag.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if ("android.permission.RECORD_AUDIO".equals(permissions[i])) {
                        Log.i("permisson", "setPermissionAudio=true");
                        SharedPrefsUtils.setPermissionAudio(activity, true);
                    } else if (("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i]) ||
                            "android.permission.READ_EXTERNAL_STORAGE".equals(permissions[i]))) {
                        Log.i("permisson", "setPermissionStorage=true");
                        SharedPrefsUtils.setPermissionStorage(activity, true);
                    }
                    denied = true;
                }
            }
            Log.i("permisson", "onRequestPermissionsResult tag1");
            if (denied) {
                Log.i("permisson", "onRequestPermissionsResult tag2");
                this.callback.onDenied();
                Log.i("permisson", "forbidIndex=" + -1);
            } else {
                Log.i("permisson", "onRequestPermissionsResult tag3");
                this.callback.onGranted();
            }

        }
        Log.i("permisson", "onRequestPermissionsResult tag4");
        // Runs for any request code, so a tips dialog opened by requestPermissions closes once the
        // prompt returns.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    /**
     * 显示跳转到应用设置页手动授权的对话框
     */
    public void showSettingsDialog(final Activity activity) {
        // The dialog is built only when none is held, so repeated calls reshow the same one.
        final String packageName = activity.getPackageName();
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog();

                            // Opens this app's details page in system settings through a package:
                            // URI, then finishes the activity.
                            Uri packageURI = Uri.parse("package:" + packageName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog();
                            // Reports onDenied to the callback stored by the last
                            // requestPermissions call.
                            callback.onDenied();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Clears the field only if it still refers to this dialog, so after a
                            // back press the next call builds a new one.
                            if (alertDialog == dialog) {
                                alertDialog = null;
                            }
                        }
                    })
                    .create();
        }
        alertDialog.show();
    }
}
