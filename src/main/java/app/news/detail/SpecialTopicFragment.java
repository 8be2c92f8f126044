/*
 * Builds a topic page from one network call and keeps its parts in step while the user scrolls.
 * loadTopic fills a picture banner, a tab strip of columns and an expandable list with one group
 * per column, and stores the share fields reused by both share buttons. The tab strip measures its
 * tabs once after layout to decide whether it can wrap onto several rows. The arrow buttons toggle
 * that wrapping, and a second strip floats at the top once the in-page one scrolls away. The
 * scroll listener estimates each group's top from the heights of the first header and first row,
 * then highlights the tab of the group being read. Several fields are shared across callbacks:
 * listExpanded by the arrows and tab taps, pendingPosition by tab taps and scrolling, and
 * pictures/pictureUrls by the banner and the share buttons.
 */
package app.news.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseFragment2;
import app.behavior.BehaviorUrls;
import app.jump.NewsIntentFactory;
import app.jump.OperationsTracker;
import app.operations.OperationsReporter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindow;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.UserYiJianActivity;
import com.calbedor.bj.zxs.activity.ZTAllNews;
import com.calbedor.bj.zxs.adapter.ColumnTabAdapter;
import com.calbedor.bj.zxs.adapter.ZtColumnAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTColumnBean;
import com.calbedor.bj.zxs.bean.ZTPicsBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dialog.ZtNewsPopupwindow;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.GlideImageLoader;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.NoScrollExpandableListview;
import com.calbedor.bj.zxs.wigdet.AutoDismissDialog;
import com.calbedor.bj.zxs.wigdet.BottomSheetContainerFragment;
import com.calbedor.bj.zxs.wigdet.DensityUtils;
import com.calbedor.bj.zxs.wigdet.FlowLayout;
import com.calbedor.bj.zxs.wigdet.FlowLayoutManager;
import com.calbedor.bj.zxs.wigdet.IntPairCallback;
import com.calbedor.bj.zxs.wigdet.ZTScrollview;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Also acts as the share listener for the share popup and as the click listener for the push bar's
 * close and share views.
 */
