/*
 * Shows a list of text tabs in a RecyclerView. The tab at selectedIndex gets the selected-title
 * theme colour and every other tab gets a second theme colour. Clicks go to an optional
 * OnItemClickListener. The adapter does not change the selection itself; only setSelectedPosition
 * moves it, storing the index and rebinding every tab.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;

import java.util.List;

public class TycTabAdapter  extends RecyclerView.Adapter<TycTabAdapter.TabViewHolder> {
	/**
	 * Index of the highlighted tab; it is 0 until setSelectedPosition is called, and any int is
	 * accepted.
	 */
	int selectedIndex = 0;
	
	List<String> items;
	
	LayoutInflater inflater;
	
	private OnItemClickListener itemClickListener;

	Context context;
	
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public TycTabAdapter(Context context, List<String> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final TabViewHolder holder, int position) {

		if (selectedIndex == position) {
			TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected});
			holder.tabView.setTextColor(array.getColor(0, 0));
		}else {
			TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_album_order_already});
			holder.tabView.setTextColor(array.getColor(0, 0));
		}
		holder.tabView.setText(items.get(position));
		
		// Reads holder.getAdapterPosition() at click time instead of the bound position, so the
		// reported index stays current after items move; it can be RecyclerView.NO_POSITION (-1)
		// for a holder no longer bound.
		holder.tabView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
				}
			}

		});
	}

	@Override
	public TabViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		View view = inflater.inflate(R.layout.tyc_second_item, parent, false);

		TabViewHolder holder = new TabViewHolder(view);
		holder.tabView = (TextView) view.findViewById(R.id.tab);
		holder.mainPeopleLayout = (LinearLayout) view.findViewById(R.id.main_people_layout);
		
		return holder;
	}
	
	public static class TabViewHolder extends RecyclerView.ViewHolder{
		TextView tabView;
		LinearLayout mainPeopleLayout;
		public TabViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	
	public void setSelectedPosition(int position) {
		this.selectedIndex = position;
		// A full rebind is needed so that both the previously selected tab and the new one are
		// recoloured.
		notifyDataSetChanged();
	}
}
