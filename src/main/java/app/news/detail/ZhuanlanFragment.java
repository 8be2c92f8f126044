/*
 * Builds a tab screen with an auto-advancing banner pager over a blurred background image, two
 * 2-column grids of four items each that the user can reshuffle, and a paged list below. Page 1
 * from the network rebuilds every section and is saved as JSON through a repository, so
 * loadCachedData can rebuild the same sections when initViews finds no network. Pull-to-refresh
 * resets the page counter and reloads page 1, while load-more only appends to the list. One
 * Handler runs both the deferred first load and the 5-second banner advance, which stops in
 * onPause and starts again in onResume. Scroll listeners shift the background and restyle the
 * title bar from theme attributes, and EventBus events redraw the adapters, restore the bar style
 * or trigger a scroll-to-top refresh.
 */
package app.news.detail;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseFragment2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.calbedor.bj.zxs.activity.JWAlbumOrderActivity;
import com.calbedor.bj.zxs.activity.JwAcademyActivity;
import com.calbedor.bj.zxs.activity.VYSearchActivity;
import com.calbedor.bj.zxs.adapter.ZhuanlanAdapter;
import com.calbedor.bj.zxs.adapter.VTalkListAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.VTalkLatest;
import com.calbedor.bj.zxs.bean.VYSaveBean;
import com.calbedor.bj.zxs.bean.VyBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.VYSaveRepository;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.VolumeChangeEvent;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.ScreenHeightUtils;
import com.calbedor.bj.zxs.view.FixedSpeedScroller;
import com.calbedor.bj.zxs.view.NoScrollListview;
import com.calbedor.bj.zxs.view.WelfareViewForSkin;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;

public class ZhuanlanFragment extends BaseFragment2 implements View.OnClickListener {
    ArrayList<Fragment> fragments = new ArrayList<>();
    ImageView topSearchIcon;
    private ImageView useCenterIcon;

    //数据
    List<Zhuanlan> bannerList = new ArrayList<>();
    /**
     * Full list from the latest page-1 response or from the cache; the first grid shows its first
     * four items and the rest seed academyPool.
     */
    List<Zhuanlan> academyList = new ArrayList<>();
    List<Zhuanlan> specialList = new ArrayList<>();
    /**
     * Next page to request. loadData increments it only after a successful response, and the
     * refresh paths reset it to 1. Page 1 rebuilds the whole screen, while higher pages only
     * append to the list.
     */
    int pageNum = 1;
    int currentIndex = 0;
    /**
     * Handler message code (1) for the deferred load. It must differ from MSG_AUTO_SCROLL (0),
     * because handleMessage tells the two messages apart only by this value.
     */
    public int loadMessage = 1;
    //布局
    View rootView;
    RecyclerView academyRecycler;
    RecyclerView specialRecycler;
    TextView moreSpecialBtn;
    TextView academyMoreLabel;
    TextView academyMoreButton;
    WelfareViewForSkin welfareView;
    LinearLayout indicatorContainer;
    RelativeLayout academySpecialLayout;
    RelativeLayout bannerLayout;
    LinearLayout middleLayout, bottomLayout;
    ZhuanlanAdapter academyAdapter;
    ZhuanlanAdapter specialAdapter;
    LinearLayout contentLayout;
    TextView changeAcademyBtn, changeSpecBtn;
    /**
     * Items not yet shown in the current shuffle cycle. pickRandomGroup takes groups of four from
     * these, and onClick refills them from the matching *All list once fewer than four remain.
     */
    List<Zhuanlan> academyPool = new ArrayList<>();
    List<Zhuanlan> specialPool = new ArrayList<>();
    /**
     * Every item received for each grid, used only to refill the pools. onRefresh clears both
     * lists before page 1 is loaded again, so the addAll calls on success do not stack copies.
     */
    List<Zhuanlan> academyAll = new ArrayList<>();
    List<Zhuanlan> specialAll = new ArrayList<>();
    ImageView bannerBg;
    ImageView topShadow;
    ImageView noNetView;
    ImageView loadingPic;
    TextView titleView, specialTitle, latestExpressTitle;
    TextView searchHint;
    LinearLayout titleBar;
    SmartRefreshLayout refreshLayout;
    NestedScrollView mainScrollView;
    int networkType;
    com.calbedor.bj.zxs.adapter.AlbumPagerAdapter albumAdapter;
    /**
     * Runs on the thread that creates the fragment. It handles the repeating banner advance and
     * the one-off deferred call to loadData(pageNum).
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AUTO_SCROLL) {
                // The item index is never wrapped here. The page-change listener maps it back to a
                // banner with a modulo, so with 3 banners, item 7 shows banner 1.
                int nextIndex = welfareView.viewPager.getCurrentItem() + 1;
                welfareView.viewPager.setCurrentItem(nextIndex);
                // Re-posting after each advance keeps the banner moving every SCROLL_DELAY_MS
                // until stopAutoScroll removes the pending message.
                startAutoScroll();
            } else if (msg.what == loadMessage) {
                loadData(pageNum);
            }

        }
    };
    private static final int MSG_AUTO_SCROLL = 0;
    private static final int SCROLL_DELAY_MS = 5000;
    /**
     * Last pull-down offset reported by onHeaderMoving. The scroll listener's parameter of the
     * same name shadows this field inside that listener.
     */
    private int scrollY = 0;
    /**
     * Subtracted from the header offset when the background and shadow are translated. Nothing in
     * the shown code sets it, so it stays 0 and the translation equals the offset.
     */
    private int bannerOffset = 0;
    NoScrollListview typeListView;
    List<VTalkLatest> typeList = new ArrayList<>();
    VTalkListAdapter typeAdapter;
    /**
     * Repository that stores and reads the cached page-1 JSON. initViews assigns it before either
     * load path can run.
     */
    VYSaveRepository vyDao;
    private LinearLayout searchLayout;

