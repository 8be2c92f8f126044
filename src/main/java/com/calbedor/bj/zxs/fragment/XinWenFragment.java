/*
 * Runs the home news screen: a collapsing top bar with a logo, a search box that cycles hot words,
 * and push and robot buttons, above a strip of channel tabs and a view pager holding one child
 * fragment per user channel. The channel list comes from the local ChannelManage store, or from
 * the server when the store is empty. userChannelList drives both initTabColumn and initFragment,
 * with tab i and page i matching list entry i, so the two must be rebuilt together whenever the
 * list changes. Tab taps, pager page changes and EventBus events all lead to selectTab, and
 * changeSkin repaints the bar for the current AppConstant.SKINSTYLE.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calbedor.bj.zxs.activity.PushMessageActivity;
import com.calbedor.bj.zxs.activity.XinWenChannelActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.adapter.XinWenFragmentTabChangeAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.base.BaseLazyLoadingFragment;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.calbedor.bj.zxs.event.ChangeSkin;
import com.calbedor.bj.zxs.event.ChannelChangeEvent;
import com.calbedor.bj.zxs.event.GetHowWord;
import com.calbedor.bj.zxs.event.JumpSpChannel;
import com.calbedor.bj.zxs.event.JumpToLive;
import com.calbedor.bj.zxs.event.MainActivityEvent;
import com.calbedor.bj.zxs.event.XinwenFragmentRefresh;
import com.calbedor.bj.zxs.event.XinwenFragmentReset;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.utils.AppBarStateChangeListener;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.view.ColumnHorizontalScrollView;
import com.calbedor.bj.zxs.view.DragGrid;
import com.calbedor.bj.zxs.view.HomeViewPager;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.ChannelTextview;
import com.calbedor.bj.zxs.wigdet.HotWordTextSwitcherView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 首页新闻的父fragment，包含顶栏，和用于切换新闻列表的viewpager
 */

public class XinWenFragment extends BaseLazyLoadingFragment {

    LinearLayout ll_xinwen_bar;
    public TextView channel_change_title;
    public DragGrid userGridView;
    public NoScrollGridView otherGridView;
    public LinearLayout topemptylayout;

    RelativeLayout xw_search_btn;


    CollapsingToolbarLayout collapsingToolbarLayout;
    HotWordTextSwitcherView hotWordTextSwitcherView;

    public ImageView top_search_img;

    public ImageView jw_logo;
    public LinearLayout searchlayout;
    public ImageView push;
    public ImageView robot;

    public RelativeLayout root_view;
    XinWenListHomeFragment xinWenListHomeFragment;


    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    private LinearLayout mRadioGroup_content;
    private LinearLayout ll_more_columns;
    boolean isNight;
    private RelativeLayout rl_column;
    public ImageView button_more_columns;
    private HomeViewPager mViewPager;
    public ImageView shade_left;
    public ImageView shade_right;
    private ProgressBar progressBar;
    private ImageView nonet;

    /**
     * Index of the highlighted tab and current page. initTabColumn reads it to style the first
     * selection, the refresh events use it to pick the child fragment, and onResume uses it to
     * scroll the strip. selectTab and ChannelChangeEvent set it.
     */
    private int columnSelectIndex = 0;
    /**
     * Window width in pixels, read once in initView. selectTab halves it to centre the chosen tab,
     * and ColumnHorizontalScrollView.setParam receives it.
     */
    private int mScreenWidth = 0;

    /**
     * 请求CODE
     */
    public final int CHANNELREQUEST = 1;
    /**
     * 调整返回的RESULTCODE
     */
    public final int CHANNELRESULT = 10;
    /**
     * Rebuilt by every initFragment call over the current fragments list, so the pager always
     * shows the latest set of pages.
     */
    private XinWenFragmentTabChangeAdapter mAdapetr;


    /**
     * initFragment overwrites this for every video-type channel, so after a rebuild it holds the
     * last video page created.
     */
    public XinWenListVideoFragment mVideNewfragment;
    /**
     * initFragment overwrites this for every channel that falls to the default branch, so it holds
     * the last such page.
     */
    public XinWenListTTFragment mNewfragment;

