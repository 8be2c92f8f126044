/*
 * Layout that sends flake images up from its bottom centre. Each addFlake call creates an image
 * from one of three drawables. After a delay, a FlakeAddTask adds the image and plays the show
 * animator, and a FlakeRemoveListener removes it when that animator ends. The show animator fades
 * and scales the image in over 300 ms, then moves it for 1500 ms along a random cubic Bézier curve
 * to a random point on the top edge while it fades. The view must be measured before a task runs,
 * because the random bounds come from onMeasure and nextInt rejects a bound of zero.
 */
package com.calbedor.bj.zxs.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.brivetix.jingwei.R;

import java.util.Random;

public class ChristmasView extends RelativeLayout implements View.OnClickListener {

    /**
     * Sizes taken from the last onMeasure specs. They bound the random start, control and end
     * points.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Intrinsic size of the first drawable only, used to place every flake whatever drawable it
     * shows.
     */
    private int flakeWidth;
    private int flakeHeight;
    private int[] flakeDrawables = {R.drawable.christmas01, R.drawable.christmas02, R.drawable.christmas03};
    private Random random = new Random();
    private Context context;

    public ChristmasView(Context context) {
        this(context, null);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChristmasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        setOnClickListener(this);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.christmas01);
        flakeWidth = drawable.getIntrinsicWidth();
        flakeHeight = drawable.getIntrinsicHeight();
    }

    /**
     * Called by FlakeAddTask. Plays the 300 ms fade and scale from 0.3 to 1, then the path
     * animator, one after the other.
     */
    final AnimatorSet createShowAnimator(ImageView view) {
        AnimatorSet set = new AnimatorSet();

        AnimatorSet enterSet = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.3F, 1.0F});

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.3F, 1.0F});

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.3F, 1.0F});

        enterSet.setDuration(300);
        enterSet.playTogether(new Animator[]{alpha, scaleX, scaleY});

        ValueAnimator hideAnimation = createPathAnimator(view);

        set.playSequentially(new Animator[]{enterSet, hideAnimation});

        return set;
    }

    private ValueAnimator createPathAnimator(ImageView view) {
        // Start point at bottom centre, matching the layout rules from addFlake. Example: width
        // 1080, height 1920 and a 60 by 60 flake give (510, 1860).
        PointF startF = new PointF((screenWidth - flakeWidth) / 2, screenHeight - flakeHeight);

        // The first control point lies anywhere in the top half and the second in the bottom half,
        // so the curve swerves sideways as it rises.
        PointF point1F = new PointF(random.nextInt(screenWidth), random.nextInt(screenHeight / 2));

        PointF point2F = new PointF(random.nextInt(screenWidth), screenHeight / 2 + random.nextInt(screenHeight / 2));

        // The end x stays below screenWidth - flakeWidth, so the flake ends at y 0 within the
        // width.
        PointF endF = new PointF(random.nextInt(screenWidth - flakeWidth), 0);

        PathEvaluator evaluator = new PathEvaluator(point1F, point2F);
        // No target object is given, so the evaluated points reach the view only through the
        // update listener below.
        ValueAnimator hideAnimator = ObjectAnimator.ofObject(evaluator, new Object[]{startF, endF});

        hideAnimator.setInterpolator(new LinearInterpolator());

        hideAnimator.setDuration(1500L);

        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                view.setX(pointF.x);
                view.setY(pointF.y);

                float fraction = animation.getAnimatedFraction();

                // Alpha runs from 1.2 at the start to 0.2 at the end, so the flake is still
                // faintly visible when it is removed.
                view.setAlpha(1.0F - fraction + 0.2F);
            }
        });
        return hideAnimator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size part of each spec is read whatever its mode, so it can differ from the measured
        // size that super stored.
        screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        screenHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void addFlake(Context context, int delayMillis) {
        ImageView flake = new ImageView(context);
        // nextInt(3) picks index 0 to 2. Adding a fourth drawable also needs this bound raised.
        flake.setBackgroundResource(flakeDrawables[random.nextInt(3)]);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // These rules place the flake at bottom centre until the first path frame moves it with
        // setX and setY.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);

        flake.setLayoutParams(layoutParams);

        // A no-argument Handler binds to the calling thread's Looper, so addFlake needs a thread
        // with one. The task then runs on that thread after delayMillis.
        final Handler handler = new Handler();

        handler.postDelayed(new FlakeAddTask(this, flake), delayMillis);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 三阶贝塞尔曲线求值
     */
    public static class PathEvaluator implements TypeEvaluator<PointF> {

        private PointF controlPoint1;
        private PointF controlPoint2;

        public PathEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        @Override
        public PointF evaluate(float time, PointF startValue, PointF endValue) {

            // A new PointF is made on each call, so a value already handed to a listener is never
            // changed later.
            PointF pointF = new PointF();

            // Cubic Bézier weights: time 0 returns startValue and time 1 returns endValue. At time
            // 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
            pointF.x = startValue.x * (1 - time) * (1 - time) * (1 - time)
                    + 3 * controlPoint1.x * time * (1 - time) * (1 - time)
                    + 3 * controlPoint2.x * time * time * (1 - time)
                    + endValue.x * time * time * time;

            pointF.y = startValue.y * (1 - time) * (1 - time) * (1 - time)
                    + 3 * controlPoint1.y * time * (1 - time) * (1 - time)
                    + 3 * controlPoint2.y * time * time * (1 - time)
                    + endValue.y * time * time * time;
            return pointF;
        }
    }

}
