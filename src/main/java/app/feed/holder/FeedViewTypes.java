/*
 * Defines the integer view-type codes for a feed list and one RecyclerView.ViewHolder class for
 * each item template. Each holder receives an item view that is already inflated and passes it to
 * the RecyclerView.ViewHolder constructor. It then looks up its child views by id once and stores
 * each result in a public field, so later binding code reads fields instead of searching the view
 * tree again. The holders keep no state beyond these view references, and nothing here ties a type
 * code to a holder class. Several holders read the same id but expect different widget classes
 * under it, so an item view only fits the holders whose expected classes it matches.
 */
package app.feed.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;
import com.calbedor.bj.zxs.wigdet.SixteenNineImageView;

import custom.JzvdSpNormal;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Feed 列表的类型常量与各模板 ViewHolder。
 */
public class FeedViewTypes {

    /**
     * When these are used as RecyclerView item view types, the code returned for a position is the
     * one handed back when a holder is created, so each value must be unique among the codes one
     * adapter returns. Each value equals its numeric suffix, covering 1 through 23 with none
     * skipped. They are compile-time constants, so they can serve as switch case labels; code
     * compiled against them embeds the numbers, so renumbering one means rebuilding everything
     * that uses it.
     */
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int VIEW_TYPE_13 = 13;
    public static final int VIEW_TYPE_14 = 14;
    /**
     * VIEW_TYPE_22 sits between 14 and 15 only in declaration order. Its value is still 22, and
     * declaration order has no effect on a constant's value, so the set stays 1 to 23 with no gaps
     * or duplicates.
     */
    public static final int VIEW_TYPE_22 = 22;
    public static final int VIEW_TYPE_15 = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int VIEW_TYPE_17 = 17;
    public static final int VIEW_TYPE_18 = 18;
    public static final int VIEW_TYPE_19 = 19;
    public static final int VIEW_TYPE_20 = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_23 = 23;

    // ---------- 各模板 ViewHolder ----------

    public static class TopicScrollHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView bigTitle;
        public TextView moreButton;
        public RecyclerView recyclerView;
        public LinearLayout layout;

