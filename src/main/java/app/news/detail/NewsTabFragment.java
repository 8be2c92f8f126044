/*
 * Hosts the two-page news pager and its top bar, keeping the selected page and the tab styling
 * together. initViews registers with EventBus, creates the speech synthesizer, measures the bar
 * and the filter popup, applies the theme, then fills channelNames and builds the pages through
 * setupViewPager. Tab taps and the pager callback pair setCurrentItem with one of the two
 * tab-style methods. The popup's two items reload the first page with or without the red filter
 * and retitle its tab. onDestroyView unregisters from EventBus.
 */
package app.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment2;
import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.event.AudioEvent;
import com.calbedor.bj.zxs.event.MusicChangeEvent;
import com.calbedor.bj.zxs.event.ProgressChangeEvent;
import com.calbedor.bj.zxs.event.SubscribeEvent;
import com.calbedor.bj.zxs.event.VolumeChangeEvent;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Top bar with two pager pages, 快报 at position 0 and 公告 at position 1. Colours, backgrounds and
 * the search icon follow AppConstant.SKINSTYLE, whose branches cover 0, 1, 2, 3, 4 and 99.
 */
public class NewsTabFragment extends BaseFragment2 implements View.OnClickListener {

     /**
      * Position 0 holds kuaibaoFragment and position 1 announcementFragment, in the order
      * channelNames lists them.
      */
     public ViewPager viewPager;


    private TextView kuaibaoTab;
    private TextView announcementTab;
    private FrameLayout tabBarLayout;
    private ImageView searchIcon;
    private PopupWindow filterPopup;
    private TextView allItemView, redItemView;
    private LinearLayout popupLayout;

    /**
     * Each setupViewPager call replaces these with fresh instances; the click and event handlers
     * use whichever instance is current.
     */
    public KuaiBaoFragment kuaibaoFragment;
    public KuaibaoFragment announcementFragment;
    public KuaibaoListFragment secondaryFragment;
    /**
     * setupViewPager clears and refills this in channelNames order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Page titles; only 快报 and 公告 produce a page, and setupViewPager skips any other name.
     */
    ArrayList<String> channelNames = new ArrayList<>();

    AppApplication app = AppApplication.getInstance();
    /**
     * Read once, when the fragment object is created.
     */
    boolean appFlag = app.isLoggedIn();
    /**
     * Set in initViews, and initPopupWindow needs it, so the popup is built only after that
     * assignment.
     */
    LayoutInflater inflater = null;
    /**
     * True once the red item in the popup is chosen; the value is passed to
     * kuaibaoFragment.reloadList.
     */
    private Boolean redSelected = false;
     /**
      * popupWidth is measured in initPopupWindow and statusBarHeight is read in onAttach.
      */
     int popupWidth,statusBarHeight;
     /**
      * Index from the last AudioEvent with play status 1; it becomes -1 after status 2 or 3.
      */
     int playingGifIndex=-1;

    /**
     * Builds the filter popup and wires its two items to onClick. The view is measured with
     * unspecified specs before it is ever shown, so popupWidth holds its natural width.
     */
    private void initPopupWindow() {

        View popupView = inflater.inflate(R.layout.kuaibao_popupwindow, null);
        allItemView = (TextView) popupView.findViewById(R.id.tv_all);
        redItemView = (TextView) popupView.findViewById(R.id.tv_red);
        popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_kb_popup);

