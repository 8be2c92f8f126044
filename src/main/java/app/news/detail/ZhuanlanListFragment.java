/*
 * Shows a paged list of columns fetched over HTTP for the "type" given in the arguments. The field
 * page is the next page to request. A pull-to-refresh resets it to 1 and reloads, while load-more
 * requests the current value. Each successful response replaces the list (page 1) or appends to
 * it, then advances page. Tapping a row opens AlbumActivity for that column's id.
 */
package app.news.detail;

import org.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.network.request.ArticleListRequests;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.adapter.ZhuanLanAdapter;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanListFragment extends BaseFragment {
    public ZhuanlanListFragment() {
    }
    ListView listView;
    ZhuanLanAdapter adapter;
    /**
     * Starts at 1. After the first successful load it is 2, so the next load-more asks for page 2.
     */
    int page = 1;
    String type;
    List<Zhuanlan> zhuanlanList= new ArrayList<>();
    View rootView;
    SmartRefreshLayout refreshLayout;

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        adapter = new ZhuanLanAdapter(zhuanlanList, getActivity());
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the response replace the list instead of
                // appending to it.
                page = 1;
                loadData(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current page as-is; page only advances after a successful response, so
                // a failed request is retried with the same number.
                loadData(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // The id is read from the adapter's item at the tapped position, not from
                // zhuanlanList.
                intent.putExtra("albumid", ((Zhuanlan) parent.getAdapter().getItem(position)).getId());
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

            // Called on every scroll callback. It requires the host activity to be a BaseActivity,
            // or the cast throws.
            @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                ((BaseActivity)getActivity()).refreshAudioViews();
            }

        });

    }

    public void loadData(int pageNo) {
        ArticleListRequests requests = new ArticleListRequests();
        // The request is built from the field page and type; pageNo only decides below whether the
        // results replace or extend the list.
        RequestParams url = requests.getArticleListMore(this.page, this.type);
        HttpClient.ResponseCallback webApiCallBack = new HttpClient.ResponseCallback() {

            @Override
                public void onSuccess(JSONObject json) {

                    if (TextUtils.isEmpty(json.toString())){
                        return;
                    }
                    String status = JsonParseUtils.getJsonString(json, "msgcode");
                    Logger.i("academy==="+json.toString());
                    // "0" carries data; "1" means no further pages; any other code is ignored
                    // apart from closing the indicators in onFinish.
                    if (status.equals("0")) {
                        List<Zhuanlan> mdatas = JsonParseUtils.parseJsonArray(json, "newsList",
                                Zhuanlan.class);
                        // Page 1 replaces the list with the parsed one. Later pages append to that
                        // same list object, and the adapter is handed the result.
                        if (pageNo == 1) {
                            zhuanlanList = mdatas;
                        } else {
                            zhuanlanList.addAll(mdatas);
                        }
                        Log.e("vtalk", "zhuanlanAList size = " + zhuanlanList.size());
                        adapter.replaceAlbums(zhuanlanList);
                        // Advancing here means the next load-more fetches the following page; for
                        // example, after page 2 succeeds, page becomes 3.
                        page++;
                    } else if (status.equals("1")){
                        Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                    }
                }

            @Override
                public void onFinish() {
                    // Both indicators are closed because the same callback serves pull-to-refresh
                    // and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                }

            @Override
                public void onFailure(String s) {
                    // The error toast is only shown while the fragment is visible.
                    if (isVisible()){
                        ToastUtil.showToast(getActivity(), getString(R.string.net_error));
                    }
                }
            };

        HttpClient.request(url, webApiCallBack);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vtalk_tab, null);
        Bundle args = getArguments();
        // The arguments must be present; type is read without a null check and is sent with every
        // request.
        type = args.getString("type");
        initViews();
        loadData(page);
        return rootView;
    }

    @Override
        public void onResume() {
        super.onResume();

        // The adapter is null only before onCreateView has run; otherwise the list is redrawn on
        // each resume.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

    }
}
