/*
 * Header view that inflates zhuanti_head and shows pictures in a pager wrapped in
 * InfinitePagerAdapter, with a title, a summary and a row of dots marking the current picture.
 * setData installs the adapter, fills the text from the first picture and creates the handler;
 * auto-scrolling can only start after that. A posted task advances the pager every scrollDelay
 * milliseconds and then reposts itself. Touches pause it on press and resume it on release or
 * cancel. The page-change listener maps each pager position onto the picture list with a modulo to
 * update the text and the dots.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.InfinitePagerAdapter;
import com.calbedor.bj.zxs.adapter.ZTPicsAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ZTPicsBean;
import com.calbedor.bj.zxs.utils.ViewPagerUtils;

import java.util.ArrayList;

/**
 *VP, 自动播放 专题指标View 结构： ZTPicsBean 简单展示用，简单绑定
 */

public class ZhuanTiHeadView extends FrameLayout {
    private LayoutInflater inflater;

    private Context context;

    private InfiniteViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TextView titleView;
    private TextView summaryView;

    private LinearLayout pointsLayout;

    private ArrayList<ZTPicsBean> picsList;

    LinearLayout.LayoutParams pointParams;

    /**
     * Milliseconds between automatic page turns, 4000 by default.
     */
    private int scrollDelay = 4000;

    private boolean autoScroll = true;

    private Handler handler;
    /**
     * True while the auto-scroll task is posted, so startAutoScroll never posts it twice.
     */
    private boolean scheduled = false;

