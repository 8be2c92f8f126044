/*
 * Shows a paged news list fetched 20 items per page from IdeaApi, with a date heading inserted
 * before the first item of each new day. Pull-to-refresh resets to page 1 and replaces the list.
 * Load-more requests pageIndex, which only a successful load advances, so a failed page is
 * requested again on the next load-more. Callbacks run on the main thread and are dropped once the
 * activity is destroyed; tapping a row opens CJXinWenDetailsActivity with that row's id and
 * classify.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calbedor.bj.zxs.adapter.CjzhNewsAdapter;
import com.calbedor.bj.zxs.bean.CJNewsBean;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ActivityUtils;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CjzhListActivity extends BaseActivity {

    ImageView backButton;
    ListView listView;
    SmartRefreshLayout refreshLayout;

    CjzhNewsAdapter adapter;
    /**
     * The next page to request: 1 before any load, and one higher after each successful page.
     */
    int pageIndex = 1;
    //数据
    Map<String, Integer> dateIndexMap = new HashMap<>();
    /**
     * Holds real items and heading entries whose id is "groupdate" in display order, so a ListView
     * position is a position in this list.
     */
    public List<CJNewsBean> newsList = new ArrayList<>();

    public void initViews() {
        Log.i("test", "CjzhListActivity==");
        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The adapter starts with the initial list. Later loads may replace newsList with a new
        // list, so each load calls adapter.updateItems.
        adapter = new CjzhNewsAdapter(newsList, this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset here as well as requesting 1 explicitly; onSuccess then moves pageIndex to
                // 2.
                pageIndex = 1;
                loadNews(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNews(pageIndex);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CjzhListActivity.this, CJXinWenDetailsActivity.class);
                // position indexes newsList directly, heading entries included, because each load
                // gives the adapter this same list.
                intent.putExtra("id", newsList.get(position).getId());
                intent.putExtra("classify",newsList.get(position).getClassify());
                startActivity(intent);
            }
        });
    }

    public void loadNews(final int page) {
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed. subscribeOn
        // runs the call on an io thread and observeOn delivers the callbacks on the main thread,
        // where the adapter and refreshLayout are touched.
        IdeaApi.getApiService().getCjzhNewsList(page, 20).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<CJNewsBean>>>(this, false) {
                    @Override
                    public void onSuccess(BasicBean<List<CJNewsBean>> bean) {
                        // Page 1 starts the headings over, matching the list replacement further
                        // down.
                        if (page == 1)
                            dateIndexMap.clear();
                        Log.i("test", "intentCjzhList==" + bean.getData().toString());
                        List<CJNewsBean> newsList2 = new ArrayList<>();
                        List<CJNewsBean> newsList1 = bean.getData();
                        // 每个新日期前插入一条日期分组项
                        for (int i = 0; i < newsList1.size(); i++) {
                            // The day key is the pubtime text before its first space. Example:
                            // with an empty map, a page whose items have day parts A, A, B yields
                            // heading A, item, item, heading B, item; a next page whose first item
                            // is also day B adds no heading before it.
                            if (!dateIndexMap.containsKey(newsList1.get(i).getPubtime().split(" ")[0])) {
                                dateIndexMap.put(newsList1.get(i).getPubtime().split(" ")[0], i);
                                CJNewsBean newsBean = new CJNewsBean();
                                newsBean.setId("groupdate");
                                newsBean.setPubtime(newsList1.get(i).getPubtime().split(" ")[0]);
                                newsList2.add(newsBean);
                            }
                            newsList2.add(newsList1.get(i));
                        }
                        if (page == 1)
                            newsList = newsList2;
                        else
                            newsList.addAll(newsList2);
                        adapter.updateItems(newsList);
                        // Advanced only on success, so after a refresh it always lands on 2.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(BasicBean<List<CJNewsBean>> bean) {
                        // msgcode 1 is shown as the no_more_data string; any other failure shows
                        // the server's message.
                        if (1 == bean.getMsgcode()) {
                            Toast.makeText(CjzhListActivity.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(CjzhListActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // Page 1 comes from a refresh or, after a failed first page, from
                        // load-more, so both indicators are finished; the idle one is unaffected.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjzh_list);
        ActivityUtils.init(this);
        initViews();
        // The first load asks for page 1, since pageIndex still holds its initial value here.
        loadNews(pageIndex);
    }

    @Subscribe
    public void onEvent(Object event) {
        // Only ChangeTheme events whose message is "tag" trigger recreate, and every other event
        // is ignored. recreate runs onCreate again, which loads page 1 into a fresh list.
        if (event instanceof ChangeTheme && ((ChangeTheme)event).getMsg().equals("tag")) {
            Log.i("recreate", "cjzh list recreate");
            recreate();
        }
    }
}
