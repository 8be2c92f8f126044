/*
 * A RecyclerView adapter that lists a company's staff entries, one row each with the person's name
 * and staff type name. setData replaces the list and rebinds every row.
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

public class MainPeopleAdapter extends
		RecyclerView.Adapter<MainPeopleAdapter.ViewHolder> {

	LayoutInflater mInflater;
	List<TycCompanyBean.StaffList> list;
	int width;
	Context context;

	public MainPeopleAdapter(Context context,
			List<TycCompanyBean.StaffList> list, int width) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.width = width;
		this.context = context;
	}

	/**
	 * Swaps the list reference and triggers a full rebind, with no per-item change notices.
	 */
	public void setData(List<TycCompanyBean.StaffList> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

		// Passing the parent with attach=false applies its layout params while leaving the
		// attaching to RecyclerView.
		View view = mInflater.inflate(R.layout.main_people_item, viewGroup,
				false);
		ViewHolder viewHolder = new ViewHolder(view);
		// Child views are looked up once per holder and reused on every bind.
		viewHolder.name = (TextView) view.findViewById(R.id.name);
		viewHolder.main_people_layout = (LinearLayout) view
				.findViewById(R.id.main_people_layout);
		viewHolder.typeJoin = (TextView) view.findViewById(R.id.typeJoin);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		// Binds by position straight from the current list, so the list must not shrink without a
		// data-change notice.
		TycCompanyBean.StaffList sList = list.get(position);
		viewHolder.name.setText(sList.getName());
		viewHolder.typeJoin.setText(sList.getStaffTypeName());
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		TextView name;
		LinearLayout main_people_layout;
		TextView typeJoin;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
