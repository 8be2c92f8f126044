/*
 * Hosts a ViewPager of bitmaps inflated from layout_welfare. Each data setter configures page
 * spacing and 40dp side margins, then installs a fresh BitmapPagerAdapter. initView must have run
 * before any setter is called, because the setters use viewPager and mainLayout with no null
 * check. getCurrentDisplayItem reads the pager's position and falls back to 0 when there is no
 * pager.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.BitmapPagerAdapter;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

public class WelfareViewForShareCardBak extends SimpleLinearLayout {

	public ViewPager viewPager;

	Context context;

	LinearLayout mainLayout;

	BitmapPagerAdapter adapter;

	public WelfareViewForShareCardBak(Context context) {
		super(context);
		this.context = context;
	}

	public WelfareViewForShareCardBak(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void configureViewPager() {
		// Keeps three pages on each side of the current one attached, where ViewPager's default is
		// one.
		viewPager.setOffscreenPageLimit(3);
	}

	@Override
	protected void initView() {
		rootView = LinearLayout.inflate(mContext, R.layout.layout_welfare, this);
		viewPager = (ViewPager) findViewById(R.id.vp);
		mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
		initListeners();
	}

	private void initListeners() {
	}

	public void setBitmapData(List<Bitmap> data, int mPhotoRealHeight) {
		configureViewPager();
		viewPager.setPageMargin(DensityUtils2.dp2px(context, 20));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtils2.dp2px(context, 40), 0, DensityUtils2.dp2px(context, 40), 0);
		viewPager.setLayoutParams(layoutParams);
		// Every call builds a new adapter and replaces whatever adapter the pager held before.
		adapter = new BitmapPagerAdapter(mContext, mPhotoRealHeight);
		adapter.setBitmaps(data);
		viewPager.setAdapter(adapter);
	}

	public void setBitmapDataWithSize(List<Bitmap> data, int w, int h) {
		configureViewPager();

		// Only this setter centres the main layout's content vertically.
		mainLayout.setGravity(Gravity.CENTER_VERTICAL);
		viewPager.setPageMargin(DensityUtils2.dp2px(context, 20));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtils2.dp2px(context, 40), 0, DensityUtils2.dp2px(context, 40), 0);
		viewPager.setLayoutParams(layoutParams);

		// 按左右边距等比缩放宽高
		adapter = new BitmapPagerAdapter(mContext, w - DensityUtils2.dp2px(context, 80), h - DensityUtils2.dp2px(context, 80) * h / w);
		adapter.setBitmaps(data);
		viewPager.setAdapter(adapter);
	}

	/** 返回当前位置 */
	public int getCurrentDisplayItem() {
		if (viewPager != null) {
			return viewPager.getCurrentItem();
		}
		return 0;

	}
}
