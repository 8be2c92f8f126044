/*
 * Shows saved search words from the list passed in, capping the row count when collapsed. Each
 * row's delete control removes its word from that list and from the database, redraws the list,
 * and tells the listener once the list is empty.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.db.SearchHistoryDao;
import com.brivetix.jingwei.entity.SearchHistory;

import java.util.List;

/**
 * Saved search words. Collapsed, it shows the two newest; each row's cross deletes its word, and
 * the listener hears when the last one is gone.
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private static final int COLLAPSED_ROWS = 2;

	public interface HistoryChangeListener {
		void onHistoryCleared();
	}

	private final List<SearchHistory> histories;
	private final Context context;
	private final boolean collapsed;
	private final HistoryChangeListener listener;

	public SearchHistoryAdapter(List<SearchHistory> histories, Context context, boolean collapsed,
			HistoryChangeListener listener) {
		this.histories = histories;
		this.context = context;
		this.collapsed = collapsed;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// With five saved words, collapsed gives min(2, 5) = 2 rows; with one word it gives 1.
		return collapsed ? Math.min(COLLAPSED_ROWS, histories.size()) : histories.size();
	}

	@Override
	public SearchHistory getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are rebound, and the click handler below is replaced each time, so it
		// always holds the row's current position.
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_jw_history, null);
		((TextView) view.findViewById(R.id.content)).setText(getItem(position).getWord());
		view.findViewById(R.id.history_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing shifts later entries up one, so notifyDataSetChanged must follow to
				// rebind each row with its new position.
				new SearchHistoryDao(context).delete(histories.remove(position).getWord());
				notifyDataSetChanged();
				// The listener is called only when the last entry goes, so it must be non-null by
				// then.
				if (histories.isEmpty()) {
					listener.onHistoryCleared();
				}
			}
		});
		return view;
	}
}
