// Stand-in for Chris Banes PullToRefresh's base view (com.handmark.pulltorefresh.library.PullToRefreshBase): a vertical
// wrapper around the refreshable view with a loading row above and below it. Pulling down at the top (or up at the
// end, as the Mode allows) opens the row; letting go past the threshold starts a refresh and tells the listener,
// and onRefreshComplete closes the row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Which ends may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** How the loading row's icon moves; the stand-in's row shows a spinner for either. */
    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        setMode(mode);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the top row as refreshing, without calling the listener, as when the app starts a load itself. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** As setRefreshing(); doScroll has no effect, the row opens at once. */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            currentMode = Mode.PULL_FROM_START;
            refreshing = true;
            header.refreshing();
            setRowHeight(header, threshold);
        }
    }

    /**
     * Both rows close at once here, where the library scrolls them back with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        setRowHeight(header, 0);
        setRowHeight(footer, 0);
        header.reset();
        footer.reset();
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Each requested row is included whatever the Mode, while the library leaves out a row
        // that its Mode does not show.
        final List<LoadingLayout> targets = new ArrayList<>();
        if (includeStart) {
            targets.add(header);
        }
        if (includeEnd) {
            targets.add(footer);
        }
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (LoadingLayout l : targets) {
                    l.setLastUpdatedLabel(label);
                }
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                for (LoadingLayout l : targets) {
                    l.setLoadingDrawable(drawable);
                }
            }

            @Override
            public void setPullLabel(CharSequence label) {
                for (LoadingLayout l : targets) {
                    l.setPullLabel(label);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                for (LoadingLayout l : targets) {
                    l.setRefreshingLabel(label);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                for (LoadingLayout l : targets) {
                    l.setReleaseLabel(label);
                }
            }

            @Override
            public void setTextTypeface(Typeface tf) {
                for (LoadingLayout l : targets) {
                    l.setTextTypeface(tf);
                }
            }
        };
    }

    /**
     * The library leaves this abstract for each subclass; this stub treats the view as ready once
     * it cannot scroll further up.
     */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /**
     * Likewise abstract in the library; here the view is ready once it cannot scroll further down.
     */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        LoadingLayout row = currentMode == Mode.PULL_FROM_END ? footer : header;
        int distance = (int) (Math.abs(event.getY() - initialY) / FRICTION);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setRowHeight(row, distance);
                if (distance >= threshold) {
                    row.releaseToRefresh();
                } else {
                    row.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (distance >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    row.refreshing();
                    setRowHeight(row, threshold);
                    callRefreshListener();
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private static void setRowHeight(View row, int height) {
        LayoutParams lp = (LayoutParams) row.getLayoutParams();
        lp.height = height;
        row.setLayoutParams(lp);
    }

    /** The row shown while pulling: an icon or spinner, the state label and the last-updated label. */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final ImageView icon;
        private final ProgressBar progress;
        private final TextView label;
        private final TextView subLabel;
        private CharSequence pullLabel = "Pull to refresh";
        private CharSequence releaseLabel = "Release to refresh";
        private CharSequence refreshingLabel = "Loading...";

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            progress = new ProgressBar(context);
            progress.setVisibility(GONE);
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            addView(progress, new LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            label = new TextView(context);
            subLabel = new TextView(context);
            subLabel.setVisibility(GONE);
            texts.addView(label);
            texts.addView(subLabel);
            addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            reset();
        }

        void reset() {
            label.setText(pullLabel);
            progress.setVisibility(GONE);
            icon.setVisibility(icon.getDrawable() != null ? VISIBLE : GONE);
        }

        void pullToRefresh() {
            label.setText(pullLabel);
        }

        void releaseToRefresh() {
            label.setText(releaseLabel);
        }

        void refreshing() {
            label.setText(refreshingLabel);
            icon.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence text) {
            subLabel.setText(text);
            subLabel.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable != null && progress.getVisibility() != VISIBLE ? VISIBLE : GONE);
        }

        @Override
        public void setPullLabel(CharSequence text) {
            pullLabel = text;
            if (progress.getVisibility() != VISIBLE) {
                label.setText(text);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence text) {
            refreshingLabel = text;
            if (progress.getVisibility() == VISIBLE) {
                label.setText(text);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence text) {
            releaseLabel = text;
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            label.setTypeface(tf);
            subLabel.setTypeface(tf);
        }
    }
}
