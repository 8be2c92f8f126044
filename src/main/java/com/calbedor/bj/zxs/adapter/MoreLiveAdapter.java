/*
 * A list adapter for live streams that recycles rows through a ViewHolder kept in each view's tag.
 * For each row it loads the cover through xUtils with shared image options and sets the title in
 * bold. It labels the row as a picture-and-text stream or a video stream from the item's type
 * code, each with its own theme icon.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.YXVideoListBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MoreLiveAdapter extends BaseAdapter {
	
	Context mContext;
	List<YXVideoListBean> mList;
	/**
	 * Built once in the constructor. The same theme placeholder serves for both loading and
	 * failure, and FIT_XY stretches the image to the view bounds.
	 */
	private final ImageOptions mImageOptions;
	
	public MoreLiveAdapter(Context context,List<YXVideoListBean> list){
		this.mContext = context;
		this.mList = list;
		this.mImageOptions = new ImageOptions.Builder()
				.setLoadingDrawableId(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
				.setFailureDrawableId(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
				.setImageScaleType(ImageView.ScaleType.FIT_XY).build();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		
		// A row is inflated only when nothing is recycled. Its child views are cached in a holder
		// stored as the view's tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.morelive_item, null);
			holder.live_img = (ImageView) view.findViewById(R.id.live_img);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.liveStatus = (TextView) view.findViewById(R.id.live_status);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		YXVideoListBean bean = mList.get(position);
		// Loads asynchronously into the recycled image view, and the options apply the placeholder
		// until the picture arrives.
		x.image().bind(holder.live_img, bean.getPicture(), mImageOptions);
		holder.title.setText(bean.getTitle());
		// Set on every bind, because the paint flag belongs to the recycled TextView.
		holder.title.getPaint().setFakeBoldText(true);
		// "tw" selects the picture-and-text label. Any other value selects the video label.
		if ((bean.getZbType()).equals("tw")) {
			holder.liveStatus.setText("图文直播");
			// The icon is drawn left of the text, with a 5 px gap set through
			// setCompoundDrawablePadding.
			holder.liveStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_picture}).getDrawable(0), null, null, null);
			holder.liveStatus.setCompoundDrawablePadding(5);
		}else {
			holder.liveStatus.setText("视频直播");
			holder.liveStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_video}).getDrawable(0), null, null, null);
			holder.liveStatus.setCompoundDrawablePadding(5);
		}
		return view;
	}
	
	static class ViewHolder{
		ImageView live_img;
		TextView title;
		TextView liveStatus;
	}

}
