/*
 * Shows investment records in a RecyclerView, one row each with a logo, product name, round,
 * company and date. Views are looked up once when a holder is created, and bound from the list on
 * every bind. setInvestments swaps in a new list and redraws everything.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycDevelopment;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import java.util.List;

public class InvestmentAdapter extends RecyclerView.Adapter<InvestmentAdapter.InvestmentViewHolder> {

    LayoutInflater inflater;
    List<TycDevelopment.TouZi> investments;
    Context context;
    int position;


    public InvestmentAdapter(Context context, List<TycDevelopment.TouZi> investments) {
        inflater = LayoutInflater.from(context);
        this.investments = investments;
        this.context = context;
    }


    @Override
    public InvestmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives the row its layout params without attaching it;
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.tz_item, parent, false);
        InvestmentViewHolder holder = new InvestmentViewHolder(view);
        holder.logo = (CircularImageView) view.findViewById(R.id.logo);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.round = (TextView) view.findViewById(R.id.lunci);
        holder.company = (TextView) view.findViewById(R.id.company);
        holder.date = (TextView) view.findViewById(R.id.tzdate);

        return holder;
    }

    @Override
    public void onBindViewHolder(InvestmentViewHolder holder, int position) {

        TycDevelopment.TouZi investment = investments.get(position);

        if (TextUtils.isEmpty(investment.getIconOssPath())) {
            // Any pending Glide load on this recycled view is cancelled first, so an earlier image
            // cannot land on top of the default logo.
            Glide.clear(holder.logo);
            holder.logo.setImageResource(R.drawable.tyc_default_logo);
        } else {
            // The stored path is added to a fixed host URL. RESULT disk caching keeps the fitted
            // image, not the original download.
            Glide.with(context)
                    .load("https://img5.tianyancha.com/" + investment.getIconOssPath())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .fitCenter()
                    .into(holder.logo);
        }

        holder.name.setText(investment.getProduct());
        holder.round.setText(investment.getLunci());
        holder.company.setText(investment.getCompany());
        holder.date.setText(investment.getTzdate());

    }

    /**
     * Replaces the list reference, without copying it, and redraws every row.
     */
    public void setInvestments(List<TycDevelopment.TouZi> investments) {
        this.investments = investments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return investments.size();
    }


    public static class InvestmentViewHolder extends RecyclerView.ViewHolder {

        CircularImageView logo;
        TextView name, round, company, date;

        public InvestmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
