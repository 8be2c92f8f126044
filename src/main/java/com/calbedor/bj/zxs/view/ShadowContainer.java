/*
 * Draws a white rounded rectangle with a shadow layer behind its first child, before the children
 * draw, so the child sits on a card. Padding equal to the shadow radius keeps the blur inside the
 * container's bounds.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a soft shadow around its first child (album and column cards). It keeps
 * a padding of the shadow's size on each side.
 */
public class ShadowContainer extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Both radii are 4dp. At density 3.0 that is 12 px, which also becomes the padding on each
        // side.
        shadowRadius = 4 * density;
        cornerRadius = 4 * density;
        shadowPaint.setColor(Color.WHITE);
        // The shadow is shifted one dp downwards and drawn black at alpha 0x33 out of 0xFF.
        shadowPaint.setShadowLayer(shadowRadius, 0, density, 0x33000000);
        // Hardware acceleration does not render shadow layers on shapes on older platform
        // versions, so the container draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        // The cast truncates: a radius of 10.5 px gives 10 px of padding.
        int pad = (int) shadowRadius;
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no child nothing extra is drawn, but the padding still applies.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // Drawn before super.dispatchDraw so the card lies under the child. The child's bounds
            // are already in this container's coordinates.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
