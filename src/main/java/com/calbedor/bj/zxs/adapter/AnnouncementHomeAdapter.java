/*
 * Shows a horizontal list of announcement cards, followed by a configurable number of trailing
 * "more" cards, in a RecyclerView. Positions below list.size() are content rows and bind a
 * XinWenListViewBean. Positions from list.size() up to list.size() + mBottomCount are "more" rows.
 * The view type chosen in getItemViewType decides which holder onCreateViewHolder builds, and
 * onBindViewHolder then fills that holder by its class. Tapping a content card opens
 * XinWenDetailsActivity with the bean, while tapping a "more" card posts a Jump2Announcement event
 * on the default EventBus.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.Jump2Announcement;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnnouncementHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    LayoutInflater mInflater;
    List<XinWenListViewBean> list;
    int mContentPosition;
    int mBottomPosition;
    /**
     * Number of trailing "more" rows appended after the content rows; 0 means the list has none.
     */
    private int mBottomCount = 0;
    AlbumStoreDao albumStoreDao;
    /**
     * View types returned by getItemViewType; anything other than ITEM_TYPE_HS is inflated as a
     * "more" row in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_HS = 1;
    public static final int ITEM_TYPE_HS_MORE = 2;
    /**
     * The list is stored by reference, so later changes the caller makes to it show up in
     * getItemCount and in binding.
     */
    public AnnouncementHomeAdapter(Context context, List<XinWenListViewBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        albumStoreDao = new AlbumStoreDao(context);
    }

    /**
     * getItemCount and getItemViewType read this value directly, so the RecyclerView sees the new
     * row count only the next time it queries the adapter.
     */
    public void setBottomCount(int bottomCount) {
        mBottomCount = bottomCount;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each holder's child views are looked up once here, so onBindViewHolder only fills them
        // in.
        if (viewType==ITEM_TYPE_HS) {
            View view = mInflater.inflate(R.layout.announcement_listview_item, parent, false);
            AnnouncementHomeAdapter.ViewHolder viewholder = new AnnouncementHomeAdapter.ViewHolder(view);
            viewholder.announcement_style = (TextView) view.findViewById(R.id.announcement_style);
            viewholder.time = (TextView) view.findViewById(R.id.time);
            viewholder.announcement_content = (TextView) view.findViewById(R.id.announcement_content);
            viewholder.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
            viewholder.time_dot = view.findViewById(R.id.time_dot);
            holder = viewholder;
        }else {
            View view = mInflater.inflate(R.layout.announcement_listview_item_more, parent, false);
            AnnouncementHomeAdapter.AnnouncementMoreHolder more_holder = new AnnouncementHomeAdapter.AnnouncementMoreHolder(view);
            more_holder.more_layout = (LinearLayout) view.findViewById(R.id.more_layout);
            holder = more_holder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mContentPosition = position;
        mBottomPosition = position - list.size();
        // The holder class, not the position arithmetic, picks the branch, so a holder built for
        // ITEM_TYPE_HS always binds a bean from list.
        if (holder instanceof AnnouncementHomeAdapter.ViewHolder){
            final XinWenListViewBean bean = list.get(position);
            AnnouncementHomeAdapter.ViewHolder viewholder = (AnnouncementHomeAdapter.ViewHolder)holder;
            // Theme colors are resolved on every bind; getColor(0,0) yields 0 when the theme does
            // not define the attribute.
            ShadowDrawable.setShadowDrawable(viewholder.mainlayout, context.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg}).getColor(0,0), DensityUtils2.dip2px(context, 4), context.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow}).getColor(0,0), DensityUtils2.dip2px(context, 3),0,0);
            // Uses the PDF style label when present and falls back to the intelligent-information
            // style otherwise.
            viewholder.announcement_style.setText(TextUtils.isEmpty(bean.getAnnouncement_pdf_style()) ? bean.getIntelligent_information_style() : bean.getAnnouncement_pdf_style());
            // The dot separates the label from the time, so it is hidden together with the label
            // when both styles are empty; both branches set visibility because recycled holders
            // keep the previous row's state.
            if (TextUtils.isEmpty(bean.getAnnouncement_pdf_style()) && TextUtils.isEmpty(bean.getIntelligent_information_style())){
                viewholder.time_dot.setVisibility(View.GONE);
                viewholder.announcement_style.setVisibility(View.GONE);
            }else {
                viewholder.time_dot.setVisibility(View.VISIBLE);
                viewholder.announcement_style.setVisibility(View.VISIBLE);
            }
            viewholder.time.setText(TimeUtil.getTime2(bean.getPubtime()));
            viewholder.announcement_content.setText(bean.getTitle());
            // Margins are reset on every bind because holders are recycled: without the else
            // branch, a view first bound at position 0 would keep its 13dp left margin at another
            // position. Only the first card gets the left inset.
            if (position==0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewholder.mainlayout.getLayoutParams());
                layoutParams.setMargins(DensityUtils2.dip2px(context,13),0,DensityUtils2.dip2px(context,5),0);
                viewholder.mainlayout.setLayoutParams(layoutParams);
            }else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewholder.mainlayout.getLayoutParams());
                layoutParams.setMargins(0,0,DensityUtils2.dip2px(context,5),0);
                viewholder.mainlayout.setLayoutParams(layoutParams);
            }
            // The listener captures position and calls list.get(position) when tapped, so it
            // passes whatever bean sits at that index at click time.
            viewholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, XinWenDetailsActivity.class);
                    intent.putExtra("bean", list.get(position));
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof AnnouncementMoreHolder){
            final AnnouncementHomeAdapter.AnnouncementMoreHolder viewholder = (AnnouncementHomeAdapter.AnnouncementMoreHolder)holder;
            // "More" cards use the same theme-derived shadow as content cards but a wider right
            // margin.
            ShadowDrawable.setShadowDrawable(viewholder.more_layout, context.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg}).getColor(0,0), DensityUtils2.dip2px(context, 4), context.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow}).getColor(0,0), DensityUtils2.dip2px(context, 3),0,0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewholder.more_layout.getLayoutParams());
            layoutParams.setMargins(0,0,DensityUtils2.dip2px(context,10),0);
            viewholder.more_layout.setLayoutParams(layoutParams);
            viewholder.more_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries no data; navigating to the full announcement list is left
                    // to whatever subscriber is registered.
                    EventBus.getDefault().post(new Jump2Announcement());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 beans and mBottomCount 1 give 4 rows, and position 3 is the "more" card.
        return list.size() + mBottomCount;
    }
    @Override
    public int getItemViewType(int position) {
        if (isBottomView(position)) {
            return ITEM_TYPE_HS_MORE;
        }
        return ITEM_TYPE_HS;
    }
    /**
     * With mBottomCount 0 this is always false, and positions past the list cannot occur anyway
     * because getItemCount then equals list.size().
     */
    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= list.size();
    }
    /**
     * Fields are filled by onCreateViewHolder for ITEM_TYPE_HS rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView announcement_style,time,announcement_content;
        LinearLayout mainlayout;
        ImageView time_dot;
        public ViewHolder(View view) {
            super(view);
        }
    }
    public static class AnnouncementMoreHolder extends RecyclerView.ViewHolder {
        ImageView announcementmore;
        LinearLayout more_layout;
        public AnnouncementMoreHolder(View view) {
            super(view);
        }
    }
}
