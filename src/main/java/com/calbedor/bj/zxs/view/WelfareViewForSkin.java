/*
 * Hosts one ViewPager from layout_welfare and fills it from one of three sources (a list of
 * integers, albums or videos), with each setter installing its own adapter and page spacing.
 * Touches anywhere on this layout are forwarded to the pager, so a swipe outside the pager's
 * margins still turns pages. The album and video setters open the pager deep into its positions
 * instead of at 0.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.SkinPreviewAdapter;
import com.calbedor.bj.zxs.adapter.WelfareAlbumAdapter;
import com.calbedor.bj.zxs.adapter.WelfareZbAdapter;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

public class WelfareViewForSkin extends SimpleLinearLayout {

	public ViewPager viewPager;

	Context context;

	SkinPreviewAdapter integerAdapter;

	private WelfareZbAdapter zbAdapter = null;

	private WelfareAlbumAdapter albumAdapter = null;

	public WelfareViewForSkin(Context context) {
		super(context);
		this.context = context;
	}

	public WelfareViewForSkin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void configureViewPager() {
		viewPager.setOffscreenPageLimit(3);
	}

	@Override
	protected void initView() {
		rootView = LinearLayout.inflate(mContext, R.layout.layout_welfare, this);
		viewPager = (ViewPager) findViewById(R.id.vp);
		setTouchForwarding();
	}

	/**
	 * 设置vp,使其可响应滑动
	 */
	private void setTouchForwarding() {
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returns the pager's own result, so this layout consumes the event only when the
				// pager does.
				return viewPager.dispatchTouchEvent(event);
			}
		});

	}

	public void setIntegerData(List<Integer> listData, int mPhotoRealHeight) {
		configureViewPager();
		// A raw gap of 5, not passed through dp2px like the margins below.
		viewPager.setPageMargin(5);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtils2.dp2px(context, 60), 0, DensityUtils2.dp2px(context, 60), 0);
		viewPager.setLayoutParams(layoutParams);
		// The zoom transformer enlarges the centred page; true asks the pager to draw pages from
		// last to first.
		viewPager.setPageTransformer(true, new ZoomPageTransformer());
		integerAdapter = new SkinPreviewAdapter(mContext, mPhotoRealHeight);
		integerAdapter.setPictures(listData);
		viewPager.setAdapter(integerAdapter);
	}

	/** 返回当前位置 */
	public int getCurrentDisplayItem() {
		if (viewPager != null) {
			return viewPager.getCurrentItem();
		}
		return 0;

	}

	public void setWelfareAlbumData(List<Zhuanlan> data) {
		configureViewPager();
		viewPager.setPageMargin(5);
		viewPager.setPageTransformer(true, new ZoomPageTransformer());
		albumAdapter = new WelfareAlbumAdapter(mContext);
		albumAdapter.setAlbums(data);
		viewPager.setAdapter(albumAdapter);
		// Opens at data.size() * 10, e.g. 4 albums open at position 40; an adapter that reports no
		// items leaves the pager at 0.
		viewPager.setCurrentItem(albumAdapter.getCount() > 0 ? data.size() * 10 : 0, true);
	}

	public void setWelfareZbData(List<YXVideoListBean> data) {
		configureViewPager();
		viewPager.setPageMargin(30);
		zbAdapter = new WelfareZbAdapter(mContext);
		zbAdapter.setVideos(data);
		viewPager.setAdapter(zbAdapter);
		// Uses the same start rule as the album setter, applied to the number of videos.
		viewPager.setCurrentItem(zbAdapter.getCount() > 0 ? data.size() * 10 : 0, true);
	}
}
