/*
 * Shows a paged list of live video items in a two-column grid, with pull-to-refresh and load-more.
 * loadLiveList fetches a page on an IO thread and builds liveList on the main thread. For page 1
 * it starts over with the banner items, then the "预告", "直播中" and "精彩回顾" header items, each
 * followed by its group minus any banner items. Later pages append their data items.
 * removeEmptyTitles and markReplayHead then fix up headers and size flags, and the adapter is
 * either built new (page 1) or told which range was inserted. page holds the next page to request
 * and advances on each success, while refresh, the no-network image and text-size theme events all
 * reset it to 1.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment2;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.MoreRecentLiveActivity;
import com.calbedor.bj.zxs.adapter.NewsListAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.retrofit.LiveListBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveVideoFragment extends BaseFragment2 implements UMShareListener, View.OnClickListener {
    /**
     * While this is -1, onFinish shows no update toast. Any other value is looked up by id in
     * liveList after a page-1 load.
     */
    int updatedId = -1;
    /**
     * The index where updatedId was found. If no item matches, it stays -1 and the fallback count
     * of 20 is shown.
     */
    int updatedIndex = -1;
    RecyclerView recyclerView;
    NewsListAdapter liveAdapter;
    List<YXVideoListBean> tempList = new ArrayList<YXVideoListBean>();
    /**
     * Ids already appended by appendUnique. Every page-1 success clears it.
     */
    List<String> seenIds = new ArrayList<>();
    ImageView loadingImage;
    ImageView noNetImage;
    JCVideoPlayerStandard videoPlayer;
    private View rootView;
    /**
     * The next page number to request. It starts at 1 and goes up by one after each successful
     * load.
     */
    private int page = 1;
    /**
     * The list the NewsListAdapter is built on. It is rebuilt in place for page 1 and appended to
     * for later pages, so an adapter update must follow every change.
     */
    private List<YXVideoListBean> liveList = new ArrayList<>();
    public String sceneType = "现场";
    /**
     * Sent unchanged as the last getLiveList argument on every request.
     */
    private String listMode = "ygornot";

    SmartRefreshLayout refreshLayout;
    /**
     * Ids of read items, held as one string. markReading tests membership with String.contains.
     */
    private String userKey;
    private UmengSharePopupwindow sharePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.yx_video_fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    private void applyNightBackground() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        recyclerView.setBackgroundResource(R.color.zxs_bg_night);

    }

    /**
     * Returns the items of list1 whose id appears in no item of list2, keeping their order. For
     * example, ids [a, b, c] minus [b] gives [a, c]. A null list2 (a response without a banner
     * list) excludes nothing; the ids in list2 must be non-null.
     */
    public static List<YXVideoListBean> excludeItems(List<YXVideoListBean> list1, List<YXVideoListBean> list2) {
        List<YXVideoListBean> itemNotIn2 = new ArrayList<YXVideoListBean>();
        for (int i = 0; i < list1.size(); i++) {
            boolean isExist = false;
            for (int j = 0; list2 != null && j < list2.size(); j++) {
                // There is no early break, so each item of list1 is compared with every item of
                // list2, and the work grows with the product of the two sizes.
                if (list2.get(j).getId().equals(list1.get(i).getId())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                itemNotIn2.add(list1.get(i));
            }
        }
        return itemNotIn2;
    }

    private void applyDayBackground() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        recyclerView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }

    /**
     * Marks each item as reading or not, depending on whether its id occurs in userKey. It removes
     * an item whose id is among LogCache's entries, changing the given list in place and returning
     * it. initViews must have run first so that userKey is set.
     */
    public List<YXVideoListBean> markReading(List<YXVideoListBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            YXVideoListBean item = bean.get(i);
            if (userKey.contains(item.getId())) {
                item.setIsReading(true);
            } else {
                item.setIsReading(false);
            }
            if (LogCache.getEntries().contains(item.getId())) {
                bean.remove(i);
            }
        }
        return bean;
    }

    /**
     * Requests page pageIndex with a page size of "20". The subscription is bound to the fragment
     * lifecycle, and its callbacks run on the main thread.
     */
    public void loadLiveList(final int pageIndex, String listMode) {
        IdeaApi.getApiService().getLiveList(SharedPrefsUtils.getUserId(getActivity(), ""), pageIndex, "20", listMode)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<LiveListBean<List<YXVideoListBean>>>(getActivity(), false) {
                    @Override
                    public void onFail(LiveListBean<List<YXVideoListBean>> bean) {
                        // msgcode 1 on page 1 only closes the load-more footer, and on a later
                        // page it shows the no_more_data toast. Any other code shows the server's
                        // message.
                        if (pageIndex == 1 && 1 == bean.getMsgcode()) {
                            refreshLayout.finishLoadMore();
                        } else if (1 == bean.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(LiveListBean<List<YXVideoListBean>> bean) {
                        // Page 1 starts a new list, so earlier items and seen ids are dropped
                        // before anything is added.
                        if (pageIndex == 1) {
                            liveList.clear();
                            seenIds.clear();
                        }
                        tempList.clear();
                        noNetImage.setVisibility(View.GONE);
                        if (pageIndex == 1) {
                            if (bean.getBannerLiveList() != null && bean.getBannerLiveList().size() > 0) {
                                liveList.addAll(bean.getBannerLiveList());
                            }
                            if (bean.getYgList() != null && bean.getYgList().size() > 0) {
                                // A header row is a plain item with id "groupdate" and a title.
                                // removeEmptyTitles and markReplayHead find headers by that title.
                                YXVideoListBean a = new YXVideoListBean();
                                a.setId("groupdate");
                                a.setTitle("预告");
                                liveList.add(a);
                                // Items already shown as banners are left out of the group: for
                                // example, group ids [1, 2, 3] with banner [2] add only [1, 3].
                                liveList.addAll(excludeItems(bean.getYgList(), bean.getBannerLiveList()));
                            }

                            if (bean.getZbzList() != null && bean.getZbzList().size() > 0) {
                                YXVideoListBean a = new YXVideoListBean();
                                a.setId("groupdate");
                                a.setTitle("直播中");
                                liveList.add(a);
                                liveList.addAll(excludeItems(bean.getZbzList(), bean.getBannerLiveList()));
                            }

                            // getData() must be non-null. The replay header is added only when the
                            // page has data items.
                            if (bean.getData().size() > 0) {
                                YXVideoListBean a = new YXVideoListBean();
                                a.setId("groupdate");
                                a.setTitle("精彩回顾");
                                liveList.add(a);
                            }
                        }
                        // The first data item of each page starts large and the rest are flagged
                        // small. On later pages, the loop further down flags every one of them
                        // small again.
                        for (int j = 0; j < bean.getData().size(); j++) {
                            Log.i("test", "zb yjs===" + bean.getData().get(j).getTitle());
                            if (j == 0) {
                                bean.getData().get(j).setSmallLive(false);
                            } else {
                                bean.getData().get(j).setSmallLive(true);
                            }

                        }
                        // Records where this page's data begins, for the range notification on
                        // later pages.
                        int insertStart = liveList.size();
                        liveList.addAll(excludeItems(bean.getData(), bean.getBannerLiveList()));
                        // Both passes scan the whole liveList, not only the items just added.
                        removeEmptyTitles(liveList);
                        markReplayHead(liveList);
                        if (pageIndex == 1) {
                            seenIds.clear();
                            // Page 1 builds a new adapter over liveList, so no range notification
                            // is needed, and any playing video is released when the list is
                            // replaced.
                            liveAdapter = new NewsListAdapter(getActivity(), "", null, liveList);
                            recyclerView.setAdapter(liveAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.GONE);

                            Jzvd.releaseAllVideos();
                        } else {
                            // These flags are set after the items were added. liveList holds the
                            // same objects, so the change shows up when the rows are bound.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                bean.getData().get(i).setSmallLive(true);
                            }
                            if (liveAdapter != null) {
                                // For example, 25 items before and 20 new ones after banner
                                // filtering gives notifyItemRangeInserted(25, 20).
                                liveAdapter.notifyItemRangeInserted(insertStart, liveList.size() - insertStart);
                            }
                        }
                        Log.i("test", "current page = " + pageIndex + ", and mList size = " + liveList.size());
                        // page only advances on success, so a failed load-more asks for the same
                        // page again.
                        page++;
                    }

                    @Override
                    public void onException(ReturnObserver.ExceptionReason reason) {
                        super.onException(reason);
                        // Hides the list and shows the no-network image. Tapping that image
                        // reloads from page 1 through onClick.
                        recyclerView.setVisibility(View.GONE);
                        loadingImage.setVisibility(View.GONE);
                        noNetImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        if (pageIndex == 1) {


                            // The index of updatedId in liveList is reported as the number of new
                            // items. Index 0 shows the noMoreData text, index 5 shows an update
                            // count of 5, and no match shows 20.
                            if (updatedId != -1) {
                                for (int i = 0; i < liveList.size(); i++) {
                                    int itemId = Integer.valueOf(liveList.get(i).getId());
                                    if (itemId == updatedId) {
                                        updatedIndex = i;
                                        if (i == 0) {
                                            TopToast.makeText(getActivity(), getString(R.string.noMoreData), Toast.LENGTH_SHORT, AppApplication.channelAppbarHeight).show();
                                        } else {
                                            TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), updatedIndex), Toast.LENGTH_SHORT, AppApplication.channelAppbarHeight).show();
                                        }
                                        break;
                                    }
                                }
                                if (updatedIndex == -1) {
                                    TopToast.makeText(getActivity(), String.format(getString(R.string.updateDataNumber), 20), Toast.LENGTH_SHORT, AppApplication.channelAppbarHeight).show();
                                }
                            }
                            // Page-1 loads close the refresh spinner, and later pages close the
                            // load-more footer.
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Jumps back to the top and triggers the refresh layout's auto refresh, whose listener reloads
     * page 1.
     */
    public void refreshList() {
        page = 1;
        if (liveList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * A "预告" header stays only if the next item's status is "yg", and a "直播中" header only if it is
     * "zbz"; a header with no item after it goes too. Removing a header shifts the next item into
     * index i, which is then checked in turn.
     */
    public void removeEmptyTitles(List<YXVideoListBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            // getTitle must be non-null for every item in the list, including banners and data
            // items.
            if (bean.get(i).getTitle().equals("预告")) {
                Log.i("removeEmptyTitle", "find yugao" + (i + 1 < bean.size() ? bean.get(i + 1).toString() : ""));
                // For example, with [预告, A(status "zbz"), 直播中, B(status "zbz")], the first header
                // goes because the next status is not "yg". The 直播中 header stays because B has
                // status "zbz".
                if (i + 1 == bean.size() || TextUtils.isEmpty(bean.get(i + 1).getStatus()) || !bean.get(i + 1).getStatus().equals("yg")) {
                    Log.i("removeEmptyTitle", "remove yg title" + bean.get(i).getTitle());
                    bean.remove(i);
                    i--;
                }
            } else if (bean.get(i).getTitle().equals("直播中")) {
                if (i + 1 == bean.size() || TextUtils.isEmpty(bean.get(i + 1).getStatus()) || !bean.get(i + 1).getStatus().equals("zbz")) {
                    Log.i("removeEmptyTitle", "remove zbz title" + bean.get(i).getTitle());
                    bean.remove(i);
                    i--;
                }
            }

        }
    }

    /**
     * Only the first "精彩回顾" header is handled, and the item right after it, if any, is shown large.
     */
    public void markReplayHead(List<YXVideoListBean> bean) {
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getTitle().equals("精彩回顾")) {

                Log.i("removeEmptyTitle", "find yugao");
                if (i + 1 < bean.size()) {
                    // This overrides the small flag set in onSuccess, so the first item after the
                    // replay header is always shown large.
                    bean.get(i + 1).setSmallLive(false);
                }
                break;
            }
        }
    }

    @Override
    protected void initViews(View view) {
        // The check keeps repeated view creation from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = view;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_pic);
        // The loading gif's resource id comes from the theme attribute channel_loading_gif.
        // Integer.MIN_VALUE in override asks Glide for the image's original size.
        Glide.with(getActivity()).
                load(getActivity().obtainStyledAttributes(new int[]{R.attr.channel_loading_gif}).getResourceId(0, 0)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).
                into(loadingImage);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Any view type other than 23 spans both columns. The recycler's adapter must be set
            // before layout asks for span sizes.
            @Override
            public int getSpanSize(int position) {
                int type = recyclerView.getAdapter().getItemViewType(position);
                // items of view type 23 take one of the two columns
                if (type == 23) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1 and releases any playing videos.
                page = 1;
                loadLiveList(page, listMode);
                JCVideoPlayer.releaseAllVideos();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the current value of page, which the last success has already
                // advanced.
                loadLiveList(page, listMode);

            }
        });
        sharePopup = new UmengSharePopupwindow(getActivity());
        sharePopup.setShareListener(LiveVideoFragment.this);
        noNetImage = (ImageView) rootView.findViewById(R.id.nonet);
        noNetImage.setOnClickListener(this);
        // Read before the first load so that markReading has the read ids ready.
        userKey = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        loadLiveList(page, listMode);
        if (AppApplication.getInstance().isLoggedIn()) {
            applyNightBackground();
        } else {
            applyDayBackground();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The popup is created here and again in initViews, and the one from initViews replaces
        // this one.
        sharePopup = new UmengSharePopupwindow(activity);
        sharePopup.setShareListener(LiveVideoFragment.this);

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share results are only reported as toasts, and start and cancel do nothing.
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
            case R.id.nonet:
                // Retrying from the no-network image always starts again from page 1.
                page = 1;
                loadLiveList(page, listMode);
                break;
            case R.id.tsw:
                startActivity(new Intent(this.getActivity(), MoreRecentLiveActivity.class));
                break;

        }
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof LoginEvent) {
            if (videoPlayer != null && AppConstant.VIDEOMUTE) {
                AppConstant.VIDEOMUTE = false;
                videoPlayer.setMuteLive(false);
            }
        } else if(event instanceof ChangeTheme){
            ChangeTheme themeEvent = (ChangeTheme) event;
            if(themeEvent.getMsg().equals("textsize")){
                refreshList();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playing videos are released both when the fragment pauses and when it resumes.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Appends the items of src whose id is not yet in seenIds to dst, records each new id, and
     * notifies the adapter starting at dst's old size. Each item is cast to YXVideoListBean. If
     * src and dst are the same list it returns early, because adding to a list while iterating
     * over it throws. For example, dst of size 10 and src ids [a, b, a] with a already seen adds
     * only b and notifies (10, 1).
     */
    public <T> void appendUnique(
            List<T> src, // 要追加的数据
            List<T> dst, // 适配器绑定的 List<YXVideoListBean>
            List<String> seenIds, // 去重用的 id 列表
            NewsListAdapter adapter // 插入后需要通知的适配器
    ) {
        if( src == null ) return;
        if( src == dst ) return;

        int insertStart = dst.size();           // ← 记录插入前位置

        for (T t : src) {
            String id = ((YXVideoListBean) t).getId();
            if (!seenIds.contains(id)) {
                seenIds.add(id);
                dst.add(t);
            }
        }
        if( adapter != null ) {
            adapter.notifyItemRangeInserted(insertStart, dst.size() - insertStart);
        }
    }

}
