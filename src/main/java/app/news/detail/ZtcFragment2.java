/*
 * Builds a tab screen with a banner picture, a featured news item above a two-column news grid, a
 * grid of at most eight organisations for one of six world regions, and a comment list for a fixed
 * topic. initViews binds every view and listener and, when a network is present, starts three
 * independent loads: organisations for selectedRegion, comments through CyanSdk, and home data
 * through IdeaApi. Each load builds a fresh adapter on success and does not wait for the others.
 * Region buttons, the no-network image and pull-to-refresh all read selectedRegion to choose which
 * organisations to load. The remaining buttons open other activities or, after login, the comment
 * dialog.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.NewsIntentFactory;
import app.jump.OperationsTracker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.activity.MoreDycnamicStateActivity;
import com.calbedor.bj.zxs.activity.MoreHSOrganizationActivity;
import com.calbedor.bj.zxs.activity.MoreInteractActivity;
import com.calbedor.bj.zxs.adapter.DiscussAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter16;
import com.calbedor.bj.zxs.adapter.ZtcOrgGridAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.HsShouYeBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CommentDialog;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener for the six region buttons, the banner, both "more" links and
 * both comment buttons, and onClick tells them apart by view id.
 */
public class ZtcFragment2 extends BaseFragment2 implements View.OnClickListener {
	SmartRefreshLayout refreshLayout;

	TextView specialTitle;//专题专栏
	TextView hszzTitle;//华商组织
	TextView interactTitle;//互动交流

	TextView titleView;
	ImageView topImageView;
	ImageView noNetView;
	ImageView africaButton;
	ImageView asiaButton;
	ImageView europeButton;
	ImageView northAmericaButton;
	ImageView oceaniaButton;
	ImageView southAmericaButton;


	private NoScrollGridView orgGrid;
	private NoScrollGridView dynamicGrid;

	private NoScrollListview commentList;

	View rootView;
	NestedScrollView scrollView;
	RelativeLayout mainLayout;

	View leftMaskView;
	/**
	 * Rebuilt on each successful comment load as one map per comment, produced by
	 * CyanSdkUtil.commentToMap, and then handed to a new DiscussAdapter.
	 */
	private List<HashMap<String,Object>> commentData;
	private CyanSdk cyanSdk;
	private DiscussAdapter commentAdapter;;
	/**
	 * Receives CyanSdkUtil.topicId in openCommentDialog, right before it is passed to
	 * CommentDialog.
	 */
	private long popupWidth;
	private NewsListAdapter16 dynamicAdapter;
	/**
	 * First item of the most recent home-data list. The featured image and title click handlers
	 * read this field at click time, so they open whichever item was loaded last.
	 */
	XinWenListViewBean topNews;
	/**
	 * Indexed by selectedRegion: Asia 0, Europe 1, NorthAmerica 2, the south-America button 3,
	 * Oceania 4, Africa 5. Reordering it changes which region each button loads and the
	 * selectIndex sent to MoreHSOrganizationActivity.
	 */
	String[] regionCodes = new String[]{"Asia", "Europe", "NorthAmerica", "CandSAmerica", "Oceania", "Africa"};
	/**
	 * Holds at most eight organisations after loadOrganizations succeeds, and is replaced rather
	 * than cleared on each load.
	 */
	List<ZTCGridBean> orgList = new ArrayList<>();
	/**
	 * Stays at its last value across refreshes and retries, and those reload this region.
	 */
	int selectedRegion = 0;
	private ZtcOrgGridAdapter orgAdapter;
	private TextView liuyanButton;
	private TextView discussAllButton;
	private String mainPicUrl;
	/**
	 * The banner at R.id.top_image, which shows mainPicUrl and opens the dynamic-state list.
	 * topImageView at R.id.image shows the featured news picture instead.
	 */
	private ImageView topImage;
	private ImageView topImageMask;
	private TextView moreOrgButton;
	private TextView moreDynamicButton;

