/*
 * Fills a grid with reporters, where each cell shows an avatar, a name and an order icon. getView
 * builds a new cell on every call and reads the subscribed state for that reporter from
 * ReporterStoreDao. Tapping the icon deletes the reporter from the store or adds it, shows a
 * toast, and then refreshes the whole grid so every icon is read from the store again.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

/**
 *推荐专栏gridview适配器
 */

public class Reporter_Gridview_adapter extends BaseAdapter {
    XinWenListViewBean xinWenListViewBean;
    String picCount;
    List<ReporterBean> list;
    LayoutInflater layoutInflater;
    Context context;
    ReporterStoreDao reporterStoreDao;
    public Reporter_Gridview_adapter(Context context, List<ReporterBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        reporterStoreDao = new ReporterStoreDao(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null and id 0, so callers must read beans from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated without a parent on every call, and convertView is never reused.
        View view = layoutInflater.inflate(R.layout.reporter_listview_item, null);
        CircularImage imageView = (CircularImage) view.findViewById(R.id.pic);
        TextView title = (TextView) view.findViewById(R.id.title);
        final ImageView order = (ImageView) view.findViewById(R.id.order);
        ReporterBean reporterBean = list.get(position);
        Glide.with(context).load(reporterBean.getReporterImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        title.setText(reporterBean.getReporterName());

        // A non-empty query result for this reporter's id means it is subscribed; the bean's flag
        // is kept in step for the click handler.
        if(reporterStoreDao.listCache("id=?", new String[]{reporterBean.getReporterId()}).size()>0){
            order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomesubscribed}).getResourceId(0, 0));
            reporterBean.setOrder(true);
        } else{
            order.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.valkhomeorder}).getResourceId(0,0));
            reporterBean.setOrder(false);
        }

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag set in getView decides whether this tap unsubscribes or subscribes.
                if (list.get(position).isOrder()){
                    reporterStoreDao.deleteCache("id=?", new String[]{list.get(position).getReporterId()});
                    ToastUtil.showToast("已取消");
                    reporterBean.setOrder(false);
                }
                else{
                    ToastUtil.showToast("订阅成功");
                    reporterStoreDao.addCache(list.get(position));
                    reporterBean.setOrder(true);
                }
                // Rebuilds every cell, so each icon reflects the store after the change.
                notifyDataSetChanged();

            }
        });

        return view;
    }
}
