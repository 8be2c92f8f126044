/*
 * Shows a list of news beans as search-result rows and paints every match of the search word in
 * each title red. Each row inflates one layout that holds all row variants. getView picks one
 * variant from the bean's showType, and for "m1" also from its classify, then hides the other
 * variants and fills text, colours, badges and images according to night mode and read state. A
 * single shared index, openUnInteresting, records which row has its dislike button open, and
 * tapping that button removes the bean from the backing list and redraws. The same object also
 * listens to scrolling to move a HeadListView's pinned header, answers section queries from the
 * sorted mPositions list, and owns one popup window that popAction opens at the tapped view.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.HeadListView;
import com.calbedor.bj.zxs.wigdet.ADBigImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯 列表列表
 *
 */
public class XinWenListDetailsAdapterSH extends BaseAdapter implements
        SectionIndexer, AbsListView.OnScrollListener {


    /**
     * Supplies the inflater, the theme used to resolve badge and placeholder attributes, the
     * colours for titles, and the context passed to the image loader and to the user id lookup in
     * a dislike.
     */
    public Activity activity;
    /**
     * Backing list, held by reference rather than copied, so a dislike tap that removes a row also
     * removes the bean from the list the caller passed in.
     */
    List<XinWenListViewBean> myNewsList;
    LayoutInflater inflater = null;
    DisplayImageOptions options;
    /**
     * Created once by initPopWindow in the constructor and reused by every showPop call, so at
     * most one popup of this adapter is on screen at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Close button inside the popup layout; showPop sets its click listener again on each call.
     */
    private ImageView btn_pop_close;
    /**
     * Start position of each section in ascending order, which getSectionForPosition needs for its
     * binary search; while it is empty both section lookups return -1.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();

    /**
     * Position of the one row whose dislike button is shown, or -1 when no row has it open; the
     * not-interested listeners toggle it and the dislike listeners reset it.
     */
    public int openUnInteresting = -1;
    /**
     * When false, getView hides the not-interested button in left-image and three-image rows, so
     * their dislike button cannot be opened from the row.
     */
    private boolean isShowUnIntersting = true;
    /**
     * When true, onScroll shifts the pinned-header position down by one and keeps isfirst up to
     * date.
     */
    public boolean isCityChannel = false;
    /**
     * Written by onScroll in a city channel only: true while the list's first visible position is
     * 0, false once the list scrolls past it.
     */
    public boolean isfirst = true;

    /**
     * getView reads the flag while binding, so rows already on screen change only after the next
     * rebind, for example through notifyDataSetChanged.
     */
    public void setUnIntersting(boolean unIntersting) {
        this.isShowUnIntersting = unIntersting;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows at all instead of
        // failing.
        return myNewsList == null ? 0 : myNewsList.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // A null or empty list yields null; any other position is passed straight to the list,
        // whose get decides what happens when it is out of range.
        if (myNewsList == null || myNewsList.size() == 0) {
            return null;
        }
        return myNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so every row after a removed one gets a new id once a
        // dislike shrinks the list.
        return position;
    }

    /**
     * Set once in the constructor. getView calls indexOf and length on it for every row, so it
     * must not be null.
     */
    private String searchWord;

    /**
     * Keeps the list by reference and builds the popup at once. The inflater has to be assigned
     * before initPopWindow runs, because initPopWindow inflates the popup layout through it.
     */
    public XinWenListDetailsAdapterSH(Activity activity,
                                      List<XinWenListViewBean> myNewsList, String searchWord) {
        super();
        this.activity = activity;
        this.myNewsList = myNewsList;
        inflater = LayoutInflater.from(activity);
        // Display options are built once per adapter instead of once per row.
        options = ImageOptions.createDisplayOptions();
        this.searchWord = searchWord;
        initPopWindow();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // No recycled view: each child is looked up once here, so rebinding later needs no
        // findViewById calls.
        if (null == convertView) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.xinwen_item_list_sh, null);
            holder.item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.divider_news_all = view
                    .findViewById(R.id.divider_news_all);
            holder.item_left_layout = (LinearLayout) view
                    .findViewById(R.id.item_left_image_layout);
            holder.left_title = (TextView) view.findViewById(R.id.left_title);
            holder.left_source = (TextView) view.findViewById(R.id.left_source);
            holder.left_image = (ImageView) view.findViewById(R.id.left_image);
            holder.left_time = (TextView) view.findViewById(R.id.left_time);
            holder.video_length_small = (TextView) view.findViewById(R.id.video_length_small);

            holder.left_titleStyle = (ImageView) view
                    .findViewById(R.id.left_titleStyle);
            holder.icon_ai=(ImageView) view.findViewById(R.id.icon_ai);
            holder.video_length_small = (TextView) view
                    .findViewById(R.id.video_length_small);
            holder.left_zhibo = (ImageView) view.findViewById(R.id.left_zhibo);
            holder.left_zhezhao = view.findViewById(R.id.left_zhezhao);
            holder.left_not_interested = (ImageView) view.findViewById(R.id.left_not_interested);
            holder.left_dislike = (ImageView) view.findViewById(R.id.left_dislike);
            holder.item_images_layout = (LinearLayout) view
                    .findViewById(R.id.item_images_layout);
            holder.images_title = (TextView) view
                    .findViewById(R.id.images_title);
            holder.item_image_0 = (ImageView) view.findViewById(R.id.item_image_0);
            holder.item_image_1 = (ImageView) view.findViewById(R.id.item_image_1);
            holder.item_image_2 = (ImageView) view.findViewById(R.id.item_image_2);
            holder.images_time = (TextView) view
                    .findViewById(R.id.images_time);
            holder.piccount_images_0=(TextView)view.findViewById(R.id.count_images_0);
            holder.images_titleStyle = (ImageView) view
                    .findViewById(R.id.images_titleStylr);
            holder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);
            holder.images_not_interested = (ImageView) view.findViewById(R.id.images_not_interested);
            holder.images_dislike = (ImageView) view.findViewById(R.id.images_dislike);
            holder.item_two_images_layout = (LinearLayout) view
                    .findViewById(R.id.item_two_images_layout);
            holder.two_images_title = (TextView) view
                    .findViewById(R.id.two_images_title);
            holder.two_images_source = (TextView) view.findViewById(R.id.two_images_source);
            holder.two_images_comment_count = (TextView) view.findViewById(R.id.two_images_comment_count);

            holder.two_item_image_0 = (ImageView) view
                    .findViewById(R.id.two_item_image_0);
            holder.two_item_image_1 = (ImageView) view
                    .findViewById(R.id.two_item_image_1);

            holder.two_images_time = (TextView) view
                    .findViewById(R.id.two_images_time);
            holder.two_images_titleStyle = (ImageView) view
                    .findViewById(R.id.two_images_titlestyle);
            holder.two_images_zhezhao = view.findViewById(R.id.two_image_zhezhao);

            holder.item_large_layout = (LinearLayout) view
                    .findViewById(R.id.item_large_image_layout);
            holder.large_ad = (ImageView) view.findViewById(R.id.ad_img);
            holder.large_title = (TextView) view.findViewById(R.id.large_title);
            holder.large_source = (TextView) view.findViewById(R.id.large_source);

            holder.large_comment_count = (TextView) view.findViewById(R.id.large_comment_count);

            holder.large_image = (ImageView) view.findViewById(R.id.large_image);
            holder.large_time = (TextView) view.findViewById(R.id.large_time);
            holder.large_titleStyle = (ImageView) view
                    .findViewById(R.id.large_titleStylr);
            holder.large_picCount = (TextView) view
                    .findViewById(R.id.picCount);
            holder.large_zhibo = (ImageView) view
                    .findViewById(R.id.large_zhibo);
            holder.large_tag = (ImageView) view
                    .findViewById(R.id.large_tag);
            holder.large_button_play = (ImageView) view
                    .findViewById(R.id.large_button_play);
            holder.large_zhezhao = view.findViewById(R.id.large_zhezhao);
            holder.item_large_layout_pic = (LinearLayout) view
                    .findViewById(R.id.item_large_image_layout_pic);
            holder.large_ad_pic = (ImageView) view
                    .findViewById(R.id.ad_img_pic);
            holder.large_title_pic = (TextView) view
                    .findViewById(R.id.large_title_pic);
            holder.large_source_pic = (TextView) view
                    .findViewById(R.id.large_source_pic);

            holder.large_comment_count_pic = (TextView) view
                    .findViewById(R.id.large_comment_count_pic);

            holder.large_image_pic = (ImageView) view
                    .findViewById(R.id.large_image_pic);
            holder.large_time_pic = (TextView) view
                    .findViewById(R.id.large_time_pic);
            holder.large_titleStyle_pic = (ImageView) view
                    .findViewById(R.id.large_titleStylr_pic);
            holder.large_picCount_pic = (TextView) view
                    .findViewById(R.id.picCount_pic);
            holder.large_zhibo_pic = (ImageView) view
                    .findViewById(R.id.large_zhibo_pic);
            holder.large_tag_pic = (ImageView) view
                    .findViewById(R.id.large_tag_pic);
            holder.large_button_play_pic = (ImageView) view
                    .findViewById(R.id.large_button_play_pic);
            holder.large_zhezhao_pic = view.findViewById(R.id.large_zhezhao_pic);

            // 文本展现
            holder.item_text_layout = (LinearLayout) view
                    .findViewById(R.id.item_text_layout);
            holder.text_title = (TextView) view.findViewById(R.id.text_title);
            holder.text_source = (TextView) view.findViewById(R.id.text_source);
            holder.text_comment_count = (TextView) view.findViewById(R.id.text_comment_count);
            holder.text_desc = (TextView) view.findViewById(R.id.text_desc);
            holder.text_time = (TextView) view.findViewById(R.id.text_time);
            holder.text_titleStyle = (ImageView) view
                    .findViewById(R.id.text_source_titlestyle);
            holder.toupiao_lin = (LinearLayout) view.findViewById(R.id.toupiao_lin);
            holder.big_ad_layout = (LinearLayout) view.findViewById(R.id.big_ad_layout);
            holder.ad_title = (TextView) view.findViewById(R.id.ad_title);
            holder.ad_imageview = (ADBigImageView) view.findViewById(R.id.ad_image);
            holder.ad_shadow = (ADBigImageView) view.findViewById(R.id.ad_shadow);
            holder.ad_icon_big = (ImageView) view.findViewById(R.id.ad_icon_big);

            // Storing the holder as the tag lets the else branch recover every child view from a
            // recycled row without searching again.
            view.setTag(holder);
        } else {
            // A recycled view still carries the visibility, colours and click listeners of the row
            // it last showed, which is why each variant below sets the visibility of all variant
            // layouts again.
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The bean is used without a null check, so the list must hold an item at this position;
        // the list view asks only for positions below getCount.
        XinWenListViewBean news = getItem(position);
        String title = news.getTitle();
        // indexOf gives -1 when the word is absent, which fails the index >= 0 test below and
        // leaves the title plain. Example: title "City news today" with searchWord "news" gives
        // index 5, length 4 and end 9, so characters 5 to 8 turn red. Only the first match is
        // coloured.
        int index = title.indexOf(searchWord);
        int length = searchWord.length();
        int end = index + length;
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        if (end >= index && index >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the match take the red
            // colour while text inserted right before it does not.
            style.setSpan(new ForegroundColorSpan(Color.RED), index, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // showType selects the variant in the chain below. A value that none of the tests matches
        // leaves the variant layouts as the recycled view had them.
        String showType = news.getShowType();
        // Night mode is read once per row and used for the background, the title colour and the
        // night-only views of each variant.
        boolean isNight = AppApplication.getApp().isNightMode();
        if (isNight) {
            holder.item_layout.setBackgroundResource(R.color.zxs_bg_night);
        } else {
            holder.item_layout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        }

        // Text-only variant for showType "-1" or "m4-sp": the text layout is shown and every image
        // layout is hidden.
        if ("-1".equals(showType) || "m4-sp".equals(showType)) {

            holder.big_ad_layout.setVisibility(View.GONE);

            holder.item_text_layout.setVisibility(View.VISIBLE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
            holder.text_title.setText(style);
            // A read item takes the title_read colour in both modes; an unread one takes
            // detail_screen_bg at night and zxs_title_textcolor by day.
            if (news.isReading()) {
                holder.text_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isNight) {
                    holder.text_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                } else {
                    holder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                }
            }

            holder.text_source.setText(news.getSource());
            // Publication time is formatted by TimeUtil.getTime2 here, as in the left-image,
            // two-image and three-image variants; the "m1" variants use TimeUtil.getTime.
            String time2 = TimeUtil.getTime2(news.getPubtime());
            holder.text_time.setText(time2);

            //添加titleStyle
            if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                holder.text_titleStyle.setVisibility(View.GONE);
            } else {
                // Style "0" hides the badge; "1", "2", "3" and "4" show the icon resolved from
                // news_hot_attr, news_zhuanti_attr, news_top_attr and news_ad_attr respectively.
                if ("0".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    // The theme resolves the attribute to a drawable id for whichever theme the
                    // activity uses, so the same code gives day or night icons; getResourceId
                    // falls back to 0 when the theme does not define the attribute.
                    TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_attr });
                    holder.text_titleStyle.setImageResource((hot.getResourceId(0, 0)));
                } else if ("2".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray zt  = theme.obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr });
                    holder.text_titleStyle.setImageResource((zt.getResourceId(0, 0)));
                } else if ("3".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray top  = theme.obtainStyledAttributes(new int[] { R.attr.news_top_attr });
                    holder.text_titleStyle.setImageResource((top.getResourceId(0, 0)));
                } else if ("4".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray ad = theme.obtainStyledAttributes(new int[] { R.attr.news_ad_attr });
                    holder.text_titleStyle.setImageResource((ad.getResourceId(0, 0)));
                }
            }



            // The raw read count is formatted by TimeUtil.getReadCount and then padded with six
            // leading spaces before it is shown.
            String commentCounts = news.getReadCount();
            String readCount = TimeUtil.getReadCount(commentCounts);
            holder.text_comment_count.setText("      " + readCount);

        }else if("m1-ad".equals(showType) && news.getClassify().equals("ad")) {
            // Big advert variant for showType "m1-ad" with classify "ad". The && stops before
            // classify is read for other showTypes, but every bean with showType "m1-ad" must have
            // a non-null classify.
            holder.big_ad_layout.setVisibility(View.VISIBLE);

            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.left_zhibo.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);

            // Video length is shown only for classify "sp", as text taken straight from the bean.
            if(news.getClassify().equals("sp")) {
                holder.video_length_small.setVisibility(View.VISIBLE);
                holder.video_length_small.setText(news.getVideoLength());
            } else {
                holder.video_length_small.setVisibility(View.GONE);
            }
            // An unread advert at night also shows ad_shadow over the picture; by day ad_shadow is
            // hidden.
            if (news.isReading()) {
                holder.ad_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isNight) {
                    holder.ad_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.ad_shadow.setVisibility(View.VISIBLE);
                } else {
                    holder.ad_title.setTextColor(activity
                            .getResources().getColor(R.color.zxs_title_textcolor));
                    holder.ad_shadow.setVisibility(View.GONE);
                }
            }
            // This variant does not show the highlighted title at all; its only text line is the
            // separate advert title, which is hidden when that title is null or empty.
            if(!TextUtils.isEmpty(news.getAdTitle())) {
                holder.ad_title.setVisibility(View.VISIBLE);
                holder.ad_title.setText(news.getAdTitle());
            }else {
                holder.ad_title.setVisibility(View.GONE);
            }

            // Only titleStyle "4" shows ad_icon_big; a missing, empty, "null" or any other style
            // hides it.
            if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                holder.ad_icon_big.setVisibility(View.GONE);
            } else {
                if ("4".equals(news.getTitleStyle())) {
                    holder.ad_icon_big.setVisibility(View.VISIBLE);
                } else {
                    holder.ad_icon_big.setVisibility(View.GONE);
                }
            }
            // The last argument is a placeholder drawable id resolved from the theme's
            // placehold_fourone attribute.
            String adimage = news.getPicture();
            UniversalImageLoadTool.disPlay(adimage,
                    holder.ad_imageview, activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_fourone } ).getResourceId(0, 0));

        }else if ("m0".equals(showType) || "".equals(showType)) {
            //左图展现
            holder.big_ad_layout.setVisibility(View.GONE);

            // Left-image variant for showType "m0" or an empty showType. Classify is read below
            // without a null check, so beans with these showTypes must carry one.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.VISIBLE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.left_zhibo.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
            holder.left_title.setText(style);
            // Only classify "sp" rows show video_length_small, set to the bean's video length
            // text.
            if(news.getClassify().equals("sp")) {
                holder.video_length_small.setVisibility(View.VISIBLE);
                holder.video_length_small.setText(news.getVideoLength());
            } else {
                holder.video_length_small.setVisibility(View.GONE);
            }
            // Read titles take title_read; unread titles take the night or day colour, and
            // left_zhezhao is shown at night and hidden by day.
            if (news.isReading()) {
                holder.left_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isNight) {
                    holder.left_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.left_zhezhao.setVisibility(View.GONE);
                }
            }
            String commentCounts = news.getReadCount();
            TimeUtil.getReadCount(commentCounts);
            // Time is formatted by TimeUtil.getTime2 and the picture loads with the small
            // placeholder from placehold_small_attr.
            String time2 = TimeUtil.getTime2(news.getPubtime());
            holder.left_time.setText(time2);
            String pic = news.getPicture();
            UniversalImageLoadTool.disPlay(pic, holder.left_image,
                    activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr } ).getResourceId(0, 0));

            // Only the row whose position equals openUnInteresting shows its dislike button. Every
            // other row hides it, which also clears a button left visible on a recycled view.
            if (openUnInteresting == position) {
                holder.left_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.left_dislike.setVisibility(View.GONE);
            }
           // isShowUnIntersting decides whether the not-interested button appears at all in this
           // variant.
           if(isShowUnIntersting){
               holder.left_not_interested.setVisibility(View.VISIBLE);
           }else {
               holder.left_not_interested.setVisibility(View.GONE);
           }
            // Tapping not-interested toggles the open row. Example: with openUnInteresting 3,
            // tapping row 5 sets it to 5 and so closes row 3's button, and tapping row 5 again
            // sets it back to -1. notifyDataSetChanged rebinds the visible rows so the change
            // shows at once.
            holder.left_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            // Dislike reports the item through BuBenUtils with the stored user id, the
            // application's device id and the item id, then records the id in IgnoreList and
            // removes the bean from the shared list.
            holder.left_dislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(activity), AppApplication.deviceId, news.getId());
                    IgnoreList.addData(news.getId());

                    // position is the value captured when this row was bound. Rows after it shift
                    // down by one, so the open index resets to -1 and notifyDataSetChanged rebinds
                    // every visible row so that later clicks capture the new positions.
                    myNewsList.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });


            //添加titleStyle
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                // An original item, with isOriginal "Y", shows news_yc_attr ahead of any
                // titleStyle. The badge is hidden when isOriginal is empty or titleStyle is the
                // text "null".
                if (news.getIsOriginal().equals("Y")) {
                    holder.left_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray yc  = theme.obtainStyledAttributes(new int[] { R.attr.news_yc_attr });
                    holder.left_titleStyle.setImageResource((yc.getResourceId(0, 0)));
                } else if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    if ("0".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_attr });
                        holder.left_titleStyle.setImageResource((hot.getResourceId(0, 0)));
                    } else if ("2".equals(news.getTitleStyle()) || news.getClassify().equals("zt")) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray zt  = theme.obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr });
                        holder.left_titleStyle.setImageResource((zt.getResourceId(0, 0)));
                    } else if ("3".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray top  = theme.obtainStyledAttributes(new int[] { R.attr.news_top_attr });
                        holder.left_titleStyle.setImageResource((top.getResourceId(0, 0)));
                    } else if ("4".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray ad = theme.obtainStyledAttributes(new int[] { R.attr.news_ad_attr });
                        holder.left_titleStyle.setImageResource((ad.getResourceId(0, 0)));
                    }
                } else {
                    // isOriginal is set but not "Y" and titleStyle is null or empty, so no badge
                    // is shown.
                    holder.left_titleStyle.setVisibility(View.GONE);
                }
            } else {
                holder.left_titleStyle.setVisibility(View.GONE);
            }



            // isEmpty guards a null videoType before equals is called; only "aivideo" shows
            // icon_ai.
            if (!TextUtils.isEmpty(news.getVideoType())&&news.getVideoType().equals("aivideo")) {
                holder.icon_ai.setVisibility(View.VISIBLE);
            } else {
                holder.icon_ai.setVisibility(View.GONE);
            }

        } else if ("m1".equals(showType) && news.getClassify() != null && !news.getClassify().equals("pic")) {
            //展现方式为1的 大图
            holder.big_ad_layout.setVisibility(View.GONE);
            // Large-image variant for showType "m1" with a classify that is non-null and not
            // exactly "pic"; the next branch handles exactly "pic".
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.VISIBLE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.large_title.setText(style);
            // The title is white in both modes whatever the read state; night mode only makes
            // large_zhezhao visible.
            if (isNight) {
                holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.GONE);
            }
            String time1 = TimeUtil.getTime(news.getPubtime());
            holder.large_time.setText(time1);
            // The picture loads with the big placeholder resolved from placehold_big_attr.
            String bigImgUrl = news.getPicture();
            UniversalImageLoadTool.disPlay(bigImgUrl, holder.large_image, activity, activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_big_attr } ).getResourceId(0, 0));

            //添加tagStyle
            if (news.getTagStyle() == null || "".equals(news.getTagStyle()) || "null".equals(news.getTagStyle())) {
                holder.large_tag.setVisibility(View.GONE);
            } else {
                // tagStyle picks large_tag: "kong" hides it, while "dj", "tt" and "rd" show the
                // news_dujia_attr, news_headline_attr and news_hot_big_attr icons.
                holder.large_tag.setVisibility(View.VISIBLE);
                if ("kong".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.GONE);
                } else if ("dj".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray dj  = theme.obtainStyledAttributes(new int[] { R.attr.news_dujia_attr });
                    holder.large_tag.setImageResource((dj.getResourceId(0, 0)));
                } else if ("tt".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray tt  = theme.obtainStyledAttributes(new int[] { R.attr.news_headline_attr });
                    holder.large_tag.setImageResource((tt.getResourceId(0, 0)));
                } else if ("rd".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray rd  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_big_attr });
                    holder.large_tag.setImageResource((rd.getResourceId(0, 0)));
                }
            }


            // equalsIgnoreCase can match a classify such as "PIC" that passed the case-sensitive
            // test above, so such rows show the picture count with the " 图" suffix; a count of 8
            // reads "8 图".
            if ("pic".equalsIgnoreCase(news.getClassify())) {
                holder.large_picCount.setVisibility(View.VISIBLE);
                holder.large_ad.setVisibility(View.GONE);
                holder.large_picCount.setText(news.getPicCount() + " 图");
                holder.large_button_play.setVisibility(View.GONE);
                holder.large_comment_count.setVisibility(View.GONE);
                holder.large_source.setVisibility(View.GONE);
                holder.large_time.setVisibility(View.VISIBLE);
                holder.large_titleStyle.setVisibility(View.GONE);
            } else if ("sp".equalsIgnoreCase(news.getClassify())) {
                holder.large_picCount.setVisibility(View.GONE);
                holder.large_ad.setVisibility(View.GONE);

                holder.large_button_play.setVisibility(View.VISIBLE);
                holder.large_comment_count.setVisibility(View.GONE);
                holder.large_source.setVisibility(View.GONE);
                holder.large_time.setVisibility(View.GONE);
                holder.large_titleStyle.setVisibility(View.GONE);
            } else {
                // Any other classify ends with the count, play button, large_ad, comment count,
                // source, time and style views all hidden.
                holder.large_picCount.setVisibility(View.GONE);
                holder.large_ad.setVisibility(View.VISIBLE);
                holder.large_button_play.setVisibility(View.GONE);
                holder.large_ad.setVisibility(View.GONE);

                holder.large_comment_count.setVisibility(View.GONE);
                holder.large_source.setVisibility(View.GONE);
                holder.large_time.setVisibility(View.GONE);
                holder.large_titleStyle.setVisibility(View.GONE);
            }
            // large_zhibo and toupiao_lin are hidden in every large-image row.
            holder.large_zhibo.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        } else if ("m1".equals(showType) && news.getClassify() != null && news.getClassify().equals("pic")) {
            //展现方式为1的 大图
            holder.big_ad_layout.setVisibility(View.GONE);
            // Picture variant for showType "m1" with classify exactly "pic", drawn in the separate
            // _pic layout; unlike the variant above, it uses the read state for the title colour.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.VISIBLE);
            holder.large_title_pic.setText(style);
            if (news.isReading()) {
                holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isNight) {
                    holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
                } else {
                    holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.large_zhezhao_pic.setVisibility(View.GONE);
                }
            }
            // Time comes from TimeUtil.getTime, the same formatter as the large-image variant, and
            // the picture uses the big placeholder.
            String time1 = TimeUtil.getTime(news.getPubtime());
            holder.large_time_pic.setText(time1);
            String bigImgUrl = news.getPicture();
            UniversalImageLoadTool.disPlay(bigImgUrl, holder.large_image_pic, activity, activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_big_attr } ).getResourceId(0, 0));

            //添加tagStyle
            if (news.getTagStyle() == null || "".equals(news.getTagStyle()) || "null".equals(news.getTagStyle())) {
                holder.large_tag_pic.setVisibility(View.GONE);
            } else {
                // tagStyle uses the same mapping as in the large-image variant, applied to
                // large_tag_pic: "kong" hides it, and "dj", "tt" and "rd" pick their icons.
                holder.large_tag_pic.setVisibility(View.VISIBLE);
                if ("kong".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.GONE);
                } else if ("dj".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray dj  = theme.obtainStyledAttributes(new int[] { R.attr.news_dujia_attr });
                    holder.large_tag_pic.setImageResource((dj.getResourceId(0, 0)));
                } else if ("tt".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray tt  = theme.obtainStyledAttributes(new int[] { R.attr.news_headline_attr });
                    holder.large_tag_pic.setImageResource((tt.getResourceId(0, 0)));
                } else if ("rd".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray rd  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_big_attr });
                    holder.large_tag_pic.setImageResource((rd.getResourceId(0, 0)));
                }
            }


            // Classify "pic" shows the count view with the bean's picture count passed to setText
            // as it is, without the " 图" suffix that the large-image variant adds.
            if ("pic".equalsIgnoreCase(news.getClassify())) {
                holder.large_picCount_pic.setVisibility(View.VISIBLE);
                holder.large_ad_pic.setVisibility(View.GONE);
                holder.large_picCount_pic.setText(news.getPicCount());
                holder.large_button_play_pic.setVisibility(View.GONE);
                holder.large_comment_count_pic.setVisibility(View.GONE);
                holder.large_source_pic.setVisibility(View.GONE);
                holder.large_time_pic.setVisibility(View.VISIBLE);
                holder.large_titleStyle_pic.setVisibility(View.GONE);
            } else if ("sp".equalsIgnoreCase(news.getClassify())) {
                holder.large_picCount_pic.setVisibility(View.GONE);
                holder.large_ad_pic.setVisibility(View.GONE);

                holder.large_button_play_pic.setVisibility(View.VISIBLE);
                holder.large_comment_count_pic.setVisibility(View.GONE);
                holder.large_source_pic.setVisibility(View.GONE);
                holder.large_time_pic.setVisibility(View.GONE);
                holder.large_titleStyle_pic.setVisibility(View.GONE);
            } else {
                holder.large_picCount_pic.setVisibility(View.GONE);
                holder.large_ad_pic.setVisibility(View.VISIBLE);
                holder.large_button_play_pic.setVisibility(View.GONE);

                // In the other-classify case large_ad_pic carries the titleStyle badge: "1", "2",
                // "3" and "4" map to news_hot_big_attr, news_zhuanti_attr, news_top_attr and
                // news_ad_attr, while a missing, empty, "null" or "0" style hides it.
                if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                    holder.large_ad_pic.setVisibility(View.GONE);
                } else {
                    if ("0".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_big_attr });
                        holder.large_ad_pic.setImageResource((hot.getResourceId(0, 0)));
                    } else if ("2".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray zt  = theme.obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr });
                        holder.large_ad_pic.setImageResource((zt.getResourceId(0, 0)));
                    } else if ("3".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray top  = theme.obtainStyledAttributes(new int[] { R.attr.news_top_attr });
                        holder.large_ad_pic.setImageResource((top.getResourceId(0, 0)));
                    } else if ("4".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        Resources.Theme theme = activity.getTheme();
                        TypedArray ad = theme.obtainStyledAttributes(new int[] { R.attr.news_ad_attr });
                        holder.large_ad_pic.setImageResource((ad.getResourceId(0, 0)));
                    }
                }

                holder.large_comment_count_pic.setVisibility(View.GONE);
                holder.large_source_pic.setVisibility(View.GONE);
                holder.large_time_pic.setVisibility(View.GONE);
                holder.large_titleStyle_pic.setVisibility(View.GONE);
            }
            // large_zhibo_pic and toupiao_lin are hidden in every picture row.
            holder.large_zhibo_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        } else if ("m2".equals(showType)) {
            //展现方式为2的时候 两张小图的时候
            holder.big_ad_layout.setVisibility(View.GONE);
            // Two-image variant for showType "m2". It also hides large_picCount, which sits in the
            // large-image layout.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.VISIBLE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.large_picCount.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);

            holder.two_images_title.setText(style);
            // Read titles take title_read; unread titles take the night or day colour, and
            // two_images_zhezhao shows only at night.
            if (news.isReading()) {
                holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isNight) {
                    holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.two_images_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.two_images_zhezhao.setVisibility(View.GONE);
                }
            }


            if (news.getSource() == null || "".equals(news.getSource())
                    ||"null".equals(news.getSource())) {
                holder.two_images_source.setVisibility(View.GONE);
            }else {
                holder.two_images_source.setVisibility(View.VISIBLE);
                holder.two_images_source.setText(news.getSource());
            }

            // The read count is formatted by TimeUtil.getReadCount and padded with six leading
            // spaces, as in the text variant.
            String commentCounts = news.getReadCount();
            String readCount = TimeUtil.getReadCount(commentCounts);
            holder.two_images_comment_count.setText("      " + readCount);
            String time2 = TimeUtil.getTime2(news.getPubtime());
            holder.two_images_time.setText(time2);
            // The bean's first and second app pictures fill the two image slots, each with the
            // small placeholder from placehold_small_attr.
            String url = news.getAppPic1();
            UniversalImageLoadTool.disPlay(url,
                    holder.two_item_image_0, activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr } ).getResourceId(0, 0));
            String url2 = news.getAppPic2();
            UniversalImageLoadTool.disPlay(url2, holder.two_item_image_1,
                    activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr } ).getResourceId(0, 0));

            //添加titleStyle
            if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                // clearAnimation stops any animation still running on the recycled badge before
                // the badge is hidden.
                holder.two_images_titleStyle.clearAnimation();
                holder.two_images_titleStyle.setVisibility(View.GONE);
            } else {
                if ("0".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_attr });
                    holder.two_images_titleStyle.setImageResource((hot.getResourceId(0, 0)));
                } else if ("2".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray zt  = theme.obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr });
                    holder.two_images_titleStyle.setImageResource((zt.getResourceId(0, 0)));
                } else if ("3".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray top  = theme.obtainStyledAttributes(new int[] { R.attr.news_top_attr });
                    holder.two_images_titleStyle.setImageResource((top.getResourceId(0, 0)));
                } else if ("4".equals(news.getTitleStyle())) {
                    // In this variant style "4" shows the news_headline_attr icon, whereas the
                    // text variant uses news_ad_attr for the same value.
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_headline_attr });
                    holder.two_images_titleStyle.setImageResource((hot.getResourceId(0, 0)));
                }
            }

        } else if ("m3".equals(showType)) {
            // 3 小图展现,背景为3张小图
            holder.big_ad_layout.setVisibility(View.GONE);
            // Three-image variant for showType "m3"; like the two-image variant it hides
            // large_picCount and the picture layout.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.VISIBLE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);

            holder.large_picCount.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);

            holder.images_title.setText(style);
            // Read titles take title_read; unread titles take the night or day colour, and
            // imgs_zhezhao shows only at night.
            if (news.isReading()) {
                holder.images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isNight) {
                    holder.images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.imgs_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.imgs_zhezhao.setVisibility(View.GONE);
                }
            }

            //图片显示的数量
            if("pic".equalsIgnoreCase(news.getClassify())){
                // The count view appears only for classify "pic", compared without regard to case,
                // and shows the bean's picture count as it is.
                holder.piccount_images_0.setVisibility(View.VISIBLE);
                holder.piccount_images_0.setText(news.getPicCount());
            }else{
                holder.piccount_images_0.setVisibility(View.GONE);
            }

            String time2 = TimeUtil.getTime2(news.getPubtime());
            holder.images_time.setText(time2);

            // The first, second and third app pictures fill the three image slots, each with the
            // small placeholder.
            String url = news.getAppPic1();
            UniversalImageLoadTool.disPlay(url,
                    holder.item_image_0, activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr } ).getResourceId(0, 0));
            String url2 = news.getAppPic2();
            UniversalImageLoadTool.disPlay(url2, holder.item_image_1,
                    activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr } ).getResourceId(0, 0));
            String url3 = news.getAppPic3();
            UniversalImageLoadTool.disPlay(url3, holder.item_image_2,
                    activity,
                    activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr } ).getResourceId(0, 0));
            // As in the left-image layout, isOriginal "Y" wins over titleStyle. The badge is
            // hidden when isOriginal is empty or titleStyle is the text "null".
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                if (news.getIsOriginal().equals("Y")) {
                    holder.images_titleStyle.setVisibility(View.VISIBLE);
                    Resources.Theme theme = activity.getTheme();
                    TypedArray yc  = theme.obtainStyledAttributes(new int[] { R.attr.news_yc_attr });
                    holder.images_titleStyle.setImageResource((yc.getResourceId(0, 0)));
                } else {
                    //添加titleStyle
                    if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                        // Same as the two-image variant: clearAnimation first, then the badge is
                        // hidden.
                        holder.images_titleStyle.clearAnimation();
                        holder.images_titleStyle.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(news.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(news.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            Resources.Theme theme = activity.getTheme();
                            TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_hot_attr });
                            holder.images_titleStyle.setImageResource((hot.getResourceId(0, 0)));
                        } else if ("2".equals(news.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            Resources.Theme theme = activity.getTheme();
                            TypedArray zt  = theme.obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr });
                            holder.images_titleStyle.setImageResource((zt.getResourceId(0, 0)));
                        } else if ("3".equals(news.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            Resources.Theme theme = activity.getTheme();
                            TypedArray top  = theme.obtainStyledAttributes(new int[] { R.attr.news_top_attr });
                            holder.images_titleStyle.setImageResource((top.getResourceId(0, 0)));
                        } else if ("4".equals(news.getTitleStyle())) {
                            // Style "4" uses the news_headline_attr icon here, matching the
                            // two-image variant.
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            Resources.Theme theme = activity.getTheme();
                            TypedArray hot  = theme.obtainStyledAttributes(new int[] { R.attr.news_headline_attr });
                            holder.images_titleStyle.setImageResource((hot.getResourceId(0, 0)));
                        }
                    }
                }
            } else {
                holder.images_titleStyle.setVisibility(View.GONE);
            }

            // Same dislike rules as the left-image variant: only the row at openUnInteresting
            // shows its dislike button, and isShowUnIntersting gates the not-interested button.
            if (openUnInteresting == position) {
                holder.images_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.images_dislike.setVisibility(View.GONE);
            }
            if(isShowUnIntersting){
                holder.images_not_interested.setVisibility(View.VISIBLE);
            }else {
                holder.images_not_interested.setVisibility(View.GONE);
            }
            // Toggles openUnInteresting between this position and -1, then rebinds; opening one
            // row closes any other because only one index is stored.
            holder.images_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            // In this variant a dislike only records the id in IgnoreList and removes the bean; no
            // BuBenUtils report is sent. Resetting the index and rebinding keeps the positions
            // captured by the listeners in step with the shrunken list.
            holder.images_dislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IgnoreList.addData(news.getId());
                    myNewsList.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
        }


        // Returns either the recycled view or the newly inflated one, so the result is never null.
        return view;
    }

    /**
     * Builds the shared popup once: it inflates the popup layout, sizes the window to wrap its
     * content, gives it a transparent background and the PopMenuAnimation style, and keeps the
     * close button for showPop. It must run after the inflater has been assigned.
     */
    private void initPopWindow() {
        // 加载弹出框的布局
        View layout = inflater.inflate(R.layout.xinwen_item_list_pop, null);
        // 将加载的布局设置到PopupWindow中，并且设置弹窗的宽和高
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);

        btn_pop_close = (ImageView) layout.findViewById(R.id.btn_pop_close);

    }

    /**
     * Shows the shared popup at (x, y); with NO_GRAVITY these coordinates place the window's
     * top-left corner, and popAction passes the tapped view's screen position. The focus and
     * outside-touch flags are set after the window is shown, so update() is needed to apply them
     * to the window already on screen. The close button's listener is replaced on each call and
     * dismisses this popup.
     */
    public void showPop(View view, int x, int y, int position) {
        // 显示弹窗的位置
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();
        btn_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Cached child views of one row, grouped by variant. getView fills each field once when it
     * inflates a row and reads them again whenever that row view is recycled.
     */
    static class ViewHolder {
        LinearLayout item_layout;
        LinearLayout item_left_layout;

        /**
         * left_zhezhao is made visible at night for unread left-image items and hidden by day.
         */
        View left_zhezhao;
        TextView left_title;
        TextView left_source;
        ImageView left_image;
        TextView left_time;
        TextView video_length_small;
        ImageView left_zhibo;
        ImageView left_titleStyle;
        ImageView icon_ai;

        /**
         * Not-interested button and dislike button of the left-image variant; getView sets the
         * visibility of each and replaces their listeners on every bind.
         */
        ImageView left_not_interested;
        ImageView left_dislike;

        LinearLayout item_images_layout;
        TextView images_title;
        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;
        TextView images_time;
        ImageView images_titleStyle;
        /**
         * Shows the picture count in three-image rows whose classify is "pic".
         */
        TextView piccount_images_0;
        View imgs_zhezhao;
        /**
         * Not-interested and dislike buttons of the three-image variant, handled like their
         * left-image counterparts except that the dislike sends no BuBenUtils report.
         */
        ImageView images_not_interested;
        ImageView images_dislike;

        LinearLayout item_two_images_layout;
        TextView two_images_title;
        TextView two_images_source;
        TextView two_images_comment_count;
        ImageView two_item_image_0;
        ImageView two_item_image_1;
        TextView two_images_time;
        ImageView two_images_titleStyle;
        View two_images_zhezhao;

        //大图
        LinearLayout item_large_layout;
        ImageView large_ad;
        TextView large_title;
        TextView large_source;
        TextView large_comment_count;
        ImageView large_image;
        TextView large_time;
        ImageView large_titleStyle;
        TextView large_picCount;
        ImageView large_zhibo;
        ImageView large_button_play;
        ImageView large_tag;
        View large_zhezhao;


        LinearLayout item_large_layout_pic;
        /**
         * In picture rows whose classify is not "pic" this view shows the titleStyle badge; in
         * other cases it is hidden.
         */
        ImageView large_ad_pic;
        TextView large_title_pic;
        TextView large_source_pic;
        TextView large_comment_count_pic;
        ImageView large_image_pic;
        TextView large_time_pic;
        ImageView large_titleStyle_pic;
        TextView large_picCount_pic;
        ImageView large_zhibo_pic;
        ImageView large_button_play_pic;
        ImageView large_tag_pic;
        View large_zhezhao_pic;

        // 纯文本内容展现
        LinearLayout item_text_layout;
        TextView text_title;
        TextView text_desc;
        TextView text_source;
        TextView text_comment_count;
        TextView text_time;
        ImageView text_titleStyle;
        /**
         * toupiao_lin is hidden by every variant that getView binds.
         */
        LinearLayout toupiao_lin;


        View divider_news_all;

        /**
         * Views of the big advert variant; ad_shadow is shown at night for unread adverts, and
         * ad_icon_big only for titleStyle "4".
         */
        LinearLayout big_ad_layout;
        TextView ad_title;
        ADBigImageView ad_imageview;
        ADBigImageView ad_shadow;
        ImageView ad_icon_big;
    }

    /**
     * Acts only when the scrolled list is a HeadListView. In a city channel the header position is
     * shifted down by one, so firstVisibleItem 3 updates the header for 2 and firstVisibleItem 0
     * passes -1, while isfirst records whether the list is at its very top. Other channels pass
     * firstVisibleItem unchanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (view instanceof HeadListView) {
            Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());

            if(isCityChannel) {
                if(view.getFirstVisiblePosition()==0){
                    isfirst = true;
                }else {
                    isfirst = false;
                }
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem - 1);
            } else{
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem);
            }

        }
    }

    public void setCityChannel(boolean cityChannel) {
        isCityChannel = cityChannel;
    }





    /**
     * Required by OnScrollListener; the scroll state is not used, because onScroll alone drives
     * the pinned header.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public int getPositionForSection(int section) {
        // A section outside 0 to size-1 of mPositions returns -1, which includes every section
        // while the list is empty.
        if (section < 0 || section >= mPositions.size()) {
            return -1;
        }
        return mPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // A position outside the adapter's rows returns -1 before any search is done.
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // binarySearch on the boxed array needs mPositions sorted ascending. A miss returns
        // -(insertion point)-1, so -index-2 gives the section that starts before the position.
        // Example: with starts [0, 5, 9], position 7 misses with -3 and yields section 1; position
        // 5 hits index 1 directly; with an empty list the result -1 becomes -1.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Click listener that opens the shared popup at the clicked view's on-screen position. It
     * keeps the row position it was created with and passes it on to showPop.
     */
    public class popAction implements View.OnClickListener {

        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            // getLocationOnScreen fills the array with the x and y screen coordinates of the
            // view's top-left corner, which showPop then uses as the popup's position.
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            showPop(v, x, y, position);
        }

    }

}
