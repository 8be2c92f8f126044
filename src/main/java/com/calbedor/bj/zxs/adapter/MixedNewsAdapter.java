/*
 * Shows either news items or video items in one RecyclerView and picks one of two row layouts for
 * each. A news item with no picture gets the no-picture layout (type 5); every other item uses the
 * small-image layout (type 17). Binding fills in the title, relative time, theme colours, image
 * and badges. A tap on a row passes its position to the IntCallback. A tap on the menu posts a
 * StoreDeleteId with the item id on the default EventBus. The adapter also receives share results
 * from its popup and shows them as toasts.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.StoreDeleteId;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.IntCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.feed.holder.FeedViewTypes;

public class MixedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UMShareListener  {
    final LayoutInflater inflater;
    Context context;
    /**
     * Either this list or videoList supplies the rows; the bind and view-type checks look at this
     * list first.
     */
    List<XinWenListViewBean> newsList;
    /**
     * When not null, this list alone sets the item count.
     */
    List<YXVideoListBean> videoList;
    private IntCallback itemClickListener;

    public void setItemClickListener(IntCallback itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    UmengSharePopupwindow sharePopup;

    public MixedNewsAdapter(Context context, List<XinWenListViewBean> newsList, List<YXVideoListBean> videoList) {

        this.context = context;
        this.newsList = newsList;
        this.videoList = videoList;
        this.inflater = LayoutInflater.from(context);
        sharePopup = new UmengSharePopupwindow(this.context);
        sharePopup.setShareListener(this);
        // The passed context is registered with the default EventBus once. EventBus requires its
        // class to declare subscriber methods for this to succeed.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);

        }
    }


    @Override
    public int getItemCount() {
        // The count comes from videoList whenever it is non-null, even if it is empty; newsList is
        // used only when videoList is null.
        if (videoList != null) {
            return videoList.size();
        } else if (newsList != null) {
            return newsList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only news items can get type 5. Every video, and every news item with a picture, gets
        // 17.
        if (newsList != null && newsList.size() > 0) {
            XinWenListViewBean xinwenBean = newsList.get(position);
            // 无图新闻使用无图布局
            if (TextUtils.isEmpty(xinwenBean.getPicture()) || "".equals(xinwenBean.getPicture())) {
                // Type 5 makes onCreateViewHolder build a NoPicNewsHolder.
                return 5;
            }
        }
        return 17;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The news list is bound whenever it has items; the video branch runs only if it is null
        // or empty.
        if (newsList != null && newsList.size() > 0) {
            // 加载数据到新闻类holder
            final XinWenListViewBean xinwenBean = newsList.get(position);
            if (holder instanceof FeedViewTypes.SmallNewsMenuHolder) {

                FeedViewTypes.SmallNewsMenuHolder smallNewsMenuHolder = (FeedViewTypes.SmallNewsMenuHolder) holder;
                smallNewsMenuHolder.title.setText(xinwenBean.getTitle());
                // Text sizes are read from TextSizeHelper on each bind, so a changed size setting
                // shows on the next rebind.
                smallNewsMenuHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                // Only classify "sp" shows the video length; every other value hides it, which
                // also clears any length left on a recycled row.
                if (xinwenBean.getClassify().equals("sp")) {
                    smallNewsMenuHolder.videoLengthSmall.setVisibility(View.VISIBLE);
                    smallNewsMenuHolder.videoLengthSmall.setText(xinwenBean.getVideoLength());
                } else {
                    smallNewsMenuHolder.videoLengthSmall.setVisibility(View.GONE);
                }

                // Logged-in state selects the title colour and shows the shade overlay; logged-out
                // state hides the shade.
                if (AppApplication.getInstance().isLoggedIn()) {
                    smallNewsMenuHolder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    smallNewsMenuHolder.shade.setVisibility(View.VISIBLE);
                } else {
                    smallNewsMenuHolder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    smallNewsMenuHolder.shade.setVisibility(View.GONE);
                }

                // The publish time is shown as a relative time string made by DateTimeUtils.
                String time = DateTimeUtils.getRelativeTime(xinwenBean.getPubtime());
                smallNewsMenuHolder.time.setText(time);
                smallNewsMenuHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));

                // getResourceId(0, 0) gives 0 when the theme does not define this attribute.
                TypedArray attrSmall = context.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});

                // CenterCrop runs first, then the rounded-corner transform, and the themed
                // placeholder shows until the image arrives.
                Glide.with(context)
                        .load(xinwenBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .placeholder(attrSmall.getResourceId(0, 0))
                        .into(smallNewsMenuHolder.image);

                // Classify is compared ignoring case here, so "PIC" also shows the picture count.
                if ("pic".equalsIgnoreCase(xinwenBean.getClassify())) {
                    smallNewsMenuHolder.picCountPic.setVisibility(View.VISIBLE);
                    smallNewsMenuHolder.picCountPic.setText(xinwenBean.getPicCount());
                } else {
                    smallNewsMenuHolder.picCountPic.setVisibility(View.GONE);
                }


                // 监听事件
                smallNewsMenuHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time is reported, so rows must be rebound
                        // after the list changes.
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });
                smallNewsMenuHolder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read from newsList at click time using the captured position.
                        // The adapter removes nothing itself; it only posts the event.
                        StoreDeleteId deleteId = new StoreDeleteId();
                        deleteId.setId(newsList.get(position).getId());
                        EventBus.getDefault().post(deleteId);

                    }
                });

            } else if (holder instanceof FeedViewTypes.NoPicNewsHolder) {
                FeedViewTypes.NoPicNewsHolder noPicViewHolder = (FeedViewTypes.NoPicNewsHolder) holder;
                noPicViewHolder.singleDot.setVisibility(View.GONE);
                noPicViewHolder.title.setText(xinwenBean.getTitle());
                noPicViewHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                // Title colour order: a read item is greyed first, then the logged-in colour
                // applies, then the default colour.
                if (xinwenBean.isReading()) {
                    noPicViewHolder.title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else if (AppApplication.getInstance().isLoggedIn()) {
                    noPicViewHolder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                } else {
                    noPicViewHolder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                }

                String time = DateTimeUtils.getRelativeTime(xinwenBean.getPubtime());
                noPicViewHolder.time.setText(time);
                noPicViewHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));
                // The dislike, not-interested, audio and source views are always hidden in this
                // list.
                noPicViewHolder.dislike.setVisibility(View.GONE);
                noPicViewHolder.notInterested.setVisibility(View.GONE);


                // A badge is considered only when isOriginal is non-empty and titleStyle is not
                // the text "null". For example, isOriginal "N" with titleStyle "3" shows the top
                // badge, while an empty isOriginal with titleStyle "1" hides the badge.
                if (!TextUtils.isEmpty(xinwenBean.getIsOriginal()) && !"null".equals(xinwenBean.getTitleStyle())) {
                    if (xinwenBean.getIsOriginal().equals("Y")) {// 原创
                        noPicViewHolder.titleStyle.setVisibility(View.VISIBLE);
                        TypedArray attr = context.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                        int resourceId = attr.getResourceId(0, 0);
                        noPicViewHolder.titleStyle.setImageResource(resourceId);
                    } else if (xinwenBean.getTitleStyle() != null && !"".equals(xinwenBean.getTitleStyle()) && !"null".equals(xinwenBean.getTitleStyle())) {
                        if ("0".equals(xinwenBean.getTitleStyle())) {
                            noPicViewHolder.titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(xinwenBean.getTitleStyle())) {// 热点
                            noPicViewHolder.titleStyle.setVisibility(View.VISIBLE);
                            TypedArray attr = context.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                            int resourceId = attr.getResourceId(0, 0);
                            noPicViewHolder.titleStyle.setImageResource(resourceId);
                        } else if ("2".equals(xinwenBean.getTitleStyle()) || xinwenBean.getClassify().equals("zt")) {// 专题
                            noPicViewHolder.titleStyle.setVisibility(View.VISIBLE);
                            TypedArray attr = context.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                            int resourceId = attr.getResourceId(0, 0);
                            noPicViewHolder.titleStyle.setImageResource(resourceId);
                        } else if ("3".equals(xinwenBean.getTitleStyle())) {// 置顶
                            noPicViewHolder.titleStyle.setVisibility(View.VISIBLE);
                            TypedArray attr = context.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                            int resourceId = attr.getResourceId(0, 0);
                            noPicViewHolder.titleStyle.setImageResource(resourceId);
                        } else if ("4".equals(xinwenBean.getTitleStyle())) {// 广告
                            noPicViewHolder.titleStyle.setVisibility(View.VISIBLE);
                            TypedArray attr = context.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
                            int resourceId = attr.getResourceId(0, 0);
                            noPicViewHolder.titleStyle.setImageResource(resourceId);
                        }
                    } else {
                        noPicViewHolder.titleStyle.setVisibility(View.GONE);
                    }
                } else {
                    noPicViewHolder.titleStyle.setVisibility(View.GONE);
                }

                // Has the same position rule as the image-row click above.
                noPicViewHolder.noPicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });

                noPicViewHolder.playAudioNoPic.setVisibility(View.GONE);
                noPicViewHolder.source.setVisibility(View.GONE);
            }

        } else if (videoList != null && videoList.size() > 0) {

            // Video items always use the small-image holder, since getItemViewType returns 17 for
            // them.
            final YXVideoListBean videoBean = videoList.get(position);
            if (holder instanceof FeedViewTypes.SmallNewsMenuHolder) {
                FeedViewTypes.SmallNewsMenuHolder smallNewsMenuHolder = (FeedViewTypes.SmallNewsMenuHolder) holder;
                smallNewsMenuHolder.title.setText(videoBean.getTitle());
                smallNewsMenuHolder.title.setTextSize(new TextSizeHelper().getTextSize16(context));
                smallNewsMenuHolder.buttonPlay.setVisibility(View.GONE);
                smallNewsMenuHolder.buttonPlay.setVisibility(View.VISIBLE);

                if (AppApplication.getInstance().isLoggedIn()) {
                    smallNewsMenuHolder.title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    smallNewsMenuHolder.shade.setVisibility(View.VISIBLE);
                } else {
                    smallNewsMenuHolder.title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    smallNewsMenuHolder.shade.setVisibility(View.GONE);
                }

                String time = DateTimeUtils.getRelativeTime(videoBean.getPubtime());
                smallNewsMenuHolder.time.setText(time);
                smallNewsMenuHolder.time.setTextSize(new TextSizeHelper().getTextSize13(context));

                TypedArray attrSmall = context.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});

                Glide.with(context)
                        .load(videoBean.getPicture())
                        .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                        .placeholder(attrSmall.getResourceId(0, 0))
                        .into(smallNewsMenuHolder.image);


                smallNewsMenuHolder.picCountPic.setVisibility(View.GONE);

                // 监听事件
                smallNewsMenuHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onResult(position);
                        }
                    }
                });

                // Each live status ("zbz", "yjs", "yg") shows its own themed badge; any other
                // status hides it.
                if ("zbz".equals(videoBean.getStatus())) {
                    smallNewsMenuHolder.itemTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_zhibozhong_small});
                    int resourceId = typedArray.getResourceId(0, 0);
                    smallNewsMenuHolder.itemTitleStyle.setImageResource(resourceId);
                } else if ("yjs".equals(videoBean.getStatus())) {
                    smallNewsMenuHolder.itemTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_huikan_small});
                    int resourceId = typedArray.getResourceId(0, 0);
                    smallNewsMenuHolder.itemTitleStyle.setImageResource(resourceId);
                } else if ("yg".equals(videoBean.getStatus())) {
                    smallNewsMenuHolder.itemTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.live_yugao_small});
                    int resourceId = typedArray.getResourceId(0, 0);
                    smallNewsMenuHolder.itemTitleStyle.setImageResource(resourceId);
                } else {
                    smallNewsMenuHolder.itemTitleStyle.setVisibility(View.GONE);
                }

                // The id is read from videoList at click time, so the captured position must still
                // be valid.
                smallNewsMenuHolder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StoreDeleteId deleteId = new StoreDeleteId();
                        deleteId.setId(videoList.get(position).getId());
                        EventBus.getDefault().post(deleteId);

                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 16 builds a LastNewsHolder; any type not listed returns null.
        switch (viewType) {
            case 17:
                final View view = inflater.inflate(R.layout.holder_collection, parent, false);
                return new FeedViewTypes.SmallNewsMenuHolder(view);
            case 5:
                return new FeedViewTypes.NoPicNewsHolder(inflater.inflate(R.layout.holder_no_pic, parent, false));
            case 16:
                return new FeedViewTypes.LastNewsHolder(inflater.inflate(R.layout.holder_recommend, parent, false));

        }
        return null;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // This is called back by the share popup, which was given this adapter as its listener in
        // the constructor.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
