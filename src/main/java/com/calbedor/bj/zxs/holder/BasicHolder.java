/*
 * Groups integer item-type codes with a set of RecyclerView.ViewHolder subclasses, one per row
 * layout. Each constructor passes the item view to super, then looks up its child views by
 * resource id once and keeps them in public fields, so binding code can fill a recycled row
 * without searching the view tree again. The holders share no state and do not depend on each
 * other. Each must be built from a view whose layout holds its ids with matching widget types: a
 * missing id leaves the field null, and a widget of another type makes the cast throw
 * ClassCastException.
 */
package com.calbedor.bj.zxs.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerNew;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;


public class BasicHolder {

    /**
     * Compile-time int constants: code that uses them gets the value copied in when it is
     * compiled, so renumbering one needs a rebuild of every class that reads it.
     */
    public static final int ITEM_TYPE_SMALL_SINGLE = 1;
    public static final int ITEM_TYPE_BIG_SINGLE = 2;
    public static final int ITEM_TYPE_BIG_AD = 3;
    public static final int ITEM_TYPE_PIC = 4;
    public static final int ITEM_TYPE_NO_PIC = 5;
    public static final int ITEM_TYPE_CJZH = 6;
    public static final int ITEM_TYPE_KSZT_TW = 7;
    public static final int ITEM_TYPE_KSZT_NEWS = 8;
    public static final int ITEM_TYPE_ZB_AREA = 9;
    public static final int ITEM_TYPE_ZT_TW = 10;
    public static final int ITEM_TYPE_ZT_WZ = 11;
    public static final int ITEM_TYPE_ZB = 12;
    public static final int ITEM_TYPE_THREE_PIC = 13;
    public static final int ITEM_TYPE_SP = 14;
    public static final int ITEM_TYPE_FUND_BANNER = 15;
    public static final int ITEM_TYPE_RECOMMEND_LAST_POSITION = 16;
    public static final int ITEM_TYPE_COLLECTION = 17;
    public static final int ITEM_TYPE_SINGLE_REPORTER = 18;
    public static final int ITEM_TYPE_KSZT_TEXT = 19;
    public static final int ITEM_TYPE_SP_VERTICAL = 20;
    public static final int ITEM_TYPE_CJZH_OTHER = 20;


    /**
     * Row holder with a title, source, time and a side image; every lookup searches only this item
     * view and its descendants, so the same ids in other rows never clash.
     */
    public static class SmallSingleHolder extends RecyclerView.ViewHolder{

        public TextView left_title,left_source,left_time,count_images_0,video_length_small;
        public ImageView left_image,left_titleStyle,icon_ai,left_not_interested,left_dislike,live_icon,play_audio,news_recommend;
        public RelativeLayout smallsinglelayout;
        /**
         * Kept as a plain View, so the layout may use any widget type for left_zhezhao.
         */
        public View left_zhezhao;

        public SmallSingleHolder(View itemView) {
            super(itemView);
            left_title = (TextView) itemView.findViewById(R.id.left_title);
            left_source = (TextView) itemView.findViewById(R.id.left_source);
            left_time = (TextView) itemView.findViewById(R.id.left_time);
            left_image = (ImageView) itemView.findViewById(R.id.left_image);
            left_titleStyle = (ImageView) itemView.findViewById(R.id.left_titleStyle);
            icon_ai = (ImageView) itemView.findViewById(R.id.icon_ai);
            left_zhezhao = itemView.findViewById(R.id.left_zhezhao);
            left_not_interested = (ImageView) itemView.findViewById(R.id.left_not_interested);
            left_dislike = (ImageView) itemView.findViewById(R.id.left_dislike);
            // Cast to RelativeLayout here, while CollectionHolder stores a field of the same name
            // as a LinearLayout; the two layouts must differ accordingly.
            smallsinglelayout = (RelativeLayout) itemView.findViewById(R.id.smallsinglelayout);
            live_icon  = (ImageView) itemView.findViewById(R.id.live_icon);
            count_images_0 = (TextView) itemView.findViewById(R.id.count_images_0);
            play_audio = (ImageView) itemView.findViewById(R.id.play_audio);
            news_recommend = (ImageView) itemView.findViewById(R.id.news_recommend);
            video_length_small = (TextView) itemView.findViewById(R.id.video_length_small);
        }
    }

    /**
     * Row holder with a large image, title and a play button; most fields map to ids of the same
     * name, with the exceptions noted below.
     */
    public static class BigSingleHolder extends RecyclerView.ViewHolder{
        public ImageView large_image,large_titleStyle,large_tag;
        public LinearLayout bigsinglelayout,item_large_layout;
        public TextView large_title,large_picCount;
        public ImageView large_button_play;
        public View day_shadow,large_zhezhao,divider_news_all;

