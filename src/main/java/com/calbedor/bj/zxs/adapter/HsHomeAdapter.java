/*
 * Binds a row of album cards, followed by an optional set of trailing "more" tiles, in a
 * RecyclerView. The item count is the album list size plus mBottomCount, and getItemViewType uses
 * isBottomView to pick the card or the more tile, which onCreateViewHolder then inflates into the
 * matching holder. Each album card loads its vertical image with Glide, reads its subscription
 * state from AlbumStoreDao and lets the user toggle that state. A toggle writes the store, posts
 * an AlbumOrderChange event and rebinds every item. Tapping a card image or its layout opens
 * AlbumActivity, and tapping a more tile posts JumpToVtalk on the default EventBus.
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

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.JumpToVtalk;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HsHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    public final static int ITEM_TYPE_HS = 1;
    public final static int ITEM_TYPE_HS_MORE = 2;
    List<Zhuanlan> list;
    LayoutInflater mInflater;
    int mContentPosition;
    int mBottomPosition;
    /**
     * Number of more tiles appended after the albums; 0 hides them.
     */
    private int mBottomCount = 0;
    AlbumStoreDao albumStoreDao;

    public HsHomeAdapter(Context context, List<Zhuanlan> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        albumStoreDao = new AlbumStoreDao(context);
    }

    /**
     * Only stores the value and does not notify the adapter, so the caller has to refresh it for
     * the new count to show.
     */
    public void setBottomCount(int bottomCount) {
        mBottomCount = bottomCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields ITEM_TYPE_HS or ITEM_TYPE_HS_MORE, so this adapter's own
        // types never reach the null return after the switch.
        switch (viewType) {
            case ITEM_TYPE_HS:
                View ITEM_HS = mInflater.inflate(R.layout.hs_listview_item, parent, false);
                HsHomeAdapter.ViewHolder viewHS = new HsHomeAdapter.ViewHolder(ITEM_HS);
                viewHS.imageView = (VtalkImageView) ITEM_HS.findViewById(R.id.pic);
                viewHS.title = (TextView) ITEM_HS.findViewById(R.id.title);
                viewHS.subscribe = (TextView) ITEM_HS.findViewById(R.id.subscribe);
                viewHS.order = (ImageView) ITEM_HS.findViewById(R.id.order);
                viewHS.mainlayout = (LinearLayout) ITEM_HS.findViewById(R.id.mainlayout);
                return viewHS;
            case ITEM_TYPE_HS_MORE:
                View ITEM_HS_MORE = mInflater.inflate(R.layout.hs_listview_item_more, parent, false);
                HsHomeAdapter.HSMoreHolder viewhsmore = new HsHomeAdapter.HSMoreHolder(ITEM_HS_MORE);
                viewhsmore.moreHS = (ImageView) ITEM_HS_MORE.findViewById(R.id.hsmore);
                return viewhsmore;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mContentPosition = position;
        mBottomPosition = position - list.size();
        if (holder instanceof HsHomeAdapter.ViewHolder) {
            final Zhuanlan zhuanlan = list.get(position);

            // Caches the source image on disk and skips the fade animation when a recycled card
            // gets a new picture. The placehold_v_attr theme drawable shows until the load ends.
            DrawableRequestBuilder<String> requestBuilder = Glide.with(context)
                    .load(zhuanlan.getImg_vertical())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0));

            HsHomeAdapter.ViewHolder viewHolder = (HsHomeAdapter.ViewHolder) holder;
            requestBuilder.into(viewHolder.imageView);

            viewHolder.title.setText(zhuanlan.getTitle());
            viewHolder.subscribe.setText(zhuanlan.getTitle2());

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("albumid", list.get(position).getId());
                    context.startActivity(intent);
                }
            });

            //获取专辑状态
            if (albumStoreDao.listCache("id=?", new String[]{zhuanlan.getId()}).size() > 0) {
                // Reached when the store holds at least one row whose id matches. The card shows
                // the subscribed icon, and the bean's add status is set so the order button's
                // handler knows to unsubscribe.
                viewHolder.order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomesubscribed}).getResourceId(0, 0));
                zhuanlan.setAddStatus(true);
            } else {
                viewHolder.order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomeorder}).getResourceId(0, 0));
                zhuanlan.setAddStatus(false);

            }
            // Toggles the subscription: a subscribed album is deleted from the store, otherwise
            // the album at this position is added, and in both cases AlbumOrderChange carries its
            // id to listeners. The handler reads list.get(position) with the position captured at
            // bind time.
            viewHolder.order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取专辑状态
                    if (list.get(position).isAddStatus()) {
                        albumStoreDao.deleteCache("id=?", new String[]{list.get(position).getId()});
                        EventBus.getDefault().post(new AlbumOrderChange(list.get(position).getId()));
                        ToastUtil.showToast("已取消");
                        zhuanlan.setAddStatus(false);
                    } else {
                        ToastUtil.showToast("订阅成功");
                        albumStoreDao.addCache(list.get(position));
                        EventBus.getDefault().post(new AlbumOrderChange(list.get(position).getId()));
                        zhuanlan.setAddStatus(true);
                    }
                    // Rebinds all items, so every card queries the store again and redraws its
                    // order icon from the new state.
                    notifyDataSetChanged();
                }
            });

            //第一个item左边距13dp,其余item左边距为0
            if (position == 0) {
                // The new params copy the width and height of the existing ones. The first card
                // gets a 13dp start margin, and every card gets a 5dp end margin.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(viewHolder.mainlayout.getLayoutParams());
                linearParams.setMargins(DensityUtils2.dip2px(context, 13), 0, DensityUtils2.dip2px(context, 5), 0);
                viewHolder.mainlayout.setLayoutParams(linearParams);
            } else {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(viewHolder.mainlayout.getLayoutParams());
                linearParams.setMargins(0, 0, DensityUtils2.dip2px(context, 5), 0);
                viewHolder.mainlayout.setLayoutParams(linearParams);
            }
            viewHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("albumid", list.get(position).getId());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof HSMoreHolder) {
            // The more tile fills the row height, wraps its width and keeps a 10dp end margin.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearParams.setMarginEnd(DensityUtils2.dip2px(context, 10));
            HSMoreHolder hsMoreHolder = (HSMoreHolder) holder;
            hsMoreHolder.moreHS.setLayoutParams(linearParams);
            ((HSMoreHolder) holder).moreHS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new JumpToVtalk());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 albums with a bottom count of 1 give 5 items, and position 4 is the more
        // tile.
        return list.size() + mBottomCount;
    }


    @Override
    public int getItemViewType(int position) {
        if (isBottomView(position)) {
            return ITEM_TYPE_HS_MORE;
        }
        return ITEM_TYPE_HS;
    }

    public boolean isBottomView(int position) {
        // True only for positions at or past the album count, and only while mBottomCount is
        // non-zero; with 4 albums and a bottom count of 2, positions 4 and 5 are both more tiles.
        return !(mBottomCount == 0) && position >= list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        VtalkImageView imageView;
        TextView title;
        TextView subscribe;
        ImageView order;
        LinearLayout mainlayout;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public static class HSMoreHolder extends RecyclerView.ViewHolder {
        ImageView moreHS;

        public HSMoreHolder(View v) {
            super(v);
        }
    }

}
