package com.calbedor.bj.zxs.wigdet;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

/**
 * A short hint that a video was added to the offline downloads, shown at a position of the screen
 * and gone by itself.
 */
public class DownloadTempDialog {

    private Activity activity;
    private XinWenListViewBean bean;
    private int xOffset;
    private int yOffset;

    public void init(Activity activity, XinWenListViewBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void setPosition(int x, int y) {
        this.xOffset = x;
        this.yOffset = y;
    }

    public void showAutoDismiss() {
        if (activity == null) {
            return;
        }
        String title = bean != null && bean.getTitle() != null ? bean.getTitle() : "";
        String text = title.isEmpty() ? "已加入离线下载" : "已加入离线下载：" + title;
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.show();
    }
}
