/*
 * Puts a string on the system clipboard as plain text under a fixed label, then shows a toast
 * saying the link was copied.
 */
package com.calbedor.bj.zxs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyStringUtils {

    public static void clip(Context context, String clipString) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", clipString);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(context, "链接复制成功");
    }
}
