/*
 * Lists downloaded videos read through VideoDownloadDao, or shows a "no items" text when there are
 * none. refreshList reloads the list from the DAO and swaps the views. showClearDialog asks for
 * confirmation, deletes the stored rows and switches to the empty state. A CoverEvent received
 * through the default EventBus also switches the screen to the empty state.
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
import com.calbedor.bj.zxs.adapter.DownloadListAdapter;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.VideoDownloadDao;
import com.calbedor.bj.zxs.event.CoverEvent;
import com.calbedor.bj.zxs.wigdet.ClearHistoryDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoDownloadFragment extends BaseFragment {

		public VideoDownloadFragment() {
		}
		
		ListView listview;
		VideoDownloadDao dao;
		DownloadListAdapter adapter;
	int count = 0;
	TextView nocollection;
	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_download_video, null);
			// The isRegistered guard keeps a second onCreateView from registering the same
			// instance twice, which EventBus rejects.
			if(!EventBus.getDefault().isRegistered(this)){
				EventBus.getDefault().register(this);
			}
			dao=new VideoDownloadDao(getActivity());
			initViews(v);
			refreshList();
			return v;
		}

		private void initViews(View v) {
			nocollection = (TextView)v.findViewById(R.id.nocollection);
			listview = (ListView)v.findViewById(R.id.listview);
		}
	
	
	
	public void showClearDialog() {
		// The dialog is offered only when the in-memory list has items; clearing empties it, so a
		// second call does nothing until refreshList reloads.
		if(list.size()!=0) {

			ClearHistoryDialog dialog = new ClearHistoryDialog();

			BaseActivity baseActivity = (BaseActivity) getActivity();

			dialog.show(BaseActivity.screenWidth, getActivity(), new ClearHistoryDialog.ConfirmListener() {

				@Override
				public void onConfirm() {
					// Passing null for both DAO arguments removes the stored rows. The view and
					// the in-memory list are then reset by hand, because the adapter is not told.
					dao.delete(null,null);
					nocollection.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
					list.clear();
				}

			});
		}
	}

	List<XinWenListViewBean> list=new ArrayList<XinWenListViewBean>();
	/**
	 * Replaces the whole list with a fresh query and builds a new adapter each time, so earlier
	 * adapter state is dropped.
	 */
	public void refreshList() {
		list=dao.queryList(null,null);
		Log.i("test","list="+list);
		if (list.size()==0){
			nocollection.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}else{
			nocollection.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			adapter=new DownloadListAdapter(getActivity(),getActivity(),list,listview);
			listview.setAdapter(adapter);
			count++;
		}
	}
	
	
	@Subscribe
	public void onEvent(Object event){
		// Any other event type posted on the default bus is ignored.
		if (event instanceof CoverEvent){
			nocollection.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
	}
}
