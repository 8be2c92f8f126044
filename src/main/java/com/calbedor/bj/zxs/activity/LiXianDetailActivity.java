/*
 * Shows news items read from the file download_lx.txt as an expandable list, with one group per
 * category label, and opens a full article when an item is tapped. onCreate reads the file into
 * fileRead and calls initData, which fills three structures: groups holds the labels in display
 * order, childs holds each label's row list at the same index, and the contents_ lists hold full
 * article records per label. The inner adapter reads groups and childs directly and picks each
 * row's layout from the item's showType. A tap looks up the tapped row's id in the contents_ list
 * for that row's label and passes the matching record to XinWenDetailsActivity. A ChangeTheme
 * event carrying "tag" rebuilds the screen, so the night or day colours are read again.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.ContentData;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.FileUtilCache;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed data is kept in two families of lists per label. The channels_ lists hold the rows shown
 * under each group, and the contents_ lists hold the full article records. The two are linked only
 * by article id at tap time, never by position, so tapping a row whose id has no matching content
 * record does nothing.
 */
public class LiXianDetailActivity extends BaseActivity{

    /**
     * Row lists per label. initItem fills them during initData, and the same list objects are then
     * added to childs, so the adapter displays exactly these lists. Each suffix follows its JSON
     * key: hg is 宏观, zq is 股市, and rw takes the key renwen for 人文. channels_gc and channels_yw are
     * declared further down and start out null.
     */
    private ArrayList<XinWenListViewBean> channels_hg = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_jr = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_zq = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_sj = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_cj = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_kj = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_sh = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_cr = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_wc = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_zl = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_lc = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_fc = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_qc = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_yc = new ArrayList<>();
    private ArrayList<XinWenListViewBean> channels_rw = new ArrayList<>();
    /**
     * Full article records per label, filled from the JSON keys ending in _content. They are never
     * shown as rows. getContentData scans one of them for the tapped row's id, and the click
     * listeners choose the list by group label; for example, 股市 maps to contents_zq.
     */
    private ArrayList<ContentData> contents_yw = new ArrayList<>();
    private ArrayList<ContentData> contents_gc = new ArrayList<>();
    private ArrayList<ContentData> contents_hg = new ArrayList<>();
    private ArrayList<ContentData> contents_jr = new ArrayList<>();
    private ArrayList<ContentData> contents_zq = new ArrayList<>();
    private ArrayList<ContentData> contents_sj = new ArrayList<>();
    private ArrayList<ContentData> contents_cj = new ArrayList<>();
    private ArrayList<ContentData> contents_kj = new ArrayList<>();
    private ArrayList<ContentData> contents_sh = new ArrayList<>();
    private ArrayList<ContentData> contents_cr = new ArrayList<>();
    private ArrayList<ContentData> contents_wc = new ArrayList<>();
    private ArrayList<ContentData> contents_zl = new ArrayList<>();
    private ArrayList<ContentData> contents_lc = new ArrayList<>();
    private ArrayList<ContentData> contents_fc = new ArrayList<>();
    private ArrayList<ContentData> contents_qc = new ArrayList<>();
    private ArrayList<ContentData> contents_yc = new ArrayList<>();
    private ArrayList<ContentData> contents_rw = new ArrayList<>();
    /**
     * The steps run in a fixed order: the theme colours are applied, the file is read, initData
     * fills groups and childs, and only then is the adapter attached. Because the data is complete
     * before setAdapter, the first layout pass already shows every group, with no
     * notifyDataSetChanged call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_li_xian_detail);
        // Paired with the unregister in onDestroy. A theme change calls recreate(), and the new
        // instance registers again in its own onCreate.
        // The base class has already registered this screen, and a second register throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The status bar colour and icon mode follow the night flag as it stands when the screen
        // is created. A later theme change reaches this screen only through recreate() in
        // onEventMainThread, which runs this method again on a new instance.
        if(application.isNightMode()){
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.StatusBarDarkMode(getWindow());
        }else{
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
        // The whole file is loaded into one string before parsing. If that string is null, empty,
        // or not a JSON object with a data array, initData's catch absorbs the exception and the
        // screen opens with an empty list instead of failing.
        fileRead = FileUtilCache.readNewsFile(this,"download_lx.txt");
        initData();
        // The back arrow only finishes the activity; no result is set for the caller.
        m_onBack = (ImageView) findViewById(R.id.onback);
        m_onBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mAdapter = new MyExpandableListAdapter();
        mExpandableListView.setAdapter(mAdapter);
        // This handler replaces the list's default group handling and toggles the tapped group
        // itself.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long l) {
                // isGroupExpanded decides the direction, so each tap flips the group's current
                // state. The expand call passes false, which turns off the expand animation.
                // Nothing here collapses the other groups, so several groups can stay open at
                // once.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    // 展开被点击的组
                    parent.expandGroup(groupPosition, false);
                }
                // Returning true marks the click as handled. ExpandableListView then skips its own
                // toggle, which would otherwise run after this one and undo it.
                return true;
            }
        });
    }

    /**
     * Raw JSON text of the file. initData reads it once, during onCreate.
     */
    private String fileRead;
    private ImageView m_onBack;
    private ExpandableListView mExpandableListView;
    /**
     * Group labels in display order. Index n here must name the rows at index n of childs, because
     * the adapter uses one position for both lists.
     */
    private ArrayList<String> groups = new ArrayList<>();
    /**
     * Row lists by group position. Every branch in initData that adds a label also adds exactly
     * one list here. When the label's array is empty, that list is empty, so getChildrenCount and
     * getChild can always index by group position.
     */
    private ArrayList<ArrayList<XinWenListViewBean>> childs = new ArrayList<>();
    private MyExpandableListAdapter mAdapter;
    /**
     * Unlike the other channels_ lists, these two start null. initData creates a new list each
     * time the yw or gc key holds a non-empty array, and leaves them null otherwise; childs then
     * receives a separate empty list.
     */
    private ArrayList<XinWenListViewBean> channels_gc;
    private ArrayList<XinWenListViewBean> channels_yw;

    /**
     * It starts at 0 and nothing resets it, so initData must run only once per instance. It equals
     * the current size of childs, which makes each childs.add(channels, …) in initData an append.
     */
    private int channels;//频道数组的下标
    /**
     * The adapter holds no copies of its own; it reads groups and childs on every call. Any later
     * change to those lists must be followed by notifyDataSetChanged on mAdapter. Group rows show
     * a label, an icon and an arrow. Child rows reuse one combined layout and show one of its
     * sub-layouts according to the item's showType.
     */
    class MyExpandableListAdapter extends BaseExpandableListAdapter{
        /**
         * 获取一级标签总数
         */
        @Override
        public int getGroupCount() {
            return groups.size();
        }

        /**
         * 获取一级标签下二级标签的总数
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // Indexing childs by group position needs childs to be at least as long as groups;
            // initData keeps the two lists the same length.
            return childs.get(groupPosition).size();
        }

        /**
         * 获取一级标签内容
         */
        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        /**
         *  获取一级标签下二级标签的某个数据
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the bean object itself, the same instance that getChildView binds and the
            // click listeners read.
            return childs.get(groupPosition).get(childPosition);
        }

        /**
         * 获取一级标签的ID
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are just positions. They stay valid only because groups and childs are
            // filled once in initData and never reordered afterwards.
            return groupPosition;
        }

        /**
         *  获取一级标签下二级标签的ID
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are positions within their group, so two children of different groups can
            // share an id.
            return childPosition;
        }

        /**
         *  ID是否稳定
         */
        @Override
        public boolean hasStableIds() {
            // Declaring stable ids is consistent here only while the position-based ids above keep
            // pointing at the same items, which holds because the data never changes after
            // onCreate.
            return true;
        }

