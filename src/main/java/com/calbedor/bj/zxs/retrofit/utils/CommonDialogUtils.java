/*
 * Owns one ProgressDialog per instance, created on the first showProgress and reused afterwards.
 * Repeated calls update the message rather than stacking dialogs.
 */
package com.calbedor.bj.zxs.retrofit.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求期间的加载框。
 */
public class CommonDialogUtils {
    private ProgressDialog progressDialog;

    public void showProgress(Activity activity) {
        showProgress(activity, "正在加载……");
    }

    public void showProgress(Activity activity, String message) {
        // A null or finishing activity gets no dialog, and dismissProgress then has nothing to
        // close.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Set only when the dialog is first built. Touching outside it does not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Only a dialog that is currently showing is dismissed. Any exception from dismiss is
        // printed and swallowed.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
