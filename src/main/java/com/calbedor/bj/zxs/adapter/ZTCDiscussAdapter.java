/*
 * Shows at most five discussion entries in ztc_discuss_item_list rows, recycled through a tagged
 * ViewHolder. Each entry is a map whose nickname, content and time keys fill the row, and an
 * avatar is picked from six bundled icons. The row background is chosen from the app night-mode
 * flag on each bind.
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

public class ZTCDiscussAdapter extends BaseAdapter {

	private FragmentActivity mActivity;
	private List<HashMap<String, Object>> mListData;
	/**
	 * The avatar index is the content length modulo 6, which always falls inside this six-entry
	 * array. For example, 14 characters gives 14 % 6 = 2, which is icon_ztc3.
	 */
	public Integer[] imgs = { R.drawable.icon_ztc1, R.drawable.icon_ztc2, R.drawable.icon_ztc3, R.drawable.icon_ztc4,
			R.drawable.icon_ztc5, R.drawable.icon_ztc6 };

	public ZTCDiscussAdapter(FragmentActivity mActivity, List<HashMap<String, Object>> mListData) {
		this.mActivity = mActivity;
		this.mListData = mListData;
	}

	@Override
	public int getCount() {
		// Caps the list at five rows even when more data exists, while getItem still reads the
		// full list.
		if (mListData.size() > 5)
			return 5;
		else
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

		// Keys other than nickname, content and time are ignored. A missing key leaves that view
		// showing the recycled row's old value. Values are cast to String, so a null nickname
		// prints "null:" and a null content throws at length().
		for (Map.Entry<String, Object> entry : mListData.get(position).entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (key.equals("nickname")) {
				mViewHolder.tv_person.setText((String) value + ":");
			}
			if (key.equals("content")) {
				String content = (String) value;
				mViewHolder.content.setText(content);
				mViewHolder.circularImage.setImageResource(imgs[content.length() % 6]);
			}
			if (key.equals("time")) {
				String s = TimeUtil.getTime5((String) value);
				mViewHolder.tv_discuss_time.setText(s);
			}
		}

		// Checked on every bind, so rows drawn after a theme switch get the matching background.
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
