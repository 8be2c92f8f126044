/*
 * Shows a paged feed of recommended news in a RecyclerView with pull-to-refresh and load-more.
 * loadNews calls the recommend API. On page 1 it prepends only the items not already shown, places
 * a section marker after them and rebuilds the adapter; later pages are appended without
 * duplicates by appendNewItems. Read news ids are kept in shared preferences as one comma-joined
 * string. filterReadItems uses that string to flag items as read and drops any id found in
 * LogCache's entries. Refreshes come from the pull gesture, a delayed first load, resetToTop and
 * RecommmendRefesh events on EventBus, and AudioEvents redraw the list.
 */
package app.news.detail;

import com.orhanobut.logger.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsListAdapter2;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.LocationHelper;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.IntCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendFragment extends BaseFragment2 {
    /**
     * The adapter is built over this same list object, and filterReadItems edits it in place and
     * returns it. The list can therefore be changed here and the adapter then notified.
     */
    private List<XinWenListViewBean> newsList = new ArrayList();
    /**
     * The next page to request. It is set back to 1 for a refresh and increased after each
     * successful response.
     */
    private int pageIndex = 1;
    private ProgressBar progressBar;

    private TextView noNetView;
    private TextView refreshHintView;
    /**
     * Comma-joined ids of opened items, reloaded from preferences on resume and before each open.
     */
    private String readIds;
    String today;
    private View rootView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    NewsListAdapter2 adapter;
    public static int x;
    RecyclerView.OnScrollListener scrollListener;
    private String channel;

    public int refreshCount = 0;
    /**
     * Number of new items prepended by the last page-1 load; onFinish shows it in a toast and then
     * clears it.
     */
    public int newItemCount = 0;
    public boolean resumed = false;

    /**
     * Ids of the items in the list, used to keep duplicates out both when prepending and when
     * appending.
     */
    List<String> loadedIds = new ArrayList<>();

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            pageIndex = 1;
            loadNews(pageIndex);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_recommend_list_fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initViews(View root) {
        // EventBus throws if the same subscriber is registered twice, so the view can be rebuilt
        // without failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        this.rootView = root;
        this.today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        scrollListener =new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // States 1 and 2 are RecyclerView's dragging and settling states, so audio views
                // are refreshed whenever the list starts moving.
                if (newState == 1 || newState == 2) {
                    ((BaseActivity) getActivity()).refreshAudioViews();
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.refreshLayout);
        progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress);
        noNetView = (TextView) this.rootView.findViewById(R.id.tv_nonet);
        // Retries at the current page rather than starting over at page 1.
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                loadNews(pageIndex);
            }
        });
        refreshHintView = (TextView) this.rootView.findViewById(R.id.xw_refesh);
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadNews(pageIndex);
                Log.i("test", "onRefresh");
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refreshHintView.setVisibility(View.GONE);
                loadNews(pageIndex);
            }
        });

        // The first load of page 1 runs 300 ms after the views are set up instead of at once.
        new Handler().postDelayed(refreshTask, 300);


        if (AppApplication.getInstance().isLoggedIn()) {
            applyNightTheme();
        } else {
            applyLightTheme();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        // Without arguments the channel is "", which loadNews still sends as the channel
        // parameter.
        this.channel = args != null ? args.getString("channel") : "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initViews.
        EventBus.getDefault().unregister(this);
    }


    public void applyNightTheme() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        recyclerView.setBackgroundResource(R.color.zxs_bg_night);
    }

    public void applyLightTheme() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        recyclerView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
    }


    @Subscribe
    public void onEventMainThread(RecommmendRefesh recommmendRefesh) {
        pageIndex = 1;
        loadNews(pageIndex);
    }

    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof AudioEvent) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    public void resetToTop() {
        pageIndex = 1;
        if (newsList.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        // autoRefresh fires the onRefresh listener, which loads page 1 again.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }



    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        TopToast.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        JCVideoPlayer.releaseAllVideos();
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        refreshHintView.setVisibility(View.GONE);
        // Reapplies read flags and hidden-item removal, since another screen may have changed
        // either.
        this.newsList = filterReadItems(newsList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resumed = true;
    }




    /**
     * Works on the given list in place and returns the same object. When an item is removed, i is
     * decremented so that the item shifted into that slot is still checked. For example, with [a,
     * b, c] and b hidden, b is removed at i = 1 and c is checked next at i = 1.
     */
    public List<XinWenListViewBean> filterReadItems(List<XinWenListViewBean> newsList) {

        for (int i = 0; i < newsList.size(); i++) {
            XinWenListViewBean newsitem = newsList.get(i);

            if (readIds.contains(newsitem.getId())) {
                newsitem.setIsReading(true);
            } else {
                newsitem.setIsReading(false);
            }

            // drop hidden items and stay on the same index for the next one
            if (LogCache.getEntries().contains(newsitem.getId()))
                newsList.remove(i--);
        }
        return newsList;
    }


    /**
     * The position indexes newsList directly, which lines up with the adapter because the section
     * marker sits inside newsList too. A new id is appended to the saved string followed by a
     * comma.
     */
    public void openItem(int position) {
        String newsId;
        readIds = (String) SharedPrefsUtils.getNewsReadId(getActivity(), "");
        if (!readIds.contains(newsList.get(position).getId())) {
            newsId = newsList.get(position).getId();
            readIds += newsId + ",";
            SharedPrefsUtils.setNewsReadId(getActivity(), readIds);
        }
        XinWenListViewBean bean = newsList.get(position);
        NewsIntentFactory factory = new NewsIntentFactory();
        factory.openFromBean(getActivity(), bean);
        this.newsList = filterReadItems(this.newsList);
        if (adapter != null) {
            // Resets the adapter's expanded position to -1 after the list is filtered again.
            adapter.expandedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }


    public void loadNews(final int page) {
        String uid = SharedPrefsUtils.getUserIdOrEmpty(getActivity());
        // A request needs either a user id or a device id; with neither, the refresh or load-more
        // spinner is closed at once.
        if (!TextUtils.isEmpty(uid) || !TextUtils.isEmpty(AppApplication.deviceId)) {
            // The request is bound to the fragment lifecycle, runs on the IO scheduler and
            // delivers its result on the main thread. One specific channel value is sent to the
            // server as a different fixed value; other channels are sent as they are.
            IdeaApi.getApiService().getRecommendList(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), page, "20", "1", channel.equals("推荐2") ? "布本" : channel, AppApplication.deviceId, LocationHelper.getCity(), "android").compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
                public void onSuccess(BasicBean<List<XinWenListViewBean>> result) {
                    Logger.i("size = " + result.getData().size());
                    if (page == 1) {
                        // Items already in the list are dropped from the page, so a refresh puts
                        // only new items in front.
                        for (int i = result.getData().size() - 1; i >= 0; i--) {
                            if (loadedIds.contains(result.getData().get(i).getId())) {
                                result.getData().remove(i);
                            }
                        }
                        // The id set is emptied and then rebuilt below from the whole merged list,
                        // so it matches what is on screen.
                        loadedIds.clear();
                        List<XinWenListViewBean> newsItems = filterReadItems(result.getData());
                        newItemCount = newsItems.size();
                        newsList.addAll(0, newsItems);
                        // The marker goes below new items only, or into a list that is still empty.
                        if (newItemCount > 0 || newsList.isEmpty()) {
                            newsList.add(newItemCount, new XinWenListViewBean(HomeNewsFragment.recommendTag, HomeNewsFragment.sectionIdFours));
                        }
                        // Each page-1 load replaces the adapter with a new one, so its click
                        // callback is attached again here.
                        adapter = new NewsListAdapter2(getActivity(), "", newsList,null);
                        recyclerView.setAdapter(adapter);
                        adapter.setClickListener(new IntCallback() {
                            @Override
                            public void onResult(int result) {
                                openItem(result);
                            }
                        });
                        for(XinWenListViewBean newsItem : newsList) {
                            String _id = newsItem.getId();
                            if(!loadedIds.contains(_id)) {
                                loadedIds.add(_id);
                            }
                        }
                    } else {
                        // Later pages go through the current adapter, which still holds a
                        // reference to newsList.
                        appendNewItems(result.getData(), newsList, loadedIds, adapter);
                    }
                    // Only a successful response moves on to the next page; a failure leaves
                    // pageIndex as it was.
                    pageIndex++;
                }

                public void onFail(BasicBean<List<XinWenListViewBean>> result) {
                    Logger.e("recommend fail==" + result.getData());

                    // Message code 1 shows the "no more data" text; any other code shows the
                    // server's message.
                    if (1 == result.getMsgcode()) {
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }

                public void onFinish() {
                    // The count toast appears only while the recommend tab is current and
                    // overlayState is 0. Otherwise newItemCount is kept until a later load shows
                    // it.
                    if (AppApplication.currentTabIndex == AppApplication.recommendTabIndex) {
                        if (newItemCount != 0 && AppApplication.overlayState == 0) {
                            TopToast.make(getActivity(), "资讯速递为您推荐了" + String.valueOf(newItemCount) + "条数据", 0, AppApplication.toastOffset).show();
                            newItemCount = 0;
                        }
                    }
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            Log.i("test", "no user info=" + SharedPrefsUtils.getUserIdOrEmpty(getActivity()));
            Log.i("test", "no user info=" + AppApplication.deviceId);

            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * Items are cast to XinWenListViewBean, so the list must hold those. Passing the same list as
     * source and target returns early, because adding to a list while iterating over it would
     * throw. For example, if dest has 20 items and a page of 20 brings 5 known ids, 15 are added
     * and the range (20, 15) is reported as inserted.
     */
    public <T> void appendNewItems(List<T> fromItems, List<T> destItems, List<String> toAlreadyAppendIds,NewsListAdapter2 adapter) {
        if(fromItems == null) {
            return;
        }
        if(fromItems == destItems) {
            return;
        }
       int start = destItems.size();
       for(T item : fromItems) {
           XinWenListViewBean newsItem = (XinWenListViewBean)item;
           String _id = newsItem.getId();
           if(!toAlreadyAppendIds.contains(_id)) {
               toAlreadyAppendIds.add(_id);
               destItems.add(item);
           }
       }
       if(adapter != null) {
           adapter.notifyItemRangeInserted(start,destItems.size() - start);
       }
    }

}
