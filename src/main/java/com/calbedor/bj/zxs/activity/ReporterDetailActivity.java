/*
 * Shows one reporter's profile and a paged list of their news, and lets the user subscribe to the
 * reporter or share the profile. The reporter id comes from the launching intent, and loadReporter
 * fetches it: the first successful page fills the header, builds the adapter and stores the
 * returned ReporterBean, while later pages are merged into the same list by news id. Subscription
 * state lives in two places that are kept in step: the isOrder flag and a row in ReporterStoreDao
 * keyed by the reporter id. Read news ids are kept as one comma-joined string in shared
 * preferences, and each list refresh uses them to set the per-item reading flag.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.NewsListAdapter3;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ThemeUtils;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReporterDetailActivity extends BaseActivity implements View.OnClickListener, UMShareListener {

    /**
     * Comma-joined ids of news already opened, loaded from shared preferences in onCreate and
     * extended by onNewsClick; membership is tested with String.contains.
     */
    private String readIds;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.share:
            case R.id.hide_share:
                // reporterName is only set by the first successful page load, so sharing does
                // nothing until the profile has arrived. A missing avatar is replaced by a fixed
                // logo image so that the share always carries a thumbnail.
                if (!TextUtils.isEmpty(reporterName)) {
                    if (TextUtils.isEmpty(reporterImage)) {
                        reporterImage = "http://cdn.newsapp.example/resource/img/logo180x180.png";
                    }
                    // A new popup is built on each tap. It is anchored at bottom-centre using a
                    // view from a freshly inflated news-detail layout rather than from this
                    // activity's own layout.
                    sharePopup = new UmengSharePopupwindowBak(this, true);
                    sharePopup.setScreenWidth(AppApplication.appScreenWidth);
                    sharePopup.setColumnCount(5);
                    sharePopup.setShareListener(this);
                    sharePopup.setShareDataWithThumb(reporterId, "3", reporterName, AppApplication.getShareSource(), reporterImage, shareUrl);
                    sharePopup.initView();
                    LayoutInflater inflater = LayoutInflater.from(currentActivity);
                    View conentView = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
                    sharePopup.showAtLocation((View) conentView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.order:
            case R.id.subscribe:
                // reporterBean is also set only on the first page's success, so the subscribe
                // toggle is ignored until data is loaded.
                if (reporterBean != null) {
                    Log.i("test", "reporterBean=" + reporterBean.toString());
                    // Unsubscribing clears the flag, shows the unsubscribed icon on both buttons
                    // and deletes the stored row whose id matches the reporter.
                    if (isOrder == true) {
                        Log.i("test", "isOrder = true");
                        isOrder = false;
                        orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                        subscribeButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
                        if(reporterBean!=null) {
                            reporterStore.delete("id=?",new String[]{reporterBean.getReporterId()});
                        }
                        ToastUtil.showToast("已取消");
                    } else {
                        Log.i("test", "isOrder = false");
                        // Subscribing stores the whole ReporterBean, so the row that onCreate and
                        // onResume later look up by id is this bean.
                        isOrder = true;
                        orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                        subscribeButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
                        if(reporterBean!=null) {
                            reporterStore.save(reporterBean);
                        }
                        ToastUtil.showToast("订阅成功");
                    }
                }
                break;
        }
    }

    private AppBarState barState;

    UmengSharePopupwindowBak sharePopup;
    /**
     * Read from the "reporterId" intent extra; it is used both for every page request and for the
     * subscription lookup.
     */
    String reporterId;

    String reporterTitle;

    int pageNo = 1;

    ImageView backButton;

    ImageView backIcon;
    CircularImage reporterPic;

    TextView reporterNameView;
    TextView reporterSummaryView;
    TextView newsCountView;

    String reporterName;
    String reporterSubtitle;

    String reporterImage;

    String shareUrl;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewsListAdapter3 adapter;
    SmartRefreshLayout refreshLayout;

    NestedScrollView scrollView;

    TextView titleView;

    /**
     * Mirrors whether ReporterStoreDao holds a row for reporterId; onClick flips it, and onCreate
     * and onResume set it again from the store.
     */
    boolean isOrder = false;

    ImageView orderButton;
    ImageView shareButton;
    ImageView hideShareButton;

    TextView newsCountText1;
    TextView newsCountText2;

    FrameLayout topLayout;
    FrameLayout backLayout;

    ImageView subscribeButton;

    /**
     * Next page to request. It starts at 1 and rises only after a successful response, so a failed
     * page is asked for again on the next load-more.
     */
    int page=1;

    /**
     * newsIds holds the ids already shown, in step with newsList, so that mergeNewsList can drop
     * duplicates when pages overlap.
     */
    List<XinWenListViewBean> newsList=new ArrayList<>();
    List<String> newsIds=new ArrayList<>();

    ReporterStoreDao reporterStore;
    ReporterBean reporterBean;

    View loadingHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the theme attributes used later,
        // such as the subscription icons, resolve against the right style.
        if (AppApplication.getInstance().isLoggedIn()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.normalTheme);
        }
        setContentView(R.layout.activity_reporter);
        if (0 == AppConstant.SKINSTYLE || 99 == AppConstant.SKINSTYLE) {
            ThemeUtils.initStatusBar(this);
            ThemeUtils.updateStatusBar(this);
        } else {
            ThemeUtils.initStatusBar(this);
            ThemeUtils.updateStatusBar(this);
        }

        reporterStore=new ReporterStoreDao(this);

        readIds=(String) SharedPrefsUtils.getNewsReadId(this, "");
        reporterId=getIntent().getStringExtra("reporterId");

        // The request is started before the views are looked up, but its result is delivered on
        // the main thread after onCreate returns, so the fields it touches are already assigned by
        // then.
        loadReporter(reporterId);

        this.loadingHolder=this.findViewById(R.id.loading_holder);
        titleView=findViewById(R.id.maintitle);
        backIcon=findViewById(R.id.iv_back);

        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        reporterPic=findViewById(R.id.reporterPic);

        reporterNameView=findViewById(R.id.reporterName);
        reporterNameView.getPaint().setFakeBoldText(true);
        reporterSummaryView=findViewById(R.id.reporterSummary);
        newsCountView=findViewById(R.id.newsCount);
        newsCountView.getPaint().setFakeBoldText(true);

        topLayout=findViewById(R.id.toplayout);

        orderButton=findViewById(R.id.order);
        orderButton.setOnClickListener(this);

        subscribeButton=findViewById(R.id.subscribe);
        subscribeButton.setOnClickListener(this);

        newsCountText1=findViewById(R.id.newsCount1);
        newsCountText2=findViewById(R.id.newsCount2);

        shareButton=findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        hideShareButton=findViewById(R.id.hide_share);
        hideShareButton.setOnClickListener(this);

        recyclerView=findViewById(R.id.recyclerView);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        backLayout=findViewById(R.id.ib_back_layout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back bar's height is the screen's top margin plus 120 pixels.
        params.height= ScreenHeightUtils.getScreenTopMargin(getWindow(), this)+120;
        backLayout.setLayoutParams(params);

        scrollView=findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("test","scrollY==="+scrollY+",recyclerView top = "+recyclerView.getTop());

                // The pinned back bar is shown once the scroll passes the list's top, less the top
                // margin, so it appears as the header scrolls out of view.
                if(scrollY > recyclerView.getTop() - ScreenHeightUtils.getScreenTopMargin(getWindow(), ReporterDetailActivity.this) ){
                    backLayout.setVisibility(View.VISIBLE);
                }else{
                    backLayout.setVisibility(View.GONE);
                }

                refreshAudioViews();
            }
        });

        refreshLayout=findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; only load-more is enabled. Each load-more calls loadReporter
        // again with the same id, and the page field picks which page is fetched.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);

        // A finish duration of 0 hides the footer as soon as finishLoadMore runs.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setFinishDuration(0));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadReporter(reporterId);
            }

        });

        // The subscription state is taken from the local store when the activity starts, before
        // any network data is present.
        if (reporterStore.queryList("id=?",new String[]{reporterId}).size()>0) {
            isOrder = true;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            subscribeButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
        } else {
            isOrder = false;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            subscribeButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            String msg = ((ChangeTheme) event).getMsg();
            if (msg.equals("tag")) {
                app = AppApplication.getInstance();
                if (app.isLoggedIn()) {
                    setTheme(R.style.nightTheme);
                } else {
                    setTheme(R.style.normalTheme);
                }
                recreate();
            }
        }else if(event instanceof ClearEvent){
            showMiniAudio(true);
        }
    }

    public void loadReporter(String reporterId) {
        // Asks for page number page with 20 items per page. bindToLifecycle ties the subscription
        // to this activity's lifecycle, the request runs on the IO scheduler, and the callbacks
        // run on the main thread.
        IdeaApi.getApiService().getReporter(reporterId,page,"20")
                .compose(this.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<ReporterBean>>(this, false) {
                    @Override
                    public void onFinish() {
                        // Ends the load-more footer animation after each request finishes.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BasicBean<ReporterBean> t) {
                        Log.i("test","getReporterInfo=="+t.getData().toString());
                        // Page 1 replaces all list state and sets up the header and adapter; every
                        // later page only appends.
                        if(page==1){
                            newsList.clear();
                            newsIds.clear();
                            newsList=t.getData().getNewsList();
                            // Hides entries listed in LogCache and sets each item's reading flag
                            // before the list is shown.
                            newsList=markReadAndFilter(newsList);
                            reporterBean = t.getData();
                            reporterImage = reporterBean.getReporterImg();
                            shareUrl = reporterBean.getShareUrl();
                            reporterName = reporterBean.getReporterName();
                            reporterSubtitle = reporterBean.getSummary();

                            if (!TextUtils.isEmpty(reporterImage)) {
                                Glide.with(ReporterDetailActivity.this)
                                        .load(t.getData().getReporterImg())
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(reporterPic);
                            } else {
                                reporterPic.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getResourceId(0, 0));
                            }
                            reporterNameView.setText(t.getData().getReporterName());
                            if (TextUtils.isEmpty(t.getData().getSummary())) {
                                reporterSummaryView.setText("这里应该有一条简介哦~");
                            } else {
                                reporterSummaryView.setText(t.getData().getSummary());
                            }
                            newsCountText1.setVisibility(View.VISIBLE);
                            newsCountText2.setVisibility(View.VISIBLE);
                            orderButton.setVisibility(View.VISIBLE);
                            newsCountView.setText(t.getData().getNewsCount()+"篇");

                            titleView.setText(t.getData().getReporterName());

                            // The adapter gets its list from the response's getNewsList, while
                            // click positions are looked up in newsList.
                            adapter = new NewsListAdapter3(ReporterDetailActivity.this, "", t.getData().getNewsList(), null);
                            adapter.setOperateVisible(false);
                            adapter.setShowPlayButton(false);
                            adapter.setShowReporterTag(true);
                            adapter.setShowVideoTag(false);
                            adapter.setShowOriginalTag(false);
                            recyclerView.setAdapter(adapter);

                            adapter.setPlayClickListener(new IntCallback() {
                                @Override
                                public void onResult(int position) {
                                    onNewsClick(newsList.get(position));
                                }
                            });

                            // Seeds the id set from page 1 so that later pages can skip items
                            // already shown.
                            for(XinWenListViewBean bean:newsList){
                                String newsId=bean.getId();
                                if(!newsIds.contains(newsId)){
                                    newsIds.add(newsId);
                                }
                            }

                        }else{
                            // An empty later page shows the no-more-data toast; the page counter
                            // still advances below.
                            if(t.getData().getNewsList().size()!=0){
                                mergeNewsList(t.getData().getNewsList(),newsList,newsIds,adapter);
                            }else{
                                Toast.makeText(ReporterDetailActivity.this,getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                            }
                        }

                        // The loading placeholder is hidden on any successful response, first page
                        // or not.
                        loadingHolder.setVisibility(View.GONE);
                        page++;
                    }

                    @Override
                    public void onFail(BasicBean<ReporterBean> t) {
                        // A msgcode of 1 is shown as the no-more-data message; any other failure
                        // shows the server's own message.
                        if (1==t.getMsgcode()){
                            Toast.makeText(ReporterDetailActivity.this,getString(R.string.no_more_data),Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ReporterDetailActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so a subscription added or removed from another screen is
        // shown when the user returns.
        if (reporterStore.queryList("id=?",new String[]{reporterId}).size()>0) {
            isOrder = true;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            subscribeButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
        } else {
            isOrder = false;
            orderButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            subscribeButton.setImageResource(getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
        }
    }

    /**
     * Appends to best each item of newList whose id is not yet in bestIds, keeping their order,
     * and tells the adapter about the new range only. Items must be XinWenListViewBean despite the
     * generic type, because of the cast. For example, with 20 items shown and a new page of 20
     * holding 3 known ids, start is 20, 17 items are added and notifyItemRangeInserted(20, 17) is
     * called.
     */
    public <T> void mergeNewsList(List<T> newList, List<T> best, List<String> bestIds, NewsListAdapter3 adapter) {

        if(newList==null) {
            return;
        }

        // Merging a list into itself would change it while it is being iterated, so the same list
        // is refused.
        if(best==newList) {
            return;
        }

        int start=best.size();
        for (T item : newList) {
            String id=((XinWenListViewBean)item).getId();
            if(!bestIds.contains(id)) {
                bestIds.add(id);
                best.add(item);
            }
        }

        if(adapter!=null) {
            adapter.notifyItemRangeInserted(start, best.size() - start);
        }
    }

    public void onNewsClick(XinWenListViewBean entity) {

        // Each id is recorded once, with a trailing comma, and the whole string is saved back to
        // preferences.
        if(!readIds.contains(entity.getId())){
            readIds=readIds+entity.getId()+",";
            SharedPrefsUtils.setNewsReadId(this,readIds);
        }

        String showType = entity.getShowType();
        // Items with show type "m0" or empty and classify "zt" are not opened from this screen.
        if (("m0".equals(showType) || "".equals(showType)) && entity.getClassify().equals("zt")) {
            // 专题新闻在此不打开
        } else {
            NewsIntentFactory intentFactory = new NewsIntentFactory();
            intentFactory.openFromBean(this, entity);

            // Runs again so the item just opened gets its reading flag. The adapter is then fully
            // refreshed and any expanded item is collapsed by setting expandedPosition to -1.
            newsList=markReadAndFilter(newsList);

            if(adapter!=null) {
                adapter.expandedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Changes the given list in place and returns that same list. Each item's reading flag is set
     * from readIds, and any item whose id appears in LogCache.getEntries() is removed.
     */
    public List<XinWenListViewBean> markReadAndFilter(List<XinWenListViewBean> newsList){

        for(int p=0;p<newsList.size();p++) {
            XinWenListViewBean entity = newsList.get(p);
           if(readIds.contains(entity.getId())){
               entity.setIsReading(true);
           }else{
               entity.setIsReading(false);
           }

            if(LogCache.getEntries().contains(entity.getId())){
                newsList.remove(p);
                // Steps back after a removal so the element that moved into slot p is not skipped.
                // For example, with [a, b, c] where b is removed at p=1, p goes to 0, the loop
                // raises it to 1, and c is checked next.
                p--;
           }
        }

        return newsList;
    }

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
     * barState holds values of this type.
     */
    private enum AppBarState {
        EXPANDED,//完全展开
        COLLAPSED,//完全收起
        INTERNEDIATE//中间状态
    }
}
