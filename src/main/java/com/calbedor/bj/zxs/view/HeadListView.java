/*
 * ListView that draws a pinned header view over its rows. onMeasure measures the header and
 * onLayout places it at the top. updatePinnedHeader then asks the adapter, which must implement
 * PinnedHeaderAdapter, whether the header is hidden, shown at the top or being pushed up, and lets
 * the adapter fill it and set its alpha. dispatchDraw paints it over the children whenever it is
 * marked visible. Callers pass the first visible position, as onLayout does.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeadListView extends ListView {

    /**
     * Full opacity; the pushed-up case scales it down as the header slides away.
     */
    private final static int MAX_ALPHA = 255;
    private View pinnedHeaderView;
    /**
     * Read by dispatchDraw to decide whether the header is painted; set only by
     * updatePinnedHeader.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private PinnedHeaderAdapter pinnedAdapter;

    public HeadListView(Context context) {
        super(context);
    }

    public HeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A non-null header turns off the list's fading edge; requestLayout then has measure and
     * layout size and place it.
     */
    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        if (pinnedHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for adapters that do not implement
        // PinnedHeaderAdapter.
        pinnedAdapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeaderView != null) {
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            // Each layout pass rechecks the header state for the current first row.
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            // Measured with the list's own specs, so the header can be as wide as the list.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so it covers them; the header is not a child, so this call is
            // what makes it appear.
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }

    public void updatePinnedHeader(int firstVisibleItem) {

        if (pinnedHeaderView == null) {
            return;
        }

        int section = firstVisibleItem;

        int state = pinnedAdapter.getPinnedHeaderState(section);
        switch (state) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
                headerVisible = false;
                break;
            }

            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
                pinnedAdapter.configurePinnedHeader(pinnedHeaderView, section, MAX_ALPHA);
                // Laid out again only if an earlier push-up moved it.
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // The header follows the bottom of the first visible row: with a 40 px header and
                // that row ending at 30 px, the offset is -10 and the alpha is 30 * 255 / 40 =
                // 191.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int offset = 0;
                int itemHeight = pinnedHeaderView.getHeight();
                int header_alpha = MAX_ALPHA;
                if (bottom < itemHeight) {
                    offset = (bottom - itemHeight);
                    header_alpha = (itemHeight +offset) * MAX_ALPHA / itemHeight;
                } else {
                    header_alpha = MAX_ALPHA;
                }

                pinnedAdapter.configurePinnedHeader(pinnedHeaderView, section, header_alpha);
                // Moved only when the offset differs from its current top.
                if (pinnedHeaderView.getTop() != offset) {
                    pinnedHeaderView.layout(0, offset, headerWidth, headerHeight + offset);
                }
                headerVisible = true;
                break;
            }
        }
    }

    /**
     * Contract for the list's adapter: a state code for a position, and a hook to bind the header
     * with an alpha of at most 255.
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;
        int getPinnedHeaderState(int position);
        void configurePinnedHeader(View header, int position, int alpha);
    }
}
