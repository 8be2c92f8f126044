/*
 * Lists ZTCGridBean entries, expected grouped by first letter, with a logo and a name in each row.
 * It keeps a map from each letter to the first row with that letter, so a letter index can jump to
 * that row. setData stores the list, rebuilds the map with buildLetterIndex and refreshes;
 * getPositionForLetter then reads the map. setCollect sends a collect request and posts a
 * ZTCChange event when msgcode is "0".
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.request.CollectRequests;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class ZtcLetterAdapter extends BaseAdapter {
	List<ZTCGridBean> items;
	LayoutInflater inflater=null;

	org.xutils.image.ImageOptions imageOptions;

	private final Activity activity;

	/**
	 * First row index for each letter, filled only by buildLetterIndex; entries from an earlier
	 * list remain until a later build overwrites them.
	 */
	private Map<String, Integer> letterPositions;

	private final String userId;

	public ZtcLetterAdapter(List<ZTCGridBean> items,Activity activity){
		this.items=items;
		letterPositions=new HashMap<String, Integer>();
		this.activity=activity;
		inflater= LayoutInflater.from(activity);

		// Read once at construction, with "" as the default.
		userId = SharedPrefsUtils.getUserId(activity, "");

		imageOptions = new org.xutils.image.ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.setFailureDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.build();
	}
	
	public int getPositionForLetter(String letter) {
		// Returns -1 for any letter with no entry.
		if(letterPositions.get(letter)!=null)
			return letterPositions.get(letter);
		else
			return -1;	
	}


	public interface OnCheckedChangeListener {
		void onCheckedChange(boolean isChecked);
	}

	static class ViewHolder{
		CircularImage logoView;
		TextView titleView;
		TextView contentView;

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public ZTCGridBean getItem(int position) {
		if (items == null ||items.size() == 0) {
			return null;
		}
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder h;
		View currentView=convertView;
		if(currentView==null){
			h=new ViewHolder();
			// The row is inflated without a parent, and the holder is kept in the tag so recycled
			// rows skip the view lookups.
			currentView=View.inflate(activity, R.layout.ztc_hszz_item_list, null);

			h.logoView=(CircularImage) currentView.findViewById(R.id.itemPic);
			h.contentView= (TextView) currentView.findViewById(R.id.content);

			currentView.setTag(h);
		}else{
			h=(ViewHolder) currentView.getTag();
		}
		final ZTCGridBean item = getItem(position);
		// A null or empty logo URL shows the theme's small placeholder instead of starting a load.
		if (!TextUtils.isEmpty(item.getLogo())){
			org.xutils.x.image().bind(h.logoView, item.getLogo(), imageOptions);
		} else {
			h.logoView.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
		}

		h.contentView.setText(item.getName());


		return currentView;


	}
	public void setCollect(final String userId, final String id, final String module, final String flag){

		CollectRequests collectRequests = new CollectRequests();

		HttpClient.execute(collectRequests.buildCollectRequest(userId, id, module, flag), new HttpClient.ResponseCallback(){

			@Override
			public void onSuccess(JSONObject object) {

				if (TextUtils.isEmpty(object.toString())){
					return;
				}
				// The event carries the opposite of flag: "Y" posts "N", and any other flag posts
				// "Y"; other msgcodes post nothing.
				if (JsonParseUtils.getJsonString(object, "msgcode").equals("0")) {
					if (flag.equals("Y")){
						EventBus.getDefault().post(new ZTCChange(id, "N"));
					} else {
						EventBus.getDefault().post(new ZTCChange(id, "Y"));
					}
				}
			}

			@Override
			public void onFailure(String message) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	public void setData(List<ZTCGridBean> lettersBeanList) {
		this.items = lettersBeanList;
		// Rebuilds the index from the new list before the refresh; the list must be non-empty,
		// because buildLetterIndex reads its first entry.
		buildLetterIndex();
		notifyDataSetChanged();
	}

	public void buildLetterIndex() {
		// Walks the list once and records an index each time the first letter changes to one in
		// 'A' to 'Z'; row 0 is always recorded under its own letter. Every first letter must be
		// non-empty for charAt(0). For example, A, A, B, #, C gives A→0, B→2, C→4: "#" is skipped
		// and leaves B as the current letter, so C still counts as a change. In A, B, A, the
		// second A overwrites the first with index 2.
		int position = 0;
		String tempFirstLetter = items.get(position).getFirstLetter();
		for (int i =0; i< items.size();i++){
			char c=items.get(i).getFirstLetter().charAt(0);
			String firstLetter = items.get(i).getFirstLetter();

			Logger.i("tempFirstLetter==" + firstLetter);

			if (!firstLetter.equals(tempFirstLetter) && (c >= 'A'&&c <= 'Z')){
				tempFirstLetter = items.get(i).getFirstLetter();
				position = i;
				letterPositions.put(tempFirstLetter,position);
			} else if(i == 0){
				//第一个条目索引处理
				letterPositions.put(tempFirstLetter,position);
			}
		}

	}
}
