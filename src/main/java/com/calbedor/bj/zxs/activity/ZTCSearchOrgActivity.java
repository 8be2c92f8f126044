/*
 * Runs an organization search screen. The user types or speaks a keyword, which is saved in a
 * capped history kept in shared preferences. Results are then fetched page by page from an HTTP
 * endpoint into a pull-to-refresh list. Editing the text brings back the history panel, whose
 * eight fixed slot views are filled from the stored history string. Submitting hides that panel
 * and shows the result frame. Keyboard search, history taps and final voice results all go through
 * search(), which reloads history, saves the keyword, checks the network, resets the list and page
 * index and then calls loadSearchResults(). Pulling up calls loadSearchResults() again for the
 * next page, and orgList is shared by the request callback, the adapter and collect-change events.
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
import app.permission2.PermissionManager;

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
import com.calbedor.bj.zxs.adapter.ZtcCollectAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.Voice;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.StringUtils;
import com.calbedor.bj.zxs.utils.EncodeUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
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
 * Item clicks on the result list, share callbacks from the share popup, and clicks on the cancel,
 * speech, clear-all, history text and history delete views all arrive here; onClick routes the
 * clicks by view id.
 */
public class ZTCSearchOrgActivity extends BaseActivity implements AdapterView.OnItemClickListener, UMShareListener, View.OnClickListener {

    /**
     * Set to this in onCreate before the first preferences read; every history read and write
     * passes it to SharedPrefsUtils.
     */
    private Context appContext;
    /**
     * Result area. It is shown, and rlHotAndSearch hidden, when a search is saved; the reverse
     * happens whenever the box text changes.
     */
    @ViewInject(R.id.frame_click)
    private FrameLayout frameClick;
    /**
     * Result list. Only pull-up (load more) does anything, and its refresh indicator is ended 200
     * ms after each response.
     */
    @ViewInject(R.id.search_list)
    private PullToRefreshListView searchList;
    @ViewInject(R.id.cancleSearch)
    private TextView cancelSearch;
    @ViewInject(R.id.cet_search)
    ClearEditText searchEdit;
    /**
     * Empty-state view, shown when page one has no results or the request fails, and hidden when
     * page one starts loading.
     */
    @ViewInject(R.id.placehold)
    private LinearLayout placeholderLayout;
    /**
     * Animated loading image, shown while a keyword is saved and page one loads, and hidden on any
     * response, failure or missing network.
     */
    @ViewInject(R.id.loading_pic)
    ImageView loadingPic;
    @ViewInject(R.id.progress)
    private ProgressBar progressBar;
    /**
     * Container for the whole history panel; it is hidden when history is cleared or when its last
     * visible slot is deleted.
     */
    @ViewInject(R.id.rl_recomment)
    LinearLayout recommendLayout;
    @ViewInject(R.id.searchhistorytv)
    TextView searchHistoryTv;
    /**
     * Row holding tvClearAll and deleteArrow. With a collapsed long history one tap expands slots
     * four to eight, and the next tap clears all history.
     */
    @ViewInject(R.id.tvClearAllLayout)
    LinearLayout clearAllLayout;
    @ViewInject(R.id.deleteArrow)
    ImageView deleteArrow;
    /**
     * The eight text, row and delete-icon triples below are fixed history slots. Slot k shows the
     * k-th newest entry, and its delete icon removes whatever text slot k currently shows.
     */
    @ViewInject(R.id.tv_search_text_1)
    private TextView tvSearchText1;
    @ViewInject(R.id.tv_search_text_2)
    private TextView tvSearchText2;
    @ViewInject(R.id.tv_search_text_3)
    private TextView tvSearchText3;
    @ViewInject(R.id.tv_search_text_4)
    private TextView tvSearchText4;
    @ViewInject(R.id.tv_search_text_5)
    private TextView tvSearchText5;
    @ViewInject(R.id.tv_search_text_6)
    private TextView tvSearchText6;
    @ViewInject(R.id.tv_search_text_7)
    private TextView tvSearchText7;
    @ViewInject(R.id.tv_search_text_8)
    private TextView tvSearchText8;
    @ViewInject(R.id.ll_search_1)
    private LinearLayout llSearch1;
    @ViewInject(R.id.ll_search_2)
    private LinearLayout llSearch2;
    @ViewInject(R.id.ll_search_3)
    private LinearLayout llSearch3;
    @ViewInject(R.id.ll_search_4)
    private LinearLayout llSearch4;
    @ViewInject(R.id.ll_search_5)
    private LinearLayout llSearch5;
    @ViewInject(R.id.ll_search_6)
    private LinearLayout llSearch6;
    @ViewInject(R.id.ll_search_7)
    private LinearLayout llSearch7;
    @ViewInject(R.id.ll_search_8)
    private LinearLayout llSearch8;

