/*
 * Runs a news keyword search screen. The user types, dictates or taps a saved keyword, and the
 * activity adds it to a divider-joined history string kept in SharedPreferences, then requests
 * result pages over HTTP and lists them. The history string is held in searchHistory and shared by
 * saveSearchKeyword, the delete taps and refreshHistoryViews, which splits it into up to eight
 * rows. Results go into newsList, the same list the adapter shows, and pageIndex holds the next
 * page to ask for, so doSearch resets both before loadSearchResults starts a fresh query. Read
 * flags come from a stored ID string, and EventBus theme events recolor the views.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;
import app.permission2.PermissionManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.calbedor.bj.zxs.adapter.NewsListAdapter9;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.Voice;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.EncodeUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.StringUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.AudioRecordChecker;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, list-item and share listener. Every tap on the history rows, delete
 * icons, clear control, speech button and cancel button arrives in onClick, which tells them apart
 * by view ID.
 */
public class ZTCSearchContentActivity extends BaseActivity implements AdapterView.OnItemClickListener, UMShareListener, View.OnClickListener {
    /**
     * Search box. Its text is the keyword that gets saved, sent in the request URL and passed to
     * the adapter, and any edit here brings the history panel back.
     */
    @ViewInject(R.id.cet_search)
    ClearEditText searchInput;

    @ViewInject(R.id.search_speech_btn)
    private ImageView speechButton;

    @ViewInject(R.id.cancleSearch)
    private TextView cancelButton;
    /*搜索列表pull刷新并上拉可加载更多*/
    @ViewInject(R.id.search_list)
    private PullToRefreshListView searchList;

    /**
     * Shown in place of the list when a first page returns nothing or a request fails.
     */
    @ViewInject(R.id.placehold)
    private LinearLayout placeholder;

    @ViewInject(R.id.progress)
    private ProgressBar progressBar;

    /**
     * Holds the results. saveSearchKeyword shows it, and any edit to the input hides it again.
     */
    @ViewInject(R.id.frame_click)
    private FrameLayout frameClick;

    /**
     * Panel holding the history rows. It is hidden when the last row is deleted or the history is
     * wiped.
     */
    @ViewInject(R.id.rl_recomment)
    LinearLayout recommendLayout;

    @ViewInject(R.id.tvClearAllLayout)
    LinearLayout clearAllLayout;

    /**
     * Eight history rows in newest-first order, where row n shows the nth entry of searchHistory.
     * Rows 4 to 8 may be hidden while the list is collapsed.
     */
    @ViewInject(R.id.ll_search_1)
    private LinearLayout searchLayout1;
    @ViewInject(R.id.ll_search_2)
    private LinearLayout searchLayout2;
    @ViewInject(R.id.ll_search_3)
    private LinearLayout searchLayout3;
    @ViewInject(R.id.ll_search_4)
    private LinearLayout searchLayout4;
    @ViewInject(R.id.ll_search_5)
    private LinearLayout searchLayout5;
    @ViewInject(R.id.ll_search_6)
    private LinearLayout searchLayout6;
    @ViewInject(R.id.ll_search_7)
    private LinearLayout searchLayout7;
    @ViewInject(R.id.ll_search_8)
    private LinearLayout searchLayout8;

    @ViewInject(R.id.tv_search_text_1)
    private TextView searchTextView1;
    @ViewInject(R.id.tv_search_text_2)
    private TextView searchTextView2;
    @ViewInject(R.id.tv_search_text_3)
    private TextView searchTextView3;
    @ViewInject(R.id.tv_search_text_4)
    private TextView searchTextView4;
    @ViewInject(R.id.tv_search_text_5)
    private TextView searchTextView5;
    @ViewInject(R.id.tv_search_text_6)
    private TextView searchTextView6;
    @ViewInject(R.id.tv_search_text_7)
    private TextView searchTextView7;
    @ViewInject(R.id.tv_search_text_8)
    private TextView searchTextView8;


    /**
     * Delete icons, one per row. Each one removes the entry that its row displays.
     */
    @ViewInject(R.id.iv_search_delete_1)
    private ImageView deleteImage1;
    @ViewInject(R.id.iv_search_delete_2)
    private ImageView deleteImage2;
    @ViewInject(R.id.iv_search_delete_3)
    private ImageView deleteImage3;
    @ViewInject(R.id.iv_search_delete_4)
    private ImageView deleteImage4;
    @ViewInject(R.id.iv_search_delete_5)
    private ImageView deleteImage5;
    @ViewInject(R.id.iv_search_delete_6)
    private ImageView deleteImage6;
    @ViewInject(R.id.iv_search_delete_7)
    private ImageView deleteImage7;
    @ViewInject(R.id.iv_search_delete_8)
    private ImageView deleteImage8;

    /**
     * Serves as both the expand label and the wipe-all label. Its text is set by
     * refreshHistoryViews and by onClick.
     */
    @ViewInject(R.id.tv_clear_all)
    private TextView clearAllText;

    @ViewInject(R.id.ll_top_edit)
    private LinearLayout topEditLayout;
    @ViewInject(R.id.ll_top_contain)
    private LinearLayout topContainLayout;
    @ViewInject(R.id.search_comment)
    private LinearLayout searchCommentLayout;
    @ViewInject(R.id.rl_hot_and_search)
    private RelativeLayout hotAndSearchLayout;

    @ViewInject(R.id.divide_s)
    private View divider1;
    @ViewInject(R.id.divide_s0)
    private View divider2;
    @ViewInject(R.id.view1)
    private View view1;
    @ViewInject(R.id.view2)
    private View view2;

