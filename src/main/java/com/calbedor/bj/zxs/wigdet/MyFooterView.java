package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.k;

import com.brivetix.jingwei.R;
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.c.i;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.a_2;
import com.scwang.smartrefresh.layout.internal.d_2;

/**
 * <p>
 * 描述：带图片活动显示的加载界面
 * </p>
 */
public class MyFooterView extends InternalClassics<ClassicsFooter> implements e_2 {
    /**
     * These texts are shared by all instances. Each is loaded from resources only while it is
     * still null, so later constructors never reload them.
     */
    public static String pullingText;
    public static String releaseText;
    public static String loadingText;
    public static String refreshingText;
    public static String failedText;
    public static String nothingText;

    protected boolean noMoreData = false;

    @Override
    public boolean a(boolean noMoreData) {
        // Views change only when the flag actually changes. With no more data, arrowView is hidden
        // and nothingText shown; otherwise pullingText and the arrow come back.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = d;
            if (noMoreData) {
                c_4.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                c_4.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        // Always returns true, whatever the flag.
        return true;
    }

    @Override
    public int k(@NonNull i layout, boolean success) {
        // With no more data, this returns 0 instead of super's result.
        if (!noMoreData) {
            return super.k(layout, success);
        } else {
            return 0;
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@k int... colors) {
        // Colors are applied only when b_5 equals SpinnerStyle.FixedBehind, and otherwise ignored.
        if (b_5 == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public void e(@NonNull i layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = d;
        // While noMoreData is set, state changes leave the views untouched.
        if (!noMoreData) {
            switch (newState) {
                // None falls through to PullUpToLoad, so it also shows the arrow, sets pullingText
                // and rotates to 180. ReleaseToLoad rotates back to 0.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    c_4.setText(pullingText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    c_4.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    c_4.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    c_4.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    // States not listed keep the current text and arrow.
                    break;
            }
        }
    }

    @Override
    public void f(@NonNull i layout, int height, int maxDragHeight) {
        // super.f is skipped while there is no more data.
        if (!noMoreData) {
            super.f(layout, height, maxDragHeight);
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

        final View arrowView = d;
        final View progressView = this.e;
        final b_2 fixedHelper = new b_2();

        c_4.setTextColor(0xff666666);
        // Edit mode shows loadingText in the layout preview.
        c_4.setText(isInEditMode() ? loadingText : pullingText);

        TypedArray ta = context.obtainStyledAttributes(attrs, c.b.a.b_2.t.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The fallback margin is fixedHelper.a(20.0F). The progress view copies the arrow's
        // margin.
        lpArrow.rightMargin = ta.getDimensionPixelSize(4, fixedHelper.a(20.0F));
        lpTitle.rightMargin = lpArrow.rightMargin;

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpTitle.width = ta.getLayoutDimension(6, lpTitle.width);
        lpTitle.height = ta.getLayoutDimension(6, lpTitle.height);

        // Index 7 is read after 3 and 6, so when present it overrides both sizes for both views.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpTitle.width = ta.getLayoutDimension(7, lpTitle.width);
        lpTitle.height = ta.getLayoutDimension(7, lpTitle.height);

        m = ta.getInt(8, m);
        // The stored int is used as an index into SpinnerStyle.values(), so it must be a valid
        // ordinal.
        b_5 = SpinnerStyle.values()[ta.getInt(1, b_5.ordinal())];

        // Without an attribute, a new drawable tinted 0xff666666 is created.
        if (ta.hasValue(2)) {
            d.setImageDrawable(ta.getDrawable(2));
        } else {
            h = new a_2();
            h.a(0xff666666);
            d.setImageDrawable(h);
        }

        if (ta.hasValue(5)) {
            e.setImageDrawable(ta.getDrawable(5));
        } else {
            i = new d_2();
            i.a(0xff666666);
            this.e.setImageDrawable(i);
        }
        if (ta.hasValue(17)) {
            // The attribute path sets pixels. setTextSize(16) uses TextView's default unit, sp.
            c_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, fixedHelper.a(16.0F)));
        } else {
            c_4.setTextSize(16);
        }
        if (ta.hasValue(9)) {
            this.B(ta.getColor(9, 0));
        }

        if (ta.hasValue(0)) {
            this.n(ta.getColor(0, 0));
        }

        // No reads from ta are allowed after this.
        ta.recycle();
    }
}