    @ViewInject(R.id.iv_search_delete_1)
    private ImageView ivSearchDelete1;
    @ViewInject(R.id.iv_search_delete_2)
    private ImageView ivSearchDelete2;
    @ViewInject(R.id.iv_search_delete_3)
    private ImageView ivSearchDelete3;
    @ViewInject(R.id.iv_search_delete_4)
    private ImageView ivSearchDelete4;
    @ViewInject(R.id.iv_search_delete_5)
    private ImageView ivSearchDelete5;
    @ViewInject(R.id.iv_search_delete_6)
    private ImageView ivSearchDelete6;
    @ViewInject(R.id.iv_search_delete_7)
    private ImageView ivSearchDelete7;
    @ViewInject(R.id.iv_search_delete_8)
    private ImageView ivSearchDelete8;
    @ViewInject(R.id.tv_clear_all)
    private TextView tvClearAll;
    @ViewInject(R.id.search_speech_btn)
    private ImageView searchSpeechBtn;

    /**
     * History panel, shown while the user edits the box and hidden once a search is submitted.
     */
    @ViewInject(R.id.rl_hot_and_search)
    private RelativeLayout rlHotAndSearch;
    @ViewInject(R.id.ll_top_edit)
    private LinearLayout llTopEdit;
    @ViewInject(R.id.ll_top_contain)
    private LinearLayout llTopContain;
    @ViewInject(R.id.search_comment)
    private LinearLayout searchComment;
    @ViewInject(R.id.divide_s)
    private View divideS;
    @ViewInject(R.id.divide_s0)
    private View divideS0;
    @ViewInject(R.id.view2)
    private View divider2;
    @ViewInject(R.id.rl_edit_bg)
    private RelativeLayout rlEditBg;
    /**
     * Search history as one string: each keyword is followed by AppConstant.SEARCHDIVIDE, newest
     * first. It mirrors the value in prefs and must be written back after every change.
     */
    private String historyKeywords;

    private boolean enabled = true;
    /**
     * Next page to request. search() resets it to 1, and each non-empty page from the server
     * advances it by one, so pull-up continues after the last page loaded.
     */
    private int pageIndex = 1;
    /**
     * Set to "HS" in onCreate and not assigned anywhere else here, so the switches in
     * onPullUpToRefresh and onItemClick take their single case.
     */
    private String orgType; // 搜索的机构类型
    private String searchType;
    /**
     * Entry count found by the last refreshHistoryViews call. The expand switch in onClick reads
     * it, so it is only as fresh as the last redraw.
     */
    private int historyCount;
    /**
     * Base address of the search request; loadSearchResults appends the keyword, user, channel,
     * page index and a fixed page size of 15 as query parameters.
     */
    private String searchApiUrl = "https://search.example/api/getCompSearch";
    /**
     * Backing list shared with searchAdapter. It is cleared and appended in place and never
     * reassigned, so any adapter built on it sees the current rows.
     */
    private ArrayList<ZTCGridBean> orgList = new ArrayList<ZTCGridBean>();
    private ZtcCollectAdapter searchAdapter;
    private UmengSharePopupwindow sharePopup;
    private String pageUrl;
    /**
     * Read from preferences in onCreate with "" as default, and sent as the user parameter of
     * every request.
     */
    private String userId;
    private String requestType;  //搜索的类型
    /**
     * Result of NetworkUtils.getNetworkState for the latest search; 0 stops search() before any
     * request is made.
     */
    private int networkStatus;

    /**
     * beforeTextChanged runs before every edit, including setText from history taps and voice
     * input, so every text change reloads and shows the history panel.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The result frame gives way to the history panel as soon as the user edits the box.
            frameClick.setVisibility(View.GONE);
            rlHotAndSearch.setVisibility(View.VISIBLE);
            // Reloading from preferences keeps the slots in step with writes made since the last
            // redraw.
            historyKeywords = (String) SharedPrefsUtils.getZtcOrgSearchRecord(appContext, "");
            refreshHistoryViews();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The speech button only shows while the box is empty: typing one letter hides it and
            // deleting that letter brings it back. INVISIBLE keeps its layout space, so the box
            // does not shift.
            if (TextUtils.isEmpty(editable.toString())) {
                searchSpeechBtn.setVisibility(View.VISIBLE);
            } else {
                searchSpeechBtn.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Handles only the keyboard's search action; other actions return false so the default
     * handling still applies.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only text starts no search. For example, "  " trims to "",
                // so the keyboard is hidden, the box emptied and false returned.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    hideKeyboard();
                    searchEdit.setText("");
                } else {
                    if (!(TextUtils.isEmpty(searchEdit.getText().toString()))) {
                        // 搜索
                        search();
                        // Returning true marks the search action as handled.
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Uses the window token of whichever view has focus; when no view is focused nothing happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Share callbacks from the popup built in onCreate; only failure and success show a toast,
     * while cancel and start do nothing.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The success toast is skipped for the two media whose enum names are compared here; every
        // other target gets it.
        if (!share_media.toString().equals("WEIXIN") && !share_media.toString().equals("WEIXIN_CIRCLE")) {
            ToastUtil.showToast("分享成功");
        }
    }

    /**
     * Parses one recognizer JSON chunk with Gson into Voice and appends the first cw candidate's w
     * for each ws segment, so later alternatives are ignored. For example, segments whose first
     * words are "ab" and "cd" give "abcd".
     */
    public static String parseVoiceResult(String json) {
        Gson gson = new Gson();
        Voice voice = gson.fromJson(json, Voice.class);
        StringBuffer ret = new StringBuffer();
        for (Voice.WSBean ws : voice.ws) {
            ret.append(ws.cw.get(0).w);
        }
        return ret.toString();
    }

