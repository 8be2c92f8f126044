/*
 * Binds NewsIntentBean items into RecyclerView cards with a rounded image, a title and markers
 * chosen by the item's classify value. A tap copies the bean's fields into a new
 * XinWenListViewBean and passes it with the context to NewsIntentFactory.openFromBean. A classify
 * of "zb" shows the live icon and "sp" shows the video length. The left mask follows the
 * application's logged-in state. The first card gets a larger left margin than the rest.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jump.NewsIntentFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.NewsIntentBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;

import java.util.List;

public class NewsIntentAdapter extends RecyclerView.Adapter<NewsIntentAdapter.NewsViewHolder> {
	/**
	 * Created once from the constructor's context and reused for every card.
	 */
	LayoutInflater inflater;
	List<NewsIntentBean> items;
	Context context;

	public NewsIntentAdapter(Context context, List<NewsIntentBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Child views are looked up once per holder here, so binding only sets data.
		final View item = this.inflater.inflate(R.layout.zt_recycler_item, parent, false);
		NewsViewHolder newsViewHolder = new NewsViewHolder(item);
		newsViewHolder.imageView = (ImageView) item.findViewById(R.id.image);
		newsViewHolder.titleView = (TextView) item.findViewById(R.id.title);
		newsViewHolder.countView = (TextView) item.findViewById(R.id.count_images);
		newsViewHolder.mainLayout = (RelativeLayout) item.findViewById(R.id.mainlayout);
		newsViewHolder.leftMask = item.findViewById(R.id.left_zhezhao);
		newsViewHolder.liveIcon = (ImageView) item.findViewById(R.id.liveicon);
		newsViewHolder.videoLength = (TextView) item.findViewById(R.id.video_length_small);
		return newsViewHolder;
	}

	public static class NewsViewHolder extends RecyclerView.ViewHolder{
		ImageView imageView;
		TextView titleView;
		TextView countView;
		RelativeLayout mainLayout;
		View leftMask;
		ImageView liveIcon;
		TextView videoLength;

		public NewsViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public void onBindViewHolder(NewsViewHolder holder, int position) {
		// Every bean needs a non-null classify, because the checks below and in the click listener
		// call equals on it.
		final NewsIntentBean newsItem = items.get(position);
		// The corner radius is 5 dp converted to pixels.
		RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dpToPx(context, 5));
		transformation.setSquareCorners(false,false,true,true);
		// Disk caching is off. The placeholder is the theme's placehold_small_attr resource, or 0
		// if the attribute is missing.
		Glide.with(context).load(items.get(position).getPicture())
				.diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
				.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
				.bitmapTransform(transformation).into(holder.imageView);
		holder.titleView.setText(items.get(position).getTitle());
		// A new listener replaces the old one on every bind, so a recycled card opens the bean it
		// was last bound to.
		holder.mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(newsItem.getClassify().equals("zt")){
					XinWenListViewBean newsItem1 = new XinWenListViewBean();
					newsItem1.setClassify(newsItem.getClassify());
					// For "zt" items, both id and ztId take the bean's ztId, so the opened item is
					// keyed by ztId rather than getId.
					newsItem1.setId(newsItem.getZtId());
					newsItem1.setZtId(newsItem.getZtId());
					newsItem1.setPicture(newsItem.getPicture());
					newsItem1.setTitle(newsItem.getTitle());
					newsItem1.setLong_title(newsItem.getLong_title());
					newsItem1.setContent(newsItem.getContent());
					newsItem1.setSource(newsItem.getSource());
					newsItem1.setPubtime(newsItem.getPubtime());
					newsItem1.setReporterId(newsItem.getReporterId());
					newsItem1.setReporterName(newsItem.getReporterName());
					newsItem1.setReporterImg(newsItem.getReporterImg());
					newsItem1.setReporterType(newsItem.getReporterType());
					newsItem1.setReporterSummary(newsItem.getReporterSummary());
					newsItem1.setVideoShowType(newsItem.getVideoShowType());
					newsItem1.setLink(newsItem.getLink());
					newsItem1.setSharePic(newsItem.getSharePic());
					// A new factory is created for each tap.
					NewsIntentFactory factory = new NewsIntentFactory();
					factory.openFromBean(context,newsItem1);
				}else{
					XinWenListViewBean newsItem1 = new XinWenListViewBean();
					newsItem1.setClassify(newsItem.getClassify());
					// For other classifies, the bean's own id is used and ztId is left unset. The
					// remaining copied fields match the "zt" branch.
					newsItem1.setId(newsItem.getId());
					newsItem1.setPicture(newsItem.getPicture());
					newsItem1.setTitle(newsItem.getTitle());
					newsItem1.setLong_title(newsItem.getLong_title());
					newsItem1.setContent(newsItem.getContent());
					newsItem1.setSource(newsItem.getSource());
					newsItem1.setPubtime(newsItem.getPubtime());
					newsItem1.setReporterId(newsItem.getReporterId());
					newsItem1.setReporterName(newsItem.getReporterName());
					newsItem1.setReporterImg(newsItem.getReporterImg());
					newsItem1.setReporterType(newsItem.getReporterType());
					newsItem1.setReporterSummary(newsItem.getReporterSummary());
					newsItem1.setVideoShowType(newsItem.getVideoShowType());
					newsItem1.setLink(newsItem.getLink());
					newsItem1.setSharePic(newsItem.getSharePic());
					NewsIntentFactory factory = new NewsIntentFactory();
					factory.openFromBean(context,newsItem1);
				}
			}
		});

		// Read on each bind, so a login change only shows once the card is rebound.
		if(AppApplication.getInstance().isLoggedIn()){
			holder.leftMask.setVisibility(View.VISIBLE);
		}else{
			holder.leftMask.setVisibility(View.GONE);
		}
		//zb直播
		if(newsItem.getClassify().equals("zb")){
			holder.liveIcon.setVisibility(View.VISIBLE);
		}else{
			holder.liveIcon.setVisibility(View.GONE);
		}
		// The image count is always hidden in this adapter.
		holder.countView.setVisibility(View.GONE);
		if(newsItem.getClassify().equals("sp")){
			holder.videoLength.setVisibility(View.VISIBLE);
			// Shows the bean's video length text as given.
			holder.videoLength.setText(newsItem.getVideoLength());
		}else{
			holder.videoLength.setVisibility(View.GONE);
		}

		// Margins are rebuilt on every bind, so a recycled card that leaves position 0 loses its
		// wide margin. Position 0 gets 15 dp left and 5 dp right. Every other position gets 0 dp
		// left and 5 dp right.
		if(position==0){
			// Only the width and height come from the current params, and the margins are then set
			// fresh.
			RelativeLayout.LayoutParams margin=new RelativeLayout.LayoutParams(holder.mainLayout.getLayoutParams());
			margin.setMargins(DensityUtils2.dpToPx(context, 15),
					0, DensityUtils2.dpToPx(context, 5), 0);
			holder.mainLayout.setLayoutParams(margin);
		}else {
			RelativeLayout.LayoutParams mar=new RelativeLayout.LayoutParams(holder.mainLayout.getLayoutParams());
			mar.setMargins(0, 0, DensityUtils2.dpToPx(context, 5), 0);
			holder.mainLayout.setLayoutParams(mar);
		}
	}

	@Override
	public int getItemCount() {
		// Throws if items is null.
		return items.size();
	}
}
