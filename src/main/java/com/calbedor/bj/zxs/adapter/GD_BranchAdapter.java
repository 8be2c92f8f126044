/*
 * Feeds a RecyclerView with branch rows from a list of TycCompanyBean.BranchList entries. Views
 * are looked up once per holder in onCreateViewHolder. onBindViewHolder then sets the logo (Glide
 * or a default drawable), the name, the legal person and the establishment time, using "-" for
 * empty values. It also sets a status badge whose background and text color depend on the
 * registration status text. Badge colors are read from theme attributes on each bind, so they
 * follow the theme of the context passed in. setData replaces the list and rebinds all rows.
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

public class GD_BranchAdapter extends RecyclerView.Adapter<GD_BranchAdapter.ViewHolder> {

    /**
     * Stores the row views found in onCreateViewHolder; the gd_head id serves as the logo view
     * here too.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView circularImageView;
        TextView name;
        TextView person;
        TextView date;
        TextView state;

        public ViewHolder(View v) {
            super(v);
        }
    }
    List<TycCompanyBean.BranchList> list;
    int screenWidth;
    LayoutInflater mInflater;
    Context context;
    public GD_BranchAdapter(Context context, List<TycCompanyBean.BranchList> data) {
        mInflater = LayoutInflater.from(context);
        this.list = data;
        this.context = context;
    }

    public void loadData(String key) {
    }

    public void setData(List<TycCompanyBean.BranchList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.branch_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.circularImageView = (CircularImageView) v.findViewById(R.id.gd_head);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.person = (TextView) v.findViewById(R.id.person);
        holder.date = (TextView) v.findViewById(R.id.date);
        holder.state = (TextView) v.findViewById(R.id.state);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TycCompanyBean.BranchList branchList = list.get(position);
        // Glide.clear drops any load still pending on this recycled view before the fallback
        // drawable is set, so a late result cannot replace it.
        if (TextUtils.isEmpty(branchList.getLogo())) {
            Glide.clear(holder.circularImageView);
            holder.circularImageView.setImageResource(R.drawable.tyc_default_logo);
        } else {
            Glide.with(context).
                    load(branchList.getLogo()).
                    skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    dontAnimate().
                    fitCenter()
                    .into(holder.circularImageView);
        }
        holder.name.setText(branchList.getName());
        // An empty or null legal-person name, and likewise an empty or null establishment time,
        // falls back to "-".
        if (!TextUtils.isEmpty(branchList.getLegalPersonName())) {
            holder.person.setText(branchList.getLegalPersonName());
        } else {
            holder.person.setText("-");
        }
        if (!TextUtils.isEmpty(branchList.getEstiblishTime())) {
            holder.date.setText(branchList.getEstiblishTime());
        } else {
            holder.date.setText("-");
        }
        holder.state.setText(branchList.getRegStatus());
        // recycled holders may have been hidden for an empty status
        holder.state.setVisibility(View.VISIBLE);
        // The checks run in order: an exact "注销" first, then any status containing "存续", then an
        // empty status, then everything else. A null status skips the second branch because of its
        // null check and lands in the empty branch, where the badge is hidden.
        if ("注销".equals(branchList.getRegStatus())) {
            holder.state.setBackgroundResource(R.drawable.company_state_red);
            // Each color is resolved through the theme attribute at bind time; the 0 passed to
            // getColor is the value returned when the attribute is not set.
            holder.state.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state_red}).getColor(0, 0));
        } else if(branchList.getRegStatus() != null && branchList.getRegStatus().contains("存续")){
            holder.state.setBackgroundResource(R.drawable.company_state);
            holder.state.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state}).getColor(0, 0));
        } else if(TextUtils.isEmpty(branchList.getRegStatus())) {
            holder.state.setVisibility(View.GONE);
        } else {
            // Every status outside the two named cases uses the category background and the
            // person-info color.
            holder.state.setBackgroundResource(R.drawable.company_category);
            holder.state.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_person_info}).getColor(0, 0));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