        /**
         * The language requires super(itemView) to come first. RecyclerView.ViewHolder rejects a
         * null itemView with IllegalArgumentException, so no lookup below ever runs on null. Each
         * findViewById searches only this itemView's subtree and returns null for an absent id, so
         * any field can be null if the view passed in lacks that id.
         */
        public TopicScrollHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_new_zt_scroll);
            bigTitle = itemView.findViewById(R.id.zt_big_title_scroll);
            moreButton = itemView.findViewById(R.id.tv_more_zt_scroll);
            recyclerView = itemView.findViewById(R.id.id_recyclerview_horizontal);
            // TopicHolder also reads bg_img. Each holder looks the id up in its own item view, so
            // the references never cross between items.
            bgImage = itemView.findViewById(R.id.bg_img);
        }
    }

    /**
     * Holder that combines a SixteenFiveImageView with a second ImageView, a title, two label
     * texts, a refresh text and a NoScrollListview. The list gets no adapter here, so its rows
     * come entirely from binding code.
     */
    public static class TopBannerHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bannerLayout;
        public TextView labelOne;
        public TextView labelTwo;
        public SixteenFiveImageView topImage;
        public ImageView topImageShade;
        public TextView topTitle;
        public TextView moreRefresh;
        public NoScrollListview freshListView;

        /**
         * Each assignment casts the found view to the field's declared class. topimage must be a
         * SixteenFiveImageView or a subclass, and freshListview a NoScrollListview; otherwise
         * construction fails with ClassCastException.
         */
        public TopBannerHolder(@NonNull View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.topimage);
            topImageShade = itemView.findViewById(R.id.top_image_zhezhao);
            topTitle = itemView.findViewById(R.id.toptitle);
            bannerLayout = itemView.findViewById(R.id.bannerlayout);
            moreRefresh = itemView.findViewById(R.id.morefresh);
            freshListView = itemView.findViewById(R.id.freshListview);
            labelOne = itemView.findViewById(R.id.xtt);
            labelTwo = itemView.findViewById(R.id.hydt);
        }
    }

    /**
     * Topic holder that carries a ViewPager and a vertical LinearLayout, plus an index container
     * and a content layout. The constructor only stores references and changes no visibility, so
     * deciding which of these parts is shown is left to binding code.
     */
    public static class TopicHolder extends RecyclerView.ViewHolder {
        public LinearLayout verticalLayout;
        public CardView cardView;
        public FrameLayout bgLayout;
        public View topLine;
        public View bottomLine;
        public TextView bigTitle;
        public TextView moreButton;
        public ViewPager viewPager;
        public TextView verticalTitle;
        public LinearLayout indexContainer;
        public LinearLayout contentLayout;
        public ImageView bgImage;

        /**
         * topLine and bottomLine are declared as plain View, so any widget class under zt_top_line
         * and zt_bottom_line is accepted. Every other field requires its declared class or a
         * subclass, for example a ViewPager under viewpager and a CardView under cardview.
         */
        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            verticalLayout = itemView.findViewById(R.id.zt_wz_vertical);
            cardView = itemView.findViewById(R.id.cardview);
            bgLayout = itemView.findViewById(R.id.bg_layout);
            topLine = itemView.findViewById(R.id.zt_top_line);
            bottomLine = itemView.findViewById(R.id.zt_bottom_line);
            bigTitle = itemView.findViewById(R.id.zt_big_title);
            moreButton = itemView.findViewById(R.id.tv_more_zt);
            viewPager = itemView.findViewById(R.id.viewpager);
            verticalTitle = itemView.findViewById(R.id.zt_vertical_title);
            indexContainer = itemView.findViewById(R.id.ll_index_container);
            contentLayout = itemView.findViewById(R.id.content_layout);
            bgImage = itemView.findViewById(R.id.bg_img);
        }
    }

    /**
     * Video-style holder that holds no player widget. It takes the view under jc_video as a plain
     * ImageView and adds a play button, a shade view and a video-length text.
     */
    public static class XcVideoHolder extends RecyclerView.ViewHolder {
        public ImageView xcImage;
        public ImageView videoType;
        public TextView title;
        public LinearLayout footer;
        public ImageView titleStyle;
        public ImageView videoImage;
        public FrameLayout videoLayout;
        public ImageView playButton;
        public View shade;
        public TextView topTitle;
        public TextView videoLength;
        public LinearLayout contentLayout;

        /**
         * Most ids here resolve to the same classes as in TwLiveVideoHolder or the JzvdSpNormal
         * holders, such as contentLayout, video_layout, zhezhao, ll_vode_foot and video_length.
         * The class expected under jc_video and under top_title is what differs.
         */
        public XcVideoHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            videoLayout = itemView.findViewById(R.id.video_layout);
            // Here jc_video must resolve to an ImageView. Under the same id, TwLiveVideoHolder
            // expects a JCVideoPlayerStandard and four other holders expect a JzvdSpNormal. The
            // item view passed in must match this holder's expectation, or the cast on assignment
            // throws ClassCastException.
            videoImage = itemView.findViewById(R.id.jc_video);
            title = itemView.findViewById(R.id.yingxiang_video_title);
            titleStyle = itemView.findViewById(R.id.item_titleStyle);
            playButton = itemView.findViewById(R.id.button_play);
            shade = itemView.findViewById(R.id.zhezhao);
            footer = itemView.findViewById(R.id.ll_vode_foot);
            videoType = itemView.findViewById(R.id.videotype);
            xcImage = itemView.findViewById(R.id.xc_img);
            // top_title is a TextView in this holder but an ImageView in TwLiveVideoHolder, so one
            // item view cannot satisfy both holders.
            topTitle = itemView.findViewById(R.id.top_title);
            videoLength = itemView.findViewById(R.id.video_length);
        }
    }

    /**
     * Text-only news holder: title, source and time texts plus several icons inside a
     * RelativeLayout, with no image field. It reads the left_title, left_source, left_time,
     * left_titleStyle, left_not_interested and left_dislike ids of SmallSingleNewsHolder with the
     * same classes.
     */
    public static class NoPicNewsHolder extends RecyclerView.ViewHolder {
        public ImageView titleStyle;
        public TextView title;
        public TextView source;
        public TextView time;
        public ImageView notInterested;
        public ImageView dislike;
        public ImageView singleDot;
        public RelativeLayout noPicLayout;
        public ImageView playAudioNoPic;

        /**
         * play_audio_no_pic, nopiclayout and singledot are read by no other holder in this class.
         * An item view without them leaves playAudioNoPic, noPicLayout and singleDot null, while
         * the shared left_* lookups still succeed.
         */
        public NoPicNewsHolder(@NonNull View itemView) {
            super(itemView);
            playAudioNoPic = itemView.findViewById(R.id.play_audio_no_pic);
            noPicLayout = itemView.findViewById(R.id.nopiclayout);
            title = itemView.findViewById(R.id.left_title);
            source = itemView.findViewById(R.id.left_source);
            time = itemView.findViewById(R.id.left_time);
            titleStyle = itemView.findViewById(R.id.left_titleStyle);
            notInterested = itemView.findViewById(R.id.left_not_interested);
            dislike = itemView.findViewById(R.id.left_dislike);
            singleDot = itemView.findViewById(R.id.singledot);
        }
    }

    /**
     * Live-video holder whose player is a JCVideoPlayerStandard rather than the JzvdSpNormal used
     * by the other player holders. It also adds a live icon, a top divider and an ImageView read
     * from top_title.
     */
    public static class TwLiveVideoHolder extends RecyclerView.ViewHolder {
        public ImageView xcImage;
        public ImageView videoType;
        public TextView title;
        public TextView time;
        public LinearLayout footer;
        public ImageView topTitle;
        public JCVideoPlayerStandard videoPlayer;
        public ImageView liveIcon;
        public ImageView share;
        public ImageView comment;
        public ImageView titleStyle;
        public FrameLayout videoLayout;
        public RelativeLayout bottomBar;
        public View shade;
        public View thinDivider;
        public View topDivider;
        public LinearLayout contentLayout;

        /**
         * The lookups of bottom, zhezhao, ll_vode_foot and vode_divide_thin use the same ids and
         * classes as the three JzvdSpNormal holders with share and comment icons. An item view
         * only needs tw_live, top_divide and xc_img on top of those, besides a
         * JCVideoPlayerStandard under jc_video.
         */
        public TwLiveVideoHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            videoLayout = itemView.findViewById(R.id.video_layout);
            // Any source or state set on this player stays with the holder when RecyclerView
            // reuses it for another item, so binding code has to set the player up again on every
            // bind.
            videoPlayer = itemView.findViewById(R.id.jc_video);
            title = itemView.findViewById(R.id.yingxiang_video_title);
            time = itemView.findViewById(R.id.yingxiang_video_time);
            share = itemView.findViewById(R.id.yingxiang_video_share);
            comment = itemView.findViewById(R.id.item_comment);
            titleStyle = itemView.findViewById(R.id.item_titleStyle);
            bottomBar = itemView.findViewById(R.id.bottom);
            shade = itemView.findViewById(R.id.zhezhao);
            footer = itemView.findViewById(R.id.ll_vode_foot);
            thinDivider = itemView.findViewById(R.id.vode_divide_thin);
            topDivider = itemView.findViewById(R.id.top_divide);
            videoType = itemView.findViewById(R.id.videotype);
            xcImage = itemView.findViewById(R.id.xc_img);
            topTitle = itemView.findViewById(R.id.top_title);
            liveIcon = itemView.findViewById(R.id.tw_live);
        }
    }

    /**
     * JzvdSpNormal video holder with title, time, total-time, share, comment, raw_news and
     * video-length views. Its lookups use exactly the ids and classes of PlainVideoHolder and
     * RawNewsVideoHolder, plus a second read of item_titleStyle, so one item view fits all three
     * holders.
     */
    public static class YingxiangVideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout footer;
        public TextView videoLength;
        public TextView title;
        public TextView time;
        public TextView totalTime;
        public JzvdSpNormal videoPlayer;
        public ImageView share;
        public ImageView comment;
        public ImageView titleStyle;
        public RelativeLayout bottomBar;
        public View shade;
        public View thinDivider;
        public ImageView videoType;
        public TextView rawNews;
        public ImageView titleStyleExtra;

        public YingxiangVideoHolder(@NonNull View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.jc_video);
            title = itemView.findViewById(R.id.yingxiang_video_title);
            time = itemView.findViewById(R.id.yingxiang_video_time);
            totalTime = itemView.findViewById(R.id.yingxiang_totaltime);
            share = itemView.findViewById(R.id.yingxiang_video_share);
            comment = itemView.findViewById(R.id.item_comment);
            titleStyle = itemView.findViewById(R.id.item_titleStyle);
            bottomBar = itemView.findViewById(R.id.bottom);
            shade = itemView.findViewById(R.id.zhezhao);
            footer = itemView.findViewById(R.id.ll_vode_foot);
            thinDivider = itemView.findViewById(R.id.vode_divide_thin);
            videoType = itemView.findViewById(R.id.videotype);
            videoLength = itemView.findViewById(R.id.video_length);
            rawNews = itemView.findViewById(R.id.raw_news);
            // This reads the same id as titleStyle. findViewById returns the same first match both
            // times, so titleStyle and titleStyleExtra point at one view instance, and a change
            // through either field shows through the other.
            titleStyleExtra = itemView.findViewById(R.id.item_titleStyle);
        }
    }

    /**
     * Reads the same fourteen ids and classes as RawNewsVideoHolder, only declared in another
     * order. Any item view that works for one of them works for the other.
     */
    public static class PlainVideoHolder extends RecyclerView.ViewHolder {
        public JzvdSpNormal videoPlayer;
        public TextView title;
        public TextView time;
        public TextView totalTime;
        public ImageView share;
        public ImageView comment;
        public ImageView titleStyle;
        public RelativeLayout bottomBar;
        public View shade;
        public LinearLayout footer;
        public View thinDivider;
        public ImageView videoType;
        public TextView videoLength;
        public TextView rawNews;

        /**
         * The order of these lookups has no effect on the results: each call searches the
         * unchanged itemView, and none depends on a field set earlier.
         */
        public PlainVideoHolder(@NonNull View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.jc_video);
            title = itemView.findViewById(R.id.yingxiang_video_title);
            time = itemView.findViewById(R.id.yingxiang_video_time);
            totalTime = itemView.findViewById(R.id.yingxiang_totaltime);
            share = itemView.findViewById(R.id.yingxiang_video_share);
            comment = itemView.findViewById(R.id.item_comment);
            titleStyle = itemView.findViewById(R.id.item_titleStyle);
            bottomBar = itemView.findViewById(R.id.bottom);
            shade = itemView.findViewById(R.id.zhezhao);
            footer = itemView.findViewById(R.id.ll_vode_foot);
            thinDivider = itemView.findViewById(R.id.vode_divide_thin);
            videoType = itemView.findViewById(R.id.videotype);
            videoLength = itemView.findViewById(R.id.video_length);
            rawNews = itemView.findViewById(R.id.raw_news);
        }
    }

    /**
     * Same lookups as PlainVideoHolder, with rawNews resolved first. Reordering the calls changes
     * no field, because findViewById has no side effects on the view tree.
     */
    public static class RawNewsVideoHolder extends RecyclerView.ViewHolder {
        public TextView rawNews;
        public JzvdSpNormal videoPlayer;
        public TextView title;
        public TextView time;
        public TextView totalTime;
        public ImageView share;
        public ImageView comment;
        public ImageView titleStyle;
        public RelativeLayout bottomBar;
        public View shade;
        public LinearLayout footer;
        public View thinDivider;
        public ImageView videoType;
        public TextView videoLength;

        public RawNewsVideoHolder(@NonNull View itemView) {
            super(itemView);
            rawNews = itemView.findViewById(R.id.raw_news);
            videoPlayer = itemView.findViewById(R.id.jc_video);
            title = itemView.findViewById(R.id.yingxiang_video_title);
            time = itemView.findViewById(R.id.yingxiang_video_time);
            totalTime = itemView.findViewById(R.id.yingxiang_totaltime);
            share = itemView.findViewById(R.id.yingxiang_video_share);
            comment = itemView.findViewById(R.id.item_comment);
            titleStyle = itemView.findViewById(R.id.item_titleStyle);
            bottomBar = itemView.findViewById(R.id.bottom);
            shade = itemView.findViewById(R.id.zhezhao);
            footer = itemView.findViewById(R.id.ll_vode_foot);
            thinDivider = itemView.findViewById(R.id.vode_divide_thin);
            videoType = itemView.findViewById(R.id.videotype);
            videoLength = itemView.findViewById(R.id.video_length);
        }
    }

    /**
     * Large video holder: a JzvdSpNormal under jc_video, title and date texts read from
     * large_title and large_date, a video-length text and the divider_news_all view. The big image
     * holders read these large_* ids with the same text classes.
     */
    public static class LargeVideoHolder extends RecyclerView.ViewHolder {
        public JzvdSpNormal videoPlayer;
        public ImageView titleStyle;
        public View divider;
        public TextView title;
        public TextView date;
        public TextView videoLength;
        public ImageView cover;

        /**
         * divider_news_all is read as a plain View, so any widget class under that id is accepted.
         * item_titleStyle must be an ImageView, as it is in the video holders that read it.
         */
        public LargeVideoHolder(@NonNull View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.jc_video);
            titleStyle = itemView.findViewById(R.id.item_titleStyle);
            divider = itemView.findViewById(R.id.divider_news_all);
            title = itemView.findViewById(R.id.large_title);
            date = itemView.findViewById(R.id.large_date);
            videoLength = itemView.findViewById(R.id.video_length);
        }
    }

    /**
     * Ad holder with image, title, icon, play button, shadow and a date text. It reads its adImage
     * from ad_image, while AdWithDateHolder reads its adImage from adimage, so the two need item
     * views with different ids for that image.
     */
    public static class AdBigImageHolder extends RecyclerView.ViewHolder {
        public ImageView buttonPlay;
        public ImageView adIconBig;
        public TextView date;
        public ImageView adImage;
        public TextView adTitle;
        public LinearLayout bigAdLayout;
        public View adShadow;

        /**
         * Compared with BigAdHolder, this constructor adds only the date lookup from large_date.
         * Every other id and class is the same.
         */
        public AdBigImageHolder(@NonNull View itemView) {
            super(itemView);
            buttonPlay = itemView.findViewById(R.id.button_play);
            date = itemView.findViewById(R.id.large_date);
            adIconBig = itemView.findViewById(R.id.ad_icon_big);
            adImage = itemView.findViewById(R.id.ad_image);
            adTitle = itemView.findViewById(R.id.ad_title);
            adShadow = itemView.findViewById(R.id.ad_shadow);
            bigAdLayout = itemView.findViewById(R.id.big_ad_layout);
        }
    }

    /**
     * Has the same fields as AdBigImageHolder plus titleStyle from left_titleStyle. Its image
     * comes from adimage instead of ad_image.
     */
    public static class AdWithDateHolder extends RecyclerView.ViewHolder {
        public ImageView titleStyle;
        public ImageView buttonPlay;
        public TextView date;
        public ImageView adIconBig;
        public ImageView adImage;
        public TextView adTitle;
        public LinearLayout bigAdLayout;
        public View adShadow;

        public AdWithDateHolder(@NonNull View itemView) {
            super(itemView);
            buttonPlay = itemView.findViewById(R.id.button_play);
            date = itemView.findViewById(R.id.large_date);
            adIconBig = itemView.findViewById(R.id.ad_icon_big);
            // The id is adimage, with no underscore. An item view that defines only ad_image
            // leaves adImage null here, so binding code would need to check it before use.
            adImage = itemView.findViewById(R.id.adimage);
            adTitle = itemView.findViewById(R.id.ad_title);
            adShadow = itemView.findViewById(R.id.ad_shadow);
            bigAdLayout = itemView.findViewById(R.id.big_ad_layout);
            titleStyle = itemView.findViewById(R.id.left_titleStyle);
        }
    }

    /**
     * The smallest ad holder, with no date and no titleStyle. Its six lookups are a subset of
     * AdBigImageHolder's with the same classes, so an item view built for AdBigImageHolder also
     * satisfies this holder.
     */
    public static class BigAdHolder extends RecyclerView.ViewHolder {
        public ImageView buttonPlay;
        public ImageView adIconBig;
        public ImageView adImage;
        public TextView adTitle;
        public LinearLayout bigAdLayout;
        public View adShadow;

        public BigAdHolder(@NonNull View itemView) {
            super(itemView);
            buttonPlay = itemView.findViewById(R.id.button_play);
            adIconBig = itemView.findViewById(R.id.ad_icon_big);
            adImage = itemView.findViewById(R.id.ad_image);
            adTitle = itemView.findViewById(R.id.ad_title);
            adShadow = itemView.findViewById(R.id.ad_shadow);
            bigAdLayout = itemView.findViewById(R.id.big_ad_layout);
        }
    }

    /**
     * Small-image news holder with a menu text and a play button. It reads left_titleStyle and
     * item_titleStyle into two separate ImageView fields. Its contentLayout comes from the id
     * content, not from contentLayout as in the video holders.
     */
    public static class SmallNewsMenuHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public ImageView titleStyle;
        public TextView title;
        public TextView source;
        public TextView time;
        public TextView videoLengthSmall;
        public ImageView image;
        public TextView picCountPic;
        public ImageView aiIcon;
        public View shade;
        public ImageView itemTitleStyle;
        public TextView menu;
        public ImageView buttonPlay;

        public SmallNewsMenuHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.left_title);
            source = itemView.findViewById(R.id.left_source);
            time = itemView.findViewById(R.id.left_time);
            image = itemView.findViewById(R.id.left_image);
            titleStyle = itemView.findViewById(R.id.left_titleStyle);
            videoLengthSmall = itemView.findViewById(R.id.video_length_small);
            aiIcon = itemView.findViewById(R.id.icon_ai);
            shade = itemView.findViewById(R.id.left_zhezhao);
            contentLayout = itemView.findViewById(R.id.content);
            // PicNewsHolder also reads picCount_pic, and there too it is a TextView.
            picCountPic = itemView.findViewById(R.id.picCount_pic);
            itemTitleStyle = itemView.findViewById(R.id.item_titleStyle);
            menu = itemView.findViewById(R.id.menu);
            buttonPlay = itemView.findViewById(R.id.button_play);
        }
    }

    /**
     * Single small-image news holder that uses the same left_*, icon_ai and video_length_small ids
     * as SmallNewsMenuHolder. It adds not-interested and dislike icons, a live icon, an image
     * count, audio-play and recommend icons, and it has no menu, play button or content layout.
     */
    public static class SmallSingleNewsHolder extends RecyclerView.ViewHolder {
        public ImageView titleStyle;
        public TextView title;
        public TextView source;
        public TextView time;
        public TextView videoLengthSmall;
        public ImageView image;
        public ImageView aiIcon;
        public View shade;
        public ImageView notInterested;
        public ImageView dislike;
        public RelativeLayout smallSingleLayout;
        public ImageView liveIcon;
        public TextView imageCount;
        public ImageView playAudio;
        public ImageView newsRecommend;

        /**
         * Every field here requires an ImageView or TextView except smallSingleLayout, which must
         * be a RelativeLayout under smallsinglelayout. A different container class under that id
         * makes construction throw ClassCastException.
         */
        public SmallSingleNewsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.left_title);
            source = itemView.findViewById(R.id.left_source);
            time = itemView.findViewById(R.id.left_time);
            image = itemView.findViewById(R.id.left_image);
            titleStyle = itemView.findViewById(R.id.left_titleStyle);
            aiIcon = itemView.findViewById(R.id.icon_ai);
            shade = itemView.findViewById(R.id.left_zhezhao);
            notInterested = itemView.findViewById(R.id.left_not_interested);
            dislike = itemView.findViewById(R.id.left_dislike);
            smallSingleLayout = itemView.findViewById(R.id.smallsinglelayout);
            liveIcon = itemView.findViewById(R.id.live_icon);
            // imageCount is read from count_images_0. SmallNewsMenuHolder keeps its count text
            // under picCount_pic instead, so the two holders need different ids for that count.
            imageCount = itemView.findViewById(R.id.count_images_0);
            playAudio = itemView.findViewById(R.id.play_audio);
            newsRecommend = itemView.findViewById(R.id.news_recommend);
            videoLengthSmall = itemView.findViewById(R.id.video_length_small);
        }
    }

    /**
     * Large-image holder with image, title, tag, picture count, play button, shade, day-shadow and
     * divider views. BigSixteenNineHolder repeats all eleven of these id lookups and adds
     * large_date and left_titleStyle.
     */
    public static class BigImageHolder extends RecyclerView.ViewHolder {
        public LinearLayout bigSingleLayout;
        public ImageView titleStyle;
        public ImageView image;
        public TextView title;
        public ImageView tag;
        public TextView picCount;
        public View shade;
        public LinearLayout imageLayout;
        public ImageView playButton;
        public View dayShadow;
        public View divider;

        public BigImageHolder(@NonNull View itemView) {
            super(itemView);
            bigSingleLayout = itemView.findViewById(R.id.bigsinglelayout);
            image = itemView.findViewById(R.id.large_image);
            title = itemView.findViewById(R.id.large_title);
            // The id is spelled large_titleStylr, and BigSixteenNineHolder uses the same spelling.
            // A lookup under any other spelling returns null.
            titleStyle = itemView.findViewById(R.id.large_titleStylr);
            shade = itemView.findViewById(R.id.large_zhezhao);
            imageLayout = itemView.findViewById(R.id.item_large_image_layout);
            tag = itemView.findViewById(R.id.large_tag);
            playButton = itemView.findViewById(R.id.large_button_play);
            picCount = itemView.findViewById(R.id.picCount);
            dayShadow = itemView.findViewById(R.id.day_shadow);
            divider = itemView.findViewById(R.id.divider_news_all);
        }
    }

    /**
     * Same lookups as BigImageHolder plus a date and a second title-style icon. The view under
     * large_image must be a SixteenNineImageView here, whereas BigImageHolder accepts any
     * ImageView.
     */
    public static class BigSixteenNineHolder extends RecyclerView.ViewHolder {
        public LinearLayout bigSingleLayout;
        public ImageView titleStyle;
        public ImageView leftTitleStyle;
        public SixteenNineImageView image;
        public TextView title;
        public ImageView tag;
        public TextView picCount;
        public View shade;
        public LinearLayout imageLayout;
        public TextView date;
        public ImageView playButton;
        public View dayShadow;
        public View divider;

        public BigSixteenNineHolder(@NonNull View itemView) {
            super(itemView);
            bigSingleLayout = itemView.findViewById(R.id.bigsinglelayout);
            image = itemView.findViewById(R.id.large_image);
            title = itemView.findViewById(R.id.large_title);
            date = itemView.findViewById(R.id.large_date);
            titleStyle = itemView.findViewById(R.id.large_titleStylr);
            shade = itemView.findViewById(R.id.large_zhezhao);
            imageLayout = itemView.findViewById(R.id.item_large_image_layout);
            tag = itemView.findViewById(R.id.large_tag);
            playButton = itemView.findViewById(R.id.large_button_play);
            picCount = itemView.findViewById(R.id.picCount);
            dayShadow = itemView.findViewById(R.id.day_shadow);
            divider = itemView.findViewById(R.id.divider_news_all);
            // This gives the holder two title-style ImageViews from different ids,
            // large_titleStylr and left_titleStyle. Binding code has to pick the right one for
            // each case.
            leftTitleStyle = itemView.findViewById(R.id.left_titleStyle);
        }
    }

    /**
     * Picture-news holder that reads its own *_pic ids for the image, time, count and shade. It
     * shares large_title, large_tag and divider_news_all with the large-image holders.
     */
    public static class PicNewsHolder extends RecyclerView.ViewHolder {
        public LinearLayout picLayout;
        public ImageView image;
        public TextView title;
        public TextView time;
        public TextView picCount;
        public ImageView tag2;
        public View shade;
        public View divider;

        public PicNewsHolder(@NonNull View itemView) {
            super(itemView);
            picLayout = itemView.findViewById(R.id.piclayout);
            title = itemView.findViewById(R.id.large_title);
            image = itemView.findViewById(R.id.large_image_pic);
            time = itemView.findViewById(R.id.large_time_pic);
            picCount = itemView.findViewById(R.id.picCount_pic);
            shade = itemView.findViewById(R.id.large_zhezhao_pic);
            divider = itemView.findViewById(R.id.divider_news_all);
            // tag2 reads large_tag, the same id that BigImageHolder and BigSixteenNineHolder read
            // into their tag fields.
            tag2 = itemView.findViewById(R.id.large_tag);
        }
    }

    /**
     * Multi-image holder whose images sit in a NoScrollGridView. No adapter is set here, so
     * binding code supplies the grid contents. None of its nine ids is read by any other holder in
     * this class.
     */
    public static class ImagesGridHolder extends RecyclerView.ViewHolder {
        public LinearLayout imagesLayout;
        public ImageView titleStyle;
        public TextView title;
        public TextView time;
        public NoScrollGridView gridView;
        public ImageView playAudio;
        public View shade;
        public ImageView notInterested;
        public ImageView dislike;

        public ImagesGridHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.images_title);
            gridView = itemView.findViewById(R.id.gridview);
            time = itemView.findViewById(R.id.images_time);
            titleStyle = itemView.findViewById(R.id.images_titleStylr);
            shade = itemView.findViewById(R.id.imgs_zhezhao);
            notInterested = itemView.findViewById(R.id.images_not_interested);
            dislike = itemView.findViewById(R.id.images_dislike);
            imagesLayout = itemView.findViewById(R.id.item_images_layout);
            playAudio = itemView.findViewById(R.id.play_audio_three);
        }
    }

    /**
     * Holder with a single lookup, the lastnews LinearLayout, and no text or image fields. Binding
     * code can only work with that one layout.
     */
    public static class LastNewsHolder extends RecyclerView.ViewHolder {
        public LinearLayout lastNewsLayout;

        public LastNewsHolder(@NonNull View itemView) {
            super(itemView);
            lastNewsLayout = itemView.findViewById(R.id.lastnews);
        }
    }
}
