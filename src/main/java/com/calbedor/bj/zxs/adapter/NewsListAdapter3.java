/*
 * Binds a RecyclerView of news rows, with or without a picture, from a list of news beans, and
 * shows a search keyword in red inside each title. getItemViewType picks the row kind from the
 * bean's picture and show type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then fills it with the read state, the time, tag icons, the audio button and
 * the dislike panel. Row taps report their position through an IntCallback, audio taps go to the
 * hosting BaseActivity, and a dislike removes the row. expandedPosition is the one state shared
 * across rows, and each click that changes it or the list rebinds all rows through
 * notifyDataSetChanged.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.bj.zxs.buben.BuBenUtils;
import app.base.BaseActivity;
import app.feed.holder.FeedViewTypes.NoPicNewsHolder;
import app.feed.holder.FeedViewTypes.SmallSingleNewsHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.LoginEvent;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DeviceUtils;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	implements
		UMShareListener {
	/**
	 * Used for inflating, theme lookups, Glide and starting activities; audio taps cast it to
	 * BaseActivity, so it must be one when a row's audio button is pressed.
	 */
	Context context;
	JCVideoPlayerStandard currentVideoPlayer;
	final LayoutInflater inflater;
	/**
	 * When this is non-null, getItemCount uses its size.
	 */
	List<YXVideoListBean> videoList;
	/**
	 * Rows are bound by position, and a dislike shortens this list in place.
	 */
	List<XinWenListViewBean> newsList;
	public int checkedPosition = -1;
	/**
	 * Created in the constructor with this adapter as its share listener.
	 */
	UmengSharePopupwindow sharePopup;
	/**
	 * Position of the single row whose dislike panel is open, or -1 for none; the not-interested
	 * button toggles it and a dislike resets it to -1.
	 */
	public int expandedPosition = -1;
	/**
	 * Receives the adapter position of a tapped row; while it is null, a tap does nothing.
	 */
	private IntCallback playClickListener;
	/**
	 * Decides whether each picture and no-picture row shows its not-interested button.
	 */
	private boolean operateVisible = true;
	/**
	 * The audio button shows only on rows classified "zw", and only while this is true.
	 */
	private boolean showPlayButton = true;
	/**
	 * Must be non-null once news rows are bound, since every title is searched for it with
	 * indexOf.
	 */
	private String keyword;//高亮关键字
	private boolean showReporterTag=false;//是否显示记者推荐标签
	private boolean showOriginalTag=true;//是否显示原创标签
	private boolean showVideoTag=true;

	/**
	 * Keeps both lists as given, without copying, so changes made to them later show on the next
	 * bind; which list is non-null decides what the adapter shows.
	 */
	public NewsListAdapter3(Context context,String keyWord,List<XinWenListViewBean> newsList, List<YXVideoListBean> videoList) {
		this.context = context;
		this.newsList = newsList;
		this.videoList=videoList;
		this.inflater = LayoutInflater.from(context);
		this.keyword = keyWord;
		sharePopup = new UmengSharePopupwindow(this.context);
		sharePopup.setShareListener(this);
		// EventBus rejects a second registration of the same subscriber, so this check lets
		// several adapters share one context.
		if(!EventBus.getDefault().isRegistered(context)){
			EventBus.getDefault().register(this.context);
		}

	}

	private void openVideoDetail(int position) {
		videoList.get(position).setReadCount("" + (Integer.parseInt(videoList.get(position).getReadCount()) + 1));
		Intent intent = new Intent(context, SurfaceViewTestActivity.class);
		intent.putExtra("id", videoList.get(position).getId());
		intent.putExtra("top_img", videoList.get(position).getPicture());
		intent.putExtra("video", videoList.get(position).getVideo());
		intent.putExtra("title", videoList.get(position).getTitle());
		intent.putExtra("classify", videoList.get(position).getClassify());
		CyanSdkUtil.loadTopic2(context, "zb-" + videoList.get(position).getId(), videoList.get(position).getShareUrl());
		context.startActivity(intent);
	}

	public void setShowPlayButton(boolean showPlay) {
		showPlayButton = showPlay;
	}

	public void setOperateVisible(boolean visible) {
		this.operateVisible = visible;
	}

	/** Whether rows show their source and their time; rows have no channel tag, comment count or divider. */
	private boolean showSource = true, showTime = true;

	public void setShowSource(boolean showSource) {
		this.showSource = showSource;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	public void setShowChannelTag(boolean showChannelTag) {
	}

	public void setShowComment(boolean showComment) {
	}

	public void setShowDivider(boolean showDivider) {
	}

	public void setPlayClickListener(IntCallback playClickListener) {
		this.playClickListener = playClickListener;
	}

	@Override
	public int getItemCount() {
		// Zero rows when both lists are null.
		if (videoList != null) {
			return videoList.size();
		}
		if(newsList!=null){
			return newsList.size();
		}
		return 0;
	}

	/**
	 * Unlike getItemCount, the news list is checked first here. A news row with a picture is
	 * always 1. Without one (null or "") it is 5 for show type "m0" and 1 otherwise.
	 * onCreateViewHolder maps 1 and 5 to holders.
	 */
	@Override
	public int getItemViewType(int position) {
		if (newsList != null && newsList.size() > 0) {
			XinWenListViewBean bean = newsList.get(position);
			String viewType = bean.getShowType();
			String classify = bean.getClassify();
			if (!TextUtils.isEmpty(bean.getPicture()) && !"".equals(bean.getPicture())) {
				return 1;
			}
			if("m0".equals(viewType) && (TextUtils.isEmpty(bean.getPicture()) || "".equals(bean.getPicture()))){
				return 5;
			}
			return 1;
		}else if(videoList!=null&&videoList.size()>0){
			YXVideoListBean bean = videoList.get(position);
			// Short-circuit evaluation means getClassify is read only for show type "m1", and it
			// must be non-null there.
			if ("m1".equals(bean.getShowType()) && bean.getClassify().equals("zb")) {
				return 12;
			}
			return 14;
		}
		else {
			// Neither list has items.
			return -1;
		}
	}
	//是否显示视频标签
	public void setShowVideoTag(boolean isShowVideo){
		showVideoTag=isShowVideo;
	}
	//是否显示显示原创标签
	public void setShowOriginalTag(boolean isShowOriginalTag){
		showOriginalTag=isShowOriginalTag;
	}
	//是否显示记者推荐标签
	public void setShowReporterTag(boolean showReporterTag){
		this.showReporterTag=showReporterTag;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Binds news rows only. Each click listener captures this bind's position, which stays
		// correct because every list or panel change calls notifyDataSetChanged and rebinds all
		// rows.
		if (newsList != null && newsList.size() > 0) {
			final XinWenListViewBean bean = newsList.get(position);
			String title = bean.getTitle();
			/*关键字高亮*/
			int index = title.indexOf(keyword);
			int searchWordEndIndex = index + keyword.length();

			SpannableStringBuilder style = new SpannableStringBuilder(title);

			if(searchWordEndIndex>=index && index>=0){
				// EXCLUSIVE_INCLUSIVE lets text inserted right after the keyword take on the red
				// colour, but not text inserted before it.
				style.setSpan(new ForegroundColorSpan(Color.RED), index, searchWordEndIndex,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			// getItemViewType fixes the holder: type 1 gives SmallSingleNewsHolder and 5 gives
			// NoPicNewsHolder; any other holder is left unbound.
			if (holder instanceof SmallSingleNewsHolder) {
				final SmallSingleNewsHolder viewHolder = (SmallSingleNewsHolder) holder;
				viewHolder.title.setText(style);//设置标题
				//字体大小更改
				TextSizeHelper textSizeHelper=new TextSizeHelper();
				// The size is read from TextSizeHelper on each bind, so a changed size setting
				// shows as rows rebind.
				viewHolder.title.setTextSize(textSizeHelper.getTextSize16(context));

				//视频时长
				if(bean.getClassify().equals( "sp" )){
					viewHolder.videoLengthSmall.setVisibility( View.VISIBLE );
					viewHolder.videoLengthSmall.setText( bean.getVideoLength() );
				}else{
					viewHolder.videoLengthSmall.setVisibility( View.GONE );
				}
				//是否已阅读
				if (bean.isReading()) {
					viewHolder.title.setTextColor( context.getResources().getColor( R.color.title_read) );
				} else {
					if(AppApplication.getInstance().isLoggedIn()){
						viewHolder.title.setTextColor( context.getResources().getColor( R.color.detail_screen_bg) );
						viewHolder.shade.setVisibility( View.VISIBLE );
					}else{
						viewHolder.title.setTextColor( context.getResources().getColor( R.color.zxs_title_textcolor) );
						viewHolder.shade.setVisibility( View.GONE );
					}
				}
				// showTime and showSource only hide the views; the time text is set either way.
				String time = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
				viewHolder.time.setText(time);//设置时间
				viewHolder.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
				viewHolder.source.setVisibility(showSource ? View.VISIBLE : View.GONE);
				viewHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
				// The image is cropped to fill first and its corners are rounded after that; the
				// placeholder comes from a theme attribute, so it follows the current theme.
				Glide.with(context).load(bean.getPicture()).transform(new CenterCrop(context), new GlideRoundTransform2(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(context.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr }).getResourceId(0, 0)).into(viewHolder.image);//设置图片

				//选择不喜欢
				if(expandedPosition == position){
					viewHolder.dislike.setVisibility(View.VISIBLE);
				}else{
					viewHolder.dislike.setVisibility( View.GONE );
				}
				if (operateVisible) {
					viewHolder.notInterested.setVisibility( View.VISIBLE );
				}else{
					viewHolder.notInterested.setVisibility( View.GONE );
				}
				// A first tap opens this row's panel and a second tap closes it; a tap on another
				// row moves the panel there, and the full rebind hides the old one.
				viewHolder.notInterested.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(expandedPosition == position){
							expandedPosition = -1;
						}else{
							expandedPosition = position;
						}
						notifyDataSetChanged();
					}
				} );
				// Reports the dislike with the user and device ids, records the id in LogCache,
				// then removes the row and closes the panel. Example: removing position 2 of 5
				// leaves 4 rows, and the rebind gives the old rows 3 and 4 listeners that hold 2
				// and 3.
				viewHolder.dislike.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BuBenUtils.dislike(AppApplication.userId, AppApplication.deviceId, bean.getId());

						LogCache.addEntry(bean.getId());

						newsList.remove(position);
						expandedPosition = -1;
						notifyDataSetChanged();
					}
				} );

				//是否是原创，显示标签
				if(showOriginalTag){
					if (TextUtils.isEmpty(bean.getIsOriginal())||"null".equals(bean.getTitleStyle())) {
						viewHolder.titleStyle.setVisibility(View.GONE);
					} else {
						if (bean.getIsOriginal().equals("Y")) {
							viewHolder.titleStyle.setVisibility(View.VISIBLE);
							viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_yc_attr }).getResourceId(0, 0));
						} else {
							if (bean.getTitleStyle() ==null||"".equals(bean.getTitleStyle())||"null".equals(bean.getTitleStyle())) {
								viewHolder.titleStyle.setVisibility(View.GONE);
							} else if ("0".equals(bean.getTitleStyle())) {
								viewHolder.titleStyle.setVisibility(View.GONE);
							} else if ("1".equals(bean.getTitleStyle())) {//热点
								viewHolder.titleStyle.setVisibility(View.VISIBLE);
								viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_attr }).getResourceId(0, 0));
							} else if ("2".equals(bean.getTitleStyle())||bean.getClassify().equals("zt")) {//专题
								viewHolder.titleStyle.setVisibility(View.VISIBLE);
								viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
							} else if ("3".equals(bean.getTitleStyle())) {//置顶
								viewHolder.titleStyle.setVisibility(View.VISIBLE);
								viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
							} else if ("4".equals(bean.getTitleStyle())) {//广告
								viewHolder.titleStyle.setVisibility(View.VISIBLE);
								viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_ad_attr }).getResourceId(0, 0));
							}
						}
					}
				}else{
					viewHolder.titleStyle.setVisibility(View.GONE);
				}
				// aiIcon shows only for video type "aivideo", and never while showVideoTag is
				// false.
				if(showVideoTag){
					if(!TextUtils.isEmpty(bean.getVideoType()) && bean.getVideoType().equals("aivideo")){
						viewHolder.aiIcon.setVisibility(View.VISIBLE);
					}else{
						viewHolder.aiIcon.setVisibility(View.GONE);
					}
				}else {
					viewHolder.aiIcon.setVisibility(View.GONE);
				}

				// A tap on the whole row hands its position to playClickListener; the adapter
				// opens nothing itself.
				viewHolder.smallSingleLayout.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(playClickListener!=null){
							playClickListener.onResult(position);
						}
					}
				} );
				//是否为图集,显示图集标签
				if(bean.getClassify().equals("pic")){
					viewHolder.imageCount.setVisibility(View.VISIBLE);
					viewHolder.imageCount.setText(bean.getPicCount());
				}else {
					viewHolder.imageCount.setVisibility(View.GONE);
				}
				//播放音频闪动
				if(AppApplication.playingAudioId.equals(bean.getId()) && AppApplication.isAudioPlaying){
					Glide.with(context)
						.load(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_list_audio_gif }).getResourceId(0, 0))
						.into(viewHolder.playAudio);
				}else {
					viewHolder.playAudio.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_play_audio }).getResourceId(0, 0));
				}
				//音频播放
				viewHolder.playAudio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickUtils.isFastClick()) {
							return;
						}
						AppApplication.audioPlayType = 0;
						//点击的是当前音频时交给音频界面处理
						if(AppApplication.playingAudioId.equals(bean.getId())&&((BaseActivity)context).getAudioFragment()!=null){
							((BaseActivity)context).getAudioFragment().clickPauseButton();
							return;
						}
						((BaseActivity)context).showAudioList(newsList).playItem(position);
					}
				});

				//只有是正文并且showPlayButton为true的时候可以播放音频
				if(bean.getClassify()!=null &&  bean.getClassify().equals("zw") && showPlayButton){
					viewHolder.playAudio.setVisibility( View.VISIBLE );
				}
				else{
					viewHolder.playAudio.setVisibility( View.GONE );
				}

				//是否显示记者推荐
				if(showReporterTag){
					if(bean.getIsReporterRecommend() == null || !bean.getIsReporterRecommend().equals("y")){
						viewHolder.newsRecommend.setVisibility(View.GONE);
					}else{
						viewHolder.newsRecommend.setVisibility(View.VISIBLE);
					}
				}else{
						viewHolder.newsRecommend.setVisibility(View.GONE);
				}
				
			} else if (holder instanceof NoPicNewsHolder) {
				NoPicNewsHolder viewHolder = (NoPicNewsHolder) holder;
				viewHolder.title.setText( style );//设置标题
				//字体大小更改
				TextSizeHelper textSizeHelper=new TextSizeHelper();
				viewHolder.title.setTextSize(textSizeHelper.getTextSize16(context));

				//是否已阅读
				if (bean.isReading()) {
					viewHolder.title.setTextColor( context.getResources().getColor( R.color.title_read) );
				} else {
					if(AppApplication.getInstance().isLoggedIn()){
						viewHolder.title.setTextColor( context.getResources().getColor( R.color.detail_screen_bg) );
					}else{
						viewHolder.title.setTextColor( context.getResources().getColor( R.color.zxs_title_textcolor) );
					}
				}
				String time = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
				viewHolder.time.setText(time);//设置时间
				viewHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
				//选择不喜欢
				if(expandedPosition == position){
					viewHolder.dislike.setVisibility( View.VISIBLE );
				}else{
					viewHolder.dislike.setVisibility( View.GONE );
				}
				if (operateVisible) {
					viewHolder.notInterested.setVisibility( View.VISIBLE );
				}else{
					viewHolder.notInterested.setVisibility( View.GONE );
				}
				viewHolder.notInterested.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(expandedPosition == position){
							expandedPosition = -1;
						}else{
							expandedPosition = position;
						}
						notifyDataSetChanged();
					}
				} );
				// Same dislike flow as the picture row: report, log, remove, close, rebind.
				viewHolder.dislike.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BuBenUtils.dislike(AppApplication.userId, AppApplication.deviceId, bean.getId());

						LogCache.addEntry(bean.getId());

						newsList.remove(position);
						expandedPosition = -1;
						notifyDataSetChanged();
					}
				} );

				//是否原创
				if (TextUtils.isEmpty(bean.getIsOriginal())||"null".equals(bean.getTitleStyle())) {
					viewHolder.titleStyle.setVisibility(View.GONE);
				} else {
					if (bean.getIsOriginal().equals("Y")) {
						viewHolder.titleStyle.setVisibility(View.VISIBLE);
						viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_yc_attr }).getResourceId(0, 0));
					} else {
						if (bean.getTitleStyle() ==null||"".equals(bean.getTitleStyle())||"null".equals(bean.getTitleStyle())) {
							viewHolder.titleStyle.setVisibility(View.GONE);
						} else if ("0".equals(bean.getTitleStyle())) {
							viewHolder.titleStyle.setVisibility(View.GONE);
						} else if ("1".equals(bean.getTitleStyle())) {
							viewHolder.titleStyle.setVisibility(View.VISIBLE);
							viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_attr }).getResourceId(0, 0));
						} else if ("2".equals(bean.getTitleStyle())||bean.getClassify().equals("zt")) {
							viewHolder.titleStyle.setVisibility(View.VISIBLE);
							viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
						} else if ("3".equals(bean.getTitleStyle())) {
							viewHolder.titleStyle.setVisibility(View.VISIBLE);
							viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
						} else if ("4".equals(bean.getTitleStyle())) {
							viewHolder.titleStyle.setVisibility(View.VISIBLE);
							viewHolder.titleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_ad_attr }).getResourceId(0, 0));
						}
					}
				}
				//点击整个条目
				viewHolder.noPicLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(playClickListener!=null){
							playClickListener.onResult(position);
						}
					}
				});
				//播放音频闪动
				if(AppApplication.playingAudioId.equals(bean.getId()) && AppApplication.isAudioPlaying){
					Glide.with(context)
						.load(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_list_audio_gif }).getResourceId(0, 0))
						.into(viewHolder.playAudioNoPic);
				}else {
					viewHolder.playAudioNoPic.setImageResource(context.getTheme().obtainStyledAttributes(new int[] { R.attr.news_play_audio }).getResourceId(0, 0));
				}
				//音频播放
				viewHolder.playAudioNoPic.setOnClickListener(new View.OnClickListener() {
				@Override
					public void onClick(View v) {
						if (ClickUtils.isFastClick()) {
							return;
						}
						AppApplication.audioPlayType = 0;
						//点击的是当前音频时交给音频界面处理
						if(AppApplication.playingAudioId.equals(bean.getId())&&((BaseActivity)context).getAudioFragment()!=null){
							((BaseActivity)context).getAudioFragment().clickPauseButton();
							return;
						}
						((BaseActivity)context).showAudioList(newsList).playItem(position);
					}
				});
				// Hidden after its icon and listener are set, so no-picture rows never show the
				// audio button or the dot.
				viewHolder.playAudioNoPic.setVisibility(View.GONE);
				viewHolder.singleDot.setVisibility(View.GONE);
			}
		} else {
			if (videoList != null) {
				videoList.size();
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// 1 gives the single-picture layout and 5 gives the no-picture layout. Any other type,
		// such as 12 and 14 of a video list, gets an empty holder with nothing bound.
		switch (viewType) {
			case 1:
				return new SmallSingleNewsHolder(inflater.inflate(R.layout.holder_smallsingle, parent, false));
			case 5:
				return new NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
		}
		return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
	}

	/**
	 * On a LoginEvent, clears the global mute flag and unmutes the held player, but only when a
	 * player is held and the flag is set; any other event is ignored.
	 */
	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof LoginEvent) {
			if(currentVideoPlayer != null && AppConstant.VIDEOMUTE){
				AppConstant.VIDEOMUTE = false;
				currentVideoPlayer.setMuteLive(false);
			}
		}
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	/**
	 * Share callbacks from the popup set up in the constructor: success and failure each show a
	 * toast, while start and cancel do nothing.
	 */
	@Override
	public void onResult(SHARE_MEDIA share_media) {
		ToastUtil.showToast("分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastUtil.showToast("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {}
}
