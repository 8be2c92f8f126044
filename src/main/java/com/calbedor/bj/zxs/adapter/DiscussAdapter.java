/*
 * Renders up to five comments, each a map from string keys to values, as rows of a list view.
 * Inflated rows are reused through a holder kept in each row's tag. A row is filled by walking its
 * map's entries: "nickname" sets the author, "content" sets the bracket-stripped text and picks an
 * avatar, and "time" sets a relative time, while any other key is ignored. The row background
 * depends on whether the application reports a logged-in user at the moment the row is bound.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.TextCleaner;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论
 *
 */
public class DiscussAdapter extends BaseAdapter {
    private androidx.fragment.app.FragmentActivity activity;
    private List<HashMap<String, Object>> data;
    TextCleaner formatter;
    /**
     * Six avatar drawables, indexed by content length modulo 6, so every computed index from 0 to
     * 5 is in range.
     */
    public Integer[] icons = {R.drawable.icon_ztc1, R.drawable.icon_ztc2, R.drawable.icon_ztc3, R.drawable.icon_ztc4, R.drawable.icon_ztc5, R.drawable.icon_ztc6};


    public DiscussAdapter(androidx.fragment.app.FragmentActivity activity, List<HashMap<String, Object>> data) {
        this.activity = activity;
        this.data = data;
        formatter = new TextCleaner();
    }

    @Override
    public int getCount() {
        // Caps the row count at five: a list of 8 maps shows positions 0 to 4, and an empty list
        // gives 0 rows.
        if (data.size() > 5) //数据量大于5，则显示5个评论
        {
            return 5;
        } else
            return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscussViewHolder holder = null;
        // A null convertView means the list has no recycled row to offer, so the layout is
        // inflated once and its child views are cached in a holder stored as the row's tag.
        if (convertView == null) {
            holder = new DiscussViewHolder();
            convertView = View.inflate(activity, R.layout.ztc_discuss_item_list, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.personView = (TextView) convertView.findViewById(R.id.tv_person);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_discuss_time);
            holder.avatarView = (CircularImage) convertView.findViewById(R.id.itemPic);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.contentlayout);
            convertView.setTag(holder);
        } else {
            holder = (DiscussViewHolder) convertView.getTag();
        }
        // Keys are matched by exact string, and a text view is written only when its key is
        // present, so a recycled row keeps the previous row's text for any missing key.
        for (Map.Entry<String, Object> column : data.get(position).entrySet()) {
            String columnName = column.getKey();
            Object columnVal = column.getValue();
            // The value is cast to String, and a colon is appended to the nickname, so "abc" shows
            // as "abc:".
            if (columnName.equals("nickname"))
                holder.personView.setText((String) columnVal + ":");
            if (columnName.equals("content")) {
                String content = (String) columnVal;
                String shortContent = formatter.stripBracketTags(content);
                holder.contentView.setText(shortContent);
                // avatar picked from the length of the raw content
                int pos = content.length() % 6;
                // The avatar comes from the length of the unstripped content: a 14-character
                // comment gives 14 % 6 = 2, the third icon.
                holder.avatarView.setImageResource(icons[pos]);
            }
            if (columnName.equals("time")) {
                String time = (String) columnVal;
                // The raw time string is passed to DateTimeUtils and shown at minute precision
                // relative to now.
                String displayDate = DateTimeUtils.getRelativeMinutePrecision(time);
                holder.timeView.setText(displayDate);
            }
        }
        holder.personView.getPaint().setFakeBoldText(true);
        // Login state is read at bind time, so rows already on screen keep their old background
        // until they are bound again.
        if (AppApplication.getInstance().isLoggedIn())
            holder.layout.setBackgroundResource(R.drawable.ztc_discuss_bgn);
        else
            holder.layout.setBackgroundResource(R.drawable.ztc_discuss_bg);
        return convertView;
    }

    /**
     * Caches the five child views found once per inflated row, so rebinding a recycled row needs
     * no further findViewById calls.
     */
    static class DiscussViewHolder {
        TextView contentView;
        TextView timeView;
        CircularImage avatarView;
        TextView personView;
        LinearLayout layout;
    }

}
