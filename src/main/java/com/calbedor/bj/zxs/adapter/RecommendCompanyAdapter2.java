/*
 * Shows recommended companies as fixed-width RecyclerView cells, each with a Glide-loaded logo and
 * a name, and opens a company page on tap. onCreateViewHolder sets each cell's item layout to the
 * width given at construction. The click handler opens ZTCActivity2, with an extra tycid, when the
 * bean's tycId is set and non-zero, and opens ZTCActivity otherwise. Both targets receive the same
 * id, cmpUrl, name, focus, intro and logo extras.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.activity.ZTCActivity2;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import java.util.List;

public class RecommendCompanyAdapter2 extends RecyclerView.Adapter<RecommendCompanyAdapter2.RecommendCompanyViewHolder> {

	LayoutInflater inflater;
	List<ZTCGridBean> companies;
	Context context;
	AlbumStoreDao albumStore;
	/**
	 * Cell width in pixels, applied to every cell's item layout in onCreateViewHolder.
	 */
	int itemWidth;
	public boolean enabled = true;

	public RecommendCompanyAdapter2(Context context, List<ZTCGridBean> cmps, int width) {
		inflater = LayoutInflater.from(context);
		this.companies = cmps;
		this.context = context;
		this.itemWidth=width;
		albumStore = new AlbumStoreDao(context);
	}

	@Override
	public void onBindViewHolder(RecommendCompanyViewHolder holder, int position) {

		// Keeps Glide's memory cache on, caches the transformed result on disk, skips the fade
		// animation and fits the logo inside the view.
		Glide.with(context).load(companies.get(position).getLogo()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(holder.logoView);
		holder.nameView.setText(companies.get(position).getName());

		// A new listener replaces the old one on every bind, so a reused holder always opens the
		// company it currently shows; the list is read again at click time.
		holder.mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The null check comes first because comparing a null boxed tycId with 0 would
				// throw while unboxing.
				if(companies.get(position).getTycId()!=null&&companies.get(position).getTycId()!=0) {
					Intent intent = new Intent(context, ZTCActivity2.class);
					intent.putExtra("id", companies.get(position).getId());
					intent.putExtra("cmpUrl", companies.get(position).getCmpUrl());
					intent.putExtra("name", companies.get(position).getName());
					intent.putExtra("focus", companies.get(position).getIsCollect());
					intent.putExtra("intro", companies.get(position).getIntro());
					intent.putExtra("logo", companies.get(position).getLogo());
					intent.putExtra("tycid", companies.get(position).getTycId());

					Log.i("test",companies.get(position).toString());
					context.startActivity(intent);
				}else{

					Intent intent = new Intent(context, ZTCActivity.class);
					intent.putExtra("id", companies.get(position).getId());
					intent.putExtra("cmpUrl", companies.get(position).getCmpUrl());
					intent.putExtra("name", companies.get(position).getName());
					intent.putExtra("focus", companies.get(position).getIsCollect());
					intent.putExtra("intro", companies.get(position).getIntro());
					intent.putExtra("logo", companies.get(position).getLogo());
					Log.i("test",companies.get(position).toString());
					context.startActivity(intent);
				}
			}
		});
	}

	@Override
	public RecommendCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView;
		convertView = inflater.inflate(R.layout.recommend_company_item, parent, false);
		RecommendCompanyAdapter2.RecommendCompanyViewHolder holder = new RecommendCompanyAdapter2.RecommendCompanyViewHolder(convertView);
		holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
		holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.mainlayout);
		holder.nameView = (TextView) convertView.findViewById(R.id.company_name);
		holder.logoView=(CircularImageView) convertView.findViewById(R.id.iv_ztc_grid_image);
		// The item layout gets itemWidth pixels of width and wrap-content height, using
		// LinearLayout params.
		LinearLayout.LayoutParams  param = new LinearLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
		holder.itemLayout.setLayoutParams(param);
		return holder;

	}

	public void setCompanies(List<ZTCGridBean> cmps) {
		// The new list replaces the old one by reference and all rows are redrawn; it must be
		// non-null, because getItemCount calls size() on it.
		this.companies=cmps;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return companies.size();
	}

	public static class RecommendCompanyViewHolder extends RecyclerView.ViewHolder {
		LinearLayout mainLayout;
		RelativeLayout itemLayout;
		TextView nameView;
		CircularImageView logoView;


		// 实例化viewHolder
		public RecommendCompanyViewHolder(View view) {
			super(view);
		}
	}
}
