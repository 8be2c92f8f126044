/*
 * Runs a second-level keyword search and lists the paged results, with load-more and
 * pull-to-refresh. The search type "kb" queries the kuaibao feed, and any other type is sent as a
 * news classify. The keyword and type arrive as intent extras; onCreate reads them, binds the
 * views, loads the history and requests page 1. Every search goes through doSearch, and the shared
 * page field holds the next page to request: new searches reset it to 1 and each successful
 * response increments it. New keywords come from the keyboard search action, tapped history
 * entries, an optional delayed search while typing, and voice input.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;
import app.permission2.PermissionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter9;
import com.calbedor.bj.zxs.adapter.SearchHistoryAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.Voice;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsSearchDaoImp;
import com.calbedor.bj.zxs.dao.SearchHistoryDao;
import com.calbedor.bj.zxs.retrofit.SecondKBSearchBean;
import com.calbedor.bj.zxs.retrofit.SecondSearchBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.FileNameSanitizer;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.AudioRecordChecker;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Both result modes share one ListView: kuaibao results use kuaiBaoAdapter and news results use
 * newsAdapter, and whichever first page loaded last owns the list.
 */
public class SearchSecondActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	TextView newsCountText;
	LinearLayout placeholdLayout;
	SmartRefreshLayout refreshLayout;
	ClearEditText searchEdit;
	TextView cancelSearchText;
	ImageView loadingPic;
	ImageView speechButton;
	LinearLayout searchPrepareLayout;
	LinearLayout searchResultLayout;
	
	
	
	// 主界面搜索框搜索结果
	NewsListAdapter9 newsAdapter;
	List<XinWenListViewBean> newsList;
	KuaiBaoAdapter kuaiBaoAdapter;
	List<KuaiBaoBean> kuaiBaoList;
	/**
	 * searchType is set only from the intent and picks the endpoint in doSearch; searchWord is the
	 * current keyword, which each search source overwrites before calling doSearch.
	 */
	String searchType;
	String searchWord;

	// 搜索历史
	LinearLayout recommendLayout;
	NoScrollListview historyListView;
	ImageView deleteArrowView;
	SearchHistoryAdapter historyAdapter;
	/**
	 * True when the whole history is shown. With more than three entries the clear label also
	 * serves as an expand button while this is false.
	 */
	boolean historyExpanded = false;
	List<String> historyList;
	TextView clearAllText;
	LinearLayout clearAllLayout;
	
	/**
	 * Replaced by a fresh instance in loadHistory and on every text change; all history reads,
	 * writes and deletes use whichever instance is current.
	 */
	SearchHistoryDao newsDao;

	String tag = "SearchSecondActivity";
	/**
	 * Starts at 1, is reset to 1 by every new search and refresh, and is incremented only in
	 * onSuccess, so a failed load-more asks for the same page again next time.
	 */
	int page = 1;
  /**
   * Created with the no-argument constructor during activity construction, so it posts to the main
   * thread and searchRunnable can touch views.
   */
  Handler handler = new Handler();

  /**
   * The lists must exist before any callback fills them, and the extras must be read before
   * initViews puts searchWord into the edit box; doSearch then requests page 1 for the intent's
   * type and keyword.
   */
  @Override
  public void onCreate(Bundle b) {
      super.onCreate(b);
      setContentView(R.layout.activity_search_second);
      newsList = new ArrayList<>();
      kuaiBaoList = new ArrayList<>();
      historyList = new ArrayList<>();
      readIntentExtras();
      initViews();
      loadHistory();
      doSearch(searchType,page);
  }

	/**
	 * 关闭软键盘
	 */
	private void hideKeyboard() {
		// Uses the window token of whichever view has focus; with nothing focused the keyboard is
		// left as is.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	/**
	 * 加载历史记录
	 */
	private void loadHistory() {
		// Null selection and args fetch every stored keyword. The list is only stored here;
		// updateHistoryView, called from the text watcher, draws it.
		newsDao = new NewsSearchDaoImp(this);
		historyList = newsDao.queryList(null, null);
	}

  @Override
  protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
  }

	/**
	 * 将语音识别后的信息处理
	 */
	public static String parseVoiceResult(String hvResultsJosn) {
		// 使用Gson解析获得的json数据
		Gson gson = new Gson();
		// The JSON must hold a ws array whose entries each carry at least one cw candidate, since
		// both are read unchecked. Only the first candidate of each segment is kept, so segments
		// whose first words are "北京" and "新闻" give "北京新闻".
		Voice voiceBean = gson.fromJson(hvResultsJosn, Voice.class);
		Log.i("voice", "voiceBean = " + voiceBean.toString());
		StringBuffer stringBuffer = new StringBuffer();
		ArrayList<Voice.WSBean> ws = voiceBean.ws;
		Log.i("voice", "ws size = " + ws.size());
		for (Voice.WSBean wsBean : ws) {
			String word = wsBean.cw.get(0).w;
			stringBuffer.append(word);
		}
		return stringBuffer.toString();
	}

	/**
	 * 保存搜索记录
	 */
	private void saveSearchHistory(String title) {
		// Also switches the screen to the result layout. An empty title is not stored, and an
		// identical stored title is deleted before the add, so each keyword is stored once.
		searchResultLayout.setVisibility(View.VISIBLE);
		searchPrepareLayout.setVisibility(View.GONE);
		if (!"".equals(title)) {
			// 去重后添加一条搜索记录
			if (newsDao.queryList("title=?", new String[] { title }).size() > 0) {
				newsDao.delete3("title=?", new String[] { title });
			}
			newsDao.addSearchKeyword(title);
		}
	}

	/**
	 * 搜索
	 */
	public void doSearch(String searchType, int page) {
		// The loading image is shown here and hidden in each request's onFinish. Both searches
		// read the searchWord field rather than a parameter, so callers must set searchWord first.
		loadingPic.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(searchType)) {

			if (searchType.equals("kb")) {
				searchKuaiBao(searchWord, page);
			} else {
				Log.i(tag, "doSearch searchTitle");
				searchNews(searchWord, searchType, page);
			}
		}
	}

	public void readIntentExtras(){
		Intent intent = getIntent();
		// searchWord must be present, because initViews reads its length. If searchType is
		// missing, doSearch sends no request.
		searchWord = intent.getStringExtra("searchWord");
		searchType = intent.getStringExtra("searchType");
		Log.e("test","searchWord="+searchWord);
		Log.e("test","searchType="+searchType);
	}

	/**
	 * 根据关键字搜索快报
	 */
	public void searchKuaiBao(String title, final int page) {
		// The page argument is captured as final so the callback knows which page it answers,
		// while the field page is what gets advanced. The subscription is disposed on DESTROY, so
		// no callback runs against a destroyed activity.
		IdeaApi.getApiService().getKBListSecond("", "", page, "20", "10", title, "y")
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ReturnObserver<SecondKBSearchBean<List<KuaiBaoBean>>>(SearchSecondActivity.this, false) {

					@Override
					public void onSuccess(SecondKBSearchBean<List<KuaiBaoBean>> bean) {
						Log.i("test", "getKbData===" + bean.getData().toString());
						// Page 1 replaces the list with the response list and builds a new
						// adapter. Spaces in the keyword become commas for the adapter, so "a b"
						// is passed as "a,b".
						if (page == 1) {
							kuaiBaoList.clear();
							kuaiBaoList = bean.getData();
							kuaiBaoAdapter = new KuaiBaoAdapter(listView, kuaiBaoList, SearchSecondActivity.this, true, title.replace(" ", ","), "");

							listView.setAdapter(kuaiBaoAdapter);
							newsCountText.setText(bean.getCount());
							searchResultLayout.setVisibility(View.VISIBLE);
							searchPrepareLayout.setVisibility(View.GONE);
							placeholdLayout.setVisibility(View.GONE);
						} else {
							// Later pages append to the list object the adapter was built with,
							// then notify that adapter.
							kuaiBaoList.addAll(bean.getData());

							kuaiBaoAdapter.notifyDataSetChanged();
						}
						// Runs for every page. After the first response page is 2, so the next
						// load-more asks for page 2.
						SearchSecondActivity.this.page++;
					}

					@Override
					public void onFinish() {
						// Ends both the load-more and the refresh animation, whichever one started
						// the request, and hides the loading image.
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
						loadingPic.setVisibility(View.GONE);
					}

					@Override
					public void onFail(SecondKBSearchBean<List<KuaiBaoBean>> bean) {
						// Msgcode 1 on the first page shows the empty placeholder, and on later
						// pages it is ignored. Any other code shows the server message in a toast.
						// The check reads the field page, which onFail never advances.
						if ((1 == bean.getMsgcode() && SearchSecondActivity.this.page == 1)) {
							placeholdLayout.setVisibility(View.VISIBLE);
							searchResultLayout.setVisibility(View.GONE);
							searchPrepareLayout.setVisibility(View.GONE);
						} else if (1 == bean.getMsgcode()) {
							// 非第一页时不提示
						} else {
							Toast.makeText(SearchSecondActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Each call makes a new dialog and a new buffer, so text from an earlier voice session never
	 * mixes into this one. A voice keyword starts page 1 but is not saved to history.
	 */
	public void startVoiceSearch(Context context, EditText searchEdit) {
		InitListener initListener = speechInitListener;
		RecognizerDialog mIatDialog = new RecognizerDialog(context, initListener);
		mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
		mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");
		final StringBuilder voiceText = new StringBuilder();
		mIatDialog.setListener(new RecognizerDialogListener() {
			// 拿到json数据。
			@Override
			public void onResult(RecognizerResult recognizerResult, boolean isLast) {
				Log.i("test", "recognizerResult==" + recognizerResult.getResultString());
				String results = recognizerResult.getResultString();
				// The text comes in several callbacks; they are joined and the last one searches.
				voiceText.append(parseVoiceResult(results));
				String parsevoice = voiceText.toString();
				Log.i("test", "parsevoice = " + parsevoice);
				if (isLast && !TextUtils.isEmpty(parsevoice)) {
					searchEdit.setText(parsevoice);
					searchWord = parsevoice;
					page = 1;

					doSearch(searchType, 1);
				}
			}

			@Override
			public void onError(SpeechError arg0) {
				Log.i("test", "recognizerResult onError" + arg0.getErrorDescription());
				// The mic button is shown again after a recognition error.
				speechButton.setVisibility(View.VISIBLE);
			}

		});
		mIatDialog.show();
	}

	public void initViews() {
		loadingPic = (ImageView) findViewById(R.id.loading_pic);
		// The gif resource comes from a theme attribute, and getResourceId returns 0 if the theme
		// lacks it. Integer.MIN_VALUE for both sizes is Glide's original-size value, so the gif is
		// not scaled.
		Glide.with(this).load(obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(loadingPic);

		refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    newsCountText= (TextView) findViewById(R.id.newsCount);
		speechButton = (ImageView) findViewById(R.id.search_speech_btn);
		speechButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		placeholdLayout = (LinearLayout) findViewById(R.id.placehold);
		searchEdit = (ClearEditText) findViewById(R.id.cet_search);
		recommendLayout = (LinearLayout) findViewById(R.id.rl_recommend);
		cancelSearchText = (TextView) findViewById(R.id.cancleSearch);
		cancelSearchText.setOnClickListener(this);
		searchPrepareLayout = (LinearLayout) findViewById(R.id.searchPerpareLayout);
		searchResultLayout = (LinearLayout) findViewById(R.id.searchResultLayout);
		historyListView = (NoScrollListview) findViewById(R.id.history_listview);
		deleteArrowView = (ImageView) findViewById(R.id.deleteArrow);
		clearAllText = (TextView) findViewById(R.id.tv_clear_all);
		clearAllText.setOnClickListener(this);
		clearAllLayout = (LinearLayout) findViewById(R.id.tvClearAllLayout);
		clearAllLayout.setOnClickListener(this);
		// The watcher is attached only after every view it touches has been found, because the
		// setText below fires it at once. That setText loads the history, hides the mic and, with
		// auto search on, posts searchRunnable.
		searchEdit.addTextChangedListener(searchTextWatcher);
		searchEdit.setOnEditorActionListener(editorActionListener);
		searchEdit.setText(searchWord);
		// Puts the cursor after the keyword; searchWord must be non-null here.
		searchEdit.setSelection(searchWord.length());

		// Cancels the typing search that setText may have posted, because onCreate already runs
		// the first search itself.
		handler.removeCallbacks(searchRunnable);

		// Returning false leaves scrolling and clicks to the list; the keyboard is only hidden
		// along the way.
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				return false;
			}
		});
		// 设置上滑加载更多
		refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Asks for the field page, which the last onSuccess already moved past the loaded
				// page.
				doSearch(searchType,page);
			}
		});

		refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// 下拉刷新
				page = 1;
				// Restarting at page 1 makes onSuccess replace the list instead of appending to
				// it.
				doSearch(searchType,page);
			}
		});
	}



	/**
	 * 根据关键字搜索新闻
	 */
	public void searchNews(String title, String classify, final int page) {
		// bindToLifecycle disposes at the event that matches the one current at subscription, so a
		// search started while resumed is dropped at onPause, unlike the DESTROY binding in
		// searchKuaiBao.
		IdeaApi.getApiService().getNewsListSecond(classify, title, page, 20, "y")
				.compose(bindToLifecycle())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ReturnObserver<SecondSearchBean<List<XinWenListViewBean>>>(this, false) {
					@Override
					public void onSuccess(SecondSearchBean<List<XinWenListViewBean>> bean) {
						// On page 1, get(0) is read for the log, so a successful first page must
						// hold at least one item. The response list must be an ArrayList for the
						// adapter's cast.
						if (page == 1) {
							Log.i("searchNews", "onSuccess" + bean.getData().size());
							Log.i("searchNews", "onSuccess classify" + bean.getData().get(0).getClassify());
							newsList.clear();
							searchResultLayout.setVisibility(View.VISIBLE);
							searchPrepareLayout.setVisibility(View.GONE);
							placeholdLayout.setVisibility(View.GONE);
							newsList = bean.getData();
							newsAdapter = new NewsListAdapter9(SearchSecondActivity.this, (ArrayList<XinWenListViewBean>) newsList,
									title, classify);
							listView.setAdapter(newsAdapter);
							newsCountText.setText(bean.getCount());
							// Set again on each first page. It reads newsAdapter at click time, so
							// it uses the current adapter.
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Static image ads do nothing on click. Items of classify "kb"
									// open the kuaibao comment screen after loadTopic2 with a key
									// built from kbCachePrefix and the id. Every other item is
									// opened by NewsIntentFactory.
									XinWenListViewBean item = newsAdapter.getItem(position);
									// 静态广告
									if (!TextUtils.isEmpty(item.getAd_type()) &&
									((item.getAd_type().equals("staticAdvertisingImage")))) {
										return;
									}
									if (item.getClassify().equals("kb")) {
										CyanSdkUtil.loadTopic2(SearchSecondActivity.this, AppApplication.kbCachePrefix + item.getId(), item.getShareUrl());
										Intent intent = new Intent(SearchSecondActivity.this, KuaiBaoPingLunActivity.class);
										intent.putExtra("id", item.getId());
										intent.putExtra("title", item.getTitle());
										intent.putExtra("content", item.getContent());
										intent.putExtra("pic", "");
										intent.putExtra("time", item.getPubtime());
										intent.putExtra("classify", "kb");
										intent.putExtra("isGrey", item.getIsGrey());
										intent.putExtra("isImportantNews", item.getIsImportantNews());
										startActivity(intent);
									} else {
										new NewsIntentFactory().openFromBean(SearchSecondActivity.this, item);
									}

								}
							});
						} else {
							// Later pages append to the list the adapter was built with, then
							// notify it.
							newsList.addAll((bean.getData()));
							newsAdapter.notifyDataSetChanged();
						}
						SearchSecondActivity.this.page++;
					}

					@Override
					public void onFinish() {
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
						loadingPic.setVisibility(View.GONE);
					}

					@Override
					public void onFail(SecondSearchBean<List<XinWenListViewBean>> bean) {
						Log.i("searchNews", "onfail=" + bean.toString());
						// Same rules as the kuaibao failure: the placeholder shows only for
						// msgcode 1 on the first page, msgcode 1 is silent later, and any other
						// code shows a toast.
						if ((1 == bean.getMsgcode() && SearchSecondActivity.this.page == 1)) {
							placeholdLayout.setVisibility(View.VISIBLE);
							searchResultLayout.setVisibility(View.GONE);
							searchPrepareLayout.setVisibility(View.GONE);
						} else if (1 == bean.getMsgcode()) {
							// 非第一页时不提示
						} else {
							Toast.makeText(SearchSecondActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	/**
	 * Posted by the text watcher after a pause in typing. It takes the box text untrimmed and
	 * unsanitized, unlike the search action, and runs page 1 without saving history.
	 */
	class SearchRunnable implements Runnable {

		@Override
		public void run() {
			page = 1;
			searchWord = searchEdit.getText().toString();
			doSearch(searchType, page);
		}

	}

	/**
	 * One shared instance, so removeCallbacks with it cancels a pending typing search from any
	 * caller.
	 */
	SearchRunnable searchRunnable = new SearchRunnable();

	/**
	 * 刷新搜索历史
	 */
	public void updateHistoryView() {
		// Rebuilds the adapter on each call. Three or fewer entries are shown expanded with the
		// clear label. With more, historyExpanded decides: for five entries with the flag false,
		// the adapter is collapsed and "展开更多" and the arrow appear.
		if (null != historyList) {
			if (historyList.size() == 0) {
				recommendLayout.setVisibility(View.GONE);
			} else {
				recommendLayout.setVisibility(View.VISIBLE);
			}
			historyAdapter = new SearchHistoryAdapter(this, historyList, historyClickListener);
			historyListView.setAdapter(historyAdapter);

			if (historyList.size() > 0) {
				if (historyList.size() <= 3) {
					clearAllLayout.setVisibility(View.VISIBLE);
					clearAllText.setText(getString(R.string.clear_search_record));
					deleteArrowView.setVisibility(View.GONE);
					historyAdapter.setExpanded(true);
					historyExpanded = true;
				} else {
					if (!historyExpanded) {
						clearAllLayout.setVisibility(View.VISIBLE);
						clearAllText.setVisibility(View.VISIBLE);
						clearAllText.setText("展开更多");
						historyAdapter.setExpanded(false);
						deleteArrowView.setVisibility(View.VISIBLE);
					} else {
						clearAllLayout.setVisibility(View.VISIBLE);
						clearAllText.setText(getString(R.string.clear_search_record));
						deleteArrowView.setVisibility(View.GONE);
						historyExpanded = true;
						historyAdapter.setExpanded(true);
					}
				}
			} else {
				// An empty history hides the clear row; the history block was already hidden
				// above.
				clearAllLayout.setVisibility(View.GONE);
			}
		}
	}


	SearchHistoryAdapter.OnHistoryListener historyClickListener = new SearchHistoryAdapter.OnHistoryListener() {
		@Override
		public void onClick2(String item) {

			// setText may post a typing search, so it is cancelled further down before the direct
			// search runs. The tapped entry is also saved again through saveSearchHistory.
			searchEdit.setText(item);
			searchEdit.setSelection(item.length());
			page = 1;
			searchWord = item;
			saveSearchHistory(item);
			handler.removeCallbacks(searchRunnable);
			doSearch(searchType, page);
		}

		@Override
		public void onDelete(String item) {
			Log.i(tag, "clickClose==" + item);

			// After the delete, the whole list is reloaded from the store and handed to the
			// existing adapter, instead of being edited in memory.
			newsDao.delete3("title=?", new String[] { item });
			historyList = newsDao.queryList(null, null);
			historyAdapter.setItems(historyList);
			if (historyList.size() == 0) {
				recommendLayout.setVisibility(View.GONE);
				clearAllLayout.setVisibility(View.GONE);
			}

		}

	};

	@Override
	public void onClick(View v) {
		// The clear row and its text share one two-step action. When collapsed, a tap only expands
		// the list and relabels it. When expanded, a tap wipes both the in-memory list and the
		// store. The flag flips either way, so it is false after a wipe.
		switch (v.getId()) {
		case R.id.tvClearAllLayout:
		case R.id.tv_clear_all:
			Log.i(tag, "click tv_clear_all");
			if (!historyExpanded) {
				clearAllText.setText(getString(R.string.clear_search_record));
				deleteArrowView.setVisibility(View.GONE);
				historyAdapter.setExpanded(true);
			} else {
				Log.i(tag, "clear all");
				historyList.clear();
				newsDao.clear();
				recommendLayout.setVisibility(View.GONE);
			}
			historyExpanded = !historyExpanded;
			hideKeyboard();
			break;
		case R.id.search_speech_btn:
			Log.i("test", "search_speech_btn click");

			// The mic needs RECORD_AUDIO, and the outcome arrives in audioPermissionCallback.
			PermissionManager.getInstance().requestPermissions(SearchSecondActivity.this, new String[] { Manifest.permission.RECORD_AUDIO }, audioPermissionCallback);
			break;
		case R.id.cancleSearch:
			finish();
			break;
		}
	}
	PermissionManager.PermissionCallback audioPermissionCallback = new PermissionManager.PermissionCallback() {

		@Override
		public void onGranted() {
			Log.i("test", "audio passPermissons");
			// Even with the permission granted, voice search opens only when AudioRecordChecker
			// reports the recorder usable; otherwise the tap does nothing.
			if (AudioRecordChecker.canRecordAudio()) {
				Log.i("test", "has audio passPermissons");
				startVoiceSearch(SearchSecondActivity.this,searchEdit);
			}
		}

		@Override
		public void onDenied() {
			Log.i("test", "audio forbitPermissons");
			// On denial, a dialog asks for the mic. Either button dismisses it, and the right
			// button also opens the app settings.
			new PushSettingDialog(SearchSecondActivity.this).setContent(getString(R.string.ask_mic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
				@Override
				public void onButtonClick(AlertDialog dialog, boolean rightButtonClick) {
					dialog.dismiss();
					if (rightButtonClick) {
						PermissionUtils.openAppSettings(SearchSecondActivity.this);
					}
				}
			}).show();
		}
	};


	private TextWatcher searchTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Searching while typing only happens when AppApplication.autoSearchFlag equals "y". Each
			// change cancels the pending run and restarts a 1000 ms delay, so typing "abc" quickly
			// sends one search, for "abc". Clearing the field cancels it.
			if (!TextUtils.isEmpty(AppApplication.autoSearchFlag) && AppApplication.autoSearchFlag.equals("y")) {
				if (s.length() > 0) {
					handler.removeCallbacks(searchRunnable);
					handler.postDelayed(searchRunnable, 1000);
				} else {
					handler.removeCallbacks(searchRunnable);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Runs before every edit, including programmatic setText, and rereads the history
			// through a new DAO, so searches saved since the last edit appear.
			Log.i(tag, "beforeTextChanged====");
			newsDao = new NewsSearchDaoImp(SearchSecondActivity.this);
			historyList = newsDao.queryList(null, null);
			updateHistoryView();
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty box returns to the history view and shows the mic. Any text hides the mic
			// but keeps its space, since INVISIBLE is used rather than GONE.
			if (TextUtils.isEmpty(s.toString())) {
				speechButton.setVisibility(View.VISIBLE);
				searchResultLayout.setVisibility(View.GONE);
				searchPrepareLayout.setVisibility(View.VISIBLE);
				placeholdLayout.setVisibility(View.GONE);
			}else{
				speechButton.setVisibility(View.INVISIBLE);
			}

		}
	};

	private InitListener speechInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
		}


	};

	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the keyboard search action is handled. Blank input clears the box, hides the
			// keyboard and returns false. Otherwise the trimmed text goes through
			// FileNameSanitizer. If nothing is left the box is cleared; if not, the cleaned
			// keyword replaces the text, is saved and searched from page 1. Any non-blank input
			// consumes the action.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {

				if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
					hideKeyboard();
					searchEdit.setText("");
				} else if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
					String keyword = FileNameSanitizer.sanitizeFileName(searchEdit.getText().toString().trim());
					if (keyword.length() == 0) {
						hideKeyboard();
						searchEdit.setText("");
					} else {
						searchEdit.setText(keyword);
						searchEdit.setSelection(searchEdit.getText().toString().trim().length());
						searchWord = keyword;
						page = 1;
						Log.i("test", "AllType search");
						saveSearchHistory(searchWord);
						// The setText above may have posted a typing search; cancelling it here
						// prevents a second request for the same keyword.
						handler.removeCallbacks(searchRunnable);
						doSearch(searchType, page);
					}

					return true;
				}

			}
			return false;
		}
	};
}
