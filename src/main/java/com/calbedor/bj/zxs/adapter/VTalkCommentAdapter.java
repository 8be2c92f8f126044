/*
 * Binds a list of VTalkLatest items to two row layouts, picked per row by whether the item's
 * special text is empty. Both layouts show the title, a formatted publish time, a rounded
 * thumbnail loaded through Glide and a video length badge when the item has video. Tapping the row
 * body copies the item into a XinWenListViewBean and hands it to NewsManager. Rows with special
 * text also show it as an album title that opens AlbumActivity, plus a subscribe icon whose state
 * is read from and toggled in the local AlbumStoreDao store. Each toggle refreshes this adapter
 * and posts an AlbumOrderChange event carrying the album id on the default EventBus.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.VTalkLatest;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VTalkCommentAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list appear on the next
	 * refresh.
	 */
	List<VTalkLatest> mList;
	public static final int TYPE_HAS_ALBUM = 1;

	public static final int TYPE_NO_ALBUM = 0;
	/**
	 * Scratch holder reset and reassigned at the start of every getView call, so it carries
	 * nothing from one row to the next.
	 */
	ViewHolder mViewHolder;


	/**
	 * Local store of subscribed albums, queried by album id on every album-row bind and again on
	 * every subscribe tap.
	 */
	AlbumStoreDao albumStoreDao ;

	public VTalkCommentAdapter(Context context, List<VTalkLatest> list){
		this.mContext = context;
		this.mList = list;
		albumStoreDao = new AlbumStoreDao(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Swaps in a new list and redraws; like the constructor, it keeps the caller's reference.
	 */
	public void updateList(List<VTalkLatest> list){
		this.mList = list;
		notifyDataSetChanged();
	}
	@Override
	public int getItemViewType(int position) {
		boolean isHasAlbum = false;
		// An item is an album row only when getSpecial() is non-empty; null and empty text both
		// give TYPE_NO_ALBUM. Album rows later read getAlbum().getId(), so any item with special
		// text is expected to carry an album.
		if(TextUtils.isEmpty(mList.get(position).getSpecial())){
			isHasAlbum = false;
		}else{
			isHasAlbum = true;
		}
		if (isHasAlbum) {
			return TYPE_HAS_ALBUM;
		} else {
			return TYPE_NO_ALBUM;
		}
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps a separate recycle pool per view type, so this count must match the
		// distinct values returned above, and each value must lie in 0..count-1; the values 0 and
		// 1 fit.
		return 2;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		mViewHolder = null;
		int type = getItemViewType(position);
		// A recycled convertView always comes from this row type's pool, so its tag holds a
		// ViewHolder filled for the same layout. Fields that belong to the other layout stay null.
		if(convertView==null){
			mViewHolder = new ViewHolder();

			// Each layout fills only its own fields. The no-album layout has video_length_small;
			// the album layout has special_title, update, subscribeAlbum and video_length.
			switch (type) {
				case TYPE_NO_ALBUM:
					convertView = View.inflate(mContext, R.layout.vtalkcommentitemnospecial, null);
					mViewHolder.otherListLine = convertView.findViewById(R.id.otherListLine);
					mViewHolder.itemPic = (ImageView) convertView.findViewById(R.id.itemPic);
					mViewHolder.channelName = (TextView) convertView.findViewById(R.id.itemContent);
					mViewHolder.pubTime = (TextView) convertView.findViewById(R.id.itemTime);
					mViewHolder.channelContainer = (LinearLayout) convertView.findViewById(R.id.newsItem_children);
					mViewHolder.video_length_small = (TextView) convertView.findViewById(R.id.video_length_small);

					break;

				case TYPE_HAS_ALBUM:

					convertView = View.inflate(mContext, R.layout.vtalkcommentitem, null);
					mViewHolder.special_title = (TextView) convertView.findViewById(R.id.special_title);
					mViewHolder.otherListLine = convertView.findViewById(R.id.otherListLine);
					mViewHolder.update = (TextView) convertView.findViewById(R.id.update);
					mViewHolder.itemPic = (ImageView) convertView.findViewById(R.id.itemPic);
					mViewHolder.channelName = (TextView) convertView.findViewById(R.id.itemContent);
					mViewHolder.pubTime = (TextView) convertView.findViewById(R.id.itemTime);
					mViewHolder.subscribeAlbum = (ImageView) convertView.findViewById(R.id.subscribeAlbum);
					mViewHolder.channelContainer = (LinearLayout) convertView.findViewById(R.id.newsItem_children);

					mViewHolder. video_length = (TextView) convertView.findViewById(R.id.video_length);

					break;


			}
			convertView.setTag(mViewHolder);


		}else{

			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final VTalkLatest vTalkLatest = mList.get(position);
		switch (type) {
			case TYPE_NO_ALBUM:
				// The background is resolved from the theme attribute bg_recommend on every bind,
				// falling back to colour 0 if the attribute gives no colour.
				mViewHolder.channelContainer.setBackgroundColor(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
				mViewHolder.channelName.setText(vTalkLatest.getTitle());
				String pubtime = TimeUtil.getTime2(vTalkLatest.getPubtime());

				if(!TextUtils.isEmpty(vTalkLatest.getSpecial())){
					mViewHolder.pubTime.setText(pubtime+" | "+vTalkLatest.getSpecial());
				}else{
					mViewHolder.pubTime.setText(pubtime);
				}
				// CenterCrop runs before the rounding transform, so the corners are rounded on the
				// already cropped image. DiskCacheStrategy.SOURCE caches the downloaded original,
				// and the placeholder comes from the theme attribute placehold_small_attr.
				Glide.with(mContext).load(vTalkLatest.getPicture()).transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext)).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(mViewHolder.itemPic);
				mViewHolder.pubTime.setVisibility(View.VISIBLE);

				// Visibility is set in both branches because a recycled row may still be showing
				// the badge from an earlier item that had video.
				if (!TextUtils.isEmpty(vTalkLatest.getVideo())) {
					mViewHolder.video_length_small.setVisibility(View.VISIBLE);
					mViewHolder.video_length_small.setText( vTalkLatest.getVideoLength());
				} else {
					mViewHolder.video_length_small.setVisibility(View.GONE);
				}
				// A new listener replaces the old one on every bind and captures this row's item,
				// so a recycled view never opens the item it showed before.
				mViewHolder.channelContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// NewsManager takes a XinWenListViewBean, so the item fields it reads are
						// copied one by one into a fresh bean on each tap.
						XinWenListViewBean interBean = new XinWenListViewBean();
						interBean.setClassify(vTalkLatest.getClassify());
						interBean.setId(vTalkLatest.getId());
						interBean.setPicture(vTalkLatest.getPicture());
						interBean.setTitle(vTalkLatest.getTitle());
						interBean.setLong_title(vTalkLatest.getLong_title());
						interBean.setContent(vTalkLatest.getContent());
						interBean.setSource(vTalkLatest.getSource());
						interBean.setPubtime(vTalkLatest.getPubtime());

						interBean.setReporterId(vTalkLatest.getReporterId());
						interBean.setReporterName(vTalkLatest.getReporterName());
						interBean.setReporterImg(vTalkLatest.getReporterImg());
						interBean.setReporterType(vTalkLatest.getReporterType());
						interBean.setReporterSummary(vTalkLatest.getReporterSummary());
						interBean.setVideo(vTalkLatest.getVideo());
						interBean.setVideoShowType(vTalkLatest.getVideoShowType());
						new NewsManager().newsIntentFromBean(mContext, interBean);
					}
				});
				break;

			case TYPE_HAS_ALBUM:
				mViewHolder.channelContainer.setBackgroundColor(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
				mViewHolder.channelName.setText(vTalkLatest.getTitle());


				mViewHolder.special_title.setText(vTalkLatest.getSpecial());
				// The album title and the update label both open AlbumActivity, passing the album
				// id under the "albumid" extra.
				mViewHolder.special_title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,AlbumActivity.class);
						
						intent.putExtra("albumid",  vTalkLatest.getAlbum().getId());
						mContext.startActivity(intent);
					}
				});

				mViewHolder.update.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,AlbumActivity.class);
						
						intent.putExtra("albumid",  vTalkLatest.getAlbum().getId());
						mContext.startActivity(intent);
					}
				});

				// Album rows show the formatted time alone, since their special text already
				// appears in special_title.
				mViewHolder.pubTime.setText(TimeUtil.getTime2(vTalkLatest.getPubtime()));

				// Subscription state is looked up on every bind: a stored entry with this album id
				// selects the news_album_order_false drawable, and no match selects
				// news_album_order_true.
				List<Zhuanlan> findData = albumStoreDao.listCache("id=?", new String[]{mList.get(position).getAlbum().getId()});

				if(findData.size() > 0){
					mViewHolder.subscribeAlbum.setImageDrawable(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_false}).getDrawable(0));
				}else{
					mViewHolder.subscribeAlbum.setImageDrawable(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_album_order_true}).getDrawable(0));
				}
				mViewHolder.subscribeAlbum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The store is queried again at tap time rather than relying on the
						// bind-time result, so the tap toggles whatever is stored now: an existing
						// entry is deleted, otherwise a new one is added.
						List<Zhuanlan> findData = albumStoreDao.listCache("id=?", new String[]{mList.get(position).getAlbum().getId()});
						if(findData.size() > 0){
							albumStoreDao.deleteCache("id=?", new String[]{mList.get(position).getAlbum().getId()});

							ToastUtil.showToast(mContext, "已取消");
							// Re-binding the visible rows reruns the bind-time query, so every row
							// that shares this album id picks up the new icon.
							notifyDataSetChanged();
							// Posted only after the store has changed; both branches post the same
							// event type with just the album id.
							EventBus.getDefault().post(new AlbumOrderChange(mList.get(position).getAlbum().getId()));

						}else{
							VTalkLatest vTalkLatest = mList.get(position);
							Zhuanlan mzhuanlan = vTalkLatest.getAlbum();
							// The stored entry is built from the album's own fields, with the
							// item's long title passed as the fourth argument.
							Zhuanlan zhuanlan = new Zhuanlan("",mzhuanlan.getId(),mzhuanlan.getTitle(),vTalkLatest.getLong_title(),mzhuanlan.getShort_content(),mzhuanlan.getImg_vertical(),mzhuanlan.getImg_horizontal(),mzhuanlan.getShareUrl(),mzhuanlan.getZjType());
							albumStoreDao.addCache(zhuanlan);
							notifyDataSetChanged();
							ToastUtil.showToast(mContext, "订阅成功");
							EventBus.getDefault().post(new AlbumOrderChange(mList.get(position).getAlbum().getId()));

						}


					}
				});




				Glide.with(mContext).load(vTalkLatest.getPicture()).transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext)).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(mViewHolder.itemPic);
				mViewHolder.pubTime.setVisibility(View.VISIBLE);

				// Same badge rule as the no-album layout, but it uses the video_length view.
				if (!TextUtils.isEmpty(vTalkLatest.getVideo())) {
					mViewHolder.video_length.setVisibility(View.VISIBLE);
					mViewHolder.video_length.setText( vTalkLatest.getVideoLength());
				} else {
					mViewHolder.video_length.setVisibility(View.GONE);
				}
				// Row-body taps behave the same as in the no-album case and open the captured item
				// through NewsManager.
				mViewHolder.channelContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						XinWenListViewBean interBean = new XinWenListViewBean();
						interBean.setClassify(vTalkLatest.getClassify());
						interBean.setId(vTalkLatest.getId());
						interBean.setPicture(vTalkLatest.getPicture());
						interBean.setTitle(vTalkLatest.getTitle());
						interBean.setLong_title(vTalkLatest.getLong_title());
						interBean.setContent(vTalkLatest.getContent());
						interBean.setSource(vTalkLatest.getSource());
						interBean.setPubtime(vTalkLatest.getPubtime());

						interBean.setReporterId(vTalkLatest.getReporterId());
						interBean.setReporterName(vTalkLatest.getReporterName());
						interBean.setReporterImg(vTalkLatest.getReporterImg());
						interBean.setReporterType(vTalkLatest.getReporterType());
						interBean.setReporterSummary(vTalkLatest.getReporterSummary());
						interBean.setVideo(vTalkLatest.getVideo());
						interBean.setVideoShowType(vTalkLatest.getVideoShowType());
						new NewsManager().newsIntentFromBean(mContext, interBean);
					}
				});

				break;
		}

		
		
		
		return convertView;
	}
	
	

	/**
	 * Shared by both layouts; which fields are non-null depends on the row type the view was
	 * inflated for.
	 */
	static class ViewHolder{
		TextView channelName;
		TextView pubTime;
		ImageView itemPic;
		View otherListLine;
		LinearLayout channelContainer;

		TextView special_title;
		TextView update;
		ImageView subscribeAlbum;
		TextView video_length;
		TextView video_length_small;
	}


}