        /**
         * 获取一级标签的View
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows are recycled: a view is inflated only when convertView is null, and the
            // label, icon and arrow are all set on every call, so a reused row shows nothing from
            // its previous group. Because the inflate call passes a null parent, the root's layout
            // size attributes are not applied as layout params.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_group,null);
            }
            TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            ImageView parentImageViw = (ImageView) convertView.findViewById(R.id.arrow);
            // The fully qualified R here is the same class as the imported R.
            ImageView icon = (ImageView) convertView.findViewById(com.brivetix.jingwei.R.id.icon);
            // Every label that initData can add has its own case here, so the default branch
            // covers only labels added some other way. The icon for 股市 is lx_gs, while the default
            // branch uses lx_zq.
            switch(groups.get(groupPosition)){
                case "要闻":
                    icon.setImageResource(R.drawable.lx_yw);
                    break;
                case "高层":
                    icon.setImageResource(R.drawable.lx_gc);
                    break;
                case "宏观":
                    icon.setImageResource(R.drawable.lx_hg);
                    break;
                case "金融":
                    icon.setImageResource(R.drawable.lx_jr);
                    break;
                case "股市":
                    icon.setImageResource(R.drawable.lx_gs);
                    break;
                case "视界":
                    icon.setImageResource(R.drawable.lx_sj);
                    break;
                case "产经":
                    icon.setImageResource(R.drawable.lx_cj);
                    break;
                case "科技":
                    icon.setImageResource(R.drawable.lx_kj);
                    break;
                case "生活":
                    icon.setImageResource(R.drawable.lx_sh);
                    break;
                case "财人":
                    icon.setImageResource(R.drawable.lx_cr);
                    break;
                case "外参":
                    icon.setImageResource(R.drawable.lx_wc);
                    break;
                case "专栏":
                    icon.setImageResource(R.drawable.lx_zl);
                    break;
                case "理财":
                    icon.setImageResource(R.drawable.lx_lc);
                    break;
                case "房产":
                    icon.setImageResource(R.drawable.lx_fc);
                    break;
                case "汽车":
                    icon.setImageResource(R.drawable.lx_qc);
                    break;
                case "原创":
                    icon.setImageResource(R.drawable.lx_yc);
                    break;
                case "人文":
                    icon.setImageResource(R.drawable.lx_rw);
                    break;
                default:
                    icon.setImageResource(R.drawable.lx_zq);
                    break;
            }
            tv_group.setText(groups.get(groupPosition));
            // The arrow is drawn from isExpanded on each bind: an expanded group gets the down
            // drawable and a collapsed one gets the up drawable.
            if (isExpanded){
                parentImageViw.setImageResource(R.drawable.down);
            }else{
                parentImageViw.setImageResource(R.drawable.up);
            }
            return convertView;
        }

        /**
         * 获取一级标签下二级标签的Item的View
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // One inflated layout holds every row style. For each recognised showType, this method
            // makes exactly one sub-layout visible and sets the others, plus toupiao_lin, to GONE,
            // so a recycled row that changes style never shows two styles at once. A showType that
            // matches no branch, including null, leaves the row's visibility and text as the
            // inflated or recycled view already had them.
            View view = convertView;
            ViewHolder mHolder;
            // Each view is looked up once, when the row is first inflated, and cached in a
            // ViewHolder stored as the view's tag. A recycled view skips straight to getTag, so
            // the binding code below touches only the holder fields.
            if (view == null) {
                view = LayoutInflater.from(LiXianDetailActivity.this).inflate(
                        R.layout.xinwen_item_list_sh, null);
                mHolder = new ViewHolder();
                mHolder.item_left_layout = (LinearLayout) view.findViewById(R.id.item_left_image_layout);
                mHolder.left_title = (TextView) view.findViewById(R.id.left_title);
                mHolder.left_source = (TextView) view.findViewById(R.id.left_source);
                mHolder.left_comment_count = (TextView) view.findViewById(R.id.left_comment_count);
                mHolder.left_image = (ImageView) view.findViewById(R.id.left_image);
                mHolder.left_time = (TextView) view.findViewById(R.id.left_time);
                mHolder.left_titleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
                mHolder.left_videoplay = (ImageView) view.findViewById(R.id.button_play);
                mHolder.left_zhibo = (ImageView) view.findViewById(R.id.left_zhibo);
                // The zhezhao overlays are kept as plain Views because only their visibility is
                // ever changed.
                mHolder.left_zhezhao = view.findViewById(R.id.left_zhezhao);
                mHolder.left_not_interested = (ImageView) view.findViewById(R.id.left_not_interested);
                mHolder.left_dislike = (ImageView) view.findViewById(R.id.left_dislike);

                mHolder.item_images_layout = (LinearLayout) view.findViewById(R.id.item_images_layout);
                mHolder.images_title = (TextView) view.findViewById(R.id.images_title);
                mHolder.images_source = (TextView) view.findViewById(R.id.images_source);
                mHolder.picCount_images = (TextView) view.findViewById(R.id.picCount_images);
                mHolder.images_comment_count = (TextView) view.findViewById(R.id.images_comment_count);
                mHolder.item_image_0 = (ImageView) view.findViewById(R.id.item_image_0);
                mHolder.item_image_1 = (ImageView) view.findViewById(R.id.item_image_1);
                mHolder.item_image_2 = (ImageView) view.findViewById(R.id.item_image_2);
                mHolder.images_time = (TextView) view.findViewById(R.id.images_time);
                mHolder.images_titleStyle = (ImageView) view.findViewById(R.id.images_titleStylr);
                mHolder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);
                mHolder.images_not_interested = (ImageView) view.findViewById(R.id.images_not_interested);
                mHolder.images_dislike = (ImageView) view.findViewById(R.id.images_dislike);

                mHolder.item_two_images_layout = (LinearLayout) view.findViewById(R.id.item_two_images_layout);
                mHolder.two_images_title = (TextView) view.findViewById(R.id.two_images_title);
                mHolder.two_images_source = (TextView) view.findViewById(R.id.two_images_source);
                mHolder.two_images_comment_count = (TextView) view.findViewById(R.id.two_images_comment_count);
                mHolder.two_item_image_0 = (ImageView) view.findViewById(R.id.two_item_image_0);
                mHolder.two_item_image_1 = (ImageView) view.findViewById(R.id.two_item_image_1);
                mHolder.two_images_time = (TextView) view.findViewById(R.id.two_images_time);
                mHolder.two_images_titleStyle = (ImageView) view.findViewById(R.id.two_images_titlestyle);
                mHolder.two_images_zhezhao = view.findViewById(R.id.two_image_zhezhao);

                mHolder.item_large_layout = (LinearLayout) view.findViewById(R.id.item_large_image_layout);
                mHolder.large_ad = (ImageView) view.findViewById(R.id.ad_img);
                mHolder.large_title = (TextView) view.findViewById(R.id.large_title);
                mHolder.large_source = (TextView) view.findViewById(R.id.large_source);
                mHolder.large_comment_count = (TextView) view.findViewById(R.id.large_comment_count);
                mHolder.large_image = (ImageView) view.findViewById(R.id.large_image);
                mHolder.large_time = (TextView) view.findViewById(R.id.large_time);
                mHolder.large_titleStyle = (ImageView) view.findViewById(R.id.large_titleStylr);
                mHolder.large_picCount = (TextView) view.findViewById(R.id.picCount);
                mHolder.large_zhibo = (ImageView) view.findViewById(R.id.large_zhibo);
                mHolder.large_tag = (ImageView) view.findViewById(R.id.large_tag);
                mHolder.large_button_play = (ImageView) view.findViewById(R.id.large_button_play);
                mHolder.large_zhezhao = view.findViewById(R.id.large_zhezhao);

                mHolder.item_large_layout_pic = (LinearLayout) view.findViewById(R.id.item_large_image_layout_pic);
                mHolder.large_ad_pic = (ImageView) view.findViewById(R.id.ad_img_pic);
                mHolder.large_title_pic = (TextView) view.findViewById(R.id.large_title_pic);
                mHolder.large_source_pic = (TextView) view.findViewById(R.id.large_source_pic);
                mHolder.large_comment_count_pic = (TextView) view.findViewById(R.id.large_comment_count_pic);
                mHolder.large_image_pic = (ImageView) view.findViewById(R.id.large_image_pic);
                mHolder.large_time_pic = (TextView) view.findViewById(R.id.large_time_pic);
                mHolder.large_titleStyle_pic = (ImageView) view.findViewById(R.id.large_titleStylr_pic);
                mHolder.large_picCount_pic = (TextView) view.findViewById(R.id.picCount_pic);
                mHolder.large_zhibo_pic = (ImageView) view.findViewById(R.id.large_zhibo_pic);
                mHolder.large_tag_pic = (ImageView) view.findViewById(R.id.large_tag_pic);
                mHolder.large_button_play_pic = (ImageView) view.findViewById(R.id.large_button_play_pic);
                mHolder.large_zhezhao_pic = view.findViewById(R.id.large_zhezhao_pic);

                mHolder.item_text_layout = (LinearLayout) view.findViewById(R.id.item_text_layout);
                mHolder.text_title = (TextView) view.findViewById(R.id.text_title);
                mHolder.text_source = (TextView) view.findViewById(R.id.text_source);
                mHolder.text_comment_count = (TextView) view.findViewById(R.id.text_comment_count);
                mHolder.text_desc = (TextView) view.findViewById(R.id.text_desc);
                mHolder.text_time = (TextView) view.findViewById(R.id.text_time);
                mHolder.text_titleStyle = (ImageView) view.findViewById(R.id.text_source_titlestyle);
                mHolder.toupiao_lin = (LinearLayout) view.findViewById(R.id.toupiao_lin);

                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            // The bean is looked up again by position on every bind. Its title is kept in the
            // local variable style, and every branch uses it as the row's title text.
            final XinWenListViewBean news = childs.get(groupPosition).get(childPosition);
            String style = news.getTitle();

            // initItem sets showType only when the JSON item has that key. Each check below calls
            // equals on the constant, never on showType, so a missing value simply matches no
            // branch instead of throwing.
            String showType = news.getShowType();
            AppApplication app = AppApplication.getApp();
            // The night flag is read on every bind, so rows drawn after a flag change pick up the
            // new title colour and overlay state even before the screen is recreated.
            boolean isNight = app.isNightMode();

            // showType "-1" or "m4-sp" selects the text-only layout: title, source, time, read
            // count and a title-style badge, with no image.
            if ("-1".equals(showType) || "m4-sp".equals(showType)) {
                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_large_layout_pic.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

                mHolder.text_title.setText(style);
                // Colour precedence: an item marked as read gets the read colour in both themes,
                // and only unread items get the night or the day title colour.
                if (news.isReading()) {
                    mHolder.text_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else if(isNight){
                    mHolder.text_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                }else {
                    mHolder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                }

                mHolder.text_source.setText(news.getSource());
                // The small row styles format pubtime with getTime2, while both large styles use
                // getTime.
                String time_str = TimeUtil.getTime2(news.getPubtime());
                mHolder.text_time.setText(time_str);
                // A badge is chosen only when titleStyle is non-null, non-empty and not the text
                // "null", which is what org.json's getString returns for a JSON null. "0" hides
                // the badge, and "1" to "4" each select one drawable. Any other value, such as
                // "5", matches no case and leaves the badge exactly as the recycled view had it.
                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    if ("0".equals(news.getTitleStyle())) {
                        mHolder.text_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        mHolder.text_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.text_titleStyle.setImageResource(R.drawable.titlestyle_redian);
                    } else if ("2".equals(news.getTitleStyle())) {
                        mHolder.text_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.text_titleStyle.setImageResource(R.drawable.titlestyle_zhuanti);
                    } else if ("3".equals(news.getTitleStyle())) {
                        mHolder.text_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.text_titleStyle.setImageResource(R.drawable.titlestyle_zhiding);
                    } else if ("4".equals(news.getTitleStyle())) {
                        mHolder.text_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.text_titleStyle.setImageResource(R.drawable.titlestyle_toutiao);
                    }
                } else {
                    mHolder.text_titleStyle.setVisibility(View.GONE);
                }

                String readCount_str = TimeUtil.getReadCount(news.getReadCount());
                // The six leading spaces are literal padding inside the text. The text-only,
                // small-picture and two-picture rows all use the same prefix before the read
                // count.
                mHolder.text_comment_count.setText("      " + readCount_str);
            } else if ("m0".equals(showType) || "".equals(showType)) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.left_videoplay.setVisibility(View.GONE);
                mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.item_large_layout_pic.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

                mHolder.left_title.setText(style);
                if (news.isReading()) {
                    mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else if(isNight){
                    mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    mHolder.left_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    mHolder.left_zhezhao.setVisibility(View.GONE);
                }
                String readCount_str = TimeUtil.getReadCount(news.getReadCount());
                mHolder.left_comment_count.setText("      " + readCount_str);
                String time_str = TimeUtil.getTime2(news.getPubtime());
                mHolder.left_time.setText(time_str);

                // The placeholder drawable comes from the current theme's placehold_small_attr, so
                // it follows whichever theme is active. getResourceId falls back to 0 when the
                // theme does not define the attribute. Only the picture field is passed in for
                // this style.
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                // The not-interested icon is hidden in this layout for every item.
                mHolder.left_not_interested.setVisibility(View.GONE);
                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    if ("0".equals(news.getTitleStyle())) {
                        mHolder.left_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.left_titleStyle.setImageResource(R.drawable.titlestyle_redian);
                    } else if ("2".equals(news.getTitleStyle()) || news.getClassify().equals("zt")) {
                        mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.left_titleStyle.setImageResource(R.drawable.titlestyle_zhuanti);

                    } else if ("3".equals(news.getTitleStyle())) {
                        mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.left_titleStyle.setImageResource(R.drawable.titlestyle_zhiding);
                    } else if ("4".equals(news.getTitleStyle())) {
                        mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.left_titleStyle.setImageResource(R.drawable.titlestyle_toutiao);
                    }
                } else {
                    mHolder.left_titleStyle.setVisibility(View.GONE);
                }

            } else if ("m1".equals(showType) && news.getClassify() != null && !news.getClassify().equals("pic")) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                mHolder.item_large_layout_pic.setVisibility(View.GONE);

                mHolder.large_title.setText(style);
                if (news.isReading()) {
                    mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else if(isNight){
                    // Unread large-image titles are white in both themes; only the large_zhezhao
                    // overlay differs between night and day.
                    mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                    mHolder.large_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
                    mHolder.large_zhezhao.setVisibility(View.GONE);
                }
                // The large styles format pubtime with getTime rather than getTime2.
                String bigTime = TimeUtil.getTime(news.getPubtime());
                mHolder.large_time.setText(bigTime);
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                // tagStyle follows the same null, empty and "null" test as titleStyle. "kong"
                // hides the tag, and "dj", "tt" and "rd" each show one drawable. The tag is made
                // visible before the cases are checked, so any other non-empty value leaves it
                // visible with the image it last held.
                if(news.getTagStyle()!=null && !"".equals(news.getTagStyle()) && !"null".equals(news.getTagStyle())) {
                    mHolder.large_tag.setVisibility(View.VISIBLE);
                    if("kong".equals(news.getTagStyle())){
                        mHolder.large_tag.setVisibility(View.GONE);
                    }else if("dj".equals(news.getTagStyle())){
                        mHolder.large_tag.setVisibility(View.VISIBLE);
                        mHolder.large_tag.setImageResource(R.drawable.titlestyle_dujia);
                    }else if("tt".equals(news.getTagStyle())) {
                        mHolder.large_tag.setVisibility(View.VISIBLE);
                        mHolder.large_tag.setImageResource(R.drawable.titlestyle_toutiao);
                    }else if("rd".equals(news.getTagStyle())) {
                        mHolder.large_tag.setVisibility(View.VISIBLE);
                        mHolder.large_tag.setImageResource(R.drawable.titlestyle_redian);
                    }
                }else{
                    mHolder.large_tag.setVisibility(View.GONE);
                }

                // Within the large layout, classify chooses the caption set. "sp" shows only the
                // play button, with time, source and counts hidden. Any other value falls to the
                // last case, which reuses large_ad as a title-style badge.
                if ("pic".equalsIgnoreCase(news.getClassify())) {
                    mHolder.large_picCount.setVisibility(View.VISIBLE);
                    mHolder.large_ad.setVisibility(View.GONE);
                    // The picture count is shown as the raw picCount string followed by " 图": "12"
                    // becomes "12 图", and an unset count prints as "null 图".
                    mHolder.large_picCount.setText(news.getPicCount() + " 图");
                    mHolder.large_button_play.setVisibility(View.GONE);
                    mHolder.large_comment_count.setVisibility(View.GONE);
                    mHolder.large_source.setVisibility(View.GONE);
                    mHolder.large_time.setVisibility(View.VISIBLE);
                    mHolder.large_titleStyle.setVisibility(View.GONE);
                } else if ("sp".equalsIgnoreCase(news.getClassify())) {
                    mHolder.large_picCount.setVisibility(View.GONE);
                    mHolder.large_ad.setVisibility(View.GONE);
                    mHolder.large_button_play.setVisibility(View.VISIBLE);
                    mHolder.large_comment_count.setVisibility(View.GONE);
                    mHolder.large_source.setVisibility(View.GONE);
                    mHolder.large_time.setVisibility(View.GONE);
                    mHolder.large_titleStyle.setVisibility(View.GONE);
                }
                else {
                    // large_ad starts visible, and the titleStyle test below may then hide it or
                    // swap its image. In this style, "4" maps to titlestyle_guanggao, whereas the
                    // smaller rows map "4" to titlestyle_toutiao.
                    mHolder.large_picCount.setVisibility(View.GONE);
                    mHolder.large_ad.setVisibility(View.VISIBLE);
                    mHolder.large_button_play.setVisibility(View.GONE);
                    if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle()) ) {
                        if ("0".equals(news.getTitleStyle())) {
                            mHolder.large_ad.setVisibility(View.GONE);
                        } else if ("1".equals(news.getTitleStyle())) {
                            mHolder.large_ad.setVisibility(View.VISIBLE);
                            mHolder.large_ad.setImageResource(R.drawable.titlestyle_redian);
                        } else if ("2".equals(news.getTitleStyle())) {
                            mHolder.large_ad.setVisibility(View.VISIBLE);
                            mHolder.large_ad.setImageResource(R.drawable.titlestyle_zhuanti);
                        } else if ("3".equals(news.getTitleStyle())) {
                            mHolder.large_ad.setVisibility(View.VISIBLE);
                            mHolder.large_ad.setImageResource(R.drawable.titlestyle_zhiding);
                        } else if ("4".equals(news.getTitleStyle())) {
                            mHolder.large_ad.setVisibility(View.VISIBLE);
                            mHolder.large_ad.setImageResource(R.drawable.titlestyle_guanggao);
                        }
                    } else {
                        mHolder.large_ad.setVisibility(View.GONE);
                    }
                    mHolder.large_comment_count.setVisibility(View.GONE);
                    mHolder.large_source.setVisibility(View.GONE);
                    mHolder.large_time.setVisibility(View.GONE);
                    mHolder.large_titleStyle.setVisibility(View.GONE);
                }
                // The live icon and the toupiao_lin block are hidden for every large-image row,
                // whatever its classify.
                mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
            } else if ("m1".equals(showType) && (news.getClassify() != null && news.getClassify().equals("pic"))) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_large_layout_pic.setVisibility(View.VISIBLE);

                mHolder.large_title_pic.setText(style);
                if (news.isReading()) {
                    mHolder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else if(isNight){
                    mHolder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.white));
                    mHolder.large_zhezhao_pic.setVisibility(View.VISIBLE);
                }else {
                    mHolder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.black));
                    mHolder.large_zhezhao_pic.setVisibility(View.GONE);
                }
                String bigTime = TimeUtil.getTime(news.getPubtime());
                mHolder.large_time_pic.setText(bigTime);
                // The picture-set style is the only one that uses the big placeholder attribute;
                // every other image in this adapter uses the small one.
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image_pic, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));

                if(news.getTagStyle()!=null && !"".equals(news.getTagStyle()) && !"null".equals(news.getTagStyle())) {
                    mHolder.large_tag_pic.setVisibility(View.VISIBLE);
                    if("kong".equals(news.getTagStyle())){
                        mHolder.large_tag_pic.setVisibility(View.GONE);
                    }else if("dj".equals(news.getTagStyle())){
                        mHolder.large_tag_pic.setVisibility(View.VISIBLE);
                        mHolder.large_tag_pic.setImageResource(R.drawable.titlestyle_dujia);
                    }else if("tt".equals(news.getTagStyle())) {
                        mHolder.large_tag_pic.setVisibility(View.VISIBLE);
                        mHolder.large_tag_pic.setImageResource(R.drawable.titlestyle_toutiao);
                    }else if("rd".equals(news.getTagStyle())) {
                        mHolder.large_tag_pic.setVisibility(View.VISIBLE);
                        mHolder.large_tag_pic.setImageResource(R.drawable.titlestyle_redian);
                    }
                }else{
                    mHolder.large_tag_pic.setVisibility(View.GONE);
                }

                if ("pic".equalsIgnoreCase(news.getClassify())) {
                    mHolder.large_picCount_pic.setVisibility(View.VISIBLE);
                    mHolder.large_ad_pic.setVisibility(View.GONE);
                    mHolder.large_picCount_pic.setText(news.getPicCount() + " 图");
                    mHolder.large_button_play_pic.setVisibility(View.GONE);
                    mHolder.large_comment_count_pic.setVisibility(View.GONE);
                    mHolder.large_source_pic.setVisibility(View.GONE);
                    mHolder.large_time_pic.setVisibility(View.VISIBLE);
                    mHolder.large_titleStyle_pic.setVisibility(View.GONE);
                } else if ("sp".equalsIgnoreCase(news.getClassify())) {
                    mHolder.large_picCount_pic.setVisibility(View.GONE);
                    mHolder.large_ad_pic.setVisibility(View.GONE);
                    mHolder.large_button_play_pic.setVisibility(View.VISIBLE);
                    mHolder.large_comment_count_pic.setVisibility(View.GONE);
                    mHolder.large_source_pic.setVisibility(View.GONE);
                    mHolder.large_time_pic.setVisibility(View.GONE);
                    mHolder.large_titleStyle_pic.setVisibility(View.GONE);
                }
                else {
                    mHolder.large_picCount_pic.setVisibility(View.GONE);
                    mHolder.large_ad_pic.setVisibility(View.VISIBLE);
                    mHolder.large_button_play_pic.setVisibility(View.GONE);
                    if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle()) ) {
                        if ("0".equals(news.getTitleStyle())) {
                            mHolder.large_ad_pic.setVisibility(View.GONE);
                        } else if ("1".equals(news.getTitleStyle())) {
                            mHolder.large_ad_pic.setVisibility(View.VISIBLE);
                            mHolder.large_ad_pic.setImageResource(R.drawable.titlestyle_redian);
                        } else if ("2".equals(news.getTitleStyle())) {
                            mHolder.large_ad_pic.setVisibility(View.VISIBLE);
                            mHolder.large_ad_pic.setImageResource(R.drawable.titlestyle_zhuanti);
                        } else if ("3".equals(news.getTitleStyle())) {
                            mHolder.large_ad_pic.setVisibility(View.VISIBLE);
                            mHolder.large_ad_pic.setImageResource(R.drawable.titlestyle_zhiding);
                        } else if ("4".equals(news.getTitleStyle())) {
                            mHolder.large_ad_pic.setVisibility(View.VISIBLE);
                            mHolder.large_ad_pic.setImageResource(R.drawable.titlestyle_guanggao);
                        }
                    } else {
                        mHolder.large_ad_pic.setVisibility(View.GONE);
                    }
                    mHolder.large_comment_count_pic.setVisibility(View.GONE);
                    mHolder.large_source_pic.setVisibility(View.GONE);
                    mHolder.large_time_pic.setVisibility(View.GONE);
                    mHolder.large_titleStyle_pic.setVisibility(View.GONE);
                }
                mHolder.large_zhibo_pic.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

            } else if ("m2".equals(showType)) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.large_picCount.setVisibility(View.GONE);
                mHolder.item_large_layout_pic.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

                mHolder.two_images_title.setText(style);
                if (news.isReading()) {
                    mHolder.two_images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else if(isNight){
                    mHolder.two_images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    mHolder.two_images_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    mHolder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    mHolder.two_images_zhezhao.setVisibility(View.GONE);
                }
                // The source line appears only when source holds real text, using the same null,
                // empty and "null" test as the badges. Otherwise the whole view is hidden, so it
                // takes no space.
                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                    mHolder.two_images_source.setText(news.getSource());
                } else {
                    mHolder.two_images_source.setVisibility(View.GONE);
                }
                String readCount_str = TimeUtil.getReadCount(news.getReadCount());
                mHolder.two_images_comment_count.setText("      " + readCount_str);

                String time_str = TimeUtil.getTime2(news.getPubtime());
                mHolder.two_images_time.setText(time_str);
                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle()) ) {
                    if ("0".equals(news.getTitleStyle())) {
                        mHolder.two_images_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.two_images_titleStyle.setImageResource(R.drawable.titlestyle_redian);
                    } else if ("2".equals(news.getTitleStyle())) {
                        mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.two_images_titleStyle.setImageResource(R.drawable.titlestyle_zhuanti);
                    } else if ("3".equals(news.getTitleStyle())) {
                        mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.two_images_titleStyle.setImageResource(R.drawable.titlestyle_zhiding);
                    } else if ("4".equals(news.getTitleStyle())) {
                        mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.two_images_titleStyle.setImageResource(R.drawable.titlestyle_toutiao);
                    }
                } else {
                    // clearAnimation drops any animation still attached to the badge before it is
                    // hidden, so nothing keeps drawing it after it is set to GONE.
                    mHolder.two_images_titleStyle.clearAnimation();
                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                }

            } else if ("m3".equals(showType)) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.large_picCount.setVisibility(View.GONE);
                mHolder.item_large_layout_pic.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
                mHolder.images_title.setText(style);
                if (news.isReading()) {
                    mHolder.images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
                }else if(isNight){
                    mHolder.images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
                    mHolder.imgs_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    mHolder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
                    mHolder.imgs_zhezhao.setVisibility(View.GONE);
                }
                String time_str = TimeUtil.getTime2(news.getPubtime());
                mHolder.images_time.setText(time_str);

                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));

                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, activity, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle()) ) {
                    if ("0".equals(news.getTitleStyle())) {
                        mHolder.images_titleStyle.setVisibility(View.GONE);
                    } else if ("1".equals(news.getTitleStyle())) {
                        mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.images_titleStyle.setImageResource(R.drawable.titlestyle_redian);
                    } else if ("2".equals(news.getTitleStyle())) {
                        mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.images_titleStyle.setImageResource(R.drawable.titlestyle_zhuanti);
                    } else if ("3".equals(news.getTitleStyle())) {
                        mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.images_titleStyle.setImageResource(R.drawable.titlestyle_zhiding);
                    } else if ("4".equals(news.getTitleStyle())) {
                        mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                        mHolder.images_titleStyle.setImageResource(R.drawable.titlestyle_toutiao);
                    }
                } else {
                    mHolder.images_titleStyle.clearAnimation();
                    mHolder.images_titleStyle.setVisibility(View.GONE);
                }


                // The not-interested icon is hidden in this style for every item.
                mHolder.images_not_interested.setVisibility(View.GONE);
            }

            // Click handlers are attached anew on every bind, so the captured positions always
            // match the row's current content. The text, two-image and picture-set layouts share
            // the three-image handler.
            mHolder.item_left_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean news = childs.get(groupPosition).get(childPosition);
                    if("要闻".equals(getGroup(groupPosition))){
                        getContentData(contents_yw,news.getId());
                    }
                    if("高层".equals(getGroup(groupPosition))){
                        getContentData(contents_gc,news.getId());

                    }
                    if("宏观".equals(getGroup(groupPosition))){
                        getContentData(contents_hg,news.getId());

                    }
                    if("金融".equals(getGroup(groupPosition))){
                        getContentData(contents_jr,news.getId());

                    }
                    if("股市".equals(getGroup(groupPosition))){
                        // The 股市 label maps to contents_zq, which initData fills from the
                        // zq_content key.
                        getContentData(contents_zq,news.getId());

                    }
                    if("视界".equals(getGroup(groupPosition))){
                        getContentData(contents_sj,news.getId());

                    }
                    if("产经".equals(getGroup(groupPosition))){
                        getContentData(contents_cj,news.getId());

                    }
                    if("科技".equals(getGroup(groupPosition))){
                        getContentData(contents_kj,news.getId());

                    }
                    if("生活".equals(getGroup(groupPosition))){
                        getContentData(contents_sh,news.getId());

                    }
                    if("财人".equals(getGroup(groupPosition))){
                        getContentData(contents_cr,news.getId());

                    }
                    if("外参".equals(getGroup(groupPosition))){
                        getContentData(contents_wc,news.getId());

                    }
                    if("专栏".equals(getGroup(groupPosition))){
                        getContentData(contents_zl,news.getId());

                    }
                    if("理财".equals(getGroup(groupPosition))){
                        getContentData(contents_lc,news.getId());

                    }
                    if("房产".equals(getGroup(groupPosition))){
                        getContentData(contents_fc,news.getId());

                    }
                    if("汽车".equals(getGroup(groupPosition))){
                        getContentData(contents_qc,news.getId());

                    }
                    if("原创".equals(getGroup(groupPosition))){
                        getContentData(contents_yc,news.getId());

                    }
                    if("人文".equals(getGroup(groupPosition))){
                        getContentData(contents_rw,news.getId());

                    }
                }
            });
            // The large-image layout gets its own listener with the same label-to-list mapping as
            // the small-picture one.
            mHolder.item_large_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean news = childs.get(groupPosition).get(childPosition);
                    if("要闻".equals(getGroup(groupPosition))){
                        getContentData(contents_yw,news.getId());
                    }
                    if("高层".equals(getGroup(groupPosition))){
                        getContentData(contents_gc,news.getId());

                    }
                    if("宏观".equals(getGroup(groupPosition))){
                        getContentData(contents_hg,news.getId());

                    }
                    if("金融".equals(getGroup(groupPosition))){
                        getContentData(contents_jr,news.getId());

                    }
                    if("股市".equals(getGroup(groupPosition))){
                        getContentData(contents_zq,news.getId());

                    }
                    if("视界".equals(getGroup(groupPosition))){
                        getContentData(contents_sj,news.getId());

                    }
                    if("产经".equals(getGroup(groupPosition))){
                        getContentData(contents_cj,news.getId());

                    }
                    if("科技".equals(getGroup(groupPosition))){
                        getContentData(contents_kj,news.getId());

                    }
                    if("生活".equals(getGroup(groupPosition))){
                        getContentData(contents_sh,news.getId());

                    }
                    if("财人".equals(getGroup(groupPosition))){
                        getContentData(contents_cr,news.getId());

                    }
                    if("外参".equals(getGroup(groupPosition))){
                        getContentData(contents_wc,news.getId());

                    }
                    if("专栏".equals(getGroup(groupPosition))){
                        getContentData(contents_zl,news.getId());

                    }
                    if("理财".equals(getGroup(groupPosition))){
                        getContentData(contents_lc,news.getId());

                    }
                    if("房产".equals(getGroup(groupPosition))){
                        getContentData(contents_fc,news.getId());

                    }
                    if("汽车".equals(getGroup(groupPosition))){
                        getContentData(contents_qc,news.getId());

                    }
                    if("原创".equals(getGroup(groupPosition))){
                        getContentData(contents_yc,news.getId());

                    }
                    if("人文".equals(getGroup(groupPosition))){
                        getContentData(contents_rw,news.getId());

                    }
                }
            });
            // One listener object is shared by the remaining four layouts; it reads the positions
            // captured when this row was bound.
            View.OnClickListener imagesListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinWenListViewBean news = childs.get(groupPosition).get(childPosition);
                    if("要闻".equals(getGroup(groupPosition))){
                        getContentData(contents_yw,news.getId());
                    }
                    if("高层".equals(getGroup(groupPosition))){
                        getContentData(contents_gc,news.getId());

                    }
                    if("宏观".equals(getGroup(groupPosition))){
                        getContentData(contents_hg,news.getId());

                    }
                    if("金融".equals(getGroup(groupPosition))){
                        getContentData(contents_jr,news.getId());

                    }
                    if("股市".equals(getGroup(groupPosition))){
                        getContentData(contents_zq,news.getId());

                    }
                    if("视界".equals(getGroup(groupPosition))){
                        getContentData(contents_sj,news.getId());

                    }
                    if("产经".equals(getGroup(groupPosition))){
                        getContentData(contents_cj,news.getId());

                    }
                    if("科技".equals(getGroup(groupPosition))){
                        getContentData(contents_kj,news.getId());

                    }
                    if("生活".equals(getGroup(groupPosition))){
                        getContentData(contents_sh,news.getId());

                    }
                    if("财人".equals(getGroup(groupPosition))){
                        getContentData(contents_cr,news.getId());

                    }
                    if("外参".equals(getGroup(groupPosition))){
                        getContentData(contents_wc,news.getId());

                    }
                    if("专栏".equals(getGroup(groupPosition))){
                        getContentData(contents_zl,news.getId());

                    }
                    if("理财".equals(getGroup(groupPosition))){
                        getContentData(contents_lc,news.getId());

                    }
                    if("房产".equals(getGroup(groupPosition))){
                        getContentData(contents_fc,news.getId());

                    }
                    if("汽车".equals(getGroup(groupPosition))){
                        getContentData(contents_qc,news.getId());

                    }
                    if("原创".equals(getGroup(groupPosition))){
                        getContentData(contents_yc,news.getId());

                    }
                    if("人文".equals(getGroup(groupPosition))){
                        getContentData(contents_rw,news.getId());

                    }
                }
            };
            mHolder.item_images_layout.setOnClickListener(imagesListener);
            mHolder.item_text_layout.setOnClickListener(imagesListener);
            mHolder.item_two_images_layout.setOnClickListener(imagesListener);
            mHolder.item_large_layout_pic.setOnClickListener(imagesListener);

            return view;
        }

        /**
         * 二级标签是否可选中
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets the list treat child rows as selectable. The taps themselves are
            // handled by the listeners set on each row's sub-layouts in getChildView.
            return true;
        }

        /**
         * Scans beansList in order and opens XinWenDetailsActivity for each record whose id equals
         * the given id; if nothing matches, no screen opens. Example: tapping a row with id "42"
         * under 金融 scans contents_jr, and a record with id "42" is sent with the extra id set to
         * "42  " and its title followed by two spaces.
         */
        public void getContentData(ArrayList<ContentData> beansList, String id){
            // The loop does not stop at the first match, so an id that occurs twice in one list
            // starts the detail screen twice.
            for (int i = 0; i < beansList.size(); i++ ){
                // The row id comes from a bean built by initItem, which requires id. Comparison is
                // exact string equality, so ids that differ only in spacing or case do not match.
                if (beansList.get(i).getId().equals(id)){
                    Intent intent = new Intent(LiXianDetailActivity.this,XinWenDetailsActivity.class);
                    // Most string extras get two trailing spaces through concatenation, which also
                    // turns a missing value into the text "null  " rather than null. The receiving
                    // screen gets these padded strings as they are.
                    intent.putExtra("title",beansList.get(i).getTitle()+"  ");
                    intent.putExtra("id", beansList.get(i).getId()+"  " );
                    intent.putExtra("source", beansList.get(i).getSource()+"  ");
                    intent.putExtra("time", beansList.get(i).getPubtime() + "  ");
                    intent.putExtra("content", beansList.get(i).getContent() + "  ");
                    intent.putExtra("isCollect", beansList.get(i).getIsCollect() + "  ");
                    intent.putExtra("isQiang", beansList.get(i).getIsQiang() + "  ");
                    intent.putExtra("picture", beansList.get(i).getPicture() + "  ");
                    intent.putExtra("shareUrl", beansList.get(i).getShareUrl() + "  ");
                    // classify and type are fixed values for every article opened from this
                    // screen, whatever the record itself contains.
                    intent.putExtra("classify",  "zw");
                    intent.putExtra("type",  "lx");
                    // These extras are passed without padding, so a field that was never set
                    // arrives as whatever ContentData holds for it, possibly null.
                    intent.putExtra("video", beansList.get(i).getVideo());
                    intent.putExtra("sharePicUrl", beansList.get(i).getSharePicUrl());
                    // initContent never reads shareFrdUrl, shareFrdLogo or isLink, so these extras
                    // carry whatever ContentData holds for them by default.
                    intent.putExtra("shareFrdUrl", beansList.get(i).getShareFrdUrl());
                    intent.putExtra("shareFrdLogo",  beansList.get(i).getShareFrdLogo());
                    intent.putExtra("isLink",beansList.get(i).getIsLink());
                    intent.putExtra("cmtp", beansList.get(i).getCmtp());
                    intent.putExtra("cmid", beansList.get(i).getCmid());
                    startActivity(intent);
                }
            }
        }

