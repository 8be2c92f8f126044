/*
 * Lists a company's shareholders in a RecyclerView, one row each, with logo and name. Each row
 * also shows the percent, amount, payment and time of that shareholder's first capital entry.
 * onCreateViewHolder stores the row's views in the holder. onBindViewHolder fills them and hides
 * the divider on the last row. setShareholders replaces the list and rebinds every row.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import java.util.List;

public class ShareholderAdapter extends RecyclerView.Adapter<ShareholderAdapter.ShareholderViewHolder> {
    public static class ShareholderViewHolder extends RecyclerView.ViewHolder {
        CircularImageView logo;
        TextView name, percent, amount, payment, time;
        View bottomLine;

        public ShareholderViewHolder(View view) {
            super(view);
        }

    }

    List<TycCompanyBean.ShareHolderList> shareholders;
    LayoutInflater inflater;
    int itemCount;
    Context context;

    public ShareholderAdapter(Context context, List<TycCompanyBean.ShareHolderList> shareholders) {
        inflater = LayoutInflater.from(context);
        this.shareholders = shareholders;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ShareholderViewHolder holder, int position) {
        TycCompanyBean.ShareHolderList shareholder = shareholders.get(position);
        if (TextUtils.isEmpty(shareholder.getLogo())) {
            // The pending Glide request is cleared before the default logo is set, so an earlier
            // request for this recycled view cannot land afterwards.
            Glide.clear(holder.logo);
            holder.logo.setImageResource(R.drawable.tyc_default_logo);
        } else {
            // skipMemoryCache(false) keeps the memory cache enabled, and RESULT stores the
            // transformed image on disk.
            Glide.with(context).load(shareholder.getLogo()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(holder.logo);
        }
        holder.name.setText(shareholder.getName());
        // Only the first capital entry is displayed. getCapital() must be non-null, since size()
        // is called on it directly.
        if (shareholder.getCapital().size() > 0) {
            holder.percent.setText(shareholder.getCapital().get(0).getPercent());
            holder.amount.setText(shareholder.getCapital().get(0).getAmomon());
            if (!TextUtils.isEmpty(shareholder.getCapital().get(0).getPaymet())) {
                holder.payment.setText(shareholder.getCapital().get(0).getPaymet());
            } else {
                holder.payment.setText("-");
            }
            if (!TextUtils.isEmpty(shareholder.getCapital().get(0).getTime())) {
                holder.time.setText(shareholder.getCapital().get(0).getTime());
            } else {
                holder.time.setText("-");
            }

        } else {
            // With no capital entries, percent and amount are blanked and payment and time show
            // "-", so no values remain from a recycled row.
            holder.percent.setText("");
            holder.amount.setText("");
            holder.payment.setText("-");
            holder.time.setText("-");
        }
        // Example: with 4 shareholders, only position 3 hides its bottom line. The else branch
        // restores the line when that holder is later reused for an earlier position.
        if (position == shareholders.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ShareholderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gudong_item, parent, false);
        ShareholderViewHolder holder = new ShareholderViewHolder(view);
        holder.logo = (CircularImageView) view.findViewById(R.id.gd_head);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.percent = (TextView) view.findViewById(R.id.percent);
        holder.amount = (TextView) view.findViewById(R.id.amomon);
        holder.payment = (TextView) view.findViewById(R.id.paymet);
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.bottomLine = view.findViewById(R.id.bottom_line);
        return holder;
    }

    public void setShareholders(List<TycCompanyBean.ShareHolderList> shareholders) {
        this.shareholders = shareholders;
        // A full refresh, since the new list may differ in length and content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shareholders.size();
    }

}
