/*
 * Shows one topic's news as a paged list that it fetches from a server by id and tab id. Pull-down
 * reloads page 1 and pull-up appends the next page. onCreate reads the launching Intent, finds the
 * views, attaches listeners and then requests page 1 with the progress bar shown. loadNews turns
 * each response item into a XinWenListViewBean in newsList, which the adapter draws. Read state
 * lives in a comma-terminated id string in SharedPrefsUtils: taps append to it, and loading and
 * onResume mark each bean from it.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.adapter.NewsListAdapter4;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.PullToRefreshUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;

/**
 * Implements UMShareListener so the share popup created in setListeners reports its outcome back
 * here through onResult and onError.
 */
public class ZTAllNews extends BaseActivity implements UMShareListener {

    /**
     * Value of the "id" extra; sent as the "id" parameter on every page request and passed as the
     * item id when sharing.
     */
    String newsId;
    /**
     * Value of the "tabId" extra, sent unchanged with every page request.
     */
    String tabId;
    /**
     * Value of the "title" extra; when empty the header shows the default text, and the share
     * title then uses ztTitle alone.
     */
    String topicTitle;
    ImageView shareButton;
    ImageView backButton;
    TextView titleView;
    PullToRefreshListView listView;
    ProgressBar progressBar;
    /**
     * Backing list handed to the adapter by reference, so it is mutated in place and followed by
     * notifyDataSetChanged. It is cleared only when a page-1 response carries at least one item.
     */
    ArrayList<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Comma-terminated ids of items already opened, for example "12,34,". It is re-read from
     * preferences before each use, so this field is only a local copy.
     */
    String readNewsIds;
    String sharePic;
    NewsListAdapter4 newsAdapter;
    /**
     * Page number, starting at 1. Pull-up increments it before requesting, and pull-down resets it
     * to 1.
     */
    int pageIndex = 1;
    String ztTitle;
    /**
     * Taken from the "data" object of each successful response. It stays null until the first one
     * arrives and is then passed to the share popup.
     */
    String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour depends on login state, and dark status-bar mode is cleared in
        // both branches.
        if(AppApplication.getInstance().isLoggedIn()){
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_n);
            StatusBarUtil.clearDarkMode(getWindow());
        }else{
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_d);
            StatusBarUtil.clearDarkMode(getWindow());
        }
        // The layout must be set before initViews, since every findViewById there depends on it.
        setContentView(R.layout.activity_zt_allnews);

        // Order matters: extras come first because initViews picks the header text from
        // topicTitle, and initViews comes before setListeners because the listeners attach to the
        // views it finds.
        readIntentExtras();
        initViews();
        setListeners();
        // Only this first load shows the progress bar; refresh-driven loads pass false and rely on
        // the pull indicator.
        loadNews(newsId, tabId, pageIndex, true);
    }

    /**
     * Created once in setListeners and reused for every tap on the share button.
     */
    UmengSharePopupwindowBak sharePopup;
    /**
     * Extras missing from the Intent leave their fields null.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("id");
        tabId = intent.getStringExtra("tabId");
        topicTitle = intent.getStringExtra("title");
        sharePic = intent.getStringExtra("sharePic");
        ztTitle = intent.getStringExtra("ztTitle");
        Log.e("test", "newsId=" + newsId);
        Log.e("test", "tabId=" + tabId);
        Log.e("test", "title=" + topicTitle);
        Log.e("test", "sharePic=" + sharePic);
        Log.e("test", "ztTitle=" + ztTitle);
    }

    public void setListeners() {
        sharePopup = new UmengSharePopupwindowBak(this);
        sharePopup.setShareListener(this);
        shareButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the shown title with the default text that initViews sets when
                        // topicTitle is empty. In that case the share title is ztTitle alone;
                        // otherwise it is topicTitle, a bar and ztTitle, for example
                        // "Markets|Weekly".
                        if (titleView.getText().equals("全部新闻")) {
                            sharePopup.setShareDataWithThumb(newsId, "7", ztTitle, AppApplication.getShareSource(), sharePic,shareUrl);
                        } else {
                            sharePopup.setShareDataWithThumb(newsId, "7", topicTitle + "|" + ztTitle + "", AppApplication.getShareSource(), sharePic,shareUrl);
                        }
                        // initView runs before showAtLocation on every tap, so the popup is
                        // rebuilt each time it opens.
                        sharePopup.initView();
                        // The inflated layout is never attached to this window; one of its views
                        // is used only as the anchor argument for showAtLocation.
                        View parent = LayoutInflater.from(currentActivity).inflate(R.layout.xinwen_activity_news_detailes, null);
                        sharePopup.showAtLocation((View) parent.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
        );

        listView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // The counter advances before the request, so after page 1 the next
                        // pull-up asks for page 2, and the response handler appends rather than
                        // clears for any page above 1.
                        pageIndex++;
                        loadNews(newsId, tabId, pageIndex, false);
                    }

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Labels are reset and the page goes back to 1. The list itself is not
                        // cleared here; the old items stay visible until a page-1 response with
                        // items replaces them.
                        PullToRefreshUtils.setupListViewLabels(listView);
                        pageIndex = 1;
                        loadNews(newsId, tabId, pageIndex, false);
                    }
                }
        );

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is looked up through the adapter that delivered the click, so the
                // position is read by that adapter rather than used as an index into newsList.
                ListAdapter adapter = (ListAdapter) parent.getAdapter();

                XinWenListViewBean xinWenListViewBean = (XinWenListViewBean) adapter.getItem(position);

                // Stored ids are re-read just before the append so that updates saved by other
                // screens are kept. A new id is added with a trailing comma, e.g. "12," plus id 34
                // gives "12,34,".
                readNewsIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                if (!readNewsIds.contains(xinWenListViewBean.getId())) {

                    readNewsIds = readNewsIds + xinWenListViewBean.getId() + ",";// add
                    // read
                    // news
                    // id

                    SharedPrefsUtils.setNewsReadId(currentActivity, readNewsIds);
                }

                Log.e("test", "xinWenListViewBean=" + xinWenListViewBean.getAnnouncement_code()+","+xinWenListViewBean.getAnnouncement_pdf_style());
                // "kb" items open KuaiBaoPingLunActivity with their fields copied into extras, and
                // "pic" is always empty. Every other classify value is handed to
                // NewsIntentFactory.
                if(xinWenListViewBean.getClassify().equals("kb")){
                    Intent intent = new Intent(ZTAllNews.this, KuaiBaoPingLunActivity.class);
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("title", xinWenListViewBean.getTitle());
                    intent.putExtra("content", xinWenListViewBean.getContent());
                    intent.putExtra("pic", "");
                    intent.putExtra("time", xinWenListViewBean.getPubtime());
                    intent.putExtra("classify","kb");
                    intent.putExtra("isGrey", xinWenListViewBean.getIsGrey());
                    intent.putExtra("isImportantNews",xinWenListViewBean.getIsImportantNews());
                    startActivity(intent);
                }else{
                    new NewsIntentFactory().openFromBean(ZTAllNews.this, xinWenListViewBean);
                }


            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The inherited audio-view refresh runs only when scrolling settles, not on each
                // scroll callback.
                if (scrollState == SCROLL_STATE_IDLE) {
                    refreshAudioViews();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        backButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

    }

    /**
     * Looks up views, chooses the header text and attaches the adapter. readIntentExtras must
     * already have run.
     */
    public void initViews() {
        shareButton = (ImageView) findViewById(R.id.shared);
        backButton = (ImageView) findViewById(R.id.onback);
        titleView = (TextView) findViewById(R.id.title);
        // An empty or null topicTitle shows the default heading, which the share click handler
        // later tests for.
        if (TextUtils.isEmpty(topicTitle)) {
            titleView.setText("全部新闻");
        } else {
            titleView.setText(topicTitle);
        }
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // Seeds the local copy of read ids, with an empty string as the fallback so later contains
        // calls have a string to work on.
        readNewsIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");

        PullToRefreshUtils.setupListViewLabels(listView);

        newsAdapter = new NewsListAdapter4(this, newsList);
        // The adapter's own tap callback indexes newsList directly. Unlike the list-level click
        // handler, it does not record the item as read.
        newsAdapter.setItemClickListener(new IntCallback() {
            @Override
            public void onResult(int position) {
                XinWenListViewBean xinWenListViewBean = newsList.get(position);
                // Static image adverts have no destination, so tapping them does nothing.
                if (!TextUtils.isEmpty(xinWenListViewBean.getAd_type()) && xinWenListViewBean.getAd_type().equals("staticAdvertisingImage")) {
                    return;
                }
                if(xinWenListViewBean.getClassify().equals("kb")){
                    Intent intent = new Intent(ZTAllNews.this, KuaiBaoPingLunActivity.class);
                    intent.putExtra("id", xinWenListViewBean.getId());
                    intent.putExtra("title", xinWenListViewBean.getTitle());
                    intent.putExtra("content", xinWenListViewBean.getContent());
                    intent.putExtra("pic", "");
                    intent.putExtra("time", xinWenListViewBean.getPubtime());
                    intent.putExtra("classify","kb");
                    intent.putExtra("isGrey", xinWenListViewBean.getIsGrey());
                    intent.putExtra("isImportantNews",xinWenListViewBean.getIsImportantNews());
                    startActivity(intent);
                }else{
                    new NewsIntentFactory().openFromBean(ZTAllNews.this, xinWenListViewBean);
                }
            }
        });

        listView.setAdapter(newsAdapter);
    }

    /**
     * Requests one page of 20 items. The final pageIndex parameter shadows the field, so the
     * response handler compares against the page that was actually requested, not any later value
     * of the field. showProgress only controls whether the bar is made visible at the start.
     */
    public void loadNews(String id, final String tabId, final int pageIndex, final boolean showProgress) {
        if (showProgress)
            progressBar.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        params.addParameter("id", id);
        params.addParameter("tabId", tabId);
        params.addParameter("pageIndex", String.valueOf(pageIndex));
        params.addParameter("pageSize", "20");
        Log.e("test", "zt id=" + id);
        HttpClient.request(params, "https://news.example/api/specialTopicMore", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {

                Log.e("test", "obj=" + json.toString());

                // msgcode "0" carries items; "1" is handled below as having no more data. Other
                // codes change nothing here.
                if ("0".equals(json.getString("msgcode"))) {
                    // shareUrl comes from the nested "data" object, while the items are read from
                    // "newsList" at the top level of the response.
                    JSONObject objectContent = JSON.parseObject(json.getString("data"));
                    shareUrl = objectContent.getString("shareUrl");
                    Log.i("test","shareUrl=="+shareUrl);
                    JSONArray array = json.getJSONArray("newsList");
                    // An empty page returns before anything is cleared, so a page-1 refresh that
                    // comes back empty keeps the current list.
                    if (array.size() == 0) {
                        return;
                    }
                    // Only page 1 replaces the list; later pages append after the existing items.
                    if (pageIndex == 1) {
                        newsList.clear();
                    }
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        XinWenListViewBean bean = new XinWenListViewBean();
                        bean.setAppPic3(object.getString("appPic3"));

                        // Optional keys are copied only when present and leave the bean's defaults
                        // otherwise. The keys read without a check get null from fastjson when
                        // absent.
                        if (object.containsKey("content"))
                            bean.setContent(object.getString("content"));

                        bean.setClassify(object.getString("classify"));

                        bean.setAppPic2(object.getString("appPic2"));

                        bean.setAppPic1(object.getString("appPic1"));

                        bean.setId(object.getString("id"));

                        bean.setTitle(object.getString("title"));

                        bean.setLong_title(object.getString("long_title"));

                        if (object.containsKey("ad_type")) {
                            bean.setAd_type(object.getString("ad_type"));
                        }

                        if (object.containsKey("adTitle")) {
                            bean.setAdTitle(object.getString("adTitle"));
                        }

                        if (object.containsKey("topicColumn")) {
                            bean.setTopicColumn(object.getString("topicColumn"));
                        }

                        if (object.containsKey("pubtime"))
                            bean.setPubtime(object.getString("pubtime"));

                        if (object.containsKey("showType"))
                            bean.setShowType(object.getString("showType"));

                        if (object.containsKey("topicName"))
                            bean.setTopicName(object.getString("topicName"));

                        if (object.containsKey("titleStyle"))
                            bean.setTitleStyle(object.getString("titleStyle"));

                        if (object.containsKey("source"))
                            bean.setSource(object.getString("source"));

                        if (object.containsKey("readCount"))
                            bean.setReadCount(object.getString("readCount"));

                        if (object.containsKey("picture"))
                            bean.setPicture(object.getString("picture"));

                        if (object.containsKey("picCount"))
                            bean.setPicCount(object.getString("picCount"));

                        if (object.containsKey("link"))
                            bean.setLink(object.getString("link"));

                        if (object.containsKey("isLinked"))
                            bean.setIsLinked(object.getString("isLinked"));

                        if (object.containsKey("video"))
                            bean.setVideo(object.getString("video"));

                        if (object.containsKey("isLive"))
                            bean.setIsLive(object.getString("isLive"));

                        if (object.containsKey("picCount"))
                            bean.setPicCount(object.getString("picCount"));

                        if (object.containsKey("tagStyle"))
                            bean.setTagStyle(object.getString("tagStyle"));

                        if (object.containsKey("status"))
                            bean.setStatus(object.getString("status"));

                        if (object.containsKey("isOriginal"))
                            bean.setIsOriginal(object.getString("isOriginal"));

                        if (object.containsKey("reporterImg"))
                            bean.setReporterImg(object.getString("reporterImg"));


                        if (object.containsKey("reporterName"))
                            bean.setReporterName(object.getString("reporterName"));


                        if (object.containsKey("reporterId"))
                            bean.setReporterId(object.getString("reporterId"));


                        if (object.containsKey("reporterType"))
                            bean.setReporterType(object.getString("reporterType"));

                        if (object.containsKey("videoLength"))
                            bean.setVideoLength(object.getString("videoLength"));

                        if (object.containsKey("announcement_code")) {
                            Log.i("test", "objectContent.getString(\"announcement_code\")==" + objectContent.getString("announcement_code"));
                            bean.setAnnouncement_code(object.getString("announcement_code"));
                        }
                        if (object.containsKey("announcement_name")) {
                            bean.setAnnouncement_name(object.getString("announcement_name"));
                        }

                        if (object.containsKey("announcement_pdf_url")) {
                            bean.setAnnouncement_pdf_url(object.getString("announcement_pdf_url"));
                        }

                        if (object.containsKey("announcement_pubtime")) {
                            bean.setAnnouncement_pubtime(object.getString("announcement_pubtime"));
                        }
                        if(object.containsKey("announcement_pdf_style")){
                            bean.setAnnouncement_pdf_style(object.getString("announcement_pdf_style"));
                        }

                        if(object.containsKey("intelligent_information_style")){
                            bean.setIntelligent_information_style(object.getString("intelligent_information_style"));
                        }

                        if(object.containsKey("videoShowType")){
                            bean.setVideoShowType(object.getString("videoShowType"));
                        }

                        bean.setShareUrl(object.getString("shareUrl"));

                        // modify read status
                        readNewsIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");
                        // Marks the bean read when its id appears in the stored string, which is
                        // re-read for each item.
                        if (readNewsIds.contains(object.getString("id"))) {
                            bean.setIsReading(true);
                        } else {
                            bean.setIsReading(false);
                        }

                        newsList.add(bean);
                    }
                    // One notify after the whole page is added, rather than one per item.
                    newsAdapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);

                    // Posting with zero delay runs onRefreshComplete on a later pass of the UI
                    // thread's queue instead of inside this callback.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 0);
                }else if (json.getString("msgcode").equals("1")) {
                    Toast.makeText(ZTAllNews.this,getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isFinishing()) {
                                listView.onRefreshComplete();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailure(String msg) {

                // Only a toast is shown here; hiding the bar and ending the refresh are left to
                // onFinish.
                Toast.makeText(ZTAllNews.this, "网络异常，请检查网络设置", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Hides the progress bar and ends the pull indicator, using the same zero-delay
                // post as the success path.
                progressBar.setVisibility(View.GONE);
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 0);
            }
        });
    }

    /**
     * Receives EventBus posts of any type. ChangeTheme recreates the activity so the new theme is
     * applied, and ClearEvent shows the mini audio view.
     */
    @Subscribe
    public void onEvent(Object object){
        if(object instanceof ChangeTheme){
            recreate();
        }else if(object instanceof ClearEvent){
            showMiniAudio(true);//音频
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus after the base class has torn down.
        EventBus.getDefault().unregister(this);

	}

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share succeeded; this and onError are the only share callbacks with visible feedback.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read flags are derived again from storage because a detail screen opened from here may
        // have added ids. For example, stored "12,34," marks beans 12 and 34 read and all others
        // unread.
        readNewsIds = (String) SharedPrefsUtils.getNewsReadId(currentActivity, "");

        // On the first resume the list is still empty until the first response arrives, so the
        // loop is skipped.
        if (newsList != null && !newsList.isEmpty()) {
            for (XinWenListViewBean xinWenListViewBean : newsList) {
                if (readNewsIds.contains(xinWenListViewBean.getId())) {
                    xinWenListViewBean.setIsReading(true);
                } else {
                    xinWenListViewBean.setIsReading(false);
                }
            }
        }
        // The adapter is redrawn even when no flag changed, so the list always reflects the stored
        // state after returning.
        if (newsAdapter != null)
            newsAdapter.notifyDataSetChanged();

    }
}
