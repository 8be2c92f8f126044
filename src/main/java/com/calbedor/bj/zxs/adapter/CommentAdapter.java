/*
 * Shows at most the first three comments of a list in a ListView, each row built from a map keyed
 * by field name. The constructor copies the first three entries of a longer list into a new list,
 * or otherwise keeps the caller's list as is. getView fills the nickname, location, time and
 * content texts and loads the icon through ImageLoaderUtils.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends BaseAdapter {



	private LayoutInflater inflater;
	List<HashMap<String, Object>> comments;
	Context context;

	public CommentAdapter(Context context, List<HashMap<String, Object>> comments) {

		this.context=context;
		inflater = LayoutInflater.from(context);

		// 最多只显示前三条评论
		if (comments.size() > 3) {
			this.comments = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < 3; i++) {
				this.comments.add(comments.get(i));
			}
		} else {
			this.comments = comments;
		}

	}

	@Override
	public int getCount() {
		// Guards the row count in case the stored list is null.
		if (comments == null) {
			return 0;
		}
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder;
		HashMap<String, Object> map = comments.get(position);

		if (convertView == null) {
			viewHolder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.xinwen_detail_list_item,null);
			viewHolder.userIcon = (CircularImage) convertView.findViewById(R.id.user_icon);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.address = (TextView) convertView.findViewById(R.id.address);
			viewHolder.createTime = (TextView) convertView.findViewById(R.id.creat_time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.desc);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		// Each of the five keys must be present with a non-null value, because toString() is
		// called on every lookup.
		ImageLoaderUtils.displayImageDefault(map.get("user_icon").toString(), viewHolder.userIcon,context);
		viewHolder.userName.setText(map.get("nickname").toString());
		viewHolder.address.setText(map.get("ip_location").toString());
		viewHolder.createTime.setText(map.get("time").toString());
		viewHolder.content.setText(map.get("content").toString());
		return convertView;
	}

	class CommentViewHolder {
		public CircularImage userIcon;
		public TextView userName;
		public TextView createTime;
		public TextView address;
		public TextView content;
	}
}
