/*
 * Shows album column names as a RecyclerView list and marks one row, the selected position,
 * through setTextSelected on its title. The selection starts at 0. It moves either through
 * setSelectedPosition or when a row's text layout is tapped. Both paths redraw every row with
 * notifyDataSetChanged, so only the new position stays marked. A tap also reports the text layout
 * and its layout position to the registered OnItemClickListener.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.AlbumListBean;
import com.calbedor.bj.zxs.wigdet.UnderlineTextView;

import java.util.List;

/**
 * 画报 数据列表
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * 数据
	 */
	private List<AlbumListBean> albums;

	private Context context;
	/**
	 * Index of the marked row. It is not checked against the list size, so a value past the end
	 * marks no row.
	 */
	int selectedPosition = 0;//选中的位置

	public AlbumAdapter(Context context, List<AlbumListBean> albums) {
		this.context = context;
		this.albums = albums;
	}

	/**
	 * Replaces the list reference and redraws. selectedPosition is kept, so it may now point at a
	 * different album.
	 */
	public void setAlbums(List<AlbumListBean> albums) {
		this.albums = albums;
		notifyDataSetChanged();
	}

	private OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	static public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Throws if the adapter holds a null list.
		return albums.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
								 int position) {
		// onCreateViewHolder only ever makes this ViewHolder, so the branch holds for every row.
		if (holder instanceof ViewHolder) {
			final AlbumListBean bean = albums.get(position);
			final ViewHolder viewHolder = (ViewHolder) holder;
			viewHolder.titleView.setText(bean.getColumnListName());
			viewHolder.titleView.loadThemeColors();
			viewHolder.titleView.getPaint().setFakeBoldText(true);

			if (position == selectedPosition) {
				viewHolder.titleView.setTextSelected(true);
			} else {
				viewHolder.titleView.setTextSelected(false);
			}

			// Clicks are wired only when a listener is already set at bind time. Rows bound before
			// setOnItemClickListener get no handler until they are bound again.
			if(listener != null) {
				viewHolder.textLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the holder's current layout position at click time, not the
						// position it was bound with, so a recycled holder reports the row it
						// shows now.
						int pos = viewHolder.getLayoutPosition();
						selectedPosition = pos;
						// The full redraw removes the old mark and marks the tapped row before the
						// listener runs.
						notifyDataSetChanged();
						listener.onItemClick(viewHolder.textLayout, pos);
					}
				});
			}

		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int position) {
		// Inflated against the parent but not attached, because RecyclerView adds the view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_zt_channel, viewGroup, false);
		RecyclerView.ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		UnderlineTextView titleView;
		LinearLayout textLayout;

		public ViewHolder(View view) {
			super(view);
			titleView = (UnderlineTextView) view.findViewById(R.id.undertv);
			textLayout = (LinearLayout) view.findViewById(R.id.textlayout);
		}
	}
}
