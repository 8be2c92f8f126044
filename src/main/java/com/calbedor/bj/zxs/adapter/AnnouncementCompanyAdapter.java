/*
 * Binds each XinWenListViewBean in the list to a row showing its title, its publish time
 * reformatted to month-day and hour:minute, and a source type label, reusing recycled rows through
 * a ViewHolder kept in the view's tag.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnnouncementCompanyAdapter extends BaseAdapter {

    /**
     * Output pattern only; the stored pubtime is parsed with a separate full "yyyy-MM-dd HH:mm:ss"
     * pattern, so year and seconds are dropped on display.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Shared by every getView call, so its value only holds for the row being bound at that
     * moment.
     */
    Calendar calendar = Calendar.getInstance();
    Date date;


    public List<XinWenListViewBean> list;
    Context context;

    public AnnouncementCompanyAdapter(List<XinWenListViewBean> list,Context context) {
        this.list = list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; rows are indexed straight into it.
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views looked up once; recycled rows get the cached
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.announcementcompany_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);//公告标题
            holder.pubtime = (TextView) convertView.findViewById(R.id.pubtime);//发布时间
            holder.announcementStyle = (TextView) convertView.findViewById(R.id.announcement_style);//公告style(来源type)
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final XinWenListViewBean xinWenListViewBean = list.get(position);
        holder.title.setText(xinWenListViewBean.getTitle());

        // If parsing fails, the trace is printed and a recycled row keeps its previous time text.
        try {
            //设置时间的显示格式
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(xinWenListViewBean.getPubtime()));
            date = new Date(calendar.getTimeInMillis());
            holder.pubtime.setText(format.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
      //来源类型
        String announcement_style= TextUtils.isEmpty(xinWenListViewBean.getAnnouncement_pdf_style())?xinWenListViewBean.getIntelligent_information_style():xinWenListViewBean.getAnnouncement_pdf_style();
            // The text is the PDF style, or the intelligent information style when the PDF style
            // is null or empty.
            holder.announcementStyle.setText(announcement_style);

        return convertView;
    }
    static class ViewHolder{
        TextView title;
        TextView pubtime;
         TextView announcementStyle;

    }

}
