/*
 * Builds an AlertDialog with the current message. 取消 only dismisses it, and 确定 calls the listener.
 * The two show methods differ only in the listener type they accept. setMessage must be called
 * before showing to take effect. The built dialog is kept so that isShowing reports on the latest
 * one.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Asks whether to clear a whole list (reading history, downloads) and calls back on 确定 only.
 * The dialog is 4/5 of the screen width given.
 */
public class ClearHistoryDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface OnDialogClickListener {
        void onSureClickListener();
    }

    private String message = "确定要清空全部阅读记录么?";

    /**
     * Holds only the last dialog. Opening another replaces this reference without dismissing the
     * earlier dialog.
     */
    private AlertDialog dialog;

    public ClearHistoryDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show(int screenWidth, Context context, final ConfirmListener listener) {
        open(screenWidth, context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // A null listener is allowed, in which case 确定 simply closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void showAlertDialog(int screenWidth, Context context, final OnDialogClickListener listener) {
        open(screenWidth, context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onSureClickListener();
                }
            }
        });
    }

    private void open(int screenWidth, Context context, DialogInterface.OnClickListener onSure) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onSure)
                .create();
        dialog.show();
        // The width is set after show(), once the window exists. A screenWidth of 0 or less keeps
        // the theme's width.
        if (screenWidth > 0 && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Integer arithmetic, multiplying first: 1080 gives 864 px.
            params.width = screenWidth * 4 / 5;
            dialog.getWindow().setAttributes(params);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
