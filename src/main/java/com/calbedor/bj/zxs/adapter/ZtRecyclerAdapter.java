/*
 * Lists a topic's items in a RecyclerView, optionally followed by footer cells that show a "more"
 * button. The item count is the data size plus footerCount, and positions at or past the data size
 * are footers when footerCount is non-zero. Item cells show a rounded picture, the title and
 * badges chosen by classify; a tap opens KuaiBaoPingLunActivity for "kb" items, or goes through
 * NewsIntentFactory for any other classify. The footer opens the topic bean's own detail when
 * detailMode is true, or an automatic keyword search in AllTypeSearchActivity when it is false.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import app.jump.NewsIntentFactory;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;

import java.util.List;

public class ZtRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	List<XinWenListViewBean> items;
	LayoutInflater inflater;
	public static final int VIEW_TYPE_ITEM = 1;
	public static final int VIEW_TYPE_BOTTOM= 2;
	/**
	 * 0 means no footer; a positive value adds that many footer positions after the data, all
	 * bound the same way.
	 */
	private int footerCount = 0;
	int position;
	Context context;
	int footerPosition;
    /**
     * true by default, so the footer opens the topic detail unless setDetailMode(false) is called.
     */
    boolean detailMode=true;

	XinWenListViewBean topicBean;

	public ZtRecyclerAdapter(Context context, List<XinWenListViewBean> data, XinWenListViewBean bean) {
		inflater = LayoutInflater.from(context);
		items = data;
		this.context=context;
		this.topicBean=bean;
	}

	public boolean isFooterPosition(int position) {
		// With 5 items and footerCount 1 the count is 6: positions 0 to 4 are items and position 5
		// is the footer. With footerCount 0 no position is ever a footer.
		return footerCount == 0 ? false : position >= items.size();
	}

	public void setFooterCount(int footerCount) {
		this.footerCount = footerCount;
	}
	public void setDetailMode(boolean mode) {
		this.detailMode=mode;
	}



	@Override
	public int getItemCount() {
		return items.size()+footerCount;
	}

	@Override
	public int getItemViewType(int position) {
		return (isFooterPosition(position)) ? VIEW_TYPE_BOTTOM : VIEW_TYPE_ITEM;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		// Both fields are overwritten on every bind; the click handlers use the final position
		// parameter, not these fields.
		this.position=position;
		footerPosition=position-items.size();

		if (holder instanceof ZtItemViewHolder) {

			final XinWenListViewBean bean = items.get(this.position);
			Log.i("test","zt bean==="+bean.toString());

			// Corner radius is 5dp converted to pixels for the current screen density.
			RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dp2px(context,5.0F));
			transformation.setSquareCorners(false, false, true, true);
			// No disk cache, so the picture is fetched again on rebind. The placeholder resource
			// id is read from a theme attribute, with 0 if it is not set.
			Glide.with(context)
					.load(items.get(position).getPicture())
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.dontAnimate()
					.placeholder(context.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr }).getResourceId(0, 0))
					.bitmapTransform(transformation).into(((ZtItemViewHolder) holder).image);

			((ZtItemViewHolder)holder).title.setText(items.get(position).getTitle());


			((ZtItemViewHolder) holder).mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("test","xinWenListViewBean.getClassify()=="+bean.toString());
					// getClassify must be non-null. "kb" items first load the comment topic
					// through CyanSdkUtil, keyed by the cache prefix plus the item id, and then
					// open with an empty picture extra.
					if(items.get(position).getClassify().equals("kb")){
						CyanSdkUtil.loadTopic2(context, AppApplication.kbCachePrefix +items.get(position).getId(), items.get(position).getShareUrl());
						Intent kblist = new Intent(context, KuaiBaoPingLunActivity.class);
						kblist.putExtra("id",  items.get(position).getId());
						kblist.putExtra("title",  items.get(position).getTitle());
						kblist.putExtra("content", items.get(position).getContent());
						kblist.putExtra("pic","");
						kblist.putExtra("time", items.get(position).getPubtime());
						kblist.putExtra("classify","kb");
						kblist.putExtra("isGrey", items.get(position).getIsGrey());
						kblist.putExtra("isImportantNews", items.get(position).getIsImportantNews());
						context.startActivity(kblist);
					}else{
						NewsIntentFactory newsIntentFactory=new NewsIntentFactory();
						newsIntentFactory.openFromBean(context, items.get(position));
					}
				}
			});

			((ZtItemViewHolder)holder).leftMask.setVisibility(View.GONE);
			// Each badge is set both visible and gone across its branches because holders are
			// reused; skipping the else branch would leave a badge from an earlier row.
			if(bean.getClassify().equals("zb")) {
				((ZtItemViewHolder)holder).liveIcon.setVisibility(View.VISIBLE);
			}else{
				((ZtItemViewHolder)holder).liveIcon.setVisibility(View.GONE);
			}

			if(bean.getClassify().equals("pic")){
				((ZtItemViewHolder)holder).imageCount.setVisibility(View.VISIBLE);
				((ZtItemViewHolder)holder).imageCount.setText(bean.getPicCount());
			}else{
				((ZtItemViewHolder)holder).imageCount.setVisibility(View.GONE);
			}

			if(bean.getClassify().equals("sp")){
				((ZtItemViewHolder)holder).videoLength.setVisibility(View.VISIBLE);
				((ZtItemViewHolder)holder).videoLength.setText(bean.getVideoLength());
			}else{
				((ZtItemViewHolder)holder).videoLength.setVisibility(View.GONE);
			}


				// The first cell gets a 15dp left margin and every cell a 5dp right margin;
				// copying the existing params keeps the width and height.
				if (position == 0) {
					RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(((ZtItemViewHolder) holder).mainLayout.getLayoutParams());
					mainLayoutParams.setMargins(DensityUtils2.dp2px(context, 15.0F), 0, DensityUtils2.dp2px(context, 5.0F), 0);
					((ZtItemViewHolder) holder).mainLayout.setLayoutParams(mainLayoutParams);
				} else {
					RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(((ZtItemViewHolder) holder).mainLayout.getLayoutParams());
					mainLayoutParams.setMargins(0, 0, DensityUtils2.dp2px(context, 5.0F), 0);
					((ZtItemViewHolder) holder).mainLayout.setLayoutParams(mainLayoutParams);
				}



		}else if (holder instanceof ZtBottomViewHolder) {


			// The footer button is wrap-content wide, fills the height and has a 10dp end margin.
			LinearLayout.LayoutParams mainLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
			mainLayoutParams.setMarginEnd(DensityUtils2.dp2px(context,10.0F));
			((ZtBottomViewHolder)holder).moreButton.setLayoutParams(mainLayoutParams);
			((ZtBottomViewHolder)holder).moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(detailMode) {

						// Opens the topic bean itself, so topicBean must be non-null when the
						// footer is tapped.
						new NewsIntentFactory().openDetail(context,
								topicBean.getClassify(),
								topicBean.getId(),
								topicBean.getShareUrl(),
								topicBean.getPicture(),
								topicBean.getVideo(),
								topicBean.getLong_title(),
								topicBean.getIsLinked(),
								topicBean.getContent(),
								topicBean.getSource(),
								topicBean.getPubtime(),
								topicBean.getVideoShowType());
					}else{
						Intent intent = new Intent(context, AllTypeSearchActivity.class);
						// autosearch true is passed along with the topic keyword to
						// AllTypeSearchActivity.
						intent.putExtra("keyword", topicBean.getZtKeyword());
						intent.putExtra("autosearch", true);
						context.startActivity(intent);
					}
				}
			});
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,	int viewType) {
		View convertView;
		// Any viewType other than VIEW_TYPE_ITEM inflates the footer layout.
		if (viewType == VIEW_TYPE_ITEM) {
			convertView = inflater.inflate(R.layout.zt_recycler_item,parent, false);
			ZtItemViewHolder holder = new ZtItemViewHolder(convertView);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.imageCount = (TextView) convertView.findViewById(R.id.count_images);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
			holder.leftMask = (ImageView) convertView.findViewById(R.id.left_zhezhao);
			holder.liveIcon = (ImageView) convertView.findViewById(R.id.liveicon);
			holder.videoLength = (TextView) convertView.findViewById(R.id.video_length_small);
			return holder;

		} else {
			convertView = inflater.inflate(R.layout.zt_bottom_view, parent,
					false);
			ZtBottomViewHolder holder4 = new ZtBottomViewHolder(convertView);
			holder4.moreButton = (ImageView) convertView
					.findViewById(R.id.ztmore);
			return holder4;
		}
	}

	public static class ZtItemViewHolder extends RecyclerView.ViewHolder {

		ImageView	image;
		TextView title;
		TextView  imageCount;
		RelativeLayout mainLayout;
		ImageView leftMask;
		ImageView liveIcon;
		TextView videoLength;

		public ZtItemViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ZtBottomViewHolder extends RecyclerView.ViewHolder {

		ImageView moreButton;

		public ZtBottomViewHolder(View itemView) {
			super(itemView);
		}		}
}
