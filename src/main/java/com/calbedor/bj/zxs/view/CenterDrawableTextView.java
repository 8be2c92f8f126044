/*
 * Text view that centres a left compound drawable and its text as one block, by shifting the
 * canvas before the normal drawing.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterDrawableTextView extends AppCompatTextView {

    public CenterDrawableTextView(Context context) {
        super(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 0 is the left drawable. Without it the default drawing runs unshifted. Example: a
        // view 300 wide with text 100, icon 24 and padding 8 gives a body of 132 and a shift of
        // (300 - 132) / 2 = 84.
        if (drawables[0] != null) {
            //文本长度
            float textWidth = getPaint().measureText(getText().toString());
            //Drawable的长度
            int drawableWidth = drawables[0].getIntrinsicWidth();
            //图标与文本的间距
            int padding = getCompoundDrawablePadding();
            //总长度
            float bodyWidth = textWidth + drawableWidth + padding;
            //在控件内水平居中
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
