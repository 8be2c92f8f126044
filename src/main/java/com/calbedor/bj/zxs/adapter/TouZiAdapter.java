/*
 * Binds TycDevelopment.TouZi records into tz_item rows, each with a circular logo and four text
 * fields taken from the record. Views are looked up once in onCreateViewHolder and cached on the
 * ViewHolder, so onBindViewHolder only fills them. setData swaps in a new list and redraws every
 * row.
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

public class TouZiAdapter extends RecyclerView.Adapter<TouZiAdapter.ViewHolder> {
    int screenWidth;
    LayoutInflater mInflater;
    Context context;
    List<TycDevelopment.TouZi> list;
    public TouZiAdapter(Context context ,List<TycDevelopment.TouZi> list){
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    public void setData(List<TycDevelopment.TouZi> list){
        this.list = list;
        // No per-item change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }


    /**
     * The view fields are filled by onCreateViewHolder rather than by this constructor, so a
     * holder created elsewhere would have null views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView circularImageView;
        TextView name,lunci,company,tzdate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tz_item, parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        viewHolder.circularImageView=view.findViewById(R.id.logo);
        viewHolder.name=view.findViewById(R.id.name);
        viewHolder.lunci=view.findViewById(R.id.lunci);
        viewHolder.company=view.findViewById(R.id.company);
        viewHolder.tzdate=view.findViewById(R.id.tzdate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TycDevelopment.TouZi touZi = list.get(position);
        //头像
        if(TextUtils.isEmpty(touZi.getIconOssPath())){
            Glide.clear(viewHolder.circularImageView);
            viewHolder.circularImageView.setImageResource(R.drawable.tyc_default_logo);
        }else {
            // The icon path is appended to a fixed host prefix. Memory caching stays on, the disk
            // cache keeps the final decoded result, and no fade animation runs.
            Glide.with(context)
                    .load("https://img5.tianyancha.com/"+touZi.getIconOssPath())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .fitCenter()
                    .into(viewHolder.circularImageView);
        }
        viewHolder.name.setText(touZi.getProduct());
        viewHolder.lunci.setText(touZi.getLunci());
        viewHolder.company.setText(touZi.getCompany());
        viewHolder.tzdate.setText(touZi.getTzdate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
