/*
 * Shows a row of recommended news items from a list of NewsIntentBean. Each item is a rounded
 * image, a title and badges chosen by its classify code: "zb" shows the live icon and "sp" shows
 * the video length. A night-mode mask is also applied. A click copies the item's fields into a new
 * XinWenListViewBean and passes it to NewsManager.newsIntentFromBean, which decides where to
 * navigate. The first item gets a wider left margin than the others.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.NewsIntentBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

/**
 * 专辑推荐
 */
public class AlbumRecommandAdapter extends RecyclerView.Adapter<AlbumRecommandAdapter.ViewHolder> {
    Context context;
    List<NewsIntentBean> list;
    LayoutInflater mInflater;


    /**
     * Keeps the caller's list reference, and getItemCount reads its size directly.
     */
    public AlbumRecommandAdapter(Context context, List<NewsIntentBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public AlbumRecommandAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.zt_recycler_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = (ImageView) view.findViewById(R.id.image);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.count_images = (TextView) view.findViewById(R.id.count_images);

        viewHolder.mainlayout = (RelativeLayout) view.findViewById(R.id.mainlayout);
        viewHolder.zhezhao = view.findViewById(R.id.left_zhezhao);
        viewHolder.liveicon = (ImageView) view.findViewById(R.id.liveicon);
        viewHolder.video_length_small = (TextView) view.findViewById(R.id.video_length_small);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlbumRecommandAdapter.ViewHolder holder, int position) {
        // The bean itself, not the position, is captured by the click listener, so the click
        // always acts on the item bound here.
        final NewsIntentBean newsIntentBean = list.get(position);
        // The 5 dp corner radius is converted to pixels for the screen density. The four flags
        // then mark two corners as square, in the parameter order that
        // RoundedCornersTransformation2 defines.
        RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, 5));//需要给图片裁剪圆角
        transformation.setSquareCorners(false, false, true, true);
        // NONE skips the disk cache, so images not held in memory are fetched again. The
        // placeholder is a resource id resolved from the theme attribute placehold_small_attr.
        Glide.with(context)
                .load(list.get(position).getPicture()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                .bitmapTransform(transformation)
                .into(holder.image);


        holder.title.setText(list.get(position).getTitle());
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the bean that NewsManager expects by copying each listed field from the
                // bound item.
                XinWenListViewBean bean = new XinWenListViewBean();
                bean.setClassify(newsIntentBean.getClassify());
                bean.setId(newsIntentBean.getId());
                bean.setPicture(newsIntentBean.getPicture());
                bean.setTitle(newsIntentBean.getTitle());
                bean.setLong_title(newsIntentBean.getLong_title());
                bean.setContent(newsIntentBean.getContent());
                bean.setSource(newsIntentBean.getSource());
                bean.setPubtime(newsIntentBean.getPubtime());
                bean.setReporterId(newsIntentBean.getReporterId());
                bean.setReporterName(newsIntentBean.getReporterName());
                bean.setReporterImg(newsIntentBean.getReporterImg());
                bean.setReporterType(newsIntentBean.getReporterType());
                bean.setReporterSummary(newsIntentBean.getReporterSummary());
                bean.setVideoShowType(newsIntentBean.getVideoShowType());
                // A new NewsManager is created on each click, and the current adapter context is
                // used to start the navigation.
                NewsManager newsManager = new NewsManager();
                newsManager.newsIntentFromBean(context, bean);
            }
        });
        //夜间模式
        if (AppApplication.getApp().isNightMode()) {
            holder.zhezhao.setVisibility(View.VISIBLE);
        } else {
            holder.zhezhao.setVisibility(View.GONE);
        }
        //直播icon展示
        if (newsIntentBean.getClassify().equals("zb")) {
            holder.liveicon.setVisibility(View.VISIBLE);
        } else {
            holder.liveicon.setVisibility(View.GONE);
        }
        //组图
        holder.count_images.setVisibility(View.GONE);
        //视频时长显示
        if (newsIntentBean.getClassify().equals("sp")) {
            holder.video_length_small.setVisibility(View.VISIBLE);
            holder.video_length_small.setText(newsIntentBean.getVideoLength());
        } else {
            holder.video_length_small.setVisibility(View.GONE);
        }
        // The new LayoutParams keep the current width and height and only reset the margins.
        // Example: position 0 gets left 15 dp and right 5 dp, while position 3 gets left 0 and
        // right 5 dp. Items are therefore 5 dp apart, and the first is inset 15 dp. Setting both
        // branches clears the wide margin when a recycled first-row view is reused further along.
        if(position == 0){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.mainlayout.getLayoutParams());
            params.setMargins(DensityUtils2.dip2px(context,15), 0, DensityUtils2.dip2px(context,5), 0);
            holder.mainlayout.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.mainlayout.getLayoutParams());
            params.setMargins( 0, 0, DensityUtils2.dip2px(context,5), 0);
            holder.mainlayout.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled in by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView count_images;
        RelativeLayout mainlayout;
        View zhezhao;
        ImageView liveicon;
        TextView video_length_small;

        public ViewHolder(View itemview) {
            super(itemview);
        }
    }
}
