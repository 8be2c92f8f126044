/*
 * Feeds a RecyclerView with shareholder rows taken from a list of TycCompanyBean.ShareHolderList
 * entries. onCreateViewHolder inflates the row layout and stores its views in the holder once.
 * onBindViewHolder then fills those views from the entry at the bound position: the logo through
 * Glide or a default drawable, the name, the first capital record's fields with "-" placeholders,
 * and the divider. setData swaps the whole list and rebinds every row, and getItemCount and
 * binding both read that same list reference.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import java.util.List;

public class GDAdapter extends RecyclerView.Adapter<GDAdapter.ViewHolder> {
    /**
     * Keeps direct references to the row's views so binding does not search the view tree again;
     * onCreateViewHolder fills these fields, not this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView circularImageView;
        TextView name;
        TextView percent;
        TextView amomon;
        TextView paymet;
        TextView time;
        View bottom_line;

        public ViewHolder(View v) {
            super(v);
        }
    }
    List<TycCompanyBean.ShareHolderList> list;
    int screenWidth;
    LayoutInflater mInflater;
    Context context;
    /**
     * The list is held by reference, not copied. It must be non-null, because getItemCount and
     * onBindViewHolder call methods on it.
     */
    public GDAdapter(Context context, List<TycCompanyBean.ShareHolderList> data) {
        mInflater = LayoutInflater.from(context);
        this.list = data;
        this.context = context;
    }

    public void setData(List<TycCompanyBean.ShareHolderList> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.gudong_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.circularImageView = (CircularImageView) v.findViewById(R.id.gd_head);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.percent = (TextView) v.findViewById(R.id.percent);
        holder.amomon = (TextView) v.findViewById(R.id.amomon);
        holder.paymet = (TextView) v.findViewById(R.id.paymet);
        holder.time = (TextView) v.findViewById(R.id.time);
        holder.bottom_line = v.findViewById(R.id.bottom_line);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TycCompanyBean.ShareHolderList shareHolderList = list.get(position);
        // Clearing first cancels any Glide request still pending on this recycled view, so an
        // earlier row's logo cannot arrive after the default image is set.
        if (TextUtils.isEmpty(shareHolderList.getLogo())) {
            Glide.clear(holder.circularImageView);
            holder.circularImageView.setImageResource(R.drawable.tyc_default_logo);
        } else {
            // Loads the logo URL with memory caching kept on and the transformed result cached on
            // disk; dontAnimate avoids a fade when a recycled view is reused.
            Glide.with(context).
                    load(shareHolderList.getLogo()).
                    skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    dontAnimate().
                    fitCenter()
                    .into(holder.circularImageView);
        }
        holder.name.setText(shareHolderList.getName());
        // Only the first capital record is shown, and getCapital() must not return null. With an
        // empty list all four columns read "-". For example, a record with percent "30%" and an
        // empty time shows "30%" and "-".
        if (shareHolderList.getCapital().size()>0) {
            holder.percent.setText(shareHolderList.getCapital().get(0).getPercent());
            holder.amomon.setText(shareHolderList.getCapital().get(0).getAmomon());
            if (!TextUtils.isEmpty(shareHolderList.getCapital().get(0).getPaymet())) {
                holder.paymet.setText(shareHolderList.getCapital().get(0).getPaymet());
            } else {
                holder.paymet.setText("-");
            }
            if (!TextUtils.isEmpty(shareHolderList.getCapital().get(0).getTime())) {
                holder.time.setText(shareHolderList.getCapital().get(0).getTime());
            } else {
                holder.time.setText("-");
            }
         } else {
            holder.percent.setText("-");
            holder.amomon.setText("-");
            holder.paymet.setText("-");
            holder.time.setText("-");
        }
        // The divider is hidden only under the final row. Because setData rebinds every row, a row
        // that stops being last gets its divider back.
        if (position == list.size()-1) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
