/*
 * Fills a grid with news items, each showing a title over a picture sized from the width passed to
 * the constructor. getView reuses recycled views through a holder stored in the view's tag and
 * gives the picture and its night overlay the same frame. It loads the picture through Glide with
 * rounded corners and shows the overlay only in night mode. setData swaps in a new list and
 * refreshes the grid.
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

public class HszzGridAdapter extends BaseAdapter {
    private List<XinWenListViewBean> mListNews;
    private int clickItem = -1;
    private FragmentActivity mActivity;
    private final ImageOptions mImageOptions;
    /**
     * Holds the holder of the last view handled by getView and is reassigned on every call.
     */
    ViewHolder viewHolder;
    /**
     * Picture width in pixels; the height is two thirds of it.
     */
    private int iWidth;

    public HszzGridAdapter(FragmentActivity mActivity,List<XinWenListViewBean> listNews,int iwidth) {
        this.mActivity = mActivity;
        this.mActivity = mActivity;
        mListNews = listNews;
        this.iWidth = iwidth;

        mImageOptions = new ImageOptions
                .Builder().setLoadingDrawableId(mActivity
                        .getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                        .getResourceId(0, 0))
                .setFailureDrawableId(mActivity
                        .getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                        .getResourceId(0, 0))
                .build();
    }

    public void setSelection(int position) {
        clickItem = position;

    }


    /**
     * Replaces the list reference rather than copying its items, then redraws the grid.
     */
    public void setData(List<XinWenListViewBean> data) {
        mListNews = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListNews.size();
    }

    @Override
    public Object getItem(int position) {
        return mListNews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent leaves the layout params of the item's XML root
            // unapplied.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ztc_grid_item_hsdt_bak, null);
            viewHolder = new ViewHolder(convertView);

            viewHolder.image = convertView.findViewById(R.id.image);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.count_images = convertView.findViewById(R.id.count_images);
            viewHolder.mainlayout = convertView.findViewById(R.id.mainlayout);
            viewHolder.zhezhao = convertView.findViewById(R.id.left_zhezhao);
            viewHolder.liveicon = (ImageView) convertView.findViewById(R.id.liveicon);

            viewHolder.video_length_small = convertView.findViewById(R.id.video_length_small);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        XinWenListViewBean mXWListViewItem = mListNews.get(position);
        viewHolder.title.setText(mXWListViewItem.getTitle());

        // Corners are rounded with a 5dp radius, and the four flags set on the next line keep two
        // of the corners square.
        RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(mActivity, DensityUtils2.dip2px(mActivity, 5));
        transformation.setSquareCorners(false, false, true, true);

        // The picture and the overlay get the same size: a width of 300 gives 300 by 200, and a
        // width of 100 gives 100 by 66 after integer division. Margins are 1dp on three sides and
        // 0 at the bottom.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iWidth, iWidth * 2 / 3);
        lp.setMargins(DensityUtils2.dip2px(mActivity, 1),   //设置左margin
                DensityUtils2.dip2px(mActivity, 1),
                DensityUtils2.dip2px(mActivity, 1),
                DensityUtils2.dip2px(mActivity, 0));

        viewHolder.image.setLayoutParams(lp);
        viewHolder.zhezhao.setLayoutParams(lp);

        // With no disk caching, a picture not held in memory is loaded from its source again; the
        // placeholder is the placehold_small_attr theme resource.
        Glide.with(mActivity)
                .load(mXWListViewItem.getPicture())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .placeholder(mActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                .bitmapTransform(transformation)
                .into(viewHolder.image);

//        夜间模式
        if (AppApplication.getApp().isNightMode()) {
            viewHolder.zhezhao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zhezhao.setVisibility(View.GONE);
        }


        // These three badges are hidden for every item in this grid.
        viewHolder.liveicon.setVisibility(View.GONE);
        viewHolder.count_images.setVisibility(View.GONE);
        viewHolder.video_length_small.setVisibility(View.GONE);
        return convertView;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标题
         */
        TextView title;
        TextView count_images;
        TextView video_length_small;
        RelativeLayout mainlayout;
        ImageView image;
        View zhezhao;
        ImageView liveicon;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
