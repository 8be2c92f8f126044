/*
 * Composite tab cell that inflates a layout into itself, keeps its icon, label and red-dot views
 * in public fields, and fills them from the MainTabItem styled attributes when built from XML.
 * Callers can later swap the icon or colors, hide the dot, or give the icon one of three
 * RelativeLayout arrangements. Each arrangement call replaces the params set by the one before.
 * The view hands itself out as the tab through TabItemProvider.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.DensityUtils2;

public class MainTabItemView extends FrameLayout implements TabItemProvider {
    public ImageView tabIcon;
    public TextView tabText;
    public ImageView redPoint;

    /**
     * Same object passed to super; it is read only to turn dp into pixels in the three icon-layout
     * methods.
     */
    public Context context;

    public MainTabItemView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public MainTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public MainTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }


    public void init(AttributeSet attrs) {
        // Passing this as root attaches the inflated layout as a child and returns this, so the
        // lookups below search the whole tab. With null attrs, as from the one-argument
        // constructor, only these lookups run.
        View view = View.inflate(getContext(), R.layout.layout_main_tab_item, this);
        tabIcon = (ImageView) view.findViewById(R.id.imageView);
        tabText = (TextView) view.findViewById(R.id.textView);
        redPoint = view.findViewById(R.id.red_point);
        if (attrs == null) return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MainTabItem);
        // 按 MainTabItem 属性下标读取
        if (a.hasValue(1)) {
            Drawable drawable = a.getDrawable(1);
            tabIcon.setImageDrawable(drawable);
        }
        if (a.hasValue(2)) {
            // This local shadows the field, hence this.redPoint on the next line; once the block
            // closes, redPoint again means the field, as the visibility calls further down rely
            // on.
            Drawable redPoint = a.getDrawable(2);
            this.redPoint.setImageDrawable(redPoint);
        }

        // Index 0 goes to the icon's background while index 1 above set its image, so both can
        // show at once.
        if (a.hasValue(0)) {
            Drawable drawable = a.getDrawable(0);
            tabIcon.setBackgroundDrawable(drawable);
        }
        if (a.hasValue(6)) {
            String text = a.getString(6);
            tabText.setText(text);
        }
        if (a.hasValue(3)) {
            ColorStateList textColor = a.getColorStateList(3);
            tabText.setTextColor(textColor);
        }
        // If index 5 is absent the dot keeps its visibility from the layout; if present, false
        // hides it with GONE so it takes no space.
        if (a.hasValue(5)) {
            if (a.getBoolean(5, false))
                redPoint.setVisibility(VISIBLE);
            else
                redPoint.setVisibility(GONE);
        }
        a.recycle();
    }

    public void hideRedPoint(){
        redPoint.setVisibility(GONE);
    }

    /**
     * Replaces the icon's whole params with wrap-content size, horizontal centering and a 10dp top
     * margin, so a size set by the large or small variant is lost.
     */
    public void setIconCenteredTop(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtils2.dpToPx(context, 10.0F);
        tabIcon.setLayoutParams(layoutParams);
    }


    /**
     * Fixed 25dp square centered in the parent; the small variant below does the same at 21dp.
     */
    public void setLargeIconLayout(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils2.dpToPx(context, 25.0F), DensityUtils2.dpToPx(context, 25.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabIcon.setLayoutParams(layoutParams);
    }
    public void setSmallIconLayout(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils2.dpToPx(context, 21.0F), DensityUtils2.dpToPx(context, 21.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabIcon.setLayoutParams(layoutParams);
    }


    @Override
    public View getTabItemView() {
        return this;
    }

    public void setImageView(int resId) {
        tabIcon.setImageResource(resId);
    }

    public void setRedPiontImageView(int resId) {
        redPoint.setImageResource(resId);

    }

    /**
     * One color for every state, unlike setTabTextColor, which takes per-state colors.
     */
    public void setTabColor(int color) {
        tabText.setTextColor(color);
    }

    public void setTabTextColor(ColorStateList color) {
        tabText.setTextColor(color);
    }

    public void setImageView(Drawable drawable) {
        tabIcon.setImageDrawable(drawable);
    }
}
