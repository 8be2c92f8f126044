/*
 * Runs a keyword search screen with three result tabs: company rows (channel "qyzt", channelCode
 * "QY"), organization rows (channel "hshc", channelCode "HS") and news rows (searchType "6",
 * channelCode "ZW"). A keyword arrives from typing (debounced through delayedSearch), the keyboard
 * search key, a history tap or voice input. It then reaches either startSearch, which checks the
 * network and calls loadSearchPage, or searchNews directly. loadSearchPage posts to
 * companySearchUrl when pageIndex is 0 and uses IdeaApiTYC otherwise, while searchNews posts to
 * the intent's "url". The shared fields channel, channelCode, searchType, pageNum and searchIdle
 * tie these paths together. A new search must clear the result lists and set pageNum to 1 before
 * the first request, and each successful page raises pageNum so a pull-up fetches the next page.
 * searchIdle is false while a request runs, and the tab clicks and the "from"-launched searches
 * ignore input until a callback sets it back to true.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.adapter.CompanyGridAdapter;
import com.calbedor.bj.zxs.adapter.NewsListAdapter9;
import com.calbedor.bj.zxs.adapter.RecommendCompanyAdapter;
import com.calbedor.bj.zxs.adapter.SearchHistoryAdapter;
import com.calbedor.bj.zxs.adapter.TycSearchAdapter;
import com.calbedor.bj.zxs.adapter.ZtcCollectAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.TycSearchBean;
import com.calbedor.bj.zxs.bean.Voice;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.HsSearchDaoImp;
import com.calbedor.bj.zxs.dao.SearchHistoryDao;
import com.calbedor.bj.zxs.dao.ZTCSearchDaoImp;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.AudioRecordChecker;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;
import app.permission2.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 综合查询
 */
public class ZTCSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UMShareListener {

    /**
     * Set to this activity in onCreate.
     */
    private Context appContext;

    /**
     * Log tag used by DelayedSearchTask when it logs beginIndex.
     */
    public static String TAG = "ZTCSEARCHACTIVITY";

    @ViewInject(R.id.ll_title)
    private LinearLayout titleLayout;

    @ViewInject(R.id.ll_content)
    private LinearLayout contentLayout4;

    @ViewInject(R.id.ll_source)
    private LinearLayout sourceLayout;

    /**
     * Adapter over gridItems; the first page of a company search replaces it with a new instance
     * built on the same list.
     */
    private ZtcCollectAdapter gridAdapter;
    /**
     * Shares gridItems with gridAdapter, so clearResults and the ZTCChange handler notify both
     * whenever that list changes.
     */
    private CompanyGridAdapter compactGridAdapter;
    /**
     * Adapter over newsItems; the first news page replaces it, and applyTheme reattaches it when
     * the news tab is active.
     */
    private NewsListAdapter9 newsAdapter;
    /**
     * Latest value from NetworkUtils.getNetworkState; startSearch treats 0 as no connection.
     */
    private int networkState;
    @ViewInject(R.id.ll_contain)
    private LinearLayout containLayout;

    @ViewInject(R.id.ll_top_edit)
    private LinearLayout topEditLayout;

    @ViewInject(R.id.ll_top_contain)
    private LinearLayout topContainLayout;

    @ViewInject(R.id.divide_s0)
    private View divider;

    @ViewInject(R.id.rl_edit_bg)
    private RelativeLayout editBackground;

    private UmengSharePopupwindow sharePopup;
    // 搜索历史记录
    @ViewInject(R.id.tvClearAllLayout)
    LinearLayout clearAllLayout;// 清空历史记录
    @ViewInject(R.id.searchhistorytv)
    TextView searchHistoryText;// 搜索历史记录
    @ViewInject(R.id.deleteArrow)
    ImageView deleteArrow;// 清空历史记录旁边的角标
    /**
     * Chosen in onCreate from the intent's channel: ZTCSearchDaoImp for "qyzt" and HsSearchDaoImp
     * for anything else, so the two entry points keep separate keyword lists.
     */
    SearchHistoryDao searchDao;// 搜索历史记录的dao操作类
    /**
     * Rebuilt by every refreshHistoryView call, so after a reload a reference held elsewhere may
     * point to a detached adapter.
     */
    SearchHistoryAdapter historyAdapter;// 搜索历史记录的adapter
    @ViewInject(R.id.history_listview)
    NoScrollListview historyList;
    /**
     * Sent as the "channel" parameter of the company search. Pull-up restores it from channelCode
     * before it asks for the next page.
     */
    private String channel;
    /**
     * "0" for the channel searches and "6" for the news search. applyTheme reads it to decide
     * which tab to highlight and which adapter to attach.
     */
    private String searchType;
    /**
     * Decides what pull-up loads and what a row tap opens: "QY" and "HS" go through
     * loadSearchPage, and "ZW" goes through searchNews.
     */
    private String channelCode;
    // 天眼查的适配器
    TycSearchAdapter tycAdapter;
    @ViewInject(R.id.searchLayout)
    LinearLayout totalLayout;
    @ViewInject(R.id.total)
    TextView totalText;
    @ViewInject(R.id.total_left)
    TextView totalLeftText;
    @ViewInject(R.id.total_right)
    TextView totalRightText;
    @ViewInject(R.id.hot_word)
    TextView hotWordText;
    @ViewInject(R.id.rl_recomment)
    LinearLayout recommendLayout;
    @ViewInject(R.id.cet_search)
    ClearEditText searchEditText;
    @ViewInject(R.id.cancleSearch)
    private TextView cancelButton;
    /**
     * Created by loadCompanyList over recommendList and shown in recyclerView with the subscribe
     * control hidden.
     */
    RecommendCompanyAdapter recommendAdapter;
    @ViewInject(R.id.search_list)
    private PullToRefreshListView resultList;
    @ViewInject(R.id.frame_click)
    private FrameLayout resultFrame;
    @ViewInject(R.id.placehold)
    private LinearLayout placeholder;

    @ViewInject(R.id.rl_hot_and_search)
    private RelativeLayout hotSearchLayout;

