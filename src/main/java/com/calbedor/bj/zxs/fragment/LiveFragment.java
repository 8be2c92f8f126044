/*
 * Hosts a two-page ViewPager with a 快报 list and a 公告 list under a skinnable title bar that carries
 * tab labels, a search button and an audio-play control. initView finds the views, builds the
 * filter popup and applies the skin, then initFragment creates one page per name in
 * userChannelList and hands them to YingXiangFragmentTabChangeAdapter, whose page callback
 * restyles the tab labels. Colors and icons are chosen from the static AppConstant.SKINSTYLE each
 * time selectKb, selectAnnouncement or changeSkin runs. An EventBus subscription lets other code
 * switch pages, refresh the visible list, reset the red filter or reapply the skin. The play
 * control writes the page's number into AppApplication.AudioClassify before asking that page's
 * fragment to autoPlay.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.adapter.YingXiangFragmentTabChangeAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.ChangeKBFragment;
import com.calbedor.bj.zxs.event.ChangeSkin;
import com.calbedor.bj.zxs.event.KuaiBaoFragmentRefresh;
import com.calbedor.bj.zxs.event.MainToKuaiBaoEvent;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFragment extends BaseLazyLoadingFragment implements View.OnClickListener {
    /**
     * Page 0 holds the 快报 fragment and page 1 the 公告 fragment, as built by initFragment; onClick,
     * the event handler and the tab styling all branch on its current item.
     */
    public ViewPager mViewPager;
    /**
     * 快报
     */
    private TextView kuaibao_tv;
    /**
     * Spacer whose height initView sets from ScreenHeightUtils.getScreenTopMargin; changeSkin
     * paints it in the skin's main color.
     */
    public LinearLayout topemptylayout;
    /**
     * 最新公告
     */
    private TextView announcement_tv;

    private ImageView mSearch;

    /**
     * Pages handed to the adapter; initFragment clears and refills it on every call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Replaced by a new instance on each initFragment call, so onClick and the event handler
     * always reach the most recently built one.
     */
    public ZB_KuaiBaoFragment kbfragment;

    public AnnouncementFragment announcementFragment;

    public RobotWriteFragment robotWriteFragment;

    /**
     * Names that decide which pages exist; only 快报 and 公告 produce a page in initFragment, in the
     * order they appear here.
     */
    ArrayList<String> userChannelList = new ArrayList<>();
    AppApplication app = AppApplication.getApp();
    boolean isNight = app.isNightMode();

    ImageView blueline1, blueline2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Window width is cached here, before any view exists, in mScreenWidth.
        mScreenWidth = AppUtils.getWindowsWidth(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment;
    }

    @Override
    protected String getLogTag() {
        return "livefragment";
    }

    LayoutInflater inflater = null;

    ImageView playstatus, defaulticon;

    private RelativeLayout mLl_zhibo_bar;

    @Override
    protected void initView(View Rootview) {
        // The guard keeps a repeated initView from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topemptylayout = Rootview.findViewById(R.id.topemptylayout);
        blueline1 = (ImageView) Rootview.findViewById(R.id.blueline);
        blueline2 = (ImageView) Rootview.findViewById(R.id.blueline2);
        blueline1.setVisibility(View.GONE);
        blueline2.setVisibility(View.GONE);
        // Full-width params whose height is whatever ScreenHeightUtils.getScreenTopMargin returns
        // for this activity's window.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
        topemptylayout.setLayoutParams(params);
        mLl_zhibo_bar = (RelativeLayout) Rootview.findViewById(R.id.ll_zhibo_bar);
        // The inflater must be set before initSelectPopup, which inflates the popup layout with
        // it.
        inflater = LayoutInflater.from(getActivity());

        initSelectPopup();

        playstatus = Rootview.findViewById(R.id.playstatus);
        defaulticon = Rootview.findViewById(R.id.defaulticon);
        defaulticon.setOnClickListener(this);
        playstatus.setOnClickListener(this);
        // The playback icon is loaded through Glide, picking the night or day drawable from the
        // application's night-mode flag.
        if (AppApplication.getApp().isNightMode()) {
            Glide.with(getActivity()).load(R.drawable.audioflow_n).into(playstatus);
        } else {
            Glide.with(getActivity()).load(R.drawable.audioflow).into(playstatus);
        }
        mViewPager = (ViewPager) Rootview.findViewById(R.id.mViewPager);


        mSearch = (ImageView) Rootview.findViewById(R.id.search);
        mSearch.setOnClickListener(this);
        kuaibao_tv = (TextView) Rootview.findViewById(R.id.kuaibao_tv);
        kuaibao_tv.setOnClickListener(this);
        announcement_tv = (TextView) Rootview.findViewById(R.id.announcement_tv);
        announcement_tv.setOnClickListener(this);
        // changeSkin touches topemptylayout, mLl_zhibo_bar, mSearch and defaulticon, so it can
        // only run after all four have been found.
        changeSkin();
        //初始化选中状态
        if (mViewPager.getCurrentItem() == 0) {
            selectKb();
        } else {
            selectAnnouncement();
        }

        // Appended in this order, 快报 becomes page 0 and 公告 page 1 when setChangelView builds the
        // pages.
        userChannelList.add("快报");
        userChannelList.add("公告");
        setChangelView();
    }

    //夜间模式
    public void nightMode() {
        // Resets to night colors and rebuilds both pages: the red filter is cleared, the pager
        // returns to page 0 and initFragment replaces kbfragment and announcementFragment with
        // fresh instances.
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        kuaibao_tv.setTextColor(getActivity().getResources().getColor(R.color.top_title_new));
        kuaibao_tv.setText("快报");
        mIsRed = false;
        mViewPager.setCurrentItem(0);
        selectTab(0);
        initFragment();
        Glide.with(getActivity()).load(R.drawable.audioflow_n).into(playstatus);
        changeSkin();
        if (mViewPager.getCurrentItem() == 0) {
            selectKb();
        } else {
            selectAnnouncement();
        }
    }

    public void dayMode() {
        // Mirrors nightMode with the day background, white 快报 text and the day playback icon,
        // followed by the same reset to page 0 and rebuild of the pages.
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibao_tv.setTextColor(getActivity().getResources().getColor(R.color.white));
        kuaibao_tv.setText("快报");
        mIsRed = false;
        mViewPager.setCurrentItem(0);
        selectTab(0);
        initFragment();
        Glide.with(getActivity()).load(R.drawable.audioflow).into(playstatus);
        changeSkin();
        if (mViewPager.getCurrentItem() == 0) {
            selectKb();
        } else {
            selectAnnouncement();
        }
    }

    private void setChangelView() {

        initFragment();

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {

        // Clearing first keeps pages from an earlier call out of the new adapter, since nightMode
        // and dayMode run this again.
        fragments.clear();// 清空
        int count = userChannelList.size();

        for (int i = 0; i < count; i++) {
            // Each page receives its channel name under the key "channel" in its arguments.
            Bundle data = new Bundle();
            data.putString("channel", userChannelList.get(i));
            if ("快报".equals(userChannelList.get(i))) {
                kbfragment = new ZB_KuaiBaoFragment();
                kbfragment.setArguments(data);


                fragments.add(kbfragment);

            }
            if ("公告".equals(userChannelList.get(i))) {
                announcementFragment = new AnnouncementFragment();
                announcementFragment.setArguments(data);
                fragments.add(announcementFragment);
            }
        }
        // Without an attached activity there is no fragment manager to use, so the adapter and its
        // page callback are skipped.
        if (getActivity() != null) {
            // The adapter is not kept in a field; the listener set on it is the only link from
            // page changes back to this fragment.
            new YingXiangFragmentTabChangeAdapter(getActivity().getSupportFragmentManager(),
                    mViewPager, fragments).setOnExtraPageChangeListener(new YingXiangFragmentTabChangeAdapter.OnExtraPageChangeListener() {
                @Override
                public void onExtraPageSelected(int i) {
                    // On a page change the labels are restyled for the new index, and for page 0
                    // two user actions are recorded through UserActionManager.
                    mViewPager.setCurrentItem(i);
                    selectTab(i);
                    if (i == 0) {
                        //快报
                        selectKb();
                        UserActionManager.addAction(getActivity(), "3", "1", "快报", null);
                        UserActionManager.addAction(getActivity(), "4", "1", "现场", null);
                    } else {
                        //公告
                        selectAnnouncement();
                    }
                    // Both playback icons are hidden after every page change, whichever page was
                    // chosen.
                    playstatus.setVisibility(View.GONE);
                    defaulticon.setVisibility(View.GONE);
                }
            });
        }
        // The 快报 styling is applied at the end whatever the pager's current item is.
        selectKb();

    }


    @Override
    public void onClick(View view) {
        // Only the tv_red case reads this, so choosing red always sets mIsRed to true.
        Boolean isRed = true;
        switch (view.getId()) {
            case R.id.search:
                // Search parameters follow the current page: page 0 sends searchType "kb" plus a
                // searchMode, page 1 sends searchType "gg" without one, and any other index opens
                // nothing.
                if (mViewPager.getCurrentItem() == 0) {
                    Intent intent = new Intent(getActivity(), XinWenSearchActivity.class);
                    intent.putExtra("url", "https://news.example/api/getNewsList");
                    intent.putExtra("searchType", "kb");
                    intent.putExtra("searchMode", "kbfragment");
                    getActivity().startActivity(intent);
                } else if (mViewPager.getCurrentItem() == 1) {
                    Intent intent = new Intent(getActivity(), XinWenSearchActivity.class);
                    intent.putExtra("searchType", "gg");
                    intent.putExtra("url", "https://news.example/api/getNewsList");
                    getActivity().startActivity(intent);
                }

                break;
            //快报
            case R.id.kuaibao_tv:
                // The labels are styled before the page switch; the adapter's page callback may
                // then style them again.
                selectKb();
                mViewPager.setCurrentItem(0);
                break;
            //公告
            case R.id.announcement_tv:
                selectAnnouncement();
                mViewPager.setCurrentItem(1);
                break;

            case R.id.defaulticon:
            case R.id.playstatus:
                //改变AppApplication。AudioClassify的值
                int currentItem = mViewPager.getCurrentItem();
                if (currentItem == 0) {
                    AppApplication.AudioClassify = 1;
                    kbfragment.autoPlay();
                } else if (currentItem == 1) {
                    AppApplication.AudioClassify = 2;
                    announcementFragment.autoPlay();
                }
                break;

            case R.id.tv_red:
                // pageIndex is set back to 1 before the red flag is passed to kbfragment, then the
                // tab label changes and the popup closes.
                mIsRed = isRed;
                kbfragment.pageIndex = 1;
                kbfragment.isRed(isRed);
                kuaibao_tv.setText("加红");
                mTypeSelectPopup.dismiss();
                break;
            case R.id.tv_all:
                // The all option repeats the same reset with the flag false and puts the full 快报
                // label text back.
                mIsRed = false;
                kbfragment.pageIndex = 1;
                kbfragment.isRed(mIsRed);
                kuaibao_tv.setText("经纬快报");
                mTypeSelectPopup.dismiss();
                break;
        }
    }

    //选择快报标签
    private void selectKb() {
        // The selected label grows to 19 and the other shrinks to 17. The first color pair is
        // overwritten by whichever skin branch matches, so the tab_kb_select and tab_kb_unselect
        // colors remain only for a SKINSTYLE other than 0, 1, 2, 3 or 99; getColor falls back to 0
        // when the theme lacks an attribute.
        kuaibao_tv.setTextSize(19);
        announcement_tv.setTextSize(17);
        kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_kb_select}).getColor(0, 0));
        announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_kb_unselect}).getColor(0, 0));
        if (AppConstant.SKINSTYLE == 0) {
            kuaibao_tv.setTextColor(getResources().getColor(R.color.white));
            announcement_tv.setTextColor(getResources().getColor(R.color.top_title_new));
        } else if (AppConstant.SKINSTYLE == 1) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 2) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 99) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 3) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red}).getColor(0, 0));
        }
    }

    //选择最新公告
    private void selectAnnouncement() {

        // Inverse of selectKb with sizes and color pairs swapped; unlike selectKb it sets no
        // default colors first, so a SKINSTYLE outside the handled values keeps the previous
        // colors.
        kuaibao_tv.setTextSize(17);
        announcement_tv.setTextSize(19);
        if (AppConstant.SKINSTYLE == 0) {
            kuaibao_tv.setTextColor(getResources().getColor(R.color.top_title_new));
            announcement_tv.setTextColor(getResources().getColor(R.color.white));
        } else if (AppConstant.SKINSTYLE == 1) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 2) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 99) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw}).getColor(0, 0));
        } else if (AppConstant.SKINSTYLE == 3) {
            kuaibao_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red}).getColor(0, 0));
            announcement_tv.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red}).getColor(0, 0));
        }
    }

    private LinearLayout mLl_kb_popup;
    private PopupWindow mTypeSelectPopup;
    private TextView mTv_all, mTv_red;

    /**
     * Natural width of the popup content, measured once in initSelectPopup.
     */
    int popupwindow_width;
    /**
     * Red-filter flag for the 快报 list; set by the popup choices and reset to false by nightMode,
     * dayMode and MainToKuaiBaoEvent.
     */
    private Boolean mIsRed = false;


    //弹出切换红色搜索和非红色搜索
    private void initSelectPopup() {
        // With a null parent the layout's root params are dropped; the popup itself is sized with
        // WRAP_CONTENT below.
        View contentView = inflater.inflate(R.layout.kuaibao_popupwindow, null);
        mTv_all = contentView.findViewById(R.id.tv_all);
        mTv_red = contentView.findViewById(R.id.tv_red);
        mLl_kb_popup = contentView.findViewById(R.id.ll_kb_popup);
        mTv_red.setOnClickListener(this);
        mTv_all.setOnClickListener(this);
        //设置触摸任何区域都会消失
        mTypeSelectPopup = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        //设计触摸外明可以消失
        mTypeSelectPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Focusable plus outside-touchable, together with the transparent background set above, is
        // what lets a touch outside the popup close it.
        mTypeSelectPopup.setFocusable(true);
        mTypeSelectPopup.setOutsideTouchable(true);
        // Measuring with UNSPECIFIED specs gives the content's unconstrained size before the popup
        // is ever shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupwindow_width = contentView.getMeasuredWidth();
    }


    /**
     * Subscribing to Object makes this receive every event posted to the default bus while
     * registered; the instanceof chain picks the handled types and ignores the rest. With no
     * threadMode given, it runs on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(Object object) {

        // Resets the red filter state and label here, but does not pass the change on to
        // kbfragment.
        if (object instanceof MainToKuaiBaoEvent) {
            kuaibao_tv.setText("经纬快报");
            mIsRed = false;
            mTypeSelectPopup.dismiss();
        } else if (object instanceof KuaiBaoFragmentRefresh) {

            // Only the visible page refreshes: page 0 refreshes kbfragment, any other index
            // refreshes announcementFragment.
            if (mViewPager.getCurrentItem() == 0) {
                kbfragment.refreshData();
            } else {
                announcementFragment.refreshData();
            }

        } else if (object instanceof AudioEvent) {
            AudioEvent event = ((AudioEvent) object);
            // Status 1 stores the event's audio style in playGifIndex, statuses 2 and 3 clear it
            // to -1, and other statuses leave it as it was.
            if (event.getPlayStatus() == 1) {
                playGifIndex = event.getAudioStyle();
                Log.i("test", "playGifIndex==" + playGifIndex);
                if (playGifIndex == mViewPager.getCurrentItem()) {
                    if (AppApplication.AudioClassify == 1 && mViewPager.getCurrentItem() == 0) {

                    } else if (AppApplication.AudioClassify == 2) {
                        int currentItem = mViewPager.getCurrentItem();
                        if (currentItem == 1) {

                        }
                    }

                }
            } else if (event.getPlayStatus() == 2 || event.getPlayStatus() == 3) {
                Log.i("test", "getPlayStatus==2or3");
                playGifIndex = -1;
            }
        } else if (object instanceof ChangeKBFragment) {

            ChangeKBFragment changeKBFragment = (ChangeKBFragment) object;
            // The index goes straight to the pager, which clamps values outside its page range.
            mViewPager.setCurrentItem(changeKBFragment.getFragementIndex());
        } else if (object instanceof ChangeSkin) {
            // changeSkin does not touch the tab labels, so they are restyled for the current page
            // afterwards.
            changeSkin();
            //改变界面状态
            if (mViewPager.getCurrentItem() == 0) {
                selectKb();
            } else {
                selectAnnouncement();
            }
        }
    }


    /**
     * Each skin value reads its own theme attributes for the spacer, title bar, search icon and
     * default audio icon. The bar takes a drawable for skin 1, a resource id for skin 2 and a
     * color for the others. Any other SKINSTYLE leaves all four views unchanged.
     */
    public void changeSkin() {
        if (AppConstant.SKINSTYLE == 1) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_gq}).getColor(0, 0));
            mLl_zhibo_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_gq}).getDrawable(0));
            mSearch.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search}).getResourceId(0, 0));
            defaulticon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_rhythm}).getResourceId(0, 0));
        } else if (AppConstant.SKINSTYLE == 0) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0, 0));
            mLl_zhibo_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.title_bar_attr}).getColor(0, 0));
            mSearch.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr}).getResourceId(0, 0));
            defaulticon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audiotopflow}).getResourceId(0, 0));
        } else if (AppConstant.SKINSTYLE == 99) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            mLl_zhibo_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            mSearch.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search_icon_dw}).getResourceId(0, 0));
            defaulticon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audiotopflow_dw}).getResourceId(0, 0));
        } else if (AppConstant.SKINSTYLE == 2) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.skin_spring_red}).getColor(0, 0));
            mLl_zhibo_bar.setBackgroundResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.spring_top_bg}).getResourceId(0, 0));
            mSearch.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search}).getResourceId(0, 0));
            defaulticon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_rhythm}).getResourceId(0, 0));
        } else if (AppConstant.SKINSTYLE == 3) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.color_simple_red}).getColor(0, 0));
            mLl_zhibo_bar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.color_simple_red}).getColor(0, 0));
            mSearch.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr_simple_red}).getResourceId(0, 0));
            defaulticon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.audiotopflow_simple_red}).getResourceId(0, 0));
        }

    }


    /**
     * Window width cached in onAttach.
     */
    int mScreenWidth;


    /**
     * -1 means no playback recorded; otherwise the audio style from the last AudioEvent with
     * status 1.
     */
    int playGifIndex = -1;

    private void selectTab(int i) {
    }

}
