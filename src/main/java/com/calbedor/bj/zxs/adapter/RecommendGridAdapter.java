/*
 * Shows recommended videos in a grid and starts the short-video player on a tap. getView inflates
 * a fresh cell on every call, loads the cover and sets the title and video length. Tapping either
 * the picture or the title turns the item into a one-entry list in the VideoDataHolder singleton,
 * selects index 0 and only then starts TikTokActivity. The two taps build almost the same entry;
 * only the picture tap also copies the share picture and share link.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.TikTokActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.video.VideoDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐视频适配器（sp）
 */
public class RecommendGridAdapter extends BaseAdapter {
    Context context;
    List<XinWenListViewBean> items;
    String label;
    LayoutInflater inflater;
    XinWenListViewBean selected;


    public RecommendGridAdapter(Context context, List<XinWenListViewBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The offered view is not reused; a new cell is inflated on every call, with no parent.
        view = inflater.inflate(R.layout.item_sp_recommend_grideview_layout, null);
        ImageView picView = (ImageView) view.findViewById(R.id.pic);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView lengthView = (TextView) view.findViewById(R.id.video_length);
        final XinWenListViewBean item = items.get(i);
        // The cover is center-cropped and then rounded, Glide keeps the source image on disk, and
        // the placeholder is the theme's placehold_big_attr drawable.
        Glide.with(context).load(item.getPicture()).transform(new CenterCrop(context), new GlideRoundTransform2(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(picView);
        titleView.setText(item.getTitle());
        // The title size is read from the size helper on every bind.
        titleView.setTextSize(new TextSizeHelper().getTextSize14(context));
        lengthView.setText(item.getVideoLength());
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放视频！
                VideoDataHolder.getInstance().setVideos(new ArrayList<YXVideoListBean>() {{
                    // The initializer block of this anonymous list builds the list's single entry
                    // from the tapped item.
                    YXVideoListBean bean = new YXVideoListBean();
                    bean.setQiang(item.getQiang());
                    bean.setIsCollect(item.getIsCollect());
                    bean.setQiang(item.getQiang());
                    bean.setSharePic(item.getPicture());
                    bean.setShareUrl(item.getShareUrl());
                    bean.setVideo(item.getVideo());
                    bean.setVideoType(item.getVideoType());
                    bean.setTitle(item.getTitle());
                    bean.setPubtime(item.getPubtime());
                    bean.setContentText(item.getContentText());
                    bean.setId(item.getId());

                    bean.setVideoShowType(item.getVideoShowType());
                    // A portrait video uses the thumbnail as its picture when one exists, and the
                    // thumbnail field always receives the item's picture. A portrait item with
                    // thumbnail t and picture p yields picture t and thumbnail p; a landscape
                    // item, or a portrait one without a thumbnail, yields p for both.
                    if (!TextUtils.isEmpty(item.getVideoShowType()) && item.getVideoShowType().equals("portrait")) {
                        if (!TextUtils.isEmpty(item.getThumbnail())) {
                            bean.setPicture(item.getThumbnail());
                        } else {
                            bean.setPicture(item.getPicture());
                        }
                    } else {
                        bean.setPicture(item.getPicture());
                    }
                    bean.setThumbnail(item.getPicture());


                    add(bean);
                }});
                // Index 0 selects the only entry and is set before the activity starts.
                VideoDataHolder.getInstance().setSelectedIndex(0);
                Intent intent = new Intent(context, TikTokActivity.class);
                context.startActivity(intent);
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tapped item before building the same one-entry list.
                Log.i("sprecommend", "xinWenListViewBean=" + item.toString());
                // Same conversion as the picture tap, except that the share picture and share link
                // are not copied.
                VideoDataHolder.getInstance().setVideos(new ArrayList<YXVideoListBean>() {{
                    YXVideoListBean bean = new YXVideoListBean();
                    bean.setQiang(item.getQiang());
                    bean.setIsCollect(item.getIsCollect());
                    bean.setQiang(item.getQiang());
                    bean.setVideo(item.getVideo());
                    bean.setVideoType(item.getVideoType());
                    bean.setTitle(item.getTitle());
                    bean.setPubtime(item.getPubtime());
                    bean.setId(item.getId());
                    bean.setVideoShowType(item.getVideoShowType());
                    bean.setContentText(item.getContentText());
                    // Same choice of picture as in the picture tap.
                    if (!TextUtils.isEmpty(item.getVideoShowType()) && item.getVideoShowType().equals("portrait")) {
                        if (!TextUtils.isEmpty(item.getThumbnail())) {
                            bean.setPicture(item.getThumbnail());
                        } else {
                            bean.setPicture(item.getPicture());
                        }
                    } else {
                        bean.setPicture(item.getPicture());
                    }

                    bean.setThumbnail(item.getPicture());
                    add(bean);
                }});
                // The holder is filled and index 0 selected before the player starts, in the same
                // order as the picture tap.
                VideoDataHolder.getInstance().setSelectedIndex(0);
                Intent intent = new Intent(context, TikTokActivity.class);
                context.startActivity(intent);
            }
        });

        return view;
    }
}
