package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.List;

/**
 * The pager of share-card bitmaps in the share popups (layout_welfare). The pager itself is
 * WelfareViewForShareCardBak; this adds the names the popups and card views call it by.
 */
public class WelfareViewForShareCard extends WelfareViewForShareCardBak {

	public WelfareViewForShareCard(Context context) {
		super(context);
	}

	public WelfareViewForShareCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the bitmaps, each page as tall as photoHeight. */
	public void setData(List<Bitmap> data, int photoHeight) {
		setBitmapData(data, photoHeight);
	}

	/** Shows the bitmaps scaled from a width × height card. */
	public void setShareImages(List<Bitmap> data, int width, int height) {
		setBitmapDataWithSize(data, width, height);
	}

	public void showBitmaps(List<Bitmap> data, int width, int height) {
		setBitmapDataWithSize(data, width, height);
	}

	/** Turns to the given page. */
	public void setPage(int page) {
		if (viewPager != null) {
			viewPager.setCurrentItem(page);
		}
	}
}