    @ViewInject(R.id.rl_edit_bg)
    private RelativeLayout editBackground;


    /**
     * Arrow shown next to the expand label only while rows beyond the third are collapsed.
     */
    @ViewInject(R.id.deleteArrow)
    ImageView deleteArrow;

    /**
     * Replaced when a first page with results arrives. It shows newsList directly rather than a
     * copy, so clearing or appending to newsList changes what it lists once it is notified.
     */
    private NewsListAdapter9 newsAdapter;
    /**
     * Shared with the adapter. loadSearchResults appends each page to it and doSearch empties it.
     */
    private ArrayList<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Number of the next page to request. A value of 1 means a fresh query, and it goes up by one
     * after each successful non-empty page.
     */
    private int pageIndex = 1;
    private UmengSharePopupwindow sharePopup;
    /**
     * readIds is the stored comma-terminated list of opened news IDs, for example "12,40,".
     * channelCode is set to "ZW", the only value the switches handle. searchCategory is sent as
     * the searchType request parameter.
     */
    private String channelCode, readIds, requestUrl, searchType, searchCategory;
    private Context context;
    /**
     * Copy of the stored history, with each entry followed by AppConstant.SEARCHDIVIDE and the
     * newest entry first. With the divider written as D, "xDyD" holds x then y, and the number of
     * dividers is taken as the number of entries.
     */
    private String searchHistory;
    /**
     * Entry count from the last refreshHistoryViews. The expand tap reads it to choose how many
     * extra rows to show.
     */
    private int historyCount;

    /**
     * Picks the night style when app.isLoggedIn() is true and the normal style otherwise, then
     * recolors each view from attributes of that theme. setTheme changes the theme that the
     * lookups below read. Setting the adapter again makes the list rebuild its rows.
     */
    private void applyTheme() {
        this.app = AppApplication.getInstance();
        if (this.app.isLoggedIn()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.normalTheme);
        }
        if (newsAdapter != null) {
            searchList.setAdapter(newsAdapter);
        }

