/*
 * Feeds a ViewPager with album cards that loop without end. getCount reports Integer.MAX_VALUE
 * whenever albums exist, and instantiateItem folds each pager position back onto the list by
 * modulo. Each card shows the album's horizontal image and its title wrapped in corner brackets.
 * The image loads as an animated GIF through Glide or as a still image through xUtils. A tap opens
 * AlbumActivity with the album id, and the album count is read once in the constructor.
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

public class AlbumPagerAdapter extends PagerAdapter {
    private List<Zhuanlan> albums;
    Context context;
    /**
     * List size taken at construction and not updated afterwards; it stays 0 when the list is
     * null.
     */
    private int albumCount;

    public AlbumPagerAdapter(List<Zhuanlan> albumList, Context context) {
        this.albums = albumList;
        this.context = context;
        if (albums != null) {
            albumCount = albums.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the huge virtual index onto a real album, e.g. position 7 with 3 albums gives 1. It
        // is not reached with zero albums, because getCount then returns 0.
        position %= albumCount;
        View view = View.inflate(context, R.layout.vtalkbigpic_layout,
                null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        ImageView imageView = (BigImageView) view.findViewById(R.id.imageview);
        final Zhuanlan album = albums.get(position);
        // Only the exact suffixes ".gif" and ".GIF" take the animated path; any other URL is
        // loaded as a still image.
        if (album.getImg_horizontal().endsWith(".gif") || album.getImg_horizontal().endsWith(".GIF")) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(false);
            // SOURCE caching keeps the original downloaded data on disk; the placeholder is the
            // drawable behind the theme attribute placehold_big_attr.
            Glide.with(context).load(album.getImg_horizontal())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                            .getDrawable(0))
                    .into(imageView);
        } else {
            // The same theme placeholder resource id is used for both the loading and failure
            // states, falling back to 0 if the attribute is missing.
            org.xutils.image.ImageOptions options = new org.xutils.image.ImageOptions.Builder()
                    .setLoadingDrawableId(context.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .setFailureDrawableId(context.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.placehold_big_attr}).getResourceId(0, 0))
                    .build();
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setAdjustViewBounds(false);
            org.xutils.x.image().bind(imageView, album.getImg_horizontal(), options);
        }
        textView.setText("「" + album.getTitle() + "」");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("albumid", album.getId());
                context.startActivity(intent);
            }
        });
        // Detaches the view from the container if it is attached, then adds it. The view itself is
        // returned as the page key that isViewFromObject compares by identity.
        container.removeView(view);
        container.addView(view);
        return view;
    }
    @Override
    public int getCount() {

        // Any album gives an effectively endless count; no albums gives 0, so the pager creates no
        // pages.
        return albumCount == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
