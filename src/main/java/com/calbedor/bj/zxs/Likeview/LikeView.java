/*
 * Keeps a checked flag and two drawables. Every change to any of them goes through showIcon, which
 * shows the drawable that matches the flag.
 */
package com.calbedor.bj.zxs.Likeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * Like/collect toggle of the detail screens: shows the default icon, or the checked icon once
 * checked. setChecked pops the icon briefly; setCheckedWithoutAnimator only swaps it (used when
 * the stored state is restored).
 */
public class LikeView extends ImageView implements Checkable {

    private Drawable defaultIcon;
    private Drawable checkedIcon;
    private boolean checked;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        showIcon();
    }

    public void setCheckedIcon(Drawable icon) {
        checkedIcon = icon;
        showIcon();
    }

    @Override
    public void setChecked(boolean checked) {
        // The pop runs only on a change from unchecked to checked. Unchecking, or setting the same
        // state again, just swaps the icon. The scale jumps to 1.3 and eases back to 1 over 200
        // ms.
        boolean changed = this.checked != checked;
        setCheckedWithoutAnimator(checked);
        if (changed && checked) {
            setScaleX(1.3f);
            setScaleY(1.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        showIcon();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void showIcon() {
        Drawable icon = checked ? checkedIcon : defaultIcon;
        // A drawable not yet set leaves the current image in place, so icons and state can be set
        // in any order.
        if (icon != null) {
            setImageDrawable(icon);
        }
    }
}
