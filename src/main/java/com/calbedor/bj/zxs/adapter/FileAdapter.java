/*
 * Backs a ListView of news entries from a list of NewsIntentBean, reusing row views through a
 * holder stored in each view's tag. getView fills the title, the formatted publish time, the video
 * length for "sp" items and a center-cropped rounded thumbnail loaded with Glide. A row click
 * copies the entry's fields into a XinWenListViewBean and hands it to NewsManager to open. The
 * constructor picks day or night placeholder image options from the app's night-mode flag.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.NewsIntentBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;

import java.util.List;

import org.xutils.image.ImageOptions;

public class FileAdapter extends BaseAdapter {
    Context context;
    List<NewsIntentBean> list;
    ImageOptions imageOptions;
    /**
     * Night mode is read once here; switching later takes an explicit call to setDay or setNight.
     */
    public FileAdapter(List<NewsIntentBean> list, Context context) {
        super();

        this.list = list;
        this.context = context;
        if (AppApplication.getApp().isNightMode()) {
            setNight();
        } else {
            setDay();
        }
    }

    /**
     * xUtils image options with FIT_XY scaling and the same day drawable for loading and failure.
     */
    public void setDay(){
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.placeholder_small_d)
                .setFailureDrawableId(R.drawable.placeholder_small_d)
                .build();
    }
    /**
     * Same options as setDay but with the night drawable.
     */
    public void setNight(){
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.placeholder_small_n)
                .setFailureDrawableId(R.drawable.placeholder_small_n)
                .build();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsIntentBean getItem(int i) {
        // Returns null only when no list was given; otherwise the index must be within the list
        // size.
        if (this.list == null) {
            return null;
        } else {
            return this.list.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when no recycled view is offered; the holder kept as the tag saves
        // repeated findViewById calls.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.file_item, null);
            holder.pic = (ImageView) view.findViewById(R.id.itemPic);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.mainlayout = view.findViewById(R.id.mainlayout);
            holder.video_length_small = view.findViewById(R.id.video_length_small);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NewsIntentBean newsIntentBean = list.get(i);
        holder.title.setText(newsIntentBean.getTitle());
        // The raw publish time is formatted by TimeUtil.getTime2 before display.
        String time2 = TimeUtil.getTime2(newsIntentBean.getPubtime());
        holder.date.setText(time2);
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the fields set below are copied; others, such as the video length, are not
                // carried to the opened item.
                XinWenListViewBean viewBean = new XinWenListViewBean();
                viewBean.setClassify(newsIntentBean.getClassify());
                viewBean.setId(newsIntentBean.getId());
                viewBean.setPicture(newsIntentBean.getPicture());
                viewBean.setTitle(newsIntentBean.getTitle());
                viewBean.setLong_title(newsIntentBean.getLong_title());
                viewBean.setContent(newsIntentBean.getContent());
                viewBean.setSource(newsIntentBean.getSource());
                viewBean.setPubtime(newsIntentBean.getPubtime());
                viewBean.setReporterId(newsIntentBean.getReporterId());
                viewBean.setReporterName(newsIntentBean.getReporterName());
                viewBean.setReporterImg(newsIntentBean.getReporterImg());
                viewBean.setReporterType(newsIntentBean.getReporterType());
                viewBean.setReporterSummary(newsIntentBean.getReporterSummary());
                viewBean.setVideoShowType(newsIntentBean.getVideoShowType());
                Log.i("test", "click=" + newsIntentBean.getReporterId());
                Log.i("test", "click=" + newsIntentBean.getReporterName());
                Log.i("test", "click=" + newsIntentBean.getReporterImg());
                Log.i("test", "click=" + newsIntentBean.getReporterType());
                new NewsManager().newsIntentFromBean(context, viewBean);
            }
        });
        // Calls equals on the classify value, so a null classify throws; both branches set
        // visibility because rows are recycled.
        if (newsIntentBean.getClassify().equals("sp")) {
            holder.video_length_small.setVisibility(View.VISIBLE);
            holder.video_length_small.setText(newsIntentBean.getVideoLength());
        } else {
            holder.video_length_small.setVisibility(View.GONE);
        }
        // Center-crop runs before the rounding transform, and the downloaded source image is
        // cached on disk.
        Glide.with(context)
                .load(newsIntentBean.getPicture())
                .transform(new CenterCrop(context),new GlideRoundTransform2(context))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr,}).getResourceId(0,0))

                .into(holder.pic);


        return view;
    }

    static class ViewHolder {
        ImageView pic;
        TextView title, date;
        RelativeLayout mainlayout;
        TextView video_length_small;

    }

}
