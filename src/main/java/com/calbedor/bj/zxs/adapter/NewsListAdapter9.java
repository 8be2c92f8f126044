/*
 * Turns a list of XinWenListViewBean search results into ListView rows. Each row inflates one
 * layout that holds every card section: text, left image, two images, three images, large image,
 * large picture, live search card and large ad. getView shows the chosen section and hides the
 * rest. The list type passed in picks one of two rule sets, and inside each set the item's show
 * type and classify strings choose the card. The search keyword colours its matches in titles and
 * sources. selectedPosition is shared between getView and the row click listeners; those listeners
 * change it or remove items, then call notifyDataSetChanged so every visible row is bound again.
 * The adapter also serves as the scroll listener that moves a HeadListView pinned header, and it
 * keeps one popup window that is reused on every show.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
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
import android.widget.FrameLayout;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.HeadListView;
import com.calbedor.bj.zxs.wigdet.ADBigImageView;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import app.jump.NewsIntentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Besides supplying rows, it implements SectionIndexer over sectionPositions and
 * AbsListView.OnScrollListener. onScroll only runs if this same instance is registered as the
 * list's scroll listener.
 */
public class NewsListAdapter9 extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
    /**
     * Created from the activity in the constructor. initPopup and getView both inflate through it,
     * so it has to exist before initPopup runs.
     */
    LayoutInflater inflater = null;
    /**
     * Row whose dislike button is visible, or -1 for none. Only one row can be selected at a time,
     * because every toggle listener overwrites this single value and then rebinds all visible
     * rows.
     */
    public int selectedPosition = -1;// 选中的位置
    /**
     * Read only by onScroll. There it shifts the pinned-header index by one and turns on the
     * listAtTop tracking; getView never reads it.
     */
    public boolean nightMode = false;
    public Activity activity;
    /**
     * Held by reference, not copied. The dislike listeners remove items from this same list the
     * caller passed in, so the caller sees the removals, and getCount and getItem always read its
     * current size.
     */
    ArrayList<XinWenListViewBean> newsList;
    /**
     * Compared with "3" and "13" in getView. Either value selects the first rule set; anything
     * else, including null or empty, selects the second.
     */
    public String listType;
    DisplayImageOptions imageLoader;
    /**
     * Start positions of sections, read by the two SectionIndexer mapping methods.
     * getSectionForPosition binary-searches it, so it must stay in ascending order for the results
     * to mean anything.
     */
    private List<Integer> sectionPositions = new ArrayList<Integer>();
    /**
     * Built once in initPopup and reused by every showPopup call. closeButton is a child of its
     * content view.
     */
    private PopupWindow popupWindow;
    private ImageView closeButton;
    /**
     * Written only by onScroll, and only while nightMode is true: it becomes true when position 0
     * is the first visible row, and false otherwise.
     */
    public boolean listAtTop = true;//Indicate whether the top of the listView
    /**
     * Search text used for highlighting. getView calls contains and indexOf on it, so it must be
     * non-null. A full-width comma in it splits the title highlight into separate terms, while
     * source and ad-title highlighting always use it whole.
     */
    private String keyword;

    /**
     * Keeps the list, keyword and type exactly as given, with no copies. It then builds the image
     * display options and the popup window, so the popup exists before any row is bound.
     */
    public NewsListAdapter9(Activity activity, ArrayList<XinWenListViewBean> apnewsList, String keyword, String type) {
        this.activity = activity;
        this.newsList = apnewsList;
        this.listType = type;
        inflater = LayoutInflater.from(activity);
        imageLoader = ImageOptions.createDisplayOptions();
        this.keyword = keyword;
        // Must come after the inflater assignment above, because initPopup inflates the popup
        // layout through that field.
        initPopup();
    }

    private void initPopup() {
        // The content view is inflated with no parent because it becomes the popup's own root
        // rather than a child of a list row. The PopupWindow below takes it with -2, which is
        // WRAP_CONTENT, in both directions, so the popup sizes itself to that layout. It also gets
        // a transparent background drawable, which older platform versions need before the
        // outside-touch dismissal enabled in showPopup has any effect.
        View contentView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
        // 创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(contentView, -2, -2);
        // 设置背景和动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        // Kept in a field so showPopup can attach a dismiss listener each time the popup opens.
        closeButton= contentView.findViewById(R.id.btn_pop_close);
    }

    /**
     * Returns null when the list is null or empty; otherwise the position must lie inside the
     * list, or ArrayList.get throws. getView uses the result without a null check. This holds
     * because ListView only asks for positions below getCount, and getCount is 0 in exactly the
     * cases that return null.
     */
    public XinWenListViewBean getItem(int position) {
        return newsList != null && newsList.size() != 0 ? newsList.get(position) : null;
    }

    /**
     * Ids are simply positions, so after a dislike removes an item every later row's id drops by
     * one.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only changes how onScroll offsets the pinned header. No rows are rebound, and nothing in
     * getView depends on this flag.
     */
    public void setNightMode(boolean flag) {
        this.nightMode = flag;
    }

    /**
     * Click listener tied to one row position. It opens the shared popup at the clicked view's
     * on-screen location.
     */
    public class PositionClickListener implements View.OnClickListener {

        /**
         * Fixed when the listener is built, then passed to showPopup on each click.
         */
        int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            // getLocationOnScreen fills the array with the x and y of the view's top-left corner
            // in screen coordinates, which is the space showAtLocation with NO_GRAVITY expects.
            // For example, a view whose corner sits at 40, 620 on screen puts the popup's top-left
            // corner at 40, 620.
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            int x = location[0];
            int y = location[1];

            showPopup(v, x, y, position);
        }
    }

    /**
     * Shows the shared popup with its top-left corner at the given screen point, attached to the
     * anchor view's window. Calling it while the popup is already showing reuses the same window
     * object.
     */
    public void showPopup(View anchorView, int x, int y, int pos) {
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        // 设置相关属性
        popupWindow.setFocusable(true);
        // Focus and outside touch are set after showAtLocation, so update() is called to apply
        // them to the window that is already showing. With both on and the background drawable
        // from initPopup, a tap outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        popupWindow.isShowing();
        //设置点击关闭按钮关闭popupWindow的监听器
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only hides the window. The same popupWindow is shown again on the
                // next showPopup, and that call replaces this close listener with a new one.
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getCount() {
        // Returns zero for a null list, so ListView never calls getView or getItem in that state.
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Caches the child views of the single row layout. They are looked up once per inflated row
     * and stored as the row's tag, so recycled rows skip findViewById. The fields come in groups,
     * one per card section of that layout, and several sections have parallel fields such as
     * title, time, tag and overlay views.
     */
    static class ViewHolder {
        View imgsZhezhao;
        ImageView singleDot;
        ImageView imagesNotInterested;
        TextView leftTitleNp;
        ImageView imagesDislike;
        TextView leftTimeNp;
        LinearLayout itemTwoImagesLayout;
        LinearLayout bigAdLayout;
        ImageView twoItemImage0;
        ImageView adIconBig;
        ImageView twoItemImage1;
        ADBigImageView adImage;
        TextView twoImagesTitle;
        ADBigImageView adShadow;
        TextView twoImagesSource;
        TextView adTitle;
        TextView twoImagesCommentCount;
        TextView twoImagesTime;
        ImageView twoImagesTitleStyle;

        View twoImageZhezhao;
        LinearLayout itemLargeImageLayout;
        ImageView largeImage;
        ImageView adImg;
        TextView largeTitle;
        TextView largeSource;
        TextView largeCommentCount;
        TextView largeTime;
        ImageView largeTitleStyle;
        TextView largePicCount;
        ImageView largeButtonPlay;
        ImageView largeZhibo;
        ImageView largeTag;
        View largeZhezhao;
        LinearLayout itemLargeImageLayoutPic;
        ImageView largeImagePic;
        ImageView adImgPic;
        TextView largeTitlePic;
        TextView largeSourcePic;
        TextView largeCommentCountPic;
        TextView largeTimePic;
        ImageView largeTitleStylePic;
        TextView picCountPic;
        ImageView largeButtonPlayPic;
        ImageView largeZhiboPic;
        ImageView largeTagPic;
        View largeZhezhaoPic;
        LinearLayout itemTextLayout;
        TextView textTitle;
        TextView textDesc;
        TextView textSource;
        TextView textCommentCount;
        TextView textTime;
        ImageView textSourceTitleStyle;
        LinearLayout toupiaoLayout;
        LinearLayout zbSearchLayout;
        TextView zbSearchTitle;
        TextView zbDate;
        SixteenFiveImageView zbSearchPic;

        ImageView zbStatus;
        RelativeLayout noPicLayout;
        LinearLayout itemLayout;
        View dividerNewsAll;
        LinearLayout itemLeftImageLayout;
        TextView leftTitle;

        TextView videoLengthSmall;
        TextView leftTitleUnused;
        TextView leftTime;
        TextView leftSource;
        TextView threeImgSource;
        ImageView leftImage;
        ImageView leftTitleStyle;
        ImageView leftZhibo;
        View leftZhezhao;
        ImageView leftNotInterested;
        ImageView leftDislike;
        ImageView cornerIcon;
        FrameLayout picCountLayout;
        TextView picCount;
        LinearLayout itemImagesLayout;
        ImageView itemImage0;
        ImageView itemImage1;
        ImageView itemImage2;

        TextView imagesTitle;
        TextView countImages0;
        TextView imagesTime;
        ImageView imagesTitleStyle;

    }

    /**
     * Maps a section index to the list position where that section starts. Any index outside
     * sectionPositions returns -1, including every index while the list is empty.
     */
    public int getPositionForSection(int section) {
        if (section >= 0 && section < this.sectionPositions.size()) {
            return this.sectionPositions.get(section);
        }
        return -1;
    }

    /**
     * Positions outside 0 to getCount minus 1 return -1 before any search is made.
     */
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // binarySearch over the boxed array returns the index when the position is itself a
        // section start. Otherwise it returns -(insertion point) - 1, and -index - 2 then gives
        // the section just before the insertion point. With starts [0, 5, 9]: position 5 gives 1;
        // position 7 gives -3, so -(-3) - 2 = 1; position 12 gives -4, so 2. With no sections, the
        // search gives -1 and the formula gives -1 as well.
        int index = Arrays.binarySearch(this.sectionPositions.toArray(), Integer.valueOf(position));
        return index >= 0 ? index : -index - 2;
    }

    /**
     * No section objects are returned; only the two position mappings above carry any section
     * data.
     */
    public Object[] getSections() {
        return null;
    }

    /**
     * Binds one row in four steps: get or create the holder, build the highlighted title and
     * source text, set the row background from the login state, then pick one card and fill it.
     * Rows are recycled, so each card branch sets the visibility of the sections it does not use.
     * If no branch matches an item, the row keeps the sections and content of whatever item it
     * showed before. position and item are final so the click listeners created here can capture
     * them.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied and the ListView supplies default row layout parameters.
            view = inflater.inflate(R.layout.xinwen_item_list_sh, null);
            holder = new ViewHolder();
            holder.itemLayout = view.findViewById(R.id.item_layout);
            holder.dividerNewsAll =view.findViewById(R.id.divider_news_all);

            holder.itemLeftImageLayout = view.findViewById(R.id.item_left_image_layout);
            holder.leftTitle = view.findViewById(R.id.left_title);

            holder.leftImage = view.findViewById(R.id.left_image);
            holder.videoLengthSmall=view.findViewById(R.id.video_length_small);
            holder.leftTime = view.findViewById(R.id.left_time);
            holder.leftSource = view.findViewById(R.id.left_source);
            holder.leftTitleStyle = view.findViewById(R.id.left_titleStyle);
            holder.leftZhibo = view.findViewById(R.id.left_zhibo);
            holder.leftZhezhao = view.findViewById(R.id.left_zhezhao);
            holder.leftNotInterested = view.findViewById(R.id.left_not_interested);
            // Hidden when the row view is created. The toggle listener getView attaches to it can
            // only fire while it is visible.
            holder.leftNotInterested.setVisibility(View.GONE);
            holder.leftDislike = view.findViewById(R.id.left_dislike);
            holder.cornerIcon = view.findViewById(R.id.corner_icon);
            holder.picCountLayout = view.findViewById(R.id.pic_count_layout);
            holder.picCount = view.findViewById(R.id.piccount);

            holder.itemImagesLayout = view.findViewById(R.id.item_images_layout);
            holder.imagesTitle = view.findViewById(R.id.images_title);

            holder.threeImgSource = view.findViewById(R.id.three_img_source);

            holder.itemImage0 = view.findViewById(R.id.item_image_0);
            holder.itemImage1 = view.findViewById(R.id.item_image_1);
            holder.itemImage2 = view.findViewById(R.id.item_image_2);
            holder.imagesTime = view.findViewById(R.id.images_time);
            holder.countImages0 = view.findViewById(R.id.count_images_0);
            holder.imagesTitleStyle = view.findViewById(R.id.images_titleStylr);
            holder.imgsZhezhao = view.findViewById(R.id.imgs_zhezhao);
            holder.imagesNotInterested = view.findViewById(R.id.images_not_interested);
            // INVISIBLE hides this button but keeps its space in the layout, unlike the GONE used
            // for the left-image counterpart above.
            holder.imagesNotInterested.setVisibility(View.INVISIBLE);
            holder.imagesDislike = view.findViewById(R.id.images_dislike);

            holder.itemTwoImagesLayout = view.findViewById(R.id.item_two_images_layout);
            holder.twoImagesTitle = view.findViewById(R.id.two_images_title);

            holder.twoImagesSource = view.findViewById(R.id.two_images_source);
            holder.twoImagesCommentCount = view.findViewById(R.id.two_images_comment_count);
            holder.twoItemImage0 = view.findViewById(R.id.two_item_image_0);
            holder.twoItemImage1 = view.findViewById(R.id.two_item_image_1);
            holder.twoImagesTime = view.findViewById(R.id.two_images_time);
            holder.twoImagesTitleStyle = view.findViewById(R.id.two_images_titlestyle);
            holder.twoImageZhezhao = view.findViewById(R.id.two_image_zhezhao);




            holder.itemLargeImageLayout = view.findViewById(R.id.item_large_image_layout);
            holder.adImg = view.findViewById(R.id.ad_img);
            holder.largeTitle = view.findViewById(R.id.large_title);
            holder.largeSource = view.findViewById(R.id.large_source);
            holder.largeCommentCount = view.findViewById(R.id.large_comment_count);
            holder.largeImage = view.findViewById(R.id.large_image);
            holder.largeTime = view.findViewById(R.id.large_time);
            holder.largeTitleStyle = view.findViewById(R.id.large_titleStylr);
            holder.largePicCount = view.findViewById(R.id.picCount);
            holder.largeZhibo = view.findViewById(R.id.large_zhibo);
            holder.largeTag = view.findViewById(R.id.large_tag);
            holder.largeButtonPlay = view.findViewById(R.id.large_button_play);
            holder.largeZhezhao = view.findViewById(R.id.large_zhezhao);

            holder.itemLargeImageLayoutPic = view.findViewById(R.id.item_large_image_layout_pic);
            holder.adImgPic = view.findViewById(R.id.ad_img_pic);
            holder.largeTitlePic = view.findViewById(R.id.large_title_pic);
            holder.largeSourcePic = view.findViewById(R.id.large_source_pic);
            holder.largeCommentCountPic = view.findViewById(R.id.large_comment_count_pic);
            holder.largeImagePic = view.findViewById(R.id.large_image_pic);
            holder.largeTimePic = view.findViewById(R.id.large_time_pic);
            holder.largeTitleStylePic = view.findViewById(R.id.large_titleStylr_pic);
            holder.picCountPic = view.findViewById(R.id.picCount_pic);
            holder.largeZhiboPic = view.findViewById(R.id.large_zhibo_pic);
            holder.largeTagPic = view.findViewById(R.id.large_tag_pic);
            holder.largeButtonPlayPic = view.findViewById(R.id.large_button_play_pic);
            holder.largeZhezhaoPic = view.findViewById(R.id.large_zhezhao_pic);
            holder.itemTextLayout = view
                    .findViewById(R.id.item_text_layout);
            holder.textTitle = view.findViewById(R.id.text_title);

            holder.textSource = view.findViewById(R.id.text_source);
            holder.textCommentCount = view.findViewById(R.id.text_comment_count);
            holder.textDesc = view.findViewById(R.id.text_desc);
            holder.textTime = view.findViewById(R.id.text_time);
            holder.textSourceTitleStyle = view
                    .findViewById(R.id.text_source_titlestyle);
            holder.toupiaoLayout = view
                    .findViewById(R.id.toupiao_lin);
            holder.zbSearchLayout=view.findViewById(R.id.zb_search_layout);
            holder.zbSearchTitle=view.findViewById(R.id.zb_search_title);
            holder.zbSearchPic=view.findViewById(R.id.zb_search_pic);
            holder.zbStatus=view.findViewById(R.id.zb_status);
            holder.zbDate=view.findViewById(R.id.zb_date);
            // The only lookup with an explicit cast to RelativeLayout; the generic findViewById
            // infers the type for the other fields.
            holder.noPicLayout = (RelativeLayout) view.findViewById(R.id.nopiclayout);
            holder.singleDot=view.findViewById(R.id.singledot);
            holder.leftTitleNp = view.findViewById(R.id.left_title_np);
            holder.leftTimeNp = view.findViewById(R.id.left_time_np);

            holder.bigAdLayout=view.findViewById(R.id.big_ad_layout);
            holder.adIconBig=view.findViewById(R.id.ad_icon_big);
            holder.adImage=(ADBigImageView)view.findViewById(R.id.ad_image);
            holder.adTitle=(TextView)view.findViewById(R.id.ad_title);
            holder.adShadow=view.findViewById(R.id.ad_shadow);

            // The holder travels with the view as its tag. The else branch reads it back, which
            // works because every row view passed in as convertView came from this same inflation
            // path.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Requires the item, its title and its source to be non-null, since the title is used
        // right away and the source a few lines later.
        final XinWenListViewBean item = getItem(position);
        String title=item.getTitle();
        // A spannable copy of the title, so keyword ranges can be coloured without changing the
        // bean's string.
        SpannableStringBuilder sbTitle = new SpannableStringBuilder(title);

        /**
         * 标题关键字高亮显示
         */
        int start ;
        int end;
        // A full-width comma separates several search terms, and the first occurrence of each term
        // in the title gets coloured. With keyword "rate，bank" and title "bank lifts rate", "rate"
        // spans 11 to 15 and "bank" spans 0 to 4. A keyword without that comma is treated as one
        // term.
        if(keyword.contains("，")) {
            String[] strArray = keyword.split("，");
            for (int j = 0; j < strArray.length; j++) {
                String string = strArray[j];
                start = title.indexOf(string);
                end = start + string.length();
                // indexOf returns -1 when the term is absent, so start >= 0 fails and no span is
                // added. Only the first match is coloured; later repeats of the term stay plain.
                if (end >= start && start >= 0) {
                    // The highlight colour comes from the activity theme's right_title_attr
                    // attribute. If the theme does not define it, the default 0 is used, which is
                    // fully transparent.
                    TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.right_title_attr
                    });
                    int typeColor = ta.getColor(0, 0);
                    // SPAN_EXCLUSIVE_INCLUSIVE marks exactly the start to end range. The flag only
                    // matters for text inserted later at the span's edges.
                    sbTitle.setSpan(new ForegroundColorSpan(typeColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }else{
            // Single-term case: the whole keyword has to appear in the title as one substring.
            start = title.indexOf(keyword);
            end = start + keyword.length();
            if (end >= start && start >= 0) {
                TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{
                        R.attr.right_title_attr
                });
                int typeColor = ta.getColor(0, 0);
                sbTitle.setSpan(new ForegroundColorSpan(typeColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Most card choices test showType with the constant on the left, so a null show type
        // matches none of those strings and causes no exception.
        final String showType = item.getShowType();
        String source = item.getSource();
        // Source highlighting always uses the whole keyword, even when it contains the full-width
        // comma. sbSource is displayed only by the three-image cards; the two-image card sets the
        // plain source string.
        int start2 = source.indexOf(keyword);
        int end2 = start2 + keyword.length();
        SpannableStringBuilder sbSource = new SpannableStringBuilder(source);
        if (end2 >= start2 && start2 >= 0) {
            TypedArray ta2 = activity.getTheme().obtainStyledAttributes(new int[]{
                    R.attr.right_title_attr
            });
            int typeColor2 = ta2.getColor(0, 0);
            sbSource.setSpan(new ForegroundColorSpan(typeColor2),start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Read once per bind from the application singleton. It picks the row background, divider
        // colour, title colours and the overlay views in the card branches below.
        boolean isLogin = AppApplication.getInstance().isLoggedIn();

        if (isLogin) {
            // Both colours are set on every bind, so a recycled row never keeps the other state's
            // background.
            holder.itemLayout.setBackgroundResource(R.color.zxs_bg_night);
            holder.dividerNewsAll.setBackgroundResource(R.color.zxs_user_jiange_night);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
            holder.dividerNewsAll.setBackgroundResource(R.color.wenjin_comon_space);
        }

        // TextUtils.isEmpty guards the equals calls against a null listType. List types "3" and
        // "13" use the first rule set, which never shows the large ad card; every other type uses
        // the second set.
        if (!TextUtils.isEmpty(listType) && (listType.equals("3") ||listType.equals("13"))) {

            // Hidden once here for every card of this rule set. The second set instead hides it
            // inside each of its branches.
            holder.bigAdLayout.setVisibility(View.GONE);
            // Classify values zb, zt and kszt take the live search card before any show-type or
            // picture check, so their showType is ignored. Classify must be non-null on this path.
            if (item.getClassify().equals("zb") ||item.getClassify().equals("zt")||item.getClassify().equals("kszt")) {
                holder.zbSearchLayout.setVisibility(View.VISIBLE);
                holder.itemTextLayout.setVisibility(View.GONE);
                holder.itemLeftImageLayout.setVisibility(View.GONE);
                holder.itemImagesLayout.setVisibility(View.GONE);
                holder.itemTwoImagesLayout.setVisibility(View.GONE);
                holder.itemLargeImageLayout.setVisibility(View.GONE);
                holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                holder.toupiaoLayout.setVisibility(View.GONE);
                holder.zbSearchTitle.setText(sbTitle);
                // A new TextSizeHelper is made for each bind. The int cast drops any fraction in
                // the returned size, so a value such as 16.6 would be applied as 16; setTextSize
                // with a plain float uses scaled pixels.
                TextSizeHelper textSizeHelper=new TextSizeHelper();
                int textSize16=(int) textSizeHelper.getTextSize16(activity);
                float size =textSize16;
                holder.zbSearchTitle.setTextSize(size);
                // Glide centre-crops the image, then applies GlideRoundTransform2. RESULT caches
                // that transformed image on disk. The placeholder drawable is read from the
                // sixteenfivedefault theme attribute.
                Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.sixteenfivedefault}).getDrawable(0)).into(holder.zbSearchPic);
                String status = item.getStatus();
                // A null or empty status hides the status badge. Status yg and zbz each pick their
                // own theme icon, and any other non-empty value falls to the third one.
                if(TextUtils.isEmpty(status)){
                    holder.zbStatus.setVisibility(View.GONE);
                }else{
                    holder.zbStatus.setVisibility(View.VISIBLE);
                    if(status.equals("yg")){
                        holder.zbStatus.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.home_zbarea_yg
                        }).getResourceId(0,0));
                    }else if(status.equals("zbz")) {
                        holder.zbStatus.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.home_zbarea_zbj
                        }).getResourceId(0,0));
                    }
                    else{
                        holder.zbStatus.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.home_zbarea_yjs
                        }).getResourceId(0,0));
                    }
                }
                // Uses getRelativeTimeOrDate, as the text, left, two-image and three-image cards
                // do; the large-image and large-picture cards use getDisplayDate instead.
                holder.zbDate.setText(DateTimeUtils.getRelativeTimeOrDate(item.getPubtime()));
                float sizeDate=textSizeHelper.getTextSize12(activity);
                holder.zbDate.setTextSize(sizeDate);

            } else if ("-1".equals(showType)||"m4-sp".equals(showType) || TextUtils.isEmpty(item.getPicture())) {
                // Text-only card: show type -1 or m4-sp, or a null or empty picture URL. This test
                // comes right after the live check, so in this set any non-live item without a
                // picture lands here, whatever its show type.
                holder.zbSearchLayout.setVisibility(View.GONE);
                holder.itemTextLayout.setVisibility(View.VISIBLE);
                holder.itemLeftImageLayout.setVisibility(View.GONE);
                holder.itemImagesLayout.setVisibility(View.GONE);
                holder.itemTwoImagesLayout.setVisibility(View.GONE);
                holder.itemLargeImageLayout.setVisibility(View.GONE);
                holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                holder.toupiaoLayout.setVisibility(View.GONE);

                holder.textTitle.setText(sbTitle);
                TextSizeHelper textSizeHelper=new TextSizeHelper();
                int textSize16=(int) textSizeHelper.getTextSize16(activity);
                float size =textSize16;
                holder.textTitle.setTextSize(size);
                // 是否已经阅读过
                if (item.isReading()) {
                    // Read state takes precedence over login state; the logged-in colour applies
                    // only to unread items.
                    holder.textTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                } else if (isLogin) {
                    holder.textTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                }else{
                    holder.textTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                }
                // Source text is hidden in this card; only the time and the read count appear.
                holder.textSource.setVisibility(View.GONE);
                String timemString = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                holder.textTime.setText(timemString);
                float sizeDate=textSizeHelper.getTextSize13(activity);
                holder.textTime.setTextSize(sizeDate);
                // The style must be non-null, non-empty and not the literal text "null". Then 0
                // hides the icon, and 1 to 4 pick the news_hot, news_zhuanti, news_top and news_ad
                // theme icons. Any other value leaves the icon as the recycled row had it.
                if (item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle()) ) {
                    if("0".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.GONE);
                    }
                    else if("1".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_hot_attr
                        }).getResourceId(0,0));
                    }else if("2".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_zhuanti_attr
                        }).getResourceId(0,0));
                    }else if("3".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_top_attr
                        }).getResourceId(0,0));
                    }else if("4".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_ad_attr
                        }).getResourceId(0,0));
                    }
                }else{
                    holder.textSourceTitleStyle.setVisibility(View.GONE);
                }
                String count = DateTimeUtils.getPlayCountText(item.getReadCount());
                // getPlayCountText formats the read count, and the six spaces become part of the
                // displayed string.
                holder.textCommentCount.setText("      "+count);
            } else {
                // Left-image card: show type m0, or any ad in this rule set. Ads are tested before
                // the m1 branches here, so an ad never reaches the large cards in this set.
                if ("m0".equals(showType) || item.getClassify().equals("ad")) {
                    holder.leftSource.setVisibility(View.GONE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.VISIBLE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);
                    // leftSource and leftZhibo are hidden every time this card is used, so neither
                    // a source nor that icon ever appears on it.
                    holder.leftZhibo.setVisibility(View.GONE);

                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                    holder.toupiaoLayout.setVisibility(View.GONE);
                    holder.leftTitle.setText(sbTitle);
                    TextSizeHelper textSizeHelper=new TextSizeHelper();
                    int textSize16=(int) textSizeHelper.getTextSize16(activity);
                    float size =textSize16;
                    holder.leftTitle.setTextSize(size);
                    // Video items (classify sp) show their length text. Other items hide it, so a
                    // recycled row does not keep an old length.
                    if(item.getClassify().equals("sp")){
                        holder.videoLengthSmall.setVisibility(View.VISIBLE);
                        holder.videoLengthSmall.setText(item.getVideoLength());
                    }else{
                        holder.videoLengthSmall.setVisibility(View.GONE);
                    }
                    // 是否已经阅读过
                    if (item.isReading()) {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else if (isLogin) {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.leftZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.leftZhezhao.setVisibility(View.GONE);
                    }

                    // Both branches below set only the publish time, so the read count computed
                    // here is not displayed on this card.
                    String count = DateTimeUtils.getPlayCountText(item.getReadCount());

                    String pubTime = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                    if (count != null) {

                        holder.leftTime.setText(pubTime);
                    } else {
                        holder.leftTime.setText(pubTime);
                    }

                    float sizeDate=textSizeHelper.getTextSize13(activity);
                    holder.leftTime.setTextSize(sizeDate);
                    // SOURCE caches the downloaded original image on disk, not the cropped and
                    // rounded result that the live card caches with RESULT.
                    Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.placehold_small_attr}).getDrawable(0)).into(holder.leftImage);

                    // Only the selected row shows its dislike button and every other row hides it.
                    // The notifyDataSetChanged calls in the listeners below depend on this.
                    if (selectedPosition == position) {
                        holder.leftDislike.setVisibility(View.VISIBLE);
                    }else{
                        holder.leftDislike.setVisibility(View.GONE);
                    }

                    // 展开更多按钮点击事件
                    holder.leftNotInterested.setOnClickListener(new View.OnClickListener() {

                        // Toggles the selection. Tapping row 4 with nothing selected sets 4;
                        // tapping row 4 again clears it to -1; tapping row 7 while 4 is selected
                        // moves it to 7. The rebind then redraws both affected rows.
                        public void onClick(View arg0) {
                            if(selectedPosition == position){
                                selectedPosition = -1;
                            }else {
                                selectedPosition = position;
                            }
                            notifyDataSetChanged();
                        }

                    });
                    // 设置不喜欢
                    holder.leftDislike.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Records the item's id in LogCache, then removes the entry at the
                            // position captured when this row was bound. The rebind that follows
                            // refreshes the captured positions of visible rows, so rows below the
                            // removed one shift up and get listeners with their new positions.
                            LogCache.addEntry(item.getId());
                            newsList.remove(position);
                            selectedPosition = -1;
                            notifyDataSetChanged();
                        }
                    });

                    // The outer test needs a non-empty isOriginal and a title style other than
                    // "null". isOriginal Y, or a kb item whose source equals one of two fixed
                    // names, shows the news_yc icon before the title style is considered.
                    // getSource must be non-null for kb items.
                    if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle()) ) {
                        if(item.getIsOriginal().equals("Y")){
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_yc_attr
                            }).getResourceId(0,0));
                        }else if("kb".equals(item.getClassify())&&(item.getSource().equals("中新经纬")||item.getSource().equals("中新经纬APP"))) {
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_yc_attr
                                }).getResourceId(0, 0));
                        } else if (item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle()) ) {
                            if("0".equals(item.getTitleStyle())){
                                holder.leftTitleStyle.setVisibility(View.GONE);
                            }else if("1".equals(item.getTitleStyle())){
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_hot_attr
                                }).getResourceId(0,0));
                            }else if("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")){
                                // Style 2 gives the topic icon. So does a zt classify with any
                                // non-empty style other than 0 or 1, since zt is only checked
                                // after those two.
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_zhuanti_attr
                                }).getResourceId(0,0));
                            }else if("3".equals(item.getTitleStyle())){
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_top_attr
                                }).getResourceId(0,0));
                            }else if("4".equals(item.getTitleStyle())){
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_ad_attr
                                }).getResourceId(0,0));
                            }
                        }else{
                            holder.leftTitleStyle.setVisibility(View.GONE);
                        }
                    }else{
                        holder.leftTitleStyle.setVisibility(View.GONE);
                    }

                    // Live items (classify zb) get a corner badge picked by status yg, zbz or
                    // anything else. getStatus must be non-null for these items, because equals is
                    // called on it.
                    if (item.getClassify().equals("zb")) {
                        holder.cornerIcon.setVisibility(View.VISIBLE);
                        if (item.getStatus().equals("yg")) {
                            holder.cornerIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.history_yg
                            }).getResourceId(0,0));

                        } else if(item.getStatus().equals("zbz")) {
                            holder.cornerIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.history_zbz
                            }).getResourceId(0,0));

                        }
                        else{
                            holder.cornerIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.history_jchg
                            }).getResourceId(0,0));
                        }
                    } else {
                        holder.cornerIcon.setVisibility(View.GONE);
                    }

                    /**
                     * 添加图片数量标签
                     */
                    if (item.getClassify().equals("pic")) {
                        // Pic items show their count together with its badge layout; both views
                        // are hidden for every other classify.
                        holder.picCount.setVisibility(View.VISIBLE);
                        holder.picCountLayout.setVisibility(View.VISIBLE);
                        holder.picCount.setText(item.getPicCount());
                    } else {
                        holder.picCount.setVisibility(View.GONE);
                        holder.picCountLayout.setVisibility(View.GONE);
                    }

                } else if ("m1".equals(showType) && (item.getClassify()!=null&&!item.getClassify().equals("pic")) && !item.getClassify().equals("ad") ){
                    // Large-image card: show type m1 for items whose classify is neither pic nor
                    // ad; ads were already taken by the left-image branch above. The title size
                    // comes from getTextSize17, while the other cards use getTextSize16 for
                    // titles.
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.VISIBLE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);


                    holder.largeTitle.setText(sbTitle);
                    TextSizeHelper textSizeHelper=new TextSizeHelper();
                    int textSize17=(int) textSizeHelper.getTextSize17(activity);
                    float size =textSize17;
                    holder.largeTitle.setTextSize(size);
                    if (isLogin) {
                        // The title is white in both states; only the largeZhezhao overlay depends
                        // on login.
                        holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeZhezhao.setVisibility(View.GONE);
                    }
                    // getDisplayDate is used here, not the relative-time format the smaller cards
                    // use.
                    String pubTime = DateTimeUtils.getDisplayDate(item.getPubtime());
                    holder.largeTime.setText(pubTime);
                    float sizeDate=textSizeHelper.getTextSize13(activity);
                    holder.largeTime.setTextSize(sizeDate);
                    Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.placehold_big_attr}).getDrawable(0)).into(holder.largeImage);

                    // The tag style must be non-null, non-empty and not "null". kong hides the
                    // tag, and dj, tt and rd each set a theme icon. Any other value leaves the tag
                    // visible with whatever image the recycled view last held.
                    if (item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())) {
                        holder.largeTag.setVisibility(View.VISIBLE);
                        //1 tt头条、dj读嘉、rd热点，  kong无标签
                        if("kong".equals(item.getTagStyle())){
                            holder.largeTag.setVisibility(View.GONE);
                        }else if("dj".equals(item.getTagStyle())){
                            holder.largeTag.setVisibility(View.VISIBLE);
                            holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_dujia_attr
                            }).getResourceId(0,0));
                        }else if("tt".equals(item.getTagStyle())){
                            holder.largeTag.setVisibility(View.VISIBLE);
                            holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_headline_attr
                            }).getResourceId(0,0));
                        }else if("rd".equals(item.getTagStyle())){
                            holder.largeTag.setVisibility(View.VISIBLE);
                            holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_hot_big_attr
                            }).getResourceId(0,0));
                        }
                    }else{
                        holder.largeTag.setVisibility(View.GONE);
                    }

                    // Sub-layout chosen by classify, compared case-insensitively. pic shows a
                    // count and the time; sp shows the play button and hides the time; anything
                    // else shows neither. Source, comment count and title style stay hidden in all
                    // three cases.
                    if ("pic".equalsIgnoreCase(item.getClassify())) {
                        // 有图片时显示
                        holder.largePicCount.setVisibility(View.VISIBLE);
                        holder.adImg.setVisibility(View.GONE);
                        holder.largePicCount.setText(item.getPicCount() + " 图");
                        holder.largeButtonPlay.setVisibility(View.GONE);
                        holder.largeCommentCount.setVisibility(View.GONE);
                        holder.largeSource.setVisibility(View.GONE);
                        holder.largeTime.setVisibility(View.VISIBLE);
                        holder.largeTitleStyle.setVisibility(View.GONE);
                    } else if ("sp".equalsIgnoreCase(item.getClassify())) {
                        holder.largePicCount.setVisibility(View.GONE);
                        holder.adImg.setVisibility(View.GONE);
                        // 有视频内容时显示
                        holder.largeButtonPlay.setVisibility(View.VISIBLE);
                        holder.largeCommentCount.setVisibility(View.GONE);
                        holder.largeSource.setVisibility(View.GONE);
                        holder.largeTime.setVisibility(View.GONE);
                        holder.largeTitleStyle.setVisibility(View.GONE);
                    } else {
                        holder.largePicCount.setVisibility(View.GONE);
                        holder.adImg.setVisibility(View.VISIBLE);
                        // 无图片、无视频 就是文
                        holder.largeButtonPlay.setVisibility(View.GONE);
                        holder.adImg.setVisibility(View.GONE);
                        holder.largeCommentCount.setVisibility(View.GONE);
                        holder.largeSource.setVisibility(View.GONE);
                        holder.largeTime.setVisibility(View.GONE);
                        holder.largeTitleStyle.setVisibility(View.GONE);
                    }

                    // The zhibo icon and the toupiao section are hidden on every bind of this
                    // card.
                    holder.largeZhibo.setVisibility(View.GONE);

                    holder.toupiaoLayout.setVisibility(View.GONE);
                }
                else if ("m1".equals(showType) && (item.getClassify()!=null&&item.getClassify().equals("pic")) ){
                    // Large-picture card for m1 items classified pic. Its title turns black when
                    // logged out, unlike the large-image title, which stays white.
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);

                    holder.itemLargeImageLayoutPic.setVisibility(View.VISIBLE);

                    holder.largeTitlePic.setText(sbTitle);
                    TextSizeHelper textSizeHelper=new TextSizeHelper();
                    // Not cast to int, so any fraction in the getTextSize16 result is kept here,
                    // unlike in the text and left-image cards.
                    float size=textSizeHelper.getTextSize16(activity);
                    holder.largeTitlePic.setTextSize(size);
                    if (isLogin) {
                        holder.largeTitlePic.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeZhezhaoPic.setVisibility(View.VISIBLE);
                    } else {
                        holder.largeTitlePic.setTextColor(activity.getResources().getColor(R.color.black));
                        holder.largeZhezhaoPic.setVisibility(View.GONE);
                    }
                    String pubTime = DateTimeUtils.getDisplayDate(item.getPubtime());
                    holder.largeTimePic.setText(pubTime);
                    float sizeDate=textSizeHelper.getTextSize13(activity);
                    holder.largeTimePic.setTextSize(sizeDate);
                    Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.placehold_big_attr}).getDrawable(0)).into(holder.largeImagePic);


                    // Same tag rules as the large-image card, applied to this card's own tag view.
                    if (item.getTagStyle()!=null&&!"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())) {
                        holder.largeTagPic.setVisibility(View.VISIBLE);
                        //1 tt头条、dj读嘉、rd热点，  kong无标签
                        if("kong".equals(item.getTagStyle())){
                            holder.largeTagPic.setVisibility(View.GONE);
                        }else if("dj".equals(item.getTagStyle())){
                            holder.largeTagPic.setVisibility(View.VISIBLE);
                            holder.largeTagPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_dujia_attr
                            }).getResourceId(0,0));
                        }else if("tt".equals(item.getTagStyle())){
                            holder.largeTagPic.setVisibility(View.VISIBLE);
                            holder.largeTagPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_headline_attr
                            }).getResourceId(0,0));
                        }else if("rd".equals(item.getTagStyle())){
                            holder.largeTagPic.setVisibility(View.VISIBLE);
                            holder.largeTagPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_hot_big_attr
                            }).getResourceId(0,0));
                        }
                    }else{
                        holder.largeTagPic.setVisibility(View.GONE);
                    }

                    if ("pic".equalsIgnoreCase(item.getClassify())) {
                        // 有图片时显示
                        holder.picCountPic.setVisibility(View.VISIBLE);
                        holder.adImgPic.setVisibility(View.GONE);
                        // The count is shown bare, without the suffix the large-image card
                        // appends.
                        holder.picCountPic.setText(item.getPicCount());
                        holder.largeButtonPlayPic.setVisibility(View.GONE);
                        holder.largeCommentCountPic.setVisibility(View.GONE);
                        holder.largeSourcePic.setVisibility(View.GONE);
                        holder.largeTimePic.setVisibility(View.VISIBLE);
                        holder.largeTitleStylePic.setVisibility(View.GONE);
                    } else if ("sp".equalsIgnoreCase(item.getClassify())) {
                        holder.picCountPic.setVisibility(View.GONE);
                        holder.adImgPic.setVisibility(View.GONE);
                        // 有视频内容时显示
                        holder.largeButtonPlayPic.setVisibility(View.VISIBLE);
                        holder.largeCommentCountPic.setVisibility(View.GONE);
                        holder.largeSourcePic.setVisibility(View.GONE);
                        holder.largeTimePic.setVisibility(View.GONE);
                        holder.largeTitleStylePic.setVisibility(View.GONE);
                    } else {
                        holder.picCountPic.setVisibility(View.GONE);
                        holder.adImgPic.setVisibility(View.VISIBLE);
                        // 无图片、无视频 就是文
                        holder.largeButtonPlayPic.setVisibility(View.GONE);

                        if (item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
                            if("0".equals(item.getTitleStyle())){
                                holder.adImgPic.setVisibility(View.GONE);
                            }else if("1".equals(item.getTitleStyle())){
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_hot_big_attr
                                }).getResourceId(0,0));
                            }else if("2".equals(item.getTitleStyle())){
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_zhuanti_attr
                                }).getResourceId(0,0));
                            }else if("3".equals(item.getTitleStyle())){
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_top_attr
                                }).getResourceId(0,0));
                            }else if("4".equals(item.getTitleStyle())){
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_ad_attr
                                }).getResourceId(0,0));
                            }
                        }else{
                            holder.adImgPic.setVisibility(View.GONE);
                        }
                        holder.largeCommentCountPic.setVisibility(View.GONE);
                        holder.largeSourcePic.setVisibility(View.GONE);
                        holder.largeTimePic.setVisibility(View.GONE);
                        holder.largeTitleStylePic.setVisibility(View.GONE);
                    }

                    holder.largeZhiboPic.setVisibility(View.GONE);

                    holder.toupiaoLayout.setVisibility(View.GONE);
                }

                // 新闻两张图片
                else if ("m2".equals(showType)) {
                    // Two-image card for show type m2. Its pictures come from appPic1 and appPic2,
                    // not from the main picture field.
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.VISIBLE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);

                    // largePicCount belongs to the large-image card and is hidden here too.
                    holder.largePicCount.setVisibility(View.GONE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);

                    holder.toupiaoLayout.setVisibility(View.GONE);

                    holder.twoImagesTitle.setText(sbTitle);
                    if (item.isReading()) {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else if (isLogin) {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.twoImageZhezhao.setVisibility(View.VISIBLE);
                    }else{
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.twoImageZhezhao.setVisibility(View.GONE);
                    }

                    // The source is shown as plain text, without the keyword colouring the
                    // three-image card uses, and is hidden when null, empty or the literal "null".
                    if (item.getSource()!=null&&!"".equals(item.getSource())&&!"null".equals(item.getSource())) {
                        holder.twoImagesSource.setVisibility(View.VISIBLE);
                        holder.twoImagesSource.setText(item.getSource());
                    } else {
                        holder.twoImagesSource.setVisibility(View.GONE);
                    }

                    String count = DateTimeUtils.getPlayCountText(item.getReadCount());
                    holder.twoImagesCommentCount.setText("      "+count);

                    String pubTime = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                    holder.twoImagesTime.setText(pubTime);

                    String appPic1 = item.getAppPic1();
                    // These two images load through ImageLoaderUtils rather than Glide, and the
                    // placeholder is passed as a theme resource id instead of a drawable.
                    ImageLoaderUtils.displayImageSampled(appPic1,
                            holder.twoItemImage0, activity, activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.placehold_small_attr
                            }).getResourceId(0,0));
                    String appPic2 = item.getAppPic2();
                    ImageLoaderUtils.displayImageSampled(appPic2,
                            holder.twoItemImage1, activity, activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.placehold_small_attr
                            }).getResourceId(0,0));

                    // Style 4 here picks news_headline, whereas the text and left-image cards map
                    // 4 to news_ad.
                    if (item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
                        //标题类型：1热点 2专题  3置顶 4 头条
                        if("0".equals(item.getTitleStyle())){
                            holder.twoImagesTitleStyle.setVisibility(View.GONE);
                        }else if("1".equals(item.getTitleStyle())){
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_hot_attr
                            }).getResourceId(0,0));
                        }else if("2".equals(item.getTitleStyle())){
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_zhuanti_attr
                            }).getResourceId(0,0));
                        }else if("3".equals(item.getTitleStyle())){
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_top_attr
                            }).getResourceId(0,0));
                        }else if("4".equals(item.getTitleStyle())){
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_headline_attr
                            }).getResourceId(0,0));
                        }
                    }else{
                        holder.twoImagesTitleStyle.clearAnimation();
                        holder.twoImagesTitleStyle.setVisibility(View.GONE);
                    }

                }

                // 新闻三张图片
                else if (("m3").equals(showType)) {
                    // Three-image card for show type m3. It shows the highlighted source text and
                    // offers the same dislike control as the left-image card.
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.threeImgSource.setVisibility(View.VISIBLE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.VISIBLE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);
                    holder.largePicCount.setVisibility(View.GONE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                    holder.toupiaoLayout.setVisibility(View.GONE);
                    holder.imagesTitle.setText(sbTitle);
                    TextSizeHelper textSizeHelper=new TextSizeHelper();
                    float size=textSizeHelper.getTextSize16(activity);
                    holder.imagesTitle.setTextSize(size);
                    // The only place sbSource is displayed; a keyword match inside the source text
                    // is coloured here.
                    holder.threeImgSource.setText(sbSource);
                    float sizeTime=textSizeHelper.getTextSize13(activity);
                    holder.threeImgSource.setTextSize(sizeTime);
                    // 是否已经阅读过
                    if (item.isReading()) {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else if (isLogin) {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.imgsZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.imgsZhezhao.setVisibility(View.GONE);
                    }

                    // Only pic items show the picture count; it is hidden for every other
                    // classify.
                    if ("pic".equalsIgnoreCase(item.getClassify())) {

                        // 有图片时显示
                        holder.countImages0.setVisibility(View.VISIBLE);
                        holder.countImages0.setText(item.getPicCount());
                    } else {
                        holder.countImages0.setVisibility(View.GONE);
                    }

                    String pubTime = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());

                        holder.imagesTime.setText(pubTime);
                    float sizeDate=textSizeHelper.getTextSize13(activity);
                    holder.imagesTime.setTextSize(sizeDate);
                    /**
                     *  自定义圆角
                     */
                    RoundedCornersTransformation2 roundedCornersTransformation=new RoundedCornersTransformation2(activity, DensityUtils2.dpToPx(activity, 3));
                    roundedCornersTransformation.setSquareCorners(false,true,false,true);
                    RoundedCornersTransformation2 roundedCornersTransformation2=new RoundedCornersTransformation2(activity, DensityUtils2.dpToPx(activity, 3));
                    roundedCornersTransformation2.setSquareCorners(true,false,true,false);
                    Glide.with(activity).load(item.getAppPic1()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(roundedCornersTransformation)
                            .into(holder.itemImage0);
                    Glide.with(activity).load(item.getAppPic2()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.itemImage1);
                    Glide.with(activity).load(item.getAppPic3()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(roundedCornersTransformation2)
                            .into(holder.itemImage2);
                    // Same original-first order as the left-image card, but without the kb source
                    // case; style 4 maps to news_headline here.
                    if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle())) {
                        if(item.getIsOriginal().equals("Y")){
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_yc_attr
                            }).getResourceId(0,0));
                        }else if (item.getTitleStyle()!=null&&!"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle()) ) {
                            if("0".equals(item.getTitleStyle())){
                                holder.imagesTitleStyle.setVisibility(View.GONE);
                            }else if("1".equals(item.getTitleStyle())){
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_hot_attr
                                }).getResourceId(0,0));
                            }else if("2".equals(item.getTitleStyle())){
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_zhuanti_attr
                                }).getResourceId(0,0));
                            }else if("3".equals(item.getTitleStyle())){
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_top_attr
                                }).getResourceId(0,0));
                            }else if("4".equals(item.getTitleStyle())){
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_headline_attr
                                }).getResourceId(0,0));
                            }
                        }else{
                            holder.imagesTitleStyle.clearAnimation();
                            holder.imagesTitleStyle.setVisibility(View.GONE);
                        }
                    }else{
                        holder.imagesTitleStyle.setVisibility(View.GONE);
                    }

                    // The same single-selection toggle and removal as the left-image card, applied
                    // to this card's own dislike and toggle buttons.
                    if (selectedPosition == position) {
                        holder.imagesDislike.setVisibility(View.VISIBLE);
                    }else{
                        holder.imagesDislike.setVisibility(View.GONE);
                    }

                    // 展开更多按钮点击事件
                    holder.imagesNotInterested.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            if(selectedPosition == position){
                                selectedPosition = -1;
                            }else {
                                selectedPosition = position;
                            }
                            notifyDataSetChanged();

                        }

                    });
                    holder.imagesDislike.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // As in the left-image card: record the id, remove the entry at the
                            // captured position, clear the selection, then rebind every row.
                            LogCache.addEntry(item.getId());
                            newsList.remove(position);
                            selectedPosition = -1;
                            notifyDataSetChanged();
                        }
                    });

                }
            }

        }else{
            // Second rule set, for list types other than 3 and 13. No branch of it shows the live
            // search card, and m1-ad ads get their own large ad card. Text-only items are chosen
            // by the same test as in the first set, and it runs before any classify check.
            if (("-1").equals(showType)||"m4-sp".equals(showType) || TextUtils.isEmpty(item.getPicture())) {
                holder.bigAdLayout.setVisibility(View.GONE);
                holder.zbSearchLayout.setVisibility(View.GONE);
                holder.itemTextLayout.setVisibility(View.VISIBLE);
                holder.itemLeftImageLayout.setVisibility(View.GONE);
                holder.itemImagesLayout.setVisibility(View.GONE);
                holder.itemTwoImagesLayout.setVisibility(View.GONE);
                holder.itemLargeImageLayout.setVisibility(View.GONE);

                holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                holder.toupiaoLayout.setVisibility(View.GONE);

                holder.textTitle.setText(sbTitle);
                TextSizeHelper textSizeHelper=new TextSizeHelper();
                int textSize16=(int) textSizeHelper.getTextSize16(activity);
                float size =textSize16;
                holder.textTitle.setTextSize(size);
                // 是否已经阅读过
                if (item.isReading()) {
                    holder.textTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                } else if (isLogin) {
                    holder.textTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                }else{
                    holder.textTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                }
                holder.textSource.setVisibility(View.GONE);
                String timemString = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                holder.textTime.setText(timemString);
                float sizeDate=textSizeHelper.getTextSize13(activity);
                holder.textTime.setTextSize(sizeDate);
                if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
                    if("0".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.GONE);
                    }
                    else if("1".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_hot_attr
                        }).getResourceId(0, 0));
                    }else if("2".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_zhuanti_attr
                        }).getResourceId(0, 0));
                    }else if("3".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_top_attr
                        }).getResourceId(0, 0));
                    }else if("4".equals(item.getTitleStyle())){
                        holder.textSourceTitleStyle.setVisibility(View.VISIBLE);
                        holder.textSourceTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                R.attr.news_ad_attr
                        }).getResourceId(0, 0));
                    }
                }else{
                    holder.textSourceTitleStyle.setVisibility(View.GONE);
                }
                String count = DateTimeUtils.getPlayCountText(item.getReadCount());
                holder.textCommentCount.setText("      "+count);
            } else {
                // m0 takes the left-image card whatever the classify. Ads also land here unless
                // their show type is m1-ad, and those go to the large ad branch next. Classify
                // must be non-null once the show type is not m0.
                if ("m0".equals(showType) || (item.getClassify().equals("ad") && !"m1-ad".equals(showType))) {
                    holder.leftSource.setVisibility(View.GONE);
                    // Every card in this set hides bigAdLayout itself, because the large ad card
                    // below makes it visible on rows that may be recycled.
                    holder.bigAdLayout.setVisibility(View.GONE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.VISIBLE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);
                    holder.leftZhibo.setVisibility(View.GONE);

                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                    holder.toupiaoLayout.setVisibility(View.GONE);

                    holder.leftTitle.setText(sbTitle);
                    TextSizeHelper textSizeHelper=new TextSizeHelper();
                    int textSize16=(int) textSizeHelper.getTextSize16(activity);
                    float size =textSize16;
                    holder.leftTitle.setTextSize(size);
                    if(item.getClassify().equals("sp")){
                        holder.videoLengthSmall.setVisibility(View.VISIBLE);
                        holder.videoLengthSmall.setText(item.getVideoLength());
                    }else{
                        holder.videoLengthSmall.setVisibility(View.GONE);
                    }

                    // 是否已经阅读过
                    if (item.isReading()) {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else if (isLogin) {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.leftZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.leftZhezhao.setVisibility(View.GONE);
                    }

                    // As in the first set, both branches below set only the publish time, and the
                    // count stays unused on this card.
                    String count = DateTimeUtils.getPlayCountText(item.getReadCount());

                    String pubTime = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                    if (count != null) {

                        holder.leftTime.setText(pubTime);
                    } else {
                        holder.leftTime.setText(pubTime);
                    }

                    float sizeDate=textSizeHelper.getTextSize13(activity);
                    holder.leftTime.setTextSize(sizeDate);
                    Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.placehold_small_attr}).getDrawable(0)).into(holder.leftImage);

                    // Same single-selection display as the first set: only the row equal to
                    // selectedPosition shows its dislike button.
                    if (selectedPosition == position) {
                        holder.leftDislike.setVisibility(View.VISIBLE);
                    } else {
                        holder.leftDislike.setVisibility(View.GONE);
                    }

                    // 展开更多按钮点击事件
                    holder.leftNotInterested.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            if(selectedPosition == position){
                                selectedPosition = -1;
                            }else {
                                selectedPosition = position;
                            }
                            notifyDataSetChanged();
                        }

                    });

                    // 设置不喜欢
                    holder.leftDislike.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            LogCache.addEntry(item.getId());
                            newsList.remove(position);
                            selectedPosition = -1;
                            notifyDataSetChanged();
                        }
                    });

                    // Same badge order as the first set: isOriginal Y first, then a kb item from
                    // one of the two fixed source names, then the title style.
                    if (!TextUtils.isEmpty(item.getIsOriginal()) && !"null".equals(item.getTitleStyle())) {
                        if (item.getIsOriginal().equals("Y")) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_yc_attr
                            }).getResourceId(0, 0));
                        } else if ("kb".equals(item.getClassify()) && (item.getSource().equals("中新经纬") || item.getSource().equals("中新经纬APP"))) {
                            holder.leftTitleStyle.setVisibility(View.VISIBLE);
                            holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_yc_attr
                            }).getResourceId(0, 0));
                        } else if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
                            if ("0".equals(item.getTitleStyle())) {
                                holder.leftTitleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(item.getTitleStyle())) {
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_hot_attr
                                }).getResourceId(0, 0));
                            } else if ("2".equals(item.getTitleStyle()) || item.getClassify().equals("zt")) {
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_zhuanti_attr
                                }).getResourceId(0, 0));
                            } else if ("3".equals(item.getTitleStyle())) {
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_top_attr
                                }).getResourceId(0, 0));
                            } else if ("4".equals(item.getTitleStyle())) {
                                holder.leftTitleStyle.setVisibility(View.VISIBLE);
                                holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_ad_attr
                                }).getResourceId(0, 0));
                            }
                        } else {
                            holder.leftTitleStyle.setVisibility(View.GONE);
                        }
                    } else {
                        holder.leftTitleStyle.setVisibility(View.GONE);
                    }

                    // Same live-status corner badge as the first set, including the need for a
                    // non-null status on zb items.
                    if (item.getClassify().equals("zb")) {
                        holder.cornerIcon.setVisibility(View.VISIBLE);
                        if (item.getStatus().equals("yg")) {
                            holder.cornerIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.history_yg
                            }).getResourceId(0, 0));

                        } else if (item.getStatus().equals("zbz")) {
                            holder.cornerIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.history_zbz
                            }).getResourceId(0, 0));

                        } else {
                            holder.cornerIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.history_jchg
                            }).getResourceId(0, 0));
                        }
                    } else {
                        holder.cornerIcon.setVisibility(View.GONE);
                    }

                    /**
                     * 添加图片数量标签
                     */
                    if (item.getClassify().equals("pic")) {
                        holder.picCount.setVisibility(View.VISIBLE);
                        holder.picCountLayout.setVisibility(View.VISIBLE);
                        holder.picCount.setText(item.getPicCount());
                    } else {
                        holder.picCount.setVisibility(View.GONE);
                        holder.picCountLayout.setVisibility(View.GONE);
                    }

                } else if (item.getClassify().equals("ad") && "m1-ad".equals(showType)) {
                    // 大图广告
                    holder.leftSource.setVisibility(View.GONE);
                    // This is the only card that shows bigAdLayout. The ad title, icon and image
                    // all sit inside it.
                    holder.bigAdLayout.setVisibility(View.VISIBLE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);
                    holder.leftZhibo.setVisibility(View.GONE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                    holder.toupiaoLayout.setVisibility(View.GONE);
                    // Reads the login state again rather than reusing isLogin; it is the same call
                    // made near the top of getView.
                    if (AppApplication.getInstance().isLoggedIn()) {
                        holder.adShadow.setVisibility(View.VISIBLE);
                    } else {
                        holder.adShadow.setVisibility(View.GONE);
                    }
                    // The ad title gets its own single-term keyword highlight. A null or empty ad
                    // title hides the view, but the text size below is applied either way.
                    if (!TextUtils.isEmpty(item.getAdTitle())) {
                        holder.adTitle.setVisibility(View.VISIBLE);
                        // Only the first match of the whole keyword is coloured, even when the
                        // keyword contains the full-width comma.
                        int start3 = item.getAdTitle().indexOf(keyword);
                        int end3 = start3 + keyword.length();
                        SpannableStringBuilder sbAdTitle = new SpannableStringBuilder(item.getAdTitle());
                        if (end3 >= start3 && start3 >= 0) {
                            TypedArray ta3 = activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.right_title_attr
                            });
                            int typeColor3 = ta3.getColor(0, 0);
                            sbAdTitle.setSpan(new ForegroundColorSpan(typeColor3), start3, end3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        holder.adTitle.setText(sbAdTitle);
                    } else {
                        holder.adTitle.setVisibility(View.GONE);
                    }
                    holder.adTitle.setTextSize(new TextSizeHelper().getTextSize16(activity));
                    // The large ad icon appears only for title style 4. Every other value,
                    // including null, empty and "null", hides it.
                    if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
                        if ("4".equals(item.getTitleStyle())) {
                            holder.adIconBig.setVisibility(View.VISIBLE);
                        } else {
                            holder.adIconBig.setVisibility(View.GONE);
                        }
                    } else {
                        holder.adIconBig.setVisibility(View.GONE);
                    }
                    // The placeholder is a resource id from the placehold_fourone theme attribute.
                    // dontAnimate makes the loaded image appear without Glide's default fade-in.
                    Glide.with(activity).load(item.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.placehold_fourone
                            }).getResourceId(0, 0)).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(holder.adImage);
                    // A tap anywhere on the ad card opens the item through NewsIntentFactory. item
                    // is final, so the listener holds the bean bound now, and the next bind of
                    // this row replaces the listener.
                    holder.bigAdLayout.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            new NewsIntentFactory().openFromBean(activity, item);
                        }
                    });
                } else if ("m1".equals(showType) && (item.getClassify() != null && !item.getClassify().equals("pic")) && !item.getClassify().equals("ad")) {
                    // Large-image card, the same as in the first rule set except that it also
                    // hides bigAdLayout.
                    holder.bigAdLayout.setVisibility(View.GONE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.VISIBLE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);


                    holder.largeTitle.setText(sbTitle);
                    TextSizeHelper textSizeHelper = new TextSizeHelper();
                    int textSize17 = (int) textSizeHelper.getTextSize17(activity);
                    float size = textSize17;
                    holder.largeTitle.setTextSize(size);
                    if (isLogin) {
                        holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeZhezhao.setVisibility(View.GONE);
                    }
                    String pubTime = DateTimeUtils.getDisplayDate(item.getPubtime());
                    holder.largeTime.setText(pubTime);
                    float sizeDate = textSizeHelper.getTextSize13(activity);
                    holder.largeTime.setTextSize(sizeDate);
                    Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.placehold_big_attr}).getDrawable(0)).into(holder.largeImage);

                    // Same tag rules as before: kong hides the tag, dj, tt and rd set icons, and
                    // other values keep the tag visible.
                    if (item.getTagStyle() != null && !"".equals(item.getTagStyle()) && !"null".equals(item.getTagStyle())) {
                        holder.largeTag.setVisibility(View.VISIBLE);
                        //1 tt头条、dj读嘉、rd热点，  kong无标签
                        if ("kong".equals(item.getTagStyle())) {
                            holder.largeTag.setVisibility(View.GONE);
                        } else if ("dj".equals(item.getTagStyle())) {
                            holder.largeTag.setVisibility(View.VISIBLE);
                            holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_dujia_attr
                            }).getResourceId(0, 0));
                        } else if ("tt".equals(item.getTagStyle())) {
                            holder.largeTag.setVisibility(View.VISIBLE);
                            holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_headline_attr
                            }).getResourceId(0, 0));
                        } else if ("rd".equals(item.getTagStyle())) {
                            holder.largeTag.setVisibility(View.VISIBLE);
                            holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_hot_big_attr
                            }).getResourceId(0, 0));
                        }
                    } else {
                        holder.largeTag.setVisibility(View.GONE);
                    }

                    if ("pic".equalsIgnoreCase(item.getClassify())) {
                        // 有图片时显示
                        holder.largePicCount.setVisibility(View.VISIBLE);
                        holder.adImg.setVisibility(View.GONE);
                        holder.largePicCount.setText(item.getPicCount() + " 图");
                        holder.largeButtonPlay.setVisibility(View.GONE);
                        holder.largeCommentCount.setVisibility(View.GONE);
                        holder.largeSource.setVisibility(View.GONE);
                        holder.largeTime.setVisibility(View.VISIBLE);
                        holder.largeTitleStyle.setVisibility(View.GONE);
                    } else if ("sp".equalsIgnoreCase(item.getClassify())) {
                        holder.largePicCount.setVisibility(View.GONE);
                        holder.adImg.setVisibility(View.GONE);
                        // 有视频内容时显示
                        holder.largeButtonPlay.setVisibility(View.VISIBLE);
                        holder.largeCommentCount.setVisibility(View.GONE);
                        holder.largeSource.setVisibility(View.GONE);
                        holder.largeTime.setVisibility(View.GONE);
                        holder.largeTitleStyle.setVisibility(View.GONE);
                    } else {
                        holder.largePicCount.setVisibility(View.GONE);
                        holder.adImg.setVisibility(View.VISIBLE);
                        // 无图片、无视频 就是文
                        holder.largeButtonPlay.setVisibility(View.GONE);
                        holder.adImg.setVisibility(View.GONE);
                        holder.largeCommentCount.setVisibility(View.GONE);
                        holder.largeSource.setVisibility(View.GONE);
                        holder.largeTime.setVisibility(View.GONE);
                        holder.largeTitleStyle.setVisibility(View.GONE);
                    }

                    holder.largeZhibo.setVisibility(View.GONE);

                    holder.toupiaoLayout.setVisibility(View.GONE);
                } else if ("m1".equals(showType) && (item.getClassify() != null && item.getClassify().equals("pic"))) {
                    // Large-picture card. Unlike in the first rule set, no text sizes are set
                    // here, so the title and time keep the size their views already have.
                    holder.bigAdLayout.setVisibility(View.GONE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);

                    holder.itemLargeImageLayoutPic.setVisibility(View.VISIBLE);

                    holder.largeTitlePic.setText(sbTitle);
                    if (isLogin) {
                        holder.largeTitlePic.setTextColor(activity.getResources().getColor(R.color.white));
                        holder.largeZhezhaoPic.setVisibility(View.VISIBLE);
                    } else {
                        holder.largeTitlePic.setTextColor(activity.getResources().getColor(R.color.black));
                        holder.largeZhezhaoPic.setVisibility(View.GONE);
                    }
                    String pubTime = DateTimeUtils.getDisplayDate(item.getPubtime());
                    holder.largeTimePic.setText(pubTime);
                    Glide.with(activity).load(item.getPicture()).transform(new CenterCrop(activity), new GlideRoundTransform2(activity))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(activity.obtainStyledAttributes(new int[]{ R.attr.placehold_big_attr}).getDrawable(0)).into(holder.largeImagePic);


                    if (item.getTagStyle() != null && !"".equals(item.getTagStyle()) && !"null".equals(item.getTagStyle())) {
                        holder.largeTagPic.setVisibility(View.VISIBLE);
                        //1 tt头条、dj读嘉、rd热点，  kong无标签
                        if ("kong".equals(item.getTagStyle())) {
                            holder.largeTagPic.setVisibility(View.GONE);
                        } else if ("dj".equals(item.getTagStyle())) {
                            holder.largeTagPic.setVisibility(View.VISIBLE);
                            holder.largeTagPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_dujia_attr
                            }).getResourceId(0, 0));
                        } else if ("tt".equals(item.getTagStyle())) {
                            holder.largeTagPic.setVisibility(View.VISIBLE);
                            holder.largeTagPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_headline_attr
                            }).getResourceId(0, 0));
                        } else if ("rd".equals(item.getTagStyle())) {
                            holder.largeTagPic.setVisibility(View.VISIBLE);
                            holder.largeTagPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_hot_big_attr
                            }).getResourceId(0, 0));
                        }
                    } else {
                        holder.largeTagPic.setVisibility(View.GONE);
                    }

                    if ("pic".equalsIgnoreCase(item.getClassify())) {
                        // 有图片时显示
                        holder.picCountPic.setVisibility(View.VISIBLE);
                        holder.adImgPic.setVisibility(View.GONE);
                        // As in the first set, the count is shown without a suffix.
                        holder.picCountPic.setText(item.getPicCount());
                        holder.largeButtonPlayPic.setVisibility(View.GONE);
                        holder.largeCommentCountPic.setVisibility(View.GONE);
                        holder.largeSourcePic.setVisibility(View.GONE);
                        holder.largeTimePic.setVisibility(View.VISIBLE);
                        holder.largeTitleStylePic.setVisibility(View.GONE);
                    } else if ("sp".equalsIgnoreCase(item.getClassify())) {
                        holder.picCountPic.setVisibility(View.GONE);
                        holder.adImgPic.setVisibility(View.GONE);
                        // 有视频内容时显示
                        holder.largeButtonPlayPic.setVisibility(View.VISIBLE);
                        holder.largeCommentCountPic.setVisibility(View.GONE);
                        holder.largeSourcePic.setVisibility(View.GONE);
                        holder.largeTimePic.setVisibility(View.GONE);
                        holder.largeTitleStylePic.setVisibility(View.GONE);
                    } else {
                        holder.picCountPic.setVisibility(View.GONE);
                        holder.adImgPic.setVisibility(View.VISIBLE);
                        // 无图片、无视频 就是文
                        holder.largeButtonPlayPic.setVisibility(View.GONE);

                        if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
                            if ("0".equals(item.getTitleStyle())) {
                                holder.adImgPic.setVisibility(View.GONE);
                            } else if ("1".equals(item.getTitleStyle())) {
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_hot_big_attr
                                }).getResourceId(0, 0));
                            } else if ("2".equals(item.getTitleStyle())) {
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_zhuanti_attr
                                }).getResourceId(0, 0));
                            } else if ("3".equals(item.getTitleStyle())) {
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_top_attr
                                }).getResourceId(0, 0));
                            } else if ("4".equals(item.getTitleStyle())) {
                                holder.adImgPic.setVisibility(View.VISIBLE);
                                holder.adImgPic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_ad_attr
                                }).getResourceId(0, 0));
                            }
                        } else {
                            holder.adImgPic.setVisibility(View.GONE);
                        }
                        holder.largeCommentCountPic.setVisibility(View.GONE);
                        holder.largeSourcePic.setVisibility(View.GONE);
                        holder.largeTimePic.setVisibility(View.GONE);
                        holder.largeTitleStylePic.setVisibility(View.GONE);
                    }

                    holder.largeZhiboPic.setVisibility(View.GONE);

                    holder.toupiaoLayout.setVisibility(View.GONE);
                }

                // 新闻两张图片
                else if ("m2".equals(showType)) {
                    // Two-image card, the same as in the first set except that it also hides
                    // bigAdLayout.
                    holder.bigAdLayout.setVisibility(View.GONE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.GONE);
                    holder.itemTwoImagesLayout.setVisibility(View.VISIBLE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);

                    holder.largePicCount.setVisibility(View.GONE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);

                    holder.toupiaoLayout.setVisibility(View.GONE);

                    holder.twoImagesTitle.setText(sbTitle);
                    if (item.isReading()) {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else if (isLogin) {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.twoImageZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.twoImageZhezhao.setVisibility(View.GONE);
                    }

                    if (item.getSource() != null && !"".equals(item.getSource()) && !"null".equals(item.getSource())) {
                        holder.twoImagesSource.setVisibility(View.VISIBLE);
                        holder.twoImagesSource.setText(item.getSource());
                    } else {
                        holder.twoImagesSource.setVisibility(View.GONE);
                    }

                    // The read count again gets six leading spaces in the displayed text.
                    String count = DateTimeUtils.getPlayCountText(item.getReadCount());
                    holder.twoImagesCommentCount.setText("      " + count);

                    String pubTime = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());
                    holder.twoImagesTime.setText(pubTime);

                    String appPic1 = item.getAppPic1();
                    ImageLoaderUtils.displayImageSampled(appPic1,
                            holder.twoItemImage0, activity, activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.placehold_small_attr
                            }).getResourceId(0, 0));
                    String appPic2 = item.getAppPic2();
                    ImageLoaderUtils.displayImageSampled(appPic2,
                            holder.twoItemImage1, activity, activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.placehold_small_attr
                            }).getResourceId(0, 0));

                    if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
                        //标题类型：1热点 2专题  3置顶 4 头条
                        if ("0".equals(item.getTitleStyle())) {
                            holder.twoImagesTitleStyle.setVisibility(View.GONE);
                        } else if ("1".equals(item.getTitleStyle())) {
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_hot_attr
                            }).getResourceId(0, 0));
                        } else if ("2".equals(item.getTitleStyle())) {
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_zhuanti_attr
                            }).getResourceId(0, 0));
                        } else if ("3".equals(item.getTitleStyle())) {
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_top_attr
                            }).getResourceId(0, 0));
                        } else if ("4".equals(item.getTitleStyle())) {
                            holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_headline_attr
                            }).getResourceId(0, 0));
                        }
                    } else {
                        holder.twoImagesTitleStyle.clearAnimation();
                        holder.twoImagesTitleStyle.setVisibility(View.GONE);
                    }

                }

                // 新闻三张图片
                else if (("m3").equals(showType)) {
                    // Three-image card, the same as in the first set except that it also hides
                    // bigAdLayout.
                    holder.bigAdLayout.setVisibility(View.GONE);
                    holder.zbSearchLayout.setVisibility(View.GONE);
                    holder.threeImgSource.setVisibility(View.VISIBLE);
                    holder.itemTextLayout.setVisibility(View.GONE);
                    holder.itemLeftImageLayout.setVisibility(View.GONE);
                    holder.itemImagesLayout.setVisibility(View.VISIBLE);
                    holder.itemTwoImagesLayout.setVisibility(View.GONE);
                    holder.itemLargeImageLayout.setVisibility(View.GONE);
                    holder.largePicCount.setVisibility(View.GONE);
                    holder.itemLargeImageLayoutPic.setVisibility(View.GONE);
                    holder.toupiaoLayout.setVisibility(View.GONE);
                    holder.imagesTitle.setText(sbTitle);
                    TextSizeHelper textSizeHelper = new TextSizeHelper();
                    float size = textSizeHelper.getTextSize16(activity);
                    holder.imagesTitle.setTextSize(size);
                    holder.threeImgSource.setText(sbSource);
                    float sizeTime = textSizeHelper.getTextSize13(activity);
                    holder.threeImgSource.setTextSize(sizeTime);
                    // 是否已经阅读过
                    if (item.isReading()) {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
                    } else if (isLogin) {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.imgsZhezhao.setVisibility(View.VISIBLE);
                    } else {
                        holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.imgsZhezhao.setVisibility(View.GONE);
                    }

                    if ("pic".equalsIgnoreCase(item.getClassify())) {
                        // 有图片时显示
                        holder.countImages0.setVisibility(View.VISIBLE);
                        holder.countImages0.setText(item.getPicCount());
                    } else {
                        holder.countImages0.setVisibility(View.GONE);
                    }

                    String pubTime = DateTimeUtils.getRelativeTimeOrDate(item.getPubtime());

                    holder.imagesTime.setText(pubTime);
                    float sizeDate = textSizeHelper.getTextSize13(activity);
                    holder.imagesTime.setTextSize(sizeDate);
                    /**
                     *  自定义圆角
                     */
                    RoundedCornersTransformation2 roundedCornersTransformation = new RoundedCornersTransformation2(activity, DensityUtils2.dpToPx(activity, 3));
                    roundedCornersTransformation.setSquareCorners(false, true, false, true);
                    RoundedCornersTransformation2 roundedCornersTransformation2 = new RoundedCornersTransformation2(activity, DensityUtils2.dpToPx(activity, 3));
                    roundedCornersTransformation2.setSquareCorners(true, false, true, false);
                    Glide.with(activity).load(item.getAppPic1()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(roundedCornersTransformation)
                            .into(holder.itemImage0);
                    Glide.with(activity).load(item.getAppPic2()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.itemImage1);
                    Glide.with(activity).load(item.getAppPic3()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(roundedCornersTransformation2)
                            .into(holder.itemImage2);
                    if (!TextUtils.isEmpty(item.getIsOriginal()) && !"null".equals(item.getTitleStyle())) {
                        if (item.getIsOriginal().equals("Y")) {
                            holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                            holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                    R.attr.news_yc_attr
                            }).getResourceId(0, 0));
                        } else if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
                            if ("0".equals(item.getTitleStyle())) {
                                holder.imagesTitleStyle.setVisibility(View.GONE);
                            } else if ("1".equals(item.getTitleStyle())) {
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_hot_attr
                                }).getResourceId(0, 0));
                            } else if ("2".equals(item.getTitleStyle())) {
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_zhuanti_attr
                                }).getResourceId(0, 0));
                            } else if ("3".equals(item.getTitleStyle())) {
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_top_attr
                                }).getResourceId(0, 0));
                            } else if ("4".equals(item.getTitleStyle())) {
                                holder.imagesTitleStyle.setVisibility(View.VISIBLE);
                                holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{
                                        R.attr.news_headline_attr
                                }).getResourceId(0, 0));
                            }
                        } else {
                            holder.imagesTitleStyle.clearAnimation();
                            holder.imagesTitleStyle.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imagesTitleStyle.setVisibility(View.GONE);
                    }

                    // Same single-selection display and listeners as the first set's three-image
                    // card.
                    if (selectedPosition == position) {
                        holder.imagesDislike.setVisibility(View.VISIBLE);
                    } else {
                        holder.imagesDislike.setVisibility(View.GONE);
                    }

                    // 展开更多按钮点击事件
                    holder.imagesNotInterested.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            if (selectedPosition == position) {
                                selectedPosition = -1;
                            } else {
                                selectedPosition = position;
                            }
                            notifyDataSetChanged();
                        }

                    });
                    holder.imagesDislike.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            LogCache.addEntry(item.getId());
                            newsList.remove(position);
                            selectedPosition = -1;
                            notifyDataSetChanged();
                        }
                    });

                }
            }
        }

        // Returns the created or recycled view; its holder tag stays attached for the next reuse.
        return view;
    }

    /**
     * Does nothing on scroll-state changes; the pinned header is driven from onScroll alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Only a HeadListView is handled; for any other AbsListView this callback does nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof HeadListView) {
            // Logs the first visible position at debug level on every scroll callback.
            Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
            // In night mode the header index is one less than the first visible item: first
            // visible 5 updates the header for 4, and first visible 0 passes -1. In this mode
            // listAtTop also records whether position 0 is the first visible row. In day mode
            // firstVisibleItem is passed unchanged and listAtTop is not touched.
            if (this.nightMode) {
                if (view.getFirstVisiblePosition() == 0) {
                    this.listAtTop = true;
                } else {
                    this.listAtTop = false;
                }
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem - 1);
            } else {
                ((HeadListView) view).updatePinnedHeader(firstVisibleItem);
            }
        }
    }
}
