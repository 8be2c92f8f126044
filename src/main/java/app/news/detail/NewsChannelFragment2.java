/*
 * Builds and drives the top channel bar and paged channel content of the news screen. On start,
 * initViews wires the header controls, loads hot search words and reads the saved channel list. If
 * that list is empty, it fetches the list from the server. refreshChannels then builds one tab
 * view and one fragment per entry of userChannels, in the same order, so a tab index, a pager page
 * and a list index all name the same channel. selectTab, the tab click handlers and the pager
 * listener keep the highlighted tab, the pager page and the saved position in step. EventBus
 * events drive later rebuilds, jumps and refreshes.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment2;
import app.jump.OperationsTracker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calbedor.bj.zxs.activity.AIDetailsActivity;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.activity.PushMessageActivity;
import com.calbedor.bj.zxs.activity.XinWenChannelActivity;
import com.calbedor.bj.zxs.adapter.FragmentPageAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.calbedor.bj.zxs.event.ChannelChangeEvent;
import com.calbedor.bj.zxs.event.CountEvent;
import com.calbedor.bj.zxs.event.DownloadEvent;
import com.calbedor.bj.zxs.event.FavoriteEvent;
import com.calbedor.bj.zxs.event.FollowEvent;
import com.calbedor.bj.zxs.event.RefreshEvent;
import com.calbedor.bj.zxs.event.ReplyEvent;
import com.calbedor.bj.zxs.event.VolumeChangeEvent;
import com.calbedor.bj.zxs.utils.AppBarStateChangeListener;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.CategoryCodes;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.ManifestUtils;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ThemeSetting;
import com.calbedor.bj.zxs.view.ColumnHorizontalScrollView;
import com.calbedor.bj.zxs.view.DragGrid;
import com.calbedor.bj.zxs.view.HomeViewPager;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.ChannelTextview;
import com.calbedor.bj.zxs.wigdet.HotWordTextSwitcherView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsChannelFragment2 extends BaseFragment2 {

    /**
     * 当前栏目的统计标题
     */
    private String newsTitle;

    /**
     * Name of the channel treated as highlighted, defaulting to 要闻. initTabColumn, onResume and
     * the event handler look the channel up by this name rather than by index, so a reordered list
     * still finds the right tab.
     */
    private String selectedChannel = "要闻";
    public TextView channelChangeTitle;
    private int pendingIndex;

    /**
     * 屏幕宽度
     */
    private int screenWidth = 0;

    /**
     * Request and result codes that onActivityResult must both see before it rebuilds the tab bar
     * and the fragments.
     */
    public final int requestCodeChannel = 1;
    public final int resultCodeChannel = 10;
    private ImageView headerImageLeft;
    private ImageView headerImageRight;

    /**
     * 用户栏目网格，可以拖动
     */
    public DragGrid userGridView;
    /**
     * 其它栏目网格
     */
    public NoScrollGridView otherGridView;

    public int tabIndex;




    /**
     * Parallel to userChannels: buildFragments adds exactly one fragment per channel in list
     * order, and the event handler indexes both lists with the same i.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();


    private HomeViewPager viewPager;                            //用来放置fragment
    private FragmentPageAdapter pagerAdapter;                        //布局适配器

    public boolean enabled = true;
    AppBarLayout appBarLayout;
    public RelativeLayout searchContainer;
    public LinearLayout searchLayout;
    public ImageView jwLogoImage;
    public ImageView pushImage;
    public ImageView robotImage;
    LinearLayout newsBar;
    /**
     * Each of these points only to the most recently built fragment of its kind, because
     * buildFragments reassigns it for every matching channel.
     */
    public NewsChannelFragment articleFragment;//新的频道列表页面
    public NewsVideoFragment videoFragment;//视频列表
    public String channelTag = "ChannelActivity";
    private ColumnHorizontalScrollView columnScrollView;        //用来放置一级栏目
    private LinearLayout channelContainer;            //栏目容器布局
    private LinearLayout moreColumnsLayout;                        //右边添加栏目布局

    private RelativeLayout columnRoot;
    public ImageView shadeLeft;
    public ImageView shadeRight;

    public ImageView moreColumnsButton;                            //添加栏目的按钮
    CollapsingToolbarLayout collapsingToolbar;
    private View rootView;
    public ImageView topSearchImage;
    HotWordTextSwitcherView hotWordSwitcher;
    RelativeLayout searchButton;
    HomeNewsFragment newsFragment;
    public ImageView aiEnterImage;


    /**
     * Read from the night-mode preference in initViews, and only used to pick which of two fixed
     * colours the 直播 tab text gets. It must be set before initTabColumn runs.
     */
    boolean redTheme ;


    /**
     * Runs the whole setup in a fixed order. Views are looked up before applyTheme touches them,
     * and redTheme is read before the tab bar is coloured. loadChannels fills userChannels before
     * refreshChannels builds tabs and fragments from it. Reordering these steps would leave null
     * views or an empty bar.
     */
    @Override
    protected void initViews(final View rootView) {
        // EventBus throws if the same subscriber registers twice, so the check lets initViews run
        // again for this instance without failing. onDestroy removes the registration.
        if(!EventBus.getDefault().isRegistered(NewsChannelFragment2.this))
        {
            EventBus.getDefault().register(NewsChannelFragment2.this);
        }

        //加载已访问栏目记录
        visitedPages = SharedPrefsUtils.getVisitedPages(getActivity(), new HashSet<String>());
        Log.i("test","visitedPages = "+visitedPages.size());
        // Kept so selectTab can centre the chosen tab, and passed to the scroll view's setParam.
        screenWidth = AppUtils.getScreenWidth(getActivity());
        this.rootView = rootView;

        searchButton = (RelativeLayout) this.rootView.findViewById(R.id.xw_search_btn);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity()));
        collapsingToolbar = (CollapsingToolbarLayout) this.rootView.findViewById(R.id.collapsingToolbar);

        searchLayout = (LinearLayout) this.rootView.findViewById(R.id.searchlayout);
        pushImage = (ImageView) this.rootView.findViewById(R.id.push);
        robotImage = (ImageView) this.rootView.findViewById(R.id.robot);
        aiEnterImage = (ImageView) this.rootView.findViewById(R.id.ai_enter);
        jwLogoImage = (ImageView) this.rootView.findViewById(R.id.jw_logo);
        hotWordSwitcher = (HotWordTextSwitcherView) this.rootView.findViewById(R.id.howwordSwitcher);
        topSearchImage = (ImageView) this.rootView.findViewById(R.id.top_search_img);

        //设置AppBarLayout监听事件
        appBarLayout = (AppBarLayout) this.rootView.findViewById(R.id.appbarlayout);
        // Only the offset callback does real work: it publishes how much of the app bar stays
        // visible below the top margin.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener(){
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state)
            {
                Log.i("test","onOffsetChanged");
            }

            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int i)
            {
                int height = appBarLayout.getHeight();
                // AppBarLayout offsets run from zero down to minus the scroll range, hence
                // Math.abs. Example: height 600, offset -200, top margin 72 gives 600 - 200 - 72 =
                // 328 stored in AppApplication.channelAppbarHeight.
                AppApplication.channelAppbarHeight = height - Math.abs(i) - ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity());

            }
        });

        // Tapping the logo posts a DownloadEvent, which this class also receives: it jumps to page
        // 0 and scrolls 要闻 to the top. It also reloads the hot search words.
        jwLogoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadEvent downloadEvent = new DownloadEvent();
                EventBus.getDefault().post(downloadEvent);
                fetchHotWords();
            }
        });

        // Both the search box and the rotating hot-word view open the search screen, passing the
        // word currently shown as the homekeyword extra.
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent allTypeSearchIntent = new Intent(getActivity(), AllTypeSearchActivity.class);
                allTypeSearchIntent.putExtra("homekeyword",hotWordSwitcher.getCurrentWord());
                startActivity(allTypeSearchIntent);
            }
        });

        hotWordSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent allTypeSearchIntent = new Intent(getActivity(), AllTypeSearchActivity.class);
                allTypeSearchIntent.putExtra("homekeyword",hotWordSwitcher.getCurrentWord());
                startActivity(allTypeSearchIntent);
            }
        });

        pushImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pushMessageIntent = new Intent(getActivity(), PushMessageActivity.class);
                startActivity(pushMessageIntent);
            }
        });

        // Posts a CountEvent with count 1. This class does not handle CountEvent itself.
        robotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountEvent countEvent = new CountEvent();
                countEvent.setCount(1);
                EventBus.getDefault().post(countEvent);
            }
        });



        // The request is asynchronous, so the switcher may show no words until onSuccess fills it.
        fetchHotWords();

        redTheme = (boolean) SharedPrefsUtils.getNightMode(getActivity(), false);


        columnScrollView = (ColumnHorizontalScrollView) this.rootView.findViewById(R.id.mColumnHorizontalScrollView);
        newsBar = (LinearLayout)this.rootView.findViewById(R.id.ll_xinwen_bar);
        noNetImage = (ImageView) this.rootView.findViewById(R.id.nonet);
        // The no-network image is shown by fetchChannels on failure; tapping it retries the same
        // fetch.
        noNetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchChannels();
            }
        });

        channelContainer = (LinearLayout) this.rootView.findViewById(R.id.mRadioGroup_content);
        moreColumnsLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_more_columns);
        columnRoot = (RelativeLayout) this.rootView.findViewById(R.id.rl_column);
        moreColumnsButton = (ImageView) this.rootView.findViewById(R.id.button_more_columns);
        viewPager = (HomeViewPager) this.rootView.findViewById(R.id.mViewPager);
        shadeLeft = (ImageView) this.rootView.findViewById(R.id.shade_left);
        shadeRight = (ImageView) this.rootView.findViewById(R.id.shade_right);
        channelChangeTitle = (TextView) this.rootView.findViewById(R.id.channel_change_title);
        userGridView = (DragGrid) this.rootView.findViewById(R.id.userGridView);
        otherGridView = (NoScrollGridView) this.rootView.findViewById(R.id.otherGridView);

        moreColumnsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the get below: the pager can be on a page with no matching entry, for
                // example while userChannels is still empty during a fetch.
                if (viewPager.getCurrentItem() >= userChannels.size()) return;
                Intent intent = new Intent(getActivity(), XinWenChannelActivity.class);
                intent.putExtra("itemName", userChannels.get(viewPager.getCurrentItem()).getName());
                getActivity().startActivity(intent);
            }
        });

        aiEnterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On one specific value of the UMENG_CHANNEL manifest meta-data, the AI page opens
                // only when the isLogin preference is true; otherwise the one-key login flow
                // starts instead. On every other value the page opens directly with
                // AppApplication.aiEntranceUrl as the url extra.
                if(ManifestUtils.getMetaDataString(getActivity(),"UMENG_CHANNEL","").equals("huawei")){

                    Log.i("test","huawei channel");
                    if ((boolean) SharedPrefsUtils.getExitAppValue(getActivity(), "isLogin", false)) {
                        Log.i("test","huawei channel isLogin");
                        Intent intent = new Intent(getActivity(), AIDetailsActivity.class);
                        intent.putExtra("url", AppApplication.aiEntranceUrl);
                        getActivity().startActivity(intent);
                    }else{
                        Log.i("test","huawei channel no Login");
                        JVerifyLoginUtils jVerifyLoginUtils = new JVerifyLoginUtils();
                        jVerifyLoginUtils.startOneKeyLogin(getActivity());
                    }
                }else{

                    Log.i("test","enter AIDetailsActivity");
                    Intent intent = new Intent(getActivity(), AIDetailsActivity.class);
                    intent.putExtra("url", AppApplication.aiEntranceUrl);
                    getActivity().startActivity(intent);
                }

            }
        });




        // Must follow the view lookups above, because it sets images, backgrounds and layout
        // params on them.
        applyTheme();

        // Fills userChannels and otherChannels from local storage, or starts a server fetch when
        // storage has no user channels, then splices in ChannelManage.customChannels.
        loadChannels();




        // Builds the tab bar and the fragments from whatever userChannels holds now. After a
        // server fetch starts, that list is empty until the response arrives and the callback
        // rebuilds both.
        refreshChannels();


    }

    /**
     * Rebuilds the fragment list from userChannels, one per entry and in the same order. The
     * fragment class is chosen by exact channel name, and any name not matched gets a
     * NewsChannelFragment. A new FragmentPageAdapter replaces the previous one on each call, so
     * callers must run this again after any change to userChannels.
     */
    private void buildFragments() {
        // Clearing first keeps fragments index-aligned with userChannels; appending to the old
        // list would shift every index used by the event handler.
        fragments.clear();

        int channelsSize = userChannels.size();
        for (int index = 0; index < channelsSize; index++) {
            Bundle args = new Bundle();
            args.putString("channel", userChannels.get(index).getName());
            args.putString("channelLevel",userChannels.get(index).getChannel_level());
            // channelId is only put in the arguments when the id is non-empty, so receiving
            // fragments must handle its absence.
            if(!TextUtils.isEmpty(userChannels.get(index).getCid()))args.putString("channelId",userChannels.get(index).getCid());
            args.putInt("channelIndex",index);
            // Name matching is exact and case-sensitive: 视频, ai视频 and AI视频 all yield a
            // NewsVideoFragment, and 推荐 and 推荐2 both yield a RecommendFragment.
            if ("视频".equals(userChannels.get(index).getName())) {
                videoFragment = new NewsVideoFragment();
                videoFragment.setArguments(args);
                fragments.add(videoFragment);
            } else if ("直播".equals(userChannels.get(index).getName())) {
                LiveVideoFragment liveVideoFragment = new LiveVideoFragment();
                liveVideoFragment.setArguments(args);
                fragments.add(liveVideoFragment);
            } else if ("要闻".equals(userChannels.get(index).getName())) {
                newsFragment = new HomeNewsFragment();
                newsFragment.setArguments(args);
                fragments.add(newsFragment);
            } else if ("推荐".equals(userChannels.get(index).getName())) {
                RecommendFragment recommendFragment = new RecommendFragment();
                recommendFragment.setArguments(args);
                fragments.add(recommendFragment);
            } else if ("推荐2".equals(userChannels.get(index).getName())) {
                RecommendFragment recommendFragment = new RecommendFragment();
                recommendFragment.setArguments(args);
                fragments.add(recommendFragment);
            }else if("基金".equals(userChannels.get(index).getName())){
                FundListFragment fundListFragment = new FundListFragment();
                fundListFragment.setArguments(args);
                fragments.add(fundListFragment);
            } else if ("ai视频".equals(userChannels.get(index).getName())) {
                videoFragment = new NewsVideoFragment();
                videoFragment.setArguments(args);
                fragments.add(videoFragment);
            } else if ("AI视频".equals(userChannels.get(index).getName())) {
                videoFragment = new NewsVideoFragment();
                videoFragment.setArguments(args);
                fragments.add(videoFragment);
            } else {
                articleFragment = new NewsChannelFragment();
                articleFragment.setArguments(args);
                fragments.add(articleFragment);
            }


        }

        // The adapter is given the activity's FragmentManager together with the pager and the
        // fragment list it pages through.
        pagerAdapter = new FragmentPageAdapter(getActivity().getSupportFragmentManager(), viewPager, fragments);
        // Runs on page changes reported by the adapter. It persists the index, keeps the pager and
        // tab bar in step through selectTab, publishes the index globally and records the visit.
        // It reads userChannels at the page index, so the list must match the fragments.
        pagerAdapter.setPageChangeListener(new FragmentPageAdapter.PageChangeListener() {
            @Override
            public void onPageSelected2(int arg0) {
                Log.e("test","onExtraPageSelecte==="+arg0+",channel name="+userChannels.get(arg0).getName());
                // selectTab also saves this position, so the value is written twice per page
                // change.
                SharedPrefsUtils.setPosition(getActivity(),arg0);
                viewPager.setCurrentItem(arg0);
                selectTab(arg0);
                // AppApplication.selectedChannelPosition is set to the selected page index.
                AppApplication.selectedChannelPosition = arg0;

                // Only the visit of the channel's category code is stored; see recordVisited for
                // the empty-code and duplicate rules.
                recordVisited(userChannels.get(arg0).getName());

            }

        });


    }

    boolean isloaded = false;
    /**
     * Channels the user has not placed in the bar; filled from storage or from server entries
     * flagged N.
     */
    List<XinWenChannelItem> otherChannels = new ArrayList<>(); //其它栏目项
    /**
     * Channels shown as tabs, in tab order. Several methods replace this reference rather than
     * mutating it, so never cache it across calls.
     */
    public List<XinWenChannelItem> userChannels = new ArrayList<>(); //可变动栏目项
    /**
     * Moves the pager only. The tab highlight follows only if the adapter's page listener fires.
     */
    public void setCurrentPage(int i){
        viewPager.setCurrentItem(i);
    }
    /**
     * 初始化栏目项
     */
    private void initTabColumn() {
        // Rebuilds every tab view from scratch, so tab child index i always matches userChannels
        // index i, which the click handler and selectTab rely on.
        channelContainer.removeAllViews();
        int count = userChannels.size();
        // Hands the scroll view the container, the edge shades and the more-columns layout it
        // works with, along with the screen width.
        columnScrollView.setParam(getActivity(), screenWidth, channelContainer, shadeLeft, shadeRight, moreColumnsLayout, columnRoot);
        int size3 = count;
        for (int i = 0; i < size3; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            // Each tab gets a fixed 40 px right margin and wrap-content size; the padding below is
            // 5dp on each side.
            params.rightMargin = 40;
            params.topMargin = 0;
            params.bottomMargin = 0;
            final ChannelTextview columnTextView = new ChannelTextview(getActivity());
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(DensityUtils2.dip2px(getActivity(),5.0f), 0, DensityUtils2.dip2px(getActivity(),5.0f), 0);
            // The view id is set to its list index.
            columnTextView.setId(i);
            columnTextView.setTextSize(17.0f);
            columnTextView.setBorderBottom(false);

            // 直播 always uses one of two fixed colours, chosen by redTheme; every other tab takes
            // the channel_unselect theme attribute, where 0 is the fallback if it is missing.
            if(userChannels.get(i).getName().equals("直播")){
                if(redTheme){
                    columnTextView.setTextColor(getResources()
                            .getColor(R.color.kuaibao_red_text_n));
                }else{
                    columnTextView.setTextColor(getResources()
                            .getColor(R.color.kuaibao_red_text));
                }

            }else{
                columnTextView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_unselect}).getColor(0, 0));
            }

            String name = this.userChannels.get(i).getName();
            // Entries with a non-empty channel level are drawn bold italic.
            if(!TextUtils.isEmpty(userChannels.get(i).getChannel_level())){
                columnTextView.setTypeface(null, Typeface.BOLD_ITALIC);
                columnTextView.setText(name+" ");

            }
            // Tabs with an image URL show an icon instead of text: the text is cleared now and the
            // icon is attached once Glide finishes loading, so the tab is briefly empty.
            if(!TextUtils.isEmpty(userChannels.get(i).getChannel_img())){

                Glide.with(getActivity())
                        .load(userChannels.get(i).getChannel_img())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<GlideDrawable>() {

                            @Override
                            public void onResourceReady(GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
                                Log.i("test","channel=== onResourceReady");

                                int minimumWidth = drawable.getMinimumWidth();
                                int minimumHeight = drawable.getMinimumHeight();
                                // Scales the icon to 20dp tall and keeps its aspect ratio.
                                // Example: if 20dp converts to 60 px, a 90x30 drawable gets bounds
                                // 0,0,180,60, since 90*60/30 = 180.
                                drawable.setBounds(0, 0, minimumWidth*DensityUtils2.dip2px(getActivity(),20)/minimumHeight, DensityUtils2.dip2px(getActivity(),20));
                                columnTextView.setCompoundDrawables(drawable, null, null, null);
                            }});
                columnTextView.setText("");
            }else{
                columnTextView.setText(name);

            }

            Log.i("test","initTabColumn===="+userChannels.get(i).getName());
            // Only the tab whose name equals selectedChannel starts highlighted, with the
            // underline, size 19 instead of 17 and the channel_select colour. Here that colour
            // also applies when the selected tab is 直播.
            if (selectedChannel.equals(this.userChannels.get(i).getName())) {

                Log.i("test","initTabColumn===="+selectedChannel);
                columnTextView.setBorderBottom(true);
                columnTextView.setSelected(true);
                columnTextView.setTextSize(19.0f);
                columnTextView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));

            }
            // Restyles every tab on each click: each non-clicked tab is reset to the unselected
            // look and icon, and the clicked one gets the selected look, its selected icon and a
            // pager move. The loop index i shadows the outer loop's i and walks the container
            // children, which match userChannels by index.
            columnTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Counts through the container children; the loop ends once i reaches the
                    // child count.
                    int i = 0;
                    while (true) {
                        if (i >= channelContainer.getChildCount()) {
                            break;
                        } else if (v != channelContainer.getChildAt(i)) {
                            channelContainer.getChildAt(i).setSelected(false);
                            ChannelTextview columnTextView = (ChannelTextview) channelContainer.getChildAt(i);

                            columnTextView.setBorderBottom(false);
                            columnTextView.setTextSize(17.0f);

                            if(userChannels.get(i).getName().equals("直播")){
                                if (redTheme) {
                                    columnTextView.setTextColor(getResources()
                                            .getColor(R.color.kuaibao_red_text_n));
                                } else {
                                    columnTextView.setTextColor(getResources()
                                            .getColor(R.color.kuaibao_red_text));
                                }

                            }else{
                                columnTextView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_unselect}).getColor(0, 0));
                            }

                            // The unselected icon is reloaded for each non-clicked tab on every
                            // click, replacing any selected icon shown before.
                            if(!TextUtils.isEmpty(userChannels.get(i).getChannel_img())){
                                final int intex = i;
                                final ChannelTextview finalColumnTextView = columnTextView;
                                    Glide.with(getActivity())
                                            .load(userChannels.get(intex).getChannel_img())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(new com.bumptech.glide.request.target.SimpleTarget<GlideDrawable>() {

                                                @Override
                                                public void onResourceReady(GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
                                                    Log.i("test","channel=== onResourceReady");

                                                    int minimumWidth = drawable.getMinimumWidth();
                                                    int minimumHeight = drawable.getMinimumHeight();
                                                    drawable.setBounds(0, 0, minimumWidth*DensityUtils2.dip2px(getActivity(),20)/minimumHeight, DensityUtils2.dip2px(getActivity(),20));
                                                    finalColumnTextView.setCompoundDrawables(drawable, null, null, null);
                                                }});
                            }


                        } else {
                            // The clicked tab keeps the red 直播 colours when it is 直播; any other
                            // clicked tab takes the channel_select theme colour.
                            Log.i("test","columnTextView click-----------");
                            columnTextView.setSelected(true);
                            ChannelTextview columnTextView2 = (ChannelTextview) channelContainer.getChildAt(i);
                            columnTextView2.setTextSize(19.0f);
                            columnTextView2.setBorderBottom(true);
                            if(userChannels.get(i).getName().equals("直播")){
                                if (redTheme) {
                                    columnTextView2.setTextColor(getResources()
                                            .getColor(R.color.kuaibao_red_text_n));
                                } else {
                                    columnTextView2.setTextColor(getResources()
                                            .getColor(R.color.kuaibao_red_text));
                                }

                            }else{
                                columnTextView2.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
                            }
                            // Only a non-empty selected-image URL swaps the icon; otherwise the
                            // tab keeps whatever icon it already had.
                            if(!TextUtils.isEmpty(userChannels.get(i).getChannel_img_selected())){
                                final int intex = i;
                                Glide.with(getActivity())
                                        .load(userChannels.get(intex).getChannel_img_selected())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new com.bumptech.glide.request.target.SimpleTarget<GlideDrawable>() {

                                            @Override
                                            public void onResourceReady(GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
                                                Log.i("test","channel=== onResourceReady");

                                                int minimumWidth = drawable.getMinimumWidth();
                                                int minimumHeight = drawable.getMinimumHeight();
                                                drawable.setBounds(0, 0, minimumWidth*DensityUtils2.dip2px(getActivity(),20)/minimumHeight, DensityUtils2.dip2px(getActivity(),20));
                                                columnTextView2.setCompoundDrawables(drawable, null, null, null);
                                            }});
                            }

                            // Moving the pager lets the adapter's page listener save the position
                            // and record the visit.
                            viewPager.setCurrentItem(i);

                        }
                        i++;
                    }
                }
            });
            LinearLayout subChild = channelContainer;

            // Inserting at index i, with the container rebuilt from empty above, keeps child order
            // equal to list order.
            subChild.addView(columnTextView, i, params);
        }
    }

    /**
     * 从本地读取栏目，没有时从服务器获取，并插入自定义栏目
     */
    public void loadChannels() {
        // ChannelManage.getManage is called with the application's SQL helper before each static
        // read of the stored channel lists.
        ChannelManage.getManage(AppApplication.getApplication().getSqlHelper());
        // userChannels becomes the stored list object itself. When that list is empty,
        // fetchChannels below swaps in a fresh empty list before its request returns, so the
        // custom channels spliced in afterwards land in that fresh list.
        List<XinWenChannelItem> tempChannels = userChannels=ChannelManage.getUserChannel();
        if (tempChannels.size() != 0) {
            ChannelManage.getManage(AppApplication.getApplication().getSqlHelper());
            otherChannels = ChannelManage.getOtherChannel();
            // Records the indices of the channels named 推荐 and 直播; with repeats, the last match
            // wins. If a name is absent, the previous value stays. FollowEvent jumps to
            // AppApplication.liveChannelPosition.
            for (int i  = 0;i< this.userChannels.size();i++){
                if(this.userChannels.get(i).getName().equals("推荐")){
                    AppApplication.recommendChannelPosition = i;
                }

                if(this.userChannels.get(i).getName().equals("直播")){
                    AppApplication.liveChannelPosition = i;
                }
            }
        } else {
            //获取栏目列表
            fetchChannels();
        }
        Log.i("channel", "del custom channel");
        // Each custom channel goes in at its channel level minus one, or at the end when that
        // index is past the list. Example: with 5 channels, level 3 inserts at index 2, while
        // levels 6 and 9 both append at index 5. The level must parse as an integer of at least 1.
        if(ChannelManage.customChannels.size()>0){
            Log.i("channel", "custom channel>0");
            for(int j = 0;j< ChannelManage.customChannels.size();j++){
                XinWenChannelItem item = ChannelManage.customChannels.get(j);
                if(Integer.valueOf(item.getChannel_level())-1 > this.userChannels.size()){
                    this.userChannels.add(this.userChannels.size(),item);
                }else{
                    this.userChannels.add(Integer.valueOf(item.getChannel_level())-1,item);
                }
            }
        }
    }

    /**
     * Applies the current theme's images and backgrounds to the header, then lays out the search
     * box according to AppConstant.SKINSTYLE. Fresh ThemeSetting objects are made for each lookup.
     * Styles 0, 1, 3, 4 and 99 share one layout and style 2 has its own. Any other value keeps the
     * existing layout params and also leaves the hot-word switcher untouched.
     */
    public void applyTheme(){

        // The AI entry is hidden when AppApplication.aiEntranceUrl is empty, since that value is the
        // url extra for AIDetailsActivity. Nothing here makes it visible again.
        if(TextUtils.isEmpty(AppApplication.aiEntranceUrl)){
            aiEnterImage.setVisibility(View.GONE);
        }


        Log.e("AppApplication.AIENTRANCE","AppApplication.AIENTRANCE="+AppApplication.aiEntranceUrl);

        // Each value comes from a new ThemeSetting, so these calls pick up a theme change made
        // since the previous call.
        collapsingToolbar.setBackground(new ThemeSetting(getActivity()).getTopBackground());
        jwLogoImage.setImageResource(new ThemeSetting(getActivity()).getJwLogoResId());
        pushImage.setImageResource(new ThemeSetting(getActivity()).getPushStorageResId());
        robotImage.setImageResource(new ThemeSetting(getActivity()).getRobotLogoResId());
        aiEnterImage.setImageResource(new ThemeSetting(getActivity()).getAiIconResId());
        searchLayout.setBackground(new ThemeSetting(getActivity()).getSearchBackground());
        topSearchImage.setImageResource(new ThemeSetting(getActivity()).getSearchIconResId());

        // The bar behind the channel tabs takes its drawable from the bg_recommend theme
        // attribute.
        newsBar.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getDrawable(0));

        // Each listed style resets the hot-word switcher with removeAllViews followed by init, and
        // places the search box between the logo and the AI entry, centred in the parent.
        if(AppConstant.SKINSTYLE==0){

            hotWordSwitcher.removeAllViews();
            hotWordSwitcher.init();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ai_enter);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.jw_logo);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(),10),0, DensityUtils2.dip2px(getActivity(),5),0);
            searchLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DensityUtils2.dip2px(getActivity(),10),0,0,0);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            topSearchImage.setLayoutParams(layoutParams1);


        }else if(AppConstant.SKINSTYLE==1){

            hotWordSwitcher.removeAllViews();
            hotWordSwitcher.init();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ai_enter);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.jw_logo);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(),10),0, DensityUtils2.dip2px(getActivity(),5),0);
            searchLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DensityUtils2.dip2px(getActivity(),10),0,0,0);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            topSearchImage.setLayoutParams(layoutParams1);

        }else if(AppConstant.SKINSTYLE==2){


            // Unlike the other styles, style 2 gives the search box only a 5dp left margin and the
            // search icon a 20dp left margin; it resets the switcher after the layout change
            // rather than before.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ai_enter);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.jw_logo);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(),5),0, 0,0);
            searchLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DensityUtils2.dip2px(getActivity(),20),0,0,0);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            topSearchImage.setLayoutParams(layoutParams1);

            hotWordSwitcher.removeAllViews();
            hotWordSwitcher.init();


        }else if(AppConstant.SKINSTYLE==99){


            hotWordSwitcher.removeAllViews();
            hotWordSwitcher.init();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ai_enter);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.jw_logo);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(),10),0, DensityUtils2.dip2px(getActivity(),5),0);
            searchLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DensityUtils2.dip2px(getActivity(),10),0,0,0);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            topSearchImage.setLayoutParams(layoutParams1);

        }else if(AppConstant.SKINSTYLE == 3){
            hotWordSwitcher.removeAllViews();
            hotWordSwitcher.init();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ai_enter);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.jw_logo);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(),10),0, DensityUtils2.dip2px(getActivity(),5),0);
            searchLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DensityUtils2.dip2px(getActivity(),10),0,0,0);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            topSearchImage.setLayoutParams(layoutParams1);

        }else if(AppConstant.SKINSTYLE == 4){

            hotWordSwitcher.removeAllViews();
            hotWordSwitcher.init();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.ai_enter);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.jw_logo);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils2.dip2px(getActivity(),10),0, DensityUtils2.dip2px(getActivity(),5),0);
            searchLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DensityUtils2.dip2px(getActivity(),10),0,0,0);
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            topSearchImage.setLayoutParams(layoutParams1);

        }

    }


    /**
     * Requests the hot search words asynchronously. Failure and finish callbacks do nothing, so
     * the switcher keeps its previous words on error.
     */
    public void fetchHotWords(){
        HttpClient.get("https://news-api.example/api/getHotWords?classify=zw&position=scroll", new HttpClient.ResponseCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errMessage) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // A response without a data key is ignored. Otherwise each array element is read
                // as a String.
                if(response.containsKey("data")){

                    // Builds a comma-joined copy for storage. Example: the array a, b, c is saved
                    // as a,b,c, with no trailing comma, because a comma is added only after items
                    // that are not last.
                    StringBuffer stringBuffer = new StringBuffer();
                    JSONArray jsonArray = response.getJSONArray("data");
                    List<String> datas = new ArrayList<>();
                    for(int i = 0;i < jsonArray.size();i++){
                        datas.add((String)jsonArray.get(i));
                        stringBuffer.append((String)jsonArray.get(i));
                        if(i != jsonArray.size()-1){
                            stringBuffer.append(",");
                        }

                    }
                    // Persisting the joined words happens before the switcher update, so stored
                    // and shown words come from the same response.
                    SharedPrefsUtils.setHotword(getActivity(),stringBuffer.toString());

                    // The switcher gets the list and restarts its timer on each successful
                    // response, including the extra calls from the logo tap and RefreshEvent.
                    hotWordSwitcher.setData(datas);
                    hotWordSwitcher.startTimer();
                }
            }
        });
    }

    /**
     * 显示栏目数据
     */
    private void refreshChannels() {
        // The tab bar is built before the fragments, and both read the same userChannels snapshot.
        initTabColumn();
        buildFragments();

    }

    /**
     * Rebuilds the fragments but not the tab views, so the current tabs must still match
     * userChannels. Then it restores the saved position through selectTab and the pager and
     * reapplies the theme. Calling newsFragment.scrollToTop needs newsFragment to have been built
     * at least once by a 要闻 channel. refreshTabs below does the same steps.
     */
    public void reloadTabs(){

        buildFragments();


        // The saved position defaults to 0. selectTab ignores it if it is out of range, but the
        // pager is still asked to move there.
        int viewClicked = (int) SharedPrefsUtils.getPosition(getActivity(),0);

        selectTab(viewClicked);

        viewPager.setCurrentItem(viewClicked);

        applyTheme();

        newsFragment.scrollToTop();

    }

    public void refreshTabs(){
        buildFragments();

        int viewClicked = (int) SharedPrefsUtils.getPosition(getActivity(),0);

        selectTab(viewClicked);

        viewPager.setCurrentItem(viewClicked);

        applyTheme();

        newsFragment.scrollToTop();

    }

    /**
     * 从服务器拉取栏目列表，版本更新时保存到本地
     */
    public void fetchChannels(){

        // Both lists are replaced at once, before the request returns, so until the callback runs
        // the tab bar sees no channels.
        userChannels = new ArrayList<>();
        otherChannels = new ArrayList<>();

        // The request sends the parameters user=2 and dtp=1.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams();
        params.addParameter("user", "2");
        params.addParameter("dtp","1");
        HttpClient.request(params,"https://news-api.example/api/channelList",new HttpClient.ResponseCallback(){
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String errMessage) {

                // Only failure shows the retry image; success hides it inside the item loop, so a
                // response with an empty channelList leaves it as it was.
                noNetImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.i("channel","xinwenfragment getChannel=="+response.toString());
                // The channel list is only accepted when its data.version is greater than the
                // stored version. The stored version defaults to -1, so on first run any version
                // of zero or more passes. A version that is not newer leaves the response unused.
                JSONObject object = response.getJSONObject("data");
                int extestVersion =  object.getInteger("version");
                int currentVersion = (int) SharedPrefsUtils.getChannelVersion(getActivity(),-1);
                if(extestVersion>currentVersion){
                    // Stored channels are wiped before the rebuild, so only this response's
                    // entries are saved.
                    ChannelManage.deleteAllChannel();
                    userChannels.clear();
                    otherChannels.clear();
                    Log.i("channel","xinwenfragment  lastestVersion > currentVersion");
                    JSONArray channelArray = object.getJSONArray("channelList");
                    for(int i=0;i<channelArray.size();i++){
                        JSONObject channelO = channelArray.getJSONObject(i);
                        XinWenChannelItem item = new XinWenChannelItem();
                        item.setName(channelO.getString("name"));
                        item.setType(channelO.getString("isShow"));
                        item.setPyname(channelO.getString("pyname"));
                        item.setId(i+1);
                        item.setOrderId(i+1);
                        item.setSelected(1);

                        // isShow Y or empty goes to the tab bar, and N goes to the other list. Any
                        // other value is dropped, though it still takes up an id, since ids and
                        // order ids are the 1-based position in channelList.
                        if("Y".equals(item.getType())||"".equals(item.getType())){
                            userChannels.add(item);
                        }else if("N".equals(item.getType())){
                            otherChannels.add(item);
                        }
                        // Saving, hiding the retry image, storing the version and rebuilding tabs
                        // and fragments all sit inside the item loop, so they run once per entry,
                        // each time with the lists built so far.
                        ChannelManage.saveUserChannel(userChannels);
                        ChannelManage.saveOtherChannel(otherChannels);
                        noNetImage.setVisibility(View.GONE);
                        Log.i("channel","xinwenfragment 保存频道到本地");
                        SharedPrefsUtils.setChannelVersion(getActivity(),extestVersion);
                        initTabColumn();
                        buildFragments();
                    }
                    // Custom channels are spliced in after the loop with Math.min, which clamps
                    // the index to the end. Example: 4 channels and level 7 gives min(6, 4) = 4,
                    // an append. They are not saved, because the saves ran before this point.
                    for (int j = 0; j < ChannelManage.customChannels.size(); j++) {
                        XinWenChannelItem custom = ChannelManage.customChannels.get(j);
                        userChannels.add(Math.min(Integer.valueOf(custom.getChannel_level()) - 1, userChannels.size()), custom);
                    }
                    // A final rebuild so the bar and fragments include the custom channels.
                    initTabColumn();
                    buildFragments();
                }
            }
        });
    }


    /**
     * Category codes of visited channels, loaded from preferences in initViews and written back
     * whenever a new code is added.
     */
    private Set<String> visitedPages = new HashSet<>();
    private void recordVisited(String recordName) {
        // Channel names map to category codes through CategoryCodes. An empty code means the visit
        // is not recorded, and a code already in the set causes no write.
        String pageCode = CategoryCodes.toCategoryCode(recordName);
        //记录中没有该栏目的Code时存入
        if(!visitedPages.contains(pageCode) && !pageCode.equals("")){
            visitedPages.add(pageCode);
            SharedPrefsUtils.saveVisitedPages(getActivity(),visitedPages);
        }

    }

    /**
     * 选中指定栏目，然后更新栏目状态
     */
    private void selectTab(int tab_postion) {

        // The position is saved before the range check, so even an index this method then rejects
        // is stored and later restored by reloadTabs, refreshTabs and VolumeChangeEvent.
        SharedPrefsUtils.setPosition(getActivity(),tab_postion);

        // Returns without changes when the index is outside the list or the tab view for it does
        // not exist yet, for example before initTabColumn has run.
        if (tab_postion < 0 || tab_postion >= userChannels.size() || channelContainer.getChildAt(tab_postion) == null) return;

        // Two records are written per selection: the previous title under code 4, then the new
        // title under code 3. On the first call the previous title defaults to the first channel's
        // name.
        if(newsTitle==null||"".equals(newsTitle)) newsTitle = "新闻-" + userChannels.get(0).getName();
        OperationsTracker.addRecord(getActivity(),"4","1",newsTitle,null);
        if(tab_postion < userChannels.size()) newsTitle = "新闻-" + userChannels.get(tab_postion).getName();
        OperationsTracker.addRecord(getActivity(),"3","1",newsTitle,null);

        // Keeps the name-based selection in step so later rebuilds highlight the same channel.
        selectedChannel = userChannels.get(tab_postion).getName();

        View tab = null;
        tab = channelContainer.getChildAt(tab_postion);
        int width = tab.getMeasuredWidth();
        // Scrolls so the tab's centre lands at the screen's centre. Example: left 600, width 100,
        // screen 1080 gives 600 + 50 - 540 = 110. It uses the measured width, so it needs a
        // completed layout pass.
        int scrollX = tab.getLeft() + (width / 2) - (screenWidth / 2);
        columnScrollView.smoothScrollTo(scrollX, 0);
        // Restyles all tabs the same way the tab click handler does. The Glide callbacks capture
        // each tab view in checkView, so late-arriving icons go to the right tab.
        for (int j = 0; j < channelContainer.getChildCount(); j++) {
            final View checkView = channelContainer.getChildAt(j);

            if (j != tab_postion) {
                ChannelTextview columnTextView = (ChannelTextview) channelContainer.getChildAt(j);
                columnTextView.setSelected(false);
                columnTextView.setBorderBottom(false);
                columnTextView.setTextSize(17.0f);
                if (userChannels.get(j).getName().equals("直播")) {
                    if (redTheme) {
                        columnTextView.setTextColor(getResources()
                                .getColor(R.color.kuaibao_red_text_n));
                    } else {
                        columnTextView.setTextColor(getResources()
                                .getColor(R.color.kuaibao_red_text));
                    }

                } else {
                    columnTextView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_unselect}).getColor(0, 0));
                }
                if (!TextUtils.isEmpty(userChannels.get(j).getChannel_img())) {
                    Glide.with(getActivity())
                            .load(userChannels.get(j).getChannel_img())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new com.bumptech.glide.request.target.SimpleTarget<GlideDrawable>() {

                                @Override
                                public void onResourceReady(GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
                                    Log.i("test", "channel=== onResourceReady");

                                    int minimumWidth = drawable.getMinimumWidth();
                                    int minimumHeight = drawable.getMinimumHeight();
                                    drawable.setBounds(0, 0, minimumWidth * DensityUtils2.dip2px(getActivity(), 20) / minimumHeight, DensityUtils2.dip2px(getActivity(), 20));
                                    ((ChannelTextview) checkView).setCompoundDrawables(drawable, null, null, null);
                                }
                            });
                }

            }else{
                ChannelTextview columnTextView = (ChannelTextview) channelContainer.getChildAt(j);
                columnTextView.setSelected(true);
                columnTextView.setBorderBottom(true);

                columnTextView.setTextSize(19.0f);
                if(userChannels.get(j).getName().equals("直播")){
                    if (redTheme) {
                        columnTextView.setTextColor(getResources()
                                .getColor(R.color.kuaibao_red_text_n));
                    } else {
                        columnTextView.setTextColor(getResources()
                                .getColor(R.color.kuaibao_red_text));
                    }

                }else{
                    columnTextView.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.channel_select}).getColor(0, 0));
                }

                if(!TextUtils.isEmpty(userChannels.get(j).getChannel_img_selected())){
                    Glide.with(getActivity())
                            .load(userChannels.get(j).getChannel_img_selected())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new com.bumptech.glide.request.target.SimpleTarget<GlideDrawable>() {

                                @Override
                                public void onResourceReady(GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> transition) {
                                    Log.i("test","channel=== onResourceReady");

                                    int minimumWidth = drawable.getMinimumWidth();
                                    int minimumHeight = drawable.getMinimumHeight();
                                    drawable.setBounds(0, 0, minimumWidth*DensityUtils2.dip2px(getActivity(),20)/minimumHeight, DensityUtils2.dip2px(getActivity(),20));
                                    ((ChannelTextview) checkView).setCompoundDrawables(drawable, null, null, null);
                                }});
                }

                // The pager follows the selected tab, so callers that move the pager themselves as
                // well repeat this move.
                viewPager.setCurrentItem(j);

            }
        }

    }
    /**
     * Retry image shown when the channel fetch fails.
     */
    private ImageView noNetImage;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only this exact code pair triggers a rebuild; the call to super then runs for every
        // result.
        if (requestCodeChannel == requestCode && resultCodeChannel == resultCode) {
            refreshChannels();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xinwen_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initViews, so no events reach this instance after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declared for Object, so EventBus delivers every posted event here and the instanceof chain
     * picks the handler; unhandled types fall through with no effect. With no threadMode given,
     * EventBus calls it on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj instanceof ChannelChangeEvent) {

            int channels = 0;
            ChannelChangeEvent event = (ChannelChangeEvent) obj;
            // The new selection is read from the stored user list at the event's position, before
            // any reload, so the position must index that stored list.
            selectedChannel = ChannelManage.getUserChannel().get(event.getPosition()).getName();

            // When the list changed, the stored lists are read, the store is wiped and rewritten
            // with them, custom channels are spliced in, and tabs and fragments are rebuilt before
            // the selected name is looked up again.
            if (event.getListChanged().equals("changed")) {

                userChannels = ChannelManage.getUserChannel();
                otherChannels = ChannelManage.getOtherChannel();
                ChannelManage.deleteAllChannel();
                ChannelManage.saveUserChannel(userChannels);
                ChannelManage.saveOtherChannel(otherChannels);

                // Same splice rule as loadChannels: index level minus one, or the end of the list
                // when that is past the size.
                if(ChannelManage.customChannels.size()>0){
                    Log.i("channel", "custom channel>0");
                    for(channels = 0;channels< ChannelManage.customChannels.size();channels++){
                        XinWenChannelItem item = ChannelManage.customChannels.get(channels);
                        if(Integer.valueOf(item.getChannel_level())-1 > userChannels.size()){
                            userChannels.add(userChannels.size(),item);
                        }else{
                            userChannels.add(Integer.valueOf(item.getChannel_level())-1,item);
                        }
                    }
                }

                refreshChannels();

                // Selects the first tab with the selected name. If no tab matches, nothing is
                // selected after the rebuild.
                for (channels = 0; channels < userChannels.size(); channels++) {
                    if (userChannels.get(channels).getName().equals(selectedChannel)) {
                        viewPager.setCurrentItem(channels);
                        selectTab(channels);
                        return;
                    }
                }
            } else {
                // Without a list change, no rebuild happens; only the tab with the selected name
                // is selected.
                for (channels = 0; channels < userChannels.size(); channels++) {
                    if (userChannels.get(channels).getName().equals(selectedChannel)) {
                        viewPager.setCurrentItem(channels);
                        selectTab(channels);
                        return;
                    }
                }
            }
        } else if (obj instanceof DownloadEvent) {
            //回到第一页，当前是要闻时刷新
            viewPager.setCurrentItem(0);
            // After jumping to page 0, only a HomeNewsFragment at the selected channel's index is
            // scrolled to top; other fragment types are left alone.
            int count = userChannels.size();
            for (int i = 0; i < count; i++) {
                if (userChannels.get(i).getName().equals(selectedChannel)) {
                    if(fragments.get(i) instanceof HomeNewsFragment){
                        newsFragment = (HomeNewsFragment)fragments.get(i);
                        newsFragment.scrollToTop();
                    }
                    return;
                }
            }
            return;
        } else if (obj instanceof FavoriteEvent) {
            // Refreshes the fragment of the selected channel, using the call its type offers. The
            // first instanceof match wins and the method then returns.
            int count = userChannels.size();
            for (int i = 0; i < count; i++) {
                if (userChannels.get(i).getName().equals(selectedChannel)) {
                    if(fragments.get(i) instanceof HomeNewsFragment){
                        newsFragment = (HomeNewsFragment)fragments.get(i);
                        newsFragment.scrollToTop();
                        return;
                    }else if(fragments.get(i) instanceof NewsChannelFragment){
                        NewsChannelFragment fragment = (NewsChannelFragment) fragments.get(i);
                        fragment.resetAndRefresh();
                        return;
                    }else if(fragments.get(i) instanceof LiveVideoFragment){
                        LiveVideoFragment fragment = (LiveVideoFragment) fragments.get(i);
                        fragment.refreshList();
                        return;
                    }else if(fragments.get(i) instanceof NewsVideoFragment){
                        NewsVideoFragment fragment = (NewsVideoFragment) fragments.get(i);
                        fragment.refreshList();
                        return;
                    }else if(fragments.get(i) instanceof RecommendFragment){
                        RecommendFragment fragment = (RecommendFragment) fragments.get(i);
                        fragment.resetToTop();
                        return;
                    }else if(fragments.get(i) instanceof FundListFragment){
                        FundListFragment fragment = (FundListFragment) fragments.get(i);
                        fragment.refreshList();
                        return;
                    }
                }
            }
        } else if (obj instanceof FollowEvent) {
            // Jumps to the first channel named 直播 in the current list. Nothing happens if there is none.
            for (int i = 0; i < userChannels.size(); i++) {
                if ("直播".equals(userChannels.get(i).getName())) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        } else if (obj instanceof ReplyEvent) {
            // Selects the first tab named exactly 视频; selectTab also moves the pager. Other video
            // tabs such as ai视频 are not matched.
            int count = userChannels.size();
            for (int i = 0; i < count; i++) {
                if (userChannels.get(i).getName().equals("视频")) {
                    selectTab(i);
                    return;
                }
            }
            return;
        }else if(obj instanceof VolumeChangeEvent){

            // Reapplies the saved tab selection and the theme, so colours and images follow the
            // current theme.
            int index = (int) SharedPrefsUtils.getPosition(getActivity(),0);
            selectTab(index);
            applyTheme();

        }else if(obj instanceof RefreshEvent){

            //热搜词刷新一次
            fetchHotWords();

        }
    }

    /**
     * Scrolls the tab bar so the tab before the selected one is at the left edge. The listener
     * waits for the next layout pass, because child positions are zero until then.
     */
    @Override
    public void onResume() {
        super.onResume();
        // i ends as the index of the first tab named selectedChannel, or -1 when none matches.
        int i;
        for (i = 0; i < this.userChannels.size(); i++) {
            if (this.userChannels.get(i).getName().equals(this.selectedChannel)) {
                break;
            }
        }
        if (i >= this.userChannels.size()) {
            i = -1;
        }

        // ViewGroup.getChildAt returns null for index -1, so when the first tab is selected no
        // scroll is scheduled.
        if (i != -1 && this.channelContainer.getChildAt(i - 1) != null) {
            final int position = i;
            // The listener removes itself after its first run, so it scrolls once per resume and
            // does not fire on later layouts.
            this.columnScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    columnScrollView.smoothScrollTo(channelContainer.getChildAt(position - 1).getLeft(), 0);
                    columnScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Returns a fixed title string.
     */
    @Override
    protected String getTitle() {
        return "xinwenfragment";
    }

}
