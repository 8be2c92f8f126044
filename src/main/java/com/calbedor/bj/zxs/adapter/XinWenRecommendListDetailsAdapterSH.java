/*
 * Fills a ListView with news entries from a caller-supplied list. For each row it picks at most
 * one of six content sections of a single inflated item layout (text only, small left picture, two
 * pictures, three pictures, large picture, large gallery picture) from the entry's showType and
 * classify, and hides the rest. Titles get the search word painted red, and badges, tags, read
 * colouring and night overlays come from the entry's fields and the app's night-mode flag.
 * Left-picture and three-picture rows carry a not-interested toggle whose open row is held in
 * openUnInteresting; confirming it removes the entry from the shared list and rebinds. The row at
 * lastIndex shows a strip that posts a refresh event, onScroll keeps a HeadListView's pinned
 * header in step, and a popup built in the constructor can be opened over a tapped view.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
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
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 推荐新闻列表的适配器
 */

public class XinWenRecommendListDetailsAdapterSH extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
    /**
     * Ascending start positions of sections, read by the SectionIndexer methods: entry i is the
     * first row of section i, so a binary search over it maps a row back to its section.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();
    LayoutInflater inflater = null;
    /**
     * Row index whose dislike button is showing, or -1 for none. Being a single int, it lets at
     * most one row show the button at a time. The not-interested buttons toggle it, and a
     * confirmed dislike resets it after removing the row.
     */
    public int openUnInteresting = -1;
    private PopupWindow popupWindow;
    private ImageView btn_pop_close;
    /**
     * When false, getView hides the not-interested button on left-picture and three-picture rows.
     * A change reaches rows already on screen only when they are next rebound.
     */
    private boolean isShowUnIntersting = true;
    /**
     * Read only by onScroll, where it shifts the pinned-header index by one and turns on tracking
     * of isfirst.
     */
    public boolean isCityChannel = false;
    /**
     * True while the list's first visible position is 0. It is updated by onScroll only when
     * isCityChannel is set; otherwise it keeps its last value, which starts as true.
     */
    public boolean isfirst = true;
    /**
     * Text highlighted in each title. getView calls indexOf and length on it, so it must not be
     * null.
     */
    private String searchWord;
    public Activity activity;
    /**
     * The same list object the caller passed in, not a copy. Dislike clicks remove entries from it
     * directly, so the caller sees the removal too.
     */
    List<XinWenListViewBean> myNewsList;
    DisplayImageOptions options;
    /**
     * Row that shows the refresh strip. It defaults to 0, so until setLastIndex is called the
     * first row shows it.
     */
    private int lastIndex;

    /**
     * Takes effect when the row is next bound by getView; no notifyDataSetChanged is issued here.
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Stores the flag without refreshing. Callers that want visible rows to change must trigger a
     * rebind themselves.
     */
    public void setUnIntersting(boolean toShow) {
        isShowUnIntersting = toShow;
    }
    @Override
    public int getSectionForPosition(int position) {
        // Rows outside 0..getCount()-1 have no section and yield -1.
        if (position >= 0 && position < getCount()) {
            int index = Arrays.binarySearch(mPositions.toArray(), position);
            // A miss returns -(insertion point)-1, so -index-2 is the insertion point minus one:
            // the last section starting before the row. Example: with mPositions [0, 5, 9],
            // position 7 gives -3 and then 1, while position 5 is a hit and gives 1 directly. This
            // needs mPositions sorted ascending; with an empty mPositions the result is -1.
            return index >= 0 ? index : -index - 2;
        }
        return -1;
    }

    /**
     * Keeps the list and search word, caches an inflater and image options, and builds the popup
     * once, so showPop can be called any time after construction.
     */
    @SuppressWarnings("deprecation")
    public XinWenRecommendListDetailsAdapterSH(Activity activity, List<XinWenListViewBean> myNewsList, String word) {
        super();
        this.activity = activity;
        this.myNewsList = myNewsList;
        inflater = LayoutInflater.from(activity);
        options = ImageOptions.createDisplayOptions();
        this.searchWord = word;
        // Built here because showPop uses popupWindow and btn_pop_close without null checks.
        initPopWindow();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return myNewsList == null ? 0 : myNewsList.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // Returns null only for a null or empty list. For a non-empty list, an out-of-range
        // position throws from List.get.
        if (myNewsList == null || myNewsList.size() == 0) {
            return null;
        }
        return myNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a dislike removal every following row's id shifts down
        // by one.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        // Rows are recycled: the first inflation looks up every child view once and stores the
        // holder as the tag, and later calls reuse it. A reused row keeps whatever visibility and
        // images its last item left, so each branch below must set the state of every view it
        // depends on.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xinwen_item_list_recommend, null);
            holder = new ViewHolder();
            holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.divider_news_all = convertView.findViewById(R.id.divider_news_all);
            //左侧图 item
            holder.item_left_layout = (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);
            holder.left_title = (TextView) convertView.findViewById(R.id.left_title);
            holder.left_source = (TextView) convertView.findViewById(R.id.left_source);
            holder.left_image = (ImageView) convertView.findViewById(R.id.left_image);
            holder.left_time = (TextView) convertView.findViewById(R.id.left_time);
            holder.icon_ai = (ImageView) convertView.findViewById(R.id.icon_ai);
            holder.left_titleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle);
            holder.left_videoplay = (ImageView) convertView.findViewById(R.id.button_play);
            holder.left_zhibo = (ImageView) convertView.findViewById(R.id.left_zhibo);
            holder.left_zhezhao = convertView.findViewById(R.id.left_zhezhao);

            holder.left_not_interested = (ImageView) convertView.findViewById(R.id.left_not_interested);
            holder.left_dislike = (ImageView) convertView.findViewById(R.id.left_dislike);

            //三图 item
            holder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
            holder.images_title = (TextView) convertView.findViewById(R.id.images_title);
            holder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
            holder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
            holder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);
            holder.images_time = (TextView) convertView.findViewById(R.id.images_time);
            holder.piccount_images_0 = (TextView) convertView.findViewById(R.id.count_images_0);
            holder.images_titleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);
            holder.imgs_zhezhao = convertView.findViewById(R.id.imgs_zhezhao);
            holder.images_not_interested = (ImageView) convertView.findViewById(R.id.images_not_interested);
            holder.images_dislike = (ImageView) convertView.findViewById(R.id.images_dislike);

            //两图 item
            holder.item_two_images_layout = (LinearLayout) convertView.findViewById(R.id.item_two_images_layout);
            holder.two_images_title = (TextView) convertView.findViewById(R.id.two_images_title);
            holder.two_images_source = (TextView) convertView.findViewById(R.id.two_images_source);
            holder.two_images_comment_count = (TextView) convertView.findViewById(R.id.two_images_comment_count);
            holder.two_item_image_0 = (ImageView) convertView.findViewById(R.id.two_item_image_0);
            holder.two_item_image_1 = (ImageView) convertView.findViewById(R.id.two_item_image_1);
            holder.two_images_time = (TextView) convertView.findViewById(R.id.two_images_time);
            holder.two_images_titleStyle = (ImageView) convertView.findViewById(R.id.two_images_titlestyle);
            holder.two_images_zhezhao = convertView.findViewById(R.id.two_image_zhezhao);
            //大图 item
            holder.item_large_layout = convertView.findViewById(R.id.item_large_image_layout);
            holder.large_ad = convertView.findViewById(R.id.ad_img);
            holder.large_title = convertView.findViewById(R.id.large_title);
            holder.large_source = convertView.findViewById(R.id.large_source);
            holder.large_comment_count = convertView.findViewById(R.id.large_comment_count);
            holder.large_image = (ImageView) convertView.findViewById(R.id.large_image);
            holder.large_time = convertView.findViewById(R.id.large_time);
            holder.large_titleStyle = (ImageView) convertView.findViewById(R.id.large_titleStylr);
            holder.large_picCount = convertView.findViewById(R.id.picCount);
            holder.large_zhibo = convertView.findViewById(R.id.large_zhibo);
            holder.large_tag = (ImageView) convertView.findViewById(R.id.large_tag);
            holder.large_button_play = convertView.findViewById(R.id.large_button_play);
            holder.large_zhezhao = convertView.findViewById(R.id.large_zhezhao);
            //要闻大图 item图集
            holder.item_large_layout_pic = convertView.findViewById(R.id.item_large_image_layout_pic);
            holder.large_ad_pic = convertView.findViewById(R.id.ad_img_pic);
            holder.large_title_pic = convertView.findViewById(R.id.large_title_pic);
            holder.large_source_pic = convertView.findViewById(R.id.large_source_pic);
            holder.large_comment_count_pic = convertView.findViewById(R.id.large_comment_count_pic);
            holder.large_image_pic = (ImageView) convertView.findViewById(R.id.large_image_pic);
            holder.large_time_pic = convertView.findViewById(R.id.large_time_pic);
            holder.large_titleStyle_pic = (ImageView) convertView.findViewById(R.id.large_titleStylr_pic);
            holder.large_picCount_pic = convertView.findViewById(R.id.picCount_pic);
            holder.large_zhibo_pic = convertView.findViewById(R.id.large_zhibo_pic);
            holder.large_tag_pic = (ImageView) convertView.findViewById(R.id.large_tag_pic);
            holder.large_button_play_pic = convertView.findViewById(R.id.large_button_play_pic);
            holder.large_zhezhao_pic = convertView.findViewById(R.id.large_zhezhao_pic);
            //纯文本 item
            holder.item_text_layout = convertView.findViewById(R.id.item_text_layout);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            holder.text_source = (TextView) convertView.findViewById(R.id.text_source);
            holder.text_comment_count = (TextView) convertView.findViewById(R.id.text_comment_count);
            holder.text_desc = (TextView) convertView.findViewById(R.id.text_desc);
            holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            holder.text_titleStyle = (ImageView) convertView.findViewById(R.id.text_source_titlestyle);
            //投票 item
            holder.toupiao_lin = convertView.findViewById(R.id.toupiao_lin);
            holder.lastnews = convertView.findViewById(R.id.lastnews);
            // Storing the holder here is what lets the else branch recover it with getTag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // news is used unchecked below, so the list must be non-empty whenever the ListView asks
        // for a row.
        XinWenListViewBean news = getItem(position);

        String title = news.getTitle();
        // Finds the first occurrence only; later repeats of the word in the title stay uncoloured.
        int start = title.indexOf(searchWord);
        int end = start + searchWord.length();
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        // start is -1 when the word is absent, which skips the span. Example: title "Beijing
        // weather today" with searchWord "weather" gives start 8 and end 15, colouring characters
        // 8 to 14 red. The same spanned text then becomes the title of whichever layout is chosen.
        if (end >= start && start >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        String showType = news.getShowType();
        // Read once per bind and used for the row background, the title colours and the dark
        // overlays on picture rows.
        boolean isNightMode = AppApplication.getApp().isNightMode();
        if (isNightMode) {
            // The background is set before the layout choice, so every row type, including the
            // fallback, gets the current mode's colour even when recycled from the other mode.
            holder.item_layout.setBackgroundResource(R.color.zxs_bg_night);
        } else {
            holder.item_layout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        }
        // Layout choice: "-1" or "m4-sp" gives text only, "m0" or empty gives the small left
        // picture, and "m1" gives a large picture, split on whether classify is exactly "pic".
        // "m2" gives two pictures and "m3" three. Any other value, including null, and "m1" with a
        // null classify reach the last branch, which hides every section.
        if ("-1".equals(showType) || "m4-sp".equals(showType)) {
            holder.item_text_layout.setVisibility(View.VISIBLE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);

            holder.text_title.setText(style);
            // A read item takes the read colour regardless of night mode; the night and day
            // colours apply only to unread items.
            if (news.isReading()) {
                holder.text_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else if (isNightMode) {
                holder.text_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
            } else {
                holder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
            }
            holder.text_source.setText(news.getSource());
            // The small layouts format pubtime with TimeUtil.getTime2, the large ones with
            // TimeUtil.getTime.
            String pubTime = TimeUtil.getTime2(news.getPubtime());
            holder.text_time.setText(pubTime);
            // null, empty and the literal string "null" all mean no badge. Codes 1 to 4 map to
            // news_hot_attr, news_zhuanti_attr, news_top_attr and news_ad_attr. Any other code
            // leaves the badge as the recycled row had it.
            if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                holder.text_titleStyle.setVisibility(View.GONE);
            } else {
                if ("0".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    // Resolves the drawable the current theme assigns to the attribute, so the
                    // badge follows the active theme; an attribute the theme does not set yields
                    // 0.
                    holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                } else if ("2".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                } else if ("3".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                } else if ("4".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                }
            }
            String readCount = TimeUtil.getReadCount(news.getReadCount());
            holder.text_comment_count.setText("      " + readCount);
        } else if ("m0".equals(showType) ||
                //左侧小图
                "".equals(showType)) {
            // Hides every other section, the live marker and the vote strip before filling the
            // left-picture views.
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
            // classify must be non-null here, since equals is called on it; only "sp" shows the
            // play icon.
            if (news.getClassify().equals("sp")) {
                holder.left_videoplay.setVisibility(View.VISIBLE);
            } else {
                holder.left_videoplay.setVisibility(View.GONE);
            }
            if (news.isReading()) {
                holder.left_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else if (isNightMode) {
                holder.left_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                // In night mode a dark overlay covers the left picture, and day mode hides it.
                holder.left_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                holder.left_zhezhao.setVisibility(View.GONE);
            }

            String pubTime = TimeUtil.getTime2(news.getPubtime());
            holder.left_time.setText(pubTime);
            String leftUrl = news.getPicture();
            // Loads the picture URL into the recycled ImageView, showing the theme's small
            // placeholder drawable while loading.
            UniversalImageLoadTool.disPlay(leftUrl, holder.left_image, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            //显示不喜欢
            if (openUnInteresting == position) {
                // Only the row whose index matches openUnInteresting shows its dislike button.
                holder.left_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.left_dislike.setVisibility(View.GONE);
            }
            if (isShowUnIntersting) {
                holder.left_not_interested.setVisibility(View.VISIBLE);
            } else {
                holder.left_not_interested.setVisibility(View.GONE);
            }
            // Tapping the not-interested button on the open row closes it; tapping it on any other
            // row moves the open mark there. notifyDataSetChanged then rebinds every row, so the
            // previous row's button hides. Example: with row 2 open, a tap on row 5 sets
            // openUnInteresting to 5.
            holder.left_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            // Confirming reports the item through BuBenUtils.dislike with the user id and device
            // id, adds its id to IgnoreList and removes it from the shared list. The captured
            // position is the one this row was bound with, so the rebind must follow at once: rows
            // after it move up one index and receive fresh listeners.
            holder.left_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(activity), AppApplication.deviceId, news.getId());
                    IgnoreList.addData(news.getId());
                    // Removal shifts later entries left, so a kept openUnInteresting would point
                    // at a different entry; resetting it to -1 before the rebind avoids that.
                    myNewsList.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
            //左侧图标题样式
            if (news.getIsOriginal() != null && !"".equals(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                // The badge needs a non-empty isOriginal and a titleStyle other than "null". "Y"
                // wins over any title style; otherwise the title style code picks the badge.
                // Example: isOriginal "N" with titleStyle "3" shows news_top_attr, while
                // isOriginal null with titleStyle "1" hides the badge.
                if (news.getIsOriginal().equals("Y")) {//原创
                    holder.left_titleStyle.setVisibility(View.VISIBLE);
                    holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    //标题样式，0（无样式），1（热点），2（专题），3（置顶），4（广告）
                    if ("0".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(news.getTitleStyle()) || news.getClassify().equals("zt")) {
                        // A classify of "zt" also selects news_zhuanti_attr, but only once the
                        // code passes the "0" and "1" tests. So titleStyle "5" with classify "zt"
                        // shows it, while titleStyle "1" with classify "zt" shows news_hot_attr.
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                    }
                } else {
                    holder.left_titleStyle.setVisibility(View.GONE);
                }
            } else {
                holder.left_titleStyle.setVisibility(View.GONE);
            }

            // The AI marker shows only for a videoType of exactly "aivideo"; a null or empty value
            // hides it.
            if (!TextUtils.isEmpty(news.getVideoType())) {
                if (news.getVideoType().equals("aivideo")) {
                    holder.icon_ai.setVisibility(View.VISIBLE);
                } else {
                    holder.icon_ai.setVisibility(View.GONE);
                }
            } else {
                holder.icon_ai.setVisibility(View.GONE);
            }
        } else if ("m1".equals(showType) && news.getClassify() != null && !news.getClassify().equals("pic")) {
            // Large-picture row for "m1" entries whose classify is present and not exactly "pic".
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            //大图
            holder.item_large_layout.setVisibility(View.VISIBLE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.large_title.setText(style);
            // The title is white in both modes; night mode differs only by showing the overlay,
            // and the read state does not change the colour here.
            if (isNightMode) {
                holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.GONE);
            }
            String pubTime = TimeUtil.getTime(news.getPubtime());
            holder.large_time.setText(pubTime);
            String picUrl = news.getPicture();
            UniversalImageLoadTool.disPlay(picUrl, holder.large_image, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
            // Tag codes: null, empty, "null" or "kong" hide the tag, and "dj", "tt" and "rd" pick
            // news_dujia_attr, news_headline_attr and news_hot_big_attr. Other codes leave the tag
            // visible with its recycled image.
            if (news.getTagStyle() == null || "".equals(news.getTagStyle()) || "null".equals(news.getTagStyle())) {
                holder.large_tag.setVisibility(View.GONE);
            } else {
                holder.large_tag.setVisibility(View.VISIBLE);
                if ("kong".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.GONE);
                } else if ("dj".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    holder.large_tag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    holder.large_tag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(news.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    holder.large_tag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }
            // Sub-case by classify, compared case-insensitively: "pic" shows the picture count
            // with a " 图" suffix and the time, "sp" shows only the play button, and anything else
            // shows none of these extras. Since the branch test excluded exactly "pic", the first
            // case is reached only by other casings such as "PIC".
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
                holder.large_picCount.setVisibility(View.GONE);
                holder.large_ad.setVisibility(View.VISIBLE);
                holder.large_button_play.setVisibility(View.GONE);
                holder.large_ad.setVisibility(View.GONE);
                holder.large_comment_count.setVisibility(View.GONE);
                holder.large_source.setVisibility(View.GONE);
                holder.large_time.setVisibility(View.GONE);
                holder.large_titleStyle.setVisibility(View.GONE);

            }
            holder.large_zhibo.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        } else if ("m1".equals(showType) && news.getClassify() != null && news.getClassify().equals("pic")) {
            //要闻里面大图显示新闻图集的
            holder.item_text_layout.setVisibility(View.GONE);
            // Gallery variant of the large row, for "m1" with classify exactly "pic". Unlike the
            // plain large row, its title uses the read and night colours.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.VISIBLE);
            holder.large_title_pic.setText(style);
            if (news.isReading()) {
                holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else if (isNightMode) {
                holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
            } else {
                holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                holder.large_zhezhao_pic.setVisibility(View.GONE);
            }
            String pubTime = TimeUtil.getTime(news.getPubtime());
            holder.large_time_pic.setText(pubTime);
            String picUrl = news.getPicture();
            UniversalImageLoadTool.disPlay(picUrl, holder.large_image_pic, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
            if (news.getTagStyle() == null || "".equals(news.getTagStyle()) || "null".equals(news.getTagStyle())) {
                holder.large_tag_pic.setVisibility(View.GONE);
            } else {
                holder.large_tag_pic.setVisibility(View.VISIBLE);
                if ("kong".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.GONE);
                } else if ("dj".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                } else if ("tt".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            }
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
                if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                    holder.large_ad_pic.setVisibility(View.GONE);
                } else {
                    //标题样式，0（无样式），1（热点），2（专题），3（置顶），4（广告）
                    if ("0".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    } else if ("2".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(news.getTitleStyle())) {
                        holder.large_ad_pic.setVisibility(View.VISIBLE);
                        holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                    }
                }
                holder.large_comment_count_pic.setVisibility(View.GONE);
                holder.large_source_pic.setVisibility(View.GONE);
                holder.large_time_pic.setVisibility(View.GONE);
                holder.large_titleStyle_pic.setVisibility(View.GONE);
            }
            holder.large_zhibo_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        } else if ("m2".equals(showType)) {
            // Two-picture row; it also hides the large row's picture count before binding.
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
            if (news.isReading()) {
                holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else if (isNightMode) {
                holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                holder.two_images_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                holder.two_images_zhezhao.setVisibility(View.GONE);
            }
            // The source line is hidden for null, empty or "null" and shown with its text
            // otherwise.
            if (news.getSource() == null || "".equals(news.getSource()) || "null".equals(news.getSource())) {
                holder.two_images_source.setVisibility(View.GONE);
            } else {
                holder.two_images_source.setVisibility(View.VISIBLE);
                holder.two_images_source.setText(news.getSource());
            }
            String readCount = TimeUtil.getReadCount(news.getReadCount());
            holder.two_images_comment_count.setText("      " + readCount);
            String pubTime = TimeUtil.getTime2(news.getPubtime());
            holder.two_images_time.setText(pubTime);
            // appPic1 and appPic2 feed the two images, each with the small placeholder.
            String picUrl0 = news.getAppPic1();
            UniversalImageLoadTool.disPlay(picUrl0, holder.two_item_image_0, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            String picUrl1 = news.getAppPic2();
            UniversalImageLoadTool.disPlay(picUrl1, holder.two_item_image_1, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            // Same badge codes as the text row, except that code 4 shows news_headline_attr rather
            // than news_ad_attr.
            if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                holder.two_images_titleStyle.clearAnimation();
                holder.two_images_titleStyle.setVisibility(View.GONE);
            } else {
                if ("0".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                } else if ("2".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                } else if ("3".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                } else if ("4".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                }
            }
        } else if ("m3".equals(showType)) {
            // Three-picture row, fed from appPic1 to appPic3 with the small placeholder.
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
            if (news.isReading()) {
                holder.images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else if (isNightMode) {
                holder.images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                holder.imgs_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                holder.imgs_zhezhao.setVisibility(View.GONE);
            }
            // The picture count shows only for classify "pic", in any casing.
            if ("pic".equalsIgnoreCase(news.getClassify())) {
                holder.piccount_images_0.setVisibility(View.VISIBLE);
                holder.piccount_images_0.setText(news.getPicCount());
            } else {
                holder.piccount_images_0.setVisibility(View.GONE);
            }
            String pubTime = TimeUtil.getTime2(news.getPubtime());
            holder.images_time.setText(pubTime);
            String picUrl0 = news.getAppPic1();
            UniversalImageLoadTool.disPlay(picUrl0, holder.item_image_0, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            String picUrl1 = news.getAppPic2();
            UniversalImageLoadTool.disPlay(picUrl1, holder.item_image_1, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            String picUrl2 = news.getAppPic3();
            UniversalImageLoadTool.disPlay(picUrl2, holder.item_image_2, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            // Badge rules follow the left-picture row: a non-empty isOriginal is required and "Y"
            // gives news_yc_attr; otherwise the title style code decides. Here code 4 maps to
            // news_headline_attr and there is no "zt" case.
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                if (news.getIsOriginal().equals("Y")) {//原创
                    holder.images_titleStyle.setVisibility(View.VISIBLE);
                    holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));
                } else if (news.getTitleStyle() == null || "".equals(news.getTitleStyle()) || "null".equals(news.getTitleStyle())) {
                    holder.images_titleStyle.clearAnimation();
                    holder.images_titleStyle.setVisibility(View.GONE);
                } else {
                    if ("0".equals(news.getTitleStyle())) {
                        holder.images_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(news.getTitleStyle())) {
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(news.getTitleStyle())) {
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(news.getTitleStyle())) {
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }
                }
            } else {
                holder.images_titleStyle.setVisibility(View.GONE);
            }

            // Same open-row rule and toggle as the left-picture row, sharing openUnInteresting, so
            // opening this button closes any open left-picture row.
            if (openUnInteresting == position) {
                holder.images_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.images_dislike.setVisibility(View.GONE);
            }
            if (isShowUnIntersting) {
                holder.images_not_interested.setVisibility(View.VISIBLE);
            } else {
                holder.images_not_interested.setVisibility(View.GONE);
            }
            holder.images_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (openUnInteresting == position) {
                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = position;
                    }
                    notifyDataSetChanged();
                }
            });
            // Confirming here adds the id to IgnoreList and removes the entry as the left-picture
            // row does, but makes no BuBenUtils.dislike call.
            holder.images_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IgnoreList.addData(news.getId());
                    myNewsList.remove(position);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });
        } else {
            // Every section is hidden, leaving only the row background and, if this is the
            // lastIndex row, the refresh strip below.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        }
        // Runs for every layout after the branch, so the row at lastIndex shows the strip whatever
        // its type. Example: with lastIndex 9, only row 9 shows it; after a removal above that
        // row, the entry that moves into index 9 shows it instead.
        if (position == lastIndex) {
            holder.lastnews.setVisibility(View.VISIBLE);
            holder.lastnews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts a new RecommmendRefesh on the default EventBus. Subscribers do the
                    // refresh; the adapter itself changes nothing here.
                    EventBus.getDefault().post(new RecommmendRefesh());
                }
            });
        } else {
            holder.lastnews.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds each row's looked-up child views, grouped by section. One holder covers every section
     * because all rows inflate the same layout and differ only in visibility.
     */
    static class ViewHolder {

        LinearLayout item_layout;

        // 左侧图
        View divider_news_all;
        LinearLayout item_left_layout;
        TextView left_title;
        TextView left_source;
        ImageView left_image;
        TextView left_time;
        ImageView icon_ai;
        ImageView left_videoplay;
        //左侧图下方不喜欢
        ImageView left_not_interested;
        ImageView left_dislike;

        ImageView left_zhibo;
        ImageView left_titleStyle;
        View left_zhezhao;
        // 三图
        LinearLayout item_images_layout;
        TextView images_title;

        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;
        TextView images_time;
        TextView piccount_images_0;
        ImageView images_titleStyle;
        View imgs_zhezhao;
        ImageView images_not_interested;
        ImageView images_dislike;
        //两图
        LinearLayout item_two_images_layout;
        TextView two_images_title;
        ImageView two_item_image_0;
        ImageView two_item_image_1;
        TextView two_images_time;
        ImageView two_images_titleStyle;
        View two_images_zhezhao;
        TextView two_images_comment_count;
        TextView two_images_source;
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
        ImageView large_tag;
        ImageView large_button_play;
        View large_zhezhao;
        //大图 要闻图集
        LinearLayout item_large_layout_pic;
        ImageView large_ad_pic;
        TextView large_title_pic;
        TextView large_source_pic;
        TextView large_comment_count_pic;
        ImageView large_image_pic;
        TextView large_time_pic;
        ImageView large_titleStyle_pic;
        TextView large_picCount_pic;
        ImageView large_zhibo_pic;
        ImageView large_tag_pic;
        ImageView large_button_play_pic;
        View large_zhezhao_pic;
        // 纯文本
        LinearLayout item_text_layout;
        TextView text_title;
        TextView text_source;
        TextView text_comment_count;
        TextView text_desc;
        TextView text_time;
        ImageView text_titleStyle;
        // 投票
        LinearLayout toupiao_lin;
        LinearLayout lastnews;
    }

    /**
     * No section labels are supplied; callers of getSections receive null.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first row of a section from mPositions, or -1 for an index outside it; for
     * section starts it is the inverse of getSectionForPosition.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section >= 0 && section < mPositions.size()) {
            return mPositions.get(section);
        }
        return -1;
    }

    // 初始化popupWindow
    private void initPopWindow() {
        // Inflated once with no parent, so the popup's content view lasts as long as the adapter.
        View view = inflater.inflate(R.layout.xinwen_item_list_pop, null);

        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the PopupWindow respond to outside touches and dismiss; a
        // transparent one leaves the layout's own look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        // The close button is looked up here, but its listener is attached in showPop.
        btn_pop_close = (ImageView) view.findViewById(R.id.btn_pop_close);
    }

    /**
     * Shows the popup with its top-left at screen coordinates x, y, since NO_GRAVITY measures from
     * the screen's top-left corner.
     */
    public void showPop(View view, int x, int y, int position) {
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);

        // Focus and outside touch are set after the window is shown, so update() is needed for the
        // shown window to pick them up.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();
        popupWindow.isShowing();
        // The close listener is replaced on each call and only dismisses, so the same window can
        // be shown again later.
        btn_pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
    }

    /**
     * Click listener bound to a row position; it opens the shared popup at the clicked view's
     * on-screen location.
     */
    public class popAction implements View.OnClickListener {

        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // getLocationOnScreen fills in the x and y of the view's top-left, so the popup opens
            // over the view's corner. Example: a view at screen position (40, 600) opens the popup
            // at (40, 600).
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            showPop(view, x, y, position);
        }
    }

    /**
     * Changes only how onScroll adjusts the pinned header and isfirst; no rows are rebound.
     */
    public void setCityChannel(boolean isCityChannel) {
        this.isCityChannel = isCityChannel;
    }

    /**
     * Runs on every scroll callback, but only a HeadListView gets its pinned header updated; other
     * list types are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (view instanceof HeadListView) {
            Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());

            // 城市频道：记录是否处于顶部，头部位置减一
            if (isCityChannel) {
                // In the city channel, isfirst tracks whether position 0 is the first visible row,
                // and the header index is passed one lower: firstVisibleItem 3 gives 2, and
                // firstVisibleItem 0 gives -1.
                if (view.getFirstVisiblePosition() == 0) {
                    isfirst = true;
                } else {
                    isfirst = false;
                }
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem - 1);
            } else {
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem);
            }
        }
    }

    /**
     * Required by OnScrollListener; scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