	/**
	 * Requests page 1 with 20 comments for a fixed topic and fills commentList only on success. On
	 * failure the previous adapter, if any, stays in place.
	 */
	private void loadComments(){
		cyanSdk.loadTopic(
				"4568832973",
				"http://www.news-portal.example/topic/test/03-29/230.shtml",
				null,
				"jingwei",
				20,
				1,
				"",
				"",
				0,
				0,
				new CyanRequestListener<TopicLoadResp>() {
					@Override
					public void onRequestSucceeded(TopicLoadResp response) {
						// A new list is created on every success, so the previous adapter keeps
						// its own list and is simply replaced.
						commentData = new ArrayList<>();
						if (commentData != null && commentData.size() > 0) {
							commentData.clear();
						}
						ArrayList<com.sohu.cyan.android.sdk.entity.Comment> list = response.comments;
						// A null comment list leaves commentData empty, and the adapter is still
						// installed, which shows an empty list.
						if (list != null){
							for (Comment comment : list) {
								commentData.add(CyanSdkUtil.commentToMap(comment));
							}
						}
						commentAdapter = new DiscussAdapter(getActivity(), commentData);
						commentList.setAdapter(commentAdapter);
					}
					@Override
					public void onRequestFailed(CyanException error) {
					}
				});
	}

	/**
	 * After loadHomeData this is a subList view of the response list without its first item. The
	 * news grid adapter and its click handler both index into this field.
	 */
	private List<XinWenListViewBean> newsList = new ArrayList<>();

