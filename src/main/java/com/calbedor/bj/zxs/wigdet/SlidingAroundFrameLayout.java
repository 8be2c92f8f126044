/*
 * Slides this FrameLayout sideways with view animations chosen by setTranslateAnimation. LEFT
 * plays a 500 ms slide from 70% of its own width back to its place and makes the layout clickable.
 * RIGHT plays the reverse slide, leaves it drawn 70% to the right and makes it not clickable.
 * leftOpened and rightOpened turn a repeated call with the same type into a no-op, and isOpen
 * records whether LEFT was the last one played.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 自定义侧滑页面控件
 */

public class SlidingAroundFrameLayout extends FrameLayout {
    /**
     * 左侧页面是否打开
     */
    private boolean leftOpened;
    /**
     * 右侧页面是否打开
     */
    private boolean rightOpened;
    public boolean isOpen;

    /**
     * 侧滑页面类型，主要分为主页左侧右侧
     */
    public enum TypeEnum {
        LEFT, RIGHT
    }

    public SlidingAroundFrameLayout(Context context) {
        super(context, null);
        leftOpened = false;
        rightOpened = false;
        isOpen = false;
    }

    public SlidingAroundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingAroundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按类型播放侧滑动画
     */
    public void setTranslateAnimation(TypeEnum type) {
        if (type == TypeEnum.LEFT) {
            if (leftOpened) {
                return;
            }
            isOpen = true;
            leftOpened = true;
            rightOpened = false;
            // A clickable view consumes taps that reach it, so while open, touches do not pass
            // through to views behind it.
            setClickable(true);
            // 从自身宽度的70%处平移回原位，坐标均相对自身
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.70f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);// 保持动画结束状态
            startAnimation(translateAnimation);
        } else if (type == TypeEnum.RIGHT) {
            if (rightOpened) {
                return;
            }
            isOpen = false;
            leftOpened = false;
            rightOpened = true;
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.70f,TranslateAnimation.RELATIVE_TO_SELF , 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);
            // fillAfter only keeps the drawn image shifted; the layout bounds, and so where
            // touches land, stay at the original position.
            translateAnimation.setFillAfter(true);
            startAnimation(translateAnimation);
            setClickable(false);
        } else {
            // Reached only for a null type, which just makes the view visible.
            setVisibility(View.VISIBLE);
        }
    }
}
