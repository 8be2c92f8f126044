/*
 * Shows news items as single-title list rows and routes taps by item type. getView reuses rows
 * through a holder kept in the view tag. On every bind it restyles the title with a text-size
 * helper and a theme colour chosen by the nightMode flag. It also attaches a click listener that
 * starts KuaiBaoPingLunActivity for items classified "kb" and hands every other item to
 * NewsIntentFactory.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter7 extends BaseAdapter {

	List<XinWenListViewBean> items = new ArrayList<>();
	LayoutInflater inflater = null;
	public Activity activity;
	String category;
	boolean nightMode;
	public NewsListAdapter7(Activity activity, List<XinWenListViewBean> items,String category) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		this.category = category;
	}
	/**
	 * View lookup cached in the row's tag, so findViewById runs only when a row is first inflated.
	 */
	static class TextViewHolder {
		TextView title;
	}

	@Override
	public XinWenListViewBean getItem(int position) {
		// Returns null instead of throwing when the list is null or empty.
		if (items==null || items.size()==0){
			return null;
		}else {
			return items.get(position);
		}
	}

	/**
	 * Only stored here. Visible rows pick up the new colour when getView runs for them again, for
	 * example after notifyDataSetChanged.
	 */
	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextViewHolder holder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.xinwen_no_pic_list_kszt,
						null);
				holder = new TextViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (TextViewHolder) convertView.getTag();
			}
			XinWenListViewBean item = getItem(position);
			holder.title.setText(item.getTitle());
			// The size is recomputed on each bind, so a changed text-size setting also reaches
			// recycled rows.
			holder.title.setTextSize(new TextSizeHelper().getTextSize15(activity));
			if(nightMode){
				// Reads one colour attribute from the activity theme. getColor falls back to 0
				// when the attribute is not set.
				holder.title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[] {R.attr.textcolor_album_des}).getColor(0, 0));
			}else {
				holder.title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[] {R.attr.channel_select}).getColor(0, 0));
			}


        // A new listener is set on every bind, so a recycled row's title always uses its current
        // position. The item is read from the list again at click time.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("test","click=="+String.valueOf(items.get(position)));
                if (items.get(position).getClassify().equals("kb")) {
                    // Loads the topic with the cache prefix plus the item id and the share URL,
                    // then starts the activity. The picture extra is sent empty.
                    CyanSdkUtil.loadTopic2(activity, AppApplication.kbCachePrefix +items.get(position).getId(), items.get(position).getShareUrl());
                    Intent intent = new Intent(activity, KuaiBaoPingLunActivity.class);
                        intent.putExtra("id", items.get(position).getId());
                    intent.putExtra("title", items.get(position).getTitle());
                    intent.putExtra("content", items.get(position).getContent());
                    intent.putExtra("pic", "");
                    intent.putExtra("time", items.get(position).getPubtime());
                    intent.putExtra("classify", "kb");
                    intent.putExtra("isGrey", items.get(position).getIsGrey());
                    intent.putExtra("isImportantNews",items.get(position).getIsImportantNews());
                    activity.startActivity(intent);
                } else {
                    NewsIntentFactory f = new NewsIntentFactory();
                    f.openFromBean(activity,items.get(position));
                }
            }
        });

		return convertView;
	}


}