    private int width;
    public int height;
    /**
     * Pager pages in the same order as userChannelList. The refresh events index it with
     * columnSelectIndex.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public boolean isFirst = true;

    private View mView;

    public String TAG = "ChannelActivity";

    List<XinWenChannelItem> otherChannelList = new ArrayList<>();
    private List<XinWenChannelItem> userChannelList = new ArrayList<>();
    boolean isMove = false;
    /**
     * Label of the channel last reported to UserActionManager, built as "新闻-" plus the channel
     * name. selectTab reports it with code "4" before replacing it and reporting the new label
     * with code "3".
     */
    private String contentId;
    private ImageView top_search;
    private ImageView use_center;
    AppBarLayout appBarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_fragment;
    }

    @Override
    protected String getLogTag() {
        return "xinwenfragment";
    }

    @Override
    protected void initView(View view) {
        // The guard stops a second registration if initView runs again on the same instance.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mScreenWidth = AppUtils.getWindowsWidth(getActivity());

        mView = view;
        topemptylayout = mView.findViewById(R.id.topemptylayout);

        xw_search_btn = mView.findViewById(R.id.xw_search_btn);
        // The top spacer is set to the height ScreenHeightUtils computes for the window top, which
        // keeps the bar content below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
        topemptylayout.setLayoutParams(layoutParams);

        collapsingToolbarLayout = mView.findViewById(R.id.collapsingToolbar);
        searchlayout = mView.findViewById(R.id.searchlayout);
        push = mView.findViewById(R.id.push);
        robot = mView.findViewById(R.id.robot);
        jw_logo = mView.findViewById(R.id.jw_logo);
        hotWordTextSwitcherView = mView.findViewById(R.id.howwordSwitcher);
        top_search_img = mView.findViewById(R.id.top_search_img);

        appBarLayout = (AppBarLayout) mView.findViewById(R.id.appbarlayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout,
                                       AppBarStateChangeListener.State state) {
                Log.i("test", "onOffsetChanged");
            }

            @Override
            public void onOffset(AppBarLayout appBarLayout, int offset) {
                // Publishes the app bar's visible height. For example, a 300px bar scrolled to
                // offset -120 stores 180, and a fully expanded bar at offset 0 stores 300.
                AppApplication.HomeAppbarLayout = appBarLayout.getHeight() - Math.abs(offset);

            }
        });

        jw_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment receives the event itself in onEventMainThread. It moves the pager
                // to page 0 and refreshes the home list if that is the current page, and the hot
                // words are then fetched again.
                EventBus.getDefault().post(new XinwenFragmentReset());
                getHotWord();

            }
        });

        searchlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(getActivity(), XinWenSearchActivity.class);
                intent.putExtra("url", "https://news.example/api/getNewsList");
                intent.putExtra("searchType", "news");
                // Passes the word showing in the switcher at tap time, so search opens already
                // filled with it. The switcher's own click listener below does the same.
                intent.putExtra("homekeyword",hotWordTextSwitcherView.getCurrentWord());
                startActivity(intent);
            }
        });
        hotWordTextSwitcherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(getActivity(), XinWenSearchActivity.class);
                intent.putExtra("url", "https://news.example/api/getNewsList");
                intent.putExtra("searchType", "news");
                intent.putExtra("homekeyword",hotWordTextSwitcherView.getCurrentWord());
                startActivity(intent);
            }
        });
        push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(getActivity(), PushMessageActivity.class);
                startActivity(intent);
            }
        });

        robot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityEvent mainActivityEvent = new MainActivityEvent();
                // Asks another screen for tab index 1 through EventBus. Nothing in this fragment
                // handles MainActivityEvent.
                mainActivityEvent.setTabIndex(1);
                EventBus.getDefault().post(mainActivityEvent);
            }
        });

        getHotWord();

        // Read once here. The colour of the "直播" tab in initTabColumn and selectTab depends on
        // this value.
        isNight = (Boolean) SharePreferences.getIsNightMode(getActivity(), false);

        mColumnHorizontalScrollView = mView.findViewById(R.id.mColumnHorizontalScrollView);
        ll_xinwen_bar = mView.findViewById(R.id.ll_xinwen_bar);
        progressBar = mView.findViewById(R.id.progress);
        nonet = mView.findViewById(R.id.nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path for a failed channel fetch. The progress bar is hidden again only
                // inside getChannel's success branch.
                progressBar.setVisibility(View.VISIBLE);
                getChannel();
            }
        });
        mRadioGroup_content = mView.findViewById(R.id.mRadioGroup_content);
        ll_more_columns = mView.findViewById(R.id.ll_more_columns);
        rl_column = mView.findViewById(R.id.rl_column);


        button_more_columns = mView.findViewById(R.id.button_more_columns);
        mViewPager = mView.findViewById(R.id.mViewPager);
        shade_left = mView.findViewById(R.id.shade_left);
        shade_right = mView.findViewById(R.id.shade_right);

        channel_change_title = mView.findViewById(R.id.channel_change_title);
        userGridView = mView.findViewById(R.id.userGridView);
        otherGridView = mView.findViewById(R.id.otherGridView);

        button_more_columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a crash when the pager index has no matching channel, for example while
                // userChannelList is still empty and the pager reports item 0.
                if (mViewPager.getCurrentItem() >= userChannelList.size()) return;
                Intent intent = new Intent(getActivity(), XinWenChannelActivity.class);
                intent.putExtra("itemName", userChannelList.get(mViewPager.getCurrentItem()).getName());
                getActivity().startActivity(intent);
            }
        });

        // Order matters. buildChannel must fill userChannelList before setChangelView builds tabs
        // and pages from it. When the store is empty, getChannel works asynchronously, the first
        // build runs over an empty list, and the success callback builds again.
        changeSkin();
        buildChannel();
        setChangelView();
    }


    public void nightMode() {
        // Rebuilds the pages, restores the saved tab, repaints the bar and reloads the home list.
        // It assumes a "要闻" channel exists, because initFragment assigns xinWenListHomeFragment
        // only for that name.
        initFragment();
        int lastPostion = (int) SharePreferences.getPostion(getActivity(),0);
        selectTab(lastPostion);
        mViewPager.setCurrentItem(lastPostion);
        changeSkin();
        xinWenListHomeFragment.refreshData();

    }

    public void dayMode() {
        initFragment();
        int lastPostion = (int) SharePreferences.getPostion(getActivity(),0);
        selectTab(lastPostion);
        mViewPager.setCurrentItem(lastPostion);

        changeSkin();
        xinWenListHomeFragment.refreshData();


    }

    private void setChangelView() {
        // Tabs first, then pages. Both read userChannelList, and tab i must line up with page i.
        initTabColumn();
        initFragment();
    }

    public void buildChannel() {
        ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
        // Returns the persisted user channels. An empty result means nothing is stored yet and
        // triggers a server fetch.
        userChannelList = ChannelManage.getUserChannel();

        if (userChannelList.size() != 0) {
            ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
            otherChannelList = ChannelManage.getOtherChannel();

            //重新扫描位置
            for (int i = 0; i < userChannelList.size(); i++) {
                if (userChannelList.get(i).getName().equals("推荐")) {
                    AppApplication.RecommendChannelIndex = i;
                }
                if (userChannelList.get(i).getName().equals("直播")) {
                    AppApplication.LiveChannelIndex = i;
                }
            }
        } else {
            getChannel();
        }

    }


    public void getChannel() {
        // Fresh lists, so a later failure leaves the screen with no channels rather than the old
        // ones.
        userChannelList = new ArrayList<>();
        otherChannelList = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.addParameter("user", "2");
        params.addParameter("dtp", "1");

        HttpClient.postWithParams(params, "https://news.example/api/channelList", new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject result) {
                Log.i("channel", "xinwenfragment getChannel==" + result.toString());
                JSONObject data = result.getJSONObject("data");
                int lastestVersion = data.getInteger("version");
                // Defaults to -1 when no version is stored, so any server version of 0 or more
                // counts as newer on first run. If the version is not newer, nothing happens: the
                // lists stay empty and the progress and no-network views are left as they were.
                int currentVersion = (Integer) SharePreferences.getChannelVersion(getActivity(), -1);
                if (lastestVersion > currentVersion) {
                    //1.先删除数据库记录，再加入
                    ChannelManage.deleteAllChannel();
                    //2.清空缓存
                    userChannelList.clear();
                    otherChannelList.clear();
                    Log.i("channel", "xinwenfragment  lastestVersion > currentVersion");

                    JSONArray jsonArray = data.getJSONArray("channelList");

                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        XinWenChannelItem xinWenChannelItem = new XinWenChannelItem();
                        xinWenChannelItem.setName(item.getString("name"));
                        // The channel's code, which the offline download sends and groups by.
                        xinWenChannelItem.setCid(item.getString("name"));
                        xinWenChannelItem.setType(item.getString("isShow"));
                        // Ids and order ids are the 1-based position in the server array. For
                        // example, the third entry gets id 3 and order 3.
                        xinWenChannelItem.setId(i + 1);
                        xinWenChannelItem.setOrderId(i + 1);
                        xinWenChannelItem.setSelected(1);
                        // isShow "Y" or an empty string puts the channel in the user tabs and "N"
                        // puts it in the other list. Any other value, including a missing one,
                        // puts it in neither list.
                        if ("Y".equals(xinWenChannelItem.getType()) || "".equals(xinWenChannelItem.getType()))
                            userChannelList.add(xinWenChannelItem);
                        else if ("N".equals(xinWenChannelItem.getType())) {
                            otherChannelList.add(xinWenChannelItem);
                        }
                        // These steps run inside the loop, once per array entry. The lists are
                        // saved and the tabs and pages rebuilt after each channel is added, so
                        // after the last pass the screen shows every user channel. An empty
                        // channelList saves nothing and stores no version.
                        ChannelManage.saveUserChannel(userChannelList);
                        ChannelManage.saveOtherChannel(otherChannelList);
                        nonet.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        Log.i("channel", "xinwenfragment 保存频道到本地");
                        SharePreferences.setChannelVersion(getActivity(), lastestVersion);
                        initTabColumn();
                        initFragment();
                    }


                }
            }

            @Override
            public void onFailure(String result) {
                // Shows the retry image; tapping it calls getChannel again.
                nonet.setVisibility(View.VISIBLE);

            }


        });
    }

    private void initTabColumn() {
        // Clears old tab views so a rebuild does not append duplicates to the strip.
        mRadioGroup_content.removeAllViews();

        int count = userChannelList.size();
        // Hands the strip its content row, shades and more-columns views.
        mColumnHorizontalScrollView.setParam(getActivity(), mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tabs are 28px apart on each inner side, with no outer margin at either end. With a
            // single channel, only the i == 0 branch applies.
            if (i == 0) {
                params.leftMargin = 0;
                params.rightMargin = 28;
                params.topMargin = 0;
                params.bottomMargin = 0;
            } else if (i == count - 1) {
                params.leftMargin = 28;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;

            } else {
                params.leftMargin = 28;
                params.rightMargin = 28;
                params.topMargin = 0;
                params.bottomMargin = 0;
            }
            ChannelTextview channelTextview = new ChannelTextview(getActivity());
            channelTextview.setGravity(Gravity.CENTER_VERTICAL);
            channelTextview.setPadding(15, 0, 15, 0);
            // The view id equals the list index, and the view is added at index i below, so child
            // i of mRadioGroup_content matches userChannelList entry i.
            channelTextview.setId(i);
            channelTextview.setTextSize(17);
            channelTextview.setBorderBottom(false);

            // The "直播" tab uses a fixed red that depends on night mode. All other tabs use the
            // theme's channel_unselect colour.
            if (userChannelList.get(i).getName().equals("直播")) {
                if (isNight) {
                    channelTextview.setTextColor(getResources().getColor(R.color.kuaibao_red_text_n));
                } else {
                    channelTextview.setTextColor(getResources().getColor(R.color.kuaibao_red_text));
                }
            } else {
                channelTextview.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_unselect}).getColor(0, 0));
            }
            channelTextview.setText(userChannelList.get(i).getName());
            // Styles the initial selection. The selected colour set here replaces the red even on
            // the "直播" tab.
            if (columnSelectIndex == i) {
                channelTextview.setBorderBottom(true);
                channelTextview.setSelected(true);
                channelTextview.setTextSize(19);

                channelTextview.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
            }
            channelTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Restyles every tab. The loop index doubles as the channel index, which
                    // relies on children matching list order.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                            ((ChannelTextview) localView).setBorderBottom(false);
                            ((ChannelTextview) localView).setTextSize(17);
                            if (userChannelList.get(i).getName().equals("直播")) {
                                if (isNight) {
                                    ((ChannelTextview) localView).setTextColor(getResources().getColor(R.color.kuaibao_red_text_n));
                                } else {
                                    ((ChannelTextview) localView).setTextColor(getResources().getColor(R.color.kuaibao_red_text));
                                }
                            } else {
                                ((ChannelTextview) localView).setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_unselect}).getColor(0, 0));

                            }
                        } else {
                            Log.i("test", "columnTextView click-----------");
                            localView.setSelected(true);
                            ((ChannelTextview) localView).setTextSize(19);
                            ((ChannelTextview) localView).setBorderBottom(true);
                            // Unlike the first build, the tapped "直播" tab keeps its red colour.
                            if (userChannelList.get(i).getName().equals("直播")) {
                                if (isNight) {
                                    ((ChannelTextview) localView).setTextColor(getResources().getColor(R.color.kuaibao_red_text_n));
                                } else {
                                    ((ChannelTextview) localView).setTextColor(getResources().getColor(R.color.kuaibao_red_text));
                                }
                            } else {
                                ((ChannelTextview) localView).setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
                            }

                            // This handler only styles tabs and moves the pager; it does not save
                            // the position itself.
                            mViewPager.setCurrentItem(i);
                        }

                    }
                }
            });

            mRadioGroup_content.addView(channelTextview, i, params);
        }
    }


    private void selectTab(int tab_postion) {
        // Saves the position first, so nightMode, dayMode and ChangeSkin can restore it later.
        SharePreferences.setPostion(getActivity(), tab_postion);
        // On the first call, contentId defaults to the first channel, which requires a non-empty
        // userChannelList. The "4" action is then recorded for the previous label.
        if (contentId == null || "".equals(contentId))
            contentId = "新闻" + "-" + userChannelList.get(0).getName();
        UserActionManager.addAction(getActivity(), "4", "1", contentId, null);
        // A position outside the list keeps the old label for the "3" action.
        if (tab_postion < userChannelList.size())
            contentId = "新闻" + "-" + userChannelList.get(tab_postion).getName();
        UserActionManager.addAction(getActivity(), "3", "1", contentId, null);
        columnSelectIndex = tab_postion;

        //0.得到所点选的栏目元素的宽度，让被选元素向屏幕中心移动
        //1.获取当前元素的view

        View columnTextView = mRadioGroup_content.getChildAt(tab_postion);
        // Requires tab_postion to be a valid child index, because getChildAt returns null
        // otherwise.
        int columnvol = columnTextView.getMeasuredWidth();
        //3.获取当前选中栏目在linear中的位置
        int left = columnTextView.getLeft();
        int width = mScreenWidth / 2;
        //4.根据结果滚动scrollview
        int destloc = left + columnvol / 2 - width;
        mColumnHorizontalScrollView.smoothScrollTo(destloc, 0);
        //遍历每个栏目元素，处理整体样式
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(i);
            if (i != tab_postion) {
                ((ChannelTextview) checkView).setSelected(false);
                ((ChannelTextview) checkView).setBorderBottom(false);
                ((ChannelTextview) checkView).setTextSize(17);
                if (userChannelList.get(i).getName().equals("直播")) {
                    if (isNight) {
                        ((ChannelTextview) checkView).setTextColor(getResources().getColor(R.color.kuaibao_red_text_n));
                    } else {
                        ((ChannelTextview) checkView).setTextColor(getResources().getColor(R.color.kuaibao_red_text));
                    }
                } else {
                    ((ChannelTextview) checkView).setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_unselect}).getColor(0, 0));
                }
            } else {
                ((ChannelTextview) checkView).setSelected(true);
                ((ChannelTextview) checkView).setTextSize(19);
                ((ChannelTextview) checkView).setBorderBottom(true);
                // The selected "直播" tab stays red here too. Only other selected tabs take the
                // channel_select colour.
                if (userChannelList.get(i).getName().equals("直播")) {
                    if (isNight) {
                        ((ChannelTextview) checkView).setTextColor(getResources().getColor(R.color.kuaibao_red_text_n));
                    } else {
                        ((ChannelTextview) checkView).setTextColor(getResources().getColor(R.color.kuaibao_red_text));
                    }
                } else {
                    ((ChannelTextview) checkView).setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
                }
                // Also moves the pager, so a call from an event both highlights the tab and shows
                // the page.
                mViewPager.setCurrentItem(i);

            }
        }
    }


    private void initFragment() {
        // Drops old pages before rebuilding, keeping fragments the same length as userChannelList.
        fragments.clear();// 清空
        int count = userChannelList.size();
        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            // Every page receives its channel name under the "channel" key.
            data.putString("channel", userChannelList.get(i).getName());
            // Chooses the page type by exact channel name. Names that match no branch get the
            // default list fragment.
            if ("视频".equals(userChannelList.get(i).getName())) {
                mVideNewfragment = new XinWenListVideoFragment();
                mVideNewfragment.setArguments(data);
                fragments.add(mVideNewfragment);
            } else if ("直播".equals(userChannelList.get(i).getName())) {
                ZB_XCVideoFragment zb_xcVideoFragment = new ZB_XCVideoFragment();
                zb_xcVideoFragment.setArguments(data);
                fragments.add(zb_xcVideoFragment);
            } else if ("要闻".equals(userChannelList.get(i).getName())) {

                xinWenListHomeFragment = new XinWenListHomeFragment();
                xinWenListHomeFragment.setArguments(data);
                fragments.add(xinWenListHomeFragment);
            } else if ("推荐".equals(userChannelList.get(i).getName())) {
                XinWenRecommendFragment xinWenRecommendFragment = new XinWenRecommendFragment();
                xinWenRecommendFragment.setArguments(data);
                fragments.add(xinWenRecommendFragment);
            } else if ("推荐2".equals(userChannelList.get(i).getName())) {
                XinWenRecommendFragment xinWenRecommendFragment = new XinWenRecommendFragment();
                xinWenRecommendFragment.setArguments(data);
                fragments.add(xinWenRecommendFragment);
            } else if ("基金".equals(userChannelList.get(i).getName())) {
                XinWenFundFragment xinWenFundFragment = new XinWenFundFragment();
                xinWenFundFragment.setArguments(data);
                fragments.add(xinWenFundFragment);
            } else if ("ai视频".equals(userChannelList.get(i).getName()) ||
                    "AI视频".equals(userChannelList.get(i).getName())) {
                mVideNewfragment = new XinWenListVideoFragment();
                mVideNewfragment.setArguments(data);
                fragments.add(mVideNewfragment);
            } else {
                mNewfragment = new XinWenListTTFragment();
                mNewfragment.setArguments(data);
                fragments.add(mNewfragment);
            }
        }
        // A new adapter on the activity's fragment manager replaces the previous one on every
        // rebuild.
        mAdapetr = new XinWenFragmentTabChangeAdapter(getActivity().getSupportFragmentManager(), mViewPager, fragments);
        //页面切换
        mAdapetr.setOnExtraPageChangeListener(new XinWenFragmentTabChangeAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                Log.e("test", "onExtraPageSelecte====================" + i);
                // Runs on every page change reported by the adapter. It saves the position, syncs
                // the pager and tabs through selectTab, and publishes the index to AppApplication.
                SharePreferences.setPostion(getActivity(), i);
                mViewPager.setCurrentItem(i);
                selectTab(i);
                AppApplication.NewsChannelIndex = i;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds only for request code 1 with result code 10; any other result is passed on
        // without changes.
        if (requestCode == CHANNELREQUEST && resultCode == CHANNELRESULT) {
            setChangelView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Declared with Object, so it receives every event type posted on the default bus and
     * dispatches by instanceof.
     */
    @Subscribe
    public void onEventMainThread(Object o) {
        if (o instanceof ChannelChangeEvent) {
            ChannelChangeEvent channelChangeEvent = (ChannelChangeEvent) o;
            // The position is stored before any rebuild, so initTabColumn styles that tab as
            // selected.
            columnSelectIndex = channelChangeEvent.getPosition();
            if (channelChangeEvent.getListChanged().equals("changed")) {

                // Reloads the edited lists, clears the store and writes them back, then rebuilds
                // tabs and pages before selecting the new position.
                userChannelList = ChannelManage.getUserChannel();
                otherChannelList = ChannelManage.getOtherChannel();
                ChannelManage.deleteAllChannel();
                ChannelManage.saveUserChannel(userChannelList);
                ChannelManage.saveOtherChannel(otherChannelList);

                setChangelView();
                mViewPager.setCurrentItem(columnSelectIndex);
                selectTab(columnSelectIndex);
            } else {
                mViewPager.setCurrentItem(columnSelectIndex);
                selectTab(columnSelectIndex);
            }
        } else if (o instanceof XinwenFragmentReset) {
            // Jumps to page 0, but refreshes only when the page at columnSelectIndex is a home
            // list fragment.
            mViewPager.setCurrentItem(0);
            if (fragments.get(columnSelectIndex) instanceof XinWenListHomeFragment) {
                xinWenListHomeFragment = (XinWenListHomeFragment) fragments.get(columnSelectIndex);
                xinWenListHomeFragment.refreshData();
            }
        } else if (o instanceof XinwenFragmentRefresh) {
            // Refreshes the current page. Each branch casts to one known page type; a page of any
            // other type is ignored.
            if (fragments.get(columnSelectIndex) instanceof XinWenListHomeFragment) {
                xinWenListHomeFragment = (XinWenListHomeFragment) fragments.get(columnSelectIndex);
                xinWenListHomeFragment.refreshData();
            } else if (fragments.get(columnSelectIndex) instanceof XinWenListTTFragment) {
                XinWenListTTFragment mNewfragment_x = (XinWenListTTFragment) fragments.get(columnSelectIndex);
                mNewfragment_x.refreshData();
            } else if (fragments.get(columnSelectIndex) instanceof ZB_XCVideoFragment) {
                ZB_XCVideoFragment zb_xcVideoFragment = (ZB_XCVideoFragment) fragments.get(columnSelectIndex);
                zb_xcVideoFragment.refreshData();
            } else if (fragments.get(columnSelectIndex) instanceof XinWenListVideoFragment) {
                XinWenListVideoFragment xinWenListVideoFragment = (XinWenListVideoFragment) fragments.get(columnSelectIndex);
                xinWenListVideoFragment.refreshData();
            } else if (fragments.get(columnSelectIndex) instanceof XinWenRecommendFragment) {
                XinWenRecommendFragment xinWenRecommendFragment = (XinWenRecommendFragment) fragments.get(columnSelectIndex);
                xinWenRecommendFragment.refreshData();
            } else if (fragments.get(columnSelectIndex) instanceof XinWenFundFragment) {
                XinWenFundFragment xinWenFundFragment = (XinWenFundFragment) fragments.get(columnSelectIndex);
                xinWenFundFragment.refreshData();
            }
        } else if (o instanceof JumpToLive) {
            // Uses the index recorded by buildChannel. It is not updated on the server-fetch path.
            mViewPager.setCurrentItem(AppApplication.LiveChannelIndex);
        } else if (o instanceof JumpSpChannel) {
            for (int i = 0; i < userChannelList.size(); i++) {
                // Selects the first channel named "视频". If there is none, nothing changes.
                if (userChannelList.get(i).getName().equals("视频")) {
                    selectTab(i);
                    break;
                }

            }
        } else if (o instanceof ChangeSkin) {
            // Restores the saved tab before repainting the bar for the new skin.
            selectTab((int) SharePreferences.getPostion(getActivity(),0));
            changeSkin();
        } else if (o instanceof GetHowWord) {
            getHotWord();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus holds no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when a tab exists before the selected one. At index 0, getChildAt(-1) returns
        // null and the step is skipped.
        if (mRadioGroup_content.getChildAt(columnSelectIndex - 1) != null) {
            mColumnHorizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Scrolls so the tab before the selected one sits at the left edge. For
                    // example, with index 3 the strip scrolls to the left of tab 2.
                    mColumnHorizontalScrollView.smoothScrollTo(mRadioGroup_content.getChildAt(columnSelectIndex - 1).getLeft(), 0);

                    // Removes itself, so the scroll happens once after the next layout pass rather
                    // than on every layout.
                    mColumnHorizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }


    }

    public void getHotWord() {
        HttpClient.get("https://news.example/api/getHotWords?classify=zw&position=scroll", new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject result) {

                // A response without "data", and any failure, leave the current words unchanged.
                if (result.containsKey("data")) {
                    StringBuffer word = new StringBuffer();
                    JSONArray jsonArray = result.getJSONArray("data");
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each entry is cast to String. The list feeds the switcher, and the
                        // buffer joins the words with commas; for example, three words a, b and c
                        // are saved as "a,b,c".
                        list.add((String) jsonArray.get(i));
                        word.append((String) jsonArray.get(i));
                        if (i != (jsonArray.size() - 1))
                            word.append(",");
                    }
                    SharePreferences.setHotWord(getActivity(), word.toString());
                    // The switcher takes the new words and starts cycling through them.
                    hotWordTextSwitcherView.setData(list);
                    hotWordTextSwitcherView.startTimer();
                }
            }

            @Override
            public void onFailure(String result) {


            }
        });
    }

    public void changeSkin() {

        // Each skin value repaints the spacer, toolbar, icons and search box from its own theme
        // attributes and rebuilds the switcher views. A SKINSTYLE other than 0, 1, 2, 3 or 99
        // leaves the bar unchanged.
        if (AppConstant.SKINSTYLE == 0) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
            collapsingToolbarLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
            push.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.push_storage}).getResourceId(0, 0));
            robot.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.robot_logo}).getResourceId(0, 0));
            jw_logo.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.jw_logo_new}).getResourceId(0, 0));

            searchlayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable}).getDrawable(0));
            top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.top_search_attr}).getResourceId(0, 0));

            // The switcher views are removed and rebuilt so they pick up the current skin's
            // styles.
            hotWordTextSwitcherView.removeAllViews();
            hotWordTextSwitcherView.init();
            RelativeLayout.LayoutParams layoutParams_searchlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the search box between the logo and the robot button, with 10dp on the left
            // and 5dp on the right.
            layoutParams_searchlayout.addRule(RelativeLayout.LEFT_OF, R.id.robot);
            layoutParams_searchlayout.addRule(RelativeLayout.RIGHT_OF, R.id.jw_logo);
            layoutParams_searchlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams_searchlayout.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, DensityUtils2.dip2px(getActivity(), 5), 0);
            searchlayout.setLayoutParams(layoutParams_searchlayout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            top_search_img.setLayoutParams(layoutParams);

            ll_xinwen_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));

        } else if (AppConstant.SKINSTYLE == 1) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_gq}).getColor(0, 0));
            // This skin paints the toolbar with a drawable; skin 0 paints it with a plain colour.
            collapsingToolbarLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_gq}).getDrawable(0));
            push.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.push_storage_gq}).getResourceId(0, 0));
            robot.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.robot_logo_gq}).getResourceId(0, 0));
            jw_logo.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.user_logo_gq}).getResourceId(0, 0));

            searchlayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_gq}).getDrawable(0));
            top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_icon_gq}).getResourceId(0, 0));

            hotWordTextSwitcherView.removeAllViews();
            hotWordTextSwitcherView.init();
            RelativeLayout.LayoutParams layoutParams_searchlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_searchlayout.addRule(RelativeLayout.LEFT_OF, R.id.robot);
            layoutParams_searchlayout.addRule(RelativeLayout.RIGHT_OF, R.id.jw_logo);
            layoutParams_searchlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams_searchlayout.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, DensityUtils2.dip2px(getActivity(), 5), 0);
            searchlayout.setLayoutParams(layoutParams_searchlayout);

            ll_xinwen_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            top_search_img.setLayoutParams(layoutParams);
        } else if (AppConstant.SKINSTYLE == 2) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.skin_spring_red}).getColor(0, 0));
            ll_xinwen_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));
            collapsingToolbarLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.spring_top_bg}).getDrawable(0));

            push.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.push_storage_gq}).getResourceId(0, 0));
            robot.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.robot_logo_gq}).getResourceId(0, 0));
            jw_logo.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.user_logo_gq}).getResourceId(0, 0));

            searchlayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_spring}).getDrawable(0));
            RelativeLayout.LayoutParams layoutParams_searchlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_searchlayout.addRule(RelativeLayout.LEFT_OF, R.id.robot);
            layoutParams_searchlayout.addRule(RelativeLayout.RIGHT_OF, R.id.jw_logo);
            layoutParams_searchlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The spring skin has a 5dp left margin and no right margin on the search box, and a
            // 20dp indent on the search icon; the other skins use 10dp.
            layoutParams_searchlayout.setMargins(DensityUtils2.dip2px(getActivity(), 5), 0, 0, 0);
            searchlayout.setLayoutParams(layoutParams_searchlayout);

            top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_icon_spring}).getResourceId(0, 0));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(), 20), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            top_search_img.setLayoutParams(layoutParams);

            hotWordTextSwitcherView.removeAllViews();
            hotWordTextSwitcherView.init();

        } else if (AppConstant.SKINSTYLE == 99) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            // Skin 99 paints both the spacer and the toolbar with the same main colour.
            collapsingToolbarLayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.main_color_dw}).getColor(0, 0));
            jw_logo.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.user_logo_dw}).getResourceId(0, 0));
            push.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.push_storage_dw}).getResourceId(0, 0));

            robot.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.robot_logo_dw}).getResourceId(0, 0));
            searchlayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_dw}).getDrawable(0));
            top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_icon_dw}).getResourceId(0, 0));

            hotWordTextSwitcherView.removeAllViews();
            hotWordTextSwitcherView.init();

            RelativeLayout.LayoutParams layoutParams_searchlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_searchlayout.addRule(RelativeLayout.LEFT_OF, R.id.robot);
            layoutParams_searchlayout.addRule(RelativeLayout.RIGHT_OF, R.id.jw_logo);
            layoutParams_searchlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams_searchlayout.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, DensityUtils2.dip2px(getActivity(), 5), 0);
            searchlayout.setLayoutParams(layoutParams_searchlayout);

            ll_xinwen_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            top_search_img.setLayoutParams(layoutParams);

        } else if (AppConstant.SKINSTYLE == 3) {
            topemptylayout.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.color_simple_red}).getColor(0, 0));
            // The simple-red skin uses a drawable toolbar background and its own icon set. The tab
            // bar background is bg_recommend, as in every other skin.
            collapsingToolbarLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_simple_red}).getDrawable(0));

            push.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.push_storage_simple_red}).getResourceId(0, 0));

            robot.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.robot_logo_simple_red}).getResourceId(0, 0));

            jw_logo.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.jw_logo_simple_red}).getResourceId(0, 0));

            searchlayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_simple_red}).getDrawable(0));

            top_search_img.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.top_search_attr_simple_red}).getResourceId(0, 0));

            hotWordTextSwitcherView.removeAllViews();
            hotWordTextSwitcherView.init();

            RelativeLayout.LayoutParams layoutParams_searchlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_searchlayout.addRule(RelativeLayout.LEFT_OF, R.id.robot);
            layoutParams_searchlayout.addRule(RelativeLayout.RIGHT_OF, R.id.jw_logo);
            layoutParams_searchlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams_searchlayout.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, DensityUtils2.dip2px(getActivity(), 5), 0);
            searchlayout.setLayoutParams(layoutParams_searchlayout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(), 10), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            top_search_img.setLayoutParams(layoutParams);

            ll_xinwen_bar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));


        }
    }


}
