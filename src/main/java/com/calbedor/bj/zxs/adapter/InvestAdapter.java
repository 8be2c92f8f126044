/*
 * Binds a company's investment entries into RecyclerView cards. onCreateViewHolder looks up every
 * child view once per holder. onBindViewHolder fills name, status, share percentage, capital,
 * establishment date and legal person, and styles the status badge by comparing the status text
 * against fixed strings. setInvestList swaps in a new list and redraws all rows.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycCompanyBean;

import java.util.List;

public class InvestAdapter extends RecyclerView.Adapter<InvestAdapter.InvestViewHolder> {

    List<TycCompanyBean.InvestList> investList;
    LayoutInflater inflater;
    Context context;
    int lastPosition;

    public InvestAdapter(Context context, List<TycCompanyBean.InvestList> data) {

        inflater = LayoutInflater.from(context);
        investList = data;
        this.context = context;


    }

    @Override
    public void onBindViewHolder(InvestViewHolder holder, int position) {

        TycCompanyBean.InvestList invest = investList.get(position);

        holder.nameView.setText(invest.getName());
        holder.stateView.setText(invest.getRegStatus());
        holder.percentView.setText(invest.getPercent());
        // getRegStatus must be non-null. An exact match on the first fixed text gets the red
        // badge, text containing the second gets the normal badge, and any other status gets the
        // category badge. Each branch sets both background and color, so reused holders never keep
        // a stale style.
        if (invest.getRegStatus().equals("\u6ce8\u9500")) {
            holder.stateView.setBackgroundResource(R.drawable.company_state_red);
            // The color is read from a theme attribute through obtainStyledAttributes; if the
            // attribute is not set, getColor returns the default 0.
            holder.stateView.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state_red}).getColor(0, 0));
        }else if (invest.getRegStatus().contains("\u5b58\u7eed")) {
            holder.stateView.setBackgroundResource(R.drawable.company_state);
            holder.stateView.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state}).getColor(0, 0));
        }   else {
            holder.stateView.setBackgroundResource(R.drawable.company_category);
            holder.stateView.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_person_info}).getColor(0, 0));
        }

        // A null or empty capital shows a fixed placeholder text instead.
        if(TextUtils.isEmpty(invest.getRegCapital())) {
            holder.capitalView.setText("\u672a\u516c\u5f00");
        }else {
            holder.capitalView.setText(""+invest.getRegCapital());
        }

        // getEstiblishTime must be non-null. Only the part before the first space is kept, so a
        // value in the form "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd".
        if(invest.getEstiblishTime().contains(" ")) {
            holder.establishTimeView.setText(invest.getEstiblishTime().split(" ")[0]);
        }else {
            holder.establishTimeView.setText(invest.getEstiblishTime());
        }

        holder.legalPersonView.setText(invest.getLegalPersonName());

        // The label texts are fixed strings but are rewritten on every bind.
        holder.ratioLabel.setText("\u51fa\u8d44\u6bd4\u4f8b");
        holder.amountLabel.setText("\u6295\u8d44\u6570\u989d");

        holder.establishLabel.setText("\u6210\u7acb\u65f6\u95f4");

    }

    @Override
    public InvestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        // Passing the parent with attachToRoot false lets the item use the parent's layout params
        // while RecyclerView does the attaching.
        convertView = inflater.inflate(R.layout.investment_item, parent, false);
        InvestViewHolder holder = new InvestViewHolder(convertView);
        holder.nameView=(TextView) convertView.findViewById(R.id.name);
        holder.stateView=(TextView) convertView.findViewById(R.id.state);
        holder.percentView=(TextView) convertView.findViewById(R.id.info1);
        holder.capitalView=(TextView) convertView.findViewById(R.id.info2);
        holder.establishTimeView=(TextView) convertView.findViewById(R.id.info3);

        holder.ratioLabel=(TextView) convertView.findViewById(R.id.name1);
        holder.amountLabel=(TextView) convertView.findViewById(R.id.name2);
        holder.establishLabel=(TextView) convertView.findViewById(R.id.name3);
        holder.legalPersonView=(TextView) convertView.findViewById(R.id.legalPersonName);
        holder.bottomLayout=(LinearLayout) convertView.findViewById(R.id.bottom_layout);
        holder.searchLayout=(LinearLayout) convertView.findViewById(R.id.search_layout);
        return holder;
    }



    public void setInvestList(List<TycCompanyBean.InvestList> data) {
        // The new list replaces the old one by reference; it must be non-null, because
        // getItemCount calls size() on it.
        investList=data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return investList.size();

    }



    public static class InvestViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView stateView;
        TextView capitalView;
        TextView establishTimeView;
        LinearLayout bottomLayout;
        LinearLayout searchLayout;
        TextView legalPersonView;
        TextView percentView;

        TextView ratioLabel;
        TextView amountLabel;
        TextView establishLabel;


        // 实例化viewHolder
        public InvestViewHolder(View view) {
            super(view);

        }
    }
}
