/*
 * Runs a search screen for four kinds of search chosen by the searchType extra (news, kb, pg and
 * gg), and each kind keeps its history as one divider-joined string in SharePreferences. A query
 * can come from the keyboard search key, a history slot, a hot word, a voice result or the
 * autosearch extra. In each case the text goes into cet_search with newsIndex at 1, and doSearch
 * then saves the history, empties the old results and hands off to searchNewsClick or
 * searchKBClick. Each of those fetches one page over HttpClient, fills the shared bean list,
 * builds an adapter on page 1 and advances newsIndex, so the load-more listener can ask for the
 * next page. When an id extra is given, tab taps and paging go to searchQuickSpecial instead.
 * myWatcher brings the history panel back on every edit, and an EventBus subscriber handles theme
 * and like updates.
 */
package com.calbedor.bj.zxs.activity;

import android.Manifest;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.AnnouncementCompanyAdapter;
import com.calbedor.bj.zxs.adapter.HotWordAdapter;
import com.calbedor.bj.zxs.adapter.KuaiBaoAdapter;
import com.calbedor.bj.zxs.adapter.PanGuSearchAdapter;
import com.calbedor.bj.zxs.adapter.XinWenListDetailsAdapterSHForSearch;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.EventKuaiBaoIDBean;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MainAudioOpen;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.permissions.PermissionsUtils;
import com.calbedor.bj.zxs.request.RequestUtil;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.EncodeUtils;
import com.calbedor.bj.zxs.utils.SearchTextFilter;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.SpeechUitls;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.StringUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.AudioPermissionTest;
import com.calbedor.bj.zxs.wigdet.ClearEditText;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//新闻搜索界面
public class XinWenSearchActivityBak extends BaseActivity implements AdapterView.OnItemClickListener,
        UMShareListener, View.OnClickListener {
    @ViewInject(R.id.cet_search)
    ClearEditText cet_search;
    /**
     * Wraps listview. Only load-more is enabled, and every request callback calls finishLoadMore
     * to end the loading state, whether or not data arrived.
     */
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.cancleSearch)
    private TextView cancleSearch;//取消
    /**
     * Adapter for news-style results. A new instance is made on every page-1 result with the
     * current box text and searchTYPECODE; later pages only notify it.
     */
    private XinWenListDetailsAdapterSHForSearch mAdapter;
    /**
     * Adapter for kb results over kbListViewBeans. It is rebuilt on page 1 of searchKBClick and
     * notified by later pages, by like events and by audio events in onEvent.
     */
    private KuaiBaoAdapter mKBAdapter;
    @ViewInject(R.id.listview)
    ListView listview;
    /**
     * Hot words filled by initFlowLayout. The grid adapter and the grid's click handler both index
     * into it by position.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Topic id from the intent. While it is non-empty the screen is in quick-special mode, and tab
     * taps and load-more go to searchQuickSpecial. myWatcher clears it once the box is emptied,
     * which sends those paths back to doSearch.
     */
    private String newsId;
    /**
     * Same object as this. It serves as the Context for every history read and write.
     */
    private Context instance;
    /**
     * In-memory copy of the current type's history, newest first, with each entry followed by
     * AppConstant.SEARCHDIVIDE. With divider D, searching a and then b gives bDaD. It is reloaded
     * from SharePreferences before edits and written back after them.
     */
    private String searchRecord;//搜索记录
    /**
     * Number of history entries, set by showSearchRecord as the count of dividers in searchRecord.
     * The expand/clear control compares it with 3.
     */
    private int mSearchs;//搜索记录条数
    /**
     * Holds the intent value news, kb, pg or gg. doSearch, the load-more switch and every history
     * read or write branch on it.
     */
    private String searchType;//以新闻搜索还是以快报搜索
    /**
     * Shown when a page-1 request starts, and by saveSearchRecord for a non-empty query. Every
     * request callback hides it again.
     */
    @ViewInject(R.id.progress)
    private ProgressBar progressBar;
    /**
     * Tab labels. The selected tab gets the right_title_attr color and the others get zxs_zb_text.
     * Content (search_nr) pairs with code 9, title (search_bt) with 8 and live (search_zb) with 3.
     */
    @ViewInject(R.id.search_zb)
    private TextView search_zb;//直播按钮布局
    @ViewInject(R.id.search_nr)
    private TextView search_nr;//内容按钮布局
    @ViewInject(R.id.search_bt)
    private TextView search_bt;//标题按钮
    /**
     * History slot texts 1 to 8, filled in order from the newest entry by showSearchRecord.
     * Tapping one searches its text.
     */
    @ViewInject(R.id.tv_search_text_1)
    private TextView tv_search_text_1;//(历史纪录1个)
    @ViewInject(R.id.tv_search_text_2)
    private TextView tv_search_text_2;//(历史纪录2个)
    @ViewInject(R.id.tv_search_text_3)
    private TextView tv_search_text_3;//(历史纪录3个)
    @ViewInject(R.id.tv_search_text_4)
    private TextView tv_search_text_4;//(历史纪录4个)
    @ViewInject(R.id.tv_search_text_5)
    private TextView tv_search_text_5;//(历史纪录5个)
    @ViewInject(R.id.tv_search_text_6)
    private TextView tv_search_text_6;//(历史纪录6个)
    @ViewInject(R.id.tv_search_text_7)
    private TextView tv_search_text_7;//(历史纪录7个)
    @ViewInject(R.id.tv_search_text_8)
    private TextView tv_search_text_8;//(历史纪录8个)
    /**
     * Rows holding each slot and its delete icon. The delete handlers check the visibility of
     * these rows to tell whether any entry is still on screen.
     */
    @ViewInject(R.id.ll_search_1)
    private LinearLayout ll_search_1;//(历史纪录1个)
    @ViewInject(R.id.ll_search_2)
    private LinearLayout ll_search_2;//(历史纪录2个)
    @ViewInject(R.id.ll_search_3)
    private LinearLayout ll_search_3;//(历史纪录3个)
    @ViewInject(R.id.ll_search_4)
    private LinearLayout ll_search_4;//(历史纪录4个)
    @ViewInject(R.id.ll_search_5)
    private LinearLayout ll_search_5;//(历史纪录5个)
    @ViewInject(R.id.ll_search_6)
    private LinearLayout ll_search_6;//(历史纪录6个)
    @ViewInject(R.id.ll_search_7)
    private LinearLayout ll_search_7;//(历史纪录7个)
    @ViewInject(R.id.ll_search_8)
    private LinearLayout ll_search_8;//(历史纪录8个)
    /**
     * Delete icons. Each one removes its slot's text from the record and stores the result.
     */
    @ViewInject(R.id.iv_search_delete_1)
    private ImageView iv_search_delete_1;//删除1
    @ViewInject(R.id.iv_search_delete_2)
    private ImageView iv_search_delete_2;//删除2
    @ViewInject(R.id.iv_search_delete_3)
    private ImageView iv_search_delete_3;//删除3
    @ViewInject(R.id.iv_search_delete_4)
    private ImageView iv_search_delete_4;//删除4
    @ViewInject(R.id.iv_search_delete_5)
    private ImageView iv_search_delete_5;//删除5
    @ViewInject(R.id.iv_search_delete_6)
    private ImageView iv_search_delete_6;//删除6
    @ViewInject(R.id.iv_search_delete_7)
    private ImageView iv_search_delete_7;//删除7
    @ViewInject(R.id.iv_search_delete_8)
    private ImageView iv_search_delete_8;//删除8
    /**
     * Acts as the expand control or the clear control, depending on isOpenMoreHistory and
     * mSearchs; the tv_clear_all case in onClick decides which.
     */
    @ViewInject(R.id.tv_clear_all)
    private TextView tv_clear_all;//清空历史纪录/展开更多

    //动态更换颜色
    @ViewInject(R.id.ll_content)
    private LinearLayout ll_content;
    /**
     * Tap areas of the three tabs (ll_content, ll_title, ll_zb). onClick ignores them while
     * canClickAble is false.
     */
    @ViewInject(R.id.ll_title)
    private LinearLayout ll_title;
    @ViewInject(R.id.ll_zb)
    private LinearLayout ll_zb;
    /**
     * Row holding the three tabs. It is hidden at start in plain mode, on every edit of the box,
     * for codes 11 and 12, after a hot-word failure, and when searchQuickSpecial or
     * searchNewsClick fails.
     */
    @ViewInject(R.id.ll_contain)
    private LinearLayout ll_contain;
    @ViewInject(R.id.ll_top_contain)
    private LinearLayout ll_top_contain;
    @ViewInject(R.id.ll_top_edit)
    private LinearLayout ll_top_edit;
    /**
     * Voice button. It is hidden when the screen starts with a keyword, made INVISIBLE while the
     * box has text, and shown again when the box is emptied or recognition fails.
     */
    @ViewInject(R.id.search_speech_btn)
    private ImageView search_speech_btn;
    @ViewInject(R.id.divide_s0)
    private View divide_s0;

    /**
     * Share popup created with this activity as its listener, so the share callbacks further down
     * show their toasts.
     */
    private UmengSharePopupwindow uShare;
    @ViewInject(R.id.hot_words)
    private LinearLayout hot_words;
    /**
     * Set only after the hot words arrive and null before then, which is why changeTheme checks it
     * before notifying.
     */
    HotWordAdapter hotWordAdapter;
    /**
     * Adapters for pg results (code 11) and gg results (code 12). Both are built over
     * xinWenListViewBeans on page 1 of searchNewsClick.
     */
    private PanGuSearchAdapter panGuSearchAdapter;
    private AnnouncementCompanyAdapter announcementCompanyAdapter;
    /**
     * Panel with the history and hot words. It takes turns with frameLayout: saveSearchRecord
     * shows the results frame and hides this panel, and myWatcher does the reverse before each
     * edit.
     */
    @ViewInject(R.id.rl_hot_and_search)
    private RelativeLayout rl_hot_and_search;
    @ViewInject(R.id.rl_edit_bg)
    private RelativeLayout rl_edit_bg;
    /**
     * doSearch shows it while a search starts. A page-1 request hides it, and the result decides
     * whether it comes back.
     */
    @ViewInject(R.id.placehold)
    private LinearLayout placehold;//新闻数量为0时的布局
    @ViewInject(R.id.listlayout)
    LinearLayout listlayout;
    @ViewInject(R.id.linearlayout)
    LinearLayout linearlayout;
    /**
     * Results frame holding the tabs and the list. It is hidden at start unless an id extra is
     * given.
     */
    @ViewInject(R.id.frame_click)
    private FrameLayout frameLayout;
    @ViewInject(R.id.divide_s1)
    private View divide_s1;
    @ViewInject(R.id.hot_word)
    TextView hot_word;
    @ViewInject(R.id.noscrollGridview)
    NoScrollGridView noscrollGridview;
    @ViewInject(R.id.fatline)
    View fatLine;
    @ViewInject(R.id.thinLine)
    View thinLine;
    /**
     * showSearchRecord shows it for a non-empty record. It is hidden when the history is cleared
     * or when the last visible slot is deleted.
     */
    @ViewInject(R.id.rl_recomment)
    LinearLayout rl_recommend;//推荐历史搜索
    @ViewInject(R.id.deleteArrow)
    ImageView deleteArrow;
    @ViewInject(R.id.searchhistorytv)
    TextView searchhistorytv;
    /**
     * Wrapper around tv_clear_all with the same click handling. It is hidden when mSearchs is 0.
     */
    @ViewInject(R.id.tvClearAllLayout)
    LinearLayout tvClearAllLayout;
    /**
     * True while slots 4 and up are expanded. It can only become true with more than 3 entries,
     * and it is reset when the history is cleared or the last visible slot is deleted.
     */
    boolean isOpenMoreHistory = false;

    /**
     * kb results across pages. doSearch clears it before a new kb search, and searchKBClick
     * appends each page to it.
     */
    private ArrayList<KuaiBaoBean> kbListViewBeans = new ArrayList<KuaiBaoBean>();


    /**
     * Wires up the screen and then starts it in one of three ways. Without an id it shows the
     * history and keyboard, or searches the keyword extra at once when autosearch is set. With an
     * id it enters quick-special mode and loads the topic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_search);
        // Must run right after setContentView, because every @ViewInject field used below is null
        // until this call.
        ViewUtils.inject(this);
        // Sets up the speech SDK before the voice button can open a RecognizerDialog.
        SpeechUtility.createUtility(XinWenSearchActivityBak.this, "appid=YOUR_IFLYTEK_APPID");

        setStatusBarColor();
        instance = this;
        uShare = new UmengSharePopupwindow(activity);
        uShare.setUMShareListener(this);

        tv_search_text_1.setOnClickListener(this);
        tv_search_text_2.setOnClickListener(this);
        tv_search_text_3.setOnClickListener(this);
        tv_search_text_4.setOnClickListener(this);
        tv_search_text_5.setOnClickListener(this);
        tv_search_text_6.setOnClickListener(this);
        tv_search_text_7.setOnClickListener(this);
        tv_search_text_8.setOnClickListener(this);
        iv_search_delete_1.setOnClickListener(this);
        iv_search_delete_2.setOnClickListener(this);
        iv_search_delete_3.setOnClickListener(this);
        iv_search_delete_4.setOnClickListener(this);
        iv_search_delete_5.setOnClickListener(this);
        iv_search_delete_6.setOnClickListener(this);
        iv_search_delete_7.setOnClickListener(this);
        iv_search_delete_8.setOnClickListener(this);
        tv_clear_all.setOnClickListener(this);
        tvClearAllLayout.setOnClickListener(this);

        // Comma-joined ids of opened articles. The request callbacks check it to mark results as
        // read.
        savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");

        Intent intent = getIntent();
        // Base request address for searchNewsClick. Parameters are appended to it starting with
        // '&', so it has to carry its own query part.
        url = intent.getStringExtra("url");
        //新闻：news，快报：kb，盘古：pg，公告：gg
        searchType = intent.getStringExtra("searchType");
        newsId = intent.getStringExtra("id");
        // With autosearch this keyword is searched at once. In quick-special mode it becomes the
        // box text and is also the searchWord that searchQuickSpecial sends.
        newsKeyword = intent.getStringExtra("keyword");
        homeKeyWord = intent.getStringExtra("homekeyword"); //首页推荐的搜索关键词

        autosearch = intent.getBooleanExtra("autosearch", false);
        // The home keyword becomes the hint, and the kb, pg and gg branches below overwrite it.
        // homeKeyWord itself still gates the empty-box fallback in myEditerActionListener.
        cet_search.setHint(homeKeyWord);

        // Each type loads its own stored history and sets searchWordType. searchWordType later
        // picks the hot-word class and the code used by history, hot-word and keyboard searches.
        if (searchType != null && searchType.equals("news")) {// 新闻
            searchRecord = (String) SharePreferences.getSearchRecord(instance, "");
            searchWordType = "zw";
        } else if (searchType != null && searchType.equals("kb")) {// 快报
            cet_search.setHint("请输入关键词");
            searchRecord = (String) SharePreferences.getKuaibaoSearchRecord(instance, "");
            searchWordType = "kb";
        } else if (searchType != null && searchType.equals("pg")) {// 盘古
            cet_search.setHint("请输入股票名称/代码进行搜索");
            searchRecord = (String) SharePreferences.getPanGuSearchRecord(instance, "");
            searchWordType = "pg";
        } else if (searchType != null && searchType.equals("gg")) {// 公告
            searchRecord = (String) SharePreferences.getGongGaoSearchRecord(instance, "");
            searchWordType = "gg";
            cet_search.setHint("请输入证券名称/代码进行公告搜索");
        } else { // 默认采用新闻的搜索记录
            searchRecord = (String) SharePreferences.getSearchRecord(instance, "");
        }

        // Code 9 (content) is the starting tab in both modes.
        searchTYPECODE = "9";
        if (TextUtils.isEmpty(newsId)) {
            isQuickSpecial = false;
            search_speech_btn.setVisibility(View.VISIBLE);
            showSearchRecord();
            frameLayout.setVisibility(View.GONE);
            ll_contain.setVisibility(View.GONE);
            //自动搜索传入的关键词
            if (autosearch) {
                search_speech_btn.setVisibility(View.GONE);
                // myWatcher is not registered yet, so this setText does not reload the history or
                // hide the tab row. The selection puts the cursor at the end of the text.
                cet_search.setText(newsKeyword);
                cet_search.setSelection(newsKeyword.length());
                // doSearch runs before the adapters below are assigned, and its null checks on
                // mAdapter and mKBAdapter cover that case.
                doSearch(searchTYPECODE, newsKeyword);
            } else {
                showKeyboard();//设置键盘弹起状态
            }
        } else {
            // Quick-special mode: the voice button is hidden, and the results frame and tab row
            // are shown at once for the topic search.
            isQuickSpecial = true;
            search_speech_btn.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            cet_search.setText(newsKeyword);
            cet_search.setSelection(newsKeyword.length());
            ll_contain.setVisibility(View.VISIBLE);
            // Starts page 1 of the topic search; newsIndex still has its starting value of 1 here.
            searchQuickSpecial(searchTYPECODE);
        }
        search_speech_btn.setOnClickListener(this);
        // First adapters over the shared lists. The request callbacks replace them on page 1.
        panGuSearchAdapter = new PanGuSearchAdapter(xinWenListViewBeans, this);
        mAdapter = new XinWenListDetailsAdapterSHForSearch(this, xinWenListViewBeans, cet_search.getText().toString(), "");
        mKBAdapter = new KuaiBaoAdapter(listview, kbListViewBeans, this, true);
        // Registered after the setText calls above, so only later edits run the watcher.
        cet_search.addTextChangedListener(myWatcher);
        //给热门搜索赋值
        initFlowLayout();

        ll_content.setOnClickListener(this);
        ll_zb.setOnClickListener(this);
        ll_title.setOnClickListener(this);

        cancleSearch.setOnClickListener(this);
        cet_search.setOnEditorActionListener(myEditerActionListener);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE) {//滑动停止
                    // Calls shrinkAudio each time scrolling comes to rest. onScroll does nothing.
                    shrinkAudio();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        //刷新控件设置
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        // Fetches the next page using the current newsIndex, which the last page with data already
        // advanced. news follows the selected tab code and quick-special mode, pg and gg always
        // send 11 and 12, and kb uses its own request. The empty newkey makes searchNewsClick send
        // the encoded box text.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                switch (searchType) {
                    case "news":
                        if (!TextUtils.isEmpty(newsId)) {
                            searchQuickSpecial(searchTYPECODE);
                        } else {
                            searchNewsClick(searchTYPECODE, "");
                        }
                        break;
                    case "pg":
                        searchNewsClick("11", "");
                        break;
                    case "kb":
                        searchKBClick();
                        break;
                    case "gg":
                        searchNewsClick("12", "");
                        break;
                }
            }
        });
    }

    /**
     * Night mode gets the dark status bar color with dark-mode bar styling. Day mode gets the
     * light background color with light-mode styling.
     */
    private void setStatusBarColor() {
        if (application.isNightMode()) {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());
        } else {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
    }

    /**
     * Re-reads the read-id list and resets the read flag on every bean in xinWenListViewBeans.
     * onItemClick only stores the id, so this is where an item opened from here shows as read on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");
        if (xinWenListViewBeans != null && !xinWenListViewBeans.isEmpty()) {
            for (XinWenListViewBean bean : xinWenListViewBeans) {
                if (savedNewsIds.contains(bean.getId())) {
                    bean.setIsReading(true);
                } else {
                    bean.setIsReading(false);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Guards the three tabs. doSearch and searchQuickSpecial set it false, and every success and
     * failure callback of the three request methods sets it back, so a tab tap during a request is
     * ignored.
     */
    private boolean canClickAble = true;//是否可以点击

    //夜间模式切换
    private void changeTheme() {
        // Runs on a ChangeTheme event. It applies the night or normal theme and then pushes each
        // themed attribute into the existing views, because views built earlier keep the colors
        // they were created with.
        application = AppApplication.getApp();
        if (application.isNightMode()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.normalTheme);
        }
        setStatusBarColor();
        // Each color comes from obtainStyledAttributes on the current theme. getColor(0, 0) yields
        // 0 when the attribute is absent.
        searchhistorytv.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        ll_contain.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        ll_top_edit.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        divide_s0.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        divide_s1.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        //底部三个文字颜色
        switch (searchTYPECODE) {
            // The selected tab gets right_title_attr: 9 is content, 8 is title and 3 is live.
            // Codes 11 and 12 match no case, so the tab colors stay as they were.
            case "9":
                search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                break;
            case "8":
                search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                break;
            case "3":
                search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                break;
        }
        //动态替换相应颜色
        listview.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        linearlayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        ll_top_contain.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        placehold.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        rl_edit_bg.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable}).getDrawable(0));
        cet_search.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        // The hint color is a fixed color resource, so it is the same in both themes.
        cet_search.setHintTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        cancleSearch.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
        frameLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        rl_hot_and_search.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        hot_words.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        tv_search_text_1.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_2.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_3.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_4.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_5.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_6.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_7.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        tv_search_text_8.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        fatLine.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_bottom_bold_line}).getColor(0, 0));
        thinLine.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_bottom_line}).getColor(0, 0));
        tv_clear_all.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_delete_history}).getColor(0, 0));
        hot_word.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0, 0));
        cet_search.updateImage();

        // Setting mAdapter again makes the ListView rebuild its rows under the new theme.
        listview.setAdapter(mAdapter);

        if (hotWordAdapter != null) {
            hotWordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Single handler for cancel, the three tabs, voice, the eight history slots, their delete
     * icons and the expand/clear control.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancleSearch:
                hideKeyboard();
                finish();
                break;
            case R.id.ll_content:
                // Tab switches restart from page 1 with the new code. With a topic id they query
                // the topic again; otherwise doSearch gets an empty newkey, so the encoded box
                // text is sent.
                if (canClickAble) {
                    search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));

                    newsIndex = 1;
                    searchTYPECODE = "9";
                    if (!TextUtils.isEmpty(newsId)) {
                        searchQuickSpecial(searchTYPECODE);
                    } else {
                        doSearch(searchTYPECODE, "");
                    }
                }
                break;
            case R.id.ll_title:
                if (canClickAble) {
                    search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
                    search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    newsIndex = 1;
                    searchTYPECODE = "8";
                    if (!TextUtils.isEmpty(newsId)) {
                        searchQuickSpecial(searchTYPECODE);
                    } else {
                        doSearch(searchTYPECODE, "");
                    }
                }
                break;
            case R.id.ll_zb:
                if (canClickAble) {

                    search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
                    search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));

                    searchTYPECODE = "3";
                    newsIndex = 1;
                    if (!TextUtils.isEmpty(newsId)) {
                        searchQuickSpecial(searchTYPECODE);
                    } else {
                        doSearch(searchTYPECODE, "");
                    }

                }
                break;
            case R.id.search_speech_btn:
                Log.i("test", "search_speech_btn click");
                // Asks for RECORD_AUDIO. permissionsResult opens the voice dialog once the check
                // passes.
                PermissionsUtils.getInstance().chekPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, permissionsResult);

                break;
            // All eight slots share one path. The slot text goes into the box, which fires
            // myWatcher, and is searched from page 1. The code is 9 unless the type is pg (11) or
            // gg (12); kb also gets 9, but searchKBClick sends its own fixed type.
            case R.id.tv_search_text_1:
            case R.id.tv_search_text_2:
            case R.id.tv_search_text_3:
            case R.id.tv_search_text_4:
            case R.id.tv_search_text_5:
            case R.id.tv_search_text_6:
            case R.id.tv_search_text_7:
            case R.id.tv_search_text_8:
                String text = ((TextView) v).getText().toString();
                cet_search.setText(text);
                cet_search.setSelection(text.length());
                newsIndex = 1;
                searchTYPECODE = "9";
                if (searchWordType.equals("pg")) {
                    searchTYPECODE = "11";
                }
                if (searchWordType.equals("gg")) {
                    searchTYPECODE = "12";
                }
                doSearch(searchTYPECODE, "");
                break;
            case R.id.iv_search_delete_1:
                // One divider means this slot holds the only entry, so the else branch empties the
                // record and its stored key directly.
                if (StringUtils.countOccurrences(searchRecord, AppConstant.SEARCHDIVIDE) > 1) {
                    // Removes the whole entry together with its divider, leaving other entries
                    // intact. deleteSearchRecord then persists the shortened record.
                    searchRecord = removeRecordEntry(searchRecord, tv_search_text_1.getText().toString());
                    deleteSearchRecord();
                } else {
                    // Each type writes its own key, and any other type falls back to the news key.
                    searchRecord = "";
                    if (searchType != null && searchType.equals("news")) {// 新闻
                        SharePreferences.setSearchRecord(instance, "");
                    } else if (searchType != null && searchType.equals("kb")) {// 快报
                        SharePreferences.setKuaibaoSearchRecord(instance, "");
                    } else if (searchType != null && searchType.equals("pg")) {// 盘古
                        SharePreferences.setPanGuSearchRecord(instance, "");
                    } else if (searchType != null && searchType.equals("gg")) {// 公告
                        SharePreferences.setGongGaoSearchRecord(instance, "");
                    } else { // 默认采用新闻的搜索记录
                        SharePreferences.setSearchRecord(instance, "");
                    }
                }
                // Slot 1 is hidden first so the check below only sees the other slots. If any of
                // them is still visible, showSearchRecord lays out the shortened record again from
                // slot 1; if none is, the panel is hidden and the expand state reset.
                ll_search_1.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE || ll_search_3.getVisibility() == View.VISIBLE ||
                        ll_search_4.getVisibility() == View.VISIBLE || ll_search_5.getVisibility() == View.VISIBLE ||
                        ll_search_6.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_2:
                // No single-entry branch is needed here, because removeRecordEntry also empties a
                // record that holds only this entry. With divider D, record bD and entry b give
                // DbD, then D, then an empty string.
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_2.getText().toString());
                deleteSearchRecord();
                // The same hide-then-check sequence as for slot 1 follows, here and for slots 3 to
                // 8.
                ll_search_2.setVisibility(View.GONE);
                if (ll_search_1.getVisibility() == View.VISIBLE || ll_search_3.getVisibility() == View.VISIBLE ||
                        ll_search_4.getVisibility() == View.VISIBLE || ll_search_5.getVisibility() == View.VISIBLE ||
                        ll_search_6.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_3:
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_3.getText().toString());
                deleteSearchRecord();
                ll_search_3.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE || ll_search_1.getVisibility() == View.VISIBLE ||
                        ll_search_4.getVisibility() == View.VISIBLE || ll_search_5.getVisibility() == View.VISIBLE ||
                        ll_search_6.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_4:
                // Slot 4 is only visible after expanding. isOpenMoreHistory stays true, so if more
                // than 3 entries remain, showSearchRecord keeps them all shown.
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_4.getText().toString());
                deleteSearchRecord();
                ll_search_4.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE || ll_search_3.getVisibility() == View.VISIBLE ||
                        ll_search_1.getVisibility() == View.VISIBLE || ll_search_5.getVisibility() == View.VISIBLE ||
                        ll_search_6.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_5:
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_5.getText().toString());
                deleteSearchRecord();
                ll_search_5.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE || ll_search_3.getVisibility() == View.VISIBLE ||
                        ll_search_4.getVisibility() == View.VISIBLE || ll_search_1.getVisibility() == View.VISIBLE ||
                        ll_search_6.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_6:
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_6.getText().toString());
                deleteSearchRecord();
                ll_search_6.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE || ll_search_3.getVisibility() == View.VISIBLE ||
                        ll_search_4.getVisibility() == View.VISIBLE || ll_search_1.getVisibility() == View.VISIBLE ||
                        ll_search_5.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_7:
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_7.getText().toString());
                deleteSearchRecord();
                ll_search_7.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE || ll_search_3.getVisibility() == View.VISIBLE||
                        ll_search_4.getVisibility() == View.VISIBLE || ll_search_1.getVisibility() == View.VISIBLE||
                        ll_search_5.getVisibility() == View.VISIBLE || ll_search_6.getVisibility() == View.VISIBLE || ll_search_8.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_search_delete_8:
                // Slot 8 is only visible when expanded with 8 entries. Deleting it leaves slots 1
                // to 7 visible, and showSearchRecord lays out 7 entries, still expanded.
                searchRecord = removeRecordEntry(searchRecord, tv_search_text_8.getText().toString());
                deleteSearchRecord();
                ll_search_8.setVisibility(View.GONE);
                if (ll_search_2.getVisibility() == View.VISIBLE ||ll_search_3.getVisibility() == View.VISIBLE ||
                        ll_search_4.getVisibility() == View.VISIBLE ||ll_search_1.getVisibility() == View.VISIBLE ||
                        ll_search_5.getVisibility() == View.VISIBLE || ll_search_6.getVisibility() == View.VISIBLE || ll_search_7.getVisibility() == View.VISIBLE) {
                    showSearchRecord();
                } else {
                    isOpenMoreHistory = false;
                    rl_recommend.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_clear_all:
            case R.id.tvClearAllLayout:
                // With more than 3 entries the same control expands first and clears second; with
                // 3 or fewer it clears at once. When collapsed, it reveals slots 4 up to mSearchs
                // and relabels itself. When expanded, it wipes the history for the current type.
                // The flag is set after expanding and cleared after wiping.
                if (!isOpenMoreHistory && mSearchs > 3) { //展开
                    tv_clear_all.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    // Slots 1 to 3 are already visible from showSearchRecord, so this reveals
                    // slots 4 through mSearchs. For example, 6 entries reveal slots 4, 5 and 6.
                    switch (mSearchs) {
                        case 4:
                            ll_search_4.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            ll_search_4.setVisibility(View.VISIBLE);
                            ll_search_5.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            ll_search_4.setVisibility(View.VISIBLE);
                            ll_search_5.setVisibility(View.VISIBLE);
                            ll_search_6.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            ll_search_4.setVisibility(View.VISIBLE);
                            ll_search_5.setVisibility(View.VISIBLE);
                            ll_search_6.setVisibility(View.VISIBLE);
                            ll_search_7.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            ll_search_4.setVisibility(View.VISIBLE);
                            ll_search_5.setVisibility(View.VISIBLE);
                            ll_search_6.setVisibility(View.VISIBLE);
                            ll_search_7.setVisibility(View.VISIBLE);
                            ll_search_8.setVisibility(View.VISIBLE);
                            break;
                    }
                } else { //清空
                    // Clearing empties the in-memory record and the current type's key. mSearchs
                    // keeps its old value until showSearchRecord runs again.
                    searchRecord = "";
                    if (searchType != null && searchType.equals("news")) {// 新闻
                        SharePreferences.setSearchRecord(instance, "");
                    } else if (searchType != null && searchType.equals("kb")) {// 快报
                        SharePreferences.setKuaibaoSearchRecord(instance, "");
                    } else if (searchType != null && searchType.equals("pg")) {// 盘古
                        SharePreferences.setPanGuSearchRecord(instance, "");
                    } else if (searchType != null && searchType.equals("gg")) {// 公告
                        SharePreferences.setGongGaoSearchRecord(instance, "");
                    } else { // 默认采用新闻的搜索记录
                        SharePreferences.setSearchRecord(instance, "");
                    }
                    rl_recommend.setVisibility(View.GONE);
                }
                isOpenMoreHistory = !isOpenMoreHistory && mSearchs > 3;
                hideKeyboard();
                break;
        }
    }


    /**
     * Holds zw for news, or kb, pg or gg, matching searchType. These field initializers run at
     * construction, before onCreate, whatever their place in the class.
     */
    private String searchWordType;//以新闻搜索还是以快报搜索
    /**
     * Code sent as searchType. The tabs use 9 (content), 8 (title) and 3 (live), pg uses 11 and gg
     * uses 12; kb requests always send 10 instead.
     */
    private String searchTYPECODE;//以直播搜索还是以内容搜索
    /**
     * Next page to request. It is set to 1 before each new search and advanced only after a page
     * that returns data, so an empty page leaves it unchanged.
     */
    private int newsIndex = 1;//页面加载的次数，用来做列表加载的分页
    private String newsKeyword = "";
    private String url;
    /**
     * Ids each followed by a comma, such as 12,34, after opening two items. Whether an item is
     * read is decided by a contains test on this string.
     */
    private String savedNewsIds;//已读的文章

    /**
     * Callback for the RECORD_AUDIO check. When the check passes, it also requires
     * AudioPermissionTest.hasRecordPermission before opening the dialog. On refusal it only shows
     * a toast.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Log.i("test", "audio passPermissons");
            // 权限通过 去录音
            if (AudioPermissionTest.hasRecordPermission()) {
                Log.i("test", "has audio passPermissons");
                initSpeech(XinWenSearchActivityBak.this, cet_search);
            }
        }

        @Override
        public void forbitPermissons() {
            Log.i("test", "audio forbitPermissons");
            // 权限不通过
            ToastUtil.showToast(XinWenSearchActivityBak.this, "请在系统设置中，允许示例新闻访问您的麦克风");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.i("onRequestPermissionsResult===" + grantResults);
        // Hands the system result to PermissionsUtils after the base handling.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Starts a fresh search: locks the tabs, shows the placeholder, records the box text in the
     * history, empties the previous results and fetches by searchType. Callers write the query
     * into the box and set newsIndex first. newkey reaches the request only for news; pg and gg
     * always send the encoded box text, and kb ignores both arguments.
     */
    public void doSearch(String searchTYPECODE, String newkey) {
        canClickAble = false;
        if (listview != null && placehold != null) {

            listlayout.setVisibility(View.GONE);
            placehold.setVisibility(View.VISIBLE);
        }
        // Besides updating the history, saveSearchRecord swaps the history panel for the results
        // frame and hides the keyboard.
        saveSearchRecord();
        if ("news".equals(searchType)) {
            // searchNewsClick appends without clearing, so a new search has to empty the list
            // here. The adapter is notified at once because its backing data has just changed.
            if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                xinWenListViewBeans.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
            searchNewsClick(searchTYPECODE, newkey);
        } else if ("kb".equals(searchType)) {
            if (kbListViewBeans != null && kbListViewBeans.size() != 0) {
                kbListViewBeans.clear();
                if (mKBAdapter != null)
                    mKBAdapter.notifyDataSetChanged();
            }
            searchKBClick();
        } else if ("pg".equals(searchType)) {
            if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                xinWenListViewBeans.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
            searchNewsClick(searchTYPECODE, "");
        } else if ("gg".equals(searchType)) {
            if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                xinWenListViewBeans.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
            searchNewsClick(searchTYPECODE, "");
        }

    }

    /**
     * Loads the hot words once, from onCreate. The class parameter is searchWordType, except that
     * pg and gg ask for the zw words. On success the words fill list and the grid; on failure the
     * hot-word block and tab row are hidden.
     */
    private void initFlowLayout() {
        String url;
        if (searchWordType.equals("pg") || searchWordType.equals("gg")) {
            url = "https://news.example/api/getHotWords?classify=" + "zw";
        } else {
            url = "https://news.example/api/getHotWords?classify=" + searchWordType;
        }
        HttpClient.get(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // If the response has no data key, nothing is shown and the grid gets no adapter.
                if (result.containsKey("data")) {
                    Log.i("test", "hot word=" + result.toString());
                    JSONArray jsonArray = result.getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        list.add((String) jsonArray.get(i));
                    }
                    hotWordAdapter = new HotWordAdapter(XinWenSearchActivityBak.this, list);
                    noscrollGridview.setAdapter(hotWordAdapter);
                    noscrollGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // setText fires myWatcher, which brings the history panel back, before
                            // doSearch swaps in the results frame. That order is what leaves the
                            // results on screen.
                            cet_search.setText(list.get(position));
                            cet_search.setSelection(list.get(position).length());
                            newsIndex = 1;
                            // A hot word picked in pg searches with code 11, in gg with code 12.
                            // Every other type uses 9.
                            if (searchWordType.equals("pg")) {
                                searchTYPECODE = "11";
                            } else if (searchWordType.equals("gg")) {
                                searchTYPECODE = "12";
                            } else {
                                searchTYPECODE = "9";
                            }
                            doSearch(searchTYPECODE, "");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String ex) {
                hot_words.setVisibility(View.GONE);
                ll_contain.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Converts dp to pixels with the screen density, adding 0.5 before truncating so positive
     * values round to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5, which
     * truncates to 28.
     */
    public int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Set from the autosearch extra: onCreate searches the keyword extra right away instead of
     * showing the keyboard.
     */
    boolean autosearch = false;
    /**
     * True when an id extra started the screen in quick-special mode.
     */
    public boolean isQuickSpecial = false;
    /**
     * Hint text from the home screen. When it is non-empty, pressing search on an empty box
     * searches the hint.
     */
    public String homeKeyWord = "";


    /**
     * Fetches one 20-item page of results within the topic newsId, using newsKeyword from the
     * intent rather than the box text, together with the given tab code. Unlike searchNewsClick it
     * clears the results itself on page 1, because tab taps call it directly without doSearch.
     */
    public void searchQuickSpecial(String searchTYPECODE) {
        // Only page 1 shows the spinner and hides the placeholder.
        if (newsIndex == 1) {
            progressBar.setVisibility(View.VISIBLE);
            placehold.setVisibility(View.GONE);
        }
        canClickAble = false;
        ll_contain.setVisibility(View.VISIBLE);
        // The keyword is appended as it is, without the EncodeUtils.encode step that
        // searchNewsClick applies to box text.
        String url = "https://news.example/api/quickSpecial?" + "pageSize=20" + "&" + "searchType=" + searchTYPECODE + "&id=" + newsId + "&searchWord=" + newsKeyword + "&pageIndex=" + newsIndex;
        Log.e("打印结果", url);
        HttpClient.get(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("打印结果", result.toString());
                if (newsIndex == 1) {
                    xinWenListViewBeans.clear();
                }
                // msgcode 0 carries data. msgcode 1 means no results: a toast on later pages, the
                // placeholder on page 1. Any other code changes nothing except the spinner, the
                // load-more state and the lock.
                if (result.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    // An empty data array leaves newsIndex unchanged, so the next load-more asks
                    // for the same page again.
                    if (jsonArray.size() != 0) {
                        placehold.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        ArrayList<XinWenListViewBean> listNews = new ArrayList<XinWenListViewBean>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each item becomes one bean. Optional keys are copied only when
                            // present, and the read flag comes from the stored id list, which is
                            // read again for every item.
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            xinWenListViewBean.setAppPic3(object.getString("appPic3"));
                            xinWenListViewBean.setClassify(object.getString("classify"));
                            xinWenListViewBean.setAppPic2(object.getString("appPic2"));
                            xinWenListViewBean.setAppPic1(object.getString("appPic1"));
                            xinWenListViewBean.setId(object.getString("id"));
                            xinWenListViewBean.setTitle(object.getString("title"));
                            if (object.containsKey("long_title")) {
                                xinWenListViewBean.setLong_title(object.getString("long_title"));
                            }
                            if (object.containsKey("source")) {
                                xinWenListViewBean.setSource(object.getString("source"));
                            }

                            if (object.containsKey("content")) {
                                xinWenListViewBean.setContent(object.getString("content"));
                            }
                            if (object.containsKey("topicColumn")) {
                                xinWenListViewBean.setTopicColumn(object.getString("topicColumn"));
                            }
                            if (object.containsKey("status")) {
                                xinWenListViewBean.setStatus(object.getString("status"));
                            }
                            if (object.containsKey("pubtime")) {
                                xinWenListViewBean.setPubtime(object.getString("pubtime"));
                            }
                            if (object.containsKey("showType")) {
                                xinWenListViewBean.setShowType(object.getString("showType"));
                            }
                            if (object.containsKey("topicName")) {
                                xinWenListViewBean.setTopicName(object.getString("topicName"));
                            }
                            if (object.containsKey("titleStyle")) {
                                xinWenListViewBean.setTitleStyle(object.getString("titleStyle"));
                            }
                            if (object.containsKey("source")) {
                                xinWenListViewBean.setSource(object.getString("source"));
                            }
                            if (object.containsKey("readCount")) {
                                xinWenListViewBean.setReadCount(object.getString("readCount"));
                            }
                            if (object.containsKey("picture")) {
                                xinWenListViewBean.setPicture(object.getString("picture"));
                            }
                            if (object.containsKey("picCount")) {
                                xinWenListViewBean.setPicCount(object.getString("picCount"));
                            }
                            if (object.containsKey("link")) {
                                xinWenListViewBean.setLink(object.getString("link"));
                            }
                            if (object.containsKey("video")) {
                                xinWenListViewBean.setVideo(object.getString("video"));
                            }
                            if (object.containsKey("isLive")) {
                                xinWenListViewBean.setIsLive(object.getString("isLive"));
                            }
                            if (object.containsKey("tagStyle")) {
                                xinWenListViewBean.setTagStyle(object.getString("tagStyle"));
                            }
                            if (object.containsKey("isOriginal")) {
                                xinWenListViewBean.setIsOriginal(object.getString("isOriginal"));
                            }
                            if (object.containsKey("reporterImg")) {
                                xinWenListViewBean.setReporterImg(object.getString("reporterImg"));
                            }

                            if (object.containsKey("reporterName")) {
                                xinWenListViewBean.setReporterName(object.getString("reporterName"));
                            }
                            if (object.containsKey("reporterId")) {
                                xinWenListViewBean.setReporterId(object.getString("reporterId"));
                            }
                            if (object.containsKey("reporterType")) {
                                xinWenListViewBean.setReporterType(object.getString("reporterType"));
                            }
                            if (object.containsKey("reporterSummary")) {
                                xinWenListViewBean.setReporterSummary(object.getString("reporterSummary"));
                            }
                            if (object.containsKey("videoLength")) {
                                xinWenListViewBean.setVideoLength(object.getString("videoLength"));
                            }

                            savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");
                            if (savedNewsIds.contains(object.getString("id"))) {
                                xinWenListViewBean.setIsReading(true);
                            } else {
                                xinWenListViewBean.setIsReading(false);
                            }

                            xinWenListViewBeans.add(xinWenListViewBean);
                        }
                        // Page 1 binds a new adapter carrying the box text and code. Items from
                        // later pages are already appended to xinWenListViewBeans and only need a
                        // notify.
                        if (newsIndex == 1) {
                            if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                                placehold.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                                mAdapter = new XinWenListDetailsAdapterSHForSearch(XinWenSearchActivityBak.this, xinWenListViewBeans, cet_search.getText().toString(), searchTYPECODE);
                                listview.setAdapter(mAdapter);
                            } else {
                                placehold.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }
                        } else {
                            listNews.addAll(xinWenListViewBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                        newsIndex++;
                    }
                } else if (result.getString("msgcode").equals("1")) {
                    if (newsIndex != 1) {
                        ToastUtil.showToast(XinWenSearchActivityBak.this, getString(R.string.no_more_data));
                    } else {
                        placehold.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
                // Set on each success so that a tap on a row opens it through onItemClick.
                listview.setOnItemClickListener(XinWenSearchActivityBak.this);

                // Runs whatever the msgcode was: it hides the spinner, ends load-more and unlocks
                // the tabs.
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                canClickAble = true;
            }

            @Override
            public void onFailure(String ex) {
                // On failure the spinner, list and tab row are hidden, and load-more and the tab
                // lock are released so the user can try again.
                progressBar.setVisibility(View.GONE);
                listlayout.setVisibility(View.GONE);
                ll_contain.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                canClickAble = true;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches one page of news, pg or gg results from the base url. It does not clear the list:
     * doSearch clears it for a new search, and load-more calls this method to append the next
     * page.
     */
    public void searchNewsClick(String searchTYPECODE, String newkey) {
        if (newsIndex == 1) {
            progressBar.setVisibility(View.VISIBLE);
            placehold.setVisibility(View.GONE);
        }
        // pg (11) and gg (12) have no tabs, so the tab row is hidden for them.
        if (searchTYPECODE.equals("11") || searchTYPECODE.equals("12")) {
            ll_contain.setVisibility(View.GONE);
        } else {
            ll_contain.setVisibility(View.VISIBLE);
        }
        // An empty newkey falls back to the box text passed through EncodeUtils.encode. A
        // non-empty newkey is sent exactly as given.
        if (TextUtils.isEmpty(newkey)) {
            newkey = EncodeUtils.encode(cet_search.getText().toString());
        }
        // For example, with newsIndex 2 and code 8 the url gains searchType=8, the searchWord,
        // pageIndex=2 and the app's version name.
        String url = this.url + "&searchType=" + searchTYPECODE + "&searchWord=" + newkey + "&pageIndex=" + newsIndex + "&version=" + AppUtils.getVersionName(this);
        Log.e("打印结果", url);
        HttpClient.get(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.size() != 0) {
                        placehold.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        ArrayList<XinWenListViewBean> listNews = new ArrayList<XinWenListViewBean>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Items are parsed as in searchQuickSpecial. gg items may also carry
                            // announcement fields, which are copied when present.
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                            xinWenListViewBean.setAppPic3(object.getString("appPic3"));
                            xinWenListViewBean.setClassify(object.getString("classify"));
                            xinWenListViewBean.setAppPic2(object.getString("appPic2"));
                            xinWenListViewBean.setAppPic1(object.getString("appPic1"));
                            xinWenListViewBean.setId(object.getString("id"));
                            xinWenListViewBean.setTitle(object.getString("title"));
                            if (object.containsKey("long_title")) {
                                xinWenListViewBean.setLong_title(object.getString("long_title"));
                            }
                            if (object.containsKey("summary")) {
                                xinWenListViewBean.setSummary(object.getString("summary"));
                            }
                            if (object.containsKey("source")) {
                                xinWenListViewBean.setSource(object.getString("source"));
                            }

                            if (object.containsKey("content")) {
                                xinWenListViewBean.setContent(object.getString("content"));
                            }
                            if (object.containsKey("topicColumn")) {
                                xinWenListViewBean.setTopicColumn(object.getString("topicColumn"));
                            }
                            if (object.containsKey("status")) {
                                xinWenListViewBean.setStatus(object.getString("status"));
                            }
                            if (object.containsKey("pubtime")) {
                                xinWenListViewBean.setPubtime(object.getString("pubtime"));
                            }
                            if (object.containsKey("showType")) {
                                xinWenListViewBean.setShowType(object.getString("showType"));
                            }
                            if (object.containsKey("topicName")) {
                                xinWenListViewBean.setTopicName(object.getString("topicName"));
                            }
                            if (object.containsKey("titleStyle")) {
                                xinWenListViewBean.setTitleStyle(object.getString("titleStyle"));
                            }
                            if (object.containsKey("source")) {
                                xinWenListViewBean.setSource(object.getString("source"));
                            }
                            if (object.containsKey("readCount")) {
                                xinWenListViewBean.setReadCount(object.getString("readCount"));
                            }
                            if (object.containsKey("picture")) {
                                xinWenListViewBean.setPicture(object.getString("picture"));
                            }
                            if (object.containsKey("picCount")) {
                                xinWenListViewBean.setPicCount(object.getString("picCount"));
                            }
                            if (object.containsKey("link")) {
                                xinWenListViewBean.setLink(object.getString("link"));
                            }
                            if (object.containsKey("video")) {
                                xinWenListViewBean.setVideo(object.getString("video"));
                            }
                            if (object.containsKey("isLive")) {
                                xinWenListViewBean.setIsLive(object.getString("isLive"));
                            }
                            if (object.containsKey("tagStyle")) {
                                xinWenListViewBean.setTagStyle(object.getString("tagStyle"));
                            }
                            if (object.containsKey("isOriginal")) {
                                xinWenListViewBean.setIsOriginal(object.getString("isOriginal"));
                            }
                            if (object.containsKey("reporterImg")) {
                                xinWenListViewBean.setReporterImg(object.getString("reporterImg"));
                            }

                            if (object.containsKey("reporterName")) {
                                xinWenListViewBean.setReporterName(object.getString("reporterName"));
                            }
                            if (object.containsKey("reporterType")) {
                                xinWenListViewBean.setReporterType(object.getString("reporterType"));
                            }
                            if (object.containsKey("reporterSummary")) {
                                xinWenListViewBean.setReporterSummary(object.getString("reporterSummary"));
                            }
                            if (object.containsKey("isReporterRecommend")) {
                                xinWenListViewBean.setIsReporterRecommend(object.getString("isReporterRecommend"));
                            }
                            if (object.containsKey("reporterId")) {
                                xinWenListViewBean.setReporterId(object.getString("reporterId"));
                            }
                            if (object.containsKey("videoLength")) {
                                xinWenListViewBean.setVideoLength(object.getString("videoLength"));
                            }
                            //公告
                            if (object.containsKey("announcement_code")) {
                                xinWenListViewBean.setAnnouncement_code(object.getString("announcement_code"));
                            }
                            if (object.containsKey("announcement_name")) {
                                xinWenListViewBean.setAnnouncement_name(object.getString("announcement_name"));
                            }
                            if (object.containsKey("announcement_pdf_url")) {
                                xinWenListViewBean.setAnnouncement_pdf_style(object.getString("announcement_pdf_url"));
                            }
                            if (object.containsKey("announcement_pubtime")) {
                                xinWenListViewBean.setAnnouncement_pubtime(object.getString("announcement_pubtime"));
                            }
                            if (object.containsKey("announcement_pdf_style")) {
                                xinWenListViewBean.setAnnouncement_pdf_style(object.getString("announcement_pdf_style"));
                            }
                            if (object.containsKey("intelligent_information_style")) {
                                xinWenListViewBean.setIntelligent_information_style(object.getString("intelligent_information_style"));
                            }
                            savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");
                            if (savedNewsIds.contains(object.getString("id"))) {
                                xinWenListViewBean.setIsReading(true);
                            } else {
                                xinWenListViewBean.setIsReading(false);
                            }
                            xinWenListViewBeans.add(xinWenListViewBean);
                        }
                        // The code picks the adapter on page 1: 11 uses PanGuSearchAdapter, 12
                        // uses AnnouncementCompanyAdapter, and anything else uses the news adapter
                        // with the box text and code. Later pages notify the adapter of that same
                        // code.
                        if (searchTYPECODE.equals("11")) {
                            if (newsIndex == 1) {
                                if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                                    placehold.setVisibility(View.GONE);
                                    listlayout.setVisibility(View.VISIBLE);
                                    panGuSearchAdapter = new PanGuSearchAdapter(xinWenListViewBeans, XinWenSearchActivityBak.this);
                                    listview.setAdapter(panGuSearchAdapter);
                                } else {
                                    placehold.setVisibility(View.VISIBLE);
                                    listlayout.setVisibility(View.GONE);
                                }
                            } else {
                                listNews.addAll(xinWenListViewBeans);
                                panGuSearchAdapter.notifyDataSetChanged();
                            }
                        } else if (searchTYPECODE.equals("12")) {
                            if (newsIndex == 1) {
                                if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                                    placehold.setVisibility(View.GONE);
                                    listlayout.setVisibility(View.VISIBLE);
                                    announcementCompanyAdapter = new AnnouncementCompanyAdapter(xinWenListViewBeans, XinWenSearchActivityBak.this);
                                    listview.setAdapter(announcementCompanyAdapter);
                                } else {
                                    placehold.setVisibility(View.VISIBLE);
                                    listlayout.setVisibility(View.GONE);
                                }
                            } else {
                                listNews.addAll(xinWenListViewBeans);
                                announcementCompanyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (newsIndex == 1) {
                                if (xinWenListViewBeans != null && xinWenListViewBeans.size() != 0) {
                                    placehold.setVisibility(View.GONE);
                                    listlayout.setVisibility(View.VISIBLE);
                                    mAdapter = new XinWenListDetailsAdapterSHForSearch(XinWenSearchActivityBak.this, xinWenListViewBeans, cet_search.getText().toString(), searchTYPECODE);
                                    listview.setAdapter(mAdapter);
                                } else {
                                    placehold.setVisibility(View.VISIBLE);
                                    listlayout.setVisibility(View.GONE);
                                }

                            } else {
                                listNews.addAll(xinWenListViewBeans);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // Advanced only after a page with data, so load-more asks for the
                        // following page next.
                        newsIndex++;
                    }
                } else if (result.getString("msgcode").equals("1")) {
                    // msgcode 1 on a later page means paging has run out, so a toast is shown; on
                    // page 1 it means no results, so the placeholder replaces the list.
                    if (newsIndex != 1) {
                        ToastUtil.showToast(XinWenSearchActivityBak.this, getString(R.string.no_more_data));
                    } else {
                        placehold.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
                listview.setOnItemClickListener(XinWenSearchActivityBak.this);

                progressBar.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                canClickAble = true;

            }

            @Override
            public void onFailure(String ex) {
                progressBar.setVisibility(View.GONE);
                listlayout.setVisibility(View.GONE);
                ll_contain.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                canClickAble = true;
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //输入变化时刷新搜索记录的显示
    private TextWatcher myWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Before each edit, switches from the results back to the history and hot-word panel
            // and reloads the current type's history from storage, because saveSearchRecord may
            // have changed the stored copy.
            frameLayout.setVisibility(View.GONE);
            rl_hot_and_search.setVisibility(View.VISIBLE);
            if (searchType != null && searchType.equals("news")) {// 新闻
                searchRecord = (String) SharePreferences.getSearchRecord(instance, "");
            } else if (searchType != null && searchType.equals("kb")) {// 快报
                searchRecord = (String) SharePreferences.getKuaibaoSearchRecord(instance, "");
            } else if (searchType != null && searchType.equals("pg")) {// 盘古
                searchRecord = (String) SharePreferences.getPanGuSearchRecord(instance, "");
            } else if (searchType != null && searchType.equals("gg")) {//公告
                searchRecord = (String) SharePreferences.getGongGaoSearchRecord(instance, "");
            } else { // 默认采用新闻的搜索记录
                searchRecord = (String) SharePreferences.getSearchRecord(instance, "");
            }
            showSearchRecord();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While the text changes, the content tab is highlighted and the tab row hidden.
            initTitleType();
            ll_contain.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied box leaves quick-special mode by clearing newsId and brings the voice
            // button back. Typed text hides the button with INVISIBLE, which keeps its space in
            // the layout.
            if (TextUtils.isEmpty(s.toString())) {
                newsId = "";
                search_speech_btn.setVisibility(View.VISIBLE);
                initTitleType(); //每次更新成新闻类型
                ll_contain.setVisibility(View.GONE);
            } else {
                search_speech_btn.setVisibility(View.INVISIBLE);
            }
            //提交暂存的快报点赞记录
            String SYY_EVALID = SharePreferences.getUserId(activity, "");
            String count = (String) SharePreferences.getKBId_Count(activity, "c_id", "");
            String idCollect = (String) SharePreferences.getKBId_Count(activity, "ids", "");
            // Only when ids are pending are they sent with the stored count and the user id
            // through RequestUtil.kbZan. The ids key is then removed, so the next check finds
            // nothing to send. onPause runs the same flush.
            if (!TextUtils.isEmpty(idCollect)) {
                RequestUtil.kbZan(SYY_EVALID, idCollect, count, activity);
                SharePreferences.removeId(activity, "kuaibao_id_count", "ids");
            }
        }

    };

    /**
     * Handles only the keyboard's search action. Returning true consumes the action; returning
     * false leaves it to the editor.
     */
    private TextView.OnEditorActionListener myEditerActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //btn_search click
                if (TextUtils.isEmpty(cet_search.getText().toString().trim())) {
                    // An empty box searches the hint, but only when a home keyword was supplied;
                    // otherwise the keyboard closes and the box is cleared. The hint is passed as
                    // newkey, so for news it is sent without encoding.
                    if (!TextUtils.isEmpty(cet_search.getHint().toString()) && !TextUtils.isEmpty(homeKeyWord)) {
                        newsIndex = 1;
                        searchTYPECODE = "9";
                        cet_search.setText(cet_search.getHint().toString());
                        cet_search.setSelection(cet_search.getHint().toString().length());
                        doSearch(searchTYPECODE, cet_search.getHint().toString());
                        return true;
                    } else {
                        hideKeyboard();
                        cet_search.setText("");
                    }
                } else if (!TextUtils.isEmpty(cet_search.getText().toString().trim())) {//过滤非法搜索字符
                    // Text that SearchTextFilter reduces to nothing is handled like an empty box.
                    // Otherwise the filtered text replaces the typed text before the search, so
                    // both the history and the request get the filtered form.
                    String content = SearchTextFilter.stringFilter(cet_search.getText().toString().trim());
                    if (content.length() == 0) {
                        hideKeyboard();
                        cet_search.setText("");
                    } else {
                        cet_search.setText(content);
                        cet_search.setSelection(cet_search.getText().toString().trim().length());

                        initTitleType(); //每次更新成新闻类型
                        newsIndex = 1;
                        searchTYPECODE = "9";
                        // As for history taps, pg searches with 11 and gg with 12, and every other
                        // type uses 9.
                        if (searchWordType.equals("pg")) {
                            searchTYPECODE = "11";
                        }
                        if (searchWordType.equals("gg")) {
                            searchTYPECODE = "12";
                        }
                        doSearch(searchTYPECODE, "");
                    }
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Marks the tapped item as read by appending its id and a comma, only if the id is not already
     * present, and then opens the item through NewsManager. The bean's own read flag is updated
     * later by onResume. Positions index xinWenListViewBeans.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");
        if (!savedNewsIds.contains(xinWenListViewBeans.get(position).getId())) {
            savedNewsIds = savedNewsIds + xinWenListViewBeans.get(position).getId() + ",";
            SharePreferences.setNewsReadId(activity, savedNewsIds);
        }
        XinWenListViewBean bean = xinWenListViewBeans.get(position);
        NewsManager newsManager = new NewsManager();
        newsManager.newsIntentFromBean(this, bean);
    }

    /**
     * Share callbacks from uShare: success and failure show a toast, while start and cancel do
     * nothing.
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

    // 隐藏软键盘
    private void hideKeyboard() {
        // A focused view is needed for its window token; with no focus, nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the box, then asks for the soft keyboard 500 ms later from a Timer task, which runs
     * on the Timer's own thread rather than the main thread.
     */
    private void showKeyboard() {
        cet_search.setFocusable(true);
        cet_search.setFocusableInTouchMode(true);
        cet_search.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // 显示键盘
                InputMethodManager inputManager = (InputMethodManager) cet_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cet_search, 0);
            }
        }, 500);
    }


    /**
     * Recognition is set to Mandarin Chinese. A result is written into the box, which fires
     * myWatcher, and then runs a content search with code 9, or 12 for gg. Only results
     * delivered with b false start a search. On error the voice button is shown again.
     */
    public void initSpeech(Context context, final EditText editText) {
        //创建语音识别的弹出框
        RecognizerDialog dialog = new RecognizerDialog(context, null);
        //设置参数与回调，写入数据逻辑
        dialog.setParameter("language", "zh_cn");// 设置识别文本中文
        dialog.setParameter("accent", "mandarin");// 设置识别音频普通话
        dialog.setListener(new RecognizerDialogListener() {
            //解析成功回调接口
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {//这个b是结束

                if (!b) {
                    // parseVoice joins the first candidate word of each segment into one string.
                    String result = parseVoice(recognizerResult.getResultString());
                    editText.setText(result);
                    newsIndex = 1;
                    searchTYPECODE = "9";
                    if (searchWordType.equals("gg")) {
                        searchTYPECODE = "12";
                    }
                    doSearch(searchTYPECODE, "");
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                search_speech_btn.setVisibility(View.VISIBLE);
            }
        });
        //显示对话框
        dialog.show();
    }


    /**
     * 返回解析后的词语
     *
     * @param json 没有解析成功的语音
     * @return 解析后的中文
     */
    public static String parseVoice(String json) {
        // For example, segments whose first cw entries hold 你 and 好 give 你好. Any later candidates
        // in a segment are ignored.
        Gson gson = new Gson();
        SpeechUitls.Voice voiceBean = gson.fromJson(json, SpeechUitls.Voice.class);
        StringBuffer sb = new StringBuffer();
        for (SpeechUitls.Voice.WSBean wsBean : voiceBean.ws) {
            sb.append(wsBean.cw.get(0).w);//取下标为0的word
        }
        return sb.toString();

    }


    /**
     * Highlights the content tab, which matches code 9, and dims the title and live tabs.
     */
    private void initTitleType() {
        search_bt.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
        search_nr.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
        search_zb.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zxs_zb_text}).getColor(0, 0));
    }

    /* 保存搜索记录 */
    private void saveSearchRecord() {

        // Reloads the current type's stored history first, so the edit starts from storage rather
        // than from an older copy. For news the tab row is shown as well.
        if (searchType != null && searchType.equals("news")) {// 新闻
            ll_contain.setVisibility(View.VISIBLE);
            searchRecord = (String) SharePreferences.getSearchRecord(instance, "");
        } else if (searchType != null && searchType.equals("kb")) {// 快报
            searchRecord = (String) SharePreferences.getKuaibaoSearchRecord(instance, "");
        } else if (searchType != null && searchType.equals("pg")) {// 盘古
            searchRecord = (String) SharePreferences.getPanGuSearchRecord(instance, "");
        } else if (searchType != null && searchType.equals("gg")) {// 公告
            searchRecord = (String) SharePreferences.getGongGaoSearchRecord(instance, "");
        } else { // 默认采用新闻的搜索记录
            searchRecord = (String) SharePreferences.getSearchRecord(instance, "");
        }
        // Swaps the history panel for the results frame.
        rl_hot_and_search.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);

        hideKeyboard();

        // An empty box adds nothing to the history, though the panel swap and keyboard hiding
        // above still happen.
        if (!"".equals(cet_search.getText().toString())) {

            progressBar.setVisibility(View.VISIBLE);

            // At 8 or more entries, a new text pushes out the oldest one. The check wraps the
            // record in dividers so that only a whole-entry match counts as already present.
            if (!"".equals(searchRecord) && StringUtils.countOccurrences(searchRecord, AppConstant.SEARCHDIVIDE) >= 8) {
                if (!(AppConstant.SEARCHDIVIDE + searchRecord).contains(AppConstant.SEARCHDIVIDE + cet_search.getText().toString() + AppConstant.SEARCHDIVIDE)) {
                    Log.i("test", "searchRecord0==" + searchRecord);
                    // Trimming example with divider D and eight entries aD to hD: dropping the
                    // final divider leaves the record ending in h, cutting at the new last divider
                    // and adding D back gives aD to gD, and prepending x gives xD followed by aD
                    // to gD, again 8 entries.
                    searchRecord = searchRecord.substring(0, searchRecord.lastIndexOf(AppConstant.SEARCHDIVIDE));
                    Log.i("test", "searchRecord1==" + searchRecord);
                    searchRecord = searchRecord.substring(0, searchRecord.lastIndexOf(AppConstant.SEARCHDIVIDE)) + AppConstant.SEARCHDIVIDE;
                    Log.i("test", "searchRecord2==" + searchRecord);
                    searchRecord = cet_search.getText().toString() + AppConstant.SEARCHDIVIDE + searchRecord;
                    Log.i("test", "searchRecord3==" + searchRecord);
                } else {
                    //把已有的同一关键词移到最前面
                    searchRecord = removeRecordEntry(searchRecord, cet_search.getText().toString());
                    searchRecord = cet_search.getText().toString() + AppConstant.SEARCHDIVIDE + searchRecord;
                }
                //保存至SharedPreferences
                if (searchType != null && searchType.equals("news")) {// 新闻
                    SharePreferences.setSearchRecord(instance, searchRecord);
                } else if (searchType != null && searchType.equals("kb")) {// 快报
                    SharePreferences.setKuaibaoSearchRecord(instance, searchRecord);
                } else if (searchType != null && searchType.equals("pg")) {// 盘古
                    SharePreferences.setPanGuSearchRecord(instance, searchRecord);
                } else if (searchType != null && searchType.equals("gg")) {// 公告
                    SharePreferences.setGongGaoSearchRecord(instance, searchRecord);
                } else { // 默认采用新闻的搜索记录
                    SharePreferences.setSearchRecord(instance, searchRecord);
                }
            } else {
                //获取搜索输入框中的内容并加到记录最前面
                if (!searchRecord.contains(cet_search.getText().toString())) {
                    searchRecord = cet_search.getText().toString() + AppConstant.SEARCHDIVIDE + searchRecord;
                } else {
                    //把已有的同一关键词移到最前面
                    searchRecord = removeRecordEntry(searchRecord, cet_search.getText().toString());
                    searchRecord = cet_search.getText().toString() + AppConstant.SEARCHDIVIDE + searchRecord;
                }
                //保存至SharedPreferences
                if (searchType != null && searchType.equals("news")) {// 新闻
                    SharePreferences.setSearchRecord(instance, searchRecord);
                } else if (searchType != null && searchType.equals("kb")) {// 快报
                    SharePreferences.setKuaibaoSearchRecord(instance, searchRecord);
                } else if (searchType != null && searchType.equals("pg")) {// 盘古
                    SharePreferences.setPanGuSearchRecord(instance, searchRecord);
                } else if (searchType != null && searchType.equals("gg")) {// 公告
                    SharePreferences.setGongGaoSearchRecord(instance, searchRecord);
                } else { // 默认采用新闻的搜索记录
                    SharePreferences.setSearchRecord(instance, searchRecord);
                }
            }
        }
    }

    /**
     * Writes searchRecord, already shortened by the caller, to the current type's key. It removes
     * nothing itself.
     */
    private void deleteSearchRecord() {

        //保存至SharedPreferences
        if (searchType != null && searchType.equals("news")) {// 新闻
            SharePreferences.setSearchRecord(instance, searchRecord);
        } else if (searchType != null && searchType.equals("kb")) {// 快报
            SharePreferences.setKuaibaoSearchRecord(instance, searchRecord);
        } else if (searchType != null && searchType.equals("pg")) {// 盘古
            SharePreferences.setPanGuSearchRecord(instance, searchRecord);
        } else if (searchType != null && searchType.equals("gg")) {// 公告
            SharePreferences.setGongGaoSearchRecord(instance, searchRecord);
        } else { // 默认采用新闻的搜索记录
            SharePreferences.setSearchRecord(instance, searchRecord);
        }
    }


    /**
     * Removes the entry equal to entry, with its trailing divider, from record.
     */
    private String removeRecordEntry(String record, String entry) {
        // Adding a leading divider lets the first entry match the same divider-entry-divider
        // pattern as the others. With divider D, record aDbDcD and entry b give DaDbDcD, then
        // DaDcD, then aDcD. replace drops every whole match, so duplicates go together; text that
        // only partly matches an entry is left alone.
        String divided = AppConstant.SEARCHDIVIDE + record;
        divided = divided.replace(AppConstant.SEARCHDIVIDE + entry + AppConstant.SEARCHDIVIDE, AppConstant.SEARCHDIVIDE);
        return divided.substring(AppConstant.SEARCHDIVIDE.length());
    }

    /**
     * EventBus subscriber for every posted object, dispatched by type: theme changes, kb like
     * updates, audio playback state and the main audio switch.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof ChangeTheme) {
            changeTheme();
        } else if (object instanceof EventKuaiBaoIDBean) {
            EventKuaiBaoIDBean tempBean = (EventKuaiBaoIDBean) object;
            String isZan = tempBean.getIsZan();
            // When an item with the event's id is in the list, the item at the event's position
            // gets the like flag, and count is added to its qiang total (12 with count 1 gives
            // 13). The method then refreshes the list and returns after that first match.
            int postion = tempBean.getPostion();
            int count = tempBean.getCount();
            String id = tempBean.getId();
            for (KuaiBaoBean bean : kbListViewBeans) {
                if (bean.getId().equals(id)) {
                    kbListViewBeans.get(postion).setIsQiang(isZan);
                    kbListViewBeans.get(postion).setQiang(
                            (Integer.parseInt(kbListViewBeans.get(postion).getQiang()) + count) + "");
                    mKBAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (object instanceof AudioEvent) {
            // Status 3 marks playback as finished; any other status only refreshes the kb rows.
            if (((AudioEvent) object).getPlayStatus() == 3) {//播放完成
                setAudioHide();
            } else {
                if (mKBAdapter != null)
                    mKBAdapter.notifyDataSetChanged();
            }
        } else if (object instanceof MainAudioOpen) {
            showMiniAudio(false);
        }

    }

    /**
     * News, pg and gg results across pages. It backs mAdapter, panGuSearchAdapter and
     * announcementCompanyAdapter, and onResume and onItemClick also read it. Its initializer runs
     * at construction, before onCreate, despite its place in the class.
     */
    private ArrayList<XinWenListViewBean> xinWenListViewBeans = new ArrayList<XinWenListViewBean>();


    /**
     * Unregisters from the default EventBus after the base teardown, so onEvent receives no
     * further posts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches one 20-item page of kb bulletins for the encoded box text, always with searchType
     * 10, and appends them to kbListViewBeans. doSearch empties that list for a new search, and
     * load-more calls this method for later pages.
     */
    public void searchKBClick() {
        if (newsIndex == 1) {
            progressBar.setVisibility(View.VISIBLE);
            placehold.setVisibility(View.GONE);
        }
        String newKey = EncodeUtils.encode(cet_search.getText().toString());
        String url = "https://news.example/api/getBulletinList?"
                + "user=" + SharePreferences.getUserId(activity, "")
                + "&pageSize=20&pageIndex="
                + newsIndex
                + "&searchType=" + "10"
                + "&searchWord=" + newKey + "&version=" + AppUtils.getVersionName(this);

        HttpClient.get(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("打印结果", result.toString());
                if (result.getString("msgcode").equals("0")) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.size() != 0) {
                        ArrayList<KuaiBaoBean> listBulletin = new ArrayList<KuaiBaoBean>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            KuaiBaoBean kuaiBaoBean = new KuaiBaoBean();
                            if (object.containsKey("id")) {
                                kuaiBaoBean.setId(object.getString("id"));
                            }
                            if (object.containsKey("title")) {
                                kuaiBaoBean.setTitle(object.getString("title"));
                            }
                            if (object.containsKey("content")) {
                                kuaiBaoBean.setContent(object.getString("content"));
                            }
                            if (object.containsKey("iscomment")) {
                                kuaiBaoBean.setIscomment(object.getString("iscomment"));
                            }
                            if (object.containsKey("isred")) {
                                kuaiBaoBean.setIsred(object.getString("isred"));
                            }
                            if (object.containsKey("pubtime")) {
                                kuaiBaoBean.setPubtime(object.getString("pubtime"));
                            }
                            if (object.containsKey("shareUrl")) {
                                kuaiBaoBean.setShareUrl(object.getString("shareUrl"));
                            }
                            if (object.containsKey("picDesc")) {
                                kuaiBaoBean.setPicDesc(object.getString("picDesc"));
                            }
                            if (object.containsKey("sourceLink")) {
                                kuaiBaoBean.setSourceLink(object.getString("sourceLink"));
                            }
                            // isQiang is kept both as text and as a boolean. Boolean.parseBoolean
                            // returns true only for the word true in any letter case, so any other
                            // value counts as not liked.
                            if (object.containsKey("isQiang")) {
                                kuaiBaoBean.setIsQiang(object.getString("isQiang"));

                                kuaiBaoBean.setIsZan(Boolean.parseBoolean(object.getString("isQiang")));
                            }

                            kuaiBaoBean.setQiang(object.getString("qiang"));
                            if (object.containsKey("picture")) {
                                kuaiBaoBean.setPicture(object.getString("picture"));
                            }
                            savedNewsIds = (String) SharePreferences.getNewsReadId(activity, "");
                            if (savedNewsIds.contains(object.getString("id"))) {
                                kuaiBaoBean.setIsReading(true);
                            } else {
                                kuaiBaoBean.setIsReading(false);
                            }
                            kbListViewBeans.add(kuaiBaoBean);
                        }
                        // As with news results, page 1 binds a new KuaiBaoAdapter and later pages
                        // only notify it.
                        if (newsIndex == 1) {
                            if (kbListViewBeans != null && kbListViewBeans.size() != 0) {
                                placehold.setVisibility(View.GONE);
                                listlayout.setVisibility(View.VISIBLE);
                                mKBAdapter = new KuaiBaoAdapter(listview, kbListViewBeans, XinWenSearchActivityBak.this, true);
                                listview.setAdapter(mKBAdapter);
                            } else {
                                placehold.setVisibility(View.VISIBLE);
                                listlayout.setVisibility(View.GONE);
                            }
                        } else {
                            listBulletin.addAll(kbListViewBeans);
                            mKBAdapter.notifyDataSetChanged();
                        }
                        newsIndex++;
                    }
                } else if (result.getString("msgcode").equals("1")) {
                    if (newsIndex != 1) {
                        ToastUtil.showToast(XinWenSearchActivityBak.this, getString(R.string.no_more_data));
                    } else {
                        placehold.setVisibility(View.VISIBLE);
                        listlayout.setVisibility(View.GONE);
                    }
                }
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                canClickAble = true;
            }

            @Override
            public void onFailure(String ex) {
                // On failure the spinner and list are hidden, and load-more and the tab lock are
                // released; the tab row is left as it was.
                progressBar.setVisibility(View.GONE);
                listlayout.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                canClickAble = true;
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Sends any kb likes still pending when the screen leaves the foreground, the same flush
     * myWatcher runs after each edit.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String SYY_EVALID = SharePreferences.getUserId(activity, "");
        String count = (String) SharePreferences.getKBId_Count(activity, "c_id", "");
        String idCollect = (String) SharePreferences.getKBId_Count(activity, "ids", "");
        if (!TextUtils.isEmpty(idCollect)) {
            RequestUtil.kbZan(SYY_EVALID, idCollect, count, activity);
            SharePreferences.removeId(activity, "kuaibao_id_count", "ids");
        }
    }

    /**
     * Lays out the record across the eight slots, newest first, and sets up the expand/clear
     * control. An empty record changes nothing, so callers that empty it hide rl_recommend
     * themselves.
     */
    private void showSearchRecord() {
        if (!TextUtils.isEmpty(searchRecord)) {
            if (searchRecord.length() != 0) {
                rl_recommend.setVisibility(View.VISIBLE);
            } else {
                rl_recommend.setVisibility(View.GONE);
            }
            // Each divider becomes a single * so the entries can be split by character, while
            // mSearchs counts dividers in the original record. For example, aDbDcD becomes a*b*c*:
            // slot 1 gets the text before the first *, slot 2 the text up to the second, and slot
            // 3 the text up to the last character.
            String record = searchRecord.replace(AppConstant.SEARCHDIVIDE, "*");
            mSearchs = StringUtils.countOccurrences(searchRecord, AppConstant.SEARCHDIVIDE);
            // Only counts 1 through 8 have a branch. Each branch fills that many slots and hides
            // the rest.
            if (mSearchs == 1) {
                tv_search_text_1.setText(record.substring(0, record.length() - 1));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.GONE);
                ll_search_3.setVisibility(View.GONE);
                ll_search_4.setVisibility(View.GONE);
                ll_search_5.setVisibility(View.GONE);
                ll_search_6.setVisibility(View.GONE);
                ll_search_7.setVisibility(View.GONE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 2) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, record.length() - 1));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.GONE);
                ll_search_4.setVisibility(View.GONE);
                ll_search_5.setVisibility(View.GONE);
                ll_search_6.setVisibility(View.GONE);
                ll_search_7.setVisibility(View.GONE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 3) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                // indexOfNthChar gives the position of the nth *, so slot n runs from just after
                // the (n-1)th * up to the nth.
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, StringUtils.indexOfNthChar(record, '*', 2)));
                tv_search_text_3.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 2) + 1, record.length() - 1));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.VISIBLE);
                ll_search_4.setVisibility(View.GONE);
                ll_search_5.setVisibility(View.GONE);
                ll_search_6.setVisibility(View.GONE);
                ll_search_7.setVisibility(View.GONE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 4) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, StringUtils.indexOfNthChar(record, '*', 2)));
                tv_search_text_3.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 2) + 1, StringUtils.indexOfNthChar(record, '*', 3)));
                // From 4 entries on, the last slot also ends at the nth *, which is the final
                // character of the record.
                tv_search_text_4.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 3) + 1, StringUtils.indexOfNthChar(record, '*', 4)));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.VISIBLE);
                ll_search_4.setVisibility(View.VISIBLE);
                ll_search_5.setVisibility(View.GONE);
                ll_search_6.setVisibility(View.GONE);
                ll_search_7.setVisibility(View.GONE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 5) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, StringUtils.indexOfNthChar(record, '*', 2)));
                tv_search_text_3.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 2) + 1, StringUtils.indexOfNthChar(record, '*', 3)));
                tv_search_text_4.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 3) + 1, StringUtils.indexOfNthChar(record, '*', 4)));
                tv_search_text_5.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 4) + 1, StringUtils.indexOfNthChar(record, '*', 5)));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.VISIBLE);
                ll_search_4.setVisibility(View.VISIBLE);
                ll_search_5.setVisibility(View.VISIBLE);
                ll_search_6.setVisibility(View.GONE);
                ll_search_7.setVisibility(View.GONE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 6) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, StringUtils.indexOfNthChar(record, '*', 2)));
                tv_search_text_3.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 2) + 1, StringUtils.indexOfNthChar(record, '*', 3)));
                tv_search_text_4.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 3) + 1, StringUtils.indexOfNthChar(record, '*', 4)));
                tv_search_text_5.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 4) + 1, StringUtils.indexOfNthChar(record, '*', 5)));
                tv_search_text_6.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 5) + 1, StringUtils.indexOfNthChar(record, '*', 6)));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.VISIBLE);
                ll_search_4.setVisibility(View.VISIBLE);
                ll_search_5.setVisibility(View.VISIBLE);
                ll_search_6.setVisibility(View.VISIBLE);
                ll_search_7.setVisibility(View.GONE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 7) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, StringUtils.indexOfNthChar(record, '*', 2)));
                tv_search_text_3.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 2) + 1, StringUtils.indexOfNthChar(record, '*', 3)));
                tv_search_text_4.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 3) + 1, StringUtils.indexOfNthChar(record, '*', 4)));
                tv_search_text_5.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 4) + 1, StringUtils.indexOfNthChar(record, '*', 5)));
                tv_search_text_6.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 5) + 1, StringUtils.indexOfNthChar(record, '*', 6)));
                tv_search_text_7.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 6) + 1, StringUtils.indexOfNthChar(record, '*', 7)));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.VISIBLE);
                ll_search_4.setVisibility(View.VISIBLE);
                ll_search_5.setVisibility(View.VISIBLE);
                ll_search_6.setVisibility(View.VISIBLE);
                ll_search_7.setVisibility(View.VISIBLE);
                ll_search_8.setVisibility(View.GONE);
            } else if (mSearchs == 8) {
                tv_search_text_1.setText(record.substring(0, record.indexOf("*")));
                tv_search_text_2.setText(record.substring(record.indexOf("*") + 1, StringUtils.indexOfNthChar(record, '*', 2)));
                tv_search_text_3.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 2) + 1, StringUtils.indexOfNthChar(record, '*', 3)));
                tv_search_text_4.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 3) + 1, StringUtils.indexOfNthChar(record, '*', 4)));
                tv_search_text_5.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 4) + 1, StringUtils.indexOfNthChar(record, '*', 5)));
                tv_search_text_6.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 5) + 1, StringUtils.indexOfNthChar(record, '*', 6)));
                tv_search_text_7.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 6) + 1, StringUtils.indexOfNthChar(record, '*', 7)));
                tv_search_text_8.setText(record.substring(StringUtils.indexOfNthChar(record, '*', 7) + 1, StringUtils.indexOfNthChar(record, '*', 8)));

                ll_search_1.setVisibility(View.VISIBLE);
                ll_search_2.setVisibility(View.VISIBLE);
                ll_search_3.setVisibility(View.VISIBLE);
                ll_search_4.setVisibility(View.VISIBLE);
                ll_search_5.setVisibility(View.VISIBLE);
                ll_search_6.setVisibility(View.VISIBLE);
                ll_search_7.setVisibility(View.VISIBLE);
                ll_search_8.setVisibility(View.VISIBLE);
            }

            // With at most 3 entries the control clears at once. Above 3, the collapsed state
            // shows the expand label and arrow and hides slots 4 to 8, while the expanded state
            // keeps every filled slot and the clear label.
            if (mSearchs > 0) {
                if (mSearchs <= 3) {
                    tvClearAllLayout.setVisibility(View.VISIBLE);
                    tv_clear_all.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                } else {//>3
                    if (!isOpenMoreHistory) {
                        tvClearAllLayout.setVisibility(View.VISIBLE);
                        tv_clear_all.setVisibility(View.VISIBLE);
                        tv_clear_all.setText("展开更多");
                        deleteArrow.setVisibility(View.VISIBLE);
                        ll_search_4.setVisibility(View.GONE);
                        ll_search_5.setVisibility(View.GONE);
                        ll_search_6.setVisibility(View.GONE);
                        ll_search_7.setVisibility(View.GONE);
                        ll_search_8.setVisibility(View.GONE);
                    } else {
                        tvClearAllLayout.setVisibility(View.VISIBLE);
                        tv_clear_all.setText(getString(R.string.clear_search_record));
                        deleteArrow.setVisibility(View.GONE);
                        isOpenMoreHistory = true;
                    }
                }
            } else {
                tvClearAllLayout.setVisibility(View.GONE);
            }

        }

    }
}
