/*
 * Shows the signed-in user's collected videos as a paged, pull-to-refresh list, and removes
 * entries when the server confirms they are no longer collected. loadPage fetches one page of 20
 * on an IO thread and delivers it on the main thread: page 1 replaces the list and builds a new
 * adapter, and later pages are appended through appendItems. The page field is shared by the
 * refresh listener, the load-more listener and the success callback, so a page number only
 * advances after a successful load. A StoreDeleteId event finds the matching video and calls
 * cancelCollect, which drops it from the shown list once the server reply's msgcode is "0".
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.adapter.MixedNewsAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXSaveBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.dao.YXSaveRepository;
import com.calbedor.bj.zxs.event.CollectDeleteEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * Also acts as the share listener for the share popup, turning share results into toasts.
 */
public class CollectionFragment extends BaseFragment implements UMShareListener {
    public TextView emptyView;
    RecyclerView recyclerView;
    MixedNewsAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private String listUrl;
    /**
     * Next page to request. Refresh resets it to 1 and each successful load adds one, so after the
     * first page loads, load-more asks for page 2.
     */
    private int page = 1;
    private ProgressBar progressBar;
    private TextView refreshHint;
    private String dummyId = "1212121212";
    private int maxItems;
    private YXSaveBean detailBean;
    private List<YXVideoListBean> videos;
    private ArrayList<String> selectedIds;
    private String pendingId;
    private String draftTitle;
    private String draftType;
    private String draftClassify;
    private YXSaveRepository collectDao;
    private boolean hasPending;
    private UmengSharePopupwindow sharePopup;
    public static int instanceCount;

