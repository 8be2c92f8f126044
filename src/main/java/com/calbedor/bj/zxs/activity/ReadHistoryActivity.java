/*
 * Shows stored reading history in a paged list backed by NewsHistroyDao, with a clear-all action.
 * onCreate builds the DAO before initViews and loadHistory because loadHistory queries it and
 * fills views that initViews looks up. loadHistory shows the first page or an empty label. The
 * load-more listener appends later pages into the same historyItems list and hands that list back
 * to the adapter. Both paths share pageIndex, which grows by one after each load.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.ReadHistoryAdapter;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.utils.ActivityUtils;
import com.calbedor.bj.zxs.utils.ThemeUtils;
import com.calbedor.bj.zxs.wigdet.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ReadHistoryActivity extends BaseActivity {
    ImageView backButton;
    TextView clearButton;
    SmartRefreshLayout refreshLayout;
    ListView listView;
    NewsHistroyDao historyDao;

    TextView emptyView;
    /**
     * Holds every loaded row; the clear dialog and the load-more listener both read and change it.
     */
    List<XinWenListViewBean> historyItems = new ArrayList<XinWenListViewBean>();
    /**
     * Counts loaded pages; load-more turns it into a row offset by multiplying by 20.
     */
    int pageIndex = 0;

    /**
     * Queries with the offset string built from pageIndex ("0" on the first call), then switches
     * between the empty label and the list. An adapter is built only when rows come back, so with
     * no history the adapter field stays unset.
     */
    private void loadHistory() {
        historyItems = historyDao.queryHistory(null, null, String.valueOf(pageIndex));
        if (historyItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter = new ReadHistoryAdapter(this, ReadHistoryActivity.this, historyItems);
            listView.setAdapter(adapter);
            pageIndex++;
        }
    }

    ReadHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readhistory);
        historyDao = new NewsHistroyDao(this);
        ActivityUtils.setupWindow(this);
        ThemeUtils.initStatusBar(this);
        initViews();
        loadHistory();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.nocollection);

        clearButton = (TextView) findViewById(R.id.detail_setting);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing loaded the button does nothing and no dialog opens.
                if (historyItems.size() != 0) {
                    new ConfirmDialog().show(screenWidth, ReadHistoryActivity.this, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // After confirmation, deletes with null arguments, then swaps to the
                            // empty label and empties the in-memory list.
                            historyDao.delete(null, null);
                            emptyView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            historyItems.clear();
                        }
                    });
                }
            }
        });


        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off, so the only paging gesture is load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        listView = (ListView) findViewById(R.id.listview);
        // Each load-more appends the rows at offset pageIndex × 20. After the first load pageIndex
        // is 1, giving offset 20, then 40. It then passes the grown list to the adapter, ends the
        // loading indicator and advances pageIndex.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //load more
                historyItems.addAll(historyDao.queryHistory(null, null, String.valueOf(pageIndex * 20)));
                adapter.setData(historyItems);
                ReadHistoryActivity.this.refreshLayout.finishLoadMore();
                pageIndex++;
            }
        });
    }
}
