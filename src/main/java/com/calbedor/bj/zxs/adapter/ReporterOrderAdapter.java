/*
 * Shows a user's subscribed reporters, each with an avatar, a name, a summary and an unsubscribe
 * button. The adapter edits the list it was given and uses ReporterStoreDao as the store. Tapping
 * the row opens ReporterDetailActivity with the reporter id under "reporterId". Tapping the button
 * deletes the stored entry, removes the reporter from the list and redraws, and it posts
 * CollectEmpty when nothing is left.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ReporterDetailActivity;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReporterOrderAdapter extends BaseAdapter{
	final Context context;
	/**
	 * Held by reference, so removing a reporter on a button tap also changes the caller's list.
	 */
	List<ReporterBean> reporters;
	ReporterStoreDao reporterStoreDao;

	public ReporterOrderAdapter(List<ReporterBean> reporters, Context context) {
		reporterStoreDao = new ReporterStoreDao(context);
		this.reporters = reporters;
		this.context = context;
	}

	/**
	 * Returns null only when no list is set. getCount, by contrast, needs a non-null list.
	 */
	public ReporterBean getItem(int position) {
		return reporters!=null?reporters.get(position):null;
	}

	/**
	 * Replaces the list reference and redraws every row.
	 */
	public void updateReporters(List<ReporterBean> reporters) {
		this.reporters = reporters;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		Log.i("test", "ReporterOrderAdapter size = " + reporters.size());
		return reporters.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ReporterBean reporter;
		ReporterOrderViewHolder holder = null;
		// Views are inflated and looked up only for a new row. A recycled row gets its holder back
		// from the view tag.
		if (convertView == null) {
			holder = new ReporterOrderViewHolder();
			convertView = View.inflate(context,
					R.layout.news_details_reporter_item, null);
			holder.reporterPic = (CircularImage) convertView.findViewById(R.id.reporterPic);
			holder.orderButton = (ImageView) convertView.findViewById(R.id.order);
			holder.reporterName = (TextView) convertView.findViewById(R.id.reporterName);
			holder.reporterSummary = (TextView) convertView.findViewById(R.id.reporterStyle);
			holder.reporterLayout = (RelativeLayout)convertView.findViewById(R.id.reporterview);
			convertView.setTag(holder);
		} else {
			holder = (ReporterOrderViewHolder) convertView.getTag();
		}
		reporter = reporters.get(position);
		// A null or empty image URL shows the themed small placeholder instead of loading. Setting
		// it explicitly also replaces a recycled row's old avatar.
		if (!TextUtils.isEmpty(reporter.getReporterImg())) {
			Glide.with(context).load(reporter.getReporterImg()).into(holder.reporterPic);
		} else {
			holder.reporterPic.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
		}
		// Every row gets album_subscription2, with no dao lookup.
		holder.orderButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
		holder.reporterName.setText(reporter.getReporterName());
		holder.reporterSummary.setText(reporter.getSummary());
		holder.reporterLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(context,ReporterDetailActivity.class);
				i.putExtra("reporterId", reporters.get(position).getReporterId());
				context.startActivity(i);
			}
		});
		holder.orderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The entry is deleted before it is removed from the list, because the id is read
				// from the list at this position.
				reporterStoreDao.delete("id=?",
						new String[] { reporters.get(position).getReporterId() });	
				reporters.remove(position);
				ToastUtil.showToast("已取消");
				notifyDataSetChanged();
				// CollectEmpty is posted only once the removal has emptied the list.
				if (reporters.size() == 0) {
					EventBus.getDefault().post(new CollectEmpty());	
				}
			}
		});
		return convertView;
	}
	static class ReporterOrderViewHolder {
		CircularImage reporterPic;
		ImageView orderButton;
		TextView reporterName;
		TextView reporterSummary;
		RelativeLayout reporterLayout;
	}
}
