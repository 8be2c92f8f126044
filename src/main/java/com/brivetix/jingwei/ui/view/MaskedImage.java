/*
 * An ImageView whose drawable is cut to a mask bitmap that subclasses supply through createMask.
 * onDraw paints the drawable, stretched to the view, into an offscreen layer. It then draws the
 * mask over the layer with DST_IN, so drawable pixels survive only where the mask is opaque,
 * scaled by the mask's alpha. The paint and the mask are built on the first draw and reused until
 * the mask is recycled.
 */
package com.brivetix.jingwei.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            try {
                if (maskPaint == null) {
                    maskPaint = new Paint();
                    maskPaint.setFilterBitmap(false);
                    maskPaint.setXfermode(xfermode);
                }

                // The separate layer makes DST_IN act only on the drawable and not on what the
                // parent has already drawn; restoreToCount then composites the masked result onto
                // the canvas.
                final int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                        Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                drawable.setBounds(0, 0, getWidth(), getHeight());
                drawable.draw(canvas);

                if (maskBitmap == null || maskBitmap.isRecycled()) {
                    maskBitmap = createMask();
                }
                // The mask is drawn unscaled at the origin, so pixels outside its width and height
                // keep the drawable's colours.
                canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
                canvas.restoreToCount(saveCount);
            } catch (Exception ex) {
                System.out.println("localStringBuilder==" +
                        "Attempting to draw with recycled bitmap. View ID = ");
            }
        }
    }

    public abstract Bitmap createMask();

}
