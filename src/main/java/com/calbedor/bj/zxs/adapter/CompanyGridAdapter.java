/*
 * Shows a list of companies, each row with a logo, name, intro text and a follow toggle, and can
 * map list positions to section indexes. getView binds each row through a reused view holder. A
 * tap on the toggle first changes the bean's isCollect flag and the icon on screen, then
 * toggleCollect sends the new status to the server. On a success code the request posts a
 * ZTCChange on the default EventBus for that company id, with the status letter opposite to the
 * one sent. Section lookups read the sectionPositions list, which must be sorted ascending.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.network.request.CollectRequests;
import org.xutils.http.RequestParams;

public class CompanyGridAdapter extends BaseAdapter implements SectionIndexer {
    LayoutInflater inflater = null;
    public Activity activity;
    ArrayList<ZTCGridBean> items;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    private String category;
    org.xutils.image.ImageOptions imageOptions;
    /**
     * Read once in the constructor from shared preferences, with "" as the default, so a later
     * change of user is not seen until a new adapter is built.
     */
    private final String userId;

    public CompanyGridAdapter(Activity activity, ArrayList<ZTCGridBean> items,
                              String category) {
        super();
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        displayImageOptions = ImageOptions.createDisplayOptions();
        this.category = category;
        userId = SharedPrefsUtils.getUserId(activity, "");
        // The same themed holder drawable is used while an image loads and when it fails, and
        // FIT_XY stretches the image to fill the logo view.
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .build();
    }

    @Override
    public ZTCGridBean getItem(int position) {
        // Returns null when the list is empty. getView is only asked for positions below getCount,
        // so its bean is not null in that case.
        if (items == null || items.size() == 0)
            return null;
        else
            return items.get(position);
    }

    /**
     * 修改公司的订阅状态
     */
    public void toggleCollect(final String userId, final String id, String type, final String status) {
        // The status passed here is the new state being requested: "Y" to follow and "N" to
        // unfollow. getView always sends type "qy".
        RequestParams url = new CollectRequests().buildCollectRequest(userId, id, type, status);
        HttpClient.request(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // An empty response body ends the callback without posting any event.
                if (TextUtils.isEmpty(response.toString())) {
                    return;
                }
                String msgcode = JsonParseUtils.getJsonString(response, "msgcode");
                // Only msgcode "0" counts as success. The event carries the flipped letter, so a
                // request sent with "Y" posts ZTCChange(id, "N").
                if (msgcode.equals("0")) {
                    if (status.equals("Y")) {
                        EventBus.getDefault().post(new ZTCChange(id, "N"));
                    } else {
                        EventBus.getDefault().post(new ZTCChange(id, "Y"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // The callback can arrive after the activity has started closing, so the toast is
                // shown only while it is not finishing.
                if (!activity.isFinishing()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.net_error));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getPositionForSection(int section) {
        // Any section index outside the list returns -1.
        if (section >= 0 && section < sectionPositions.size()) {
            return sectionPositions.get(section);
        } else {
            return -1;
        }
    }

    /**
     * Holds, in ascending order, the adapter position where each section starts; entry i belongs
     * to section i. Nothing in this class adds to it.
     */
    private List<Integer> sectionPositions = new ArrayList<Integer>();

    @Override
    public int getSectionForPosition(int position) {

        if (position >= 0 && position < getCount()) {
            // The search needs the list sorted. A miss returns -(insertionPoint) - 1.
            int index = Arrays.binarySearch(sectionPositions.toArray(), position);
            // With positions [0, 5, 9], position 7 misses with -3, and -(-3) - 2 = 1, so it falls
            // in section 1. Position 5 hits index 1 directly. An empty list gives -1.
            return index >= 0 ? index : -index - 2;
        } else {
            return -1;
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        CompanyViewHolder holder;
        View rowView = convertView;
        // A new row is inflated and its views looked up only when there is no recycled view;
        // otherwise the holder cached in the tag is reused.
        if (rowView == null) {
            // 获取自定义视图
            holder = new CompanyViewHolder();
            rowView = inflater.inflate(R.layout.ztc_qy_item_list, null);
            // 获取布局控件
            holder.logo = (CircularImage) rowView.findViewById(R.id.itemPic);
            holder.subscribeButton = (ImageView) rowView.findViewById(R.id.ztc_subscribe);
            holder.title = (TextView) rowView.findViewById(R.id.content);
            holder.description = (TextView) rowView.findViewById(R.id.tv_content);
            // 缓存布局到View的Tag属性
            rowView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) rowView.getTag();
        }
        // 根据position获取数据
        final ZTCGridBean bean = getItem(position);
        // The icon is set on every bind, because a recycled row still shows the icon of the item
        // it held before.
        if (bean.getIsCollect().equals("Y")) {
            holder.subscribeButton.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
        } else {
            holder.subscribeButton.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
        }

        // 将数据绑定到布局控件
        holder.title.setText(bean.getName());
        holder.description.setText(bean.getIntro());

        // A logo URL is loaded through xUtils with the adapter's options. An empty URL sets the
        // themed small placeholder instead, so a recycled row does not keep an old logo.
        if (!TextUtils.isEmpty(bean.getLogo())) {
            org.xutils.x.image().bind(holder.logo, bean.getLogo(), imageOptions);
        } else {
            holder.logo.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
        }
        final CompanyViewHolder finalHolder = holder;
        // The listener is replaced on every bind, so it captures the bean for this position and
        // not the one the recycled row held before.
        holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean flag is changed before notifyDataSetChanged, so the redraw shows the
                // new state at once, without waiting for the server reply.
                if (bean.getIsCollect().equals("Y")) {
                    finalHolder.subscribeButton.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                    bean.setIsCollect("N");
                    toggleCollect(userId, bean.getId(), "qy", "N");
                    notifyDataSetChanged();
                    ToastUtil.showToast("已取消");
                } else {
                    bean.setIsCollect("Y");
                    toggleCollect(userId, bean.getId(), "qy", "Y");
                    finalHolder.subscribeButton.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                    notifyDataSetChanged();
                    ToastUtil.showToast("关注成功");
                }
            }
        });
        return rowView;
    }

    // 内部类避免ListView每次刷新都重复初始化布局控件
    static class CompanyViewHolder {
        TextView title;
        TextView description;
        CircularImage logo;
        ImageView subscribeButton;
    }
}
