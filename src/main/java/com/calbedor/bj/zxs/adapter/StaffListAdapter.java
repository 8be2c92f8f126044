/*
 * Lists a company's staff in a RecyclerView, one row per entry with the person's name and staff
 * type name. onCreateViewHolder inflates a row and looks up its views once, and onBindViewHolder
 * sets only the two texts. setStaffList swaps in a new list and redraws all rows.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycCompanyBean;

import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.StaffViewHolder> {
    LayoutInflater inflater;
    List<TycCompanyBean.StaffList> staffList;
    Context context;
    /**
     * Kept from the third constructor argument.
     */
    int staffType;

    public StaffListAdapter(Context context, List<TycCompanyBean.StaffList> staffList, int i) {
        inflater = LayoutInflater.from(context);
        this.staffList = staffList;
        this.staffType = i;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {
        final TycCompanyBean.StaffList list = staffList.get(position);
        holder.nameView.setText(list.getName());
        holder.typeView.setText(list.getStaffTypeName());
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.main_people_item, parent, false);
        StaffViewHolder holder = new StaffViewHolder(view);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.layout = (LinearLayout) view.findViewById(R.id.main_people_layout);
        holder.typeView = (TextView) view.findViewById(R.id.typeJoin);
        return holder;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setStaffList(List<TycCompanyBean.StaffList> staffList) {
        this.staffList = staffList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list must be non-null because size is called on it.
        return staffList.size();
    }


    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView typeView;
        LinearLayout layout;

        public StaffViewHolder(View itemView) {
            super(itemView);
        }
    }

}
