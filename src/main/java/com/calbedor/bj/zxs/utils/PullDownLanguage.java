/*
 * Sets the pull-to-refresh labels of a list, scroll or grid view; the three overloads run the same
 * steps. The last-updated label gets the current time as HH:mm:ss. The pull-down pull and release
 * labels get AppApplication.getRefreshStr(), and the pull-up labels get fixed Chinese text for
 * pull, refreshing and release. The time is taken when the method runs, so the label changes only
 * when the method is called again.
 */
package com.calbedor.bj.zxs.utils;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calbedor.bj.zxs.app.AppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullDownLanguage {
    //language refresh提示语
    public static void initIndicaters(PullToRefreshListView l_news) {
        // Read on each call, so a changed refresh string takes effect the next time the labels are
        // set.
        String refreshhint = AppApplication.getRefreshStr();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = simpleDateFormat.format(new Date(currentTime));
        // The proxy with no arguments is used here, while the two-flag calls below pick only the
        // header (true, false) or only the footer (false, true).
        l_news.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后更新:" + time); // 设置最后更新记录
        // 设置下拉刷新
        ILoadingLayout indicaterDown = l_news.getLoadingLayoutProxy(true,
                false);
        // Only the pull and release texts change at the top; the refreshing text there keeps the
        // library's own value.
        indicaterDown.setPullLabel(refreshhint);
        indicaterDown.setReleaseLabel(refreshhint);
        // 设置上拉加载更多
        ILoadingLayout indicaterUp = l_news.getLoadingLayoutProxy(false, true);
        indicaterUp.setPullLabel("上拉获取更多");
        indicaterUp.setRefreshingLabel("正在加载更多");
        indicaterUp.setReleaseLabel("松开载入更多");
    }

    //language refresh提示语
    public static void initIndicaters(PullToRefreshScrollView l_news) {
        // Same steps as the list version, applied to a scroll view.
        String refreshhint = AppApplication.getRefreshStr();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = simpleDateFormat.format(new Date(currentTime));
        l_news.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后更新:" + time); // 设置最后更新记录
        // 设置下拉刷新
        ILoadingLayout indicaterDown = l_news.getLoadingLayoutProxy(true,
                false);
        indicaterDown.setPullLabel(refreshhint);
        indicaterDown.setReleaseLabel(refreshhint);
        // 设置上拉加载更多
        ILoadingLayout indicaterUp = l_news.getLoadingLayoutProxy(false, true);
        indicaterUp.setPullLabel("上拉获取更多");
        indicaterUp.setRefreshingLabel("正在加载更多");
        indicaterUp.setReleaseLabel("松开载入更多");
    }

    //language refresh提示语
    public static void initIndicaters(PullToRefreshGridView l_news) {
        // Same steps as the list version, applied to a grid view.
        String refreshhint = AppApplication.getRefreshStr();
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = simpleDateFormat.format(new Date(currentTime));
        l_news.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后更新:" + time); // 设置最后更新记录
        // 设置下拉刷新
        ILoadingLayout indicaterDown = l_news.getLoadingLayoutProxy(true,
                false);
        indicaterDown.setPullLabel(refreshhint);
        indicaterDown.setReleaseLabel(refreshhint);
        // 设置上拉加载更多
        ILoadingLayout indicaterUp = l_news.getLoadingLayoutProxy(false, true);
        indicaterUp.setPullLabel("上拉获取更多");
        indicaterUp.setRefreshingLabel("正在加载更多");
        indicaterUp.setReleaseLabel("松开载入更多");
    }

}