    private int pendingCount;
    @ViewInject(R.id.tv_clear_all)
    private TextView clearAllText;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
  //语音搜索按钮
    @ViewInject(R.id.search_speech_btn)
    private ImageView speechButton;
    /**
     * Read from the intent extra "pageIndex", default 0. A value of 0 sends the search to
     * companySearchUrl and shows the tab row. Any other value uses IdeaApiTYC, hides the tab row
     * and highlights the company tab.
     */
    int pageIndex;
    @ViewInject(R.id.search_hs)
    private TextView hsTab;
    @ViewInject(R.id.search_zw)
    private TextView zwTab;
    @ViewInject(R.id.loading_pic)
    ImageView loadingView;
    @ViewInject(R.id.search_qy)
    private TextView qyTab;
    //搜索请求去不到回应  的标志  idle-空闲
    private boolean searchIdle = true;
    /**
     * Company and organization rows, added to across pages until clearResults empties them for a
     * new search.
     */
    private ArrayList<ZTCGridBean> gridItems = new ArrayList<>();
    /**
     * News rows from searchNews. onResume and onItemClick keep their read flags in step with
     * readIds.
     */
    private ArrayList<XinWenListViewBean> newsItems = new ArrayList<>();
    /**
     * Next page to request. A new search resets it to 1, and it is raised only after a page that
     * returned rows.
     */
    private int pageNum = 1;
    /**
     * Read once in onCreate and sent as the "user" parameter of the company search.
     */
    private String userId;
    /**
     * Comma-joined ids of opened news items, kept in shared preferences. It is read again before
     * each use because other screens can change it.
     */
    private String readIds;
    /**
     * From the intent extra "url"; searchNews sends its requests there.
     */
    private String pageUrl;
    /**
     * Endpoint for loadSearchPage when pageIndex is 0.
     */
    private String companySearchUrl = "https://search.example/api/getCompSearch";

