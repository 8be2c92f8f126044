/*
 * Adapts two possible carousel sources for a recycling pager: top carousel beans or ordinary news
 * beans. The top list takes precedence whenever it is non-empty. instantiateView reuses a
 * passed-in view through its ImageViewHolder tag. It loads the picture with Glide using CenterCrop
 * followed by GlideRoundTransform2, and wires a click that opens the item through
 * NewsIntentFactory. The owner supplies the lists and an optional fixed image height through
 * setters.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.jump.NewsIntentFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    /**
     * Both lists start empty, so getCount and instantiateView work before any setter is called.
     */
    private List<XinWenTopsLunBoBean> topItems = new ArrayList<XinWenTopsLunBoBean>();
    private List<XinWenListViewBean> listItems = new ArrayList<XinWenListViewBean>();
    /**
     * 0 keeps the layout's own height; only the top-item branch applies a nonzero value.
     */
    private int imageHeight = 0;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // E.g. 3 top items and 10 list items give 3; with no top items the list size is used.
        return topItems.size() > 0 ? topItems.size() : listItems.size();
    }

    @Override
    public View instantiateView(final int position, View view, ViewGroup container) {
        ImageViewHolder vh;
        // A null view means no recycled page is available, so a new one is inflated and its holder
        // is stored as the tag.
        if (view == null) {
            vh = new ImageViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.lunbo_layout, null);
            vh.image = (ImageView) view.findViewById(R.id.iv);
            view.setTag(vh);
        } else {
            vh = (ImageViewHolder) view.getTag();
        }
        if (topItems.size() > 0) {
            final XinWenTopsLunBoBean bean = topItems.get(position);
            // Changes only the height of the existing FrameLayout params and keeps the width from
            // the layout.
            if (imageHeight != 0) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vh.image.getLayoutParams();
                lp.height = imageHeight;
                vh.image.setLayoutParams(lp);
            }
            Glide.with(context).load(bean.getImgUrl())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.placehold_big_attr}).getDrawable(0))
                    .into(vh.image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean again from topItems at tap time by the captured position. An
                    // item of type "ad" with an empty link only logs and opens nothing. Any other
                    // item, including an ad that has a link, is opened.
                    XinWenTopsLunBoBean topLunbo = topItems.get(position);
                    //过滤掉广告
                    if (topLunbo.getType().equals("ad") && TextUtils.isEmpty(topLunbo.getLink())) {
                        Log.e("test", "this type no intent");
                    } else {
                        Log.i("home", "click=" + topLunbo.toString());
                        // Copies each needed field from the carousel bean into a list bean, so
                        // this source opens through openFromBean.
                        XinWenListViewBean news = new XinWenListViewBean();
                        news.setClassify(topLunbo.getType());
                        news.setId(topLunbo.getId());
                        news.setPicture(topLunbo.getPicture());
                        news.setTitle(topLunbo.getTitle());
                        news.setLong_title(topLunbo.getLong_title());
                        news.setContent(topLunbo.getContent());
                        news.setSource(topLunbo.getSource());
                        news.setPubtime(topLunbo.getPubtime());
                        news.setReporterId(topLunbo.getReporterId());
                        news.setReporterName(topLunbo.getReporterName());
                        news.setReporterImg(topLunbo.getReporterImg());
                        news.setReporterType(topLunbo.getReporterType());
                        news.setReporterSummary(topLunbo.getReporterSummary());
                        news.setVideoShowType(topLunbo.getVideoShowType());
                        news.setLink(topLunbo.getLink());
                        news.setZt_detail_type(topLunbo.getZt_detail_type());
                        new NewsIntentFactory().openFromBean(context, news);
                    }
                }
            });
        } else {
            final XinWenListViewBean bean = listItems.get(position);
            Glide.with(context).load(bean.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.placehold_big_attr}).getDrawable(0))
                    .into(vh.image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the list bean's fields positionally to openDetail, with an empty
                    // string as the final argument.
                    new NewsIntentFactory().openDetail(context, bean.getClassify(), bean.getId(), bean.getShareUrl(), bean.getPicture(), bean.getVideo(), bean.getTitle(), bean.getIsLinked(), bean.getContent(), bean.getSource(), bean.getPubtime(), "");
                }
            });
        }

        return view;
    }

    /**
     * Affects only views bound after the call.
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    private static class ImageViewHolder {
        ImageView image;
    }

    public void setTopItems(List<XinWenTopsLunBoBean> topItems) {
        // Replaces the list reference; no change notification is sent here.
        this.topItems = topItems;
    }

    public void setListItems(List<XinWenListViewBean> listItems) {
        // Also just swaps the reference; it is shown only while topItems is empty.
        this.listItems = listItems;
    }
}