        public BigSingleHolder(View itemView) {
            super(itemView);
            bigsinglelayout = (LinearLayout) itemView.findViewById(R.id.bigsinglelayout);
            large_image = (ImageView) itemView.findViewById(R.id.large_image);
            large_title = (TextView) itemView.findViewById(R.id.large_title);
            // The id is spelled large_titleStylr, so renaming the field alone is harmless, but
            // renaming the id needs this lookup changed too.
            large_titleStyle = (ImageView) itemView.findViewById(R.id.large_titleStylr);
            large_zhezhao = itemView.findViewById(R.id.large_zhezhao);
            // Reads the id item_large_image_layout, not item_large_layout.
            item_large_layout = (LinearLayout) itemView.findViewById(R.id.item_large_image_layout);
            large_tag = (ImageView) itemView.findViewById(R.id.large_tag);
            large_button_play = (ImageView) itemView.findViewById(R.id.large_button_play);
            // Reads the plain picCount id; PicHolder uses picCount_pic instead.
            large_picCount = (TextView) itemView.findViewById(R.id.picCount);
            day_shadow = itemView.findViewById(R.id.day_shadow);
            divider_news_all = itemView.findViewById(R.id.divider_news_all);
        }
    }

    /**
     * Ad row holder; its field names differ from several of the ids it reads.
     */
    public static class BigADHolder extends RecyclerView.ViewHolder{
        public ImageView left_videoplay,ad_icon_big;
        public ImageView ad_imageview;
        public View ad_shadow;
        public LinearLayout big_ad_layout;
        public TextView ad_title;

        public BigADHolder(View itemView) {
            super(itemView);
            // left_videoplay is read from the id button_play, the same id CollectionHolder uses
            // for its button_play field.
            left_videoplay = (ImageView) itemView.findViewById(R.id.button_play);
            ad_icon_big = (ImageView) itemView.findViewById(R.id.ad_icon_big);
            // ad_imageview comes from the id ad_image.
            ad_imageview = (ImageView) itemView.findViewById(R.id.ad_image);
            ad_title = (TextView) itemView.findViewById(R.id.ad_title);
            ad_shadow = itemView.findViewById(R.id.ad_shadow);
            big_ad_layout = (LinearLayout) itemView.findViewById(R.id.big_ad_layout);
        }
    }
    /**
     * Picture row holder; its fields carry a _pic suffix, but some ids do not.
     */
    public static class PicHolder extends RecyclerView.ViewHolder{

        public TextView large_title_pic,large_time_pic,large_picCount_pic;
        public ImageView large_image_pic,largeTag;
        public LinearLayout item_large_layout_pic;
        public View large_zhezhao_pic,divider_news_all;

        public PicHolder(View itemView) {
            super(itemView);
            // item_large_layout_pic is read from the id piclayout.
            item_large_layout_pic = (LinearLayout) itemView.findViewById(R.id.piclayout);
            // Reads large_title, the same id BigSingleHolder uses, so both layouts name their
            // title view that way.
            large_title_pic = (TextView) itemView.findViewById(R.id.large_title);
            large_image_pic = (ImageView) itemView.findViewById(R.id.large_image_pic);
            large_time_pic = (TextView) itemView.findViewById(R.id.large_time_pic);
            large_picCount_pic = (TextView) itemView.findViewById(R.id.picCount_pic);
            large_zhezhao_pic = itemView.findViewById(R.id.large_zhezhao_pic);
            divider_news_all = itemView.findViewById(R.id.divider_news_all);
            // largeTag reads large_tag, the id BigSingleHolder stores as large_tag.
            largeTag = (ImageView) itemView.findViewById(R.id.large_tag);
        }
    }

    /**
     * Text-only row holder using the same left_* ids as SmallSingleHolder, but with no image view
     * and with its own play_audio_no_pic and singledot ids.
     */
    public static class NoPicHolder extends  RecyclerView.ViewHolder{

        public TextView left_title,left_source,left_time;
        public ImageView left_titleStyle,left_not_interested,left_dislike,play_audio_no_pic,singeleDot;
        public RelativeLayout nopiclayout;

