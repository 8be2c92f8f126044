/*
 * Fills a grid with news items, each a title beside an image sized from the width given to the
 * constructor. getView recycles views through a holder stored in the view tag. It sizes the image
 * and mask to itemWidth by two thirds of itemWidth and loads the picture with Glide through a
 * rounded-corner transformation. The mask shows only while the application instance reports a
 * logged-in user. The live icon, image count and video length are hidden on every bind.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;

import java.util.List;

/**
 * 数据列表
 */
public class NewsGridAdapter extends BaseAdapter {

	/**
	 * 数据
	 */
	private List<XinWenListViewBean> items;

	/**
	 * Built from the theme's placehold_big_attr resource for both the loading and failure images.
	 */
	private final org.xutils.image.ImageOptions options;

	private int selectedPosition = -1;
	/**
	 * Holder of the row currently being bound. It is overwritten on every getView call.
	 */
	GridViewHolder holder;

	private FragmentActivity context;

	public NewsGridAdapter(FragmentActivity context, List<XinWenListViewBean> items, int width) {
		this.context = context;
		this.context = context;
		this.items = items;
		// Pixel width of each image. The height is derived from it in getView.
		this.itemWidth = width;
		// obtainStyledAttributes resolves the theme's placehold_big_attr, and getResourceId falls
		// back to 0 when it is absent.
		options = new  org.xutils.image.ImageOptions.Builder()
				.setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
				.setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
				.build();
	}

	public void setItems(List<XinWenListViewBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	private int itemWidth;

	public void setSelectedPosition(int p) {
		this.selectedPosition = p;
	}

	@Override
	public int getCount() {
		// Throws if items is null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up only for newly inflated views. Recycled views carry their
		// holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.ztc_grid_item_hsdt_bak, null);
			// GridViewHolder extends the RecyclerView holder type, but here it only serves as a
			// tag object whose fields are filled below.
			holder = new GridViewHolder(convertView);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.count_images);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
			holder.leftMask = convertView.findViewById(R.id.left_zhezhao);
			holder.liveIcon = (ImageView) convertView.findViewById(R.id.liveicon);
			holder.videoLength = (TextView) convertView.findViewById(R.id.video_length_small);
			convertView.setTag(holder);
		}else{
			holder = (GridViewHolder) convertView.getTag();
		}
		
		XinWenListViewBean item = items.get(position);
		holder.title.setText(item.getTitle());
		// The corner radius is 5 dp converted to pixels. The four flags are passed to
		// setSquareCorners as given.
		RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dpToPx(context, 5));
		transformation.setSquareCorners(false,false,true,true);
		// Height is integer two thirds of width. For example, itemWidth 300 gives 300 by 200, and
		// 301 gives 602/3 = 200.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth,2*itemWidth/3);
		// Margins are 1 dp on the left, top and right, and 0 at the bottom.
		layoutParams.setMargins(DensityUtils2.dpToPx(context,1f),DensityUtils2.dpToPx(context,1f),DensityUtils2.dpToPx(context,1f),DensityUtils2.dpToPx(context,0f));
		holder.image.setLayoutParams(layoutParams);
		// The mask gets the same params object, so it covers exactly the image area.
		holder.leftMask.setLayoutParams(layoutParams);
		// Nothing is written to the disk cache, and dontAnimate drops the placeholder-to-image
		// fade. The placeholder comes from placehold_small_attr.
		Glide.with(context).load(item.getPicture())
				.diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
				.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
				.bitmapTransform(transformation).into(holder.image);
		if(AppApplication.getInstance().isLoggedIn()){
			holder.leftMask.setVisibility(View.VISIBLE);
		}else{
			holder.leftMask.setVisibility(View.GONE);
		}
		// Hidden on every bind, so a recycled view never keeps them visible.
		holder.liveIcon.setVisibility(View.GONE);
		holder.countView.setVisibility(View.GONE);

		holder.videoLength.setVisibility(View.GONE);

		return convertView;
	}

	public static class GridViewHolder extends RecyclerView.ViewHolder{
		ImageView image;
		TextView title;
		TextView countView;
		RelativeLayout mainLayout;
		View leftMask;
		ImageView liveIcon;
		TextView videoLength;

		public GridViewHolder(View view) {
			super(view);
		}
	}
}
