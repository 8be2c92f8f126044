/*
 * Supplies album cards to a ViewPager from a private copy of the album list. setAlbums copies the
 * given items and notifies the pager. Because getItemPosition returns POSITION_NONE, the pager
 * then rebuilds every page. instantiateItem inflates a fresh view per page, fills it through
 * bindAlbum and adds it to the container, and destroyItem removes it again. A tap on a card starts
 * AlbumActivity with the album id.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.wigdet.BigImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless album pager. The count is Integer.MAX_VALUE while albums exist (0 otherwise), and positions wrap onto albums by modulo.
 */
public class WelfareAlbumAdapter extends PagerAdapter {
    /**
     * Owned list that setAlbums refills instead of keeping the caller's reference, so later edits
     * to the caller's list do not show here.
     */
    private List<Zhuanlan> albums = new ArrayList<>();

    private Context context;

    org.xutils.image.ImageOptions imageOptions;

    public WelfareAlbumAdapter(Context context) {
        this.context = context;

        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();

    }

    /**
     * GIF URLs ending in ".gif" or ".GIF" load animated with FIT_XY and no placeholder. Other
     * images are center-cropped, passed through GlideRoundTransform2 and show the theme's
     * placehold_big_attr drawable while loading.
     */
    private void bindAlbum(AlbumViewHolder holder, Zhuanlan ab) {
        if (ab.getImg_horizontal().endsWith(".gif") || ab.getImg_horizontal().endsWith(".GIF")) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.image.setAdjustViewBounds(false);
            Glide.with(context).load(ab.getImg_horizontal()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
        } else {
            Glide.with(context).load(ab.getImg_horizontal())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.placehold_big_attr}).getDrawable(0))
                    .into(holder.image);
        }
        holder.title.setText("「" + ab.getTitle() + "」");
    }

    public void setAlbums(List<Zhuanlan> albums) {
        // Empty input clears the list; the count drops to 0, so the pager shows no pages.
        if (albums.size() <= 0) {
            this.albums.clear();
            notifyDataSetChanged();
            return;
        }
        this.albums.clear();
        this.albums.addAll(albums);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return albums.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        int realPosition = position % albums.size();
        // Java's % keeps the dividend's sign, so a negative result is shifted up, e.g. -1 % 4 is
        // -1, which becomes 3.
        if (realPosition < 0) {
            realPosition += albums.size();
        }
        final Zhuanlan ab = albums.get(realPosition);
        // A new view is inflated for every page; no view is reused between pages.
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vtalk_album_bigpic_item, null);


        AlbumViewHolder holder = new AlbumViewHolder();
        convertView.setTag(holder);
        holder.image = (BigImageView) convertView.findViewById(R.id.bigpic);
        holder.title = (TextView) convertView.findViewById(R.id.title);
        TextPaint tp2 = holder.title.getPaint();
        tp2.setFakeBoldText(true); // 仿粗体
        bindAlbum(holder, ab);
        // The page is added filling the container in both dimensions.
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("albumid", ab.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages after each
        // notifyDataSetChanged, so replaced albums show at once.
        return POSITION_NONE;
    }


    class AlbumViewHolder {
        BigImageView image;
        TextView title;
    }
}
