/*
 * Shows a list of bitmaps as swipeable pages in a ViewPager, each page a card holding one image
 * stretched to fit. Callers replace the whole list through setBitmaps, which copies it and
 * notifies the pager. Because getItemPosition reports every page as gone, each notify makes the
 * pager rebuild all pages through instantiateItem. When both page dimensions given to the
 * constructor are positive, every card is forced to that size; otherwise the card keeps its
 * layout's own size.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.wigdet.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BitmapPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter; setBitmaps copies into it, so later edits to the caller's list do not
     * reach the pager.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private Context context;
    /**
     * Page size in pixels for the card; zero, the default and what the two-argument constructor
     * leaves, turns off the sizing in instantiateItem.
     */
    int pageWidth = 0;
    int pageHeight = 0;

    public BitmapPagerAdapter(Context context, int pageWidth, int pageHeight) {
        this.context = context;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    public BitmapPagerAdapter(Context context, int mode) {
        this.context = context;
    }

    private void bindImage(PreviewHolder holder, Bitmap bean) {
        // FIT_XY stretches the bitmap to both edges of the image view, ignoring its aspect ratio.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.image.setImageBitmap(bean);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("mainlayout", "mainlayout click ----");
            }
        });
    }

    public void setBitmaps(List<Bitmap> datas) {
        // Both branches clear first; an empty list leaves zero pages, and a null list throws here
        // on size().
        if (datas.size() <= 0) {
            bitmaps.clear();
            notifyDataSetChanged();
        } else {
            bitmaps.clear();
            bitmaps.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity test is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_skin_preview_share_item, null);
        PreviewHolder holder = new PreviewHolder();
        view.setTag(holder);
        holder.container = (FrameLayout) view.findViewById(R.id.mainlayout);
        holder.image = (ImageView) view.findViewById(R.id.bigpic);
        holder.card = (CardView) view.findViewById(R.id.cardview);
        // Needs both dimensions; for example 600 and 900 give a 600 by 900 pixel card, centred
        // vertically, with a 50 dp bottom margin converted to pixels.
        if (pageWidth > 0 && pageHeight > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pageWidth, pageHeight);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 50.0F));
            holder.card.setLayoutParams(layoutParams);
        }
        bindImage(holder, bitmaps.get(position));
        container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    class PreviewHolder {
        CardView card;
        FrameLayout container;
        ImageView image;
    }


    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every notifyDataSetChanged drop and re-instantiate all pages, so a replaced list
        // is redrawn even at positions whose index did not change.
        return POSITION_NONE;
    }
}
