/*
 * Runs a paged keyword search against a remote endpoint and shows the results in a pull-to-refresh
 * list that takes turns on screen with a list of past search words from SearchHistoryDao. A search
 * starts from the keyboard search key or from a history tap; both clear the results and set
 * pageIndex to 1 before calling search. Pulling up fetches the next page for the same word.
 * onSuccess appends to the adapter or replaces it, depending on lastKeyword. A footer under the
 * history offers a two-tap clear-all, tracked by footerAdded and footerState.
 */
package com.brivetix.jingwei.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.SearchHistoryAdapter;
import com.brivetix.jingwei.adapter.SearchResultAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.db.SearchHistoryDao;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.entity.SearchHistory;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;
import com.brivetix.jingwei.ui.view.ClearableEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, SearchHistoryAdapter.HistoryChangeListener {

    ParamsItem paramsItem;
    RequestParams requestParams;

    ImageView backButton;
    ClearableEditText searchEditText;
    TextView countText;
    PullToRefreshListView contentList;
    PullToRefreshListView historyList;
    RelativeLayout historyLayout;
    RelativeLayout contentLayout;
    SearchResultAdapter resultAdapter;
    SearchHistoryAdapter historyAdapter;
    /**
     * The page to request next. It is set to 1 for each new search and goes up by one after every
     * successful reply that is not the last page.
     */
    int pageIndex = 1;
    /**
     * Set from the server's islastpage value. While it is true, pulling up with typed text shows a
     * "no more" toast instead of sending a request.
     */
    boolean lastPage = false;
    List<ChannelListEntity> results = new ArrayList<ChannelListEntity>();
    List<SearchHistory> histories = new ArrayList<SearchHistory>();
    /**
     * The keyword of the last successful reply that had a contentlist. A reply for the same word
     * is appended to the results, and a reply for any other word replaces them. It starts empty.
     */
    String lastKeyword = "";
    /**
     * True when the current search came from a history tap. In that case pull-up keeps paging
     * currentKeyword even if the edit box has been emptied.
     */
    boolean keywordFromHistory = false;
    String currentKeyword = "";
    /**
     * Records whether footerView is attached to the history list, so updateHistoryFooter adds it
     * only once per attachment.
     */
    public boolean footerAdded = false;

    private View footerView;
    private Button clearAllButton;
    private boolean historyCollapsed;
    private InputMethodManager inputMethodManager;
    /**
     * 0 means the clear-all footer shows its normal label. 1 means it has been tapped once and
     * shows the red confirm label, so the next tap deletes.
     */
    private int footerState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
    }

    public void initViews() {

        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        historyLayout = (RelativeLayout) findViewById(R.id.search_history);
        contentLayout = (RelativeLayout) findViewById(R.id.search_content);
        // The history area is shown first. Results become visible only after a reply with status
        // "success".
        contentLayout.setVisibility(View.GONE);
        historyList = (PullToRefreshListView) findViewById(R.id.search_history_list);
        // The footer is built here but attached only by updateHistoryFooter, which runs here when
        // stored history is non-empty.
        AbsListView.LayoutParams lpfv = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footerView = getLayoutInflater().inflate(R.layout.foot_item, null, false);
        footerView.setLayoutParams(lpfv);
        clearAllButton = (Button) footerView.findViewById(R.id.clear_all);

        histories = new SearchHistoryDao(this).queryAll();
        if (histories.size() > 0) {
            updateHistoryFooter();
        }

        searchEditText = (ClearableEditText) findViewById(R.id.search_edittext);
        searchEditText.setOnEditorActionListener(this);

        countText = (TextView) findViewById(R.id.search_count);
        contentList = (PullToRefreshListView) findViewById(R.id.search_content_list);
        backButton = (ImageView) findViewById(R.id.backButton);
        resultAdapter = new SearchResultAdapter(results, this);
        contentList.setAdapter(resultAdapter);

        if (histories.size() > 2) {
            historyCollapsed = false;
        }
        // The activity passes itself as the HistoryChangeListener, so the adapter can call
        // onHistoryCleared to detach the footer.
        historyAdapter = new SearchHistoryAdapter(histories, this, historyCollapsed, this);
        historyList.setAdapter(historyAdapter);
        backButton.setOnClickListener(this);

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Before searching, this hides the keyboard, shows loading, clears the old results
                // and resets paging. The word is read from the tapped row's R.id.content text
                // view.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showLoading();
                results.clear();
                resultAdapter.notifyDataSetChanged();
                keywordFromHistory = true;
                pageIndex = 1;
                TextView txt = (TextView) view.findViewById(R.id.content);
                currentKeyword = txt.getText().toString();
                // Putting the word into the box means afterTextChanged sees non-empty text and
                // does not switch back to history. Moving the cursor to the end leaves it ready
                // for editing.
                searchEditText.setText(currentKeyword);
                searchEditText.setSelection(currentKeyword.length());//将光标移至文字末尾
                search(currentKeyword);
            }
        });

        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current reading-mode flag is written onto each opened item before it is
                // passed as the "newsBean" extra to NewsDetailActivity.
                ChannelListEntity itemBean = (ChannelListEntity) parent.getItemAtPosition(position);

                if (PreferenceUtil.getBoolean(SearchActivity.this, "JINGWEICONFIG", ReadingModleActivity.HAS_PIC_KEY)) {
                    itemBean.setHas_pic(true);
                } else {
                    itemBean.setHas_pic(false);
                }

                Intent intent = new Intent();
                intent.putExtra("newsBean", itemBean);
                intent.setClass(SearchActivity.this, NewsDetailActivity.class);
                startActivity(intent);
            }
        });

        contentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If the trimmed box is non-empty and lastPage is false, the next page is fetched.
                // If it is the last page, the spinner is closed one second later with a toast. If
                // the box is empty, a history search keeps paging currentKeyword; otherwise a
                // toast asks the user to type something.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    if (!lastPage) {
                        search(searchEditText.getText().toString().trim());
                    } else {
                        contentList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                contentList.onRefreshComplete();
                                Toast.makeText(SearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);
                    }
                } else {
                    if (keywordFromHistory) {
                        search(currentKeyword);
                    } else {
                        contentList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                contentList.onRefreshComplete();
                                Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);
                    }
                }
            }
        });

        // Clearing through the edit box's clear control shows history again. It reloads the words
        // from the dao, attaches or relabels the footer, and rebuilds the adapter on the fresh
        // list.
        searchEditText.setOnClearCallBack(new ClearableEditText.OnClearCallBack() {
            @Override
            public void onClear() {
                contentLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                histories = new SearchHistoryDao(SearchActivity.this).queryAll();
                updateHistoryFooter();
                if (histories.size() > 2) {
                    historyCollapsed = false;
                }
                historyAdapter = new SearchHistoryAdapter(histories, SearchActivity.this, historyCollapsed, SearchActivity.this);
                historyList.setAdapter(historyAdapter);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box changes the view, by going back to history. Typing itself
                // never searches; a search runs only on the keyboard search action or a history
                // tap.
                if (s.toString().length() == 0) {
                    contentLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    histories = new SearchHistoryDao(SearchActivity.this).queryAll();
                    updateHistoryFooter();
                    historyAdapter = new SearchHistoryAdapter(histories, SearchActivity.this, historyCollapsed, SearchActivity.this);
                    historyList.setAdapter(historyAdapter);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH can start a search. Any other action goes straight to the footer
        // update and is still reported as handled by returning true.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (TextUtils.isEmpty(v.getText().toString().trim())) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    results.clear();
                    resultAdapter.notifyDataSetChanged();
                    keywordFromHistory = false;
                    SearchHistoryDao dao = new SearchHistoryDao(this);
                    // The trimmed word is saved to history before the request is sent, so it
                    // appears in history whatever the request returns.
                    SearchHistory history = new SearchHistory(v.getText().toString().trim());
                    dao.insert(history);
                    pageIndex = 1;
                    search(v.getText().toString().trim());
                    InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    showLoading();
                }
                break;
            default:
                break;
        }
        // This runs for every editor action. After the first word is saved, it attaches the footer
        // and sets its label.
        updateHistoryFooter();
        return true;
    }


    public void search(final String keyword) {
        // Requests page pageIndex with 10 items per page for the given keyword, so callers must
        // set pageIndex beforehand. For example, a new search sends page 1. If that reply is not
        // the last page, pageIndex becomes 2 and the next pull-up sends page 2. Once islastpage is
        // "true", pageIndex stays where it is.
        paramsItem = new ParamsItem("getSearchlist", String.valueOf(pageIndex), "10", keyword);
        requestParams = RequestParamsBuilder.buildParams(paramsItem, "http://api.news.example/apiv2/getSearchlist");
        Log.i("test", "requestParams=====" + requestParams.toString());

        HttpClient.request(requestParams, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String e) {
                Toast.makeText(SearchActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject results) {
                // Any reply hides the history area, even one whose status is not "success". On
                // such a reply nothing else changes, including the results and paging.
                historyLayout.setVisibility(View.GONE);
                if (JSONParse.parseObject(results, "status").equals("success")) {
                    Log.i("test", "search =====================" + results.toString());
                    if (JSONParse.parseObject(results, "islastpage").equals("true")) {
                        lastPage = true;
                    } else {
                        lastPage = false;
                        pageIndex++;
                    }
                    // The server's totalCount string is placed into the "results found" text as it
                    // comes.
                    String count = JSONParse.parseObject(results, "totalCount");
                    countText.setText(String.format("共查询到%s条结果", count));

                    if (results.containsKey("contentlist")) {
                        // A matching keyword means a further page: appendItems adds the new items
                        // to the current adapter, and the list it returns becomes results. A
                        // different keyword builds a new adapter on the parsed list.
                        if (keyword.equals(lastKeyword)) {
                            SearchActivity.this.results = resultAdapter.appendItems(JSONParse.parseArray(results, "contentlist", ChannelListEntity.class));
                        } else {
                            SearchActivity.this.results = JSONParse.parseArray(results, "contentlist", ChannelListEntity.class);
                            resultAdapter = new SearchResultAdapter(SearchActivity.this.results, SearchActivity.this);
                            contentList.setAdapter(resultAdapter);
                        }
                        lastKeyword = keyword;
                    } else {
                        // A successful reply without contentlist empties the results and sets an
                        // empty adapter. lastKeyword is left unchanged.
                        SearchActivity.this.results.clear();
                        resultAdapter = new SearchResultAdapter(SearchActivity.this.results, SearchActivity.this);
                        contentList.setAdapter(resultAdapter);
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // onFinish closes the pull-up spinner one second later and hides the loading
                // indicator.
                contentList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentList.onRefreshComplete();
                    }
                }, 1000);
                hideLoading();
            }
        });

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.backButton:
                hideKeyboard();
                finish();
                break;
            case R.id.clear_all:
                clearAllHistory();
                break;
        }
    }

    /**
     * Two-tap delete. If words are stored and footerState is 0, the first tap only turns the label
     * into a red confirm prompt. A second tap, or any tap when nothing is stored, detaches the
     * footer and deletes each stored word by its text. In both cases the list is rebuilt in
     * collapsed form.
     */
    private void clearAllHistory() {
        histories = new SearchHistoryDao(this).queryAll();
        if (histories.size() > 0 && footerState == 0) {
            clearAllButton.setText("删除全部搜索记录");
            clearAllButton.setTextColor(Color.RED);
            footerState = 1;
        } else {
            footerAdded = false;
            historyList.getRefreshableView().removeFooterView(footerView);
            Log.e("test", "clearall==" + historyList.getRefreshableView().getFooterViewsCount());
            for (int i = 0; i < histories.size(); i++) {
                new SearchHistoryDao(this).delete(histories.get(i).getWord());
            }
            histories.clear();
        }
        historyCollapsed = true;
        historyAdapter = new SearchHistoryAdapter(histories, this, historyCollapsed, this);
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void onHistoryCleared() {
        historyList.getRefreshableView().removeFooterView(footerView);
        footerAdded = false;
    }

    /**
     * Attaches the footer at most once, then sets its label. With no words the label is blank and
     * no click handler is set. Otherwise the normal label is shown in a gray picked by night mode,
     * and footerState goes back to 0, so the confirm step starts over.
     */
    public void updateHistoryFooter() {
        if (!footerAdded) {
            historyList.getRefreshableView().addFooterView(footerView);
            footerAdded = true;
        }

        if (histories.size() == 0) {
            clearAllButton.setText("");
        } else if (histories.size() > 0) {
            clearAllButton.setText("全部搜索记录");
            if (AppApplication.getInstance().isNightMode()) {
                clearAllButton.setTextColor(Color.parseColor("#555555"));
            } else {
                clearAllButton.setTextColor(Color.parseColor("#999999"));
            }
            footerState = 0;
            clearAllButton.setOnClickListener(this);
        }
    }

    public void hideKeyboard() {
        // Hides the keyboard only when input is active and a focused view with a window token
        // exists. When nothing has focus, the back button just finishes the activity.
        if (inputMethodManager.isActive() && this.getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
