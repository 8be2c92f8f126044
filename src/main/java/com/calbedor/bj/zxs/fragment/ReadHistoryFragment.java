/*
 * Shows the locally stored reading history in a ListView, loading a first batch from
 * NewsHistroyDao when the view is created and further batches on load-more. The page counter is
 * turned into the string passed as the DAO query's last argument. clearHistory asks for
 * confirmation, then deletes the stored history and switches to the empty view.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calbedor.bj.zxs.adapter.XinWenListHistoryAdapter;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.wigdet.ClearHistoryDialog;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryFragment extends BaseFragment {
    TextView nocollection;
    ListView listview;
    SmartRefreshLayout refreshLayout;
    XinWenListHistoryAdapter adapter;
    NewsHistroyDao newsHistroyDao;
    /**
     * The first query passes "0" and, if rows come back, page becomes 1. Each load-more then
     * passes page*20, so "20" and then "40", and increments page.
     */
    int page = 0;
    List<XinWenListViewBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_readhistory, null);
        newsHistroyDao = new NewsHistroyDao(getActivity());
        initView(view);
        getHistoryData();
        return view;
    }

    private void initView(View view) {
        nocollection = view.findViewById(R.id.nocollection);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        listview = view.findViewById(R.id.listview);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next batch to list and hands the whole list to the adapter. The
                // adapter exists only if the first query returned rows. Otherwise refreshLayout is
                // hidden and this listener cannot fire.
                list.addAll(newsHistroyDao.queryFavorites(null,null,String.valueOf(page*20)));
                adapter.updateData(list);
                refreshLayout.finishLoadMore();
                page++;
            }
        });


    }

    public void clearHistory() {
        if(list.size() != 0){	// 无历史记录的时候无法清除
            ClearHistoryDialog clearHistoryDialog = new ClearHistoryDialog();
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // BaseActivity.width is passed as the dialog's first argument.
            clearHistoryDialog.showAlertDialog(BaseActivity.width, getActivity(), new ClearHistoryDialog.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // Calls delete with no selection arguments, then shows the empty text and
                    // hides the list. Clearing list makes the size check above block any later
                    // clear.
                    newsHistroyDao.delete(null,null);
                    nocollection.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    list.clear();
                }
            });

        }
    }
    private void getHistoryData() {
        // Replaces list with the DAO result, so the adapter built below and later load-more
        // appends share this one list object.
        list = newsHistroyDao.queryFavorites(null,null,String.valueOf(page));
        Log.i("test","list="+list);
        // An empty result shows only the empty text. Page then stays 0 and no adapter is created.
        if (list.size() == 0){
            nocollection.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            nocollection.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter = new XinWenListHistoryAdapter(getActivity(), getActivity(), list);
            listview.setAdapter(adapter);
            page++;
        }
    }
}