        public NoPicHolder(View itemView) {
            super(itemView);
            play_audio_no_pic = (ImageView) itemView.findViewById(R.id.play_audio_no_pic);
            nopiclayout = (RelativeLayout) itemView.findViewById(R.id.nopiclayout);
            left_title = (TextView) itemView.findViewById(R.id.left_title);
            left_source = (TextView) itemView.findViewById(R.id.left_source);
            left_time = (TextView) itemView.findViewById(R.id.left_time);
            left_titleStyle = (ImageView) itemView.findViewById(R.id.left_titleStyle);
            left_not_interested = (ImageView) itemView.findViewById(R.id.left_not_interested);
            left_dislike = (ImageView) itemView.findViewById(R.id.left_dislike);
            // The field is spelled singeleDot while the id is singledot.
            singeleDot = (ImageView) itemView.findViewById(R.id.singledot);
        }
    }

    /**
     * Holder for a row whose images sit in a grid rather than in separate ImageView fields; the
     * grid's adapter is not set here.
     */
    public static class ThreePicHolder extends RecyclerView.ViewHolder{
        public TextView images_title,images_time;

        public LinearLayout item_images_layout;
        public NoScrollGridView gridView;
        public ImageView images_titleStyle,images_dislike,images_not_interested,play_audio;
        public View imgs_zhezhao;

        public ThreePicHolder(View itemView) {
            super(itemView);
            images_title = (TextView) itemView.findViewById(R.id.images_title);
            // Stored as NoScrollGridView, so the gridview id in this layout must be that class or
            // a subclass of it.
            gridView = (NoScrollGridView) itemView.findViewById(R.id.gridview);
            images_time = (TextView) itemView.findViewById(R.id.images_time);
            // Reads the id images_titleStylr, spelled like BigSingleHolder's large_titleStylr.
            images_titleStyle = (ImageView) itemView.findViewById(R.id.images_titleStylr);
            imgs_zhezhao = itemView.findViewById(R.id.imgs_zhezhao);
            images_not_interested = (ImageView) itemView.findViewById(R.id.images_not_interested);
            images_dislike = (ImageView) itemView.findViewById(R.id.images_dislike);
            item_images_layout = (LinearLayout) itemView.findViewById(R.id.item_images_layout);
            // The field is play_audio, as in SmallSingleHolder, but the id is play_audio_three, so
            // the two layouts can define separate play views.
            play_audio = (ImageView) itemView.findViewById(R.id.play_audio_three);
        }
    }

    /**
     * Collection row holder; it reuses many SmallSingleHolder ids but adds a menu text view, a
     * play button and a picture count.
     */
    public static class CollectionHolder extends RecyclerView.ViewHolder{

        public TextView left_title,left_source,left_time,video_length_small,picCount_pic;
        public ImageView left_image,left_titleStyle,icon_ai,item_titleStyle,button_play;
        public LinearLayout smallsinglelayout;
        public View left_zhezhao;
        public TextView menuView;
        /**
         * Construction only looks up views; no listener is attached to menuView or any other field
         * here.
         */
        public CollectionHolder(View itemView) {
            super(itemView);
            left_title = (TextView) itemView.findViewById(R.id.left_title);
            left_source = (TextView) itemView.findViewById(R.id.left_source);
            left_time = (TextView) itemView.findViewById(R.id.left_time);
            left_image = (ImageView) itemView.findViewById(R.id.left_image);
            left_titleStyle = (ImageView) itemView.findViewById(R.id.left_titleStyle);
            video_length_small = (TextView) itemView.findViewById(R.id.video_length_small);
            icon_ai = (ImageView) itemView.findViewById(R.id.icon_ai);
            left_zhezhao = itemView.findViewById(R.id.left_zhezhao);
            // smallsinglelayout is read from the generic id content and cast to LinearLayout.
            smallsinglelayout = (LinearLayout) itemView.findViewById(R.id.content);
            picCount_pic = (TextView) itemView.findViewById(R.id.picCount_pic);
            item_titleStyle = (ImageView) itemView.findViewById(R.id.item_titleStyle);
            // menuView is a TextView taken from the id menu.
            menuView = (TextView) itemView.findViewById(R.id.menu);
            button_play = (ImageView) itemView.findViewById(R.id.button_play);
        }
    }

    /**
     * Video row holder holding an embedded JCVideoPlayerNew plus title, publish time, length,
     * share and comment views.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder{


        public ImageView yxTitleStyle,yxComment,yxVideoShare,videotype;
        public TextView yxVideoTitle,yxPubTime,video_length,raw_news,yingxiang_totaltime;
        public RelativeLayout bottom;
        /**
         * Both are plain Views, so the layout is free to choose their widget types.
         */
        public View zhezhao,vode_divide_thin;
        public JCVideoPlayerNew jcVideoPlayer;
        public LinearLayout ll_vode_foot;

