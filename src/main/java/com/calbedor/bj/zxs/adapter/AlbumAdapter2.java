/*
 * Backs a list of albums with recycled rows that show a cover, two titles, an episode count, an
 * optional type badge and a subscription button. Each bind asks AlbumStoreDao whether the album id
 * is stored, picks the matching icon and records the answer on the bean with setAddStatus. The
 * button's click handler reads that flag instead of querying again. Tapping the cover or the row
 * opens AlbumActivity. Unsubscribing edits the shared albums list and posts EventBus events, and
 * updateAlbums swaps in a whole new list and redraws.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumAdapter2 extends BaseAdapter {
	org.xutils.image.ImageOptions imageOptions;
	/**
	 * Held by reference, so removing an item in the click handler also changes the caller's list.
	 */
	List<Zhuanlan> albums;
	final Context context;
	/**
	 * Looked up and deleted with the selection "id=?" and the album id as its only argument.
	 */
	AlbumStoreDao albumStoreDao;
	
	
	/**
	 * The context's theme must define placehold_v_attr, because the loading drawable is read from
	 * it here.
	 */
	public AlbumAdapter2(List<Zhuanlan> albums, Context context) {
		this.albums = albums;
		this.context = context;
		albumStoreDao = new AlbumStoreDao(context);
		imageOptions = new org.xutils.image.ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0))
				.build();
	}

	/**
	 * Returns null only when no list is set. A position out of range still throws from List.get.
	 */
	public Zhuanlan getItem(int position) {
		return albums != null ? albums.get(position) : null;

	}
	/**
	 * Replaces the list reference and redraws. The new list must not be null, because getCount
	 * calls size() on it.
	 */
	public void updateAlbums(List<Zhuanlan> list) {
		albums = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Zhuanlan album;
		AlbumViewHolder holder = null;
		// Inflation and view lookups happen only for a new row. A recycled row gets its holder
		// back from the view tag.
		if (convertView == null) {
			holder = new AlbumViewHolder();
			
			convertView = View.inflate(context, R.layout.zhuanlan_item, null);
			holder.addButton = (ImageView) convertView.findViewById(R.id.add);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.image = (VtalkImageView) convertView.findViewById(R.id.image);
			holder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.linearLayout1);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
			holder.styleIcon = (ImageView)convertView.findViewById(R.id.zjStyle);
			holder.title.getPaint().setFakeBoldText(true);
			holder.subtitle = (TextView)convertView.findViewById(R.id.title2);
			holder.count = (TextView)convertView.findViewById(R.id.count);;
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}
		
		album = albums.get(position);
		
		
		// Loads the vertical cover, caches the transformed result on disk and skips the
		// cross-fade. The themed placeholder shows until the image arrives.
		Glide.with(context).load(album.getImg_vertical()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter()
				.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0))
				.into(holder.image);
		holder.title.setText(album.getTitle());
		holder.subtitle.setText(album.getTitle2());
		// A count of 12 shows "共12集"; a count of 0 clears the text.
		if(album.getNewsCount()!=0){
			holder.count.setText("共"+album.getNewsCount()+"集");
		}else{
			holder.count.setText("");
		}
		
		// The cover and the whole row both open AlbumActivity, passing the album id under the
		// extra key "albumid".
		holder.image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AlbumActivity.class);
				i.putExtra("albumid", album.getId());
				context.startActivity(i);
			}
		});
		holder.mainLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AlbumActivity.class);
				i.putExtra("albumid", album.getId());
				context.startActivity(i);
			}
		});
		// "jwtj" and "jwyjy" each get their own themed badge. Any other type, and an empty or null
		// type, hide it. Every branch sets visibility, because a recycled row may still show the
		// badge of the album it showed before.
		if(!TextUtils.isEmpty(albums.get(position).getZjType())){
				holder.styleIcon.setVisibility(View.VISIBLE);
			if(albums.get(position).getZjType().equals("jwtj")){
				holder.styleIcon.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.icon_tj}).getResourceId(0, 0));
			}else if(albums.get(position).getZjType().equals("jwyjy")){
				holder.styleIcon.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.icon_yjy}).getResourceId(0, 0));
			}else{
				holder.styleIcon.setVisibility(View.GONE);
			}
		}else{
			holder.styleIcon.setVisibility(View.GONE);
		}
	
		// A non-empty query result counts as subscribed and gets album_subscription2 with
		// addStatus true. Otherwise the row gets album_subscription1 with addStatus false. The
		// query runs on every bind.
		if (albumStoreDao.queryList("id=?", new String[] { albums.get(position).getId() }).size() > 0) {

			holder.addButton
					.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.album_subscription2}).getResourceId(0, 0));
			album.setAddStatus(true);
		} else {
			holder.addButton
			.setImageResource(context.getTheme().obtainStyledAttributes(new int[] {R.attr.album_subscription1}).getResourceId(0, 0));
			album.setAddStatus(false);
		}
		holder.addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Only subscribed rows react. The order is: delete the stored entry (keyed on
				// id), remove the row, refresh, then pass AlbumOrderChange with the album id to
				// EventBus.getDefault().o.
				if (albums.get(position).isAddStatus()) {
					albumStoreDao.delete("id=?", new String[] { albums.get(position).getId() });	
					albums.remove(position);
					notifyDataSetChanged();
					
					EventBus.getDefault().post(new AlbumOrderChange(album.getId()));
					ToastUtil.showToast("已取消");
					// CollectEmpty is posted only when this removal leaves the list with no items,
					// and it comes after AlbumOrderChange.
					if (albums.size() == 0) {
						EventBus.getDefault().post(new CollectEmpty());	
					}
				}
				// The redraw also runs for an unsubscribed row, so that row's button is bound
				// again from the database.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	/**
	 * Keeps one inflated row's child views, so a rebind skips findViewById.
	 */
	static class AlbumViewHolder {
		TextView title;
		VtalkImageView image;
		TextView subtitle;
		RelativeLayout linearLayout;
		RelativeLayout mainLayout;
		ImageView addButton;
		ImageView styleIcon;
		TextView count;
	}
}
