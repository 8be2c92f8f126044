/*
 * Animates a content view's height between a collapsed and an expanded pixel height, with an arrow
 * rotation helper alongside. Callers build it through create and then drive it with setCollapsed,
 * which picks the collapse or expand animation; both share createHeightAnimator, which writes each
 * animated value into the view's layout params. The heights are used as given, in pixels.
 */
package com.calbedor.bj.zxs.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ExpandHelper {
    private View contentView;
    private View arrowView;
    private RotateAnimation arrowAnimation;
    private int collapsedHeight;
    private int expandedHeight;
    private ExpandHelper(Context context, View contentView, View arrowView, int expandedHeight, int collapsedHeight) {
        this.contentView = contentView;
        this.arrowView = arrowView;
        this.collapsedHeight = collapsedHeight;
        float density = context.getResources().getDisplayMetrics().density;
        this.expandedHeight = expandedHeight;
    }

    /**
     * 收回
     * @param v
     */
    private void collapseView(View v) {
        // Starts from the view's current laid-out height rather than from expandedHeight.
        ValueAnimator va = createHeightAnimator(v, v.getHeight(), collapsedHeight);
        va.setDuration(300);
        va.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        va.start();
    }

    /**
     * 动画
     */
    private ValueAnimator createHeightAnimator(final View v, int start, int end) {
        // The view must already have layout params, since each frame sets their height and
        // reapplies them, which triggers a new layout.
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return va;
    }

    public static  ExpandHelper create(Context context, View contentView, View arrowView, int expandedHeight, int collapsedHeight) {
        return new ExpandHelper(context, contentView, arrowView, expandedHeight, collapsedHeight);
    }

    /**
     * 展示
     * @param v
     */
    private void  expandView(View v) {
        // Made visible first so the growing height can be seen; the animation always starts from
        // collapsedHeight, whatever the current height.
        v.setVisibility(View.VISIBLE);
        ValueAnimator va = createHeightAnimator(v, collapsedHeight, expandedHeight);
        va.setDuration(300);
        va.start();
    }

    private void rotateArrow() {
        // 动画
        if (contentView.getVisibility() == View.VISIBLE) {
            // The direction follows current visibility: a visible content view turns the arrow
            // from 180 back to 0 degrees, a hidden one from 0 to 180, both about the arrow's
            // center.
            arrowAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        else {
            arrowAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // 30 ms makes the turn nearly instant; as a view animation it changes only how the arrow
        // is drawn, not its rotation property.
        arrowAnimation.setDuration(30);
        // 匀速
        arrowAnimation.setInterpolator(new LinearInterpolator());
        // 往复
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        // 保持动画后的位置
        arrowAnimation.setFillAfter(true);

        arrowView.startAnimation(arrowAnimation);
    }

    /**
     * 控制view收回还是展开
     * @param collapsed 是否收回
     */
    public void setCollapsed(boolean collapsed) {
        // True collapses, false expands; neither path checks the current state, so repeating a
        // call starts a fresh animation.
        if (collapsed) {
            collapseView(contentView);
        } else {
            expandView(contentView);
        }
    }
}