    /**
     * Uses reflection to replace the pager's scroller field (mScroller) with a FixedSpeedScroller of the
     * given duration. Any failure is swallowed and the pager keeps its default speed. Callers pass
     * 500 ms.
     */
    private void setPagerScrollSpeed(ViewPager vp, int millis) {
        try {
            // mScroller is declared privately on ViewPager itself, so the lookup is made on
            // ViewPager.class and setAccessible lifts the private access check.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    getActivity(),
                    new AccelerateDecelerateInterpolator()
            );
            scroller.setScrollDuration(millis);
            // From here on, every smooth setCurrentItem on this pager uses the fixed duration, the
            // auto-advance included.
            mScroller.set(vp, scroller);
        } catch (Exception e) {
            // 反射失败时使用默认速度
        }
    }

    /**
     * Rebuilds the dots from scratch on each call, one ImageView per banner with a 7dp left gap on
     * all but the first. With 3 banners and index 1, it adds three dots with margins 0, 7 and 7
     * dp, and only the second is enabled. The login state picks the drawable, and the selected
     * look depends only on how that drawable treats the enabled state.
     */
    private void updateIndicator(int selectedIndex) {
        indicatorContainer.removeAllViews();

        // 如果只有一个或零个图片，不显示指示器
        if (bannerList.size() < 2) {
            // removeAllViews has already run, so with zero or one banner the container is left
            // empty.
            return;
        }
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils2.dp2px(getActivity(), i == 0 ? 0.0F : 7.0F);
            imageView.setLayoutParams(layoutParams);
            if (AppApplication.getInstance().isLoggedIn()) {
                imageView.setImageResource(R.drawable.indicator_long_n);
            } else {
                imageView.setImageResource(R.drawable.indicator_long);
            }
            imageView.setEnabled(i == selectedIndex);//只改变enable的状态，选中为true，未选中为false
            indicatorContainer.addView(imageView);
        }
    }

    /**
     * The hasMessages guard keeps onResume, a finished load and the handler itself from queuing a
     * second pending advance, which would make the banner move twice as often.
     */
    public void startAutoScroll() {
        if (bannerList.size() == 0) {
            return; // 没有图片，不自动滚动
        }
        if (!scrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
            scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, SCROLL_DELAY_MS);
        }
    }

    /**
     * type 0 works on academyPool and any other value on specialPool. onClick passes that same
     * pool as listData. Unless exactly four items remain, it draws random indices with replacement
     * until four distinct ids are collected, so listData must hold at least four distinct ids for
     * the loop to stop. It then moves the items with those ids into the group and stores listData
     * back as the pool.
     */
    public List<Zhuanlan> pickRandomGroup(List<Zhuanlan> listData, int type) {
        List<Zhuanlan> group = new ArrayList<>();
        Set<Integer> indexSet = new HashSet<>();
        Random random = new Random();
        // With exactly four left, the whole pool becomes the group and the pool is emptied. The
        // next click then sees fewer than four items and refills the pool from the *All list.
        if (listData.size() == 4) {
            if (type == 0) {
                group.addAll(academyPool);
                academyPool.clear();
            } else {
                group.addAll(specialPool);
                specialPool.clear();
            }
            return group;
        }
        // 挑选不重复的 4 个 id
        while (indexSet.size() < 4) {
            indexSet.add(Integer.valueOf(listData.get(random.nextInt(listData.size())).getId()));
        }
        for (int i : indexSet) {
            if (type == 0) {
                for (int j = 0; j < academyPool.size(); j++) {
                    // i is an int, so the boxed Integer is unboxed and the ids are compared by
                    // numeric value rather than by reference.
                    if (Integer.valueOf(academyPool.get(j).getId()) == i) {
                        group.add(academyPool.get(j));
                        listData.remove(j);
                    }
                }
            } else {
                for (int j = 0; j < specialPool.size(); j++) {
                    if (Integer.valueOf(specialPool.get(j).getId()) == i) {
                        group.add(specialPool.get(j));
                        listData.remove(j);
                    }
                }
            }

        }
        if (type == 0) {
            // In the onClick calls listData is the pool object itself, so this assignment keeps
            // the same list.
            academyPool = listData;
        } else {
            specialPool = listData;
        }

        return group;
    }

    /**
     * Asks for page num2 with a page size of "10". The work runs on the io scheduler and the
     * results arrive on the main thread. The base class's lifecycle transformer ties the
     * subscription to this fragment. onFinish always ends whichever indicator the page number
     * implies: refresh for page 1 and load-more for the rest.
     */
    public void loadData(int num2) {
        IdeaApi.getApiService().getVylist(num2, "10")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<VyBean>(getActivity(), false) {
                    @Override
                    public void onFail(VyBean vyBean) {
                        // The failure toast and the error state show only while the fragment is
                        // visible. onException below switches to the error state without this
                        // check.
                        if (isVisible()) {
                            ToastUtil.showToast(getActivity(), getString(R.string.net_error));
                            noNetView.setVisibility(View.VISIBLE);
                            loadingPic.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.INVISIBLE);
                            bannerBg.setVisibility(View.INVISIBLE);
                            topShadow.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(VyBean vyBean) {
                        noNetView.setVisibility(View.GONE);
                        loadingPic.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        bannerBg.setVisibility(View.VISIBLE);
                        topShadow.setVisibility(View.VISIBLE);
                        // Only page 1 is cached, and only page 1 rebuilds the banner, grids and
                        // list. Later pages only append to typeList.
                        if (num2 == 1) {
                            // loadCachedData parses this text as JSON and reads the keys msgcode,
                            // jx, jwyjy, jwtj and type, so the cached string must carry them.
                            String json = vyBean.toString();
                            // The cache key is a fixed string, and loadCachedData looks the row up
                            // with exactly the same text. The two must stay identical or the
                            // cached data is never found.
                            String nettyUrl = "https://api.newsportal.example/api/getVylist?pagesize=10&page=1";
                            VYSaveBean vySaveBean = new VYSaveBean();
                            vySaveBean.setTime(String.valueOf(System.currentTimeMillis()));
                            vySaveBean.setVyUrl(nettyUrl);
                            vySaveBean.setVyJson(json);
                            vyDao.save(vySaveBean);
                            // The banner list is replaced only when the response has one.
                            // Otherwise the previous banners stay.
                            if (vyBean.getJx().getJxList() != null) {
                                bannerList = vyBean.getJx().getJxList();
                                welfareView.setWelfareAlbumData(bannerList);
                            }

                            if (bannerList != null && bannerList.size() > 0) {
                                String bannerUrl = bannerList.get(0).getImg_horizontal();
                                // The background is the first banner's horizontal image, blurred
                                // by BlurTransformation with radius 22 and sampling 5.
                                // DiskCacheStrategy.RESULT keeps the transformed bitmap on disk.
                                Glide.with(getActivity())
                                        .load(bannerUrl)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .bitmapTransform(new BlurTransformation(getActivity(), 22, 5))
                                        .into(bannerBg);
                            }
                            // The sizes used below exist only after layout. This listener waits
                            // for the title bar, removes itself so it runs once, and then waits
                            // the same way for the indicator row.
                            titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    float titleBarHeight = titleBar.getHeight();
                                    indicatorContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            indicatorContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            float indexLocationY = indicatorContainer.getBottom();
                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                                    DensityUtils2.dp2px(getActivity(), 200.0F) + (int) indexLocationY + (int) titleBarHeight + DensityUtils2.dp2px(getActivity(), 15.0F)); // 根据需要设置高度
                                            layoutParams.setMargins(0, -DensityUtils2.dp2px(getActivity(), 200.0F), 0, 0);
                                            bannerBg.setLayoutParams(layoutParams);
                                            Log.i("bannerbg", "banner height = " + titleBarHeight);
                                            Log.i("bannerbg", "banner y = " + indexLocationY);
                                            // The shadow reuses the same params, so it always
                                            // matches the background's size and offset.
                                            topShadow.setLayoutParams(layoutParams);
                                            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                                    RelativeLayout.LayoutParams.WRAP_CONTENT // 根据需要设置高度
                                            );
                                            // The grid section starts 15dp below the bottom of the
                                            // indicator row, level with the background's visible
                                            // bottom edge.
                                            layoutParams1.setMargins(0, (int) indexLocationY + DensityUtils2.dp2px(getActivity(), 15.0F), 0, 0);
                                            academySpecialLayout.setLayoutParams(layoutParams1);
                                        }
                                    });
                                }
                            });

                            //viewpager滑动时：1.改变背景banner图2.滚动指示器
                            welfareView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    if (bannerList.size() == 0) {
                                        return;
                                    }
                                    // Maps the unbounded pager item back onto a banner. The size
                                    // check above keeps this from dividing by zero.
                                    int index = welfareView.viewPager.getCurrentItem() % bannerList.size();
                                    updateIndicator(index);
                                    Glide.with(getActivity()).load(bannerList.get(index).getImg_horizontal()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(getActivity(), 22, 5)).into(bannerBg);
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            updateIndicator(0);//初始化指示器
                            // 设置ViewPager切换速度
                            setPagerScrollSpeed(welfareView.viewPager, 500);
                            // Scroll speed and the auto-advance are set only after the indicator
                            // is built. The initial delay is 5000 ms.
                            startAutoScroll();

                            academyList = vyBean.getJwyjy().getJwyjyList();
                            // Appending is safe only because onRefresh clears academyAll first.
                            // Without that, each reload would add the same items again.
                            academyAll.addAll(academyList);
                            int itemWidth = DensityUtils2.getScreenWidth(getActivity());
                            //学院精
                            academyAdapter = new ZhuanlanAdapter(getActivity(), academyList.subList(0, 4), itemWidth);
                            academyRecycler.setAdapter(academyAdapter);

                            //特稿
                            specialList = vyBean.getJwtj().getJwtjList();
                            specialAll.addAll(specialList);
                            specialAdapter = new ZhuanlanAdapter(getActivity(), specialList.subList(0, 4), itemWidth);
                            specialRecycler.setAdapter(specialAdapter);

                            // The pool is also a view backed by academyList. With 10 items, the
                            // grid shows items 0–3 and the pool holds items 4–9.
                            academyPool = academyList.subList(4, academyList.size());
                            specialPool = specialList.subList(4, specialList.size());
                            titleView.setVisibility(View.VISIBLE);
                            academyMoreLabel.setVisibility(View.VISIBLE);
                            middleLayout.setVisibility(View.VISIBLE);
                            specialTitle.setVisibility(View.VISIBLE);
                            latestExpressTitle.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            moreSpecialBtn.setVisibility(View.VISIBLE);
                            changeAcademyBtn.setVisibility(View.VISIBLE);
                            changeSpecBtn.setVisibility(View.VISIBLE);

                            // Page 1 swaps in a new list and a new adapter. Later pages add to
                            // this same list object, and notifyDataSetChanged shows the additions.
                            typeList = vyBean.getType().getTypeList();
                            typeAdapter = new VTalkListAdapter(getActivity(), typeList, typeListView);
                            typeListView.setAdapter(typeAdapter);
                        } else {
                            typeList.addAll(vyBean.getType().getTypeList());
                            typeAdapter.notifyDataSetChanged();
                        }
                        // Only a successful response advances the counter, so a failed load-more
                        // asks for the same page again.
                        pageNum++;
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        super.onException(reason);
                        noNetView.setVisibility(View.VISIBLE);
                        loadingPic.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.INVISIBLE);
                        bannerBg.setVisibility(View.INVISIBLE);
                        topShadow.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        if (num2 == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Rebuilds the banner, both grids and the list from the saved page-1 JSON. It skips the
     * blurred background, the layout listeners, the page-change listener and the start of the
     * auto-advance. Any exception lands in the catch and shows the no-network state, for example
     * no saved row, bad JSON or fewer than four grid items. pageNum is left unchanged.
     */
    public void loadCachedData() {
        try {
            VYSaveBean vySaveBean = vyDao.find("https://api.newsportal.example/api/getVylist?pagesize=10&page=1");
            String json = vySaveBean.getVyJson();
            Log.e("vyJson", "vyJson==" + json);
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                String msgcode = JsonParseUtils.getJsonString(object, "msgcode");
                // Any other msgcode leaves the content and error views untouched and only hides
                // the loading image below.
                if (msgcode.equals("0")) {
                    JSONObject jsonObjectjx = JSON.parseObject(JsonParseUtils.getJsonString(object, "jx"));
                    bannerList = JsonParseUtils.parseJsonArray(jsonObjectjx, "jxList", Zhuanlan.class);
                    welfareView.setWelfareAlbumData(bannerList);
                    updateIndicator(0);//初始化指示器
                    // 设置ViewPager切换速度
                    setPagerScrollSpeed(welfareView.viewPager, 500);

                    JSONObject jsonObjectyjy = JSON.parseObject(JsonParseUtils.getJsonString(object, "jwyjy"));
                    academyList = JsonParseUtils.parseJsonArray(jsonObjectyjy, "jwyjyList", Zhuanlan.class);
                    int itemWidth = DensityUtils2.getScreenWidth(getActivity());
                    //学院精
                    academyAdapter = new ZhuanlanAdapter(getActivity(), academyList.subList(0, 4), itemWidth);
                    academyRecycler.setAdapter(academyAdapter);

                    //特稿
                    JSONObject jsonObjectjwtj = JSON.parseObject(JsonParseUtils.getJsonString(object, "jwtj"));
                    specialList = JsonParseUtils.parseJsonArray(jsonObjectjwtj, "jwtjList", Zhuanlan.class);
                    specialAdapter = new ZhuanlanAdapter(getActivity(), specialList.subList(0, 4), itemWidth);
                    specialRecycler.setAdapter(specialAdapter);

                    // As on the network path, the pools are views backed by the freshly parsed
                    // lists, starting at index 4.
                    academyPool = academyList.subList(4, academyList.size());
                    specialPool = specialList.subList(4, specialList.size());
                    academyAll.addAll(academyList);
                    specialAll.addAll(specialList);
                    titleView.setVisibility(View.VISIBLE);
                    academyMoreLabel.setVisibility(View.VISIBLE);
                    middleLayout.setVisibility(View.VISIBLE);
                    moreSpecialBtn.setVisibility(View.VISIBLE);
                    specialTitle.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    latestExpressTitle.setVisibility(View.VISIBLE);
                    changeAcademyBtn.setVisibility(View.VISIBLE);
                    changeSpecBtn.setVisibility(View.VISIBLE);

                    JSONObject jsonObjectType = JSON.parseObject(JsonParseUtils.getJsonString(object, "type"));
                    // Unlike the network path, which reads the type list straight from the bean,
                    // this path reads the array under the key "type2List".
                    typeList = JsonParseUtils.parseJsonArray(jsonObjectType, "type2List", VTalkLatest.class);
                    typeAdapter = new VTalkListAdapter(getActivity(), typeList, typeListView);
                    typeListView.setAdapter(typeAdapter);

                    contentLayout.setVisibility(View.VISIBLE);
                    bannerBg.setVisibility(View.VISIBLE);
                    topShadow.setVisibility(View.VISIBLE);
                }
            } else {
                noNetView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.INVISIBLE);
                bannerBg.setVisibility(View.INVISIBLE);
                topShadow.setVisibility(View.INVISIBLE);
            }
            // Runs for both the success path and the empty-JSON path, so the loading image never
            // stays visible after a cache read.
            loadingPic.setVisibility(View.GONE);
        } catch (Exception e) {
            noNetView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            bannerBg.setVisibility(View.INVISIBLE);
            topShadow.setVisibility(View.INVISIBLE);
            loadingPic.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until initViews has assigned refreshLayout. autoRefresh fires onRefresh, which
     * resets pageNum and reloads page 1 anyway.
     */
    public void scrollToTopAndRefresh() {
        if (refreshLayout != null) {
            pageNum = 1;
            // 先滚动到顶部
            mainScrollView.scrollTo(0, 0);

            // 再触发刷新
            refreshLayout.autoRefresh();
        }
    }

    public void stopAutoScroll() {
        if (scrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
            scrollHandler.removeMessages(MSG_AUTO_SCROLL);
        }
    }
    @Override
    public void initViews(View view) {
        rootView = view;
        loadingPic = (ImageView) view.findViewById(R.id.loading_pic);
        noNetView = (ImageView) view.findViewById(R.id.nonet);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentlayout);
        topShadow = (ImageView) view.findViewById(R.id.top_shadow);
        academySpecialLayout = (RelativeLayout) view.findViewById(R.id.yjyandtjlayout);
        titleBar = (LinearLayout) view.findViewById(R.id.ll_ztc_bar);
        // The top padding comes from ScreenHeightUtils for this window, and the bottom padding is
        // a fixed 20px.
        titleBar.setPadding(0,ScreenHeightUtils.getScreenTopMargin(getActivity().getWindow(),getActivity()),0,20);
        bannerBg = (ImageView) view.findViewById(R.id.bannerbg);
        topSearchIcon=(ImageView)view.findViewById(R.id.top_search_img);
        latestExpressTitle = (TextView) view.findViewById(R.id.latestExpress_title);
        latestExpressTitle.getPaint().setFakeBoldText(true);
        changeSpecBtn = (TextView) view.findViewById(R.id.changeSpec);
        changeSpecBtn.setOnClickListener(this);
        changeAcademyBtn = (TextView) view.findViewById(R.id.changeacademy);
        changeAcademyBtn.setOnClickListener(this);
        welfareView = (WelfareViewForSkin) view.findViewById(R.id.welfare);
        mainScrollView = (NestedScrollView) view.findViewById(R.id.mainscrollview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottomlayout);
        specialTitle = (TextView) view.findViewById(R.id.special_title);
        moreSpecialBtn = (TextView) view.findViewById(R.id.morespecial);
        moreSpecialBtn.setOnClickListener(this);
        middleLayout = (LinearLayout) view.findViewById(R.id.middlelayout);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.getPaint().setFakeBoldText(true);
        specialTitle.getPaint().setFakeBoldText(true);
        academyMoreLabel = (TextView) view.findViewById(R.id.moreacademy);
        indicatorContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
        bannerLayout = (RelativeLayout) view.findViewById(R.id.rl_banner);
        // Looks up the same id as academyMoreLabel, so both fields refer to one view, and tapping
        // it reaches the moreacademy case in onClick.
        academyMoreButton = (TextView) view.findViewById(R.id.moreacademy);
        academyMoreButton.setOnClickListener(this);
        academyRecycler = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        specialRecycler = (RecyclerView) view.findViewById(R.id.specialrecycleview);
        // 横向布局管理器，创建后未设置到列表上
        LinearLayoutManager acdemyLayoutManager = new LinearLayoutManager(getActivity());
        acdemyLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Two columns with a span of 1 per item lay the four items out as a 2x2 block.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1; // 每项占一格
            }
        });
        academyRecycler.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView alone handles vertical
        // scrolling.
        academyRecycler.setNestedScrollingEnabled(false);
        GridLayoutManager specRecyclerLayoutManager = new GridLayoutManager(getActivity(), 2);
        specRecyclerLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1; // 每项占一格
            }
        });
        specialRecycler.setLayoutManager(specRecyclerLayoutManager);
        specialRecycler.setNestedScrollingEnabled(false);

        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        searchHint = (TextView) view.findViewById(R.id.tv_hint);
        useCenterIcon = (ImageView) view.findViewById(R.id.use_center);
        useCenterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JWAlbumOrderActivity.class);
                getActivity().startActivity(intent);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VYSearchActivity.class);
                intent.putExtra("url", "https://api.newsportal.example/api/getNewsList");
                intent.putExtra("searchType", "news");
                getActivity().startActivity(intent);
            }
        });

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Requests pageNum, which was already advanced by the last successful load.
                loadData(pageNum);
            }
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // The pending banner advance is cancelled, and the page-1 success restarts it once
                // the new banners are set.
                stopAutoScroll();
                academyAll.clear();
                specialAll.clear();
                pageNum = 1;
                loadData(pageNum);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerTranslationViewSize, int headerMaxDragSize) {
                // The background and shadow move down with the pull by the header offset, which
                // reveals the extra height placed above them.
                scrollY = offset;
                bannerBg.setTranslationY(offset - bannerOffset);
                topShadow.setTranslationY(offset - bannerOffset);
                // Only during an active drag and within the first half of the background's height
                // does the title bar return to the default transparent style. The colours and
                // icons are read from theme attributes.
                if (offset < (bannerBg.getHeight() / 2)) {
                    if (isDragging) {
                        searchHint.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_valk_text_default}).getColor(0, 0));
                        searchLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_default}).getDrawable(0));
                        titleBar.setBackgroundColor(Color.TRANSPARENT);
                        useCenterIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon_new}).getResourceId(0, 0));
                        topSearchIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon1}).getResourceId(0, 0));
                    }
                }


            }
        });
        mainScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Captured once when the listener is created, so later resizing of bannerBg by a
            // page-1 load does not change this threshold.
            private int bannerHeight = bannerBg.getHeight(); // 创建监听时背景图的高度
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Moves opposite to the scroll so the background and shadow travel up with the
                // content.
                bannerBg.setTranslationY(-scrollY);
                topShadow.setTranslationY(-scrollY);
                // Past half the captured height the bar switches to the opaque style. Scrolling
                // back does not undo it; only a drag in onHeaderMoving or a VolumeChangeEvent with
                // value 0 restores the default style.
                if (scrollY > (bannerHeight / 2)) {
                    titleBar.setBackgroundColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0, 0));
                    searchHint.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_text_new_float}).getColor(0, 0));
                    searchLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable}).getDrawable(0));
                    useCenterIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon_new_float}).getResourceId(0, 0));
                    topSearchIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon2}).getResourceId(0, 0));
                }
                ((BaseActivity) getActivity()).refreshAudioViews();
            }
        });
        typeListView = (NoScrollListview) view.findViewById(R.id.refreshListView);
        typeListView.setFocusable(false);
        // Starts with an empty adapter so the list view is ready before any data arrives.
        typeAdapter = new VTalkListAdapter(getActivity(), typeList, typeListView);
        typeListView.setAdapter(typeAdapter);


        vyDao = VYSaveRepository.getInstance(AppApplication.getInstance().getSqlHelper());
        // 检查网络并决定加载哪个方法
        networkType = NetworkUtils.getNetworkType(getActivity());
        loadingPic.setVisibility(View.VISIBLE);
        if (networkType == 0) {
            loadCachedData();
        } else {
            // A zero delay still defers the load until the current main-thread message has
            // finished, which lets initViews return first.
            scrollHandler.sendEmptyMessageDelayed(loadMessage, 0);
        }
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through the refresh path, so onRefresh clears the *All lists and
                // reloads page 1.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_zhuanlan;
    }

    @Override
    protected String getTitle() {
        return null;
    }
    @Override
    public void onClick(View v) {
        // The two change buttons reshuffle their grid; the two more buttons open JwAcademyActivity
        // with the "type" extra set to "jwyjy" or "jwtj".
        int id = v.getId();
        switch (id) {
            case R.id.changeacademy:
                // Once fewer than four items remain, the pool is refilled with every item. With 10
                // academy items, the first load leaves 6, one click leaves 2, and the next click
                // refills the pool to 10 before picking.
                if (academyPool.size() < 4) {
                    academyPool.clear();
                    academyPool.addAll(academyAll);
                }
                // Set before the items are replaced so the adapter animates the swap. onEvent
                // later reads this flag on both adapters.
                academyAdapter.animateItems=true;
                academyAdapter.replaceItems(pickRandomGroup(academyPool, 0));
                break;
            case R.id.changeSpec:
                Logger.i("specialListForChange size= ====================" + specialPool.size());
                if (specialPool.size() < 4) {
                    specialPool.clear();
                    specialPool.addAll(specialAll);
                }
                specialAdapter.animateItems=true;
                specialAdapter.replaceItems(pickRandomGroup(specialPool, 1));
                break;
            case R.id.moreacademy:
                Intent intent = new Intent(getActivity(), JwAcademyActivity.class);
                intent.putExtra("type", "jwyjy");
                startActivity(intent);
                break;
            case R.id.morespecial:
                Intent intent1 = new Intent(getActivity(), JwAcademyActivity.class);
                intent1.putExtra("type", "jwtj");
                startActivity(intent1);
                break;
        }
    }
    @Subscribe
    public void onEvent(Object object){
        if (object instanceof AlbumOrderChange){
            if (academyAdapter!=null&&specialAdapter!=null){
                // Animation stays on only if both grids have already been shuffled. Otherwise it
                // is switched off on both before they redraw.
                if (academyAdapter.animateItems&&specialAdapter.animateItems){
                    specialAdapter.notifyDataSetChanged();
                    academyAdapter.notifyDataSetChanged();
                }else {
                    specialAdapter.animateItems=false;
                    academyAdapter.animateItems=false;
                    academyAdapter.notifyDataSetChanged();
                    specialAdapter.notifyDataSetChanged();
                }
            }
            if (typeAdapter!=null){
                typeAdapter.notifyDataSetChanged();
            }
        }else if (object instanceof VolumeChangeEvent){//切换主题
            VolumeChangeEvent volumeChangeEvent=(VolumeChangeEvent)object;
            Log.i("test","ChangeSkin="+volumeChangeEvent.getVolume());
            // A volume of 0 restores the transparent title bar and the default search styling, the
            // same set that onHeaderMoving applies during a drag.
            if (volumeChangeEvent.getVolume()==0){
                useCenterIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon_new}).getResourceId(0, 0));
                titleBar.setBackgroundColor(Color.TRANSPARENT);
                searchLayout.setBackground(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_bg_drawable_default}).getDrawable(0));
                topSearchIcon.setImageResource(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_search_icon1}).getResourceId(0, 0));
                searchHint.setTextColor(getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.search_valk_text_default}).getColor(0, 0));
            }
        }else if (object instanceof ChangeTheme){
            Log.i("test","ChangeTheme=");
            ChangeTheme changeTheme=(ChangeTheme)object;
            // Only the "textsize" message reacts. It returns the screen to the top and reloads
            // page 1.
            if (changeTheme.getMsg().equals("textsize")){
                // 滚动到顶部并刷新
                scrollToTopAndRefresh();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending advance so the pager does not move while paused. onResume queues a
        // new one.
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing when there are no banners. The three redraws afterwards pick up any changes
        // made while the fragment was paused.
        startAutoScroll();
        Log.i("test", " tabzhuanlan onResume--------------");
        if (academyAdapter != null) {
            Log.i("test", "academyAdapter--------------");
            academyAdapter.notifyDataSetChanged();
        }
        if (specialAdapter != null) {
            Log.i("test", "specialAdapter--------------");
            specialAdapter.notifyDataSetChanged();
        }
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }
}
