/*
 * A tab item that inflates a layout holding an icon, a title and a red dot badge into itself, and
 * exposes setters that pass values straight to those three child views. Every constructor calls
 * initView, which binds the children and, when XML attributes are present, applies them by their
 * MainTabItem index. getTabItemView returns this same view to code that works with tabs through
 * ITabItem.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.view.ITabItem;

public class MainTabItemView extends FrameLayout implements ITabItem {

    public ImageView imageView;
    public ImageView redPointView;


    public TextView titleView;


    public MainTabItemView(Context context) {
        super(context);
        initView(null);
    }

    public MainTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MainTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }



    public void setImageView(int ResId) {
        this.imageView.setImageResource(ResId);
    }

    public void setImageView(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    /**
     * Sets the red dot's background rather than its image source, the same way initView applies
     * attribute 2.
     */
    public void setImageViewPoint(int ResId) {
        this.redPointView.setBackgroundResource(ResId);
    }


    public void setTabTextColor(ColorStateList csl) {
        this.titleView.setTextColor(csl);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes up no space in the layout.
     */
    public void setRedPointShowOrHide(boolean isShow) {
        if (isShow) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }

    }


    public void initView(AttributeSet attrs) {
        // With this as the root, the inflated layout is attached to this FrameLayout and inflate
        // returns this view, so the lookups below search it; calling initView a second time would
        // add another copy of the layout.
        View view = View.inflate(getContext(), R.layout.layout_main_tab_item, this);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        titleView = (TextView) view.findViewById(R.id.textView);
        redPointView = (ImageView) view.findViewById(R.id.iv_red_point);
        if (attrs != null) {
            // Attributes are read by their position in the MainTabItem styleable: 0 icon source, 1
            // icon background, 3 title, 4 title color, 5 red dot visibility, and 2 red dot
            // background, applied last. An absent attribute leaves the layout's default in place.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainTabItem);
            if (typedArray.hasValue(0)) {
                Drawable imageSrc = typedArray.getDrawable(0);
                imageView.setImageDrawable(imageSrc);
            }
            if (typedArray.hasValue(1)) {
                Drawable imageView_bg = typedArray.getDrawable(1);
                imageView.setBackgroundDrawable(imageView_bg);
            }
            if (typedArray.hasValue(3)) {
                String title = typedArray.getString(3);
                titleView.setText(title);
            }
            if (typedArray.hasValue(4)) {
                ColorStateList color = typedArray.getColorStateList(4);
                titleView.setTextColor(color);
            }
            if (typedArray.hasValue(5)) {
                // The default false is never used, because hasValue(5) was checked first.
                boolean show = typedArray.getBoolean(5, false);
                if (show) {
                    redPointView.setVisibility(View.VISIBLE);
                } else {
                    redPointView.setVisibility(View.GONE);
                }
            }
            if (typedArray.hasValue(2)) {
                Drawable imageSrc = typedArray.getDrawable(2);
                redPointView.setBackgroundDrawable(imageSrc);
            }
        }
    }


    @Override
    public View getTabItemView() {
        return this;
    }



}