    /**
     * 清空所有的的搜索结果,适配器
     */
    private void clearResults() {
        // A list that is already empty is left alone and no adapter is notified. Both grid
        // adapters are notified because they wrap the same gridItems list.
        if (gridItems != null && gridItems.size() != 0) {
            gridItems.clear();
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
            if (compactGridAdapter != null) {
                compactGridAdapter.notifyDataSetChanged();
            }
        }
        if (newsItems != null && newsItems.size() != 0) {
            newsItems.clear();
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 刷新界面颜色提示值界面,白天黑夜模式
     */
    private void applyTheme() {
        // setTheme runs first because every colour below is read from getTheme(). Each
        // obtainStyledAttributes call falls back to 0 (transparent) when the attribute is missing.
        app = AppApplication.getInstance();
        if (app.isNightMode()) {
            this.setTheme(R.style.nightTheme);
        } else {
            this.setTheme(R.style.normalTheme);
        }

        applyStatusBar();
        searchHistoryText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        topContainLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        placeholder.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        editBackground.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable}).getDrawable(0));
        searchEditText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        searchEditText.setHintTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        cancelButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
        resultFrame.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        hotSearchLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        searchEditText.invalidate();
        containLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        topEditLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        divider.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        // searchType and channel must be non-null, which onCreate ensures, so this runs only after
        // onCreate. With "6" the news tab is highlighted and newsAdapter is put back on the list.
        // Otherwise the company or organization tab is highlighted according to channel, and
        // gridAdapter is attached.
        if (searchType.equals("6")) {
            qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
            hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
            zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            if (newsAdapter != null) {
                resultList.setAdapter(newsAdapter);
            }
        } else {
            if (channel.equals("qyzt")) {
                qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
            } else {
                qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
            }
            resultList.setAdapter(gridAdapter);
        }
        searchEditText.updateClearIcon();
    }

    // 在任意界面使用，收起输入法键盘
    private void hideKeyboard() {
        // Works only on the focused view's window token. When nothing has focus, no keyboard is
        // hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 重置三个tab的文字颜色,资讯tab高亮
     */
    private void resetTabColors() {
        // Called on every text change and before each new HS search from the keyboard key or a
        // history tap, so typing always moves the highlight back to the organization tab.
        qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
        hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
        zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
    }


    // parseSpeechResult解析语音之后,剥离数据中的汉字
    public static String parseSpeechResult(String voice) {
        // Gson maps the JSON into Voice, and only the first candidate word (cw index 0) of each ws
        // entry is kept. Every entry therefore needs at least one candidate. For example, ws
        // entries whose first candidates are "你好" and "世界" give "你好世界".
        StringBuffer re = new StringBuffer();
        Gson gson = new Gson();
        Voice v = gson.fromJson(voice, Voice.class);
        for (Voice.WSBean w : v.ws) {
            String word = w.cw.get(0).w;
            re.append(word);
        }
        return re.toString();
    }

    private void saveSearchHistory() {
        // The panel switches to results even for empty text. History and the loading image are
        // touched only when there is a keyword.
        hotSearchLayout.setVisibility(View.GONE);
        resultFrame.setVisibility(View.VISIBLE);
        if (!"".equals(searchEditText.getText().toString())) {
            loadingView.setVisibility(View.VISIBLE);
            String keyword = searchEditText.getText().toString();
            // An existing row with the same title is deleted before the add, so a repeated keyword
            // ends up stored once. An untrimmed space-only keyword still passes the empty check
            // here.
            List<String> items = searchDao.queryList("title=?", new String[]{keyword});
            if (items.size() > 0) {
                searchDao.delete3("title=?", new String[]{keyword});
            }
            searchDao.addSearchKeyword(keyword);
        }
    }

    // 根据日夜间模式设置状态栏
    private void applyStatusBar() {
        // Reads app, so app must already be set; onCreate and applyTheme both assign it before
        // calling this.
        if (app.isNightMode()) {
            StatusBarUtil.setColor(this, R.color.zxs_bg_night);
            StatusBarUtil.setDarkMode(getWindow());
        } else {
            StatusBarUtil.setColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setLightMode(getWindow());
        }
    }


    /**
     * True while the whole history list is shown. It also decides whether the clear-all control
     * expands the list or deletes everything. refreshHistoryView forces it to true when there are
     * three or fewer items.
     */
    private boolean historyExpanded = false;
    List<String> historyItems = new ArrayList<String>();//搜索历史记录
    List<TycSearchBean.Items> companyItems = new ArrayList<>();//tycSearchBean企业数据

    /**
     * Created at field initialisation on the UI thread, so delayedSearch runs there and can touch
     * views.
     */
    Handler handler = new Handler();
    /**
     * Posted SEARCH_DELAY_TIME after a keystroke and removed first on each change, which debounces
     * typing. For example, if "a" and then "b" are typed within a second, the post for "a" is
     * cancelled and one search runs 1000 ms after "b".
     */
    DelayedSearchTask delayedSearch = new DelayedSearchTask();
    // 点击搜索历史记录的listener
    SearchHistoryAdapter.OnHistoryListener historyListener = new SearchHistoryAdapter.OnHistoryListener() {
        @Override
        public void onDelete(String keyword) {
            // Deletes the row and reloads the full list from the DAO, rather than editing the
            // in-memory list. Once the last row is gone, both the panel and the clear control are
            // hidden.
            searchDao.delete3("title=?", new String[]{keyword});
            historyItems = searchDao.queryList(null, null);
            historyAdapter.setItems(historyItems);
            if (historyItems.size() == 0) {
                recommendLayout.setVisibility(View.GONE);
                clearAllLayout.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick2(String keyword) {
            // setText fires textWatcher, which may post delayedSearch. The removeCallbacks below
            // cancels that post so that only this explicit search runs.
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());
            // pageIndex 0 shows the tab row with organization highlighted. Other values hide it
            // and highlight the company tab, matching the IdeaApiTYC results.
            if (pageIndex == 0) {
                resetTabColors();
                topEditLayout.setVisibility(View.VISIBLE);
            } else {
                topEditLayout.setVisibility(View.GONE);
                qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
            }
            handler.removeCallbacks(delayedSearch);
            saveSearchHistory();
            // The channel fields are reset to HS before branching. When the screen was opened with
            // a "from" extra, the tap runs only the news search. If a request is still running,
            // the tap just fills the field and saves the keyword.
            channel = "hshc";
            channelCode = "HS";
            searchType = "0";
            if (beginIndex != -1) {
                // 到综合搜索tab时点击搜索历史记录，只进行本tab类型的搜索
                if (searchIdle) {
                    qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    pageNum = 1;
                    channelCode = "ZW";
                    clearResults();
                    searchType = "6";
                    searchNews(searchType);
                }
            } else {
                startSearch();
            }
        }
    };
    /**
     * 语音搜索的权限申请回调
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // A second check after the runtime permission. When it returns false, no dialog opens
            // and no message is shown.
            if (AudioRecordChecker.canRecordAudio()) {
                startVoiceInput(ZTCSearchActivity.this, searchEditText);
            }
        }

        @Override
        public void onDenied() {
            // A positive button result opens the app's system settings so the microphone can be
            // enabled there; dismissing only closes the dialog.
            new PushSettingDialog(ZTCSearchActivity.this).setContent(getString(R.string.ask_mic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(AlertDialog alertDialog, boolean result) {
                    alertDialog.dismiss();
                    if (result) {
                        PermissionUtils.openSettings(ZTCSearchActivity.this);
                    }
                }
            }).show();
        }
    };

    /**
     * 开始搜索:检查网络后清空结果,从第一页加载
     */
    public void startSearch() {
        // Set before the network check so that tab taps are ignored while the request runs. The
        // request callbacks, or the no-network branch, set it back to true.
        searchIdle = false;
        networkState = NetworkUtils.getNetworkState(currentActivity);
        if (0 == networkState) {
            loadingView.setVisibility(View.GONE);
            searchIdle = true;
            ToastUtil.showToast(currentActivity, "网络异常,请稍后再试");
        } else {
            // Clears the lists and starts at page 1, so a new keyword never appends to results
            // from the previous one.
            totalLayout.setVisibility(View.GONE);
            clearResults();
            pageNum = 1;
            loadSearchPage(channel);
        }
    }

    /**
     * Runs on the UI thread through handler once typing pauses. Unlike a history tap or the
     * keyboard key, it does not call saveSearchHistory, so auto-searched keywords are not
     * recorded. That is also why it switches the result panels itself.
     */
    class DelayedSearchTask implements Runnable {

        @Override
        public void run() {
            channel = "hshc";
            channelCode = "HS";
            searchType = "0";
            Log.i(TAG, "beginIndex=" + beginIndex);
            // beginIndex other than -1 means the screen was opened with a "from" extra and no
            // company or organization tab has been chosen since, so only the news search runs.
            if (beginIndex != -1) {
                // 到综合搜索tab时输入搜索词，只进行本tab类型的搜索
                if (searchIdle) {
                    qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    pageNum = 1;
                    channelCode = "ZW";
                    clearResults();
                    searchType = "6";
                    hotSearchLayout.setVisibility(View.GONE);
                    placeholder.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                    resultFrame.setVisibility(View.VISIBLE);
                    searchNews(searchType);
                }

            } else {
                startSearch();
            }

        }
    }

    /**
     * 开始语音输入
     */
    public void startVoiceInput(Context context, EditText editText) {
        // A new dialog and a new voiceText are created on each call, so text from an earlier
        // recording never carries into this one.
        RecognizerDialog mIatDialog = new RecognizerDialog(context, null);

        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");
        final StringBuilder voiceText = new StringBuilder();
        mIatDialog.setListener(new RecognizerDialogListener() {

            public void onResult(RecognizerResult results, boolean islast) {
                // onResult can be called for several segments of one recording. The segments are
                // joined, and the last one puts the text in the field and starts a search if none
                // is running.
                voiceText.append(parseSpeechResult(results.getResultString()));
                String result = voiceText.toString();
                // A final segment that adds up to empty text leaves the field and the results
                // unchanged. A non-empty result goes through setText, which also fires
                // textWatcher.
                if (islast && !TextUtils.isEmpty(result)) {
                    editText.setText(result);
                    if (beginIndex != -1) {
                        // 到综合搜索tab时输入搜索词，只进行本tab类型的搜索
                        if (searchIdle) {
                            qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                            hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                            zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                            pageNum = 1;
                            channelCode = "ZW";
                            clearResults();
                            searchType = "6";
                            searchNews(searchType);
                        }

                    } else {
                        startSearch();
                    }

                }


            }

            @Override
            public void onError(SpeechError speechError) {
                // Puts the voice button back, since afterTextChanged hides it whenever the field
                // has text.
                speechButton.setVisibility(View.VISIBLE);

            }

        });

        mIatDialog.show();
    }

    /**
     * Asks for page "1" with 5 rows of the "qyzt" list for the stored user. onCreate calls it only
     * for that channel. The work runs on an IO thread, the callbacks run on the main thread, and
     * bindToLifecycle ties the subscription to this activity. On failure nothing is shown and
     * recyclerView stays empty.
     */
    public void loadCompanyList() {
        IdeaApi.getApiService().getMoreCmyList(SharedPrefsUtils.getUserId(this, ""), "1", "5", "qyzt").compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(this, false) {
                    @Override
                    public void onFail(BasicBean<List<ZTCGridBean>> basicBean) {

                    }

                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> basicBean) {
                        Log.i("getMoreCmyList", "list size=" + basicBean.getData().size());
                        // The response list replaces recommendList, and a new adapter is built
                        // over it rather than notifying the old one.
                        recommendList = basicBean.getData();
                        recommendAdapter = new RecommendCompanyAdapter(ZTCSearchActivity.this, recommendList);
                        recommendAdapter.setHideSubscribe(true);
                        recyclerView.setAdapter(recommendAdapter);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Holds the intent extra "from", default -1. Picking the company or organization tab sets it
     * back to -1, so later typed, spoken and history searches use that tab's channel instead of
     * the news search.
     */
    int beginIndex = -1;

    @Override
    public void onClick(View v) {
        // The three tab cases do nothing while searchIdle is false, so a tap cannot start a second
        // request on top of one that is still running.
        switch (v.getId()) {
            //《---》高管tab切换  qyzt
            case R.id.ll_title:
                Log.i("ztcsearch", "tag0");
                if (searchIdle) {
                    // The tab choice is kept in channel and channelCode, so a later pull-up keeps
                    // loading the same tab.
                    beginIndex = -1;
                    pageNum = 1;
                    Log.i("ztcsearch", "tag1");
                    qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    channel = "qyzt";
                    channelCode = "QY";
                    searchType = "0";
                    startSearch();
                }
                break;
            //《---》  资讯速递tab切换  hshc
            case R.id.ll_content:
                if (searchIdle) {
                    beginIndex = -1;
                    pageNum = 1;
                    qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    channel = "hshc";
                    channelCode = "HS";
                    searchType = "0";
                    startSearch();
                }
                break;

            // 《---》 到综合搜索界面

            case R.id.ll_source:
                // Does not reset beginIndex, and it calls searchNews directly, so no network check
                // runs here.
                if (searchIdle) {
                    qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    pageNum = 1;
                    channelCode = "ZW";
                    clearResults();
                    searchType = "6";
                    searchNews("6");
                }
                break;
            //清除搜索历史记录
            case R.id.tv_clear_all:
            case R.id.tvClearAllLayout:
                // The first tap on a collapsed list expands it, and the next tap clears it. For
                // example, with 5 items the first tap shows all 5 and the second deletes them.
                // With 3 or fewer, historyExpanded is already true, so the first tap clears.
                if (!historyExpanded) {
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    historyAdapter.setExpanded(true);
                } else {
                    historyItems.clear();// 移除所有搜索历史记录
                    // Empties the stored rows as well as the in-memory list, so a later reload
                    // stays empty.
                    searchDao.clear();// 手动清空关联的数据库
                    recommendLayout.setVisibility(View.GONE);// 修改控件
                }
                historyExpanded = !historyExpanded;
                hideKeyboard();
                break;
            //返回按钮
            case R.id.cancleSearch:
                hideKeyboard();
                finish();
                break;

            //语音输入
            case R.id.search_speech_btn:
                // The outcome comes back through onRequestPermissionsResult, which passes it to
                // the manager, which in turn calls permissionCallback.
                PermissionManager.getInstance().requestPermissions(
                        ZTCSearchActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, permissionCallback);

                break;
        }
    }

    /**
     * Replaced as a whole by loadCompanyList's response; nothing else in the code shown adds to
     * it.
     */
    private List<ZTCGridBean> recommendList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ViewUtils.inject, because the injected fields are looked
        // up in this layout.
        setContentView(R.layout.activity_ztc_search);
        app = AppApplication.getInstance();

        if (app.isNightMode()) {
            setTheme(R.style.nightTheme);
        }else{
            setTheme(R.style.normalTheme);
        }
        appContext = this;
        // Fills every @ViewInject field. Each later view access in onCreate depends on this having
        // run.
        ViewUtils.inject(this);
        // The speech utility has to exist before startVoiceInput can open a RecognizerDialog.
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
        applyStatusBar();
        showKeyboardDelayed();

        // The loading GIF is found through a theme attribute, so the day or night theme chosen
        // above decides which resource plays. It is kept at original size and caches its source
        // data.
        Glide.with(this).load(obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(loadingView);

        sharePopup = new UmengSharePopupwindow(currentActivity);
        sharePopup.setShareListener(this);

        clearAllText.setOnClickListener(this);// 清空历史记录
        clearAllLayout.setOnClickListener(this);

        // The preference value is cast to String, so the stored type must be a string.
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
        userId = SharedPrefsUtils.getUserId(currentActivity, "");

        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        pageIndex = intent.getIntExtra("pageIndex", 0);
        // 语音按键显示和监听
        speechButton.setVisibility(View.VISIBLE);
        speechButton.setOnClickListener(this);

        // The intent must carry "channel", because equals is called on it directly. "qyzt" also
        // selects the company-specific DAO, hint and recommendation list below.
        channel = getIntent().getStringExtra("channel");
        if (channel.equals("qyzt")) {//来源于高管直通车,
            searchDao = new ZTCSearchDaoImp(this);
        } else {
            searchDao = new HsSearchDaoImp(this);

        }
        // History is loaded before the text listener is attached, so the first keystroke finds it
        // already populated.
        historyItems = searchDao.queryList(null, null);
        refreshHistoryView();
        // The defaults match the organization tab. The "qyzt" branch below switches channelCode to
        // "QY".
        channelCode = "HS";
        searchType = "0";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        if (channel.equals("qyzt")) {
            channelCode = "QY";
            searchEditText.setHint("搜企业、搜老板");
            loadCompanyList();

        } else {
            hotWordText.setVisibility(View.GONE);
        }
        // Results stay hidden until a search; the history and hot panel shows first.
        resultFrame.setVisibility(View.GONE);
        // These adapters are built with the field's current text, which is empty at this point.
        // The first result page replaces them with instances built on the keyword that was
        // searched.
        newsAdapter = new NewsListAdapter9(this, newsItems, searchEditText.getText().toString(), "");
        gridAdapter = new ZtcCollectAdapter(this, gridItems, searchEditText.getText().toString());
        compactGridAdapter = new CompanyGridAdapter(this, gridItems, searchEditText.getText().toString());
        searchEditText.addTextChangedListener(textWatcher);
        containLayout.setVisibility(View.GONE);
        contentLayout4.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        sourceLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(editorActionListener);
        resultList.setOnItemClickListener(this);


        // 设置上拉加载
        final ILoadingLayout loadingLayout = resultList.getLoadingLayoutProxy(false, true);
        loadingLayout.setPullLabel("上拉获取更多");
        loadingLayout.setRefreshingLabel("正在加载更多");
        loadingLayout.setReleaseLabel("松开载入更多");
        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-up continues the current tab without going through startSearch, so pageNum
                // and the lists keep the pages already loaded. channel is restored because the
                // history and typing paths can change it.
                switch (channelCode) {
                    case "QY":
                        channel = "qyzt";
                        loadSearchPage(channel);
                        break;
                    case "HS":
                        channel = "hshc";
                        loadSearchPage(channel);
                        break;
                    case "ZW":
                        searchType = "6";
                        searchNews(searchType);

                        break;
                }
            }

            // Pull-down does nothing, so the list can only be extended, never reloaded from the
            // top.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

            }
        });


        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll that moves the first row away from position 0 also hides the
                // keyboard.
                Log.i("first", "firstVisable=" + firstVisibleItem);
                refreshAudioViews();
                if (firstVisibleItem != 0) {
                    hideKeyboard();
                }
            }


        });

        // Read last in onCreate; the listeners above read it only when they fire, so by then it is
        // set.
        beginIndex = getIntent().getIntExtra("from", -1);


    }

    /**
     * 键盘搜索键的监听
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Only the search action is handled. Other IME actions return false so the default
        // handling still applies.
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Whitespace-only input hides the keyboard and empties the field, which
                // afterTextChanged then turns into the history panel.
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    hideKeyboard();
                    searchEditText.setText("");
                } else if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    if (pageIndex == 0) {
                        resetTabColors();
                        topEditLayout.setVisibility(View.VISIBLE);
                    } else {
                        qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                        hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                        zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                        topEditLayout.setVisibility(View.GONE);
                    }


                    // Unlike a history tap or the delayed task, this path ignores beginIndex and
                    // always runs the organization channel search through startSearch. Returning
                    // true consumes the action.
                    handler.removeCallbacks(delayedSearch);
                    saveSearchHistory();
                    channel = "hshc";
                    channelCode = "HS";
                    searchType = "0";
                    startSearch();
                    return true;
                }
            }

            return false;
        }
    };
    /**
     * 搜索框输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // Runs on every change, including the setText calls made by history taps and voice
            // input.
            resetTabColors();


            // Typed text only auto-searches when AppApplication.autoSearchFlag is exactly "y". Otherwise
            // a search starts only from the keyboard search key or a history tap.
            if (!TextUtils.isEmpty(AppApplication.autoSearchFlag)) {
                if (AppApplication.autoSearchFlag.equals("y")) {
                    // An empty field cancels any pending search rather than posting one.
                    if (s.length() > 0) {
                        handler.removeCallbacks(delayedSearch);
                        handler.postDelayed(delayedSearch, SEARCH_DELAY_TIME);
                    } else {
                        handler.removeCallbacks(delayedSearch);
                    }


                }
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // History is read from the DAO again before each change, so keywords saved by earlier
            // searches show up. refreshHistoryView builds a new adapter each time.
            historyItems = searchDao.queryList(null, null);
            refreshHistoryView();

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Clearing the field returns to the history panel, hides the results, hides the tab
            // row and shows the voice button. The button is shown only while the field is empty.
            if (TextUtils.isEmpty(s.toString())) {
                speechButton.setVisibility(View.VISIBLE);

                resetTabColors();
                topEditLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                hotSearchLayout.setVisibility(View.VISIBLE);
                resultFrame.setVisibility(View.GONE);


            } else {
                speechButton.setVisibility(View.INVISIBLE);

            }
        }
    };

    /**
     * Debounce delay in milliseconds between the last keystroke and the automatic search.
     */
    private static final long SEARCH_DELAY_TIME = 1000;

    /**
     * Focus is requested right away. The keyboard is asked for 500 ms later from a Timer thread,
     * which gives the window time to be ready for input.
     */
    private void showKeyboardDelayed() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, 0);
            }
        }, 500);
    }

    // 刷新历史记录界面
    private void refreshHistoryView() {
        // A null list changes nothing. Three or fewer items are always shown in full with the
        // clear label. Longer lists follow historyExpanded, so a list of 5 that was collapsed
        // shows the "展开更多" label and the arrow.
        if (historyItems != null) {
            if (historyItems.size() == 0) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
            }
            Log.i("searchHistory", "searchHistory size=" + historyItems.size());
            historyAdapter = new SearchHistoryAdapter(this, historyItems, historyListener);
            historyList.setAdapter(historyAdapter);
            if (historyItems.size() > 0) {
                if (historyItems.size() <= 3) {
                    historyExpanded = true;
                    clearAllLayout.setVisibility(View.VISIBLE);// 清空历史记录
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    historyAdapter.setExpanded(true);

                } else if (!historyExpanded) {//未展开,只显示前三条搜索记录
                    clearAllLayout.setVisibility(View.VISIBLE);// 清空历史记录
                    clearAllText.setVisibility(View.VISIBLE);
                    clearAllText.setText("展开更多");
                    deleteArrow.setVisibility(View.VISIBLE);
                    historyAdapter.setExpanded(false);
                } else {//已展开,显示全部历史记录
                    clearAllLayout.setVisibility(View.VISIBLE);// 清空历史记录
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    historyExpanded = true;
                    historyAdapter.setExpanded(true);
                }
            } else {
                clearAllLayout.setVisibility(View.GONE);// 清空历史记录
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ZTCChange, ChangeTheme and ClearEvent delivery to onEvent once the activity is
        // gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

        // No success toast is shown for the two WEIXIN share targets; every other target gets one.
        if (!share_media.toString().equals("WEIXIN") && !share_media.toString().equals("WEIXIN_CIRCLE")) {
            ToastUtil.showToast("分享成功");
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Any failure from any share target shows the same toast.
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Only the first page hides the list and shows the loading image. Later pages keep the current
     * rows on screen while the next ones load.
     */
    public void loadSearchPage(String channel) {
        if (pageNum == 1) {
            loadingView.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
        }
        String searchWord = searchEditText.getText().toString();
        // Spaces become commas in the request only; the field keeps its text. For example, "a b"
        // is sent as "a,b".
        if (searchWord.contains(" ")) {
            searchWord = searchWord.replace(" ", ",");
        }
        // pageIndex 0 uses the form request with 15 rows per page. Other values use IdeaApiTYC
        // with 10 rows per page, keyed by word and pageNum.
        if (pageIndex == 0) {
            RequestParams params = new RequestParams(companySearchUrl);
            params.addParameter("searchWord", searchWord);
            params.addParameter("user", userId);
            params.addParameter("channel", channel);//hshc或qyzt
            params.addParameter("pageIndex", pageNum + "");
            params.addParameter("pageSize", "15");
            params.addParameter("version", AppUtils.getVersion(this));
            HttpClient.request(params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String msg) {
                    // On failure the total and the list are hidden and the placeholder is shown.
                    // pageNum is not changed, so the next pull-up asks for the same page again.
                    totalLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    placeholder.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    containLayout.setVisibility(View.GONE);

                }

                @Override
                public void onFinish() {
                    // onRefreshComplete is delayed 200 ms so the pull-up footer can finish showing
                    // before it closes. searchIdle is set back to true here as well as in
                    // onSuccess.
                    resultList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resultList.onRefreshComplete();
                        }
                    }, 200);
                    searchIdle = true;

                }

                @Override
                public void onSuccess(JSONObject result) {
                    Log.e("打印结果", result.toString());
                    totalLayout.setVisibility(View.GONE);
                    // msgcode "0" with rows appends them to gridItems. Page 1 attaches a new
                    // adapter, and later pages only notify. For example, a first page of 15 rows
                    // gives 15 items and pageNum 2, and a pull-up that returns 15 more gives 30
                    // items and pageNum 3.
                    if (result.getString("msgcode").equals("0")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray.size() > 0) {
                            hotSearchLayout.setVisibility(View.GONE);
                            placeholder.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                            resultFrame.setVisibility(View.VISIBLE);
                            List<ZTCGridBean> workerListTemp = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject workerJson = (JSONObject) jsonArray.get(i);
                                //  遍历 jsonarray 数组，把每一个对象转成 json 对象
                                ZTCGridBean recomBean = new ZTCGridBean();
                                recomBean.setCmpUrl(workerJson.getString("cmpUrl"));
                                recomBean.setIsCollect(workerJson.getString("isCollect"));
                                recomBean.setLogo(workerJson.getString("logo"));
                                recomBean.setName(workerJson.getString("name"));
                                recomBean.setId(workerJson.getString("id"));
                                recomBean.setIntro(workerJson.getString("intro"));
                                gridItems.add(recomBean);
                            }
                            if (pageNum == 1) {
                                if (gridItems == null || gridItems.size() == 0) {
                                    placeholder.setVisibility(View.VISIBLE);
                                    resultList.setVisibility(View.GONE);
                                } else {
                                    placeholder.setVisibility(View.GONE);
                                    resultList.setVisibility(View.VISIBLE);
                                    gridAdapter = new ZtcCollectAdapter(ZTCSearchActivity.this, gridItems, searchEditText.getText().toString());
                                    resultList.setAdapter(gridAdapter);
                                }
                            } else {
                                workerListTemp.addAll(gridItems);
                                gridAdapter.notifyDataSetChanged();
                            }
                            pageNum++;
                        } else {
                            totalLayout.setVisibility(View.GONE);
                            placeholder.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                        }
                        containLayout.setVisibility(View.VISIBLE);
                    } else if (result.getString("msgcode").equals("1")) {
                        totalLayout.setVisibility(View.GONE);
                        if (pageNum != 1) {
                            ToastUtil.showToast(currentActivity, getString(R.string.no_more_data));
                        } else {
                            placeholder.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                        }
                    }
                    // The click listener is set again after each response; onItemClick decides by
                    // channelCode which list a tapped row belongs to.
                    resultList.setOnItemClickListener(ZTCSearchActivity.this);
                    loadingView.setVisibility(View.GONE);
                    resultList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resultList.onRefreshComplete();
                        }
                    }, 200);
                    searchIdle = true;

                }
            });
        } else {
            // The map carries word, a page size of 10 and the current pageNum; Integer values are
            // put in as numbers, not strings.
            Map map = new HashMap();
            map.put("word", searchWord);
            map.put("pageSize", 10);
            map.put("pageNum", pageNum);
            IdeaApiTYC.getApiService().searchTycCompany(map).compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new TycReturnObserver<TycBaseBean<TycSearchBean>>(ZTCSearchActivity.this, false) {
                        @Override
                        public void onFail(TycBaseBean<TycSearchBean> basicBean) {
                            Log.i("test", "onFail searchTycCompany==" + basicBean.getError_code());
                            MobclickAgent.onEvent(ZTCSearchActivity.this, "tyc_search_error");
                            if (pageNum != 1) {
                                ToastUtil.showToast(currentActivity, getString(R.string.no_more_data));
                            } else {
                                hotSearchLayout.setVisibility(View.GONE);
                                resultFrame.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                                placeholder.setVisibility(View.VISIBLE);
                                resultList.setVisibility(View.GONE);
                                containLayout.setVisibility(View.GONE);
                                totalText.setVisibility(View.GONE);
                                totalLeftText.setVisibility(View.GONE);
                                totalRightText.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFinish() {
                            resultList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resultList.onRefreshComplete();
                                }
                            }, 200);
                            searchIdle = true;
                            Log.i("test", "searchTycCompany onFinish==");
                        }

                        @Override
                        public void onSuccess(TycBaseBean<TycSearchBean> basicBean) {
                            hotSearchLayout.setVisibility(View.GONE);
                            placeholder.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                            resultFrame.setVisibility(View.VISIBLE);
                            containLayout.setVisibility(View.VISIBLE);
                            Log.i("test", "onSuccess searchTycCompany==" + basicBean.getResult().toString());
                            qyTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                            hsTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                            zwTab.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                            totalText.setVisibility(View.VISIBLE);
                            totalLeftText.setVisibility(View.VISIBLE);
                            totalRightText.setVisibility(View.VISIBLE);
                            // On page 1 a total of 0 shows the placeholder and records the error
                            // event. Otherwise the total is shown and the adapter is built on the
                            // same list object held in companyItems, which is why the addAll on
                            // later pages plus notify is enough. For example, a total of 42 at 10
                            // per page fills the list in five pages.
                            if (pageNum == 1) {
                                if (basicBean.getResult().getTotal() == 0) {
                                    placeholder.setVisibility(View.VISIBLE);
                                    resultList.setVisibility(View.GONE);
                                    totalLayout.setVisibility(View.GONE);
                                    MobclickAgent.onEvent(ZTCSearchActivity.this, "tyc_search_error");
                                } else {
                                    totalLayout.setVisibility(View.VISIBLE);
                                    totalText.setText(basicBean.getResult().getTotal() + "");
                                    placeholder.setVisibility(View.GONE);
                                    resultList.setVisibility(View.VISIBLE);
                                    companyItems = basicBean.getResult().getItems();
                                    tycAdapter = new TycSearchAdapter(ZTCSearchActivity.this, basicBean.getResult().getItems());
                                    resultList.setAdapter(tycAdapter);
                                    MobclickAgent.onEvent(ZTCSearchActivity.this, "tyc_search");
                                }
                            } else {
                                companyItems.addAll(basicBean.getResult().getItems());
                                tycAdapter.notifyDataSetChanged();
                                MobclickAgent.onEvent(ZTCSearchActivity.this, "tyc_search");
                            }
                            // Raised on every successful response, including one with no items,
                            // and the next pull-up asks for the page after it.
                            pageNum++;
                            loadingView.setVisibility(View.GONE);
                            resultList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resultList.onRefreshComplete();
                                }
                            }, 200);
                            searchIdle = true;
                        }
                    });

        }
    }

    /**
     * Sets searchIdle itself because the news paths call it directly without startSearch, and so
     * with no network check. The tab row is shown at once, before any response.
     */
    public void searchNews(String searchType) {
        searchIdle = false;
        if (pageNum == 1) {
            loadingView.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
        }

        containLayout.setVisibility(View.VISIBLE);
        String searchWord = searchEditText.getText().toString();
        if (searchWord.contains(" ")) {
            searchWord = searchWord.replace(" ", ",");
        }
        // The request goes to the intent's "url" with searchType as a parameter and 15 rows per
        // page.
        RequestParams params = new RequestParams(pageUrl);
        params.addParameter("searchWord", searchWord);
        params.addParameter("searchType", searchType);
        params.addParameter("pageIndex", pageNum + "");
        params.addParameter("pageSize", "15");
        params.addParameter("version", AppUtils.getVersion(this));
        HttpClient.request(params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                loadingView.setVisibility(View.GONE);
                placeholder.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                containLayout.setVisibility(View.GONE);


            }

            @Override
            public void onFinish() {

                resultList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultList.onRefreshComplete();
                    }
                }, 200);
                searchIdle = true;

            }

            @Override
            public void onSuccess(JSONObject result) {
                Log.e("打印结果", result.toString());
                // msgcode "0" with an empty data array leaves the list, placeholder and pageNum as
                // they were, and only hides the loading image below.
                if (result.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.size() != 0) {
                        hotSearchLayout.setVisibility(View.GONE);
                        placeholder.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        resultFrame.setVisibility(View.VISIBLE);
                        List<XinWenListViewBean> workerListTemp = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject workerJson = (JSONObject) jsonArray.get(i);
                            //  遍历 jsonarray 数组，把每一个对象转成 json 对象
                            XinWenListViewBean recomBean = new XinWenListViewBean();
                            // id, title, classify and the three appPic fields are read
                            // unconditionally. The remaining fields are copied only when the key
                            // is present, so absent keys leave the bean's defaults.
                            recomBean.setAppPic3(workerJson.getString("appPic3"));
                            recomBean.setClassify(workerJson.getString("classify"));
                            recomBean.setAppPic2(workerJson.getString("appPic2"));
                            recomBean.setAppPic1(workerJson.getString("appPic1"));
                            recomBean.setId(workerJson.getString("id"));
                            recomBean.setTitle(workerJson.getString("title"));
                            if (workerJson.containsKey("long_title"))
                                recomBean.setLong_title(workerJson.getString("long_title"));
                            if (workerJson.containsKey("source"))
                                recomBean.setSource(workerJson.getString("source"));
                            if (workerJson.containsKey("content"))
                                recomBean.setContent(workerJson.getString("content"));
                            if (workerJson.containsKey("topicColumn"))
                                recomBean.setTopicColumn(workerJson.getString("topicColumn"));
                            if (workerJson.containsKey("pubtime"))
                                recomBean.setPubtime(workerJson.getString("pubtime"));
                            if (workerJson.containsKey("showType"))
                                recomBean.setShowType(workerJson.getString("showType"));
                            if (workerJson.containsKey("topicName"))
                                recomBean.setTopicName(workerJson.getString("topicName"));
                            if (workerJson.containsKey("titleStyle"))
                                recomBean.setTitleStyle(workerJson.getString("titleStyle"));
                            if (workerJson.containsKey("source"))
                                recomBean.setSource(workerJson.getString("source"));
                            if (workerJson.containsKey("readCount"))
                                recomBean.setReadCount(workerJson.getString("readCount"));
                            if (workerJson.containsKey("picture"))
                                recomBean.setPicture(workerJson.getString("picture"));
                            if (workerJson.containsKey("picCount"))
                                recomBean.setPicCount(workerJson.getString("picCount"));
                            if (workerJson.containsKey("link"))
                                recomBean.setLink(workerJson.getString("link"));
                            if (workerJson.containsKey("isLinked"))
                                recomBean.setIsLinked(workerJson.getString("isLinked"));
                            if (workerJson.containsKey("video"))
                                recomBean.setVideo(workerJson.getString("video"));
                            if (workerJson.containsKey("isLive"))
                                recomBean.setIsLive(workerJson.getString("isLive"));
                            if (workerJson.containsKey("tagStyle"))
                                recomBean.setTagStyle(workerJson.getString("tagStyle"));
                            // The read flag is a substring check of the row id against the
                            // comma-joined readIds string from preferences.
                            readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                            if (readIds.contains(workerJson.getString("id"))) {
                                recomBean.setIsReading(true);
                            } else {
                                recomBean.setIsReading(false);
                            }
                            newsItems.add(recomBean);
                        }
                        // Page 1 attaches a new adapter over newsItems, and later pages only
                        // notify the existing one. The keyword passed to the adapter is the
                        // field's text at the moment the response arrives.
                        if (pageNum == 1) {
                            if (newsItems == null || newsItems.size() == 0) {
                                placeholder.setVisibility(View.VISIBLE);
                                resultList.setVisibility(View.GONE);
                            } else {
                                placeholder.setVisibility(View.GONE);
                                resultList.setVisibility(View.VISIBLE);
                                newsAdapter = new NewsListAdapter9(ZTCSearchActivity.this, newsItems, searchEditText.getText().toString(), "");
                                resultList.setAdapter(newsAdapter);
                            }
                        } else {
                            workerListTemp.addAll(newsItems);
                            newsAdapter.notifyDataSetChanged();
                        }
                        pageNum++;
                    }
                } else if (result.getString("msgcode").equals("1")) {
                    // After page 1, msgcode "1" shows the no-more-data toast; on page 1 it shows
                    // the placeholder instead.
                    if (pageNum != 1) {
                        ToastUtil.showToast(currentActivity, getString(R.string.no_more_data));
                    } else {
                        placeholder.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    }
                }
                resultList.setOnItemClickListener(ZTCSearchActivity.this);
                loadingView.setVisibility(View.GONE);
                resultList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultList.onRefreshComplete();
                    }
                }, 200);
                searchIdle = true;

            }
        });

    }
    //跳转公司界面列表的振点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // position counts the header row that the pull-to-refresh list puts above the results, so
        // the QY and ZW branches read gridItems and newsItems at position - 1. Tapping the first
        // result gives position 1 and index 0. The HS branch asks the parent's adapter instead,
        // which numbers rows the same way as position, so it passes position unchanged.
        // With pageIndex other than 0 the QY and HS results are TycSearchAdapter rows, which open
        // their company themselves; gridItems and ZTCGridBean have no part in them.
        if (pageIndex != 0 && !"ZW".equals(channelCode)) {
            return;
        }
        // A channelCode other than QY, HS or ZW falls through the switch and does nothing.
        switch (channelCode) {
            case "QY":
                // The id, cmpUrl, name, collect flag and intro of the tapped company are passed as
                // extras to ZTCActivity.
                Intent intent = new Intent(currentActivity, ZTCActivity.class);
                intent.putExtra("id", gridItems.get(position - 1).getId());
                intent.putExtra("cmpUrl", gridItems.get(position - 1).getCmpUrl());
                intent.putExtra("name", gridItems.get(position - 1).getName());
                intent.putExtra("focus", gridItems.get(position - 1).getIsCollect());
                intent.putExtra("intro", gridItems.get(position - 1).getIntro());
                startActivity(intent);
                break;
            case "HS":
                Intent intent2 = new Intent(currentActivity, HsOrganizationActivity.class);
                // The row from the list adapter is cast to ZTCGridBean and passed whole as the
                // "bean" extra.
                ZTCGridBean zGBltTermp = (ZTCGridBean) parent.getAdapter().getItem(position);
                intent2.putExtra("bean", zGBltTermp);
                startActivity(intent2);
                break;
            case "ZW":
                // The id is added to readIds with a trailing comma before the detail opens. For
                // example, "" and id "100" give "100,", so the row shows as read when onResume
                // runs on return.
                readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                if (!readIds.contains(newsItems.get(position - 1).getId())) {
                    readIds = readIds + newsItems.get(position - 1).getId() + ",";
                    SharedPrefsUtils.setNewsReadId(currentActivity, readIds);
                }

                XinWenListViewBean xWLVBltemp = newsItems.get(position - 1);
                // The detail screen is chosen by the row's classify and fields, with an empty
                // string for the final argument.
                new NewsIntentFactory().openDetail(this, xWLVBltemp.getClassify(), xWLVBltemp.getId(), xWLVBltemp.getShareUrl(), xWLVBltemp.getPicture(), xWLVBltemp.getVideo(), xWLVBltemp.getLong_title(), xWLVBltemp.getIsLinked(), xWLVBltemp.getContent(), xWLVBltemp.getSource(), xWLVBltemp.getPubtime(), "");


                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionManager, which calls permissionCallback's onGranted or
        // onDenied for the microphone request.
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read flags are recomputed for every news row from the stored ids, and the adapter is
        // notified even when the list is empty.
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
        if (newsItems != null && !newsItems.isEmpty()) {
            for (XinWenListViewBean item : newsItems) {
                if (readIds.contains(item.getId())) {
                    item.setIsReading(true);
                } else {
                    item.setIsReading(false);
                }
            }
        }
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        // Receives any posted object and acts only on the three types below. A ChangeTheme message
        // other than "tag" is ignored.
        if (event instanceof ChangeTheme) {
            String message = ((ChangeTheme) event).getMsg();
            if (message.equals("tag")) {//用户改变了主题
                applyTheme();
            }

        } else if (event instanceof ClearEvent) {
            showMiniAudio(false);
        } else if (event instanceof ZTCChange) {
            // Rows whose id matches the event have their collect flag flipped relative to the
            // event. An event with "Y" sets "N", and any other value sets "Y", so an event with
            // "Y" for id "7" leaves row "7" at "N". Both adapters are notified inside the loop,
            // once per row.
            if (gridItems.size() <= 0) {
                return;
            }
            for (int i = 0; i < gridItems.size(); i++) {

                // Each row id must be non-null, because equals is called on it.
                String id = gridItems.get(i).getId();

                if (id.equals(((ZTCChange) event).getId())) {

                    if (((ZTCChange) event).getIsCollect().equals("Y")) {
                        gridItems.get(i).setIsCollect("N");
                    } else {
                        gridItems.get(i).setIsCollect("Y");
                    }
                }
                gridAdapter.notifyDataSetChanged();
                compactGridAdapter.notifyDataSetChanged();
            }
        }

    }

}
