/*
 * Hosts two ZhuanlanListFragment pages in a ViewPager: one built with type 'jwyjy' at index 0 and
 * one with 'jwtj' at index 1, with a header tab for each. The starting page comes from the 'type'
 * intent extra, which readIntentType reads before initViews. After that, the type field follows
 * the visible page through the FragmentTabAdapter callback and is forwarded to JwAcademyIntroduce
 * when the settings icon is tapped. updateTabStyle keeps the selected tab at 17 sp in the
 * highlight colour and the other tab at 15 sp.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.news.detail.ZhuanlanListFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class JwAcademyActivity extends BaseActivity implements View.OnClickListener {

	//研究院
	TextView researchTab;
	//专栏页面
	TextView recommendTab;

	ViewPager viewPager;
	ImageView settingButton, backButton;

	int selectedTab = 1;

	ZhuanlanListFragment introFragment, recommendFragment;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	String type;

	/**
	 * 更新上部导航栏的样式
	 */
	private void updateTabStyle(int position) {
		// Any position other than 0 is styled as page 1.
		if (position == 0) {
			//研究院页面选中的样式
			researchTab.setTextSize(17);
			researchTab
					.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
			recommendTab.setTextSize(15);
			//未选中的样式
			if (AppApplication.getInstance().isLoggedIn()) {
				// When isLoggedIn() is true the unselected tab takes the night colour; otherwise
				// it takes zxs_zb_text.
				recommendTab.setTextColor(getResources().getColor(R.color.top_title_night));
			} else {
				recommendTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
			}
		} else {
			//专栏页面选中的样式
			recommendTab.setTextSize(17);
			recommendTab
					.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
			//未选中的样式
			if (AppApplication.getInstance().isLoggedIn()) {
				researchTab.setTextColor(getResources().getColor(R.color.top_title_night));
			} else {
				researchTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
			}
			researchTab.setTextSize(15);
		}
	}

	public void readIntentType() {
		Intent intent = getIntent();
		// Null when the launching intent has no 'type' extra; initViews calls equals on it, so
		// every launch must supply the extra, as JWAlbumOrderActivity does with 'jwyjy'.
		type = intent.getStringExtra("type");
	}

	public void initViews() {
		//研究院选项卡
		researchTab = (TextView) findViewById(R.id.yjytv);
		researchTab.setOnClickListener(this);
		//专栏选项卡
		recommendTab = (TextView) findViewById(R.id.tjtv);
		recommendTab.setOnClickListener(this);
		//研究院和专栏页面显示的ViewPager
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		// Clearing first keeps the list at exactly two pages if initViews runs again on the same
		// instance.
		fragments.clear();
		//设置研究院页面和专栏页面
		introFragment = new ZhuanlanListFragment();
		Bundle introBundle = new Bundle();
		// Each fragment learns which content set to show only from this 'type' argument.
		introBundle.putString("type", "jwyjy");
		introFragment.setArguments(introBundle);

		recommendFragment = new ZhuanlanListFragment();
		Bundle albumBundle = new Bundle();
		albumBundle.putString("type", "jwtj");
		recommendFragment.setArguments(albumBundle);
		//fragments集合
		fragments.add(introFragment);
		fragments.add(recommendFragment);

		// The adapter is not kept in a field; it is built with the pager and the fragment list,
		// and its callback is the only place type changes after start-up.
		new FragmentTabAdapter(currentActivity.getSupportFragmentManager(), viewPager, fragments)
				.setListener(new FragmentTabAdapter.PageChangeCallback() {
					@Override
					public void onSelected(int position) {
						viewPager.setCurrentItem(position);
						updateTabStyle(position);
						// Keeps type in step with the visible page, so the intro screen opened
						// from settings matches it.
						if (position == 0) {
							type = "jwyjy";
						} else if (position == 1) {
							type = "jwtj";
						}
					}
				});

		// Any value other than 'jwyjy' opens page 1.
		if (type.equals("jwyjy")) {
			updateTabStyle(0);
			viewPager.setCurrentItem(0);
		} else {
			updateTabStyle(1);
			viewPager.setCurrentItem(1);
		}

		settingButton = (ImageView) findViewById(R.id.detail_setting);
		settingButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.onback);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.onback:
				finish();
				break;
			// A tab click sets the style and the page here; type itself changes only inside
			// onSelected.
			case R.id.yjytv:
				updateTabStyle(0);
				viewPager.setCurrentItem(0);
				break;
			case R.id.tjtv:
				updateTabStyle(1);
				viewPager.setCurrentItem(1);
				break;
			case R.id.detail_setting:
				Intent it = new Intent(this, JwAcademyIntroduce.class);
				// Forwards the current type; JwAcademyIntroduce shows its 'jwyjy' page for that
				// value and its other page for any other value.
				it.putExtra("type", type);
				startActivity(it);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jwacademy);
		if (app.isLoggedIn()){
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}
		// Must run before initViews, which reads type.
		readIntentType();
		//初始化界面布局
		initViews();
	}

	//判断皮肤
	@Subscribe
	public void onEvent(Object o) {
		if (o instanceof ChangeTheme) {
			if (((ChangeTheme) o).getMsg().equals("tag")) {
				// Fetches the application again before choosing the theme; setTheme followed by
				// recreate rebuilds the views with the night or normal style, depending on
				// isLoggedIn().
				app = AppApplication.getInstance();
				if (app.isLoggedIn()) {
					setTheme(R.style.nightTheme);
				} else {
					setTheme(R.style.normalTheme);
				}
				recreate();
			}
		} else if (o instanceof ClearEvent) {
			showMiniAudio(true);
		}
	}
}
