/*
 * Lists reporters with an avatar, a name and a subscribe toggle. Each getView call inflates a new
 * row and asks ReporterStoreDao whether the reporter id is stored. The answer picks
 * valkhomesubscribed or valkhomeorder and is copied into the bean's order flag. A tap on the
 * toggle deletes or saves through the dao, flips the flag, shows a toast and redraws, which runs
 * the query again.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

public class ReporterListAdapter extends BaseAdapter {
	Context context;
	List<ReporterBean> reporters;
	LayoutInflater inflater;
	XinWenListViewBean newsBean;
	String headerTitle;
	ReporterStoreDao reporterStoreDao;
	public ReporterListAdapter(Context context, List<ReporterBean> result) {
		super();
		this.context = context;
		this.reporters = result;
		inflater = LayoutInflater.from(context);
		reporterStoreDao = new ReporterStoreDao(context);
	}

	@Override
	public int getCount() {
		// The list must not be null, because size() is called on it directly.
		return reporters.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position. Rows are read from reporters directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ReporterBean reporter;

		View view = inflater.inflate(R.layout.reporter_listview_item, null);

		CircularImage reporterImage = (CircularImage) view
				.findViewById(R.id.pic);
		TextView reporterTitle = (TextView) view.findViewById(R.id.title);
		final ImageView order= (ImageView) view.findViewById(R.id.order);
		
		reporter = reporters.get(position);
		// SOURCE caches the original download on disk rather than the resized result.
		Glide.with(context).load(reporter.getReporterImg())
		.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(reporterImage);

		reporterTitle.setText(reporter.getReporterName());
		if(reporterStoreDao.queryList("id=?", new String[] { reporter.getReporterId() }).size()>0){
			order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomesubscribed}).getResourceId(0, 0));
			reporter.setOrder(true);
		}else{
			order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomeorder}).getResourceId(0, 0));
			reporter.setOrder(false);
		}
		order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag set during this bind picks the branch. A subscribed reporter is deleted
				// by id, and any other is saved as the whole bean.
				if(reporters.get(position).isOrder()){
					reporterStoreDao.delete("id=?",
							new String[] { reporters.get(position).getReporterId()});
					ToastUtil.showToast("已取消");
					reporter.setOrder(false);
				}else{
					ToastUtil.showToast("订阅成功");
					reporterStoreDao.save(reporters.get(position));
					reporter.setOrder(true);
				}
				notifyDataSetChanged();
			}
		});
		

		return view;
	}

}
