/*
 * Renders message rows from a list of string-keyed maps into zhibo_item_ls_tlq views.
 * onCreateViewHolder looks the views up once, onBindViewHolder fills them from the map at each
 * position, and setItems swaps in a new list and redraws every row.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.HashMap;
import java.util.List;

public class LiveMessageAdapter extends RecyclerView.Adapter<LiveMessageAdapter.MessageViewHolder> {
    LayoutInflater inflater;
    List<HashMap<String, Object>> items;
    Context context;
    int count;

    public LiveMessageAdapter(Context context, List<HashMap<String, Object>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Each map must hold non-null user_icon, nickname, content and time values, because
        // toString is called on each of them.
        HashMap<String, Object> hm = items.get(position);
        // Glide loads the avatar URL into the circular view, keeps memory caching on, caches the
        // transformed result on disk, and skips the fade animation.
        Glide.with(context).load(hm.get("user_icon").toString()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter()
                .into(holder.avatar);
        holder.nickname.setText(hm.get("nickname").toString());
        holder.content.setText(hm.get("content").toString());
        // Only the text before the first space is shown, so "a b" shows "a". A value with no space
        // is shown whole.
        if (hm.get("time").toString().contains(" ")) {
            String[] strs = hm.get("time").toString().split(" ");
            holder.time.setText(strs[0]);
        } else {
            holder.time.setText(hm.get("time").toString());
        }
        // The divider is hidden on the final row only. The else branch restores it because holders
        // are reused across positions.
        if (position == items.size() - 1){
            holder.lastLine.setVisibility(View.GONE);
        }else {
            holder.lastLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.zhibo_item_ls_tlq, parent, false);

        MessageViewHolder viewHolder = new MessageViewHolder(v);
        viewHolder.avatar = (CircularImage) v.findViewById(R.id.zbj_author_icon);
        viewHolder.nickname = (TextView) v.findViewById(R.id.zbj_author_name);
        viewHolder.time = (TextView) v.findViewById(R.id.zhibo_list_time);
        viewHolder.content = (TextView) v.findViewById(R.id.zhibo_list_summary);
        viewHolder.lastLine = v.findViewById(R.id.last_line);

        return viewHolder;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        // Keeps the caller's list by reference, and notifyDataSetChanged rebinds every visible
        // row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        //评论时间
        public TextView time;
        //评论内容
        public TextView content;
        public TextView nickname;
        public CircularImage avatar;
        public View lastLine;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