public class SpecialTopicFragment extends BaseFragment2 implements UMShareListener,
    View.OnClickListener {
  LinearLayout mainLayout;
  LinearLayout titleLayout;
  /**
   * Created here but never attached; the strip's wrapping comes from the flow layout managers
   * below instead.
   */
  FlowLayout flowLayout;
  RecyclerView recyclerView;
  RecyclerView recyclerViewHide;
  /**
   * A one-row horizontal manager and a wrapping flow manager exist for each strip; the arrows and
   * tab taps swap between them.
   */
  LinearLayoutManager linearLayoutManager;
  LinearLayoutManager hideLayoutManager;
  FlowLayoutManager flowLayoutManager;
  FlowLayoutManager hideFlowLayoutManager;
  LinearLayout rootLayout;
  LinearLayout mainContentLayout;
  View bottomLine;
  View bottomLineHide;
  FrameLayout frameLayout;
  ColumnTabAdapter tabAdapter;
  ZtColumnAdapter columnAdapter;
  LinearLayout channelLayout;
  ImageView backIcon;
  ImageView shareIcon;
  /**
   * Every group is expanded once the columns load, and group clicks are consumed, so each group
   * stays open.
   */
  NoScrollExpandableListview expandableListView;
  ZTScrollview scrollView;

  LinearLayout pushFloatLayout;
  RelativeLayout pushLayout;
  RelativeLayout topLayout;
  LinearLayout hideLayout;
  ImageView pushShareIcon;
  TextView pushCloseText;
  ImageView holderPic;
  Banner banner;
  View divideView;
  TextView allNewsView;
  TextView titleText;
  TextView summaryText;
  ImageView tuCaoIcon;
  TextView topicTitleView;
  HorizontalScrollView channelScroll;
  LinearLayout channelContainer;
  ImageView arrowIcon;
  ImageView arrowHideIcon;
  /**
   * Index-aligned with pictureUrls: the loader adds to both lists for each picture, and the banner
   * shows pictureUrls but resolves clicks through pictures.
   */
  ArrayList<ZTPicsBean> pictures = new ArrayList<>();
  ArrayList<String> pictureUrls = new ArrayList<>();
  String newsId;
  private String allowBack;
  /**
   * Index-aligned with newsLists. A column is added only when its news list is non-empty, so group
   * i of the list and tab i both map to newsLists.get(i).
   */
  List<ZTColumnBean> columns = new ArrayList<>();
  List<List<XinWenListViewBean>> newsLists = new ArrayList<>();

  /**
   * Index of the banner page in view, used when the caption under the banner is tapped.
   */
  int currentPage = 0;
  /**
   * True while the strips wrap onto several rows. Both arrow handlers flip it, and a tab tap
   * resets it to false.
   */
  boolean listExpanded = false;
  /**
   * Stays false until the group tops have been estimated. The scroll handler keeps retrying until
   * the list's first two rows exist.
   */
  boolean heightMeasured = false;
  /**
   * Maps a group index to its estimated top inside the expandable list, in pixels.
   */
  Map<Integer, Integer> groupPositions = new HashMap<>();
  int currentGroup = 0;
  /**
   * Estimated top of the last group. Past it, the last tab is selected.
   */
  int maxHeight = 0;
  int recyclerWidth = -1;
  /**
   * Height of one strip row, taken at the first layout. The expanded height is this times
   * lineCount.
   */
  int recyclerHeight = 0;
  /**
   * Number of rows the tabs fill when wrapped. It stays 0 unless their total width exceeds the
   * strip's width.
   */
  int lineCount = 0;

  /**
   * Height of the caption block when page 0 is shown. It is fixed onto that block so that paging
   * does not resize it.
   */
  int zeroPositionHeight = 0;
  boolean zeroHeightMeasured = false;

  UmengSharePopupwindow sharePopup;
  String topicTitle;
  String shareUrl;
  String sharePic;
  String shareContent;
  String shareSummary;
  NewsHistroyDao historyDao;
  /**
   * Tab tapped last, or -1. The next scroll callback selects this tab instead of the estimated
   * one, then clears it.
   */
  int pendingPosition = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.xinwen_zt_fragment;
  }

  @Override
  protected String getTitle() {
    return null;
  }

  /**
   * "Y" when the page was opened from a push. The page then sits in a bottom sheet, so back and
   * close dismiss the sheet rather than the activity.
   */
  String pushFlag = "N";

  @Override
  protected void initViews(View v) {
    // The arguments must carry "id"; "isPush" is optional and defaults to "N".
    Bundle arg = getArguments();
    historyDao = new NewsHistroyDao(getActivity());
    newsId = arg.getString("id");

    Log.i("test", "newsId==" + newsId);

    pushFlag = arg.getString("isPush", "N");
    if (!TextUtils.isEmpty(this.pushFlag) && this.pushFlag.equals("Y")) {
      String pushMsg = (String) SharedPrefsUtils.getPushMsg(getActivity(), "");
      // pushMsg is a comma-terminated id list, such as "12,34,". Adding a leading comma and
      // searching for ",id," matches whole ids only: ",12,34," contains ",34," but not ",3,". An
      // id not already listed is appended with a trailing comma.
      if (!("," + pushMsg).contains("," + this.newsId + ",")) {
        pushMsg += this.newsId + ",";
        SharedPrefsUtils.setPushMsg(getActivity(), pushMsg);
      }
    }

    // The views must be bound before the push bar is shown and the listeners set, since both use
    // the bound fields.
    bindViews(v);
    if (pushFlag.equals("Y")) {
      showPushBar();
    }
    setListeners();
    // Loaded last, so that the callbacks can write into views that already exist.
    loadTopic(this.newsId);
  }

  /**
   * Looks up the views and sets up both strips, the banner, the share popup and the click
   * handlers. The scroll handler set here carries most of the state tracking.
   */
  public void bindViews(View rootView) {
    this.topicTitleView = (TextView) rootView.findViewById(R.id.zt_title);
    this.holderPic = (ImageView) rootView.findViewById(R.id.holderPic);
    this.mainLayout = (LinearLayout) rootView.findViewById(R.id.mainlayout);
    this.mainContentLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
    this.pushCloseText = (TextView) rootView.findViewById(R.id.push_close);
    this.pushCloseText.setOnClickListener(this);
    this.pushShareIcon = (ImageView) rootView.findViewById(R.id.push_share);
    this.pushShareIcon.setOnClickListener(this);
    this.pushFloatLayout = (LinearLayout) rootView.findViewById(R.id.push_float_layout);
    this.pushLayout = (RelativeLayout) rootView.findViewById(R.id.pushlayout);
    this.topLayout = (RelativeLayout) rootView.findViewById(R.id.toplayout);
    this.hideLayout = (LinearLayout) rootView.findViewById(R.id.hidelayout);
    this.rootLayout = (LinearLayout) rootView.findViewById(R.id.rootlayout);
    this.scrollView = (ZTScrollview) rootView.findViewById(R.id.scrollview);
    this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

    this.recyclerViewHide = (RecyclerView) rootView.findViewById(R.id.recycler_view_hide);
    this.linearLayoutManager = new LinearLayoutManager(getActivity());
    this.linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    this.hideLayoutManager = new LinearLayoutManager(getActivity());
    this.hideLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    // Each strip gets its own pair of managers, since one layout manager cannot serve two
    // RecyclerViews at once.
    this.flowLayoutManager = new FlowLayoutManager();
    this.hideFlowLayoutManager = new FlowLayoutManager();
    this.recyclerView.setLayoutManager(this.linearLayoutManager);
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setNestedScrollingEnabled(false);
    this.recyclerViewHide.setLayoutManager(this.hideLayoutManager);
    this.recyclerViewHide.setHasFixedSize(true);
    this.recyclerViewHide.setNestedScrollingEnabled(false);
    this.bottomLine = rootView.findViewById(R.id.channel_bottom_line);
    this.bottomLineHide = rootView.findViewById(R.id.channel_bottom_line_hide);
    // This container and scroll view are built but not added to the layout here.
    this.channelContainer = new LinearLayout(getActivity());
    this.channelLayout = (LinearLayout) rootView.findViewById(R.id.channel_layout);
    this.arrowIcon = (ImageView) rootView.findViewById(R.id.zt_arrow);
    this.arrowHideIcon = (ImageView) rootView.findViewById(R.id.zt_arrow_hide);
    this.channelScroll = new HorizontalScrollView(getActivity());
    this.channelScroll.addView(this.channelContainer);

    this.titleLayout = (LinearLayout) rootView.findViewById(R.id.titlelayout);
    this.divideView = rootView.findViewById(R.id.divideview);
    this.allNewsView = (TextView) rootView.findViewById(R.id.allnews);
    this.tuCaoIcon = (ImageView) rootView.findViewById(R.id.zt_button);
    this.expandableListView =
        (NoScrollExpandableListview) rootView.findViewById(R.id.expandableListView);
    this.expandableListView.setGroupIndicator(null);
    this.flowLayout = new FlowLayout(getActivity());

    //横向滚动
    banner = (Banner) rootView.findViewById(R.id.banner);
    // 设置图片加载器
    banner.setImageLoader(new GlideImageLoader());
    // 设置自动轮播
    banner.isAutoPlay(true);
    // 设置轮播时间
    banner.setDelayTime(3000);
    // 设置指示器位置
    banner.setIndicatorGravity(BannerConfig.RIGHT);

    this.backIcon = (ImageView) rootView.findViewById(R.id.onback);
    this.titleText = (TextView) rootView.findViewById(R.id.title_tv);
    this.shareIcon = (ImageView) rootView.findViewById(R.id.shared);
    this.summaryText = (TextView) rootView.findViewById(R.id.summary_tv);
    this.sharePopup = new UmengSharePopupwindow(getActivity(), false);
    this.sharePopup.setShareListener(this);
    this.backIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Inside a bottom sheet the sheet is dismissed, and a failed cast or call is ignored;
        // otherwise the host activity closes.
        if (pushFlag.equals("Y")) {
          try {
            ((BottomSheetContainerFragment) getParentFragment()).dismiss();
          } catch (Exception e) {
          }
        } else {
          getActivity().finish();
        }
      }
    });
    this.shareIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // An empty value, or the literal text "null", falls back to a fixed logo image. The
        // fallback is written into sharePic, so later shares and the all-news screen reuse it.
        if (sharePic != null
            && !"".equals(sharePic)
            && !"null".equals(sharePic)) {
        } else {
          sharePic = "http://news.example/resource/img/logo180x180.png";
        }
        String pictureUrl = "";

        UmengSharePopupwindow popup = sharePopup;
        String topicId = newsId;
        String title = topicTitle;
        String source = AppApplication.getShareSource();
        // The popup is filled again on every tap, because the share fields are only known after
        // the topic has loaded.
        popup.setShareContentWithSource(topicId, "7", title, source, sharePic, shareUrl);
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(shareContent);
        // The first banner image is used as the preview. An empty string is used when the topic
        // has no pictures.
        bean.setPicture(pictureUrls.size() > 0 ? pictureUrls.get(0) : pictureUrl);
        bean.setTitle(topicTitle);
        bean.setShareUrl(shareUrl);
        sharePopup.setNewsBean(bean);
        sharePopup.setTopicMode(true);
        sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        sharePopup.initView();
        sharePopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Tapping the image in the popup opens a second popup with the same title, link, content
        // and first banner image.
        sharePopup.setImageClickListener(new UmengSharePopupwindow.ImageClickListener() {
          @Override
          public void onImageClick() {
            Log.i("test", "jump");
            ZtNewsPopupwindow popup = new ZtNewsPopupwindow(getActivity());
            String url = shareUrl;
            String picture = pictureUrls.size() > 0 ? pictureUrls.get(0) : "";
            String title = topicTitle;
            String content = shareContent;
            popup.showShareView(url, picture, title, content);
            popup.showAtLocation(mainLayout, Gravity.TOP, 0, 0);
          }
        });
      }
    });
    this.tuCaoIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i = new Intent(getActivity(), UserYiJianActivity.class);
        startActivity(i);
      }
    });
    this.arrowIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Expanding switches the strip to the wrapping manager and sets its height to rows × row
        // height. For example, 2 rows of 120 px give 240 px. Collapsing goes back to one row of
        // 120 px. The floating strip switches managers too, so both show the same layout.
        if (!listExpanded) {
          recyclerView.setLayoutManager(flowLayoutManager);
          Log.i("test", "recycler_view measure=" + recyclerView.getMeasuredHeight());
          arrowIcon.setPivotX((float) (arrowIcon.getWidth() / 2));
          arrowIcon.setPivotY((float) (arrowIcon.getHeight() / 2));
          arrowIcon.setRotation(180.0F);
          recyclerViewHide.setLayoutManager(hideFlowLayoutManager);
          // Width 0 with weight 1 lets the strip take whatever room the arrow leaves in the row.
          LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, recyclerHeight * lineCount);
          param.weight = 1.0F;
          recyclerView.setLayoutParams(param);
        } else {

          recyclerView.setLayoutManager(linearLayoutManager);
          Log.i("test", "recycler_view measure=" + recyclerView.getMeasuredHeight());
          arrowIcon.setPivotX((float) (arrowIcon.getWidth() / 2));
          arrowIcon.setPivotY((float) (arrowIcon.getHeight() / 2));
          arrowIcon.setRotation(0.0F);
          recyclerViewHide.setLayoutManager(hideLayoutManager);
          LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, recyclerHeight);
          param.weight = 1.0F;
          recyclerView.setLayoutParams(param);
        }

        listExpanded = !listExpanded;
      }
    });
    // Does the same toggle from the floating bar and rotates both arrows. The strip's height is
    // left for the scroll handler to set, because that handler re-applies it whenever the in-page
    // bar is visible.
    this.arrowHideIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!listExpanded) {
          recyclerView.setLayoutManager(flowLayoutManager);
          arrowIcon.setPivotX((float) (arrowIcon.getWidth() / 2));
          arrowIcon.setPivotY((float) (arrowIcon.getHeight() / 2));
          arrowIcon.setRotation(180.0F);
          recyclerViewHide.setLayoutManager(hideFlowLayoutManager);
          arrowHideIcon.setPivotX((float) (arrowHideIcon.getWidth() / 2));
          arrowHideIcon.setPivotY((float) (arrowHideIcon.getHeight() / 2));
          arrowHideIcon.setRotation(180.0F);
        } else {

          recyclerView.setLayoutManager(linearLayoutManager);
          arrowIcon.setPivotX((float) (arrowIcon.getWidth() / 2));
          arrowIcon.setPivotY((float) (arrowIcon.getHeight() / 2));
          arrowIcon.setRotation(0.0F);
          recyclerViewHide.setLayoutManager(hideLayoutManager);
          arrowHideIcon.setPivotX((float) (arrowHideIcon.getWidth() / 2));
          arrowHideIcon.setPivotY((float) (arrowHideIcon.getHeight() / 2));
          arrowHideIcon.setRotation(0.0F);
        }

        listExpanded = !listExpanded;
      }
    });
    this.scrollView.setOnScrollListener(new ZTScrollview.ScrollListener() {
      @Override
      public void onScrolled(int l, int t, int oldl, int oldt) {
        // 频道栏尚未滚出顶部：隐藏悬浮频道栏
        if (channelLayout.getTop() > t) {
          hideLayout.setVisibility(View.GONE);
          if (listExpanded) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, recyclerHeight * lineCount);
            param.weight = 1.0F;
            recyclerView.setLayoutParams(param);
          } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, recyclerHeight);
            param.weight = 1.0F;
            recyclerView.setLayoutParams(param);
          }
        } else if (columns.size() > 0) {
          // 频道栏已滚出顶部：显示悬浮频道栏
          hideLayout.setVisibility(View.VISIBLE);
          if (listExpanded) {

            arrowHideIcon.setPivotX((float) (arrowHideIcon.getWidth() / 2));
            arrowHideIcon.setPivotY((float) (arrowHideIcon.getHeight() / 2));
            arrowHideIcon.setRotation(180.0F);
          } else {
            arrowHideIcon.setPivotX((float) (arrowHideIcon.getWidth() / 2));
            arrowHideIcon.setPivotY((float) (arrowHideIcon.getHeight() / 2));
            arrowHideIcon.setRotation(0.0F);
          }
        }

        // The group tops are estimated instead of read, because the list is a non-scrolling view
        // whose rows are all laid out inside this scroll view. If the first header or first row is
        // missing, the call throws, and the estimate is retried on the next scroll.
        if (!heightMeasured) {
          try {
            int firstHeadH = expandableListView.getChildAt(0).getHeight();
            int firstBodyH = expandableListView.getChildAt(1).getHeight();
            int childCount = 0;
            int groupCount = 0;

            // Each group's top is its number of earlier headers, plus their rows at the first
            // row's height, plus a 10 dp gap per group. A column with count above 5 adds only 5
            // rows but one extra header height. For example, with counts 8, 3 and 4, a 40 px
            // header, 100 px rows and 10 dp = 30 px: group 1 is at 40 + 500 + 40 + 30 = 610, and
            // group 2 is at 80 + 800 + 40 + 60 = 980, which becomes maxHeight.
            for (int index = 0; index < columns.size(); ++index) {
              if (index == 0) {
                groupPositions.put(index, expandableListView.getChildAt(0).getTop());
                if (Integer.valueOf(columns.get(index).getCount()).intValue() > 5) {
                  childCount += 5;
                  ++groupCount;
                } else {
                  childCount += Integer.valueOf(columns.get(index).getCount()).intValue();
                }
              } else {
                groupPositions.put(index, index * firstHeadH + childCount * firstBodyH + groupCount * firstHeadH
                    + DensityUtils.dpToPx(getActivity(), 10.0F) * index);
                if (index == columns.size() - 1) {
                  maxHeight = groupPositions.get(index);
                  Log.w("scroll", "maxHeight==" + maxHeight);
                }

                if (Integer.valueOf(columns.get(index).getCount()).intValue() > 5) {
                  childCount += 5;
                  ++groupCount;
                } else {
                  childCount += Integer.valueOf(columns.get(index).getCount()).intValue();
                }
              }
            }

            heightMeasured = true;

          } catch (Exception e) {
            heightMeasured = false;
          }
        }

        // A pending tab tap wins over the estimate, so the scroll caused by the tap cannot move
        // the highlight to a neighbouring tab.
        if (pendingPosition != -1) {
          tabAdapter.setSelectedPosition(pendingPosition);
          recyclerView.scrollToPosition(pendingPosition);
          recyclerViewHide.scrollToPosition(pendingPosition);
          pendingPosition = -1;
        } else if (heightMeasured) {
          // 获取所在的列表与滚动的距离
          int distance = expandableListView.getTop(); // listviews距离父控件的距离
          // 获取当前的滚动位置
          int playY = t - distance + channelLayout.getHeight();
          Log.i("scroll", "pY=======" + playY);
          // 遍历map

          ArrayList<Map.Entry<Integer, Integer>> list_Data = new ArrayList<>(groupPositions.entrySet());
          // The entries are walked from the end of the copied list, and the last match is kept. So
          // currentGroup becomes the match nearest the start of the list whose stored top is at or
          // below the reading line. With tops 0, 610 and 980 and playY 700, only group 2 matches,
          // so tab 1 is selected. With playY 500, group 1 matches and tab 0 is selected.
          for (ListIterator<Map.Entry<Integer, Integer>> it = list_Data.listIterator(groupPositions.size()); it
              .hasPrevious(); ) {
            Map.Entry<Integer, Integer> entry = it.previous();
            // 判断当前的滚动位置是否未超过该组的位置
            if (playY <= entry.getValue()) {
              // 最终获取的是显示是哪个组
              currentGroup = entry.getKey();
            }
          }

          // Past the last group's top, no entry matches, so the last tab is chosen directly.
          if (playY > maxHeight) {
            tabAdapter.setSelectedPosition(tabAdapter.getItemCount() - 1);
            recyclerView.scrollToPosition(tabAdapter.getItemCount() - 1);
            recyclerViewHide.scrollToPosition(tabAdapter.getItemCount() - 1);
          } else {
            Log.w("scroll", "setPosition====" + currentGroup);
            ColumnTabAdapter adapter = tabAdapter;
            // The tab before the matched group is selected, clamped at 0, because the matched
            // group starts below the reading line.
            adapter.setSelectedPosition(currentGroup - 1 < 0 ? 0 : currentGroup - 1);
            recyclerView.scrollToPosition(currentGroup - 1 < 0 ? 0 : currentGroup - 1);
            recyclerViewHide.scrollToPosition(currentGroup - 1 < 0 ? 0 : currentGroup - 1);
          }
        }

        ((BaseActivity) getActivity()).refreshAudioViews();
      }
    });
  }

  /**
   * Sets the handlers that depend on the loaded data: banner paging and taps, group clicks, and
   * the all-news link.
   */
  public void setListeners() {
    this.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        ZTPicsBean bean;
        currentPage = position;
        bean = pictures.get(position);
        // Whether the caption block shows at all depends on picture 0 only. When it does show, the
        // title and summary views are filled or hidden for the current page.
        if (TextUtils.isEmpty(pictures.get(0).getTitle()) && TextUtils.isEmpty(pictures.get(0).getSummary())) {
          titleLayout.setVisibility(View.GONE);
        } else {
          titleLayout.setVisibility(View.VISIBLE);
          if (TextUtils.isEmpty(bean.getTitle())) {
            titleText.setVisibility(View.GONE);
          } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(bean.getTitle());
          }

          if (TextUtils.isEmpty(bean.getSummary())) {
            summaryText.setVisibility(View.GONE);
          } else {
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(bean.getSummary());
          }

          Log.i("measure", "summary_tv=" + summaryText.getHeight());
          // The first time page 0 is shown, its caption height is read after layout, in a posted
          // task. That height is then fixed on the block, placed below the banner's container with
          // a -10 px margin. Later pages keep that height whatever their text.
          if (position == 0 && !zeroHeightMeasured) {
            titleLayout.post(new Runnable() {
              @Override
              public void run() {
                zeroPositionHeight = titleLayout.getHeight();
                zeroHeightMeasured = true;
                Log.i("measure", "positionZeroH=" + zeroPositionHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, zeroPositionHeight);
                params.addRule(RelativeLayout.BELOW, R.id.constraintlayout);
                params.topMargin = -10;
                titleLayout.setLayoutParams(params);
              }
            });
          }

        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    this.banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int index) {
        // Tapping a picture opens it only when it has a link other than empty or the text "null".
        // An "sp" item also passes its video show type; other kinds pass their own classify value.
        ZTPicsBean bean = pictures.get(index);

        Log.i("test", "ztPicsBean=" + bean.toString());
        if (!TextUtils.isEmpty(bean.getUrl()) && !bean.getUrl().equals("null")) {
          XinWenListViewBean newsBean;
          if (bean.getClassify().equals("sp")) {
            newsBean = new XinWenListViewBean();
            newsBean.setClassify("sp");
            newsBean.setId(bean.getId());
            newsBean.setPicture(bean.getPic());
            newsBean.setTitle(bean.getTitle());
            newsBean.setLong_title(bean.getLong_title());
            newsBean.setContent(bean.getContent());
            newsBean.setSource(bean.getSource());
            newsBean.setPubtime(bean.getPubtime());
            newsBean.setReporterId(bean.getReporterId());
            newsBean.setReporterName(bean.getReporterName());
            newsBean.setReporterImg(bean.getReporterImg());
            newsBean.setReporterType(bean.getReporterType());
            newsBean.setReporterSummary(bean.getReporterSummary());
            newsBean.setLink(bean.getUrl());
            newsBean.setVideoShowType(bean.getVideo_show_type());
            newsBean.setZtId(bean.getZtId());
            (new NewsIntentFactory()).openFromBean(getActivity(), newsBean);
          } else {
            newsBean = new XinWenListViewBean();
            newsBean.setClassify(bean.getClassify());
            newsBean.setId(bean.getId());
            newsBean.setPicture(bean.getPic());
            newsBean.setTitle(bean.getTitle());
            newsBean.setLong_title(bean.getLong_title());
            newsBean.setContent(bean.getContent());
            newsBean.setSource(bean.getSource());
            newsBean.setPubtime(bean.getPubtime());
            newsBean.setReporterId(bean.getReporterId());
            newsBean.setReporterName(bean.getReporterName());
            newsBean.setReporterImg(bean.getReporterImg());
            newsBean.setReporterType(bean.getReporterType());
            newsBean.setReporterSummary(bean.getReporterSummary());
            newsBean.setLink(bean.getUrl());
            newsBean.setZtId(bean.getZtId());
            (new NewsIntentFactory()).openFromBean(getActivity(), newsBean);
          }

        }

      }
    });
    this.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so a header tap never collapses its group.
        return true;
      }
    });
    this.allNewsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the full news list of this topic with an empty tab id. sharePic falls back to the
        // logo first, as in the share button, so the next screen always gets a picture.
        Intent intent = new Intent(getActivity(), ZTAllNews.class);
        intent.putExtra("id", newsId);
        intent.putExtra("tabId", "");
        intent.putExtra("title", "全部新闻");
        intent.putExtra("ztTitle", topicTitle);
        if (sharePic != null
            && !"".equals(sharePic)
            && !"null".equals(sharePic)) {
        } else {
          sharePic = "http://news.example/resource/img/logo180x180.png";
        }

        intent.putExtra("sharePic", sharePic);
        startActivity(intent);
      }
    });
  }

  /**
   * Requests the topic by id and fills everything from the reply. It sets the share fields, the
   * banner, the tab strip and the expandable list, and records a history entry and an operations
   * record. A msgcode other than "0" only shows an auto-closing dialog and fills nothing. The
   * placeholder image is hidden on every path.
   */
  public void loadTopic(final String id) {
    RequestParams params = new RequestParams();
    params.addParameter("id", id);
    HttpClient.request(params, "https://news.example/specialTopicTab", new HttpClient.ResponseCallback() {
      @Override
      public void onSuccess(JSONObject result) {
        Log.e("test===", "obj=" + result.toString());
        if (!"0".equals(result.getString("msgcode"))) {
          AutoDismissDialog dialog = new AutoDismissDialog();
          BaseActivity activity = (BaseActivity) getActivity();
          dialog.showDialog(BaseActivity.screenWidth, getActivity());
        } else {
          JSONObject data = JSON.parseObject(result.getString("data"));
          topicTitle = data.getString("title");
          topicTitleView.setText(data.getString("title"));
          shareContent = data.getString("shareContent");
          OperationsReporter.sendOperations(getActivity(), "3", "7", id, topicTitle);
          String shareSmy;
          // The share summary falls back to the title when shareSmy is missing, empty or the text
          // "null". The result is sent with the share report.
          if ((shareSmy = data.getString("shareSmy")) != null
              && !"".equals(shareSmy)
              && !"null".equals(shareSmy)) {
            shareSummary = shareSmy;
          } else {
            shareSummary = data.getString("title");
          }

          sharePic = data.getString("sharePic");
          shareUrl = data.getString("shareUrl");
          allowBack = data.getString("allowBack");
          historyDao.insertBasic(data.getString("id"), data.getString("title"), "zt", "", data.getString("pubtime"), "", "0", "", "");
          OperationsTracker.addRecord(getActivity(), "3", "7", id, data.getString("title"), "", data.getString("pubtime"));
          // A value of "yes" shows the feedback icon and "no" hides it. Any other value leaves the
          // visibility set by the layout.
          if (!TextUtils.isEmpty(allowBack)) {
            if (allowBack.equals("yes")) {
              tuCaoIcon.setVisibility(View.VISIBLE);
            } else if (allowBack.equals("no")) {
              tuCaoIcon.setVisibility(View.GONE);
            }
          }

          if (data.containsKey("pics")) {
            JSONArray topPics = data.getJSONArray("pics");
            if (topPics.size() != 0) {

              for (int j = 0; j < topPics.size(); ++j) {
                JSONObject topObj = (JSONObject) topPics.get(j);
                ZTPicsBean ztPicsBean = new ZTPicsBean();
                String summary;
                // A missing or "null" summary becomes "", so the TextUtils.isEmpty checks on the
                // caption treat it as absent.
                if (TextUtils.isEmpty(summary = topObj.getString("summary")) || "null".equals(summary)) {
                  summary = "";
                }

                ztPicsBean.setSummary(summary);
                // "topPic" is preferred over "pic". The same address goes into both lists, keeping
                // pictures and pictureUrls aligned.
                if (topObj.containsKey("topPic") && !TextUtils.isEmpty(topObj.getString("topPic"))) {
                  ztPicsBean.setPic(topObj.getString("topPic"));
                  pictureUrls.add(topObj.getString("topPic"));
                } else {
                  ztPicsBean.setPic(topObj.getString("pic"));
                  pictureUrls.add(topObj.getString("pic"));
                }

                ztPicsBean.setTitle(topObj.getString("title"));
                if (topObj.containsKey("long_title")) {
                  ztPicsBean.setLong_title(topObj.getString("long_title"));
                }

                ztPicsBean.setUrl(topObj.getString("url"));
                ztPicsBean.setId(topObj.getString("docid"));
                if (topObj.containsKey("classify")) {
                  ztPicsBean.setClassify(topObj.getString("classify"));
                }

                if (topObj.containsKey("video_show_type")) {
                  ztPicsBean.setVideo_show_type(topObj.getString("video_show_type"));
                }

                if (topObj.containsKey("source")) {
                  ztPicsBean.setSource(topObj.getString("source"));
                }

                if (topObj.containsKey("content")) {
                  ztPicsBean.setContent(topObj.getString("content"));
                }

                if (topObj.containsKey("pubtime")) {
                  ztPicsBean.setPubtime(topObj.getString("pubtime"));
                }

                if (topObj.containsKey("reporterId")) {
                  ztPicsBean.setReporterId(topObj.getString("reporterId"));
                }

                if (topObj.containsKey("reporterSummary")) {
                  ztPicsBean.setReporterSummary(topObj.getString("reporterSummary"));
                }

                if (topObj.containsKey("reporterName")) {
                  ztPicsBean.setReporterName(topObj.getString("reporterName"));
                }

                if (topObj.containsKey("reporterType")) {
                  ztPicsBean.setReporterType(topObj.getString("reporterType"));
                }

                if (topObj.containsKey("reporterImg")) {
                  ztPicsBean.setReporterImg(topObj.getString("reporterImg"));
                }

                if (topObj.containsKey("isReporterRecommend")) {
                  ztPicsBean.setIsReporterRecommend(topObj.getString("isReporterRecommend"));
                }

                ztPicsBean.setZtId(id);
                pictures.add(ztPicsBean);
              }

              // The divider shows only when picture 0 has a title or summary, matching the rule
              // that decides whether the caption shows.
              if (pictures.size() > 0 && (
                  !TextUtils.isEmpty(pictures.get(0).getTitle()) || !TextUtils
                      .isEmpty(pictures.get(0).getSummary()))) {
                divideView.setVisibility(View.VISIBLE);
              } else {
                divideView.setVisibility(View.GONE);
              }

              // The banner starts only when there are pictures. Without any, it and the caption
              // block are hidden.
              banner.setImages(pictureUrls);
              banner.start();
            } else {
              banner.setVisibility(View.GONE);
              titleLayout.setVisibility(View.GONE);
            }
          } else {
            banner.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
          }

          // Uses currentPage, which the page listener keeps up to date, so the tap opens the
          // picture being shown.
          titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ZTPicsBean bean = pictures.get(currentPage);

              Log.i("test", "ztPicsBean=" + bean.toString());
              if (!TextUtils.isEmpty(bean.getUrl()) && !bean.getUrl().equals("null")) {
                XinWenListViewBean newsBean = new XinWenListViewBean();
                newsBean.setClassify(bean.getClassify());
                newsBean.setId(bean.getId());
                newsBean.setPicture(bean.getPic());
                newsBean.setTitle(bean.getTitle());
                newsBean.setLong_title(bean.getLong_title());
                newsBean.setContent(bean.getContent());
                newsBean.setSource(bean.getSource());
                newsBean.setPubtime(bean.getPubtime());
                newsBean.setReporterId(bean.getReporterId());
                newsBean.setReporterName(bean.getReporterName());
                newsBean.setReporterImg(bean.getReporterImg());
                newsBean.setReporterType(bean.getReporterType());
                newsBean.setReporterSummary(bean.getReporterSummary());
                newsBean.setLink(bean.getUrl());
                newsBean.setZtId(bean.getZtId());
                (new NewsIntentFactory()).openFromBean(getActivity(), newsBean);
              }

            }
          });
          // Each column in lanmuList is a tab plus a group. The tab strip is built only when at
          // least one column has news.
          JSONArray jsonArray2 = JSON.parseArray(result.getString("lanmuList"));
          if (jsonArray2.size() != 0) {
            Log.e("test", "lanmuList size !=0 ");

            for (int i = 0; i < jsonArray2.size(); ++i) {
              JSONObject columnObj = (JSONObject) jsonArray2.get(i);
              ZTColumnBean ztColumnBean = new ZTColumnBean();
              ztColumnBean.setTabId(columnObj.getString("tabId"));
              ztColumnBean.setTabName(columnObj.getString("tabName"));
              ztColumnBean.setCount(columnObj.getString("count"));

              JSONArray jsonArray1 = columnObj.getJSONArray("newsList");
              int jsonArray1Len = jsonArray1.size();
              // A column with an empty news list is skipped, tab included, which keeps columns and
              // newsLists the same length.
              if (jsonArray1Len != 0) {
                columns.add(ztColumnBean);
                List<XinWenListViewBean> newsList = new ArrayList<>();

                for (int k = 0; k < jsonArray1Len; ++k) {
                  JSONObject newsJsonObj = (JSONObject) jsonArray1.get(k);
                  XinWenListViewBean newsBean = new XinWenListViewBean();
                  newsBean.setAppPic1(newsJsonObj.getString("appPic1"));
                  newsBean.setAppPic2(newsJsonObj.getString("appPic2"));
                  newsBean.setAppPic3(newsJsonObj.getString("appPic3"));
                  newsBean.setClassify(newsJsonObj.getString("classify"));
                  newsBean.setId(newsJsonObj.getString("id"));
                  newsBean.setPicture(newsJsonObj.getString("picture"));
                  newsBean.setReadCount(newsJsonObj.getString("readCount"));
                  newsBean.setTitle(newsJsonObj.getString("title"));
                  newsBean.setLong_title(newsJsonObj.getString("long_title"));
                  newsBean.setTitleStyle(newsJsonObj.getString("titleStyle"));
                  newsBean.setShowType(newsJsonObj.getString("showType"));
                  newsBean.setPubtime(newsJsonObj.getString("pubtime"));
                  // The item's shareUrl value is stored through setTopicName.
                  newsBean.setTopicName(newsJsonObj.getString("shareUrl"));
                  newsBean.setIsOriginal(newsJsonObj.getString("isOriginal"));
                  newsBean.setPicCount(newsJsonObj.getString("picCount"));
                  newsBean.setAd_type(newsJsonObj.getString("ad_type"));
                  newsBean.setAdTitle(newsJsonObj.getString("adTitle"));
                  if (newsJsonObj.containsKey("link")) {
                    newsBean.setLink(newsJsonObj.getString("link"));
                  }

                  if (newsJsonObj.containsKey("sharePic")) {
                    newsBean.setSharePic(newsJsonObj.getString("sharePic"));
                  }

                  if (newsJsonObj.containsKey("source")) {
                    newsBean.setSource(newsJsonObj.getString("source"));
                  }

                  if (newsJsonObj.containsKey("content")) {
                    newsBean.setContent(newsJsonObj.getString("content"));
                  }

                  if (newsJsonObj.containsKey("status")) {
                    newsBean.setStatus(newsJsonObj.getString("status"));
                  }

                  if (newsJsonObj.containsKey("reporterImg")) {
                    newsBean.setReporterImg(newsJsonObj.getString("reporterImg"));
                  }

                  if (newsJsonObj.containsKey("reporterName")) {
                    newsBean.setReporterName(newsJsonObj.getString("reporterName"));
                  }

                  if (newsJsonObj.containsKey("reporterId")) {
                    newsBean.setReporterId(newsJsonObj.getString("reporterId"));
                  }

                  if (newsJsonObj.containsKey("reporterType")) {
                    newsBean.setReporterType(newsJsonObj.getString("reporterType"));
                  }

                  if (newsJsonObj.containsKey("reporterSummary")) {
                    newsBean.setReporterSummary(newsJsonObj.getString("reporterSummary"));
                  }

                  if (newsJsonObj.containsKey("videoLength")) {
                    newsBean.setVideoLength(newsJsonObj.getString("videoLength"));
                  }

                  if (newsJsonObj.containsKey("announcement_code")) {
                    newsBean.setAnnouncement_code(newsJsonObj.getString("announcement_code"));
                  }

                  if (newsJsonObj.containsKey("announcement_name")) {
                    newsBean.setAnnouncement_name(newsJsonObj.getString("announcement_name"));
                  }

                  if (newsJsonObj.containsKey("announcement_pdf_url")) {
                    newsBean.setAnnouncement_pdf_url(newsJsonObj.getString("announcement_pdf_url"));
                  }

                  if (newsJsonObj.containsKey("announcement_pubtime")) {
                    newsBean.setAnnouncement_pubtime(newsJsonObj.getString("announcement_pubtime"));
                  }

                  if (newsJsonObj.containsKey("announcement_pdf_style")) {
                    newsBean.setAnnouncement_pdf_style(newsJsonObj.getString("announcement_pdf_style"));
                  }

                  if (newsJsonObj.containsKey("intelligent_information_style")) {
                    newsBean.setIntelligent_information_style(newsJsonObj.getString("intelligent_information_style"));
                  }

                  if (newsJsonObj.containsKey("videoShowType")) {
                    newsBean.setVideoShowType(newsJsonObj.getString("videoShowType"));
                  }

                  // Items whose id appears in LogCache's entries are left out, so a group can hold
                  // fewer rows than the reply listed.
                  if (!LogCache.getEntries().contains(newsJsonObj.getString("id"))) {
                    newsList.add(newsBean);
                  }
                }

                newsLists.add(newsList);
              }
            }

            // With no usable columns, the strip's bottom line is hidden and no tab adapter is
            // created. tabAdapter then stays null, and the scroll handler calls it once group tops
            // exist.
            if (columns.size() == 0) {
              bottomLine.setVisibility(View.GONE);
            } else {
              tabAdapter = new ColumnTabAdapter(getActivity(), columns);
              recyclerView.setAdapter(tabAdapter);
              tabAdapter.setOnTabClickListener(new ColumnTabAdapter.OnTabClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                  pendingPosition = position;
                  // skip is the flat child index of the tapped column's header. Each earlier
                  // column takes 1 header plus the child rows its adapter reports. With 5 and 3
                  // child rows and position 2, skip is (3 + 1) + 6 = 10.
                  int skip = 0;
                  int p = position;

                  // query skip number
                  while (p - 1 >= 0) {
                    // The adapter's count is used here, not the column's count, because the list
                    // lays out exactly those rows.
                    skip = skip + expandableListView.getExpandableListAdapter().getChildrenCount(p - 1) + 1;
                    p -= 1;
                  }

                  // Puts the tapped column's header just under the channel bar. getChildAt(skip)
                  // works because every row of this list is laid out at once.
                  scrollView.scrollTo(0, expandableListView.getTop() + expandableListView.getChildAt(skip).getTop() - channelLayout.getHeight());
                  // A tap also collapses both strips, so the tapped tab is scrolled into a single
                  // row and both arrows point back down.
                  recyclerView.setLayoutManager(linearLayoutManager);
                  recyclerViewHide.setLayoutManager(hideLayoutManager);
                  recyclerView.scrollToPosition(position);
                  recyclerViewHide.scrollToPosition(position);
                  listExpanded = false;
                  arrowIcon.setPivotX((float) (arrowIcon.getWidth() / 2));
                  arrowIcon.setPivotY((float) (arrowIcon.getHeight() / 2));
                  arrowIcon.setRotation(0.0F);
                  arrowHideIcon.setPivotX((float) (arrowHideIcon.getWidth() / 2));
                  arrowHideIcon.setPivotY((float) (arrowHideIcon.getHeight() / 2));
                  arrowHideIcon.setRotation(0.0F);
                }
              });
              bottomLine.setVisibility(View.VISIBLE);
              // Both strips share one adapter, so selecting a tab highlights it in both.
              recyclerViewHide.setAdapter(tabAdapter);
              ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
              viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  // Removed first so the measurement runs once, after the first layout that holds
                  // the tabs. The strip's current observer is asked: one taken before the page was
                  // attached is dead once it is.
                  recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  recyclerWidth = recyclerView.getWidth(); // 获取宽度
                  recyclerHeight = recyclerView.getHeight(); // 获取高度
                  Log.i("test", "recyclerviewW ==" + recyclerWidth);
                  Log.i("test", "recyclerviewW ==" + recyclerView.getHeight());

                  int sumW = 0;

                  // Every tab is measured through the adapter, so sumW is the total width of all
                  // tabs, not only the ones attached.
                  for (int i = 0; i < tabAdapter.getItemCount(); ++i) {
                    sumW += measureTabWidth(i);
                  }

                  // The row count rounds up. Tabs 1500 px wide in a 1000 px strip need ceil(1.5) =
                  // 2 rows.
                  if (sumW > recyclerWidth) {
                    lineCount = (int) Math.ceil((double) sumW / (double) recyclerWidth);
                    Log.i("lineCount", "intLine=" + lineCount);
                  }

                  Log.i("test", "sumW ==" + sumW);
                  // The arrows show only when the tabs do not fit in one row. With equal widths,
                  // they stay visible.
                  if (recyclerWidth > sumW) {
                    arrowIcon.setVisibility(View.INVISIBLE);
                    arrowHideIcon.setVisibility(View.INVISIBLE);
                  } else {
                    arrowIcon.setVisibility(View.VISIBLE);
                    arrowHideIcon.setVisibility(View.VISIBLE);
                  }

                }
              });
            }

            // The column adapter also gets the topic id, title and share picture, which are set by
            // this point.
            columnAdapter = new ZtColumnAdapter(getActivity(), columns, newsLists, id, topicTitle, sharePic);
            expandableListView.setAdapter(columnAdapter);
            columnAdapter.setItemClickListener(new IntPairCallback() {
              @Override
              public void onResult(int groupPosition, int childPosition) {
                XinWenListViewBean bean = newsLists.get(groupPosition).get(childPosition);
                // Static image ads do nothing when tapped. Every other row opens through the
                // intent factory.
                if (!TextUtils.isEmpty(bean.getAd_type()) && bean.getAd_type().equals("staticAdvertisingImage")) {
                } else {
                  (new NewsIntentFactory()).openFromBean(getActivity(), bean);
                }

              }
            });

            // Every group is expanded up front. The group-top estimate and the tab-tap index both
            // assume all rows are laid out.
            for (int i = 0; i < columns.size(); ++i) {
              expandableListView.expandGroup(i);
            }

            allNewsView.setVisibility(View.VISIBLE);
            // Returns to the top after the list fills in.
            scrollView.smoothScrollTo(0, 0);
          }

          holderPic.setVisibility(View.GONE);
        }

      }

      @Override
      public void onFailure(String msg) {
        holderPic.setVisibility(View.GONE);
        // The error toast is shown only while the fragment is visible. The placeholder is hidden
        // either way.
        if (isVisible()) {
          Toast.makeText(getActivity(), "网络异常，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

      }

      @Override
      public void onFinish() {
        // Also hides the placeholder when the request finishes, whatever the result.
        holderPic.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {

  }

  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {

  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {

  }

  @Override
  public void onClick(View view) {
    // Handles the two views of the push bar, which is shown only when the page was opened from a
    // push.
    switch (view.getId()) {
      case R.id.push_close:
        ((BottomSheetContainerFragment) this.getParentFragment()).closeSheet();
        break;
      case R.id.push_share:
        // Does the same as the top bar's share button, including the logo fallback, but anchors
        // the popup to the main layout.
        if (this.sharePic != null && !"".equals(this.sharePic) && !"null".equals(this.sharePic)) {
        } else {
          this.sharePic = "http://news.example/resource/img/logo180x180.png";
        }
        String pictureUrl = "";
        this.sharePopup.setShareContentWithSource(this.newsId, "7", this.topicTitle, AppApplication.getShareSource(), this.sharePic, this.shareUrl);
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(this.shareContent);
        bean.setPicture(this.pictureUrls.size() > 0 ? this.pictureUrls.get(0) : pictureUrl);
        bean.setTitle(this.topicTitle);
        bean.setShareUrl(this.shareUrl);
        this.sharePopup.setNewsBean(bean);
        this.sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        this.sharePopup.setTopicMode(true);
        this.sharePopup.initView();
        this.sharePopup.showAtLocation(this.mainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.sharePopup.setImageClickListener(new UmengSharePopupwindow.ImageClickListener() {
          @Override
          public void onImageClick() {
            Log.i("test", "jump");
            ZtNewsPopupwindow popup = new ZtNewsPopupwindow(getActivity());
            String url = shareUrl;
            String picture = pictureUrls.size() > 0 ? pictureUrls.get(0) : "";
            String title = topicTitle;
            String content = shareContent;
            popup.showShareView(url, picture, title, content);
            popup.showAtLocation(mainLayout, Gravity.TOP, 0, 0);
          }
        });
        break;
      default:
    }
  }

  /**
   * Builds a detached holder for the tab at position, binds it, and measures it with no width
   * limit. This gives the tab's natural width even when it is not on screen.
   */
  @SuppressWarnings("unchecked")
  private int measureTabWidth(int position) {
    RecyclerView.Adapter adapter = this.tabAdapter;
    RecyclerView.ViewHolder holder = adapter.createViewHolder(this.recyclerView, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    holder.itemView.measure(spec, spec);
    return holder.itemView.getMeasuredWidth();
  }

  /**
   * Swaps the top bar for the push bar and its floating part.
   */
  public void showPushBar() {
    this.topLayout.setVisibility(View.GONE);
    this.pushLayout.setVisibility(View.VISIBLE);
    this.pushFloatLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the banner when the fragment is destroyed.
    this.banner.releaseBanner();
  }

  /**
   * A ChangeTheme message "tag" rebuilds the host activity, and "textsize" redraws the list rows.
   * A ClearEvent asks the host, which must be a BaseActivity, to show its mini audio view.
   */
  public void onEvent(Object event) {
    if (event instanceof ChangeTheme) {
      ChangeTheme changeTheme = (ChangeTheme) event;
      if (changeTheme.getMsg().equals("tag")) {
        this.getActivity().recreate();
      } else if (changeTheme.getMsg().equals("textsize")) {
        Log.i("test", "ztfragment refresh==========");
        if (this.columnAdapter != null) {
          this.columnAdapter.notifyDataSetChanged();
        }
      }
    } else if (event instanceof ClearEvent) {
      ((BaseActivity) this.getActivity()).showMiniAudio(true);
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Records leaving the topic with code "4", alongside the "3" record written when it loaded.
    OperationsTracker.addRecord(getActivity(), "4", "7", this.newsId, null);
  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    // After a successful share, reports the user id (or empty), the device id, the topic id and
    // the share summary.
    ToastUtil.showToast("分享成功");
    BehaviorUrls.reportShare(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.deviceGuid, this.newsId, this.shareSummary);
  }
}
