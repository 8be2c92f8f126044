/*
 * Puts plain text on the system clipboard and, unless told otherwise, shows a toast confirming
 * that the link was copied.
 */
package com.calbedor.bj.zxs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

//剪贴板工具
public class ClipboardUtils {

    /**
     * 复制链接到剪切板
     */
    public static void copyToClipboard(Context context, String content,String ...show) {
        //获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 设置普通剪贴板数据
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
        // The toast is skipped only when the first extra argument is exactly "no"; with no extra
        // arguments it is always shown.
        if(show.length<=0 || !show[0].equals("no")) {
            ToastUtil.showToast(context,"链接复制成功");
        }
    }
}
