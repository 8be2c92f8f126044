package com.calbedor.bj.zxs.mycardview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.xutils.x;

/**
 * A card with a picture and, under it, a title, a content line and a remark line (the company
 * screens' news tiles). The picture is loaded from a URL.
 */
public class PictureTextCardView extends CardView {

    /** Picture on top, text below. */
    public static final int POSITION_TOP = 0;
    /** The tile layout of the news grid: the same arrangement, picture on top. */
    public static final int CARD_LAYOUT = POSITION_TOP;

    private final LinearLayout container;
    private final ImageView pictureView;
    private final TextView titleView;
    private final TextView contentsView;
    private final TextView remarkView;

    public PictureTextCardView(Context context) {
        this(context, null);
    }

    public PictureTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pictureView.setAdjustViewBounds(true);
        titleView = new TextView(context);
        contentsView = new TextView(context);
        remarkView = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, 0);
        contentsView.setPadding(pad, 0, pad, 0);
        remarkView.setPadding(pad, 0, pad, pad);
        titleView.setMaxLines(2);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setViewsLayout(POSITION_TOP);
    }

    /** Arranges the picture and the text block; POSITION_TOP (CARD_LAYOUT) puts the picture first. */
    public void setViewsLayout(int layout) {
        container.removeAllViews();
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(pictureView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(titleView);
        container.addView(contentsView);
        container.addView(remarkView);
    }

    /** Title text, its size in sp and its colour. */
    public void setTitle(String title, int textSizeSp, int color) {
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        titleView.setTextColor(color);
    }

    public void setContentsVisible(boolean visible) {
        contentsView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRemarkVisible(boolean visible) {
        remarkView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Loads the picture at url into the card. */
    public void loadPicture(Activity activity, String url) {
        x.image().bind(pictureView, url);
    }

    public void setImageView(Activity activity, String url) {
        loadPicture(activity, url);
    }
}
