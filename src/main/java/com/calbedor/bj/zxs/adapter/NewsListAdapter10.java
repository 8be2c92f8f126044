/*
 * Binds a news list in which entries whose id is "groupdate" render as date header rows, and all
 * others render as article rows with time, bold title, summary, play, share and detail controls.
 * Read state comes from a comma-separated id string kept in shared preferences and in
 * AppApplication.userId, and opening an article appends its id and redraws the list. Play controls
 * read and write the shared AppApplication audio fields and hand the whole item list to the
 * hosting BaseActivity's audio player. One share popup serves every row, and this adapter is its
 * share listener, showing a toast on success or failure.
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

import app.base.BaseActivity;
import app.jump.NewsIntentFactory;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.DateFormatUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 列表Adapter
 * 
 */
public class NewsListAdapter10 extends BaseAdapter implements UMShareListener {
	/**
	 * Click handlers read this list by position at click time, so replacing it through updateItems
	 * changes what a later click opens.
	 */
	List<XinWenListViewBean> items;
	Activity activity;
	LayoutInflater inflater;
	/**
	 * Comma-separated ids of read articles, loaded from preferences; membership is tested with
	 * String.contains.
	 */
	String readIds ;
	

	public NewsListAdapter10(List<XinWenListViewBean> items, Activity activity2) {
		this.items = items;
		this.activity = activity2;
		
		inflater = LayoutInflater.from(activity);
		// One popup is reused for every row's share button; registering this adapter routes share
		// results to the callbacks at the end of the class.
		sharePopup = new UmengSharePopupwindowBak(activity);
		sharePopup.setShareListener(this);
		readIds =(String) SharedPrefsUtils.getPanguReadId(activity, "");

	}

