package com.calbedor.bj.zxs.wigdet;

import android.content.Context;

/**
 * The clear-all confirmation under its other name: shows a ClearHistoryDialog and calls back on 确定.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void show(int screenWidth, Context context, final OnConfirmListener listener) {
        new ClearHistoryDialog().show(screenWidth, context, new ClearHistoryDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
