/*
 * Binds a list of news beans to list rows, choosing for each bean one of five row layouts: three
 * pictures, an ad banner, text only, one picture, or a live broadcast. Each new row view inflates
 * all five ViewStubs once, caches its child views in a ViewHolder stored as the view's tag, and
 * from then on getView only switches which stub's layout is visible and fills that layout's views.
 * The layout is picked from the bean's classify and show-type strings in a fixed order, so earlier
 * tests take precedence over later ones. Taps are reported through an optional IntCallback, and
 * only the ad banner wires one.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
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
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter4 extends BaseAdapter {

    /**
     * The caller's list object itself is kept, not a copy, so count and items follow whatever the
     * caller puts into it; the list widget still needs notifyDataSetChanged to redraw.
     */
    List<XinWenListViewBean> beans;
    Context context;

    /**
     * Receives the adapter position of a tapped ad banner; it stays null until
     * setItemClickListener is called, and taps are ignored while it is null.
     */
    private IntCallback listener;

    public NewsListAdapter4(Context context, List<XinWenListViewBean> beans) {
        this.context = context;
        this.beans = beans;

    }

    /**
     * Reads the list size on every call, so an empty list yields no rows and no getView calls.
     */
    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        return beans.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Can be called before or after rows are bound, because each banner's click handler reads this
     * field when the tap happens, not when the handler is created.
     */
    public void setItemClickListener(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds or reuses a row, then fills it for the bean at position. A new row inflates all five
     * stubs at once, so every holder field exists on every row and any row can be reused for any
     * bean type; a recycled row just takes its holder from the tag. Each branch hides four stubs
     * and shows one, and it must reset the badges and icons it owns, because a reused row still
     * carries the previous bean's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            // Inflated without a parent, so the root's XML layout attributes are not applied at
            // this point; the list supplies layout params when the row is attached.
            view = LayoutInflater.from(context).inflate(R.layout.zt_column_list_item, null);
            holder = new ViewHolder();

            holder.singlePicStub = (ViewStub) view.findViewById(R.id.singlepic);
            // Inflating replaces the stub in the hierarchy with its layout, and the stub keeps a
            // reference to that layout, so later setVisibility calls on the stub show or hide the
            // inflated content. The lookups that follow must come after this call, because those
            // views exist only once the stub is inflated.
            holder.singlePicStub.inflate();
            holder.leftTitle = (TextView) view.findViewById(R.id.left_title);
            holder.leftSource = (TextView) view.findViewById(R.id.left_source);
            holder.leftTime = (TextView) view.findViewById(R.id.left_time);
            holder.leftImage = (ImageView) view.findViewById(R.id.left_image);
            holder.leftTitleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
            holder.videoLength = (TextView) view.findViewById(R.id.video_length_small);
            holder.aiIcon = (ImageView) view.findViewById(R.id.icon_ai);
            holder.leftMask = view.findViewById(R.id.left_zhezhao);
            holder.leftNotInterested = (ImageView) view.findViewById(R.id.left_not_interested);
            holder.leftDislike = (ImageView) view.findViewById(R.id.left_dislike);
            holder.smallSingleLayout = (RelativeLayout) view.findViewById(R.id.smallsinglelayout);
            holder.liveIcon = (ImageView) view.findViewById(R.id.live_icon);
            holder.picCount = (TextView) view.findViewById(R.id.count_images_0);
            holder.playAudio = (ImageView) view.findViewById(R.id.play_audio);

            holder.threePicStub = (ViewStub) view.findViewById(R.id.threepic);
            holder.threePicStub.inflate();
            holder.threePlayAudio = (ImageView) view.findViewById(R.id.play_audio_three);
            holder.imagesTitle = (TextView) view.findViewById(R.id.images_title);
            holder.gridView = (com.calbedor.bj.zxs.view.NoScrollGridView) view.findViewById(R.id.gridview);
            holder.imagesTime = (TextView) view.findViewById(R.id.images_time);
            holder.imagesTitleStyle = (ImageView) view.findViewById(R.id.images_titleStylr);
            holder.imagesMask = view.findViewById(R.id.imgs_zhezhao);
            holder.imagesNotInterested = (ImageView) view.findViewById(R.id.images_not_interested);
            holder.imagesDislike = (ImageView) view.findViewById(R.id.images_dislike);
            holder.imagesLayout = (LinearLayout) view.findViewById(R.id.item_images_layout);

            holder.liveStub = (ViewStub) view.findViewById(R.id.live);
            holder.liveStub.inflate();
            holder.zbTitle = (TextView) view.findViewById(R.id.zb_search_title);
            holder.zbPic = (SixteenFiveImageView) view.findViewById(R.id.zb_search_pic);
            holder.zbStatus = (ImageView) view.findViewById(R.id.zb_status);
            holder.zbDate = (TextView) view.findViewById(R.id.zb_date);

            holder.moreNewsLayout = (RelativeLayout) view.findViewById(R.id.morenewslayout);
            holder.moreNewsLine = view.findViewById(R.id.morenewsline);

            holder.adStub = (ViewStub) view.findViewById(R.id.ad);
            holder.adStub.inflate();
            holder.playButton = (ImageView) view.findViewById(R.id.button_play);
            holder.largeDate = (TextView) view.findViewById(R.id.large_date);
            holder.bigAdIcon = (ImageView) view.findViewById(R.id.ad_icon_big);
            holder.adImage = (ImageView) view.findViewById(R.id.ad_image);
            holder.adTitle = (TextView) view.findViewById(R.id.ad_title);
            holder.adShadow = view.findViewById(R.id.ad_shadow);
            holder.bigAdLayout = (LinearLayout) view.findViewById(R.id.big_ad_layout);


            holder.noPicStub = (ViewStub) view.findViewById(R.id.nopic);
            holder.noPicStub.inflate();
            holder.noPicTime = (TextView) view.findViewById(R.id.left_time_np);
            holder.noPicTitle = (TextView) view.findViewById(R.id.left_title_np);
            holder.noPicSource = (TextView) view.findViewById(R.id.left_source_np);
            holder.noPicTitleStyle = (ImageView) view.findViewById(R.id.left_titleStyle_np);
            holder.noPicPlayAudio = (ImageView) view.findViewById(R.id.play_audio_no_pic);
            holder.noPicNotInterested = (ImageView) view.findViewById(R.id.left_not_interested_np);
            holder.noPicDislike = (ImageView) view.findViewById(R.id.left_dislike_np);

            // Storing the holder as the tag lets the recycled-view branch recover every child view
            // without any findViewById calls.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The branches below are tested in order. A non-"zb" bean with show type "m3" gets three
        // pictures. Any "m1-ad" bean gets the ad banner. A non-"zb" "m0" bean without a picture,
        // or a "kb" bean not caught earlier, is text only. A non-"zb" "m0" bean with a picture
        // gets one picture. A "zb" bean that reaches the end gets the live row. For example,
        // classify "zb" with show type "m3" fails the first test and lands in the live branch,
        // while "zb" with "m1-ad" still becomes an ad.
        XinWenListViewBean itemBean = beans.get(position);
        //列表多行图文
        if (!itemBean.getClassify().equals("zb") && itemBean.getShowType().equals("m3")) {//非直播,m3
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.VISIBLE);
            holder.liveStub.setVisibility(View.GONE);
            holder.adStub.setVisibility(View.GONE);
            holder.noPicStub.setVisibility(View.GONE);
            holder.imagesTitle.setText(itemBean.getTitle());
            // Text sizes are set on every bind rather than at inflation, so a recycled row always
            // takes the helper's current value.
            holder.imagesTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            //点击后变色
            if (itemBean.isReading()){// 是否阅读过
                holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else{
                if (AppApplication.getInstance().isLoggedIn()){
                    holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holder.imagesMask.setVisibility(View.VISIBLE);
                }else {
                    holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.imagesMask.setVisibility(View.GONE);
                }
            }
            String time = DateTimeUtils.getRelativeTimeOrDate(itemBean.getPubtime());
            holder.imagesTime.setText(time);
            holder.imagesTime.setTextSize(new TextSizeHelper().getTextSize13(context));
            // The badge is hidden first so that one from the previously bound bean never survives;
            // the checks below only turn it back on.
            holder.imagesTitleStyle.setVisibility(View.GONE);
            // A badge is considered only when isOriginal is non-empty and the title style is not
            // the literal text "null". "Y" wins over any title style. Otherwise codes "1" to "4"
            // pick the hot, special-topic, top and headline badges, and "0", an empty or missing
            // code, or any other value leaves the badge hidden.
            if (!TextUtils.isEmpty(itemBean.getIsOriginal()) && !"null".equals(itemBean.getTitleStyle())) {
                if (itemBean.getIsOriginal().equals("Y")) {
                    holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                    // The drawable is resolved through a theme attribute, so the icon follows the
                    // active theme; getResourceId falls back to 0 when the theme does not define
                    // the attribute.
                    holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else {
                    if (itemBean.getTitleStyle() != null && !"".equals(itemBean.getTitleStyle())&&!"null".equals(itemBean.getTitleStyle())) {
                        if ("0".equals(itemBean.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(itemBean.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(itemBean.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(itemBean.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(itemBean.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                        }
                    } else {
                        holder.imagesTitleStyle.clearAnimation();
                        holder.imagesTitleStyle.setVisibility(View.GONE);
                    }
                }
            }
            // Dislike and not-interested buttons are always hidden on three-picture rows in this
            // adapter.
            holder.imagesDislike.setVisibility(View.GONE);
            holder.imagesNotInterested.setVisibility(View.GONE);
            // The list always has three entries in fixed order, one per grid cell, whatever the
            // bean's picture fields hold.
            List<String> pics = new ArrayList<>();
            pics.add(itemBean.getAppPic1());
            pics.add(itemBean.getAppPic2());
            pics.add(itemBean.getAppPic3());
            if (itemBean.getClassify().equals("pic")) {
                itemBean.getPicCount();
            }
            // 每张图片宽度为屏幕宽度减去边距后的三分之一
            ThreePic_Gridview_adapter gridAdapter = new ThreePic_Gridview_adapter(context, pics, itemBean, (AppApplication.screenWidth - DensityUtils2.dp2px(context, 36.0F)) / 3);
            holder.gridView.setAdapter(gridAdapter);
            holder.threePlayAudio.setVisibility(View.GONE);
        } else if (itemBean.getShowType().equals("m1-ad")) {
            // The ad branch does not check classify, so a "zb" bean with show type "m1-ad" still
            // lands here.
            holder.adStub.setVisibility(View.VISIBLE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.singlePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.noPicStub.setVisibility(View.GONE);
            if (itemBean.isReading()){// 是否阅读过
                holder.adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else{
                if (AppApplication.getInstance().isLoggedIn()){
                    holder.adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holder.adShadow.setVisibility(View.VISIBLE);
                }else {
                    holder.adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.adShadow.setVisibility(View.GONE);
                }
            }
            // When the bean has no ad title, the title view collapses entirely rather than showing
            // empty text.
            if (!TextUtils.isEmpty(itemBean.getAdTitle())){
                holder.adTitle.setVisibility(View.VISIBLE);
                holder.adTitle.setText(itemBean.getAdTitle());
            }else {
                holder.adTitle.setVisibility(View.GONE);
            }
            holder.adTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // The large ad icon shows only for title style "4"; any other code, an empty or
            // missing value, or the literal "null" hides it.
            if (itemBean.getTitleStyle() != null && !"".equals(itemBean.getTitleStyle())&&!"null".equals(itemBean.getTitleStyle())) {
                if ("4".equals(itemBean.getTitleStyle())) {
                    holder.bigAdIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.bigAdIcon.setVisibility(View.GONE);
                }
            } else {
                holder.bigAdIcon.setVisibility(View.GONE);
            }
            // Loads the banner picture, center-cropped and then passed through the round
            // transform, with a themed placeholder shown while it loads and no fade-in animation.
            Glide.with(context)
                    .load(itemBean.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0)).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .into(holder.adImage);
            // A new listener is set on each bind, so a recycled banner reports the position it
            // currently shows, not the one it was first bound to.
            holder.bigAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResult(position);
                    }
                }
            });
        }else if (!itemBean.getClassify().equals("zb") && itemBean.getShowType().equals("m0") && TextUtils.isEmpty(itemBean.getPicture()) || itemBean.getClassify().equals("kb")) {//无图
            // This text-only branch is reached by "kb" beans with any show type except "m3" and
            // "m1-ad", because the && terms bind before the ||. The audio, not-interested, dislike
            // and source views are hidden for every bean shown this way.
            holder.noPicStub.setVisibility(View.VISIBLE);
            holder.singlePicStub.setVisibility(View.GONE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.adStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.noPicTitle.setText(itemBean.getTitle());
            holder.noPicTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            String time = DateTimeUtils.getRelativeTimeOrDate(itemBean.getPubtime());
            holder.noPicTime.setText(time);
            holder.noPicTime.setTextSize(new TextSizeHelper().getTextSize13(context));
            //音频
            holder.noPicPlayAudio.setVisibility(View.GONE);
            //不感兴趣
            holder.noPicNotInterested.setVisibility(View.GONE);
            //dislike
            holder.noPicDislike.setVisibility(View.GONE);
            //标签名
            holder.noPicSource.setVisibility(View.GONE);

        } else if (!itemBean.getClassify().equals("zb") && itemBean.getShowType().equals("m0") && !TextUtils.isEmpty(itemBean.getPicture())) {
            // One-picture row, used for non-"zb" "m0" beans that have a picture URL.
            holder.singlePicStub.setVisibility(View.VISIBLE);
            holder.threePicStub.setVisibility(View.GONE);
            holder.noPicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.GONE);
            holder.adStub.setVisibility(View.GONE);
            holder.leftTitle.setText(itemBean.getTitle());
            holder.leftTitle.setTextSize(new TextSizeHelper().getTextSize16(context));

            // The video length text shows only for classify "sp".
            if (itemBean.getClassify().equals("sp")) {
                holder.videoLength.setVisibility(View.VISIBLE);
                holder.videoLength.setText(itemBean.getVideoLength());
            } else {
                holder.videoLength.setVisibility(View.GONE);
            }

            //直播icon
            if (itemBean.getClassify().equals("zb")) {//zb
                holder.liveIcon.setVisibility(View.VISIBLE);
            } else {
                holder.liveIcon.setVisibility(View.GONE);
            }
            //点击后变色
            if (itemBean.isReading()){// 是否阅读过
                holder.leftTitle.setTextColor(context.getResources().getColor(R.color.title_read));
            }else{
                if (AppApplication.getInstance().isLoggedIn()){
                    holder.leftTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holder.leftMask.setVisibility(View.VISIBLE);
                }else {
                    holder.leftTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.leftMask.setVisibility(View.GONE);
                }
            }
            String time = DateTimeUtils.getRelativeTimeOrDate(itemBean.getPubtime());
            holder.leftTime.setText(time);
            holder.leftTime.setTextSize(new TextSizeHelper().getTextSize13(context));
            // The thumbnail is center-cropped and then rounded, with the small themed placeholder
            // shown while it loads.
            Glide.with(context)
                    .load(itemBean.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                    .into(holder.leftImage);

            holder.leftDislike.setVisibility(View.GONE);
            holder.leftNotInterested.setVisibility(View.GONE);
            holder.leftTitleStyle.setVisibility(View.GONE);
            // Same badge rules as the three-picture row, with two differences. Classify "zt" gets
            // the special-topic badge whenever the code is non-empty and is neither "0" nor "1",
            // so "zt" with code "3" shows the topic badge, not the top one. Code "4" uses the ad
            // badge here instead of the headline badge.
            if (!TextUtils.isEmpty(itemBean.getIsOriginal()) && !"null".equals(itemBean.getTitleStyle())) {
                if (itemBean.getIsOriginal().equals("Y")) {
                    holder.leftTitleStyle.setVisibility(View.VISIBLE);
                    holder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));


                } else {
                    if (itemBean.getTitleStyle() != null && !"".equals(itemBean.getTitleStyle())&&!"null".equals(itemBean.getTitleStyle())) {
                        if ("0".equals(itemBean.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(itemBean.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                        } else if ("2".equals(itemBean.getTitleStyle()) || itemBean.getClassify().equals("zt")) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(itemBean.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(itemBean.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    } else {
                        holder.leftTitleStyle.setVisibility(View.GONE);
                    }
                }
            }
            // The AI badge needs the video type to be exactly "aivideo"; an empty or missing type
            // hides it.
            if (!TextUtils.isEmpty(itemBean.getVideoType()) && itemBean.getVideoType().equals("aivideo")) {//AI视频标识
                holder.aiIcon.setVisibility(View.VISIBLE);
            } else {
                holder.aiIcon.setVisibility(View.GONE);
            }
            // The picture-count label shows only for classify "pic".
            if (itemBean.getClassify().equals("pic")) {//m0图组
                holder.picCount.setVisibility(View.VISIBLE);
                holder.picCount.setText(itemBean.getPicCount());
            } else {
                holder.picCount.setVisibility(View.GONE);
            }
            //音频
            holder.playAudio.setVisibility(View.GONE);
        } else if (itemBean.getClassify().equals("zb")) {
            //直播
            holder.singlePicStub.setVisibility(View.GONE);
            // Live row, reached by "zb" beans whose show type is not "m1-ad". A non-"zb" bean that
            // matches none of the earlier tests skips every branch, and only the more-news views
            // below are changed for it.
            holder.threePicStub.setVisibility(View.GONE);
            holder.liveStub.setVisibility(View.VISIBLE);
            holder.noPicStub.setVisibility(View.GONE);
            holder.adStub.setVisibility(View.GONE);
            holder.zbTitle.setText(itemBean.getTitle());
            holder.zbTitle.setTextSize(new TextSizeHelper().getTextSize16(context));
            // Here the placeholder drawable is read directly from the context's styled attributes,
            // unlike the resource ids used in the other branches.
            Glide.with(context)
                    .load(itemBean.getPicture())
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
                    .into(holder.zbPic);
            // Statuses "yg" and "zbz" each select their own status image; every other status
            // value, including unknown ones, gets the third image.
            if (itemBean.getStatus().equals("yg")) {
                holder.zbStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0, 0));
            } else if (itemBean.getStatus().equals("zbz")) {
                holder.zbStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0, 0));
            } else {
                holder.zbStatus.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0, 0));
            }
            holder.zbDate.setText(DateTimeUtils.getRelativeTimeOrDate(itemBean.getPubtime()));
            holder.zbDate.setTextSize(new TextSizeHelper().getTextSize12(context));
        }
        // This runs for every row, whichever branch ran, so the more-news block and its divider
        // never show in this adapter.
        holder.moreNewsLayout.setVisibility(View.GONE);
        holder.moreNewsLine.setVisibility(View.GONE);
        return view;
    }

    /**
     * Holds a row's five stubs and their child views; it is created once per inflated row and
     * reused for every bean that row later shows. Each group of fields belongs to one stub's
     * layout, so only the group behind the currently visible stub holds meaningful content for the
     * bean on screen.
     */
    class ViewHolder {
        ViewStub singlePicStub;
        ViewStub threePicStub;
        ViewStub adStub;
        ViewStub noPicStub;
        //m1-ad
        public ImageView playButton;
        public TextView largeDate;
        public ImageView bigAdIcon;
        public ImageView adImage;
        public TextView adTitle;
        public View adShadow;
        public LinearLayout bigAdLayout;

        //单图文
        public TextView leftTitle;
        public TextView leftSource;
        public TextView leftTime;
        public ImageView leftImage;
        public ImageView leftTitleStyle;
        public ImageView playAudio;
        public TextView videoLength;
        public ImageView aiIcon;//Ai视频标识
        public View leftMask;
        //不感兴趣
        public ImageView leftNotInterested;
        public ImageView leftDislike;


        public RelativeLayout smallSingleLayout;
        public ImageView liveIcon;

        public TextView picCount;
        //三图文
        public TextView imagesTitle;
        public NoScrollGridView gridView;
        public TextView imagesTime;
        public ImageView imagesTitleStyle;
        public ImageView threePlayAudio;
        public View imagesMask;
        //不感兴趣
        public ImageView imagesNotInterested;
        public ImageView imagesDislike;

        public LinearLayout imagesLayout;//三图文布局

        ViewStub liveStub;
        //直播
        TextView zbTitle;
        SixteenFiveImageView zbPic;
        ImageView zbStatus;
        TextView zbDate;
        //无图
        public TextView noPicTitle;
        public TextView noPicTime;
        public TextView noPicSource;
        ImageView noPicPlayAudio;
        ImageView noPicNotInterested;
        ImageView noPicDislike;
        ImageView noPicTitleStyle;
        //共用
        View spareView;
        View spareView2;
        RelativeLayout moreNewsLayout;
        View moreNewsLine;
    }
}
