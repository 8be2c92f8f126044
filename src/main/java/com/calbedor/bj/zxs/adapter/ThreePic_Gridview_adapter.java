/*
 * Fills a three-cell image grid for one news item. Each cell is a 4:3 tile as wide as the given
 * screenWidth. The two outer cells get rounded-corner transforms that differ in which corners stay
 * square, and the third cell can show the item's picture count. Images load through Glide from the
 * paths in the list, and a tap on any cell hands the whole news bean to NewsManager to open its
 * detail.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

public class ThreePic_Gridview_adapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<String>list;
    String picCount;
    XinWenListViewBean xinWenListViewBean;
    int screenWidth;
    public ThreePic_Gridview_adapter(Context context, List<String> list ,XinWenListViewBean xinWenListViewBean,int screenWidth){
        this.context = context;
        this.list = list;
        // The picture count is read once here, so a later change to the bean's count is not
        // reflected by this adapter.
        this.picCount = xinWenListViewBean.getPicCount();
        this.xinWenListViewBean = xinWenListViewBean;
        layoutInflater = LayoutInflater.from(context);
        this.screenWidth = screenWidth;
    }
    @Override
    public int getCount() {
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

        convertView = layoutInflater.inflate(R.layout.item_grideview_layout,null);
        ImageView imageView = convertView.findViewById(R.id.pic);
        TextView textView =convertView.findViewById(R.id.count_image);
        // Height is three quarters of the width using integer division, e.g. a width of 360 gives
        // 270 and 101 gives 75.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(screenWidth, (screenWidth * 3 / 4));
        imageView.setLayoutParams(rp);

        String path = list.get(position);
        // The corner radius is 6 dp converted to pixels for this device; both transforms share it
        // and differ only in which corner flags are set square.
        RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, 6));
        transformation.setSquareCorners(false,true,false,true);

        RoundedCornersTransformation2 transformation_l = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, 6));
        transformation_l.setSquareCorners(true,false,true,false);
        // Only positions 0, 1 and 2 are handled; any later position gets no image load and leaves
        // the count label as the layout defines it.
        if (position == 0){
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .bitmapTransform(transformation).into(imageView);
            textView.setVisibility(View.GONE);
        }else if (position == 1){
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            textView.setVisibility(View.GONE);
        }else if (position == 2){
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .bitmapTransform(transformation_l).into(imageView);
            // The empty check runs first, so classify is compared only when a count exists; the
            // label appears only on the third cell and only for items classified as "pic".
            if (!TextUtils.isEmpty(picCount)
                    && xinWenListViewBean.getClassify().equals("pic")){
                textView.setVisibility(View.VISIBLE);
                textView.setText(picCount);
            }else {
                textView.setVisibility(View.GONE);
            }
        }


        // Every cell opens the same item no matter which image was tapped, because the listener
        // always passes the adapter's single bean.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                NewsManager newsManager = new NewsManager();
                newsManager.newsIntentFromBean(context,xinWenListViewBean);


            }
        });

        return convertView;
    }



}
