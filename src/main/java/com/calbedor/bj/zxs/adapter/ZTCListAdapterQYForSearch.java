/*
 * Lists search results with a logo, a name, an intro and a follow button for each entry. Tapping
 * the button flips the bean's isCollect flag between "Y" and "N" at once, swaps the icon, redraws
 * the list and shows a toast, then calls payAttention. payAttention sends the change as an HTTP
 * GET, and when the reply has msgcode "0" it posts a ZTCChange event on EventBus. The
 * SectionIndexer methods map between positions and sections using the ascending start positions
 * held in mPositions.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZTCListAdapterQYForSearch extends BaseAdapter implements SectionIndexer {
    LayoutInflater inflater = null;
    public Activity activity;
    ArrayList<ZTCGridBean> ztcList;
    DisplayImageOptions options;
    private String searchWord;
    /**
     * Read once at construction, with "" as the default, and sent with every follow request from
     * this adapter.
     */
    private final String mUserId;

    public ZTCListAdapterQYForSearch(Activity activity,
                                     ArrayList<ZTCGridBean> countries, String searchWord) {
        this.activity = activity;
        ztcList = countries;
        inflater = LayoutInflater.from(activity);
        options = com.calbedor.bj.zxs.utils.ImageOptions.createDisplayOptions();
        this.searchWord = searchWord;

        this.mUserId = SharePreferences.getUserId(activity, "");
        // xUtils options for the logos: stretched to fit, with ztc_company_holder as both the
        // loading and the failure drawable.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .build();
    }

    ImageOptions imageOptions;

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return ztcList == null ? 0 : ztcList.size();
    }

    @Override
    public ZTCGridBean getItem(int position) {
        // Returns null for a null or empty list; otherwise the position must be within the list's
        // range.
        if (ztcList == null || ztcList.size() == 0) {
            return null;
        } else {
            return ztcList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        CircularImage left_image;
        TextView left_source;
        TextView tv_content;
        ImageView iv_guangzhu;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ztc_qy_item_list, null);
            holder.left_image = (CircularImage) convertView.findViewById(R.id.itemPic);
            holder.iv_guangzhu = (ImageView) convertView.findViewById(R.id.ztc_subscribe);
            holder.left_source = (TextView) convertView.findViewById(R.id.content);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ZTCGridBean news = getItem(position);
        // isCollect must be non-null; only "Y" shows the followed icon, and any other value shows
        // the add icon.
        if (news.getIsCollect().equals("Y")) {
            holder.iv_guangzhu.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
        } else {
            holder.iv_guangzhu.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
        }
        holder.left_source.setText(news.getName());
        holder.tv_content.setText(news.getIntro());
        // An empty or null logo skips the network load and shows the placehold_small_attr resource
        // directly.
        if (!TextUtils.isEmpty(news.getLogo())) {
            x.image().bind(holder.left_image, news.getLogo(), imageOptions);
        } else {
            holder.left_image.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
        }
        // Final copy so the click listener can reach this row's views.
        final ViewHolder mHolder = holder;

        // The listener is set again on every bind, so a recycled row always acts on the bean it
        // currently shows.
        holder.iv_guangzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag and the icon change before the request is sent; onFailure only
                // shows a toast and does not reset them.
                if (news.getIsCollect().equals("Y")) {
                    mHolder.iv_guangzhu.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable(0));
                    news.setIsCollect("N");
                    payAttention(mUserId, news.getId(), "qy", "N");
                    notifyDataSetChanged();
                    ToastUtil.showToast("已取消");
                } else {
                    news.setIsCollect("Y");
                    payAttention(mUserId, news.getId(), "qy", "Y");
                    mHolder.iv_guangzhu.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
                    notifyDataSetChanged();
                    ToastUtil.showToast("关注成功");
                }
            }
        });

        return convertView;
    }

    /**
     * The URL comes from ZTCApi; the values are copied into final locals so the callback can read
     * them.
     */
    public void payAttention(String user, String id, String classify, String isCollect) {
        ZTCApi api = new ZTCApi();
        String url = api.payAttention(user, id, classify, isCollect);

        final String flag = isCollect;
        final String finalId = id;
        HttpClient.get(url, new HttpClient.ResponseCallback() {

            @Override
            public void onSuccess(JSONObject object) {
                // A reply whose string form is empty is ignored.
                if (TextUtils.isEmpty(object.toString())) {
                    return;
                } else {
                    // Only msgcode "0" posts an event; any other code leaves no trace.
                    if (JSONParse.parseObject(object, "msgcode").equals("0")) {
                        // The event carries the opposite of the value sent: sending "Y" posts
                        // ZTCChange(id, "N"), and sending "N" posts "Y".
                        if (flag.equals("Y")) {
                            EventBus.getDefault().post(new ZTCChange(finalId, "N"));
                        } else {
                            EventBus.getDefault().post(new ZTCChange(finalId, "Y"));
                        }

                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The error toast is skipped once the activity is finishing.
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
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index outside mPositions gives -1, so an empty mPositions gives -1 for every section.
        if (sectionIndex < 0 || sectionIndex >= mPositions.size()) {
            return -1;
        }
        return mPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // On a miss, binarySearch returns -(insertion point)-1, so -index-2 picks the section that
        // starts before the position. For example, with mPositions [0,5,9] and position 7 it
        // returns -3, which gives section 1. With mPositions empty the result is -1.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    /**
     * Section start positions, which must be in ascending order for the binary search in
     * getSectionForPosition.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();

}
