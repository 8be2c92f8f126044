/*
 * Shows one company's profile header and its paged news list, with share and subscribe actions.
 * onCreate reads the company's data from the launching Intent and picks one of two paths: when the
 * "tycid" extra is non-zero and "qyStyle" is "tyc", it binds the views and fetches the header from
 * the IdeaApiTYC service; otherwise it fills the header from the extras and loads page 1 of news.
 * loadNews builds a new adapter for page 1 and appends later pages, and pageIndex advances after
 * each successful page. Subscribe clicks flip isOrdered and the icons at once, then
 * updateSubscription sends the change and, on success, updates focusState.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.TycBaseBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.IdeaApiTYC;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.retrofit.net.TycReturnObserver;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ThemeUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ExpandTextViewForZtc;
import com.calbedor.bj.zxs.wigdet.CircularImageView;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;

/**
 * Acts as the click listener for its own buttons and as the share listener passed to the share
 * popup, so both kinds of callback arrive here.
 */
public class ZTCActivity extends BaseActivity implements View.OnClickListener, UMShareListener {

    private ImageView ivBackButton;

    private TextView titleView;
    private CircularImageView logoImage;
    private TextView companyNameView;
    private ExpandTextViewForZtc summaryView;

    private RecyclerView newsRecyclerView;
    private LinearLayoutManager layoutManager;

    private ImageView orderButton, backButton,shareButton,subscribeButton,hideShareButton;
    private RelativeLayout backLayout;
    private NestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter. Page 1 replaces it with the server's list, which is why
     * loadNews builds a new adapter at that point instead of notifying the old one.
     */
    private List<XinWenListViewBean> newsList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and grows only in loadNews onSuccess, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again.
     */
    private int pageIndex = 1;


    /**
     * Filled from Intent extras in onCreate. focusState holds "Y" when the company is subscribed
     * and is rewritten by updateSubscription; setupCompanyViews calls equals on it, so that path
     * needs the "focus" extra to be present.
     */
    private String itemId,companyName,introText,logoUrl,shareUrl,focusState,userId,styleType,companyUrl;
    private UmengSharePopupwindowBak sharePopup;
    /**
     * Becomes 0 when the "tycid" extra is absent, because getLongExtra falls back to the default
     * given, and 0 selects the non-TYC path.
     */
    private Long tycId;
    private NewsListAdapter3 newsAdapter;

