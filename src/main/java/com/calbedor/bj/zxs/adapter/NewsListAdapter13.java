/*
 * Adapts a list of XinWenListViewBean news items into rows that take one of four layouts: three
 * images, an ad banner, a single picture, or text only. Each new row inflates all four ViewStubs
 * at once and keeps every child view in a NewsViewHolder stored as the view's tag, so a recycled
 * row only switches which inflated layout is visible and rebinds its fields. The bean's showType
 * chooses between the three-image, ad and other rows, and for the other rows an empty picture
 * picks the text-only layout. Title colour, relative time, badges and theme images are set on each
 * bind, and ad taps are reported to the IntCallback by position.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter13 extends BaseAdapter {

    /**
     * Held by reference; setItems swaps it, and getView reads it by position.
     */
    List<XinWenListViewBean> items;
    Context context;
    /**
     * Receives the row position when an ad banner is tapped; if it stays null, the tap does
     * nothing.
     */
    private IntCallback listener;
    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and asks the attached list view to rebind its visible rows.
     */
    public void setItems(List<XinWenListViewBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The context inflates rows and resolves colours, theme attributes and text sizes during every
     * bind.
     */
    public NewsListAdapter13(List<XinWenListViewBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Every bean gives exactly one row; ads are ordinary beans in the same list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a caller can read the item at a position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        NewsViewHolder viewHolder = null;
        // Only a brand-new row pays for inflation and view lookups; a recycled view brings its
        // holder back through its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.zt_column_list_item, null);
            viewHolder = new NewsViewHolder();
            viewHolder.singlePicStub = (ViewStub) view.findViewById(R.id.singlepic);
            // Every stub is inflated here so that the views of all four layouts exist and can be
            // found. Once a stub is inflated, setVisibility on it is passed on to the view it
            // became, which is how the branches below switch layouts.
            viewHolder.singlePicStub.inflate();
            viewHolder.leftTitle = (TextView) view.findViewById(R.id.left_title);
            viewHolder.leftSource = (TextView) view.findViewById(R.id.left_source);
            viewHolder.leftTime = (TextView) view.findViewById(R.id.left_time);
            viewHolder.leftImage = (ImageView) view.findViewById(R.id.left_image);
            viewHolder.leftTitleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
            viewHolder.aiIcon = (ImageView) view.findViewById(R.id.icon_ai);
            viewHolder.leftMask = view.findViewById(R.id.left_zhezhao);
            viewHolder.leftNotInterested = (ImageView) view.findViewById(R.id.left_not_interested);
            viewHolder.leftDislike = (ImageView) view.findViewById(R.id.left_dislike);
            viewHolder.smallSingleLayout = (RelativeLayout) view.findViewById(R.id.smallsinglelayout);
            viewHolder.liveIcon = (ImageView) view.findViewById(R.id.live_icon);
            viewHolder.imageCount = (TextView) view.findViewById(R.id.count_images_0);
            viewHolder.playAudio = (ImageView) view.findViewById(R.id.play_audio);
            viewHolder.videoLength = (TextView) view.findViewById(R.id.video_length_small);

            viewHolder.threePicStub = (ViewStub) view.findViewById(R.id.threepic);
            viewHolder.threePicStub.inflate();
            viewHolder.imagesTitle = (TextView) view.findViewById(R.id.images_title);
            viewHolder.imagesPlayAudio = (ImageView) view.findViewById(R.id.play_audio);
            viewHolder.gridView = (NoScrollGridView) view.findViewById(R.id.gridview);
            viewHolder.imagesTime = (TextView) view.findViewById(R.id.images_time);
            viewHolder.imagesTitleStyle = (ImageView) view.findViewById(R.id.images_titleStylr);
            viewHolder.imagesMask =  view.findViewById(R.id.imgs_zhezhao);
            viewHolder.imagesNotInterested = (ImageView)view.findViewById(R.id.images_not_interested);
            viewHolder.imagesDislike = (ImageView)view.findViewById(R.id.images_dislike);
            viewHolder.imagesLayout = (LinearLayout)view.findViewById(R.id.item_images_layout);

            viewHolder.moreNewsLayout = (RelativeLayout)view.findViewById(R.id.morenewslayout);

            viewHolder.adStub = (ViewStub) view.findViewById(R.id.ad);
            viewHolder.adStub.inflate();
            viewHolder.playButton = (ImageView) view.findViewById(R.id.button_play);
            viewHolder.largeDate = (TextView) view.findViewById(R.id.large_date);
            viewHolder.adIconBig = (ImageView) view.findViewById(R.id.ad_icon_big);

            viewHolder.adImage = (ImageView) view.findViewById(R.id.ad_image);
            viewHolder.adTitle = (TextView) view.findViewById(R.id.ad_title);
            viewHolder.adShadow = view.findViewById(R.id.ad_shadow);
            viewHolder.bigAdLayout = (LinearLayout) view.findViewById(R.id.big_ad_layout);
            viewHolder.noPicStub = (ViewStub) view.findViewById(R.id.nopic);
            viewHolder.noPicStub.inflate();
            viewHolder.timeNoPic = (TextView) view.findViewById(R.id.left_time_np);
            viewHolder.titleNoPic = (TextView) view.findViewById(R.id.left_title_np);
            viewHolder.sourceNoPic = (TextView) view.findViewById(R.id.left_source_np);
            viewHolder.titleStyleNoPic = (ImageView) view.findViewById(R.id.left_titleStyle_np);
            viewHolder.playAudioNoPic = (ImageView) view.findViewById(R.id.play_audio_no_pic);
            viewHolder.notInterestedNoPic = (ImageView) view.findViewById(R.id.left_not_interested_np);
            viewHolder.dislikeNoPic = (ImageView) view.findViewById(R.id.left_dislike_np);

            // The holder is stored as the tag so the else branch can recover it for a recycled
            // row.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (NewsViewHolder) view.getTag();
        }
        // Each bind reads everything it shows from the bean at this position; only view state
        // carries over from the row's earlier binds.
        final XinWenListViewBean bean = items.get(position);

        // showType "m3" gives the three-image layout and "m1-ad" gives the ad layout. Any other
        // value falls through to the single-picture or text-only layout.
        if(bean.getShowType().equals("m3")){
            viewHolder.singlePicStub.setVisibility(View.GONE);
            viewHolder.adStub.setVisibility(View.GONE);
            viewHolder.threePicStub.setVisibility(View.VISIBLE);
            viewHolder.noPicStub.setVisibility(View.GONE);

            viewHolder.imagesTitle.setText(bean.getTitle());
            // TextSizeHelper supplies the size on each bind, so a changed size setting appears as
            // rows are rebound.
            viewHolder.imagesTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Read items take the read colour. Unread items take a colour chosen by whether
            // AppApplication reports a logged-in user, and in that case the mask is shown as well.
            if(bean.isReading()){
                viewHolder.imagesTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else {
                if(AppApplication.getInstance().isLoggedIn()){
                    viewHolder.imagesTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    viewHolder.imagesMask.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.imagesTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    viewHolder.imagesMask.setVisibility(View.GONE);
                }
            }
            String relativeDate = bean.getPubtime();
            // DateTimeUtils turns the publish time string into a relative label before it is
            // shown.
            relativeDate = DateTimeUtils.getRelativeTime(relativeDate);
            viewHolder.imagesTime.setText(relativeDate);
            viewHolder.imagesTime.setTextSize(new TextSizeHelper().getTextSize13(context));
            // Badge rules: isOriginal "Y" takes precedence over titleStyle. After that, titleStyle
            // null, empty, "null" or "0" hides the badge, and "1", "2", "3" and "4" pick the hot,
            // topic, top and headline images. If isOriginal is empty or titleStyle is "null", the
            // badge is hidden; if titleStyle has any other value, it is not touched here.
            if(!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())){
                if (bean.getIsOriginal().equals("Y")) {
                    viewHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                    int accountBtn = typedArray.getResourceId(0, 0);
                    viewHolder.imagesTitleStyle.setImageResource(accountBtn);
                } else if (bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())) {
                    // This case also clears any animation on the badge before hiding it; the other
                    // cases that hide it only change visibility.
                    viewHolder.imagesTitleStyle.clearAnimation();
                    viewHolder.imagesTitleStyle.setVisibility(View.GONE);
                } else if ("0".equals(bean.getTitleStyle())) {
                    viewHolder.imagesTitleStyle.setVisibility(View.GONE);
                } else if ("1".equals(bean.getTitleStyle())) {//热点
                    viewHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                    int accountBtn = typedArray.getResourceId(0, 0);
                    viewHolder.imagesTitleStyle.setImageResource(accountBtn);
                } else if ("2".equals(bean.getTitleStyle())) {
                    viewHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                    int accountBtn = typedArray.getResourceId(0, 0);
                    viewHolder.imagesTitleStyle.setImageResource(accountBtn);
                } else if ("3".equals(bean.getTitleStyle())) {//置顶
                    viewHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                    int accountBtn = typedArray.getResourceId(0, 0);
                    viewHolder.imagesTitleStyle.setImageResource(accountBtn);
                } else if ("4".equals(bean.getTitleStyle())) {//头条
                    viewHolder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
                    int accountBtn = typedArray.getResourceId(0, 0);
                    viewHolder.imagesTitleStyle.setImageResource(accountBtn);
                }
            }else{
                viewHolder.imagesTitleStyle.setVisibility(View.GONE);
            }
            // The dislike and not-interested icons are hidden on every bind for this layout.
            viewHolder.imagesDislike.setVisibility(View.GONE);
            viewHolder.imagesNotInterested.setVisibility(View.GONE);
            // Exactly three URLs go in, in order, with no check for null or empty values;
            // ThreePicAdapter receives them along with the bean and the cell width.
            List<String> thumImages = new ArrayList<>();
            thumImages.add(bean.getAppPic1());
            thumImages.add(bean.getAppPic2());
            thumImages.add(bean.getAppPic3());
            if(bean.getClassify().equals("pic")){
                bean.getPicCount();
            }
            // Cell width is (AppApplication.appScreenWidth − 36dp in px) / 3. For example, 1080 and
            // 108 give 324.
            ThreePicAdapter threePicAdapter = new ThreePicAdapter(context,thumImages,bean,(AppApplication.appScreenWidth-DensityUtils2.dp2px(context,36.0f))/3);
            // A new ThreePicAdapter is set on each bind, so a recycled grid shows the current
            // item's images rather than the previous ones.
            viewHolder.gridView.setAdapter(threePicAdapter);
            viewHolder.imagesPlayAudio.setVisibility(View.GONE);
        }
        else if (bean.getShowType().equals("m1-ad")){
            viewHolder.adStub.setVisibility(View.VISIBLE);
            viewHolder.threePicStub.setVisibility(View.GONE);
            viewHolder.singlePicStub.setVisibility(View.GONE);
            viewHolder.noPicStub.setVisibility(View.GONE);
            // The same colour rule as the other layouts applies, but the ad uses adShadow as its
            // mask.
            if (bean.isReading()){
                viewHolder.adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else {
                if (AppApplication.getInstance().isLoggedIn()){
                    viewHolder.adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    viewHolder.adShadow.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    viewHolder.adShadow.setVisibility(View.GONE);
                }
            }
            // An empty or null ad title hides the title view rather than showing blank text.
            if(!TextUtils.isEmpty(bean.getAdTitle())){
                viewHolder.adTitle.setVisibility(View.VISIBLE);
                viewHolder.adTitle.setText(bean.getAdTitle());
            }else {
                viewHolder.adTitle.setVisibility(View.GONE);
            }
            viewHolder.adTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Only titleStyle "4" shows the big ad icon; any other value, including null, empty or
            // "null", hides it.
            if(bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())){
                viewHolder.adIconBig.setVisibility(View.GONE);
            }else {
                if ("4".equals(bean.getTitleStyle())){
                    viewHolder.adIconBig.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.adIconBig.setVisibility(View.GONE);
                }
            }

            // The picture is center-cropped and then passed through GlideRoundTransform2, with a
            // placeholder taken from the theme. The second diskCacheStrategy call replaces the
            // first, so RESULT is the setting in effect.
            Glide.with(context).load(bean.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(viewHolder.adImage);
            //点击广告
            viewHolder.bigAdLayout.setOnClickListener((View.OnClickListener) v -> {
                if (listener != null)
                    listener.onResult(position);
            });
        }
        else {
            // TextUtils.isEmpty treats null and "" alike, so either one sends the item to the
            // text-only layout.
            if (TextUtils.isEmpty(bean.getPicture())) { //无图
                viewHolder.noPicStub.setVisibility(View.VISIBLE);//nopic
                viewHolder.singlePicStub.setVisibility(View.GONE);
                viewHolder.threePicStub.setVisibility(View.GONE);
                viewHolder.adStub.setVisibility(View.GONE);
                viewHolder.titleNoPic.setText(bean.getTitle());
                viewHolder.titleNoPic.setTextSize(new TextSizeHelper().getTextSize16(context));
                //根据当前时间戳获取相对时间
                String relativeDate = bean.getPubtime();
                relativeDate = DateTimeUtils.getRelativeTime(relativeDate);
                viewHolder.timeNoPic.setText(relativeDate);
                viewHolder.timeNoPic.setTextSize(new TextSizeHelper().getTextSize13(context));
                // The audio, feedback and source views of the text-only layout are hidden on every
                // bind.
                viewHolder.playAudioNoPic.setVisibility(View.GONE);
                viewHolder.notInterestedNoPic.setVisibility(View.GONE);
                viewHolder.dislikeNoPic.setVisibility(View.GONE);
                viewHolder.sourceNoPic.setVisibility(View.GONE);
            } else {
                // A non-empty picture selects the single-picture layout.
                viewHolder.singlePicStub.setVisibility(View.VISIBLE); //正常新闻
                viewHolder.noPicStub.setVisibility(View.GONE);
                viewHolder.threePicStub.setVisibility(View.GONE);
                viewHolder.adStub.setVisibility(View.GONE);

                viewHolder.leftTitle.setText(bean.getTitle());
                viewHolder.leftTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
                // classify "sp" shows the video length and "zb" shows the live icon; each check
                // hides its view otherwise, so a recycled row does not keep it.
                if(bean.getClassify().equals("sp")) {  //视频
                    viewHolder.videoLength.setVisibility(View.VISIBLE);
                    viewHolder.videoLength.setText(bean.getVideoLength());
                }else {
                    viewHolder.videoLength.setVisibility(View.GONE);
                }
                if (bean.getClassify().equals("zb")) {//直播
                    viewHolder.liveIcon.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.liveIcon.setVisibility(View.GONE);
                }
                // Read state wins over login state; leftMask shows only for unread items while the
                // user is logged in.
                if (bean.isReading()){
                    viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.title_read));
                }else {
                    if (AppApplication.getInstance().isLoggedIn()){
                        viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        viewHolder.leftMask.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.leftTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        viewHolder.leftMask.setVisibility(View.GONE);
                    }
                }
                String relativeDate = bean.getPubtime();
                relativeDate = DateTimeUtils.getRelativeTime(relativeDate);
                viewHolder.leftTime.setText(relativeDate);
                viewHolder.leftTime.setTextSize(new TextSizeHelper().getTextSize13(context));
                // Unlike the ad image, this load keeps the SOURCE disk cache setting and uses the
                // small placeholder attribute.
                Glide.with(context).load(bean.getPicture()).transform(new CenterCrop(context),
                        new GlideRoundTransform2(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                        .into(viewHolder.leftImage);
                // The feedback icons here, and the audio icon further down, are hidden on every
                // bind for this layout.
                viewHolder.leftDislike.setVisibility(View.GONE);
                viewHolder.leftNotInterested.setVisibility(View.GONE);

                // The badge rules are the same as in the three-image layout, with two differences.
                // classify "zt" also picks the topic image when no earlier check matches, and "4"
                // uses the news_ad_attr image instead of the headline image.
                if(!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())){
                    if(bean.getIsOriginal().equals("Y")){
                        viewHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
                        int accountBtn = typedArray.getResourceId(0, 0);
                        viewHolder.leftTitleStyle.setImageResource(accountBtn);
                    }else if(bean.getTitleStyle() == null || "".equals(bean.getTitleStyle()) || "null".equals(bean.getTitleStyle())){
                        viewHolder.leftTitleStyle.setVisibility(View.GONE);
                    }else if("0".equals(bean.getTitleStyle())){
                        viewHolder.leftTitleStyle.setVisibility(View.GONE);
                    }else if("1".equals(bean.getTitleStyle())){//热点
                        viewHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
                        int accountBtn = typedArray.getResourceId(0, 0);
                        viewHolder.leftTitleStyle.setImageResource(accountBtn);
                    }else if("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt") ){
                        viewHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
                        int accountBtn = typedArray.getResourceId(0, 0);
                        viewHolder.leftTitleStyle.setImageResource(accountBtn);
                    }else if("3".equals(bean.getTitleStyle())){
                        viewHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
                        int accountBtn = typedArray.getResourceId(0, 0);
                        viewHolder.leftTitleStyle.setImageResource(accountBtn);
                    }else if("4".equals(bean.getTitleStyle())){
                        viewHolder.leftTitleStyle.setVisibility(View.VISIBLE);
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
                        int accountBtn = typedArray.getResourceId(0, 0);
                        viewHolder.leftTitleStyle.setImageResource(accountBtn);
                    }
                }else{
                    viewHolder.leftTitleStyle.setVisibility(View.GONE);
                }
                // The AI icon shows only when videoType is exactly "aivideo"; the isEmpty test
                // comes first, so equals is never called on null.
                if(!TextUtils.isEmpty(bean.getVideoType()) && bean.getVideoType().equals("aivideo")){
                    viewHolder.aiIcon.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.aiIcon.setVisibility(View.GONE);
                }
                // Only picture sets, with classify "pic", show the image count.
                if (bean.getClassify().equals("pic")){
                    viewHolder.imageCount.setVisibility(View.VISIBLE);
                    viewHolder.imageCount.setText(bean.getPicCount());
                }else {
                    viewHolder.imageCount.setVisibility(View.GONE);
                }
                viewHolder.playAudio.setVisibility(View.GONE);
            }
        }

        // The more-news section is hidden for every layout.
        viewHolder.moreNewsLayout.setVisibility(View.GONE); //更多新闻
        return view;
    }

    /**
     * Holds references into all four inflated layouts of one row. The fields for layouts that are
     * not shown stay set but unused until a later bind switches to them.
     */
    class NewsViewHolder {
        //单张图布局
        ViewStub singlePicStub; //正常新闻
        public TextView leftTitle;
        public TextView leftSource;
        public TextView leftTime;
        public ImageView leftImage;
        public ImageView leftTitleStyle; //头条热点等
        public ImageView aiIcon; //AI图标
        public View leftMask;
        public ImageView leftNotInterested;
        public ImageView leftDislike;
        public RelativeLayout smallSingleLayout;
        public ImageView liveIcon;//直播icon
        public TextView imageCount; //图集
        public TextView videoLength; //视频图标上角的时长
        public ImageView playAudio; //语音新闻

        //三张图
        ViewStub threePicStub;
        public TextView imagesTitle;
        public NoScrollGridView gridView;
        public ImageView imagesPlayAudio; //语音图标
        public TextView imagesTime;
        public ImageView imagesTitleStyle; //热点头条等
        public View imagesMask; //图标遮罩
        public ImageView imagesNotInterested; //不感兴趣图标
        public ImageView imagesDislike;
        public LinearLayout imagesLayout;
        RelativeLayout moreNewsLayout;

        //无图带语音
        ViewStub noPicStub; //无图新闻
        public TextView timeNoPic;
        public TextView titleNoPic;
        public TextView sourceNoPic;
        ImageView titleStyleNoPic;
        ImageView playAudioNoPic;
        ImageView notInterestedNoPic;
        ImageView dislikeNoPic ;

        //广告
        ViewStub adStub;  //广告
        public ImageView playButton;
        public TextView largeDate;
        public ImageView adImage;
        public TextView adTitle;
        public ImageView adIconBig;
        public View adShadow;
        public LinearLayout bigAdLayout;

    }
}
