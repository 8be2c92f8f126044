/*
 * Runs keyword searches for news, bulletins ("kb") and announcements ("gg") from one screen, with
 * typed text, hot words, history rows or recognized speech as the query source. Each source fills
 * the search field and calls doSearch, which saves the word through searchDao, clears the current
 * results and starts a paged request. searchType chooses the loader (searchKuaibao for "kb",
 * loadSearchResults for the others), while searchTypeCode is the code sent to the server. When an
 * "id" extra is present, tab clicks and news load-more call loadQuickSpecial instead. pageIndex
 * and searchIdle are shared by the three loaders: a new query resets pageIndex to 1, each
 * non-empty page advances it, and every response callback sets searchIdle back to true so tab
 * clicks work again.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import app.base.BaseActivity;
import app.interaction.InteractionApi;
import app.jump.NewsIntentFactory;
import app.permission2.PermissionManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.HowWordAdapter;
import com.calbedor.bj.zxs.adapter.SearchResultAdapter;
import com.calbedor.bj.zxs.adapter.AnnouncementAdapter;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter9;
import com.calbedor.bj.zxs.adapter.SearchHistoryAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.EventKuaiBaoIDBean;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.Voice;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.GGSearchDaoImp;
import com.calbedor.bj.zxs.dao.KbSearchDaoImp;
import com.calbedor.bj.zxs.dao.NewsSearchDaoImp;
import com.calbedor.bj.zxs.dao.SearchHistoryDao;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.FileNameSanitizer;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.AudioRecordChecker;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.calbedor.bj.zxs.wigdet.CommonFlowLayout;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class XinWenSearchActivity extends BaseActivity implements
		 AdapterView.OnItemClickListener, UMShareListener, View.OnClickListener {
	/**
	 * Placeholder shown when a search has no results; the loaders keep it and listlayout in
	 * opposite visibility states.
	 */
	@ViewInject(R.id.placehold)
	private LinearLayout empty_layout;
	/**
	 * Adapter over kbList. searchKuaibao replaces it with a new instance when a first page arrives
	 * and notifies it when later pages are appended.
	 */
	private KuaiBaoAdapter kuaiBaoAdapter;
	@ViewInject(R.id.fatline)
	View fatline;
	@ViewInject(R.id.thinLine)
	View thinLine;

	/**
	 * Background of the search box; applyTheme replaces its drawable from the current theme.
	 */
	@ViewInject(R.id.rl_edit_bg)
	private RelativeLayout searchEditBg;

	@ViewInject(R.id.progress)
	private ProgressBar progress;

	/**
	 * Shown by recordSearch once a search starts and hidden again in beforeTextChanged when the
	 * user edits. It is visible from the start when the screen opens with an id.
	 */
	@ViewInject(R.id.frame_click)
	private FrameLayout frame_click;

	@ViewInject(R.id.ll_kb)
	private LinearLayout ll_kb;

	@ViewInject(R.id.ll_zb)
	private LinearLayout ll_zb;
	@ViewInject(R.id.ll_zt)
	private LinearLayout ll_zt;
	@ViewInject(R.id.ll_title)
	private LinearLayout ll_title;
	@ViewInject(R.id.search_speech_btn)
	private ImageView speechBtn;
	@ViewInject(R.id.rl_hot_and_search)
	private RelativeLayout rl_hot_and_search;
	@ViewInject(R.id.search_zt)
	private TextView topic;
	@ViewInject(R.id.ll_top_contain)
	private LinearLayout ll_top_contain;
	@ViewInject(R.id.search_zb)
	private TextView tv_search_zb;
	@ViewInject(R.id.search_kb)
	private TextView tv_search_kb;
	@ViewInject(R.id.search_bt)
	private TextView tv_search_bt;
	@ViewInject(R.id.search_nr)
	private TextView tv_search_nr;
	@ViewInject(R.id.ll_content)
	private LinearLayout ll_content;

	@ViewInject(R.id.ll_top_edit)
	private LinearLayout ll_top_edit;


	@ViewInject(R.id.loading_pic)
	ImageView loading_pic;


	@ViewInject(R.id.divide_s0)
	private View divide_s0;
	@ViewInject(R.id.divide_s1)
	private View divide_s1;

	@ViewInject(R.id.divide_s2)
	private View divide_s2;
	@ViewInject(R.id.divide_s3)
	private View divide_s3;


	/**
	 * Adapter for code "11" results. onCreate builds one over newsList, but it is placed on the
	 * list only when loadSearchResults receives a first page of that code.
	 */
	private SearchResultAdapter adapter;
	/**
	 * Created only when a first page of code "12" results arrives. Later pages of that code call
	 * notifyDataSetChanged on this instance.
	 */
	private AnnouncementAdapter announcementAdapter;
	@ViewInject(R.id.cet_search)
	ClearEditText cet_search;

	/**
	 * Grid adapter over hotWords, created by loadHotWords for every classify except "gg".
	 */
	HowWordAdapter hotWordAdapter;
	@ViewInject(R.id.noscrollGridview)
	NoScrollGridView noScrollGridView;

	/**
	 * Single list shared by every result kind. Its adapter is swapped to match the kind of the
	 * latest first page.
	 */
	@ViewInject(R.id.listview)
	ListView listview;

	/**
	 * 刷新加载
	 */
	@ViewInject(R.id.refreshLayout)
	RefreshLayout refreshLayout;

	@ViewInject(R.id.listlayout)
	LinearLayout listlayout;

	@ViewInject(R.id.cancleSearch)
	private TextView cancleSearch;

	private Context context;

	@ViewInject(R.id.history_listview)
	NoScrollListview historyListView;

	@ViewInject(R.id.searchhistorytv)
	TextView searchHistoryTv;

	@ViewInject(R.id.deleteArrow)
	ImageView deleteArrow;
	/**
	 * Tab row. The loaders show it for news searches and hide it for codes "11" and "12" and in
	 * "kbfragment" mode.
	 */
	@ViewInject(R.id.ll_contain)
	private LinearLayout ll_contain;
	/**
	 * History block; refreshHistoryView and the delete callback hide it when no saved words
	 * remain.
	 */
	@ViewInject(R.id.rl_recomment)
	LinearLayout rl_recomment;

	@ViewInject(R.id.tvClearAllLayout)
	LinearLayout tvClearAllLayout;

	@ViewInject(R.id.hot_words)
	private LinearLayout hot_words;

	@ViewInject(R.id.tv_clear_all)
	private TextView tv_clear_all;

	@ViewInject(R.id.hot_word)
	TextView hot_word;

	@ViewInject(R.id.hotword_search_layout)
	LinearLayout hotword_search_layout;

	@ViewInject(R.id.linearlayout)
	LinearLayout linearlayout;

	/**
	 * NewsListAdapter9 over newsList. It is built in onCreate and rebuilt on each first page of
	 * news or quick-special results, using the current field text and the type code.
	 */
	private NewsListAdapter9 news_adapter;

	private int pageCounter;

	/**
	 * Share popup that reports back to this activity through the UMShareListener methods further
	 * down.
	 */
	private UmengSharePopupwindow sharePopup;
	/**
	 * Comma-separated ids of opened items, read from SharedPrefs. An item is marked as read when
	 * readIds contains its id as a substring; for example, "12,34," marks id "34".
	 */
	private String readIds;
	private String searchType; //检索类型(plate)：相应类型的新闻
	/**
	 * 检索方式
	 * 8：检索标题
	 * 9：检索内容
	 * 3：检索直播
	 * 10:检索快报
	 * 11:检索研报
	 * 12:检索公告
	 */
	private String searchTypeCode;

	/**
	 * Set in onCreate only for the searchType values "news" ("zw"), "kb" and "gg". It picks the
	 * hot-word query and overrides the search code with "11" for "pg" and "12" for "gg".
	 */
	private String searchClassify;
	/**
	 * Endpoint from the "url" extra; loadSearchResults posts its form to it, and the bulletin and
	 * quick-special requests do not use it.
	 */
	private String searchUrl;
	/**
	 * From the "searchMode" extra. The value "kbfragment" stops the text-driven search paths from
	 * forcing searchType to "news", and it keeps the tab row hidden.
	 */
	private String searchMode;
	/**
	 * From the "id" extra. While non-empty, the title, content and live tabs and news load-more
	 * call loadQuickSpecial. afterTextChanged empties it when the field is cleared.
	 */
	private String newsId;

	/**
	 * Set to false by doSearch and loadQuickSpecial and back to true in every success and failure
	 * callback. The tab clicks in onClick do nothing while it is false.
	 */
	private boolean searchIdle = true;

	/**
	 * Main-thread handler that delays searchRunnable for search-while-typing; the click paths
	 * remove the pending runnable after they search directly.
	 */
	Handler handler = new Handler();

	/**
	 * Filled once from the hot-word response. The grid adapter and its click handler both index
	 * this same list, so positions line up.
	 */
	private List<String> hotWords = new ArrayList<>();

	/**
	 * 检索结果列表
	 */
	private ArrayList<XinWenListViewBean> newsList = new ArrayList<>();
	/**
	 * Bulletin results. searchKuaibao replaces it on page 1 and appends to it on later pages;
	 * onEvent updates entries in place.
	 */
	private ArrayList<KuaiBaoBean> kbList = new ArrayList<>();
	/**
	 * From the "keyword" extra. It is used by auto-search and is sent as the quick-special
	 * searchWord, whatever the field later holds.
	 */
	private String keyword = "";
	/**
	 * 页码
	 */
	private int pageIndex = 1;

	/**
	 * History store for the current searchType. onCreate picks the news, kb or gg store, and
	 * beforeTextChanged picks it again on each edit, falling back to the news store.
	 */
	SearchHistoryDao searchDao;

	/**
	 * Rebuilt by refreshHistoryView over historyList each time history is redrawn.
	 */
	SearchHistoryAdapter historyAdapter;
	
	/**
	 * Rounds to the nearest pixel: with density 2.75, 16 dp gives 16 × 2.75 + 0.5 = 44.5, which is
	 * cast to 44.
	 */
	public int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

	/**
	 * Words returned by searchDao.queryList(null, null), kept in the order the store returns them.
	 */
	List<String> historyList = new ArrayList<>();

	/**
	 * Callbacks from the history rows: one deletes a word, the other searches it.
	 */
	SearchHistoryAdapter.OnHistoryListener historyListener = new SearchHistoryAdapter.OnHistoryListener() {
		@Override
		public void onDelete(String word) {
			// The list is queried again after the delete so that the adapter shows exactly what
			// the store now holds.
			searchDao.delete3("title=?", new String[]{word});
			historyList = searchDao.queryList(null, null);
			historyAdapter.setItems(historyList);
			// Removing the last saved word hides the whole history block and its expand/clear
			// control.
			if (historyList.size() == 0) {
				rl_recomment.setVisibility(View.GONE);
				tvClearAllLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick2(String word) {
			// setText fires textWatcher, which can queue searchRunnable. The removeCallbacks call
			// after doSearch cancels it, so a single tap does not search twice 1000 ms later.
			cet_search.setText(word);
			cet_search.setSelection(word.length());
			pageIndex = 1;
			// Outside "kbfragment" mode this becomes a news content search (code 9). The classify
			// checks then override the code with "11" for "pg" and "12" for "gg".
			if (TextUtils.isEmpty(searchMode)
					|| !searchMode.equals("kbfragment")) {
				searchType = "news";
				searchTypeCode = "9";
			}

			if (searchClassify.equals("pg")) {
				searchTypeCode = "11";
			}
			if (searchClassify.equals("gg")) {
				searchTypeCode = "12";
			}
			// An empty keyword makes the loaders read the query from the search field, which was
			// just set.
			doSearch(searchTypeCode, "");
			handler.removeCallbacks(searchRunnable);
		}
	};

	private void hideKeyboard() {
		// Hide the keyboard only if a view has focus
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Chooses the hot-word classify query from searchClassify: "pg" requests "zw", "gg" requests
	 * "announcement", and any other value is passed as it is.
	 */
	private void loadHotWords() {

		String url = "";
		if (searchClassify.equals("pg")) {
			url = "https://news.example/app/getHotWords?classify=zw";
		} else if (searchClassify.equals("gg")) {
			url = "https://news.example/app/getHotWords?classify=announcement";
		} else {
			url = "https://news.example/app/getHotWords?classify=" + searchClassify;
		}

		HttpClient.get(url, new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				if (jsonObject.containsKey("data")) {
					Log.i("test", "hot word=" + jsonObject.toString());
					// The "gg" classify shows hot words as tags in a flow layout placed in
					// hotword_search_layout, and hides the grid.
					if (searchClassify.equals("gg")) {
						// 公告显示样式
						JSONArray hotWordArray = jsonObject.getJSONArray("data");
						hotword_search_layout.removeAllViews();
						CommonFlowLayout flowlayout = new CommonFlowLayout(XinWenSearchActivity.this);
						flowlayout.setAlignByCenter(1);
						hotword_search_layout.addView(flowlayout);
						hotword_search_layout.setVisibility(View.VISIBLE);
						noScrollGridView.setVisibility(View.GONE);
						// Words are appended to hotWords, so the flow layout and its click
						// handlers share the same strings.
						for (int i = 0; i < hotWordArray.size(); i++) {
							hotWords.add((String) hotWordArray.get(i));
						}

						flowlayout.setItems(hotWords, R.layout.common_flow_search_item, new CommonFlowLayout.ItemBinder<String>() {
							@Override
							public void bind(final String s, CommonFlowLayout.ViewHolder holder, View itemView, int i) {
								holder.setTextAndClick(R.id.hotword, s, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										cet_search.setText(s);
										cet_search.setSelection(s.length());
										pageIndex = 1;
										// Inside this branch searchClassify is always "gg", so the
										// code starts as "9" and ends as "12". searchType is not
										// changed here.
										searchTypeCode = "9";
										if (searchClassify.equals("pg")) {
											searchTypeCode = "11";
										}
										if (searchClassify.equals("gg")) {
											searchTypeCode = "12";
										}
										doSearch(searchTypeCode, "");
										handler.removeCallbacks(searchRunnable);
									}
								});
							}
						}, 16);

					} else {
						// Every classify other than "gg" shows the words in the grid and hides the
						// flow container.
						hotword_search_layout.setVisibility(View.GONE);
						noScrollGridView.setVisibility(View.VISIBLE);
						JSONArray hotWordArray = jsonObject.getJSONArray("data");
						for (int i = 0; i < hotWordArray.size(); i++) {
							hotWords.add((String) hotWordArray.get(i));
						}
						hotWordAdapter = new HowWordAdapter(XinWenSearchActivity.this, hotWords);
						noScrollGridView.setAdapter(hotWordAdapter);
						noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								cet_search.setText(hotWords.get(position));
								cet_search.setSelection(hotWords.get(position).length());
								pageIndex = 1;
								// searchType is left alone in "kbfragment" mode. A bulletin search
								// then still goes to searchKuaibao, which always sends code 10
								// whatever searchTypeCode is set below.
								if (TextUtils.isEmpty(searchMode)
										|| !searchMode.equals("kbfragment")) {
									searchType = "news";
									searchTypeCode = "9";
								}
								// Unlike the other click paths, this chain resets the code to "9"
								// for every classify other than "pg" and "gg".
								if (searchClassify.equals("pg")) {
									searchTypeCode = "11";
								} else if (searchClassify.equals("gg")) {
									searchTypeCode = "12";
								} else {
									searchTypeCode = "9";
								}
								doSearch(searchTypeCode, "");
								handler.removeCallbacks(searchRunnable);
							}
						});
					}

				}
			}

			// If the hot words fail to load, both the hot-word area and the tab row are hidden.
			@Override
			public void onFailure(String s) {
				hot_words.setVisibility(View.GONE);
				ll_contain.setVisibility(View.GONE);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * Highlights the content tab (right_title_attr) and dims the other four, which matches the
	 * default code "9".
	 */
	private void resetTabColors() {
		tv_search_bt.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
		tv_search_nr.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.right_title_attr}).getColor(0, 0));
		tv_search_zb.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
		tv_search_kb.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
		topic.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
	}

	/**
	 * Chooses night or day status-bar colour and icon style according to app.isLoggedIn().
	 */
	private void applyStatusBar() {
		if (app.isLoggedIn()) {
			StatusBarUtil.setStatusBarColor(this, R.color.zxs_bg_night);
			StatusBarUtil.applyNightStyle(getWindow());
		} else {
			StatusBarUtil.setStatusBarColor(this, R.color.zxs_mine_bg);
			StatusBarUtil.applyDayStyle(getWindow());
		}
	}

	/**
	 * Entry point for a new query. For "news" the type code and keyword go to loadSearchResults;
	 * "pg" and "gg" pass an empty keyword, so the field text is used. For "kb" both arguments are
	 * ignored because searchKuaibao reads the field and sends its own code. A searchType outside
	 * these four only records the word and sends no request.
	 */
	public void doSearch(String type, String keyword) {
		searchIdle = false;
		// Swaps the list for the placeholder until results arrive; each loader hides the
		// placeholder again when it starts on page 1.
		if (listview != null && empty_layout != null) {
			listlayout.setVisibility(View.GONE);
			empty_layout.setVisibility(View.VISIBLE);
		}
		// Runs before the request: it hides the hot-word pane, shows the results frame and stores
		// the word in history.
		recordSearch();
		if ("news".equals(searchType)) {

			// The loaders append to newsList, so it must be emptied here or the new results would
			// follow the old ones.
			if (newsList != null && newsList.size() != 0) {
				newsList.clear();
				if (news_adapter != null)
					news_adapter.notifyDataSetChanged();
			}

			loadSearchResults(type, keyword);

		} else if ("kb".equals(searchType)) {

			if (kbList != null && kbList.size() != 0) {
				kbList.clear();
				if (kuaiBaoAdapter != null) {
					kuaiBaoAdapter.notifyDataSetChanged();
				}
			}

			// Highlights the bulletin tab and dims the title, content and live tabs.
			tv_search_bt.setTextColor(getTheme().obtainStyledAttributes(
					new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
			tv_search_nr.setTextColor(getTheme().obtainStyledAttributes(
					new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
			tv_search_zb.setTextColor(getTheme().obtainStyledAttributes(
					new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
			tv_search_kb.setTextColor(getTheme().obtainStyledAttributes(
					new int[]{R.attr.right_title_attr}).getColor(0, 0));

			searchKuaibao();
		} else if ("pg".equals(searchType)) {

			if (newsList != null && newsList.size() != 0) {
				newsList.clear();
				if (news_adapter != null)
					news_adapter.notifyDataSetChanged();
			}
			loadSearchResults(type, "");
		} else if ("gg".equals(searchType)) {
			Log.i("test", "gg hotwords click---------------------------------------------");
			if (newsList != null && newsList.size() != 0) {
				newsList.clear();
				if (news_adapter != null)
					news_adapter.notifyDataSetChanged();
			}
			loadSearchResults(type, "");
		}


	}

	/**
	 * 初始化监听。
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int i) {

		}
	};

	/**
	 * Posts a bulletin search with a fixed searchType of 10 and a page size of 20 for the current
	 * pageIndex. Spaces in the field become commas, so "gold oil" is sent as "gold,oil".
	 */
	public void searchKuaibao() {

		String keyword = cet_search.getText().toString();
		if (keyword.contains(" ")) {
			keyword = keyword.replace(" ", ",");
		}
		// The spinner and placeholder reset happen only for a first page; load-more relies on the
		// refresh layout's own indicator.
		if (pageIndex == 1) {
			loading_pic.setVisibility(View.VISIBLE);
			empty_layout.setVisibility(View.GONE);
		}
		// In "kbfragment" mode the tab row stays hidden; otherwise it is shown.
		if (!TextUtils.isEmpty(searchMode)
				&& searchMode.equals("kbfragment")) {
			ll_contain.setVisibility(View.GONE);
		} else {
			ll_contain.setVisibility(View.VISIBLE);
		}
		String user = SharedPrefsUtils.getUserId(currentActivity, "");

		RequestParams params = new RequestParams(
				"https://news.example/app/getBulletinList");
		params.addParameter("user", user);
		params.addParameter("searchType", "10");
		params.addParameter("searchWord", keyword);
		params.addParameter("pageIndex", pageIndex);
		params.addParameter("pageSize", "20");
		params.addParameter("version", AppUtils.getVersion(this));

		HttpClient.post(params, new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {

				Log.e("打印结果", jsonObject.toString());
				// msgcode "0" carries data and "1" means nothing (more) was found. Other codes
				// change nothing except the common cleanup at the end.
				if (jsonObject.getString("msgcode").equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					// An empty data array under code "0" leaves the list and pageIndex unchanged.
					if (jsonArray.size() != 0) {
						ArrayList<KuaiBaoBean> list = new ArrayList<KuaiBaoBean>();
						for (int j = 0; j < jsonArray.size(); j++) {
							JSONObject data = (JSONObject) jsonArray.get(j);
							KuaiBaoBean kuaiBaoBean = new KuaiBaoBean();
							if (data.containsKey("id")) {
								kuaiBaoBean.setId(data.getString("id"));
							}
							if (data.containsKey("title")) {
								kuaiBaoBean.setTitle(data.getString("title"));
							}
							if (data.containsKey("content")) {
								kuaiBaoBean
										.setContent(data.getString("content"));
							}
							if (data.containsKey("iscomment")) {
								kuaiBaoBean.setIscomment(data
										.getString("iscomment"));
							}
							if (data.containsKey("isred")) {
								kuaiBaoBean.setIsred(data.getString("isred"));
							}

							if (data.containsKey("pubtime")) {
								kuaiBaoBean
										.setPubtime(data.getString("pubtime"));
							}
							if (data.containsKey("shareUrl")) {
								kuaiBaoBean.setShareUrl(data
										.getString("shareUrl"));
							}
							if (data.containsKey("isImportantNews")) {
								kuaiBaoBean.setIsImportantNews(data
										.getString("isImportantNews"));
							}
							if (data.containsKey("picDesc")) {
								kuaiBaoBean
										.setPicDesc(data.getString("picDesc"));
							}
							if (data.containsKey("sourceLink")) {
								kuaiBaoBean.setSourceLink(data
										.getString("sourceLink"));
							}

							if (data.containsKey("isQiang")) {
								kuaiBaoBean
										.setIsQiang(data.getString("isQiang"));
								// isZan comes from Boolean.parseBoolean, so only "true" in any
								// letter case gives true; any other text or a missing value gives
								// false.
								kuaiBaoBean.setIsZan(Boolean.parseBoolean(data
										.getString("isQiang")));
							}
							if(data.containsKey("read_count")){
								kuaiBaoBean.setRead_count(data.getString("read_count"));
							}
							// qiang is set without a containsKey check, so a missing key stores
							// null (fastjson getString returns null for absent keys).
							kuaiBaoBean.setQiang(data.getString("qiang"));
							if (data.containsKey("picture")) {
								kuaiBaoBean.setPicture(data
										.getString("picture"));
							}
							readIds = (String) SharedPrefsUtils
									.getNewsReadId(currentActivity, "");
							if (readIds.contains(data.getString("id"))) {
								kuaiBaoBean.setIsReading(true);
							} else {
								kuaiBaoBean.setIsReading(false);
							}
							list.add(kuaiBaoBean);
						}

						Log.i("test", "search kb list newsIndex=" + pageIndex);
						// On page 1 kbList is replaced by the new page, and a fresh adapter
						// receives the comma-joined keyword along with searchMode. Later pages are
						// appended to kbList, then the adapter is notified.
						if (pageIndex == 1) {
							kbList = list;

							if (kbList.size() == 0) {
								Log.i("test", "search kb list kbList=0");
								empty_layout.setVisibility(View.VISIBLE);
								listlayout.setVisibility(View.GONE);
							} else {

								Log.i("test", "search kb list kbList!=0");

								listview.setVisibility(View.VISIBLE);
								empty_layout.setVisibility(View.GONE);
								listlayout.setVisibility(View.VISIBLE);
								kuaiBaoAdapter = new KuaiBaoAdapter(listview,
										kbList, XinWenSearchActivity.this, true,
										cet_search.getText().toString().replace(" ", ","), searchMode);
								listview.setAdapter(kuaiBaoAdapter);
							}

						} else {

							kbList.addAll(list);
							kuaiBaoAdapter.notifyDataSetChanged();
						}
						// The page number advances only after a non-empty page. After page 1
						// loads, pageIndex is 2 and the next load-more requests page 2.
						pageIndex++;

					}
				} else if (jsonObject.getString("msgcode").equals("1")) {
					// On a later page code "1" shows a no-more-data toast and keeps the current
					// rows; on page 1 it shows the placeholder.
					if (pageIndex != 1) {
						ToastUtil.showToast(XinWenSearchActivity.this, getString(R.string.no_more_data));
					} else {
						empty_layout.setVisibility(View.VISIBLE);
						listlayout.setVisibility(View.GONE);
					}
				}

				// This cleanup runs for every successful response, whatever msgcode it carries, so
				// the spinner, the load-more animation and the tab lock are always released.
				loading_pic.setVisibility(View.GONE);
				refreshLayout.finishLoadMore();
				searchIdle = true;
			}

			@Override
			public void onFailure(String s) {
				Log.i("test", "onFailure==" + s);
				loading_pic.setVisibility(View.GONE);
				listlayout.setVisibility(View.GONE);
				refreshLayout.finishLoadMore();
				searchIdle = true;
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * The tab cases only act while searchIdle is true, so a second tap during a request is
	 * ignored. Each tab sets its own highlight, resets pageIndex to 1 and chooses a code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Content tab: code "9" as a news search. It uses the quick-special request when
			// opened with an id.
			case R.id.ll_content:
				if (searchIdle) {
					tv_search_bt.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_nr.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.right_title_attr}).getColor(0, 0));
					tv_search_zb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_kb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					topic.setTextColor(getTheme().obtainStyledAttributes(
							new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					pageIndex = 1;
					searchTypeCode = "9";
					searchType = "news";
					if (!TextUtils.isEmpty(newsId)) {
						loadQuickSpecial(searchTypeCode);
					} else {
						doSearch(searchTypeCode, "");
					}
				}

				break;
			// The permission result arrives through onRequestPermissionsResult, which hands it to
			// permissionCallback; voice input starts only from there.
			case R.id.search_speech_btn:
				Log.i("test", "search_speech_btn click");
				PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, permissionCallback);
				break;
			// Bulletin tab: searchType "kb" makes doSearch go to searchKuaibao; the "10" code is
			// stored only for the other screens that read searchTypeCode.
			case R.id.ll_kb:
				if (searchIdle) {
					tv_search_bt.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_nr.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_zb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_kb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.right_title_attr})
							.getColor(0, 0));
					pageIndex = 1;

					if (kbList != null && kbList.size() != 0) {
						kbList.clear();
						if (kuaiBaoAdapter != null) {
							kuaiBaoAdapter.notifyDataSetChanged();
						}
					}

					searchTypeCode = "10";
					searchType = "kb";
					doSearch(searchTypeCode, "");
				}
				break;
			// Title tab: code "8"; like the content tab, it goes through quick-special when an id
			// is present.
			case R.id.ll_title:
				if (searchIdle) {
					tv_search_bt.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.right_title_attr})
							.getColor(0, 0));
					tv_search_nr.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_zb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_kb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					topic.setTextColor(getTheme().obtainStyledAttributes(
							new int[]{R.attr.zxs_zb_text}).getColor(0, 0));

					pageIndex = 1;
					searchTypeCode = "8";
					searchType = "news";
					if (!TextUtils.isEmpty(newsId)) {
						loadQuickSpecial(searchTypeCode);
					} else {
						doSearch(searchTypeCode, "");
					}
				}
				break;
			// Live tab: code "3", with the same quick-special rule as the title and content tabs.
			case R.id.ll_zb:
				if (searchIdle) {
					tv_search_bt.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_nr.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_zb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.right_title_attr})
							.getColor(0, 0));
					tv_search_kb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));

					topic.setTextColor(getTheme().obtainStyledAttributes(
							new int[]{R.attr.zxs_zb_text}).getColor(0, 0));

					searchTypeCode = "3";
					searchType = "news";
					pageIndex = 1;
					if (!TextUtils.isEmpty(newsId)) {
						loadQuickSpecial(searchTypeCode);
					} else {
						doSearch(searchTypeCode, "");
					}
				}
				break;
			// Topic tab: code "13". It always goes through doSearch, even when an id is present.
			case R.id.ll_zt:
				if (searchIdle) {
					tv_search_bt.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_nr.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_zb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					tv_search_kb.setTextColor(getTheme()
							.obtainStyledAttributes(
									new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
					topic.setTextColor(getTheme().obtainStyledAttributes(
							new int[]{R.attr.right_title_attr}).getColor(0, 0));
					searchTypeCode = "13";
					searchType = "news";
					pageIndex = 1;
					Log.i("test", "newsId===" + newsId);
					doSearch(searchTypeCode, "");
				}
				break;

			case R.id.cancleSearch:
				hideKeyboard();
				finish();
				break;
			// Works in two steps. While collapsed, a tap expands the list and changes the label to
			// the clear text; while expanded, a tap deletes every saved word from the list and the
			// store. historyExpanded flips after either step.
			case R.id.tvClearAllLayout:
			case R.id.tv_clear_all:
				if (!historyExpanded) {
					tv_clear_all.setText(getString(R.string.clear_search_record));
					deleteArrow.setVisibility(View.GONE);
					historyAdapter.setExpanded(true);
				} else {
					historyList.clear();
					searchDao.clear();
					rl_recomment.setVisibility(View.GONE);
				}

				historyExpanded = !historyExpanded;
				hideKeyboard();
				break;
			default:
				break;
		}


	}

	/**
	 * Set by refreshHistoryView and flipped by the clear/expand control. With three or fewer saved
	 * words it is already true, so the first tap clears the history.
	 */
	boolean historyExpanded = false;

	/**
	 * setContentView has to run before ViewUtils.inject, and injection before any field view is
	 * used. A restored instance also launches SplashActivity with a new, cleared task, then
	 * continues setting up this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinwen_activity_search);
		if (savedInstanceState != null) {
			Intent intent = new Intent(this, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		ViewUtils.inject(this);
		// 请勿在“=”与appid之间添加任何空字符或者转义符
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
		applyStatusBar();

		int animResId = obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0);
		// Loads the themed loading GIF into loading_pic; Integer.MIN_VALUE is Glide's
		// SIZE_ORIGINAL, so the GIF keeps its own size.
		Glide.with(this).load(animResId).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(loading_pic);

		context = this;
		sharePopup = new UmengSharePopupwindow(currentActivity);
		sharePopup.setShareListener(this);
		tv_clear_all.setOnClickListener(this);
		tvClearAllLayout.setOnClickListener(this);
		// The read-id string is loaded once here and loaded again in onResume, in each loader and
		// on each item click.
		this.readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity,
				"");
		Intent searchIntent = getIntent();
		this.searchUrl = searchIntent.getStringExtra("url");
		this.searchType = searchIntent.getStringExtra("searchType");

		searchMode = searchIntent.getStringExtra("searchMode");
		this.newsId = searchIntent.getStringExtra("id");
		this.keyword = searchIntent.getStringExtra("keyword");

		this.homeKeyword = searchIntent.getStringExtra("homekeyword");

		this.autoSearch = searchIntent.getBooleanExtra("autosearch", false);

		// The hint starts as homekeyword; the "kb" and "gg" branches below replace it. The search
		// key sends the hint text when the field is empty.
		cet_search.setHint(homeKeyword);

		// The history store and searchClassify follow searchType; for any other searchType the
		// store and classify stay unset here.
		if (searchType != null && searchType.equals("news")) {
			searchDao = new NewsSearchDaoImp(this);
			historyList = searchDao.queryList(null, null);
			searchClassify = "zw";
		} else if (searchType != null && searchType.equals("kb")) {
			cet_search.setHint("请输入关键词");
			searchDao = new KbSearchDaoImp(this);
			historyList = searchDao.queryList(null, null);
			searchClassify = "kb";
			loading_pic.setVisibility(View.GONE);
		} else if (searchType != null && searchType.equals("gg")) {
			searchClassify = "gg";
			cet_search.setHint("请输入证券名称/代码进行公告搜索");
			searchDao = new GGSearchDaoImp(this);
			historyList = searchDao.queryList(null, null);
			loading_pic.setVisibility(View.GONE);
		}

		// Every entry path starts as a content search (code 9); only the buttons and classify
		// overrides change it.
		searchTypeCode = "9";

		// Without an id the screen opens on history and hot words: auto-search searches the
		// keyword extra at once, otherwise the keyboard is raised. With an id, the keyword is
		// shown and quick-special results load at once.
		if (TextUtils.isEmpty(newsId)) {
			Log.i("test", "normal zt");
			isFastLink = false;
			speechBtn.setVisibility(View.VISIBLE);

			refreshHistoryView();
			frame_click.setVisibility(View.GONE);
			ll_contain.setVisibility(View.GONE);
			if (autoSearch) {
				speechBtn.setVisibility(View.GONE);
				cet_search.setText(keyword);
				cet_search.setSelection(keyword.length());
				doSearch(searchTypeCode, keyword);
			} else {
				showKeyboard();
			}
		} else {
			Log.i("test", "fast zt");
			isFastLink = true;
			speechBtn.setVisibility(View.GONE);
			frame_click.setVisibility(View.VISIBLE);
			cet_search.setText(this.keyword);
			cet_search.setSelection(this.keyword.length());
			ll_contain.setVisibility(View.VISIBLE);
			loadQuickSpecial(searchTypeCode);
		}

		speechBtn.setOnClickListener(this);

		// Adapters are created before any result arrives so that onEvent, onResume and applyTheme
		// have instances to notify.
		adapter = new SearchResultAdapter(newsList, this);
		news_adapter = new NewsListAdapter9(this, newsList,
				cet_search.getText().toString(), "");
		kuaiBaoAdapter = new KuaiBaoAdapter(listview, kbList, this, true);

		// The watcher is added after the setText calls above, so filling in the initial keyword
		// neither schedules a search nor reloads history.
		cet_search.addTextChangedListener(textWatcher);

		loadHotWords();


		ll_content.setOnClickListener(this);
		ll_kb.setOnClickListener(this);
		ll_zb.setOnClickListener(this);
		ll_zt.setOnClickListener(this);
		ll_title.setOnClickListener(this);
		cancleSearch.setOnClickListener(this);
		cet_search.setOnEditorActionListener(editorActionListener);


		// refreshAudioViews runs only when scrolling stops, not on every scroll step.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				if (i == SCROLL_STATE_IDLE) {
					refreshAudioViews();
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});
		// Returning false lets the list still scroll and handle clicks after the keyboard is
		// hidden.
		listview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});

		// Only load-more is enabled. It uses the same pageIndex that the last successful page
		// advanced, so a load after page 1 requests page 2 with the same code. "pg" and "gg" load
		// with fixed codes "11" and "12".
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				switch (searchType) {
					case "news":
						if (!TextUtils.isEmpty(newsId)) {
							loadQuickSpecial(searchTypeCode);
						} else {
							loadSearchResults(searchTypeCode, "");
						}

						break;
					case "kb":
						searchKuaibao();
						break;
					case "pg":
						loadSearchResults("11", "");
						break;
					case "gg":
						loadSearchResults("12", "");
						break;
					default:
						break;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	/**
	 * Sets the theme from app.isLoggedIn() and repaints each view from theme attributes. Tab
	 * colours follow searchTypeCode only for "8", "9" and "3"; other codes keep their colours. It
	 * ends by putting news_adapter back on the list, whatever adapter was shown before.
	 */
	private void applyTheme() {
		app = AppApplication.getInstance();
		if (app.isLoggedIn()) {
			setTheme(R.style.nightTheme);
		} else {
			setTheme(R.style.normalTheme);
		}
		applyStatusBar();
		searchHistoryTv.setTextColor(
				getTheme().obtainStyledAttributes(
						new int[]{R.attr.search_history_text}).getColor(0, 0));


		ll_contain.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
		ll_top_edit.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
		divide_s0.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.divide_search_attr}).getColor(0, 0));
		divide_s1.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.divide_search_attr}).getColor(0, 0));
		divide_s2.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.divide_search_attr}).getColor(0, 0));
		divide_s3.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.divide_search_attr}).getColor(0, 0));
		switch (searchTypeCode) {
			case "8":
				tv_search_bt.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.right_title_attr}).getColor(0, 0));
				tv_search_nr.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				tv_search_zb.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				tv_search_kb.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				topic.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				break;
			case "9":
				tv_search_bt.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				tv_search_nr.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.right_title_attr}).getColor(0, 0));
				tv_search_zb.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				tv_search_kb.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				topic.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				break;
			case "3":
				tv_search_bt.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				tv_search_nr.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				tv_search_zb.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.right_title_attr}).getColor(0, 0));
				tv_search_kb.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				topic.setTextColor(getTheme().obtainStyledAttributes(
						new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
				break;
			default:
				break;
		}
		listview.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
		linearlayout.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
		ll_top_contain.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
		empty_layout.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
		searchEditBg.setBackground(getTheme().obtainStyledAttributes(
				new int[]{R.attr.search_bg_drawable}).getDrawable(0));
		cet_search.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
		cet_search.setHintTextColor(getResources().getColor(
				R.color.zxs_pinglun_time));
		cancleSearch.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.right_title_attr}).getColor(0, 0));

		frame_click.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
		rl_hot_and_search.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mainbackground}).getColor(0, 0));
		hot_words.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
		fatline.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.search_bottom_bold_line}).getColor(0, 0));

		thinLine.setBackgroundColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.search_bottom_line}).getColor(0, 0));

		tv_clear_all.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.search_delete_history}).getColor(0, 0));
		hot_word.setTextColor(getTheme().obtainStyledAttributes(
				new int[]{R.attr.search_history_text}).getColor(0, 0));

		cet_search.refreshTheme();
		listview.setAdapter(news_adapter);

		if (hotWordAdapter != null) {
			hotWordAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Receives every posted object and acts on four event classes; objects of any other class are
	 * ignored.
	 */
	@Subscribe
	public void onEvent(Object obj) {
		if (obj instanceof ChangeTheme) {
			applyTheme();
		} else if (obj instanceof EventKuaiBaoIDBean) {

			// The loop looks for a bulletin with the event id, then updates the row at the event's
			// position: isQiang is replaced and qiang grows by count, for example "5" with a count
			// of 1 becomes "6".
			String isZan = ((EventKuaiBaoIDBean) obj).getIsZan();
			int postion = ((EventKuaiBaoIDBean) obj).getPostion();
			int count = ((EventKuaiBaoIDBean) obj).getCount();
			String id = ((EventKuaiBaoIDBean) obj).getId();
			Iterator<KuaiBaoBean> it = kbList.iterator();
			while (it.hasNext()) {
				KuaiBaoBean item = it.next();
				if (item.getId().equals(id)) {
					kbList.get(postion).setIsQiang(isZan);
					kbList.get(postion).setQiang("" + (Integer.parseInt(kbList.get(postion).getQiang()) + count));
					kuaiBaoAdapter.notifyDataSetChanged();
					break;
				}
			}
		} else if (obj instanceof AudioEvent) {
			// Play status 3 hides the audio fragments; any other status only redraws the bulletin
			// rows.
			if (((AudioEvent) obj).getPlayStatus() == 3) {
				hideAudioFragments();
			} else {
				if (kuaiBaoAdapter != null)
					kuaiBaoAdapter.notifyDataSetChanged();
			}
		} else if (obj instanceof ClearEvent) {
			showMiniAudio(false);
		}
	}

	/**
	 * onItemClick stores the id before opening the detail screen, so coming back here marks the
	 * rows that were opened as read.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
		if (newsList != null && !newsList.isEmpty()) {
			for (XinWenListViewBean s : newsList) {
				if (readIds.contains(s.getId())) {
					s.setIsReading(true);
				} else {
					s.setIsReading(false);
				}
			}
		}
		if (news_adapter != null)
			news_adapter.notifyDataSetChanged();
	}

	/**
	 * Flushes pending like ids. A non-empty "ids" value under "kuaibao_id_count" is sent with the
	 * user id and "c_id" value, then removed so it is not sent again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		String userId = SharedPrefsUtils.getUserId(currentActivity, "");
		String c_id = (String) SharedPrefsUtils.getKuaibaoIdCountValue(currentActivity, "c_id", "");
		String ids = (String) SharedPrefsUtils.getKuaibaoIdCountValue(currentActivity, "ids", "");

		if (!TextUtils.isEmpty(ids)) {
			InteractionApi.likeItem(userId, ids, c_id, currentActivity);
			SharedPrefsUtils.removeValue(currentActivity, "kuaibao_id_count", "ids");
		}

	}


	/**
	 * Delayed search posted by textWatcher. It applies the same code rules as the search key and
	 * history clicks, then searches the field text.
	 */
	class SearchRunnable implements Runnable {
		@Override
		public void run() {

			pageIndex = 1;
			if (TextUtils.isEmpty(searchMode)
					|| !searchMode.equals("kbfragment")) {
				searchType = "news";
				searchTypeCode = "9";
			}

			if (searchClassify.equals("pg")) {
				searchTypeCode = "11";
			}
			if (searchClassify.equals("gg")) {
				searchTypeCode = "12";
			}
			doSearch(searchTypeCode, "");
		}
	}

	/**
	 * Watches the search field to restore the history/hot-word pane, schedule type-ahead searches
	 * and flush pending likes.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

			// Any edit highlights the content tab again and hides the tab row until the next
			// search shows it.
			resetTabColors();
			ll_contain.setVisibility(View.GONE);
			// Searching while typing is enabled only when AppApplication.autoSearchFlag is "y". Each
			// change resets the 1000 ms delay. For example, three keys pressed 300 ms apart give
			// one search, 1000 ms after the last key. Emptying the field cancels any pending
			// search.
			if (!TextUtils.isEmpty(AppApplication.autoSearchFlag)
					&& AppApplication.autoSearchFlag.equals("y")) {
				if (s.length() > 0) {
					handler.removeCallbacks(searchRunnable);
					handler.postDelayed(searchRunnable, 1000);

				} else {
					handler.removeCallbacks(searchRunnable);
				}
			}

		}

		// Each edit brings back the hot-word/history pane and reloads the history from the store
		// matching searchType; an unknown type falls back to the news store.
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			frame_click.setVisibility(View.GONE);
			rl_hot_and_search.setVisibility(View.VISIBLE);
			if (searchType != null && searchType.equals("news")) {
				searchDao = new NewsSearchDaoImp(XinWenSearchActivity.this);
				historyList = searchDao.queryList(null, null);
			} else if (searchType != null && searchType.equals("kb")) {
				searchDao = new KbSearchDaoImp(XinWenSearchActivity.this);
				historyList = searchDao.queryList(null, null);
			} else if (searchType != null && searchType.equals("gg")) {
				searchDao = new GGSearchDaoImp(XinWenSearchActivity.this);
				historyList = searchDao.queryList(null, null);
			} else {
				searchDao = new NewsSearchDaoImp(XinWenSearchActivity.this);
				historyList = searchDao.queryList(null, null);
			}
			refreshHistoryView();
		}

		// Clearing the field also clears newsId, so later tab clicks go through doSearch instead
		// of the quick-special request. The like flush below matches the one in onPause.
		@Override
		public void afterTextChanged(Editable s) {

			if (TextUtils.isEmpty(s.toString())) {
				newsId = "";
				speechBtn.setVisibility(View.VISIBLE);
				resetTabColors();
				ll_contain.setVisibility(View.GONE);
			} else {
				speechBtn.setVisibility(View.INVISIBLE);
			}

			String user = SharedPrefsUtils.getUserId(currentActivity, "");
			String usercode = (String) SharedPrefsUtils.getKuaibaoIdCountValue(currentActivity, "c_id", "");
			String ids = (String) SharedPrefsUtils.getKuaibaoIdCountValue(currentActivity, "ids", "");
			if (!TextUtils.isEmpty(ids)) {
				InteractionApi.likeItem(user, ids, usercode, currentActivity);
				SharedPrefsUtils.removeValue(currentActivity, "kuaibao_id_count", "ids");
			}
		}
	};

	/**
	 * A single instance, so handler.removeCallbacks can cancel the same runnable that postDelayed
	 * queued.
	 */
	SearchRunnable searchRunnable = new SearchRunnable();

	/**
	 * 显示键盘
	 */
	private void showKeyboard() {
		//设置可获得焦点
		cet_search.setFocusable(true);
		cet_search.setFocusableInTouchMode(true);
		//请求获得焦点
		cet_search.requestFocus();
		//调用系统输入法
		final Timer timer = new Timer();
		// Runs 500 ms later on the Timer's own thread, after requestFocus above has been called on
		// the UI thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputMethodManager = (InputMethodManager) cet_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(cet_search, 0);
			}
		}, 500);

	}

	/**
	 * Redraws history from historyList. With 1 to 3 words it shows all of them with the clear
	 * label. With more it shows a collapsed list and "展开更多" until expanded; for example, 5 words
	 * open collapsed, and one tap expands them.
	 */
	private void refreshHistoryView() {
		// A null list leaves the history views as they are.
		if (historyList == null) return;
		if (historyList.size() == 0) {
			rl_recomment.setVisibility(View.GONE);
		} else {
			rl_recomment.setVisibility(View.VISIBLE);
		}

		historyAdapter = new SearchHistoryAdapter(this, historyList, historyListener);
		historyListView.setAdapter(historyAdapter);

		if (historyList.size() > 0) {
			if(historyList.size() <= 3){
				historyExpanded = true;
				tvClearAllLayout.setVisibility(View.VISIBLE);
				tv_clear_all.setText(getString(R.string.clear_search_record));
				deleteArrow.setVisibility(View.GONE);
				historyAdapter.setExpanded(true);
			} else if (!historyExpanded) {
				tvClearAllLayout.setVisibility(View.VISIBLE);
				tv_clear_all.setVisibility(View.VISIBLE);
				tv_clear_all.setText("展开更多");
				historyAdapter.setExpanded(false);
				deleteArrow.setVisibility(View.VISIBLE);
			} else {
				tvClearAllLayout.setVisibility(View.VISIBLE);
				tv_clear_all.setText(getString(R.string.clear_search_record));
				deleteArrow.setVisibility(View.GONE);
				historyExpanded = true;
				historyAdapter.setExpanded(true);
			}
		} else {
			tvClearAllLayout.setVisibility(View.GONE);
		}
	}

	boolean autoSearch = false;
	public boolean isFastLink = false;
	public String homeKeyword = "";

	/**
	 * Stores the current field text in history: an existing entry with the same title is deleted
	 * first, so repeating a search keeps one row.
	 */
	private void recordSearch() {
		// Only news searches show the tab row here; the loaders set it again for their own types.
		if (searchType != null && searchType.equals("news")) {
			ll_contain.setVisibility(View.VISIBLE);
		}
		rl_hot_and_search.setVisibility(View.GONE);
		frame_click.setVisibility(View.VISIBLE);

		// An empty field is not saved to history, and no spinner is started here.
		if (!"".equals(cet_search.getText().toString())) {
			loading_pic.setVisibility(View.VISIBLE);
			String word = cet_search.getText().toString();

			if (searchDao.queryList("title=?", new String[]{word}).size() > 0) {
				searchDao.delete3("title=?", new String[]{word});
			}
			searchDao.addSearchKeyword(word);
		}
	}

	/**
	 * Handles only the keyboard search action; any other action returns false so the default
	 * handling runs.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 虚拟键盘中搜索事件处理

				// With an empty field the hint text is searched as content (code 9), but only when
				// both the hint and homeKeyword are non-empty; otherwise the keyboard closes and
				// the action is not consumed.
				if (TextUtils.isEmpty(cet_search.getText().toString().trim())) {
					if(TextUtils.isEmpty(cet_search.getHint()) || TextUtils.isEmpty(homeKeyword)){
						hideKeyboard();
						cet_search.setText("");
						return false;
					}
					pageIndex = 1;
					searchTypeCode = "9";
					cet_search.setText(cet_search.getHint().toString());
					cet_search.setSelection(cet_search.getHint().toString().length());

					doSearch(searchTypeCode, cet_search.getHint().toString());
					handler.removeCallbacks(searchRunnable);
					return true;
				}
				if (TextUtils.isEmpty(cet_search.getText().toString().trim())) {
					return false;
				}
				// The trimmed text passes through FileNameSanitizer. If nothing remains, the field
				// is cleared and the action is consumed without a search.
				String kw = FileNameSanitizer.sanitizeFileName(cet_search.getText().toString().trim());
				if (kw.length() == 0) {
					hideKeyboard();
					cet_search.setText("");
					return true;
				}
				// setText queues searchRunnable through the watcher; the removeCallbacks after
				// doSearch cancels it.
				cet_search.setText(kw);
				cet_search.setSelection(cet_search
						.getText().toString().trim().length());
				resetTabColors();
				pageIndex = 1;
				if (TextUtils.isEmpty(searchMode)
						|| !searchMode.equals("kbfragment")) {
					searchType = "news";
					searchTypeCode = "9";
				}

				if (searchClassify.equals("pg")) {
					searchTypeCode = "11";
				}
				if (searchClassify.equals("gg")) {
					searchTypeCode = "12";
				}
				doSearch(searchTypeCode, "");
				handler.removeCallbacks(searchRunnable);
				return true;
			}
			return false;
		}
	};

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastUtil.showToast("分享失败");
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		ToastUtil.showToast("分享成功");
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	/**
	 * Set on the list by each loader. The id is appended to readIds with a trailing comma ("12," +
	 * "34" gives "12,34,"), except for "staticAdvertisingImage" ads and ids already present.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
		if (!readIds.contains(newsList.get(i).getId()) && (TextUtils.isEmpty(newsList.get(i).getAd_type()) || !newsList.get(i).getAd_type().equals("staticAdvertisingImage"))) {
			readIds = readIds + newsList.get(i).getId() + ",";
			SharedPrefsUtils.setNewsReadId(currentActivity, readIds);
		}
		XinWenListViewBean bean = newsList.get(i);
		// Bulletin items open KuaiBaoPingLunActivity with their fields as extras, after
		// CyanSdkUtil.loadTopic2 is called with the prefixed id; every other classify is opened by
		// NewsIntentFactory.
		if (bean.getClassify().equals("kb")) {
			CyanSdkUtil.loadTopic2(currentActivity, AppApplication.kbCachePrefix + bean.getId(), bean.getShareUrl());
			Intent intent = new Intent(currentActivity,
					KuaiBaoPingLunActivity.class);
			intent.putExtra("id", bean.getId());
			intent.putExtra("title", bean.getTitle());
			intent.putExtra("content", bean.getContent());
			intent.putExtra("pic", "");
			intent.putExtra("time", bean.getPubtime());
			intent.putExtra("classify", "kb");
			intent.putExtra("isGrey", bean.getIsGrey());
			intent.putExtra("isImportantNews", bean.getIsImportantNews());
			currentActivity.startActivity(intent);
		} else {
			new NewsIntentFactory().openFromBean(currentActivity, bean);
		}
	}

	/**
	 * The whole recognized text runs a content search (9) once its last part arrives. The
	 * current searchType is left as it was.
	 */
	public void startVoiceInput(final Context context, final EditText ed) {
		// The language, accent and asr_ptt settings are passed to the recognizer dialog as
		// key/value strings.
		RecognizerDialog mDialog = new RecognizerDialog(context, mInitListener);
		mDialog.setParameter("language", "zh_cn");
		mDialog.setParameter("accent", "mandarin");
		mDialog.setParameter("asr_ptt", "0");
		// A new builder is made for each dialog, so text from an earlier voice session is never
		// joined to this one.
		final StringBuilder voiceText = new StringBuilder();
		mDialog.setListener(new RecognizerDialogListener() {
			@Override
			public void onResult(RecognizerResult recognizerResult, boolean b) {
				Log.i("test", "recognizerResult==" + recognizerResult.getResultString());
				// The text comes in several callbacks; they are joined and the last one searches.
				voiceText.append(parseVoiceResult(recognizerResult.getResultString()));
				String results = voiceText.toString();
				Log.i("test", "parsevoice = " + results);
				// Partial results only build up the text; the field is set and the search runs
				// once b is true and the joined text is non-empty, for example "gold" then "
				// price" searches "gold price".
				if (b && !TextUtils.isEmpty(results)) {
					ed.setText(results);
					pageIndex = 1;
					searchTypeCode = "9";
					doSearch(searchTypeCode, "");
				}
			}

			@Override
			public void onError(SpeechError speechError) {
				Log.i("test", "recognizerResult onError" + speechError.getErrorDescription());
				// On a recognizer error the microphone button is shown again.
				speechBtn.setVisibility(View.VISIBLE);
			}
		});
		mDialog.show();
	}

	/**
	 * Parses the recognizer JSON with Gson into Voice and joins, in order, the w string of the
	 * first cw element of each ws entry; two entries holding "a" and "b" give "ab".
	 */
	public static String parseVoiceResult(String json) {
		Gson gson = new Gson();
		Voice results = gson.fromJson(json, Voice.class);
		Log.i("voice", "voiceBean = " + results.toString());
		StringBuffer ret = new StringBuffer();
		ArrayList<Voice.WSBean> ws = results.ws;
		Log.i("voice", "ws size = " + ws.size());
		for (Voice.WSBean w : ws) {
			String str = w.cw.get(0).w;
			ret.append(str);
		}
		return ret.toString();
	}

	/**
	 * Both conditions must hold before the dialog opens: the permission is granted and
	 * AudioRecordChecker.canRecordAudio() returns true. A denial shows a dialog whose confirm
	 * button opens the app settings.
	 */
	PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
		@Override
		public void onGranted() {
			//既有录音权限, 又有录音能力, 才可以做其他操作

			Log.i("test", "audio passPermissons");
			if (AudioRecordChecker.canRecordAudio()) {
				Log.i("test", "has audio passPermissons");
				startVoiceInput(XinWenSearchActivity.this, cet_search);
			}
		}

		@Override
		public void onDenied() {
			Log.i("test", "audio forbitPermissons");
			//做相关弹窗, 告知用户无录音权限, 无法其他一些操作
			new PushSettingDialog(XinWenSearchActivity.this)
					.setContent(getString(R.string.ask_mic_permission))
					.setListener(new PushSettingDialog.ButtonClickListener() {
						@Override
						public void onButtonClick(AlertDialog dialog, boolean confirm) {
							dialog.dismiss();
							if (confirm) {
								PermissionUtils.openAppSettings(XinWenSearchActivity.this);
							}

						}
					}).show();
		}
	};

	/**
	 * 加载搜索结果
	 */
	public void loadSearchResults(String type, String search) {
		if (pageIndex == 1) {
			loading_pic.setVisibility(View.VISIBLE);
			empty_layout.setVisibility(View.GONE);
		}
		// Codes "11" and "12" hide the tab row; other codes show it unless the mode is
		// "kbfragment".
		if (type.equals("11") || type.equals("12")) {

			ll_contain.setVisibility(View.GONE);

		} else {
			if (!TextUtils.isEmpty(searchMode)
					&& searchMode.equals("kbfragment")) {
				ll_contain.setVisibility(View.GONE);
			} else {
				ll_contain.setVisibility(View.VISIBLE);
			}
		}
		// 检索结果类型：8：检索标题，9：检索内容，3：检索直播,10检索快报, 11检索研报，12检索公告，13搜索专题
		if (TextUtils.isEmpty(search)) {
			// An empty search argument means the field text is used, and any space is then sent as
			// a comma.
			search = cet_search.getText().toString();
		}
		if (search.contains(" ")) {
			search = search.replace(" ", ",");
		}
		Log.e("打印结果", searchUrl);
		Log.e("打印结果", type);
		Log.e("打印结果", search);
		Log.e("打印结果", pageIndex + "");
		// The request is a form POST to searchUrl with a page size of 20 and the current pageIndex
		// as text.
		RequestParams params = new RequestParams(searchUrl);
		params.addBodyParameter("searchType", type);
		params.addBodyParameter("searchWord", search);
		params.addBodyParameter("pageIndex", pageIndex + "");
		params.addBodyParameter("pageSize", "20");

		HttpClient.post(params, new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				Log.e("打印结果", jsonObject.toString());
				if (jsonObject.getString("msgcode").equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					// Beans are appended straight to newsList, which doSearch emptied before page
					// 1, so after this loop newsList already holds the new page.
					if (jsonArray.size() != 0) {
						empty_layout.setVisibility(View.GONE);
						listview.setVisibility(View.VISIBLE);
						ArrayList<XinWenListViewBean> list = new ArrayList<XinWenListViewBean>();
						for (int j = 0; j < jsonArray.size(); j++) {
							JSONObject data = (JSONObject) jsonArray.get(j);
							XinWenListViewBean bean = new XinWenListViewBean();
							// These six keys are read without containsKey checks, so a missing key
							// leaves null in the bean.
							bean.setAppPic3(data.getString("appPic3"));
							bean.setClassify(data.getString("classify"));
							bean.setAppPic2(data.getString("appPic2"));
							bean.setAppPic1(data.getString("appPic1"));
							bean.setId(data.getString("id"));
							bean.setTitle(data.getString("title"));
							if(data.containsKey("ad_type")){
								bean.setAd_type(data.getString("ad_type"));
							}
							if(data.containsKey("adTitle")){
								bean.setAdTitle(data.getString("adTitle"));
							}
							if (data.containsKey("long_title")) {
								bean.setLong_title(data.getString("long_title"));
							}
							if (data.containsKey("summary")) {
								bean.setSummary(data.getString("summary"));
							}
							if (data.containsKey("source")) {
								bean.setSource(data.getString("source"));
							}
							if (data.containsKey("content")) {
								bean.setContent(data.getString("content"));
							}
							if (data.containsKey("topicColumn")) {
								bean.setTopicColumn(data
										.getString("topicColumn"));
							}
							if (data.containsKey("status")) {
								bean.setStatus(data.getString("status"));
							}
							if (data.containsKey("pubtime")) {
								bean.setPubtime(data.getString("pubtime"));
							}
							if (data.containsKey("showType")) {
								bean.setShowType(data.getString("showType"));
							}
							if (data.containsKey("topicName")) {
								bean.setTopicName(data.getString("topicName"));
							}
							if (data.containsKey("isImportantNews")) {
								bean.setIsImportantNews(data
										.getString("isImportantNews"));
							}
							if (data.containsKey("titleStyle")) {
								bean.setTitleStyle(data.getString("titleStyle"));
							}
							if (data.containsKey("source")) {
								bean.setSource(data.getString("source"));
							}
							if (data.containsKey("readCount")) {
								bean.setReadCount(data.getString("readCount"));
							}
							if (data.containsKey("picture")) {
								bean.setPicture(data.getString("picture"));
							}
							if (data.containsKey("picCount")) {
								bean.setPicCount(data.getString("picCount"));
							}
							if (data.containsKey("link")) {
								bean.setLink(data.getString("link"));
							}
							if (data.containsKey("video")) {
								bean.setVideo(data.getString("video"));
							}
							if (data.containsKey("isLive")) {
								bean.setIsLive(data.getString("isLive"));
							}
							if (data.containsKey("tagStyle")) {
								bean.setTagStyle(data.getString("tagStyle"));
							}

							if (data.containsKey("isOriginal")) {
								bean.setIsOriginal(data.getString("isOriginal"));
							}
							if (data.containsKey("reporterImg")) {
								bean.setReporterImg(data.getString("reporterImg"));
							}
							if (data.containsKey("reporterName")) {
								bean.setReporterName(data.getString("reporterName"));
							}
							if (data.containsKey("reporterType")) {
								bean.setReporterType(data.getString("reporterType"));
							}
							if (data.containsKey("reporterSummary")) {
								bean.setReporterSummary(data.getString("reporterSummary"));
							}
							if (data.containsKey("isReporterRecommend")) {
								bean.setIsReporterRecommend(data.getString("isReporterRecommend"));
							}
							if (data.containsKey("reporterId")) {
								bean.setReporterId(data.getString("reporterId"));
							}
							if (data.containsKey("videoLength")) {
								bean.setVideoLength(data.getString("videoLength"));
							}

							if (data.containsKey("announcement_code")) {
								bean.setAnnouncement_code(data.getString("announcement_code"));
							}
							if (data.containsKey("announcement_name")) {
								bean.setAnnouncement_name(data.getString("announcement_name"));
							}
							if (data.containsKey("announcement_pdf_url")) {
								bean.setAnnouncement_pdf_url(data.getString("announcement_pdf_url"));
							}
							if (data.containsKey("announcement_pubtime")) {
								bean.setAnnouncement_pubtime(data.getString("announcement_pubtime"));
							}
							if (data.containsKey("announcement_pdf_style")) {
								bean.setAnnouncement_pdf_style(data.getString("announcement_pdf_style"));
							}
							if (data.containsKey("intelligent_information_style")) {
								bean.setIntelligent_information_style(data.getString("intelligent_information_style"));
							}
							if(data.containsKey("vertical_picture")){
								bean.setVertical_picture(data.getString("vertical_picture"));
							}
							if(data.containsKey("videoShowType")){
								bean.setVideoShowType(data.getString("videoShowType"));
							}
							if(data.containsKey("ztKeyword")){
								bean.setZtKeyword(data.getString("ztKeyword"));
							}
							if(data.containsKey("zt_detail_type")){
								bean.setZt_detail_type(data.getString("zt_detail_type"));
							}

							// Read state is recomputed from SharedPrefs for each row, so rows
							// opened elsewhere show as read.
							readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
							if (readIds.contains(data.getString("id"))) {
								bean.setIsReading(true);
							} else {
								bean.setIsReading(false);
							}
							newsList.add(bean);
						}
						// The adapter depends on the code: "11" uses SearchResultAdapter and "12"
						// uses AnnouncementAdapter; any other code uses NewsListAdapter9, which
						// also receives the field text and the code. Later pages only notify the
						// adapter that page 1 created.
						if (type.equals("11")) {
							if (pageIndex == 1) {
								if (newsList != null && newsList.size() != 0) {
									empty_layout.setVisibility(View.GONE);
									listlayout.setVisibility(View.VISIBLE);
									adapter = new SearchResultAdapter(newsList,
											XinWenSearchActivity.this);
									listview.setAdapter(adapter);
								} else {
									empty_layout.setVisibility(View.VISIBLE);
									listlayout.setVisibility(View.GONE);
								}
							} else {
								list.addAll(newsList);
								adapter.notifyDataSetChanged();

							}
						} else if (type.equals("12")) {
							if (pageIndex == 1) {
								if (newsList != null && newsList.size() != 0) {
									empty_layout.setVisibility(View.GONE);
									listlayout.setVisibility(View.VISIBLE);
									announcementAdapter = new AnnouncementAdapter(
											newsList, XinWenSearchActivity.this);
									listview.setAdapter(announcementAdapter);
								} else {
									empty_layout.setVisibility(View.VISIBLE);
									listlayout.setVisibility(View.GONE);
								}
							} else {
								list.addAll(newsList);
								announcementAdapter.notifyDataSetChanged();
							}
						} else {
							if (pageIndex == 1) {
								if (newsList != null && newsList.size() != 0) {
									empty_layout.setVisibility(View.GONE);
									listlayout.setVisibility(View.VISIBLE);
									news_adapter = new NewsListAdapter9(
											XinWenSearchActivity.this, newsList,
											cet_search.getText().toString(),
											type);
									listview.setAdapter(news_adapter);
								} else {
									empty_layout.setVisibility(View.VISIBLE);
									listlayout.setVisibility(View.GONE);
								}
							} else {
								list.addAll(newsList);
								news_adapter.notifyDataSetChanged();
							}

						}

						// Advances only after a non-empty page, so the next load-more requests the
						// following page.
						pageIndex++;
					}
				} else if (jsonObject.getString("msgcode").equals("1")) {
					if (pageIndex != 1) {
						ToastUtil.showToast(XinWenSearchActivity.this, getString(R.string.no_more_data));
					} else {
						empty_layout.setVisibility(View.VISIBLE);
						listview.setVisibility(View.GONE);
					}
				} else {
					empty_layout.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}

				// The item click listener is set again on each response, because the adapter may
				// have just been replaced.
				listview.setOnItemClickListener(XinWenSearchActivity.this);
				loading_pic.setVisibility(View.GONE);
				refreshLayout.finishLoadMore();
				searchIdle = true;
			}

			// On failure the list and tab row are hidden and the tab lock is released; pageIndex
			// is unchanged, so the next try requests the same page.
			@Override
			public void onFailure(String s) {
				loading_pic.setVisibility(View.GONE);
				listlayout.setVisibility(View.GONE);
				ll_contain.setVisibility(View.GONE);
				refreshLayout.finishLoadMore();
				searchIdle = true;
			}

			@Override
			public void onFinish() {
				loading_pic.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Requests related results by GET, with pageSize 20, the type code, newsId, the keyword extra
	 * and pageIndex joined into the query. For example, code "9" on page 2 sends searchType=9 and
	 * pageIndex=2.
	 */
	public void loadQuickSpecial(String type) {
		if (pageIndex == 1) {
			loading_pic.setVisibility(View.VISIBLE);
			empty_layout.setVisibility(View.GONE);
		}
		searchIdle = false;
		// The tab row is always shown for this request, even in "kbfragment" mode.
		ll_contain.setVisibility(View.VISIBLE);
		String url = "https://news.example/app/quickSpecial?pageSize=20&searchType="
				+ type + "&id=" + newsId + "&searchWord=" + keyword + "&pageIndex=" + pageIndex;
		Log.e("打印", url);

		HttpClient.get(url, new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				Log.e("打印", jsonObject.toString());
				// Tab clicks reach this method without going through doSearch, so the old rows are
				// cleared here when page 1 arrives.
				if (pageIndex == 1) {
					newsList.clear();
				}
				if (jsonObject.getString("msgcode").equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					if (jsonArray.size() != 0) {
						empty_layout.setVisibility(View.GONE);
						listview.setVisibility(View.VISIBLE);
						ArrayList<XinWenListViewBean> list = new ArrayList<XinWenListViewBean>();
						for (int j = 0; j < jsonArray.size(); j++) {
							JSONObject data = (JSONObject) jsonArray.get(j);
							XinWenListViewBean bean = new XinWenListViewBean();
							bean.setAppPic3(data.getString("appPic3"));
							bean.setClassify(data.getString("classify"));
							bean.setAppPic2(data.getString("appPic2"));
							bean.setAppPic1(data.getString("appPic1"));
							bean.setId(data.getString("id"));
							bean.setTitle(data.getString("title"));
							if (data.containsKey("long_title")) {
								bean.setLong_title(data.getString("long_title"));
							}
							if (data.containsKey("source")) {
								bean.setSource(data.getString("source"));
							}
							if (data.containsKey("content")) {
								bean.setContent(data.getString("content"));
							}
							if (data.containsKey("topicColumn")) {
								bean.setTopicColumn(data
										.getString("topicColumn"));
							}
							if (data.containsKey("status")) {
								bean.setStatus(data.getString("status"));
							}
							if (data.containsKey("pubtime")) {
								bean.setPubtime(data.getString("pubtime"));
							}
							if (data.containsKey("showType")) {
								bean.setShowType(data.getString("showType"));
							}
							if (data.containsKey("topicName")) {
								bean.setTopicName(data.getString("topicName"));
							}
							if (data.containsKey("titleStyle")) {
								bean.setTitleStyle(data.getString("titleStyle"));
							}
							if (data.containsKey("source")) {
								bean.setSource(data.getString("source"));
							}
							if (data.containsKey("readCount")) {
								bean.setReadCount(data.getString("readCount"));
							}
							if (data.containsKey("picture")) {
								bean.setPicture(data.getString("picture"));
							}
							if (data.containsKey("picCount")) {
								bean.setPicCount(data.getString("picCount"));
							}
							if (data.containsKey("link")) {
								bean.setLink(data.getString("link"));
							}
							if (data.containsKey("video")) {
								bean.setVideo(data.getString("video"));
							}
							if (data.containsKey("isLive")) {
								bean.setIsLive(data.getString("isLive"));
							}
							if (data.containsKey("tagStyle")) {
								bean.setTagStyle(data.getString("tagStyle"));
							}

							if (data.containsKey("isOriginal")) {
								bean.setIsOriginal(data.getString("isOriginal"));
							}
							if (data.containsKey("reporterImg")) {
								bean.setReporterImg(data.getString("reporterImg"));
							}
							if (data.containsKey("reporterName")) {
								bean.setReporterName(data.getString("reporterName"));
							}
							if (data.containsKey("reporterId")) {
								bean.setReporterId(data.getString("reporterId"));
							}

							if (data.containsKey("reporterType")) {
								bean.setReporterType(data.getString("reporterType"));
							}
							if (data.containsKey("reporterSummary")) {
								bean.setReporterSummary(data.getString("reporterSummary"));
							}
							if (data.containsKey("videoLength")) {
								bean.setVideoLength(data.getString("videoLength"));
							}
							readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
							if (readIds.contains(data.getString("id"))) {
								bean.setIsReading(true);
							} else {
								bean.setIsReading(false);
							}
							newsList.add(bean);
						}

						// A first page gets a new NewsListAdapter9 with the field text and code;
						// later pages have already been added to newsList and only notify it.
						if (pageIndex == 1) {
							if (newsList != null && newsList.size() != 0) {
								empty_layout.setVisibility(View.GONE);
								listlayout.setVisibility(View.VISIBLE);
								news_adapter = new NewsListAdapter9(
										XinWenSearchActivity.this, newsList,
										cet_search.getText().toString(), type);
								listview.setAdapter(news_adapter);
							} else {
								empty_layout.setVisibility(View.VISIBLE);
								listlayout.setVisibility(View.GONE);
							}
						} else {
							list.addAll(newsList);
							news_adapter.notifyDataSetChanged();
						}
						pageIndex++;
					}

				} else if (jsonObject.getString("msgcode").equals("1")) {
					// Code "1" shows the no-more-data toast after page 1 and the placeholder on
					// page 1; other codes skip straight to the cleanup.
					if (pageIndex != 1) {
						ToastUtil.showToast(XinWenSearchActivity.this, getString(R.string.no_more_data));
					} else {
						empty_layout.setVisibility(View.VISIBLE);
						listview.setVisibility(View.GONE);
					}
				}

				listview.setOnItemClickListener(XinWenSearchActivity.this);
				loading_pic.setVisibility(View.GONE);
				refreshLayout.finishLoadMore();
				searchIdle = true;
			}

			// On failure the list and tab row are hidden and the tab lock is released, as in
			// loadSearchResults.
			@Override
			public void onFailure(String s) {
				loading_pic.setVisibility(View.GONE);
				listlayout.setVisibility(View.GONE);
				ll_contain.setVisibility(View.GONE);
				refreshLayout.finishLoadMore();
				searchIdle = true;
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * 申请权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Logger.d("onRequestPermissionsResult===" + grantResults);
		// Passes the grant results to PermissionManager, which then calls permissionCallback from
		// the microphone request.
		PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
	}

	private HashMap<String, String> historyMap = new LinkedHashMap<>();
}
