/*
 * Backs a list with text-only rows, one per XinWenListViewBean, each showing the item's title.
 * Tapping the text opens the item through NewsManager.newsIntentFromBean. Rows are inflated once
 * and then recycled through a ViewHolder kept in the view's tag.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;

import java.util.ArrayList;
import java.util.List;

public class XinWenListAdapterNoPicKSZT extends BaseAdapter {
	
	List<XinWenListViewBean> myNewsList = new ArrayList<XinWenListViewBean>();
	LayoutInflater inflater = null;
	public Activity activity;
	String searchWord;

	public XinWenListAdapterNoPicKSZT(Activity activity, List<XinWenListViewBean> myNewsList, String searchWord) {
		super();
		this.activity = activity;
		this.myNewsList = myNewsList;
		inflater= LayoutInflater.from(activity);
		this.searchWord = searchWord;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (myNewsList == null) ? 0 : myNewsList.size();
	}

	@Override
	public XinWenListViewBean getItem(int i) {
		// Returns null for a null or empty list. For a non-empty list, an index out of range
		// throws from List.get.
		if (myNewsList == null || myNewsList.size() == 0) {
			return null;
		} else {
			return myNewsList.get(i);
		}
	}

	@Override
	public long getItemId(int i) {
		// The row id is simply its position.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) {

		ViewHolder holder;
		if(view == null)
		{
			view = inflater.inflate(R.layout.xinwen_no_pic_list_kszt, null);
			holder = new ViewHolder();
			// The layout must contain a view whose id matches R.id.text, or the
			// holder gets null and setText throws.
			holder.textViewDrawable = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		XinWenListViewBean newsViewItem = getItem(position);

		holder.textViewDrawable.setText(newsViewItem.getTitle());

		// The listener reads myNewsList.get(position) when tapped, so it opens whatever bean sits
		// at that index in the held list at that moment.
		holder.textViewDrawable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new NewsManager().newsIntentFromBean(activity,
						myNewsList.get(position));
			}
		});

		return view;
	}

	static class ViewHolder{
		TextView textViewDrawable;

	}

}
