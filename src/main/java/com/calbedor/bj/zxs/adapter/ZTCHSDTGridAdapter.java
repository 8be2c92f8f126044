/*
 * Shows each news item as a grid cell with a picture and a title, sized from a fixed item width.
 * For new cells, getView inflates the layout and caches its child views in a ViewHolder stored as
 * the view's tag; recycled cells get that holder back from the tag. It then binds the title, loads
 * the picture through Glide with rounded corners, shows a dimming overlay only in night mode and
 * hides three badges. setData swaps the backing list and asks the grid to redraw.
 */
package com.calbedor.bj.zxs.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

import org.xutils.image.ImageOptions;

/**
 * 专题(专栏）予以呈现的适配器
 */

public class ZTCHSDTGridAdapter extends BaseAdapter {
    /**
     * Cell width in pixels; the image uses it as its width, and two thirds of it as its height.
     */
    private int iWidth;
    private FragmentActivity mActivity;
    private List<XinWenListViewBean> mListNews;
    /**
     * Shared across getView calls and reassigned on each one, so it only refers to the cell
     * currently being bound.
     */
    ViewHolder viewHolder;
    /**
     * Starts at -1, before any setSelection call.
     */
    private int clickItem = -1;

    /**
     * Loading and failure drawables both come from the theme's placehold_big_attr; getResourceId
     * falls back to 0 when the attribute is not defined.
     */
    private final ImageOptions mImageOptions;

    public ZTCHSDTGridAdapter(FragmentActivity activity, List<XinWenListViewBean> listNews,
                              int itemWidth) {
        mActivity = activity;
        this.mActivity = activity;
        this.mListNews = listNews;
        this.iWidth = itemWidth;
        mImageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))//加载中默认显示图片
                .setFailureDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))//加载失败后默认显示图片
                .build();
    }

    /**
     * Only stores the index; it does not call notifyDataSetChanged.
     */
    public void setSelection(int i) {
        this.clickItem = i;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the grid asks again for the
     * count and the cell views.
     */
    public void setData(List<XinWenListViewBean> listNews) {
        this.mListNews = listNews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return mListNews.size();
    }

    @Override
    public Object getItem(int i) {
        return mListNews.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up only when a new view is inflated; recycled views reuse the
        // holder saved in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ztc_grid_item_hsdt_bak, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);//标题
            viewHolder.count_images = (TextView) convertView.findViewById(R.id.count_images);//图集角标
            viewHolder.mainlayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
            viewHolder.zhezhao = convertView.findViewById(R.id.left_zhezhao);
            viewHolder.liveicon = (ImageView) convertView.findViewById(R.id.liveicon);//直播icon
            viewHolder.video_length_small = (TextView) convertView.findViewById(R.id.video_length_small);//视频时长角标
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled views, so every visible property is set again
        // here.
        final XinWenListViewBean item = mListNews.get(position);
        viewHolder.title.setText(item.getTitle());

        // Corner radius is 5dp converted to pixels; setSquareCorners sets the corner handling one
        // corner at a time.
        RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(mActivity, DensityUtils2.dip2px(mActivity, 5f));
        transformation.setSquareCorners(false, false, true, true);
        // Integer division sets the height, e.g. width 300 gives 300*2/3 = 200; margins are 1dp
        // left, top and right and 0 at the bottom. The image and the overlay share this params
        // object, so they stay the same size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iWidth, iWidth * 2 / 3);
        params.setMargins(DensityUtils2.dip2px(mActivity, 1f),
                DensityUtils2.dip2px(mActivity, 1f),
                DensityUtils2.dip2px(mActivity, 1f),
                DensityUtils2.dip2px(mActivity, 0f));
        viewHolder.image.setLayoutParams(params);
        viewHolder.zhezhao.setLayoutParams(params);
        // Disk caching is off, so images are not stored on disk between loads; dontAnimate skips
        // the fade-in, and the placeholder comes from placehold_small_attr.
        Glide.with(mActivity).load(item.getPicture()).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .placeholder(mActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0)).bitmapTransform(transformation).into(viewHolder.image);
        // Visibility is set on every bind, so a recycled cell never keeps the overlay state of its
        // previous item.
        if (AppApplication.getApp().isNightMode()) {
            viewHolder.zhezhao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zhezhao.setVisibility(View.GONE);
        }
        /**
         * 隐藏3个小角标
         */
        viewHolder.liveicon.setVisibility(View.GONE);
        viewHolder.count_images.setVisibility(View.GONE);
        viewHolder.video_length_small.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * getView fills the fields right after construction; the constructor only passes the item view
     * to RecyclerView.ViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout mainlayout;
        TextView title;
        TextView count_images;
        ImageView liveicon;
        TextView video_length_small;
        View zhezhao;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
