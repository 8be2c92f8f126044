/*
 * Binds a vertical timeline of financing records, one row per RongZi item, showing date, round,
 * amount and investor. The row position decides the timeline decoration: the first row hides the
 * line above its point and uses the highlighted point icon, later rows use the grey icon, and the
 * last row hides the line below. onCreateViewHolder looks up the row views once per holder.
 * onBindViewHolder sets the text plus layout parameters for the point and, on the last row, for
 * the date and round views.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

public class RongZiAdapter extends RecyclerView.Adapter<RongZiAdapter.RongZiViewHolder> {
    LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    List<TycDevelopment.RongZi> items;
    int position;
    Context context;
    public RongZiAdapter(Context context, List<TycDevelopment.RongZi> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(RongZiViewHolder holder, int position) {

        TycDevelopment.RongZi item = items.get(position);
        // A null or empty date shows the fixed placeholder text instead.
        if(!TextUtils.isEmpty(item.getDate())) {
            holder.dateView.setText(item.getDate());
        } else {
            holder.dateView.setText("时间未公开");
        }
        holder.roundView.setText(item.getRound());
        holder.moneyView.setText(item.getMoney());
        holder.investorNameView.setText(item.getInvestorName());


        // With a single item, position 0 is also the last index: this chain takes the first
        // branch, so the point is highlighted, while the separate check below still hides the
        // bottom line.
        if(position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            // The icon is resolved from the context theme's tyc_time_point attribute; a missing
            // attribute yields resource id 0.
            holder.timePointView.setImageResource(context.obtainStyledAttributes(new int[]{R.attr.tyc_time_point}).getResourceId(0, 0));
            // Fresh LayoutParams replace whatever the layout file set for the point, so only
            // wrap-content sizing and the margins given here apply.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils2.dpToPx(context,10), 0, 0);
            holder.timePointView.setLayoutParams(layoutParams);
        } else if(position == items.size()-1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.timePointView.setImageResource(context.obtainStyledAttributes(new int[]{R.attr.tyc_time_point_grey}).getResourceId(0, 0));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dpToPx(context,2), DensityUtils2.dpToPx(context,8), 0, 0);
            holder.timePointView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The date and round views get new params on the last row, and these restate their
            // RIGHT_OF anchors because new params carry none of the layout file's rules.
            layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.time_point);
            layoutParams1.setMargins(DensityUtils2.dpToPx(context,8), DensityUtils2.dpToPx(context,3), 0, 0);
            holder.dateView.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.date);
            layoutParams2.setMargins(DensityUtils2.dpToPx(context,13), DensityUtils2.dpToPx(context,1), 0, 0);
            holder.roundView.setLayoutParams(layoutParams2);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.timePointView.setImageResource(context.obtainStyledAttributes(new int[]{R.attr.tyc_time_point_grey}).getResourceId(0, 0));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dpToPx(context,2), DensityUtils2.dpToPx(context,12), 0, 0);
            holder.timePointView.setLayoutParams(layoutParams);
        }

        // Every row but the last shows the line below its point, so consecutive rows form one
        // continuous line.
        if(position == items.size()-1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public RongZiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row root gets layout params generated
        // by the RecyclerView.
        View payRecordView = inflater.inflate(R.layout.rz_item, parent, false);
        RongZiViewHolder holder = new RongZiViewHolder(payRecordView);

        holder.dateView = (TextView) payRecordView.findViewById(R.id.date);
        holder.roundView = (TextView) payRecordView.findViewById(R.id.round);
        holder.moneyView = (TextView) payRecordView.findViewById(R.id.money);
        holder.investorNameView = (TextView) payRecordView.findViewById(R.id.investorName);
        holder.timePointView = (ImageView) payRecordView.findViewById(R.id.time_point);
        holder.topLine = payRecordView.findViewById(R.id.ver_line_top);
        holder.bottomLine = payRecordView.findViewById(R.id.ver_line_bottom);
        return holder;
    }

    public void setItems(List<TycDevelopment.RongZi> items) {
        this.items = items;
        // Every row is rebound after a swap because the first and last decoration depends on the
        // list size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class RongZiViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView roundView;
        TextView moneyView;
        TextView investorNameView;
        ImageView timePointView;
        View topLine;
        View bottomLine;
        public RongZiViewHolder(View itemView) {
            super(itemView);
        }
    }
}
