/*
 * Binds live-stream beans to rows that show a cover image loaded by xUtils, a bold title and a
 * status label with a leading icon. The label text and icon depend on whether the bean's zbType
 * equals "tw"; any other value is shown as a video stream. Image options are built once in the
 * constructor and shared by every row, and rows are recycled through a holder kept in the view
 * tag.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.YXVideoListBean;

import java.util.List;

/**
 * 直播列表
 *
 */

public class LiveListAdapter extends BaseAdapter {
    /**
     * Shared load options: the loading and failure placeholders both resolve the theme attribute
     * placehold_small_attr to a resource id, which is 0 if the theme does not set it. FIT_XY
     * stretches each image to fill the view bounds.
     */
    private final org.xutils.image.ImageOptions imageOptions;
    Context context;
    List<YXVideoListBean> videoList;

    public LiveListAdapter(Context context, List<YXVideoListBean> videoList) {
        this.context = context;
        this.videoList = videoList;
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                .setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                .setImageScaleType(ImageView.ScaleType.FIT_XY).build();
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LiveViewHolder holder;
        if (convertView == null) {
            holder = new LiveViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.morelive_item,
                    null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.live_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.liveStatusView = (TextView) convertView.findViewById(R.id.live_status);
            convertView.setTag(holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        // The bean is read from the list by position. getItem returns null, so this list is the
        // one place the row data comes from.
        YXVideoListBean bean = videoList.get(position);
        // xUtils binds the picture URL into the recycled ImageView using the shared options, so
        // the placeholder shows until loading ends.
        org.xutils.x.image().bind(holder.imageView, bean.getPicture(), imageOptions);
        holder.titleView.setText(bean.getTitle());
        holder.titleView.getPaint().setFakeBoldText(true);
        // The comparison calls equals on the bean's value, so a null zbType throws
        // NullPointerException. Every value other than "tw" takes the video branch.
        if (bean.getZbType().equals("tw")) {
            holder.liveStatusView.setText("图文直播");
            // The icon is resolved from a theme attribute on each bind and placed at the left of
            // the text, with 5 pixels of padding between icon and text.
            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_picture}).getDrawable(0);
            holder.liveStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.liveStatusView.setCompoundDrawablePadding(5);
        } else {
            holder.liveStatusView.setText("视频直播");
            Drawable drawable = context.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_video}).getDrawable(0);
            holder.liveStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.liveStatusView.setCompoundDrawablePadding(5);
        }
        return convertView;
    }

    /**
     * Child views of one morelive_item row, cached so that recycled rows skip the lookups.
     */
    static class LiveViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView liveStatusView;
    }
}
