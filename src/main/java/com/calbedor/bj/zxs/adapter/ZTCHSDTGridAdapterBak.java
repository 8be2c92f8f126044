/*
 * Fills a grid with news items, drawing each cell as a PictureTextCardView with the picture on
 * top. It takes the same constructor arguments and list methods as the holder-based grid adapter.
 * getView inflates the layout only when no view is recycled, then looks up the card and configures
 * it on every call. Each card gets the item's title at size 14 in a theme colour, has its contents
 * and remark parts hidden, and loads the item's picture.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.mycardview.PictureTextCardView;

import java.util.List;

import org.xutils.image.ImageOptions;

/**
 * 专题(专栏）予以呈现的适配器
 */

public class ZTCHSDTGridAdapterBak extends BaseAdapter {
    private int iWidth;
    private FragmentActivity mActivity;
    private List<XinWenListViewBean> mListNews;

    private int clickItem = -1;

    private final ImageOptions mImageOptions;

    public ZTCHSDTGridAdapterBak(FragmentActivity activity, List<XinWenListViewBean> listNews,
                                 int itemWidth) {
        // Stored so that getView can use it for inflating, resolving theme attributes and loading
        // images.
        this.mActivity = activity;
        this.mActivity = activity;
        this.mListNews = listNews;
        this.iWidth = itemWidth;
        mImageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))//加载中默认显示图片
                .setFailureDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0))//加载失败后默认显示图片
                .build();
    }

    public void setSelection(int i) {
        this.clickItem = i;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the grid rebinds its cells.
     */
    public void setData(List<XinWenListViewBean> listNews) {
        this.mListNews = listNews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null here.
        return mListNews.size();
    }

    @Override
    public Object getItem(int i) {
        return mListNews.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view skips only the inflation; the lookup and every setter below still run,
        // so no values carry over from the previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ztc_grid_item_hsdt, null);
        }
        XinWenListViewBean item = mListNews.get(position);
        PictureTextCardView imageViewTop = (PictureTextCardView) convertView.findViewById(R.id.ptcardview_top);
        // The layout position is set on each bind, before title and image.
        imageViewTop.setViewsLayout(PictureTextCardView.POSITION_TOP);
        // The colour comes from ztc_photo_text_attr; getColor returns 0 when the theme does not
        // define it.
        imageViewTop.setTitle(item.getTitle(), 14, mActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_photo_text_attr}).getColor(0, 0));
        imageViewTop.setContentsVisible(false);
        imageViewTop.setRemarkVisible(false);

        // Loading the picture is left to the card, which gets the activity and the picture
        // address.
        imageViewTop.setImageView(mActivity, item.getPicture());

        return convertView;
    }

}
