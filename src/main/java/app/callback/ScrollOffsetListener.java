/*
 * Turns ListView scroll callbacks into an estimated pixel offset of the list content and passes it
 * to a subclass through onScrollDistance. Each onScroll call first caches the height of the
 * current first visible row by its position. It then estimates the total height down to that row
 * from the cache, filling uncached positions with the cached average.
 */
package app.callback;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

public abstract class ScrollOffsetListener implements AbsListView.OnScrollListener {

    private ListView listView;

    /**
     * Row heights keyed by adapter position. A height is stored the first time its position is
     * first-visible and is never refreshed, so later size changes of that row are not reflected.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();

    public ScrollOffsetListener(ListView listView) {
        this.listView = listView;
    }

    protected abstract void onScrollDistance(int distance);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 检查 ListView 和其适配器是否已经初始化
        if (listView == null || listView.getAdapter() == null) {
            return; // 如果 ListView 或其适配器未初始化，则不执行任何操作
        }
        // 获取当前第一个可见 item 的 view 对象
        View firstVisibleItemView = listView.getChildAt(0);
        if (firstVisibleItemView == null) {
            return; // 如果 view 为空，则不执行任何操作
        }

        // 记录当前第一个可见 item 的高度
        if (!itemHeights.containsKey(firstVisibleItem)) {
            itemHeights.put(firstVisibleItem, firstVisibleItemView.getHeight());
        }

        // The height for firstVisibleItem was cached just above, so at least one known height
        // exists when this runs.
        var scrollDistance = computeScrollDistance(firstVisibleItem, firstVisibleItemView);
        onScrollDistance(scrollDistance);
    }

    // 用已记录 item 的平均高度估算未记录 item 的高度
    private int computeScrollDistance(int firstVisibleItem, View firstVisibleItemView) {
        var knownItemHeightSum = 0; // 已知item的总高度
        var knowItemCount = 0; // 已知item的总数

        // Scans every position up to and including the first visible one, so the cost grows with
        // how far the list has scrolled.
        for (int i = 0; i <= firstVisibleItem; i++) {
            var itemHeight = itemHeights.get(i);
            if (itemHeight != null) {
                knownItemHeightSum += itemHeight;
                knowItemCount++;
            }
        }
        // Guards the division below when no position in range has a cached height.
        if (knowItemCount == 0)
            return 0;

        // Integer division truncates the average. Example: cached heights 100 at position 0 and
        // 120 at 2, first visible 2: sum 220, count 2, average 110, one uncached row, estimate
        // 330; with a bottom of 80 the result is 250.
        var itemAverageHeight = knownItemHeightSum / knowItemCount;
        var unknowItemCount = (firstVisibleItem + 1 - knowItemCount);
        var estimatedHeight = knownItemHeightSum + itemAverageHeight * unknowItemCount;
        var scrollDistance = estimatedHeight - firstVisibleItemView.getBottom();

        return scrollDistance;
    }
}
