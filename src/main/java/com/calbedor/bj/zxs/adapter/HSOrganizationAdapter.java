/*
 * Supplies grid cells for a GridView from a list of ZTCGridBean items, each cell showing a name
 * and a round logo. Image options with theme-based loading and failure drawables are built once in
 * the constructor and reused for every xUtils image load. getView reuses recycled cells through a
 * holder kept in the view tag, and it falls back to a theme placeholder resource when an item has
 * no logo.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HSOrganizationAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZTCGridBean> mComList;
     ImageOptions imageOptions;
    GridView gv;

    /**
     * Both drawables come from the same theme attribute, so loading and failure show the same
     * placeholder; FIT_XY stretches the image to the view bounds.
     */
    public HSOrganizationAdapter(FragmentActivity mContext, List<ZTCGridBean> mComList, GridView gv) {
        this.mContext = mContext;
        this.mComList = mComList;
        this.mComList = mComList;
        this.gv=gv;

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0)).build();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells; getItem and getView still read
        // the list directly when they are called.
        if (mComList != null) {
            return mComList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return mComList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;

        // A view is inflated only when the GridView has none to recycle, and the holder goes into
        // the tag so later calls skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.ztc_grid_item_org, null);
            viewHolder.circularImage = (CircularImage) view.findViewById(R.id.itemPic);
            viewHolder.contentTv = (TextView) view.findViewById(R.id.content);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ZTCGridBean bean = mComList.get(position);

        viewHolder.contentTv.setText(bean.getName());

        // An item with a logo URL loads it asynchronously through xUtils. Otherwise the resource
        // id behind placehold_small_attr is set directly, or 0 if the attribute is absent.
        if (!TextUtils.isEmpty(bean.getLogo())) {
            x.image().bind(viewHolder.circularImage, bean.getLogo(), imageOptions);
        } else {
            viewHolder.circularImage.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
        }
        return view;
    }

    class ViewHolder {
        public CircularImage circularImage;
        public TextView contentTv;
    }

}
