/*
 * Shows reading history as one flat list in which date headers and articles share a single row
 * layout. getView shows whichever half of the row matches the entry. Article rows show the title,
 * a relative publish time and a colour for read or unread, and a tap hands the bean to
 * NewsIntentFactory. SlideLayoutListener tracks swiped-open rows in openLayout and openLayouts.
 * Opening or dragging one row's menu closes the other rows' menus.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.wigdet.SlideLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.jump.NewsIntentFactory;

public class NewsHistoryAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater = null;
    List<XinWenListViewBean> newsList;
    Activity activity;
    int position = -1;
    /**
     * Rows whose menus the SlideLayoutListener callbacks have recorded as open.
     */
    private Set<SlideLayout> openLayouts = new HashSet<SlideLayout>();
    /**
     * The row whose menu opened last, or null after that row closes.
     */
    public SlideLayout openLayout = null;
    private boolean editMode;

    public NewsHistoryAdapter(Activity activity, Context context, List<XinWenListViewBean> newsList) {
        this.activity = activity;
        this.context = context;
        this.newsList = newsList;
        this.inflater = LayoutInflater.from(activity);
        this.historyDao = new NewsHistroyDao(activity);
    }

    /**
     * Stores the flag and redraws every visible row.
     */
    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and redraws. A null list gives a count of zero.
     */
    public void updateNews(List<XinWenListViewBean> list) {
        this.newsList = list;
        notifyDataSetChanged();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // A null or empty list gives null. A non-empty list still throws for a position out of
        // range.
        if (newsList == null || newsList.size() == 0) return null;
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    NewsHistroyDao historyDao;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsHistoryViewHolder holder = null;
        final XinWenListViewBean news;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.xinwen_item_list_history, null);
            holder = new NewsHistoryViewHolder();
            holder.layoutContainer = (LinearLayout) convertView.findViewById(R.id.grouplayout);
            holder.dateText = (TextView) convertView.findViewById(R.id.groupdate);
            holder.divider = convertView.findViewById(R.id.divideline);
            holder.noPicLayout = (RelativeLayout) convertView.findViewById(R.id.nopiclayout);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title_np);
            holder.leftSource = (TextView) convertView.findViewById(R.id.left_source_np);
            holder.leftTime = (TextView) convertView.findViewById(R.id.left_time_np);

            convertView.setTag(holder);
        } else {
            holder = (NewsHistoryViewHolder) convertView.getTag();
        }
        // getView runs only for positions below getCount, so getItem's null case does not come up
        // here.
        news = getItem(position);

        // An id of "groupdate" marks a date separator, and its pubtime field holds the date text
        // shown as is. Both branches set the visibility of all three parts, because a recycled row
        // may come from the other kind of entry.
        if (news.getId().equals("groupdate")) {
            holder.layoutContainer.setVisibility(View.VISIBLE);
            holder.noPicLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            holder.dateText.setText(news.getPubtime());
        } else {
            holder.noPicLayout.setVisibility(View.VISIBLE);
            holder.layoutContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            holder.leftTitle.setText(news.getTitle());
            // The size is read from TextSizeHelper on each bind, so a changed setting takes effect
            // on the next redraw.
            holder.leftTitle.setTextSize(new TextSizeHelper().getTextSize16(activity));
            // A read article uses title_read. An unread one uses detail_screen_bg when the user is
            // logged in and zxs_title_textcolor otherwise.
            if (news.isReading()) {
                holder.leftTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            } else {
                if(AppApplication.getInstance().isLoggedIn()){
                    holder.leftTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                }else{
                    holder.leftTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                }
            }
            String string1 = DateTimeUtils.getRelativeTime(
                    news.getPubtime());
            holder.leftTime.setText(string1);
            holder.leftTime.setTextSize(new TextSizeHelper().getTextSize13(activity));

            // The listener is set again on each bind so it holds this row's bean. Otherwise a
            // recycled row would open the article it showed before.
            holder.noPicLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewsIntentFactory factory = new NewsIntentFactory();
                    factory.openFromBean(activity, news);
                }
            });
            holder.leftSource.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class NewsHistoryViewHolder {
        TextView leftTitle;
        TextView leftTime;
        TextView leftSource;
        RelativeLayout noPicLayout;
        LinearLayout layoutContainer;
        TextView dateText;
        View divider;
    }


    class SlideLayoutListener implements SlideLayout.StateChangeListener {

        @Override
        public void onDragStart(SlideLayout slideLayout) {
            // Dragging the row that is already open leaves it alone. Dragging any other row first
            // closes the open one.
            if (openLayout != null && openLayout != slideLayout) {
                openLayout.closeMenu();
                com.orhanobut.logger.Logger.d("slideLayout.closeMenu");
            }
        }

        @Override
        public void onMenuOpened(SlideLayout slideLayout) {
            // Marks this row as open, closes every row recorded earlier, and then keeps only this
            // row in the set.
            openLayout = slideLayout;
            if (openLayouts.size() > 0) {
                for (SlideLayout item : openLayouts) {
                    item.closeMenu();
                    openLayouts.remove(item);
                }
            }
            openLayouts.add(slideLayout);
            com.orhanobut.logger.Logger.d("slideLayout.sets  add");
        }

        @Override
        public void onMenuClosed(SlideLayout slideLayout) {
            com.orhanobut.logger.Logger.d("slideLayout.onClose");
            if (openLayouts.size() > 0) {
                openLayouts.remove(slideLayout);
            }
            // openLayout is cleared only when it points at this row, because another row may have
            // opened since.
            if (openLayout == slideLayout) {
                openLayout = null;
            }
        }
    }

}
