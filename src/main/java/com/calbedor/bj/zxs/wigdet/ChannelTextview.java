/*
 * TextView that adds 20 pixels above and below any padding it is given. When borderBottom is set,
 * it draws an underline bitmap centered at its bottom edge after the normal text drawing;
 * AppApplication's login state picks which of two bitmaps is used.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;

public class ChannelTextview extends TextView {
    Context context;
    boolean borderBottom = false;

    public ChannelTextview(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * borderBottom comes only from these constructors or the setter; no attribute is read for it.
     */
    public ChannelTextview(Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean borderBottom) {
        super(context, attrs, defStyleAttr);
        this.borderBottom = borderBottom;
        this.context = context;
    }

    public ChannelTextview(Context context, @Nullable AttributeSet attrs, boolean borderBottom) {
        super(context, attrs);
        this.borderBottom = borderBottom;
        this.context = context;
    }

    public boolean isBorderBottom() {
        return borderBottom;
    }

    public void setBorderBottom(boolean borderBottom) {
        this.borderBottom = borderBottom;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every setPadding call adds the offset again, including calls made by the superclass. For
        // example, passing getPaddingTop() of 30 back in stores 50.
        super.setPadding(left, top+20, right, bottom+20);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint p = new Paint();
        p.setColor(Color.RED);
        if(borderBottom){
            Bitmap bmp;
            // The bitmap is decoded from resources on every draw, whichever branch is taken.
            if(AppApplication.getInstance().isLoggedIn()){
                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.channel_underline_n);
            }else{
                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.channel_underline);
            }
            // x = width/2 − bmpWidth/2 centers the bitmap, and y = height − bmpHeight aligns its
            // bottom with the view's bottom. For example, a 100×50 view with a 40×4 bitmap draws
            // at (30, 46).
            canvas.drawBitmap(bmp,  getWidth()/2 -bmp.getWidth()/2,getHeight()-bmp.getHeight(), p);
        }
    }
}
