/*
 * Wraps one view and toggles outline clipping: setRound installs a rounded outline provider and
 * clips to it, and clearShapeStyle turns clipping off.
 */
package com.calbedor.bj.zxs.utils;

import android.view.View;

public class ViewStyleSetter {

    private View mView;

    public ViewStyleSetter(View view){
        this.mView = view;
    }

    /**
     * 设置圆角
     */
    public void setRound(float radius) {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new RoundViewOutlineProvider(radius));
    }

    /**
     * 清除Shape样式
     */
    public void clearShapeStyle() {
        mView.setClipToOutline(false);
    }
}
