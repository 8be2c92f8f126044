package com.calbedor.bj.zxs.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog in the given theme; callers add their own content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
