/*
 * Applies the same label set to pull-to-refresh grid, list and scroll views. Each method stamps a
 * last-updated time, gives the pull-down header one random prompt for both its pull and release
 * states, and gives the pull-up footer fixed load-more texts; the three bodies differ only in the
 * widget type they take.
 */
package com.calbedor.bj.zxs.utils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calbedor.bj.zxs.app.AppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 关于下拉刷新的一些公用设置
 */
public class PullToRefreshUtils {
    /**
     * 给gridview设置加载的title字样，主要是预设的下拉上拉、以及刷新时间
     */
    public static void setupGridViewLabels(PullToRefreshGridView gridView) {
        // Picked once per call, so pull and release show the same text until labels are set up
        // again.
        String prompt = AppApplication.randomPrompt();
        // 获取当前系统时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();
        String curTime = format.format(now);
        // The time is taken now, at setup, and changes only if a method here runs again; the
        // no-argument proxy applies it to both header and footer.
        gridView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + curTime);
        // The header's refreshing label is not set here, so it keeps whatever text it already had.
        ILoadingLayout startLabels = gridView.getLoadingLayoutProxy(true, false);// 手动刷新标签
        startLabels.setPullLabel(prompt);// 刚下拉时，显示的提示
        startLabels.setReleaseLabel(prompt);// 下拉达到一定距离时，显示的提示
        // (false, true) selects only the footer, shown when pulling up to load more.
        ILoadingLayout endLabels = gridView.getLoadingLayoutProxy(false, true);// 自动加载标签
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }

    /**
     * 设置listview加载的提示语
     *
     * @param listView
     */
    public static void setupListViewLabels(PullToRefreshListView listView) {
        // Same prompt rule as the grid version: one random pick serves both header states.
        String prompt = AppApplication.randomPrompt();
        // 获取当前系统时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();

        String curTime = format.format(now);
        listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + curTime);

        // 开始位置只使用手动刷新
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);// 手动刷新标签
        startLabels.setPullLabel(prompt);// 刚下拉时，显示的提示
        startLabels.setReleaseLabel(prompt);// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);// 自动加载标签
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }

    /**
     * Same steps as the list version, for a scroll view.
     */
    public static void setupScrollViewLabels(PullToRefreshScrollView scrollView) {
        String prompt = AppApplication.randomPrompt();
        // 获取当前系统时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();

        String curTime = format.format(now);
        scrollView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + curTime);

        // 开始位置只使用手动刷新
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);// 手动刷新标签
        startLabels.setPullLabel(prompt);// 刚下拉时，显示的提示
        startLabels.setReleaseLabel(prompt);// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = scrollView.getLoadingLayoutProxy(false, true);// 自动加载标签
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }
}
