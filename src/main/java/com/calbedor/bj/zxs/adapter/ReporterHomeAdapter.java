/*
 * Shows a list of album columns followed by an optional number of "more" cells, set through
 * setBottomCount and placed after every album. getItemViewType uses isBottomView to pick the cell
 * type, and onCreateViewHolder inflates the matching layout. onBindViewHolder loads the vertical
 * cover with Glide and reads the subscribed state from AlbumStoreDao on each bind. Tapping the
 * order icon adds or deletes the album in that store, then redraws every cell with
 * notifyDataSetChanged so all icons are read from the store again. Tapping a "more" cell posts a
 * JumpToVtalk event on the default EventBus.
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
import com.calbedor.bj.zxs.event.JumpToVtalk;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页栏目adapter
 */

public class ReporterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater mInflater;
    List<Zhuanlan> list;
    Context context;
    AlbumStoreDao albumStoreDao;
    /**
     * Both are written on every bind from the latest bound position; mBottomPosition is negative
     * for album rows and is only assigned in this adapter.
     */
    int mContentPosition;
    int mBottomPosition;

    public static final int ITEM_TYPE_HS = 1;
    public static final int ITEM_TYPE_HS_MORE = 2;

    /**
     * Only changes the count that getItemCount reports; nothing is notified here, so the
     * RecyclerView sees the new count after its next refresh.
     */
    public void setBottomCount(int bottomCount) {
        mBottomCount = bottomCount;
    }

    /**
     * Zero means no "more" cell, so isBottomView is false for every position.
     */
    private int mBottomCount = 0;

    public ReporterHomeAdapter(Context context, List<Zhuanlan> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        albumStoreDao = new AlbumStoreDao(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than ITEM_TYPE_HS gets the "more" layout.
        if (viewType == ITEM_TYPE_HS) {
            View view = mInflater.inflate(R.layout.reporter_listview_item, parent, false);
            holder = new ViewHolder(view);
            ((ViewHolder) holder).imageView = view.findViewById(R.id.pic);
            ((ViewHolder) holder).title = view.findViewById(R.id.title);
            ((ViewHolder) holder).order = view.findViewById(R.id.order);
            ((ViewHolder) holder).mainlayout = view.findViewById(R.id.mainlayout);
        } else {
            View view = mInflater.inflate(R.layout.hs_listview_item_more, parent, false);
            holder = new HSMoreHolder(view);
            ((HSMoreHolder) holder).moreHS = view.findViewById(R.id.hsmore);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        mContentPosition = position;
        // For a list of 4 albums, position 5 gives 1.
        mBottomPosition = position - list.size();
        if (holder instanceof ViewHolder) {
            // Only album positions reach this branch, because getItemViewType returns ITEM_TYPE_HS
            // only below list.size() when there are bottom cells, and otherwise the item count
            // equals list.size().
            final Zhuanlan zhuanlan = list.get(position);
            // The placeholder drawable comes from the current theme's placehold_v_attr, and the
            // SOURCE strategy caches the downloaded original image.
            DrawableRequestBuilder<String> imgDrawableRequestBuilder = Glide.with(context).load(list.get(position).getImg_vertical()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0));
            imgDrawableRequestBuilder.into(((ViewHolder)holder).imageView);
            ((ViewHolder) holder).title.setText(list.get(position).getTitle());

            ((ViewHolder)holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("albumid", list.get(position).getId());
                    context.startActivity(intent);
                }
            });

            // The icon and the bean's flag are set from the store, not from the bean, so a refresh
            // shows the stored state; the flag is then kept for the click handler.
            if (albumStoreDao.listCache("id=?", new String[]{zhuanlan.getId()}).size() > 0) {
                ((ViewHolder) holder).order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomesubscribed}).getResourceId(0, 0));
                zhuanlan.setAddStatus(true);
            } else {
                ((ViewHolder) holder).order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomeorder}).getResourceId(0, 0));
                zhuanlan.setAddStatus(false);
            }

            ((ViewHolder) holder).order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this cell was bound; the bean's flag decides
                    // whether to delete or add.
                    if (list.get(position).isAddStatus()) {
                        // Removes the stored album whose id matches. notifyDataSetChanged then
                        // rebinds, so the icon is read from the store again.
                        albumStoreDao.deleteCache("id=?", new String[]{list.get(position).getId()});
                        ToastUtil.showToast("已取消");
                        zhuanlan.setAddStatus(false);
                    } else {
                        ToastUtil.showToast("订阅成功");
                        albumStoreDao.addCache(list.get(position));
                        zhuanlan.setAddStatus(true);
                    }
                    // Redraws every cell so each order icon is read from the store again.
                    notifyDataSetChanged();
                }
            });

            // The first album gets a 15dp start margin and a 5dp end margin, and the others get
            // only the 5dp end margin; dip2px turns these into pixels.
            if (position == 0) {
                // Copying the current params keeps the width and height from the layout and
                // changes only the margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((ViewHolder) holder).mainlayout.getLayoutParams());
                layoutParams.setMargins(DensityUtils2.dip2px(context, 15), 0, DensityUtils2.dip2px(context, 5), 0);
                ((ViewHolder) holder).mainlayout.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((ViewHolder) holder).mainlayout.getLayoutParams());
                layoutParams.setMargins(0, 0, DensityUtils2.dip2px(context, 5), 0);
                ((ViewHolder) holder).mainlayout.setLayoutParams(layoutParams);
            }

            ((ViewHolder) holder).mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("albumid", list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof HSMoreHolder) {
            // The "more" cell wraps its width, fills the row height, and keeps a 10dp end margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(DensityUtils2.dip2px(context, 10));
            ((HSMoreHolder) holder).moreHS.setLayoutParams(params);
            ((HSMoreHolder) holder).moreHS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whichever subscriber is registered for JumpToVtalk handles the tap.
                    EventBus.getDefault().post(new JumpToVtalk());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 10 albums and a bottom count of 1, this returns 11, and position 10 is the "more"
        // cell.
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
        // True only past the last album, and only when bottom cells are enabled.
        return (mBottomCount != 0) && (position >= list.size());
    }

    /**
     * The fields are filled in by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImage imageView;
        TextView title;
        ImageView order;
        LinearLayout mainlayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HSMoreHolder extends RecyclerView.ViewHolder {
        ImageView moreHS;

        public HSMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
