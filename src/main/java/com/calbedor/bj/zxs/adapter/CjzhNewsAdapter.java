/*
 * Feeds a ListView from one flat list of CJNewsBean entries in which date header entries and news
 * entries are interleaved. Every row is inflated from the same layout, and getView shows either
 * its header part or its content part by toggling visibility. Row views are recycled, and their
 * child views are cached in a ViewHolder stored as the view's tag. updateItems swaps the whole
 * list and redraws.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calbedor.bj.zxs.bean.CJNewsBean;

import java.util.List;

public class CjzhNewsAdapter extends BaseAdapter {

    List<CJNewsBean> items;
    Context context;

    public CjzhNewsAdapter(List<CJNewsBean> items,Context context){
        this.items=items;
        this.context=context;

    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to that
     * list appear here on the next redraw.
     */
    public void updateItems(List<CJNewsBean> items){
        Log.e("test", "update list");
        this.items=items;
        notifyDataSetChanged();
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
        // Every row reports id 0, so this adapter gives no stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView=View.inflate(context, R.layout.cjzh_list_item,null);
            viewHolder=new ViewHolder();
            // Fills the holder's @ViewInject fields from the inflated row by their resource ids.
            // This has to happen before the holder is stored as the tag, so that recycled rows
            // come back already bound.
            ViewUtils.inject(viewHolder,convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        CJNewsBean item=items.get(position);
        // items with id "groupdate" are date header rows
        if(item.getId().equals("groupdate")){
            viewHolder.topLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.timeGroup.setText(item.getPubtime());

        }else{
            // Hides the divider above the first row and above a news row that directly follows a
            // date header, so dividers only separate consecutive news rows. The position==0 test
            // also keeps position-1 from reaching -1.
            if(position==0||(items.get(position-1).getId().equals("groupdate"))){
                viewHolder.divider.setVisibility(View.GONE);
            }else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.topLayout.setVisibility(View.GONE);
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.contentText.getPaint().setFakeBoldText(true);
            viewHolder.contentText.setText(item.getTitle());
        }
        return convertView;
    }

    class ViewHolder{
        @ViewInject(R.id.toplayout)
        RelativeLayout topLayout;
        @ViewInject(R.id.cjzh_time_group)
        private TextView timeGroup;
        @ViewInject(R.id.divider_news_all)
        View divider;
        @ViewInject(R.id.kuaibao_content_layout)
        RelativeLayout contentLayout;
        @ViewInject(R.id.content_text)
        private TextView contentText;
    }
}
