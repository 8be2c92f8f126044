/*
 * Banner whose height always follows its width at a 16:5 ratio, whatever height the parent offers.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

@SuppressLint("AppCompatCustomView")
public class ZTBanner extends Banner {

    public ZTBanner(Context context) {
        super(context);
    }

    public ZTBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounds up, so a 1080px width gives 337.5 and then 338px; both sizes go to the superclass
        // as EXACTLY, so the banner's children are measured against them.
        int height = (int) Math.ceil(width * 5.0F / 16.0F);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(width, height);
    }
}
