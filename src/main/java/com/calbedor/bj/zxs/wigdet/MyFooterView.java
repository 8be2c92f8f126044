/*
 * Draws a "load more" footer for SmartRefreshLayout on top of ClassicsAbstract. The constructor
 * inflates its own layout, looks up the title, arrow and progress views, and fills the static
 * prompt texts from string resources. It then applies sizes, drawables, text size, colors and
 * spinner style from XML attributes. onStateChanged swaps the text and arrow as the user pulls,
 * releases and loads. The noMoreData flag shows the "nothing" text with the arrow hidden, and
 * while it is set state changes, finish and the start animator leave the views as they are.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;

import com.brivetix.jingwei.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * <p>
 * 描述：带图片活动显示的加载界面
 * </p>
 */
public class MyFooterView extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {
    /**
     * These texts are static and shared by every footer; the constructor fills each one only while
     * it is still null, so a value assigned before the first footer is built takes precedence.
     */
    public static String pullingText;
    public static String releaseText;
    public static String loadingText;
    public static String refreshingText;
    public static String failedText;
    public static String nothingText;

    /**
     * When true, onStateChanged, onFinish and onStartAnimator skip their usual work, so the
     * "nothing" text stays in place.
     */
    protected boolean noMoreData = false;

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views are touched only when the flag actually changes; the method returns true in both
        // cases.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            // While more data can load, the superclass's finish handling and its return value are
            // used unchanged; otherwise 0 is returned without delegating.
            return super.onFinish(layout, success);
        } else {
            return 0;
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are applied only when mSpinnerStyle equals SpinnerStyle.FixedBehind, and otherwise ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        if (!noMoreData) {
            switch (newState) {
                // None has no break, so it makes the arrow visible and then falls through to the
                // PullUpToLoad text and rotation.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullingText);
                    // The arrow turns to 180 degrees while pulling and back to 0 at ReleaseToLoad;
                    // states without a case leave the views unchanged.
                    arrowView.animate().rotation(180);
                    break;
                // Loading and LoadReleased share one branch: the arrow is hidden and the loading
                // text shown.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // super.onStartAnimator is skipped while there is no more data.
        if (!noMoreData) {
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    public MyFooterView(Context context) {
        this(context, null);
    }

    public MyFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SmartRefresh 2.x's base no longer builds the title, arrow and progress views: the footer's own layout holds them.
        View.inflate(context, R.layout.srl_classics_footer, this);
        // The ID_* constants from ClassicsAbstract must match the ids inside
        // R.layout.srl_classics_footer, or these lookups return null.
        mTitleText = findViewById(ID_TEXT_TITLE);
        mArrowView = findViewById(ID_IMAGE_ARROW);
        mProgressView = findViewById(ID_IMAGE_PROGRESS);

        if (pullingText == null) {
            pullingText = context.getString(R.string.srl_footer_pulling);
        }
        if (releaseText == null) {
            releaseText = context.getString(R.string.srl_footer_release);
        }
        if (loadingText == null) {
            loadingText = context.getString(R.string.srl_footer_loading);
        }
        if (refreshingText == null) {
            refreshingText = context.getString(R.string.srl_footer_refreshing);
        }
        if (failedText == null) {
            failedText = context.getString(R.string.srl_footer_failed);
        }
        if (nothingText == null) {
            nothingText = context.getString(R.string.srl_footer_nothing);
        }

        final View arrowView = mArrowView;
        final View progressView = this.mProgressView;

        // Text, arrow drawable and progress drawable all use the same color value 0xff666666
        // unless XML attributes override them.
        mTitleText.setTextColor(0xff666666);
        // The layout editor preview shows the loading text, and runtime starts with the pulling
        // text.
        mTitleText.setText(isInEditMode() ? loadingText : pullingText);

        // Attributes are read by raw index into R.styleable.ClassicsFooter, so every index below
        // depends on the order of that styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // Despite its name, lpTitle holds the progress view's layout params.
        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The fallback margin is SmartUtil.dp2px(20.0F). The progress view copies the arrow's
        // margin.
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20.0F));
        lpTitle.rightMargin = lpArrow.rightMargin;

        // getLayoutDimension returns the current value when an index is absent; index 3 sizes the
        // arrow, index 6 the progress view, and index 7, read last, overrides both when present.
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpTitle.width = ta.getLayoutDimension(6, lpTitle.width);
        lpTitle.height = ta.getLayoutDimension(6, lpTitle.height);

        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpTitle.width = ta.getLayoutDimension(7, lpTitle.width);
        lpTitle.height = ta.getLayoutDimension(7, lpTitle.height);

        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored integer is used as an index into SpinnerStyle.values, and the current style's
        // ordinal is the default.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // An XML drawable wins; otherwise a built-in drawable colored like the text is created.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            this.mProgressView.setImageDrawable(mProgressDrawable);
        }
        // A size from XML is applied in pixels, and the fallback setTextSize(16) is read as 16 sp.
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, SmartUtil.dp2px(16.0F)));
        } else {
            mTitleText.setTextSize(16);
        }
        // Primary and accent colors are applied only when the attribute is present, so unset ones
        // keep the base class values.
        if (ta.hasValue(9)) {
            this.setPrimaryColor(ta.getColor(9, 0));
        }

        if (ta.hasValue(0)) {
            this.setAccentColor(ta.getColor(0, 0));
        }

        // Recycled after the last read; any attribute read must come before this line.
        ta.recycle();
    }
}
