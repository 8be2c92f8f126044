/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library. It is a RelativeLayout
 * that centres an inflated layout holding a hand image and a head image. While the user pulls,
 * onMoving maps the pull offset in pixels to one of 33 still frames on the hand image, and the
 * current login state picks which of two frame sets is used. When the layout reports the
 * Refreshing state, the hand is hidden and the head plays a looping frame animation, which
 * onFinish stops. Every constructor calls init, which sets up the animation drawable and the
 * header height once, and the later callbacks rely on both being ready.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.calbedor.bj.zxs.app.AppApplication;

/**
 * 自定义下拉刷新视图
 */

public class BCRefreshHeader extends RelativeLayout implements com.scwang.smart.refresh.layout.api.RefreshHeader {


    /**
     * Both views come from the inflated layout. The hand shows the pull frames and the head shows
     * the refresh animation. Each visibility change made by onMoving or onStateChanged shows one
     * of them and hides the other.
     */
    private ImageView handImageView, headImageView;
    /**
     * Taken from the head image's background in init. It is started in onStartAnimator and
     * onStateChanged and stopped in onFinish with no null check, so init must leave it set.
     */
    AnimationDrawable animationDrawable;


    /**
     * Each constructor passes what it has to init, so a header built in code and one inflated from
     * XML end up with the same views and drawable.
     */
    public BCRefreshHeader(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Converts density-independent pixels to pixels using the display's density and truncates
     * toward zero. For example, 34 dp at density 2.75 gives 93.5, which is stored as 93.
     */
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Header height in pixels, set to 34 dp by init. onMoving divides it into the 33 offset bands,
     * so changing it changes how far the user must pull for each frame.
     */
    int headerHeight = 0;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The same 34 dp serves as the header's minimum height and as the base for the frame bands
        // below. The two only stay in step while both lines use the same value.
        setMinimumHeight(dpToPx(context, 34));
        headerHeight = dpToPx(context, 34);
        // Wrap-content params centred in the parent keep the inflated content in the middle of the
        // header, whatever height the header has during the pull.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inflating with a null root drops any layout params declared on the layout's root. The
        // centred params above take their place when addView runs.
        View headView = View.inflate(context, R.layout.refresh_header_view, null);
        handImageView = (ImageView) headView.findViewById(R.id.iv_hand);
        headImageView = (ImageView) headView.findViewById(R.id.iv_head);
        // The login state is read only once, when the header is built, so the spinning head keeps
        // this choice for the life of the view. The pull frames in onMoving check the login state again
        // on every call.
        if (AppApplication.getInstance().isLoggedIn()) {
            // The _n animation goes with the _n pull frames that onMoving uses for logged-in
            // users.
            headImageView.setBackgroundResource(R.drawable.animation_refresh_n);
        } else {
            headImageView.setBackgroundResource(R.drawable.animation_refresh);

        }
        // The cast holds only if both drawable resources are frame animations. Any other
        // background type throws a ClassCastException here while the header is being built.
        animationDrawable = (AnimationDrawable) headImageView.getBackground();
        // The head starts hidden, so nothing of the refresh animation shows until the Refreshing
        // state makes it visible.
        headImageView.setVisibility(GONE);
        addView(headView, layoutParams);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    // Shows the hand frame that matches the current pull offset
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Every move event resets both visibilities. This undoes the swap that onStateChanged made
        // once a new pull starts after a refresh.
        headImageView.setVisibility(GONE);
        handImageView.setVisibility(VISIBLE);
        // Both log calls run on every move event and write the raw offset and the band width at
        // info level.
        Log.i("onMoving", "offset==" + offset);
        // Integer division runs before the result becomes a float, and then one is added. At
        // density 3, headerHeight is 102, 102 / 33 is 3, and tmp is 4.0, so each frame covers 4 px
        // and the 33 bands span 0 to 132 px. At density 1, 34 / 33 is 1 and tmp is 2.0, spanning 0
        // to 66 px. The added one keeps tmp above zero even when the height is below 33 px.
        float tmp = headerHeight / 33 + 1;//先分成33份多余的去掉
        Log.i("onMoving", "tmp==" + tmp);
        if (AppApplication.getInstance().isLoggedIn()) {
            // Neighbouring bands share their end points, and the first matching branch wins. With
            // tmp 4, an offset of 4 shows frame 1 and an offset of 5 shows frame 2. An offset
            // above 33 * tmp, or below zero, matches no branch, so the hand keeps whatever frame
            // it last had.
            if (offset >= 0 * tmp && offset <= 1 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh1_n));
            } else if (offset >= 1 * tmp && offset <= 2 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh2_n));
            } else if (offset >= 2 * tmp && offset <= 3 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh3_n));
            } else if (offset >= 3 * tmp && offset <= 4 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh4_n));
            } else if (offset >= 4 * tmp && offset <= 5 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh5_n));
            } else if (offset >= 5 * tmp && offset <= 6 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh6_n));
            } else if (offset >= 6 * tmp && offset <= 7 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh7_n));
            } else if (offset >= 7 * tmp && offset <= 8 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh8_n));
            } else if (offset >= 8 * tmp && offset <= 9 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh9_n));
            } else if (offset >= 9 * tmp && offset <= 10 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh10_n));
            } else if (offset >= 10 * tmp && offset <= 11 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh11_n));
            } else if (offset >= 11 * tmp && offset <= 12 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh12_n));
            } else if (offset >= 12 * tmp && offset <= 13 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh13_n));
            } else if (offset >= 13 * tmp && offset <= 14 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh14_n));
            } else if (offset >= 14 * tmp && offset <= 15 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh15_n));
            } else if (offset >= 15 * tmp && offset <= 16 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh16_n));
            } else if (offset >= 16 * tmp && offset <= 17 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh17_n));
            } else if (offset >= 17 * tmp && offset <= 18 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh18_n));
            } else if (offset >= 18 * tmp && offset <= 19 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh19_n));
            } else if (offset >= 19 * tmp && offset <= 20 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh20_n));
            } else if (offset >= 20 * tmp && offset <= 21 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh21_n));
            } else if (offset >= 21 * tmp && offset <= 22 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh22_n));
            } else if (offset >= 22 * tmp && offset <= 23 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh23_n));
            } else if (offset >= 23 * tmp && offset <= 24 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh24_n));
            } else if (offset >= 24 * tmp && offset <= 25 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh25_n));
            } else if (offset >= 25 * tmp && offset <= 26 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh26_n));
            } else if (offset >= 26 * tmp && offset <= 27 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh27_n));
            } else if (offset >= 27 * tmp && offset <= 28 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh28_n));
            } else if (offset >= 28 * tmp && offset <= 29 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh29_n));
            } else if (offset >= 29 * tmp && offset <= 30 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh30_n));
            } else if (offset >= 30 * tmp && offset <= 31 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh31_n));
            } else if (offset >= 31 * tmp && offset <= 32 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh32_n));
            } else if (offset >= 32 * tmp && offset <= 33 * tmp) {
                // The last band ends at 33 * tmp, which for tmp 4 is 132 px, beyond the 102 px
                // header height at density 3. Frames therefore keep changing while the pull goes
                // past the header's own height.
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh33_n));
            }
        } else {

            // Same bands as the logged-in chain, mapped to the frames without the _n suffix. The
            // two chains use identical bounds, so any change to the banding has to be made in
            // both.
            if (offset >= 0 * tmp && offset <= 1 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh1));
            } else if (offset >= 1 * tmp && offset <= 2 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh2));
            } else if (offset >= 2 * tmp && offset <= 3 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh3));
            } else if (offset >= 3 * tmp && offset <= 4 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh4));
            } else if (offset >= 4 * tmp && offset <= 5 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh5));
            } else if (offset >= 5 * tmp && offset <= 6 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh6));
            } else if (offset >= 6 * tmp && offset <= 7 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh7));
            } else if (offset >= 7 * tmp && offset <= 8 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh8));
            } else if (offset >= 8 * tmp && offset <= 9 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh9));
            } else if (offset >= 9 * tmp && offset <= 10 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh10));
            } else if (offset >= 10 * tmp && offset <= 11 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh11));
            } else if (offset >= 11 * tmp && offset <= 12 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh12));
            } else if (offset >= 12 * tmp && offset <= 13 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh13));
            } else if (offset >= 13 * tmp && offset <= 14 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh14));
            } else if (offset >= 14 * tmp && offset <= 15 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh15));
            } else if (offset >= 15 * tmp && offset <= 16 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh16));
            } else if (offset >= 16 * tmp && offset <= 17 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh17));
            } else if (offset >= 17 * tmp && offset <= 18 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh18));
            } else if (offset >= 18 * tmp && offset <= 19 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh19));
            } else if (offset >= 19 * tmp && offset <= 20 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh20));
            } else if (offset >= 20 * tmp && offset <= 21 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh21));
            } else if (offset >= 21 * tmp && offset <= 22 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh22));
            } else if (offset >= 22 * tmp && offset <= 23 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh23));
            } else if (offset >= 23 * tmp && offset <= 24 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh24));
            } else if (offset >= 24 * tmp && offset <= 25 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh25));
            } else if (offset >= 25 * tmp && offset <= 26 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh26));
            } else if (offset >= 26 * tmp && offset <= 27 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh27));
            } else if (offset >= 27 * tmp && offset <= 28 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh28));
            } else if (offset >= 28 * tmp && offset <= 29 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh29));
            } else if (offset >= 29 * tmp && offset <= 30 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh30));
            } else if (offset >= 30 * tmp && offset <= 31 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh31));
            } else if (offset >= 31 * tmp && offset <= 32 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh32));
            } else if (offset >= 32 * tmp && offset <= 33 * tmp) {
                handImageView.setBackground(getResources().getDrawable(R.drawable.ic_fresh33));
            }
        }
        if (animationDrawable == null) {

        }

    }

    /**
     * Returning false matches the empty onHorizontalDrag above, so the header reacts only to
     * vertical pulls.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Nothing is done on release. The frame picked by the last onMoving call stays on screen until
     * the Refreshing state swaps in the head.
     */
    @Override
    public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * The kernel passed in is not stored, so this header never drives the refresh layout itself.
     */
    @Override
    public void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int extendHeight) {

    }

    // Starts the looping refresh animation
    @Override
    public void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int extendHeight) {
        // Looping is switched on before start, so the frames repeat until onFinish stops them rather than
        // playing through once.
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, com.scwang.smart.refresh.layout.constant.RefreshState oldState, RefreshState newState) {

        switch (newState) {
            case Refreshing:
                // On entering the refreshing state the hand frames are swapped out for the looping
                // head. Every other state leaves the visibility untouched, and onMoving restores it on
                // the next move.
                headImageView.setVisibility(VISIBLE);
                handImageView.setVisibility(GONE);
                // If onStartAnimator has already started the drawable, this call leaves the
                // running animation as it is. AnimationDrawable only restarts from the first frame
                // when it is not running.
                animationDrawable.start();
                animationDrawable.setOneShot(false);
                break;
            default:
                break;
        }
    }

    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header as a whole with the pull instead of stretching it, so
        // its 34 dp content is not resized.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        // The header is its own view, so the refresh layout places this RelativeLayout directly.
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colours passed in are ignored. The background is always set to the app's white
        // colour resource, whatever theme colours the layout supplies.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    // Stops the animation when refreshing ends
    @Override
    public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        // Only the animation is stopped here; the head stays visible until onMoving hides it again.
        animationDrawable.stop();
        // The refresh layout reads this value as the delay in milliseconds before it closes the
        // header. The stopped head therefore stays on screen for 100 ms after refreshing ends.
        return 100;
    }

}
