/*
 * Fills a ListView with announcement rows from a list of beans, reusing inflated rows through a
 * holder kept in each row's tag. Each row shows the title, a publish time reformatted from a full
 * timestamp to month-day hour:minute, and a style label. The label is the PDF style, or the
 * intelligent-information style when the PDF style is empty. Text sizes are fetched from
 * TextSizeHelper on every bind.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {

	/**
	 * Output pattern for the time column only; the incoming timestamp is parsed with its own
	 * pattern inside getView.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	public List<XinWenListViewBean> announcements;
	Context context;
	/**
	 * parsedDate and calendar are shared by all rows and overwritten on every bind, so they hold
	 * only the most recently bound row's time.
	 */
	Date parsedDate;
	 Calendar calendar=Calendar.getInstance();

	public AnnouncementAdapter(List<XinWenListViewBean> data, Context context) {
		this.announcements = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so its size at call time decides the row count.
		return announcements.size();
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
		AnnouncementViewHolder viewHolder;
		// A null convertView means a new row: inflate it and cache the looked-up views in its tag;
		// otherwise reuse the tagged holder.
		if (convertView == null) {
			// 当行的view为空时,初始化相关view组件
			viewHolder = new AnnouncementViewHolder();
			convertView = View.inflate(context,
					R.layout.announcementcompany_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.pubtime);
			viewHolder.styleView = (TextView) convertView.findViewById(R.id.announcement_style);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnnouncementViewHolder) convertView.getTag();
		}

		XinWenListViewBean bean = announcements.get(position);
		viewHolder.titleView.setText(bean.getTitle());
		viewHolder.titleView.setTextSize(new TextSizeHelper().getTextSize16(context));

		try {
			// The pubtime must match yyyy-MM-dd HH:mm:ss; it is re-shown as MM-dd HH:mm, dropping
			// the year and the seconds.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getPubtime()));
			parsedDate=new Date(calendar.getTimeInMillis());
			viewHolder.timeView.setText(timeFormat.format(parsedDate));
			viewHolder.timeView.setTextSize(new TextSizeHelper().getTextSize14(context));
		} catch (ParseException e) {
			// On a parse failure the stack trace is printed and neither the time text nor its size
			// is set for this bind.
			e.printStackTrace();
		}



		// TextUtils.isEmpty treats both null and "" as empty, so either falls back to the
		// intelligent-information style.
		viewHolder.styleView.setText(TextUtils.isEmpty(bean.getAnnouncement_pdf_style()) ? bean.getIntelligent_information_style() : bean.getAnnouncement_pdf_style());
		viewHolder.styleView.setTextSize(new TextSizeHelper().getTextSize14(context));

		return convertView;
	}

	static class AnnouncementViewHolder {
		TextView titleView;
		TextView timeView;
		TextView styleView;
	}
}
