/*
 * Binds a list of news items to one shared row layout, showing one of several sub-layouts per item
 * and colouring the first match of a search keyword in red. getView inflates the row once, caches
 * its child views in a ViewHolder, and then picks a branch. The branch depends on the item's show
 * type, its picture field and its classify field. Within the branch it sets the visibility of
 * every group, fills in text and images, and wires the dislike buttons. The adapter, its click
 * listeners and onScroll share some mutable state: selectedPosition, the caller's items list
 * (dislike clicks remove from it), and the headMode and atTop flags. The same object also answers
 * section queries from sectionPositions and can show a popup that is built once in the
 * constructor.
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
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.behavior.BehaviorUrls;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.TextSizeHelper;

/**
 * One object plays three roles: row adapter, section lookup and scroll listener. Besides being set
 * as the list's adapter, it has to be registered as the scroll listener, because onScroll is the
 * only thing that drives HeadListView's pinned header and the atTop flag.
 */
public class NewsListAdapter6 extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    /**
     * Created from the activity in the constructor and reused for every row and for the popup, so
     * it must exist before initPopupWindow runs.
     */
    LayoutInflater inflater = null;
    /**
     * Used for inflation, colour and theme-attribute lookups, and as the lifecycle owner that
     * Glide.with ties image requests to.
     */
    public Activity activity;
    /**
     * Adapter position of the one row whose dislike button is showing; -1 means no row. The
     * not-interested buttons toggle it, and a dislike click resets it to -1 after removing the
     * row.
     */
    public int selectedPosition = -1;
    /**
     * The caller's list, kept by reference. Dislike clicks call remove on it directly, so the
     * caller sees those removals as well. getCount treats a null list as empty.
     */
    List<XinWenListViewBean> items;
    /**
     * Display options built once in the constructor from ImageOptions.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    /**
     * Close button inside the popup layout; showPopup gives it a listener that dismisses
     * initPopup.
     */
    private ImageView closeButton;
    /**
     * Single popup window built in initPopupWindow and reused by every showPopup call instead of
     * creating a new one per click.
     */
    private PopupWindow initPopup;
    /**
     * Text to highlight in titles. It must be non-null, because getView calls
     * title.indexOf(keyword) and keyword.length() for every row.
     */
    private String keyword;
    /**
     * When false, the not-interested buttons in the single-thumbnail and three-image rows are
     * hidden, so those rows cannot be selected from the row itself.
     */
    private boolean showDislike = true;
    /**
     * Where a branch checks it, it takes precedence over the read and login colour rules and takes
     * the title colour from the theme's textcolor_album_des attribute.
     */
    private boolean nightMode = false;
    /**
     * Read only in onScroll, where it shifts the pinned-header index down by one and turns on
     * atTop tracking.
     */
    public boolean headMode = false;
    /**
     * Written only while headMode is on: true when the list's first visible position is 0, false
     * otherwise. It starts true and is public so outside code can read it.
     */
    public boolean atTop = true;


    /**
     * Nothing is refreshed here; the new value is first used on the next onScroll callback.
     */
    public void setHeadMode(boolean headMode) {
        this.headMode = headMode;
    }

    /**
     * Rows already on screen keep their colours until they are bound again, so call
     * notifyDataSetChanged afterwards to repaint them.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Stores the caller's list and keyword without copying either, builds the image options, then
     * builds the popup.
     */
    public NewsListAdapter6(Activity activity, List<XinWenListViewBean> items, String keyword) {

        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        imageLoader = ImageOptions.createDisplayOptions();
        this.keyword = keyword;
        // Must come after the inflater is assigned, because initPopupWindow inflates the popup
        // layout through this.inflater.
        initPopupWindow();

    }

    /**
     * Inflates the popup layout with no parent and sizes the window to wrap its content. The
     * window is created here but not shown until showPopup.
     */
    private void initPopupWindow() {
        View popupView = this.inflater.inflate(R.layout.xinwen_item_list_pop, null);
        initPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the window a background drawable so that once showPopup sets outside-touchable, a
        // tap outside can dismiss it. Transparent keeps the popup layout's own look as the only
        // visible part.
        initPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initPopup.setAnimationStyle(R.style.PopMenuAnimation);
        // Only caches the button; its click listener is attached in showPopup each time the popup
        // is shown.
        this.closeButton = (ImageView) popupView.findViewById(R.id.btn_pop_close);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view draws nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // Returns null for a null or empty list. Otherwise it defers to List.get, which throws for
        // an index outside the list. getView dereferences the result right away, so getView only
        // works while the list has entries.
        if (items != null && items.size() != 0) {
            return items.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when a dislike click removes an earlier row.
        return position;
    }

    //---------------SectionIndexer实现所需方法-----------------------------------------
    @Override
    public Object[] getSections() {
        // No section labels are offered; sections exist here only as indexes into
        // sectionPositions.
        return null;
    }

    /**
     * Starting adapter position of each section, indexed by section number. It must stay sorted
     * ascending, because getSectionForPosition binary-searches it. While it is empty, every
     * section and position lookup returns -1.
     */
    private List<Integer> sectionPositions = new ArrayList<Integer>();


    @Override
    public int getPositionForSection(int sectionIndex) {
        // A section number outside the list returns -1 instead of throwing.
        if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int pos) {
        // Rejects positions outside 0..getCount()-1 before searching, so a stale position after a
        // removal yields -1.
        if (pos < 0 || pos >= getCount()) {
            return -1;
        }
        // Arrays.binarySearch on an Object array compares by natural ordering, which works for the
        // boxed Integers. With starts [0, 5, 9] and pos 7, it returns -(insertion point 2)-1 = -3.
        int index = Arrays.binarySearch(sectionPositions.toArray(), pos);
        // For a miss, -index-2 equals insertion point minus one, which is the last section
        // starting before pos. Continuing the example, -(-3)-2 = 1, so position 7 belongs to the
        // section that starts at 5. A position before the first start gives -1.
        return index >= 0 ? index : -index - 2;
    }

    /**
     * Caches every child view of the single row layout, grouped by sub-layout. A recycled row may
     * have any group left visible, so each branch of getView sets the container visibility of each
     * group it touches.
     */
    static class ViewHolder {
        /**
         * Row root, divider and the single-thumbnail group used for show type m0 or an empty show
         * type.
         */
        LinearLayout itemLayout;
        View divider;
        LinearLayout leftImageLayout;
        TextView leftTitle;
        ImageView liveIcon;
        TextView leftSource;
        TextView leftCommentCount;
        ImageView leftImage;
        TextView leftTime;
        ImageView leftTitleStyle;
        TextView videoLength;
        ImageView leftLive;
        View leftMask;
        TextView imageCount;
        ImageView leftNotInterested;
        ImageView leftDislike;

        /**
         * Three-image group used for show type m3, with its own not-interested and dislike
         * buttons.
         */
        LinearLayout imagesLayout;
        TextView imagesTitle;
        ImageView imageItem0;
        ImageView imageItem1;
        ImageView imageItem2;
        TextView imagesTime;
        TextView imagesCount;
        ImageView imagesTitleStyle;
        View imagesMask;
        ImageView imagesNotInterested;
        ImageView imagesDislike;

        /**
         * Two-image group used for show type m2; it has no dislike controls.
         */
        LinearLayout twoImagesLayout;
        TextView twoImagesTitle;
        TextView twoImagesSource;
        TextView twoImagesCommentCount;
        ImageView twoImage0;
        ImageView twoImage1;
        TextView twoImagesTime;
        ImageView twoImagesTitleStyle;
        View twoImageMask;

        /**
         * Large-image group used for show type m1 when classify is anything but exactly "pic".
         */
        LinearLayout largeImageLayout;
        ImageView adImage;
        TextView largeTitle;
        TextView largeSource;
        TextView largeCommentCount;
        ImageView largeImage;
        TextView largeTime;
        ImageView largeTitleStyle;
        TextView picCount;
        ImageView largeLive;
        ImageView largeTag;
        ImageView largePlayButton;
        View largeMask;

        /**
         * Large-image group used for show type m1 when classify is exactly "pic".
         */
        LinearLayout picLargeImageLayout;
        ImageView picAdImage;
        TextView picLargeTitle;
        TextView picLargeSource;
        TextView picLargeCommentCount;
        ImageView picLargeImage;
        TextView picLargeTime;
        ImageView picLargeTitleStyle;
        TextView picCountPic;
        ImageView picLive;
        ImageView picTag;
        ImageView picPlayButton;
        View picMask;

        /**
         * Text-only group used for types -1 and m4-sp, or whenever the item has no picture.
         */
        RelativeLayout noPicLayout;
        TextView noPicTitle;
        TextView noPicSource;
        TextView noPicCommentCount;
        TextView noPicDesc;
        TextView noPicTime;
        ImageView noPicTitleStyle;

        /**
         * Hidden in every branch that sets it; no branch shown here makes it visible.
         */
        LinearLayout voteLayout;


    }

    /**
     * As with setNightMode, the new value only shows on rows bound after this call.
     */
    public void setShowDislike(boolean showDislike) {
        this.showDislike = showDislike;
    }

    /**
     * Reuses or inflates the row, builds the highlighted title once, then runs one branch per
     * layout. The branches are tested in this order: no-picture or text-only types, m0 or empty,
     * m1 non-pic, m1 pic, m2, m3. The first match wins.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        View view = convertView;
        // Inflation and the findViewById lookups below happen only for new rows; a recycled
        // convertView skips straight to reading its tag.
        if (convertView == null) {                                     //ViewHolder以及item布局加载与赋值
            view = this.inflater.inflate(R.layout.xinwen_item_list_kszt, null);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.divider = view.findViewById(R.id.divider_news_all);
            holder.leftImageLayout = (LinearLayout) view.findViewById(R.id.item_left_image_layout);
            holder.leftTitle = (TextView) view.findViewById(R.id.left_title);
            holder.liveIcon = (ImageView) view.findViewById(R.id.icon_kszt_live);
            holder.leftSource = (TextView) view.findViewById(R.id.left_source);
            holder.leftCommentCount = (TextView) view.findViewById(R.id.left_comment_count);
            holder.leftImage = (ImageView) view.findViewById(R.id.left_image);
            holder.leftTime = (TextView) view.findViewById(R.id.left_time);
            holder.leftTitleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
            holder.videoLength = (TextView) view.findViewById(R.id.video_length_small);
            holder.leftLive = (ImageView) view.findViewById(R.id.left_zhibo);
            holder.leftMask = view.findViewById(R.id.left_zhezhao);
            holder.imageCount = (TextView) view.findViewById(R.id.image_count);
            holder.leftNotInterested = (ImageView) view.findViewById(R.id.left_not_interested);
            holder.leftDislike = (ImageView) view.findViewById(R.id.left_dislike);

            holder.imagesLayout = (LinearLayout) view.findViewById(R.id.item_images_layout);
            holder.imagesTitle = (TextView) view.findViewById(R.id.images_title);
            holder.imageItem0 = (ImageView) view.findViewById(R.id.item_image_0);
            holder.imageItem1 = (ImageView) view.findViewById(R.id.item_image_1);
            holder.imageItem2 = (ImageView) view.findViewById(R.id.item_image_2);
            holder.imagesTime = (TextView) view.findViewById(R.id.images_time);
            holder.imagesCount = (TextView) view.findViewById(R.id.count_images_0);
            holder.imagesTitleStyle = (ImageView) view.findViewById(R.id.images_titleStylr);
            holder.imagesMask = view.findViewById(R.id.imgs_zhezhao);
            holder.imagesNotInterested = (ImageView) view.findViewById(R.id.images_not_interested);
            holder.imagesDislike = (ImageView) view.findViewById(R.id.images_dislike);

            holder.twoImagesLayout = (LinearLayout) view.findViewById(R.id.item_two_images_layout);
            holder.twoImagesTitle = (TextView) view.findViewById(R.id.two_images_title);
            holder.twoImagesSource = (TextView) view.findViewById(R.id.two_images_source);
            holder.twoImagesCommentCount = (TextView) view.findViewById(R.id.two_images_comment_count);
            holder.twoImage0 = (ImageView) view.findViewById(R.id.two_item_image_0);
            holder.twoImage1 = (ImageView) view.findViewById(R.id.two_item_image_1);
            holder.twoImagesTime = (TextView) view.findViewById(R.id.two_images_time);
            holder.twoImagesTitleStyle = (ImageView) view.findViewById(R.id.two_images_titlestyle);
            holder.twoImageMask = view.findViewById(R.id.two_image_zhezhao);

            holder.largeImageLayout = (LinearLayout) view.findViewById(R.id.item_large_image_layout);
            holder.adImage = (ImageView) view.findViewById(R.id.ad_img);
            holder.largeTitle = (TextView) view.findViewById(R.id.large_title);
            holder.largeSource = (TextView) view.findViewById(R.id.large_source);
            holder.largeCommentCount = (TextView) view.findViewById(R.id.large_comment_count);
            holder.largeImage = (ImageView) view.findViewById(R.id.large_image);
            holder.largeTime = (TextView) view.findViewById(R.id.large_time);
            holder.largeTitleStyle = (ImageView) view.findViewById(R.id.large_titleStylr);
            holder.picCount = (TextView) view.findViewById(R.id.picCount);
            holder.largeLive = (ImageView) view.findViewById(R.id.large_zhibo);
            holder.largeTag = (ImageView) view.findViewById(R.id.large_tag);
            holder.largePlayButton = (ImageView) view.findViewById(R.id.large_button_play);
            holder.largeMask = view.findViewById(R.id.large_zhezhao);

            holder.picLargeImageLayout = (LinearLayout) view.findViewById(R.id.item_large_image_layout_pic);
            holder.picAdImage = (ImageView) view.findViewById(R.id.ad_img_pic);
            holder.picLargeTitle = (TextView) view.findViewById(R.id.large_title_pic);
            holder.picLargeSource = (TextView) view.findViewById(R.id.large_source_pic);
            holder.picLargeCommentCount = (TextView) view.findViewById(R.id.large_comment_count_pic);
            holder.picLargeImage = (ImageView) view.findViewById(R.id.large_image_pic);
            holder.picLargeTime = (TextView) view.findViewById(R.id.large_time_pic);
            holder.picLargeTitleStyle = (ImageView) view.findViewById(R.id.large_titleStylr_pic);
            holder.picCountPic = (TextView) view.findViewById(R.id.picCount_pic);
            holder.picLive = (ImageView) view.findViewById(R.id.large_zhibo_pic);
            holder.picTag = (ImageView) view.findViewById(R.id.large_tag_pic);
            holder.picPlayButton = (ImageView) view.findViewById(R.id.large_button_play_pic);
            holder.picMask = view.findViewById(R.id.large_zhezhao_pic);

            holder.noPicLayout = (RelativeLayout) view.findViewById(R.id.nopiclayout);
            holder.noPicTitle = (TextView) view.findViewById(R.id.left_title_np);
            holder.noPicSource = (TextView) view.findViewById(R.id.left_source_np);
            holder.noPicCommentCount = (TextView) view.findViewById(R.id.text_comment_count);
            holder.noPicDesc = (TextView) view.findViewById(R.id.text_desc);
            holder.noPicTime = (TextView) view.findViewById(R.id.left_time_np);
            holder.noPicTitleStyle = (ImageView) view.findViewById(R.id.left_titleStyle_np);

            holder.voteLayout = (LinearLayout) view.findViewById(R.id.toupiao_lin);
            // Stores the holder on the row so later binds of the recycled view can skip the
            // lookups.
            view.setTag(holder);

        } else {
            // Every row this adapter inflates carries a ViewHolder tag, so the cast matches what
            // the first branch stored.
            holder = (ViewHolder) view.getTag();

        }

        // Declared final so the click listeners created below can capture the item bound at this
        // position.
        final XinWenListViewBean item = this.getItem(position);

        String title = item.getTitle();
        // Only the first occurrence is found. For title "Beijing news" and keyword "news",
        // beginIndex is 8 and endIndex is 12, so characters 8 to 11 turn red.
        int beginIndex = title.indexOf(keyword);
        int endIndex = beginIndex + keyword.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(title);
        // When the keyword is absent, indexOf returns -1 and the beginIndex >= 0 test skips the
        // span, leaving the title uncoloured.
        if (endIndex >= beginIndex && beginIndex >= 0) {
            sb.setSpan(new ForegroundColorSpan(Color.RED), beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Selects the layout. It is only consulted after the picture check below, so an m1 item
        // with no picture still gets the text-only layout.
        final String showType = item.getShowType();

        // Read once per bind from the application singleton. In day mode it picks the unread title
        // colour and whether the mask view over the image is shown.
        boolean isLogin = AppApplication.getInstance().isLoggedIn();
        // TextUtils.isEmpty covers both a null and an empty picture, so missing images always fall
        // back to the text-only layout, whatever the show type.
        if ("-1".equals(showType) || "m4-sp".equals(showType) || TextUtils.isEmpty(item.getPicture())) {

            // Shows only the text-only group and hides the other five, plus the vote layout.
            holder.noPicLayout.setVisibility(View.VISIBLE);
            holder.leftImageLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.twoImagesLayout.setVisibility(View.GONE);
            holder.largeImageLayout.setVisibility(View.GONE);
            holder.picLargeImageLayout.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.GONE);

            holder.noPicTitle.setText(sb);
            // Title size comes from TextSizeHelper's 16 setting, resolved against the activity on
            // every bind.
            holder.noPicTitle.setTextSize(new TextSizeHelper().getTextSize16(activity));
            // Colour precedence: night mode first, then already-read items, then logged-in versus
            // logged-out for unread items.
            if(nightMode){
                // Resolves a theme attribute into a colour; getColor falls back to 0 if the
                // attribute is missing from the current theme.
                holder.noPicTitle.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0, 0));
            }else{
                if (item.isReading()) {
                    holder.noPicTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                } else {
                    if (isLogin) {
                        holder.noPicTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    } else {
                        holder.noPicTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    }

                }
            }

            // The source text is hidden in this layout no matter what the item carries.
            holder.noPicSource.setVisibility(View.GONE);
            String time = item.getPubtime();
            // Publication time is shown as a relative time from DateTimeUtils, unlike the m1
            // layouts, which use getDisplayDate.
            time = DateTimeUtils.getRelativeTime(time);
            holder.noPicTime.setText(time);
            holder.noPicTime.setTextSize(new TextSizeHelper().getTextSize13(activity));

            // A null, empty or literal "null" title style hides the icon. Codes 0 to 4 map to
            // hidden, hot, special-topic, top and ad icons, each resolved from a theme attribute.
            if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                if ("0".equals(item.getTitleStyle())) {

                    holder.noPicTitleStyle.setVisibility(View.GONE);

                } else if ("1".equals(item.getTitleStyle())) {

                    holder.noPicTitleStyle.setVisibility(View.VISIBLE);
                    holder.noPicTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                } else if ("2".equals(item.getTitleStyle())) {
                    holder.noPicTitleStyle.setVisibility(View.VISIBLE);

                    holder.noPicTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));

                } else if ("3".equals(item.getTitleStyle())) {

                    holder.noPicTitleStyle.setVisibility(View.VISIBLE);
                    holder.noPicTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));

                } else if ("4".equals(item.getTitleStyle())) {
                    holder.noPicTitleStyle.setVisibility(View.VISIBLE);
                    holder.noPicTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                }
            } else {
                holder.noPicTitleStyle.setVisibility(View.GONE);
            }

        } else {

            // Single-thumbnail layout for show type m0 or an empty show type, when the item has a
            // picture.
            if ("m0".equals(showType) || "".equals(showType)) {
                holder.noPicLayout.setVisibility(View.GONE);
                holder.noPicLayout.setVisibility(View.GONE);
                holder.leftImageLayout.setVisibility(View.VISIBLE);
                holder.imagesLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.largeImageLayout.setVisibility(View.GONE);
                holder.leftLive.setVisibility(View.GONE);
                holder.picLargeImageLayout.setVisibility(View.GONE);
                holder.voteLayout.setVisibility(View.GONE);


                //加载数据
                holder.leftTitle.setText(sb);
                // Uses the same 16 size setting as the text-only title.
                holder.leftTitle.setTextSize(new TextSizeHelper().getTextSize16(activity));

                // Classify must be non-null here because equals is called on it. For "sp" the
                // video length is shown over the thumbnail; otherwise the length view is hidden.
                if (item.getClassify().equals("sp")) {
                    holder.videoLength.setVisibility(TextView.VISIBLE);
                    holder.videoLength.setText(item.getVideoLength());
                }else {
                    holder.videoLength.setVisibility(View.GONE);
                }

                // Same colour precedence as the text-only title. In this branch the mask is only
                // set in the unread day-mode cases: shown when logged in, hidden when logged out.
                if(nightMode){
                    holder.leftTitle.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0, 0));
                }else{
                    if (item.isReading()) {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else {
                        if (isLogin) {
                            holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                            holder.leftMask.setVisibility(View.VISIBLE);
                        } else {
                            holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                            holder.leftMask.setVisibility(View.GONE);
                        }

                    }
                }


                // The read count is passed through DateTimeUtils.getPlayCountText before display.
                String commentCount = item.getReadCount();

                commentCount = DateTimeUtils.getPlayCountText(commentCount);

                // Six leading spaces are added to the count text before it is set on the view.
                holder.leftCommentCount.setText("      " + commentCount);

                String time = item.getPubtime();

                time = DateTimeUtils.getRelativeTime(time);

                holder.leftTime.setText(time);
                holder.leftTime.setTextSize(new TextSizeHelper().getTextSize13(activity));
                String picUrl = item.getPicture();

                // Centre-crops first and then applies GlideRoundTransform2. It caches the source
                // download on disk, skips the fade animation, and shows the theme's small
                // placeholder while loading.
                Glide.with(activity).load(picUrl)
                        .transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
                        .into(holder.leftImage);


                // Only the row at selectedPosition shows its dislike button, so at most one row
                // shows it at a time.
                if (selectedPosition == position) {
                    holder.leftDislike.setVisibility(View.VISIBLE);
                } else {
                    holder.leftDislike.setVisibility(View.GONE);

                }

                // Hides or shows the not-interested toggle per the adapter-wide flag.
                if (showDislike) {
                    holder.leftNotInterested.setVisibility(View.VISIBLE);
                } else {
                    holder.leftNotInterested.setVisibility(View.GONE);
                }

                // A new listener is set on every bind, because the row may now show a different
                // position than when it was last bound.
                holder.leftNotInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the already-selected row clears the selection; tapping another
                        // row moves the selection to it.
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = position;
                        }
                        // Rebinds every visible row, which hides the dislike button on the
                        // previously selected row.
                        notifyDataSetChanged();

                    }
                });

                // The dislike action removes this row's item from the shared list and reports it.
                holder.leftDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the user id (or an empty value from SharedPrefsUtils), the
                        // application's device guid and the item id through BehaviorUrls.
                        BehaviorUrls.reportDislike(SharedPrefsUtils.getUserIdOrEmpty(activity), AppApplication.deviceGuid, item.getId());

                        // Records the disliked item id in LogCache before the item leaves the
                        // list.
                        LogCache.addEntry(item.getId());
                        // Removes by captured position; later items shift up by one. With five
                        // items, disliking position 2 moves the items at 3 and 4 to 2 and 3.
                        items.remove(position);
                        // Cleared so the item that has just shifted into this position does not
                        // show a dislike button.
                        selectedPosition = -1;
                        notifyDataSetChanged();

                    }
                });


                // The badge is only considered when isOriginal is non-empty and the title style is
                // not the literal "null". If isOriginal is empty, the badge is hidden whatever the
                // title style says.
                if (!TextUtils.isEmpty(item.getIsOriginal()) && !"null".equals(item.getTitleStyle())) {

                    // "Y" shows the original badge and takes precedence over any title style code.
                    if (item.getIsOriginal().equals("Y")) {

                        holder.leftTitleStyle.setVisibility(View.VISIBLE);
                        holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                    } else if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                        // Codes 0, 1, 3 and 4 behave as in the text-only layout. Code 2, or
                        // classify "zt" for any other code, shows the special-topic icon: for
                        // example title style "5" with classify "zt" gets that icon.
                        if ("0".equals(item.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(item.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                        } else if ("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(item.getTitleStyle())) {

                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(item.getTitleStyle())) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    } else {
                        holder.leftTitleStyle.setVisibility(View.GONE);
                    }

                } else {
                    holder.leftTitleStyle.setVisibility(View.GONE);
                }


                // Classify "zb" shows the live icon next to the title; classify must be non-null
                // here because equals is called on it.
                if (item.getClassify().equals("zb")) {
                    holder.liveIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.liveIcon.setVisibility(View.GONE);
                }

                // Compared case-insensitively, so "Pic" and "PIC" also show the picture count.
                if ("pic".equalsIgnoreCase(item.getClassify())) {
                    holder.imageCount.setVisibility(View.VISIBLE);
                    holder.imageCount.setText(item.getPicCount());
                } else {
                    holder.imageCount.setVisibility(View.GONE);
                }

            } else if ("m1".equals(showType) && item.getClassify() != null && !item.getClassify().equals("pic")) {
                // Large-image layout for m1 when classify is non-null and not exactly "pic". A
                // differently cased value such as "Pic" still lands here.
                holder.noPicLayout.setVisibility(View.GONE);
                holder.noPicLayout.setVisibility(View.GONE);
                holder.leftImageLayout.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.largeImageLayout.setVisibility(View.VISIBLE);
                holder.picLargeImageLayout.setVisibility(View.GONE);


                holder.largeTitle.setText(sb);
                // Large titles use TextSizeHelper's 17 setting, one step above the other layouts.
                holder.largeTitle.setTextSize(new TextSizeHelper().getTextSize17(activity));

                // In day mode the title is white whether or not the user is logged in; login only
                // decides whether the mask is shown. Night mode hides the mask.
                if (nightMode) {
                    holder.largeTitle.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0, 0));
                    holder.largeMask.setVisibility(View.GONE);
                } else {
                    if (isLogin) {
                        holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeMask.setVisibility(View.VISIBLE);
                    } else {
                        holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeMask.setVisibility(View.GONE);
                    }
                }


                String time = item.getPubtime();

                // Uses getDisplayDate instead of the relative time that the thumbnail and
                // text-only layouts use.
                time = DateTimeUtils.getDisplayDate(time);


                holder.largeTime.setText(time);
                holder.largeTime.setTextSize(new TextSizeHelper().getTextSize13(activity));

                String picUrl = item.getPicture();

                Glide.with(activity).load(picUrl)
                        .transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(holder.largeImage);

                // A null, empty or literal "null" tag style hides the tag. "kong" hides it too;
                // "dj", "tt" and "rd" pick the exclusive, headline and big hot icons from theme
                // attributes.
                if (item.getTagStyle() != null && !"".equals(item.getTagStyle()) && !"null".equals(item.getTagStyle())) {

                    holder.largeTag.setVisibility(TextView.VISIBLE);
                    if ("kong".equals(item.getTagStyle())) {
                        holder.largeTag.setVisibility(TextView.GONE);
                    } else if ("dj".equals(item.getTagStyle())) {
                        holder.largeTag.setVisibility(TextView.VISIBLE);
                        holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    } else if ("tt".equals(item.getTagStyle())) {

                        holder.largeTag.setVisibility(TextView.VISIBLE);
                        holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    } else if ("rd".equals(item.getTagStyle())) {

                        holder.largeTag.setVisibility(TextView.VISIBLE);
                        holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                } else {
                    holder.largeTag.setVisibility(TextView.GONE);
                }

                // Reachable with a differently cased classify: "Pic" shows the count with the 图
                // suffix, hides the ad, play, comment, source and style views, and keeps the time
                // visible.
                if ("pic".equalsIgnoreCase(item.getClassify())) {
                    holder.picCount.setVisibility(View.VISIBLE);
                    holder.adImage.setVisibility(View.GONE);
                    holder.picCount.setText(item.getPicCount() + " 图");
                    holder.largePlayButton.setVisibility(View.GONE);
                    holder.largeCommentCount.setVisibility(View.GONE);
                    holder.largeSource.setVisibility(View.GONE);
                    holder.largeTime.setVisibility(View.VISIBLE);
                    holder.largeTitleStyle.setVisibility(View.GONE);


                } else if ("sp".equalsIgnoreCase(item.getClassify())) {
                    // Video items show the play button over the image and hide the count, ad,
                    // comment, source, time and style views.
                    holder.picCount.setVisibility(View.GONE);
                    holder.adImage.setVisibility(View.GONE);
                    holder.largePlayButton.setVisibility(View.VISIBLE);
                    holder.largeCommentCount.setVisibility(View.GONE);
                    holder.largeSource.setVisibility(View.GONE);
                    holder.largeTime.setVisibility(View.GONE);
                    holder.largeTitleStyle.setVisibility(View.GONE);

                } else {

                    // For any other classify, the count, play button, ad image, comment count,
                    // source, time and style icon all end up hidden.
                    holder.picCount.setVisibility(View.GONE);
                    holder.adImage.setVisibility(View.VISIBLE);
                    holder.largePlayButton.setVisibility(View.GONE);
                    //广告样式
                    holder.adImage.setVisibility(View.GONE);

                    holder.largeCommentCount.setVisibility(View.GONE);
                    holder.largeSource.setVisibility(View.GONE);
                    holder.largeTime.setVisibility(View.GONE);
                    holder.largeTitleStyle.setVisibility(View.GONE);
                }

                // The live indicator and vote layout are hidden for every large-image item.
                holder.largeLive.setVisibility(View.GONE);
                holder.voteLayout.setVisibility(View.GONE);
            } else if ("m1".equals(showType) && item.getClassify() != null && item.getClassify().equals("pic")) {

                // Large-image layout for m1 items whose classify is exactly "pic".
                holder.noPicLayout.setVisibility(View.GONE);
                holder.noPicLayout.setVisibility(View.GONE);
                holder.leftImageLayout.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.largeImageLayout.setVisibility(View.GONE);
                holder.picLargeImageLayout.setVisibility(View.VISIBLE);


                holder.picLargeTitle.setText(sb);
                holder.picLargeTitle.setTextSize(new TextSizeHelper().getTextSize16(activity));

                // Night mode hides the mask. Read items only change colour and leave the mask as
                // it was. Unread items follow the same login rule as the thumbnail layout.
                if (nightMode) {
                    holder.picLargeTitle.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0, 0));
                    holder.picMask.setVisibility(View.GONE);

                } else if (item.isReading()) {
                    holder.picLargeTitle.setTextColor(activity.getResources().getColor(R.color.title_read));

                } else {

                    if (isLogin) {
                        holder.picLargeTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.picMask.setVisibility(View.VISIBLE);
                    } else {
                        holder.picLargeTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.picMask.setVisibility(View.GONE);
                    }

                }

                String time = item.getPubtime();

                // Shown as a display date, like the other large layout.
                time = DateTimeUtils.getDisplayDate(time);

                holder.picLargeTime.setText(time);
                holder.picLargeTime.setTextSize(new TextSizeHelper().getTextSize13(activity));

                String picUrl = item.getPicture();

                Glide.with(activity).load(picUrl)
                        .transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
                        .into(holder.picLargeImage);

                // Same tag style mapping as the non-pic large layout, applied to picTag.
                if (item.getTagStyle() != null && !"".equals(item.getTagStyle()) && !"null".equals(item.getTagStyle())) {

                    holder.picTag.setVisibility(TextView.VISIBLE);
                    if ("kong".equals(item.getTagStyle())) {
                        holder.picTag.setVisibility(TextView.GONE);
                    } else if ("dj".equals(item.getTagStyle())) {
                        holder.picTag.setVisibility(TextView.VISIBLE);
                        holder.picTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0, 0));
                    } else if ("tt".equals(item.getTagStyle())) {

                        holder.picTag.setVisibility(TextView.VISIBLE);
                        holder.picTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    } else if ("rd".equals(item.getTagStyle())) {

                        holder.picTag.setVisibility(TextView.VISIBLE);
                        holder.picTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));
                    }
                } else {
                    holder.picTag.setVisibility(TextView.GONE);
                }


                // Classify is exactly "pic" in this branch, so this first case is the one taken.
                // The count is shown without the 图 suffix that the other large layout adds.
                if ("pic".equalsIgnoreCase(item.getClassify())) {
                    holder.picCountPic.setVisibility(View.VISIBLE);
                    holder.picAdImage.setVisibility(View.GONE);
                    holder.picCountPic.setText(item.getPicCount());
                    holder.picPlayButton.setVisibility(View.GONE);
                    holder.picLargeCommentCount.setVisibility(View.GONE);
                    holder.picLargeSource.setVisibility(View.GONE);
                    holder.picLargeTime.setVisibility(View.VISIBLE);
                    holder.picLargeTitleStyle.setVisibility(View.GONE);


                } else if ("sp".equalsIgnoreCase(item.getClassify())) {

                    holder.picCountPic.setVisibility(View.GONE);
                    holder.picAdImage.setVisibility(View.GONE);
                    holder.picPlayButton.setVisibility(View.VISIBLE);
                    holder.picLargeCommentCount.setVisibility(View.GONE);
                    holder.picLargeSource.setVisibility(View.GONE);
                    holder.picLargeTime.setVisibility(View.GONE);
                    holder.picLargeTitleStyle.setVisibility(View.GONE);

                } else {

                    holder.picCountPic.setVisibility(View.GONE);
                    holder.picAdImage.setVisibility(View.VISIBLE);
                    holder.picPlayButton.setVisibility(View.GONE);
                    //广告样式
                    if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                        if ("0".equals(item.getTitleStyle())) {

                            holder.picAdImage.setVisibility(View.GONE);

                        } else if ("1".equals(item.getTitleStyle())) {

                            holder.picAdImage.setVisibility(View.VISIBLE);
                            holder.picAdImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0, 0));

                        } else if ("2".equals(item.getTitleStyle())) {
                            holder.picAdImage.setVisibility(View.VISIBLE);

                            holder.picAdImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));

                        } else if ("3".equals(item.getTitleStyle())) {

                            holder.picAdImage.setVisibility(View.VISIBLE);
                            holder.picAdImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));

                        } else if ("4".equals(item.getTitleStyle())) {
                            holder.picAdImage.setVisibility(View.VISIBLE);
                            holder.picAdImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0, 0));
                        }
                    } else {
                        holder.picAdImage.setVisibility(View.GONE);
                    }

                    holder.picLargeCommentCount.setVisibility(View.GONE);
                    holder.picLargeSource.setVisibility(View.GONE);
                    holder.picLargeTime.setVisibility(View.GONE);
                    holder.picLargeTitleStyle.setVisibility(View.GONE);
                }

                holder.picLive.setVisibility(View.GONE);
                holder.voteLayout.setVisibility(View.GONE);

            } else if ("m2".equals(showType)) {

                // Two-image layout for show type m2; the picture count from the large layout is
                // also hidden here.
                holder.noPicLayout.setVisibility(View.GONE);
                holder.noPicLayout.setVisibility(View.GONE);
                holder.leftImageLayout.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.VISIBLE);
                holder.largeImageLayout.setVisibility(View.GONE);
                holder.picCount.setVisibility(View.GONE);
                holder.picLargeImageLayout.setVisibility(View.GONE);
                holder.voteLayout.setVisibility(View.GONE);

                //加载数据
                holder.twoImagesTitle.setText(sb);

                // This layout has no night-mode check; the title colour depends only on read state
                // and login, and no text size is set.
                if (item.isReading()) {
                    holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                } else {

                    if (isLogin) {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.twoImageMask.setVisibility(View.VISIBLE);
                    } else {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.twoImageMask.setVisibility(View.GONE);
                    }

                }


                // A null, empty or literal "null" source hides the source view; otherwise the
                // source text is shown.
                if (item.getSource() != null && !"".equals(item.getSource()) && !"null".equals(item.getSource())) {

                    holder.twoImagesSource.setVisibility(View.VISIBLE);
                    holder.twoImagesSource.setText(item.getSource());
                } else {
                    holder.twoImagesSource.setVisibility(View.GONE);
                }


                String commentCount = item.getReadCount();

                commentCount = DateTimeUtils.getPlayCountText(commentCount);

                holder.twoImagesCommentCount.setText("      " + commentCount);

                String time = item.getPubtime();

                time = DateTimeUtils.getRelativeTime(time);
                holder.twoImagesTime.setText(time);

                // The two images load through ImageLoaderUtils with a placeholder resource id
                // taken from the theme, not through Glide.
                String picImage0Url = item.getAppPic1();
                ImageLoaderUtils.displayImageSampled(picImage0Url, holder.twoImage0, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                String picImage1Url = item.getAppPic2();
                ImageLoaderUtils.displayImageSampled(picImage1Url, holder.twoImage1, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                // Codes 0 to 3 map as in the text-only layout, but code 4 shows the headline icon
                // here instead of the ad icon.
                if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                    if ("0".equals(item.getTitleStyle())) {

                        holder.twoImagesTitleStyle.setVisibility(View.GONE);

                    } else if ("1".equals(item.getTitleStyle())) {

                        holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                        holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                    } else if ("2".equals(item.getTitleStyle())) {
                        holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                        holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                    } else if ("3".equals(item.getTitleStyle())) {

                        holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                        holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                    } else if ("4".equals(item.getTitleStyle())) {
                        holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                        holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                    }
                } else {
                    // Any running animation on the icon is cleared before it is hidden.
                    holder.twoImagesTitleStyle.clearAnimation();
                    holder.twoImagesTitleStyle.setVisibility(View.GONE);
                }


            } else if ("m3".equals(showType)) {

                // Three-image layout for show type m3, with night-mode colouring and a dislike
                // flow like the thumbnail layout.
                holder.noPicLayout.setVisibility(View.GONE);
                holder.noPicLayout.setVisibility(View.GONE);
                holder.leftImageLayout.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.VISIBLE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.largeImageLayout.setVisibility(View.GONE);
                holder.picCount.setVisibility(View.GONE);
                holder.picLargeImageLayout.setVisibility(View.GONE);
                holder.voteLayout.setVisibility(View.GONE);

                //加载数据
                holder.imagesTitle.setText(sb);
                holder.imagesTitle.setTextSize(new TextSizeHelper().getTextSize16(activity));

                if(nightMode){
                    holder.imagesTitle.setTextColor(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_album_des}).getColor(0, 0));
                }else{
                    if (item.isReading()) {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else {

                        if (isLogin) {
                            holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                            holder.imagesMask.setVisibility(View.VISIBLE);
                        } else {
                            holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                            holder.imagesMask.setVisibility(View.GONE);
                        }

                    }
                }

                // Classify is compared case-insensitively and may be null here, since
                // "pic".equalsIgnoreCase(null) returns false.
                if ("pic".equalsIgnoreCase(item.getClassify())) {
                    holder.imagesCount.setVisibility(View.VISIBLE);
                    holder.imagesCount.setText(item.getPicCount());
                } else {
                    holder.imagesCount.setVisibility(View.GONE);
                }

                String time = item.getPubtime();

                time = DateTimeUtils.getRelativeTime(time);

                holder.imagesTime.setText(time);
                holder.imagesTime.setTextSize(new TextSizeHelper().getTextSize13(activity));

                // All three images load through ImageLoaderUtils with the small placeholder from
                // the theme.
                String picImage0Url = item.getAppPic1();
                ImageLoaderUtils.displayImageSampled(picImage0Url, holder.imageItem0, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                String picImage1Url = item.getAppPic2();
                ImageLoaderUtils.displayImageSampled(picImage1Url, holder.imageItem1, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                String picImage2Url = item.getAppPic3();
                ImageLoaderUtils.displayImageSampled(picImage2Url, holder.imageItem2, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                // Same badge rules as the thumbnail layout, except there is no "zt" fallback and
                // code 4 shows the headline icon.
                if (!TextUtils.isEmpty(item.getIsOriginal()) && !"null".equals(item.getTitleStyle())) {

                    if (item.getIsOriginal().equals("Y")) {

                        holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                        holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0, 0));

                    } else if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

                        if ("0".equals(item.getTitleStyle())) {

                            holder.imagesTitleStyle.setVisibility(View.GONE);

                        } else if ("1".equals(item.getTitleStyle())) {

                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0, 0));

                        } else if ("2".equals(item.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0, 0));
                        } else if ("3".equals(item.getTitleStyle())) {

                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0, 0));
                        } else if ("4".equals(item.getTitleStyle())) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0, 0));
                        }
                    } else {
                        holder.imagesTitleStyle.clearAnimation();
                        holder.imagesTitleStyle.setVisibility(View.GONE);
                    }
                } else {
                    holder.imagesTitleStyle.clearAnimation();
                    holder.imagesTitleStyle.setVisibility(View.GONE);
                }


                // The same single-selection rule as the thumbnail layout, driven by
                // selectedPosition.
                if (selectedPosition == position) {
                    holder.imagesDislike.setVisibility(View.VISIBLE);
                } else {
                    holder.imagesDislike.setVisibility(View.GONE);
                }


                if (showDislike) {
                    holder.imagesNotInterested.setVisibility(View.VISIBLE);

                } else {
                    holder.imagesNotInterested.setVisibility(View.GONE);

                }

                //为ImageView设置一个OnClick监听器
                holder.imagesNotInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPosition == position) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = position;
                        }
                        notifyDataSetChanged();

                    }
                });

                // Unlike the thumbnail layout, this dislike is only recorded in LogCache and
                // removed from the list; nothing is reported through BehaviorUrls.
                holder.imagesDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogCache.addEntry(item.getId());
                        items.remove(position);
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }
                });


            }

        }
        // When the show type matches no branch, the holder is left as its previous binding set it.
        return view;
    }

    /**
     * Places the popup's top-left corner at absolute screen coordinates (xPos, yPos) with no
     * gravity. Focusable and outside-touchable are set after showing, so update() is called to
     * apply them to the window already on screen.
     */
    public void showPopup(View v, int xPos, int yPos, final int position) {
        initPopup.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos);
        initPopup.setFocusable(true);
        initPopup.setOutsideTouchable(true);
        initPopup.update();
        initPopup.isShowing();
        // A new close listener replaces the old one on each call; it always dismisses the same
        // shared window.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initPopup.dismiss();
            }
        });
    }

    /**
     * Click listener that opens the shared popup at the clicked view's screen position. position is
     * passed through to showPopup unchanged.
     */
    public class ShowPopupListener implements View.OnClickListener {

        /**
         * Stored and forwarded to showPopup on every click.
         */
        int position;

        /**
         * One listener per row position, so each row's click carries its own position.
         */
        public ShowPopupListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // getLocationOnScreen fills the array with the view's top-left screen x and y. Using
            // them places the popup over the clicked view's top-left corner.
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            int x = location[0];
            int y = location[1];
            showPopup(v, x, y, this.position);
        }
    }

    /**
     * Empty because only per-scroll updates are needed; the interface still requires this method.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Does nothing unless the list is a HeadListView. It logs the first visible position and then
     * updates the pinned header on every scroll callback.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof HeadListView) {
            Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
            // In head mode, atTop tracks whether position 0 is the first visible row, and the
            // header index passed to HeadListView is shifted down by one. For example,
            // firstVisibleItem 3 passes 2. Outside head mode, firstVisibleItem is passed unchanged
            // and atTop is left alone.
            if (headMode) {
                if (view.getFirstVisiblePosition() == 0) {
                    atTop = true;
                } else {
                    atTop = false;
                }
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem - 1);
            } else {
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem);
            }
        }
    }
}
