/*
 * Shows news beans as rows that carry a tag label and a title, with a divider that is hidden under
 * the last row. Rows are recycled through a holder stored in each view's tag. Tapping a row hands
 * its bean to NewsIntentFactory to open it. The holder field is shared adapter state that every
 * getView call overwrites.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jump.NewsIntentFactory;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

import java.util.List;

/**
 * 新鲜事适配器
 *
 */

public class FreshAdapter extends BaseAdapter {
    private Context context;
    private List<XinWenListViewBean> items;
    /**
     * Holder of the row most recently bound; each getView call reassigns it, so it does not refer
     * to any particular row afterwards.
     */
    FreshViewHolder holder;


    public FreshAdapter(Context context, List<XinWenListViewBean> data) {
        this.context = context;
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new FreshViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fresh_item,
                    null);
            holder.styleView = (TextView) convertView.findViewById(R.id.freshstyle);
            holder.titleView = (TextView) convertView.findViewById(R.id.fresh_title);
            holder.detailView = (ImageView) convertView.findViewById(R.id.freshdetail);
            holder.bottomLine = convertView.findViewById(R.id.bottomline);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.xttlayout);
            convertView.setTag(holder);
        } else {
            holder = (FreshViewHolder) convertView.getTag();
        }
        final XinWenListViewBean item = items.get(position);
        // TextUtils.isEmpty is true for both null and "", and in either case the label "观点" is
        // shown instead of the tag.
        if (TextUtils.isEmpty(item.getXttTag()))//标签为空时，则显示观点
            holder.styleView.setText("观点");
        else
            holder.styleView.setText(item.getXttTag());
        holder.titleView.setText(item.getTitle());
        // The size is read from TextSizeHelper on every bind, so a changed setting takes effect as
        // rows are redrawn.
        holder.titleView.setTextSize(new TextSizeHelper().getTextSize15(context));
        // With 4 items, position 3 hides the divider. Visibility is set in both branches because a
        // recycled row may carry the other state.
        if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every bind and captures this position's final
        // item, so a recycled row opens the item it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewsIntentFactory().openFromBean(context, item);
            }
        });
        return convertView;
    }

    /**
     * Child views of one inflated fresh_item row, looked up once and reused on later binds.
     */
    class FreshViewHolder {
        TextView styleView;
        TextView titleView;
        ImageView detailView;
        View bottomLine;
        RelativeLayout layout;
    }

}
