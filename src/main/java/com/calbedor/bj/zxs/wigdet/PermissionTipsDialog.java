/*
 * Shows a permission hint in a custom dialog placed near the top of the screen. setMessage stores
 * the text, and the first show builds the AlertDialog from R.layout.dialog_permission with that
 * text; later calls reuse the same dialog. With no dialog built and an empty message, show does
 * nothing. dismiss and isShowing report false or do nothing while no dialog exists.
 */
package com.calbedor.bj.zxs.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class PermissionTipsDialog {
    Context context;
    /**
     * Starts empty, so show() builds nothing until setMessage supplies non-empty text.
     */
    String message = "";

    public PermissionTipsDialog(Context context) {
        this.context = context;
    }

    public AlertDialog dialog;

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public PermissionTipsDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        // The dialog is built only once, so a message set after the first show never reaches the
        // content view.
        if (dialog == null && !TextUtils.isEmpty(message)) {
            dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
            dialog.setCancelable(true);

            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // show comes before setContentView so that the custom layout replaces the content
            // AlertDialog installs when first shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_permission);
            ((TextView) window.findViewById(R.id.content)).setText(message);
        }
        if (dialog == null) {
            return;
        }
        //得到当前窗口的位置属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With TOP gravity, y is the offset from the top edge: 40 dp converted to pixels by
        // DensityUtils.
        params.y = DensityUtils.dpToPx(context, 40);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP; //设置对话框置顶显示
        dialog.getWindow().setAttributes(params);
        // Applies the new position and shows the dialog again on every call, including when it was
        // built earlier.
        dialog.show();
    }

}
