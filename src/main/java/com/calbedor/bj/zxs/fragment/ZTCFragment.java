/*
 * Shows a tab bar of text labels built from a list of channel labels, above a ViewPager of child
 * fragments, and keeps the two in step. onCreateView inflates the layout, finds the views, fills
 * the label list, then builds the labels and the pages, in that order. Tapping a label moves the
 * pager, and a page change from the adapter calls selectTab, which restyles the labels and records
 * two user actions. nightMode and dayMode repaint the backgrounds, return to the first tab and
 * rebuild the pages. The search icon opens ZTCSearchActivity.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ZTCSearchActivity;
import com.calbedor.bj.zxs.adapter.YingXiangFragmentTabChangeAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;

import java.util.ArrayList;

/**
 * @desc 直通车界面
 */
public class ZTCFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Holds the tab labels; each child is a TextView whose id and index equal its position in
	 * userChannelList.
	 */
	private LinearLayout mRadioGroup_content;
	public View mView;     // 根视图
	private ViewPager mViewPager;
	private ImageView mSearch; // 搜索
	private LinearLayout ll_ztc_bar;
	public ImageView shade_left;
	private LinearLayout ll_ctc_parent;

	/**
	 * Index of the highlighted label; initTabColumn reads it when building the labels, and
	 * selectTab updates it.
	 */
	private int columnSelectIndex = 0;

	private boolean isMode;

	/**
	 * Either null/empty or "直通车-" followed by a label; selectTab falls back to the first label
	 * when it is unset.
	 */
	private String contentId; // 用于上传用户行为使用

	/**
	 * initFragment replaces these with new instances each time it runs.
	 */
	public ZTCQYZTFragment mQyztfragment; // 企业
	public ZTCQYZTFragment mHshcfragment; // 华商
	public ZTCMyAttentFragment mMyAttentFragment; // 我的关注

	public ImageView shade_right;

	/**
	 * 
	 * 创建不同的页面<br/>
	 * 
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	YingXiangFragmentTabChangeAdapter mAdapetr;

	/**
	 * Label order sets both the tab order and the page order.
	 */
	ArrayList<String> userChannelList = new ArrayList<String>();

	AppApplication app = AppApplication.getApp();
	/**
	 * Read once, when the fragment object is created.
	 */
	boolean isNight = app.isNightMode();

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false, so the container only supplies layout parameters.
		mView = inflater.inflate(R.layout.zhitongche_fragment, container,
				false);
		initView(mView);

		userChannelList.add("企业");
		userChannelList.add("华商");
		userChannelList.add("我的关注");
		// Must run after initView and the label fill, because it reads both the views and the
		// list.
		ZTCFragment();
		return mView;

	}

	private void initView(View view) {

		mRadioGroup_content = ((LinearLayout) view
				.findViewById(R.id.mRadioGroup_content));
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
		shade_left = (ImageView) view.findViewById(R.id.shade_left);
		ll_ctc_parent = (LinearLayout) view.findViewById(R.id.ll_ctc_parent);
		shade_right = (ImageView) view.findViewById(R.id.shade_right);
		mSearch = (ImageView) view.findViewById(R.id.search);
		ll_ztc_bar = (LinearLayout) view.findViewById(R.id.ll_ztc_bar);
		mSearch.setOnClickListener(this);
	}

	/**
	 * 夜间模式
	 */
	public void nightMode() {

		ll_ztc_bar.setBackgroundResource(R.color.bule_color_n);
		mViewPager.setBackgroundResource(R.color.zxs_bg_night);

		// Jumps to the first page and highlights its label before the pages are rebuilt.
		mViewPager.setCurrentItem(0);
		selectTab(0);
		initFragment();

	}

	/**
	 * 日间模式
	 */
	public void dayMode() {

		ll_ztc_bar.setBackgroundResource(R.color.bule_color_d);
		mViewPager.setBackgroundResource(R.color.subscribe_item_pressed_bg);

		mViewPager.setCurrentItem(0);
		selectTab(0);
		initFragment();
	}

	private void ZTCFragment() {
		isMode = false;
		// false keeps the labels in list order, so a child's index matches its page index.
		initTabColumn(isMode);
		initFragment();
	}

	/**
	 * 
	 * 根据频道数量，动态创建标签 <br/>
	 * 
	 */
	private void initTabColumn(boolean mode) {

		// Clearing first stops repeated calls from stacking a second set of labels.
		mRadioGroup_content.removeAllViews();
		int count = userChannelList.size();

		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
			// Weight 1 on every label splits the bar's spare width equally among them.
			params.weight = 1;
			TextView localTextView = new TextView(getActivity());
			localTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			localTextView.setId(i);
			localTextView.setTextSize(17);
			if (isNight) {

				localTextView.setTextColor(getResources().getColor(
						R.color.top_title_new));
			} else {

				localTextView.setTextColor(getResources().getColor(
						R.color.top_title_new));
			}

			localTextView.setText(userChannelList.get(i));
			Drawable localDrawable = null;
			localTextView.setCompoundDrawables(null, null, localDrawable, null);
			// The selected label is drawn at 19sp in white; the others stay at 17sp.
			if (columnSelectIndex == i) {
				localTextView.setSelected(true);
				localTextView.setTextSize(19);
				localTextView.setTextColor(getResources().getColor(
						R.color.white));

			}

			localTextView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Restyles every label; the tapped one is enlarged and the pager moves to its
					// child index.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {

						View localView = mRadioGroup_content.getChildAt(i);

						if (localView != v) {
							localView.setSelected(false);
							TextView text = ((TextView) localView);
							text.setTextSize(17);
							if (isNight) {

								text.setTextColor(getResources().getColor(
										R.color.top_title_new));
							} else {

								text.setTextColor(getResources().getColor(
										R.color.top_title_new));
							}

							Drawable localDrawable = null;

							text.setCompoundDrawables(null, null, localDrawable,
									null);

						} else {
							localView.setSelected(true);
							TextView text = ((TextView) localView);
							text.setTextSize(19);
							text.setTextColor(getResources().getColor(
									R.color.white));
							mViewPager.setCurrentItem(i);
						}
					}
				}
			});

			// When true, each label is inserted at index 0, so labels A, B, C appear as C, B, A.
			if (mode) {
				mRadioGroup_content.addView(localTextView, 0, params);
			} else {
				mRadioGroup_content.addView(localTextView, i, params);
			}

		}
	}

	private void selectTab(int tab_postion) {
		// Records an action for the tab being left (the first label if none is set yet), then one
		// for the new tab. Going from tab 0 to tab 1 sends "4" with 直通车-企业, then "3" with 直通车-华商.
		// An out-of-range position keeps the old id, so both calls carry it.
		if (contentId == null || "".equals(contentId)) {
			// 默认使用第一个频道
			contentId = "直通车-" + userChannelList.get(0);
		}
		// 上传用户行为
		UserActionManager.addAction(activity, "4", "1", contentId, null);
		if (tab_postion < userChannelList.size()) {
			contentId = "直通车-" + userChannelList.get(tab_postion);
		}
		// 上传用户行为
		UserActionManager.addAction(activity, "3", "1", contentId, null);

		columnSelectIndex = tab_postion;
		// Restyles every label, so exactly the one at tab_postion ends up highlighted.
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View childView = mRadioGroup_content.getChildAt(i);

			if (i == tab_postion) {
				TextView text = ((TextView) childView);
				text.setTextSize(19);
				text.setTextColor(getResources().getColor(R.color.white));
				childView.setSelected(true);

			} else {
				TextView text = ((TextView) childView);
				text.setTextSize(17);
				if (isNight) {

					text.setTextColor(getResources().getColor(
							R.color.top_title_new));
				} else {

					text.setTextColor(getResources().getColor(
							R.color.top_title_new));
				}

				Drawable localDrawable = null;

				text.setCompoundDrawables(null, null, localDrawable, null);
				childView.setSelected(false);
			}
		}
	}

	/**
	 * 
	 * 初始化ViewPager，使用自定义 Fragment 适配器 <br/>
	 * 
	 */
	private void initFragment() {
		 
		// Cleared so a rebuild from nightMode or dayMode does not keep the old pages.
		fragments.clear();// 清空
		int count = userChannelList.size();
		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();

			// Labels are matched by text. Only the first two add a page, both ZTCQYZTFragment,
			// told apart by the "channel" argument "qyzt" or "hshc".
			if ("企业".equals(userChannelList.get(i))) {
				mQyztfragment = new ZTCQYZTFragment();
				data.putString("channel", "qyzt");
				mQyztfragment.setArguments(data);
				fragments.add(mQyztfragment);
			} else if ("华商".equals(userChannelList.get(i))) {
				mHshcfragment = new ZTCQYZTFragment();

				data.putString("channel", "hshc");
				mHshcfragment.setArguments(data);
				fragments.add(mHshcfragment);
			} else if ("我的关注".equals(userChannelList.get(i))) {
			}

		}
		// The adapter is given the ViewPager and the list, and page changes come back through the
		// listener below.
		mAdapetr = new YingXiangFragmentTabChangeAdapter(activity
				.getSupportFragmentManager(), mViewPager, fragments);
		mAdapetr.setOnExtraPageChangeListener(new YingXiangFragmentTabChangeAdapter.OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int i) { 
				// Keeps the tab bar and the recorded actions in step when the user swipes between
				// pages.
				mViewPager.setCurrentItem(i);
				selectTab(i); 
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the search icon is registered with this listener in initView.
		switch (v.getId()) {

		case R.id.search:

			Intent intent = new Intent(activity, ZTCSearchActivity.class);
			// The search activity receives the query URL, a page size of 20, and the search type
			// "news" as extras.
			intent.putExtra("url",
					"http://search.example/news/getNewsList?pageSize=20");
			intent.putExtra("searchType", "news");
			activity.startActivity(intent);
			break;

		default:
			break;
		}

	}

}