	/**
	 * Replaces the list reference without copying it, then redraws.
	 */
	public void updateItems(List<XinWenListViewBean> items) {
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
	public long getItemId(int position) {
		return 0;
	}
	private UmengSharePopupwindowBak sharePopup;
	private int selectedPosition = -1;
	public String pendingTitle;
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NewsViewHolder holder;
		// Rows are recycled through the holder stored in the view tag. Each branch below therefore
		// sets the visibility of every section explicitly, so a recycled header row does not keep
		// its article sections hidden, and an article row does not keep its header hidden.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.robotwrite_list_item, null);
			holder = new NewsViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.rw_time);
			holder.titleText = (TextView) convertView.findViewById(R.id.rw_title);
			holder.contentText = (TextView) convertView.findViewById(R.id.rw_content);
			holder.footLayout = (RelativeLayout) convertView.findViewById(R.id.rw_item_foot);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.robot_share);
			holder.playButton = (ImageView) convertView.findViewById(R.id.kuaibao_play);
			holder.playDefaultButton = (ImageView) convertView.findViewById(R.id.kuaibao_play_default);
			holder.topTimeText = (TextView) convertView.findViewById(R.id.kuaibao_time_top);
			holder.divider = convertView.findViewById(R.id.robot_divide);
			holder.topLayout=(RelativeLayout)convertView.findViewById(R.id.toplayout);
			holder.contentLayout=(RelativeLayout)convertView.findViewById(R.id.content_layout);
			holder.controlLayout=(LinearLayout)convertView.findViewById(R.id.controllayout);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		XinWenListViewBean bean = items.get(position);
		// A "groupdate" entry is a header: only the top layout is shown, with its pubtime followed
		// by the Chinese weekday parsed from that same string.
		if(bean.getId().equals("groupdate")){
			holder.topLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
			holder.controlLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.topTimeText.setText(bean.getPubtime()+" "+DateFormatUtils.getChineseWeekday(DateFormatUtils.parseDate(bean.getPubtime())));
		}else{
			holder.topLayout.setVisibility(View.GONE);
			holder.controlLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);	
		// The playing indicator appears only on the item matching playingItemId while playing. Its
		// drawable depends on login state.
		if(AppApplication.playingItemId.equals(bean.getId()) && AppApplication.isAudioPlaying){
			holder.playButton.setVisibility(View.VISIBLE);
			holder.playDefaultButton.setVisibility(View.GONE);
			if(AppApplication.getInstance().isLoggedIn()){
				Glide.with(activity).load(R.drawable.audioflow_item_n).into(holder.playButton);
			}else{
				Glide.with(activity).load(R.drawable.audioflow_item).into(holder.playButton);
			}
		}else{
			holder.playButton.setVisibility(View.GONE);
			holder.playDefaultButton.setVisibility(View.VISIBLE);
		}
			// For a 19-character pubtime in the form yyyy-MM-dd HH:mm:ss, substring(11, 16) keeps
			// HH:mm. A string shorter than 14 characters throws StringIndexOutOfBoundsException.
			holder.timeText.setText(bean.getPubtime().substring(11,bean.getPubtime().length()-3));
			holder.titleText.setText(bean.getTitle());
			holder.titleText.getPaint().setFakeBoldText(true);
			holder.contentText.setText(bean.getSummary());
			// Listeners are reattached on every bind, so a recycled row opens the item at its
			// current position.
			holder.footLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	XinWenListViewBean bean = items.get(position);
					  new NewsIntentFactory().openDetail(
								activity,
									bean.getClassify(),
									bean.getId(),
									bean.getShareUrl(), 
									bean.getPicture(), 
									bean.getVideo(), 
									bean.getLong_title(),
									bean.getIsLinked(),
									bean.getContent(),
									bean.getSource(),
									bean.getPubtime(),
									bean.getVideoShowType());
                	// Marks an item as read once: the id plus a comma is appended to the static
                	// AppApplication.userId (the += updates that field as well) and saved. For
                	// example, reading 9 after "7," stores "7,9,".
                	if(!AppApplication.userId.contains(bean.getId())){
						String userId = AppApplication.userId+=bean.getId()+",";
						SharedPrefsUtils.setPanguReadId(activity, userId);
					}
					// readIds is reloaded right after this; the redraw requested here runs on a
					// later layout pass, so rows are colored with the updated string.
					notifyDataSetChanged();
					readIds =(String) SharedPrefsUtils.getPanguReadId(activity, "");
                    
                }
            });
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    
                    // Fast repeat taps are ignored. audioQueueSource is reset before playback stops.
                    if(!ClickUtils.isFastClick()){
                        AppApplication.audioQueueSource=-1;
                        ((BaseActivity) activity).getAudioFragment().stopSpeech();
                    }
                   
                }
            });
            // Starts playback from this row: audioQueueSource is set to 2, then the hosting
            // activity, which must be a BaseActivity for the cast to work, receives the whole item
            // list and plays index position.
            holder.playDefaultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!ClickUtils.isFastClick()){
                        AppApplication.audioQueueSource=2;
                        ((BaseActivity) activity).showAudioList(items).playItem(position);
                        
                    }
                }
            });
            // Four color cases: read or unread, each split by whether isRed equals "yes". Read
            // non-red rows use the title_read color, and the others resolve theme attributes;
            // unread non-red rows use different attributes for title and summary.
            if(readIds!=null&&bean.getId()!=null){
    			//根据Id来区分已读和未读
    			if(readIds.contains(bean.getId())){
    				if("yes".equals(bean.getIsRed())){
    					// getColor(0, 0) returns 0 when the theme does not define the attribute.
    					holder.titleText.setTextColor(activity.getTheme().obtainStyledAttributes(
    		                    new int[] { R.attr.pg_list_read }).getColor(0, 0));
    		        	holder.contentText.setTextColor(activity.getTheme().obtainStyledAttributes(
    		                    new int[] { R.attr.pg_list_read }).getColor(0, 0));
    				}else{
    					holder.titleText.setTextColor(activity.getResources().getColor(R.color.title_read));
    		            holder.contentText.setTextColor(activity.getResources().getColor(R.color.title_read));
    				}
    				
    			}else{
    				if("yes".equals(bean.getIsRed())){
    					holder.titleText.setTextColor(activity.getTheme().obtainStyledAttributes(
    		                    new int[] { R.attr.pg_isred }).getColor(0, 0));
    		        	holder.contentText.setTextColor(activity.getTheme().obtainStyledAttributes(
    		                    new int[] { R.attr.pg_isred }).getColor(0, 0));
    				}else{
    					holder.titleText.setTextColor(activity.getTheme().obtainStyledAttributes(
    		                    new int[] { R.attr.vtalk_jwyjy }).getColor(0, 0));
        	        	holder.contentText.setTextColor(activity.getTheme().obtainStyledAttributes(
        	                    new int[] { R.attr.textcolor_choose }).getColor(0, 0));
    				}
    			}	
    			
        	}
        	// Anchors the popup to this row's share button.
        	final NewsViewHolder holderRef= holder;
			holder.shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TopToast.dismiss();
				XinWenListViewBean bean = items.get(position);
				// An empty picture is replaced by a fixed logo URL and written back into the bean,
				// so the item keeps that URL for later shares.
				if(TextUtils.isEmpty(bean.getPicture())){
					bean.setPicture("http://static.newsportal.example/resource/img/logo180x180.png");
				}
				 sharePopup.setShareDataWithThumb(bean.getId(), "3",
						 bean.getTitle(), AppApplication.getShareSource(), bean.getPicture(),
                          bean.getShareUrl());
                 sharePopup.initView();
                 sharePopup.showAtLocation(holderRef.shareButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		 }
			});
		}

		return convertView;
	}
	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated.
	 */
	class NewsViewHolder {
	    TextView timeText;
	    TextView titleText;
	    TextView contentText;
	    ImageView shareButton;
	    ImageView playButton;
	    ImageView playDefaultButton;
	    TextView topTimeText;
	    RelativeLayout footLayout;
	    RelativeLayout topLayout;
	    RelativeLayout contentLayout;
	    LinearLayout controlLayout;
	    View divider;
	}

	/**
	 * Share start and cancel give no feedback; success and error show a toast.
	 */
	@Override
	public void onStart(SHARE_MEDIA platform) {
		
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		ToastUtil.showToast("分享成功");
		
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		ToastUtil.showToast("分享失败");
		
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

		
	}

}
