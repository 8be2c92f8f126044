/*
 * Shows reading history from the local NewsHistroyDao in a list that only grows by load-more, with
 * pull-to-refresh turned off. loadHistory fills the first batch and builds the adapter, load-more
 * appends further batches to the same list, and clearHistory deletes every stored row after the
 * user confirms. onCreateView must create the DAO before the first load.
 */
package app.news.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calbedor.bj.zxs.adapter.NewsHistoryAdapter;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.wigdet.ClearHistoryDialog;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryFragment extends BaseFragment {
	ListView listView ;
	TextView emptyText;
	SmartRefreshLayout refreshLayout;
	NewsHistroyDao historyDao;
	NewsHistoryAdapter historyAdapter;
	List<XinWenListViewBean> historyList = new ArrayList<>();
	/**
	 * Counts the batches loaded so far and starts at 0; it is raised only after a load.
	 */
	int pageIndex = 0;

	/**
	 * Replaces the list and adapter; with no rows it shows the empty text and leaves pageIndex
	 * unchanged.
	 */
	private void loadHistory(){
		historyList = historyDao.queryHistory(null,null,String.valueOf(pageIndex));
		Log.i("test","list="+historyList);
		if(historyList.size()==0){
			emptyText.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		}else{
			emptyText.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
			historyAdapter = new NewsHistoryAdapter(getActivity(),getActivity(),historyList);
			listView.setAdapter(historyAdapter);
			pageIndex ++ ;
		}
	}

	private void initViews(View rootView){
		emptyText = (TextView) rootView.findViewById(R.id.nocollection);
		refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
		refreshLayout.setEnableRefresh(false);
		listView =(ListView) rootView.findViewById(R.id.listview);
		refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
				// historyAdapter exists only once loadHistory found rows, and without rows this
				// layout stays hidden. The third argument is pageIndex*20, so it is 20 after the
				// first batch, then 40.
				historyList.addAll(historyDao.queryHistory(null,null,String.valueOf(pageIndex*20)));
				historyAdapter.updateNews(historyList);
				ReadHistoryFragment.this.refreshLayout.finishLoadMore();
				pageIndex++;
			}
		});
	}

	public void clearHistory(){
		// The dialog opens only when rows are shown; on confirm every row is deleted and the list
		// is emptied and hidden.
		if(historyList.size()!=0) {
			ClearHistoryDialog dialog = new ClearHistoryDialog();
			dialog.show(((BaseActivity) getActivity()).screenWidth, getActivity(), new ClearHistoryDialog.ConfirmListener() {
				@Override
				public void onConfirm() {
					historyDao.delete(null, null);
					emptyText.setVisibility(View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
					historyList.clear();
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView =inflater.inflate(R.layout.fragment_readhistory,null);
		// Created before initViews and loadHistory, both of which query it.
		historyDao = new NewsHistroyDao(getActivity());
		initViews(rootView);
		loadHistory();
		return rootView;
	}

}
