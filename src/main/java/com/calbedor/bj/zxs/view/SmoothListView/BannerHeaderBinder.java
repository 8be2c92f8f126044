/*
 * Builds an auto-rotating image banner header for a ListView. populateHeader inflates the layout
 * and finds its views, then setupBanner sizes the container to 16:9 of the screen width and
 * attaches the adapter, the dot indicators and a page listener that enables only the current dot.
 * Auto-rotation is a self-rescheduling Handler message: startAutoScroll queues it, each delivery
 * advances the pager one page and queues the next, and stopAutoScroll removes it. count is shared
 * by all of these and is set in setupBanner, so startAutoScroll does nothing before a header is
 * bound.
 */
package com.calbedor.bj.zxs.view.SmoothListView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.AlbumPagerAdapter;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.view.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.List;

public class BannerHeaderBinder extends HeaderBinder<List<Zhuanlan>> {
    Context context;
    private int count;
    /**
     * 自动轮询切换的时间间隔
     */
    private static final int SCROLL_DELAY_MS = 5000;
    /**
     * 自动滚动信息标识
     */
    private static final int SCROLL_MESSAGE = 0;
    /**
     * 容纳轮播图容器
     */
    RelativeLayout bannerContainer;
    /**
     * 滚动图片
     */
    ViewPager pager;
    /**
     * 容纳滚动图片指示器
     */
    LinearLayout indicatorContainer;
    /**
     * banner高度
     */
    private int bannerHeight;

    public BannerHeaderBinder(Activity activity) {
        super(activity);
        context = activity;
        // The height is 9/16 of the screen width in integer pixels; e.g. a 1080 px wide screen
        // gives 9*1080/16 = 607 px, because integer division drops the .5.
        bannerHeight = (9 * DensityUtils2.getScreenWidth(activity)) / 16;
    }

    /**
     * 添加滑动指示器
     */
    private void addIndicators() {
        // The container is cleared before the count check, so rebinding with zero or one image
        // leaves no dots from an earlier binding.
        indicatorContainer.removeAllViews();
        if (count < 2) {//如果图片多余一张，则添加指示器
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(activity);
            int width = DensityUtils2.dip2px(activity, 5), height = DensityUtils2.dip2px(activity, 5);
            // Every dot after the first gets a 7dp left gap, so the dots are evenly spaced with no
            // leading margin.
            int margin = DensityUtils2.dip2px(activity, i == 0 ? 0 : 7);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = margin;
            image.setLayoutParams(params);
            image.setBackgroundResource(R.drawable.xml_round_orange_grey_sel_d);
            // Only the first dot starts enabled, matching the pager's initial page.
            image.setEnabled(i == 0);
            indicatorContainer.addView(image);
        }
    }

    /**
     * 通过反射来设置滑动持续时间
     *
     * @param pager
     * @param duration
     */
    private void setScrollerDuration(ViewPager pager, int duration) {
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(activity,
                    new AccelerateDecelerateInterpolator());
            scroller.setScrollDuration(duration);
            // If any reflection step throws, the exception is swallowed and the pager keeps its
            // default scroller and duration.
            f.set(pager, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * 配置轮播图
     *
     * @param datas
     */
    private void setupBanner(List<Zhuanlan> datas) {
        count = datas.size();
        // The cast to AbsListView.LayoutParams relies on the container's params having been
        // generated by the ListView parent at inflation. The height set here overrides whatever
        // the layout declared.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) bannerContainer.getLayoutParams();
        params.height = bannerHeight;
        bannerContainer.setLayoutParams(params);

        AlbumPagerAdapter adapter = new AlbumPagerAdapter(datas, context);//banner适配器
        pager.setAdapter(adapter);
        addIndicators();//添加指示器
        addPageListener();//添加滑动事件
        setScrollerDuration(pager, 500);//设置滑动持续事件
    }

    private void addPageListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (count == 0) {
                    return;
                }
                // Wrapping by count keeps the index inside the dot range even if the pager
                // position exceeds the item count; e.g. with 3 items, position 7 enables dot 1.
                position = position % count;
                for (int i = 0; i < count; i++) {
                    boolean show = i == position;
                    indicatorContainer.getChildAt(i).setEnabled(show);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLL_MESSAGE) {
                // Each delivery moves one page forward and re-queues itself, so rotation continues
                // until stopAutoScroll removes the pending message.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                startAutoScroll();
            }
        }
    };

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        // count is still 0 before setupBanner has run, so no message is queued.
        if (count == 0) {
            return;
        }
        handler.sendEmptyMessageDelayed(SCROLL_MESSAGE, SCROLL_DELAY_MS);
    }


    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        if (handler.hasMessages(SCROLL_MESSAGE)) {
            handler.removeMessages(SCROLL_MESSAGE);
        }
    }

    @Override
    protected void populateHeader(List<Zhuanlan> list, ListView listView) {
        View view = inflater.inflate(R.layout.header_banner_layout, listView, false);
        pager = (ViewPager) view.findViewById(R.id.vp_banner);
        indicatorContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
        bannerContainer = (RelativeLayout) view.findViewById(R.id.rl_banner);
        // setupBanner uses pager, indicatorContainer and bannerContainer, so all three lookups
        // must come before it.
        setupBanner(list);
        listView.addHeaderView(view);
    }
}