    /**
     * Called from search() after historyKeywords has been reloaded from preferences. It switches
     * the screen to the result frame, moves the keyword to the front of the history and writes the
     * whole string back. An empty box leaves the history unchanged.
     */
    private void saveSearchHistory() {
        rlHotAndSearch.setVisibility(View.GONE);
        frameClick.setVisibility(View.VISIBLE);
        hideKeyboard();
        if (!"".equals(searchEdit.getText().toString())) {
            loadingPic.setVisibility(View.VISIBLE);
            // At eight or more entries the history is full, so a new keyword must push the oldest
            // entry out and the count stays at eight.
            if (!"".equals(historyKeywords) && StringUtils.countOccurrences(historyKeywords, AppConstant.SEARCHDIVIDE) >= 8) {
                if (!containsHistoryEntry(historyKeywords, searchEdit.getText().toString())) {
                    // Writing the divider as D, take a history of "aDbDcDdDeDfDgDhD". The first
                    // cut drops the trailing D, leaving "...gDh". The second cut drops the last
                    // entry and re-adds D, leaving "...gD". Prepending "n" then gives "nDaD...gD",
                    // which still holds eight entries.
                    historyKeywords = historyKeywords.substring(0, historyKeywords.lastIndexOf(AppConstant.SEARCHDIVIDE));
                    historyKeywords = historyKeywords.substring(0, historyKeywords.lastIndexOf(AppConstant.SEARCHDIVIDE)) + AppConstant.SEARCHDIVIDE;
                    historyKeywords = searchEdit.getText().toString() + AppConstant.SEARCHDIVIDE + historyKeywords;
                } else {
                    // An existing keyword is taken out and put back at the front, so the count
                    // stays the same and no duplicate appears.
                    historyKeywords = removeHistoryEntry(historyKeywords, searchEdit.getText().toString());
                    historyKeywords = searchEdit.getText().toString() + AppConstant.SEARCHDIVIDE + historyKeywords;
                }
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
            } else {
                // Below eight entries the keyword is simply prepended. With an empty history,
                // containsHistoryEntry finds nothing and the result is "keywordD".
                if (!containsHistoryEntry(historyKeywords, searchEdit.getText().toString())) {
                    historyKeywords = searchEdit.getText().toString() + AppConstant.SEARCHDIVIDE + historyKeywords;
                } else {
                    historyKeywords = removeHistoryEntry(historyKeywords, searchEdit.getText().toString());
                    historyKeywords = searchEdit.getText().toString() + AppConstant.SEARCHDIVIDE + historyKeywords;
                }
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
            }
        }
    }

    /**
     * Matches whole entries only: prepending a divider puts the first entry between dividers too.
     * With "catDdogD", "at" looks for "DatD" in "DcatDdogD" and fails, while "dog" finds "DdogD".
     */
    private boolean containsHistoryEntry(String history, String keyword) {
        return (AppConstant.SEARCHDIVIDE + history).contains(AppConstant.SEARCHDIVIDE + keyword + AppConstant.SEARCHDIVIDE);
    }

    /**
     * Replaces "DkeywordD" with a single D in the divider-prefixed string and then strips the
     * added prefix. For example, removing "dog" from "catDdogD" goes "DcatDdogD" → "DcatD" →
     * "catD". String.replace removes every occurrence.
     */
    private String removeHistoryEntry(String history, String keyword) {
        String wrapped = (AppConstant.SEARCHDIVIDE + history).replace(AppConstant.SEARCHDIVIDE + keyword + AppConstant.SEARCHDIVIDE, AppConstant.SEARCHDIVIDE);
        return wrapped.substring(String.valueOf(AppConstant.SEARCHDIVIDE).length());
    }

    /**
     * Chooses status bar colour and style from app.isLoggedIn(): zxs_bg_night with the night style
     * when true, zxs_mine_bg with the day style otherwise.
     */
    private void applyStatusBar() {
        if (app.isLoggedIn()) {
            StatusBarUtil.setColor(this, R.color.zxs_bg_night);
            StatusBarUtil.setNightStyle(getWindow());
        } else {
            StatusBarUtil.setColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDayStyle(getWindow());
        }
    }

