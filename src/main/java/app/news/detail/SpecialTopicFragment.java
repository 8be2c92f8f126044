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
import com.youth.banner.listener.OnBannerListener;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Fragment for one special-topic page: a picture banner, a strip of column tabs and an expandable
 * list with one group per column. The tab strip appears twice: inline in channelLayout and as a
 * copy in hideLayout that is shown once the inline strip scrolls past the top. Both copies share
 * one tab adapter.
 */
public class SpecialTopicFragment extends BaseFragment2 implements UMShareListener,
    View.OnClickListener {
  LinearLayout mainLayout;
  LinearLayout titleLayout;
  FlowLayout flowLayout;
  RecyclerView recyclerView;
  RecyclerView recyclerViewHide;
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
  ArrayList<ZTPicsBean> pictures = new ArrayList<>();
  ArrayList<String> pictureUrls = new ArrayList<>();
  String newsId;
  private String isPushMode;
  List<ZTColumnBean> columns = new ArrayList<>();
  List<List<XinWenListViewBean>> newsLists = new ArrayList<>();

  /**
   * Banner page last selected, used by the caption click.
   */
  int currentPage = 0;
  boolean listExpanded = false;
  boolean heightMeasured = false;
  /**
   * Group index mapped to its estimated pixel top inside the expandable list. It is filled once
   * heightMeasured is true.
   */
  Map<Integer, Integer> groupPositions = new HashMap<>();
  int currentGroup = 0;
  int maxHeight = 0;
  /**
   * -1 until the tab strip has been measured after its first layout.
   */
  int recyclerWidth = -1;
  int recyclerHeight = 0;
  int lineCount = 0;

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
   * -1 means no tab tap is waiting to be applied by the scroll listener.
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

  String pushFlag = "N";

  @Override
  protected void initViews(View v) {
    Bundle arg = getArguments();
    historyDao = new NewsHistroyDao(getActivity());
    newsId = arg.getString("id");

    Log.i("test", "newsId==" + newsId);

    pushFlag = arg.getString("isPush", "N");
    // In push mode the topic id is appended, followed by a comma, to the stored push-message list,
    // only if the list does not already contain it.
    if (!TextUtils.isEmpty(this.pushFlag) && this.pushFlag.equals("Y")) {
      String pushMsg = (String) SharedPrefsUtils.getPushMsg(getActivity(), "");
      if (!pushMsg.contains(this.newsId)) {
        pushMsg += this.newsId + ",";
        SharedPrefsUtils.setPushMsg(getActivity(), pushMsg);
      }
    }

    bindViews(v);
    if (pushFlag.equals("Y")) {
      showPushBar();
    }
    setListeners();
    loadTopic(this.newsId);
  }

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
    // Each strip gets its own layout managers. A LayoutManager can be attached to only one
    // RecyclerView at a time, and the expand toggle swaps between the linear pair and the flow
    // pair.
    this.linearLayoutManager = new LinearLayoutManager(getActivity());
    this.linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    this.hideLayoutManager = new LinearLayoutManager(getActivity());
    this.hideLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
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
    banner.setIndicatorGravity(7);

    this.backIcon = (ImageView) rootView.findViewById(R.id.onback);
    this.titleText = (TextView) rootView.findViewById(R.id.title_tv);
    this.shareIcon = (ImageView) rootView.findViewById(R.id.shared);
    this.summaryText = (TextView) rootView.findViewById(R.id.summary_tv);
    this.sharePopup = new UmengSharePopupwindow(getActivity(), false);
    this.sharePopup.setShareListener(this);
    this.backIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // In push mode the fragment lives in a BottomSheetContainerFragment, so back dismisses the
        // sheet. If the cast or the dismiss fails, the error is ignored and the sheet stays open.
        if (SpecialTopicFragment.this.pushFlag.equals("Y")) {
          try {
            ((BottomSheetContainerFragment) SpecialTopicFragment.this.getParentFragment()).dismiss();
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
        // A null, empty or literal "null" share picture falls back to the default logo. The same
        // rule applies in every share and all-news path.
        if (SpecialTopicFragment.this.sharePic != null
            && !"".equals(SpecialTopicFragment.this.sharePic)
            && !"null".equals(SpecialTopicFragment.this.sharePic)) {
        } else {
          SpecialTopicFragment.this.sharePic = "http://news.example/resource/img/logo180x180.png";
        }
        String pictureUrl = "";

        UmengSharePopupwindow popup = SpecialTopicFragment.this.sharePopup;
        String topicId = SpecialTopicFragment.this.newsId;
        String title = SpecialTopicFragment.this.topicTitle;
        String source = AppApplication.getShareSource();
        popup.setShareContentWithSource(topicId, "7", title, source, SpecialTopicFragment.this.sharePic, SpecialTopicFragment.this.shareUrl);
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(SpecialTopicFragment.this.shareContent);
        bean.setPicture(SpecialTopicFragment.this.pictureUrls.size() > 0 ? (String) SpecialTopicFragment.this.pictureUrls.get(0) : pictureUrl);
        bean.setTitle(SpecialTopicFragment.this.topicTitle);
        bean.setShareUrl(SpecialTopicFragment.this.shareUrl);
        SpecialTopicFragment.this.sharePopup.setNewsBean(bean);
        SpecialTopicFragment.this.sharePopup.setTopicMode(true);
        SpecialTopicFragment.this.sharePopup.setShareMode(AppApplication.scrollOffset);
        SpecialTopicFragment.this.sharePopup.initView();
        SpecialTopicFragment.this.sharePopup.showAtLocation(SpecialTopicFragment.this.scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        SpecialTopicFragment.this.sharePopup.setImageClickListener(new UmengSharePopupwindow.ImageClickListener() {
          @Override
          public void onImageClick() {
            Log.i("test", "jump");
            ZtNewsPopupwindow popup = new ZtNewsPopupwindow(SpecialTopicFragment.this.getActivity());
            String url = SpecialTopicFragment.this.shareUrl;
            String picture = SpecialTopicFragment.this.pictureUrls.size() > 0 ? (String) SpecialTopicFragment.this.pictureUrls.get(0) : "";
            String title = SpecialTopicFragment.this.topicTitle;
            String content = SpecialTopicFragment.this.shareContent;
            popup.showShareView(url, picture, title, content);
            popup.showAtLocation(SpecialTopicFragment.this.mainLayout, Gravity.TOP, 0, 0);
          }
        });
      }
    });
    this.tuCaoIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i = new Intent(SpecialTopicFragment.this.getActivity(), UserYiJianActivity.class);
        SpecialTopicFragment.this.startActivity(i);
      }
    });
    this.arrowIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!SpecialTopicFragment.this.listExpanded) {
          SpecialTopicFragment.this.recyclerView.setLayoutManager(SpecialTopicFragment.this.flowLayoutManager);
          Log.i("test", "recycler_view measure=" + SpecialTopicFragment.this.recyclerView.getMeasuredHeight());
          // The pivot sits at the icon's center so the 180° turn flips the arrow in place.
          SpecialTopicFragment.this.arrowIcon.setPivotX((float) (SpecialTopicFragment.this.arrowIcon.getWidth() / 2));
          SpecialTopicFragment.this.arrowIcon.setPivotY((float) (SpecialTopicFragment.this.arrowIcon.getHeight() / 2));
          SpecialTopicFragment.this.arrowIcon.setRotation(180.0F);
          SpecialTopicFragment.this.recyclerViewHide.setLayoutManager(SpecialTopicFragment.this.hideFlowLayoutManager);
          // Expanded height is one measured row per wrapped line. The weight of 1 with width 0
          // lets the strip fill the space beside the arrow.
          LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, SpecialTopicFragment.this.recyclerHeight * SpecialTopicFragment.this.lineCount);
          param.weight = 1.0F;
          SpecialTopicFragment.this.recyclerView.setLayoutParams(param);
        } else {

          SpecialTopicFragment.this.recyclerView.setLayoutManager(SpecialTopicFragment.this.linearLayoutManager);
          Log.i("test", "recycler_view measure=" + SpecialTopicFragment.this.recyclerView.getMeasuredHeight());
          SpecialTopicFragment.this.arrowIcon.setPivotX((float) (SpecialTopicFragment.this.arrowIcon.getWidth() / 2));
          SpecialTopicFragment.this.arrowIcon.setPivotY((float) (SpecialTopicFragment.this.arrowIcon.getHeight() / 2));
          SpecialTopicFragment.this.arrowIcon.setRotation(0.0F);
          SpecialTopicFragment.this.recyclerViewHide.setLayoutManager(SpecialTopicFragment.this.hideLayoutManager);
          LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, SpecialTopicFragment.this.recyclerHeight);
          param.weight = 1.0F;
          SpecialTopicFragment.this.recyclerView.setLayoutParams(param);
        }

        SpecialTopicFragment.this.listExpanded = !SpecialTopicFragment.this.listExpanded;
      }
    });
    this.arrowHideIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This toggle turns both arrows but leaves the inline strip's height alone. The scroll
        // listener resets that height whenever the inline bar is back in view.
        if (!SpecialTopicFragment.this.listExpanded) {
          SpecialTopicFragment.this.recyclerView.setLayoutManager(SpecialTopicFragment.this.flowLayoutManager);
          SpecialTopicFragment.this.arrowIcon.setPivotX((float) (SpecialTopicFragment.this.arrowIcon.getWidth() / 2));
          SpecialTopicFragment.this.arrowIcon.setPivotY((float) (SpecialTopicFragment.this.arrowIcon.getHeight() / 2));
          SpecialTopicFragment.this.arrowIcon.setRotation(180.0F);
          SpecialTopicFragment.this.recyclerViewHide.setLayoutManager(SpecialTopicFragment.this.hideFlowLayoutManager);
          SpecialTopicFragment.this.arrowHideIcon.setPivotX((float) (SpecialTopicFragment.this.arrowHideIcon.getWidth() / 2));
          SpecialTopicFragment.this.arrowHideIcon.setPivotY((float) (SpecialTopicFragment.this.arrowHideIcon.getHeight() / 2));
          SpecialTopicFragment.this.arrowHideIcon.setRotation(180.0F);
        } else {

          SpecialTopicFragment.this.recyclerView.setLayoutManager(SpecialTopicFragment.this.linearLayoutManager);
          SpecialTopicFragment.this.arrowIcon.setPivotX((float) (SpecialTopicFragment.this.arrowIcon.getWidth() / 2));
          SpecialTopicFragment.this.arrowIcon.setPivotY((float) (SpecialTopicFragment.this.arrowIcon.getHeight() / 2));
          SpecialTopicFragment.this.arrowIcon.setRotation(0.0F);
          SpecialTopicFragment.this.recyclerViewHide.setLayoutManager(SpecialTopicFragment.this.hideLayoutManager);
          SpecialTopicFragment.this.arrowHideIcon.setPivotX((float) (SpecialTopicFragment.this.arrowHideIcon.getWidth() / 2));
          SpecialTopicFragment.this.arrowHideIcon.setPivotY((float) (SpecialTopicFragment.this.arrowHideIcon.getHeight() / 2));
          SpecialTopicFragment.this.arrowHideIcon.setRotation(0.0F);
        }

        SpecialTopicFragment.this.listExpanded = !SpecialTopicFragment.this.listExpanded;
      }
    });
    this.scrollView.setOnScrollListener(new ZTScrollview.ScrollListener() {
      @Override
      public void onScrolled(int l, int t, int oldl, int oldt) {
        // 频道栏尚未滚出顶部：隐藏悬浮频道栏
        if (SpecialTopicFragment.this.channelLayout.getTop() > t) {
          // GONE (8) hides the floating copy. The inline strip's height is then re-applied to
          // match listExpanded.
          SpecialTopicFragment.this.hideLayout.setVisibility(8);
          if (SpecialTopicFragment.this.listExpanded) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, SpecialTopicFragment.this.recyclerHeight * SpecialTopicFragment.this.lineCount);
            param.weight = 1.0F;
            SpecialTopicFragment.this.recyclerView.setLayoutParams(param);
          } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, SpecialTopicFragment.this.recyclerHeight);
            param.weight = 1.0F;
            SpecialTopicFragment.this.recyclerView.setLayoutParams(param);
          }
        } else if (SpecialTopicFragment.this.columns.size() > 0) {
          // 频道栏已滚出顶部：显示悬浮频道栏
          SpecialTopicFragment.this.hideLayout.setVisibility(0);
          // The floating copy is shown only when at least one column exists, and its arrow follows
          // the shared expand state.
          if (SpecialTopicFragment.this.listExpanded) {

            SpecialTopicFragment.this.arrowHideIcon.setPivotX((float) (SpecialTopicFragment.this.arrowHideIcon.getWidth() / 2));
            SpecialTopicFragment.this.arrowHideIcon.setPivotY((float) (SpecialTopicFragment.this.arrowHideIcon.getHeight() / 2));
            SpecialTopicFragment.this.arrowHideIcon.setRotation(180.0F);
          } else {
            SpecialTopicFragment.this.arrowHideIcon.setPivotX((float) (SpecialTopicFragment.this.arrowHideIcon.getWidth() / 2));
            SpecialTopicFragment.this.arrowHideIcon.setPivotY((float) (SpecialTopicFragment.this.arrowHideIcon.getHeight() / 2));
            SpecialTopicFragment.this.arrowHideIcon.setRotation(0.0F);
          }
        }

        if (!SpecialTopicFragment.this.heightMeasured) {
          try {
            // Only the first header and first row are measured, and every header and row is taken
            // to be that tall. With fewer than two children getChildAt returns null, the catch
            // below fires, and measuring is retried on a later scroll.
            int firstHeadH = SpecialTopicFragment.this.expandableListView.getChildAt(0).getHeight();
            int firstBodyH = SpecialTopicFragment.this.expandableListView.getChildAt(1).getHeight();
            int childCount = 0;
            int groupCount = 0;

            for (int index = 0; index < SpecialTopicFragment.this.columns.size(); ++index) {
              if (index == 0) {
                SpecialTopicFragment.this.groupPositions.put(index, SpecialTopicFragment.this.expandableListView.getChildAt(0).getTop());
                // The column count arrives as a string. A non-numeric value throws here, and the
                // catch leaves heightMeasured false.
                if (Integer.valueOf(((ZTColumnBean) SpecialTopicFragment.this.columns.get(index)).getCount()).intValue() > 5) {
                  childCount += 5;
                  ++groupCount;
                } else {
                  childCount += Integer.valueOf(((ZTColumnBean) SpecialTopicFragment.this.columns.get(index)).getCount()).intValue();
                }
              } else {
                // Estimated top of group index inside the list. It counts earlier headers, earlier
                // child rows (at most 5 per column), one extra header-height row for each column
                // over 5, and 10dp per gap. With header 100px, row 200px, 10dp = 30px and counts
                // [7, 3]: group 1 is 1*100 + 5*200 + 1*100 + 30 = 1230, and group 2 is 2*100 +
                // 8*200 + 1*100 + 60 = 1960.
                SpecialTopicFragment.this.groupPositions.put(index, index * firstHeadH + childCount * firstBodyH + groupCount * firstHeadH
                    + DensityUtils.dpToPx(SpecialTopicFragment.this.getActivity(), 10.0F) * index);
                // maxHeight is set only for the last column at index 1 or above. With a single
                // column it stays 0.
                if (index == SpecialTopicFragment.this.columns.size() - 1) {
                  SpecialTopicFragment.this.maxHeight = SpecialTopicFragment.this.groupPositions.get(index);
                  Log.w("scroll", "maxHeight==" + SpecialTopicFragment.this.maxHeight);
                }

                if (Integer.valueOf(((ZTColumnBean) SpecialTopicFragment.this.columns.get(index)).getCount()).intValue() > 5) {
                  childCount += 5;
                  ++groupCount;
                } else {
                  childCount += Integer.valueOf(((ZTColumnBean) SpecialTopicFragment.this.columns.get(index)).getCount()).intValue();
                }
              }
            }

            SpecialTopicFragment.this.heightMeasured = true;

          } catch (Exception e) {
            // On failure groupPositions may be partly filled. Later attempts overwrite the same
            // keys, so the map never holds more than one entry per column.
            SpecialTopicFragment.this.heightMeasured = false;
          }
        }

        // A tab tap sets pendingPosition and then calls scrollTo, which fires this listener. The
        // tapped tab is applied once here instead of the tab derived from the offset, which can
        // differ. Then the value is cleared.
        if (SpecialTopicFragment.this.pendingPosition != -1) {
          SpecialTopicFragment.this.tabAdapter.setSelectedPosition(SpecialTopicFragment.this.pendingPosition);
          SpecialTopicFragment.this.recyclerView.scrollToPosition(SpecialTopicFragment.this.pendingPosition);
          SpecialTopicFragment.this.recyclerViewHide.scrollToPosition(SpecialTopicFragment.this.pendingPosition);
          SpecialTopicFragment.this.pendingPosition = -1;
        } else if (SpecialTopicFragment.this.heightMeasured) {
          // 获取所在的列表与滚动的距离
          int distance = SpecialTopicFragment.this.expandableListView.getTop(); // listviews距离父控件的距离
          // 获取当前的滚动位置
          int playY = t - distance + SpecialTopicFragment.this.channelLayout.getHeight();
          // playY is the scroll offset measured inside the list, pushed down by the height of the
          // bar covering the top. With t 1800, list top 600 and bar 120, it is 1320.
          Log.i("scroll", "pY=======" + playY);
          // 遍历map

          ArrayList<Map.Entry<Integer, Integer>> list_Data = new ArrayList<>(SpecialTopicFragment.this.groupPositions.entrySet());
          // Walks the entries from last to first. Every entry whose position is at or below playY
          // overwrites currentGroup, so the entry visited last wins. With keys in ascending order,
          // that is the first group starting below the scroll position. If no entry qualifies,
          // currentGroup keeps its previous value.
          for (ListIterator<Map.Entry<Integer, Integer>> it = list_Data.listIterator(SpecialTopicFragment.this.groupPositions.size()); it
              .hasPrevious(); ) {
            Map.Entry<Integer, Integer> entry = it.previous();
            // 判断当前的滚动位置是否未超过该组的位置
            if (playY <= entry.getValue()) {
              // 最终获取的是显示是哪个组
              SpecialTopicFragment.this.currentGroup = entry.getKey();
            }
          }

          // Past the top of the last group, the last tab is selected no matter what the loop
          // found.
          if (playY > SpecialTopicFragment.this.maxHeight) {
            SpecialTopicFragment.this.tabAdapter.setSelectedPosition(SpecialTopicFragment.this.tabAdapter.getItemCount() - 1);
            SpecialTopicFragment.this.recyclerView.scrollToPosition(SpecialTopicFragment.this.tabAdapter.getItemCount() - 1);
            SpecialTopicFragment.this.recyclerViewHide.scrollToPosition(SpecialTopicFragment.this.tabAdapter.getItemCount() - 1);
          } else {
            Log.w("scroll", "setPosition====" + SpecialTopicFragment.this.currentGroup);
            ColumnTabAdapter adapter = SpecialTopicFragment.this.tabAdapter;
            // The group found above is the first one still below the line, so the one in view is
            // the group before it, clamped to 0. With positions {0:0, 1:1230, 2:1960} and playY
            // 1500, currentGroup is 2 and tab 1 is selected.
            adapter.setSelectedPosition(SpecialTopicFragment.this.currentGroup - 1 < 0 ? 0 : SpecialTopicFragment.this.currentGroup - 1);
            SpecialTopicFragment.this.recyclerView.scrollToPosition(SpecialTopicFragment.this.currentGroup - 1 < 0 ? 0 : SpecialTopicFragment.this.currentGroup - 1);
            SpecialTopicFragment.this.recyclerViewHide.scrollToPosition(SpecialTopicFragment.this.currentGroup - 1 < 0 ? 0 : SpecialTopicFragment.this.currentGroup - 1);
          }
        }

        ((BaseActivity) SpecialTopicFragment.this.getActivity()).refreshAudioViews();
      }
    });
  }

  public void setListeners() {
    this.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        ZTPicsBean bean;
        SpecialTopicFragment.this.currentPage = position;
        bean = SpecialTopicFragment.this.pictures.get(position);
        // The caption block is hidden for every page when the first picture has neither title nor
        // summary, whatever page is showing.
        if (TextUtils.isEmpty(SpecialTopicFragment.this.pictures.get(0).getTitle()) && TextUtils.isEmpty(SpecialTopicFragment.this.pictures.get(0).getSummary())) {
          SpecialTopicFragment.this.titleLayout.setVisibility(8);
        } else {
          SpecialTopicFragment.this.titleLayout.setVisibility(0);
          if (TextUtils.isEmpty(bean.getTitle())) {
            SpecialTopicFragment.this.titleText.setVisibility(8);
          } else {
            SpecialTopicFragment.this.titleText.setVisibility(0);
            SpecialTopicFragment.this.titleText.setText(bean.getTitle());
          }

          if (TextUtils.isEmpty(bean.getSummary())) {
            SpecialTopicFragment.this.summaryText.setVisibility(8);
          } else {
            SpecialTopicFragment.this.summaryText.setVisibility(0);
            SpecialTopicFragment.this.summaryText.setText(bean.getSummary());
          }

          Log.i("measure", "summary_tv=" + SpecialTopicFragment.this.summaryText.getHeight());
          // Page 0's caption height is read once, after layout, and then fixed as the block's
          // height. Later pages with longer or shorter captions do not resize it.
          if (position == 0 && !SpecialTopicFragment.this.zeroHeightMeasured) {
            SpecialTopicFragment.this.titleLayout.post(new Runnable() {
              @Override
              public void run() {
                SpecialTopicFragment.this.zeroPositionHeight = SpecialTopicFragment.this.titleLayout.getHeight();
                SpecialTopicFragment.this.zeroHeightMeasured = true;
                Log.i("measure", "positionZeroH=" + SpecialTopicFragment.this.zeroPositionHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SpecialTopicFragment.this.zeroPositionHeight);
                params.addRule(RelativeLayout.BELOW, R.id.constraintlayout);
                // The negative top margin pulls the caption block 10px up over the view it sits
                // below.
                params.topMargin = -10;
                SpecialTopicFragment.this.titleLayout.setLayoutParams(params);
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
        ZTPicsBean bean = SpecialTopicFragment.this.pictures.get(index);

        Log.i("test", "ztPicsBean=" + bean.toString());
        // Pictures open only when their url is neither empty nor the text "null".
        if (!TextUtils.isEmpty(bean.getUrl()) && !bean.getUrl().equals("null")) {
          XinWenListViewBean newsBean;
          // "sp" items also carry the video show type. Other classifies do not.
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
            (new NewsIntentFactory()).openFromBean(SpecialTopicFragment.this.getActivity(), newsBean);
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
            (new NewsIntentFactory()).openFromBean(SpecialTopicFragment.this.getActivity(), newsBean);
          }

        }

      }
    });
    // Returning true consumes the click, so groups stay expanded.
    this.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
      }
    });
    this.allNewsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(SpecialTopicFragment.this.getActivity(), ZTAllNews.class);
        intent.putExtra("id", SpecialTopicFragment.this.newsId);
        intent.putExtra("tabId", "");
        intent.putExtra("title", "全部新闻");
        intent.putExtra("ztTitle", SpecialTopicFragment.this.topicTitle);
        if (SpecialTopicFragment.this.sharePic != null
            && !"".equals(SpecialTopicFragment.this.sharePic)
            && !"null".equals(SpecialTopicFragment.this.sharePic)) {
        } else {
          SpecialTopicFragment.this.sharePic = "http://news.example/resource/img/logo180x180.png";
        }

        intent.putExtra("sharePic", SpecialTopicFragment.this.sharePic);
        SpecialTopicFragment.this.startActivity(intent);
      }
    });
  }

  public void loadTopic(final String id) {
    RequestParams params = new RequestParams();
    params.addParameter("id", id);
    HttpClient.request(params, "https://news.example/specialTopicTab", new HttpClient.ResponseCallback() {
      @Override
      public void onSuccess(JSONObject result) {
        Log.e("test===", "obj=" + result.toString());
        // Only msgcode "0" counts as success. Anything else shows the dialog and leaves the page
        // unfilled.
        if (!"0".equals(result.getString("msgcode"))) {
          AutoDismissDialog dialog = new AutoDismissDialog();
          BaseActivity activity = (BaseActivity) SpecialTopicFragment.this.getActivity();
          dialog.showDialog(BaseActivity.screenWidth, SpecialTopicFragment.this.getActivity());
        } else {
          // "data" is read as a string and parsed again as its own object.
          JSONObject data = JSON.parseObject(result.getString("data"));
          SpecialTopicFragment.this.topicTitle = data.getString("title");
          SpecialTopicFragment.this.topicTitleView.setText(data.getString("title"));
          SpecialTopicFragment.this.shareContent = data.getString("shareContent");
          OperationsReporter.sendOperations(SpecialTopicFragment.this.getActivity(), "3", "7", id, SpecialTopicFragment.this.topicTitle);
          String shareSmy;
          // A null, empty or "null" share summary falls back to the topic title.
          if ((shareSmy = data.getString("shareSmy")) != null
              && !"".equals(shareSmy)
              && !"null".equals(shareSmy)) {
            SpecialTopicFragment.this.shareSummary = shareSmy;
          } else {
            SpecialTopicFragment.this.shareSummary = data.getString("title");
          }

          SpecialTopicFragment.this.sharePic = data.getString("sharePic");
          SpecialTopicFragment.this.shareUrl = data.getString("shareUrl");
          SpecialTopicFragment.this.isPushMode = data.getString("allowBack");
          SpecialTopicFragment.this.historyDao.insertBasic(data.getString("id"), data.getString("title"), "zt", "", data.getString("pubtime"), "", "0", "", "");
          OperationsTracker.addRecord(SpecialTopicFragment.this.getActivity(), "3", "7", id, data.getString("title"), "", data.getString("pubtime"));
          // allowBack "yes" shows the feedback icon and "no" hides it. Any other value leaves it
          // as laid out.
          if (!TextUtils.isEmpty(SpecialTopicFragment.this.isPushMode)) {
            if (SpecialTopicFragment.this.isPushMode.equals("yes")) {
              SpecialTopicFragment.this.tuCaoIcon.setVisibility(0);
            } else if (SpecialTopicFragment.this.isPushMode.equals("no")) {
              SpecialTopicFragment.this.tuCaoIcon.setVisibility(8);
            }
          }

          if (data.containsKey("pics")) {
            JSONArray topPics = data.getJSONArray("pics");
            if (topPics.size() != 0) {

              for (int j = 0; j < topPics.size(); ++j) {
                JSONObject topObj = (JSONObject) topPics.get(j);
                ZTPicsBean ztPicsBean = new ZTPicsBean();
                String summary;
                // A missing or "null" summary is stored as an empty string, so the
                // TextUtils.isEmpty checks on captions treat it as absent.
                if (TextUtils.isEmpty(summary = topObj.getString("summary")) || "null".equals(summary)) {
                  summary = "";
                }

                ztPicsBean.setSummary(summary);
                // A non-empty topPic is preferred over pic. Exactly one url is added per entry, so
                // pictureUrls and pictures stay index-aligned and a banner index maps straight to
                // its bean.
                if (topObj.containsKey("topPic") && !TextUtils.isEmpty(topObj.getString("topPic"))) {
                  ztPicsBean.setPic(topObj.getString("topPic"));
                  SpecialTopicFragment.this.pictureUrls.add(topObj.getString("topPic"));
                } else {
                  ztPicsBean.setPic(topObj.getString("pic"));
                  SpecialTopicFragment.this.pictureUrls.add(topObj.getString("pic"));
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
                SpecialTopicFragment.this.pictures.add(ztPicsBean);
              }

              // The divider follows the same rule as the caption block: it is shown only when the
              // first picture has a title or a summary.
              if (SpecialTopicFragment.this.pictures.size() > 0 && (
                  !TextUtils.isEmpty(SpecialTopicFragment.this.pictures.get(0).getTitle()) || !TextUtils
                      .isEmpty(SpecialTopicFragment.this.pictures.get(0).getSummary()))) {
                SpecialTopicFragment.this.divideView.setVisibility(0);
              } else {
                SpecialTopicFragment.this.divideView.setVisibility(8);
              }

              SpecialTopicFragment.this.banner.setImages(SpecialTopicFragment.this.pictureUrls);
              SpecialTopicFragment.this.banner.start();
            } else {
              SpecialTopicFragment.this.banner.setVisibility(8);
              SpecialTopicFragment.this.titleLayout.setVisibility(8);
            }
          } else {
            SpecialTopicFragment.this.banner.setVisibility(8);
            SpecialTopicFragment.this.titleLayout.setVisibility(8);
          }

          SpecialTopicFragment.this.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // currentPage is kept up to date by onPageSelected, so a tap opens the picture being
              // shown.
              ZTPicsBean bean = SpecialTopicFragment.this.pictures.get(SpecialTopicFragment.this.currentPage);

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
                (new NewsIntentFactory()).openFromBean(SpecialTopicFragment.this.getActivity(), newsBean);
              }

            }
          });
          // The column list is read from the top-level result, not from "data".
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
              // A column with an empty newsList is skipped entirely. columns and newsLists are
              // added together only here, so group indexes match in both lists.
              if (jsonArray1Len != 0) {
                SpecialTopicFragment.this.columns.add(ztColumnBean);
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

                  // Items whose id is in LogCache's entries are left out. A column whose items are
                  // all filtered stays, with an empty list.
                  if (!LogCache.getEntries().contains(newsJsonObj.getString("id"))) {
                    newsList.add(newsBean);
                  }
                }

                SpecialTopicFragment.this.newsLists.add(newsList);
              }
            }

            // With no columns the bottom line is hidden and no tab adapter is made. The scroll
            // listener then skips the floating strip because columns is empty.
            if (SpecialTopicFragment.this.columns.size() == 0) {
              SpecialTopicFragment.this.bottomLine.setVisibility(8);
            } else {
              SpecialTopicFragment.this.tabAdapter = new ColumnTabAdapter(SpecialTopicFragment.this.getActivity(), SpecialTopicFragment.this.columns);
              SpecialTopicFragment.this.recyclerView.setAdapter(SpecialTopicFragment.this.tabAdapter);
              SpecialTopicFragment.this.tabAdapter.setOnTabClickListener(new ColumnTabAdapter.OnTabClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                  SpecialTopicFragment.this.pendingPosition = position;
                  // skip is the flat child index of the tapped column's header. Each earlier
                  // column takes 1 header plus the child rows its adapter reports. With 5 and 3
                  // child rows and position 2, skip is (3 + 1) + 6 = 10.
                  int skip = 0;
                  int p = position;

                  // query skip number
                  while (p - 1 >= 0) {
                    skip = skip + SpecialTopicFragment.this.expandableListView.getExpandableListAdapter().getChildrenCount(p - 1) + 1;
                    p -= 1;
                  }

                  // Scrolls so the header lands just under the channel bar, whose height is
                  // subtracted from the target.
                  SpecialTopicFragment.this.scrollView.scrollTo(0, SpecialTopicFragment.this.expandableListView.getTop() + SpecialTopicFragment.this.expandableListView.getChildAt(skip).getTop() - SpecialTopicFragment.this.channelLayout.getHeight());
                  // A tap always collapses the strip back to one row, and both arrows point down
                  // again.
                  SpecialTopicFragment.this.recyclerView.setLayoutManager(SpecialTopicFragment.this.linearLayoutManager);
                  SpecialTopicFragment.this.recyclerViewHide.setLayoutManager(SpecialTopicFragment.this.hideLayoutManager);
                  SpecialTopicFragment.this.recyclerView.scrollToPosition(position);
                  SpecialTopicFragment.this.recyclerViewHide.scrollToPosition(position);
                  SpecialTopicFragment.this.listExpanded = false;
                  SpecialTopicFragment.this.arrowIcon.setPivotX((float) (SpecialTopicFragment.this.arrowIcon.getWidth() / 2));
                  SpecialTopicFragment.this.arrowIcon.setPivotY((float) (SpecialTopicFragment.this.arrowIcon.getHeight() / 2));
                  SpecialTopicFragment.this.arrowIcon.setRotation(0.0F);
                  SpecialTopicFragment.this.arrowHideIcon.setPivotX((float) (SpecialTopicFragment.this.arrowHideIcon.getWidth() / 2));
                  SpecialTopicFragment.this.arrowHideIcon.setPivotY((float) (SpecialTopicFragment.this.arrowHideIcon.getHeight() / 2));
                  SpecialTopicFragment.this.arrowHideIcon.setRotation(0.0F);
                }
              });
              SpecialTopicFragment.this.bottomLine.setVisibility(0);
              // The floating strip shares the inline adapter, so a selection made through either
              // one shows in both.
              SpecialTopicFragment.this.recyclerViewHide.setAdapter(SpecialTopicFragment.this.tabAdapter);
              ViewTreeObserver viewTreeObserver = SpecialTopicFragment.this.recyclerView.getViewTreeObserver();
              viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  // Removed first so the measurement runs once, after the first layout that holds
                  // the tabs. The strip's current observer is asked: one taken before the page was
                  // attached is dead once it is.
                  SpecialTopicFragment.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  SpecialTopicFragment.this.recyclerWidth = SpecialTopicFragment.this.recyclerView.getWidth(); // 获取宽度
                  SpecialTopicFragment.this.recyclerHeight = SpecialTopicFragment.this.recyclerView.getHeight(); // 获取高度
                  Log.i("test", "recyclerviewW ==" + SpecialTopicFragment.this.recyclerWidth);
                  Log.i("test", "recyclerviewW ==" + SpecialTopicFragment.this.recyclerView.getHeight());

                  int sumW = 0;

                  // Every tab is measured through the adapter, so sumW is the total width of all
                  // tabs, not only the ones attached.
                  for (int i = 0; i < SpecialTopicFragment.this.tabAdapter.getItemCount(); ++i) {
                    sumW += SpecialTopicFragment.this.measureTabWidth(i);
                  }

                  // Rows needed when wrapped. With sumW 1500 and width 1000, lineCount is 2. It
                  // stays 0 while the tabs fit.
                  if (sumW > SpecialTopicFragment.this.recyclerWidth) {
                    SpecialTopicFragment.this.lineCount = (int) Math.ceil((double) sumW / (double) SpecialTopicFragment.this.recyclerWidth);
                    Log.i("lineCount", "intLine=" + SpecialTopicFragment.this.lineCount);
                  }

                  Log.i("test", "sumW ==" + sumW);
                  // INVISIBLE (4) rather than GONE hides the arrows when every tab fits, and keeps
                  // their space in the layout.
                  if (SpecialTopicFragment.this.recyclerWidth > sumW) {
                    SpecialTopicFragment.this.arrowIcon.setVisibility(4);
                    SpecialTopicFragment.this.arrowHideIcon.setVisibility(4);
                  } else {
                    SpecialTopicFragment.this.arrowIcon.setVisibility(0);
                    SpecialTopicFragment.this.arrowHideIcon.setVisibility(0);
                  }

                }
              });
            }

            SpecialTopicFragment.this.columnAdapter = new ZtColumnAdapter(SpecialTopicFragment.this.getActivity(), SpecialTopicFragment.this.columns, SpecialTopicFragment.this.newsLists, id, SpecialTopicFragment.this.topicTitle, SpecialTopicFragment.this.sharePic);
            SpecialTopicFragment.this.expandableListView.setAdapter(SpecialTopicFragment.this.columnAdapter);
            SpecialTopicFragment.this.columnAdapter.setItemClickListener(new IntPairCallback() {
              @Override
              public void onResult(int groupPosition, int childPosition) {
                XinWenListViewBean bean = SpecialTopicFragment.this.newsLists.get(groupPosition).get(childPosition);
                // Static advertising images do nothing on tap. Every other item opens through the
                // intent factory.
                if (!TextUtils.isEmpty(bean.getAd_type()) && bean.getAd_type().equals("staticAdvertisingImage")) {
                } else {
                  (new NewsIntentFactory()).openFromBean(SpecialTopicFragment.this.getActivity(), bean);
                }

              }
            });

            // Every group is expanded, and the group-click listener returns true, so groups cannot
            // be collapsed. The flat child indexes used for tab jumps depend on this.
            for (int i = 0; i < SpecialTopicFragment.this.columns.size(); ++i) {
              SpecialTopicFragment.this.expandableListView.expandGroup(i);
            }

            SpecialTopicFragment.this.allNewsView.setVisibility(0);
            SpecialTopicFragment.this.scrollView.smoothScrollTo(0, 0);
          }

          SpecialTopicFragment.this.holderPic.setVisibility(8);
        }

      }

      @Override
      public void onFailure(String msg) {
        // The placeholder is hidden on success, failure and finish alike. The toast appears only
        // while the fragment is visible.
        SpecialTopicFragment.this.holderPic.setVisibility(8);
        if (SpecialTopicFragment.this.isVisible()) {
          Toast.makeText(SpecialTopicFragment.this.getActivity(), "网络异常，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

      }

      @Override
      public void onFinish() {
        SpecialTopicFragment.this.holderPic.setVisibility(8);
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
    switch (view.getId()) {
      case R.id.push_close:
        ((BottomSheetContainerFragment) this.getParentFragment()).closeSheet();
        break;
      case R.id.push_share:
        // Same share flow as the toolbar icon, but the popup is anchored to mainLayout.
        if (this.sharePic != null && !"".equals(this.sharePic) && !"null".equals(this.sharePic)) {
        } else {
          this.sharePic = "http://news.example/resource/img/logo180x180.png";
        }
        String pictureUrl = "";
        this.sharePopup.setShareContentWithSource(this.newsId, "7", this.topicTitle, AppApplication.getShareSource(), this.sharePic, this.shareUrl);
        XinWenListViewBean bean = new XinWenListViewBean();
        bean.setContentText(this.shareContent);
        bean.setPicture(this.pictureUrls.size() > 0 ? (String) this.pictureUrls.get(0) : pictureUrl);
        bean.setTitle(this.topicTitle);
        bean.setShareUrl(this.shareUrl);
        this.sharePopup.setNewsBean(bean);
        this.sharePopup.setShareMode(AppApplication.scrollOffset);
        this.sharePopup.setTopicMode(true);
        this.sharePopup.initView();
        this.sharePopup.showAtLocation(this.mainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.sharePopup.setImageClickListener(new UmengSharePopupwindow.ImageClickListener() {
          @Override
          public void onImageClick() {
            Log.i("test", "jump");
            ZtNewsPopupwindow popup = new ZtNewsPopupwindow(SpecialTopicFragment.this.getActivity());
            String url = SpecialTopicFragment.this.shareUrl;
            String picture = SpecialTopicFragment.this.pictureUrls.size() > 0 ? (String) SpecialTopicFragment.this.pictureUrls.get(0) : "";
            String title = SpecialTopicFragment.this.topicTitle;
            String content = SpecialTopicFragment.this.shareContent;
            popup.showShareView(url, picture, title, content);
            popup.showAtLocation(SpecialTopicFragment.this.mainLayout, Gravity.TOP, 0, 0);
          }
        });
        break;
      default:
    }
  }

  @SuppressWarnings("unchecked")
  private int measureTabWidth(int position) {
    RecyclerView.Adapter adapter = this.tabAdapter;
    RecyclerView.ViewHolder holder = adapter.createViewHolder(this.recyclerView, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    holder.itemView.measure(spec, spec);
    return holder.itemView.getMeasuredWidth();
  }

  public void showPushBar() {
    this.topLayout.setVisibility(8);
    this.pushLayout.setVisibility(0);
    this.pushFloatLayout.setVisibility(0);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.banner.releaseBanner();
  }

  public void onEvent(Object event) {
    // "tag" rebuilds the whole activity. "textsize" only redraws the list. columnAdapter is null
    // until the first successful load.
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
    // A record is added on every pause, not just when the page is left for good.
    OperationsTracker.addRecord(getActivity(), "4", "7", this.newsId, null);
  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    // shareSummary is the value set on load, either the share summary or the title.
    ToastUtil.showToast("分享成功");
    BehaviorUrls.reportShare(SharedPrefsUtils.getUserIdOrEmpty(getActivity()), AppApplication.lastQuery, this.newsId, this.shareSummary);
  }
}
