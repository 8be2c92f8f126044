/*
 * Builds the image tiles of a grid for a single news item from a list of picture paths. Each tile
 * is sized from itemWidth with a 4:3 height. Tiles 0 and 2 pass through rounded-corner transforms
 * whose square-corner flags are mirror images, while tile 1 is left untransformed. On tile 2, a
 * count label shows picCount when the news is classified "pic". Every tile opens the same news
 * item on tap, and no row views are reused.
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
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import app.jump.NewsIntentFactory;

import java.util.List;

public class ThreePicAdapter extends BaseAdapter {

    Context context;
    List<String> paths;
    /**
     * Copied from the bean once in the constructor, so later changes to the bean's count are not
     * shown.
     */
    String picCount;
    XinWenListViewBean news;
    LayoutInflater inflater;
    /**
     * Tile width in pixels, since it feeds LayoutParams directly. Height is itemWidth * 3 / 4 with
     * integer division: 240 gives 180, and 250 gives 187.
     */
    int itemWidth;

    public ThreePicAdapter(Context context, List<String> paths, XinWenListViewBean news, int itemWidth2) {
        this.context = context;
        this.paths = paths;
        this.picCount = news.getPicCount();
        this.news = news;
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth2;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /**
     * Tiles are not exposed as items: getItem always returns null and getItemId always returns 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new tile is inflated for every call, ignoring convertView, so each call returns a
        // fresh view.
        View view = inflater.inflate(R.layout.item_grideview_layout, null);
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        TextView count_image = (TextView) view.findViewById(R.id.count_image);
        pic.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth * 3 / 4));

        String path = paths.get(position);
        // Corner radius of 6 dp converted to pixels for the current density. Both transforms are
        // built on every call even though at most one is used.
        RoundedCornersTransformation2 roundedCornersTransformationOne = new RoundedCornersTransformation2(context, DensityUtils2.dpToPx(context, 6.0F));
        roundedCornersTransformationOne.setSquareCorners(false, true, false, true);
        RoundedCornersTransformation2 roundedCornersTransformationTwo = new RoundedCornersTransformation2(context, DensityUtils2.dpToPx(context, 6.0F));
        roundedCornersTransformationTwo.setSquareCorners(true, false, true, false);
        // Only positions 0 to 2 load an image. Any later path leaves its tile with no image loaded
        // and the count label untouched.
        if (position == 0) {
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).bitmapTransform(roundedCornersTransformationOne).into(pic);
            count_image.setVisibility(View.GONE);
        } else if (position == 1) {
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pic);
            count_image.setVisibility(View.GONE);
        } else if (position == 2) {
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).bitmapTransform(roundedCornersTransformationTwo).into(pic);
            // isEmpty is checked first, so an empty or null picCount hides the label without
            // reading the classification.
            if (!TextUtils.isEmpty(picCount) && news.getClassify().equals("pic")) {
                count_image.setVisibility(View.VISIBLE);
                count_image.setText(picCount);
            } else {
                count_image.setVisibility(View.GONE);
            }
        }
        // The listener opens the whole news item rather than the single picture tapped.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NewsIntentFactory().openFromBean(context, news);
            }
        });
        return view;
    }
}
