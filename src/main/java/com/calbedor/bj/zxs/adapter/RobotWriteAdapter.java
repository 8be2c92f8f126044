/*
 * Shows a news list whose rows are either date headers (beans whose id is "groupdate") or news
 * items with time, bold title, summary, a play control and a share button. Tapping an item's
 * footer opens it through NewsManager and appends its id to the comma-joined read-id string in
 * AppApplication.panguReadIds, which is saved to preferences. The adapter keeps its own copy of
 * that string in savedNewsIds and uses it to pick read or unread colours. Play state comes from
 * the global AppApplication.AudioPlayId and AudioPlayStatus, and the play buttons call into the
 * hosting activity, which must be a BaseActivity. The adapter is also the Umeng share listener for
 * its popup.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class RobotWriteAdapter extends BaseAdapter implements UMShareListener{
	private UmengSharePopupwindowBak uShare;
	List<XinWenListViewBean> list;
	Activity activity;
	public String docUrl ;
	LayoutInflater inflater;
	/**
	 * Comma-joined ids of items already opened, read once in the constructor and re-read after
	 * each footer tap; getView checks it by substring search.
	 */
	String savedNewsIds;
	private int selectIndex = -1;
	public RobotWriteAdapter(List<XinWenListViewBean> list, Activity activity) {
		this.list = list;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		uShare=new UmengSharePopupwindowBak(activity);
		// The share popup reports its outcome back to this adapter's UMShareListener methods.
		uShare.setUMShareListener(this);
		savedNewsIds = (String) SharePreferences.getPanguReadId(activity, "");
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
	 * Swaps the list reference rather than copying it, so click handlers bound earlier read from
	 * the new list at their captured position.
	 */
	public void updateData(List<XinWenListViewBean> mlist){
		Log.e("test","update list");
		this.list = mlist;
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	      // Rows are recycled, so every branch below sets each section's visibility and colour
	      // again instead of relying on the inflated defaults.
	      ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.robotwrite_list_item, null);
			holder = new ViewHolder();
			holder.rw_time=(TextView) convertView.findViewById(R.id.rw_time);
			holder.rw_title=(TextView) convertView.findViewById(R.id.rw_title);
			holder.rw_content=(TextView) convertView.findViewById(R.id.rw_content);
			holder.rw_item_foot=(RelativeLayout) convertView.findViewById(R.id.rw_item_foot);
			holder.robot_share=(ImageView) convertView.findViewById(R.id.robot_share);
			holder.kuaibao_play=(ImageView) convertView.findViewById(R.id.kuaibao_play);
			holder.kuaibao_play_default=(ImageView) convertView.findViewById(R.id.kuaibao_play_default);
			holder.kuaibao_time_top=(TextView) convertView.findViewById(R.id.kuaibao_time_top);
			holder.robot_divide=convertView.findViewById(R.id.robot_divide);
			holder.toplayout=(RelativeLayout) convertView.findViewById(R.id.toplayout);
			holder.content_layout=(RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.controllayout=(LinearLayout) convertView.findViewById(R.id.controllayout);
			convertView.setTag(holder);	
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
        XinWenListViewBean item = list.get(position);
		if(item.getId().equals("groupdate")) {
			holder.toplayout.setVisibility(View.VISIBLE);
			holder.content_layout.setVisibility(View.GONE);
			holder.controllayout.setVisibility(View.GONE);
			holder.robot_divide.setVisibility(View.GONE);
			// The header shows the raw pubtime followed by the weekday computed by parsing that
			// same string.
			holder.kuaibao_time_top.setText(item.getPubtime() + " " + DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(item.getPubtime())));
		}else{
			holder.toplayout.setVisibility(View.GONE);
			holder.controllayout.setVisibility(View.VISIBLE);
			holder.content_layout.setVisibility(View.VISIBLE);
			holder.robot_divide.setVisibility(View.VISIBLE);
			// The animated icon shows only for the item whose id matches the globally playing id
			// while playback is active; Glide loads the night or day drawable.
			if(AppApplication.AudioPlayId.equals(item.getId())&&AppApplication.AudioPlayStatus){
				holder.kuaibao_play.setVisibility(View.VISIBLE);
				holder.kuaibao_play_default.setVisibility(View.GONE);
				if(AppApplication.getApp().isNightMode()){
					Glide.with(activity).load(R.drawable.audioflow_item_n).into(holder.kuaibao_play);
				}else{
					Glide.with(activity).load(R.drawable.audioflow_item).into(holder.kuaibao_play);
				}
			}else {
				holder.kuaibao_play.setVisibility(View.GONE);
				holder.kuaibao_play_default.setVisibility(View.VISIBLE);
			}

			// Keeps characters from index 11 up to three before the end; for a 19-character
			// "yyyy-MM-dd HH:mm:ss" value that is substring(11, 16), the "HH:mm" part.
			holder.rw_time.setText(item.getPubtime().substring(11, item.getPubtime().length() - 3));
			holder.rw_title.setText(item.getTitle());
			holder.rw_title.getPaint().setFakeBoldText(true);
			holder.rw_content.setText(item.getSummary());

			holder.rw_item_foot.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
				XinWenListViewBean xinWenListViewBean=list.get(position);
				new NewsManager().newsIntent(activity,
						xinWenListViewBean.getClassify(), xinWenListViewBean.getId(),xinWenListViewBean.getShareUrl(), xinWenListViewBean.getPicture(),
						xinWenListViewBean.getVideo(), xinWenListViewBean.getLong_title(),xinWenListViewBean.getIsLinked(),xinWenListViewBean.getContent(),xinWenListViewBean.getSource(),xinWenListViewBean.getPubtime(),	xinWenListViewBean.getVideoShowType());
				// Ids are appended with a trailing comma, so the stored string grows as "a,b,c,"
				// and is written back to preferences on each new id.
				if (!AppApplication.panguReadIds.contains(xinWenListViewBean.getId())) {
					AppApplication.panguReadIds = AppApplication.panguReadIds+xinWenListViewBean.getId()+",";
					SharePreferences.setPanguReadId(activity, AppApplication.panguReadIds);
				}

				// The rebind runs after this handler returns, so savedNewsIds is already refreshed
				// when getView recolours the tapped row.
				notifyDataSetChanged();
				savedNewsIds = (String) SharePreferences.getPanguReadId(activity, "");
			}
		 });

			holder.kuaibao_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ClickUtils.isFastClick filters rapid repeat taps so one press does not pause
					// or start playback twice.
					if (!ClickUtils.isFastClick()) {
						AppApplication.AudioClassify=-1;
						((BaseActivity) activity).getAudio().clickPause();
					}

				}
			});
			holder.kuaibao_play_default.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ClickUtils.isFastClick()) {
						// Hands the whole current list to the activity's audio player and starts
						// it at this row's position.
						AppApplication.AudioClassify=2;
						((BaseActivity) activity).setAudioShow(list).playAudio(position);
					}

				}
			});

			if(savedNewsIds==null||item.getId()==null){
			}else if(savedNewsIds.contains(item.getId())){

				// Four colour cases: read or unread, each split by whether isRed is "yes"; read
				// items use pg_list_read or title_read, unread use pg_isred or the default title
				// and summary attributes.
				if("yes".equals(item.getIsRed())){
					holder.rw_title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_list_read}).getColor(0,0));
					holder.rw_content.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_list_read}).getColor(0,0));

				}else {
					holder.rw_title.setTextColor(activity.getResources().getColor(R.color.title_read));
					holder.rw_content.setTextColor(activity.getResources().getColor(R.color.title_read));
				}

			}else{
				if("yes".equals(item.getIsRed())){
					holder.rw_title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0,0));
					holder.rw_content.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.pg_isred}).getColor(0,0));

				}else {
					holder.rw_title.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_jwyjy}).getColor(0,0));
					holder.rw_content.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0,0));
				}
			}

			// A final copy of the holder is needed because holder is reassigned above and the
			// anonymous listener must capture it.
			final ViewHolder shareHolder = holder;
			holder.robot_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					TopToast.cancleToast();
					XinWenListViewBean xinWenListViewBean=list.get(position);
					// An empty picture is replaced with a default logo URL on the bean itself, so
					// the list item keeps that value for later shares.
					if (TextUtils.isEmpty(xinWenListViewBean.getPicture())){
						xinWenListViewBean.setPicture("http://media.example/resource/img/logo180x180.png");
					}
					uShare.initShareParam(xinWenListViewBean.getId(),
							"3", xinWenListViewBean.getTitle(), AppConstant.ZWSHARE,xinWenListViewBean.getPicture(),xinWenListViewBean.getShareUrl());
					uShare.showPopupwindow();
					// The popup is anchored to the tapped share icon's window and placed at its
					// bottom centre.
					uShare.showAtLocation(shareHolder.robot_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches a row's child views in the view's tag so recycled rows skip findViewById.
	 */
	class ViewHolder{
		ImageView robot_share;
		TextView rw_time;
		TextView rw_title;
		TextView rw_content;
		RelativeLayout rw_item_foot;
		ImageView kuaibao_play;
		ImageView kuaibao_play_default;
		TextView kuaibao_time_top;
		View robot_divide;
		RelativeLayout toplayout;
		RelativeLayout content_layout;
		LinearLayout controllayout;
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// Shows a success toast when Umeng reports the share completed; onError shows the failure
		// toast.
		ToastUtil.showToast("分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastUtil.showToast("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}
}
