/*
 * Supplies the pages of a banner pager that seems to loop without end, one page per album in the
 * given list. The page count is taken once in the constructor. For any non-empty list, getCount
 * reports Integer.MAX_VALUE, and instantiateItem maps each pager position back onto the list with
 * a modulo, so position 7 of a three-item list shows item 1. Each page inflates its own view and
 * loads the horizontal image through Glide for GIFs or through xUtils otherwise. Tapping a page
 * opens AlbumActivity for that album. destroyItem and isViewFromObject rely on the inflated view
 * being both the page and its key.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.wigdet.BigImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HeaderBannerAdapter extends PagerAdapter {
    private List<Zhuanlan> ivList;
    /**
     * Size of the list as seen at construction, so later changes to the list are not reflected
     * here. It stays 0 when the list is null, which makes getCount return 0, so the modulo in
     * instantiateItem is never reached with a zero divisor.
     */
    private int count;
    Context context;

    public HeaderBannerAdapter(List<Zhuanlan> ivList,Context context) {
        this.ivList = ivList;
        this.context = context;
        if(null!=this.ivList){
            this.count = ivList.size();
        }

    }


    /**
     * @see PagerAdapter#instantiateItem(ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int index = position % count;
        View view = View.inflate(context,R.layout.vtalkbigpic_layout,null);
        TextView title = (TextView) view.findViewById(R.id.title);
        BigImageView imageView = (BigImageView) view.findViewById(R.id.imageview);
        final Zhuanlan zhuanLan = ivList.get(index);
        // Only the exact suffixes .gif and .GIF take the Glide GIF path; any other casing, such as
        // .Gif, falls through to the xUtils loader.
        if (zhuanLan.getImg_horizontal().endsWith(".gif") || zhuanLan.getImg_horizontal().endsWith(".GIF")) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(false);//gif 不需要调整宽高比例

            // SOURCE disk caching keeps the downloaded original, and the placeholder comes from
            // the placehold_big_attr theme attribute.
            Glide.with(context)
                    .load(zhuanLan.getImg_horizontal())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                    .into(imageView);
        } else {
            // The loading and failure images both resolve placehold_big_attr from the theme, and
            // getResourceId falls back to 0 when the attribute is absent.
            ImageOptions photoOption = new ImageOptions.Builder()
                    .setLoadingDrawableId(context.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                            .getResourceId(0, 0))
                    .setFailureDrawableId(context.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                            .getResourceId(0, 0))
                    .build();
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setAdjustViewBounds(false);

            x.image().bind(imageView, zhuanLan.getImg_horizontal(), photoOption);
        }

        // Wraps the title in corner brackets, so a title "News" shows as 「News」.
        title.setText("「"+zhuanLan.getTitle()+"」");
        //设置图片的点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("albumid", zhuanLan.getId());
                context.startActivity(intent);
            }
        });
        container.removeView(view);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //移除销毁的页面视图，不要写 父类的方法
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reports an effectively unbounded page count for a non-empty list so swiping never
        // reaches an end. instantiateItem folds positions back into the list with %.
        return count == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
