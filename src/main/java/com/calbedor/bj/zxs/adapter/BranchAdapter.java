/*
 * Binds a list of company branch records to RecyclerView rows, each showing a logo, name, legal
 * person, establishment date and a registration-status badge. onCreateViewHolder inflates the row
 * and stores its views in the holder, and onBindViewHolder fills them from the branch at that
 * position. setBranches swaps in a new list and triggers a full rebind. The list must be non-null,
 * because getItemCount and binding read it directly.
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

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {
    public static class BranchViewHolder extends RecyclerView.ViewHolder {
        CircularImageView logo;
        TextView name, legalPerson, date, state;

        public BranchViewHolder(View view) {
            super(view);
        }
    }

    List<TycCompanyBean.BranchList> branches;
    LayoutInflater inflater;
    int itemCount;
    Context context;

    public BranchAdapter(Context context, List<TycCompanyBean.BranchList> branches) {
        inflater = LayoutInflater.from(context);
        this.branches = branches;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        TycCompanyBean.BranchList branch = branches.get(position);
        // With no logo URL, any pending Glide load on this recycled ImageView is cleared first, so
        // a late image from a previously bound row cannot replace the default logo.
        if (TextUtils.isEmpty(branch.getLogo())) {
            Glide.clear(holder.logo);
            holder.logo.setImageResource(R.drawable.tyc_default_logo);
        } else {
            Glide.with(context).load(branch.getLogo()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(holder.logo);
        }
        holder.name.setText(branch.getName());
        // A missing legal person or date shows "-", so no text is left over from an earlier row
        // that used this holder.
        if (!TextUtils.isEmpty(branch.getLegalPersonName())) {
            holder.legalPerson.setText(branch.getLegalPersonName());
        } else {
            holder.legalPerson.setText("-");
        }
        if (!TextUtils.isEmpty(branch.getEstiblishTime())) {
            holder.date.setText(branch.getEstiblishTime());
        } else {
            holder.date.setText("-");
        }
        holder.state.setText(branch.getRegStatus());
        // 复用的条目可能之前被隐藏
        holder.state.setVisibility(View.VISIBLE);
        // The status picks the badge style. An exact match on the deregistered status gives the
        // red style, and any status containing the active word gives the normal style. An empty
        // status hides the badge, and anything else uses the category style. The null check on the
        // second branch keeps contains() from throwing; a null status then reaches the isEmpty
        // branch and is hidden.
        if ("注销".equals(branch.getRegStatus())) {
            holder.state.setBackgroundResource(R.drawable.company_state_red);
            // The text color is read from a theme attribute so it follows the current theme;
            // getColor(0, 0) yields 0 if the attribute is not set.
            holder.state.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state_red}).getColor(0, 0));
        } else if (branch.getRegStatus() != null && branch.getRegStatus().contains("存续")) {
            holder.state.setBackgroundResource(R.drawable.company_state);
            holder.state.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state}).getColor(0, 0));
        } else if (TextUtils.isEmpty(branch.getRegStatus())) {
            holder.state.setVisibility(View.GONE);
        } else {
            holder.state.setBackgroundResource(R.drawable.company_category);
            holder.state.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_person_info}).getColor(0, 0));
        }
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the XML layout params take effect.
        View view = inflater.inflate(R.layout.branch_item, parent, false);
        BranchViewHolder holder = new BranchViewHolder(view);
        holder.logo = (CircularImageView) view.findViewById(R.id.gd_head);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.legalPerson = (TextView) view.findViewById(R.id.person);
        holder.date = (TextView) view.findViewById(R.id.date);
        holder.state = (TextView) view.findViewById(R.id.state);
        return holder;
    }

    public void setBranches(List<TycCompanyBean.BranchList> branches) {
        this.branches = branches;
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

}
