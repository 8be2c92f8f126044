/*
 * Lists PDF entries by title and date in a RecyclerView. A tap on a row opens PdfActivity with
 * that entry's URL and title. setPdfs swaps in a new list and redraws everything.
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
import com.calbedor.bj.zxs.utils.DateTimeUtils;

import java.util.List;

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.PdfViewHolder> {

    LayoutInflater inflater;
    List<TycGgybBean.PdfBean> pdfs;
    Context context;
    int position;


    public PdfListAdapter(Context context, List<TycGgybBean.PdfBean> pdfs) {
        inflater = LayoutInflater.from(context);
        this.pdfs = pdfs;
        this.context = context;
    }


    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives layout params without attaching; RecyclerView adds
        // the row itself.
        View view = inflater.inflate(R.layout.ggyb_item, parent, false);
        PdfViewHolder holder = new PdfViewHolder(view);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.date = (TextView) view.findViewById(R.id.date);
        holder.layout = (LinearLayout) view.findViewById(R.id.ggyb_layout);

        return holder;
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, int position) {

        final TycGgybBean.PdfBean pdf = pdfs.get(position);
        holder.title.setText(pdf.getTitle());
        // An empty date shows "-" instead of a formatted value.
        if (!TextUtils.isEmpty(pdf.getDate())) {
            // The date string must be a number in long form; Long.valueOf throws
            // NumberFormatException for any other text.
            holder.date.setText(DateTimeUtils.formatDate(Long.valueOf(pdf.getDate())));
        } else {
            holder.date.setText("-");
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are keyed "pdfUrl" and "title". No new-task flag is set, so the
                // context is expected to be an Activity.
                Intent intent = new Intent(context, PdfActivity.class);
                intent.putExtra("pdfUrl", pdf.getUrl());
                intent.putExtra("title", pdf.getTitle());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Replaces the list reference, without copying it, and redraws every row.
     */
    public void setPdfs(List<TycGgybBean.PdfBean> pdfs) {
        this.pdfs = pdfs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return pdfs.size();
    }


    public static class PdfViewHolder extends RecyclerView.ViewHolder {

        TextView title,date;
        LinearLayout layout;

        public PdfViewHolder(View itemView) {
            super(itemView);
        }
    }
}
