/*
 * Shows a row of album cards from a list of Zhuanlan beans, optionally followed by a number of
 * trailing "more" cells. The list is held by reference and read again on every bind and click.
 * Each album card loads its vertical image with Glide and shows two text fields. Its order icon is
 * chosen by looking the album id up in AlbumStoreDao. Tapping the icon saves or deletes the album
 * there, posts an AlbumOrderChange on the default EventBus and rebinds everything. Tapping a
 * footer cell only posts a ReadEvent, and tapping a card's picture or body opens AlbumActivity
 * with the album id.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.ReadEvent;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_MORE = 2;
    /**
     * Not copied: edits the caller makes to this list appear only after the caller notifies the
     * adapter.
     */
    List<Zhuanlan>  zhuanlanList;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * A stored row whose id matches an album is what marks that album as subscribed; the bean flag
     * is refreshed from it on each bind.
     */
    AlbumStoreDao  albumStoreDao;

    public AlbumListAdapter(Context context ,List<Zhuanlan> zhuanlanList){
        this.layoutInflater = LayoutInflater.from(context);
        this.zhuanlanList = zhuanlanList;
        this.context = context;
        albumStoreDao = new AlbumStoreDao(context);
    }

    /**
     * Footer positions are those at or past the album count. For example, with 5 albums and
     * extraCount 1, positions 0 to 4 are albums and 5 is the footer; with extraCount 0 no position
     * is a footer.
     */
    public boolean isFooterPosition(int position) {
        return extraCount != 0 && position >= zhuanlanList.size();
    }

    // number of trailing "more" items shown after the albums
    private int extraCount = 0;

    /**
     * Does not notify the adapter, so the caller must refresh the RecyclerView for the new count
     * to take effect.
     */
    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    @Override
    public int getItemCount() {
        // Albums plus footers, for example 5 + 1 = 6 cells.
        return zhuanlanList.size() + extraCount;
    }


    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_MORE;
        } else {
            return TYPE_ITEM;
        }
    }

    int  lastPosition;

    int   dataIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        lastPosition = position;
        dataIndex = position  - this.zhuanlanList.size();

        if (holder instanceof AlbumViewHolder)
        {
            // Safe to index directly because only positions below the list size get the TYPE_ITEM
            // view type and so an AlbumViewHolder.
            final Zhuanlan zhuanlan = zhuanlanList.get(position);

            // The placeholder comes from a theme attribute, so it follows the current theme.
            // SOURCE keeps the downloaded original on disk, and dontAnimate shows the image
            // without a fade.
            com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder =  Glide.with(context).load(zhuanlan.getImg_vertical()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{ R.attr.placehold_v_attr}).getDrawable(0));
            AlbumViewHolder   albumViewHolder = (AlbumViewHolder) holder;


            requestBuilder.into(  albumViewHolder.picture);
            albumViewHolder.titleView.setText( zhuanlan.getTitle());

            albumViewHolder.subscribeView.setText( zhuanlan.getTitle2());

            albumViewHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    // The listener captures the position from this bind and reads the list only
                    // when clicked, so it uses whatever bean is at that index at that moment.
                    intent.putExtra("albumid", zhuanlanList.get(position).getId());
                    context.startActivity(intent);
                }
            });

            // Subscription state is taken from storage on every bind. After a toggle triggers
            // notifyDataSetChanged, the icon and the bean flag are rebuilt from the database.
            if (albumStoreDao.queryList("id=?", new String[]{zhuanlan.getId()}).size() > 0)
            {
                //已经订阅过

                albumViewHolder.orderView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{ R.attr.valkhomesubscribed}).getResourceId(0, 0));

                zhuanlan.setAddStatus(true);
            }
            else
            {
                //未订阅过

                albumViewHolder.orderView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{ R.attr.valkhomeorder}).getResourceId(0, 0));


                zhuanlan.setAddStatus(false);
            }

            albumViewHolder.orderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on the flag written during the most recent bind to decide between
                    // unsubscribing and subscribing.
                    if (zhuanlanList.get(position).isAddStatus())
                    {
                        //已存储状态  再次点击删除
                        albumStoreDao.delete("id=?", new String[]{zhuanlanList.get(position).getId()});
                        //订阅消息
                        EventBus.getDefault().post(new AlbumOrderChange(zhuanlanList.get(position).getId()));
                        // Unsubscribe path: delete the row by id first, then post the change event
                        // so listeners that query storage see the deletion.
                        ToastUtil.showToast("已取消");

                        zhuanlan.setAddStatus(false);

                    }
                    else
                    {
                        //非存储状态

                        ToastUtil.showToast("订阅成功");



                        // Subscribe path: the whole bean is saved, and its id is what the
                        // bind-time query later matches.
                        albumStoreDao.save(zhuanlanList.get(position));

                        //订阅消息
                        EventBus.getDefault().post(new AlbumOrderChange(zhuanlanList.get(position).getId()));


                        zhuanlan.setAddStatus(true);

                    }

                    // A full refresh rebinds every card, so each order icon is recomputed from the
                    // database after the change.
                    notifyDataSetChanged();
                }
            });

            // The first card gets a 13dp leading margin that the others lack, which indents the
            // row. Every card gets a 5dp trailing gap.
            if (position == 0)
            {
                // Copying the inflated params keeps the width and height from the layout and
                // replaces only the margins.
                LinearLayout.LayoutParams  layoutParams = new  LinearLayout.LayoutParams(albumViewHolder.mainLayout.getLayoutParams());

                layoutParams.setMargins( DensityUtils2.dip2px(context, 13.0F), 0 , DensityUtils2.dip2px(context, 5.0F), 0);

                albumViewHolder.mainLayout.setLayoutParams(layoutParams);
            }
            else
            {
                LinearLayout.LayoutParams  layoutParams = new  LinearLayout.LayoutParams(albumViewHolder.mainLayout.getLayoutParams());

                layoutParams.setMargins( 0, 0 , DensityUtils2.dip2px(context, 5.0F), 0);

                albumViewHolder.mainLayout.setLayoutParams(layoutParams);
            }

            albumViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("albumid", zhuanlanList.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
        else if (holder instanceof MoreViewHolder)
        {
            // The footer image wraps its width, fills the row height and ends 10dp before the
            // edge.
            LinearLayout.LayoutParams  layoutParams = new  LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,    ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.setMarginEnd( DensityUtils2.dip2px(context, 10.0F));

            MoreViewHolder   moreViewHolder = (MoreViewHolder) holder;

            moreViewHolder.moreImage.setLayoutParams(layoutParams);

            moreViewHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries no data, so subscribers alone decide what a tap on "more"
                    // does.
                    EventBus.getDefault().post(new ReadEvent());
                }
            });

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM)
        {
            View view = layoutInflater.inflate(R.layout.hs_listview_item, parent, false);

            AlbumViewHolder   albumViewHolder = new AlbumViewHolder(view);



            albumViewHolder.picture = (VtalkImageView) view.findViewById(R.id.pic);

            albumViewHolder.titleView = (TextView) view.findViewById(R.id.title);

            albumViewHolder.subscribeView = (TextView) view.findViewById(R.id.subscribe);

            albumViewHolder.orderView = (ImageView) view.findViewById(R.id.order);

            albumViewHolder.mainLayout = (LinearLayout) view.findViewById(R.id.mainlayout);

            return albumViewHolder;
        }
        else
        {
            View view = layoutInflater.inflate(R.layout.hs_listview_item_more, parent, false);

            MoreViewHolder   moreViewHolder = new MoreViewHolder(view);

            moreViewHolder.moreImage = (ImageView) view.findViewById(R.id.hsmore);

            return moreViewHolder;
        }
    }


    /**
     * Its child views are found once in onCreateViewHolder and reused on every rebind.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        VtalkImageView picture;
        TextView titleView;
        TextView  subscribeView;
        ImageView orderView;

        LinearLayout   mainLayout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        ImageView moreImage;

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