    public ZhuanTiHeadView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZhuanTiHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZhuanTiHeadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager_zt);
        // Passes 1000 to ViewPagerUtils as the pager's scroll speed setting.
        ViewPagerUtils.setViewPagerScrollSpeed(context, viewPager, 1000);
        titleView = findViewById(R.id.title_tv);
        summaryView = findViewById(R.id.summary_tv);
        pointsLayout = findViewById(R.id.ll_points);
        Log.e("test", "findview");

    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.zhuanti_head, this);
        // Must come after the inflate, because it looks up views that the layout has just added.
        initViews();
    }

    /**
     * 显示点标记
     */
    private void addPoints(ArrayList<ZTPicsBean> pics) {
        for (int i = 0; i < pics.size(); i++) {
            // 加载点标记
            View point = new View(context);
            // The night dot drawable is used when the application reports a logged-in user, and
            // the plain one otherwise.
            if (AppApplication.getInstance().isLoggedIn()) {
                point.setBackgroundResource(R.drawable.point_bg1_night);
            } else {
                point.setBackgroundResource(R.drawable.point_bg1);
            }

            // Dots start disabled; the enabled state marks the dot for the current picture.
            point.setEnabled(false);
            pointParams = new LinearLayout.LayoutParams(25, 25);
            // Dots are 25 by 25 px, and each dot after the first gets a 20 px left gap.
            if (i != 0) {
                pointParams.setMargins(20, 0, 0, 0);
            }
            point.setLayoutParams(pointParams);
            pointsLayout.addView(point);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时停止自动播放
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 抬起时开始自动播放
                startAutoScroll();
                break;
        }
        // Stopping on press and restarting on release means the next automatic turn comes a full
        // scrollDelay after the finger lifts.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 绑定数据
     */
    public void setData(ArrayList<ZTPicsBean> pics) {
        // pics must not be empty: the modulo and get(0) calls below throw on an empty list.
        picsList = pics;
        pagerAdapter = new InfinitePagerAdapter(new ZTPicsAdapter(getContext(), pics));
        viewPager.setAdapter(pagerAdapter);
        // Page changes update the text and the dots through PageChangeListener.
        viewPager.setOnPageChangeListener(new PageChangeListener());

        titleView.setText(pics.get(0 % pics.size()).getTitle());
        summaryView.setText(pics.get(0).getSummary());

        //如果只有一张图，就没必要显示游标了
        if (pics.size() > 1) {
            addPoints(pics);
            // Enables the first dot to match the starting page, and replaces its zero-margin
            // params from addPoints with the 20 px left margin the other dots use.
            pointsLayout.getChildAt(0).setEnabled(true);
            pointParams = new LinearLayout.LayoutParams(25, 25);
            pointParams.setMargins(20, 0, 0, 0);
            pointsLayout.getChildAt(0).setLayoutParams(pointParams);
        }

        // The handler is created last, so startAutoScroll and stopAutoScroll do nothing until
        // setData has run.
        handler = new Handler();
    }

    /**
     * 自动滚动任务
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // When autoScroll is false the task ends here without clearing scheduled, so
            // startAutoScroll posts nothing until stopAutoScroll clears it, for example on the
            // next press.
            if (autoScroll && (viewPager != null)) {
                // The position is read and set through getSuperCurrentItem and
                // setSuperCurrentItem, and is reduced modulo the picture count only to pick a dot.
                int page = viewPager.getSuperCurrentItem();
                page++;

                // page equals Integer.MAX_VALUE only after incrementing MAX_VALUE - 1, and it is
                // then turned into 0.
                if (Integer.MAX_VALUE == page) {
                    page = 0;
                }
                viewPager.setSuperCurrentItem(page);
                try {
                    // For example, 3 pictures and page 7 enable dot 1, while onPageSelected
                    // disables the others. getChildAt returns null for an index with no dot; the
                    // exception that follows is printed, and rescheduling still runs.
                    pointsLayout.getChildAt(page % picsList.size()).setEnabled(true);
                    pointParams = new LinearLayout.LayoutParams(25, 25);
                    pointParams.setMargins(20, 0, 0, 0);
                    pointsLayout.getChildAt(page % picsList.size()).setLayoutParams(pointParams);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleared before reposting, since startAutoScroll refuses to post while scheduled
                // is true.
                scheduled = false;
                startAutoScroll();
            }
        }
    };

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        // Needs the handler from setData and more than one picture; while a post is pending,
        // further calls do nothing.
        if ((handler != null) && !scheduled && picsList.size() > 1) {
            scheduled = true;
            handler.postDelayed(autoScrollTask, scrollDelay);
        }
    }

    /**
     * 暂停自动滚动
     */
    public void stopAutoScroll() {
        if (handler != null) {
            scheduled = false;
            // Removing the callbacks cancels a pending run before it fires.
            handler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * 是否自动滚动
     */
    public void setAutoScroll(boolean autoScroll) {
        // Takes effect at the next run of the task; false lets a pending run finish without
        // reposting.
        this.autoScroll = autoScroll;
    }

    /**
     * 滚动时间间隔
     */
    public void setAutoScrollDelay(int scrollDelay) {
        // Applies from the next post on; a run that is already pending keeps its old delay.
        this.scrollDelay = scrollDelay;
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // The pager position is reduced modulo the picture count, e.g. 3 pictures and position
            // 8 show picture 2.
            titleView.setText(picsList.get(position % picsList.size()).getTitle());
            summaryView.setText(picsList.get(position % picsList.size()).getSummary());

            if (picsList.size() > 1) {
                // Only the current picture's dot is enabled and every other dot is disabled; all
                // of them get 25 by 25 px params with a 20 px left margin.
                for (int i = 0; i < picsList.size(); i++) {
                    if (i == position % picsList.size()) {
                        pointsLayout.getChildAt(i).setEnabled(true);
                        pointParams = new LinearLayout.LayoutParams(25, 25);
                        pointParams.setMargins(20, 0, 0, 0);
                        pointsLayout.getChildAt(i).setLayoutParams(pointParams);

                    } else {
                        pointsLayout.getChildAt(i).setEnabled(false);
                        pointParams = new LinearLayout.LayoutParams(25, 25);
                        pointParams.setMargins(20, 0, 0, 0);
                        pointsLayout.getChildAt(i).setLayoutParams(pointParams);
                    }
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
