/*
 * Animates the height of a view to open or close it, and can rotate a small indicator view.
 * toggle(true) shrinks the view from its current height down to returnHeight. toggle(false) makes
 * it visible and grows it from returnHeight up to height. Both run for 300 ms through
 * createDropAnimator, which writes each animated value into the view's layout height. The view is
 * left VISIBLE after closing, so a returnHeight above zero keeps part of it on screen.
 */
package com.calbedor.bj.zxs.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class HiddenAnimUtils {
    private View hideView;//要搞事情的View
    private View down;//小三角之类的View
    private RotateAnimation animation;
    private int mHeight,returnHeight;

    /**
     *
     * @param context
     * @param hideView 要搞事情的View
     * @param down 小三角
     * @param height 这是一个转折高，当需要隐藏该View时，把动画反过来，不搞隐藏
     * @param returnHeight 当不需要动画显示该View时，可以搞一个转折值，当这个值等于mHeight时，把返回值返回到固定值就可以啦
     * @return
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, View down, int height, int returnHeight) {
        return new HiddenAnimUtils(context, hideView, down, height, returnHeight);
    }

    private HiddenAnimUtils(Context context, View hideView, View down, int height, int returnHeight) {
        this.hideView = hideView;
        this.down = down;
        this.returnHeight = returnHeight;

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        this.mHeight = height;
    }

    /**
     * The flag means the view is open now: true runs the closing animation and false runs the
     * opening one.
     */
    public void toggle(boolean isOpenAnim) {
        if (isOpenAnim) {
            closeAnimate(hideView);
        } else {
            openAnim(hideView);
        }
    }

    /**
     * The direction follows hideView's visibility: when it is visible the indicator turns from 180
     * to 0 degrees, otherwise from 0 to 180, pivoting on its own center; fillAfter keeps the end
     * angle after the 30 ms run.
     */
    private void startAnimation() {//小三角转过来转过去
        if (hideView.getVisibility()  == View.VISIBLE) {
            animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(30);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        down.startAnimation(animation);
    }

    private void openAnim(View v) {// 展开
        // Visibility is set before the animator starts so every growing frame is drawn; with
        // height 400 and returnHeight 0 the height goes from 0 to 400.
        v.setVisibility(View.VISIBLE);

        ValueAnimator animator = createDropAnimator(v, returnHeight,  mHeight);
        animator.setDuration(300);
        animator.start();
    }

    private void closeAnimate(final View view) {// 收缩

        // Starts from the measured height, which is 0 if the view has not been laid out yet.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, returnHeight);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);//渐变动画
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (Integer) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                // Setting the params again is what requests a new layout; changing the height
                // field alone would not resize the view.
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}
