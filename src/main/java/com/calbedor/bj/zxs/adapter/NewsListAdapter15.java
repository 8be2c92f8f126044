/*
 * Shows news beans as list rows with a thumbnail, a title, an optional source, a relative publish
 * time and a play marker for items carrying a video. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag. Thumbnails are loaded with Glide, using a placeholder taken
 * from the theme attribute placehold_small_attr. Tapping a row hands its bean to
 * NewsIntentFactory. The constructor also builds xUtils image options, choosing between two
 * placeholder drawables according to the login flag.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import app.jump.NewsIntentFactory;

import org.xutils.image.ImageOptions;

import java.util.List;

public class NewsListAdapter15 extends BaseAdapter {
    List<XinWenListViewBean> items;
    Context context;
    ImageOptions imageOptions;
    /**
     * Reassigned on every getView call, so outside getView it only refers to the holder of the
     * last row bound.
     */
    ViewHolder holder;
    public NewsListAdapter15(Context context, List<XinWenListViewBean> items) {
        this.context = context;
        this.items = items;
        // The login flag is read once here, so the options chosen stay fixed for this adapter's
        // lifetime unless one of the two builders is called again.
        if (AppApplication.getInstance().isLoggedIn()) {
            useNightOptions();
        } else {
            useDayOptions();
        }
    }

    /**
     * FIT_XY stretches the image to the view bounds, and the same drawable serves as both the
     * loading and the failure image.
     */
    public void useDayOptions() {
        imageOptions = new ImageOptions.Builder().setImageScaleType(ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.placeholder_small_d).setFailureDrawableId(R.drawable.placeholder_small_d).build();
    }

    public void useNightOptions() {
        imageOptions = new ImageOptions.Builder().setImageScaleType(ScaleType.FIT_XY).setLoadingDrawableId(R.drawable.placeholder_small_n).setFailureDrawableId(R.drawable.placeholder_small_n).build();
    }

    /**
     * Replaces the list reference rather than copying it, then asks the list to redraw.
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
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view , ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.fund_hhdt_item, null);

            holder.picView = (ImageView) view.findViewById(R.id.itemPic);
            holder.playButton = (ImageView) view.findViewById(R.id.button_play);
            holder.titleView = (TextView) view.findViewById(R.id.itemContent);
            holder.sourceView = (TextView) view.findViewById(R.id.source);
            holder.timeView = (TextView) view.findViewById(R.id.itemTime);
            holder.layout = (LinearLayout) view.findViewById(R.id.hhdt_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final XinWenListViewBean bean = items.get(i);
        // RESULT caches the transformed, resized image rather than the source. dontAnimate drops
        // the fade-in, so a recycled row swaps images without animating. The placeholder drawable
        // is resolved from the theme again on each bind.
        Glide.with(context).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                .into(holder.picView);
        holder.titleView.setText(bean.getTitle());
        // Both branches are needed because a recycled row may arrive with the source hidden. A
        // null or empty source hides the view entirely, and GONE frees its space.
        if (TextUtils.isEmpty(bean.getSource())) {
            holder.sourceView.setVisibility(View.GONE);
        } else {
            holder.sourceView.setVisibility(View.VISIBLE);
            holder.sourceView.setText(bean.getSource());
        }

        holder.timeView.setText(DateTimeUtils.getRelativeTime(bean.getPubtime()));

        // As with the source, the visibility is set either way so a reused row never keeps the
        // play marker of the item it last showed.
        if(!TextUtils.isEmpty(bean.getVideo()))
            holder.playButton.setVisibility(View.VISIBLE);
        else
            holder.playButton.setVisibility(View.GONE);

        // A new listener is attached on each bind and captures the final bean, so a tap opens the
        // item now at this position, not the one the recycled view first displayed.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NewsIntentFactory().openFromBean(context, bean);
            }
        });

        return view;
    }


    static class ViewHolder {
        ImageView picView;
        ImageView playButton;
        TextView titleView;
        TextView sourceView;
        TextView timeView;
        LinearLayout layout;
    }
}