    /**
     * Asks the server to mark the item as not collected ("isCollect" = "N") for the current user
     * and classify. The local list changes only on a success code, and failures are ignored, so a
     * failed call leaves the item on screen.
     */
    private void cancelCollect(String id, String classifyKey) {
        String userId = SharedPrefsUtils.getUserId(this.hostActivity, "");
        RequestParams params = new RequestParams();
        params.addParameter("user", userId);
        params.addParameter("id", id);
        params.addParameter("isCollect", "N");
        params.addParameter("classify", classifyKey);

        HttpClient.request(params, "https://news.example/api/setCollect", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The code arrives as a string, so it is compared with "0" rather than parsed as a
                // number.
                if ("0".equals(json.getString("msgcode"))) {
                    Log.i("test", "cancle_collect success");
                    // 如果取消收藏成功，从本地删除
                    for (YXVideoListBean video : videos) {
                        if (!video.getId().equals(id)) continue;
                        Log.i("test", "remove bean");
                        // The loop breaks right after the removal, so the for-each never advances
                        // over the list it has just changed.
                        videos.remove(video);
                        // When the last item goes, the list is hidden and the no-collection text
                        // is shown instead of an empty list.
                        if (videos.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The repository is built from the application's shared database.
        this.collectDao = YXSaveRepository.getInstance(AppApplication.getInstance().getDatabase());
        this.sharePopup = new UmengSharePopupwindow(this.getActivity());
        this.sharePopup.setShareListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zb_collection_fragment, null);

        // onCreateView can run again when the view is recreated, and the guard stops a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 收藏列表接口
        listUrl = "https://news.example/api/collectList";

        //容器获取
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        //设置 RecyclerView布局方式：列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(linearLayoutManager);

        this.sharePopup = new UmengSharePopupwindow(this.hostActivity);
        // 分享回调
        this.sharePopup.setShareListener(this);

        // 刷新控件
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from page 1, so the success callback
                // replaces the list instead of appending to it.
                page = 1;
                loadPage(page);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshHint.setVisibility(View.GONE);
                // Load-more asks for whatever page the last success left in the field. It does not
                // increment it here.
                loadPage(page);
            }
        });
        // 进度条
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        //木有收藏提示
        this.emptyView = (TextView) view.findViewById(R.id.nocollection);
        //刷新提示
        this.refreshHint = (TextView) view.findViewById(R.id.xw_refesh);

        //初始加载 page = 1
        loadPage(page);

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Subscribe
    public void onEventMainThread(CollectDeleteEvent event) {
    }

    /**
     * Matches the event id against the loaded videos and passes that video's classify on to the
     * cancel request. If no video matches, nothing is sent.
     */
    @Subscribe
    public void onEventMainThread(StoreDeleteId event) {
        Log.i("test", "receive StoreDeleteId---------------");
        String deleteId = event.getId();
        for (YXVideoListBean video : this.videos) {
            if (!video.getId().equals(deleteId)) continue;
            Log.i("test", "cancle_collect---------------");
            // 调取接口，删除收藏
            cancelCollect(deleteId, video.getClassify());
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video that is playing when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    // 分享回调
    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新提示文字
        this.refreshHint.setVisibility(View.GONE);

        // Before the first page has arrived, or if it never did, the empty hint is shown in place
        // of the list.
        if (videos == null) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }

        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * Appends items to targetList and, when idList is given, records each id once, then refreshes
     * the adapter. A null newItems or a null adapter is allowed.
     */
    public <T> void appendItems(List<T> newItems, List<T> targetList, List<String> idList, MixedNewsAdapter videoAdapter) {
        if (newItems == null) {
            return;
        }
        // Appending a list onto itself would add to it while iterating it, so that case is
        // skipped.
        if (newItems == targetList) {
            return;
        }
        for (T item : newItems) {
            // Every item must be a XinWenListViewBean, or the cast throws.
            String id = ((XinWenListViewBean) item).getId();
            if (idList != null && !idList.contains(id)) {
                idList.add(id);
            }
            targetList.add(item);
        }
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the video screen with the id, picture, video, title, classify and display type of the
     * item at position, which must be a valid index into videos.
     */
    public void openDetail(int position) {
        Intent intent = new Intent(this.hostActivity, SurfaceViewTestActivity.class);

        intent.putExtra("id", this.videos.get(position).getId());
        intent.putExtra("top_img", this.videos.get(position).getPicture());
        intent.putExtra("video", this.videos.get(position).getVideo());
        intent.putExtra("title", this.videos.get(position).getTitle());
        intent.putExtra("classify", this.videos.get(position).getClassify());
        intent.putExtra("mPortrait", this.videos.get(position).getVideoShowType());

        startActivity(intent);
    }

    /**
     * Requests one page of 20 "live" collections for the user, with a default id when none is
     * stored. bindToLifecycle ties the subscription to this fragment's lifecycle. The callbacks
     * use the captured pageNo, not the page field, when deciding what to do.
     */
    public void loadPage(int pageNo) {
        String userId = SharedPrefsUtils.getUserId(this.getActivity(), AppApplication.DEFAULT_USER_ID);
        // 调取收藏列表请求接口
        IdeaApi.getApiService().getLiveCollect(userId, pageNo, "20", "live").compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<YXVideoListBean>>>(this.getActivity(), false) {
                    @Override
                    public void onFail(BasicBean<List<YXVideoListBean>> data) {
                        // msgcode 1 on page 1 means the user has no collections, so the empty hint
                        // is shown. On a later page it means there is no more data. Any other code
                        // shows the server's own message.
                        if (pageNo == 1 && 1 == data.getMsgcode()) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            refreshLayout.finishLoadMore();

                        } else if (1 == data.getMsgcode()) {
                            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(BasicBean<List<YXVideoListBean>> data) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        // Page 1 swaps in the returned list and a new adapter, so a refresh drops
                        // stale rows along with the old click listener.
                        if (pageNo == 1) {
                            videos = data.getData();
                            adapter = new MixedNewsAdapter(getActivity(), null, videos);
                            recyclerView.setAdapter(adapter);

                            //点击收藏条目,跳转到详情页面
                            adapter.setItemClickListener(new IntCallback() {
                                @Override
                                public void onResult(int position) {
                                    //根据position 得到 数据集合中的数据
                                    openDetail(position);
                                }
                            });

                        } else {
                            // No id list is passed, so only the video list and the adapter are
                            // updated.
                            appendItems(data.getData(), videos, null, adapter);
                        }
                        // page 递增
                        page++;
                    }

                    @Override
                    public void onFinish() {
                        // Ends whichever indicator this request used, refresh for page 1 and
                        // load-more otherwise, whether the request succeeded or failed.
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
