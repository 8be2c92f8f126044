/*
 * Binds a list of news beans to ListView rows, reusing row views through a ViewHolder kept in each
 * view's tag. Each row shows a trimmed publish time, a bold title and a summary, coloured from
 * theme attributes by the bean's isRed flag. Tapping the row footer hands the bean's fields to
 * NewsManager to open the item. updateData swaps the backing list and redraws. The adapter also
 * receives callbacks from the share popup built in the constructor and reports success or failure
 * with a toast.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class PanGuSearchAdapter extends BaseAdapter implements UMShareListener {
	
	List<XinWenListViewBean> list;
	LayoutInflater inflater;
	Activity activity;
	private UmengSharePopupwindow uShare;
	private int selectIndex = -1;
	public String docUrl;

	/**
	 * The popup is created once per adapter and given this adapter as its listener, so the share
	 * callbacks at the bottom of the class handle its results.
	 */
	public PanGuSearchAdapter(List<XinWenListViewBean> list, Activity activity) {
		this.list = list;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		uShare = new UmengSharePopupwindow(activity);
		uShare.setUMShareListener(this);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Only the reference is replaced, with no copy. Click listeners already bound look up
	 * list.get(position) when tapped, so they read from the new list.
	 */
	public void updateData(List<XinWenListViewBean> list2){
		Log.e("test","update list");
		this.list=list2;
		notifyDataSetChanged();
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available. The layout is inflated and its
		// children are looked up once, then cached in the tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pangu_search_item, null);
			viewHolder = new ViewHolder();

			viewHolder.rw_time = (TextView) convertView
					.findViewById(R.id.rw_time);
			viewHolder.rw_title = (TextView) convertView
					.findViewById(R.id.rw_title);
			viewHolder.rw_content = (TextView) convertView
					.findViewById(R.id.rw_content);
			viewHolder.rw_item_foot = (RelativeLayout)convertView.findViewById(R.id.rw_item_foot);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		XinWenListViewBean bean = list.get(position);
		// This drops the last three characters of pubtime; for example, a 19-character value is
		// shown as its first 16. pubtime must be non-null and at least three characters long, or
		// substring throws.
		viewHolder.rw_time.setText(bean.getPubtime().substring(0,bean.getPubtime().length() - 3));
		String str = bean.getTitle();
		String strContent=bean.getSummary();
		viewHolder.rw_title.setText(str);
		viewHolder.rw_title.getPaint().setFakeBoldText(true);
		viewHolder.rw_content.setText(strContent);
		
		// A new listener is set on every bind because recycled rows move between positions. The
		// bean is read again at click time rather than captured.
		viewHolder.rw_item_foot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				XinWenListViewBean detail=list.get(position);
				new NewsManager().newsIntent(activity,detail.getClassify(),detail.getId(),detail.getShareUrl(),detail.getPicture(),detail.getVideo(),detail.getLong_title(),detail.getIsLinked(),detail.getContent(),detail.getSource(),detail.getPubtime(),detail.getVideoShowType());
				
			}
		});
		// The match is exact and case-sensitive, so only "yes" uses the pg_isred colour. In the
		// other branch, title and content take different attributes, and getColor(0, 0) yields 0
		// if an attribute does not resolve.
		if("yes".equals(bean.getIsRed())) {
			viewHolder.rw_title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0, 0));
			viewHolder.rw_content.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0, 0));
		}else{
			viewHolder.rw_title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0, 0));
			viewHolder.rw_content.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0, 0));

		}

			
		return convertView;
	}

	class ViewHolder {
		
		TextView rw_time;
		TextView rw_title;
		TextView rw_content;
		RelativeLayout rw_item_foot;
	}



	@Override
	public void onCancel(SHARE_MEDIA media) {
		
	}
	@Override
	public void onResult(SHARE_MEDIA media) {
		// Platforms are compared by their enum name, so WEIXIN and WEIXIN_CIRCLE results get no
		// success toast and every other platform does.
		if(!(media.toString().equals("WEIXIN")|| media.toString().equals("WEIXIN_CIRCLE"))){
			ToastUtil.showToast("分享成功");
		}
		
	}
	@Override
	public void onError(SHARE_MEDIA media, Throwable throwable) {
		// The throwable is passed to toString, so the error log expects a non-null throwable.
		ToastUtil.showToast("分享失败");
		Log.e("分享失败", throwable.toString());
	}
	@Override
	public void onStart(SHARE_MEDIA media) {
		
	}

}