        public VideoHolder(View itemView) {
            super(itemView);
            raw_news = (TextView) itemView.findViewById(R.id.raw_news);
            // Cast to JCVideoPlayerNew; a layout whose jc_video is another player class fails here
            // with ClassCastException.
            jcVideoPlayer = (JCVideoPlayerNew) itemView.findViewById(R.id.jc_video);
            yxVideoTitle = (TextView) itemView.findViewById(R.id.yingxiang_video_title);
            yxPubTime = (TextView) itemView.findViewById(R.id.yingxiang_video_time);
            yingxiang_totaltime = (TextView)itemView.findViewById(R.id.yingxiang_totaltime);
            yxVideoShare = (ImageView) itemView.findViewById(R.id.yingxiang_video_share);
            yxComment = (ImageView) itemView.findViewById(R.id.item_comment);
            yxTitleStyle = (ImageView) itemView.findViewById(R.id.item_titleStyle);
            bottom = (RelativeLayout) itemView.findViewById(R.id.bottom);
            zhezhao = itemView.findViewById(R.id.zhezhao);
            ll_vode_foot = (LinearLayout) itemView.findViewById(R.id.ll_vode_foot);
            vode_divide_thin = itemView.findViewById(R.id.vode_divide_thin);
            videotype = (ImageView) itemView.findViewById(R.id.videotype);
            video_length = (TextView) itemView.findViewById(R.id.video_length);
        }
    }

    /**
     * Reads exactly the same ids into the same field types as VideoHolder; only the lookup order
     * differs, which has no effect, so a change to one class's lookups usually belongs in the
     * other as well.
     */
    public static class VerticalVideoHolder extends RecyclerView.ViewHolder{


        public ImageView yxTitleStyle,yxComment,yxVideoShare,videotype;
        public TextView yxVideoTitle,yxPubTime,video_length,raw_news,yingxiang_totaltime;
        public RelativeLayout bottom;
        public View zhezhao,vode_divide_thin;
        public JCVideoPlayerNew jcVideoPlayer;
        public LinearLayout ll_vode_foot;

        public VerticalVideoHolder(View itemView) {
            super(itemView);
            jcVideoPlayer = (JCVideoPlayerNew) itemView.findViewById(R.id.jc_video);
            yxVideoTitle = (TextView) itemView.findViewById(R.id.yingxiang_video_title);
            yxPubTime = (TextView) itemView.findViewById(R.id.yingxiang_video_time);
            yingxiang_totaltime = (TextView)itemView.findViewById(R.id.yingxiang_totaltime);
            yxVideoShare = (ImageView) itemView.findViewById(R.id.yingxiang_video_share);
            yxComment = (ImageView) itemView.findViewById(R.id.item_comment);
            yxTitleStyle = (ImageView) itemView.findViewById(R.id.item_titleStyle);
            bottom = (RelativeLayout) itemView.findViewById(R.id.bottom);
            zhezhao = itemView.findViewById(R.id.zhezhao);
            ll_vode_foot = (LinearLayout) itemView.findViewById(R.id.ll_vode_foot);
            vode_divide_thin = itemView.findViewById(R.id.vode_divide_thin);
            videotype = (ImageView) itemView.findViewById(R.id.videotype);
            video_length = (TextView) itemView.findViewById(R.id.video_length);
            raw_news = (TextView) itemView.findViewById(R.id.raw_news);
        }
    }

    /**
     * Video-style holder that stores its player as JCVideoPlayerStandard rather than
     * JCVideoPlayerNew; it has no video_length, raw_news or yingxiang_totaltime fields and adds
     * video_layout and xc_img.
     */
    public static class LiveHolder extends RecyclerView.ViewHolder{


        public ImageView yxTitleStyle,yxComment,yxVideoShare,videotype;
        public TextView yxVideoTitle,yxPubTime;
        public RelativeLayout bottom;
        public View zhezhao,vode_divide_thin;
        public JCVideoPlayerStandard jcVideoPlayer;
        public LinearLayout ll_vode_foot;
        public ImageView xc_img;
        public FrameLayout video_layout;

        public LiveHolder(View itemView) {
            super(itemView);
            video_layout = (FrameLayout) itemView.findViewById(R.id.video_layout);
            // Same jc_video id as the two video holders, but cast to JCVideoPlayerStandard, so
            // this layout must hold that player type.
            jcVideoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.jc_video);
            yxVideoTitle = (TextView) itemView.findViewById(R.id.yingxiang_video_title);
            yxPubTime = (TextView) itemView.findViewById(R.id.yingxiang_video_time);
            yxVideoShare = (ImageView) itemView.findViewById(R.id.yingxiang_video_share);
            yxComment = (ImageView) itemView.findViewById(R.id.item_comment);
            yxTitleStyle = (ImageView) itemView.findViewById(R.id.item_titleStyle);
            bottom = (RelativeLayout) itemView.findViewById(R.id.bottom);
            zhezhao = itemView.findViewById(R.id.zhezhao);
            ll_vode_foot = (LinearLayout) itemView.findViewById(R.id.ll_vode_foot);
            vode_divide_thin = itemView.findViewById(R.id.vode_divide_thin);
            videotype = (ImageView) itemView.findViewById(R.id.videotype);
            // Unlike the other holders, the constructor ends with a blank line; the lookup list is
            // otherwise complete for the declared fields.
            xc_img = (ImageView) itemView.findViewById(R.id.xc_img);

        }
    }

    /**
     * Banner holder combining a top image with a title, a nested list and three text views.
     */
    public static class FundBannerHolder extends RecyclerView.ViewHolder{
        public SixteenFiveImageView sixteenFiveImageView;
        public TextView toptitle,morefresh,xtt,hydt;
        public ImageView top_image_zhezhao;
        public NoScrollListview noScrollListview;
        public RelativeLayout bannerlayout;

        public FundBannerHolder(View itemView) {
            super(itemView);
            // The top image is a SixteenFiveImageView read from the id topimage, so the layout
            // must use that widget class there.
            sixteenFiveImageView  = (SixteenFiveImageView) itemView.findViewById(R.id.topimage);
            top_image_zhezhao = (ImageView) itemView.findViewById(R.id.top_image_zhezhao);
            toptitle = (TextView) itemView.findViewById(R.id.toptitle);
            bannerlayout = (RelativeLayout)itemView.findViewById(R.id.bannerlayout);
            morefresh = (TextView) itemView.findViewById(R.id.morefresh);
            // The nested list is a NoScrollListview from the id freshListview; no adapter is set
            // on it here.
            noScrollListview = (NoScrollListview) itemView.findViewById(R.id.freshListview);
            xtt = (TextView) itemView.findViewById(R.id.xtt);
            hydt = (TextView) itemView.findViewById(R.id.hydt);
        }
    }



    /**
     * Holder with a single field, the lastnews LinearLayout.
     */
    public static class RecommendLastPositionHolder extends RecyclerView.ViewHolder{
        public LinearLayout lastnews;

        public RecommendLastPositionHolder(View itemView) {
            super(itemView);
            lastnews = (LinearLayout) itemView.findViewById(R.id.lastnews);
        }
    }

    /**
     * Holder with a ViewPager, an index container and title and more-link text views.
     */
    public static class ZtWzHolder extends RecyclerView.ViewHolder{
        public ViewPager viewpager;
        public LinearLayout content_layout;
        public LinearLayout ll_index_container;
        public TextView zt_big_title, tv_more_zt, zt_vertical_title;
        public View zt_top_line, zt_bottom_line;

        public ZtWzHolder(View itemView) {
            super(itemView);
            zt_top_line = itemView.findViewById(R.id.zt_top_line);
            zt_bottom_line = itemView.findViewById(R.id.zt_bottom_line);
            zt_big_title = (TextView) itemView.findViewById(R.id.zt_big_title);
            tv_more_zt = (TextView)itemView.findViewById(R.id.tv_more_zt);
            // Only the reference is stored; this constructor sets no adapter on the ViewPager.
            viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
            zt_vertical_title = (TextView) itemView.findViewById(R.id.zt_vertical_title);
            // ll_index_container is kept as a LinearLayout, so children can be added to it with
            // the usual ViewGroup calls.
            ll_index_container = (LinearLayout) itemView.findViewById(R.id.ll_index_container);
            content_layout = (LinearLayout) itemView.findViewById(R.id.content_layout);
        }
    }

    /**
     * Holder wrapping a nested RecyclerView together with a title and a more-link text view.
     */
    public static class ZtTwHolder extends RecyclerView.ViewHolder{

        public LinearLayout ll_new_zt_scroll;
        public TextView zt_big_title_scroll,tv_more_zt_scroll;
        public RecyclerView id_recyclerview_horizontal;


        public ZtTwHolder(View itemView) {
            super(itemView);
            ll_new_zt_scroll = (LinearLayout) itemView.findViewById(R.id.ll_new_zt_scroll);
            zt_big_title_scroll = (TextView) itemView.findViewById(R.id.zt_big_title_scroll);
            tv_more_zt_scroll = (TextView) itemView.findViewById(R.id.tv_more_zt_scroll);
            // The nested RecyclerView gets neither a layout manager nor an adapter here; binding
            // code must attach both before it can show any items.
            id_recyclerview_horizontal = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_horizontal);
        }
    }

}
