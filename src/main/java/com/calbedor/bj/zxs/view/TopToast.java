package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast shown at the top of the screen, under the tab bar (yOffset pixels down), telling how many
 * items a refresh brought. Only one stands at a time: a new one replaces the last, and
 * dismiss()/cancleToast() take it away (screens call them when they leave).
 */
public class TopToast {
    private static Toast current;

    private final Toast toast;

    private TopToast(Toast toast) {
        this.toast = toast;
    }

    public static TopToast makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, 0);
    }

    public static TopToast makeText(Context context, CharSequence text, int duration, int yOffset) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        return new TopToast(toast);
    }

    public static TopToast make(Context context, CharSequence text, int duration, int yOffset) {
        return makeText(context, text, duration, yOffset);
    }

    public void show() {
        dismiss();
        current = toast;
        toast.show();
    }

    public static void dismiss() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public static void cancleToast() {
        dismiss();
    }
}
