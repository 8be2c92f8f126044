/*
 * Feeds a RecyclerView with news cards built from a list of XinWenListViewBean, followed by
 * extraCount trailing "more" cards. getItemViewType maps positions past the end of the list to
 * TYPE_MORE, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills the
 * holder after checking its class. Tapping a news card opens XinWenDetailsActivity with that bean
 * as the "bean" extra, while tapping a more card posts a CommentEvent on the default EventBus. The
 * list is kept by reference, so a caller that changes it or the extra count has to notify the
 * adapter itself.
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

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.CommentEvent;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.sxu.shadowdrawable.ShadowDrawable;

public class AnnouncementAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    LayoutInflater inflater;
    int offset;
    List<XinWenListViewBean> items;
    Context context;
    /**
     * 多添加的item数量
     */
    private int extraCount = 0;
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_MORE = 2;
    AlbumStoreDao albumStoreDao;
    int position;

    public AnnouncementAdapter2(Context context, List<XinWenListViewBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        albumStoreDao = new AlbumStoreDao(context);
    }

    /**
     * With extraCount 0 every position is a news row. Otherwise positions at or past items.size()
     * are more rows: 5 items and extraCount 1 make positions 0 to 4 news cards and position 5 a
     * more card.
     */
    public boolean isMoreItem(int position){
        if(extraCount == 0){
            return false;
        }
        return position >= items.size();
    }

    /**
     * 设置多添加的Item数量
     */
    public void setExtraCount(int extraCount){
        // No change notification is sent here, so the new count appears only once the caller
        // notifies the adapter.
        this.extraCount = extraCount;
    }

    @Override
    public int getItemCount() {
        // Trailing more rows come after the list, so items.size() is the index of the first more
        // row.
        return items.size() + extraCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(isMoreItem(position)){
            return TYPE_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        offset = position - items.size();

        // Branches on the holder class rather than the view type; onCreateViewHolder pairs
        // TYPE_ITEM with AnnouncementViewHolder and any other type with MoreViewHolder.
        if(holder instanceof AnnouncementViewHolder) {
            XinWenListViewBean baseBean = items.get(position);
            final AnnouncementViewHolder announcementViewHolder = (AnnouncementViewHolder) holder;

            // The card background uses the theme colours zt_innner_bg and round_shadow, or colour
            // 0 when the theme lacks them, with 4dp and 3dp sizes. It is set again on every bind
            // because holders are reused.
            ShadowDrawable.setShadowDrawable(announcementViewHolder.mainLayout, context.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg}).getColor(0, 0), DensityUtils2.dp2px(context, 4), context.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow}).getColor(0, 0), DensityUtils2.dp2px(context, 3), 0, 0);
            announcementViewHolder.timeDot.setVisibility(View.GONE);
            announcementViewHolder.style.setVisibility(View.GONE);
            // Text sizes come from TextSizeHelper: the 13 size for the style label and time, and
            // the 17 size for the title.
            announcementViewHolder.style.setTextSize(new TextSizeHelper().getTextSize13(context));

            announcementViewHolder.time.setText(DateTimeUtils.getRelativeTime(baseBean.getPubtime()));
            announcementViewHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
            announcementViewHolder.content.setText(baseBean.getTitle());
            announcementViewHolder.content.setTextSize(new TextSizeHelper().getTextSize17(context));

            // Only the first card gets a 13dp left margin, and every card gets a 5dp right margin.
            // Both branches assign params, so a reused holder does not keep the first card's
            // margin.
            if (position == 0) {
                // Copies the current layout params before the margins are changed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(announcementViewHolder.mainLayout.getLayoutParams());
                params.setMargins(DensityUtils2.dp2px(context, 13), 0, DensityUtils2.dp2px(context, 5), 0);
                announcementViewHolder.mainLayout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(announcementViewHolder.mainLayout.getLayoutParams());
                params.setMargins(0, 0, DensityUtils2.dp2px(context, 5), 0);
                announcementViewHolder.mainLayout.setLayoutParams(params);
            }

            // A new listener replaces the old one on each bind and captures the position of this
            // bind.
            announcementViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, XinWenDetailsActivity.class);
                    // Passes the bean itself as the extra, and XinWenDetailsActivity reads it back
                    // under "bean".
                    intent.putExtra("bean", items.get(position));
                    context.startActivity(intent);
                }
            });

        }else if(holder instanceof MoreViewHolder){
            final MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            ShadowDrawable.setShadowDrawable(moreViewHolder.layout, context.getTheme().obtainStyledAttributes(new int[]{R.attr.zt_innner_bg}).getColor(0, 0), DensityUtils2.dp2px(context, 4), context.getTheme().obtainStyledAttributes(new int[]{R.attr.round_shadow}).getColor(0, 0), DensityUtils2.dp2px(context, 3), 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(moreViewHolder.layout.getLayoutParams());
            // More cards get only a 10dp right margin, with no leading gap.
            params.setMargins(0, 0, DensityUtils2.dp2px(context, 10), 0);
            moreViewHolder.layout.setLayoutParams(params);

            moreViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts a new CommentEvent; what happens next depends on whichever subscribers
                    // are registered on the default bus.
                    EventBus.getDefault().post(new CommentEvent());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the more layout.
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.announcement_listview_item, parent, false);
            AnnouncementViewHolder viewHolder = new AnnouncementViewHolder(v);
            viewHolder.style = (TextView) v.findViewById(R.id.announcement_style);
            viewHolder.time = (TextView) v.findViewById(R.id.time);
            viewHolder.content = (TextView) v.findViewById(R.id.announcement_content);
            viewHolder.mainLayout = (LinearLayout) v.findViewById(R.id.mainlayout);
            viewHolder.timeDot = (ImageView) v.findViewById(R.id.time_dot);
            return viewHolder;
        }
        View moreView = inflater.inflate(R.layout.announcement_listview_item_more, parent, false);
        MoreViewHolder moreViewHolder = new MoreViewHolder(moreView);
        moreViewHolder.layout = (LinearLayout) moreView.findViewById(R.id.more_layout);
        return moreViewHolder;
    }

    /**
     * Views for one news card, looked up once in onCreateViewHolder and refilled on every bind.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        TextView style;
        TextView time;
        TextView content;
        ImageView timeDot;
        LinearLayout mainLayout;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a more card; onCreateViewHolder assigns only layout.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        LinearLayout layout;

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

}
