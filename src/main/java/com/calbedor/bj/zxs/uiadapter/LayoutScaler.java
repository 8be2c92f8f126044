/*
 * Static helpers that turn design pixel values into device pixels through the UiAdapter singleton
 * and write them into a view's text size or layout params. UiAdapter must be created first,
 * because getInstance throws otherwise. Widths and left and right margins use the width ratio.
 * Heights, top and bottom margins and text size use the height ratio. WRAP_CONTENT and
 * MATCH_PARENT pass through unscaled.
 */
package com.calbedor.bj.zxs.uiadapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LayoutScaler {

    /**
     * 设置字号
     */
    public static void setScaledTextSize(TextView textView, int textSize) {
        // Text size is scaled by height and set in raw pixels. For example, with screenHeight 1232
        // and statusBarHeight 48, size 40 becomes round(40 × 1232 / 1872) = 26.
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                UiAdapter.getInstance().scaleHeight(textSize));
    }

    public static void setRelativeLayoutParams(View view, int width, int height, int top, int bottom, int left, int right) {
        // The cast throws ClassCastException unless the view sits in a RelativeLayout. When there
        // are no params yet, nothing is changed.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are sentinels and must not be scaled. For
            // example, width 540 on a 720-pixel-wide screen becomes round(540 × 720 / 1080) = 360.
            if (width != ViewGroup.LayoutParams.WRAP_CONTENT
                    && width != ViewGroup.LayoutParams.MATCH_PARENT
                    && width != LinearLayout.LayoutParams.MATCH_PARENT) {
                params.width = UiAdapter.getInstance().scaleWidth(width);
            } else {
                params.width = width;
            }
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && height != ViewGroup.LayoutParams.MATCH_PARENT
                    && height != LinearLayout.LayoutParams.MATCH_PARENT) {
                params.height = UiAdapter.getInstance().scaleHeight(height);
            } else {
                params.height = height;
            }
            // Vertical margins follow the height ratio and horizontal margins follow the width
            // ratio, matching the axis of each value.
            params.topMargin = UiAdapter.getInstance().scaleHeight(top);
            params.bottomMargin = UiAdapter.getInstance().scaleHeight(bottom);
            params.leftMargin = UiAdapter.getInstance().scaleWidth(left);
            params.rightMargin = UiAdapter.getInstance().scaleWidth(right);
            // The params are set again so the view is laid out with the new values.
            view.setLayoutParams(params);
        }
    }

    public static void setFrameLayoutParams(View view, int width, int height, int top, int bottom, int left, int right) {
        // Same as the RelativeLayout version, but it needs params from a FrameLayout parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            if (width != ViewGroup.LayoutParams.WRAP_CONTENT
                    && width != ViewGroup.LayoutParams.MATCH_PARENT
                    && width != LinearLayout.LayoutParams.MATCH_PARENT) {
                params.width = UiAdapter.getInstance().scaleWidth(width);
            } else {
                params.width = width;
            }
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && height != ViewGroup.LayoutParams.MATCH_PARENT
                    && height != LinearLayout.LayoutParams.MATCH_PARENT) {
                params.height = UiAdapter.getInstance().scaleHeight(height);
            } else {
                params.height = height;
            }
            params.topMargin = UiAdapter.getInstance().scaleHeight(top);
            params.bottomMargin = UiAdapter.getInstance().scaleHeight(bottom);
            params.leftMargin = UiAdapter.getInstance().scaleWidth(left);
            params.rightMargin = UiAdapter.getInstance().scaleWidth(right);
            view.setLayoutParams(params);
        }
    }

    public static void setLinearLayoutParams(View view, int width, int height, int top, int bottom, int left, int right) {
        // Unlike the two methods above, this one has no null check, so a view without params
        // throws NullPointerException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT
                && width != ViewGroup.LayoutParams.MATCH_PARENT
                && width != LinearLayout.LayoutParams.MATCH_PARENT) {
            params.width = UiAdapter.getInstance().scaleWidth(width);
        } else {
            params.width = width;
        }
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT
                && height != ViewGroup.LayoutParams.MATCH_PARENT
                && height != LinearLayout.LayoutParams.MATCH_PARENT) {
            params.height = UiAdapter.getInstance().scaleHeight(height);
        } else {
            params.height = height;
        }
        params.topMargin = UiAdapter.getInstance().scaleHeight(top);
        params.bottomMargin = UiAdapter.getInstance().scaleHeight(bottom);
        params.leftMargin = UiAdapter.getInstance().scaleWidth(left);
        params.rightMargin = UiAdapter.getInstance().scaleWidth(right);
        view.setLayoutParams(params);
    }

    /**
     * 设置布局尺寸
     */
    public static void setLinearLayoutSize(View view, int width, int height) {
        // Only the width and height change; the margins keep whatever values they already had.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT
                && width != ViewGroup.LayoutParams.MATCH_PARENT
                && width != LinearLayout.LayoutParams.MATCH_PARENT) {
            params.width = UiAdapter.getInstance().scaleWidth(width);
        } else {
            params.width = width;
        }
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT
                && height != ViewGroup.LayoutParams.MATCH_PARENT
                && height != LinearLayout.LayoutParams.MATCH_PARENT) {
            params.height = UiAdapter.getInstance().scaleHeight(height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 设置布局尺寸
     */
    public static void setViewSize(View view, int width, int height) {
        // It uses the base LayoutParams type, so it works under any parent. There is no null
        // check.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT
                && width != ViewGroup.LayoutParams.MATCH_PARENT
                && width != LinearLayout.LayoutParams.MATCH_PARENT) {
            params.width = UiAdapter.getInstance().scaleWidth(width);
        } else {
            params.width = width;
        }
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT
                && height != ViewGroup.LayoutParams.MATCH_PARENT
                && height != LinearLayout.LayoutParams.MATCH_PARENT) {
            params.height = UiAdapter.getInstance().scaleHeight(height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
