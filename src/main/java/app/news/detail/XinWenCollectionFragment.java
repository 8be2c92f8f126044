/*
 * Shows the stored user's collected news as a paged list with pull-to-refresh and load-more.
 * loadPage asks for 20 items of type news per page: page 1 replaces beans and the adapter, later
 * pages are appended to beans, and page moves forward after each success. A StoreDeleteId event
 * looks the id up in beans and calls cancelCollect, which asks the server to uncollect the item
 * and removes it once the server answers msgcode "0". The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroy.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.jump.NewsIntentFactory;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.MixedNewsAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.CollectDeleteEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.wigdet.IntCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class XinWenCollectionFragment extends BaseFragment {
    /**
     * Static, so every instance shares it and it holds the view from the most recent onCreateView.
     */
    public static TextView emptyTextView;//没有收藏时显示
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MixedNewsAdapter listAdapter;
    private ArrayList<XinWenListViewBean> beans = new ArrayList<>();
    /**
     * Next page to request: 1 at first and after a refresh, incremented after each successful
     * load; once page 1 has loaded it is 2, so load-more asks for page 2.
     */
    private int page = 1;
    private boolean pendingDelete = false;


    public static int sequence;

    public XinWenCollectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.xinwen_collection_list_fragment,
                container, false);
        // Guarded because onCreateView can run again for the same instance, and EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyTextView = (TextView) view.findViewById(R.id.nocollection);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 so the response rebuilds the list; load-more sends the
                // current page unchanged and relies on onSuccess to advance it.
                page = 1;
                loadPage(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadPage(page);
            }
        });
        Log.i("test", "SharePreferences.getUserId(getActivity(), AppApplication.deviceId)=" + SharedPrefsUtils.getUserId(getActivity(), AppApplication.deviceId));
        loadPage(page);

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregister the registered event.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe()
    public void onEventMainThread(CollectDeleteEvent event) {
        pendingDelete = event.isDeleted();
    }


    @Override
    public void onResume() {

        super.onResume();
        // Stops any playing video on resume; the empty text is shown if beans has been set to
        // null.
        JCVideoPlayer.releaseAllVideos();
        if (beans == null) {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends every element of source to target, casting each to XinWenListViewBean to read its
     * id, so the lists must hold that type. Ids go into idlist only if absent, but items are
     * appended even when their id repeats. A null source does nothing, and appending a list to
     * itself is skipped because adding to an ArrayList while iterating it throws
     * ConcurrentModificationException.
     */
    public <T> void appendList(List<T> source, List<T> target, List<String> idlist, MixedNewsAdapter adapter) {
        if (source == null)
            return;
        if (source == target)
            return;
        for (T aSource : source) {
            XinWenListViewBean item = (XinWenListViewBean) aSource;
            String id = item.getId();

            if (idlist != null) {
                if (!idlist.contains(id)) {
                    idlist.add(id);
                }
            }
            target.add(aSource);
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void openDetail(XinWenListViewBean bean) {
        new NewsIntentFactory().openFromBean(getActivity(), bean);
    }

    public void loadPage(int p) {
        // finalP keeps the requested page for the callbacks, which run later and must tell a
        // refresh from a load-more.
        final int finalP = p;
        // The call is bound to the fragment's lifecycle through bindToLifecycle, runs on the io
        // scheduler and delivers its callbacks on the main thread.
        IdeaApi.getApiService().getNewsCollectList(SharedPrefsUtils.getUserId(getActivity(), AppApplication.deviceId), p, "20", "news").compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(getActivity(), false) {
            @Override
            public void onFinish() {
                // Page 1 came from a refresh or the first load, so it stops the refresh indicator;
                // any other page stops the load-more indicator.
                if (finalP == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(BasicBean<List<XinWenListViewBean>> data) {
                // msgcode 1 on page 1 replaces the list with the empty text, msgcode 1 on a later
                // page shows a no-more-data toast, and any other code shows the server's message.
                if (finalP == 1 && 1 == data.getMsgcode()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);

                    refreshLayout.finishLoadMore();
                } else if (1 == data.getMsgcode()) {
                    Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(BasicBean<List<XinWenListViewBean>> data) {
                Log.i("test", "collect===" + data.getData().toString());

                recyclerView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);

                if (finalP == 1) {
                    // The response list itself becomes beans, cast to ArrayList; the click
                    // listener reads the beans field at click time, so it uses whatever list the
                    // field holds then.
                    beans = (ArrayList<XinWenListViewBean>) data.getData();
                    listAdapter = new MixedNewsAdapter(getActivity(), beans, null);
                    recyclerView.setAdapter(listAdapter);

                    listAdapter.setItemClickListener(new IntCallback() {
                        @Override
                        public void onResult(int position) {
                            openDetail(beans.get(position));
                        }
                    });
                } else {
                    // Later pages go into beans with no id list, and the adapter is notified
                    // afterwards.
                    appendList(data.getData(), beans, null, listAdapter);
                }
                // Only success advances the page, so a failed load-more retries the same page next
                // time.
                page++;
            }
        });

    }


    @Subscribe
    public void onEventMainThread(StoreDeleteId event) {
        Log.i("test", "receive StoreDeleteId---------------");
        String deleteId = event.getId();
        // Only the first bean with that id is handled and its classify is sent along; an id not in
        // beans sends no request.
        for (XinWenListViewBean bean : beans) {
            if (bean.getId().equals(deleteId)) {
                Log.i("test", "cancle_collect---------------");
                cancelCollect(deleteId, bean.getClassify());
                break;
            }
        }
    }

    private void cancelCollect(final String collectId, final String classify) {
        String userId = SharedPrefsUtils.getUserId(hostActivity, "");

        RequestParams params = new RequestParams();
        params.addParameter("user", userId);
        params.addParameter("id", collectId);
        params.addParameter("isCollect", "N");
        params.addParameter("classify", classify);
        HttpClient.request(params, "https://news.example/app/setCollect", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only msgcode "0" changes the list; any other answer, and onFailure, leave beans
                // as they were.
                if ("0".equals(response.getString("msgcode"))) {
                    Log.i("test", "cancle_collect success");
                    for (XinWenListViewBean bean : beans) {
                        if (bean.getId().equals(collectId)) {
                            Log.i("test", "remove bean");
                            // The loop breaks right after the removal, since continuing a for-each
                            // over an ArrayList it has changed would throw
                            // ConcurrentModificationException; when the last item goes, the empty
                            // text replaces the list.
                            beans.remove(bean);
                            if (beans.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyTextView.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String ex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