        applyStatusBar();
        // Each lookup reads one attribute from the current theme. getColor(0, 0) falls back to 0,
        // a fully transparent color, when the attribute is missing.
        topContainLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        placeholder.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        editBackground.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_activity}).getDrawable(0));
        searchInput.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        // The hint color comes from a fixed color resource, so it is the same in both themes.
        searchInput.setHintTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        cancelButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
        frameClick.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        searchCommentLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        hotAndSearchLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        searchInput.invalidate();
        topEditLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        view2.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.night_text_title}).getColor(0, 0));
        view1.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.top_search_line_attr}).getColor(0, 0));
        divider1.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        divider2.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        // Rows 1 to 5 take mycontenttextcolor1 while rows 6 to 8 take search_history_text, so the
        // two groups can differ in color.
        searchTextView1.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        searchTextView2.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        searchTextView3.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        searchTextView4.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        searchTextView5.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        searchTextView6.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        searchTextView7.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        searchTextView8.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        clearAllText.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_delete_history}).getColor(0, 0));
    }

    //根据夜间/日间模式设置状态栏
    private void applyStatusBar() {
        // Uses the same test as applyTheme: the night color and status bar style when
        // app.isLoggedIn() is true, and the day ones otherwise.
        if (app.isLoggedIn()) {
            StatusBarUtil.setStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.setNightStyle(getWindow());
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDayStyle(getWindow());
        }
    }

    /**
     * Sets up the screen in a fixed order. The layout and field injection come first, since every
     * later step uses the injected views. Then come the speech SDK, status bar, keyboard, share
     * popup, listeners, stored state, intent extras and list callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztc_org_search);
        ViewUtils.inject(this);
        // Kept as a field for the SharedPreferences calls made later from listeners.
        context = this;
        //初始化语音识别sdk
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");

        applyStatusBar();
        showInputKeyboard();

        // Share results come back through the UMShareListener methods below, which show a toast on
        // success or error.
        sharePopup = new UmengSharePopupwindow(currentActivity);
        sharePopup.setShareListener(this);

        //点击监听
        searchTextView1.setOnClickListener(this);
        searchTextView2.setOnClickListener(this);
        searchTextView3.setOnClickListener(this);
        searchTextView4.setOnClickListener(this);
        searchTextView5.setOnClickListener(this);
        searchTextView6.setOnClickListener(this);
        searchTextView7.setOnClickListener(this);
        searchTextView8.setOnClickListener(this);
        deleteImage1.setOnClickListener(this);
        deleteImage2.setOnClickListener(this);
        deleteImage3.setOnClickListener(this);
        deleteImage4.setOnClickListener(this);
        deleteImage5.setOnClickListener(this);
        deleteImage6.setOnClickListener(this);
        deleteImage7.setOnClickListener(this);
        deleteImage8.setOnClickListener(this);
        clearAllText.setOnClickListener(this);
        clearAllLayout.setOnClickListener(this);

        // Initial copy of the read-ID string. onResume, onItemClick and loadSearchResults each
        // reload it before use.
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");

        //获取之前保存的历史搜索字符串
        searchHistory = (String) SharedPrefsUtils.getZtcContentSearchRecord(context, "");
        //判断是否显示搜索记录
        refreshHistoryViews();

        // Repeats the focus request and the delayed keyboard request made above.
        showInputKeyboard();

        Intent intent = getIntent();
        // requestUrl is the base of every search request. loadSearchResults appends parameters to
        // it with "&", so it must already carry its own query part.
        requestUrl = intent.getStringExtra("url");
        searchType = intent.getStringExtra("searchType");
        speechButton.setVisibility(View.VISIBLE);
        speechButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //翻页用到
        pageIndex = 1;
        channelCode = "ZW";

        // Sent as the searchType parameter of each request, both from doSearch and from a
        // pull-down.
        searchCategory = "4";
        // Results stay hidden until a search runs.
        frameClick.setVisibility(View.GONE);

        // Built with the still-empty list and the current text. loadSearchResults replaces it when
        // the first page with results arrives.
        newsAdapter = new NewsListAdapter9(this, newsList, searchInput
                .getText().toString(), "");

        // Both listeners are declared further down as fields.
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        // The arguments select only the end layout (includeStart false, includeEnd true), so these
        // three labels show on the bottom loading indicator.
        ILoadingLayout iLoadingLayout = searchList.getLoadingLayoutProxy(false, true);
        iLoadingLayout.setPullLabel("上拉获取更多");
        iLoadingLayout.setRefreshingLabel("正在加载更多");
        iLoadingLayout.setReleaseLabel("松开载入更多");
        // A pull-down asks for page pageIndex of the same keyword. After a successful first page
        // that is the next page, and its rows are appended. The pull-up callback does nothing.
        searchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                switch (channelCode) {
                    //政务新闻
                    case "ZW":
                        searchCategory = "4";
                        //新的请求传入最新增加的index值。
                        loadSearchResults(searchCategory);
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // refreshAudioViews runs on every scroll callback, however small the scroll.
        searchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                refreshAudioViews();
            }
        });
    }

    /**
     * Callback for the microphone request made from onClick. Recording starts only when the
     * permission is granted and AudioRecordChecker.canRecordAudio() returns true; a granted
     * request with that check false does nothing.
     */
    PermissionManager.PermissionCallback voiceListener = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            if (AudioRecordChecker.canRecordAudio()) {
                startVoiceInput(ZTCSearchContentActivity.this, searchInput);
            }
        }


        @Override
        public void onDenied() {
            // On refusal, a dialog asks again. Either button closes it, and only the confirming
            // one (isTrue) opens the app's permission settings.
            PushSettingDialog pushSettingDialog = new PushSettingDialog(ZTCSearchContentActivity.this);
            pushSettingDialog.setContent(getString(R.string.ask_mic_permission)).
                    setListener(new PushSettingDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(AlertDialog dialog, boolean isTrue) {
                            dialog.dismiss();
                            if (isTrue) {
                                PermissionUtils.openPermissionSettings(ZTCSearchContentActivity.this);
                            }
                        }
                    }).show();
        }
    };

    /**
     * Focuses the input, then 500 ms later, on the Timer's own thread, asks the input method to
     * show the keyboard for it.
     */
    private void showInputKeyboard() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchInput, 0);
            }
        }, 500);
    }


    /**
     * Returning from a detail screen may have added IDs, so the read string is reloaded and every
     * item's read flag is recomputed before the adapter redraws.
     */
    @Override

    protected void onResume() {
        super.onResume();
        //从最新的sp中重新获取已读新闻id
        readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
        if (newsList == null || newsList.isEmpty()) {
            //不用处理
        } else {
            for (XinWenListViewBean xinWenListViewBean : newsList) {
                // An item counts as read when its ID appears anywhere in the stored string.
                if (readIds.contains(xinWenListViewBean.getId())) {
                    xinWenListViewBean.setIsReading(true);
                } else {
                    xinWenListViewBean.setIsReading(false);
                }
            }
        }
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends EventBus delivery to onEvent when the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Share outcome callbacks from the popup. Success and failure each show a toast, while start
     * and cancel do nothing.
     */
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
        // 用来中转theme_change消息
        if (event instanceof ChangeTheme) {
            // Only a ChangeTheme whose message equals "tag" re-themes, and getMsg() must not be
            // null. Any ClearEvent goes to showMiniAudio(true).
            if (((ChangeTheme) event).getMsg().equals("tag")) {
                // applyTheme also sets the list adapter again, so the rows are rebuilt in the new
                // colors.
                applyTheme();
            }
        } else if (event instanceof ClearEvent) {
            showMiniAudio(true);
        }
    }

    /**
     * List positions run one ahead of newsList indexes here, so a tap at position 1 opens newsList
     * item 0. The tapped ID is added to the stored read string only if it is absent. The detail
     * screen then opens with the item's fields and an empty last argument.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (channelCode) {
            case "ZW":
                readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                if (!readIds.contains(newsList.get(position - 1).getId())) {
                    // Appends "id," so the string stays comma-terminated. For example, "12," plus
                    // item 40 gives "12,40,".
                    readIds = readIds + newsList.get(position - 1).getId() + ",";
                    SharedPrefsUtils.setNewsReadId(currentActivity, readIds);
                }

                XinWenListViewBean xinWenListViewBean = newsList.get(position - 1);
                new NewsIntentFactory()
                        .openDetail(
                                ZTCSearchContentActivity.this,
                                xinWenListViewBean.getClassify(),
                                xinWenListViewBean.getId(),
                                xinWenListViewBean.getShareUrl(),
                                xinWenListViewBean.getPicture(),
                                xinWenListViewBean.getVideo(),
                                xinWenListViewBean.getLong_title(),
                                xinWenListViewBean.getIsLinked(),
                                xinWenListViewBean.getContent(),
                                xinWenListViewBean.getSource(),
                                xinWenListViewBean.getPubtime(),
                                ""
                        );
                break;
        }
    }


    /**
     * Forwards the result so PermissionManager can complete the request started from onClick and
     * call voiceListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    //输入框文本变化的监听
    private TextWatcher textWatcher = new TextWatcher() {
        // Each edit, including setText from a history tap or from dictation, leaves the results
        // view and reloads the history rows from storage. This is why typing after a search brings
        // the history panel back.
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            //输入内容后
            frameClick.setVisibility(View.GONE);
            hotAndSearchLayout.setVisibility(View.VISIBLE);
            searchHistory = (String) SharedPrefsUtils.getZtcContentSearchRecord(context, "");
            refreshHistoryViews();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        // The speech button shows only while the box is empty. The onError callback of dictation
        // also restores it.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {

                speechButton.setVisibility(View.VISIBLE);
            } else {

                speechButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Result of the last network check. doSearch treats 0 as no connection.
     */
    private int networkStaus;
    //搜索框的键盘搜索按键监听
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Handles only the keyboard's search action. A blank or whitespace-only box hides the
        // keyboard, empties the box and returns false. Otherwise doSearch runs and returning true
        // marks the action as consumed. The keyword is not trimmed, so any spaces around it go
        // into the history and the request.
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    hideKeyboard();
                    searchInput.setText("");
                } else {
                    if (!TextUtils.isEmpty(searchInput.getText()
                            .toString())) {
                        doSearch();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (null != view) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 解析语音json
     */
    public static String parseVoiceResult(String json) {
        // Turns one recognizer JSON result into text by taking the first candidate word of each ws
        // segment in order. For example, segments whose first candidates are "ab" and "c" give
        // "abc". The JSON must hold a ws array whose cw lists are non-empty, otherwise the loop
        // throws.
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(json, Voice.class);

        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;//默认取第一个
            sb.append(word);
        }

        return sb.toString();
    }

    /**
     * True while all history rows are shown. In that state the clear control wipes the history
     * instead of expanding it.
     */
    boolean historyExpanded = false;

    /**
     * Switches from the history panel to the results view and hides the keyboard. For non-empty
     * input it also shows progress and puts the keyword at the front of searchHistory before
     * storing it. A keyword already present is moved, not repeated. With five or more entries, a
     * new keyword also drops the last entry so the count stays the same; below five, the count
     * grows by one.
     */
    private void saveSearchKeyword() {
        hotAndSearchLayout.setVisibility(View.GONE);

        frameClick.setVisibility(View.VISIBLE);

        hideKeyboard();
        //如果有内容的话，才写进sp，记录数达到5个时去掉最后一个
        if (!"".equals(searchInput.getText().toString())) {
            //提示搜索中
            progressBar.setVisibility(View.VISIBLE);
            // Counting dividers gives the entry count. The empty check sends an empty history down
            // the growing path.
            if (!"".equals(searchHistory) && StringUtils.countOccurrences(searchHistory, AppConstant.SEARCHDIVIDE) >= 5) {

                //去掉最后一个词
                if (!historyContains(searchInput.getText().toString())) {
                    // Worked example with the divider written as D, history "aDbDcDdDeD" and new
                    // word x. This line gives "aDbDcDdDe", the next gives "aDbDcDdD", and the
                    // prepend gives "xDaDbDcDdD", which still has five entries.
                    searchHistory = searchHistory.substring(0, searchHistory.lastIndexOf(AppConstant.SEARCHDIVIDE));
                    searchHistory = searchHistory.substring(0, searchHistory.lastIndexOf(AppConstant.SEARCHDIVIDE)) + AppConstant.SEARCHDIVIDE;
                    searchHistory = searchInput.getText().toString() + AppConstant.SEARCHDIVIDE + searchHistory;
                } else { //如果已经包含当前搜索词，就移到行首
                    // Removing the old copy first and then prepending moves the word to the front
                    // without changing the count.
                    searchHistory = removeHistoryEntry(searchInput.getText().toString());
                    searchHistory = searchInput.getText().toString() + AppConstant.SEARCHDIVIDE + searchHistory;
                }
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
            } else {
                //已有相同的词时移到行首
                if (!historyContains(searchInput.getText().toString())) {
                    // Below five entries a new word is simply prepended, so "aD" becomes "xDaD".
                    searchHistory = searchInput.getText().toString() + AppConstant.SEARCHDIVIDE + searchHistory;
                } else {
                    searchHistory = removeHistoryEntry(searchInput.getText().toString());
                    searchHistory = searchInput.getText().toString() + AppConstant.SEARCHDIVIDE + searchHistory;
                }
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
            }
        }
    }

    /**
     * Prepends a divider so the first entry also has a divider on each side, then matches the word
     * framed by dividers. With history "abDbD", word "b" matches only the second entry and "a"
     * matches nothing.
     */
    private boolean historyContains(String word) {
        return (AppConstant.SEARCHDIVIDE + searchHistory).contains(AppConstant.SEARCHDIVIDE + word + AppConstant.SEARCHDIVIDE);
    }

    /**
     * Uses the same framing as historyContains: each framed occurrence becomes a single divider,
     * and the added leading divider is cut off again. With "aDbDcD", removing "b" goes "DaDbDcD",
     * then "DaDcD", then "aDcD". Removing the only entry of "aD" leaves "".
     */
    private String removeHistoryEntry(String word) {
        return (AppConstant.SEARCHDIVIDE + searchHistory)
                .replace(AppConstant.SEARCHDIVIDE + word + AppConstant.SEARCHDIVIDE, AppConstant.SEARCHDIVIDE)
                .substring(AppConstant.SEARCHDIVIDE.length());
    }

    @Override
    public void onClick(View v) {
        // Every tap on a registered view lands here and is routed by its ID.
        switch (v.getId()) {
            // Asks for the microphone at the moment of the tap. voiceListener decides what happens
            // next.
            case R.id.search_speech_btn:
                PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, voiceListener);
                break;
            // Hides the keyboard and closes the screen 200 ms later, from the Timer's thread.
            case R.id.cancleSearch:
                hideKeyboard();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            case R.id.tvClearAllLayout:
            case R.id.tv_clear_all:
                // The same control toggles. While collapsed, a tap reveals rows 4 up to
                // historyCount; while expanded, it wipes the stored history and hides the panel.
                // With three or fewer entries the history view has already set historyExpanded,
                // so the tap wipes at once.
                if (!historyExpanded) {
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    // Counts 1 to 3 match no case, because those rows are already visible. Each
                    // case from 4 to 8 reveals rows 4 through that count.
                    switch (historyCount) {
                        case 4:
                            searchLayout4.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            searchLayout4.setVisibility(View.VISIBLE);
                            searchLayout5.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            searchLayout4.setVisibility(View.VISIBLE);
                            searchLayout5.setVisibility(View.VISIBLE);
                            searchLayout6.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            searchLayout4.setVisibility(View.VISIBLE);
                            searchLayout5.setVisibility(View.VISIBLE);
                            searchLayout6.setVisibility(View.VISIBLE);
                            searchLayout7.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            searchLayout4.setVisibility(View.VISIBLE);
                            searchLayout5.setVisibility(View.VISIBLE);
                            searchLayout6.setVisibility(View.VISIBLE);
                            searchLayout7.setVisibility(View.VISIBLE);
                            searchLayout8.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // Wipes both the in-memory copy and the stored string. Row contents are left
                    // as they were; only the panel is hidden.
                    searchHistory = "";
                    SharedPrefsUtils.setZtcContentSearchRecord(context, "");

                    recommendLayout.setVisibility(View.GONE);
                }
                // Flips in both branches. After an expand the next tap wipes, and after a wipe the
                // next refresh with more than three entries starts collapsed.
                historyExpanded = !historyExpanded;
                hideKeyboard();
                break;
            // Clears the whole history when one divider or fewer remains, that is, at most one
            // entry. Otherwise it removes only this row's entry.
            case R.id.iv_search_delete_1:
                //删除时判断是否是最后一个词
                if (StringUtils.countOccurrences(searchHistory, AppConstant.SEARCHDIVIDE) > 1) {
                    // Removes the whole entry with its divider, so an entry ending in the same
                    // word stays whole.
                    searchHistory = removeHistoryEntry(searchTextView1.getText().toString());
                    SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                } else {
                    searchHistory = "";
                    SharedPrefsUtils.setZtcContentSearchRecord(context, "");
                }
                searchLayout1.setVisibility(View.GONE);
                // If any other row is still visible, the rows are rebuilt from the shortened
                // history. Otherwise the panel is hidden and the collapsed state is reset, since
                // refreshHistoryViews does nothing for an empty history.
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout3.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            // Rows 2 to 8 each remove their entry with removeHistoryEntry, which yields an empty
            // string when the last entry goes. Each then hides its row and checks the others as
            // row 1 does.
            case R.id.iv_search_delete_2:
                searchHistory = removeHistoryEntry(searchTextView2.getText().toString());
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                searchLayout2.setVisibility(View.GONE);
                if (searchLayout3.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_3:
                searchHistory = removeHistoryEntry(searchTextView3.getText().toString());
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                searchLayout3.setVisibility(View.GONE);
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_4:
                searchHistory = removeHistoryEntry(searchTextView4.getText().toString());
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                searchLayout4.setVisibility(View.GONE);
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout3.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_5:
                searchHistory = removeHistoryEntry(searchTextView5.getText().toString());
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                searchLayout5.setVisibility(View.GONE);
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout3.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_6:
                searchHistory = removeHistoryEntry(searchTextView6.getText().toString());
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                searchLayout6.setVisibility(View.GONE);
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout3.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_7:
                searchHistory = removeHistoryEntry(searchTextView7.getText().toString());
                SharedPrefsUtils.setZtcContentSearchRecord(context, searchHistory);
                searchLayout7.setVisibility(View.GONE);
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout3.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout8.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_8:
                searchHistory = removeHistoryEntry(searchTextView8.getText().toString());
                searchLayout8.setVisibility(View.GONE);
                if (searchLayout2.getVisibility() == View.VISIBLE || searchLayout3.getVisibility() == View.VISIBLE || searchLayout4.getVisibility() == View.VISIBLE || searchLayout1.getVisibility() == View.VISIBLE || searchLayout5.getVisibility() == View.VISIBLE || searchLayout6.getVisibility() == View.VISIBLE || searchLayout7.getVisibility() == View.VISIBLE) {
                    refreshHistoryViews();
                } else {
                    historyExpanded = false;
                    recommendLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_search_text_1:
            case R.id.tv_search_text_2:
            case R.id.tv_search_text_3:
            case R.id.tv_search_text_4:
            case R.id.tv_search_text_5:
            case R.id.tv_search_text_6:
            case R.id.tv_search_text_7:
            case R.id.tv_search_text_8:
                // Copies the row's text into the box with the cursor at its end and searches at
                // once. The setText passes through the text watcher first, and doSearch then hides
                // the history again.
                String searchText = ((TextView) v).getText().toString();
                searchInput.setText(searchText);
                searchInput.setSelection(searchText.length());
                doSearch();
                break;
        }
    }

    /**
     * 刷新历史记录框中的视图显示
     */
    private void refreshHistoryViews() {
        // Splits searchHistory into the rows and decides which rows and which clear control to
        // show. An empty history leaves every view as it is.
        if (!TextUtils.isEmpty(searchHistory)) {
            //判断是否展示搜索历史框
            if (searchHistory.length() == 0) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
            }

            // Dividers become '*' so that positions can be found by a single character. With the
            // divider written as D, "aDbDcD" becomes "a*b*c*".
            String searchHistoryReplace = searchHistory.replace(AppConstant.SEARCHDIVIDE, "*");
            // The divider count is taken as the number of entries. Counts above 8 match no branch
            // below, so row texts and visibilities keep their previous values.
            historyCount = StringUtils.countOccurrences(searchHistory, AppConstant.SEARCHDIVIDE);
            // Each entry ends just before its own '*', so the only entry is cut at length - 1;
            // "a*" gives "a".
            if (historyCount == 1) {
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.length() - 1));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.GONE);
                searchLayout3.setVisibility(View.GONE);
                searchLayout4.setVisibility(View.GONE);
                searchLayout5.setVisibility(View.GONE);
                searchLayout6.setVisibility(View.GONE);
                searchLayout7.setVisibility(View.GONE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 2) {
                // With two entries, the first ends at the first '*' and the second runs from just
                // after it to the trailing '*'. So "a*b*" gives "a" and "b".
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, searchHistoryReplace.length() - 1));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.GONE);
                searchLayout4.setVisibility(View.GONE);
                searchLayout5.setVisibility(View.GONE);
                searchLayout6.setVisibility(View.GONE);
                searchLayout7.setVisibility(View.GONE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 3) {
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                // From three entries on, the nth entry runs from just after the (n-1)th '*' to the
                // nth '*', with indexOfNthChar giving those positions. In "a*b*c*" the second
                // entry is "b".
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2)));
                searchTextView3.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2) + 1, searchHistoryReplace.length() - 1));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.VISIBLE);
                searchLayout4.setVisibility(View.GONE);
                searchLayout5.setVisibility(View.GONE);
                searchLayout6.setVisibility(View.GONE);
                searchLayout7.setVisibility(View.GONE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 4) {
                // Four to eight entries use the same rule for every row. The last row ends at the
                // nth '*' instead of at length - 1, which is the same place for a
                // divider-terminated history.
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2)));
                searchTextView3.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3)));
                searchTextView4.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4)));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.VISIBLE);
                searchLayout4.setVisibility(View.VISIBLE);
                searchLayout5.setVisibility(View.GONE);
                searchLayout6.setVisibility(View.GONE);
                searchLayout7.setVisibility(View.GONE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 5) {
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2)));
                searchTextView3.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3)));
                searchTextView4.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4)));
                searchTextView5.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5)));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.VISIBLE);
                searchLayout4.setVisibility(View.VISIBLE);
                searchLayout5.setVisibility(View.VISIBLE);
                searchLayout6.setVisibility(View.GONE);
                searchLayout7.setVisibility(View.GONE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 6) {
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2)));
                searchTextView3.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3)));
                searchTextView4.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4)));
                searchTextView5.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5)));
                searchTextView6.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 6)));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.VISIBLE);
                searchLayout4.setVisibility(View.VISIBLE);
                searchLayout5.setVisibility(View.VISIBLE);
                searchLayout6.setVisibility(View.VISIBLE);
                searchLayout7.setVisibility(View.GONE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 7) {
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2)));
                searchTextView3.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3)));
                searchTextView4.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4)));
                searchTextView5.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5)));
                searchTextView6.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 6)));
                searchTextView7.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 6) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 7)));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.VISIBLE);
                searchLayout4.setVisibility(View.VISIBLE);
                searchLayout5.setVisibility(View.VISIBLE);
                searchLayout6.setVisibility(View.VISIBLE);
                searchLayout7.setVisibility(View.VISIBLE);
                searchLayout8.setVisibility(View.GONE);
            } else if (historyCount == 8) {
                searchTextView1.setText(searchHistoryReplace.substring(0, searchHistoryReplace.indexOf("*")));
                searchTextView2.setText(searchHistoryReplace.substring(searchHistoryReplace.indexOf("*") + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2)));
                searchTextView3.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 2) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3)));
                searchTextView4.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 3) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4)));
                searchTextView5.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 4) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5)));
                searchTextView6.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 5) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 6)));
                searchTextView7.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 6) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 7)));
                searchTextView8.setText(searchHistoryReplace.substring(StringUtils.indexOfNthChar(searchHistoryReplace, '*', 7) + 1, StringUtils.indexOfNthChar(searchHistoryReplace, '*', 8)));
                searchLayout1.setVisibility(View.VISIBLE);
                searchLayout2.setVisibility(View.VISIBLE);
                searchLayout3.setVisibility(View.VISIBLE);
                searchLayout4.setVisibility(View.VISIBLE);
                searchLayout5.setVisibility(View.VISIBLE);
                searchLayout6.setVisibility(View.VISIBLE);
                searchLayout7.setVisibility(View.VISIBLE);
                searchLayout8.setVisibility(View.VISIBLE);
            }
            // With up to three entries, all their rows are visible and the control shows the wipe
            // label at once. With more, the expanded state decides between two layouts. Collapsed
            // shows three rows with the expand label and arrow; expanded keeps every row visible
            // with the wipe label.
            if (historyCount > 0) {
                if (historyCount <= 3) {
                    historyExpanded = true;
                    clearAllLayout.setVisibility(View.VISIBLE);
                    clearAllText.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                } else {
                    //超过3条时先收起，显示"展开更多"
                    if (!historyExpanded) {
                        // Collapsed layout: rows 4 to 8 stay hidden until the expand tap in
                        // onClick shows them.
                        Logger.d("展开更多");
                        clearAllLayout.setVisibility(View.VISIBLE);
                        clearAllText.setVisibility(View.VISIBLE);
                        clearAllText.setText("展开更多");
                        deleteArrow.setVisibility(View.VISIBLE);
                        searchLayout4.setVisibility(View.GONE);
                        searchLayout5.setVisibility(View.GONE);
                        searchLayout6.setVisibility(View.GONE);
                        searchLayout7.setVisibility(View.GONE);
                        searchLayout8.setVisibility(View.GONE);
                    } else {
                        // Already expanded, for example after an expand tap followed by a
                        // deletion. The rows stay as set above and the control offers the wipe.
                        Logger.d("删除全部搜索记录");
                        clearAllLayout.setVisibility(View.VISIBLE);
                        clearAllText.setText(getString(R.string.clear_search_record));
                        deleteArrow.setVisibility(View.GONE);
                        historyExpanded = true;
                    }
                }
            } else {
                // Reached only when no divider is found in a non-empty history.
                clearAllLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the stored history first so that saveSearchKeyword merges the keyword into what is
     * stored. With a connection, it then resets paging and empties the shown list before
     * requesting page 1, so old results do not mix with new ones.
     */
    public void doSearch() {
        searchHistory = (String) SharedPrefsUtils.getZtcContentSearchRecord(context, "");
        saveSearchKeyword();
        // A network type of 0 is handled as offline. The progress bar that saveSearchKeyword
        // showed is hidden again, a toast is shown and no request is made, but the keyword stays
        // saved in the history.
        networkStaus = NetworkUtils.getNetworkType(currentActivity);
        if (networkStaus == 0) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.showToast(currentActivity, "网络异常,请稍后再试");
        } else {
            pageIndex = 1;
            if (newsList != null) {
                newsList.clear();
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                }
            }
            loadSearchResults(searchCategory);
        }
    }

    /**
     * 科大讯飞语音识别输入
     */
    public void startVoiceInput(Context context, EditText editText) {
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        //2.设置accent、language等参数
        mDialog.setParameter("language", "zh_cn");
        // Opens the iFlytek recognizer dialog for Mandarin. Partial results arrive one by one.
        // Each is parsed, appended to voiceText, and the whole text so far is written into
        // editText, for example "ab" then "abc". When isLast is true, the search runs on the final
        // text.
        mDialog.setParameter("accent", "mandarin");
        mDialog.setParameter("asr_ptt", "0");
        //3.设置回调接口
        final StringBuilder voiceText = new StringBuilder();
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                Log.i("test", "recognizerResult==" + recognizerResult.getResultString());
                String result = parseVoiceResult(recognizerResult.getResultString());
                voiceText.append(result);
                // Writing the text triggers the text watcher, which shows the history panel again
                // until doSearch switches to the results.
                editText.setText(voiceText.toString());

                if (isLast) {
                    doSearch();
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // After a recognition error only the speech button is restored. The box keeps any
                // text already received.
                speechButton.setVisibility(View.VISIBLE);
            }
        });
        //4.显示dialog，接收语音输入
        mDialog.show();
    }


    //search请求方法
    public void loadSearchResults(final String category) {
        // Requests page pageIndex for the current keyword and, on success, appends the items to
        // newsList. Only the first page shows the progress bar and hides the placeholder before
        // the request.
        if (pageIndex == 1) {
            progressBar.setVisibility(View.VISIBLE);
            placeholder.setVisibility(View.GONE);
        }

        String keyword = EncodeUtils.encode(searchInput.getText().toString());
        // The parameters start with "&", so requestUrl must already contain a query part. The
        // result is the base plus "&searchType=4&searchWord=", the encoded keyword,
        // "&pageIndex=1&version=" and the app's version name.
        String url = requestUrl + "&searchType=" + category
                + "&searchWord=" + keyword
                + "&pageIndex=" + pageIndex + "&version=" + AppUtils.getVersionName(this);

        Log.e("地址", "===" + url);

        HttpClient.get(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                Log.e("打印结果", response.toString());
                // msgcode "0" means results and "1" means no more data. Any other code reaches
                // only the common steps at the end. The response must contain msgcode, or this
                // comparison throws.
                if (response
                        .getString("msgcode").equals("0")) {
                    //接口请求成功
                    JSONArray newsJsonArray = response.getJSONArray("data");
                    JSONObject newsJsonObject;
                    // An empty data array changes nothing, not even pageIndex, so the next pull
                    // asks for the same page.
                    if (newsJsonArray.size() != 0) {
                        ArrayList<XinWenListViewBean> newsListCache = new ArrayList<>();
                        for (int i = 0; i < newsJsonArray.size(); i++) {
                            //读取新闻
                            newsJsonObject = (JSONObject) newsJsonArray
                                    .get(i);
                            // id, title, classify and the three appPic fields are read directly
                            // and are null when absent. The other fields are set only when their
                            // key exists, otherwise the bean keeps its own defaults.
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            xinWenListViewBean.setAppPic3(newsJsonObject.getString("appPic3"));
                            xinWenListViewBean.setClassify(newsJsonObject.getString("classify"));
                            xinWenListViewBean.setAppPic2(newsJsonObject.getString("appPic2"));
                            xinWenListViewBean.setAppPic1(newsJsonObject.getString("appPic1"));
                            xinWenListViewBean.setId(newsJsonObject.getString("id"));
                            xinWenListViewBean.setTitle(newsJsonObject.getString("title"));
                            if (newsJsonObject.containsKey("long_title")) {
                                xinWenListViewBean.setLong_title(newsJsonObject.getString("long_title"));
                            }
                            if (newsJsonObject.containsKey("source")) {
                                xinWenListViewBean.setSource(newsJsonObject.getString("source"));
                            }
                            if (newsJsonObject.containsKey("content")) {
                                xinWenListViewBean.setContent(newsJsonObject.getString("content"));
                            }
                            if (newsJsonObject.containsKey("topicColumn")) {
                                xinWenListViewBean.setTopicColumn(newsJsonObject.getString("topicColumn"));
                            }
                            if (newsJsonObject.containsKey("pubtime")) {
                                xinWenListViewBean.setPubtime(newsJsonObject.getString("pubtime"));
                            }
                            if (newsJsonObject.containsKey("showType")) {
                                xinWenListViewBean.setShowType(newsJsonObject.getString("showType"));
                            }
                            if (newsJsonObject.containsKey("topicName")) {
                                xinWenListViewBean.setTopicName(newsJsonObject.getString("topicName"));
                            }
                            if (newsJsonObject.containsKey("titleStyle")) {
                                xinWenListViewBean.setTitleStyle(newsJsonObject.getString("titleStyle"));
                            }
                            if (newsJsonObject.containsKey("source")) {
                                xinWenListViewBean.setSource(newsJsonObject.getString("source"));
                            }
                            if (newsJsonObject.containsKey("readCount")) {
                                xinWenListViewBean.setReadCount(newsJsonObject.getString("readCount"));
                            }
                            if (newsJsonObject.containsKey("picture")) {
                                xinWenListViewBean.setPicture(newsJsonObject.getString("picture"));
                            }
                            if (newsJsonObject.containsKey("picCount")) {
                                xinWenListViewBean.setPicCount(newsJsonObject.getString("picCount"));
                            }
                            if (newsJsonObject.containsKey("link")) {
                                xinWenListViewBean.setLink(newsJsonObject.getString("link"));
                            }
                            if (newsJsonObject.containsKey("video")) {
                                xinWenListViewBean.setVideo(newsJsonObject.getString("video"));
                            }
                            if (newsJsonObject.containsKey("isLive")) {
                                xinWenListViewBean.setIsLive(newsJsonObject.getString("isLive"));
                            }
                            if (newsJsonObject.containsKey("tagStyle")) {
                                xinWenListViewBean.setTagStyle(newsJsonObject.getString("tagStyle"));
                            }
                            // The read state comes from the stored ID string, which is reloaded
                            // for each item.
                            readIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                            if (readIds.contains(newsJsonObject.getString("id"))) {
                                xinWenListViewBean.setIsReading(true);
                            } else {
                                xinWenListViewBean.setIsReading(false);
                            }
                            // Items go straight into the list the adapter shows, after any items
                            // from earlier pages.
                            newsList.add(xinWenListViewBean);
                        }

                        // On page 1 a new adapter is bound so that its keyword matches the current
                        // search. Later pages only notify the existing adapter of the appended
                        // rows.
                        if (pageIndex == 1) {
                            if (newsList != null
                                    && newsList.size() != 0) {
                                placeholder.setVisibility(View.GONE);
                                searchList.setVisibility(View.VISIBLE);
                                newsAdapter = new NewsListAdapter9(
                                        ZTCSearchContentActivity.this, newsList,
                                        searchInput.getText().toString(), "");
                                searchList.setAdapter(newsAdapter);
                            } else {
                                placeholder.setVisibility(View.VISIBLE);
                                searchList.setVisibility(View.GONE);
                            }
                        } else {
                            newsListCache.addAll(newsList);
                            newsAdapter.notifyDataSetChanged();
                        }

                        // Advanced only after a non-empty page, so page 2 is requested only after
                        // a first page of results.
                        pageIndex++;
                    }
                } else if (response.getString("msgcode").equals("1")) {
                    //没有更多数据
                    if (pageIndex != 1) {
                        // "No more data" on a later page shows a toast and keeps the list. On page
                        // 1 the empty placeholder replaces the list.
                        ToastUtil.showToast(ZTCSearchContentActivity.this, getString(R.string.no_more_data));
                    } else {
                        placeholder.setVisibility(View.VISIBLE);
                        searchList.setVisibility(View.GONE);
                    }
                }
                // Set after every successful response, so item taps work once any result has
                // arrived.
                searchList.setOnItemClickListener(ZTCSearchContentActivity.this);
                progressBar.setVisibility(View.GONE);
                // onRefreshComplete runs 200 ms later to end the pull indicator. onFinish
                // schedules the same call.
                searchList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchList.onRefreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onFailure(String msg) {
                // A failed request hides the list and shows the placeholder, whichever page was
                // asked for.
                progressBar.setVisibility(View.GONE);
                placeholder.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                searchList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchList.onRefreshComplete();
                    }
                }, 200);
            }
        });
    }
}
