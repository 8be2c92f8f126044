/*
 * Shows every discussion entry in ztc_discuss_item_list rows, recycled through a tagged
 * ViewHolder. Each entry is a map whose nickname, content and time keys fill the row, and an
 * avatar is picked from six bundled icons. updateList replaces the held list, and addData appends
 * to it; both trigger a redraw. The background follows the night-mode flag on each bind.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZTCDiscussAllAdapter extends BaseAdapter {

	private FragmentActivity mActivity;
	private List<HashMap<String, Object>> mListData;
	/**
	 * Indexed by content length modulo 6, so every content length maps to one of these six icons.
	 */
	public Integer[] imgs = { R.drawable.icon_ztc1, R.drawable.icon_ztc2, R.drawable.icon_ztc3, R.drawable.icon_ztc4,
			R.drawable.icon_ztc5, R.drawable.icon_ztc6 };

	public ZTCDiscussAllAdapter(FragmentActivity mActivity, List<HashMap<String, Object>> mListData) {
		this.mActivity = mActivity;
		this.mListData = mListData;
	}

	@Override
	public int getCount() {
		// Unlike the capped preview adapter, every entry in the list becomes a row.
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stores the new list by reference; later addData calls append to this same object.
	 */
	public void updateList(List<HashMap<String, Object>> mListData) {
		this.mListData = mListData;
		notifyDataSetChanged();
	}
	/**
	 * addAll mutates the list currently held, the same object passed to the constructor or
	 * updateList, so the caller's list grows as well.
	 */
	public void addData(List<HashMap<String, Object>> data){
		mListData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.ztc_discuss_item_list, null);
			mViewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
			mViewHolder.tv_person = (TextView) convertView.findViewById(R.id.tv_person);
			mViewHolder.tv_discuss_time = (TextView) convertView.findViewById(R.id.tv_discuss_time);
			mViewHolder.circularImage = (CircularImage) convertView.findViewById(R.id.itemPic);
			mViewHolder.contentlayout = (LinearLayout) convertView.findViewById(R.id.contentlayout);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// Only the three known keys are read; a missing key leaves the recycled row's earlier text
		// in place, and a non-String value throws ClassCastException.
		for (Map.Entry<String, Object> entry : mListData.get(position).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (key.equals("nickname")) {
				mViewHolder.tv_person.setText((String) value + ":");
			}
			if (key.equals("content")) {
				String content = (String) value;
				mViewHolder.content.setText(content);
				// For example, a 9-character content gives 9 % 6 = 3 and icon_ztc4, and an empty
				// content gives 0 and icon_ztc1.
				mViewHolder.circularImage.setImageResource(imgs[content.length() % 6]);
			}
			if (key.equals("time")) {
				String s = TimeUtil.getTime5((String) value);
				mViewHolder.tv_discuss_time.setText(s);
			}
		}

		// Re-evaluated per bind, so recycled rows follow the current night-mode setting.
		if (AppApplication.getApp().isNightMode()) {
			mViewHolder.contentlayout.setBackgroundResource(R.drawable.ztc_discuss_bgn);
		} else {
			mViewHolder.contentlayout.setBackgroundResource(R.drawable.ztc_discuss_bg);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView content;
		TextView tv_person;
		TextView tv_discuss_time;
		LinearLayout contentlayout;
		CircularImage circularImage;

	}

}