        /**
         * Caches every view of the combined row layout, grouped by the sub-layout each belongs to,
         * so binding a recycled row needs no findViewById calls.
         */
        class ViewHolder {

            LinearLayout item_left_layout,/**右侧链接*/ item_text_layout,/**无图片链接*/
                    item_images_layout,/**三图片新闻*/ item_two_images_layout,/**双图片新闻*/
                    item_large_layout/**单图片新闻*/,
                    item_large_layout_pic,/**单图片新闻 图集*/
                    toupiao_lin;

            TextView left_title, left_source, left_comment_count, left_time,
                    text_title, text_source, text_comment_count, text_desc, text_time, images_time,
                    two_images_time, large_time, large_title, large_source, picCount_images,
                    two_images_comment_count,
                    large_comment_count, two_images_source, images_comment_count, images_source,
                    images_title, two_images_title, large_picCount, large_time_pic, large_comment_count_pic, large_source_pic, large_title_pic, large_picCount_pic;

            ImageView left_image, item_image_0, item_image_1, item_image_2, two_item_image_0, two_item_image_1,
                    large_image, large_image_pic, large_ad_pic, large_ad,
                    left_titleStyle, text_titleStyle, large_titleStyle, left_zhibo, large_zhibo, left_videoplay,
                    two_images_titleStyle, large_button_play, images_dislike, images_not_interested,
                    left_not_interested, left_dislike, large_tag, large_zhibo_pic, large_titleStyle_pic, large_tag_pic, images_titleStyle, large_button_play_pic;

