/*
 * Drives a scrolling home tab with an auto-advancing banner over a blurred background, two
 * two-column grids of album items that each have a shuffle button, and a paged list below them.
 * Data comes in through getVTalkAlbumList. Page 1 rebuilds the banner, the grids and the list and
 * is stored in the local database, while later pages only append to the list. When getNetworkState
 * reports 0, loadCache rebuilds the same views from the stored JSON instead. One Handler carries
 * both the first load message and the self-requeuing banner message. Scroll and header-drag
 * callbacks move the blurred background with the content and switch the search bar between its
 * default and floating themed styles.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.calbedor.bj.zxs.activity.JWAlbumOrderActivity;
import com.calbedor.bj.zxs.activity.JwAcademyActivity;
import com.calbedor.bj.zxs.activity.VYSearchActivity;
import com.calbedor.bj.zxs.adapter.AcademyAdapter;
import com.calbedor.bj.zxs.adapter.HeaderBannerAdapter;
import com.calbedor.bj.zxs.adapter.VTalkCommentAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.VTalkLatest;
import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.bean.VyBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.VYStoreManage;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.ChangeSkin;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.FixedSpeedScroller;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.WelfareViewForSkin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;

public class TabZhuanLanFragment extends BaseLazyLoadingFragment implements View.OnClickListener{
    /**
     * Delay in milliseconds between two automatic banner advances; each queued BANNER_TYPE message
     * waits this long before it fires.
     */
    private static final int BANNER_TIME = 5000;
    /**
     * Handler message code for one banner step. It must stay different from LOADDATA (1) so
     * handleMessage can tell the two apart.
     */
    private static final int BANNER_TYPE = 0;
    ImageView top_shadow,top_search_img;
    LinearLayout ll_index_container;
    ImageView bannerbg;
    SmartRefreshLayout refreshLayout;

    RelativeLayout yjyandtjlayout;
    HeaderBannerAdapter adapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    RelativeLayout rl_banner;
    TextView jwyjyTextView;
    TextView academyTextView;
    TextView specialTextView;
    LinearLayout middlelayout;
    /**
     * Banner items from the "jx" section. Each page-1 load or cache load replaces this list, and
     * the indicator row, the banner loop and the page-change listener all read its size.
     */
    List<Zhuanlan> big_zhuanlanList = new ArrayList<>();
    List<Zhuanlan> academyList = new ArrayList<>();
    List<Zhuanlan> specialList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView specialrecycleview;

    AcademyAdapter academyAdapter;
    AcademyAdapter specialAdapter;
    View mView;
    /**
     * Next album page to request. It starts at 1, goes back to 1 on refresh, and rises by one only
     * after a successful response, so a failed load-more asks for the same page again.
     */
    int albumPageIndex=1;//page
    int currentPageIndex=0;//viewpager
    /**
     * Handler message code that starts loading albumPageIndex; initView sends it when the network
     * is available.
     */
    public int LOADDATA = 1;
    LinearLayout ll_ztc_bar;
    LinearLayout bottomlayout;
    private LinearLayout search_layout;
    TextView moreacademy,moreSpecial;
    TextView changeacademy,changeSpec;
    private ImageView mUse_center;
    NestedScrollView mainscrollview;
    WelfareViewForSkin welfare;
    TextView tv_hint;
    TextView latestExpress_title;
    NoScrollListview refreshListView;
    VTalkCommentAdapter vTalkCommentAdapter;
    VYStoreManage mVYStoreManage;
    ZhuanLanFragmentMiddle zhuanLanFragmentMiddle;
    int mNet_state;
    /**
     * Pools that the shuffle buttons draw from. getSubStringByRadom removes each item it hands
     * out, and onClick refills a pool from the raw lists once fewer than four items remain.
     */
    List<Zhuanlan> academyListForChange=new ArrayList<>();
    List<Zhuanlan> specialListForChange=new ArrayList<>();
    /**
     * Full academy and special lists from the last page-1 load, kept as the refill source for the
     * pools. onRefresh clears them before reloading so the items are not added twice.
     */
    List<Zhuanlan> rawAcademyList=new ArrayList<>();
    List<Zhuanlan> rawSpecialList=new ArrayList<>();
    /**
     * mOffset holds the latest pull-down offset of the refresh header; the header and scroll
     * callbacks use it and mScrollY to position the banner background.
     */
    private int mOffset = 0;
    private int mScrollY = 0;
    /**
     * Rows of the bottom list. A page-1 or cache load replaces this list and gives it to a new
     * adapter, and later pages append to it in place.
     */
    List<VTalkLatest> typeList = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_zhuanlan;
    }

    @Override
    protected String getLogTag() {
        return null;
    }

    /**
     * Binds every view and listener, then starts the data path: it reads the cache when offline,
     * or queues a LOADDATA message when online.
     */
    @Override
    public void initView(View view) {
        mView = view;
        top_shadow=view.findViewById(R.id.top_shadow);
        yjyandtjlayout=view.findViewById(R.id.yjyandtjlayout);
        ll_ztc_bar = view.findViewById(R.id.ll_ztc_bar);
        // Top padding comes from ScreenHeightUtils.getScreenTopMargin so the search bar starts
        // below that margin; the bottom padding is a fixed 20 px.
        ll_ztc_bar.setPadding(0, ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity()),0,20);
        bannerbg=view.findViewById(R.id.bannerbg);
        top_search_img=view.findViewById(R.id.top_search_img);
        latestExpress_title=view.findViewById(R.id.latestExpress_title);
        latestExpress_title.getPaint().setFakeBoldText(true);
        changeSpec=view.findViewById(R.id.changeSpec);
        changeSpec.setOnClickListener(this);
        changeacademy=view.findViewById(R.id.changeacademy);
        changeacademy.setOnClickListener(this);
        welfare=view.findViewById(R.id.welfare);
        mainscrollview = view.findViewById(R.id.mainscrollview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The load-more footer takes its background from the theme's bg_recommend attribute, the
        // same colour the search bar uses once the page is scrolled.
        ClassicsFooter mClassicsFooter = new ClassicsFooter(getActivity());
        mClassicsFooter.setDrawableSize(20);
        mClassicsFooter.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0,0));
        refreshLayout.setRefreshFooter(mClassicsFooter);
        // Loading the next page starts on its own when the user reaches the end of the content,
        // which calls onLoadMore below.
        refreshLayout.setEnableAutoLoadMore(true);
        bottomlayout = (LinearLayout) view.findViewById(R.id.bottomlayout);
        specialTextView = (TextView) view.findViewById(R.id.special_title);
        moreSpecial = (TextView) view.findViewById(R.id.morespecial);
        moreSpecial.setOnClickListener(this);
        middlelayout = (LinearLayout) view.findViewById(R.id.middlelayout);
        jwyjyTextView = (TextView) view.findViewById(R.id.title);
        jwyjyTextView.getPaint().setFakeBoldText(true);
        specialTextView.getPaint().setFakeBoldText(true);
        academyTextView = (TextView) view.findViewById(R.id.moreacademy);
        ll_index_container = (LinearLayout) view.findViewById(R.id.ll_index_container);
        rl_banner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        moreacademy = (TextView) view.findViewById(R.id.moreacademy);
        moreacademy.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        specialrecycleview = (RecyclerView) view.findViewById(R.id.specialrecycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Two columns where every item takes one span, so four items fill a 2 x 2 block.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid doesn't scroll by itself; the outer NestedScrollView
        // does all the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        specialrecycleview.setLayoutManager(gridLayoutManager2);
        specialrecycleview.setNestedScrollingEnabled(false);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        tv_hint=view.findViewById(R.id.tv_hint);
        mUse_center = (ImageView) view.findViewById(R.id.use_center);
        // Opens JWAlbumOrderActivity. Returning from it can post AlbumOrderChange, which onEvent
        // handles.
        mUse_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JWAlbumOrderActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Opens the search screen with a search URL and searchType "news" as extras.
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VYSearchActivity.class);
                intent.putExtra("url", "https://api.app.example/service/getNewsList");
                intent.putExtra("searchType","news");
                getActivity().startActivity(intent);
            }
        });

        // One listener handles pull-to-refresh, load-more and the header drag that moves the
        // banner background.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The banner loop stops during a refresh; the page-1 success path queues it again
                // once the new banner data is set.
                removeBannerLoopMessage();
                rawAcademyList.clear();
                rawSpecialList.clear();
                // Going back to page 1 makes onSuccess take its rebuild branch and onFinish end
                // the refresh rather than the load-more.
                albumPageIndex=1;
                getVTalkAlbumList(albumPageIndex);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current albumPageIndex, which the last successful load has already
                // moved one step forward.
                getVTalkAlbumList(albumPageIndex);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Moves the blurred background and its shadow by the header offset minus mScrollY,
                // so they stretch down with the pull. For example, offset 120 with mScrollY 0
                // moves them down 120 px.
                mOffset = offset;
                bannerbg.setTranslationY(mOffset - mScrollY);
                top_shadow.setTranslationY(mOffset - mScrollY);
                // While the user drags and the header is pulled less than half the background
                // height, the bar goes back to its transparent default style with default hint
                // colour and icons.
                if (offset < bannerbg.getHeight() / 2) {
                    if (isDragging) {
                        tv_hint.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_valk_text_default}).getColor(0, 0));
                        search_layout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_default}).getDrawable(0));
                        ll_ztc_bar.setBackgroundColor(0);
                        mUse_center.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon_new}).getResourceId(0,0));
                        top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon1}).getResourceId(0,0));
                    }
                }
            }
        });

        mainscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // bannerHeight is read once, when the listener is created. Later size changes to bannerbg
            // don't move this threshold.
            private int bannerHeight=bannerbg.getHeight();
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Moves the background and shadow up by the scroll distance so they move with the
                // content. Scrolling to 300 sets a translation of -300.
                bannerbg.setTranslationY(-scrollY);
                top_shadow.setTranslationY(-scrollY);
                // Past half the banner height the bar gets the opaque bg_recommend colour and the
                // floating hint, search background and icons. Scrolling back up does not undo this
                // here; the header-drag and ChangeSkin paths restore the default style.
                if (scrollY > bannerHeight / 2) {
                    ll_ztc_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0,0));
                    tv_hint.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_text_new_float}).getColor(0, 0));
                    search_layout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable}).getDrawable(0));
                    mUse_center.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon_new_float}).getResourceId(0, 0));
                    top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon2}).getResourceId(0, 0));

                }
                ((BaseActivity) getActivity()).shrinkAudio();
            }
        });
        refreshListView = (NoScrollListview) view.findViewById(R.id.refreshListView);
        refreshListView.setFocusable(false);
        vTalkCommentAdapter = new VTalkCommentAdapter(getActivity(), typeList);
        refreshListView.setAdapter(vTalkCommentAdapter);
        // With skin style 1 the order-centre icon uses the vtalk_subs_icon_gq attribute instead of
        // the default search icon.
        if (AppConstant.SKINSTYLE==1){
            mUse_center.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_subs_icon_gq}).getResourceId(0,0));
        }
        // Database helper used both to store the page-1 response and to read it back in loadCache.
        mVYStoreManage = VYStoreManage.getManage(AppApplication.getApp().getSQLHelper());
        mNet_state = NetworkUtils.getNetworkState(getActivity());
        // Network state 0 leads to the cached response; any other state loads page 1 from the
        // server.
        if (mNet_state == 0) {
            loadCache();
        } else {
            // A delay of 0 still runs the load through the Handler, on a later pass of the main
            // looper, after initView has returned.
            mHandler.sendEmptyMessageDelayed(LOADDATA, 0);
        }
    }


    @Override
    public void onClick(View v) {
        // The "more" buttons open JwAcademyActivity with type "jwtj" for the special section or
        // "jwyjy" for the academy section. The change buttons show four new items in their grid.
        switch (v.getId()){
            case R.id.morespecial:
                Intent intent2 = new Intent(getActivity(), JwAcademyActivity.class);
                intent2.putExtra("type","jwtj");
                startActivity(intent2);
                break;
            case R.id.moreacademy:
                Intent intent = new Intent(getActivity(), JwAcademyActivity.class);
                intent.putExtra("type","jwyjy");
                startActivity(intent);
                break;
            case R.id.changeacademy:
                // Fewer than four items left means the pool can't fill a full 2 x 2 block, so it
                // is refilled with every item from the last page-1 load, including the ones on
                // screen.
                if (academyListForChange.size()<4){
                    academyListForChange.clear();
                    academyListForChange.addAll(rawAcademyList);
                }
                // Marks the adapter as animating for this change. onEvent keeps this flag only
                // while both adapters have it set.
                academyAdapter.isShowAnim=true;
                academyAdapter.setData(getSubStringByRadom(academyListForChange,0));
                break;
            case R.id.changeSpec:
                Logger.i("specialListForChange size= ===================="+specialListForChange.size());
                if (specialListForChange.size()<4){
                    specialListForChange.clear();
                    specialListForChange.addAll(rawSpecialList);
                }
                specialAdapter.isShowAnim=true;
                specialAdapter.setData(getSubStringByRadom(specialListForChange,1));
                break;
        }
    }

    /**
     * Loads one page of album data; the first page also rebuilds the banner and the two grids and is cached.
     */
    public void getVTalkAlbumList(final int pageIndex) {
        // Requests one page of 10 items on the io scheduler and handles the result on the main
        // thread. The subscription is tied to the fragment lifecycle through bindToLifecycle.
        IdeaApi.getApiService().getVylist(pageIndex,"10")
                .compose(this.<VyBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<VyBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(final VyBean vyBean) {
                        // Page 1 rebuilds every section; any other page only appends rows to the
                        // bottom list.
                        if (pageIndex==1) {
                            // Stores the response text with the current time, keyed by the page-1
                            // URL. loadCache reads it back by that same key and parses it as JSON.
                            String vyBeanJSON = vyBean.toString();
                            VYSaveBean vySaveBean = new VYSaveBean();
                            vySaveBean.setTime(String.valueOf(System.currentTimeMillis()));
                            vySaveBean.setVyUrl("https://api.app.example/service/getVylist?pagesize=10&page=1");
                            vySaveBean.setVyJson(vyBeanJSON);
                            mVYStoreManage.saveVYToDB(vySaveBean);
                            // Gives the banner its new items and blurs the first item's horizontal
                            // image into the background, using blur radius 22 and sampling 5.
                            big_zhuanlanList = vyBean.getJx().getJxList();
                            welfare.setWelfareAlbumData(big_zhuanlanList);
                            if (big_zhuanlanList != null && big_zhuanlanList.size() > 0) {
                                Glide.with(getActivity()).load(big_zhuanlanList.get(0).getImg_horizontal()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(getActivity(), 22, 5)).into(bannerbg);
                            }

                            // Waits for layout so the heights it reads are real. It reads the
                            // search bar's height first, then waits for the indicator row's bottom
                            // position.
                            ll_ztc_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Each listener removes itself on its first call, so the size
                                    // calculation runs once for each page-1 load.
                                    ll_ztc_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    float ll_ztc_barBottom = ll_ztc_bar.getHeight();
                                    ll_index_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            ll_index_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            float ll_index_containerBottom = ll_index_container.getBottom();
                                            // Background height = 200dp + indicator row bottom +
                                            // bar height + 15dp. For example, an indicator bottom
                                            // of 600 px and a bar of 120 px give dip2px(200) + 720
                                            // + dip2px(15).
                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(getActivity(), 200) + (int) ll_index_containerBottom + (int) ll_ztc_barBottom + DensityUtils2.dip2px(getActivity(), 15));
                                            // The negative 200dp top margin puts that extra 200dp
                                            // above the visible area, so a header pull has image
                                            // to show.
                                            layoutParams.setMargins(0, -DensityUtils2.dip2px(getActivity(), 200), 0, 0);
                                            bannerbg.setLayoutParams(layoutParams);
                                            top_shadow.setLayoutParams(layoutParams);
                                            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // Puts the grid sections 15dp below the indicator row
                                            // so they start just under the banner.
                                            layoutParams1.setMargins(0, (int) ll_index_containerBottom + DensityUtils2.dip2px(getActivity(), 15), 0, 0);
                                            yjyandtjlayout.setLayoutParams(layoutParams1);
                                        }
                                    });
                                }
                            });
                            // On each page change, the indicator row is rebuilt and the blurred
                            // background switches to the image of the selected item.
                            welfare.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    if (big_zhuanlanList.size() == 0) {
                                        return;
                                    }
                                    // The pager item count may run past the banner count, so
                                    // modulo maps it back. Item 7 with 3 banners selects banner 1.
                                    int index = welfare.viewPager.getCurrentItem() % big_zhuanlanList.size();
                                    addIndicatorImageViews(index);
                                    Glide.with(getActivity()).load(big_zhuanlanList.get(index).getImg_horizontal()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(getActivity(), 22, 5)).into(bannerbg);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            // Marks banner 0 as current, slows page swipes to 500 ms through the
                            // replacement scroller, and starts the auto-advance loop.
                            addIndicatorImageViews(0);
                            controlViewPagerSpeed(welfare.viewPager, 500);
                            enqueueBannerLoopMessage();
                            //展示出来的只有4个
                            academyList = vyBean.getJwyjy().getJwyjyList();
                            rawAcademyList.addAll(academyList);
                            int windowWidth = DensityUtils2.getWindowWidth(getActivity());
                            // Only the first four items are shown. The response must hold at least
                            // four items in each list, because subList(0, 4) throws
                            // IndexOutOfBoundsException otherwise.
                            academyAdapter = new AcademyAdapter(getActivity(), academyList.subList(0, 4), windowWidth);
                            recyclerView.setAdapter(academyAdapter);
                            specialList = vyBean.getJwtj().getJwtjList();
                            rawSpecialList.addAll(specialList);
                            specialAdapter=new AcademyAdapter(getActivity(), specialList.subList(0, 4), windowWidth);
                            specialrecycleview.setAdapter(specialAdapter);
                            // The pool starts with the items that are not yet shown. It is a
                            // subList view of academyList, not a separate copy.
                            academyListForChange = academyList.subList(4, academyList.size());
                            specialListForChange = specialList.subList(4, specialList.size());
                            jwyjyTextView.setVisibility(View.VISIBLE);
                            academyTextView.setVisibility(View.VISIBLE);
                            middlelayout.setVisibility(View.VISIBLE);
                            moreSpecial.setVisibility(View.VISIBLE);
                            specialTextView.setVisibility(View.VISIBLE);
                            bottomlayout.setVisibility(View.VISIBLE);
                            latestExpress_title.setVisibility(View.VISIBLE);
                            changeacademy.setVisibility(View.VISIBLE);
                            changeSpec.setVisibility(View.VISIBLE);

                            // The list rows are replaced and get a new adapter, so rows from
                            // earlier pages are dropped on refresh.
                            typeList = vyBean.getType().getTypeList();
                            vTalkCommentAdapter = new VTalkCommentAdapter(getActivity(), typeList);
                            refreshListView.setAdapter(vTalkCommentAdapter);
                        }else{
                            // Later pages add rows to the same list object the adapter holds, so
                            // notifyDataSetChanged is enough to show them.
                            typeList.addAll(vyBean.getType().getTypeList());
                            vTalkCommentAdapter.notifyDataSetChanged();
                        }
                        // The index only rises on success; onFail leaves it unchanged.
                        ++albumPageIndex;
                    }

                    @Override
                    public void onFail(VyBean vyBean) {
                        // The error toast appears only while the fragment is visible, so a failed
                        // background load stays silent.
                        if (isVisible()) {
                            ToastUtil.showToast(getActivity(), getString(R.string.net_error));
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Ends whichever spinner started this request: the refresh header for page
                        // 1, the footer for any other page.
                        if (pageIndex==1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }

                    }
                });
    }

    /**
     * Rebuilds the banner, grids and list from the stored page-1 response without the network. Any
     * exception, such as a missing entry, leaves the views unchanged.
     */
    public void loadCache() {
        try{
            String result = mVYStoreManage.getVYFromDB("https://api.app.example/service/getVylist?pagesize=10&page=1").getVyJson();
            Log.e("vyJson", "vyJson==" + result);
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = JSON.parseObject(result);
                String msgCode = JSONParse.parseObject(jsonObject, "msgcode");
                // Only a stored response whose msgcode is "0" is used. Its "jx", "jwyjy", "jwtj"
                // and "type" sections become the same lists the network path fills.
                if (msgCode.equals("0")) {
                    JSONObject jwJXList = JSONObject.parseObject(JSONParse.parseObject(jsonObject, "jx"));
                    big_zhuanlanList = JSONParse.parseArray(jwJXList, "jxList", Zhuanlan.class);
                    welfare.setWelfareAlbumData(big_zhuanlanList);
                    // Unlike the network path, the cache path does not start the banner loop here;
                    // onResume calls enqueueBannerLoopMessage, which starts it once banner items
                    // exist.
                    addIndicatorImageViews(0);
                    controlViewPagerSpeed(welfare.viewPager, 500);
                    JSONObject jwJxyList = JSONObject.parseObject(JSONParse.parseObject(jsonObject, "jwyjy"));
                    academyList = JSONParse.parseArray(jwJxyList, "jwyjyList", Zhuanlan.class);
                    rawAcademyList.addAll(academyList);

                    int windowWidth = DensityUtils2.getWindowWidth(getActivity());
                    academyAdapter = new AcademyAdapter(getActivity(), academyList.subList(0, 4), windowWidth);
                    recyclerView.setAdapter(academyAdapter);
                    JSONObject jwtjList = JSONObject.parseObject(JSONParse.parseObject(jsonObject, "jwtj"));
                    specialList = JSONParse.parseArray(jwtjList, "jwtjList", Zhuanlan.class);
                    rawSpecialList.addAll(specialList);
                    specialAdapter = new AcademyAdapter(getActivity(), specialList.subList(0, 4), windowWidth);
                    specialrecycleview.setAdapter(specialAdapter);

                    // Here the pools start as the four items already on screen, so the first
                    // change press shows them again and empties the pool. The next press refills
                    // it from the raw lists.
                    academyListForChange = academyList.subList(0, 4);
                    specialListForChange = specialList.subList(0, 4);

                    jwyjyTextView.setVisibility(View.VISIBLE);
                    academyTextView.setVisibility(View.VISIBLE);
                    middlelayout.setVisibility(View.VISIBLE);
                    moreSpecial.setVisibility(View.VISIBLE);
                    specialTextView.setVisibility(View.VISIBLE);
                    bottomlayout.setVisibility(View.VISIBLE);
                    latestExpress_title.setVisibility(View.VISIBLE);
                    changeacademy.setVisibility(View.VISIBLE);
                    changeSpec.setVisibility(View.VISIBLE);

                    JSONObject typeObject = JSONObject.parseObject(JSONParse.parseObject(jsonObject, "type"));
                    typeList = JSONParse.parseArray(typeObject, "type2List", VTalkLatest.class);
                    vTalkCommentAdapter = new VTalkCommentAdapter(getActivity(), typeList);
                    refreshListView.setAdapter(vTalkCommentAdapter);
                }
            }
        }
        catch (Exception e){}

    }

    /**
     * Rebuilds one indicator per banner item; only the item at currentIndex is enabled.
     */
    private void addIndicatorImageViews(int currentIndex) {
        ll_index_container.removeAllViews();
        // With zero or one banner item the row stays empty, because there is nothing to page
        // between.
        if (big_zhuanlanList.size() < 2) {
            return;
        }
        for (int i = 0; i < big_zhuanlanList.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                // The first indicator has no left margin and each later one has 7dp, so the gaps
                // fall only between indicators.
                params.leftMargin = DensityUtils2.dip2px(getActivity(), 0);
            } else {
                params.leftMargin = DensityUtils2.dip2px(getActivity(), 7);
            }
            iv.setLayoutParams(params);

            if (AppApplication.getApp().isNightMode()) {
                iv.setImageResource(R.drawable.indicator_long_n);
            } else
                iv.setImageResource(R.drawable.indicator_long);

            // Only the current indicator is enabled, so the drawable's enabled state marks the
            // selected banner.
            iv.setEnabled(i == currentIndex);
            ll_index_container.addView(iv);
        }
    }

    // BANNER_TYPE advances the banner and re-queues itself; LOADDATA loads the current page
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANNER_TYPE) {
                // Moves the pager forward by one item. onPageSelected then maps the new item onto
                // the banner list with modulo.
                int currrentItem = welfare.viewPager.getCurrentItem();
                currrentItem++;
                welfare.viewPager.setCurrentItem(currrentItem);
                // Each step queues the next one, so the banner keeps advancing every BANNER_TIME
                // ms until the message is removed.
                enqueueBannerLoopMessage();
            } else if (msg.what == LOADDATA) {
                getVTalkAlbumList(albumPageIndex);
            }
        }
    };

    /**
     * Starts or continues the banner loop. Nothing is queued while there are no banner items.
     */
    public void enqueueBannerLoopMessage() {
        if (big_zhuanlanList.size() == 0) {
            return;
        }
        // This check stops onResume, a refresh and a cache load from starting a second loop that
        // would advance the banner twice as often.
        if (!mHandler.hasMessages(BANNER_TYPE)) {
            mHandler.sendEmptyMessageDelayed(BANNER_TYPE, BANNER_TIME);
        }
    }

    /**
     * Stops the banner loop; the next enqueueBannerLoopMessage starts it again.
     */
    public void removeBannerLoopMessage() {
        if (mHandler.hasMessages(BANNER_TYPE))
            mHandler.removeMessages(BANNER_TYPE);
    }

    /**
     * Restarts the banner loop and redraws the grid and list adapters, since their item states may
     * have changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        enqueueBannerLoopMessage();
        Log.i("test", " tabzhuanlan onResume--------------" );
        if (academyAdapter!=null) {
            Log.i("test", "academyAdapter--------------");
            academyAdapter.notifyDataSetChanged();
        }
        if (specialAdapter!=null) {
            Log.i("test", "specialAdapter--------------");
            specialAdapter.notifyDataSetChanged();
        }
        if (vTalkCommentAdapter!=null){
            vTalkCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses reflection to replace the pager's private mScroller with a FixedSpeedScroller, so each
     * page change animates over scrollSpeed ms. If the field can't be set, the pager keeps its
     * default scroller.
     */
    private void controlViewPagerSpeed(ViewPager viewPager, int scrollSpeed) {
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getActivity(), new AccelerateDecelerateInterpolator());
            mScroller.setScrollDuration(scrollSpeed);
            mField.set(viewPager, mScroller);

        } catch (Exception e) {

        }
    }

    /**
     * Stops the banner loop while the fragment is paused so the pager doesn't change pages off
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeBannerLoopMessage();

    }

    /**
     * Scrolls to the top and triggers the refresh header, whose onRefresh clears the raw lists and
     * loads page 1.
     */
    public void refreshData() {
        albumPageIndex=1;
        mainscrollview.scrollTo(0,0);
        refreshLayout.autoRefresh();
    }
    /**
     * Takes four items out of the pool and returns them. type 0 writes the remaining pool back to
     * academyListForChange and type 1 writes it back to specialListForChange.
     */
    public List<Zhuanlan> getSubStringByRadom(List<Zhuanlan> academyListForChange,int type){//type 0 is academy 1is special
        List<Zhuanlan> result=new ArrayList<>();
        Set<Integer> mSet = new HashSet<>();
        Random rand = new Random();
        // A pool of exactly four is handed out whole and then emptied, so the caller's next press
        // sees fewer than four and refills the pool.
        if (academyListForChange.size()==4){
            if (type==0){
                result.addAll(this.academyListForChange);
                this.academyListForChange.clear();
            }else{
                result.addAll(specialListForChange);
                specialListForChange.clear();
            }
            return result;
        }
        // Picks random positions until four different ids are collected. For example, a pool of 10
        // can give ids 12, 15, 30 and 41 in any order.
        while(mSet.size() < 4) { // 只要4个不同的id
            int num = Integer.valueOf(academyListForChange.get( rand.nextInt(academyListForChange.size())).getId());
            mSet.add(num);
        }
        // Each collected id is matched against the pool, and the matching item moves into the
        // result. A pool of 10 leaves 6 after one call and 2 after the next.
        Iterator<Integer> it = mSet.iterator();
        while (it.hasNext()){
            int p=it.next();
            if (type==0) {
                for (int i = 0; i < this.academyListForChange.size(); i++) {
                    if (Integer.valueOf(this.academyListForChange.get(i).getId()) == p) {
                        result.add(this.academyListForChange.get(i));
                        academyListForChange.remove(i);
                    }
                }
            }else{
                for (int i = 0; i < this.specialListForChange.size(); i++) {
                    if (Integer.valueOf(this.specialListForChange.get(i).getId()) == p) {
                        result.add(this.specialListForChange.get(i));
                        academyListForChange.remove(i);
                    }
                }
            }
        }
        // Stores the shrunken pool back into the field that matches the type.
        if (type==0) {
            this.academyListForChange=academyListForChange;
        }else{
            this.specialListForChange=academyListForChange;
        }
        return result;
    }
    /**
     * Handles bus events. AlbumOrderChange redraws the adapters, and ChangeSkin with type 0
     * restores the default bar style.
     */
    @Subscribe
    public void onEvent(Object event){
        if (event instanceof AlbumOrderChange){
            if (academyAdapter!=null&&specialAdapter!=null) {
                // The change animation flags stay set only when both grids have them set;
                // otherwise both are cleared before redrawing, so neither grid animates.
                if (academyAdapter.isShowAnim && specialAdapter.isShowAnim) {
                    specialAdapter.notifyDataSetChanged();
                    academyAdapter.notifyDataSetChanged();
                } else {
                    specialAdapter.isShowAnim = false;
                    academyAdapter.isShowAnim = false;
                    academyAdapter.notifyDataSetChanged();
                    specialAdapter.notifyDataSetChanged();
                }
            }
            if (vTalkCommentAdapter!=null){
                vTalkCommentAdapter.notifyDataSetChanged();
            }
        }else if (event instanceof ChangeSkin){
            int skin=((ChangeSkin) event).getSkinType();
            // Skin type 0 returns the search bar to its transparent default look, with the same
            // theme attributes the header-drag path uses.
            if (skin==0){
                mUse_center.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon_new}).getResourceId(0,0));
                ll_ztc_bar.setBackgroundColor(0);
                search_layout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_default}).getDrawable(0));
                top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon1}).getResourceId(0,0));
                tv_hint.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_valk_text_default}).getColor(0, 0));
            }
        }
    }
}
