/*
 * Binds a list of comment entries, each a map keyed "user_icon", "nickname", "content" and "time",
 * to rows of a RecyclerView. onCreateViewHolder inflates a row and looks up its views once, and
 * onBindViewHolder fills them from the map at that position. The row shows the avatar through
 * Glide, the nickname, the text and only the part of the time before its first space. The bottom
 * divider is hidden on the last row. setData swaps in a new list and redraws every row.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.List;

public class ZbCommentAdapter extends RecyclerView.Adapter<ZbCommentAdapter.ViewHolder> {
    LayoutInflater mInflater;
    List<HashMap<String, Object>> list;
    Context context;
    int screenWidth;

    public ZbCommentAdapter(Context context, List<HashMap<String, Object>> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference rather than copying it and refreshes all rows, so later changes
     * to the caller's list show up on the next bind.
     */
    public void setData(List<HashMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.zhibo_item_ls_tlq,parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.user_icon = (CircularImage) view.findViewById(R.id.zbj_author_icon);
        holder.nickname = (TextView) view.findViewById(R.id.zbj_author_name);
        holder.time = (TextView) view.findViewById(R.id.zhibo_list_time);
        holder.content = (TextView) view.findViewById(R.id.zhibo_list_summary);
        holder.last_line = view.findViewById(R.id.last_line);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every key read below must map to a non-null value, since each one is turned into text
        // with toString().
        HashMap map = list.get(position);
        // 获取用户头像
        Glide.with(context).load(map.get("user_icon").toString())
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate().fitCenter().into(holder.user_icon);
        holder.nickname.setText(map.get("nickname").toString());
        holder.content.setText(map.get("content").toString());
        // Keeps only the text before the first space, so "A B" shows "A". A value with no space is
        // shown whole.
        if (map.get("time").toString().contains(" "))
        {
            String[] strings = map.get("time").toString().split(" ");
            holder.time.setText(strings[0]);
        }else
            holder.time.setText(map.get("time").toString());
        // Rows are recycled, so the else branch must restore the divider on a view that was
        // earlier bound as the last row.
        if (position == list.size()-1)
            holder.last_line.setVisibility(View.GONE);
        else
            holder.last_line.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 作者头像的圆形控件
        public CircularImage user_icon;
        // 作者昵称
        public TextView nickname;
        // 文章前面的时间
        public TextView time;
        // 文章内容
        public TextView content;
        // 最后一条评论底部线
        public View last_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
