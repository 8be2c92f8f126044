/*
 * Shows a company profile page. The page is filled from a company-data lookup keyed by a numeric
 * id from the intent, and an optional internal item id adds a news tab, a logo and subscription
 * controls. onCreate reads the extras and builds the share link; only for a nonzero id does it run
 * initViews and then loadCompanyInfo. On success the response fills the header, builds the tab
 * fragments and both tab indicators, and installs a scroll listener that shows or hides a sticky
 * title bar. tabTitles, fragments and scrollHeights are indexed together, with 7 tabs when the
 * item id is non-empty and not "0", otherwise 6. On failure the same extras go to ZTCActivity and
 * this page closes.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;
import app.news.detail.CompanyInfoFragment;
import app.news.detail.DevelopmentFragment;
import app.news.detail.InvestmentFragment3;
import app.news.detail.JudicialFragment;
import app.news.detail.QyNewsFragment;
import app.news.detail.ShareholderFragment;
import app.news.detail.TycReportFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calbedor.bj.zxs.adapter.FragmentListPagerAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter3;
import com.calbedor.bj.zxs.adapter.TycTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.PlayPositionEvent;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ThemeUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ExpandTextViewForZtc;
import com.calbedor.bj.zxs.view.TycPagerTitleView;
import com.calbedor.bj.zxs.wigdet.AutoHeightViewPager2;
import com.calbedor.bj.zxs.wigdet.CircularImageView;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for every clickable view it wires in initViews, and as the share
 * listener passed to the share popup in onCreate.
 */
public class ZTCActivity2 extends BaseActivity implements View.OnClickListener,UMShareListener {
	/**
	 * Holds the news items from loadNews. Page 1 replaces this reference with the response list,
	 * and later pages append to it.
	 */
	private List<XinWenListViewBean> newsList = new ArrayList<>();
	/**
	 * Next news page to request. Each successful response increments it, whichever page was asked
	 * for.
	 */
	private int pageIndex = 1;
	private LinearLayoutManager layoutManager;
	private NewsListAdapter3 newsAdapter;
	/**
	 * Intent extra "id". A value that is non-empty and not "0" turns on the news tab, the logo and
	 * the subscription icons.
	 */
	private String itemId;
	/**
	 * Intent extra "tycid", defaulting to 0. With 0, onCreate skips view setup and loading
	 * entirely.
	 */
	private Long tycId;
	private TextView mainTitleView;
	private TextView statusView;
	private TextView industryView;
	private TextView sourceView;
	private TextView creditCodeView;
	private RelativeLayout titleBarLayout;
	private NestedScrollView contentScrollView;
	private TextView companyNameView;
	private CircularImageView companyPicView;
	private ExpandTextViewForZtc businessScopeView;
	private ExpandTextViewForZtc introView;
	private ImageView backImage;
	private ImageView ivBackImage;
	private ImageView orderImage;
	private ImageView shareImage;
	private ImageView subscribeImage;
	private ImageView hideShareImage;
	/**
	 * Local subscription toggle. initViews seeds it from subscribeState, and onClick flips it
	 * before the server answers.
	 */
	boolean isSubscribed = false;
	TextView legalPersonView;
	TextView regCapitalView;
	TextView establishTimeView;
	AutoHeightViewPager2 viewPager;
	/**
	 * Six tab labels, in the same order as the fragments built when there is no news tab.
	 */
	String[] defaultTabNames = {"工商概况", "股东高管", "对外投资", "企业发展", "司法风险", "公告研报"};
	private List<String> tabTitles;
	/**
	 * Seven tab labels. The news label sits at index 3, matching the QyNewsFragment that
	 * createTabFragments inserts fourth.
	 */
	String[] tabNamesWithNews = {"工商概况", "股东高管", "对外投资", "相关新闻", "企业发展", "司法风险", "公告研报"};
	MagicIndicator mainIndicator;
	/**
	 * Holds one entry per tab: the last scroll offset recorded while the sticky bar was visible on
	 * that tab. 0 means no offset has been recorded yet.
	 */
	private List<Integer> scrollHeights = new ArrayList<>();
	MagicIndicator titleIndicator;
	/**
	 * Filled by createTabFragments in tab order, so index i here matches tabTitles.get(i).
	 */
	List<Fragment> fragments = new ArrayList<>();
	// 天眼查基底bean
	TycCompanyBean company;
	private UmengSharePopupwindowBak sharePopup;
	View loadingHolder;
	FrameLayout picLayout;
	private SmartRefreshLayout refreshLayout;

