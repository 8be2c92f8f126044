/*
 * Downloads an update APK into the app's external cache while a non-cancelable progress dialog is
 * shown, checks that the file has the installed app's package name and signing certificates, and
 * then passes it to the system installer. startDownload must run first: it stores the activity and
 * URL in fields, builds the dialog and asks for storage permissions. permissionCallback reads
 * those fields. If permission is granted, the xUtils callback shows the dialog when the download
 * starts, shows progress in megabytes, and finishes the activity once the request ends. If
 * permission is denied, the user is offered a way to open the permission settings.
 */
package com.calbedor.bj.zxs.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brivetix.jingwei.R;
import app.permission2.PermissionManager;
import com.calbedor.bj.zxs.activity.AboutUsActivity;
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApkDownloader {

    /**
     * These fields are set by startDownload and read later by permissionCallback and its download
     * callback, so they are valid only after startDownload has run.
     */
    public String url;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public Activity activity;

    public void startDownload(final String url, final Activity activity) {

        this.activity = activity;
        this.url = url;

        builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);//创建AlertDialog.Builder对象
        builder.setCancelable(false);//设置弹窗不可取消
        // The inflated layout must contain the title and progress_download views that are looked
        // up below.
        View customView = View.inflate(activity, R.layout.view_progress, null);
        builder.setView(customView);//将自定义的布局文件设置给dialog

        TextView title = (TextView) customView.findViewById(R.id.title);
        progressBar = (ProgressBar) customView.findViewById(R.id.progress_download);
        title.setText("下载中,请耐心等待！");
        // The title is grey when a user is logged in and translucent black otherwise.
        if (AppApplication.getInstance().isLoggedIn()) {
            title.setTextColor(Color.parseColor("#888888"));
        } else {
            title.setTextColor(Color.parseColor("#aa000000"));
        }

        // The dialog is only created here. It is shown later, in onStarted, when the download
        // actually begins.
        dialog = builder.create();

        // Nothing is downloaded from here. The download starts only from
        // permissionCallback.onGranted.
        PermissionManager.getInstance().requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, permissionCallback);
    }

    /**
     * Runs after the permission request made in startDownload and uses the activity and url fields
     * that startDownload set.
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {

        @Override
        public void onGranted() {
            try {
                // Any exception while closing the screen's update dialog is swallowed, so the
                // download still goes ahead.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).dismissUpdateDialog();
                } else if (activity instanceof AboutUsActivity) {
                    ((AboutUsActivity) activity).dismissUpdateDialog();
                }
            }catch (Exception e){
            }
            //获取存储下载文件的目录
            File directory = new File(activity.getExternalCacheDir(), "zxjw/apk");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The file name is fixed, so every download writes to the same path.
            final String path = directory.toString() + File.separator + "jingwei.apk";
            Log.i("test", "path=" + path);
            Log.i("test", "url=" + url);
            // 下载的地址
            RequestParams entity = new RequestParams(url);
            // Auto-resume combined with the fixed save path lets an interrupted partial file be
            // continued instead of downloaded again.
            entity.setAutoResume(true);
            entity.setSaveFilePath(path);
            // 下载
            x.http().get(entity, new Callback.ProgressCallback<File>() {
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    Log.e("test", "error=" + throwable.toString());
                    Toast.makeText(activity, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(File file) {
                    // If the package name or signer set does not match the installed app, the file
                    // is deleted and the user sees the same toast as for a network error.
                    if (!isSignedLikeInstalledApp(file, activity)) {
                        file.delete();
                        Toast.makeText(activity, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show();
                    installApk(file, activity);
                }

                @Override
                public void onFinished() {
                    // xUtils calls this after the success, error or cancel callback. This means
                    // the installer has already been started on success, and the activity is
                    // finished in every case.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    activity.finish();
                }

                @Override
                public void onStarted() {
                    dialog.show();
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Progress is counted in whole megabytes, so a total of 15,728,640 bytes gives
                    // a maximum of 15.
                    progressBar.setMax((int) total / 1024 / 1024);
                    progressBar.setProgress((int) current / 1024 / 1024);
                    // The dialog closes as soon as all bytes have arrived, before the signature
                    // check runs in onSuccess.
                    if (current == total) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onDenied() {
            // Explains that storage access is needed. If the user chooses to continue, the app's
            // permission settings are opened.
            new PushSettingDialog(activity).setContent(activity.getString(R.string.ask_store_permission))
                    .setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean openPushSetting) {
                            dialog.dismiss();
                            if (openPushSetting) {
                                PermissionUtils.openPermissionSetting(activity);
                            }
                        }
                    })
                    .show();
        }
    };

    /**
     * Returns true only when the archive can be parsed, both apps have at least one signature, the
     * package names match and the signature sets are equal. A null file or a failed lookup gives
     * false.
     */
    private static boolean isSignedLikeInstalledApp(File file, Context context) {
        if (file == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Comparing sets ignores order and duplicates. For example, archive [A] against
            // installed [A] gives true, while archive [A,B] against installed [A] gives false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk
     */
    public void installApk(File file, Context context) {
        // From Android N onward the file is shared as a content URI through the FileProvider
        // authority, which must match the provider declared for the app. Older versions pass a
        // plain file URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // This is needed because setFlags above replaced the grant flags added earlier.
            // Without it the installer would get no read grant for the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.brivetix.jingwei.fileprovider",
                    file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(intent);

        } else {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

}
