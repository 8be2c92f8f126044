/*
 * Text view that can paint a bitmap underline centered on its bottom edge, picking one of two
 * drawables by login state. It also adds 10dp to the top and bottom of every padding request.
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

public class ZbTextview extends TextView {

	boolean borderBottom = false;
	
	Context context;
	
	public ZbTextview(Context context) {
		super(context);
		this.context=context;
	}
	public boolean isBorderBottom() {
		return borderBottom;
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint=new Paint();
		paint.setColor(Color.RED);

		// While the flag is set, the bitmap is decoded again on every draw.
		if (this.borderBottom) {
			Bitmap bm;
			if (AppApplication.getInstance().isLoggedIn()) {
				bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.channel_underline_n);
			} else {
				bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.channel_underline);
			}
			// The bitmap is centered horizontally and rests on the bottom edge: a 200px wide view
			// with a 40px bitmap draws it from x 80.
			canvas.drawBitmap(bm, (getWidth() / 2) - (bm.getWidth() / 2), getHeight() - bm.getHeight(), paint);
		}
		
	}
	
	/**
	 * Only stores the flag; the underline changes on the next redraw.
	 */
	public void setBorderBottom(boolean borderBottom) {
		this.borderBottom = borderBottom;
	}

	//修改一下上下padding
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// The 10dp is added to the values passed in on each call, so repeated calls do not pile up
		// extra padding.
		super.setPadding(left, top+ DensityUtils.dpToPx(context,10), right, bottom+DensityUtils.dpToPx(context,10));
	}

	public ZbTextview(Context context, @Nullable AttributeSet attrs, boolean borderBottom) {
		super(context, attrs);
		this.borderBottom=borderBottom;
		this.context=context;
	}

	public ZbTextview(Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean borderBottom) {
		super(context, attrs, defStyleAttr);
		this.borderBottom=borderBottom;
		this.context=context;
	}
}
