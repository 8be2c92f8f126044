/*
 * Shows a fixed account-cancellation confirmation built from dialog_logout and reports button
 * presses to a listener. The AlertDialog is built on the first show and reused afterwards; the
 * listener is read at click time, so it can be set or changed later.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class LogoutDialog {
    AlertDialog dialog;
    public interface LogoutListener {
        // 按钮回调：cancel-取消按钮被命中
        // confirm-确认按钮被命中
        void onAction(AlertDialog dialog, int action);
    }
    TextView cancelView, confirmView;
    LogoutListener listener;
    String contentText ="点击确认注销，您的账号将被立即注销，同时第三方授权将被释放，再次登录需要第三方重新授权。";
    Context context;
    public LogoutDialog(Context context) {
        this.context = context;
    }

    public LogoutDialog setListener(final LogoutListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * The dialog is shown before setContentView so the custom layout replaces the window content.
     * Back and outside taps cannot close it, so closing it is left to the listener, which receives
     * the dialog.
     */
    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_logout);
            TextView contentView = window.findViewById(R.id.content);
            cancelView = window.findViewById(R.id.cancel);
            confirmView = window.findViewById(R.id.confirm);
            contentView.setText(contentText);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Action 0 is cancel and 1 is confirm; neither button dismisses the dialog
                        // itself.
                        listener.onAction(dialog, 0);
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(dialog, 1);
                    }
                }
            });
        }
        dialog.show();
    }
}