    private void showKeyboard() {
        //显示键盘
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        // The box gets focus at once, and the input method is asked to show the keyboard 500 ms
        // later from a Timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEdit, 0);
            }

        }, 500);
    }

    /**
     * True means slots four to eight are expanded and the clear-all row now erases history;
     * refreshHistoryViews reads it to decide whether to collapse.
     */
    boolean showAllHistory = false;//用于判断搜索历史收起/全部展开
    /**
     * Passed to PermissionManager with RECORD_AUDIO; onRequestPermissionsResult forwards the
     * system result so that one of these methods runs.
     */
    PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // Even with the permission granted, recognition only starts when AudioRecordChecker
            // reports recording as possible; otherwise the tap does nothing.
            if (!AudioRecordChecker.canRecordAudio()) {
                return;
            }

            startVoiceRecognition(ZTCSearchOrgActivity.this, searchEdit);
        }

        @Override
        public void onDenied() {
            // On denial a dialog asks for microphone access. Either button dismisses it, and the
            // positive one opens the app settings through PermissionUtils.
            PushSettingDialog dialog = new PushSettingDialog(ZTCSearchOrgActivity.this);
            dialog.setContent(getString(R.string.ask_mic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(AlertDialog dialog, boolean actionType) {
                    dialog.dismiss();
                    if (actionType) {// open settings
                        PermissionUtils.openSettings(ZTCSearchOrgActivity.this);
                    }
                }
            }).show();
        }
    };

    /**
     * Runs on ChangeTheme events. setTheme must come before the attribute reads that follow,
     * because each obtainStyledAttributes call resolves against the theme set at that moment.
     */
    private void applyTheme() {
        // Fetches the application object again so isLoggedIn reflects the current state for both
        // setTheme and applyStatusBar.
        app = AppApplication.getInstance();
        if (app.isLoggedIn()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.normalTheme);
        }
        applyStatusBar();
        // Each line reads one attribute from the current theme; getColor(0, 0) yields 0, a
        // transparent colour, when the attribute is missing.
        llTopContain.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        placeholderLayout.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackgroundsearch}).getColor(0, 0));
        rlEditBg.setBackground(getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_activity}).getDrawable(0));
        searchEdit.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
        searchEdit.setHintTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        cancelSearch.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
        frameClick.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        searchComment.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        rlHotAndSearch.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mainbackground}).getColor(0, 0));
        searchEdit.invalidate();
        llTopEdit.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.zhibo_tab_attr}).getColor(0, 0));
        divider2.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.night_text_title}).getColor(0, 0));
        divideS.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        divideS0.setBackgroundColor(getTheme().obtainStyledAttributes(new int[]{R.attr.divide_search_attr}).getColor(0, 0));
        tvSearchText1.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        tvSearchText2.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        tvSearchText3.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        tvSearchText4.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        tvSearchText5.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor1}).getColor(0, 0));
        // Setting the adapter again makes the list recreate its rows under the new theme.
        searchList.setAdapter(searchAdapter);
    }

    /**
     * Redraws the eight history slots from historyKeywords. A null or empty history returns
     * without touching any view, so callers that empty it hide recommendLayout themselves.
     */
    private void refreshHistoryViews() {
        if (!TextUtils.isEmpty(historyKeywords)) {
            if (historyKeywords.length() == 0) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.VISIBLE);
            }
            // 用 * 替换分隔符，便于按位置截取每条记录
            String tempString = historyKeywords.replace(AppConstant.SEARCHDIVIDE, "*");
            // The divider count equals the entry count, because every entry, the last included,
            // ends with one divider. For example, "aDbDcD" counts 3.
            historyCount = StringUtils.countOccurrences(historyKeywords, AppConstant.SEARCHDIVIDE);
            if (historyCount == 1) {
                // With one entry, dropping the final character removes its trailing '*', so "abc*"
                // becomes "abc".
                tvSearchText1.setText(tempString.substring(0, tempString.length() - 1));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.GONE);
                llSearch3.setVisibility(View.GONE);
                llSearch4.setVisibility(View.GONE);
                llSearch5.setVisibility(View.GONE);
                llSearch6.setVisibility(View.GONE);
                llSearch7.setVisibility(View.GONE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 2) {
                // Slot k holds the text between the (k-1)-th and the k-th '*'. With "ab*cd*", slot
                // 1 is "ab" and slot 2 runs from after the first '*' to length minus one, giving
                // "cd".
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, tempString.length() - 1));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.GONE);
                llSearch4.setVisibility(View.GONE);
                llSearch5.setVisibility(View.GONE);
                llSearch6.setVisibility(View.GONE);
                llSearch7.setVisibility(View.GONE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 3) {
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                // With "a*b*c*", indexOfNthChar(…, 2) gives the second '*' at index 3. Slot 2 is
                // then substring(2, 3), which is "b", and slot 3 is substring(4, 5), which is "c".
                // The branches for four to eight entries extend the same pattern.
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, StringUtils.indexOfNthChar(tempString, '*', 2)));
                tvSearchText3.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 2) + 1, tempString.length() - 1));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.VISIBLE);
                llSearch4.setVisibility(View.GONE);
                llSearch5.setVisibility(View.GONE);
                llSearch6.setVisibility(View.GONE);
                llSearch7.setVisibility(View.GONE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 4) {
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, StringUtils.indexOfNthChar(tempString, '*', 2)));
                tvSearchText3.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 2) + 1, StringUtils.indexOfNthChar(tempString, '*', 3)));
                tvSearchText4.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 3) + 1, StringUtils.indexOfNthChar(tempString, '*', 4)));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.VISIBLE);
                llSearch4.setVisibility(View.VISIBLE);
                llSearch5.setVisibility(View.GONE);
                llSearch6.setVisibility(View.GONE);
                llSearch7.setVisibility(View.GONE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 5) {
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, StringUtils.indexOfNthChar(tempString, '*', 2)));
                tvSearchText3.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 2) + 1, StringUtils.indexOfNthChar(tempString, '*', 3)));
                tvSearchText4.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 3) + 1, StringUtils.indexOfNthChar(tempString, '*', 4)));
                tvSearchText5.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 4) + 1, StringUtils.indexOfNthChar(tempString, '*', 5)));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.VISIBLE);
                llSearch4.setVisibility(View.VISIBLE);
                llSearch5.setVisibility(View.VISIBLE);
                llSearch6.setVisibility(View.GONE);
                llSearch7.setVisibility(View.GONE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 6) {
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, StringUtils.indexOfNthChar(tempString, '*', 2)));
                tvSearchText3.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 2) + 1, StringUtils.indexOfNthChar(tempString, '*', 3)));
                tvSearchText4.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 3) + 1, StringUtils.indexOfNthChar(tempString, '*', 4)));
                tvSearchText5.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 4) + 1, StringUtils.indexOfNthChar(tempString, '*', 5)));
                tvSearchText6.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 5) + 1, StringUtils.indexOfNthChar(tempString, '*', 6)));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.VISIBLE);
                llSearch4.setVisibility(View.VISIBLE);
                llSearch5.setVisibility(View.VISIBLE);
                llSearch6.setVisibility(View.VISIBLE);
                llSearch7.setVisibility(View.GONE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 7) {
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, StringUtils.indexOfNthChar(tempString, '*', 2)));
                tvSearchText3.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 2) + 1, StringUtils.indexOfNthChar(tempString, '*', 3)));
                tvSearchText4.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 3) + 1, StringUtils.indexOfNthChar(tempString, '*', 4)));
                tvSearchText5.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 4) + 1, StringUtils.indexOfNthChar(tempString, '*', 5)));
                tvSearchText6.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 5) + 1, StringUtils.indexOfNthChar(tempString, '*', 6)));
                tvSearchText7.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 6) + 1, StringUtils.indexOfNthChar(tempString, '*', 7)));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.VISIBLE);
                llSearch4.setVisibility(View.VISIBLE);
                llSearch5.setVisibility(View.VISIBLE);
                llSearch6.setVisibility(View.VISIBLE);
                llSearch7.setVisibility(View.VISIBLE);
                llSearch8.setVisibility(View.GONE);
            } else if (historyCount == 8) {
                tvSearchText1.setText(tempString.substring(0, tempString.indexOf("*")));
                tvSearchText2.setText(tempString.substring(tempString.indexOf("*") + 1, StringUtils.indexOfNthChar(tempString, '*', 2)));
                tvSearchText3.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 2) + 1, StringUtils.indexOfNthChar(tempString, '*', 3)));
                tvSearchText4.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 3) + 1, StringUtils.indexOfNthChar(tempString, '*', 4)));
                tvSearchText5.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 4) + 1, StringUtils.indexOfNthChar(tempString, '*', 5)));
                tvSearchText6.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 5) + 1, StringUtils.indexOfNthChar(tempString, '*', 6)));
                tvSearchText7.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 6) + 1, StringUtils.indexOfNthChar(tempString, '*', 7)));
                tvSearchText8.setText(tempString.substring(StringUtils.indexOfNthChar(tempString, '*', 7) + 1, StringUtils.indexOfNthChar(tempString, '*', 8)));
                llSearch1.setVisibility(View.VISIBLE);
                llSearch2.setVisibility(View.VISIBLE);
                llSearch3.setVisibility(View.VISIBLE);
                llSearch4.setVisibility(View.VISIBLE);
                llSearch5.setVisibility(View.VISIBLE);
                llSearch6.setVisibility(View.VISIBLE);
                llSearch7.setVisibility(View.VISIBLE);
                llSearch8.setVisibility(View.VISIBLE);
            }
            // With more than three entries and the list collapsed, only slots one to three stay
            // visible and the row offers to expand; once expanded, the row offers to clear. Three
            // or fewer entries show the clear label straight away.
            if (historyCount > 0) {
                if (historyCount > 3) {
                    // For example, opening the screen with six entries shows slots 1 to 3, hides
                    // slots 4 to 6, and shows the expand label with its arrow.
                    if (!showAllHistory) {
                        Logger.d("展开更多");
                        clearAllLayout.setVisibility(View.VISIBLE);
                        tvClearAll.setVisibility(View.VISIBLE);
                        llSearch4.setVisibility(View.GONE);
                        llSearch5.setVisibility(View.GONE);
                        llSearch6.setVisibility(View.GONE);
                        llSearch7.setVisibility(View.GONE);
                        llSearch8.setVisibility(View.GONE);
                        tvClearAll.setText("展开更多");
                        deleteArrow.setVisibility(View.VISIBLE);
                    } else {
                        Logger.d("删除全部搜索记录");
                        clearAllLayout.setVisibility(View.VISIBLE);
                        tvClearAll.setText(getString(R.string.clear_search_record));
                        deleteArrow.setVisibility(View.GONE);
                        showAllHistory = true;
                    }
                } else {
                    clearAllLayout.setVisibility(View.VISIBLE);
                    tvClearAll.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                }
            } else {
                clearAllLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shared entry for keyboard search, history taps and final voice results. Reloading from
     * preferences first makes saveSearchHistory build on the stored string rather than a stale
     * copy.
     */
    public void search() {
        historyKeywords = (String) SharedPrefsUtils.getZtcOrgSearchRecord(appContext, "");
        saveSearchHistory();
        networkStatus = NetworkUtils.getNetworkState(currentActivity);
        if (networkStatus == 0) {
            // 没有网络
            loadingPic.setVisibility(View.GONE);
            ToastUtil.showToast(currentActivity, "网络异常,请稍后再试");
            return;
        }
        // Old results are removed in place, and the adapter is notified so they disappear before
        // page one arrives.
        if (orgList != null && orgList.size() != 0) {
            orgList.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
        pageIndex = 1;
        // Uses the same value onCreate stores in requestType, so a new search and a pull-up ask
        // for the same channel.
        loadSearchResults("hshc");
    }

    public void startVoiceRecognition(Context context, final EditText editText) {
        RecognizerDialog voiceDialog = new RecognizerDialog(context, null);//初始化讯飞语音识别
        voiceDialog.setParameter("language", "zh_cn");
        voiceDialog.setParameter("accent", "mandarin");
        voiceDialog.setParameter("asr_ptt", "0");//去掉末尾标点符号
        // A new builder is created for each dialog, so text from an earlier recognition never
        // carries over.
        final StringBuilder voiceText = new StringBuilder();
        voiceDialog.setListener(new RecognizerDialogListener() { //监听识别结果
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Result chunks are joined, and the last one puts the text in the box and runs a
                // full search.
                String text = recognizerResult.getResultString();
                Log.i("test", "recognizerResult==" + text);
                voiceText.append(parseVoiceResult(text));
                if (b) {
                    // Setting the text fires the TextWatcher, which shows the history panel;
                    // search() then hides it again and shows the result frame, so these two steps
                    // must stay in this order.
                    editText.setText(voiceText.toString());
                    search();
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // A recognition error only restores the speech button; the text and any results
                // are left as they are.
                searchSpeechBtn.setVisibility(View.VISIBLE);
            }
        });
        voiceDialog.show();
    }


    /**
     * Requests page pageIndex for the current box text; the parameter shadows the requestType
     * field inside this method. Rows are appended to orgList, and pageIndex advances only when a
     * non-empty page arrives.
     */
    public void loadSearchResults(String requestType) {
        if (pageIndex == 1) {
            loadingPic.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
        }
        // Only the keyword is passed through EncodeUtils; user, channel and page index are
        // appended as they are.
        String encodedKeywords = EncodeUtils.encode(searchEdit.getText().toString());

        HttpClient.get(searchApiUrl + "?searchWord=" + encodedKeywords + "&user=" + userId + "&channel=" + requestType + "&pageIndex=" + pageIndex + "&pageSize=15", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject msg) {
                // msgcode "0" is handled as a data response and "1" as no results or no more
                // results; any other code only hides the loading image and ends the refresh state
                // below.
                if ((msg.getString("msgcode")).equals("0")) {
                    JSONArray jsonArray = msg.getJSONArray("data");
                    // An empty data array under "0" leaves pageIndex and the list views as they
                    // were.
                    if (jsonArray.size() > 0) {
                        ArrayList<ZTCGridBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ZTCGridBean ztcGridBean = new ZTCGridBean();
                            ztcGridBean.setCmpUrl(jsonObject.getString("cmpUrl"));
                            ztcGridBean.setIsCollect(jsonObject.getString("isCollect"));
                            ztcGridBean.setLogo(jsonObject.getString("logo"));
                            ztcGridBean.setName(jsonObject.getString("name"));
                            ztcGridBean.setId(jsonObject.getString("id"));

                            orgList.add(ztcGridBean);
                        }
                        // On page one a new adapter is bound to orgList with the current keyword
                        // passed to its constructor, and the empty view is hidden.
                        if (pageIndex == 1) {
                            if (orgList != null && orgList.size() != 0) {
                                placeholderLayout.setVisibility(View.GONE);
                                searchList.setVisibility(View.VISIBLE);
                                searchAdapter = new ZtcCollectAdapter(ZTCSearchOrgActivity.this, orgList, searchEdit.getText().toString());
                                searchList.setAdapter(searchAdapter);
                            } else {
                                placeholderLayout.setVisibility(View.VISIBLE);
                                searchList.setVisibility(View.GONE);
                            }
                        } else {
                            list.addAll(orgList);
                            // Later pages were already appended to orgList above, so notifying the
                            // existing adapter makes them appear.
                            searchAdapter.notifyDataSetChanged();
                        }
                        // For example, after page 1 arrives with 15 rows, pageIndex becomes 2, so
                        // the next pull-up asks for page 2.
                        pageIndex++;
                    }
                } else if ((msg.getString("msgcode")).equals("1")) {
                    // On later pages "1" only shows a no-more-data toast and keeps the rows
                    // already loaded; on page one it shows the empty view instead.
                    if (pageIndex != 1) {
                        ToastUtil.showToast(ZTCSearchOrgActivity.this, getString(R.string.no_more_data));
                    } else {
                        placeholderLayout.setVisibility(View.VISIBLE);
                        searchList.setVisibility(View.GONE);
                    }
                }
                // Set after every successful response, so item clicks work once any page has
                // loaded.
                searchList.setOnItemClickListener(ZTCSearchOrgActivity.this);
                loadingPic.setVisibility(View.GONE);
                // The pull-to-refresh state is ended 200 ms later through the list's own post
                // queue; onFinish schedules the same call, so both may run.
                searchList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchList.onRefreshComplete();
                    }
                }, 200);

            }

            @Override
            public void onFailure(String msg) {
                // On a failed request the list is hidden and the empty view shown, whichever page
                // was loading.
                loadingPic.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancleSearch:
                // The keyboard is hidden first, and the activity finishes 200 ms later from a
                // Timer thread.
                hideKeyboard();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            case R.id.search_speech_btn:
                // Microphone access is requested on each tap; permissionCallback starts
                // recognition once it is granted.
                PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, permissionCallback);
                break;
            case R.id.tv_clear_all:
            case R.id.tvClearAllLayout:
                //如果搜索记录大于三条，则对于全部历史记录进行来回显隐
                if (!showAllHistory) {
                    tvClearAll.setText(getString(R.string.clear_search_record));
                    deleteArrow.setVisibility(View.GONE);
                    // historyCount from the last redraw decides how many extra slots to reveal;
                    // counts of three or fewer match no case.
                    switch (historyCount) {
                        case 4:
                            llSearch4.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            llSearch4.setVisibility(View.VISIBLE);
                            llSearch5.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            llSearch4.setVisibility(View.VISIBLE);
                            llSearch5.setVisibility(View.VISIBLE);
                            llSearch6.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            llSearch4.setVisibility(View.VISIBLE);
                            llSearch5.setVisibility(View.VISIBLE);
                            llSearch6.setVisibility(View.VISIBLE);
                            llSearch7.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            llSearch4.setVisibility(View.VISIBLE);
                            llSearch5.setVisibility(View.VISIBLE);
                            llSearch6.setVisibility(View.VISIBLE);
                            llSearch7.setVisibility(View.VISIBLE);
                            llSearch8.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    historyKeywords = "";
                    SharedPrefsUtils.setZtcOrgSearchRecord(appContext, "");
                    recommendLayout.setVisibility(View.GONE);
                }
                showAllHistory = !showAllHistory;
                hideKeyboard();
                break;
            case R.id.tv_search_text_1:
            case R.id.tv_search_text_2:

            case R.id.tv_search_text_3:

            case R.id.tv_search_text_4:

            case R.id.tv_search_text_5:
            case R.id.tv_search_text_6:
            case R.id.tv_search_text_7:
            case R.id.tv_search_text_8:
                // A history tap copies the entry into the box, puts the cursor at its end and
                // searches, which also moves that entry to the front of the history.
                String tempString = ((TextView) v).getText().toString();
                searchEdit.setText(tempString);
                searchEdit.setSelection(tempString.length());
                search();
                break;
            case R.id.iv_search_delete_1:
                // Slot 1 empties the whole string when it holds the only entry; otherwise its
                // entry is removed the same way as in the other slots.
                if (StringUtils.countOccurrences(historyKeywords, AppConstant.SEARCHDIVIDE) > 1) {
                    historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText1.getText().toString());
                    SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                } else {
                    historyKeywords = "";
                    SharedPrefsUtils.setZtcOrgSearchRecord(appContext, "");
                }
                llSearch1.setVisibility(View.GONE);
                // When no other slot is visible, the panel is hidden and the expand flag reset.
                // Otherwise refreshHistoryViews refills the slots from the shortened string, so
                // later entries move up one slot.
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_2:
                // As for slot 1, the slot entry with its divider is removed from the string, and
                // the result is stored.
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText2.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch2.setVisibility(View.GONE);
                if (llSearch1.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_3:
                // Same steps as slot 2, applied to the text slot 3 shows.
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText3.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch3.setVisibility(View.GONE);
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch1.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_4:
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText4.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch4.setVisibility(View.GONE);
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch1.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_5:
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText5.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch5.setVisibility(View.GONE);
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch1.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_6:
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText6.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch6.setVisibility(View.GONE);
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch1.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_7:
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText7.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch7.setVisibility(View.GONE);
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch1.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch8.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;
            case R.id.iv_search_delete_8:
                // Slot 8 is visible only when eight entries are stored and the list is expanded,
                // so this branch runs only in that state.
                historyKeywords = removeHistoryEntry(historyKeywords, tvSearchText8.getText().toString());
                SharedPrefsUtils.setZtcOrgSearchRecord(appContext, historyKeywords);
                llSearch8.setVisibility(View.GONE);
                if (llSearch2.getVisibility() != View.VISIBLE && llSearch3.getVisibility() != View.VISIBLE && llSearch4.getVisibility() != View.VISIBLE && llSearch1.getVisibility() != View.VISIBLE && llSearch5.getVisibility() != View.VISIBLE && llSearch6.getVisibility() != View.VISIBLE && llSearch7.getVisibility() != View.VISIBLE) {
                    showAllHistory = false;
                    recommendLayout.setVisibility(View.GONE);
                } else {
                    refreshHistoryViews();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztc_org_search);
        // Fills every @ViewInject field from the layout just set; every view access below depends
        // on this call.
        ViewUtils.inject(this);
        // Sets up the speech SDK with its app id, which the RecognizerDialog in
        // startVoiceRecognition relies on.
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        applyStatusBar();
        // Loads the GIF named by the theme attribute channel_loading_gif.
        // override(Integer.MIN_VALUE, Integer.MIN_VALUE) asks Glide for the original size, and
        // SOURCE caching keeps the raw file on disk.
        Glide.with(this).load(obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(loadingPic);
        // Must come before the history read below, which passes appContext to the preferences
        // helper.
        appContext = this;
        // 设置分享监听
        sharePopup = new UmengSharePopupwindow(currentActivity);
        sharePopup.setShareListener(this);
        tvSearchText1.setOnClickListener(this);
        tvSearchText2.setOnClickListener(this);
        tvSearchText3.setOnClickListener(this);
        tvSearchText4.setOnClickListener(this);
        tvSearchText5.setOnClickListener(this);
        tvSearchText6.setOnClickListener(this);
        tvSearchText7.setOnClickListener(this);
        tvSearchText8.setOnClickListener(this);
        ivSearchDelete1.setOnClickListener(this);
        ivSearchDelete2.setOnClickListener(this);
        ivSearchDelete3.setOnClickListener(this);
        ivSearchDelete4.setOnClickListener(this);
        ivSearchDelete5.setOnClickListener(this);
        ivSearchDelete6.setOnClickListener(this);
        ivSearchDelete7.setOnClickListener(this);
        ivSearchDelete8.setOnClickListener(this);
        tvClearAll.setOnClickListener(this);
        clearAllLayout.setOnClickListener(this);
        // The user id is read once here and reused by every request.
        userId = SharedPrefsUtils.getUserId(currentActivity, "");
        historyKeywords = (String) SharedPrefsUtils.getZtcOrgSearchRecord(appContext, "");
        // History slots are drawn from the stored string before the keyboard appears.
        refreshHistoryViews();
        showKeyboard();
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        searchType = intent.getStringExtra("searchType");
        searchSpeechBtn.setVisibility(View.VISIBLE);
        searchSpeechBtn.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        requestType = "hshc";
        orgType = "HS";
        frameClick.setVisibility(View.GONE);
        // An adapter exists from the start, so applyTheme and onEvent can use searchAdapter before
        // any search.
        searchAdapter = new ZtcCollectAdapter(this, orgList, searchEdit.getText().toString());
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
        // Passing (false, true) selects only the end (pull-up) loading layout, so these labels
        // never show on pull-down.
        ILoadingLayout loadingLayoutProxy = searchList.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉获取更多");
        loadingLayoutProxy.setRefreshingLabel("正在加载更多");
        loadingLayoutProxy.setReleaseLabel("松开载入更多");
        searchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With orgType set to "HS", pull-up requests the next page on the same channel as
                // search().
                switch (orgType) {
                    case "HS":
                        requestType = "hshc";
                        loadSearchResults(requestType);
                        break;
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            applyTheme();
        } else if (event instanceof ZTCChange) {
            // Every row whose id matches the event gets the opposite of the event's isCollect
            // value: "Y" stores "N", and anything else stores "Y". The adapter is notified on each
            // pass of the loop.
            if (orgList.size() > 0) {
                for (int i = 0; i < orgList.size(); i++) {
                    String id = orgList.get(i).getId();
                    if (id.equals(((ZTCChange) event).getId())) {
                        if (((ZTCChange) event).getIsCollect().equals("Y")) {
                            orgList.get(i).setIsCollect("N");
                        } else {
                            orgList.get(i).setIsCollect("Y");
                        }

                    }
                    searchAdapter.notifyDataSetChanged();
                }
            }
        } else if (event instanceof ClearEvent) {
            // Calls showMiniAudio from the base activity with false.
            showMiniAudio(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the tapped row's bean, read from the list's own adapter at
        // the given position. ZTCGridBean must be Serializable or Parcelable for this putExtra
        // call to compile.
        switch (orgType) {
            case "HS":
                Intent intent1 = new Intent(currentActivity, HsOrganizationActivity.class);
                intent1.putExtra("bean", (ZTCGridBean)parent.getAdapter().getItem(position));
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionManager so that permissionCallback, registered from the
        // speech button, runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
