/*
 * Shows a paged list of live and video items in a RecyclerView, with a header above the list that
 * holds a preview entry and a banner carousel. getLiveList is the single loader. A request for
 * page 1 (first load, pull-to-refresh, retry click) rebuilds the rows, the adapter and the id set,
 * while later pages are merged through addUniquelist, which skips ids already shown. The field
 * count holds the next page to request and is advanced after each successful response. The banner
 * advances through a Handler message loop that is queued after a successful load and removed in
 * onPause.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.MoreRecentLiveActivity;
import com.calbedor.bj.zxs.adapter.NewsNormalAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.VoiceBean;
import com.calbedor.bj.zxs.retrofit.LiveListBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.FixedSpeedScroller;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.view.WelfareViewForSkin;
import com.calbedor.bj.zxs.wigdet.BigImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZB_XCVideoFragment extends BaseLazyLoadingFragment implements UMShareListener, View.OnClickListener {

    /**
     * Next page number to request. Refresh, retry and refreshData reset it to 1, and each
     * successful response increments it, so after page 1 loads a load-more asks for page 2.
     */
    private int count = 1;
    /**
     * Rows backing the adapter. On a page-1 load it may start with the lone banner item, followed
     * by the filtered page data.
     */
    private List<YXVideoListBean> mList = new ArrayList<>();
    public String channel = "现场";
    /**
     * Sent as the type argument on every request and not changed in this class.
     */
    private String status = "ygornot";
    private View mView;
    RelativeLayout ll_contain;
    ImageView yg_enter;
    private TextView m_refesh_result;
    WelfareViewForSkin welfareView;
    View single_mask;
    ImageView single_button_play;
    JCVideoPlayerStandard jcVideoPlayerStandard;
    TextView yingxiang_video_time;
    TextView single_title;
    ImageView single_titleStyle;
    TextView more_live;
    RelativeLayout singlelayout;
    RelativeLayout bannerlayout;
    LinearLayout ll_index_container;
    View emptyview;
    RelativeLayout ll_contain_hide;
    LinearLayout more_live_layout_hide;
    TextView more_live_hide;
    LinearLayout more_live_layout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView nocollection;
    private TextView nonet;
    BigImageView bigImageView;
    private UmengSharePopupwindow uShare;
    private View mVode_divide_thin;
    private View yg_view;
    /**
     * Delay in milliseconds between two carousel steps; BANNER_TYPE is the message what used both
     * to queue and to look up the pending step.
     */
    private static final int BANNER_TIME = 5000;
    private static final int BANNER_TYPE = 0;
    /**
     * Read once in initView; dealData marks an item as read when its id occurs in this string.
     */
    private String savedNewsIds;
    /**
     * Set on a page-1 load to the id of mList's first row, but only when mList already holds a row
     * at that point (the single banner item); -1 means it has never been set.
     */
    int firstNewsId = -1;
    /**
     * Index at which onFinish found firstNewsId in the reloaded rows.
     */
    int updateCount = -1;
    public static int nowSize;
    /**
     * Preview list taken from each successful response; it is replaced rather than filled, and
     * passed whole to MoreRecentLiveActivity as a Serializable extra.
     */
    ArrayList<YXVideoListBean> ygList = new ArrayList<>();
    /**
     * Banner items as received, before any doubling. Its size sets the number of indicator dots,
     * drives the page-to-dot mapping and gates the carousel loop.
     */
    List<YXVideoListBean> indexList = new ArrayList<>();
    NewsNormalAdapter newsNormalAdapter;
    RecyclerView.OnScrollListener onScrollListener;
    TranslateAnimation mHiddenAction;
    boolean isRunAnim = false;
    /**
     * Ids already in the list, checked by addUniquelist to skip duplicates on later pages; rebuilt
     * from mList on each page-1 load.
     */
    List<String> ids = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.yx_video_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The share popup reports back to this fragment's share callbacks; initView creates
        // another instance and replaces this one.
        uShare = new UmengSharePopupwindow(activity);
        uShare.setUMShareListener(this);
    }

    @Override
    protected String getLogTag() {
        return null;
    }


    @Override
    protected void initView(View mView) {
        // Guarded so that a repeated call does not register the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mView = mView;
        // The header is inflated without a parent and inserted as the first child of the
        // RecyclerView's parent, so it sits above the list instead of being an adapter row; the
        // header's widgets are therefore looked up on yg_view, not on mView.
        yg_view = View.inflate(getActivity(), R.layout.live_yg_item, null);
        recyclerView = mView.findViewById(R.id.recyclerView);
        ((ViewGroup) recyclerView.getParent()).addView(yg_view, 0);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        single_button_play = yg_view.findViewById(R.id.single_button_play);
        yingxiang_video_time = yg_view.findViewById(R.id.yingxiang_video_time);
        emptyview = yg_view.findViewById(R.id.emptyview);
        ll_contain_hide = mView.findViewById(R.id.ll_contain_hide);
        more_live_layout_hide = mView.findViewById(R.id.more_live_layout_hide);
        more_live_hide = mView.findViewById(R.id.more_live_hide);
        single_titleStyle = yg_view.findViewById(R.id.single_titleStyle);
        ll_index_container = yg_view.findViewById(R.id.ll_index_container);
        more_live_layout = yg_view.findViewById(R.id.more_live_layout);
        more_live_layout.setOnClickListener(this);
        ll_contain = yg_view.findViewById(R.id.ll_contain);
        yg_enter = yg_view.findViewById(R.id.yg_enter);
        yg_enter.setOnClickListener(this);
        single_mask = yg_view.findViewById(R.id.single_mask);
        single_title = yg_view.findViewById(R.id.single_title);
        bigImageView = yg_view.findViewById(R.id.singlepic);
        welfareView = yg_view.findViewById(R.id.welfare);
        singlelayout = yg_view.findViewById(R.id.singlelayout);
        bannerlayout = yg_view.findViewById(R.id.bannerlayout);
        more_live = yg_view.findViewById(R.id.more_live);
        more_live.setOnClickListener(this);
        nocollection = mView.findViewById(R.id.nocollection);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        //设置为 自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        // 加载数据时是否禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);
        // Pull-to-refresh restarts from page 1 and stops any playing video.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                count = 1;
                getLiveList(count, status);
                jcVideoPlayerStandard.releaseAllVideos();
            }
        });
        // Requests the current value of count, which the previous successful response has already
        // advanced.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                m_refesh_result.setVisibility(View.GONE);
                getLiveList(count, status);
            }
        });

        //RecyclerView的滑动监听
        onScrollListener = new RecyclerView.OnScrollListener() { //滑动监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // During a drag or fling, if the adapter's playing row (playPosition, -1 for none)
                // is outside the visible range, playback stops, that row is redrawn and the saved
                // progress of the last live URL is cleared. For example, playPosition 3 with
                // visible positions 5 to 9 triggers the release. The listener is attached only in
                // onSuccess, right after the adapter is created, so newsNormalAdapter is set
                // whenever this runs.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (-1 != newsNormalAdapter.playPosition) {
                            //当前播放的view不在屏幕中停止播放该视频
                            if (layoutManager.findFirstVisibleItemPosition() > newsNormalAdapter.playPosition || layoutManager.findLastVisibleItemPosition() < newsNormalAdapter.playPosition) {
                                JCVideoPlayer.releaseAllVideos();
                                newsNormalAdapter.notifyItemChanged(newsNormalAdapter.playPosition);
                                newsNormalAdapter.playPosition = -1;
                                if (!TextUtils.isEmpty(AppApplication.lastZbUrl)) {
                                    JCVideoPlayer.clearSavedProgress(getActivity(), AppApplication.lastZbUrl);
                                    AppApplication.lastZbUrl = "";
                                }
                            }
                        }
                        // Called on every drag or settle, whether or not a video is playing; the
                        // cast requires the host activity to be a BaseActivity.
                        BaseActivity ba = (BaseActivity) getActivity();
                        ba.shrinkAudio();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        uShare = new UmengSharePopupwindow(getActivity());
        uShare.setUMShareListener(this);
        mVode_divide_thin = yg_view.findViewById(R.id.vode_divide_thin);
        nonet = mView.findViewById(R.id.tv_nonet);
        nonet.setOnClickListener(this);
        m_refesh_result = mView.findViewById(R.id.xw_refesh);
        savedNewsIds = (String) SharePreferences.getNewsReadId(getActivity(), "");

        // The first load starts before the day or night colours are applied.
        getLiveList(count, status);

        if (AppApplication.getApp().isNightMode()) {
            nightMode();
        } else {
            dayMode();
        }

        // The pager can hold more pages than there are dots, so the page index is reduced modulo
        // indexList.size(). For example, two banner items doubled to four pages put page 3 on dot
        // 1. onPageScrolled fires continually while the pager moves, so the highlighted dot
        // follows the page being dragged.
        welfareView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (indexList.size() == 0)
                    return;
                //根据viewpager的滑动实时设置提示点
                int newposition = i % indexList.size();
                for (int j = 0; j < indexList.size(); j++) {
                    ll_index_container.getChildAt(j).setEnabled(j == newposition);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Slides a view upward by its own height (Y goes from 0 to -1.0 of itself) over 500 ms.
        // Its listener only sets isRunAnim when the animation starts.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunAnim = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Night and day modes differ only in the background colour of the root view and the list.
     */
    private void nightMode() {
        mView.setBackgroundResource(R.color.zxs_bg_night);
        recyclerView.setBackgroundResource(R.color.zxs_bg_night);
    }

    private void dayMode() {
        mView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        recyclerView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the refresh result text, stops any video and redraws all rows so their players
        // reset. The adapter exists only after the first successful load, hence the null check.
        m_refesh_result.setVisibility(View.GONE);
        JCVideoPlayer.releaseAllVideos();
        if (newsNormalAdapter != null) {
            newsNormalAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is paused; it starts again only when
        // enqueueBannerLoopMessage is called, which happens after a successful load.
        removeBannerLoopMessage();
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Share success and failure each show a toast; start and cancel do nothing.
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_live_layout://更多live
            case R.id.more_live:
            // The entries open the preview screen with the current preview list.
            case R.id.yg_enter:
                Intent intent = new Intent(getActivity(), MoreRecentLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("livelist", ygList);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            // The no-network view reloads from page 1.
            case R.id.tv_nonet:
                count = 1;
                getLiveList(count, status);
                break;
            // Opens the same screen without passing the preview list.
            case R.id.tsw:
                startActivity(new Intent(getActivity(), MoreRecentLiveActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Requests page count with a page size of "20" and the given type. The request is bound to the
     * fragment lifecycle, subscribed on the IO scheduler and delivered on the main thread. The
     * parameter shadows the field, so the callbacks test the page that was requested, while the
     * increment goes through ZB_XCVideoFragment.this.count.
     */
    public void getLiveList(final int count, String type) {

        IdeaApi.getApiService().getLiveList(SharePreferences.getUserId(getActivity(), ""),
                count, "20", type).compose(this.<LiveListBean<List<YXVideoListBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<LiveListBean<List<YXVideoListBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(LiveListBean<List<YXVideoListBean>> bean) {
                        Logger.i(bean.getData().toString());
                        if (count == 1) {
                            mList.clear();
                        }
                        indexList.clear();
                        ygList.clear();
                        nocollection.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The preview count is shown both in the header and in the hidden bar that
                        // lies outside the header.
                        ygList = bean.getYgList();// 预告列表
                        List<YXVideoListBean> bannerList = bean.getBannerLiveList();// banner 列表
                        indexList.addAll(bean.getBannerLiveList());
                        more_live.setText(String.valueOf(ygList.size()));
                        more_live_hide.setText(String.valueOf(ygList.size()));
                        // With any previews the preview block and the hidden bar are shown;
                        // otherwise the empty view takes their place.
                        if (ygList.size() > 0) {
                            more_live_layout_hide.setVisibility(View.VISIBLE);
                            ll_contain.setVisibility(View.VISIBLE);
                            emptyview.setVisibility(View.GONE);
                        } else {
                            more_live_layout_hide.setVisibility(View.GONE);
                            ll_contain.setVisibility(View.GONE);
                            emptyview.setVisibility(View.VISIBLE);
                        }
                        // More than one banner item gives the carousel. Exactly two items are
                        // doubled to four pages while the dots are built from indexList, which
                        // still has two, so pages 0 to 3 map to dots 0, 1, 0, 1.
                        if (bannerList.size() > 1) {
                            mVode_divide_thin.setVisibility(View.VISIBLE);
                            ll_index_container.setVisibility(View.VISIBLE);
                            singlelayout.setVisibility(View.GONE);
                            bannerlayout.setVisibility(View.VISIBLE);
                            if (bannerList.size() == 2) {
                                addIndicatorImageViews(indexList);
                                bannerList.addAll(bannerList);
                                welfareView.setWelfareZbData(bannerList);
                            } else {
                                welfareView.setWelfareZbData(bannerList);
                                addIndicatorImageViews(bannerList);
                            }
                            // Each page change is set to take 500 ms before the loop is queued.
                            controlViewPagerSpeed(welfareView.viewPager, 500);
                            enqueueBannerLoopMessage();
                        } else {
                            Logger.i("bannerList size = 1");
                            mVode_divide_thin.setVisibility(View.GONE);
                            if (count == 1) {
                                mList.addAll(bannerList);
                            }
                            singlelayout.setVisibility(View.GONE);
                            bannerlayout.setVisibility(View.GONE);
                        }
                        // Page 1 resets ids, records firstNewsId, appends the filtered data,
                        // installs a new adapter and rebuilds ids from every row, including the
                        // banner row.
                        if (count == 1) {
                            ids.clear();
                            if (mList.size() > 0) {
                                // Ids are parsed as integers here and in onFinish, so they must be
                                // numeric strings, or Integer.valueOf throws
                                // NumberFormatException.
                                firstNewsId = Integer.valueOf(mList.get(0).getId());
                            }
                            mList.addAll(dealData(bean.getData()));
                            newsNormalAdapter = new NewsNormalAdapter(getActivity(), "", null, mList);
                            recyclerView.setAdapter(newsNormalAdapter);
                            recyclerView.addOnScrollListener(onScrollListener);
                            for (YXVideoListBean bean1 : mList) {
                                String id = bean1.getId();
                                if (!ids.contains(id)) {
                                    ids.add(id);
                                }
                            }
                            jcVideoPlayerStandard.releaseAllVideos();
                        } else {
                            // Later pages append only items whose ids have not been seen, and the
                            // adapter is told about the inserted range.
                            addUniquelist(dealData(bean.getData()), mList, ids, newsNormalAdapter);
                        }
                        // Advances the field, not the shadowing parameter, so the next load-more
                        // requests the following page.
                        ZB_XCVideoFragment.this.count++;
                    }


                    @Override
                    public void onFail(LiveListBean<List<YXVideoListBean>> bean) {
                        // Msgcode 1 on page 1 shows the empty state and ends the load. On a later
                        // page, msgcode 1 shows the no-more-data toast. Any other code shows the
                        // server's message.
                        if (count == 1 && 1 == bean.getMsgcode()) {
                            recyclerView.setVisibility(View.GONE);
                            nocollection.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMore();
                        } else if (1 == bean.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // After a page-1 load, the index of firstNewsId in the new rows is taken
                        // as the number of new items. Index 0 shows the no-new-data toast, and
                        // index 3 reports 3 new items. If updateCount is still -1, the page size
                        // of 20 is reported. Page 1 ends the refresh and later pages end the
                        // load-more.
                        if (count == 1) {
                            if (firstNewsId != -1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    int itemNewsId = Integer.valueOf(mList.get(i).getId());
                                    if (itemNewsId != firstNewsId) {
                                        continue;
                                    }
                                    updateCount = i;
                                    if (updateCount == 0) {
                                        TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                    } else {
                                        TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updateCount), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                    }
                                    break;
                                }
                                if (updateCount == -1) {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 20), Toast.LENGTH_SHORT, AppApplication.HomeAppbarLayout).show();
                                }
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Works on the given list in place and returns it. Each item gets its read flag from a
     * substring test on savedNewsIds, and items whose id is in IgnoreList are removed. The i--
     * after a removal re-checks the element that moved into slot i: removing index 2 shifts the
     * old index 3 to 2, which is then tested.
     */
    public List<YXVideoListBean> dealData (List<YXVideoListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            YXVideoListBean bean = list.get(i);
            if (savedNewsIds.contains(bean.getId())) {
                bean.setIsReading(true);
            } else {
                bean.setIsReading(false);
            }
            //筛选忽略的新闻
            if(IgnoreList.getData().contains(bean.getId())){
                list.remove(i);
                i--;
            }
        }
        return list;
    }

    /**
     * Scrolls to the top and starts an automatic refresh, which fires the OnRefreshListener and so
     * reloads page 1. The null check covers a call made before initView has set refreshLayout.
     */
    public void refreshData() {
        count = 1;
        if (mList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 添加指示器 - 小圆点
     */
    private void addIndicatorImageViews(List<YXVideoListBean> bannerList) {
        // Old dots are always removed first, and no dots are added for fewer than two items. Each
        // dot is 5dp square with a 7dp gap before every dot after the first. Only the first dot
        // starts enabled, and the selector background picks its look from that state, with
        // separate drawables for night and day.
        ll_index_container.removeAllViews();
        if (bannerList.size() < 2)
            return;
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView view = new ImageView(getActivity());
            layoutParams = new LinearLayout.LayoutParams(DensityUtils2.dip2px(getActivity(), 5),
                    DensityUtils2.dip2px(getActivity(), 5));
            layoutParams.leftMargin = DensityUtils2.dip2px(getActivity(), 0);
            if (i != 0) {
                layoutParams.leftMargin = DensityUtils2.dip2px(getActivity(), 7);
            }
            view.setLayoutParams(layoutParams);
            if (AppApplication.getApp().isNightMode()) {
                view.setBackgroundResource(R.drawable.xml_round_orange_grey_sel_n);
            } else {
                view.setBackgroundResource(R.drawable.xml_round_orange_grey_sel_d);
            }
            if (i == 0)
                view.setEnabled(true);
            else
                view.setEnabled(false);
            ll_index_container.addView(view);
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller of the
     * given duration. Any failure is swallowed and the pager keeps its default scroll speed.
     */
    private void controlViewPagerSpeed(ViewPager viewPager, int duration) {
        Field mField;
        try {
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getActivity(), new AccelerateDecelerateInterpolator());
            mScroller.setScrollDuration(duration);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * 发送 banner 轮播消息
     */
    public void enqueueBannerLoopMessage() {
        // With no banner items no loop starts. The hasMessages check keeps at most one step
        // pending, so repeated calls do not make the carousel faster.
        if (indexList.size() == 0)
            return;
        if (!mHandler.hasMessages(BANNER_TYPE)) {
            mHandler.sendEmptyMessageDelayed(BANNER_TYPE, BANNER_TIME);
        }
    }

    /**
     * 移除 banner 轮播消息
     */
    public void removeBannerLoopMessage() {
        if (mHandler.hasMessages(BANNER_TYPE)) {
            mHandler.removeMessages(BANNER_TYPE);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Each
     * step moves the pager one page forward and queues the next, so the banner advances every 5000
     * ms until removeBannerLoopMessage runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BANNER_TYPE:
                    welfareView.viewPager.setCurrentItem(welfareView.viewPager.getCurrentItem() + 1);
                    enqueueBannerLoopMessage();
                    break;
            }
        }
    };

    /**
     * 去重添加
     *
     * @param sourceList   源 list
     * @param newlist      被添加的 list
     * @param ids          已有的 id 集合
     * @param newsAdapter
     * @param <T>
     */
    public <T> void addUniquelist(List<T> sourceList, List<T> newlist, List<String> ids, NewsNormalAdapter newsAdapter) {
        // Does nothing when sourceList is null or is the same object as newlist. Items are cast to
        // YXVideoListBean to read the id, so T must be that type. The old size marks the start of
        // the insert range. For example, 20 existing rows and 15 incoming items, 3 of them
        // duplicates, give notifyItemRangeInserted(20, 12).
        if (sourceList == null)  //sourceList 为 null
            return;
        if (sourceList == newlist)   //如果两个list 是同一个对象
            return;
        int count = newlist.size();
        for (T item : sourceList) {
            String id = ((YXVideoListBean) item).getId();
            if (!ids.contains(id)) {
                ids.add(id);
                newlist.add(item);
            }
        }
        if (newsAdapter != null) {
            newsAdapter.notifyItemRangeInserted(count, newlist.size() - count);
        }
    }

    /**
     * Receives every posted event type as Object and acts only on VoiceBean. If the player field
     * is set and VIDEOMUTE is true, it resets the global flag to false and passes that value to
     * setMuteLive.
     */
    @Subscribe
    public void onEventMainThread(Object o) {
        if (o instanceof VoiceBean) {
            if (jcVideoPlayerStandard != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
                jcVideoPlayerStandard.setMuteLive(AppConstant.VIDEOMUTE);
            }

        }
    }
}
