/*
 * Drives a RecyclerView of Zhuanlan albums that can be followed by extra "more" cells.
 * getItemCount adds extraCount to the album count, and getItemViewType marks every position at or
 * past the end of the album list as TYPE_MORE whenever extraCount is non-zero. onCreateViewHolder
 * inflates the matching holder and onBindViewHolder fills it. Album cells open AlbumActivity with
 * the album id and toggle a subscription stored through AlbumStoreDao, which is queried again on
 * every bind. The "more" cell posts a ReadEvent on the default EventBus.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.ReadEvent;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    private int extraCount = 0;
    List<Zhuanlan> items;
    Context context;
    AlbumStoreDao albumStoreDao;
    int offset;
    int bindPosition;
    public DetailAdapter(Context context, List<Zhuanlan> items) {
        this.inflater = LayoutInflater.from(context);
        this.items=items;
        this.context=context;
        albumStoreDao=new AlbumStoreDao(context);
    }

    public final static int TYPE_ITEM = 1;
    public final static int TYPE_MORE = 2;

    /**
     * With 3 albums and extraCount 1, positions 0 to 2 are items and position 3 is a more cell.
     * With extraCount 0, no position is a more cell.
     */
    public boolean isMoreItem(int position){
        return extraCount!=0&&(position>=items.size());
    }
    /**
     * Does not notify the RecyclerView, so the caller must trigger a refresh for the new count to
     * take effect.
     */
    public void setExtraCount(int extraCount){
        this.extraCount=extraCount;
    }
    @Override
    public int getItemCount() {
        return items.size()+extraCount;
    }

    @Override
    public int getItemViewType(int position) {
        return isMoreItem(position)?TYPE_MORE:TYPE_ITEM;
    }
    /**
     * Its imageView is assigned in onCreateViewHolder right after construction, not in the
     * constructor.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * All four view fields are looked up and assigned in onCreateViewHolder right after
     * construction.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        CircularImage picView;
        TextView titleView;
        ImageView orderView;
        LinearLayout mainLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        bindPosition=position;
        offset=position-items.size();
        if (holder1 instanceof ItemViewHolder){
            // Only TYPE_ITEM holders reach this branch, and their positions are below
            // items.size(), so this index is in range.
            final Zhuanlan album= items.get(position);
                // Loads the vertical image into the circular view and caches the source data on
                // disk. A drawable taken from the theme attribute is shown as the placeholder
                // while the image loads.
                Glide.with(context)
                    .load(album.getImg_vertical())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0))
                    .into(((ItemViewHolder) holder1).picView);

            ((ItemViewHolder) holder1).titleView.setText(album.getTitle());
            ((ItemViewHolder) holder1).picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, AlbumActivity.class);
                    // The listener looks up the album at the captured position only when clicked,
                    // so it depends on the list keeping its order since this bind.
                    intent.putExtra("albumid",items.get(position).getId());
                    context.startActivity(intent);
                }
            });
            // Derives the subscribed state from the DAO on each bind, where any stored row with
            // this id counts as subscribed. The state is copied onto the bean so the click handler
            // below can read it without another query.
            if(albumStoreDao.queryList("id=?",new String[]{album.getId()}).size()>0){
                ((ItemViewHolder)holder1).orderView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomesubscribed}).getResourceId(0,0));
                album.setAddStatus(true);
            }else{
                ((ItemViewHolder)holder1).orderView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomeorder}).getResourceId(0,0));
                album.setAddStatus(false);
            }

            ((ItemViewHolder)holder1).orderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A subscribed album is deleted from the store; otherwise it is saved. The
                    // bean's flag is flipped to match, and notifyDataSetChanged rebinds every cell
                    // so the icon is redrawn from the DAO.
                    if(items.get(position).isAddStatus()){
                        albumStoreDao.delete("id=?", new String[]{items.get(position).getId()});
                        ToastUtil.showToast("已取消");
                        album.setAddStatus(false);
                    }else {
                        ToastUtil.showToast("订阅成功");
                        albumStoreDao.save(items.get(position));
                        album.setAddStatus(true);
                    }
                    notifyDataSetChanged();
                }

            });


            // Only the first cell gets a 15dp start margin, which insets the start of the row.
            // Every cell keeps a 5dp end margin as spacing to its neighbour. Copying the existing
            // params keeps the width and height defined in the layout.
            if (position==0){
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(((ItemViewHolder) holder1).mainLayout.getLayoutParams());
                params.setMargins(DensityUtils2.dip2px(context,15),0, DensityUtils2.dip2px(context,5),0);
                ((ItemViewHolder) holder1).mainLayout.setLayoutParams(params);
            }else {
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(((ItemViewHolder) holder1).mainLayout.getLayoutParams());
                params.setMargins(0,0, DensityUtils2.dip2px(context,5),0);
                ((ItemViewHolder) holder1).mainLayout.setLayoutParams(params);
            }
            ((ItemViewHolder) holder1).mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,AlbumActivity.class);
                    intent.putExtra("albumid",items.get(position).getId());
                    context.startActivity(intent);
                }
            });

        }else if(holder1 instanceof MoreViewHolder){
            // Sizes the more cell's image to wrap its width and fill its height, with a 10dp end
            // margin.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(DensityUtils2.dip2px(context,10));
            ((MoreViewHolder) holder1).imageView.setLayoutParams(params);

            ((MoreViewHolder) holder1).imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only posts the event; whatever subscriber handles ReadEvent decides what
                    // tapping the more cell does.
                    EventBus.getDefault().post(new ReadEvent());

                }
            });

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any viewType other than TYPE_ITEM gets the more layout. Rows are inflated against the
        // parent with attachToRoot false, so the XML layout params apply and RecyclerView still
        // does the attaching.
        if(viewType==TYPE_ITEM){
            View contentView=inflater.inflate(R.layout.reporter_listview_item,parent,false);
            ItemViewHolder itemViewHolder=new ItemViewHolder(contentView);
            itemViewHolder.picView=(CircularImage)contentView.findViewById(R.id.pic);
            itemViewHolder.titleView=(TextView)contentView.findViewById(R.id.title);
            itemViewHolder.orderView=(ImageView)contentView.findViewById(R.id.order);
            itemViewHolder.mainLayout=(LinearLayout)contentView.findViewById(R.id.mainlayout);
            return itemViewHolder;
        }else {
            View contentView=inflater.inflate(R.layout.hs_listview_item_more,parent,false);
            MoreViewHolder moreViewHolder=new MoreViewHolder(contentView);
            moreViewHolder.imageView=(ImageView)contentView.findViewById(R.id.hsmore);
            return moreViewHolder;
        }

    }

}
