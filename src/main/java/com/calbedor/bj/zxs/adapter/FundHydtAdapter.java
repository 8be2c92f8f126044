/*
 * Backs a ListView of news items from a list of XinWenListViewBean, each row showing a Glide
 * thumbnail, title, optional source, formatted time and a play button for items with a video. Rows
 * are reused through a holder kept in the view's tag, and a tap on a row opens its item through
 * NewsManager. updateList swaps the whole backing list and redraws. The constructor also builds
 * day or night placeholder image options from the app's night-mode flag.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.TimeUtil;

import java.util.List;

import org.xutils.image.ImageOptions;

public class FundHydtAdapter extends BaseAdapter {
    Context mContext;
    List<XinWenListViewBean> mList;
    /**
     * Overwritten on each getView call, so it refers to the row currently being bound.
     */
    ViewHolder mViewHolder;
    ImageOptions imageOptions;

    static class ViewHolder {
        ImageView imageview;
        ImageView button_play;
        TextView title;
        TextView source;
        TextView time;
        LinearLayout hhdt_layout;
    }

    public FundHydtAdapter(Context mContext, List<XinWenListViewBean> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        // Night mode is read once at construction; a later theme change needs setDay or setNight.
        if (AppApplication.getApp().isNightMode()) {
            setNight();
        } else {
            setDay();
        }
    }

    /**
     * FIT_XY scaling with the day drawable for both loading and failure.
     */
    public void setDay() {
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.placeholder_small_d)
                .setFailureDrawableId(R.drawable.placeholder_small_d)
                .build();
    }

    /**
     * Same as setDay but with the night drawable.
     */
    public void setNight() {
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.placeholder_small_n)
                .setFailureDrawableId(R.drawable.placeholder_small_n)
                .build();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Replaces the list reference rather than copying items, then redraws; later edits to the
     * passed list appear only after another notify.
     */
    public void updateList(List<XinWenListViewBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        mViewHolder = null;
        if (null == view) {
            mViewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.fund_hhdt_item, null);
            mViewHolder.imageview = (ImageView) (view.findViewById(R.id.itemPic));
            mViewHolder.button_play = (ImageView) view.findViewById(R.id.button_play);
            mViewHolder.title = (TextView) view.findViewById(R.id.itemContent);
            mViewHolder.source = (TextView) view.findViewById(R.id.source);
            mViewHolder.time = (TextView) view.findViewById(R.id.itemTime);
            mViewHolder.hhdt_layout = (LinearLayout) view.findViewById(R.id.hhdt_layout);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        final XinWenListViewBean xinWenListViewBean = mList.get(i);

        // RESULT caches the resized image on disk; the placeholder drawable is looked up from a
        // theme attribute on every bind.
        Glide.with(mContext)
                .load(xinWenListViewBean.getPicture())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr,}).getDrawable(0))
                .into(mViewHolder.imageview);
        mViewHolder.title.setText(xinWenListViewBean.getTitle());
        // A null or empty source hides the view; otherwise it is shown again, since a recycled row
        // may have hidden it.
        if ((TextUtils.isEmpty(xinWenListViewBean.getSource()))) {
            mViewHolder.source.setVisibility(View.GONE);
            
        } else {
            mViewHolder.source.setVisibility(View.VISIBLE);
            mViewHolder.source.setText(xinWenListViewBean.getSource());
        }
        // The raw publish time is formatted by TimeUtil.getTime2 before display.
        mViewHolder.time.setText(TimeUtil.getTime2(xinWenListViewBean.getPubtime()));
        // The play button appears only when the item has a non-empty video value.
        if (!TextUtils.isEmpty(xinWenListViewBean.getVideo())) {
            mViewHolder.button_play.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.button_play.setVisibility(View.GONE);
        }
        // The listener captures the bean for this position, so a tap opens the item currently
        // shown in the row.
        mViewHolder.hhdt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NewsManager().newsIntentFromBean(mContext, xinWenListViewBean);
            }
        });

        return view;
    }


}