	View firstDivider;
	View secondDivider;
	View fourthDivider;
	View thirdDivider;
	private String introduction;
	private String logoUrl;
	/**
	 * True while the content is scrolled past the threshold at which the sticky title bar and
	 * title indicator are shown.
	 */
	boolean isStickyShown = false;
	/**
	 * Index of the selected pager page, set in onPageSelected. It is used to index both tabTitles
	 * and scrollHeights.
	 */
	int currentPage = 0;
	TextView relatedNoticeTab;
	LinearLayout hideNoticeLayout;
	LinearLayout hideLayout;
	TextView companyReportTab;
	/**
	 * Kept so the sub-tab strip in the sticky bar can forward its selection through selectTab.
	 */
	JudicialFragment legalRiskFragment;
	/**
	 * Kept so the two notice sub-tabs in onClick can call clickAnnouTab or clickPdfTab.
	 */
	TycReportFragment announcementFragment;
	private String shareUrl;
	private String subscribeState;
	private String userId;
	private String companyUrl;
	private String companyFullName;
	RecyclerView hideRecycler;
	LinearLayoutManager hideLayoutManager;
	TycTabAdapter titleAdapter;
	/**
	 * Labels for the horizontal sub-tab strip. Their positions are passed straight to
	 * legalRiskFragment.selectTab.
	 */
	List<String> hideTitles = new ArrayList<>();

