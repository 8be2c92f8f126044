/*
 * Binds news search results to list rows and highlights the first match of the search word in each
 * title in red. getView inflates one row layout that holds six sub-layouts and, based on each
 * item's showType, shows only one of them. It fills that sub-layout with title, time, read count,
 * badge icons resolved from the current theme, and images loaded through Glide or
 * UniversalImageLoadTool. The adapter also keeps shared state: openUnInteresting marks the one row
 * whose dislike button is expanded, and a "dislike" tap removes the item from the caller's list
 * and rebinds. It also acts as the list's scroll listener to drive HeadListView's pinned header,
 * and it answers section lookups from the sorted start positions in mPositions.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The same instance serves as the adapter, the SectionIndexer and the scroll listener. onScroll
 * and the section methods therefore read the same isCityChannel flag and item count that getView
 * and the setters maintain.
 */
public class XinWenListAdapterKSZT extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
    /**
     * Created once in the constructor from the activity. Both row inflation in getView and the
     * popup layout in initPopWindow use it.
     */
    LayoutInflater inflater = null;
    public Activity activity;
    /**
     * The caller's list reference is stored, not copied, so removals done by the dislike handlers
     * also change the caller's list. getCount and getItem read it live, and getCount treats null
     * as zero rows.
     */
    List<XinWenListViewBean> myNewsList;
    DisplayImageOptions options;

    /**
     * 弹窗
     */
    private PopupWindow popupWindow;
    //关闭弹窗
    private ImageView btn_pop_close;


    /**
     * Position of the single row whose dislike button is currently shown, or -1 when none is.
     * Tapping the "not interested" button on the same row again toggles it back to -1, and any
     * removal resets it because positions shift.
     */
    public int openUnInteresting = -1;
    /**
     * Controls whether the "not interested" buttons appear. Only the left-image (m0) and
     * three-image (m3) rows read it.
     */
    private boolean isShowUnIntersting = true;

    /**
     * Read only by onScroll, where it shifts the pinned-header position by one and enables the
     * isfirst tracking.
     */
    public boolean isCityChannel = false;

    /**
     * 各分组的起始位置
     */
    private List<Integer> mPositions = new ArrayList<Integer>();

    /**
     * Updated by onScroll only in city-channel mode: true while list position 0 is the first
     * visible row, false otherwise. It starts true before any scroll event.
     */
    public boolean isfirst = true;

    /**
     * The inflater must be assigned before initPopWindow runs, because initPopWindow inflates the
     * popup layout with it. searchWord must be non-null, since getView calls length() on it for
     * every row.
     */
    public XinWenListAdapterKSZT(Activity activity, List<XinWenListViewBean> myNewsList, String searchWord) {
        this.activity = activity;
        this.myNewsList = myNewsList;
        inflater = LayoutInflater.from(activity);
        this.options = ImageOptions.createDisplayOptions();
        this.searchWord = searchWord;
        initPopWindow();

    }

    /**
     * Affects only rows bound after the call. Follow it with notifyDataSetChanged so that rows
     * already on screen show or hide their buttons.
     */
    public void setUnIntersting(boolean isShowUnIntersting) {
        this.isShowUnIntersting = isShowUnIntersting;
    }

    /**
     * Returns 0 for a null list so the list view draws nothing instead of failing.
     */
    @Override
    public int getCount() {
        if (myNewsList == null) {
            return 0;
        } else {
            return myNewsList.size();
        }
    }

    /**
     * Text highlighted in each title. Only its first occurrence per title is coloured.
     */
    private String searchWord;

    /**
     * Returns null for an empty list. For a non-empty list, the index goes straight to List.get,
     * so it must lie between 0 and size-1.
     */
    @Override
    public XinWenListViewBean getItem(int i) {
        if (myNewsList == null || myNewsList.size() == 0) {
            return null;
        } else {
            return myNewsList.get(i);
        }
    }

    /**
     * The position doubles as the id, so ids are not stable across the removals done by the
     * dislike handlers.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Either reuses the recycled row and its ViewHolder or inflates a new one, then builds the
     * highlighted title once. It then takes exactly one branch by showType. Each branch hides the
     * other sub-layouts and fills its own views, so any recycled row can display any showType.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated and all of its child views are looked up only when there is no
        // recycled view. Later binds reach the views through the tag and skip the findViewById
        // cost.
        if (view == null) {
            // Inflated with a null parent, so the root's layout_* attributes are not resolved
            // against the list.
            view = inflater.inflate(R.layout.xinwen_item_list_kszt, null);
            holder = new ViewHolder();
            holder.item_layout = (LinearLayout) view.findViewById(R.id.item_layout);

            holder.divider_news_all = view.findViewById(R.id.divider_news_all);

            holder.item_left_layout = (LinearLayout) view.findViewById(R.id.item_left_image_layout);
            holder.left_title = (TextView) view.findViewById(R.id.left_title);
            holder.icon_kszt_live = (ImageView) view.findViewById(R.id.icon_kszt_live);
            holder.left_source = (TextView) view.findViewById(R.id.left_source);
            holder.left_comment_count = (TextView) view.findViewById(R.id.left_comment_count);
            holder.left_image = (ImageView) view.findViewById(R.id.left_image);
            holder.left_time = (TextView) view.findViewById(R.id.left_time);
            holder.left_titleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
            holder.video_length_small = (TextView) view.findViewById(R.id.video_length_small);
            holder.left_zhibo = (ImageView) view.findViewById(R.id.left_zhibo);
            holder.left_zhezhao = view.findViewById(R.id.left_zhezhao);
            holder.image_count = (TextView) view.findViewById(R.id.image_count);
            holder.left_not_interested = (ImageView) view.findViewById(R.id.left_not_interested);
            holder.left_dislike = (ImageView) view.findViewById(R.id.left_dislike);

            holder.item_images_layout = (LinearLayout) view.findViewById(R.id.item_images_layout);
            holder.images_title = (TextView) view.findViewById(R.id.images_title);
            holder.item_image_0 = (ImageView) view.findViewById(R.id.item_image_0);
            holder.item_image_1 = (ImageView) view.findViewById(R.id.item_image_1);
            holder.item_image_2 = (ImageView) view.findViewById(R.id.item_image_2);
            holder.images_time = (TextView) view.findViewById(R.id.images_time);
            holder.piccount_images_0 = (TextView) view.findViewById(R.id.count_images_0);
            holder.images_titleStyle = (ImageView) view.findViewById(R.id.images_titleStylr);
            holder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);
            holder.images_not_interested = (ImageView) view.findViewById(R.id.images_not_interested);
            holder.images_dislike = (ImageView) view.findViewById(R.id.images_dislike);


            holder.item_two_images_layout = (LinearLayout) view.findViewById(R.id.item_two_images_layout);
            holder.two_images_title = (TextView) view.findViewById(R.id.two_images_title);
            holder.two_images_source = (TextView) view.findViewById(R.id.two_images_source);
            holder.two_images_comment_count = (TextView) view.findViewById(R.id.two_images_comment_count);
            holder.two_item_image_0 = (ImageView) view.findViewById(R.id.two_item_image_0);
            holder.two_item_image_1 = (ImageView) view.findViewById(R.id.two_item_image_1);
            holder.two_images_time = (TextView) view.findViewById(R.id.two_images_time);
            holder.two_images_titleStyle = (ImageView) view.findViewById(R.id.two_images_titlestyle);
            holder.two_images_zhezhao = view.findViewById(R.id.two_image_zhezhao);

            holder.item_large_layout = (LinearLayout) view.findViewById(R.id.item_large_image_layout);
            holder.large_ad = (ImageView) view.findViewById(R.id.ad_img);
            holder.large_title = (TextView) view.findViewById(R.id.large_title);
            holder.large_source = (TextView) view.findViewById(R.id.large_source);
            holder.large_comment_count = (TextView) view.findViewById(R.id.large_comment_count);
            holder.large_image = (ImageView) view.findViewById(R.id.large_image);
            holder.large_time = (TextView) view.findViewById(R.id.large_time);
            holder.large_titleStyle = (ImageView) view.findViewById(R.id.large_titleStylr);
            holder.large_picCount = (TextView) view.findViewById(R.id.picCount);
            holder.large_zhibo = (ImageView) view.findViewById(R.id.large_zhibo);
            holder.large_tag = (ImageView) view.findViewById(R.id.large_tag);
            holder.large_button_play = (ImageView) view.findViewById(R.id.large_button_play);
            holder.large_zhezhao = view.findViewById(R.id.large_zhezhao);


            //组图
            holder.item_large_layout_pic = (LinearLayout) view.findViewById(R.id.item_large_image_layout_pic);
            holder.large_ad_pic = (ImageView) view.findViewById(R.id.ad_img_pic);
            holder.large_title_pic = (TextView) view.findViewById(R.id.large_title_pic);
            holder.large_source_pic = (TextView) view.findViewById(R.id.large_source_pic);
            holder.large_comment_count_pic = (TextView) view.findViewById(R.id.large_comment_count_pic);
            holder.large_image_pic = (ImageView) view.findViewById(R.id.large_image_pic);
            holder.large_time_pic = (TextView) view.findViewById(R.id.large_time_pic);
            holder.large_titleStyle_pic = (ImageView) view.findViewById(R.id.large_titleStylr_pic);
            holder.large_picCount_pic = (TextView) view.findViewById(R.id.picCount_pic);
            holder.large_zhibo_pic = (ImageView) view.findViewById(R.id.large_zhibo_pic);
            holder.large_tag_pic = (ImageView) view.findViewById(R.id.large_tag_pic);
            holder.large_button_play_pic = (ImageView) view.findViewById(R.id.large_button_play_pic);
            holder.large_zhezhao_pic = view.findViewById(R.id.large_zhezhao_pic);

            //文本
            holder.item_text_layout = (LinearLayout) view.findViewById(R.id.item_text_layout);
            holder.text_title = (TextView) view.findViewById(R.id.text_title);
            holder.text_source = (TextView) view.findViewById(R.id.text_source);
            holder.text_comment_count = (TextView) view.findViewById(R.id.text_comment_count);
            holder.text_desc = (TextView) view.findViewById(R.id.text_desc);
            holder.text_time = (TextView) view.findViewById(R.id.text_time);
            holder.text_titleStyle = (ImageView) view.findViewById(R.id.text_source_titlestyle);

            holder.toupiao_lin = (LinearLayout) view.findViewById(R.id.toupiao_lin);

            // The holder is stored on the row so the else branch below can recover it when the
            // list view passes the row back for reuse.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final because the click listeners created below use it after getView has
        // returned.
        final XinWenListViewBean news = getItem(i);

        // Example: title "Beijing news today" and searchWord "news" give start 8 and end 12.
        // Characters 8 to 11 turn red. When the word is absent, indexOf returns -1 and the title
        // stays plain.
        SpannableStringBuilder style = new SpannableStringBuilder(news.getTitle());
        int index = searchWord.length();
        int start = news.getTitle().indexOf(searchWord);// 计算字符串中key的位置
        int end = start + index;// 存储查询到的位置结束下标
        // The start >= 0 test filters out the -1 that indexOf returns when the word is absent.
        // Only the first occurrence is coloured, because indexOf is called once.
        if (end >= start && start >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.RED),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置指定位置文字的颜色
        }


        // Dispatch: "-1" or "m4-sp" gives text only, "m0" or "" gives the left image, and "m1"
        // splits on whether classify is "pic" (group picture) or not (large image). "m2" gives two
        // images and "m3" gives three. Any other value matches no branch and leaves the recycled
        // row's visibility as it was.
        String showType = news.getShowType();

        // Night mode is read once per bind. It picks the row background here and, in most
        // branches, the title colour and whether the darkening overlay view is shown.
        boolean isFouceWhite = AppApplication.getApp().isNightMode();
        if (isFouceWhite) {
            holder.item_layout.setBackgroundResource(R.color.zxs_bg_night);
        } else {
            holder.item_layout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        }

        // Text-only row.
        if ("-1".equals(showType) || "m4-sp".equals(showType)) {
            //文本
            holder.item_text_layout.setVisibility(View.VISIBLE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
            holder.text_title.setText(style);

            // Read state takes priority over theme. A read title always uses title_read, and only
            // unread titles switch between the night and day colours.
            if (news.isReading()) {
                holder.text_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {

                //检测当前的主题，根据主题进行布局的样式修改
                if (isFouceWhite) {
                    holder.text_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));

                } else {

                    holder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                }
            }
            holder.text_source.setText(news.getSource());


            // Publish time is formatted with TimeUtil.getTime2, as in the left, two-image and
            // three-image rows. The large and group-picture rows use getTime.
            String publishTime2 = TimeUtil.getTime2(news.getPubtime());
            holder.text_time.setText(publishTime2);

            // titleStyle codes: "0" hides the icon, "1" is hot, "2" is zhuanti, "3" is top and "4"
            // is ad. null, empty or the literal "null" also hide it. Any other code leaves the
            // icon as the recycled row had it.
            if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                if ("0".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    holder.text_titleStyle.setVisibility(View.VISIBLE);
                    // obtainStyledAttributes resolves the attribute against the activity's current
                    // theme, so day and night themes can supply different drawables. getResourceId
                    // returns 0 when the theme does not define the attribute.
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
            } else {
                holder.text_titleStyle.setVisibility(View.GONE);

            }

            // TimeUtil.getReadCount formats the raw read count. The leading spaces pad the text
            // inside the count view.
            String count = TimeUtil.getReadCount(news.getReadCount());
            holder.text_comment_count.setText("      " + count);
        } else if ("m0".equals(showType) || "".equals(showType)) {
            //左边图片
            holder.item_text_layout.setVisibility(View.GONE);
            // Left-image row, also used when showType is the empty string. The live-stream marker
            // left_zhibo is always hidden here.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.VISIBLE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);
            holder.left_zhibo.setVisibility(View.GONE);

            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
            holder.left_title.setText(style);
            // getClassify() is dereferenced without a null check in this branch, so left-image
            // items need a non-null classify. A classify of "sp" shows the video length over the
            // thumbnail.
            if (news.getClassify().equals("sp")) {
                holder.video_length_small.setVisibility(View.VISIBLE);
                holder.video_length_small.setText(news.getVideoLength());
            } else {
                holder.video_length_small.setVisibility(View.GONE);
            }
            // When the title is unread, the overlay follows night mode. When it is read, only the
            // colour changes and the overlay keeps its previous visibility.
            if (news.isReading()) {
                holder.left_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {

                //检测当前的主题，根据主题进行布局的样式修改
                if (isFouceWhite) {
                    holder.left_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.left_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.left_zhezhao.setVisibility(View.GONE);
                }
            }
            String count = TimeUtil.getReadCount(news.getReadCount());
            holder.left_comment_count.setText("      " + count);

            String publishTime2 = TimeUtil.getTime2(news.getPubtime());
            holder.left_time.setText(publishTime2);

            // Glide centre-crops the image to the view, then applies GlideRoundTransform2.
            // DiskCacheStrategy.SOURCE keeps the downloaded source in the disk cache. dontAnimate
            // stops recycled rows from fading in. The placeholder drawable comes from the theme's
            // small placeholder attribute.
            Glide.with(activity).load(news.getPicture()).
                    transform(new CenterCrop(activity), new GlideRoundTransform2(activity)).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().
                    placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0)).
                    into(holder.left_image);

            // Only the row whose position equals openUnInteresting shows the dislike button. Every
            // other row hides it, which also clears the button on recycled rows.
            if (openUnInteresting == i) {
                holder.left_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.left_dislike.setVisibility(View.GONE);
            }
            // The "not interested" toggle itself follows the adapter-wide switch set through
            // setUnIntersting.
            if (isShowUnIntersting) {
                holder.left_not_interested.setVisibility(View.VISIBLE);
            } else {
                holder.left_not_interested.setVisibility(View.GONE);
            }
            //对不喜欢的点击事件
            holder.left_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles which row is expanded. Tapping row 3 when openUnInteresting is 3
                    // sets it to -1. Tapping row 5 while row 3 is open moves it to 5.
                    // notifyDataSetChanged rebinds every visible row so the previous row
                    // collapses.
                    if (openUnInteresting == i) {

                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = i;
                    }

                    notifyDataSetChanged();
                }
            });
            //不喜欢点击事件
            holder.left_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the dislike through BuBenUtils with the stored user id and the
                    // application's device id. It then records the item id in IgnoreList and drops
                    // the row.
                    String userId = SharePreferences.getUserIdNoDefault(activity);
                    String deviceId = AppApplication.deviceId;
                    BuBenUtils.dislike(userId, deviceId, news.getId());
                    IgnoreList.addData(news.getId());
                    // Removes by position i captured at bind time. That position is correct
                    // because each notifyDataSetChanged rebinds the rows with fresh listeners.
                    // openUnInteresting is then reset, since later rows shift down by one.
                    myNewsList.remove(i);
                    openUnInteresting = -1;
                    notifyDataSetChanged();
                }
            });

            // When isOriginal is "Y", the original-content badge takes precedence over every
            // titleStyle code. The badge is hidden when isOriginal is empty or titleStyle is the
            // literal "null".
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                // getIsOriginal() is known non-empty here, so equals is called on a non-null
                // string.
                if (news.getIsOriginal().equals("Y")) {
                    holder.left_titleStyle.setVisibility(View.VISIBLE);
                    holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                } else if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    if ("0".equals(news.getTitleStyle())) {
                        holder.left_titleStyle.setVisibility(View.GONE);

                    } else if ("1".equals(news.getTitleStyle())) {
                        //hot
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(news.getTitleStyle()) || (news.getClassify().equals("zt"))) {
                        //专题
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        // Reached for titleStyle "2", and also for codes other than "0" and "1"
                        // when classify is "zt". For example, titleStyle "3" with classify "zt"
                        // gets the zhuanti icon instead of top, because this test comes first.
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(news.getTitleStyle())) {
                        //top
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(news.getTitleStyle())) {
                        //广告
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                    }
                } else {
                    holder.left_titleStyle.setVisibility(View.GONE);

                }
            } else {
                holder.left_titleStyle.setVisibility(View.GONE);
            }

            // A classify of "zb" shows the live icon. getClassify() is again assumed non-null.
            if (news.getClassify().equals("zb")) {
                holder.icon_kszt_live.setVisibility(View.VISIBLE);

            } else {
                holder.icon_kszt_live.setVisibility(View.GONE);
            }

            // The case-insensitive match means "PIC" or "Pic" also show the picture count taken
            // from getPicCount.
            if ("pic".equalsIgnoreCase(news.getClassify())) {
                holder.image_count.setVisibility(View.VISIBLE);
                holder.image_count.setText(news.getPicCount());

            } else {
                holder.image_count.setVisibility(View.GONE);
            }
        } else if ("m1".equals(showType) && news.getClassify() != null && !news.getClassify().equals("pic")) {

            //大图
            holder.item_text_layout.setVisibility(View.GONE);
            // Large-image row, entered only when classify is non-null and not exactly "pic". Those
            // items go to the group-picture branch below.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.VISIBLE);

            holder.item_large_layout_pic.setVisibility(View.GONE);

            holder.large_title.setText(style);
            // The title is white in both modes and the read state is not applied here. Only the
            // overlay depends on night mode.
            if (isFouceWhite) {
                holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.VISIBLE);
            } else {

                holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                holder.large_zhezhao.setVisibility(View.GONE);
            }

            // Uses TimeUtil.getTime instead of getTime2, which the smaller rows use.
            String publishTime2 = TimeUtil.getTime(news.getPubtime());
            holder.large_time.setText(publishTime2);

            // Same Glide pipeline as the left image, but with the big placeholder attribute, sized
            // for the full-width image.
            Glide.with(activity).load(news.getPicture()).
                    transform(new CenterCrop(activity), new GlideRoundTransform2(activity)).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().
                    placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                    into(holder.large_image);
            // The tag view is first made visible, then each known tagStyle adjusts it: "kong"
            // hides it, and "dj", "tt" and "rd" pick dujia, headline or hot_big. An unknown
            // non-empty tag stays visible with whatever image the recycled row had.
            if (news.getTagStyle() != null && !"".equals(news.getTagStyle()) && !"null".equals(news.getTagStyle())) {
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
            } else {
                holder.large_tag.setVisibility(View.GONE);
            }
            // The branch condition uses a case-sensitive equals, while this test ignores case. For
            // example, classify "PIC" is routed to this large layout and still shows "N 图" with
            // the time. An "sp" item shows only the play button, and other items hide every extra.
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
            // These two views belong to layouts not covered by the branches above, so they are
            // hidden explicitly to clear state left by recycling.
            holder.large_zhibo.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        } else if ("m1".equals(showType) && news.getClassify() != null && news.getClassify().equals("pic")) {
            //组图
            holder.item_text_layout.setVisibility(View.GONE);
            // Group-picture row, used for showType "m1" with classify exactly "pic".
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.GONE);
            holder.item_large_layout.setVisibility(View.GONE);

            holder.item_large_layout_pic.setVisibility(View.VISIBLE);

            holder.large_title_pic.setText(style);
            // Unlike the large-image row, this title honours the read state and the night colours.
            if (news.isReading()) {
                holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isFouceWhite) {
                    holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
                } else {
                    holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.large_zhezhao_pic.setVisibility(View.GONE);
                }

            }

            // Uses getTime, like the large-image row.
            String publishTime2 = TimeUtil.getTime(news.getPubtime());
            holder.large_time_pic.setText(publishTime2);


            Glide.with(activity).load(news.getPicture()).
                    transform(new CenterCrop(activity), new GlideRoundTransform2(activity)).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().
                    placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).
                    into(holder.large_image_pic);
            // The tagStyle mapping is identical to the large-image row but targets the _pic views.
            if (news.getTagStyle() != null && !"".equals(news.getTagStyle()) && !"null".equals(news.getTagStyle())) {
                holder.large_tag_pic.setVisibility(View.VISIBLE);
                if ("kong".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.GONE);
                } else if ("dj".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    holder.large_tag_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));

                } else if ("tt".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    holder.large_tag_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                } else if ("rd".equals(news.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    holder.large_tag_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                }
            } else {
                holder.large_tag_pic.setVisibility(View.GONE);
            }
            // Because the branch condition requires classify to equal "pic", rows routed here take
            // the first case. The count is set without the " 图" suffix that the large-image row
            // appends.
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


                // In this layout the titleStyle badge is drawn on large_ad_pic, and code "1" uses
                // the big hot drawable instead of the small one.
                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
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
                } else {
                    holder.large_ad_pic.setVisibility(View.GONE);

                }
                holder.large_comment_count_pic.setVisibility(View.GONE);
                holder.large_source_pic.setVisibility(View.GONE);
                holder.large_time_pic.setVisibility(View.GONE);
                holder.large_titleStyle_pic.setVisibility(View.GONE);
            }
            holder.large_zhibo_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);
        } else if ("m2".equals(showType)) {
            //双图
            holder.item_text_layout.setVisibility(View.GONE);
            // Two-image row.
            holder.item_text_layout.setVisibility(View.GONE);
            holder.item_left_layout.setVisibility(View.GONE);
            holder.item_images_layout.setVisibility(View.GONE);
            holder.item_two_images_layout.setVisibility(View.VISIBLE);
            holder.item_large_layout.setVisibility(View.GONE);
            // large_picCount belongs to the hidden large layout. Hiding it clears any count left
            // from a recycled row's earlier large-image bind.
            holder.large_picCount.setVisibility(View.GONE);

            holder.item_large_layout_pic.setVisibility(View.GONE);
            holder.toupiao_lin.setVisibility(View.GONE);


            holder.two_images_title.setText(style);
            if (news.isReading()) {
                holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
            } else {
                if (isFouceWhite) {

                    holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.two_images_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.two_images_zhezhao.setVisibility(View.GONE);
                }

            }

            // The source is hidden for null, empty or the literal "null", so no placeholder text
            // is drawn.
            if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                holder.two_images_source.setVisibility(View.VISIBLE);
                holder.two_images_source.setText(news.getSource());
            } else {
                holder.two_images_source.setVisibility(View.GONE);
            }

            String count = TimeUtil.getReadCount(news.getReadCount());
            holder.two_images_comment_count.setText("      " + count);

            String publishTime2 = TimeUtil.getTime2(news.getPubtime());
            holder.two_images_time.setText(publishTime2);

            // Both thumbnails load through UniversalImageLoadTool. Its placeholder is passed as a
            // resource id, whereas the Glide calls take a Drawable.
            String url = news.getAppPic1();
            UniversalImageLoadTool.disPlay(url, holder.two_item_image_0, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            String pic2 = news.getAppPic2();
            UniversalImageLoadTool.disPlay(pic2, holder.two_item_image_1, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            // Same codes as the text row, except that "4" maps to the headline icon here.
            if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                if ("0".equals(news.getTitleStyle())) {
                    holder.two_images_titleStyle.setVisibility(View.GONE);
                } else if ("1".equals(news.getTitleStyle())) {
                    //hot
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                } else if ("2".equals(news.getTitleStyle())) {
                    //专题
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                } else if ("3".equals(news.getTitleStyle())) {
                    //top
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                } else if ("4".equals(news.getTitleStyle())) {
                    //头条
                    holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                    holder.two_images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                }
            } else {
                // clearAnimation stops any animation still running on the recycled icon before it
                // is hidden.
                holder.two_images_titleStyle.clearAnimation();
                holder.two_images_titleStyle.setVisibility(View.GONE);

            }

        } else if ("m3".equals(showType)) {
            //三图
            holder.item_text_layout.setVisibility(View.GONE);
            // Three-image row. It applies the isOriginal-first badge rule of the left-image row,
            // with headline for code "4".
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
            } else {

                if (isFouceWhite) {
                    holder.images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    holder.imgs_zhezhao.setVisibility(View.VISIBLE);
                } else {
                    holder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.imgs_zhezhao.setVisibility(View.GONE);
                }
            }


            // A "pic" classify in any case puts the picture count over the first image.
            if ("pic".equalsIgnoreCase(news.getClassify())) {
                holder.piccount_images_0.setVisibility(View.VISIBLE);

                holder.piccount_images_0.setText(news.getPicCount());
            } else {

                holder.piccount_images_0.setVisibility(View.GONE);

            }

            // Three thumbnails load through UniversalImageLoadTool in order: getAppPic1,
            // getAppPic2, getAppPic3.
            String publishTime2 = TimeUtil.getTime2(news.getPubtime());
            holder.images_time.setText(publishTime2);
            String url = news.getAppPic1();
            UniversalImageLoadTool.disPlay(url, holder.item_image_0, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            String pic2 = news.getAppPic2();
            UniversalImageLoadTool.disPlay(pic2, holder.item_image_1, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            String pic3 = news.getAppPic3();
            UniversalImageLoadTool.disPlay(pic3, holder.item_image_2, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));


            // getIsOriginal() is non-empty inside this block, and "Y" shows the original-content
            // badge ahead of any titleStyle code.
            if (!TextUtils.isEmpty(news.getIsOriginal()) && !"null".equals(news.getTitleStyle())) {
                if (news.getIsOriginal().equals("Y")) {
                    holder.images_titleStyle.setVisibility(View.VISIBLE);
                    holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                } else if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    if ("0".equals(news.getTitleStyle())) {
                        holder.images_titleStyle.setVisibility(View.GONE);

                    } else if ("1".equals(news.getTitleStyle())) {
                        //hot
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));
                    } else if ("2".equals(news.getTitleStyle())) {
                        //专题
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(news.getTitleStyle())) {
                        //top
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(news.getTitleStyle())) {
                        //头条
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }
                } else {
                    holder.images_titleStyle.clearAnimation();
                    holder.images_titleStyle.setVisibility(View.GONE);

                }


            } else {
                holder.images_titleStyle.setVisibility(View.GONE);
            }


            // The expand rule is the same as in the left-image row, against the same
            // openUnInteresting field, so at most one row in the list shows its dislike button.
            if (openUnInteresting == i) {
                holder.images_dislike.setVisibility(View.VISIBLE);
            } else {

                holder.images_dislike.setVisibility(View.GONE);

            }

            // Follows setUnIntersting, like the left-image row.
            if (isShowUnIntersting) {
                holder.images_not_interested.setVisibility(View.VISIBLE);
            } else {
                holder.images_not_interested.setVisibility(View.GONE);
            }
            //点击不喜欢事件
            holder.images_not_interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The toggle is the same as in the left-image row: tapping the open row closes
                    // it, and tapping another row moves the expansion there.
                    if (openUnInteresting == i) {

                        openUnInteresting = -1;
                    } else {
                        openUnInteresting = i;
                    }

                    notifyDataSetChanged();
                }
            });

            holder.images_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // This handler records the id in IgnoreList and removes the row locally, with
                    // no BuBenUtils call. The reset to -1 keeps the expanded marker from landing
                    // on the item that shifts into position i.
                    IgnoreList.addData(news.getId());
                    myNewsList.remove(i);
                    openUnInteresting = -1;
                    notifyDataSetChanged();

                }
            });
        }
        // Branches not taken leave their views untouched, so the returned row reflects only what
        // the matched branch set, plus whatever the recycled row already had.
        return view;
    }


    /**
     * Built once from the constructor. showPop later reuses the same PopupWindow and close button
     * instead of creating new ones each time.
     */
    private void initPopWindow() {
        View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the window a transparent ColorDrawable background, so only popView's own content
        // is visible around the wrap-content bounds.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
    }

    /**
     * With Gravity.NO_GRAVITY, x and y are screen coordinates of the popup's top-left corner.
     * popAction passes the clicked view's own top-left corner, so the popup appears over that
     * view.
     */
    public void showPop(View view, int x, int y, int position) {
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        // Focusable and outside-touchable are set after showAtLocation, and update() applies those
        // flag changes to the window that is already showing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();

        // The close listener is reattached on every show. It dismisses the single shared popup.
        btn_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Click listener bound to a list position. It reads the clicked view's screen location and
     * opens the shared popup there through showPop.
     */
    public class popAction implements View.OnClickListener {
        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            int[] location = new int[2];
            // getLocationOnScreen fills location with the view's absolute x and y in pixels. For
            // example, {40, 600} opens the popup at 40, 600.
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            showPop(view, x, y, position);
        }
    }

    /**
     * Called by the owner to switch onScroll's pinned-header offset. Nothing in getView reads this
     * flag.
     */
    public void setCityChannel(boolean cityChannel) {
        isCityChannel = cityChannel;
    }

    /**
     * Caches the views of all six sub-layouts found in the single row layout. getView only toggles
     * visibility between them, so one holder type serves every showType.
     */
    static class ViewHolder {
        TextView video_length_small;
        LinearLayout item_text_layout;
        TextView text_title;
        TextView text_source;
        TextView text_comment_count;
        TextView text_desc;
        TextView text_time;
        LinearLayout toupiao_lin;
        ImageView text_titleStyle;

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

        LinearLayout item_two_images_layout;
        TextView two_images_title;
        TextView two_images_source;
        TextView two_images_comment_count;
        ImageView two_item_image_0;
        ImageView two_item_image_1;
        TextView two_images_time;
        ImageView two_images_titleStyle;
        View two_images_zhezhao;

        LinearLayout item_left_layout;
        TextView left_title;
        TextView left_source;
        TextView left_comment_count;
        ImageView left_image;
        TextView left_time;
        ImageView left_titleStyle;
        ImageView left_zhibo;
        TextView image_count;
        ImageView left_not_interested;
        ImageView left_dislike;
        ImageView icon_kszt_live;

        LinearLayout item_images_layout;
        TextView images_title;
        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;
        TextView images_time;
        TextView piccount_images_0;
        ImageView images_titleStyle;
        ImageView images_not_interested;
        ImageView images_dislike;
        LinearLayout item_layout;
        View divider_news_all;
        View imgs_zhezhao;
        View left_zhezhao;
    }

    /**
     * Acts only on HeadListView and asks it to refresh its pinned header for the first visible
     * item. The d-level log prints the first visible position on every scroll callback.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof HeadListView) {
            Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
            // In city-channel mode the header index is shifted down by one. When row 0 is first
            // visible, -1 is passed and isfirst becomes true. In any other mode the index is
            // passed through unchanged.
            if (isCityChannel) {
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
     * Scroll-state changes need no handling; only onScroll does work.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    /**
     * Maps a section index to its starting list position. With mPositions {0, 3, 5}, section 2
     * returns 5, and section 3 or -1 returns -1. When mPositions is empty, every index returns -1.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= mPositions.size()) {
            return -1;
        }
        return mPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions outside the current item count return -1 before any search, so after removals
        // the upper bound follows the list's current size.
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // toArray yields boxed Integers, so binarySearch compares them as Comparables, and
        // mPositions must be ascending. Example: with {2, 5} and position 1, the insertion point
        // is 0, so the search returns -1, and -(-1) - 2 also gives -1.
        int index = Arrays.binarySearch(mPositions.toArray(), position);

        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the section corresponding to position 4 is 1.
         *
         * binarySearch will not find 4 in the mPositions array; it returns
         * -(insertion point) - 1, here -3. -index - 2 turns that into 1.
         */
        return index >= 0 ? index : -index - 2;
    }

    /**
     * No section labels are provided. Callers that need labels receive null.
     */
    @Override
    public Object[] getSections() {
        return null;
    }


}
