/*
 * Supplies pages of ZTPicsBean pictures to a RecyclingPagerAdapter, using one CENTER_CROP
 * ImageView per page that is reused through a holder tag. A page whose bean has no picture shows
 * the theme's small placeholder as its background; otherwise UniversalImageLoadTool loads the
 * picture with that placeholder. If the bean has a non-empty url, a tap copies its fields into a
 * XinWenListViewBean and passes it to NewsManager; otherwise the page's click listener is cleared.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTPicsBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;

import java.util.ArrayList;

public class ZhuantiImagePagerAdapter extends RecyclingPagerAdapter {
    private AppApplication application;
    private Context context;
    private ArrayList<ZTPicsBean> list;

    public ZhuantiImagePagerAdapter(Context context, ArrayList<ZTPicsBean> list) {
        this.context = context;
        this.list = list;
        this.application = AppApplication.getApp();
    }

    public int getCount() {
        return this.list.size();
    }

    public View instantiateView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // The page view is the ImageView itself, so the holder only caches that same view.
        if (view == null) {
            ImageView image = new ImageView(this.context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder = new ViewHolder();
            holder.imageView = image;
            view = image;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ZTPicsBean pics = this.list.get(position);
        // A null entry returns the view untouched, keeping whatever image and listener a recycled
        // page already had.
        if (pics != null) {
            if (pics.getPic() == null || pics.getPic().isEmpty()) {
                // Clears the drawable so an image from a recycled page does not cover the
                // placeholder background.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackgroundResource(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            } else {
                String image_urls = pics.getPic();
                ImageView imageView = holder.imageView;
                Context context = this.context;
                UniversalImageLoadTool.disPlay(image_urls, imageView, context, context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            }
            // A null or empty url means no click handling for this page.
            if (!(this.list.get(position).getUrl() == null || this.list.get(position).getUrl().isEmpty())) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Reads the bean when the tap happens, by the position captured at bind
                        // time.
                        ZTPicsBean picsBean = list.get(position);
                        XinWenListViewBean bean = new XinWenListViewBean();
                        bean.setClassify(picsBean.getClassify());
                        bean.setId(picsBean.getId());
                        bean.setPicture(picsBean.getPic());
                        bean.setTitle(picsBean.getTitle());
                        bean.setLong_title(picsBean.getLong_title());
                        bean.setContent(picsBean.getContent());
                        bean.setSource(picsBean.getSource());
                        bean.setPubtime(picsBean.getPubtime());
                        bean.setReporterId(picsBean.getReporterId());
                        bean.setReporterName(picsBean.getReporterName());
                        bean.setReporterImg(picsBean.getReporterImg());
                        bean.setReporterType(picsBean.getReporterType());
                        // The bean's url becomes the link field of the news bean.
                        bean.setLink(picsBean.getUrl());
                        new NewsManager().newsIntentFromBean(context, bean);
                    }
                });
            } else {
                // Removes any listener left by the page this view previously showed.
                view.setOnClickListener(null);
            }
        }
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;

        private ViewHolder() {
        }
    }
}
