/*
 * Downloads an update package, shows its progress in a dialog, and launches the system installer
 * when the download succeeds. downloadApk must be called first. It stores the URL and activity in
 * fields, builds the dialog, and then asks for storage permission. The shared permissionsResult
 * callback reads those fields once permission is granted. The download runs through the xUtils
 * HTTP client, whose progress callback updates the dialog and whose finish callback closes the
 * hosting activity.
 */
package com.calbedor.bj.zxs.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.calbedor.bj.zxs.activity.MainActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import app.permission2.PermissionManager;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VersionUpDateUtil {

    /**
     * These fields are set by downloadApk and read later by the permission and download callbacks;
     * each call overwrites them.
     */
    public String url;

    public Activity mContext;

    public AlertDialog.Builder mBuilder;

    public ProgressBar mProgressDownload;

    public AlertDialog mAlertDialog;

    /**
     * 下载apk
     */
    public void downloadApk(String url, Activity context) {
        mContext = context;
        this.url = url;
        mBuilder = new AlertDialog.Builder(context, 3);
        // Back presses and outside taps cannot close the dialog; only the download callbacks
        // dismiss it.
        mBuilder.setCancelable(false);
        View view = View.inflate(context, R.layout.view_progress, null);
        mBuilder.setView(view);
        TextView mTvText = (TextView) view.findViewById(R.id.title);
        mProgressDownload = (ProgressBar) view.findViewById(R.id.progress_download);
        mTvText.setText("下载中,请耐心等待！");
        if (AppApplication.getApp().isNightMode()) {
            mTvText.setTextColor(Color.parseColor("#888888"));
        } else {
            mTvText.setTextColor(Color.parseColor("#aa000000"));
        }
        // The dialog is created here but shown only when the download starts.
        mAlertDialog = mBuilder.create();
        PermissionManager.getInstance().requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionsResult);
    }

    /**
     * Depends on mContext, url and the dialog fields that downloadApk assigned before requesting
     * permission.
     */
    PermissionManager.PermissionCallback permissionsResult = new PermissionManager.PermissionCallback() {
        // Casts mContext to MainActivity to close its update dialog, so downloadApk must be given
        // that activity; the download directory is created if it is missing.
        @Override
        public void onGranted() {
            ((MainActivity) mContext).updateDialogDismiss();
            File mFileDir = new File(AppConstant.APKFILEDIR);
            if (!mFileDir.exists()) {
                mFileDir.mkdirs();
            }
            // The file name is fixed, and with auto-resume on the client may continue a partial
            // file already at this path.
            String path = AppConstant.APKFILEDIR + File.separator + "jingwei.apk";
            RequestParams params = new RequestParams(url);
            params.setAutoResume(true);
            params.setSaveFilePath(path);
            x.http().get(params, new Callback.ProgressCallback<File>() {

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                    mAlertDialog.show();
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The cast applies to total before the divisions, and integer division then
                    // gives whole megabytes; for example, 5,767,168 bytes gives 5.
                    mProgressDownload.setMax((int) total / 1024 / 1024);
                    mProgressDownload.setProgress((int) current / 1024 / 1024);
                    // Closes the dialog once all bytes have arrived.
                    if (current == total) {

                        mAlertDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(File result) {
                    Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show();
                    inStallApk(result, mContext);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("test", "error=" + ex.toString());
                    Toast.makeText(mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }


                @Override
                public void onFinished() {
                    // onLoading may already have closed the dialog, hence the isShowing check.
                    if (mAlertDialog.isShowing()) {
                        mAlertDialog.dismiss();
                    }
                    // Closes the hosting activity once the request ends, including after an error.
                    mContext.finish();
                }
            });
        }

        @Override
        public void onDenied() {
            ToastUtil.showToast(mContext, "请在系统设置中，允许中新经纬读写您的手机存储");
        }
    };

    /**
     * 安装apk
     */
    public void inStallApk(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // setFlags replaces the grant flags added above, which is why the read grant is added
            // again below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.brivetix.jingwei.fileprovider", file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            // Older versions accept a plain file URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType((Uri.fromFile(file)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