    /**
     * Fills the header from the Intent fields and wires scrolling, paging and the subscribe icons.
     * It calls findViews itself, so onCreate calls only one of the two on this path.
     */
    private void setupCompanyViews(){
        findViews();
        if (!TextUtils.isEmpty(logoUrl)){
            Glide.with(this).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(logoImage);
        }else {
            // With no logo URL, the placeholder comes from a theme attribute. getResourceId
            // returns 0 if the theme does not define it, so the theme must be set before this
            // runs.
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder});
            int imageId = typedArray.getResourceId(0, 0);
            logoImage.setImageResource(imageId);
        }

        titleView.setText(companyName);
        companyNameView.setText(companyName);
        // An empty intro hides the summary view entirely instead of showing a blank block.
        if (TextUtils.isEmpty(introText)){
            summaryView.setVisibility(View.GONE);
        }else {
            summaryView.setText(introText);
        }
        // Shows the floating back bar once the list's top passes under the status area. Example:
        // list top 800 and top margin 60 means the bar appears when scrollY is above 740 and hides
        // again at 740 or less.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("test","scrollY==="+scrollY+",recyclerView top = "+ newsRecyclerView.getTop());
                if (scrollY > newsRecyclerView.getTop()-ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity.this)){
                    backLayout.setVisibility(View.VISIBLE);
                }else {
                    backLayout.setVisibility(View.GONE);
                }
                refreshAudioViews();
            }
        });
        // Asks for pageIndex, which already points one past the last page that loaded
        // successfully.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNews(pageIndex);
            }
        });
        // Sets the starting isOrdered state and both subscribe icons from focusState, so the two
        // buttons always show the same image; any value other than "Y" counts as not subscribed.
        if (focusState.equals("Y")){
            isOrdered = true;
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2});
            int imageId = typedArray.getResourceId(0, 0);
            orderButton.setImageResource(imageId);
            subscribeButton.setImageResource(imageId);
        }else {
            isOrdered = false;
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1});
            int imageId = typedArray.getResourceId(0, 0);
            orderButton.setImageResource(imageId);
            subscribeButton.setImageResource(imageId);
        }
    }

    /**
     * 追加item
     *
     * @param data 待追加数据
     * @param dest 要添加的目标集合
     * @param urls 新闻id集合
     */
    public <T> void appendItems(List<T> data, List<T> dest, List<String> urls, RecyclerView.Adapter baseQuickAdapter) {
        // Returns early on null data. Each element is cast to XinWenListViewBean, so a list of any
        // other type throws ClassCastException. Ids go into urls only once, but every element is
        // added to dest even if its id repeats.
        if (data == null) {
            return;
        }
        // Adding a list to itself while iterating over it would throw
        // ConcurrentModificationException, so the same list is skipped.
        if (data == dest) {
            return;
        }
        for (T entry : data) {
            T element = entry;
            XinWenListViewBean lvItem = (XinWenListViewBean) element;
            String currentNewsId = lvItem.getId();
            // A null urls list skips id tracking; loadNews passes null.
            if (urls != null && !urls.contains(currentNewsId)) {
                urls.add(currentNewsId);
            }
            dest.add(element);
        }
        // Redraws the whole list, not just the appended range.
        if(null != baseQuickAdapter){
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * newsPos indexes newsList, as reported by the adapter's play callback. After opening the
     * item, the adapter's expandedPosition is set to -1 and the list is redrawn, which collapses
     * any expanded row.
     */
    public void openDetail(final int newsPos){
        final XinWenListViewBean clickedBean = newsList.get(newsPos);
        NewsIntentFactory newsJump = new NewsIntentFactory();
        newsJump.openFromBean(this, clickedBean);
        if(null != newsAdapter){
            newsAdapter.expandedPosition = -1;
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载新闻列表
     * @param page 第几页
     */
    public void loadNews(final int page) {
        // Requests one page for itemId with a page size of "20". bindToLifecycle ties the request
        // to the activity's lifecycle; the network call runs on the io scheduler and the callbacks
        // on the main thread.
        IdeaApi.getApiService()
                .getZTCQYDatas(itemId,page,"20","0")
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(this, false) {
                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> result) {
                        // Page 1 swaps in the server list and sets the display flags before
                        // attaching the new adapter, so its first layout already uses them.
                        if (page == 1) {
                            // 刷新
                            newsList.clear();
                            newsList = result.getData();
                            newsAdapter = new NewsListAdapter3(ZTCActivity.this, "", newsList,null);
                            newsAdapter.setShowChannelTag(false);
                            newsAdapter.setShowSource(false);
                            newsAdapter.setShowTime(true);
                            newsAdapter.setShowComment(false);
                            newsAdapter.setShowDivider(false);
                            newsRecyclerView.setAdapter(newsAdapter);
                            // The callback value is a position in newsList.
                            newsAdapter.setPlayClickListener(new IntCallback() {
                                @Override
                                public void onResult(int value) {
                                    openDetail(value);
                                }
                            });
                        } else {
                            // Later pages go through appendItems, which notifies the current
                            // adapter.
                            appendItems(result.getData(), newsList, null, newsAdapter);
                        }
                        // Runs for both branches, so after page 1 loads the next load-more
                        // requests page 2.
                        pageIndex++;
                    }


                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> result) {
                        // msgcode 1 means no data: on page 1 the list is hidden, and on later
                        // pages the list stays visible with a "no more data" toast. Any other code
                        // shows the server's message.
                        if(1 == result.getMsgcode()){
                            if (page==1){
                                newsRecyclerView.setVisibility(View.GONE);
                            }else {
                                newsRecyclerView.setVisibility(View.VISIBLE);
                                Toast.makeText(ZTCActivity.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(ZTCActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the animation that matches the request: the refresh header for
                        // page 1, the load-more footer otherwise.
                        if(page == 1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sends the company id under "keyword" to the TYC service. On success it sets the title, name
     * and summary, taking the summary from business scope. It wires the same back-bar scrolling,
     * but its load-more listener does nothing, so this path never pages news. Failures are only
     * logged.
     */
    public void loadCompanyInfo(Long companyId){
        Map<String,Object> map = new HashMap<>();
        map.put("keyword",companyId);
        IdeaApiTYC.getApiService()
                .getRecommendCompany(map)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TycReturnObserver<TycBaseBean<TycCompanyBean>>(this, false) {
                    @Override
                    public void onSuccess(TycBaseBean<TycCompanyBean> result) {
                        Log.i("test","onSuccess getRecommendCompany=="+result.getResult().toString());
                        // The result supplies no logo here, so the image view is hidden instead of
                        // showing the placeholder.
                        logoImage.setVisibility(View.GONE);
                        titleView.setText(result.getResult().getName());
                        companyNameView.setText(result.getResult().getName());
                        // An empty business scope hides the summary, as an empty intro does on the
                        // other path.
                        if (TextUtils.isEmpty(result.getResult().getBusinessScope())){
                            summaryView.setVisibility(View.GONE);
                        }else {
                            summaryView.setText(result.getResult().getBusinessScope());
                        }
                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                Log.i("test","scrollY==="+scrollY+",recyclerView top = "+ newsRecyclerView.getTop());
                                if (scrollY > newsRecyclerView.getTop()-ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity.this)){
                                    backLayout.setVisibility(View.VISIBLE);
                                }else {
                                    backLayout.setVisibility(View.GONE);
                                }
                                refreshAudioViews();
                            }
                        });
                        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        Log.i("test","getRecommendCompany onFinish==");
                    }

                    @Override
                    public void onFail(TycBaseBean<TycCompanyBean> result) {
                        Log.i("test","onFail getRecommendCompany=="+result.getError_code());
                    }
                });
    }

    /**
     * Local subscription flag, flipped in onClick before the request is sent. updateSubscription
     * does not roll it back when the server answers with a non-zero code.
     */
    boolean isOrdered;
    /**
     * status "Y" subscribes and anything else unsubscribes. Only msgcode 0 updates focusState,
     * shows the toast and resets the icons; other codes leave the icons as onClick set them.
     */
    public void updateSubscription(final String key, final String id, final String type, final String status) {
        IdeaApi.getApiService().getZTCAttention(key,id,type,status)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicBean<Integer>>(this) {
                    @Override
                    public void onSuccess(BasicBean<Integer> result) {
                        if (result.getMsgcode() == 0){
                            if (status.equals("Y")){
                                ToastUtil.showToast("订阅成功");
                                focusState = "Y";
                                TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2});
                                int imageId = typedArray.getResourceId(0, 0);
                                orderButton.setImageResource(imageId);
                                subscribeButton.setImageResource(imageId);
                            }else {
                                ToastUtil.showToast("已取消");
                                focusState = "N";
                                TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1});
                                int imageId = typedArray.getResourceId(0, 0);
                                orderButton.setImageResource(imageId);
                                subscribeButton.setImageResource(imageId);
                            }
                        }
                    }
                });
    }

    /**
     * Must run after setContentView, because every lookup resolves against the inflated layout. It
     * registers this activity as the click listener for both back, both share and both subscribe
     * buttons.
     */
    public void findViews() {
        hideShareButton = findViewById(R.id.ztc_hide_share);
        hideShareButton.setOnClickListener(this);
        titleView = findViewById(R.id.maintitle);
        logoImage = findViewById(R.id.companyPic);
        companyNameView = findViewById(R.id.companyName);
        // 设置字体样式
        companyNameView.getPaint().setFakeBoldText(true);
        summaryView = findViewById(R.id.companySummary);

        newsRecyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        newsRecyclerView.setLayoutManager(layoutManager);
        // Turns off the list's own nested scrolling so it scrolls with the outer NestedScrollView
        // that the back-bar logic watches.
        newsRecyclerView.setNestedScrollingEnabled(false);

        orderButton = findViewById(R.id.order);
        orderButton.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        ivBackButton = findViewById(R.id.iv_back);
        ivBackButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        subscribeButton = findViewById(R.id.subscribe);
        subscribeButton.setOnClickListener(this);
        backLayout = findViewById(R.id.ib_back_layout);
        // The bar's height is the top margin plus 120 px; for example, a margin of 60 gives 180
        // px.
        FrameLayout.LayoutParams layoutParames = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,ScreenHeightUtils.getScreenTopMargin(getWindow(),ZTCActivity.this)+120);
        backLayout.setLayoutParams(layoutParames);
        scrollView = findViewById(R.id.scrollView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is disabled, so page 1 is loaded only from onCreate. Auto load-more is
        // off, so later pages load only when the user pulls the footer, and the footer finishes
        // with no delay.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setFinishDuration(0));
    }

    @Override
    public void onClick(View v) {
        // Each pair of ids shares one action, so the visible and floating versions of a button
        // behave the same.
        switch (v.getId()) {
            case R.id.back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.share:
            case R.id.ztc_hide_share:
                // Sharing needs a company name; on the TYC path this comes only from the "name"
                // extra. A missing logo is replaced by a default image URL before the share data
                // is set.
                if (!TextUtils.isEmpty(companyName)){
                    if (TextUtils.isEmpty(logoUrl)){
                        logoUrl = "http://www.newsapp.example/resource/img/logo180x180.png";
                    }
                    Log.i("test","shareUrl==="+shareUrl);
                    sharePopup.setShareDataWithThumb(itemId, "3", companyName, AppApplication.getShareSource(), logoUrl, shareUrl );
                    sharePopup.initView();
                    // The popup is anchored to a view inside a freshly inflated layout, at the
                    // bottom center of the screen.
                    View parentView = LayoutInflater.from(currentActivity).inflate(R.layout.xinwen_activity_news_detailes, null);
                    sharePopup.showAtLocation((View) parentView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.subscribe:
            case R.id.order:
                // Flips the flag and both icons immediately, then sends the new state ("N" to
                // unsubscribe, "Y" to subscribe) with type "qy".
                if (isOrdered){
                    Log.i("test","isOrder = true");
                    isOrdered = false;
                    TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1});
                    int imageId = typedArray.getResourceId(0, 0);
                    orderButton.setImageResource(imageId);
                    subscribeButton.setImageResource(imageId);
                    updateSubscription(userId,itemId,"qy","N");
                }else {
                    Log.i("test","isOrder = false");
                    isOrdered = true;
                    TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2});
                    int imageId = typedArray.getResourceId(0, 0);
                    orderButton.setImageResource(imageId);
                    subscribeButton.setImageResource(imageId);
                    updateSubscription(userId,itemId,"qy","Y");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that theme attributes, such as the logo
        // placeholder and the subscribe icons, resolve against it.
        if (AppApplication.getInstance().isLoggedIn()){
            setTheme(R.style.nightTheme);
        }else {
            setTheme(R.style.normalTheme);
        }
        setContentView(R.layout.activity_ztc2);
        if(AppConstant.SKINSTYLE == 0 || AppConstant.SKINSTYLE == 99){
            ThemeUtils.setStatusBarStyle(this);
            ThemeUtils.setNavigationBarStyle(this);
        }else{
            ThemeUtils.setStatusBarStyle(this);
            ThemeUtils.setNavigationBarStyle(this);
        }
        // An empty string stands for a user who is not logged in, since "" is the fallback passed
        // in.
        userId = SharedPrefsUtils.getUserId(this, "");
        sharePopup = new UmengSharePopupwindowBak(this);
        sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        sharePopup.setColumnCount(5);
        sharePopup.setShareListener(this);
        Intent intent = getIntent();
        itemId = intent.getStringExtra("id");
        tycId = intent.getLongExtra("tycid",0);
        companyUrl = intent.getStringExtra("cmpUrl");
        companyName = intent.getStringExtra("name");
        focusState = intent.getStringExtra("focus");
        introText = intent.getStringExtra("intro");
        logoUrl = intent.getStringExtra("logo");
        shareUrl = intent.getStringExtra("shareUrl");
        styleType = intent.getStringExtra("qyStyle");
        // The "shareUrl" extra just read is replaced by a fixed base, and the "id" query parameter
        // is appended only when itemId is non-empty.
        shareUrl = "https://www.newsapp.example/tianyancha.jsp?";
        if (!TextUtils.isEmpty(itemId)){
            shareUrl = shareUrl + "id=" +itemId;
        }
        Log.i("ZTCActivity","get id=="+itemId);
        Log.i("ZTCActivity","get tycid=="+tycId);
        //是否为天眼查企业
        if (0 != tycId && !TextUtils.isEmpty(styleType) && styleType.equals("tyc")){
            Log.i("test","empty");
            findViews();
            loadCompanyInfo(tycId);
        }else {
            Log.i("test","not empty="+itemId);
            setupCompanyViews();
            loadNews(pageIndex);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Of the four share callbacks, only success and error show a toast.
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

    /**
     * Recreates the activity when a ChangeTheme event with message "tag" arrives, so onCreate runs
     * again and applies the theme. Other events are ignored.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ChangeTheme) {
            if (((ChangeTheme) event).getMsg().equals("tag")){
                recreate();
            }
        }
    }

    @Override
    protected void onPause() {
        // Posts a ZTCChange for itemId on every pause, whether or not the state changed. The
        // status sent is "N" when focusState is "Y" and "Y" in every other case, including a null
        // or empty focusState.
        super.onPause();
        /**
         * 发送关注状态变化事件
         */
        if (!TextUtils.isEmpty(focusState) && focusState.equals("Y")){
            EventBus.getDefault().post(new ZTCChange(itemId,"N"));
        }else {
            EventBus.getDefault().post(new ZTCChange(itemId,"Y"));
        }
    }
}
