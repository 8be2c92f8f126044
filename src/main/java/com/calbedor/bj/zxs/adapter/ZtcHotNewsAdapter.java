/*
 * Backs a list or grid view with XinWenListViewBean items and inflates the ztc_grid_item_hsdt row
 * only when no recycled view is given. On each getView call the card in the row is set to its card
 * layout and shows the title at size 14 in the theme's photo-text color. Its content and remark
 * parts are hidden, and its picture is loaded. setItems replaces the list and redraws.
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

import org.xutils.image.ImageOptions;

import java.util.List;

/**
 * 新闻列表适配器，以图文卡片显示每条新闻的标题和图片
 */
public class ZtcHotNewsAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<XinWenListViewBean> items;
    private int selectedPosition = -1;
    private int displayMode;


    private final ImageOptions imageOptions;

    public ZtcHotNewsAdapter(FragmentActivity activity, List<XinWenListViewBean> items, int displayMode) {
        this.activity = activity;
        this.activity = activity;
        this.items = items;
        this.displayMode = displayMode;
        // The loading and failure images both use the theme's large placeholder resource id; if
        // the attribute is not set, the id falls back to 0.
        imageOptions = new ImageOptions.Builder().setLoadingDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0)).
                setFailureDrawableId(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0)).build();
    }

    /**
     * Replaces the list without copying it and redraws all rows.
     */
    public void setItems(List<XinWenListViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // The list must not be null, because the count reads its size directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // A new row is inflated only when there is nothing to reuse; otherwise the given row is
        // filled again.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.ztc_grid_item_hsdt, null);
        } else {
            view = convertView;
        }
        XinWenListViewBean bean = items.get(position);
        PictureTextCardView ptcView = (PictureTextCardView) view.findViewById(R.id.ptcardview_top);
        // Layout and visibility are set again on every call, because a reused row still holds
        // whatever state it was last given.
        ptcView.setViewsLayout(PictureTextCardView.CARD_LAYOUT);
        // The title is drawn at size 14, in the color from the theme's photo-text attribute, with
        // 0 as the fallback color.
        ptcView.setTitle(bean.getTitle(), 14,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_photo_text_attr}).getColor(0,0));
        ptcView.setContentsVisible(false);
        ptcView.setRemarkVisible(false);
        ptcView.loadPicture(activity,bean.getPicture());

        return view;
    }
}
