/*
 * Shows a non-cancelable two-button dialog with a caller-supplied message, a settings button and a
 * cancel button. Callers chain setContent and setListener, then call show. The dialog is built
 * once, on the first show call that has non-empty content, and is reused afterwards, so content
 * set later never reaches an already built dialog. Both buttons report through
 * ButtonClickListener, and neither one dismisses the dialog itself.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class PushSettingDialog {
    Context context;
    AlertDialog dialog;
    ButtonClickListener listener;
    String content = "";

    public PushSettingDialog(Context context){
        this.context = context;
    }

    public PushSettingDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PushSettingDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public void show() {
        if (dialog == null && !TextUtils.isEmpty(content)) {
            dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
            // Back presses and outside taps do nothing here, so the listener is the only way out
            // and must dismiss the dialog it is handed.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            Window window = dialog.getWindow();
            // The custom layout is installed after show, once the alert has set up its window, so
            // it replaces the alert's default content.
            window.setContentView(R.layout.dialog_conceal);
            TextView content = window.findViewById(R.id.content);
            TextView title = window.findViewById(R.id.title);
            title.setVisibility(View.GONE);
            TextView confirm = window.findViewById(R.id.confirm);
            TextView disagree = window.findViewById(R.id.disagree);
            confirm.setText("去设置");
            disagree.setText("取消");


            content.setText(this.content);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onButtonClick(dialog, true);
                }
            });
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onButtonClick(dialog, false);
                }
            });
        }
        // No dialog is created while the content is empty
        if (dialog != null) {
            dialog.show();
        }
    }


    public interface ButtonClickListener {
        /**
         * isSetting is true for the settings button and false for cancel.
         */
        void onButtonClick(AlertDialog dialog, boolean isSetting);
    }
}
