/*
 * Builds a tab screen that shows a header picture, a lead news card above a grid of further news,
 * a grid of at most eight organizations for a chosen continent, and a list of the latest comments
 * with a button to write one. initView binds the views and listeners, then starts three separate
 * loads: getRegionList for the organization grid, initDiscussModule for the comments and
 * initNewsData for the news block. Each load fills only its own part of the screen when its reply
 * arrives. The chosen continent lives in currentIndex, which the six continent buttons set and
 * which both the refresh path and the more-organizations screen read. Pull-to-refresh, or a call
 * to refreshData, runs initView and the news load again; load-more is switched off.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.calbedor.bj.zxs.activity.HsOrganizationActivity;
import com.calbedor.bj.zxs.activity.MoreDycnamicStateActivity;
import com.calbedor.bj.zxs.activity.MoreHSOrganizationActivity;
import com.calbedor.bj.zxs.activity.MoreInteractActivity;
import com.calbedor.bj.zxs.adapter.HSOrganizationAdapter;
import com.calbedor.bj.zxs.adapter.ZTCDiscussAdapter;
import com.calbedor.bj.zxs.adapter.ZTCHSDTGridAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.HsShouYeBean;
import com.calbedor.bj.zxs.retrofit.net.DefaultObserver;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.PingLunDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Acts as the click listener for the six continent buttons, the header image and the more and
 * comment text views; onClick tells them apart by view id.
 */