            /**
             * Night overlays, one per image-bearing style. Only their visibility changes,
             * depending on the night flag.
             */
            View left_zhezhao,large_zhezhao,large_zhezhao_pic,two_images_zhezhao,imgs_zhezhao;

        }
    }

    /**
     * Copies one JSON row into bean and appends it to beans. Keys are read as strings even when
     * the JSON holds numbers, because org.json's getString converts the value. Any JSONException
     * is only printed, so a bad row disappears from the list without any message on screen.
     */
    private void initItem(XinWenListViewBean bean,JSONObject object,ArrayList<XinWenListViewBean> beans){
        try {
            // These six getString calls run without a has() check. If an item lacks appPic3,
            // classify, appPic2, appPic1, id or title, the call throws before beans.add, and that
            // item is dropped after its stack trace is printed. Every later key is optional.
            bean.setAppPic3(object.getString("appPic3"));
            bean.setClassify(object.getString("classify"));
            bean.setAppPic2(object.getString("appPic2"));
            bean.setAppPic1(object.getString("appPic1"));
            bean.setId(object.getString("id"));
            bean.setTitle(object.getString("title"));
            // Optional keys are copied only when present, so a missing key leaves that bean field
            // at whatever XinWenListViewBean starts with.
            if (object.has("topicColumn")){
                bean.setTopicColumn(object.getString("topicColumn"));
            }
            if (object.has("pubtime")){
                bean.setPubtime(object.getString("pubtime"));
            }
            if (object.has("showType")){
                bean.setShowType(object.getString("showType"));
            }
            if (object.has("topicName")){
                bean.setTopicName(object.getString("topicName"));
            }
            if (object.has("titleStyle")){
                bean.setTitleStyle(object.getString("titleStyle"));
            }
            if (object.has("source")){
                bean.setSource(object.getString("source"));
            }
            if (object.has("readCount")){
                bean.setReadCount(object.getString("readCount"));
            }
            if (object.has("picture")){
                bean.setPicture(object.getString("picture"));
            }
            if (object.has("picCount")){
                bean.setPicCount(object.getString("picCount"));
            }
            if (object.has("isLink")){
                // The JSON key isLink is stored through setIsLinked.
                bean.setIsLinked(object.getString("isLink"));
            }
            if (object.has("video")){
                bean.setVideo(object.getString("video"));
            }
            if (object.has("isLive")){
                bean.setIsLive(object.getString("isLive"));
            }
            if (object.has("tagStyle")){
                bean.setTagStyle(object.getString("tagStyle"));
            }
            // The add comes last, so only items whose required keys were all read reach the list,
            // and a failed item never appears half-filled.
            beans.add(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one JSON article into contentData and appends it to contents. Every key is optional
     * and is read only after has() confirms it. A record without an id is still added, but no
     * tapped row can match it.
     */
    private void initContent(ContentData contentData,JSONObject objectContent,ArrayList<ContentData> contents){
        try {
            if (objectContent.has("id")){
                contentData.setId(objectContent.getString("id"));
            }
            if (objectContent.has("pubtime")){
                contentData.setPubtime(objectContent.getString("pubtime"));
            }
            if (objectContent.has("source")){
                contentData.setSource(objectContent.getString("source"));
            }
            if (objectContent.has("content")){
                contentData.setContent(objectContent.getString("content"));
            }
            if (objectContent.has("title")){
                contentData.setTitle(objectContent.getString("title"));
            }
            if (objectContent.has("isCollect")){
                contentData.setIsCollect(objectContent.getString("isCollect"));
            }
            if (objectContent.has("isQiang")){
                contentData.setIsQiang(objectContent.getString("isQiang"));
            }
            if (objectContent.has("keyword")){
                contentData.setKeyword(objectContent.getString("keyword"));
            }
            if (objectContent.has("video")){
                contentData.setVideo(objectContent.getString("video"));
            }
            if (objectContent.has("picture")){
                contentData.setPicture(objectContent.getString("picture"));
            }
            if (objectContent.has("shareUrl")){
                contentData.setShareUrl(objectContent.getString("shareUrl"));
            }
            if (objectContent.has("sharePicUrl")){
                contentData.setSharePicUrl(objectContent.getString("sharePicUrl"));
            }
            if (objectContent.has("cmtp")){
                contentData.setCmtp(objectContent.getString("cmtp"));
            }
            if (objectContent.has("cmid")){
                contentData.setCmid(objectContent.getString("cmid"));
            }
            contents.add(contentData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks the data array and, for each element, checks a fixed sequence of label keys and then a
     * fixed sequence of _content keys. Group order follows that sequence, not the key order in the
     * JSON. Example: data [{"hg":[a],"yw":[b,c]}] gives groups [要闻, 宏观] and childs [[b,c],[a]],
     * because yw is checked before hg.
     */
    private void initData() {

        try {
            // The root must be a JSON object with a data array. If it is not, the exception is
            // caught below before any group is added.
            JSONObject obj = new JSONObject(fileRead);
            JSONArray dataarry = obj.getJSONArray("data");
            // An empty data array adds no groups, and the list shows nothing.
            if (dataarry.length() > 0){
                for (int i = 0 ; i < dataarry.length(); i++){
                    // Each element must itself be a JSON object. Any other value throws here, and
                    // the catch outside the loop ends parsing of this element and all later ones.
                    // Groups already added stay and are shown.
                    JSONObject jsonObject = (JSONObject) dataarry.get(i);
                    // Each label block adds the label to groups and one list to childs in the same
                    // step. A single element may hold any number of label keys.
                    if (jsonObject.has("yw")){
                        groups.add("要闻");
                        JSONArray yw_array = jsonObject.getJSONArray("yw");
                        if (yw_array.length() > 0){
                            // The yw and gc blocks build a new list on each occurrence. The blocks
                            // from hg onward append into the single list created with the field.
                            channels_yw = new ArrayList<>();
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_yw = new XinWenListViewBean();
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_yw, yw_obj, channels_yw);
                            }
                            // The list goes in at index channels, the same position the label just
                            // took in groups.
                            childs.add(channels, channels_yw);
                        } else {
                            // An empty array still gets an empty list, so groups and childs stay
                            // the same length and the label appears as a group with no children.
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        // Advanced after every label, keeping channels equal to
                        // groups.size().
                        channels++;
                    }

                    // Same pattern as yw: a new list per occurrence, or an empty one when the
                    // array is empty.
                    if (jsonObject.has("gc")){
                        groups.add("高层");
                        JSONArray gc_array = jsonObject.getJSONArray("gc");
                        if (gc_array.length() > 0){
                            channels_gc = new ArrayList<>();
                            for (int j = 0; j < gc_array.length(); j++) {
                                XinWenListViewBean bean_gc = new XinWenListViewBean();
                                JSONObject gc_obj = (JSONObject) gc_array.get(j);

                                initItem(bean_gc, gc_obj, channels_gc);
                            }
                            childs.add(channels, channels_gc);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    // hg and the blocks after it append into their field's existing list. If one
                    // of these keys appears in two elements of data, two groups with the same
                    // label are added, and both point at one list holding the items of both
                    // arrays.
                    if (jsonObject.has("hg")){
                        groups.add("宏观");
                        JSONArray yw_array = jsonObject.getJSONArray("hg");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_hg = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_hg, hg_obj, channels_hg);
                            }
                            childs.add(channels, channels_hg);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("jr")){
                        groups.add("金融");
                        JSONArray yw_array = jsonObject.getJSONArray("jr");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_jr = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_jr, hg_obj, channels_jr);
                            }
                            childs.add(channels, channels_jr);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    // The JSON key zq is shown under the label 股市.
                    if (jsonObject.has("zq")){
                        groups.add("股市");
                        JSONArray yw_array = jsonObject.getJSONArray("zq");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zq = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zq, hg_obj, channels_zq);
                            }
                            childs.add(channels, channels_zq);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("sj")){
                        groups.add("视界");
                        JSONArray yw_array = jsonObject.getJSONArray("sj");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_sj = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_sj, hg_obj, channels_sj);

                            }
                            childs.add(channels, channels_sj);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("cj")){
                        groups.add("产经");
                        JSONArray yw_array = jsonObject.getJSONArray("cj");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_cj = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_cj, hg_obj, channels_cj);

                            }
                            childs.add(channels, channels_cj);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("kj")){
                        groups.add("科技");
                        JSONArray yw_array = jsonObject.getJSONArray("kj");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_kj = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_kj, hg_obj, channels_kj);

                            }
                            childs.add(channels, channels_kj);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("sh")){
                        groups.add("生活");
                        JSONArray yw_array = jsonObject.getJSONArray("sh");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_sh = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_sh, hg_obj, channels_sh);

                            }
                            childs.add(channels, channels_sh);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("cr")){
                        groups.add("财人");
                        JSONArray yw_array = jsonObject.getJSONArray("cr");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_cr = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_cr, hg_obj, channels_cr);

                            }
                            childs.add(channels, channels_cr);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("wc")){
                        groups.add("外参");
                        JSONArray yw_array = jsonObject.getJSONArray("wc");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_wc = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_wc, hg_obj, channels_wc);

                            }
                            childs.add(channels, channels_wc);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("zl")){
                        groups.add("专栏");
                        JSONArray yw_array = jsonObject.getJSONArray("zl");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zl = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zl, hg_obj, channels_zl);

                            }
                            childs.add(channels, channels_zl);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("lc")){
                        groups.add("理财");
                        JSONArray yw_array = jsonObject.getJSONArray("lc");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zl = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zl, hg_obj, channels_lc);

                            }
                            childs.add(channels, channels_lc);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("fc")){
                        groups.add("房产");
                        JSONArray yw_array = jsonObject.getJSONArray("fc");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zl = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zl, hg_obj, channels_fc);

                            }
                            childs.add(channels, channels_fc);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("qc")){
                        groups.add("汽车");
                        JSONArray yw_array = jsonObject.getJSONArray("qc");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zl = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zl, hg_obj, channels_qc);

                            }
                            childs.add(channels, channels_qc);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    if (jsonObject.has("yc")){
                        groups.add("原创");
                        JSONArray yw_array = jsonObject.getJSONArray("yc");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zl = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zl, hg_obj, channels_yc);

                            }
                            childs.add(channels, channels_yc);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    // The JSON key renwen fills channels_rw and is shown under the label 人文.
                    if (jsonObject.has("renwen")){
                        groups.add("人文");
                        JSONArray yw_array = jsonObject.getJSONArray("renwen");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                XinWenListViewBean bean_zl = new XinWenListViewBean();
                                JSONObject hg_obj = (JSONObject) yw_array.get(j);

                                initItem(bean_zl, hg_obj, channels_rw);

                            }
                            childs.add(channels, channels_rw);
                        } else {
                            childs.add(channels, new ArrayList<XinWenListViewBean>());
                        }
                        channels++;
                    }

                    // The _content keys add no groups; they only fill the lists used when a row is
                    // tapped. A label's rows and its content records can come from different
                    // elements of data, because getContentData matches them by id alone.
                    if (jsonObject.has("yw_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("yw_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_yw);
                            }
                        }
                    }

                    if (jsonObject.has("gc_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("gc_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_gc);
                            }
                        }
                    }

                    if (jsonObject.has("hg_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("hg_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_hg);
                            }
                        }
                    }

                    if (jsonObject.has("jr_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("jr_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_jr);
                            }
                        }
                    }


                    if (jsonObject.has("zq_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("zq_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_zq);
                            }
                        }
                    }


                    if (jsonObject.has("sj_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("sj_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_sj);
                            }
                        }
                    }

                    if (jsonObject.has("cj_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("cj_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_cj);
                            }
                        }
                    }

                    if (jsonObject.has("kj_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("kj_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_kj);
                            }
                        }
                    }

                    if (jsonObject.has("sh_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("sh_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_sh);
                            }
                        }
                    }

                    if (jsonObject.has("cr_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("cr_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_cr);
                            }
                        }
                    }

                    if (jsonObject.has("wc_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("wc_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_wc);
                            }
                        }
                    }

                    if (jsonObject.has("zl_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("zl_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_zl);
                            }
                        }
                    }

                    if (jsonObject.has("lc_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("lc_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_lc);
                            }
                        }
                    }

                    if (jsonObject.has("fc_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("fc_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_fc);
                            }
                        }
                    }

                    if (jsonObject.has("qc_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("qc_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_qc);
                            }
                        }
                    }

                    if (jsonObject.has("yc_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("yc_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_yc);
                            }
                        }
                    }

                    if (jsonObject.has("renwen_content")){
                        JSONArray yw_array = jsonObject.getJSONArray("renwen_content");
                        if (yw_array.length() > 0){
                            for (int j = 0; j < yw_array.length(); j++) {
                                JSONObject yw_obj = (JSONObject) yw_array.get(j);
                                ContentData yw_bean = new ContentData();
                                initContent(yw_bean,yw_obj, contents_rw);
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Subscribe
    public void onEventMainThread(ChangeTheme event) {
        // Only a ChangeTheme event whose message is exactly "tag" triggers the rebuild; every
        // other message is ignored.
        if(event.getMsg().equals("tag")) {
            // recreate() builds a new instance of this screen, so onCreate runs again: the status
            // bar is recoloured, and the file is read and parsed again into the new instance's
            // empty lists.
            recreate();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this instance, so a ChangeTheme posted after
        // destruction cannot call recreate() on it.
        EventBus.getDefault().unregister(this);
    }
}
