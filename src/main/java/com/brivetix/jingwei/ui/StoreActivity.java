/*
 * Shows a two-tab screen of saved news and live items, with a ViewPager holding a news fragment at
 * index 0 and a live fragment at index 1. Tab labels switch the pager, and the page listener
 * restyles the labels and a small indicator bar for night or day mode, then records currentPage.
 * While the user drags, onPageScrolled slides the bar under the labels using screenWidth measured
 * in onResume. updateTabStyles applies the same styling rules for the initial state.
 */
package com.brivetix.jingwei.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentListPagerAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.fragment.LiveFragment;
import com.calbedor.bj.zxs.fragment.XinWenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 显示用户收藏的新闻，直播内容
 * 
 */
public class StoreActivity extends FragmentActivity implements View.OnClickListener {
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Assigned only after onPageSelected restyles, so onPageScrolled sees the page a drag started
	 * from; 0 at start.
	 */
	private int currentPage;
	private ViewPager viewPager;
	/**
	 * Zero until onResume runs updateTabLineWidth; both the bar width and onPageScrolled depend on
	 * it.
	 */
	private int screenWidth;
	
	private TextView liveTab, newsTab;
	public ImageView backButton,tabLine;
	private LinearLayout tabLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 是否是夜间模式
        if (AppApplication.getInstance().isNightMode()) {
            // The theme is set before setContentView so the inflated views use it.
            setTheme(R.style.AppBaseTheme_Night);
        } else {
            setTheme(R.style.AppBaseTheme_Light);
        }
		setContentView(R.layout.activity_store);
		
		viewPager = (ViewPager) findViewById(R.id.id_store_vp);
		
		initViews();
		// Runs while currentPage is still 0, so the news tab starts highlighted to match the
		// pager's first page.
		updateTabStyles();
	}
	
	/* 更新导航条样式布局 */
	private void updateTabStyles() {
		if (currentPage == 0) {
			if (AppApplication.getInstance().isNightMode()) {
				 // 夜间模式
                newsTab.setTextColor(getResources().getColor(R.color.text_liven));
    			newsTab.setTextSize(22);
    			liveTab.setTextColor(Color.parseColor("#888888"));
    			liveTab.setTextSize(19);
    			tabLine.setBackgroundResource(R.color.text_liven);
			} else {
				liveWhite();
			}
			
		}
		if (currentPage == 1) {
			if (AppApplication.getInstance().isNightMode()) {
				 // 夜间模式
				newsTab.setTextColor(Color.parseColor("#888888"));
    			newsTab.setTextSize(19);
    			liveTab.setTextColor(getResources().getColor(R.color.text_liven));
    			liveTab.setTextSize(22);
    			tabLine.setBackgroundResource(R.color.text_liven);
			} else {
				liveGreen();
			}
		}
	}
	
	/* 回到前台时重新计算指示条宽度 */
	@Override
	public void onResume() {
		super.onResume();
		updateTabLineWidth();
	}

	/* 初始化组件 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		tabLine = (ImageView) findViewById(R.id.id_tab_line_iv);
		tabLayout = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
		
		liveTab = (TextView) findViewById(R.id.store_live);
		newsTab = (TextView) findViewById(R.id.store_news);
		liveTab.setOnClickListener(this);
		newsTab.setOnClickListener(this);
		
		fragments.add(new XinWenFragment());
		fragments.add(new LiveFragment());
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		
		/* 页面滑动监听器 */
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
		    @Override
		    public void onPageSelected(int position) {
		    	switch (position) {
				case 0:
					if (AppApplication.getInstance().isNightMode()) {
						// 夜间模式
						newsTab.setTextColor(getResources().getColor(R.color.text_liven));
						newsTab.setTextSize(22);
						liveTab.setTextColor(Color.parseColor("#888888"));
						liveTab.setTextSize(19);
						tabLine.setBackgroundResource(R.color.text_liven);
					} else {
						liveWhite();
					}
					
					break;
				case 1:
					if (AppApplication.getInstance().isNightMode()) {
						// 夜间模式
						newsTab.setTextColor(Color.parseColor("#888888"));
						newsTab.setTextSize(19);
						liveTab.setTextColor(getResources().getColor(R.color.text_liven));
						liveTab.setTextSize(22);
						tabLine.setBackgroundResource(R.color.text_liven);
					} else {
						liveGreen();
					}
					
					break;
				default:
					break;
				}
		    	currentPage = position;
		    }

		    @Override
		    public void onPageScrolled(int position, float positionOffset,
		            int positionOffsetPixels) {

		    	LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		    	if (currentPage == 0 && position == 0) {// 0->1
		    		// Each tab spans half the screen, so the bar centres at a quarter width plus
		    		// half a width per page; with screenWidth 1080, a 46-px bar and offset 0.5: 0
		    		// + 270 + 270 - 23 = 517.
		    		layoutParams.leftMargin = (int) (currentPage * (screenWidth / 2) + positionOffset * (screenWidth * 1.0 / 2)) + (screenWidth /4) - tabLine.getWidth() /2;
		    	} else if (currentPage == 1 && position == 0) {// 1->0
		    		// Going back from page 1, position is 0 and offset falls from 1 to 0, so
		    		// (offset - 1) moves the bar left from page 1's centre; at offset 0 with the
		    		// same numbers: 540 - 540 + 270 - 23 = 247, under the news tab.
		    		layoutParams.leftMargin = (int) (currentPage * (screenWidth / 2) +(positionOffset - 1) * (screenWidth * 1.0 / 2)) + (screenWidth /4) - tabLine.getWidth() /2;
		    	}
		    	tabLine.setLayoutParams(layoutParams);
		    }

		    @Override
		    public void onPageScrollStateChanged(int state) {

		    }
		});
	}
	/* viewpage TAB 获取屏幕宽度 */
	private void updateTabLineWidth() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		// Integer division: a 1080-px screen gives a 46-px bar.
		params.width = screenWidth /23;
		tabLine.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.store_live:
			// Live is page 1 and news is page 0, matching the fragment order in initViews.
			viewPager.setCurrentItem(1);
			break;
		case R.id.store_news:
			viewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}
	/* 日间模式下选中新闻页时的导航栏样式 */
	private void liveWhite() {
		newsTab.setTextColor(getResources().getColor(R.color.lightblue1));
		newsTab.setTextSize(22);
		liveTab.setTextColor(Color.parseColor("#444444"));
		liveTab.setTextSize(19);
		tabLine.setBackgroundResource(R.color.lightblue1);
	}

	/* 日间模式下选中直播页时的导航栏样式 */
	private void liveGreen() {
		newsTab.setTextColor(Color.parseColor("#444444"));
		newsTab.setTextSize(19);
		liveTab.setTextColor(getResources().getColor(R.color.lightblue1));
		liveTab.setTextSize(22);
		tabLine.setBackgroundResource(R.color.lightblue1);
	}
}