public class TabZTCFragment extends BaseLazyLoadingFragment implements
        View.OnClickListener {

    ImageView africabtn, asiabtn, europebtn, northamericabtn, oceaniabtn,
            southamericabtn;

    FrameLayout piclayout;
    RelativeLayout mainlayout;
    ImageView hsdt_pic;
    View hsdt_zhezhao;
    TextView tv_interact;
    TextView hsdtTitle, title, special_title;
    NestedScrollView mainscrollview;
    private NoScrollGridView mGridview_hsdt;
    private NoScrollGridView gridview_hszz;
    private ImageView top_image;
    private ImageView top_image_zhezhao;
    private TextView tv_more_org;
    private TextView tv_more_hsdt;
    private TextView tv_discuss_all;
    private TextView tv_liuyan;
    private NoScrollListview mPinglun_listview;
    /**
     * After a news load this holds every item except the first, which moves to hsdtBigPic. Grid
     * clicks index into it, so it must stay the same list the grid adapter was built with.
     */
    private List<XinWenListViewBean> mListNews = new ArrayList<XinWenListViewBean>();
    private ZTCHSDTGridAdapter mZTCHSDTGridAdapter;
    /**
     * Document id passed to UserActionManager when a comment is written; no code in this class
     * assigns it.
     */
    private String docId = "";// 跟帖用
    private HSOrganizationAdapter hsOrganizationAdapter;
    // 跟帖模块
    private CyanSdk sdk; // cysdk对象
    // 跟帖数据支持区
    private long topic_id;
    /**
     * Comment rows built by CySDKUtil.getListItemData; replaced as a whole on each successful
     * topic load.
     */
    private List<HashMap<String, Object>> mListData;
    private ZTCDiscussAdapter mZtcDiscussAdapter;// 最新跟帖的adapter
    /**
     * Header picture URL from the news reply; loadImage picks the image loader by whether it
     * contains ".gif".
     */
    private String mMainPic;// 头图
    SmartRefreshLayout refreshLayout;
    View mView;
    /**
     * Region keys sent with the organization request, indexed by currentIndex. The order is not
     * the button order: Asia 0, Europe 1, north America 2, south America 3 (sent as
     * "CandSAmerica"), Oceania 4, Africa 5. Adding a region means updating the indexes in onClick
     * as well.
     */
    String[] regions = new String[]{"Asia", "Europe", "NorthAmerica", "CandSAmerica", "Oceania", "Africa"};
    /**
     * Organizations shown in the grid, at most eight; replaced on each successful region load.
     */
    List<ZTCGridBean> mListComp = new ArrayList<>();
    // 当前选中的洲在 regions 中的下标
    int currentIndex = 0;

    /**
     * Also runs on every pull-to-refresh, so each call finds the views again, attaches the
     * listeners again and restarts all three loads. currentIndex is not reset, so a refresh
     * reloads the continent already chosen.
     */
    @Override
    public void initView(View rootView) {
        mView = rootView;
        // The shared comment SDK instance is needed by initDiscussModule, which this method calls
        // later, so it has to be set here first.
        sdk = CyanSdk.getInstance(getActivity());

        // Requested at startup so that writePingLun has a topic id to read from CySDKUtil.TOPIC_ID
        // when the user opens the comment dialog.
        CySDKUtil.getTopic_id(getActivity(), "", "http://www.news.example/topic/test/03-29/230.shtml");

        africabtn = (ImageView) rootView.findViewById(R.id.africabtn);
        asiabtn = (ImageView) rootView.findViewById(R.id.asiabtn);
        europebtn = (ImageView) rootView.findViewById(R.id.europebtn);
        northamericabtn = (ImageView) rootView
                .findViewById(R.id.northamericabtn);
        oceaniabtn = (ImageView) rootView.findViewById(R.id.oceaniabtn);
        southamericabtn = (ImageView) rootView
                .findViewById(R.id.southamericabtn);

        mainlayout = (RelativeLayout) rootView.findViewById(R.id.mainlayout);

        hsdt_pic = (ImageView) rootView.findViewById(R.id.image);
        hsdt_zhezhao = rootView.findViewById(R.id.left_zhezhao);
        hsdtTitle = (TextView) rootView.findViewById(R.id.title);

        gridview_hszz = rootView.findViewById(R.id.gridview_hszz);
        // Removing focus from the inner grid keeps it from pulling focus when it fills, which
        // would make the surrounding scroll view jump to it.
        gridview_hszz.setFocusable(false);

        piclayout = (FrameLayout) rootView.findViewById(R.id.piclayout);

        africabtn.setOnClickListener(this);
        asiabtn.setOnClickListener(this);
        europebtn.setOnClickListener(this);
        northamericabtn.setOnClickListener(this);
        oceaniabtn.setOnClickListener(this);
        southamericabtn.setOnClickListener(this);

        special_title = (TextView) rootView.findViewById(R.id.special_title);
        special_title.getPaint().setFakeBoldText(true);

        title = (TextView) rootView.findViewById(R.id.hszz_title);
        title.getPaint().setFakeBoldText(true);
        tv_interact = (TextView) rootView.findViewById(R.id.tv_interact);
        tv_interact.getPaint().setFakeBoldText(true);

        mainscrollview = rootView.findViewById(R.id.mainscrollview);
        mPinglun_listview = rootView.findViewById(R.id.pinglun_listview);
        mPinglun_listview.setFocusable(false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Load-more is switched off, so the load-more listener below only closes any pending
        // load-more state.
        refreshLayout.setEnableLoadMore(false);
        top_image = rootView.findViewById(R.id.top_image);
        top_image_zhezhao = rootView.findViewById(R.id.top_image_zhezhao);
        top_image.setOnClickListener(this);
        tv_more_org = rootView.findViewById(R.id.tv_more_org);
        tv_more_hsdt = rootView.findViewById(R.id.tv_more_hsdt);
        tv_more_org.setOnClickListener(this);
        tv_more_hsdt.setOnClickListener(this);
        tv_discuss_all = rootView.findViewById(R.id.tv_discuss_all);
        tv_discuss_all.setOnClickListener(this);
        tv_liuyan = rootView.findViewById(R.id.tv_liuyan);
        tv_liuyan.setOnClickListener(this);

        // Any scroll tells the host activity to shrink its audio player. The cast requires the
        // host to be a BaseActivity; any other host throws ClassCastException on the first scroll.
        mainscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ((BaseActivity) getActivity()).shrinkAudio();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rebinding the view reloads the region grid with the selected region, the comments
                // and the news.
                initView(mView);
                initNewsData();
                //延迟500毫秒之后再弹回
                if (isVisible()) {
                    refreshlayout.finishRefresh(500);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No data is loaded here; the call only ends the load-more state while the
                // fragment is visible.
                if (isVisible()) refreshLayout.finishLoadMore();
            }
        });
        // 初始化当前选中洲的板块数据
        getRegionList(regions[currentIndex]);
        // The comment and news loads run alongside the region request. Their replies may arrive in
        // any order, which is harmless because each one touches different views.
        initDiscussModule();
        initNewsData();
    }

    /**
     * Fetches the organizations for one region key and rebuilds the organization grid. It does not
     * update currentIndex or the button icons; onClick does that before calling it.
     */
    public void getRegionList(String region) {
        // The request runs on an IO thread and the reply is delivered on the main thread.
        // bindToLifecycle stops a late reply from being delivered after the fragment's lifecycle
        // has ended.
        IdeaApi.getApiService().getHSOrgDatas("hshc", region, SharePreferences.getUserId(getActivity(), ""), "ALL", 1, 1)
                .compose(this.<BasicBean<List<ZTCGridBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicBean<List<ZTCGridBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BasicBean<List<ZTCGridBean>> bean) {
                        // Only the first eight organizations are kept. A reply of 12 keeps items 0
                        // to 7 as a subList view over the reply's list; a reply of 5 is used as it
                        // is.
                        if (bean.getData().size() > 8) {
                            mListComp = bean.getData().subList(0, 8);
                        } else mListComp = bean.getData();
                        // A new adapter is created on every load instead of updating the old one,
                        // so switching continent replaces the grid contents entirely.
                        hsOrganizationAdapter = new HSOrganizationAdapter(getActivity(), mListComp, gridview_hszz);
                        gridview_hszz.setAdapter(hsOrganizationAdapter);
                        gridview_hszz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), HsOrganizationActivity.class);
                                // The tapped ZTCGridBean is passed whole as the "bean" extra, so
                                // it must remain a type that putExtra accepts, serializable or
                                // parcelable.
                                intent.putExtra("bean", (ZTCGridBean) parent.getAdapter().getItem(position));
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initNewsData() {
        // Loads the header picture and the news list in one request. The first news item becomes
        // the large lead card and the rest fill the grid.
        IdeaApi.getApiService().getHSShouYeDatas()
                .compose(this.<HsShouYeBean<Integer>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HsShouYeBean<Integer>>(getActivity()) {
                    @Override
                    public void onSuccess(HsShouYeBean<Integer> bean) {
                        // The reply's list is used directly and its size is read below, so the
                        // reply must carry a list, even an empty one.
                        mListNews = bean.getListNews();
                        mMainPic = bean.getMainPic();
                        // The header picture is loaded before the empty check, so it appears even
                        // when there are no news items.
                        loadImage(mMainPic, top_image);
                        if (mListNews.size() > 0) {
                            // The lead item is kept in a field because the click listeners below
                            // read it when clicked, not when created.
                            hsdtBigPic = mListNews.get(0);
                            // The lead picture is the screen width minus 20dp, at a 16:9 ratio. On
                            // a 1080 px screen, with 20dp converting to 60 px, it is 1020 px wide
                            // and 1020 * 9 / 16 = 573 px high, since integer division drops the
                            // .75. The night overlay gets the same size so that it covers the
                            // picture exactly.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    AppApplication.screenWidth - DensityUtils2.dip2px(getActivity(),
                                            20), (AppApplication.screenWidth - DensityUtils2
                                    .dip2px(getActivity(), 20)) * 9 / 16);
                            hsdt_pic.setLayoutParams(params);
                            hsdt_zhezhao.setLayoutParams(params);

                            // The surrounding frame takes the same size, with 1dp margins on the
                            // left, top and right and none at the bottom.
                            RelativeLayout.LayoutParams params_piclayout = new RelativeLayout.LayoutParams(AppApplication.screenWidth - DensityUtils2.dip2px(getActivity(), 20), (AppApplication.screenWidth - DensityUtils2.dip2px(getActivity(), 20)) * 9 / 16);
                            params_piclayout.setMargins(
                                    DensityUtils2.dip2px(getActivity(), 1),
                                    DensityUtils2.dip2px(getActivity(), 1),
                                    DensityUtils2.dip2px(getActivity(), 1),
                                    DensityUtils2.dip2px(getActivity(), 0));
                            piclayout.setLayoutParams(params_piclayout);

                            // Corner radius is 5dp; the four flags passed to setSquareCorners
                            // choose which corners stay square.
                            RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(getActivity(), DensityUtils2.dip2px(getActivity(), 5));
                            transformation.setSquareCorners(false, false, true, true);
                            // 只是绘制左上角和右上角圆角
                            Glide.with(getActivity())
                                    .load(hsdtBigPic.getPicture())
                                    .diskCacheStrategy(
                                            DiskCacheStrategy.NONE)
                                    .dontAnimate()
                                    .placeholder(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                                    .bitmapTransform(transformation)
                                    .into(hsdt_pic);
                            // The picture and the title both open the lead article with the same
                            // arguments through NewsManager.newsIntent. The null check guards
                            // against a click before hsdtBigPic has been set.
                            hsdt_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (hsdtBigPic != null) {
                                        XinWenListViewBean items = hsdtBigPic;
                                        NewsManager newsManager = new NewsManager();
                                        newsManager.newsIntent(
                                                getActivity(),
                                                items.getClassify(),
                                                items.getId(), "",
                                                items.getPicture(), "",
                                                items.getLong_title(), "",
                                                items.getContent(),
                                                items.getSource(),
                                                items.getPubtime(),
                                                items.getVideoShowType());
                                    }
                                }
                            });
                            // The dark overlay is shown only in night mode, dimming the lead
                            // picture to suit the night theme.
                            if (AppApplication.getApp().isNightMode()) {
                                hsdt_zhezhao.setVisibility(View.VISIBLE);
                            } else hsdt_zhezhao.setVisibility(View.GONE);
                            hsdtTitle.setText(hsdtBigPic.getTitle());
                            hsdtTitle.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (hsdtBigPic != null) {
                                        XinWenListViewBean items = hsdtBigPic;
                                        NewsManager newsManager = new NewsManager();
                                        newsManager.newsIntent(
                                                getActivity(),
                                                items.getClassify(),
                                                items.getId(), "",
                                                items.getPicture(), "",
                                                items.getLong_title(), "",
                                                items.getContent(),
                                                items.getSource(),
                                                items.getPubtime(),
                                                items.getVideoShowType());
                                    }
                                }
                            });
                        }
                        //去除第一个图
                        if (mListNews.size() > 0) {
                            // subList(1, size) gives a view of the list without the lead item.
                            // With exactly one item it gives an empty list, so the grid is empty
                            // while the lead card still shows.
                            mListNews = mListNews.subList(1, mListNews.size());
                        }
                        // The grid is rebuilt even when the list is empty, so a reload that
                        // returns no news also clears the old grid items.
                        initHSDTModule(mView);
                    }
                });
    }

    /**
     * Lead news item shown as the large picture card. It is null until a load returns at least one
     * item, and a later empty reply leaves the previous item in place.
     */
    XinWenListViewBean hsdtBigPic;

    /**
     * 加载图片
     *
     * @param mMainPic
     * @param top_image
     */
    private void loadImage(String mMainPic, ImageView top_image) {
        // In night mode a dark overlay covers the header image, in the same way as on the lead
        // card.
        if (AppApplication.getApp().isNightMode()) {
            top_image_zhezhao.setVisibility(View.VISIBLE);
        } else top_image_zhezhao.setVisibility(View.GONE);
        // Any URL containing ".gif" goes through Glide, which can play animated images; all other
        // URLs go through the xUtils image loader. The SOURCE disk cache keeps the original file,
        // so the animation frames are preserved.
        if (mMainPic.contains(".gif")) {
            top_image.setScaleType(ImageView.ScaleType.FIT_XY);
            top_image.setAdjustViewBounds(false);
            Glide.with(getActivity())
                    .load(mMainPic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .into(top_image);
        } else {
            top_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // GIFs are stretched to the view's fixed bounds. Still images set adjustViewBounds so
            // the view can resize to the image's aspect ratio.
            top_image.setAdjustViewBounds(true);
            // The loading and failure placeholders both come from the theme attribute
            // placehold_big_attr, so day and night themes can supply different images.
            // getResourceId returns 0 when the theme does not set it.
            ImageOptions options = new ImageOptions.Builder().
                    setLoadingDrawableId(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0)).
                    setFailureDrawableId(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0)).
                    build();
            x.image().bind(top_image, mMainPic, options);
        }
    }

    /**
     * 初始化互时动态模块
     */
    private void initHSDTModule(View view) {
        // The grid is looked up on the view passed in, which is mView when called from
        // initNewsData.
        mGridview_hsdt = (NoScrollGridView) view
                .findViewById(R.id.gridview_hsdt);
        mGridview_hsdt.setFocusable(false);
        // Each cell is half of the screen width minus 28dp. On a 1080 px screen where 28dp is 84
        // px, that is (1080 - 84) / 2 = 498 px.
        mZTCHSDTGridAdapter = new ZTCHSDTGridAdapter(getActivity(), mListNews, (AppApplication.screenWidth - DensityUtils2.dip2px(getActivity(), 15 + 13)) / 2);
        mZTCHSDTGridAdapter.setSelection(0);
        mGridview_hsdt.setAdapter(mZTCHSDTGridAdapter);
        mGridview_hsdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes mListNews, the same list the adapter was given, so it is one
                // place behind the server's list. The empty branch shows a network warning toast
                // instead of opening an article.
                if (mListNews.size() != 0) {
                    XinWenListViewBean bean = mListNews.get(position);
                    NewsManager newsManager = new NewsManager();
                    newsManager.newsIntent(getActivity(), bean.getClassify(), bean.getId(), "", bean.getPicture(), "", bean.getLong_title(), "", bean.getContent(), bean.getSource(), bean.getPubtime(), bean.getVideoShowType());
                } else ToastUtil.showToast("网络异常，请检查网络");
            }
        });
        // requestLayout makes the non-scrolling grid measure itself again with its new content
        // inside the scroll view.
        mGridview_hsdt.requestLayout();
    }

    /**
     * 初始化评论
     */
    private void initDiscussModule() {
        // The comment topic is chosen by the fixed source id and URL passed here, not by any
        // loaded news item. Each success rebuilds the row list and the adapter from scratch.
        sdk.loadTopic("4568832973", "http://www.news.example/topic/test/03-29/230.shtml", null, "jingwei", 20, 1, "", "", 0, 0, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                mListData = new ArrayList<>();
                if (mListData != null && mListData.size() > 0) {
                    mListData.clear();
                }
                List<Comment> list = topicLoadResp.comments;
                // A null comment list produces an empty adapter, which clears the comments shown
                // before.
                if (list != null) {
                    for (Comment comment : list) {
                        mListData.add(CySDKUtil.getListItemData(comment));
                    }
                }
                mZtcDiscussAdapter = new ZTCDiscussAdapter(getActivity(), mListData);
                mPinglun_listview.setAdapter(mZtcDiscussAdapter);
            }

            // A failed load changes nothing, so the last successful comment list, if any, stays on
            // screen.
            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each continent case shows its own button with the theme's selected icon, resets the
        // other five buttons to their default icons, stores its index into regions and reloads the
        // organization grid. Icons resolve through the current theme, so night mode uses its own
        // set.
        switch (v.getId()) {
            case R.id.africabtn:// 切换到非洲
                africabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_africa_attr}).getResourceId(0, 0));
                asiabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_asia_default}).getResourceId(0, 0));
                europebtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_europe_default}).getResourceId(0, 0));
                northamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
                oceaniabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_oceania_default}).getResourceId(0, 0));
                southamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_southamerica_default}).getResourceId(0, 0));
                // Africa is the last region key, index 5.
                currentIndex = 5;
                getRegionList(regions[currentIndex]);
                break;
            case R.id.asiabtn:// 切换到亚洲
                africabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_africa_default}).getResourceId(0, 0));
                asiabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_asia_attr}).getResourceId(0, 0));
                europebtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_europe_default}).getResourceId(0, 0));
                northamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
                oceaniabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_oceania_default}).getResourceId(0, 0));
                southamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_southamerica_default}).getResourceId(0, 0));
                currentIndex = 0;
                getRegionList(regions[currentIndex]);
                break;
            case R.id.europebtn:// 切换到欧洲
                africabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_africa_default}).getResourceId(0, 0));
                asiabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_asia_default}).getResourceId(0, 0));
                europebtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_europe_attr}).getResourceId(0, 0));
                northamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
                oceaniabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_oceania_default}).getResourceId(0, 0));
                southamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_southamerica_default}).getResourceId(0, 0));
                currentIndex = 1;
                getRegionList(regions[currentIndex]);
                break;
            case R.id.northamericabtn:// 切换到北美洲
                africabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_africa_default}).getResourceId(0, 0));
                asiabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_asia_default}).getResourceId(0, 0));
                europebtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_europe_default}).getResourceId(0, 0));
                northamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_northamerica_attr}).getResourceId(0, 0));
                oceaniabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_oceania_default}).getResourceId(0, 0));
                southamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_southamerica_default}).getResourceId(0, 0));
                currentIndex = 2;
                getRegionList(regions[currentIndex]);
                break;
            case R.id.oceaniabtn:// 切换到大洋洲
                africabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_africa_default}).getResourceId(0, 0));
                asiabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_asia_default}).getResourceId(0, 0));
                europebtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_europe_default}).getResourceId(0, 0));
                northamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
                oceaniabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_oceania_attr}).getResourceId(0, 0));
                southamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_southamerica_default}).getResourceId(0, 0));
                currentIndex = 4;
                getRegionList(regions[currentIndex]);
                break;
            case R.id.southamericabtn:// 切换到南美洲
                africabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_africa_default}).getResourceId(0, 0));
                asiabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_asia_default}).getResourceId(0, 0));
                europebtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_europe_default}).getResourceId(0, 0));
                northamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_northamerica_default}).getResourceId(0, 0));
                oceaniabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_oceania_default}).getResourceId(0, 0));
                southamericabtn.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icon_southamerica_attr}).getResourceId(0, 0));
                // South America maps to index 3, the "CandSAmerica" key.
                currentIndex = 3;
                getRegionList(regions[currentIndex]);
                break;
            // The header image and the more link share one case by falling through, so both open
            // the dynamics list screen.
            case R.id.top_image:
            case R.id.tv_more_hsdt: //进入互时动态
                Log.i("test", "top_image");
                startActivity(new Intent(getActivity(), MoreDycnamicStateActivity.class));
                break;
            case R.id.tv_discuss_all: //进入更多讨论/发言
                startActivity(new Intent(getActivity(), MoreInteractActivity.class));
                break;
            case R.id.tv_liuyan:
                writePingLun();
                break;
            case R.id.tv_more_org: //进入更多机构
                Intent intent = new Intent(getActivity(), MoreHSOrganizationActivity.class);
                // currentIndex is passed as "selectIndex" and follows the regions array order, for
                // example 5 for Africa.
                intent.putExtra("selectIndex", currentIndex);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * 写评论
     */
    private void writePingLun() {
        // The topic id is read from CySDKUtil's static field each time the dialog opens, so the
        // dialog uses whatever value that field holds at that moment.
        topic_id = CySDKUtil.TOPIC_ID;
        PingLunDialog dialog = new PingLunDialog(getActivity(),
                topic_id, new PingLunDialog.PriorityListener() {
            @Override
            public void refreshPriority() {
                // When the dialog calls back through refreshPriority, a user action is recorded
                // with docId.
                UserActionManager.addAction(getActivity(),
                        "4", "3", docId,
                        null);
            }
        });
        // The dialog is shown first and the keyboard is requested after it, so the input field is
        // already on screen when the keyboard opens.
        dialog.showChangeDialog();
        dialog.popupInputMethodWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_ztc;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    public void refreshData() {
        // The view scrolls to the top before refreshing so the pull header is visible. autoRefresh
        // plays the refresh animation and calls the onRefresh listener set up in initView.
        mainscrollview.scrollTo(0, 0);
        refreshLayout.autoRefresh();
    }
}
