/*
 * Binds a news feed into a ListView. getItemViewType splits rows into plain news, a horizontal ZJ
 * strip fed by zjList, and a PG block fed by pgList, and each kind has its own holder. A news row
 * inflates one layout that holds every presentation. getView shows one section of it, chosen first
 * by classify (the cj values and kszt) and then by show type, and hides the rest so a recycled row
 * drops its old look. getView writes mStr and zbStr for the span helpers. Clicks and video
 * callbacks change openUnInteresting and playPosition and then call notifyDataSetChanged, so every
 * visible row is bound again. The adapter also moves a HeadListView's pinned header from onScroll
 * and answers SectionIndexer queries from mPositions.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.activity.JwAcademyActivity;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.buryingpoint.NewsBuryingPoint;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.ChangeKBFragment;
import com.calbedor.bj.zxs.event.JumpToLive;
import com.calbedor.bj.zxs.event.MainActivityEvent;
import com.calbedor.bj.zxs.event.MainToPanguEvent;
import com.calbedor.bj.zxs.fragment.XinWenListHomeFragment;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.CenterAlignImageSpan;
import com.calbedor.bj.zxs.view.HeadListView;
import com.calbedor.bj.zxs.view.IconTextSpan;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.WrapViewPager;
import com.calbedor.bj.zxs.wigdet.ADBigImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XinWenListHomeDetailsAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
    DisplayImageOptions options;
    /**
     * Title of the row that getView bound last. dealZtPhotoTitleTextView and dealKSZTTextView
     * build their text from this field rather than from an argument, so it must be assigned before
     * either helper runs in the same getView call.
     */
    private String mStr;
    private Drawable mD;// tag的图片
    /**
     * Overwritten at the start of every getView call with the type of the row being bound, so it
     * only means something during that call.
     */
    int currentType;
    /**
     * Created once in initPopWindow and shown again by each showPop call; every row shares this
     * one popup.
     */
    private PopupWindow popupWindow;
    private ImageView btn_pop_close;
    /**
     * The constructor replaces this initial empty list with the caller's list, so the ZJ row
     * always shows the caller's current contents when it is bound.
     */
    List<Zhuanlan> zjList = new ArrayList<>();
    /**
     * Read by the PG row, which uses only its first three entries and also hands the whole list to
     * the activity's audio player.
     */
    List<XinWenListViewBean> pgList = new ArrayList<>();
    /**
     * Rebuilt from zjList every time the ZJ row is bound, so this public field points at the
     * adapter of the most recent bind.
     */
    public HsHomeAdapter hsHomeAdapter;
    /**
     * Text built by dealZtPhotoTitleTextView: a no-break space that carries the image span, a
     * space, then the row title.
     */
    private SpannableString mMsp;// tag+title
    private SpannableString zbMsp;// 直播地区名称
    /**
     * Title of the live item shown now in the zb banner. It is set to the first item on bind and
     * changed as pages scroll, and then dealZbPhotoTitleTextView turns it into the header text.
     */
    private String zbStr;
    /**
     * Shared across the span helpers. It holds whichever drawable was built last, including one
     * that arrives later from a Glide callback.
     */
    private Drawable mRightDrawable;// tag的图片
    /**
     * Tag-plus-title text built by dealKSZTTextView; its first character carries the IconTextSpan.
     */
    private SpannableString ksztMsp;// tag+title
    /**
     * Text to highlight in each title. getView calls indexOf and length on it for every news row,
     * so it must not be null.
     */
    private String searchWord;
    /**
     * The caller's list, not a copy. The dislike handlers remove entries from it directly, so the
     * caller sees the removal too.
     */
    List<XinWenListViewBean> myNewsList = new ArrayList<>();
    LayoutInflater inflater = null;

    /**
     * Keeps the lists and the activity by reference. The inflater has to be assigned before
     * initPopWindow runs, because that method inflates the popup layout with it.
     */
    public XinWenListHomeDetailsAdapter(Activity activity, List<XinWenListViewBean> myNewsList, String searchWord,List<Zhuanlan> zjList,List<XinWenListViewBean>  pgList) {
        this.zjList=zjList;
        this.pgList=pgList;
        this.activity = activity;
        this.myNewsList = myNewsList;
        inflater = LayoutInflater.from(activity);
        options = ImageOptions.createDisplayOptions();
        this.searchWord = searchWord;
        initPopWindow();
    }

    /**
     * Controls whether the not-interested toggle shows on left-text and three-image rows; it
     * defaults to on.
     */
    private boolean isShowUnIntersting = true;

    /**
     * Only takes effect the next time rows are bound, so callers that change it on a live list
     * also need to refresh the adapter.
     */
    public void setUnIntersting(boolean isshow) {
        this.isShowUnIntersting = isshow;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no views.
        if (myNewsList == null) {
            return 0;
        }
        return myNewsList.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // An empty or null list gives null. A position past the end of a non-empty list still
        // throws from List.get.
        if (myNewsList != null && myNewsList.size() != 0) {
            return myNewsList.get(position);
        }
        return null;
    }

    /**
     * getSectionForPosition binary-searches this list, so it must hold section start positions in
     * ascending order, one entry per section.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();

    @Override
    public int getItemViewType(int position) {
        // A row is a ZJ or PG marker only when both its id and its title equal the matching
        // constants from XinWenListHomeFragment. Every other row is news. Both fields must be
        // non-null, because equals is called on them.
        if(myNewsList.get(position).getId().equals(XinWenListHomeFragment.ZJAreaLayoutID) && myNewsList.get(position).getTitle().equals(XinWenListHomeFragment.ZJAreaLayoutTitle)){
            return ITEM_TYPE_ZJ;
        }else  if(myNewsList.get(position).getId().equals(XinWenListHomeFragment.PGAreaLayoutID) && myNewsList.get(position).getTitle().equals(XinWenListHomeFragment.PGAreaLayoutTitle)){
            return ITEM_TYPE_PG;
        }
        return ITEM_TYPE_NEWS;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three ITEM_TYPE values 0, 1 and 2. ListView keeps a separate recycle pool
        // for each type and requires every type to lie below this count.
        return 3;
    }

    /**
     * These values key the recycle pools, so a convertView passed to getView always comes from a
     * row of the same type and carries the matching holder class in its tag.
     */
    public static final int ITEM_TYPE_NEWS = 0;

    public static final int ITEM_TYPE_ZJ = 1;
    public static final int ITEM_TYPE_PG = 2;

    @Override
    public long getItemId(int position) {
        // The id is just the position. Once a dislike removes a row, later rows shift down and
        // their ids change.
        return position;
    }

    /**
     * Replaced each time a zb area row is bound. It holds only the adapter of the latest such
     * bind.
     */
    LiveAreaBannerAdapter liveAreaBannerAdapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        currentType = getItemViewType(position);
        View view = null;
        if (currentType == ITEM_TYPE_NEWS) {
            final ViewHolder holder;
            // A new row view gets a holder filled with every sub-view once and stored as the tag.
            // A recycled view reuses that holder, so no findViewById runs again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xinwen_item_list_sh, null);
                holder = new ViewHolder();
                holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
                holder.divider_news_all = convertView.findViewById(R.id.divider_news_all);

                // 新增专题item
                holder.ll_new_zt_item = (LinearLayout) convertView.findViewById(R.id.ll_new_zt_item);
                // Each branch below sets this section's visibility again; this only covers the
                // first bind of a freshly inflated row.
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.zt_top_line = convertView.findViewById(R.id.zt_top_line);
                holder.zt_bottom_line = convertView.findViewById(R.id.zt_bottom_line);
                holder.zt_big_title = (TextView) convertView.findViewById(R.id.zt_big_title);
                holder.tv_more_zt = (TextView) convertView.findViewById(R.id.tv_more_zt);
                holder.zt_title_01 = (TextViewDrawable) convertView.findViewById(R.id.zt_title_01);
                holder.zt_title_02 = (TextViewDrawable) convertView.findViewById(R.id.zt_title_02);
                holder.zt_title_03 = (TextViewDrawable) convertView.findViewById(R.id.zt_title_03);
                // 新增左文右图item
                holder.item_left_layout = (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);
                holder.left_title = (TextView) convertView.findViewById(R.id.left_title);
                holder.left_source = (TextView) convertView.findViewById(R.id.left_source);
                holder.left_image = (ImageView) convertView.findViewById(R.id.left_image);
                holder.left_time = (TextView) convertView.findViewById(R.id.left_time);
                holder.left_titleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle);
                holder.icon_ai=(ImageView) convertView.findViewById(R.id.icon_ai);
                holder.left_videoplay = (ImageView) convertView.findViewById(R.id.button_play);
                holder.left_zhibo = (ImageView) convertView.findViewById(R.id.left_zhibo);
                holder.left_zhezhao = convertView.findViewById(R.id.left_zhezhao);
                holder.left_not_interested = (ImageView) convertView.findViewById(R.id.left_not_interested);
                holder.left_dislike = (ImageView) convertView.findViewById(R.id.left_dislike);

                // 新增多图模式item
                holder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
                holder.images_title = (TextView) convertView.findViewById(R.id.images_title);
                holder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
                holder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
                holder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);
                holder.images_time = (TextView) convertView.findViewById(R.id.images_time);
                holder.piccount_images_0 = (TextView) convertView.findViewById(R.id.count_images_0);// 图片数
                holder.images_titleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);
                holder.imgs_zhezhao = convertView.findViewById(R.id.imgs_zhezhao);
                holder.images_not_interested = (ImageView) convertView.findViewById(R.id.images_not_interested);
                holder.images_dislike = (ImageView) convertView.findViewById(R.id.images_dislike);
                // 新增左图右文item
                holder.item_two_images_layout = (LinearLayout) convertView.findViewById(R.id.item_two_images_layout);
                holder.two_images_title = (TextView) convertView.findViewById(R.id.two_images_title);
                holder.two_images_source = (TextView) convertView.findViewById(R.id.two_images_source);
                holder.two_images_comment_count = (TextView) convertView.findViewById(R.id.two_images_comment_count);// 阅读数
                holder.two_item_image_0 = (ImageView) convertView.findViewById(R.id.two_item_image_0);
                holder.two_item_image_1 = (ImageView) convertView.findViewById(R.id.two_item_image_1);
                holder.two_images_time = (TextView) convertView.findViewById(R.id.two_images_time);
                holder.two_images_titleStyle = (ImageView) convertView.findViewById(R.id.two_images_titlestyle);
                holder.two_images_zhezhao = convertView.findViewById(R.id.two_image_zhezhao);
                // 新增大图模式item
                holder.item_large_layout = (LinearLayout) convertView.findViewById(R.id.item_large_image_layout);
                holder.large_ad = (ImageView) convertView.findViewById(R.id.ad_img);// 读图顶部图片
                holder.large_title = (TextView) convertView.findViewById(R.id.large_title);
                holder.large_source = (TextView) convertView.findViewById(R.id.large_source);
                holder.large_comment_count = (TextView) convertView.findViewById(R.id.large_comment_count);// 阅读量
                holder.large_image = (ImageView) convertView.findViewById(R.id.large_image);
                holder.large_time = (TextView) convertView.findViewById(R.id.large_time);
                holder.large_titleStyle = (ImageView) convertView.findViewById(R.id.large_titleStylr);
                holder.large_picCount = (TextView) convertView.findViewById(R.id.picCount);// 共*图
                holder.large_zhibo = (ImageView) convertView.findViewById(R.id.large_zhibo);
                holder.large_tag = (ImageView) convertView.findViewById(R.id.large_tag);
                holder.large_button_play = (ImageView) convertView.findViewById(R.id.large_button_play);
                holder.large_zhezhao = convertView.findViewById(R.id.large_zhezhao);

                //大图文新闻,上图下文
                holder.item_large_layout_pic = (LinearLayout) convertView.findViewById(R.id.item_large_image_layout_pic);
                holder.large_ad_pic = (ImageView) convertView.findViewById(R.id.ad_img_pic);// 读图顶部图片
                holder.large_title_pic = (TextView) convertView.findViewById(R.id.large_title_pic);
                holder.large_source_pic = (TextView) convertView.findViewById(R.id.large_source_pic);
                holder.large_comment_count_pic = (TextView) convertView.findViewById(R.id.large_comment_count_pic);// 阅读量
                holder.large_image_pic = (ImageView) convertView.findViewById(R.id.large_image_pic);
                holder.large_time_pic = (TextView) convertView.findViewById(R.id.large_time_pic);
                holder.large_titleStyle_pic = (ImageView) convertView.findViewById(R.id.large_titleStylr_pic);
                holder.large_picCount_pic = (TextView) convertView.findViewById(R.id.picCount_pic);// 共*图
                holder.large_zhibo_pic = (ImageView) convertView.findViewById(R.id.large_zhibo_pic);
                holder.large_tag_pic = (ImageView) convertView.findViewById(R.id.large_tag_pic);
                holder.large_button_play_pic = (ImageView) convertView.findViewById(R.id.large_button_play_pic);
                holder.large_zhezhao_pic = convertView.findViewById(R.id.large_zhezhao_pic);


                // 新增文字模式item
                holder.item_text_layout = (LinearLayout) convertView.findViewById(R.id.item_text_layout);
                holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                holder.text_source = (TextView) convertView.findViewById(R.id.text_source);
                holder.text_comment_count = (TextView) convertView.findViewById(R.id.text_comment_count);
                holder.text_desc = (TextView) convertView.findViewById(R.id.text_desc);
                holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
                holder.text_titleStyle = (ImageView) convertView.findViewById(R.id.text_source_titlestyle);


                holder.toupiao_lin = (LinearLayout) convertView.findViewById(R.id.toupiao_lin);

                holder.ll_new_zt_scroll = (LinearLayout) convertView.findViewById(R.id.ll_new_zt_scroll);
                holder.zt_big_title_scroll = (TextView) convertView.findViewById(R.id.zt_big_title_scroll);
                holder.tv_more_zt_scroll = (TextView) convertView.findViewById(R.id.tv_more_zt_scroll);
                holder.id_recyclerview_horizontal = (RecyclerView) convertView.findViewById(R.id.id_recyclerview_horizontal);

                //直播 listview
                holder.zb_area = (LinearLayout) convertView.findViewById(R.id.zb_area);
                holder.zb_title = (TextView) convertView.findViewById(R.id.zb_title);
                holder.zb_index_container = (LinearLayout) convertView.findViewById(R.id.zb_index_container);
                holder.zb_banner = (WrapViewPager) convertView.findViewById(R.id.zb_banner);
                holder.more_live = (ImageView) convertView.findViewById(R.id.more_live);

                //新增直播 item
                holder.item_large_zb_layout = (LinearLayout) convertView.findViewById(R.id.item_large_zb_layout);
                holder.jc_video = (JCVideoPlayerHome) convertView.findViewById(R.id.jc_video);
                holder.large_zb_zhezhao = convertView.findViewById(R.id.large_zb_zhezhao);
                holder.large_zb_tag = (ImageView) convertView.findViewById(R.id.large_zb_tag);
                holder.large_zb_title = (TextView) convertView.findViewById(R.id.large_zb_title);
                holder.xc_img = (ImageView) convertView.findViewById(R.id.xc_img);

                //新增财经日历item
                holder.cj_collection_layout=(RelativeLayout) convertView.findViewById(R.id.cj_collection_layout);
                holder.cj_month=(TextView) convertView.findViewById(R.id.cj_month);
                holder.cj_day=(TextView) convertView.findViewById(R.id.cj_day);
                holder.cj_title=(TextView) convertView.findViewById(R.id.cj_title);
                holder.cj_content=(TextView) convertView.findViewById(R.id.cj_content);
                holder.cj_pubtime=(TextView) convertView.findViewById(R.id.cj_pubtime);

                //上下滑动，左右滑动
                holder.kszt_horizontal=(LinearLayout) convertView.findViewById(R.id.kszt_horizontal);
                holder.kszt_horizontal_title=(TextView) convertView.findViewById(R.id.kszt_horizontal_title);
                holder.kszt_horizontal_style=(TextView) convertView.findViewById(R.id.kszt_horizontal_style);
                holder.kszt_recyclerview_horizontal=(RecyclerView) convertView.findViewById(R.id.kszt_recyclerview_horizontal);


                holder.kszt_vertical=(LinearLayout) convertView.findViewById(R.id.kszt_vertical);
                holder.kszt_vertical_title=(TextView) convertView.findViewById(R.id.kszt_vertical_title);
                holder.kszt_vertical_style=(TextView) convertView.findViewById(R.id.kszt_vertical_style);
                holder.kszt_noscroll_listview=(NoScrollListview) convertView.findViewById(R.id.kszt_noscroll_listview);
                holder.allkszt = (LinearLayout) convertView.findViewById(R.id.allkszt);

                holder.big_ad_layout=(LinearLayout) convertView.findViewById(R.id.big_ad_layout);
                holder.ad_title=(TextView) convertView.findViewById(R.id.ad_title);
                holder.ad_imageview=(ADBigImageView) convertView.findViewById(R.id.ad_image);
                holder.ad_shadow=(ADBigImageView) convertView.findViewById(R.id.ad_shadow);
                holder.ad_icon_big=(ImageView) convertView.findViewById(R.id.ad_icon_big);
                // Tagging the view with its holder is what allows the else branch to recover every
                // reference without searching the view tree.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final XinWenListViewBean indexBean = myNewsList.get(position);
            mStr = indexBean.getTitle();
            // Highlights the first match of searchWord in red. For the title "Rates cut again" and
            // the word "cut", start is 6 and end is 9, so characters 6 to 8 turn red. With no
            // match, start is -1 and the start >= 0 test skips the span.
            int start = mStr.indexOf(searchWord);
            int end = start + searchWord.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(mStr);
            if (end >= start && start >= 0) {
                builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Branches that test show type read this value. The cj and kszt branches are tested
            // first and decide on classify alone.
            final String show_type = indexBean.getShowType();
            // Read once per bind and reused by the branches below for title colours and overlay
            // masks.
            boolean isNightMode = AppApplication.getApp().isNightMode();
            if(isNightMode){
                holder.item_layout.setBackgroundResource(R.color.zxs_bg_night);
            }else {
                holder.item_layout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
            }
            // Branch order decides which look a row gets, and classify must be non-null here
            // because equals is called on it. Every branch sets the visibility of each top-level
            // section, because a recycled row may still show the section of the row it held
            // before.
            if(indexBean.getClassify().equals("cjzh")||indexBean.getClassify().equals("cjxwc")||indexBean.getClassify().equals("cjwbc")){  //财经早汇 --财经下午茶 --财经晚班车
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.cj_collection_layout.setVisibility(View.VISIBLE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.left_zhibo.setVisibility(View.GONE);
                holder.toupiao_lin.setVisibility(View.GONE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                // TimeUtil splits pubtime into month and day for the calendar badge, and the month
                // gets the 月 suffix.
                holder.cj_month.setText(TimeUtil.getMonth(indexBean.getPubtime())+"月");
                holder.cj_month.getPaint().setFakeBoldText(true);
                holder.cj_day.setText(TimeUtil.getDay(indexBean.getPubtime()));
                // A cjzh row gets the first heading and cjxwc the second. Under the outer test,
                // only cjwbc can reach the else branch.
                if(indexBean.getClassify().equals("cjzh")){
                    holder.cj_title.setText("财经早汇");
                }else if(indexBean.getClassify().equals("cjxwc")){
                    holder.cj_title.setText("财经下午茶");
                }else {
                    holder.cj_title.setText("财讯晚班车");
                }
                holder.cj_title.getPaint().setFakeBoldText(true);
                holder.cj_content.setText(indexBean.getTitle());
                String time2 = TimeUtil.getTime2(indexBean.getPubtime());
                // The footer joins a fixed label with pubtime formatted by TimeUtil.getTime2.
                holder.cj_pubtime.setText("示例资讯 "+time2);
            }else if (indexBean.getClassify().equals("kszt")) {
                Log.e("test","has kszt------------------");
                // The kszt look is picked by zt style: tw uses a horizontal RecyclerView and news
                // uses a nested vertical list.
                if(indexBean.getZtStyle().equals("tw")){
                    holder.big_ad_layout.setVisibility(View.GONE);
                    holder.divider_news_all.setVisibility(View.GONE);
                    holder.kszt_horizontal.setVisibility(View.VISIBLE);
                    holder.kszt_vertical.setVisibility(View.GONE);
                    holder.cj_collection_layout.setVisibility(View.GONE);
                    holder.item_large_zb_layout.setVisibility(View.GONE);
                    holder.zb_area.setVisibility(View.GONE);
                    holder.ll_new_zt_scroll.setVisibility(View.GONE);
                    holder.ll_new_zt_item.setVisibility(View.GONE);
                    holder.item_text_layout.setVisibility(View.GONE);
                    holder.item_left_layout.setVisibility(View.GONE);
                    holder.item_images_layout.setVisibility(View.GONE);
                    holder.item_two_images_layout.setVisibility(View.GONE);
                    holder.item_large_layout.setVisibility(View.GONE);
                    holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                    holder.left_zhibo.setVisibility(View.GONE);
                    holder.toupiao_lin.setVisibility(View.GONE);

                    holder.kszt_horizontal_title.setText(indexBean.getTitle());
                    holder.kszt_horizontal_title.getPaint().setFakeBoldText(true);
                    // An empty tag is replaced with 热点 in the bean itself, so later binds of this
                    // bean keep that value.
                    if(TextUtils.isEmpty(indexBean.getZtTag())){
                        indexBean.setZtTag("热点");
                    }
                    // Replaces the plain title set two lines up with the tag badge followed by the
                    // title. It reads mStr, which holds this row's title because mStr was set
                    // earlier in this getView call.
                    dealKSZTTextView(indexBean.getZtTag(),holder.kszt_horizontal_title);
                    // A new horizontal LinearLayoutManager is made on every bind. Turning nested
                    // scrolling off keeps the strip's swipes from being handled as scrolls of the
                    // outer list.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.kszt_recyclerview_horizontal.setLayoutManager(layoutManager);
                    holder.kszt_recyclerview_horizontal.setNestedScrollingEnabled(false);
                    // An adapter is only attached when the bean has exdata. The same ZT adapter
                    // with bottom style true is used by the zt tw branch further down.
                    if (indexBean.getExdata() != null) {
                        ZT_RecyclerviewAdapter zt_recyclerviewAdapter = new ZT_RecyclerviewAdapter(activity, indexBean.getExdata(),indexBean);
                        zt_recyclerviewAdapter.setBottomCount(1);
                        zt_recyclerviewAdapter.setBottomStyle(false);
                        holder.kszt_recyclerview_horizontal.setAdapter(zt_recyclerviewAdapter);
                    }
                    // Opens XinWenSearchActivity in news search mode. The id and keyword are read
                    // from myNewsList at click time using the position captured at bind time, not
                    // from indexBean.
                    holder.kszt_horizontal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,XinWenSearchActivity.class);
                            intent.putExtra("url", "https://api.example/news/getNewsList?pageSize=20");
                            intent.putExtra("searchType", "news");
                            intent.putExtra("id",myNewsList.get(position).getId());
                            intent.putExtra("keyword",myNewsList.get(position).getZtKeyword());
                            activity.startActivity(intent);
                        }
                    });
                }else if(indexBean.getZtStyle().equals("news")){
                    holder.big_ad_layout.setVisibility(View.GONE);
                    holder.divider_news_all.setVisibility(View.GONE);
                    holder.kszt_vertical.setVisibility(View.VISIBLE);
                    holder.kszt_horizontal.setVisibility(View.GONE);
                    holder.cj_collection_layout.setVisibility(View.GONE);
                    holder.item_large_zb_layout.setVisibility(View.GONE);
                    holder.zb_area.setVisibility(View.GONE);
                    holder.ll_new_zt_scroll.setVisibility(View.GONE);
                    holder.ll_new_zt_item.setVisibility(View.GONE);
                    holder.item_text_layout.setVisibility(View.GONE);
                    holder.item_left_layout.setVisibility(View.GONE);
                    holder.item_images_layout.setVisibility(View.GONE);
                    holder.item_two_images_layout.setVisibility(View.GONE);
                    holder.item_large_layout.setVisibility(View.GONE);
                    holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                    holder.left_zhibo.setVisibility(View.GONE);
                    holder.toupiao_lin.setVisibility(View.GONE);
                    holder.kszt_horizontal.setVisibility(View.GONE);
                    holder.kszt_vertical_title.setText(indexBean.getTitle());
                    holder.kszt_vertical_title.getPaint().setFakeBoldText(true);
                    if(TextUtils.isEmpty(indexBean.getZtTag())){
                        indexBean.setZtTag("热点");
                    }
                    dealKSZTTextView(indexBean.getZtTag(),holder.kszt_vertical_title);
                    // A nested adapter is built from this row's exdata with an empty search word,
                    // and its not-interested toggles are turned off.
                    XinWenListAdapterKSZT xinWenListAdapterKSZT = new XinWenListAdapterKSZT(activity,indexBean.getExdata(),"");
                    xinWenListAdapterKSZT.setUnIntersting(false);
                    holder.kszt_noscroll_listview.setAdapter(xinWenListAdapterKSZT);
                    // The position parameter here is the child's index in the nested list and
                    // shadows the outer row position. It picks the exdata entry whose fields
                    // NewsManager.newsIntent needs to open the article.
                    holder.kszt_noscroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            NewsManager newsManager = new NewsManager();
                            newsManager.newsIntent(activity, indexBean.getExdata().get(position).getClassify(), indexBean.getExdata().get(position).getId(), indexBean.getExdata().get(position).getShareUrl(), indexBean.getExdata().get(position).getPicture(), indexBean.getExdata().get(position).getVideo(), indexBean.getExdata().get(position).getLong_title(),indexBean.getExdata().get(position).getIsLinked(),indexBean.getExdata().get(position).getContent(),indexBean.getExdata().get(position).getSource(),indexBean.getExdata().get(position).getPubtime());
                        }
                    });
                    // Tapping the allkszt area, or the whole vertical block below, starts the same
                    // search screen as the horizontal style does.
                    holder.allkszt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,XinWenSearchActivity.class);
                            intent.putExtra("url", "https://api.example/news/getNewsList?pageSize=20");
                            intent.putExtra("searchType", "news");
                            intent.putExtra("id",myNewsList.get(position).getId());
                            intent.putExtra("keyword",myNewsList.get(position).getZtKeyword());
                            activity.startActivity(intent);
                        }
                    });
                    holder.kszt_vertical.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,XinWenSearchActivity.class);
                            intent.putExtra("url", "https://api.example/news/getNewsList?pageSize=20");
                            intent.putExtra("searchType", "news");
                            intent.putExtra("id",myNewsList.get(position).getId());
                            intent.putExtra("keyword",myNewsList.get(position).getZtKeyword());
                            activity.startActivity(intent);
                        }
                    });
                }
            } else if ("-1".equals(show_type) || "m4-sp".equals(show_type)) { //文本
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.VISIBLE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);
                holder.text_title.setText(builder);

                // A read item always gets the read colour. Only unread items switch between the
                // night and day title colours.
                if(indexBean.isReading()){
                    holder.text_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else {
                    if(isNightMode){
                        holder.text_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    }else {
                        holder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    }
                }
                holder.text_source.setText(indexBean.getSource());
                //设置时间
                String temp = TimeUtil.getTime2(indexBean.getPubtime());
                holder.text_time.setText(temp);
                // An empty titleStyle, null, or the literal text null hides the badge, and so does
                // 0. Codes 1 to 4 pick the hot, zhuanti, top and ad theme attributes.
                if (indexBean.getTitleStyle() != null && !"".equals(indexBean.getTitleStyle()) && !"null".equals(indexBean.getTitleStyle())) {
                    if("0".equals(indexBean.getTitleStyle())) {
                        holder.text_titleStyle.setVisibility(View.GONE);
                    }else if("1".equals(indexBean.getTitleStyle())){
                        holder.text_titleStyle.setVisibility(View.VISIBLE);
                        // obtainStyledAttributes looks up the attribute in the activity's current
                        // theme, so day and night themes can each supply their own drawable.
                        holder.text_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_hot_attr})
                                .getResourceId(0, 0));
                    }else if("2".equals(indexBean.getTitleStyle())){
                        holder.text_titleStyle.setVisibility(View.VISIBLE);
                        holder.text_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr})
                                .getResourceId(0, 0));
                    }else if("3".equals(indexBean.getTitleStyle())){
                        holder.text_titleStyle.setVisibility(View.VISIBLE);
                        holder.text_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_top_attr})
                                .getResourceId(0, 0));
                    }else if("4".equals(indexBean.getTitleStyle())){
                        holder.text_titleStyle.setVisibility(View.VISIBLE);
                        holder.text_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_ad_attr})
                                .getResourceId(0, 0));
                    }
                } else {
                    holder.text_titleStyle.setVisibility(View.GONE);
                }
                //设置阅读数量
                String readCount = TimeUtil.getReadCount(indexBean.getReadCount());
                holder.text_comment_count.setText("      " + readCount);

            } else if ("m0".equals(show_type) && indexBean.getClassify().equals("zb") && indexBean.getExdata() != null && indexBean.getExdata().size() > 0) { //直播区域
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.VISIBLE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.left_zhibo.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);

                // The new list is a snapshot of exdata. The pager, the dots and the click handler
                // keep working on it even if the bean's list changes later.
                final List tempZbList = new ArrayList<>();
                tempZbList.addAll(indexBean.getExdata());

                if (indexBean.getExdata().size() > 0) {
                    zbStr = indexBean.getExdata().get(0).getTitle();
                }
                holder.zb_title.setText(dealZbPhotoTitleTextView());
                holder.zb_title.getPaint().setFakeBoldText(true);
                // With fewer than two items the dots are made INVISIBLE, which keeps their space.
                // With more, the dots are rebuilt: one 5dp dot per item, a 7dp left margin on all
                // but the first, and only the first enabled. Three items give left margins of 0, 7
                // and 7 dp.
                if (tempZbList.size() < 2) {
                    holder.zb_index_container.setVisibility(View.INVISIBLE);
                } else {
                    holder.zb_index_container.removeAllViews();
                    holder.zb_index_container.setVisibility(View.VISIBLE);
                    for (int i = 0; i < tempZbList.size(); i++) {
                        ImageView point = new ImageView(activity);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils2.dip2px(activity, 5), DensityUtils2.dip2px(activity, 5));
                        lp.leftMargin = DensityUtils2.dip2px(activity, i == 0 ? 0 : 7);
                        point.setLayoutParams(lp);
                        if (AppApplication.getApp().isNightMode()) {
                            point.setBackgroundResource(R.drawable.live_area_indicate_n);
                        } else {
                            point.setBackgroundResource(R.drawable.live_area_indicate);
                        }
                        point.setEnabled(i == 0);
                        holder.zb_index_container.addView(point);
                    }
                }

                if (indexBean.getExdata() != null) {
                    Logger.i("live area===" + tempZbList.size());
                    liveAreaBannerAdapter = new LiveAreaBannerAdapter(tempZbList, activity);
                    // The pager may be recycled from another row. Clearing its listeners first
                    // stops old listeners, tied to old holders and lists, from also reacting to
                    // page changes.
                    holder.zb_banner.clearOnPageChangeListeners();
                    holder.zb_banner.setAdapter(liveAreaBannerAdapter);
                    // A single item gets a banner that cannot be swiped, and no page listener is
                    // added.
                    if (tempZbList.size() == 1) {
                        holder.zb_banner.setScrollble(false);
                    } else {
                        holder.zb_banner.setScrollble(true);
                        holder.zb_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                if(tempZbList.size()==0){
                                    return;
                                }
                                // The modulo maps any page index onto the snapshot, so page 7 with
                                // 3 items selects item 1. Only that item's dot is enabled, and the
                                // header title follows it.
                                int index = i%tempZbList.size();
                                if (holder.zb_index_container.getChildCount() > 0) {
                                    for (int j = 0; j < tempZbList.size(); j++) {
                                        holder.zb_index_container.getChildAt(j).setEnabled(j == index);
                                    }
                                }
                                // This writes the shared zbStr field and then rebuilds the header
                                // text from it for this holder.
                                zbStr = ((XinWenListViewBean) tempZbList.get(index)).getTitle();
                                holder.zb_title.setText(dealZbPhotoTitleTextView());
                            }

                            @Override
                            public void onPageSelected(int i) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                }


                // Posts JumpToLive on the default EventBus. The adapter does no navigation itself
                // for this button.
                holder.more_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new JumpToLive());
                    }
                });
                // Opens the live item now shown in the banner. The page index is taken modulo the
                // snapshot size, as in the page listener. CySDKUtil.getTopic_id is called with a
                // zb- prefixed id before SurfaceViewTestActivity starts with the item's id,
                // picture, video, title and classify.
                holder.zb_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = holder.zb_banner.getCurrentItem();
                        index = index%tempZbList.size();
                        XinWenListViewBean bean = (XinWenListViewBean) tempZbList.get(index);
                        CySDKUtil.getTopic_id(activity, "zb-" + bean.getId(), bean.getShareUrl());
                        Intent intent = new Intent(activity, SurfaceViewTestActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("top_img", bean.getPicture());
                        intent.putExtra("video", bean.getVideo());
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("classify", bean.getClassify());
                        activity.startActivity(intent);
                    }
                });

            } else if ("m1-ad".equals(show_type)&&indexBean.getClassify().equals("ad")) {  //大图 ad
                holder.big_ad_layout.setVisibility(View.VISIBLE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.left_zhibo.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);

                holder.left_title.setText(builder);
                if (indexBean.getClassify().equals("sp")) {
                    holder.left_videoplay.setVisibility(View.VISIBLE);
                } else {
                    holder.left_videoplay.setVisibility(View.GONE);
                }
                // In night mode an unread item also shows the ad_shadow overlay; in day mode the
                // overlay is hidden.
                if(indexBean.isReading()){
                    holder.ad_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else {
                    if(isNightMode){
                        holder.ad_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.ad_shadow.setVisibility(View.VISIBLE);
                    }else {
                        holder.ad_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.ad_shadow.setVisibility(View.GONE);
                    }
                }
                // An empty ad title hides the title view completely instead of leaving a blank
                // line.
                if(!TextUtils.isEmpty(indexBean.getAdTitle())){
                    holder.ad_title.setVisibility(View.VISIBLE);
                    holder.ad_title.setText(indexBean.getAdTitle());
                }else {
                    holder.ad_title.setVisibility(View.GONE);
                }

                // Among the title styles, only code 4 shows the ad badge on this layout.
                if (indexBean.getTitleStyle() != null && !"".equals(indexBean.getTitleStyle()) && !"null".equals(indexBean.getTitleStyle())) {
                    if("4".equals(indexBean.getTitleStyle()) ) {
                        holder.ad_icon_big.setVisibility(View.VISIBLE);
                    }else {
                        holder.ad_icon_big.setVisibility(View.GONE);
                    }
                }else {
                    holder.ad_icon_big.setVisibility(View.GONE);
                }
                // Glide loads the ad picture with a theme placeholder. RESULT caches the resized
                // image on disk, and dontAnimate turns off the cross-fade when the image replaces
                // the placeholder.
                Glide.with(activity)
                        .load(indexBean.getPicture())
                        .placeholder(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.placehold_fourone})
                                .getResourceId(0, 0))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(holder.ad_imageview);


            } else if (("m0".equals(show_type) || "".equals(show_type)) && !indexBean.getClassify().equals("zt")) { // m0 或无ShowType时，使用左文右图
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.VISIBLE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.left_zhibo.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);

                holder.left_title.setText(builder);
                if (indexBean.getClassify().equals("sp")) {    //有图并且有视频
                    holder.left_videoplay.setVisibility(View.VISIBLE);
                } else {
                    holder.left_videoplay.setVisibility(View.GONE);
                }
                if(indexBean.isReading()){
                    holder.left_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else {
                    // In night mode an unread item gets the left_zhezhao mask over its picture. In
                    // day mode the mask is hidden.
                    if(isNightMode){
                        holder.left_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.left_zhezhao.setVisibility(View.VISIBLE);
                    }else {
                        holder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.left_zhezhao.setVisibility(View.GONE);
                    }
                }
                //设置时间
                String temp = TimeUtil.getTime2(indexBean.getPubtime());
                holder.left_time.setText(temp);
                String pciture = indexBean.getPicture();
                // The thumbnail goes through UniversalImageLoadTool with a small placeholder taken
                // from the theme.
                UniversalImageLoadTool.disPlay(pciture, holder.left_image, activity, activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                // At most one row shows the dislike button at a time: the one whose position
                // equals openUnInteresting, where -1 means none.
                if (openUnInteresting == position) {
                    holder.left_dislike.setVisibility(View.VISIBLE);
                } else {
                    holder.left_dislike.setVisibility(View.GONE);

                }
                if (isShowUnIntersting) {
                    holder.left_not_interested.setVisibility(View.VISIBLE);
                } else {
                    holder.left_not_interested.setVisibility(View.GONE);

                }
                // 展开或收起不感兴趣按钮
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
                // Sends the dislike through BuBenUtils with the user id and device id, adds the id
                // to IgnoreList, removes the row from the caller's list and closes the toggle.
                // Refreshing then binds the rows after it again with their new positions.
                holder.left_dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //不感兴趣
                        Logger.i("dislike");
                        BuBenUtils.dislike(SharePreferences.getUserIdNoDefault(activity), AppApplication.deviceId, indexBean.getId());
                        IgnoreList.addData(indexBean.getId());
                        myNewsList.remove(position);
                        openUnInteresting = -1;
                        notifyDataSetChanged();
                    }
                });

                // Unless titleStyle is the literal null, an original item (isOriginal Y) shows the
                // yc badge ahead of any titleStyle code. Otherwise codes 1 to 4 map to badges as
                // in the text layout.
                if (!"null".equals(indexBean.getTitleStyle())) {
                    if ("Y".equals(indexBean.getIsOriginal())) {
                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        holder.left_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_yc_attr})
                                .getResourceId(0, 0));
                    } else if (indexBean.getTitleStyle() != null && !"".equals(indexBean.getTitleStyle()) && !"null".equals(indexBean.getTitleStyle())) {
                        if("0".equals(indexBean.getTitleStyle())) {
                            holder.left_titleStyle.setVisibility(View.GONE);
                        }else if("1".equals(indexBean.getTitleStyle())){
                            holder.left_titleStyle.setVisibility(View.VISIBLE);
                            holder.left_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_hot_attr})
                                    .getResourceId(0, 0));
                        }else if("2".equals(indexBean.getTitleStyle())||indexBean.getClassify().equals("zt")){
                            holder.left_titleStyle.setVisibility(View.VISIBLE);
                            holder.left_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr})
                                    .getResourceId(0, 0));
                        }else if("3".equals(indexBean.getTitleStyle())){
                            holder.left_titleStyle.setVisibility(View.VISIBLE);
                            holder.left_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_top_attr})
                                    .getResourceId(0, 0));
                        }else if("4".equals(indexBean.getTitleStyle())){
                            holder.left_titleStyle.setVisibility(View.VISIBLE);
                            holder.left_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_ad_attr})
                                    .getResourceId(0, 0));
                        }
                    } else {
                        holder.left_titleStyle.setVisibility(View.GONE);
                    }
                } else {
                    holder.left_titleStyle.setVisibility(View.GONE);
                }
                // The AI badge appears only when videoType is exactly aivideo.
                if(!TextUtils.isEmpty(indexBean.getVideoType())&&indexBean.getVideoType().equals("aivideo")){
                    holder.icon_ai.setVisibility(View.VISIBLE);
                }else {
                    holder.icon_ai.setVisibility(View.GONE);
                }

            } else if (("m0".equals(show_type) || "".equals(show_type)) && indexBean.getClassify().equals("zt") && indexBean.getZtStyle().equals("tw")) { //专题 左右滑动
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.GONE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.VISIBLE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.left_zhibo.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);
                holder.left_videoplay.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.id_recyclerview_horizontal.setLayoutManager(layoutManager);
                holder.id_recyclerview_horizontal.setNestedScrollingEnabled(false);
                // The header text is built from mStr, which holds this row's title. An empty
                // tagPicture gives a local day or night icon at once; otherwise the icon is loaded
                // from that URL.
                dealZtPhotoTitleTextView(indexBean.getTagPicture(), holder.zt_big_title_scroll);
                holder.zt_big_title_scroll.getPaint().setFakeBoldText(true);
                if (indexBean.getExdata() != null) {
                    ZT_RecyclerviewAdapter zt_recyclerviewAdapter = new ZT_RecyclerviewAdapter(activity, indexBean.getExdata(),indexBean);
                    zt_recyclerviewAdapter.setBottomCount(1);
                    zt_recyclerviewAdapter.setBottomStyle(true);
                    holder.id_recyclerview_horizontal.setAdapter(zt_recyclerviewAdapter);
                }
                // Tapping anywhere on the strip's container opens the topic itself through
                // NewsManager, using the zt bean's own fields.
                holder.ll_new_zt_scroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击专题标题 跳转专题
                        new NewsManager().newsIntent(activity, indexBean.getClassify(), indexBean.getId(), indexBean.getShareUrl(), indexBean.getPicture(), indexBean.getVideo(), indexBean.getLong_title(),indexBean.getIsLinked(),indexBean.getContent(),indexBean.getSource(),indexBean.getPubtime());

                    }
                });

            } else if (("m0".equals(show_type) || "".equals(show_type)) && indexBean.getClassify().equals("zt") && indexBean.getZtStyle().equals("wz")) { //专题 文字
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.GONE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.VISIBLE);
                dealZtPhotoTitleTextView(indexBean.getTagPicture(), holder.zt_big_title);
                holder.zt_big_title.getPaint().setFakeBoldText(true);
                if (indexBean.getExdata() != null) {
                    holder.zt_title_01.setVisibility(View.VISIBLE);
                    holder.zt_title_02.setVisibility(View.VISIBLE);
                    holder.zt_title_03.setVisibility(View.VISIBLE);
                    if (indexBean.getExdata().size() == 0) {
                        holder.zt_title_01.setVisibility(View.GONE);
                        holder.zt_title_02.setVisibility(View.GONE);
                        holder.zt_title_03.setVisibility(View.GONE);
                    } else if (indexBean.getExdata().size() == 1) {
                        holder.zt_title_01.setText(indexBean.getExdata().get(0).getTitle());
                        holder.zt_title_02.setVisibility(View.GONE);
                        holder.zt_title_03.setVisibility(View.GONE);
                    } else if (indexBean.getExdata().size() == 2) {
                        holder.zt_title_01.setText(indexBean.getExdata().get(0).getTitle());
                        holder.zt_title_02.setText(indexBean.getExdata().get(1).getTitle());
                        holder.zt_title_03.setVisibility(View.GONE);
                    } else if (indexBean.getExdata().size() == 3) {
                        holder.zt_title_01.setText(indexBean.getExdata().get(0).getTitle());
                        holder.zt_title_02.setText(indexBean.getExdata().get(1).getTitle());
                        holder.zt_title_03.setText(indexBean.getExdata().get(2).getTitle());
                    }
                    // The other sections are only hidden when exdata exists. With null exdata the
                    // topic section itself is hidden instead.
                    holder.item_text_layout.setVisibility(View.GONE);
                    holder.item_left_layout.setVisibility(View.GONE);
                    holder.item_images_layout.setVisibility(View.GONE);
                    holder.item_two_images_layout.setVisibility(View.GONE);
                    holder.item_large_layout.setVisibility(View.GONE);
                    holder.left_zhibo.setVisibility(View.GONE);
                    holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                    holder.toupiao_lin.setVisibility(View.GONE);
                    holder.left_videoplay.setVisibility(View.GONE);
                } else {
                    holder.ll_new_zt_item.setVisibility(View.GONE);
                }
                // The header and the more button both open the topic. Each line below opens its
                // own child item at a fixed index (0, 1 or 2), and a hidden line gets no taps.
                holder.zt_big_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewsManager().newsIntent(activity, indexBean.getClassify(), indexBean.getId(), indexBean.getShareUrl(), indexBean.getPicture(), indexBean.getVideo(), indexBean.getLong_title(),indexBean.getIsLinked(),indexBean.getContent(),indexBean.getSource(),indexBean.getPubtime());
                    }
                });
                holder.tv_more_zt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 更多按钮 跳转专题
                        new NewsManager().newsIntent(activity, indexBean.getClassify(), indexBean.getId(), indexBean.getShareUrl(), indexBean.getPicture(), indexBean.getVideo(), indexBean.getLong_title(),indexBean.getIsLinked(),indexBean.getContent(),indexBean.getSource(),indexBean.getPubtime());
                    }
                });
                holder.zt_title_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewsManager().newsIntent(activity, indexBean.getExdata().get(0).getClassify(), indexBean.getExdata().get(0).getId(), indexBean.getExdata().get(0).getShareUrl(), indexBean.getExdata().get(0).getPicture(), indexBean.getExdata().get(0).getVideo(), indexBean.getExdata().get(0).getLong_title(),indexBean.getExdata().get(0).getIsLinked(),indexBean.getExdata().get(0).getContent(),indexBean.getExdata().get(0).getSource(),indexBean.getExdata().get(0).getPubtime());
                    }
                });
                holder.zt_title_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击新闻跳转
                        new NewsManager().newsIntent(activity, indexBean.getExdata().get(1).getClassify(), indexBean.getExdata().get(1).getId(), indexBean.getExdata().get(1).getShareUrl(), indexBean.getExdata().get(1).getPicture(), indexBean.getExdata().get(1).getVideo(), indexBean.getExdata().get(1).getLong_title(),indexBean.getExdata().get(1).getIsLinked(),indexBean.getExdata().get(1).getContent(),indexBean.getExdata().get(1).getSource(),indexBean.getExdata().get(1).getPubtime());

                    }
                });
                holder.zt_title_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击新闻跳转
                        new NewsManager().newsIntent(activity, indexBean.getExdata().get(2).getClassify(), indexBean.getExdata().get(2).getId(), indexBean.getExdata().get(2).getShareUrl(), indexBean.getExdata().get(2).getPicture(), indexBean.getExdata().get(2).getVideo(), indexBean.getExdata().get(2).getLong_title(),indexBean.getExdata().get(2).getIsLinked(),indexBean.getExdata().get(2).getContent(),indexBean.getExdata().get(2).getSource(),indexBean.getExdata().get(2).getPubtime());
                    }
                });
            } else if ("m1".equals(show_type) && indexBean.getClassify() != null && indexBean.getClassify().equals("zb")) { // 直播
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.VISIBLE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.left_zhibo.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);
                // The title is white in both modes. Night mode only adds the large_zb_zhezhao
                // mask.
                if(isNightMode){
                    holder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.large_zb_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    holder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.white));  //直播 模式下全部夜间模式都是白色
                    holder.large_zb_zhezhao.setVisibility(View.GONE);
                }


                String pciture = indexBean.getPicture();
                UniversalImageLoadTool.disPlay(pciture, holder.large_image, activity, activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));

                // kong hides the tag. dj, tt and rd pick the dujia, headline and hot_big theme
                // icons. An empty value, null, or the literal null also hides it.
                if (indexBean.getTagStyle() != null && !"".equals(indexBean.getTagStyle()) && !"null".equals(indexBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    if("kong".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setVisibility(View.GONE);
                    }else if("dj".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setVisibility(View.VISIBLE);
                        holder.large_zb_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_dujia_attr})
                                .getResourceId(0, 0));
                    }else if("tt".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setVisibility(View.VISIBLE);
                        holder.large_zb_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_headline_attr})
                                .getResourceId(0, 0));
                    }else if("rd".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setVisibility(View.VISIBLE);
                        holder.large_zb_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr})
                                .getResourceId(0, 0));
                    }
                } else {
                    holder.large_zb_tag.setVisibility(View.GONE);
                }
                // The playable URL is the part of the video field before the first |, so x|y gives
                // x, and a field without | is used whole. getVideo must not be null here.
                int index =-1;
                String url="";
                if(indexBean.getVideo().contains("|")){
                    index=indexBean.getVideo().indexOf("|");
                    url=indexBean.getVideo().substring(0,index);
                }else{
                    url=indexBean.getVideo();
                }

                // 趣看、录播且有播放地址时显示视频播放器
                if((indexBean.getZbType().equals("qukan")||indexBean.getZbType().equals("lubo"))&&!TextUtils.isEmpty(url)&&!"null".equalsIgnoreCase(url)){
                    holder.jc_video.setVisibility(View.VISIBLE);
                    holder.xc_img.setVisibility(View.GONE);
                    Glide.with(activity)
                            .load(indexBean.getPicture())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr})
                                    .getDrawable(0))
                            .into(holder.xc_img);
                    holder.large_zb_title.setVisibility(View.VISIBLE);
                    // The mute choice is stored in the global AppConstant.VIDEOMUTE, and onStart
                    // applies it to the player, so the next video starts with the same mute state.
                    holder.jc_video.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                        @Override
                        public void onMuteChange(boolean  mute) {
                            AppConstant.VIDEOMUTE=mute;
                        }
                    });
                    // Before playback, AudioEvent(3, -1) is posted and this row becomes
                    // playPosition. The refresh then binds this row again so its tag and title
                    // hide. lastZbUrl gets the full video field, including any part after |.
                    holder.jc_video.setOnStartListener(new JCVideoPlayerHome.onStartClickListener() {
                        @Override
                        public void onPrepare() {
                            EventBus.getDefault().post(new AudioEvent(3, -1));
                            playPosition = position;
                            notifyDataSetChanged();
                            AppApplication.lastZbUrl = getItem(position).getVideo();
                            Logger.w("set laztZbUrl = " + getItem(position).getVideo());
                        }

                        @Override
                        public void onStart() {
                            // The started player is kept in jcVideoPlayerHome so code outside the
                            // adapter can reach it. It gets the stored mute state, and
                            // NewsBuryingPoint records a play for this item.
                            jcVideoPlayerHome=holder.jc_video;
                            holder.jc_video.setMute(AppConstant.VIDEOMUTE);
                            //开始播放时也埋点
                            NewsBuryingPoint newsBuryingPoint = new NewsBuryingPoint(activity);
                            newsBuryingPoint.playVideoNewsOnList(getItem(position).getId(),getItem(position).getShareUrl(),getItem(position).getVideo());
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });

                    // The URL set up here is the trimmed one from above, not the full video field.
                    holder.jc_video.setUp(url, 1, indexBean.getTitle());
                    // The back button and the thumbnail both open the item's detail screen. The
                    // bean is read with getItem(position) when the tap happens.
                    holder.jc_video.backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XinWenListViewBean bean = getItem(position);
                            NewsManager newsManager = new NewsManager();
                            newsManager.newsIntent(activity, bean.getClassify(), bean.getId(), bean.getShareUrl(), bean.getPicture(), bean.getVideo(), bean.getLong_title(),bean.getIsLinked(),bean.getContent(),bean.getSource(),bean.getPubtime());
                        }
                    });
                    holder.jc_video.thumbImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XinWenListViewBean bean = getItem(position);
                            NewsManager newsManager = new NewsManager();
                            newsManager.newsIntent(activity, bean.getClassify(), bean.getId(), bean.getShareUrl(), bean.getPicture(), bean.getVideo(), bean.getLong_title(),bean.getIsLinked(),bean.getContent(),bean.getSource(),bean.getPubtime());
                        }
                    });

                    String thumbImageUrl = indexBean.getPicture();
                    // Status yg hides the player's start button.
                    if("yg".equals(indexBean.getStatus())){
                        holder.jc_video.startButton.setVisibility(View.GONE);
                    }
                    // isLive is static on JCVideoPlayer, so it holds the value from the most
                    // recently bound zb row: true only for a qukan row with status zbz.
                    if(indexBean.getZbType().equals("qukan")&&indexBean.getStatus().equals("zbz")){
                        JCVideoPlayer.isLive=true;
                    }else {
                        JCVideoPlayer.isLive=false;
                    }

                    holder.large_zb_title.setText(indexBean.getTitle());
                    Glide.with(activity)
                            .load(thumbImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                                    .getDrawable(0))
                            .into(holder.jc_video.thumbImageView);
                }else {
                    // Without a playable URL the player is hidden and xc_img shows the picture.
                    // The title gets muted time colours, and its visibility is settled by the
                    // playPosition check below.
                    holder.jc_video.setVisibility(View.GONE);
                    holder.xc_img.setVisibility(View.VISIBLE);
                    holder.large_zb_title.setVisibility(View.GONE);
                    holder.large_zb_title.setText(indexBean.getTitle());
                    if(AppApplication.getApp().isNightMode()){
                        holder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.kuaibao_list_time_n));
                    }else {
                        holder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.kuaibao_list_time));
                    }
                    Glide.with(activity)
                            .load(indexBean.getPicture())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr})
                                    .getDrawable(0))
                            .into(holder.xc_img);
                }

                // This check runs last, so its result wins over any tag or title visibility set
                // earlier. The playing row hides both, and every other row shows them.
                if (playPosition == position) {
                    holder.large_zb_tag.setVisibility(View.GONE);
                    holder.large_zb_title.setVisibility(View.GONE);
                } else {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    holder.large_zb_title.setVisibility(View.VISIBLE);
                }

            } else if ("m1".equals(show_type) && indexBean.getClassify() != null && indexBean.getClassify().equals("sp")) { //大图视频
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.VISIBLE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.left_zhibo.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);
                if(isNightMode){
                    holder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.large_zb_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    holder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.white));  //直播 模式下全部夜间模式都是白色
                    holder.large_zb_zhezhao.setVisibility(View.GONE);
                }


                String pciture = indexBean.getPicture();
                UniversalImageLoadTool.disPlay(pciture, holder.large_image, activity, activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));

                if (indexBean.getTagStyle() != null && !"".equals(indexBean.getTagStyle()) && !"null".equals(indexBean.getTagStyle())) {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    if("kong".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setVisibility(View.GONE);
                    }else if("dj".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_dujia_attr})
                                .getResourceId(0, 0));
                    }else if("tt".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_headline_attr})
                                .getResourceId(0, 0));
                    }else if("rd".equals(indexBean.getTagStyle())){
                        holder.large_zb_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr})
                                .getResourceId(0, 0));
                    }
                } else {
                    holder.large_zb_tag.setVisibility(View.GONE);
                }
                int index =-1;
                String url="";
                if(indexBean.getVideo().contains("|")){
                    index=indexBean.getVideo().indexOf("|");
                    url=indexBean.getVideo().substring(0,index);
                }else{
                    url=indexBean.getVideo();
                }

                {
                    holder.jc_video.setVisibility(View.VISIBLE);
                    holder.xc_img.setVisibility(View.GONE);
                    Glide.with(activity)
                            .load(indexBean.getPicture())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr})
                                    .getDrawable(0))
                            .into(holder.xc_img);
                    holder.large_zb_title.setVisibility(View.VISIBLE);
                    holder.jc_video.setOnChangeListener(new JCVideoPlayer.OnMuteStatusListener() {
                        @Override
                        public void onMuteChange(boolean  mute) {
                            AppConstant.VIDEOMUTE=mute;
                        }
                    });
                    holder.jc_video.setOnStartListener(new JCVideoPlayerHome.onStartClickListener() {
                        @Override
                        public void onPrepare() {
                            EventBus.getDefault().post(new AudioEvent(3, -1));
                            playPosition = position;
                            notifyDataSetChanged();
                            AppApplication.lastZbUrl = getItem(position).getVideo();
                            Logger.w("set laztZbUrl = " + getItem(position).getVideo());
                        }

                        @Override
                        public void onStart() {
                            jcVideoPlayerHome=holder.jc_video;
                            holder.jc_video.setMute(AppConstant.VIDEOMUTE);
                            //开始播放时也埋点
                            NewsBuryingPoint newsBuryingPoint = new NewsBuryingPoint(activity);
                            newsBuryingPoint.playVideoNewsOnList(getItem(position).getId(),getItem(position).getShareUrl(),getItem(position).getVideo());
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    // Portrait turns on the player's vertical mode, and any other value turns it
                    // off. getVideoShowType must not be null.
                    if(indexBean.getVideoShowType().equals("portrait")){
                        holder.jc_video.setIsVertical(true);
                    }else {
                        holder.jc_video.setIsVertical(false);
                    }
                    holder.jc_video.setUp(url, 1, indexBean.getTitle());
                    holder.jc_video.backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XinWenListViewBean bean = getItem(position);
                            NewsManager newsManager = new NewsManager();
                            newsManager.newsIntent(activity, bean.getClassify(), bean.getId(), bean.getShareUrl(), bean.getPicture(), bean.getVideo(), bean.getLong_title(),bean.getIsLinked(),bean.getContent(),bean.getSource(),bean.getPubtime());
                        }
                    });
                    holder.jc_video.thumbImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XinWenListViewBean bean = getItem(position);
                            NewsManager newsManager = new NewsManager();
                            newsManager.newsIntent(activity, bean.getClassify(), bean.getId(), bean.getShareUrl(), bean.getPicture(), bean.getVideo(), bean.getLong_title(),bean.getIsLinked(),bean.getContent(),bean.getSource(),bean.getPubtime());
                        }
                    });

                    String thumbImageUrl = indexBean.getPicture();
                    holder.large_zb_title.setText(indexBean.getTitle());
                    Glide.with(activity)
                            .load(thumbImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                                    .getDrawable(0))
                            .into(holder.jc_video.thumbImageView);
                }


                if (playPosition == position) {
                    holder.large_zb_tag.setVisibility(View.GONE);
                    holder.large_zb_title.setVisibility(View.GONE);
                } else {
                    holder.large_zb_tag.setVisibility(View.VISIBLE);
                    holder.large_zb_title.setVisibility(View.VISIBLE);
                }

            } else if("m1".equals(show_type) && indexBean.getClassify() != null && indexBean.getClassify().equals("pic")){ //读图 大图 直接上图下文
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);

                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.VISIBLE);  //大图显示-上图下文

                holder.large_title_pic.setText(builder);
                if(indexBean.isReading()){
                    holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else {
                    if(isNightMode){
                        holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
                    }else {
                        holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.large_zhezhao_pic.setVisibility(View.GONE);
                    }
                }
                //设置时间
                String temp = TimeUtil.getTime(indexBean.getPubtime());
                holder.large_time_pic.setText(temp);
                String pciture = indexBean.getPicture();
                UniversalImageLoadTool.disPlay(pciture, holder.large_image_pic, activity, activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
                if (indexBean.getTagStyle() != null && !"".equals(indexBean.getTagStyle()) && !"null".equals(indexBean.getTagStyle())) {
                    holder.large_tag_pic.setVisibility(View.VISIBLE);
                    if("kong".equals(indexBean.getTagStyle())){
                        holder.large_tag_pic.setVisibility(View.GONE);
                    }else if("dj".equals(indexBean.getTagStyle())){
                        holder.large_tag_pic.setVisibility(View.VISIBLE);
                        holder.large_tag_pic.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_dujia_attr})
                                .getResourceId(0, 0));
                    }else if("tt".equals(indexBean.getTagStyle())){
                        holder.large_tag_pic.setVisibility(View.VISIBLE);
                        holder.large_tag_pic.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_headline_attr})
                                .getResourceId(0, 0));
                    }else if("rd".equals(indexBean.getTagStyle())){
                        holder.large_tag_pic.setVisibility(View.VISIBLE);
                        holder.large_tag_pic.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr})
                                .getResourceId(0, 0));
                    }
                } else {
                    holder.large_tag_pic.setVisibility(View.GONE);
                }

                if ("pic".equalsIgnoreCase(indexBean.getClassify())) {
                    holder.large_picCount_pic.setVisibility(View.VISIBLE);
                    holder.large_ad_pic.setVisibility(View.GONE);
                    // The picture count is shown as received here. The large layout below adds the
                    // 图 suffix instead.
                    holder.large_picCount_pic.setText(indexBean.getPicCount());
                    holder.large_button_play_pic.setVisibility(View.GONE);
                    holder.large_comment_count_pic.setVisibility(View.GONE);
                    holder.large_source_pic.setVisibility(View.GONE);
                    holder.large_time_pic.setVisibility(View.VISIBLE);
                    holder.large_titleStyle_pic.setVisibility(View.GONE);
                } else if ("sp".equalsIgnoreCase(indexBean.getClassify())) {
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
                    if (indexBean.getTitleStyle() != null && !"".equals(indexBean.getTitleStyle()) && !"null".equals(indexBean.getTitleStyle())) {
                        if("0".equals(indexBean.getTitleStyle())) {
                            holder.large_ad_pic.setVisibility(View.GONE);
                        }else if("1".equals(indexBean.getTitleStyle())){
                            holder.large_ad_pic.setVisibility(View.VISIBLE);
                            holder.large_ad_pic.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr})
                                    .getResourceId(0, 0));
                        }else if("2".equals(indexBean.getTitleStyle())){
                            holder.large_ad_pic.setVisibility(View.VISIBLE);
                            holder.large_ad_pic.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr})
                                    .getResourceId(0, 0));
                        }else if("3".equals(indexBean.getTitleStyle())){
                            holder.large_ad_pic.setVisibility(View.VISIBLE);
                            holder.large_ad_pic.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_top_attr})
                                    .getResourceId(0, 0));
                        }else if("4".equals(indexBean.getTitleStyle())){
                            holder.large_ad_pic.setVisibility(View.VISIBLE);
                            holder.large_ad_pic.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_ad_attr})
                                    .getResourceId(0, 0));
                        }
                    }else {
                        holder.large_ad_pic.setVisibility(View.GONE);
                    }
                    holder.large_comment_count_pic.setVisibility(View.GONE);
                    holder.large_source_pic.setVisibility(View.GONE);
                    holder.large_time_pic.setVisibility(View.GONE);
                    holder.large_titleStyle_pic.setVisibility(View.GONE);
                }
                holder.large_zhibo_pic.setVisibility(View.GONE);
                holder.toupiao_lin.setVisibility(View.GONE);
            } else if ("m1".equals(show_type) && indexBean.getClassify() != null && !indexBean.getClassify().equals("pic") && !indexBean.getClassify().equals("sp")) { //大图
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.VISIBLE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文

                holder.large_title.setText(builder);
                if(isNightMode){
                    holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.large_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));  //大图标题顶部-夜间模式下都是白色
                    holder.large_zhezhao.setVisibility(View.GONE);
                }
                //设置时间
                String temp = TimeUtil.getTime(indexBean.getPubtime());
                holder.large_time.setText(temp);
                Glide.with(activity)
                        .load(indexBean.getPicture())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .placeholder(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.placehold_big_attr})
                                .getDrawable(0))
                        .into(holder.large_image);
                // The layout params are rebuilt in code on every bind. The picture is 200dp tall
                // with 13dp side margins and a 10dp top margin. The title is a 38dp strip pinned
                // to the bottom, and the whole block is 200dp tall with a 10dp bottom gap. The
                // FrameLayout params require the picture, title and tag to sit directly inside a
                // FrameLayout.
                FrameLayout.LayoutParams params_normal_first = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(activity, 200));
                params_normal_first.setMargins(DensityUtils2.dip2px(activity, 13), DensityUtils2.dip2px(activity, 10), DensityUtils2.dip2px(activity, 13), 0);
                holder.large_image.setLayoutParams(params_normal_first);
                FrameLayout.LayoutParams params_normal = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(activity, 38));
                params_normal.setMargins(DensityUtils2.dip2px(activity, 13), 0, DensityUtils2.dip2px(activity, 13), 0);
                params_normal.gravity = Gravity.BOTTOM;
                holder.large_title.setLayoutParams(params_normal);
                LinearLayout.LayoutParams params_item_large_layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(activity, 200));
                params_item_large_layout.setMargins(0, 0, 0, DensityUtils2.dip2px(activity, 10));
                holder.item_large_layout.setLayoutParams(params_item_large_layout);

                if (indexBean.getTagStyle() != null && !"".equals(indexBean.getTagStyle()) && !"null".equals(indexBean.getTagStyle())) {
                    holder.large_tag.setVisibility(View.VISIBLE);
                    if("kong".equals(indexBean.getTagStyle())){
                        holder.large_tag.setVisibility(View.GONE);
                    }else if("dj".equals(indexBean.getTagStyle())){
                        holder.large_tag.setVisibility(View.VISIBLE);
                        holder.large_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_dujia_attr})
                                .getResourceId(0, 0));
                    }else if("tt".equals(indexBean.getTagStyle())){
                        holder.large_tag.setVisibility(View.VISIBLE);
                        holder.large_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_headline_attr})
                                .getResourceId(0, 0));
                    }else if("rd".equals(indexBean.getTagStyle())){
                        holder.large_tag.setVisibility(View.VISIBLE);
                        holder.large_tag.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr})
                                .getResourceId(0, 0));
                    }
                } else {
                    holder.large_tag.setVisibility(View.GONE);
                }


                // The tag is pinned to the top-right corner with 20dp margins on the top and
                // right.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                params.setMargins(0, DensityUtils2.dip2px(activity, 20), DensityUtils2.dip2px(activity, 20), 0);
                holder.large_tag.setLayoutParams(params);
                if ("pic".equalsIgnoreCase(indexBean.getClassify())) {
                    holder.large_picCount.setVisibility(View.VISIBLE);
                    holder.large_ad.setVisibility(View.GONE);
                    holder.large_picCount.setText(indexBean.getPicCount() + " 图");
                    holder.large_button_play.setVisibility(View.GONE);
                    holder.large_comment_count.setVisibility(View.GONE);
                    holder.large_source.setVisibility(View.GONE);
                    holder.large_time.setVisibility(View.VISIBLE);
                    holder.large_titleStyle.setVisibility(View.GONE);
                } else if ("sp".equalsIgnoreCase(indexBean.getClassify())) {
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
            } else if ("m2".equals(show_type)) { //两图
                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.GONE);
                holder.item_two_images_layout.setVisibility(View.VISIBLE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.large_picCount.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);
                holder.two_images_title.setText(builder);
                if(indexBean.isReading()){
                    holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else {
                    if(isNightMode){
                        holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.two_images_zhezhao.setVisibility(View.VISIBLE);
                    }else {
                        holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.two_images_zhezhao.setVisibility(View.GONE);
                    }
                }
                // The source is hidden when it is empty, null, or the literal text null.
                if (indexBean.getSource() != null && !"".equals(indexBean.getSource()) && !"null".equals(indexBean.getSource())) {
                    holder.two_images_source.setVisibility(View.VISIBLE);
                    holder.two_images_source.setText(indexBean.getSource());
                } else {
                    holder.two_images_source.setVisibility(View.GONE);
                }
                //设置阅读数量
                String readCount = TimeUtil.getReadCount(indexBean.getReadCount());
                holder.two_images_comment_count.setText("      " + readCount);
                //设置时间
                String temp = TimeUtil.getTime2(indexBean.getPubtime());
                holder.two_images_time.setText(temp);
                String appPic1 = indexBean.getAppPic1();
                UniversalImageLoadTool.disPlay(appPic1, holder.two_item_image_0, activity, activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                String appPic2 = indexBean.getAppPic2();
                UniversalImageLoadTool.disPlay(appPic2, holder.two_item_image_1, activity, activity.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                // Code 4 uses the headline icon here, while the text layout uses the ad icon for
                // the same code.
                if (indexBean.getTitleStyle() != null && !"".equals(indexBean.getTitleStyle()) && !"null".equals(indexBean.getTitleStyle())) {
                    if("0".equals(indexBean.getTitleStyle())) {
                        holder.two_images_titleStyle.setVisibility(View.GONE);
                    }else if("1".equals(indexBean.getTitleStyle())){
                        holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        holder.two_images_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_hot_attr})
                                .getResourceId(0, 0));
                    }else if("2".equals(indexBean.getTitleStyle())){
                        holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        holder.two_images_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr})
                                .getResourceId(0, 0));
                    }else if("3".equals(indexBean.getTitleStyle())){
                        holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        holder.two_images_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_top_attr})
                                .getResourceId(0, 0));
                    }else if("4".equals(indexBean.getTitleStyle())){
                        holder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        holder.two_images_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_headline_attr})
                                .getResourceId(0, 0));
                    }
                } else {
                    holder.two_images_titleStyle.clearAnimation();
                    holder.two_images_titleStyle.setVisibility(View.GONE);
                }

            } else if ("m3".equals(show_type)) { //三图的xml布局

                holder.big_ad_layout.setVisibility(View.GONE);
                holder.divider_news_all.setVisibility(View.VISIBLE);
                holder.kszt_horizontal.setVisibility(View.GONE);
                holder.kszt_vertical.setVisibility(View.GONE);
                holder.cj_collection_layout.setVisibility(View.GONE);
                holder.item_large_zb_layout.setVisibility(View.GONE);
                holder.zb_area.setVisibility(View.GONE);
                holder.ll_new_zt_scroll.setVisibility(View.GONE);
                holder.ll_new_zt_item.setVisibility(View.GONE);
                holder.item_text_layout.setVisibility(View.GONE);
                holder.item_left_layout.setVisibility(View.GONE);
                holder.item_images_layout.setVisibility(View.VISIBLE);
                holder.item_two_images_layout.setVisibility(View.GONE);
                holder.item_large_layout.setVisibility(View.GONE);
                holder.large_picCount.setVisibility(View.GONE);
                holder.item_large_layout_pic.setVisibility(View.GONE);  //大图显示-上图下文
                holder.toupiao_lin.setVisibility(View.GONE);
                holder.images_title.setText(builder);
                if(indexBean.isReading()){
                    holder.images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else {
                    if(isNightMode){
                        holder.images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                        holder.imgs_zhezhao.setVisibility(View.VISIBLE);
                    }else {
                        holder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.imgs_zhezhao.setVisibility(View.GONE);
                    }
                }

                //图集才显示图片数量
                if ("pic".equalsIgnoreCase(indexBean.getClassify())) {
                    holder.piccount_images_0.setVisibility(View.VISIBLE);
                    holder.piccount_images_0.setText(indexBean.getPicCount());
                } else {
                    holder.piccount_images_0.setVisibility(View.GONE);
                }
                String temp = TimeUtil.getTime2(indexBean.getPubtime());
                holder.images_time.setText(temp);
                Glide.with(activity)
                        .load(indexBean.getAppPic1())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.item_image_0);

                Glide.with(activity)
                        .load(indexBean.getAppPic2())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.item_image_1);

                Glide.with(activity)
                        .load(indexBean.getAppPic3())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.item_image_2);


                // The badge logic runs only when isOriginal is non-empty and titleStyle is not the
                // literal null. Then Y shows the yc badge, and otherwise the titleStyle codes
                // apply.
                if (!TextUtils.isEmpty(indexBean.getIsOriginal()) && !"null".equals(indexBean.getTitleStyle())) {
                    if (indexBean.getIsOriginal().equals("Y")) {
                        holder.images_titleStyle.setVisibility(View.VISIBLE);
                        holder.images_titleStyle.setImageResource(activity.getTheme()
                                .obtainStyledAttributes(new int[]{R.attr.news_yc_attr})
                                .getResourceId(0, 0));
                    } else if (indexBean.getTitleStyle() != null && !"".equals(indexBean.getTitleStyle()) && !"null".equals(indexBean.getTitleStyle())) {
                        if("0".equals(indexBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.GONE);
                        }else if("1".equals(indexBean.getTitleStyle())){
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_hot_attr})
                                    .getResourceId(0, 0));
                        }else if("2".equals(indexBean.getTitleStyle())){
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr})
                                    .getResourceId(0, 0));
                        }else if("3".equals(indexBean.getTitleStyle())){
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_top_attr})
                                    .getResourceId(0, 0));
                        }else if("4".equals(indexBean.getTitleStyle())){
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            holder.images_titleStyle.setImageResource(activity.getTheme()
                                    .obtainStyledAttributes(new int[]{R.attr.news_headline_attr})
                                    .getResourceId(0, 0));
                        }
                    } else {
                        holder.images_titleStyle.clearAnimation();
                        holder.images_titleStyle.setVisibility(View.GONE);
                    }
                }

                // The toggle works like the left-image row and shares the same openUnInteresting
                // field.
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
                // This dislike only adds the id to IgnoreList and removes the row locally. Unlike
                // the left-image row, it makes no BuBenUtils call.
                holder.images_dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //不感兴趣
                        IgnoreList.addData(indexBean.getId());
                        myNewsList.remove(position);
                        openUnInteresting = -1;
                        notifyDataSetChanged();
                    }
                });
            }
            view = convertView;
        } else if (currentType == ITEM_TYPE_ZJ) {
            final ZJViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.hs_listview_home, null);
                holder = new ZJViewHolder();
                holder.hs_horizontal_list = (RecyclerView) convertView.findViewById(R.id.hs_horizontal_list);
                holder.vtalk_more = (TextView) convertView.findViewById(R.id.vtalk_more);
                holder.recommandtv=(TextView) convertView.findViewById(R.id.recommandtv);
                holder.recommandtv.getPaint().setFakeBoldText(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.hs_horizontal_list.setLayoutManager(layoutManager);

                convertView.setTag(holder);
            } else {
                holder = (ZJViewHolder) convertView.getTag();
            }


            hsHomeAdapter = new HsHomeAdapter(activity, zjList);
            hsHomeAdapter.setBottomCount(1);
            holder.hs_horizontal_list.setAdapter(hsHomeAdapter);
            // The more link opens JwAcademyActivity with type jwyjy.
            holder.vtalk_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, JwAcademyActivity.class);
                    intent.putExtra("type","jwyjy");
                    activity.startActivity(intent);
                }
            });
            view = convertView;
        } else if (currentType == ITEM_TYPE_PG) {
            final PGViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pg_listview_home, null);
                holder = new PGViewHolder();
                holder.pg_title = (TextView) convertView.findViewById(R.id.pg_title);
                holder.tv_more_pg = (ImageView) convertView.findViewById(R.id.tv_more_pg);
                holder.pg_title_01 = (TextView) convertView.findViewById(R.id.pg_title_01);
                holder.pg_title_02 = (TextView) convertView.findViewById(R.id.pg_title_02);
                holder.pg_title_03 = (TextView) convertView.findViewById(R.id.pg_title_03);
                holder.pgtime1 = (TextView) convertView.findViewById(R.id.pgtime1);
                holder.pgtime2 = (TextView) convertView.findViewById(R.id.pgtime2);
                holder.pgtime3 = (TextView) convertView.findViewById(R.id.pgtime3);
                holder.enterpg = (TextView) convertView.findViewById(R.id.enterpg);
                convertView.setTag(holder);
            } else {
                holder = (PGViewHolder) convertView.getTag();
            }
            // Rows are only filled when pgList has at least three entries. For a pubtime in the
            // form yyyy-MM-dd HH:mm:ss, characters 11 to 15 give HH:mm. Any shorter pubtime would
            // make substring throw.
            holder.pg_title.getPaint().setFakeBoldText(true);
            if (pgList.size() >= 3) {
                holder.pgtime1.setText(pgList.get(0).getPubtime().substring(11, 16));
                holder.pgtime2.setText(pgList.get(1).getPubtime().substring(11, 16));
                holder.pgtime3.setText(pgList.get(2).getPubtime().substring(11, 16));
                holder.pg_title_01.setText(pgList.get(0).getTitle());
                holder.pg_title_02.setText(pgList.get(1).getTitle());
                holder.pg_title_03.setText(pgList.get(2).getTitle());
                // Each title posts MainToPanguEvent with its id and audio off, then
                // MainActivityEvent for tab 1, so the target screen gets the id before the tab
                // switch.
                holder.pg_title_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        XinWenListViewBean newsBean = pgList.get(0);
                        MainToPanguEvent event = new MainToPanguEvent();
                        event.setId(newsBean.getId());
                        event.setPlayAudio(false);
                        EventBus.getDefault().post(event);

                        MainActivityEvent mainEvent = new MainActivityEvent();
                        mainEvent.setTabIndex(1);
                        EventBus.getDefault().post(mainEvent);
                    }
                });
                holder.pg_title_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        XinWenListViewBean newsBean = pgList.get(1);
                        MainToPanguEvent event = new MainToPanguEvent();
                        event.setId(newsBean.getId());
                        event.setPlayAudio(false);
                        EventBus.getDefault().post(event);

                        MainActivityEvent mainEvent = new MainActivityEvent();
                        mainEvent.setTabIndex(1);
                        EventBus.getDefault().post(mainEvent);
                    }
                });
                holder.pg_title_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        XinWenListViewBean newsBean = pgList.get(2);
                        MainToPanguEvent event = new MainToPanguEvent();
                        event.setId(newsBean.getId());
                        event.setPlayAudio(false);
                        EventBus.getDefault().post(event);

                        MainActivityEvent mainEvent = new MainActivityEvent();
                        mainEvent.setTabIndex(1);
                        EventBus.getDefault().post(mainEvent);
                    }
                });
                // The activity must be a BaseActivity for this cast. The tap loads the whole
                // pgList into its audio player and starts at index 0.
                holder.tv_more_pg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity)activity).setAudioShow(pgList).playAudio(0);
                    }
                });
                // Asks the main screen to switch to tab 1, then posts ChangeKBFragment(1) for the
                // screen shown inside it.
                holder.enterpg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivityEvent event = new MainActivityEvent();
                        event.setTabIndex(1);
                        EventBus.getDefault().post(event);


                        ChangeKBFragment changeKBFragment=new ChangeKBFragment(1);
                        EventBus.getDefault().post(changeKBFragment);
                    }
                });
            }
            // Every branch returns the holder's view, bound or recycled, to the ListView.
            view = convertView;
        } else {
            view = convertView;
        }
        return view;
    }

    /**
     * The text is a no-break space, a space, then mStr. The first character is the anchor for the
     * icon span, and the space keeps the icon apart from the title.
     */
    private void dealZtPhotoTitleTextView(String style, TextView tv) {
        mMsp = new SpannableString("\u00A0" + " " + mStr);
        // Without a tag picture, a local day or night icon is drawn at its minimum size and set at
        // once.
        if (TextUtils.isEmpty(style)) {
            if (AppApplication.getApp().isNightMode()) {
                mRightDrawable = activity.getResources().getDrawable(R.drawable.icon_subject_news_n);
            } else {
                mRightDrawable = activity.getResources().getDrawable(R.drawable.icon_subject_news_d);
            }
            mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mRightDrawable);
            mMsp.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(mMsp);
        } else {
            // Until the image arrives, tv keeps the text it already had. The drawable is kept in
            // the mRightDrawable field when the callback fires; the span goes on this call's text.
            final SpannableString msp = mMsp;
            // Glide loads the tag picture from the style URL. Once it arrives, it is scaled to
            // 15dp tall with its aspect ratio kept.
            Glide.with(activity).load(style).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    //设置背景图片的宽度 高度
                    mRightDrawable = resource;
                    // The width keeps the aspect ratio: intrinsic width times the 15dp height,
                    // divided by intrinsic height, in integer maths. At 3x density, a 60x20
                    // picture becomes 180x45 pixels.
                    mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth() *
                            DensityUtils2.dip2px(activity, 15) / mRightDrawable.getIntrinsicHeight(), DensityUtils2.dip2px(activity, 15));
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mRightDrawable);
                    msp.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(msp);
                }

            });
        }
    }

    /**
     * Builds the live header from zbStr and the icon_live_area theme drawable. It returns the text
     * instead of setting it, so both the bind code and the page listener can apply it to their own
     * holder.
     */
    private SpannableString dealZbPhotoTitleTextView() {
        zbMsp = new SpannableString("\u00A0" + " " + zbStr);
        mRightDrawable = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_live_area}).getDrawable(0);
        mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mRightDrawable);
        zbMsp.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return zbMsp;
    }

    /**
     * The badge is an IconTextSpan showing the tag text on a day or night background colour. It
     * sits on the first character, in front of the title taken from mStr.
     */
    private void dealKSZTTextView(String tag, TextView tv) {
        ksztMsp = new SpannableString("\u00A0" + " " + mStr);

        if(AppApplication.getApp().isNightMode()){
            IconTextSpan imageSpan = new IconTextSpan(activity,R.color.kszt_icon_bg_n,tag);
            ksztMsp.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ksztMsp);
        }else {
            IconTextSpan imageSpan = new IconTextSpan(activity,R.color.kszt_icon_bg_d,tag);
            ksztMsp.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ksztMsp);
        }

    }

    /**
     * The popup is built once in the constructor and kept for the adapter's lifetime. A
     * transparent ColorDrawable is set as its background, and btn_pop_close is kept for showPop to
     * wire up.
     */
    private void initPopWindow() {
        View view = inflater.inflate(R.layout.xinwen_item_list_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        btn_pop_close = (ImageView) view.findViewById(R.id.btn_pop_close);
    }

    /**
     * Shows the popup at absolute screen coordinates, with no gravity. Focusable and
     * outside-touchable are set after showing, and update() applies them to the window already
     * shown.
     */
    public void showPop(View view, int x, int y, int position) {
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();


        // The close listener is set again on every show; each time it just dismisses the shared
        // popup.
        btn_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Index of the row whose dislike button is open; -1 means none. The toggle handlers write it,
     * and getView reads it on every bind.
     */
    public int openUnInteresting = -1;

    /**
     * Click listener that opens the shared popup with its top-left corner at the clicked view's
     * top-left corner on screen.
     */
    public class popAction implements View.OnClickListener {
        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            // getLocationOnScreen gives screen coordinates, which match the absolute positioning
            // showAtLocation uses with NO_GRAVITY.
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            showPop(v, x, y, position);
        }
    }

    //构建一个ViewHorder，列表item的view中有什么控件就定义什么控件就定义什么控件数据类型
    static class ViewHolder {

        //views in each item ,直播为视频播放时使用
        JCVideoPlayerHome jc_video;
        /**
         * Opens the live list through the JumpToLive event.
         */
        ImageView more_live;
        //专题
        LinearLayout ll_new_zt_item;
        View zt_top_line;
        View zt_bottom_line;
        TextView zt_big_title;// 专题标题
        TextView tv_more_zt;// 更多按钮
        TextViewDrawable zt_title_01;// 第一行标题
        TextViewDrawable zt_title_02;// 第二行标题
        TextViewDrawable zt_title_03;// 第三行标题
        LinearLayout kszt_horizontal;
        TextView kszt_horizontal_title;
        TextView kszt_horizontal_style;
        RecyclerView kszt_recyclerview_horizontal;
        LinearLayout kszt_vertical;
        TextView kszt_vertical_title;
        TextView kszt_vertical_style;
        NoScrollListview kszt_noscroll_listview;
        LinearLayout allkszt;
        //左文右图
        LinearLayout item_left_layout;
        ImageView left_image;
        TextView left_title;
        TextView left_source;
        TextView left_time;
        /**
         * Badge for originals or title styles, set from the isOriginal and titleStyle rules in the
         * left-image branch.
         */
        ImageView left_titleStyle;
        ImageView icon_ai;
        ImageView left_videoplay;// 视频播放
        ImageView left_zhibo;
        View left_zhezhao;
        /**
         * Toggle that opens or closes this row's dislike button through openUnInteresting.
         */
        ImageView left_not_interested;
        /**
         * Visible only when this row's position equals openUnInteresting.
         */
        ImageView left_dislike;
        // 多图
        LinearLayout item_images_layout;
        TextView images_title;// 多图标题
        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;
        /**
         * Picture count, shown only when classify is pic.
         */
        TextView piccount_images_0;
        ImageView images_titleStyle;
        TextView images_time;
        View imgs_zhezhao;
        ImageView images_not_interested;
        ImageView images_dislike;
        // 左图右文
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
        /**
         * Also hidden by the m2 and m3 branches, even though it belongs to the large layout.
         */
        TextView large_picCount;
        ImageView large_zhibo;
        ImageView large_tag;
        ImageView large_button_play;
        View large_zhezhao;
        // 竖图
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
        // 全标题
        LinearLayout item_text_layout;
        TextView text_title;
        TextView text_source;
        TextView text_comment_count;
        TextView text_desc;
        TextView text_time;
        ImageView text_titleStyle;
        /**
         * Always hidden by every branch that sets it.
         */
        LinearLayout toupiao_lin;   //添加投票布局
        /**
         * Root of the news row. Its background is switched between night and day colours on every
         * bind.
         */
        LinearLayout item_layout;   //添加条目布局

        //---------------------------------
        LinearLayout ll_new_zt_scroll;
        // 左右滑动
        TextView zt_big_title_scroll;
        TextView tv_more_zt_scroll;
        RecyclerView id_recyclerview_horizontal;

        ////为新版本的直播添加页面
        LinearLayout zb_area;
        TextView zb_title;
        LinearLayout zb_index_container;
        /**
         * Banner for the live area. Binding clears its page listeners before adding a new one.
         */
        WrapViewPager zb_banner;
        //为新版本的大图直播添加页面
        LinearLayout item_large_zb_layout;
        /**
         * Static picture shown in place of the player when a zb row has no playable URL.
         */
        ImageView xc_img;
        ImageView large_zb_tag;
        View large_zb_zhezhao;
        TextView large_zb_title;
        //新加的财经日历布局
        RelativeLayout cj_collection_layout;
        TextView cj_month;
        TextView cj_day;
        TextView cj_title;
        TextView cj_content;
        TextView cj_pubtime;

        //大图新广告位
        LinearLayout big_ad_layout;
        TextView ad_title;
        ADBigImageView ad_imageview;
        ADBigImageView ad_shadow;
        ImageView ad_icon_big;
        /**
         * Divider under the row. It is hidden for topic and kszt rows and shown for the rest.
         */
        View divider_news_all;

    }

    /**
     * Holder for the ZJ row. Its layout manager is set once when created, and its adapter is
     * replaced on each bind.
     */
    static class ZJViewHolder {
        RecyclerView hs_horizontal_list;
        TextView vtalk_more;
        TextView recommandtv;
    }

    /**
     * Holder for the PG row: a header, three titles with times, and two action views.
     */
    static class PGViewHolder {
        TextView pg_title;

        ImageView tv_more_pg;

        TextView pg_title_01;

        TextView pg_title_02;

        TextView pg_title_03;

        TextView pgtime1;

        TextView pgtime2;

        TextView pgtime3;

        TextView enterpg;
    }

    /**
     * Used for inflating, resources, theme attributes, Glide requests, event targets and starting
     * activities. The tv_more_pg handler also needs it to be a BaseActivity.
     */
    public Activity activity;

    /**
     * Set when a list video starts, so code outside the adapter can reach the player that is
     * running.
     */
    public JCVideoPlayerHome jcVideoPlayerHome;

    /**
     * Position of the row whose video is being prepared or played; -1 means none. The zb and sp
     * branches hide the tag and title for this row.
     */
    public int playPosition = -1;

    /**
     * True while the list is scrolled to the top in the city channel. onScroll updates it only
     * when isCityChannel is set.
     */
    public boolean isfirst = true;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * In the city channel the pinned header index is shifted back by one in onScroll.
     */
    public boolean isCityChannel = false;

    public void setCityChannel(boolean cityChannel) {
        isCityChannel = cityChannel;
    }

    /**
     * Only a HeadListView gets header updates. In the city channel it gets firstVisibleItem minus
     * one, so a first visible item of 3 asks for header 2, and the top of the list asks for -1.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof HeadListView) {
            Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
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

    @Override
    public int getPositionForSection(int section) {
        // A section outside mPositions returns -1 instead of throwing.
        if (section < 0 || section >= mPositions.size()) {
            return -1;
        }
        return mPositions.get(section);
    }

    /**
     * Positions outside the adapter's range return -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // The list is searched as an Object array, which works because Integer is Comparable. On
        // an exact hit the section's index is returned. On a miss binarySearch returns minus the
        // insertion point minus one, so -index-2 is the section that starts before the position.
        // With [0, 5, 12] and position 7, the search returns -3, which gives section 1. Position 5
        // hits exactly and also gives 1.
        int index = Arrays.binarySearch(mPositions.toArray(), position);

        return index >= 0 ? index : -index - 2;
    }

    /**
     * No section labels are provided.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

}
