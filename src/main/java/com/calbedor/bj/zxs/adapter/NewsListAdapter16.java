/*
 * Backs a list or grid of news tiles, each showing a Glide-loaded cover with rounded corners, a
 * title, and a mask whose visibility follows the login state. getView reuses convertView through
 * the holder stored in its tag. It then resizes the cover and mask to itemWidth by two thirds of
 * itemWidth on every bind. setItems replaces the list and redraws. setSelectedPosition only stores
 * the value and does not trigger a refresh.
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

public class NewsListAdapter16 extends BaseAdapter {
    private FragmentActivity activity;
    private List<XinWenListViewBean> items;
    /**
     * Starts at -1, meaning no position has been selected yet.
     */
    private int selectedPosition = -1;// 选中的位置
    private final org.xutils.image.ImageOptions imageOptions;
    /**
     * Cell width in pixels as supplied by the caller; the cover height is derived from it in
     * getView.
     */
    private int itemWidth;

    public void setItems(List<XinWenListViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public NewsListAdapter16(FragmentActivity activity, List<XinWenListViewBean> items, int width) {
        this.activity = activity;
        this.activity = activity;
        this.items = items;
        itemWidth = width;
        // Loading and failure drawables come from the same themed placeholder attribute, so the
        // image shown while loading matches the one shown on error.
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setLoadingDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                .setFailureDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
                .build();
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
        // The position doubles as the id, so an id refers to a slot rather than to a particular
        // news item.
        return position;
    }

    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    NewsViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the XML root's layout params are not applied; the
            // cover and mask sizes are set in code below instead.
            convertView = LayoutInflater.from(activity).inflate(R.layout.ztc_grid_item_hsdt_bak, null);
            viewHolder = new NewsViewHolder(convertView);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.imageCount = (TextView) convertView.findViewById(R.id.count_images);
            viewHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
            viewHolder.leftMask = convertView.findViewById(R.id.left_zhezhao);
            viewHolder.liveIcon = (ImageView) convertView.findViewById(R.id.liveicon);
            viewHolder.videoLength = (TextView) convertView.findViewById(R.id.video_length_small);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        XinWenListViewBean bean = items.get(position);
        viewHolder.title.setText(bean.getTitle());

        // A new transformation is built on each bind, using a 5dp corner radius converted to
        // pixels for the current screen density.
        RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(activity, DensityUtils2.dip2px(activity, 5));
        transformation.setSquareCorners(false, false, true, true);

        // Example: an itemWidth of 300 gives a 300 by 200 pixel cover. Integer division means 301
        // also gives a height of 200. The same params object goes to both the cover and the mask,
        // so the mask exactly covers the image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth * 2 / 3);
        params.setMargins(DensityUtils2.dip2px(activity, 1),
                DensityUtils2.dip2px(activity, 1),
                DensityUtils2.dip2px(activity, 1),
                DensityUtils2.dip2px(activity, 0)

        );
        viewHolder.cover.setLayoutParams(params);
        viewHolder.leftMask.setLayoutParams(params);

        // Disk caching is turned off, so the picture is fetched again unless it is still held in
        // memory; the small themed placeholder shows in the meantime.
        Glide.with(activity).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .placeholder(activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                .bitmapTransform(transformation)
                .into(viewHolder.cover);
        // The mask is shown only while the application reports a logged-in user, and it is
        // re-evaluated on every bind.
        if (AppApplication.getInstance().isLoggedIn()) {
            viewHolder.leftMask.setVisibility(View.VISIBLE);
        } else {
            viewHolder.leftMask.setVisibility(View.GONE);
        }

        // These three views are hidden on every bind, so a recycled row never shows a live icon,
        // image count or video length.
        viewHolder.liveIcon.setVisibility(View.GONE);
        viewHolder.imageCount.setVisibility(View.GONE);
        viewHolder.videoLength.setVisibility(View.GONE);

        return convertView;
    }


    /**
     * Extends RecyclerView.ViewHolder only to carry view references for this BaseAdapter; each
     * instance is kept as its row's tag.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView cover, liveIcon;
        TextView title, imageCount, videoLength;
        RelativeLayout mainLayout;
        View leftMask;

        public NewsViewHolder(View view) {
            super(view);
        }
    }

}
