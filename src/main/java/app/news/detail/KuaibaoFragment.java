/*
 * Shows a paged news list fetched through getRobotWriteList, with a header row (id groupdate)
 * inserted before the first item of each day. Pull-to-refresh, the no-network picture and the
 * filter popup reload from page 1; reaching the bottom loads the next page. pageIndex, newsList,
 * dateIndexMap and pendingScrollPos are shared by all of these paths, and a reply is only applied
 * when it still matches pageIndex. EventBus events redraw rows, jump to and mark the item being
 * played, or reload after a text-size change. initViews must run first, since every other method
 * uses the views it binds.
 */
package app.news.detail;

import com.orhanobut.logger.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment2;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calbedor.bj.zxs.adapter.NewsListAdapter5;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MusicStateEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.TopToast;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KuaibaoFragment extends BaseFragment2 implements View.OnClickListener{
	private String userId;
	public List<XinWenListViewBean> newsList = new ArrayList<>();
	private int viewMode;
	private LinearLayout popupLayout;
	private String sampleId = "1212121212";
	/**
	 * Either no or yes; it is reused by refresh, load-more and the no-network retry.
	 */
	private String filterMode = "no";
	/**
	 * Next page to ask for, starting at 1; it is set back to 1 by every reload and raised only
	 * after a reply is accepted.
	 */
	int pageIndex = 1;
	/**
	 * When not -1, a page-1 reply looks this id up and reports how many rows sit above it.
	 */
	int scrollToId = -1;
	int foundPosition = -1;
	/**
	 * Row to snap to with setSelection once a smooth scroll leaves the list idle; the idle handler
	 * resets it to -1 every time.
	 */
	private int pendingScrollPos = -1;
	LayoutInflater inflater = null;
	SmartRefreshLayout refreshLayout;
	ImageView loadingPic;
	private ImageView  noNetPic;
	int networkType;

	ImageView rangeArrow;
	TextView rangeText;
	ListView listView;
	private PopupWindow filterPopup;
	private View rootView;
	RelativeLayout topLayout;
	private TextView timeTop;
	private TextView tvAll;
	private TextView tvRed;
	private Boolean isRedSelected = false;
	NewsListAdapter5 adapter;
	public static int currentIndex = 0;
	private FrameLayout footBg;
	/**
	 * Natural width of the popup, measured once in initPopup and used to place it beside
	 * rangeText.
	 */
	int popupWidth;

	/**
	 * Keys are the date part of pubtime (text before the first space), so each key marks a day
	 * that already has a header. It is cleared only on page 1, so a day spanning two pages gets
	 * one header: days A, A, B give [header A, a1, a2, header B, b1], and a next page of B, C adds
	 * [b2, header C, c1].
	 */
	Map<String,Integer> dateIndexMap = new HashMap<>();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_robot_write;
	}

	@Override
	protected String getTitle() {
		return null;
	}

	//自动播放
	public void autoPlay(){
		Logger.i("kbfragment autoplay="+newsList.size());
		if(newsList.size()>0 && adapter!=null) {
			((BaseActivity) getActivity()).showAudioList(newsList).playItem(0);
			listView.setSelection(0);
		}
	}

	//初始化弹出框
	private void initPopup(){
		View view = View.inflate(getActivity(), R.layout.kuaibao_popupwindow, null);
		tvAll = (TextView) view.findViewById(R.id.tv_all);
		tvRed = (TextView) view.findViewById(R.id.tv_red);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_kb_popup);
		tvRed.setOnClickListener(this);
		tvAll.setOnClickListener(this);

		filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		filterPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		// Measured with UNSPECIFIED specs because the popup wraps its content and has no size
		// until shown.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		popupWidth = view.getMeasuredWidth();

  	}

	private void showPopup(){
		// Colours are read from the current theme each time, so the popup follows a theme change;
		// the selected option gets right_title_attr and the other gets mylogintext.
		popupLayout.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuaibao_popup_bg}).getResourceId(0,0));
		if(isRedSelected){
			tvRed.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0,0));
			tvAll.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mylogintext}).getColor(0,0));
		}else {
			tvAll.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0,0));
			tvRed.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.mylogintext}).getColor(0,0));
		}
		filterPopup.update();
		// The popup's right edge lands half a label width past rangeText's right edge: popupWidth
		// 300 and label width 100 give xoff = -300 + 150 = -150.
		filterPopup.showAsDropDown(rangeText,-popupWidth+rangeText.getWidth()*3/2, 0);
	}

	/**
	 * Asks for page pageIndex with size 20; mode yes sends yes and any other mode sends an empty
	 * filter. targetNewsId must be an integer string, and -1 means no target. The subscription is
	 * dropped on DESTROY, and its callbacks run on the main thread so they can touch views.
	 */
	public void loadData(String mode,String targetNewsId) {
		//pageSize 是采用默认20个的
		final int requestPage = pageIndex;
		IdeaApi.getApiService().getRobotWriteList(SharedPrefsUtils.getUserId(getActivity(), ""), pageIndex, "20", "1",
						"notice", "android", mode.equals("yes") ? "yes" : "")
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {

					@Override
					public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
						// Message code 1 means there is no further data; any other failure shows
						// the server's message.
						if (1 == bean.getMsgcode()) {
							Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						// requestPage is the page this request asked for, so a first-page request
						// ends a refresh (and a load-more that asked for page 1 again after it
						// failed) and the other ends a load-more.
						if(requestPage==1) {
							// The toast shows the matched row's index as the count of new rows, or
							// a notice that nothing is new when it is row 0; with no match the
							// fixed count 40 is shown.
							if (scrollToId != -1) {
								for (int i = 0; i < newsList.size(); i++) {
									if (Integer.valueOf(newsList.get(i).getId()) == scrollToId) {
										foundPosition = i;
										if (i == 0) {
											TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
										} else {
											TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), foundPosition), Toast.LENGTH_SHORT).show();
										}
										break;
									}
								}
								if (foundPosition == -1) {
									TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 40), Toast.LENGTH_SHORT).show();
								}
							}
							// Both are ended, since a page-1 request may have started from either
							// a refresh or a load-more.
							refreshLayout.finishRefresh();
							refreshLayout.finishLoadMore();
						}else{
							refreshLayout.finishLoadMore();
						}
					}

					@Override
					public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
						// A reply for a page that is no longer the next one (a repeated load-more,
						// or a later page overtaken by a reload from page 1) is dropped.
						if (requestPage != pageIndex) {
							return;
						}
						if (pageIndex == 1) {
							dateIndexMap.clear();
							Log.i("test","showDate clear");
						}
						List<XinWenListViewBean> ls = new ArrayList<>();
						List<XinWenListViewBean> ns = bean.getData();
						// Loading is hidden in all cases, but the list only replaces the
						// no-network picture when the page has rows.
						if(ns.size()>0){
							noNetPic.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
						}
						loadingPic.setVisibility(View.GONE);
						for (int i = 0; i < ns.size(); i++) {
							// Adds a header bean carrying only the day as its pubtime before the
							// first item of a day not yet seen.
							if(!dateIndexMap.containsKey(ns.get(i).getPubtime().split(" ")[0])){
								dateIndexMap.put(ns.get(i).getPubtime().split(" ")[0],i);
								XinWenListViewBean date = new XinWenListViewBean();
								date.setId("groupdate");
								date.setPubtime(ns.get(i).getPubtime().split(" ")[0]);
								Log.i("test","add group=="+ns.get(i).getPubtime().split(" ")[0]);
								ls.add(date);
							}
							ls.add(ns.get(i));
						}
						if (pageIndex == 1) {
							// The list is replaced rather than cleared. A non-empty page 1 always
							// starts with a header, because the map was just cleared, so the top
							// date comes from that header's day text.
							newsList = ls;
							if (newsList.size() > 0) {
								timeTop.setText(newsList.get(0).getPubtime().substring(0, 10) + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsList.get(0).getPubtime())));
							}
						} else {
							newsList.addAll(ls);
						}
						adapter.updateData(newsList);
						if(pageIndex==1){
							listView.setSelection(0);
						}
						// Raised only here, so a later load-more asks for the page after the one
						// just shown.
						pageIndex++;
						if (-1 != Integer.valueOf(targetNewsId)) {
							int desIndex = -1;
							for (int i = 0; i < newsList.size(); i++) {
								// Header rows are skipped before Integer.valueOf, because
								// groupdate is not a number; the loop does not break, so the last
								// match wins.
								if (!"groupdate".equals(newsList.get(i).getId())
										&& Integer.valueOf(newsList.get(i).getId()).equals(Integer.valueOf(targetNewsId))) {
									Logger.i("for id = " + newsList.get(i).getId());
									desIndex = i;
								}
							}
							if (desIndex != -1) {
								Logger.e("desIndex==" + desIndex);
								newsList.get(desIndex).setIsReading(true);
								// The id plus a comma is appended to the stored read list only
								// when the list does not already contain it.
								if (!AppApplication.userAlias.contains(newsList.get(desIndex).getId())) {
									AppApplication.userAlias = AppApplication.userAlias + newsList.get(desIndex).getId() + ",";
									SharedPrefsUtils.setReadId(getActivity(), AppApplication.userAlias);
								}
								adapter.notifyDataSetChanged();
								// Set before the smooth scroll so the idle handler can settle the
								// row exactly at the top.
								pendingScrollPos = desIndex;
								//滑动到该新闻条目
								listView.smoothScrollToPositionFromTop(desIndex, 0, 400);
							}
						}
					}
				});
	}

	/**
	 * Stores the mode so later refreshes and load-mores keep the same filter.
	 */
	public void reloadWithFilter(String mode,String targetId) {
		pageIndex = 1;
		filterMode = mode;
		loadData(filterMode,targetId);
	}

	public void applyNightTheme(){
		rootView.setBackgroundResource(R.color.zxs_bg_night);
		listView.setBackgroundResource(R.color.zxs_bg_night);
		footBg.setBackgroundResource(R.color.zxs_bg_night);
		timeTop.setBackgroundResource(R.color.kuaibao_top_time_n);
	}

	public void applyDayTheme(){
		rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
		listView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
		footBg.setBackgroundResource(R.color.subscribe_item_pressed_bg);
		timeTop.setBackgroundResource(R.color.kuaibao_top_time);
	}
	/**
	 * Does nothing before initViews has bound listView; autoRefresh drives the refresh listener,
	 * which reloads page 1.
	 */
	public void resetList() {
		if(listView!=null) {
			pageIndex = 1;
			if(newsList.size()>0) {
				listView.setSelection(0);
			}
			refreshLayout.autoRefresh();
		}
	}
	@Override
	protected void initViews(View view) {
		this.rootView = view;
		// The guard stops a second registration, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		topLayout = (RelativeLayout) view.findViewById(R.id.toplayout);
		listView = ((ListView) view.findViewById(R.id.listview));
		loadingPic = (ImageView) view.findViewById(R.id.loading_pic);
		refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
		userId = SharedPrefsUtils.getUserId(getActivity(), "");
		footBg = (FrameLayout) view.findViewById(R.id.kuaibao_foot_bg);
		timeTop = (TextView) view.findViewById(R.id.kuaibao_time_top);
		timeTop .setTextSize(new TextSizeHelper().getTextSize14(getActivity()));

		rangeArrow = (ImageView) view.findViewById(R.id.kbarrow);
		rangeArrow.setOnClickListener(this);
		rangeText = (TextView) view.findViewById(R.id.kbrange);
		rangeText.setOnClickListener(this);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == SCROLL_STATE_IDLE) {
					Log.d("android", "SCROLL_STATE_IDLE");
					// 检查是否需要滚动到指定位置
					if (pendingScrollPos != -1) {
						listView.setSelection(pendingScrollPos);
					}
					// 重置标志
					pendingScrollPos = -1;
				}
				// Touch scrolling and flinging both refresh the audio views.
				if(scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING){
					((BaseActivity) getActivity()).refreshAudioViews();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				topLayout.setVisibility(View.VISIBLE);
				// firstVisibleItem indexes newsList directly; header rows and empty pubtimes leave
				// the top date as it is and also skip the bottom check below.
				if(newsList.size() != 0 && newsList.get(firstVisibleItem).getPubtime().length()!=0 && !newsList.get(firstVisibleItem).getId().equals("groupdate")) {
					String day = newsList.get(firstVisibleItem).getPubtime().substring(0, 10);
					timeTop.setText(day + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(newsList.get(firstVisibleItem).getPubtime())));

					// 判断是否滚动到底部
					if(firstVisibleItem + visibleItemCount == totalItemCount){
						View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
						// At the bottom only when the last child's bottom is level with the list's
						// bottom. The ClickUtils time check stops the repeated onScroll calls
						// there from firing a request each time.
						if(listView.getBottom() == lastVisibleItemView.getBottom()){
							//滚动到了最底部
							Logger.i("getKbData-------------------------------");
							// 正在加载数据，出现多次请求  通过时间差进行判断
							if (!ClickUtils.isFastClickWithin(1500)) {
								Logger.i("getKbData launch-------------------------------");
								loadData(filterMode,"-1");
							}
						}
					}
				}
			}
		});

		noNetPic = (ImageView) view.findViewById(R.id.nonet);
		noNetPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadingPic.setVisibility(View.VISIBLE);
				pageIndex = 1;
				loadData(filterMode,"-1");
			}
		});
		//下拉刷新
		 refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
				pageIndex = 1;
				loadData(filterMode,"-1");
			}
		});

		adapter = new NewsListAdapter5(newsList,getActivity());
		listView.setAdapter(adapter);

		// Network type 0 shows the retry picture and sends no request; tapping the picture reloads
		// page 1.
		networkType = NetworkUtils.getNetworkType(getActivity());
		if(networkType==0){
			noNetPic.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		}else {
			loadData(filterMode,"-1");
		}
		initPopup();
		if(AppApplication.getInstance().isLoggedIn()){
			applyNightTheme();
		}else{
			applyDayTheme();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.kbrange:
			case R.id.kbarrow:
				showPopup();
				break;
			case R.id.tv_all:
				isRedSelected = false;
				pageIndex = 1;
				reloadWithFilter("no","-1");
				filterPopup.dismiss();
				rangeText.setText("全部");
				break;
			case R.id.tv_red:
				isRedSelected = true;
				pageIndex = 1;
				reloadWithFilter("yes","-1");
				filterPopup.dismiss();
				rangeText.setText("加红");
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(Object event) {
		if(event instanceof AudioEvent){
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
		}else if(event instanceof MusicStateEvent){
			MusicStateEvent ev = (MusicStateEvent) event;
			// With the yes filter on, the list switches to all and reloads with the event's name
			// as the target id, so that name must parse as an integer. onSuccess then marks the
			// matching row and scrolls to it.
			if(filterMode.equals("yes")){
				isRedSelected = false;
				pageIndex = 1;
				reloadWithFilter("no",ev.getMusicName());
				filterPopup.dismiss();
				rangeText.setText("全部");
			}else{
				int desIndex = -1;
				for (int i = 0; i < newsList.size(); i++) {
					// The last matching id wins, and header rows never match a real id.
					if(newsList.get(i).getId().equals(ev.getMusicName())) {
						desIndex = i;
					}
				}
				if(desIndex !=-1){
						newsList.get(desIndex).setIsReading(true);
					// A leading comma is added so that only whole ids match: read ids 12,34,
					// become ,12,34, which contains ,34, but not ,3,.
					if (!("," + AppApplication.appKuaibaoReadIds).contains("," + newsList.get(desIndex).getId() + ",")){
						AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds + newsList.get(desIndex).getId()+",";
						SharedPrefsUtils.setReadId(getActivity(), AppApplication.appKuaibaoReadIds);
					}
					adapter.notifyDataSetChanged();
					pendingScrollPos = desIndex;
					listView.smoothScrollToPositionFromTop(desIndex, 0, 400);

					// The audio list restarts from the matched row only when the event reports a
					// pause.
					if (ev.isPaused()) {
						((BaseActivity) getActivity()).showAudioList(newsList).playItem(desIndex);
					}
				}else{
					// With no match, the list scrolls back to its first row.
					if(newsList.size()>0) {
						listView.smoothScrollToPositionFromTop(0, 0, 400);
					}
				}
			}
		}else if(event instanceof ChangeTheme){
			ChangeTheme theme = (ChangeTheme) event;
			// A text-size change reloads from page 1 so the rows are drawn again.
			if(theme.getMsg().equals("textsize")){
				resetList();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		userId = SharedPrefsUtils.getUserId(getActivity(), "");
	}
}