	/**
	 * Builds the tab pages in display order, each with its own argument bundle. It appends to the
	 * fragments field and returns that same list, so a second call would add the pages again. With
	 * itemId "0" or empty it yields 6 pages; otherwise it yields 7, with QyNewsFragment at index
	 * 3.
	 */
	private List<Fragment> createTabFragments(TycCompanyBean companyInfo) {
		Fragment fragment =null;
		Bundle bundle=null;
		fragment =new CompanyInfoFragment();
		bundle = new Bundle();
		// Each cast succeeds only if the list returned at runtime implements Serializable;
		// otherwise it throws ClassCastException.
		bundle.putSerializable("changelist", (Serializable) companyInfo.getChangeList());
		bundle.putSerializable("stafflist", (Serializable) companyInfo.getStaffList());
		fragment.setArguments(bundle);
		fragments.add(fragment);
		fragment = new ShareholderFragment();
		bundle = new Bundle();
		bundle.putSerializable("shareHolderlist", companyInfo.getShareHolderList());
		bundle.putSerializable("branchlist", (Serializable) companyInfo.getBranchList());
		fragment.setArguments(bundle);
		fragments.add(fragment);
		fragment =new InvestmentFragment3();
		bundle = new Bundle();
		bundle.putSerializable("investList", (Serializable) companyInfo.getInvestList());
		fragment.setArguments(bundle);
		fragments.add(fragment);
		// Same item-id test that loadCompanyInfo uses to pick tabNamesWithNews, which keeps page
		// count and label count equal.
		if(!TextUtils.isEmpty(itemId)&&!"0".equals(itemId)) {
			fragment = new QyNewsFragment();
			bundle = new Bundle();
			bundle.putString("id", itemId);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		// The last three pages get the company's numeric id rather than list data.
		fragment = new DevelopmentFragment();
		bundle = new Bundle();
		bundle.putLong("id",companyInfo.getId());
		fragment.setArguments(bundle);
		fragments.add(fragment);
		legalRiskFragment=new JudicialFragment();
		bundle = new Bundle();
		bundle.putLong("id",companyInfo.getId());
		legalRiskFragment.setArguments(bundle);
		fragments.add(legalRiskFragment);
		announcementFragment=new TycReportFragment();
		bundle=new Bundle();
		bundle.putLong("id",companyInfo.getId());
		announcementFragment.setArguments(bundle);
		fragments.add(announcementFragment);
		return fragments;
	}

	/**
	 * 初始化主ViewPager的Tab指示
	 */
	private void setupMainIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return tabTitles == null ? 0 : tabTitles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(UIUtil.dip2px(context, 2));
				indicator.setLineWidth(UIUtil.dip2px(context, 20));
				indicator.setRoundRadius(UIUtil.dip2px(context, 3));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				// Reads the colour from a theme attribute so the line follows the active theme.
				// 0x000000 is used if the attribute is missing.
				indicator.setColors(context.getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.textcolor_viewpager_title_selected })
						.getColor(0, 0x000000));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				TycPagerTitleView pagerTitleView = new TycPagerTitleView(context);
				pagerTitleView.setText(tabTitles.get(position));
				pagerTitleView.setNormalColor(context.getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.search_hot_word })
						.getColor(0, 0x000000));
				pagerTitleView.setSelectedColor(context.getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.vtalk_jwyjy })
						.getColor(0, 0x000000));
				pagerTitleView.setTextSize(16);
				pagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Jumps to the page without the smooth-scroll animation.
						viewPager.setCurrentItem(position, false);
					}
				});
				return pagerTitleView;
			}
		});
		mainIndicator.setNavigator(commonNavigator);
		// Links pager scroll and selection events to this indicator, so it tracks swipes as well
		// as clicks.
		ViewPagerHelper.bind(mainIndicator, viewPager);
	}

	/**
	 * 初始化悬停的Tab指示器
	 */
	private void setupTitleIndicator() {
		// Built the same way as the main indicator, except that a tab click also scrolls the outer
		// scroll view so the content stays lined up under the sticky bar.
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return tabTitles == null ? 0 : tabTitles.size();
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(UIUtil.dip2px(context, 2));
				indicator.setLineWidth(UIUtil.dip2px(context, 20));
				indicator.setRoundRadius(UIUtil.dip2px(context, 3));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				indicator.setColors(context.getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.textcolor_viewpager_title_selected})
						.getColor(0, 0x000000));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				TycPagerTitleView pagerTitleView = new TycPagerTitleView(context);
				pagerTitleView.setText(tabTitles.get(position));
				pagerTitleView.setNormalColor(context.getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.search_hot_word /* 颜色值是要动态更换的，这里写的都是风格里面的变量 */})
						.getColor(0, 0x000000));
				pagerTitleView.setSelectedColor(context.getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.vtalk_jwyjy /* 颜色值是要动态更换的，这里写的都是风格里面的变量 */})
						.getColor(0, 0x000000));
				pagerTitleView.setTextSize(16);
				pagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						viewPager.setCurrentItem(position, false);
						// Restores the offset saved for that tab. If none is saved, it computes an
						// offset that puts the main indicator just under the sticky bar: top − top
						// margin − 120 + 2. For example, with top 900 and margin 60 that gives 900
						// − 60 − 120 + 2 = 722. The 120 matches the extra title bar height set in
						// initViews.
						if(scrollHeights.get(position)!=0) {
							contentScrollView.scrollTo(0, scrollHeights.get(position));
						}else {
							int stateHeight = ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity2.this);
							contentScrollView.scrollTo(0, mainIndicator.getTop()-stateHeight-120+2);
						}
					}
				});
				return pagerTitleView;
			}
		});
		titleIndicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(titleIndicator, viewPager);
	}

	//填充要隐藏的标题数据

	private void fillHideTitles(){
		// Clearing first keeps repeated calls from duplicating labels. The six positions are the
		// indices passed to selectTab.
		hideTitles.clear();
		hideTitles.add("法律诉讼");
		hideTitles.add("开庭公告");
		hideTitles.add("被执行人");
		hideTitles.add(" 失信人 ");
		hideTitles.add("法院公告");
		hideTitles.add("送达公告");

	}
	/**
	 * 上拉加载更多时把数据补到后面,补数据的同时，补数据列表中的ID。
	 */
	public <T> void appendNewsList(List<T> src, List<T> des, List<String> idList, RecyclerView.Adapter adapter) {
		if (src == null) return;
		if (src == des) return;
		for (T nextInfo : src) {
			String id = ((XinWenListViewBean)nextInfo).getId();
			if(idList != null && !idList.contains(id))
				idList.add(id);
			des.add(nextInfo);
		}
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void onNewsItemClick(int viewPosition) {
		// Opens the tapped item. It then resets the adapter's expanded position to -1 so that no
		// row stays expanded after returning.
		XinWenListViewBean xinWenListViewBean = newsList.get(viewPosition);
		new NewsIntentFactory().openFromBean(this, xinWenListViewBean);
		if (newsAdapter != null) {
			newsAdapter.expandedPosition = -1;
			newsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载新闻
	 *
	 * @param pageIndex 页码
	 */
	public void loadNews(final int pageIndex) {
		// Requests 20 items per page for itemId. On failure with msgcode 1, a no-more-data toast
		// appears only for pages after the first; other failure codes show the server message.
		IdeaApi.getApiService()
				.getZTCQYDatas(itemId,pageIndex, "20","0")
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(this, false) {

					@Override
					public void onFail(BasicBean<List<XinWenListViewBean>> data) {
						if(1 ==data.getMsgcode()) {
							if (pageIndex != 1) {
								Toast.makeText(ZTCActivity2.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
							}
						}else {
							Toast.makeText(ZTCActivity2.this, data.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onSuccess(BasicBean<List<XinWenListViewBean>> data) {
						// Page 1 replaces newsList with the response list and builds a fresh
						// adapter around it. Later pages go through appendNewsList, which also
						// notifies the adapter.
						if (pageIndex == 1){
							Log.i("ztc","response="+data.getData().toString());
							newsList.clear();
							newsList=data.getData();
							newsAdapter = new NewsListAdapter3(ZTCActivity2.this, "", newsList, null);
							newsAdapter.setOperateVisible(false);
							newsAdapter.setShowPlayButton(false);
							newsAdapter.setShowReporterTag(true);
							newsAdapter.setShowVideoTag(false);
							newsAdapter.setShowOriginalTag(false);
							newsAdapter.setPlayClickListener(new IntCallback(){

								@Override
								public void onResult(int result) {
									onNewsItemClick(result);
								}
							});
						}
						else {
							appendNewsList(data.getData(), newsList, null, newsAdapter);
						}
						// Qualified with the class name because the parameter pageIndex shadows
						// the field.
						ZTCActivity2.this.pageIndex++;

					}

					@Override
					public void onFinish() {

					}
				});

	}
	/**
	 * 加载公司基本信息
	 *
	 * @param tycid 天眼查企业ID
	 */
	public void loadCompanyInfo(Long tycid) {
		Map<String, Object> paraMap = new HashMap<>();
		// The lookup keyword is the numeric company id itself.
		paraMap.put("keyword", tycid);

		IdeaApiTYC.getApiService()
				.getRecommendCompany(paraMap)
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new TycReturnObserver<TycBaseBean<TycCompanyBean>>(this, false) {
					@Override
					public void onFail(TycBaseBean<TycCompanyBean> data) {
						// Hands every extra this page received to ZTCActivity, then calls finish
						// so that Back does not return to an empty page.
						Log.i("test", "onFail getRecommendCompany==" + data.getError_code());
						MobclickAgent.onEvent(ZTCActivity2.this, "tyc_business_information_error");
						Intent intent=new Intent(ZTCActivity2.this,ZTCActivity.class);
						intent.putExtra("id",itemId);
						intent.putExtra("cmpUrl",companyUrl);
						intent.putExtra("name",companyFullName);
						intent.putExtra("focus",subscribeState);
						intent.putExtra("intro",introduction);
						intent.putExtra("logo",logoUrl);
						startActivity(intent);
						finish();
					}

					@Override
					public void onSuccess(TycBaseBean<TycCompanyBean> data) {
						Log.i("test", "onSuccess getRecommendCompany==" + data.toString());
						Log.i("tyc", "fragment1");
						MobclickAgent.onEvent(ZTCActivity2.this, "tyc_business_information");
						company = data.getResult();
						// The order matters. The adapter gets the fragment list first, then
						// tabTitles is set, and only then are the indicators built, because their
						// adapters read tabTitles. An offscreen limit equal to the page count
						// keeps every page alive once created.
						viewPager.setAdapter(new FragmentListPagerAdapter(
								getSupportFragmentManager(),
								createTabFragments(company)
						));
						viewPager.setOffscreenPageLimit(fragments.size());
						if(!TextUtils.isEmpty(itemId)&&!"0".equals(itemId)) {
							tabTitles = Arrays.asList(tabNamesWithNews);
						}else{tabTitles = Arrays.asList(defaultTabNames);}
						setupMainIndicator();
						setupTitleIndicator();
						// Sizes scrollHeights to the tab count, 7 or 6. This must happen before
						// the scroll listener and the tab clicks call get or set on it.
						if(!TextUtils.isEmpty(itemId)&&!"0".equals(itemId)) {
							for(int i=0;i<7;i++){
								scrollHeights.add(0);
							}
						}
						else {for(int i=0;i<6;i++){
							scrollHeights.add(0);
						}
						}
						// Prefers the name passed in the intent, and falls back to the name in the
						// response.
						if(!TextUtils.isEmpty(companyFullName)) {
							mainTitleView.setText(companyFullName);
							companyNameView.setText(companyFullName);
						}else {
							mainTitleView.setText(data.getResult().getName());
							companyNameView.setText(data.getResult().getName());
						}
						if(!TextUtils.isEmpty(itemId)&&!"0".equals(itemId)) {
							// Applies a 34dp left padding only when an item id is present;
							// otherwise there is no left padding. The 10dp bottom padding is the
							// same in both cases.
							mainTitleView.setPadding(DensityUtils2.dip2px(ZTCActivity2.this, 34.0f), 0, 0, DensityUtils2.dip2px(ZTCActivity2.this, 10.0f));
						}
						else {
							mainTitleView.setPadding(0, 0, 0, DensityUtils2.dip2px(ZTCActivity2.this, 10.0f));
						}
						if(TextUtils.isEmpty(data.getResult().getRegStatus())) {
							statusView.setVisibility(View.INVISIBLE);
						}else {statusView.setText(data.getResult().getRegStatus());}
						// An exact match on "注销" gets the red style. Any status containing "存续"
						// gets the company_state style, and everything else, including null, gets
						// the category style. The null check keeps contains from being called on
						// null.
						if("注销".equals(data.getResult().getRegStatus())){
							statusView.setBackgroundResource(R.drawable.company_state_red);
							statusView.setTextColor(getTheme().
									obtainStyledAttributes(
											new int[]{R.attr.tyc_company_state_red})
									.getColor(0, 0x000000));
						}
						else if(data.getResult().getRegStatus() != null && data.getResult().getRegStatus().contains("存续")) {
							statusView.setBackgroundResource(R.drawable.company_state);
							statusView.setTextColor(getTheme().
									obtainStyledAttributes(
											new int[]{R.attr.tyc_company_state})
									.getColor(0, 0x000000));
						}
						else {
							statusView.setBackgroundResource(R.drawable.company_category);
							statusView.setTextColor(getTheme().
									obtainStyledAttributes(
											new int[]{R.attr.tyc_company_person_info})
									.getColor(0, 0x000000));
						}
						Log.i("tyc", "category=" + data.getResult().getIndustry());
						// If the two label widths plus 69dp exceed the screen width, the industry
						// label moves below the status label with a 10dp top gap. For example, at
						// density 3 the 69dp is 207px, so 500px + 400px + 207px = 1107 exceeds a
						// 1080px screen. The measurement uses whatever text the views hold at this
						// point.
						int circleWidth = DensityUtils2.dip2px(ZTCActivity2.this, 69.0f);
						// 状态和行业标签放不下一行时，把行业标签移到状态下方
						if ((industryView.getPaint().measureText(industryView.getText().toString()) + statusView.getPaint().measureText(statusView.getText().toString()) + circleWidth) > screenWidth) {
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							lp.addRule(RelativeLayout.BELOW, R.id.state);
							lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.state);
							lp.setMargins(0, DensityUtils2.dip2px(ZTCActivity2.this, 10.0f), 0, 0);
							industryView.setLayoutParams(lp);
						}
						if(TextUtils.isEmpty(data.getResult().getIndustry())) {
							industryView.setVisibility(View.INVISIBLE);
						}else {industryView.setText(data.getResult().getIndustry());}
						// Shows the placeholder "暂未公开" when the response has no credit code.
						if(TextUtils.isEmpty(data.getResult().getCreditCode())) {
							creditCodeView.setText("暂未公开");
						}else {creditCodeView.setText(data.getResult().getCreditCode());}

						// The introduction comes from the intent, not the response. If it is
						// empty, the intro view and the first divider are hidden together.
						if (!TextUtils.isEmpty(introduction)) {
							introView.setText(introduction);
							introView.setTextColor(getTheme().
									obtainStyledAttributes(
											new int[]{R.attr.vtalk_jwyjy})
									.getColor(0, 0x000000));
						}else{introView.setVisibility(View.GONE);
							firstDivider.setVisibility(View.GONE);}
						if (TextUtils.isEmpty(data.getResult().getBusinessScope())) {
							businessScopeView.setText("暂未公开");
							businessScopeView.setTextColor(getTheme().
									obtainStyledAttributes(
											new int[]{R.attr.vtalk_jwyjy})
									.getColor(0, 0x000000));
						} else {
							businessScopeView.setText(data.getResult().getBusinessScope());
							businessScopeView.setTextColor(getTheme().
									obtainStyledAttributes(
											new int[]{R.attr.vtalk_jwyjy})
									.getColor(0, 0x000000));
						}
						// A missing field shows "-" instead of an empty line.
						if(TextUtils.isEmpty(data.getResult().getLegalPersonName()))
						{
							legalPersonView.setText("-");
						}else
						{legalPersonView.setText(data.getResult().getLegalPersonName());}
						if(TextUtils.isEmpty(data.getResult().getRegCapital()))
						{
							regCapitalView.setText("-");
						}else
						{regCapitalView.setText(data.getResult().getRegCapital());}
						if(TextUtils.isEmpty(data.getResult().getEstiblishTime()))
						{
							establishTimeView.setText("-");
						}else
						{establishTimeView.setText(data.getResult().getEstiblishTime());}
						// The threshold is the indicator's top minus (top margin + 120), which is
						// where the indicator reaches the bottom of the title bar. For example,
						// top 900 and margin 60 give 720, so the sticky bar shows once scrollY
						// exceeds 720. While it is shown, the current scrollY is saved for the
						// current page on every scroll. That value is what tab switches restore.
						contentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
							@Override
							public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
								int stateHeight = ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity2.this);
								int referHeight=stateHeight+120;
								if (scrollY > mainIndicator.getTop() - referHeight) {
									titleBarLayout.setVisibility(View.VISIBLE);
									titleIndicator.setVisibility(View.VISIBLE);
									fourthDivider.setVisibility(View.VISIBLE);
									isStickyShown = true;
									// The notice sub-tabs and the legal sub-tab strip appear only
									// when the current tab's label matches, so both depend on the
									// label text in the title arrays.
									if(tabTitles.get(currentPage).equals("公告研报")){
										hideNoticeLayout.setVisibility(View.VISIBLE);
									}else hideNoticeLayout.setVisibility(View.GONE);
									if(tabTitles.get(currentPage).equals("司法风险")){
										hideRecycler.setVisibility(View.VISIBLE);
									}else {
										hideRecycler.setVisibility(View.GONE);
									}
									scrollHeights.set(currentPage,scrollY);
								} else {
									titleBarLayout.setVisibility(View.GONE);
									titleIndicator.setVisibility(View.GONE);
									fourthDivider.setVisibility(View.GONE);
									hideNoticeLayout.setVisibility(View.GONE);
									hideRecycler.setVisibility(View.GONE);
									isStickyShown = false;
								}
								refreshAudioViews();
							}
						});

						// The loading overlay is hidden only on this success path.
						loadingHolder.setVisibility(View.GONE);
					}


					@Override
					public void onFinish() {
						Log.i("test", "getRecommendCompany onFinish==");
					}
				});
	}
	/**
	 * 企业订阅操作
	 *
	 * @param userid 用户ID
	 * @param itemId 企业ID
	 */
	public void updateAttention(final String userid, final String itemId, String type, final String flag) {
		// Sends the subscription change. The icons were already flipped in onClick. Only a msgcode
		// of 0 updates subscribeState, which onPause later reads, and redraws both icons to match
		// the flag.
		IdeaApi.getApiService()
				.getZTCAttention(userid, itemId, type, flag)
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<BasicBean<Integer>>(this) {
					@Override
					public void onSuccess(BasicBean<Integer> data) {

						if (data.getMsgcode() == 0) {
							if (flag.equals("Y")) {

								ToastUtil.showToast("订阅成功");
								subscribeState = "Y";
								orderImage.setImageResource(getTheme().
										obtainStyledAttributes(
												new int[]{R.attr.album_subscription2})
										.getResourceId(0, 0));
								subscribeImage.setImageResource(getTheme().
										obtainStyledAttributes(
												new int[]{R.attr.album_subscription2})
										.getResourceId(0, 0));
							} else {
								ToastUtil.showToast("已取消");
								subscribeState = "N";
								orderImage.setImageResource(getTheme().
										obtainStyledAttributes(
												new int[]{R.attr.album_subscription1})
										.getResourceId(0, 0));
								subscribeImage.setImageResource(getTheme().
										obtainStyledAttributes(
												new int[]{R.attr.album_subscription1})
										.getResourceId(0, 0));

							}
						}

					}

				});
	}

	public void initViews() {
		// Must run after onCreate has read the extras, because it reads itemId, logoUrl and
		// subscribeState. legalRiskFragment, which the strip's click handler uses, is assigned
		// only once loadCompanyInfo succeeds.
		hideRecycler =(RecyclerView)findViewById(R.id.hide_sffx);
		fillHideTitles();
		// Allows horizontal scrolling only, so the strip never takes vertical drags from the
		// scroll view around it.
		hideLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false){
			@Override
			public boolean canScrollHorizontally() {
				return true;
			}

			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		hideRecycler.setLayoutManager(hideLayoutManager);
		titleAdapter=new TycTabAdapter(this,hideTitles);
		hideRecycler.setAdapter(titleAdapter);
		titleAdapter.setOnItemClickListener(new TycTabAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				titleAdapter.setSelectedPosition(position);
				legalRiskFragment.selectTab(position);
			}
		});
		hideLayout =(LinearLayout)findViewById(R.id.hide_layout);
		hideNoticeLayout = (LinearLayout) findViewById(R.id.hide_ggyb);
		relatedNoticeTab = (TextView) findViewById(R.id.xggg);
		companyReportTab = (TextView) findViewById(R.id.qyyb);
		relatedNoticeTab.setOnClickListener(this);
		companyReportTab.setOnClickListener(this);

		firstDivider = findViewById(R.id.line1);
		secondDivider = findViewById(R.id.line2);
		thirdDivider = findViewById(R.id.line3);
		fourthDivider = findViewById(R.id.line4);
		loadingHolder = findViewById(R.id.loading_holder);
		picLayout = (FrameLayout) findViewById(R.id.piclayout);
		legalPersonView = (TextView) findViewById(R.id.info1);
		regCapitalView = (TextView) findViewById(R.id.info2);
		establishTimeView = (TextView) findViewById(R.id.info3);
		statusView = (TextView) findViewById(R.id.state);
		industryView = (TextView) findViewById(R.id.category);
		sourceView=(TextView)findViewById(R.id.fromtyc);
		sourceView.setText("以下数据来源\"天眼查\"");
		creditCodeView = (TextView) findViewById(R.id.codeContent);
		viewPager = findViewById(R.id.view_pager);
		Log.i("test","set miniheight="+screenHeight);
		// A minimum height of one screen keeps the pager tall enough for the content to scroll to
		// the sticky position even when a page is short.
		viewPager.setMiniHeight(screenHeight);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// When the sticky bar is showing, the saved offset for the new page is restored.
				// With no saved offset, the code scrolls to 10dp + indicator top − top margin −
				// indicator height. Only the notice sub-tabs are toggled here; the legal strip is
				// toggled in the scroll listener.
				currentPage = position;
				if (isStickyShown) {
					Log.i("test","scrollHeight.get(position)=="+scrollHeights.get(position));
					if(scrollHeights.get(position)!=0) {
						contentScrollView.scrollTo(0, scrollHeights.get(position));
					}else {

						contentScrollView.scrollTo(0,DensityUtils2.dip2px(ZTCActivity2.this, 10.0f)+mainIndicator.getTop()-ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity2.this)-mainIndicator.getHeight());

					}
					if(tabTitles.get(currentPage).equals("公告研报")){
						hideNoticeLayout.setVisibility(View.VISIBLE);}
					else hideNoticeLayout.setVisibility(View.GONE);
				}
			}
		});

		mainIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
		titleIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_title);
		hideShareImage = (ImageView) findViewById(R.id.ztc_hide_share);
		hideShareImage.setOnClickListener(this);
		mainTitleView = (TextView) findViewById(R.id.maintitle);
		mainTitleView.setOnClickListener(this);
		companyPicView = (CircularImageView) findViewById(R.id.companyPic);
		companyNameView = (TextView) findViewById(R.id.companyName);
		companyNameView.getPaint().setFakeBoldText(true);
		businessScopeView = (ExpandTextViewForZtc) findViewById(R.id.companySummary);
		introView = (ExpandTextViewForZtc) findViewById(R.id.ourSummary);

		layoutManager = new LinearLayoutManager(this);
		this.orderImage = (ImageView) findViewById(R.id.order);
		orderImage.setOnClickListener(this);
		this.backImage = (ImageView) findViewById(R.id.back);
		this.ivBackImage=(ImageView)findViewById(R.id.iv_back);
		ivBackImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		this.shareImage = (ImageView) findViewById(R.id.share);

		shareImage.setOnClickListener(this);
		this.subscribeImage = (ImageView) this.findViewById(R.id.subscribe);
		this.subscribeImage.setOnClickListener(this);
		if (TextUtils.isEmpty(itemId)) {
			subscribeImage.setVisibility(View.GONE);
		}
		titleBarLayout = (RelativeLayout) this.findViewById(R.id.ib_back_layout);
		// Gives the title bar the top margin plus 120px, the same 120 used in the scroll
		// thresholds.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenHeightUtils.getScreenTopMargin(getWindow(),this)+120);
		titleBarLayout.setLayoutParams(layoutParams);
		contentScrollView = (NestedScrollView) this.findViewById(R.id.scrollView);
		// 有关联的企业ID时显示头像和订阅状态
		if(!TextUtils.isEmpty(itemId)&&!"0".equals(itemId)){
			if (!TextUtils.isEmpty(logoUrl)) {
				Glide.with(this)
						.load(logoUrl)
						.diskCacheStrategy(DiskCacheStrategy.RESULT)
						.into(companyPicView);
			}else{companyPicView.setImageResource(getTheme()
					.obtainStyledAttributes(new int[]{R.attr.ztc_company_holder})
					.getResourceId(0, 0));}
			// "Y" from the intent extra "focus" means already subscribed. Any other value shows
			// the unsubscribed icon.
			if (subscribeState.equals("Y")) {
				isSubscribed = true;
				orderImage.setImageResource(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.album_subscription2})
						.getResourceId(0, 0));
				subscribeImage.setImageResource(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.album_subscription2})
						.getResourceId(0, 0));
			} else {
				isSubscribed = false;
				orderImage.setImageResource(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.album_subscription1})
						.getResourceId(0, 0));
				subscribeImage.setImageResource(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.album_subscription1})
						.getResourceId(0, 0));
			}
		}else {
			companyPicView.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.order:
			case R.id.subscribe://订阅
				// Flips the state and both icons before sending the request, then passes "N" or
				// "Y" to updateAttention according to the new state.
				if (isSubscribed) {
					Log.i("test", "isOrder = true");
					isSubscribed = false;
					orderImage.setImageResource(getTheme().
							obtainStyledAttributes(
									new int[]{R.attr.album_subscription1})
							.getResourceId(0, 0));
					subscribeImage.setImageResource(getTheme().
							obtainStyledAttributes(
									new int[]{R.attr.album_subscription1})
							.getResourceId(0, 0));
					updateAttention(userId, itemId, "qy", "N");
				} else {
					Log.i("test", "isOrder = false");
					isSubscribed = true;
					orderImage.setImageResource(getTheme().
							obtainStyledAttributes(
									new int[]{R.attr.album_subscription2})
							.getResourceId(0, 0));

					subscribeImage.setImageResource(getTheme().
							obtainStyledAttributes(
									new int[]{R.attr.album_subscription2})
							.getResourceId(0, 0));
					updateAttention(userId, itemId, "qy", "Y");
				}
				break;
			case R.id.share:
			case R.id.ztc_hide_share:
				// Uses a default logo when none was given. The popup is anchored to a view taken
				// from a freshly inflated layout and shown at the bottom centre.
				if (TextUtils.isEmpty(introduction)) {
					if (TextUtils.isEmpty(logoUrl)) {
						logoUrl = "http://portal.example/resource/img/logo180x180.png";
					}
					Log.i("test", "shareUrl===" + shareUrl);
					sharePopup.setShareDataWithThumb(itemId, "3", companyFullName, AppApplication.getShareSource(), logoUrl, shareUrl);
					sharePopup.initView();
					View contentView = LayoutInflater.from(currentActivity).inflate(R.layout.xinwen_activity_news_detailes, null);
					sharePopup.showAtLocation((View) contentView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					if (TextUtils.isEmpty(logoUrl)) {
						logoUrl = "http://portal.example/resource/img/logo180x180.png";
					}
					Log.i("test", "shareUrl===" + shareUrl);
					sharePopup.setShareDataWithThumb(itemId, "3", companyFullName, AppApplication.getShareSource(), logoUrl, shareUrl);
					sharePopup.initView();
					View contentView = LayoutInflater.from(currentActivity).inflate(R.layout.xinwen_activity_news_detailes, null);
					sharePopup.showAtLocation((View) contentView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				break;
			case R.id.back:
			case R.id.iv_back:
				finish();
				break;
			case R.id.xggg:
				// Highlights the tapped notice sub-tab, tells the notice fragment which list to
				// show, and scrolls to 5dp + indicator top − top margin − indicator height.
				relatedNoticeTab.setTextColor(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.textcolor_viewpager_title_selected})
						.getColor(0, 0x000000));
				companyReportTab.setTextColor(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.vtalk_album_order_already})
						.getColor(0, 0x000000));
				announcementFragment.clickAnnouTab();
				contentScrollView.scrollTo(0,DensityUtils2.dip2px(ZTCActivity2.this, 5.0f)+mainIndicator.getTop()-ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity2.this)-mainIndicator.getHeight());
				break;
			case R.id.qyyb:
				relatedNoticeTab.setTextColor(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.vtalk_album_order_already})
						.getColor(0, 0x000000));
				companyReportTab.setTextColor(getTheme().
						obtainStyledAttributes(
								new int[]{R.attr.textcolor_viewpager_title_selected})
						.getColor(0, 0x000000));
				announcementFragment.clickPdfTab();
				contentScrollView.scrollTo(0,DensityUtils2.dip2px(ZTCActivity2.this, 5.0f)+mainIndicator.getTop()-ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity2.this)-mainIndicator.getHeight());
				break;
			default:
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppApplication.getInstance().isLoggedIn()) {
			setTheme(R.style.nightTheme);
		} else {
			setTheme(R.style.normalTheme);
		}
		setContentView(R.layout.activity_ztc);
		int themeType = AppConstant.SKINSTYLE;
		// Status and navigation bars are styled the same way in both branches.
		if (themeType != 0 && themeType != 99) {
			ThemeUtils.applyStatusBar(this);
			ThemeUtils.applyNavigationBar(this);
		} else {
			ThemeUtils.applyStatusBar(this);
			ThemeUtils.applyNavigationBar(this);
		}
		userId=SharedPrefsUtils.getUserId(this, "");
		sharePopup = new UmengSharePopupwindowBak(this);
		sharePopup.setScreenWidth(AppApplication.appScreenWidth);
		sharePopup.setColumnCount(5);
		sharePopup.setShareListener(this);
		Intent mainIntent = getIntent();
		itemId = mainIntent.getStringExtra("id");
		// getLongExtra returns a primitive long that is auto-boxed into the Long field, with 0
		// when the extra is absent.
		tycId=mainIntent.getLongExtra("tycid",0);
		companyUrl=mainIntent.getStringExtra("cmpUrl");
		companyFullName=mainIntent.getStringExtra("name");
		subscribeState=mainIntent.getStringExtra("focus");
		introduction=mainIntent.getStringExtra("intro");
		logoUrl=mainIntent.getStringExtra("logo");
		// Builds the share link from the base URL. "Tid=" is appended whenever tycId's string is
		// non-empty, which a Long's string always is, then "id=" if itemId is non-empty. For
		// example, tycId 123 and itemId "45" give base + "Tid=123&id=45".
		shareUrl="https://portal.example/tianyancha.jsp?";
		if(!TextUtils.isEmpty(tycId.toString())) {
			shareUrl=shareUrl+"Tid="+tycId+"&";
		}
		if(!TextUtils.isEmpty(itemId)){
			shareUrl=shareUrl+"id="+itemId;
		}
		Log.i("ZTCActivity2","get id=="+itemId);
		Log.i("ZTCActivity2","get tycid=="+tycId);
		// A zero id skips initViews and loading, leaving only the inflated layout.
		if(0!=tycId) {
			Log.i("test","empty");
			initViews();
			loadCompanyInfo(tycId);
		}
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		ToastUtil.showToast("分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastUtil.showToast("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}

	@Subscribe
	public void onEvent(Object event) {
		// A ChangeTheme event whose message is "tag" recreates the activity so the new theme takes
		// effect.
		if (event instanceof ChangeTheme) {
			String msg = ((ChangeTheme) event).getMsg();
			if (msg.equals("tag")) {
				recreate();
			}
		}
	}
	@Override
	public void onEventMainThread(Object object) {
		super.onEventMainThread(object);
		// Keeps the sub-tab strip in step with a PlayPositionEvent position by scrolling to it and
		// highlighting it.
		if(object instanceof PlayPositionEvent){
			PlayPositionEvent playPositionEvent= (PlayPositionEvent) object;
			hideRecycler.scrollToPosition(playPositionEvent.getPosition());
			titleAdapter.setSelectedPosition(playPositionEvent.getPosition());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Posts a ZTCChange for itemId carrying the opposite of subscribeState: "Y" posts "N", and
		// any other value, empty or null included, posts "Y".
		if (!TextUtils.isEmpty(subscribeState)) {
			if (subscribeState.equals("Y")) {
				EventBus.getDefault().post(new ZTCChange(itemId, "N"));
			} else { EventBus.getDefault().post(new ZTCChange(itemId, "Y"));}
		}
		else {EventBus.getDefault().post(new ZTCChange(itemId, "Y"));}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Clears the bundle after the superclass has written to it, so nothing it saved, such as
		// fragment state, is available when the activity is recreated.
		outState.clear();
	}

}
