/*
 * Shows company-style search results in a list: one row per ZTCGridBean, with a name, a logo and a
 * follow icon chosen by the bean's isCollect flag ("Y" or "N"). getView binds the rows and, on a
 * tap of the icon, flips the flag in place, calls payAttention and redraws the list. payAttention
 * sends the follow state to the server through HttpClient and, when msgcode is "0", posts a
 * ZTCChange event on EventBus. Section lookups come from mPositions, a list of section start
 * positions.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.app.AppApplication;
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

public class ZTCListDetailsAdapterSHForSearch extends BaseAdapter implements SectionIndexer {
    public Activity activity;
    LayoutInflater inflater = null;
    DisplayImageOptions options;
    /**
     * Held by reference, so follow toggles change the caller's beans directly.
     */
    ArrayList<ZTCGridBean> ztcList;
    private String searchWord;
    private List<Integer> mPositions = new ArrayList<Integer>();
    ImageOptions imageOptions;
    /**
     * Read once in the constructor, so a user switch after the adapter is built is not picked up.
     */
    private final String mUserId;

    public ZTCListDetailsAdapterSHForSearch(Activity activity,
                                            ArrayList<ZTCGridBean> ztcList,String searchWord) {
        this.activity = activity;
        this.ztcList = ztcList;
        inflater = LayoutInflater.from(activity);
        options = com.calbedor.bj.zxs.utils.ImageOptions.createDisplayOptions();
        this.searchWord = searchWord;
        mUserId = SharePreferences.getUserId(activity,"");
        // Loading and failure placeholders come from the theme's ztc_company_holder attribute, so
        // they follow the active theme.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .build();
    }

    @Override
    public int getCount() {
        return ztcList == null ? 0 : ztcList.size();
    }

    @Override
    public ZTCGridBean getItem(int position) {
        // Returns null for an empty or absent list instead of throwing; any other out-of-range
        // position still throws from ArrayList.get.
        if (ztcList == null || ztcList.size() == 0)
            return null;
        return ztcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Row views are recycled, so every field below is set again on each bind; otherwise a
        // reused row would keep the previous item's background, icon, name or logo.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ztc_search_item_list, null);

            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.item_left_layout = (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);

            holder.left_image = (CircularImage) convertView.findViewById(R.id.left_image);

            holder.iv_guangzhu = (ImageView) convertView.findViewById(R.id.iv_guangzhu);

            holder.left_source = (TextView) convertView.findViewById(R.id.left_source);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ZTCGridBean news = getItem(position);

        // Background is chosen per bind from the app-wide night mode flag, so a mode change shows
        // up on the next redraw.
        if (AppApplication.getApp().isNightMode()) {
            holder.item_layout.setBackgroundResource(R.color.zxs_bg_night);
        } else {
            holder.item_layout.setBackgroundResource(R.color.kuaibao_day_bg);
        }
        if (news.getIsCollect().equals("Y")){
            holder.iv_guangzhu.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription1}).getResourceId(0, 0));
        }else {
            holder.iv_guangzhu.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription2}).getResourceId(0, 0));
        }

        holder.left_source.setText(news.getName());
        // An empty or null logo URL falls back to the theme's placehold_small_attr image instead
        // of loading through xUtils.
        if (!TextUtils.isEmpty(news.getLogo())){
            x.image().bind(holder.left_image, news.getLogo(), imageOptions);
        }else {

            holder.left_image.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
        }
        // The listener is replaced on every bind and captures this bind's bean and holder, so a
        // recycled row acts on its current item.
        final ViewHolder mHolder = holder;
        holder.iv_guangzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is changed locally before the request is sent, so the icon shows the
                // new state before the server replies.
                if (news.getIsCollect().equals("Y")){
                    mHolder.iv_guangzhu.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription1}).getResourceId(0, 0));
                    news.setIsCollect("N");
                    // "qy" is passed through unchanged as the type argument of the follow API.
                    payAttention(mUserId,news.getId(),"qy","N");
                    notifyDataSetChanged();
                    ToastUtil.showToast("已取消");
                }else {
                    news.setIsCollect("Y");
                    payAttention(mUserId,news.getId(),"qy","Y");
                    mHolder.iv_guangzhu.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription2}).getResourceId(0, 0));
                    notifyDataSetChanged();
                    ToastUtil.showToast("关注成功");
                }


            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout item_layout;
        LinearLayout item_left_layout;
        CircularImage left_image;
        ImageView iv_guangzhu;
        TextView left_source;

    }

    public void payAttention(final String userId, final String id, String type, final String collect ){
        String ulr = new ZTCApi().payAttention(userId,id,type,collect);
        HttpClient.get(ulr, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String error) {
                // Skips the error toast once the activity is finishing, since the request can
                // return after the screen closes.
                if (!activity.isFinishing())
                    ToastUtil.showToast(activity, activity.getString(R.string.net_error));
            }
            @Override
            public void onSuccess(JSONObject result) {
                String string = result.toString();
                if (TextUtils.isEmpty(string))
                    return;
                // Only msgcode "0" counts as success; any other code is ignored without a message.
                String msgCode = JSONParse.parseObject(result,"msgcode");
                if (msgCode.equals("0")){
                    if (collect.equals("Y")){
                        EventBus.getDefault().post(new ZTCChange(id,"N"));
                    }else {
                        EventBus.getDefault().post(new ZTCChange(id,"Y"));
                    }
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index outside mPositions gives -1.
        if (sectionIndex >= 0 && sectionIndex < mPositions.size()) {
            return mPositions.get(sectionIndex);
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A negative binarySearch result r means an insertion point of -r-1, so -r-2 is the
        // section that starts before the position: with mPositions [0, 5, 10] and position 7, r is
        // -3 and the result is 1; for position 5, the exact match gives 1.
        if (position >= 0 && position < getCount()) {
            final int section = Arrays.binarySearch(mPositions.toArray(),
                    position);
            return section >= 0 ? section : -section - 2;
        }
        return -1;
    }
}
