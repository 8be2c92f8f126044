/*
 * Pages through skin preview images in a ViewPager, inflating one card page per drawable resource
 * id. setDatas replaces the whole list. Because getItemPosition returns POSITION_NONE, the pager
 * drops and re-creates every page on the next notifyDataSetChanged, so the new ids are shown.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.wigdet.SkinPreviewBigImageView;

import java.util.ArrayList;
import java.util.List;

public class WelfareSkinAdapter extends PagerAdapter {




    private Context mContext;
    private List<Integer> dataList = new ArrayList<>();
    int width ;
    double height ;

    public WelfareSkinAdapter(Context context,int screenWidth){
        mContext = context;
        // Integer arithmetic: a 1080 px screen gives a width of 720 and a height of 720*16/9 =
        // 1280, computed as int and then stored in the double. These values are only logged.
        width = screenWidth * 2 /3;
        height = width * 16 /9;
    }
    public void setDatas(List<Integer> data) {
        // Both branches clear the list first, so an empty input leaves the pager with no pages.
        if (data.size() <= 0) {
            dataList.clear();
            this.notifyDataSetChanged();
        } else {
            dataList.clear();
            dataList.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_skin_preview_item, null);
        ViewHolder holder = new ViewHolder();
        view.setTag(holder);
        holder.bigpic = view.findViewById(R.id.bigpic);
        holder.cardView = view.findViewById(R.id.cardview);
        bindView(holder, dataList.get(position));

        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * The int received is a drawable resource id taken from dataList, not a page index, and it is
     * set directly as the image.
     */
    private void bindView(ViewHolder holder, int position) {
        holder.bigpic.setScaleType(ImageView.ScaleType.FIT_XY);
        Logger.i("pic width = " + width);
        Logger.i("pic height = " + height);
        holder.bigpic.setImageResource(position);
    }

    class ViewHolder {
        SkinPreviewBigImageView bigpic;
        CardView cardView;
    }
}
