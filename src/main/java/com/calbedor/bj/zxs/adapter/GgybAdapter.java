/*
 * Feeds a RecyclerView with announcement and report rows from a list of TycGgybBean.PdfBean
 * entries, each showing a title and a formatted date. Tapping a row starts PdfActivity with the
 * entry's URL and title as extras, using the context given to the constructor. setData replaces
 * the list and rebinds all rows.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.PdfActivity;
import com.calbedor.bj.zxs.bean.TycGgybBean;
import com.calbedor.bj.zxs.utils.TimeUtil;

import java.util.List;

//公告研报列表adapter
public class GgybAdapter extends RecyclerView.Adapter<GgybAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ggyb_layout;
        TextView title;
        TextView date;

        public ViewHolder(View v) {
            super(v);
        }
    }

    List<TycGgybBean.PdfBean> list;
    int screenWidth;
    LayoutInflater mInflater;
    Context context;

    public GgybAdapter(Context context, List<TycGgybBean.PdfBean> data) {
        mInflater = LayoutInflater.from(context);
        this.list = data;
        this.context = context;
    }

    public void setData(List<TycGgybBean.PdfBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.ggyb_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.title = (TextView) v.findViewById(R.id.title);
        holder.date = (TextView) v.findViewById(R.id.date);
        holder.ggyb_layout = (LinearLayout) v.findViewById(R.id.ggyb_layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TycGgybBean.PdfBean pdfBean = list.get(position);
        holder.title.setText(pdfBean.getTitle());
        // A non-empty date must be a decimal number that fits in a long, because Long.valueOf
        // throws NumberFormatException otherwise; the parsed value goes to TimeUtil for
        // formatting. An empty or null date shows "-".
        if (!TextUtils.isEmpty(pdfBean.getDate())) {
            holder.date.setText(TimeUtil.getDateToString(Long.valueOf(pdfBean.getDate())));
        } else {
            holder.date.setText("-");
        }
        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // row opens the document it now shows. The extra keys "pdfUrl" and "title" are the names
        // the started activity receives.
        holder.ggyb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PdfActivity.class);
                intent.putExtra("pdfUrl", pdfBean.getUrl());
                intent.putExtra("title", pdfBean.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
