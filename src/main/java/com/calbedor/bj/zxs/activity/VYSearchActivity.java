/*
 * Runs keyword searches over three result kinds (albums, news content and bulletins) and shows
 * them in one pull-to-refresh list, with the history and hot-word panel shown while the field is
 * empty. A keyword that is typed, spoken, or tapped in history or hot words reaches startSearch.
 * That method checks the network, empties old results, resets both page counters to 1 and loads
 * albums; the content and bulletin tabs then call searchNews or searchKuaibao. Each response
 * builds an adapter on page 1 and appends to it on later pages. searchType decides what a pull
 * loads and how a tapped row opens, and canRequest blocks tab switches while a request runs.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.shitou.flowlayout.FlowTextLayout;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter9;
import com.calbedor.bj.zxs.adapter.SearchHistoryAdapter;
import com.calbedor.bj.zxs.adapter.ZhuanLanAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.Voice;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.SearchHistoryDao;
import com.calbedor.bj.zxs.dao.VSearchDaoImp;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.EncodeUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.AudioRecordChecker;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;
import app.permission2.PermissionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class VYSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, UMShareListener, View.OnClickListener {
    /**
     * Label of the content tab; a tab is marked as selected by giving its label the
     * right_title_attr color, while the other labels get zxs_zb_text.
     */
    @ViewInject(R.id.search_nr)
    private TextView contentTabText;
    @ViewInject(R.id.search_kb)
    private TextView kbTabText;
    @ViewInject(R.id.search_bt)
    private TextView titleTabText;

    /**
     * The three tab containers (title, content, bulletin) are the click targets handled in
     * onClick; their labels are only recolored.
     */
    @ViewInject(R.id.ll_title)
    private LinearLayout titleTabLayout;
    @ViewInject(R.id.ll_content)
    private LinearLayout contentTabLayout;
    @ViewInject(R.id.ll_source)
    private LinearLayout sourceLayout;
    /**
     * Holds the tab bar; it is shown when a search starts and hidden again when the field is
     * emptied or a request fails.
     */
    @ViewInject(R.id.ll_contain)
    private LinearLayout containLayout;
    @ViewInject(R.id.ll_top_edit)
    private LinearLayout topEditLayout;
    @ViewInject(R.id.ll_top_contain)
    private LinearLayout topContainLayout;

    @ViewInject(R.id.divide_s0)
    private View dividerS0;
    @ViewInject(R.id.divide_s1)
    private View dividerS1;

    @ViewInject(R.id.rl_edit_bg)
    private RelativeLayout editBgLayout;
    @ViewInject(R.id.ll_kb)
    private LinearLayout kbTabLayout;

    ZhuanLanAdapter zhuanLanAdapter;
    private NewsListAdapter9 newsAdapter;

    private UmengSharePopupwindow sharePopup;

    /**
     * News search endpoint, read from the Intent extra "url" in onCreate; searchNews builds its
     * RequestParams from it.
     */
    private String searchUrl;

    /**
     * Appended as the classify query value of the hot-words request.
     */
    private String classify;
    private Context context;
    /**
     * Also chooses what onPullDownToRefresh loads next and how onItemClick opens a row; for "KB"
     * onItemClick takes no action.
     */
    private String searchType;// ZW,ZJ,KB
    /**
     * Page counter shared by searchNews and searchZhuanlan. A value of 1 makes the next response
     * build a fresh adapter, and each non-empty response adds 1. For example, after startSearch it
     * is 1; the first album page arrives and it becomes 2, so the next pull asks for pageIndex 2.
     */
    private int pageNo;
    /**
     * Kept apart from pageNo so the bulletin endpoint pages on its own; startSearch and the
     * bulletin tab both reset it to 1.
     */
    private int kbPageNo;// 快报页码
    /**
     * Comma-joined ids of read items from SharedPrefsUtils; rows are marked read when this string
     * contains their id.
     */
    private String readIds;

    /**
     * "0" after the title tab and "5" after the content tab; applyTheme reads it to decide which
     * tab label to highlight and which adapter to attach again.
     */
    private String searchCategory;//搜索的分类

    /**
     * Result of NetworkUtils.getNetworkType; startSearch treats 0 as no connection and stops.
     */
    private int networkState;

    /**
     * Both this layout and clearAllText below lead to the same onClick branch, which expands the
     * history first and clears it on the next tap.
     */
    @ViewInject(R.id.tvClearAllLayout)
    LinearLayout clearAllLayout;
    @ViewInject(R.id.searchhistorytv)
    TextView historyTitleText;
    @ViewInject(R.id.deleteArrow)
    ImageView deleteArrow;
    SearchHistoryDao searchDao;

    SearchHistoryAdapter historyAdapter;
    @ViewInject(R.id.history_listview)
    NoScrollListview historyListView;
    KuaiBaoAdapter kbAdapter;

    @ViewInject(R.id.rl_recomment)
    LinearLayout recommendLayout;
    @ViewInject(R.id.cet_search)
    ClearEditText searchEditText;
    @ViewInject(R.id.cancleSearch)
    private TextView cancelSearchText;
    @ViewInject(R.id.search_list)
    private PullToRefreshListView searchListView;

    @ViewInject(R.id.frame_click)
    private FrameLayout loadingFrame;

    @ViewInject(R.id.progress)
    private ProgressBar progressBar;

    @ViewInject(R.id.loading_pic)
    ImageView loadingPic;

    @ViewInject(R.id.placehold)
    private LinearLayout placeholderLayout;

    @ViewInject(R.id.hot_words)
    private LinearLayout hotWordsLayout;

    @ViewInject(R.id.flow_text_layout)
    private FlowTextLayout flowTextLayout;

    @ViewInject(R.id.rl_hot_and_search)
    private RelativeLayout hotAndSearchLayout;

    @ViewInject(R.id.tv_clear_all)
    private TextView clearAllText;

    @ViewInject(R.id.search_speech_btn)
    private ImageView speechButton;


    /**
     * True while no search request is running; startSearch, searchNews and searchKuaibao set it to
     * false and their callbacks set it back, and the three tab clicks do nothing while it is
     * false.
     */
    private boolean canRequest = true;

    /**
     * Strings from the hot-words response; fillHotWords makes one tappable chip per entry.
     */
    private List<String> hotWords = new ArrayList<>();
    /**
     * Album rows backing zhuanLanAdapter; searchZhuanlan appends parsed rows to it and
     * clearResults empties it.
     */
    private ArrayList<Zhuanlan> zhuanLanList = new ArrayList<>();
    /**
     * News rows backing newsAdapter; onItemClick and onResume index and scan this list directly.
     */
    private ArrayList<XinWenListViewBean> newsList = new ArrayList<>();

    private String zhuanLanSearchUrl = "https://news.example/api/getZjkSearch";
    /**
     * True when every history row is shown. It also decides what the clear-all button does: expand
     * while false, wipe the history while true.
     */
    boolean historyExpanded = false;
    /**
     * Snapshot of stored keywords from searchDao, reloaded whenever the text changes or an entry
     * is deleted.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Bulletin rows; on page 1 it is replaced by the new page's list, and later pages are
     * appended.
     */
    List<KuaiBaoBean> kbList = new ArrayList<>();

    /**
     * Handler on the main thread, used to delay the automatic search and cancel it.
     */
    Handler handler = new Handler();
    /**
     * A single shared instance, so that removeCallbacks can cancel the automatic search that is
     * waiting before an explicit search runs.
     */
    SearchRunnable searchRunnable = new SearchRunnable();

    /**
     * Posted one second after typing pauses. It restores the default tab colors, shows the tab bar
     * and starts a search without saving the keyword to history.
     */
    class SearchRunnable implements Runnable {
        @Override
        public void run() {
            resetTextColors();
            containLayout.setVisibility(View.VISIBLE);
            startSearch();
        }
    }

    /**
     * Callbacks from the history rows: onDelete removes one keyword, and onClick2 searches for it
     * straight away.
     */
    SearchHistoryAdapter.OnHistoryListener historyListener = new SearchHistoryAdapter.OnHistoryListener() {
        @Override
        public void onDelete(String key) {
            // Deletes by exact title and then reloads the whole list from the DAO, so the adapter
            // shows what is stored rather than a locally edited copy.
            searchDao.delete3("title=?", new String[]{key});
            historyList = searchDao.queryList(null, null);
            historyAdapter.setItems(historyList);
            // Once the last entry is gone, both the history section and its clear button are
            // hidden.
            if (historyList.size() == 0) {
                recommendLayout.setVisibility(View.GONE);
                clearAllLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick2(String key) {
            // setText goes through textWatcher and may queue the delayed search. Cancelling
            // searchRunnable before startSearch makes one tap produce a single search, and
            // setSelection puts the cursor after the inserted keyword.
            searchEditText.setText(key);
            searchEditText.setSelection(key.length());
            handler.removeCallbacks(searchRunnable);
            startSearch();
        }
    };


    /**
     * Hides the soft keyboard only when some view holds focus, because the window token comes from
     * that view.
     */
    private void hideKeyboard() {
        View focusView = this.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Fetches the hot words for classify. Every entry of "data" is cast to String and added to
     * hotWords, then the chips are rebuilt; a response without "data" changes nothing.
     */
    private void loadHotWords() {
        HttpClient.get("https://news.example/api/getHotWords?classify=" + classify, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.containsKey("data")) {
                    JSONArray array = result.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        hotWords.add((String) array.get(i));
                    }
                    fillHotWords();
                }
            }

            @Override
            public void onFailure(String s) {
                // On failure both the hot-word area and the tab bar are hidden.
                hotWordsLayout.setVisibility(View.GONE);
                containLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Puts the tabs back to their default look, with the title tab highlighted. Each color comes
     * from a theme attribute, with black as the fallback when the attribute does not resolve.
     */
    private void resetTextColors() {
        titleTabText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0x000000));
        contentTabText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000000));
        kbTabText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000000));
    }

    /**
     * Rebuilds the chip row from hotWords. removeAllViews runs first so that a second call
     * replaces the chips instead of stacking them, and the spacing of 20 is in raw pixels.
     */
    private void fillHotWords() {
        flowTextLayout.removeAllViews();
        flowTextLayout.setHorizontalSpacing(20);
        flowTextLayout.setVerticalSpacing(20);
        for (int i = 0; i < hotWords.size(); i++) {
            final TextView tagView = new TextView(this);
            tagView.setTextColor(Color.BLACK);
            tagView.setGravity(Gravity.CENTER);
            // setTextSize(14.0f) further down runs after this call, so every chip ends up with a
            // 14sp text size.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dpToPx(5));
            tagView.setBackgroundResource(R.drawable.rounded_recomment);
            // dpToPx(5) gives 5dp of padding in pixels; at density 2.75 that is 13.75 + 0.5 =
            // 14.25, truncated to 14 px.
            tagView.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
            tagView.setText(hotWords.get(i));
            tagView.setTextSize(14.0f);
            flowTextLayout.addView(tagView);
            // tagView is final so the listener can read its text. A tap fills the field, cancels
            // the delayed search that setText may have queued, and searches at once without adding
            // to history.
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEditText.setText(tagView.getText().toString());
                    handler.removeCallbacks(searchRunnable);
                    startSearch();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vy_search);
        ViewUtils.inject(this);
        // Initializes the speech SDK before startSpeech creates a RecognizerDialog.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

        updateStatusBar();
        context = this;

        // The share popup reports back to this activity through the UMShareListener methods at the
        // bottom of the class.
        sharePopup = new UmengSharePopupwindow(currentActivity);
        sharePopup.setShareListener(this);
        // Loads the loading GIF named by the channel_loading_gif theme attribute into loadingPic.
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the GIF is decoded
        // at its own dimensions.
        Glide.with(this).load(obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(loadingPic);
        clearAllText.setOnClickListener(this);
        clearAllLayout.setOnClickListener(this);

        // The DAO and historyList must be ready before refreshHistory runs, since that method
        // builds the history adapter from historyList.
        searchDao = new VSearchDaoImp(this);
        historyList = searchDao.queryList(null, null);

        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");


        // Focuses the field and opens the keyboard after a short delay, so the screen opens ready
        // for typing.
        showKeyboard();
        refreshHistory();
        searchUrl = getIntent().getStringExtra("url");


        speechButton.setVisibility(View.VISIBLE);

        speechButton.setOnClickListener(this);

        cancelSearchText.setOnClickListener(this);

        // Starts on the title tab, showing album results.
        searchCategory = "0";
        searchType = "ZJ";

        loadingFrame.setVisibility(View.GONE);
        // From here on every setText (from history, hot words or speech) passes through
        // textWatcher, which is why those paths cancel searchRunnable themselves.
        searchEditText.addTextChangedListener(textWatcher);
        containLayout.setVisibility(View.GONE);
        contentTabLayout.setOnClickListener(this);
        kbTabLayout.setOnClickListener(this);
        titleTabLayout.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(editorActionListener);
        // getLoadingLayoutProxy(false, true) selects only the end (footer) loading layout, so only
        // the load-more indicator gets these labels.
        ILoadingLayout proxy = searchListView.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel("上拉获取更多");
        proxy.setRefreshingLabel("正在加载更多");
        proxy.setReleaseLabel("松开载入更多");
        searchListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // 按当前搜索类型加载下一页
                switch (searchType) {
                    // Forces category "5" so the next page comes from the content search, the same
                    // category the content tab uses.
                    case "ZW":
                        searchCategory = "5";
                        searchNews(searchCategory);
                        break;
                    case "ZJ":
                        searchZhuanlan();
                        break;
                    case "KB":
                        // The bulletin query is encoded with EncodeUtils here, just as in the
                        // bulletin tab click, because searchKuaibao sends its argument unchanged.
                        searchKuaibao(EncodeUtils.encode(searchEditText.getText().toString()));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
    }

    /**
     * Chooses the status bar color and icon mode from app.isLoggedIn(): true gives zxs_bg_night
     * with dark mode, false gives zxs_mine_bg with light mode.
     */
    private void updateStatusBar() {
        if (app.isLoggedIn()) {
            StatusBarUtil.setStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.setDarkMode(getWindow());
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setLightMode(getWindow());
        }
    }

    /**
     * Runs on a ChangeTheme event. setTheme on a running activity does not restyle views that
     * already exist, so each view is recolored here from the new theme's attributes, with black as
     * the fallback.
     */
    private void applyTheme() {
        Log.i("test", "changeTheme");
        app = AppApplication.getInstance();
        if (app.isLoggedIn()) {
            Log.i("test", "changeTheme nightTheme");
            setTheme(R.style.nightTheme);
        } else {
            Log.i("test", "changeTheme normalTheme");
            setTheme(R.style.normalTheme);

        }
        updateStatusBar();
        historyTitleText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0x000));
        containLayout.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0x000));
        topEditLayout.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0x000));
        dividerS0.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0x000));
        dividerS1.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0x000));
        topContainLayout.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0x000));
        placeholderLayout.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0x000));
        editBgLayout.setBackground(this.getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable}).getDrawable(0));
        searchEditText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0x000));
        searchEditText.setHintTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        cancelSearchText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0x000));
        loadingFrame.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0x000));
        hotAndSearchLayout.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0x000));
        hotWordsLayout.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0x000));

        searchEditText.invalidate();
        // loadingFrame was already colored above; this later call wins, so the frame ends up with
        // mainbackgroundsearch.
        loadingFrame.setBackgroundColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0x000));
        // The highlight follows searchCategory, not searchType; after the bulletin tab,
        // searchCategory keeps its old value, so the title or content label is highlighted.
        // Setting the adapter again makes the list rebuild its rows.
        if (searchCategory.equals("5")) {
            titleTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
            contentTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0x000));
            kbTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
            if (newsAdapter != null) {
                Log.i("test", "update mNewsAdapter");
                searchListView.setAdapter(newsAdapter);
            }
        } else {
            titleTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0x000));
            contentTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
            kbTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));

            if (zhuanLanAdapter != null) {
                Log.i("test", "update zhuanLanAdapter");
                searchListView.setAdapter(zhuanLanAdapter);
            }

        }
        searchEditText.refreshClearIcon();
    }

    /**
     * Listens to every change of the search field: it keeps history fresh, optionally schedules an
     * automatic search, and toggles the panels.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before each edit. It recreates the DAO and requeries, so keywords saved by the
            // last search show up in the history list without reopening the screen.
            searchDao = new VSearchDaoImp(VYSearchActivity.this);
            historyList = searchDao.queryList(null, null);
            refreshHistory();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any edit drops the tab highlight back to the default, since the results no longer
            // match the text.
            resetTextColors();
            // The debounced auto-search runs only when AppApplication.autoSearchFlag is exactly "y". The
            // isEmpty check keeps equals off a null value. Otherwise only explicit actions start a
            // search.
            if (!TextUtils.isEmpty(AppApplication.autoSearchFlag) && AppApplication.autoSearchFlag.equals("y")) {
                // 输入停顿1秒后自动搜索
                if (s.length() > 0) {
                    // Removing before posting restarts the one-second wait on each keystroke. For
                    // example, keys at 0, 400 and 700 ms leave only the last post, so the search
                    // runs at 1700 ms.
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, 1000);
                } else {
                    // Emptying the field cancels a search that was still waiting.
                    handler.removeCallbacks(searchRunnable);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field brings back the speech button and the history/hot-word panel and
            // hides the tabs and results. INVISIBLE below keeps the button's space in the layout
            // while text is present.
            if (TextUtils.isEmpty(s.toString())) {
                speechButton.setVisibility(View.VISIBLE);
                resetTextColors();
                containLayout.setVisibility(View.GONE);
                loadingFrame.setVisibility(View.GONE);
                hotAndSearchLayout.setVisibility(View.VISIBLE);
            } else {
                speechButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Reacts only to the keyboard's search action; every other action returns false and is left to
     * the system.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean ret = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Text that is empty after trimming is not searched; the field is cleared and the
                // keyboard hidden.
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    hideKeyboard();
                    searchEditText.setText("");
                } else {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        resetTextColors();
                        containLayout.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(searchRunnable);
                        // Saving comes after startSearch, so the keyword is stored even when
                        // startSearch stops because there is no network. Returning true marks the
                        // action as consumed.
                        startSearch();
                        saveSearchHistory();
                        ret = true;
                    }
                }
            }
            return ret;
        }
    };

    /**
     * Result handler for the RECORD_AUDIO request made from the speech button.
     */
    PermissionManager.PermissionCallback speechListener = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // Even after the permission is granted, the recognizer opens only if
            // AudioRecordChecker.canRecordAudio() returns true; otherwise the tap has no visible
            // effect.
            if (AudioRecordChecker.canRecordAudio()) {
                startSpeech(VYSearchActivity.this, searchEditText);
            }
        }

        @Override
        public void onDenied() {
            // On denial a dialog asks for the microphone permission; the right-hand button opens
            // the app's system settings page.
            new PushSettingDialog(VYSearchActivity.this).setContent(getString(R.string.ask_mic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(AlertDialog alertDialog, boolean clickRight) {
                    alertDialog.dismiss();
                    if (clickRight)
                        PermissionUtils.openAppSettings(VYSearchActivity.this);
                }
            }).show();
        }
    };

    /**
     * Makes the field focusable and focused, then asks for the soft keyboard 500 ms later from a
     * one-shot Timer, giving the window time to take focus after onCreate.
     */
    private void showKeyboard() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        new Timer().schedule(new TimerTask() {

            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, 0);
            }
        }, 500);
    }


    /**
     * Rebuilds the history adapter from historyList. With 1 to 3 entries the list is always fully
     * shown and the button reads "clear"; with more, it stays collapsed behind "展开更多" until
     * historyExpanded is true. An empty list hides the section and the button.
     */
    private void refreshHistory() {
        if (historyList != null) {
            if (historyList.size() == 0) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
            }
            historyAdapter = new SearchHistoryAdapter(this, historyList, historyListener);
            historyListView.setAdapter(historyAdapter);
            if (historyList.size() > 0) {
                if (historyList.size() <= 3) {
                    // This sets historyExpanded to true for short lists, so the first tap on the
                    // button clears the history instead of expanding it.
                    historyExpanded = true;
                    clearAllLayout.setVisibility(View.VISIBLE);
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    historyAdapter.setExpanded(true);
                } else {
                    if (!historyExpanded) {
                        clearAllLayout.setVisibility(View.VISIBLE);
                        clearAllText.setVisibility(View.VISIBLE);
                        clearAllText.setText("展开更多");
                        deleteArrow.setVisibility(View.VISIBLE);
                        historyAdapter.setExpanded(false);
                    } else {
                        clearAllLayout.setVisibility(View.VISIBLE);
                        clearAllText.setText(getString(R.string.clear_search_record));
                        deleteArrow.setVisibility(View.GONE);
                        historyExpanded = true;
                        historyAdapter.setExpanded(true);
                    }
                }
            } else {
                clearAllLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Converts dp to pixels, rounding half up; at density 2.75, 5dp gives 13.75 + 0.5 = 14.25,
     * truncated to 14.
     */
    public int dpToPx(float dp) {
        return (int) (dp * this.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shared entry point for a new keyword. canRequest is cleared first and set back only on the
     * no-network path or when the album callback finishes.
     */
    public void startSearch() {
        canRequest = false;
        networkState = NetworkUtils.getNetworkType(currentActivity);
        // With no network, a toast is shown and the old results stay on screen, because
        // clearResults has not run yet.
        if (networkState == 0) {
            loadingPic.setVisibility(View.GONE);
            ToastUtil.showToast(currentActivity, "网络异常,请稍后再试");
            canRequest = true;
            return;
        }
        // Clears the old lists before the page counters go back to 1, so page 1 of the album
        // search starts from an empty list.
        clearResults();
        // A new keyword always opens on album results; the content and bulletin tabs query their
        // endpoints separately afterwards.
        searchType = "ZJ";
        pageNo = 1;//页数初始化
        kbPageNo = 1;//快报页数初始化
        searchZhuanlan();
    }


    /**
     * Shows the speech recognizer dialog for Mandarin Chinese. voiceText is created per dialog, so
     * text from an earlier dialog never carries over.
     */
    public void startSpeech(Context context, final EditText editText) {
        final RecognizerDialog mDialog = new RecognizerDialog(context, null);
        mDialog.setParameter("language", "zh_cn");
        //设置方言
        mDialog.setParameter("accent", "mandarin");
        mDialog.setParameter("asr_ptt", "0");
        final StringBuilder voiceText = new StringBuilder();
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Log.i("test", "recognizerResult==" + recognizerResult.getResultString());
                // The text comes in several callbacks. They are joined, and the last one (b true)
                // puts the whole text in the field and starts a fresh search.
                voiceText.append(parseVoiceResult(recognizerResult.getResultString()));
                String str = voiceText.toString();
                if (b && !TextUtils.isEmpty(str)) {
                    editText.setText(str);
                    startSearch();
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // On a recognition error the speech button is made visible again.
                speechButton.setVisibility(View.VISIBLE);
            }
        });
        mDialog.show();
    }


    /**
     * Loads one page of bulletin results for an already encoded keyword. It asks for 20 rows per
     * page, whereas albums and news use 15.
     */
    public void searchKuaibao(String content) {
        canRequest = false;
        // Only the first page shows the full-screen loading picture; later pages rely on the pull
        // indicator.
        if (kbPageNo == 1) {
            loadingPic.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
        }
        String userId = SharedPrefsUtils.getUserId(currentActivity, "");
        String urlString = "https://news.example/api/getBulletinList";
        RequestParams requestParams = new RequestParams(urlString);
        requestParams.addParameter("user", userId);
        requestParams.addParameter("searchType", "11");//快报
        requestParams.addParameter("searchWord", content);
        requestParams.addParameter("pageIndex", kbPageNo);
        requestParams.addParameter("pageSize", "20");
        requestParams.addParameter("version", AppUtils.getVersionName(this));

        HttpClient.request(requestParams, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("打印结果", result.toString());
                // msgcode "0" carries data; "1" means nothing (more) was found. With "0" but an
                // empty data array nothing changes and kbPageNo is not advanced.
                if (result.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.size() != 0) {
                        ArrayList<KuaiBaoBean> kuaiBaoBeen = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            KuaiBaoBean kuaiBaoBean = new KuaiBaoBean();
                            if (jsonObject.containsKey("id")) {
                                kuaiBaoBean.setId(jsonObject.getString("id"));
                            }
                            if (jsonObject.containsKey("title")) {
                                kuaiBaoBean.setTitle(jsonObject.getString("title"));
                            }
                            if (jsonObject.containsKey("content")) {
                                kuaiBaoBean.setContent(jsonObject.getString("content"));
                            }
                            if (jsonObject.containsKey("iscomment")) {
                                kuaiBaoBean.setIscomment(jsonObject.getString("iscomment"));
                            }
                            if (jsonObject.containsKey("isred")) {
                                kuaiBaoBean.setIsred(jsonObject.getString("isred"));
                            }
                            if (jsonObject.containsKey("pubtime")) {
                                kuaiBaoBean.setPubtime(jsonObject.getString("pubtime"));
                            }
                            if (jsonObject.containsKey("shareUrl")) {
                                kuaiBaoBean.setShareUrl(jsonObject.getString("shareUrl"));
                            }
                            if (jsonObject.containsKey("isImportantNews")) {
                                kuaiBaoBean.setIsImportantNews(jsonObject.getString("isImportantNews"));
                            }
                            if (jsonObject.containsKey("picDesc")) {
                                kuaiBaoBean.setPicDesc(jsonObject.getString("picDesc"));
                            }
                            if (jsonObject.containsKey("sourceLink")) {
                                kuaiBaoBean.setSourceLink(jsonObject.getString("sourceLink"));
                            }
                            if (jsonObject.containsKey("isQiang")) {
                                kuaiBaoBean.setIsQiang(jsonObject.getString("isQiang"));
                                kuaiBaoBean.setIsZan(Boolean.parseBoolean(jsonObject.getString("isQiang")));
                            }
                            if (jsonObject.containsKey("read_count")) {
                                kuaiBaoBean.setRead_count(jsonObject.getString("read_count"));
                            }
                            // qiang is set without a containsKey check; fastjson's getString gives
                            // null when the key is absent.
                            kuaiBaoBean.setQiang(jsonObject.getString("qiang"));
                            if (jsonObject.containsKey("picture")) {
                                kuaiBaoBean.setPicture(jsonObject.getString("picture"));
                            }
                            // Read ids are reread for every row, and a row counts as read when the
                            // stored string contains its id.
                            readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                            if (readIds.contains(jsonObject.getString("id"))) {
                                kuaiBaoBean.setIsReading(true);
                            } else {
                                kuaiBaoBean.setIsReading(false);
                            }
                            kuaiBaoBeen.add(kuaiBaoBean);
                        }
                        // Page 1 replaces kbList and builds a new adapter; later pages append to
                        // kbList and notify the existing adapter.
                        if (kbPageNo == 1) {
                            kbList = kuaiBaoBeen;
                            if(kuaiBaoBeen.size()==0){
                                Log.i("test","search kb list kbList=0");
                                placeholderLayout.setVisibility(View.VISIBLE);
                                searchListView.setVisibility(View.GONE);
                            }else{
                                Log.i("test","search kb list kbList!=0");
                                placeholderLayout.setVisibility(View.GONE);
                                searchListView.setVisibility(View.VISIBLE);
                                // The adapter is given the raw field text with spaces turned into
                                // commas, not the encoded query that was sent.
                                kbAdapter = new KuaiBaoAdapter(searchListView.getRefreshableView(), kbList, VYSearchActivity.this, true, searchEditText.getText().toString().replace(" ", ","), "");
                                searchListView.setAdapter(kbAdapter);
                            }

                        } else {
                            kbList.addAll(kuaiBaoBeen);
                            kbAdapter.notifyDataSetChanged();
                        }
                        // Advances only after a non-empty page, so a pull after an empty page asks
                        // for the same page again.
                        kbPageNo++;
                    }
                } else {
                    // With msgcode "1", later pages show a "no more data" toast, while page 1
                    // shows the placeholder instead of the list.
                    if (result.getString("msgcode").equals("1")) {
                        if (kbPageNo != 1) {
                            ToastUtil.showToast(VYSearchActivity.this, getString(R.string.no_more_data));
                        } else {
                            placeholderLayout.setVisibility(View.VISIBLE);
                            searchListView.setVisibility(View.GONE);
                        }

                    }
                }
                // canRequest is restored here, in onFailure and in onFinish, so the tabs become
                // usable again whichever callback runs.
                canRequest = true;
            }

            @Override
            public void onFailure(String s) {
                Log.i("test", "onFailure==" + s);
                loadingPic.setVisibility(View.GONE);
                // A failed bulletin request hides the list but leaves the placeholder unchanged.
                searchListView.setVisibility(View.GONE);

                canRequest = true;
            }

            @Override
            public void onFinish() {
                loadingPic.setVisibility(View.GONE);
                // The refresh indicator is closed 200 ms later by a runnable posted on the list
                // view.
                searchListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchListView.onRefreshComplete();
                    }
                }, 200);
                canRequest = true;
            }
        });
    }

    /**
     * Loads one page of news results for category (the content tab sends "5"). The keyword is
     * encoded with EncodeUtils, and spaces left in the encoded text are turned into commas.
     */
    public void searchNews(String category) {
        canRequest = false;
        if (pageNo == 1) {
            loadingPic.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            // On page 1 the list is hidden while the loading picture shows, and it reappears only
            // when a response fills it.
            searchListView.setVisibility(View.GONE);
        }
        containLayout.setVisibility(View.VISIBLE);

        String searchContent = searchEditText.getText().toString();
        String finalSearchContent = EncodeUtils.encode(searchContent);
        if (finalSearchContent.contains(" ")) {
            finalSearchContent = finalSearchContent.replace(" ", ",");
        }
        RequestParams params = new RequestParams(searchUrl);
        params.addBodyParameter("searchWord", finalSearchContent);
        // The category goes into the request body under the name searchType.
        params.addBodyParameter("searchType", category);
        params.addBodyParameter("pageIndex", pageNo + "");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("version", AppUtils.getVersionName(this));
        HttpClient.request(params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.size() != 0) {
                        ArrayList<XinWenListViewBean> newsBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsObject = (JSONObject) jsonArray.get(i);
                            XinWenListViewBean newsBean = new XinWenListViewBean();
                            newsBean.setAppPic3(jsObject.getString("appPic3"));
                            newsBean.setClassify(jsObject.getString("classify"));
                            newsBean.setAppPic2(jsObject.getString("appPic2"));
                            newsBean.setAppPic1(jsObject.getString("appPic1"));
                            newsBean.setId(jsObject.getString("id"));
                            newsBean.setTitle(jsObject.getString("title"));
                            if (jsObject.containsKey("long_title")) {
                                newsBean.setLong_title(jsObject.getString("long_title"));
                            }
                            if (jsObject.containsKey("source")) {
                                newsBean.setSource(jsObject.getString("source"));
                            }
                            if (jsObject.containsKey("content")) {
                                newsBean.setContent(jsObject.getString("content"));
                            }
                            if (jsObject.containsKey("topicColumn")) {
                                newsBean.setTopicColumn(jsObject.getString("topicColumn"));
                            }
                            if (jsObject.containsKey("pubtime")) {
                                newsBean.setPubtime(jsObject.getString("pubtime"));
                            }
                            if (jsObject.containsKey("showType")) {
                                newsBean.setShowType(jsObject.getString("showType"));
                            }
                            if (jsObject.containsKey("topicName")) {
                                newsBean.setTopicName(jsObject.getString("topicName"));
                            }
                            if (jsObject.containsKey("titleStyle")) {
                                newsBean.setTitleStyle(jsObject.getString("titleStyle"));
                            }
                            if (jsObject.containsKey("source")) {
                                newsBean.setSource(jsObject.getString("source"));
                            }
                            if (jsObject.containsKey("readCount")) {
                                newsBean.setReadCount(jsObject.getString("readCount"));
                            }
                            if (jsObject.containsKey("picture")) {
                                newsBean.setPicture(jsObject.getString("picture"));
                            }
                            if (jsObject.containsKey("picCount")) {
                                newsBean.setPicCount(jsObject.getString("picCount"));
                            }
                            if (jsObject.containsKey("link")) {
                                newsBean.setLink(jsObject.getString("link"));
                            }
                            if (jsObject.containsKey("video")) {
                                newsBean.setVideo(jsObject.getString("video"));
                            }
                            if (jsObject.containsKey("videoLength")) {
                                newsBean.setVideoLength(jsObject.getString("videoLength"));
                            }
                            if (jsObject.containsKey("videoShowType")) {
                                newsBean.setVideoShowType(jsObject.getString("videoShowType"));
                            }
                            if (jsObject.containsKey("isLive")) {
                                newsBean.setIsLive(jsObject.getString("isLive"));
                            }
                            if (jsObject.containsKey("tagStyle")) {
                                newsBean.setTagStyle(jsObject.getString("tagStyle"));
                            }
                            if (jsObject.containsKey("reporterImg")) {
                                newsBean.setReporterImg(jsObject.getString("reporterImg"));
                            }
                            if (jsObject.containsKey("reporterType")) {
                                newsBean.setReporterType(jsObject.getString("reporterType"));
                            }
                            if (jsObject.containsKey("reporterName")) {
                                newsBean.setReporterName(jsObject.getString("reporterName"));
                            }
                            if (jsObject.containsKey("reporterSummary")) {
                                newsBean.setReporterSummary(jsObject.getString("reporterSummary"));
                            }
                            if (jsObject.containsKey("isReporterRecommend")) {
                                newsBean.setIsReporterRecommend(jsObject.getString("isReporterRecommend"));
                            }
                            if (jsObject.containsKey("reporterId")) {
                                newsBean.setReporterId(jsObject.getString("reporterId"));
                            }

                            // Read state comes from the same comma-joined id string that
                            // onItemClick and onResume use.
                            readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                            if (readIds.contains(jsObject.getString("id"))) {
                                newsBean.setIsReading(true);
                            } else {
                                newsBean.setIsReading(false);
                            }

                            // Each parsed bean goes straight into newsList, the list handed to the
                            // adapter on page 1, so newsList holds every page loaded so far.
                            newsList.add(newsBean);
                        }
                        // Page 1 creates the adapter with the current field text; later pages call
                        // notifyDataSetChanged on the existing adapter.
                        if (pageNo == 1) {
                            if (newsList == null || newsList.size() == 0) {
                                placeholderLayout.setVisibility(View.VISIBLE);
                                searchListView.setVisibility(View.GONE);
                            } else {
                                placeholderLayout.setVisibility(View.GONE);
                                searchListView.setVisibility(View.VISIBLE);
                                newsAdapter = new NewsListAdapter9(VYSearchActivity.this, newsList, searchEditText.getText().toString(), "");
                                searchListView.setAdapter(newsAdapter);
                            }
                        } else {
                            newsBeans.addAll(newsList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        // Advances only after a non-empty page, so the next pull asks for the
                        // following pageIndex.
                        pageNo++;
                    }
                } else {
                    if (result.getString("msgcode").equals("1")) {
                        if (pageNo != 1) {
                            ToastUtil.showToast(VYSearchActivity.this, getString(R.string.no_more_data));
                        } else {
                            placeholderLayout.setVisibility(View.VISIBLE);
                            searchListView.setVisibility(View.GONE);
                        }
                    }
                }
                // The row click handler is set again after every news or album response, so taps
                // are routed through onItemClick by searchType.
                searchListView.setOnItemClickListener(VYSearchActivity.this);
                loadingPic.setVisibility(View.GONE);
                searchListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchListView.onRefreshComplete();
                    }
                }, 200);
                canRequest = true;
            }

            @Override
            public void onFailure(String s) {
                loadingPic.setVisibility(View.GONE);
                // A failed news request shows the placeholder and also hides the tab bar.
                placeholderLayout.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
                containLayout.setVisibility(View.GONE);
                searchListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchListView.onRefreshComplete();
                    }
                }, 200);
                canRequest = true;
            }

            @Override
            public void onFinish() {
                searchListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchListView.onRefreshComplete();
                    }
                }, 200);
                canRequest = true;
            }
        });
    }

    /**
     * Loads one page of albums. It does not clear canRequest itself: startSearch does that, and a
     * pull calls this method directly. The keyword is sent unencoded with spaces turned into
     * commas, so "a b" becomes "a,b".
     */
    public void searchZhuanlan() {
        if (pageNo == 1) {
            loadingPic.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
        }
        containLayout.setVisibility(View.VISIBLE);
        String searchContent = searchEditText.getText().toString();
        String finalSearchContent = searchContent;
        if (finalSearchContent.contains(" ")) {
            finalSearchContent = finalSearchContent.replace(" ", ",");
        }
        RequestParams params = new RequestParams(zhuanLanSearchUrl);
        params.addBodyParameter("searchWord", finalSearchContent);
        params.addBodyParameter("pageIndex", pageNo + "");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("version", AppUtils.getVersionName(this));
        HttpClient.request(params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("打印结果", "result=" + result.toString());
                if (result.getString("msgcode").equals("0")) {
                    // Album rows come from data under type.type1List rather than a top-level data
                    // array.
                    JSONArray jsonArray = result.getJSONObject("type").getJSONArray("type1List");
                    if (jsonArray.size() > 0) {
                        // The first non-empty album page switches the screen from the
                        // history/hot-word panel to the results frame.
                        hotAndSearchLayout.setVisibility(View.GONE);
                        loadingFrame.setVisibility(View.VISIBLE);
                        ArrayList<Zhuanlan> zhuanlans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsObject = (JSONObject) jsonArray.get(i);
                            Zhuanlan zhuanlan = new Zhuanlan();
                            zhuanlan.setId(jsObject.getString("id"));
                            zhuanlan.setImg_horizontal(jsObject.getString("img_horizontal"));
                            zhuanlan.setImg_vertical(jsObject.getString("img_vertical"));
                            zhuanlan.setPubtime(jsObject.getString("pubtime"));
                            zhuanlan.setShareUrl(jsObject.getString("shareUrl"));
                            zhuanlan.setShort_content(jsObject.getString("short_content"));
                            zhuanlan.setTitle(jsObject.getString("title"));
                            zhuanlan.setTitle2(jsObject.getString("title2"));
                            zhuanlan.setZjType(jsObject.getString("zjType"));
                            // Rows are appended to zhuanLanList, the list given to
                            // zhuanLanAdapter, so later pages only need notifyDataSetChanged.
                            zhuanLanList.add(zhuanlan);
                        }
                        if (pageNo == 1) {
                            if (zhuanLanList == null || zhuanLanList.size() == 0) {
                                placeholderLayout.setVisibility(View.VISIBLE);
                                searchListView.setVisibility(View.GONE);
                            } else {
                                placeholderLayout.setVisibility(View.GONE);
                                searchListView.setVisibility(View.VISIBLE);
                                zhuanLanAdapter = new ZhuanLanAdapter(zhuanLanList, VYSearchActivity.this);
                                searchListView.setAdapter(zhuanLanAdapter);
                            }
                        } else {
                            zhuanlans.addAll(zhuanLanList);
                            zhuanLanAdapter.notifyDataSetChanged();

                        }
                        // Advances only after a non-empty page.
                        pageNo++;
                    }
                } else {
                    if (result.getString("msgcode").equals("1")) {
                        if (pageNo != 1) {
                            ToastUtil.showToast(VYSearchActivity.this, getString(R.string.no_more_data));
                        } else {
                            // When page 1 finds nothing, the results frame is still shown, with
                            // the placeholder in place of the list.
                            placeholderLayout.setVisibility(View.VISIBLE);
                            searchListView.setVisibility(View.GONE);
                            loadingFrame.setVisibility(View.VISIBLE);
                        }
                    }
                }
                searchListView.setOnItemClickListener(VYSearchActivity.this);
                loadingPic.setVisibility(View.GONE);
                searchListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchListView.onRefreshComplete();
                    }
                }, 200);
                // Restoring canRequest here ends the request started by startSearch, so the tabs
                // respond again.
                canRequest = true;
            }

            @Override
            public void onFailure(String s) {
                loadingPic.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
                containLayout.setVisibility(View.GONE);
                searchListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchListView.onRefreshComplete();
                    }
                }, 200);
                canRequest = true;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Dispatches every click registered in onCreate: history button, cancel, the three tabs and
     * speech.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClearAllLayout:
            case R.id.tv_clear_all:
                // The same button expands while collapsed and clears while expanded. For example,
                // with 5 saved keywords the first tap shows all 5 and the second deletes them from
                // the list and the DAO.
                if (!historyExpanded) {
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    historyAdapter.setExpanded(true);
                } else {
                    historyList.clear();
                    searchDao.clear();
                    recommendLayout.setVisibility(View.GONE);
                }
                // The toggle runs after either branch, so clearing leaves historyExpanded false
                // for the next history that gets shown.
                historyExpanded = !historyExpanded;
                hideKeyboard();
                break;
            case R.id.cancleSearch:
                hideKeyboard();
                finish();
                break;
            // The title tab restarts the whole search through startSearch, including the network
            // check, clearing the results and loading album page 1.
            case R.id.ll_title:
                if (canRequest) {
                    resetTextColors();
                    searchCategory = "0";
                    startSearch();
                }
                break;
            // The content tab resets pageNo and clears the lists itself, because it calls
            // searchNews directly rather than going through startSearch.
            case R.id.ll_content:
                if (canRequest) {
                    titleTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
                    contentTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0x000));
                    kbTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
                    searchCategory = "5";
                    searchType = "ZW";
                    pageNo = 1;
                    clearResults();
                    searchNews(searchCategory);
                }
                break;
            // No clearing is needed for bulletins, since page 1 replaces kbList outright;
            // searchCategory is left unchanged here.
            case R.id.ll_kb:
                if (canRequest) {
                    titleTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
                    contentTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0x000));
                    kbTabText.setTextColor(this.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0x000));
                    kbPageNo = 1;
                    searchType = "KB";
                    searchKuaibao(EncodeUtils.encode(searchEditText.getText().toString()));
                }
                break;
            case R.id.search_speech_btn:
                // The answer comes back through onRequestPermissionsResult and then
                // speechListener.
                PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, speechListener);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the current field text as a history keyword. An existing row with the same title is
     * deleted first, so a repeated keyword is kept once; the text is stored untrimmed.
     */
    private void saveSearchHistory() {
        hideKeyboard();
        if (!"".equals(searchEditText.getText().toString())) {
            String searchHistory = searchEditText.getText().toString();
            List<String> tempList = searchDao.queryList("title=?", new String[]{searchHistory});
            if (tempList.size() > 0) {
                searchDao.delete3("title=?", new String[]{searchHistory});
            }
            searchDao.addSearchKeyword(searchHistory);
        }
    }

    /**
     * Empties the album and news lists and notifies their adapters; kbList is left alone because a
     * new bulletin page 1 replaces it.
     */
    private void clearResults() {
        if (zhuanLanList != null && zhuanLanList.size() != 0) {
            zhuanLanList.clear();
            if (zhuanLanAdapter != null) {
                zhuanLanAdapter.notifyDataSetChanged();
            }
        }
        if (newsList != null && newsList.size() != 0) {
            newsList.clear();
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so the @Subscribe handlers below stop receiving
        // events once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the first candidate word of each segment of a recognizer JSON result. For example, ws
     * [{cw:[{w:"北京"}]},{cw:[{w:"天气"}]}] gives "北京天气", and an empty ws list gives "".
     */
    public static String parseVoiceResult(String json) {
        Gson gson = new Gson();
        Voice voice = gson.fromJson(json, Voice.class);

        StringBuffer sb = new StringBuffer();
        for (Voice.WSBean wsBean : voice.ws) {
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * Share start and cancel need no action; success and failure each show a toast.
     */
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

    /**
     * Receives any event type but reacts only to ChangeTheme, which re-themes the screen.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ChangeTheme) {
            applyTheme();
        }
    }

    /**
     * The list passes positions offset by one, so row data is read at position - 1; the first
     * result arrives as position 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (searchType) {
            case "ZW":
                // A news id not yet recorded is appended with a trailing comma before the article
                // opens. For example, "12," becomes "12,34," after opening id 34.
                readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                if (!readIds.contains(newsList.get(position - 1).getId())) {
                    readIds = readIds + newsList.get(position - 1).getId() + ",";
                    SharedPrefsUtils.setNewsReadId(currentActivity, readIds);
                }
                XinWenListViewBean newsBean = newsList.get(position - 1);
                NewsIntentFactory factory = new NewsIntentFactory();
                factory.openFromBean(this,newsBean);
                break;
            case "ZJ":
                // Album rows open AlbumActivity with the album id in the "albumid" extra.
                Intent intent = new Intent(currentActivity, AlbumActivity.class);
                intent.putExtra("albumid", zhuanLanList.get(position - 1).getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * On return to this screen, read ids are reloaded and the news rows are marked again, so an
     * article opened just now shows as read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
        if (newsList != null && !newsList.isEmpty()) {
            for (XinWenListViewBean bean : newsList) {
                if (readIds.contains(bean.getId())) {
                    bean.setIsReading(true);
                } else {
                    bean.setIsReading(false);
                }
            }
        }
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        if (zhuanLanAdapter != null) {
            zhuanLanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When album order changes, the album list is redrawn from its adapter.
     */
    @Subscribe
    public void onEvent(AlbumOrderChange change) {
        zhuanLanAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Passes the permission result to PermissionManager, which calls the callback given with
        // the request (speechListener for the microphone).
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }
}