        redItemView.setOnClickListener(this);
        allItemView.setOnClickListener(this);
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白区域关闭弹窗
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWidth = popupView.getMeasuredWidth();


    }

    /**
     * Makes 公告 the selected tab: text size 17 for 快报 and 19 for 公告, then colours from the theme
     * attribute pair for the current SKINSTYLE. Style 0 uses fixed colour resources instead, and
     * any style other than 0–4 and 99 keeps the colours the tabs already had.
     */
    private void applyAnnouncementTabStyle() {
        kuaibaoTab.setTextSize(17);
        announcementTab.setTextSize(19);
        if (AppConstant.SKINSTYLE == 0) {
            kuaibaoTab.setTextColor(getResources().getColor(R.color.top_title_new));
            announcementTab.setTextColor(getResources().getColor(R.color.white));
        } else if (AppConstant.SKINSTYLE == 1) {
            // getColor(0, 0) falls back to 0 when the theme does not define the attribute.
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq});
            int color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);

        } else if (AppConstant.SKINSTYLE == 2) {
            // Same attribute pair as styles 1 and 4.
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq});
            int color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);

        } else if (AppConstant.SKINSTYLE == 99) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw});
            int color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);
        } else if (AppConstant.SKINSTYLE == 3) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red});
            int color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);
        } else if (AppConstant.SKINSTYLE == 4) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq});
            int color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);
        }


    }

    /**
     * Mirror of applyAnnouncementTabStyle, with size 19 for 快报 and 17 for 公告. Unlike that method,
     * it first applies the tab_kb_select/tab_kb_unselect pair for every style, so a style with no
     * branch below still gets these colours; the matching branch then overwrites them.
     */
    private void applyKuaibaoTabStyle() {
        kuaibaoTab.setTextSize(19);
        announcementTab.setTextSize(17);
        TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_kb_select});
        int color = typedArray.getColor(0, 0);
        kuaibaoTab.setTextColor(color);
        typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_kb_unselect});
        color = typedArray.getColor(0, 0);
        announcementTab.setTextColor(color);
        if (AppConstant.SKINSTYLE == 0) {
            // Style 0 overrides the theme colours with fixed resources.
            kuaibaoTab.setTextColor(getResources().getColor(R.color.white));
            announcementTab.setTextColor(getResources().getColor(R.color.top_title_new));
        } else if (AppConstant.SKINSTYLE == 1) {
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq});
            color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);

        } else if (AppConstant.SKINSTYLE == 2) {
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq});
            color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);

        } else if (AppConstant.SKINSTYLE == 99) {
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.choose_textcolor_dw});
            color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.normal_textcolor_dw});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);
        } else if (AppConstant.SKINSTYLE == 3) {
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_select_simple_red});
            color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.tab_normal_simple_red});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);
        } else if (AppConstant.SKINSTYLE == 4) {
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_select_gq});
            color = typedArray.getColor(0, 0);
            kuaibaoTab.setTextColor(color);
            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.text_unselect_gq});
            color = typedArray.getColor(0, 0);
            announcementTab.setTextColor(color);
        }
    }

    private void refreshTabs() {
        setupViewPager();


    }

    /**
     * Rebuilds the page list from channelNames and hands it, with the pager, to a new
     * FragmentTabAdapter on the activity's fragment manager. Each matching name creates a new
     * fragment that carries the name as its channel argument, so 快报 and 公告 give two pages in list
     * order. When there is no activity the adapter is skipped, but the 快报 tab is still styled as
     * the default selection.
     */
    private void setupViewPager() {

        fragments.clear();

        int size = channelNames.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("channel", channelNames.get(i));
            // Both checks run for each name, so a name that matches neither adds no page, and
            // later pages move down one position.
            if ("快报".equals(channelNames.get(i))) {
                kuaibaoFragment = new KuaiBaoFragment();
                kuaibaoFragment.setArguments(bundle);
                fragments.add(kuaibaoFragment);
            }
            if ("公告".equals(channelNames.get(i))) {
                announcementFragment = new KuaibaoFragment();
                announcementFragment.setArguments(bundle);
                fragments.add(announcementFragment);
            }

        }
        if(getActivity()!=null) {
       // On each page change the callback sets the pager position and restyles the tabs; page 0
       // also logs two OperationsTracker records, and every other position gets the 公告 style.
       new FragmentTabAdapter(getActivity().getSupportFragmentManager(), viewPager, fragments).setListener(new FragmentTabAdapter.PageChangeCallback() {
            @Override
            public void onSelected(int position) {
                viewPager.setCurrentItem(position);
                    onTabSelected(position);
                if (position==0) {
                    applyKuaibaoTabStyle();
                    OperationsTracker.addRecord(getActivity(), "3", "1","快报", null);
                    OperationsTracker.addRecord(getActivity(), "4", "1","现场",null);
                } else {
                    applyAnnouncementTabStyle();
                }
            }
        });
        }
        applyKuaibaoTabStyle();//默认

    }

    /**
     * Returns the screen to page 0 with the zxs_bg_night background and the filter off: the first
     * tab is retitled 快报, redSelected is cleared, and the pages are rebuilt and the theme
     * reapplied. The final check restyles the tabs from the pager's actual position after the
     * rebuild.
     */
    public void resetToKuaibao() {
        rootView.setBackgroundResource(R.color.zxs_bg_night);
        kuaibaoTab.setTextColor(getActivity().getResources().getColor(R.color.top_title_new));
        kuaibaoTab.setText("快报");
        redSelected = false;
        viewPager.setCurrentItem(0);
        onTabSelected(0);
        setupViewPager();
        applyTopBarTheme();
        if (viewPager.getCurrentItem() == 0) {
            applyKuaibaoTabStyle();
        } else {
            applyAnnouncementTabStyle();
        }
    }



    /**
     * The order of steps matters: inflater must be set before initPopupWindow, and the views that
     * applyTopBarTheme and the tab-style methods touch must be found before those calls. The pages
     * are built last, after channelNames is filled.
     */
    @Override
    protected void initViews(View view) {
        // The check prevents a second registration when the view is rebuilt; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Creates the speech utility and then a synthesizer held in a static field on
        // AppApplication, so the synthesizer is shared across the app and replaced each time
        // initViews runs.
        SpeechUtility.createUtility(getActivity(), "appid=" + "YOUR_APP_ID");
        //初始化合成对象
        AppApplication.speechSynthesizer = SpeechSynthesizer.createSynthesizer(getActivity(), new InitListener() {
            @Override
            public void onInit(int i) {
            }
        });

        tabBarLayout = view.findViewById(R.id.ll_zhibo_bar);
        // Posted so the height is read after layout, when it is known. The screen top margin is
        // subtracted: a 200px bar with a 60px margin stores 140 in kuaiBaoTabBarHeight.
        tabBarLayout.post(new Runnable() {
            @Override
            public void run() {
                AppApplication.kuaiBaoTabBarHeight = tabBarLayout.getHeight()-ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(), getActivity());
                Log.i("test","AppApplication.KBAppbarLayout="+AppApplication.kuaiBaoTabBarHeight);
            }
        });
         inflater = LayoutInflater.from(getActivity());

        initPopupWindow();
        viewPager = view.findViewById(R.id.mViewPager);

        searchIcon = view.findViewById(R.id.search);
        searchIcon.setOnClickListener(this);

        kuaibaoTab = view.findViewById(R.id.kuaibao_tv);
        kuaibaoTab.setOnClickListener(this);
        announcementTab = view.findViewById(R.id.announcement_tv);
        announcementTab.setOnClickListener(this);

        applyTopBarTheme();

        // On a freshly found pager this is position 0, so 快报 gets the selected style.
        if (viewPager.getCurrentItem() == 0) {
            applyKuaibaoTabStyle();
        } else {
            applyAnnouncementTabStyle();
        }

        // The list is cleared first so a repeated initViews does not add the names twice.
        channelNames.clear();
        channelNames.add("快报");
        channelNames.add("公告");

        refreshTabs();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        statusBarHeight  = AppUtils.getStatusBarHeight(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment;
    }

    @Override
    protected String getTitle() {
        return "livefragment";
    }

    private void onTabSelected(int index) {
    }

    /**
     * Handles the search icon, the two tab titles and the popup's two filter items.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:

                // Search depends on the page: page 0 opens AllTypeSearchActivity with a keyword
                // hint and from set to 3; page 1 opens XinWenSearchActivity with searchType gg and
                // a news-list URL.
                if (viewPager.getCurrentItem() == 0) {
                    Intent i = new Intent(getActivity(), AllTypeSearchActivity.class);
                    i.putExtra("homekeyword", "请输入关键词");
                    i.putExtra("from", 3);
                    startActivity(i);
                } else if (viewPager.getCurrentItem() == 1) {
                    Intent i_sc = new Intent(getActivity(), XinWenSearchActivity.class);
                    i_sc.putExtra("searchType", "gg");
                    i_sc.putExtra("url", "https://news.example/api/getNewsList");
                    getActivity().startActivity(i_sc);
                }
                break;
            case R.id.kuaibao_tv:
                applyKuaibaoTabStyle();

                viewPager.setCurrentItem(0);


                break;
            case R.id.announcement_tv:
                applyAnnouncementTabStyle();
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_all:
                // Both filter items reset kuaibaoFragment to page 1 before reloading, so the list
                // starts over with the new filter; this is the instance from the most recent
                // setupViewPager.
                redSelected = false;
                kuaibaoFragment.pageNo = 1;
                kuaibaoFragment.reloadList(redSelected);
                kuaibaoTab.setText("快报");
                filterPopup.dismiss();
                break;
            case R.id.tv_red:
                redSelected = true;
                kuaibaoFragment.pageNo = 1;
                kuaibaoFragment.reloadList(redSelected);
                // The first tab's title shows which filter is active.
                kuaibaoTab.setText("加红");
                filterPopup.dismiss();
                break;
        }
    }

    /**
     * The parameter is Object, so every event posted on the default bus arrives here and is
     * dispatched by type; types not matched below are ignored.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // A music change resets the filter title and state without reloading the list.
        if (event instanceof MusicChangeEvent) {
            kuaibaoTab.setText("快报");
            redSelected = false;
            filterPopup.dismiss();
        } else if (event instanceof SubscribeEvent) {
            // A subscribe event refreshes the page on screen: refreshList for page 0 and resetList
            // for any other page.
            if (viewPager.getCurrentItem() == 0) {
                kuaibaoFragment.refreshList();
            } else {
                announcementFragment.resetList();
            }


        }else if (event instanceof AudioEvent) {
            AudioEvent audioEvent=(AudioEvent)event;
            // Status 1 records the index from getAudioStyle, status 2 or 3 clears it to -1, and
            // any other status leaves it unchanged.
            if(audioEvent.getPlayStatus()==1){
                playingGifIndex=audioEvent.getAudioStyle();
                Log.i("test","playGifIndex=="+playingGifIndex);
                if(playingGifIndex==viewPager.getCurrentItem()){


                    if(AppApplication.audioQueueSource==1&&viewPager.getCurrentItem()==0){



                    }else if(AppApplication.audioQueueSource==2){
                        if(viewPager.getCurrentItem()==0){

                        }else{

                        }
                    }
                }
            }else if(audioEvent.getPlayStatus()==2||audioEvent.getPlayStatus()==3){
                Log.i("test","getPlayStatus==2or3");
                playingGifIndex=-1;
            }


        }else if (event instanceof ProgressChangeEvent) {
            ProgressChangeEvent progressEvent=(ProgressChangeEvent)event;
            // The event's progress value is used directly as a page index.
            viewPager.setCurrentItem(progressEvent.getProgress());
        }else if (event instanceof VolumeChangeEvent) {
            // A volume change event reapplies the top-bar theme and then the tab style for the
            // current page.
            applyTopBarTheme();
            if (viewPager.getCurrentItem() == 0) {
                applyKuaibaoTabStyle();
            } else {
                applyAnnouncementTabStyle();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, to match the registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Sets the bar background and the search icon from a theme attribute pair chosen by SKINSTYLE;
     * getResourceId returns 0 when an attribute is missing. Any style other than 0–4 and 99 leaves
     * both unchanged.
     */
    public void applyTopBarTheme() {
        if (AppConstant.SKINSTYLE == 0) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_blue});
            int backgroundResource = typedArray.getResourceId(0, 0);
            tabBarLayout.setBackgroundResource(backgroundResource);

            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr});
            backgroundResource = typedArray.getResourceId(0, 0);
            searchIcon.setImageResource(backgroundResource);

        } else if (AppConstant.SKINSTYLE == 1) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_gq});
            int backgroundResource = typedArray.getResourceId(0, 0);
            tabBarLayout.setBackgroundResource(backgroundResource);

            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.national_search});
            backgroundResource = typedArray.getResourceId(0, 0);
            searchIcon.setImageResource(backgroundResource);

        } else if (AppConstant.SKINSTYLE == 2) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.spring_top_bg});
            int backgroundResource = typedArray.getResourceId(0, 0);
            tabBarLayout.setBackgroundResource(backgroundResource);

            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search});
            backgroundResource = typedArray.getResourceId(0, 0);
            searchIcon.setImageResource(backgroundResource);

        }  else if (AppConstant.SKINSTYLE == 3) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_simple_red_new});
            int backgroundResource = typedArray.getResourceId(0, 0);
            tabBarLayout.setBackgroundResource(backgroundResource);

            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kuabao_search_attr_simple_red});
            backgroundResource = typedArray.getResourceId(0, 0);
            searchIcon.setImageResource(backgroundResource);

        }  else if (AppConstant.SKINSTYLE == 4) {
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_bg_meeting});
            int backgroundResource = typedArray.getResourceId(0, 0);
            tabBarLayout.setBackgroundResource(backgroundResource);

            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search});
            backgroundResource = typedArray.getResourceId(0, 0);
            searchIcon.setImageResource(backgroundResource);

        }else if (AppConstant.SKINSTYLE == 99){
            TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.black_top_bg});
            int backgroundResource = typedArray.getResourceId(0, 0);
            tabBarLayout.setBackgroundResource(backgroundResource);

            typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.kb_search_icon_dw});
            backgroundResource = typedArray.getResourceId(0, 0);
            searchIcon.setImageResource(backgroundResource);
        }
    }

    /**
     * Same steps as resetToKuaibao, but with the subscribe_item_pressed_bg background and a white
     * 快报 title before the restyling.
     */
    public void resetToKuaibaoLight() {
        rootView.setBackgroundResource(R.color.subscribe_item_pressed_bg);
        kuaibaoTab.setTextColor(getActivity().getResources().getColor(R.color.white));
        kuaibaoTab.setText("快报");
        redSelected = false;
        viewPager.setCurrentItem(0);
        onTabSelected(0);
        setupViewPager();
        applyTopBarTheme();
        if (viewPager.getCurrentItem() == 0) {
            applyKuaibaoTabStyle();
        } else {
            applyAnnouncementTabStyle();
        }
    }



}
