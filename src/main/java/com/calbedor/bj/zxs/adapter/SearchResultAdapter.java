/*
 * Lists search results with time, bold title and summary. Title and summary colors come from theme
 * attributes, chosen by whether the item's isRed value is "yes". Views are recycled through a
 * SearchViewHolder kept in each view's tag. Tapping a row's footer passes the item's fields to
 * NewsIntentFactory.openDetail. The adapter is also the share listener of the share popup it
 * builds in its constructor, and it turns share results into toasts.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 搜索结果适配器
 *
 */
public class SearchResultAdapter extends BaseAdapter implements UMShareListener {

	/**
	 * 数据
	 */
	List<XinWenListViewBean> items;
	LayoutInflater inflater;
	Activity activity;
	/**
	 * 分享
	 */
	private UmengSharePopupwindow sharePopup;
	public String keyword;

	private int selectedPosition = -1;
	/**
	 * The Activity supplies the inflater, the share popup and the theme colors.
	 */
	public SearchResultAdapter(List<XinWenListViewBean> items, Activity activity) {
		this.items = items;
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);

		sharePopup = new UmengSharePopupwindow(activity);
		// Registers this adapter, so onResult and onError below receive the popup's share
		// callbacks.
		sharePopup.setShareListener(this);

	}

	/**
	 * Replaces the list reference and redraws, logging under tag "test" each time.
	 */
	public void setItems(List<XinWenListViewBean> items) {
		Log.e("test", "update list");
		this.items = items;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if(convertView==null){
			convertView= inflater.inflate(R.layout.pangu_search_item,null);
			holder = new SearchViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.rw_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.rw_title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.rw_content);
			holder.footer = (RelativeLayout) convertView.findViewById(R.id.rw_item_foot);
			convertView.setTag(holder);
		}else{
			holder = (SearchViewHolder) convertView.getTag();
		}

		final XinWenListViewBean item = items.get(position);
		// Drops the last three characters of pubtime, so a 16-character time shows its first 13. A
		// pubtime shorter than three characters throws StringIndexOutOfBoundsException, and a null
		// one throws NullPointerException.
		holder.timeView.setText(item.getPubtime().substring(0,item.getPubtime().length()-3));
		holder.titleView.setText(item.getTitle());
		holder.titleView.getPaint().setFakeBoldText(true);
		holder.summaryView.setText(item.getSummary());
		// Only the footer is clickable. The listener re-reads items at click time with the bound
		// position, so after setItems it opens whatever item now sits there.
		holder.footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final XinWenListViewBean item = items.get(position);
				NewsIntentFactory factory = new NewsIntentFactory();
				factory.openDetail(activity,item.getClassify(), item.getId(), item.getShareUrl(),
								item.getPicture(), item.getVideo(),
								item.getLong_title(), item.getIsLinked(),
								item.getContent(), item.getSource(),
								item.getPubtime(), item.getVideoShowType());
			}
		});

		// The constant comes first, so a null isRed falls into the else branch.
		if("yes".equals(item.getIsRed())){
			int[] attrs = {R.attr.pg_isred };
			TypedArray a = activity.getTheme().obtainStyledAttributes(attrs);
			// getColor(0, 0) returns 0, a fully transparent color, if the attribute is missing
			// from the theme.
			holder.titleView.setTextColor(a.getColor(0,0));
			holder.summaryView.setTextColor(a.getColor(0,0));
		}else{
			int[] attrs = {R.attr.vtalk_jwyjy };
			// In the non-red case, title and summary use different attributes.
			TypedArray a = activity.getTheme().obtainStyledAttributes(attrs);
			holder.titleView.setTextColor(a.getColor(0,0));

			int[] attrss = {R.attr.textcolor_choose };
			TypedArray as = activity.getTheme().obtainStyledAttributes(attrss);
			holder.summaryView.setTextColor(as.getColor(0,0));
		}
		return convertView;
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// Compares the enum's string form. Media named "WEIXIN" or "WEIXIN_CIRCLE" get no success
		// toast, and every other media gets one.
		if (!share_media.toString().equals("WEIXIN") && !share_media.toString().equals("WEIXIN_CIRCLE"))
			ToastUtil.showToast("分享成功");

	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		// Shows a toast and logs the throwable's string form.
		ToastUtil.showToast("分享失败");
		Log.e("分享失败", throwable.toString());
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}

	/**
	 * Plain tag holder whose fields are filled in getView when a view is inflated.
	 */
	class SearchViewHolder{
		TextView timeView;
		TextView titleView;
		TextView summaryView;
		RelativeLayout footer;
	}
}
