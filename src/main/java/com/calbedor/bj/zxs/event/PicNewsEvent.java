/*
 * Carries one visibility flag in a public field that is read directly.
 */
package com.calbedor.bj.zxs.event;

/**
 * 图集页点击图片：是否显示标题和说明等控件。
 */
public class PicNewsEvent {
    public boolean visible;

    public PicNewsEvent(boolean visible) {
        this.visible = visible;
    }
}
