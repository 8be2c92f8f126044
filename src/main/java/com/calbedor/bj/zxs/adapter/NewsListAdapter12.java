/*
 * Fills list rows with news items and opens an item when its row is tapped; each row shows a
 * picture, title, tag, relative time and a play icon for video items. getView reuses rows through
 * the holder stored in each row's tag and rebinds every field on each call. Image options for day
 * or night mode are picked once in the constructor.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

import app.jump.NewsIntentFactory;

import java.util.List;

public class NewsListAdapter12 extends BaseAdapter {
    Context context;
    List<XinWenListViewBean> items;
    ViewHolder holder;
    /**
     * Built at construction with the day or night placeholder; a later change of mode is not
     * picked up unless an init method is called again.
     */
    org.xutils.image.ImageOptions options;

    public NewsListAdapter12(Context context, List<XinWenListViewBean> items) {
        this.context = context;
        this.items = items;
        if (AppApplication.getInstance().isNightMode()) {
            initNightOptions();
        } else {
            initDayOptions();
        }
    }

    /**
     * Images scale with FIT_XY, and the same placeholder serves for both loading and failure.
     */
    public void initDayOptions() {
        options = new org.xutils.image.ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.placeholder_small_d).setFailureDrawableId(R.drawable.placeholder_small_d).build();
    }

    public void initNightOptions() {
        options = new org.xutils.image.ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.placeholder_small_n).setFailureDrawableId(R.drawable.placeholder_small_n).build();
    }

    /**
     * Replaces the list reference and redraws the list.
     */
    public void setItems(List<XinWenListViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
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
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder field is reassigned on every call, so it always refers to the row being bound
        // now.
        holder = null;
        // A row is inflated only when none is offered for reuse; its views are stored as the row's
        // tag so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.xtt_all_item, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.itemPic);
            holder.playView = (ImageView) convertView.findViewById(R.id.button_play);
            holder.titleView = (TextView) convertView.findViewById(R.id.itemContent);
            holder.tagView = (TextView) convertView.findViewById(R.id.freshstyle);
            holder.timeView = (TextView) convertView.findViewById(R.id.itemTime);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.hhdt_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final XinWenListViewBean item = items.get(position);


        // The picture is center-cropped and then rounded, and Glide caches the transformed result
        // on disk; the placeholder is the theme's placehold_small_attr drawable.
        Glide.with(context).load(item.getPicture()).transform(new CenterCrop(context), new GlideRoundTransform2(context)).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).into(holder.picView);
        holder.titleView.setText(item.getTitle());
        // Text sizes are read from the size helper on every bind, so a changed size setting shows
        // on the next redraw.
        holder.titleView.setTextSize(new TextSizeHelper().getTextSize16(context));

        // An item with no tag shows a default label instead of an empty one.
        if (TextUtils.isEmpty(item.getXttTag())){
            holder.tagView.setText("观点");
        }else {
            holder.tagView.setText(item.getXttTag());
        }
        holder.timeView.setText(DateTimeUtils.getRelativeTime(item.getPubtime()));
        holder.timeView.setTextSize(new TextSizeHelper().getTextSize13(context));
        // The play icon shows for items with a video address and is hidden otherwise, so reused
        // rows do not keep it.
        if(!TextUtils.isEmpty(item.getVideo())){
            holder.playView.setVisibility(View.VISIBLE);
        }else {
            holder.playView.setVisibility(View.GONE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured per bind, so a tap opens the item bound at that time even
                // after the row has been reused.
                new NewsIntentFactory().openFromBean(context, item);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        ImageView picView;
        ImageView playView;
        TextView titleView;
        TextView tagView;
        TextView timeView;
        LinearLayout layout;

    }

}