	/**
	 * Recreates the grid adapter from the current newsList. It is called after every home-data
	 * success, so it must run after newsList has been trimmed.
	 */
	private void initDynamicGrid(View v) {
		dynamicGrid = (NoScrollGridView) v.findViewById(R.id.gridview_hsdt);
		dynamicGrid.setFocusable(false);
		int full = AppApplication.appScreenWidth;
		int padding = DensityUtils2.dip2px(getActivity(), 28);
		// Column width is half of the screen width minus 28dp. For example, at 1080px with 84px of
		// padding, (1080 - 84) / 2 = 498px.
		dynamicAdapter = new NewsListAdapter16(getActivity(), newsList, (full - padding)/2);
		dynamicAdapter.setSelectedPosition(0);
		dynamicGrid.setAdapter(dynamicAdapter);
		dynamicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// newsList is the field at click time. If it has been emptied, a network-error
				// toast is shown instead of indexing into it.
				if (newsList.size() != 0) {
					XinWenListViewBean bean = newsList.get(position);
					new NewsIntentFactory().openDetail(getActivity(), bean.getClassify(), bean.getId(), "", bean.getPicture(),
							"", bean.getLong_title(), "", bean.getContent(), bean.getSource(), bean.getPubtime(),
							bean.getVideoShowType());
				} else {
					ToastUtil.showToast("网络异常，请检查网络");
				}
			}
		});
		dynamicGrid.requestLayout();
	}

	/**
	 * Fetches the home data, shows the banner, puts the first news item in the featured slot and
	 * sends the rest to the news grid. Success also undoes the no-network state set by initViews.
	 */
	private void loadHomeData() {
		IdeaApi.getApiService().getHSShouYeDatas()
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<HsShouYeBean<Integer>>(getActivity()) {
					@Override
					public void onSuccess(HsShouYeBean<Integer> baseBean) {
						// These two lines reverse what initViews does when it finds no network, so
						// the content appears only once data has arrived.
						noNetView.setVisibility(View.GONE);
						refreshLayout.setVisibility(View.VISIBLE);
						// mainPicUrl is passed straight to loadImage, which calls contains on it,
						// so the response needs a main picture URL.
						newsList = baseBean.getListNews();
						mainPicUrl = baseBean.getMainPic();
						loadImage(mainPicUrl, topImage);
						// When the list is empty, topNews, the title and the picture keep their
						// previous values and only the grid is emptied.
						if (newsList.size() > 0) {
							topNews = newsList.get(0);
							// Width is appScreenWidth - 20dp and height is 9/16 of it, using integer
							// division. For example, 1080 - 60 = 1020 gives 1020 * 9 / 16 = 573.
							RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(AppApplication
									.appScreenWidth - DensityUtils2.dip2px(getActivity(), 20), (AppApplication.appScreenWidth -
									DensityUtils2.dip2px(getActivity(), 20)) * 9 / 16);
							// Leaves a 1dp gap on the left, top and right and none at the bottom.
							// picLayout must already be bound by initViews.
							topParams.setMargins(DensityUtils2.dip2px(getActivity(), 1), DensityUtils2.dip2px(getActivity(), 1),
									DensityUtils2.dip2px(getActivity(), 1), DensityUtils2.dip2px(getActivity(), 0));
							picLayout.setLayoutParams(topParams);
							RoundedCornersTransformation2 tr = new RoundedCornersTransformation2(getActivity(),
									DensityUtils2.dip2px(getActivity(), 5));
							tr.setSquareCorners(false, false, true, true);
							// Skips Glide's disk cache for the featured picture, and resolves the
							// placeholder from the theme attribute placehold_big_attr.
							Glide.with(getActivity()).load(topNews.getPicture())
									.diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
									.placeholder(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
											.placehold_big_attr}).getResourceId(0, 0)).bitmapTransform(tr)
									.into(topImageView);
							topImageView.setOnClickListener(new View.OnClickListener(){

								@Override
								public void onClick(View v) {
									if (topNews != null) {
										new NewsIntentFactory().openDetail(getActivity(), topNews.getClassify(),
												topNews.getId(), "", topNews.getPicture(), "", topNews.getLong_title(), "",
												topNews.getContent(), topNews.getSource(), topNews.getPubtime(),
												topNews.getVideoShowType());
									}
								}});
							// The mask over the featured picture is shown only for a logged-in
							// user. loadImage applies the same rule to the banner mask.
							if (AppApplication.getInstance().isLoggedIn()) {
								leftMaskView.setVisibility(View.VISIBLE);
							} else {
								leftMaskView.setVisibility(View.GONE);
							}
							titleView.setText(topNews.getTitle());
							titleView.setOnClickListener(new View.OnClickListener(){

								@Override
								public void onClick(View v) {
									if (topNews != null) {
										new NewsIntentFactory().openDetail(getActivity(), topNews.getClassify(),
												topNews.getId(), "", topNews.getPicture(), "", topNews.getLong_title(), "",
												topNews.getContent(), topNews.getSource(), topNews.getPubtime(),
												topNews.getVideoShowType());
									}
								}});
						}
						// Drops the featured item. For example, 5 items become indices 1 to 4, and
						// an empty list gives subList(0, 0), which is empty rather than an
						// exception.
						newsList = newsList.subList(Math.min(1, newsList.size()), newsList.size());
						initDynamicGrid(rootView);
				}});
	}

	/**
	 * Shows the login-dependent banner mask, then loads url into iv. Glide handles GIF addresses
	 * and xUtils handles everything else.
	 */
	private void loadImage(String url, ImageView iv) {

		if (AppApplication.getInstance().isLoggedIn()) {
			topImageMask.setVisibility(View.VISIBLE);
		} else {
			topImageMask.setVisibility(View.GONE);
		}

		// Any URL containing ".gif" goes through Glide with source caching and a theme error
		// drawable, and the view bounds are not adjusted.
		if (url.contains(".gif")) {
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setAdjustViewBounds(false);
			Glide.with(getActivity()).load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.error(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
							.placehold_big_attr}).getDrawable(0))
					.into(iv);
		} else{

			// Non-GIF URLs use xUtils with the same theme drawable while loading and on failure.
			// adjustViewBounds is true here, unlike the GIF branch.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setAdjustViewBounds(true);
			org.xutils.image.ImageOptions options = new org.xutils.image.ImageOptions.Builder().setLoadingDrawableId(getActivity().getTheme().obtainStyledAttributes(new int[]{R
					.attr.placehold_big_attr}).getResourceId(0, 0))
					.setFailureDrawableId(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
					.build();
			org.xutils.x.image().bind(iv, url, options);

		}
	}

	/**
	 * Binds views and listeners, then either shows the no-network image or starts the three loads.
	 * The refresh listener calls this again on the same root view.
	 */
	@Override
	public void initViews(View view) {
		rootView = view;
		// cyanSdk must be set here before loadComments runs, because loadComments calls it
		// directly.
		cyanSdk = CyanSdk.getInstance(getActivity());
		CyanSdkUtil.loadTopic2(getActivity(), "4568832973", "http://www.news-portal.example/topic/test/03-29/230.shtml");
		africaButton = (ImageView)view.findViewById(R.id.africabtn);
		asiaButton = (ImageView)view.findViewById(R.id.asiabtn);
		europeButton = (ImageView)view.findViewById(R.id.europebtn);
		northAmericaButton = (ImageView)view.findViewById(R.id.northamericabtn);
		oceaniaButton = (ImageView)view.findViewById(R.id.oceaniabtn);
		southAmericaButton = (ImageView)view.findViewById(R.id.southamericabtn);

		noNetView = (ImageView)view.findViewById(R.id.nonet);
		mainLayout = (RelativeLayout)view.findViewById(R.id.mainlayout);

		topImageView = (ImageView)view.findViewById(R.id.image);
		leftMaskView = view.findViewById(R.id.left_zhezhao);
		// Applies the same 16:9 size as the featured layout to the picture and its mask. For
		// example, 720px at 2x density gives 680 wide and 680 * 9 / 16 = 382 high.
		android.widget.FrameLayout.LayoutParams topParams2 = new FrameLayout.LayoutParams(AppApplication.appScreenWidth -
				DensityUtils2.dip2px(getActivity(), 20), (AppApplication.appScreenWidth -
				DensityUtils2.dip2px(getActivity(), 20)) * 9 / 16);
		topImageView.setLayoutParams(topParams2);
		leftMaskView.setLayoutParams(topParams2);
		titleView = (TextView)view.findViewById(R.id.title);

		orgGrid = (NoScrollGridView)view.findViewById(R.id.gridview_hszz);
		orgGrid.setFocusable(false);

		picLayout = (FrameLayout)view.findViewById(R.id.piclayout);

		// All six region buttons share this fragment's onClick, which swaps their icons and
		// reloads organisations.
		africaButton.setOnClickListener(this);
		asiaButton.setOnClickListener(this);
		europeButton.setOnClickListener(this);
		northAmericaButton.setOnClickListener(this);

		oceaniaButton.setOnClickListener(this);

		southAmericaButton.setOnClickListener(this);

		specialTitle = (TextView)view.findViewById(R.id.special_title);
		// Fake bold draws a bold-looking stroke on the paint without changing the typeface.
		specialTitle.getPaint().setFakeBoldText(true);

		hszzTitle = (TextView)view.findViewById(R.id.hszz_title);
		hszzTitle.getPaint().setFakeBoldText(true);

		interactTitle = (TextView)view.findViewById(R.id.tv_interact);
		interactTitle.getPaint().setFakeBoldText(true);

		scrollView = (NestedScrollView)view.findViewById(R.id.mainscrollview);

		commentList = (NoScrollListview)view.findViewById(R.id.pinglun_listview);
		commentList.setFocusable(false);

		refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
		// Load-more is disabled, and the listener below only closes any load-more that still
		// starts.
		refreshLayout.setEnableLoadMore(false);

		topImage = (ImageView)view.findViewById(R.id.top_image);
		topImageMask = (ImageView) view.findViewById(R.id.top_image_zhezhao);

		topImage.setOnClickListener(this);

		moreOrgButton = (TextView)view.findViewById(R.id.tv_more_org);
		moreDynamicButton = (TextView)view.findViewById(R.id.tv_more_hsdt);
		moreDynamicButton.setTextSize(new TextSizeHelper().getTextSize13(getActivity()));

		moreOrgButton.setOnClickListener(this);
		moreDynamicButton.setOnClickListener(this);

		discussAllButton = (TextView) view.findViewById(R.id.tv_discuss_all);
		discussAllButton.setOnClickListener(this);
		liuyanButton = (TextView) view.findViewById(R.id.tv_liuyan);
		liuyanButton.setOnClickListener(this);

		// Every scroll step calls refreshAudioViews on the host, which casts the host to
		// BaseActivity.
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				((BaseActivity)getActivity()).refreshAudioViews();

			}});
		// A pull reruns initViews, which rebinds views and, with a network present, starts all
		// three loads. loadHomeData is then started once more.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				initViews(rootView);
				loadHomeData();
				// finishRefresh(500) closes the refresh indicator after a 500 ms delay, and only
				// while the fragment is visible.
				if (isVisible()) {
					refreshlayout.finishRefresh(500);
				}
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (isVisible()) {
					refreshLayout.finishLoadMore();
				}
			}
		});

		// A retry reloads organisations for the highlighted region.
		noNetView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Besides organisations, the retry reloads comments and home data. Only a
				// home-data success hides this image again.
				loadOrganizations(regionCodes[selectedRegion]);
				loadComments();
				loadHomeData();

			}});

		// A network type of 0 counts as offline: the no-network image replaces the refresh layout
		// and nothing is requested.
		if (NetworkUtils.getNetworkType(getActivity()) == 0) {
			noNetView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.INVISIBLE);
		} else {
			loadOrganizations(regionCodes[selectedRegion]);
			loadComments();
			loadHomeData();
		}

	}

	/**
	 * Loads organisations for one region code from regionCodes and fills orgGrid. Region switches
	 * call it on their own, without reloading news or comments.
	 */
	public void loadOrganizations(String region) {
		IdeaApi.getApiService().getHSOrgDatas("hshc", region,
				SharedPrefsUtils.getUserId(getActivity(), ""), "ALL", 1, 1)
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
					@Override
					public void onSuccess(BasicBean<List<ZTCGridBean>> basicBean) {
						// Shows at most eight. For example, 12 results keep indices 0 to 7 as a
						// subList view, and 5 results are used as they are.
						if (basicBean.getData().size() > 8) {
							orgList = basicBean.getData().subList(0, 8);
						} else {
							orgList = basicBean.getData();
						}
						// A new adapter is built on every load, and the click listener is
						// registered again along with it.
						orgAdapter = new ZtcOrgGridAdapter(getActivity(), orgList, orgGrid);
						orgGrid.setAdapter(orgAdapter);
						orgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = new Intent(getActivity(), HsOrganizationActivity.class);
								// The item comes from the current adapter, so a click after a
								// region switch passes the newly loaded organisation.
								intent.putExtra("bean", (ZTCGridBean) parent.getAdapter().getItem(position));
								startActivity(intent);


							}
						});

					}
				});
	}
	/**
	 * The container whose layout loadHomeData sizes to 16:9. It is bound in initViews before any
	 * load starts.
	 */
	FrameLayout picLayout;


	@Override
	protected int getLayoutId() {
		// Layout inflated by BaseFragment2, whose views initViews then looks up by id.
		return R.layout.tab_fragment_ztc;
	}

	@Override
	protected String getTitle() {
		// This tab provides no title of its own.
		return null;
	}

	/**
	 * Opens the one-key login when the user is logged out. Otherwise it opens a CommentDialog for
	 * the current topic and records an operation once the dialog reports success.
	 */
	private void openCommentDialog() {
		// 点击的时候需要先登录
		// 未登录的情况下打开登录页面
		if (!LoginStateUtils.isLoggedIn(getActivity())) {
			JVerifyLoginUtils.startOneKeyLogin(getActivity());

		} else {
			// The topic id is read at click time, so it reflects whatever CyanSdkUtil holds when
			// the button is pressed.
			popupWidth = CyanSdkUtil.topicId;
			CommentDialog dialog = new CommentDialog(getActivity(), popupWidth, new CommentDialog.ShareDialogListener() {

				// Records the operation with shareText, which is an empty string in this class.
				@Override
				public void onSuccess() {
					// 需要进行统计
					OperationsTracker.addRecord(getActivity(), "4", "3", shareText, null);

				}});

			// initView is called before showDialog.
			dialog.initView();
			dialog.showDialog();
		}

	}


	/**
	 * Each region case resolves all six icons from theme attributes: the chosen button gets its
	 * *_attr icon and the other five get *_default. It then stores the index and reloads
	 * organisations.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// This button selects index 3, which is "CandSAmerica" in regionCodes.
			case R.id.southamericabtn: {
				africaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_africa_default}).getResourceId(0, 0));
				asiaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_asia_default}).getResourceId(0, 0));
				europeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_europe_default}).getResourceId(0, 0));
				northAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int
						[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
				oceaniaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_oceania_default}).getResourceId(0, 0));
				southAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R
						.attr.icon_southamerica_attr}).getResourceId(0, 0));
				selectedRegion = 3;
				loadOrganizations(regionCodes[selectedRegion]);
				break;
			}
			case R.id.oceaniabtn: {
				africaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_africa_default}).getResourceId(0, 0));
				asiaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_asia_default}).getResourceId(0, 0));
				europeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_europe_default}).getResourceId(0, 0));
				northAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int
						[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
				oceaniaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_oceania_attr}).getResourceId(0, 0));
				southAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R
						.attr.icon_southamerica_default}).getResourceId(0, 0));
				selectedRegion = 4;
				loadOrganizations(regionCodes[selectedRegion]);
				break;
			}
			case R.id.northamericabtn: {
				africaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_africa_default}).getResourceId(0, 0));
				asiaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_asia_default}).getResourceId(0, 0));
				europeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_europe_default}).getResourceId(0, 0));
				northAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int
						[]{R.attr.icon_northamerica_attr}).getResourceId(0, 0));
				oceaniaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_oceania_default}).getResourceId(0, 0));
				southAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R
						.attr.icon_southamerica_default}).getResourceId(0, 0));
				selectedRegion = 2;
				loadOrganizations(regionCodes[selectedRegion]);
				break;
			}
			case R.id.europebtn: {
				africaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_africa_default}).getResourceId(0, 0));
				asiaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_asia_default}).getResourceId(0, 0));
				europeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_europe_attr}).getResourceId(0, 0));
				northAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int
						[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
				oceaniaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_oceania_default}).getResourceId(0, 0));
				southAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R
						.attr.icon_southamerica_default}).getResourceId(0, 0));
				selectedRegion = 1;
				loadOrganizations(regionCodes[selectedRegion]);
				break;
			}
			case R.id.asiabtn: {
				africaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_africa_default}).getResourceId(0, 0));
				asiaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_asia_attr}).getResourceId(0, 0));
				europeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_europe_default}).getResourceId(0, 0));
				northAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int
						[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
				oceaniaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_oceania_default}).getResourceId(0, 0));
				southAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R
						.attr.icon_southamerica_default}).getResourceId(0, 0));
				// Asia maps to index 0, which is also the initial value of selectedRegion.
				selectedRegion = 0;
				loadOrganizations(regionCodes[selectedRegion]);
				break;
			}
			case R.id.africabtn: {
				africaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_africa_attr}).getResourceId(0, 0));
				asiaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_asia_default}).getResourceId(0, 0));
				europeButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_europe_default}).getResourceId(0, 0));
				northAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int
						[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
				oceaniaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr
						.icon_oceania_default}).getResourceId(0, 0));
				southAmericaButton.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R
						.attr.icon_southamerica_default}).getResourceId(0, 0));
				selectedRegion = 5;
				loadOrganizations(regionCodes[selectedRegion]);
				break;
			}
			case R.id.tv_liuyan: {
				openCommentDialog();
				break;
			}
			case R.id.tv_discuss_all: {
				startActivity(new Intent(getActivity(), MoreInteractActivity.class));
				break;
			}
			// The banner and the "more" news link share this case, so both open
			// MoreDycnamicStateActivity.
			case R.id.top_image:
			case R.id.tv_more_hsdt: {
				Log.i("test", "top_image");
				startActivity(new Intent(getActivity(), MoreDycnamicStateActivity.class));
				break;
			}
			case R.id.tv_more_org: {
				Intent intent = new Intent(getActivity(), MoreHSOrganizationActivity.class);
				// Passes the current region index, so the full organisation list can start on the
				// same region as this grid.
				intent.putExtra("selectIndex", selectedRegion);
				getActivity().startActivity(intent);
				break;
			}
		}
	}
	/**
	 * Passed as the tracking text in openCommentDialog. Nothing in this class assigns it another
	 * value.
	 */
	private String shareText = "";

	/**
	 * Does nothing until initViews has set scrollView. After that it scrolls to the top and
	 * triggers the refresh listener through autoRefresh.
	 */
	public void resetScroll() {
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
			refreshLayout.autoRefresh();
		}

	}
}
