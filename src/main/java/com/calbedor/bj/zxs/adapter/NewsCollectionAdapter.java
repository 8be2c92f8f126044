/*
 * Shows a saved-items list in a RecyclerView, filled from either a news list or a video list; the
 * news list wins whenever it is non-empty. getItemCount, getItemViewType and onBindViewHolder all
 * test list first in that same order, so row counts, view types and the bound data stay in step.
 * onCreateViewHolder turns each view type into one of the BasicHolder classes. Each row forwards
 * taps to the OnItemClickListener by position, and its menu view posts a StoreDeleteId event on
 * the default EventBus. The adapter also receives callbacks from the share popup it builds and
 * shows a toast on share result or error.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.holder.BasicHolder;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener {

    /**
     * Context used for inflating, resources, theme attributes, Glide and EventBus registration.
     */
    Context mContext;
    /**
     * News items. When non-null and non-empty they drive every row, and videoList is ignored.
     */
    List<XinWenListViewBean> list;
    /**
     * Video items. These are used only while list is null or empty.
     */
    List<YXVideoListBean> videoList;
    final LayoutInflater mLayoutInflater;

    /**
     * Stays null until setOnItemClickListener is called. Row taps are dropped while it is null.
     */
    private OnItemClickListener listener;


    /**
     * Share popup built in the constructor, with this adapter as its share listener.
     */
    UmengSharePopupwindow uShare;

    public NewsCollectionAdapter(Context context, List<XinWenListViewBean> list, List<YXVideoListBean> videoList) {
        this.mContext = context;
        this.list = list;
        this.videoList = videoList;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Registering this adapter as the popup's UMShareListener routes onStart, onResult,
        // onError and onCancel back to the methods at the end of this class.
        uShare = new UmengSharePopupwindow(mContext);
        uShare.setUMShareListener(this);
        // The isRegistered check keeps a second adapter built on the same context from registering
        // it again, because EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 17, 5 and 16 map to the collection, no-picture and recommend holders. Any other
        // type returns null.
        switch (viewType) {
            case 17:
                View view = mLayoutInflater.inflate(R.layout.holder_collection, parent, false);
                return new BasicHolder.CollectionHolder(view);
            case 5:
                View view2 = mLayoutInflater.inflate(R.layout.holder_no_pic, parent, false);
                return new BasicHolder.NoPicHolder(view2);
            case 16:
                View view3 = mLayoutInflater.inflate(R.layout.holder_recommend, parent, false);
                return new BasicHolder.RecommendLastPositionHolder(view3);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The news branch is tried first, matching getItemCount. The video branch below runs only
        // when list is null or empty.
        if (list != null && list.size() > 0) {
            final XinWenListViewBean bean = list.get(position);
            if (holder instanceof BasicHolder.CollectionHolder) {
                final BasicHolder.CollectionHolder item = (BasicHolder.CollectionHolder) holder;
                item.left_title.setText(bean.getTitle());

                // Rows whose classify is "sp" show the video length. Every other classify hides
                // the length view, so a recycled holder never keeps a length from an earlier row.
                if (bean.getClassify().equals("sp")) {
                    item.video_length_small.setVisibility(View.VISIBLE);
                    item.video_length_small.setText(bean.getVideoLength());
                } else {
                    item.video_length_small.setVisibility(View.GONE);
                }

                // Night mode picks the detail_screen_bg title color and shows left_zhezhao. Day
                // mode uses zxs_title_textcolor and hides left_zhezhao.
                if (AppApplication.getApp().isNightMode()) {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                    item.left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                    item.left_zhezhao.setVisibility(View.GONE);
                }
                String pubtime2 = bean.getPubtime();
                String stringForTime2 = TimeUtil.getTime2(pubtime2);
                item.left_time.setText(stringForTime2);

                // Center-crops the picture, then applies GlideRoundTransform2. The placeholder id
                // comes from the theme's placehold_small_attr, and getResourceId falls back to 0
                // when the theme does not set it.
                Glide.with(mContext).load(bean.getPicture())
                        .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                        .into(item.left_image);

                // The match ignores case, so "PIC" or "Pic" also shows the picture count.
                if ("pic".equalsIgnoreCase(bean.getClassify())) {
                    item.picCount_pic.setVisibility(View.VISIBLE);
                    item.picCount_pic.setText(bean.getPicCount());
                } else {
                    item.picCount_pic.setVisibility(View.GONE);
                }

                item.smallsinglelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the position captured when the row was bound, not one looked
                            // up at tap time.
                            listener.onClick(position);
                        }
                    }
                });

                item.menuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the id of the item at this position so an EventBus subscriber can
                        // act on it. The adapter does not change list here.
                        StoreDeleteId storeDeleteId = new StoreDeleteId();
                        storeDeleteId.setId(list.get(position).getId());
                        EventBus.getDefault().post(storeDeleteId);
                    }
                });

            } else if (holder instanceof BasicHolder.NoPicHolder) {
                BasicHolder.NoPicHolder item = (BasicHolder.NoPicHolder) holder;
                // The no-picture holder hides several of its controls here and further down,
                // because this list does not use them.
                item.singeleDot.setVisibility(View.GONE);
                item.left_title.setText(bean.getTitle());
                // The read color takes priority over the night and day colors.
                if (bean.isReading()) {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.title_read));
                } else if (AppApplication.getApp().isNightMode()) {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                } else {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                }

                String pubtime = bean.getPubtime();
                String stringForTime = TimeUtil.getTime2(pubtime);
                item.left_time.setText(stringForTime);
                item.left_dislike.setVisibility(View.GONE);
                item.left_not_interested.setVisibility(View.GONE);

                // The badge is updated only when isOriginal is non-empty and titleStyle is not the
                // literal string "null". Otherwise left_titleStyle stays hidden.
                item.left_titleStyle.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
                    // An isOriginal value of "Y" shows the news_yc_attr badge no matter what
                    // titleStyle holds.
                    if (bean.getIsOriginal().equals("Y")) {
                        item.left_titleStyle.setVisibility(View.VISIBLE);
                        item.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                    } else {
                        // titleStyle "0" hides the badge. "1", "3" and "4" pick the hot, top and
                        // ad badges. "2" picks the zhuanti badge.
                        if (bean.getTitleStyle() != null && !"".equals(bean.getTitleStyle()) && !"null".equals(bean.getTitleStyle())) {
                            if ("0".equals(bean.getTitleStyle())) {
                                item.left_titleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(bean.getTitleStyle())) {
                                item.left_titleStyle.setVisibility(View.VISIBLE);
                                item.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                            } else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) {
                                item.left_titleStyle.setVisibility(View.VISIBLE);
                                item.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                            } else if ("3".equals(bean.getTitleStyle())) {
                                item.left_titleStyle.setVisibility(View.VISIBLE);
                                item.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                            } else if ("4".equals(bean.getTitleStyle())) {
                                item.left_titleStyle.setVisibility(View.VISIBLE);
                                item.left_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                            }
                        } else {
                            item.left_titleStyle.setVisibility(View.GONE);
                        }
                    }
                }

                item.nopiclayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Same forwarding as the collection row: the bound position goes to
                            // the listener if one is set.
                            listener.onClick(position);
                        }
                    }
                });

                item.play_audio_no_pic.setVisibility(View.GONE);
                item.left_source.setVisibility(View.GONE);

            }
        } else if (videoList != null && videoList.size() > 0) {
            // Only CollectionHolder is handled in this branch. getItemViewType returns 17 whenever
            // list is empty, so video rows are always built as CollectionHolder.
            final YXVideoListBean bean = videoList.get(position);
            if (holder instanceof BasicHolder.CollectionHolder) {
                final BasicHolder.CollectionHolder item = (BasicHolder.CollectionHolder) holder;
                item.left_title.setText(bean.getTitle());
                item.button_play.setVisibility(View.GONE);
                item.button_play.setVisibility(View.VISIBLE);

                if (AppApplication.getApp().isNightMode()) {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.detail_screen_bg));
                    item.left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    item.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_title_textcolor));
                    item.left_zhezhao.setVisibility(View.GONE);
                }
                String pubtime2 = bean.getPubtime();
                String stringForTime2 = TimeUtil.getTime2(pubtime2);
                item.left_time.setText(stringForTime2);
                // Same Glide setup as the news rows.
                Glide.with(mContext).load(bean.getPicture())
                        .transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
                        .placeholder(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                        .into(item.left_image);
                // Video rows never show a picture count, so the view is hidden to clear any count
                // left by recycling.
                item.picCount_pic.setVisibility(View.GONE);
                item.smallsinglelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });
                // Status "zbz", "yjs" and "yg" select the live_zhibozhong_small, live_huikan_small
                // and live_yugao_small badges. Any other status, including null, hides
                // item_titleStyle.
                if ("zbz".equals(bean.getStatus())) {
                    item.item_titleStyle.setVisibility(View.VISIBLE);
                    item.item_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.live_zhibozhong_small}).getResourceId(0, 0));
                } else if ("yjs".equals(bean.getStatus())) {
                    item.item_titleStyle.setVisibility(View.VISIBLE);
                    item.item_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.live_huikan_small}).getResourceId(0, 0));
                } else if ("yg".equals(bean.getStatus())) {
                    item.item_titleStyle.setVisibility(View.VISIBLE);
                    item.item_titleStyle.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.live_yugao_small}).getResourceId(0, 0));
                } else {
                    item.item_titleStyle.setVisibility(View.GONE);
                }

                item.menuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreDeleteId storeDeleteId = new StoreDeleteId();
                        // Reads the id from videoList rather than list, since this branch binds
                        // video items.
                        storeDeleteId.setId(videoList.get(position).getId());
                        EventBus.getDefault().post(storeDeleteId);
                    }
                });
            }
        }
    }

    /**
     * Only the news list decides the view type: type 5 is returned when the picture is null or
     * empty, and 17 otherwise. When the list is null or empty, every row is type 17.
     */
    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
            XinWenListViewBean bean = list.get(position);

            if (TextUtils.isEmpty(bean.getPicture()) || "".equals(bean.getPicture())) {
                return 5;
            } else {
                return 17;
            }
        }
        return 17;
    }

    /**
     * A non-empty news list decides the count, matching onBindViewHolder, which reads the news
     * list first whenever it is non-empty. Otherwise the video list size is used.
     */
    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            // When both lists are null, or list is empty and videoList is null, the count falls
            // through to 0.
            if (videoList != null) {
                return videoList.size();
            }
        }
        return 0;
    }

    /**
     * Replaces any earlier listener. Rows bound before the call read the field at tap time, so
     * they also use the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Shows a fixed toast message when the share popup reports a result.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Shows a fixed toast on share error. The throwable is not logged or shown.
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
