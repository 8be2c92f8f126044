/*
 * Supplies live-video cards to an endless ViewPager. getCount is Integer.MAX_VALUE while the
 * private video list is non-empty, and instantiateItem wraps positions onto it by modulo. Each
 * page gets a fresh view whose holder bindVideo fills with picture, title, status badge and play
 * button. setVideos copies new items into the owned list and notifies the pager. A tap opens
 * SurfaceViewTestActivity with the video's fields, after calling CyanSdkUtil.loadTopic2.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.wigdet.BigImageView;

import java.util.ArrayList;
import java.util.List;

public class WelfareZbAdapter extends PagerAdapter {
    /**
     * Owned list that setVideos refills; the click handler reads from it by index at tap time.
     */
    private List<YXVideoListBean> videos = new ArrayList<>();
    private Context context;
    /**
     * Built in the constructor with FIT_XY scaling.
     */
    org.xutils.image.ImageOptions imageOptions;

    public WelfareZbAdapter(Context context) {
        this.context = context;
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
    }

    /**
     * Picture URLs ending in ".gif" or ".GIF" load as animated GIFs with source disk caching; all
     * others use a plain Glide load.
     */
    private void bindVideo(VideoViewHolder holder, YXVideoListBean video) {
        if (video.getPicture().endsWith(".gif") || video.getPicture().endsWith(".GIF")) {
            Glide.with(context).load(video.getPicture()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
        } else {
            Glide.with(context).load(video.getPicture()).into(holder.image);
        }
        // Next, the status code picks a badge: "zbz", "yjs" and "yg" each map to their own theme
        // attribute. Any other status hides the badge, including null, since equals is called on
        // the literal.
        holder.title.setText(video.getTitle());
        //直播的状态，直播中，回看，预告，还有图文直播
        if ("zbz".equals(video.getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_zhibozhong_attr});
            holder.statusIcon.setImageResource(ta.getResourceId(0, 0));
        } else if ("yjs".equals(video.getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_huikan_attr});
            holder.statusIcon.setImageResource(ta.getResourceId(0, 0));
        } else if ("yg".equals(video.getStatus())) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_yugao_attr});
            holder.statusIcon.setImageResource(ta.getResourceId(0, 0));
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        // The play button shows only when the type is not "tw" and the status is not "yg"; e.g.
        // type "tw" with status "zbz" hides it. Unlike the badge checks, these call equals on the
        // bean's values.
        if (!video.getZbType().equals("tw") && !video.getStatus().equals("yg")) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.GONE);
        }


    }

    public void setVideos(List<YXVideoListBean> videos) {
        // Empty input clears the list, so the pager reports zero pages.
        if (videos.size() <= 0) {
            this.videos.clear();
            notifyDataSetChanged();
            return;
        }
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return videos.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted up by the list
        // size.
        int finalPosition = position % videos.size();
        if (finalPosition < 0) {
            finalPosition += videos.size();
        }
        final YXVideoListBean video = videos.get(finalPosition);
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vtalk_bigpic_item, null);

        VideoViewHolder holder = new VideoViewHolder();
        convertView.setTag(holder);
        holder.image = (BigImageView) convertView.findViewById(R.id.bigpic);

        holder.statusIcon = (ImageView) convertView.findViewById(R.id.titleStyle);
        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.playButton = (ImageView) convertView.findViewById(R.id.button_play);
        TextPaint tp2 = holder.title.getPaint();
        tp2.setFakeBoldText(true); // 仿粗体
        bindVideo(holder, video);
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Captures the wrapped index, not the pager position. If setVideos has changed the list
        // since this page was built, the tap opens whatever item now sits at that index.
        final int clickPosition = finalPosition;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final YXVideoListBean videoSl = videos.get(clickPosition);

                Intent intent = new Intent(context, SurfaceViewTestActivity.class);
                intent.putExtra("id", videoSl.getId());
                intent.putExtra("top_img", videoSl.getPicture());
                intent.putExtra("video", videoSl.getVideo());
                intent.putExtra("title", videoSl.getTitle());
                intent.putExtra("classify", videoSl.getClassify());
                // The video's show type travels under the extra key "mPortrait".
                intent.putExtra("mPortrait", videoSl.getVideoShowType());
                // Called before startActivity, keyed by "zb-" plus the video id, together with the
                // share URL.
                CyanSdkUtil.loadTopic2(context, "zb-" + videoSl.getId(), videoSl.getShareUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class VideoViewHolder {
        BigImageView image;
        TextView title;
        ImageView statusIcon;
        ImageView playButton;

    }


}
