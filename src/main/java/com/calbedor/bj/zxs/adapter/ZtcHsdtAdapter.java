/*
 * Shows ZTCGridBean entries as image-and-title cells, starting from the second entry of the list.
 * getItem, getItemId and getView all shift position p to list index p + 1. For example, a list of
 * 4 entries shows indices 1 to 3 at positions 0 to 2. setData swaps in a new list and refreshes.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.wigdet.AlbumBigImageView;

import java.util.List;

public class ZtcHsdtAdapter extends BaseAdapter {

	private Context context;

	private List<ZTCGridBean> items;
	
	private final org.xutils.image.ImageOptions imageOptions;

	public ZtcHsdtAdapter(Context context, List<ZTCGridBean> items) {
		super();
		this.context = context;
		this.context = context;
		this.items = items;
		// Both the loading image and the failure image use the theme's large placeholder.
		imageOptions = new org.xutils.image.ImageOptions.Builder().setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))
				.setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0)).build();
	}

	public void setData(List<ZTCGridBean> items){
		this.items = items;
		notifyDataSetChanged();
	}

	// the first item is skipped
	@Override
	public int getCount() {
		return items.size() -1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position+1);
	}

	@Override
	public long getItemId(int position) {
		return position +1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		// Only the inflated view is reused; because no holder is kept, the child views are looked
		// up again on every call.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ztc_grid_item_hsdt, null);
		}
		
		AlbumBigImageView imageView = (AlbumBigImageView) view.findViewById(R.id.image);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		
		ZTCGridBean item = items.get(position+1);

		org.xutils.x.image().bind(imageView, item.getLogo(), imageOptions);
		titleView.setText(item.getName());

		return view;
	}

}
