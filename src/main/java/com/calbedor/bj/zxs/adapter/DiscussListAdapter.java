/*
 * Binds a list of comment records, each a map from string keys to values, into list rows showing a
 * nickname, cleaned content text, a relative time and one of six avatar drawables. getView
 * inflates a row only when no recycled view is offered and caches its subviews in a
 * CommentViewHolder stored as the view's tag. It then walks the entries of the map at that
 * position and fills only the fields whose keys match. appendData grows the current list in place,
 * while replaceData swaps in a new list reference. Every bind also sets the row background from
 * the application's logged-in flag.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.TextCleaner;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiscussListAdapter extends BaseAdapter{

	private androidx.fragment.app.FragmentActivity context;

	private List<HashMap<String, Object>>  dataList;
	TextCleaner textProcessor;
	/**
	 * Avatar pool indexed by raw content length modulo 6, so a 14-character comment gets index 2
	 * (icon_ztc3), and identical text always gets the same avatar.
	 */
	public Integer[] iconResIds = new Integer[]{R.drawable.icon_ztc1,R.drawable.icon_ztc2,R.drawable.icon_ztc3,R.drawable.icon_ztc4,R.drawable.icon_ztc5,R.drawable.icon_ztc6};

	public DiscussListAdapter(androidx.fragment.app.FragmentActivity context,
                              List<HashMap<String, Object>> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		textProcessor = new TextCleaner();
	}

	/**
	 * Adds to the list held now, which is the caller's own list object, so that list must accept
	 * addAll and the caller sees it grow.
	 */
	public void appendData(List<HashMap<String, Object>> data) {
		dataList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the given reference itself, so a later appendData adds into this new list.
	 */
	public void replaceData(List<HashMap<String, Object>> data) {
		this.dataList = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when entries are appended or the list is
		// replaced.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CommentViewHolder holder;
		if( view == null ) {
			holder=new CommentViewHolder();

			view=View.inflate(context, R.layout.ztc_discuss_item_list, null);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.nicknameView =(TextView) view.findViewById(R.id.tv_person);
			holder.timeView = (TextView) view.findViewById(R.id.tv_discuss_time);
			holder.picView = (CircularImage) view.findViewById(R.id.itemPic);
			holder.containerLayout = (LinearLayout) view.findViewById(R.id.contentlayout);
			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}

		// Any key other than nickname, content and time is ignored, and each of those three values
		// is cast to String, so a value of another type throws here.
		Iterator<Map.Entry<String, Object>> iter = dataList.get(i).entrySet().iterator();
		while (iter.hasNext()){
			Map.Entry<String, Object> entry = iter.next();
			String key = entry.getKey();
			Object val = entry.getValue();
			if (key.equals("nickname")){
				String n = (String)val;
				holder.nicknameView.setText(n+":");
			}
			if (key.equals("content")){
				String raw = (String)val;
				// The cleaned text is what is displayed, but the avatar index below still uses the
				// length of raw.
				String content = textProcessor.stripBracketTags(raw);
				holder.contentView.setText(content);
				// avatar picked from the length of the unprocessed text
				holder.picView.setImageResource(iconResIds[raw.length() % 6]);
			}
			if (key.equals("time")){
				String time = (String)val;
				time = DateTimeUtils.getRelativeMinutePrecision(time);
				holder.timeView.setText(time);
			}
		}
		// Read on every bind rather than cached, so rows follow the current login flag as soon as
		// the list redraws.
		if (AppApplication.getInstance().isLoggedIn())
			holder.containerLayout.setBackgroundResource(R.drawable.ztc_discuss_bgn);
		else
			holder.containerLayout.setBackgroundResource(R.drawable.ztc_discuss_bg);

		return view;
	}
	
	static class CommentViewHolder{
		TextView contentView,nicknameView,timeView;
		CircularImage picView;
		LinearLayout containerLayout;
	}

}
