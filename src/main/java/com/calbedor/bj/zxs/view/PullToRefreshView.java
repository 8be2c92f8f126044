/*
 * Wraps a list or scroll view in a vertical layout, with an inflated header above it and an
 * inflated footer below it, so the user can drag past either end to ask for a refresh or a load.
 * The header's top margin is the only position value. At -headerHeight the header is hidden, at
 * zero it is fully shown, and below -headerHeight the whole content shifts up to reveal the
 * footer. onInterceptTouchEvent takes a move only when canPull finds the content at the matching
 * edge. onTouchEvent then moves the header, updates arrow and text, and on release starts a
 * listener callback or snaps back. A started refresh or load blocks new pulls until resetHeader,
 * onHeaderRefreshComplete or resetFooter runs.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class PullToRefreshView extends LinearLayout {
    /**
     * Pull directions. PULL_UP is zero, so pullDirection reads as PULL_UP until canPull first sets
     * it.
     */
    private static final int PULL_UP = 0;
    private static final int PULL_DOWN = 1;
    /**
     * Header and footer states. Both state fields start at zero, which matches none of these until
     * the first move or reset.
     */
    private static final int STATE_PULLING = 2;
    private static final int STATE_RELEASE = 3;
    private static final int STATE_REFRESHING = 4;
    private View headerView;
    private View footerView;
    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private ImageView headerArrow;
    private ImageView footerArrow;
    private TextView headerText;
    private TextView footerText;
    private TextView lastUpdatedText;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private LayoutInflater inflater;
    /**
     * Both rotate an arrow 180 degrees about its centre; flipAnimation turns from 0 to -180 and
     * reverseFlipAnimation from -180 back to 0.
     */
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;
    /**
     * Set only by canPull, then read by moveHeader and onTouchEvent to decide whether a move
     * drives the header or the footer.
     */
    private int pullDirection;
    private int headerState;
    private int footerState;
    /**
     * Natural heights measured once at inflation. Their sum is the margin magnitude at which a
     * pull-up counts as released.
     */
    private int headerHeight;
    private int footerHeight;
    /**
     * Raw screen Y of the last handled touch. It is set on ACTION_DOWN in onInterceptTouchEvent
     * and after each move in onTouchEvent.
     */
    private int lastTouchY;

    public PullToRefreshView(Context context) {
        super(context);
        // Only the header is built here. The footer and the content lookup wait for
        // onFinishInflate, after the XML children have been added.
        this.initAnimations();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAnimations();
    }

    /**
     * Inflates the footer with this layout as parent only to get matching layout params, then
     * measures its natural height. It is appended after the XML children so it sits below the
     * content; a pull-up reveals it by pushing the header margin below -headerHeight.
     */
    private void initFooterView() {
        this.footerView = this.inflater.inflate(R.layout.refresh_footer, this, false);
        this.footerArrow = (ImageView) this.footerView.findViewById(
                R.id.pull_to_load_image);
        this.footerText = (TextView) this.footerView.findViewById(
                R.id.pull_to_load_text);
        this.footerProgress = (ProgressBar) this.footerView.findViewById(R.id.pull_to_load_progress);
        this.measureView(this.footerView);
        this.footerHeight = this.footerView.getMeasuredHeight();
        LayoutParams lp1 = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, this.footerHeight);
        addView(this.footerView, lp1);
    }

    /**
     * Adds the header as the first child with a top margin of minus its own height, which places
     * it just above the layout's top edge. measureView supplies the height because no layout pass
     * has run yet.
     */
    private void initHeaderView() {
        this.headerView = this.inflater.inflate(R.layout.refresh_header, this, false);
        this.headerArrow = (ImageView) this.headerView.findViewById(R.id.pull_to_refresh_image);
        this.headerText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_text);
        this.lastUpdatedText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_updated_at);
        this.headerProgress = (ProgressBar) this.headerView.findViewById(
                R.id.pull_to_refresh_progress);
        this.measureView(this.headerView);
        this.headerHeight = this.headerView.getMeasuredHeight();
        LayoutParams lp0 = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, this.headerHeight);
        lp0.topMargin = -this.headerHeight;
        addView(this.headerView, lp0);
    }

    /**
     * Shifts the header margin by 30 percent of the finger movement, truncated to int, and returns
     * the new margin. Example: headerHeight 100, margin -100 and deltaY 50 in a pull-down give
     * -100 + 15 = -85. The guards stop a reversed drag at the resting position. In a pull-up, a
     * downward move is ignored once the margin is back at -headerHeight or above. In a pull-down,
     * an upward move is ignored once the header is fully hidden. Both guards check the margin
     * before the move, so one large move can still cross it.
     */
    private int moveHeader(int deltaY) {
        LayoutParams headerLP = (LayoutParams) this.headerView.getLayoutParams();
        int originalMarginTop = headerLP.topMargin;
        float finalMarginTop = originalMarginTop + deltaY * 0.3F;
        if (deltaY > 0 && this.pullDirection == PULL_UP
                && Math.abs(originalMarginTop) <= this.headerHeight) {
            return headerLP.topMargin;
        } else if (deltaY < 0 && this.pullDirection == PULL_DOWN
                && Math.abs(headerLP.topMargin) >= this.headerHeight) {
            return headerLP.topMargin;
        } else {
            headerLP.topMargin = (int) finalMarginTop;
            this.headerView.setLayoutParams(headerLP);
            invalidate();
            return headerLP.topMargin;
        }
    }

    /**
     * Moves the header for a pull-up and switches the footer to release once the margin magnitude
     * reaches headerHeight + footerHeight, meaning the footer is fully shown. Below that it goes
     * back to pulling. Example: header 100 and footer 60 make -160 the release margin.
     */
    private void updateFooterState(int deltaY) {
        int topMargin = moveHeader(deltaY);
        if (Math.abs(topMargin) >= this.headerHeight + this.footerHeight
                && this.footerState != STATE_RELEASE) {
            this.footerText.setText("松开后加载");
            this.footerArrow.clearAnimation();
            this.footerArrow.startAnimation(this.flipAnimation);
            this.footerState = STATE_RELEASE;
        } else if (Math.abs(topMargin) < this.headerHeight + this.footerHeight) {
            this.footerArrow.clearAnimation();
            this.footerArrow.startAnimation(this.flipAnimation);
            this.footerText.setText("上拉加载更多");
            this.footerState = STATE_PULLING;
        }
    }

    /**
     * 开始刷新整体移动
     */
    private void startFooterLoading() {
        // Marking the state first makes canPull refuse new pulls until resetFooter runs.
        this.footerState = STATE_REFRESHING;
        // A margin of -(headerHeight + footerHeight) keeps the footer fully in view while loading.
        setHeaderTopMargin(-(this.headerHeight + this.footerHeight));
        this.footerArrow.setVisibility(View.GONE);
        this.footerArrow.clearAnimation();
        // The arrow image is removed here, so resetFooter has to set it again.
        this.footerArrow.setImageDrawable(null);
        this.footerProgress.setVisibility(View.VISIBLE);
        this.footerText.setText("加载中...");
        // Called directly from the touch-up handling. The listener must later call resetFooter to
        // leave the loading state.
        if (this.footerListener != null) {
            this.footerListener.onRefresh(this);
        }
    }

    /**
     * Moves the header for a pull-down and enters release once the margin reaches zero, meaning
     * the header is fully shown. While the margin is strictly between -headerHeight and zero, the
     * state is pulling. At exactly -headerHeight or below, neither branch runs and the state is
     * left unchanged.
     */
    private void updateHeaderState(int deltaY) {
        int topMargin = moveHeader(deltaY);
        if (topMargin >= 0 && this.headerState != STATE_RELEASE) {
            this.headerText.setText("松开后刷新");
            // The last-updated line is shown on release even if setLastUpdated hid it for a null
            // value.
            this.lastUpdatedText.setVisibility(View.VISIBLE);
            this.headerArrow.clearAnimation();
            this.headerArrow.startAnimation(this.flipAnimation);
            this.headerState = STATE_RELEASE;
        } else if (topMargin < 0 && topMargin > -this.headerHeight) {
            this.headerArrow.clearAnimation();
            this.headerArrow.startAnimation(this.flipAnimation);
            this.headerText.setText("下拉刷新");
            this.headerState = STATE_PULLING;
        }
    }

    /**
     * 开始刷新整体移动
     */
    private void startHeaderRefresh() {
        // Setting REFRESHING first stops canPull from starting another pull during the refresh.
        this.headerState = STATE_REFRESHING;
        // Margin zero keeps the whole header visible while refreshing.
        setHeaderTopMargin(0);
        this.headerArrow.setVisibility(View.GONE);
        this.headerArrow.clearAnimation();
        this.headerArrow.setImageDrawable(null);
        this.headerProgress.setVisibility(View.VISIBLE);
        this.headerText.setText("正在刷新...");
        // Called directly from the touch-up handling. onHeaderRefreshComplete or resetHeader ends
        // the refreshing state.
        if (this.headerListener != null) {
            this.headerListener.onRefresh(this);
        }
    }

    private int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams) this.headerView.getLayoutParams();
        return params.topMargin;
    }

    /**
     * Besides building the arrow animations, this sets the vertical orientation the margin scheme
     * relies on, gets the inflater and creates the header. It runs from both constructors, so
     * headerView and inflater exist before any other method uses them.
     */
    private void initAnimations() {
        setOrientation(LinearLayout.VERTICAL);
        this.flipAnimation = new RotateAnimation(0.0F, -180.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        this.flipAnimation.setInterpolator(new LinearInterpolator());
        this.flipAnimation.setDuration(250);
        // setFillAfter keeps the arrow at its final angle after the 250 ms rotation instead of
        // snapping back.
        this.flipAnimation.setFillAfter(true);
        this.reverseFlipAnimation = new RotateAnimation(-180.0F, 0.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        this.reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        this.reverseFlipAnimation.setDuration(250);
        this.reverseFlipAnimation.setFillAfter(true);
        this.inflater = LayoutInflater.from(getContext());
        this.initHeaderView();
    }

    /**
     * Requires at least three children: the header, the XML content and the footer. It searches
     * every child except the last for an AdapterView or ScrollView, and a later match of the same
     * type replaces an earlier one. It throws IllegalArgumentException when there are fewer than
     * three children or none of the searched ones matches.
     */
    private void findScrollableView() {
        int count = getChildCount();
        if (count < 3) {
            throw new IllegalArgumentException(
                    "This layout must contain 3 child views,and AdapterView or " +
                            "ScrollView must in the second position!");
        } else {
            for (int i = 0; i < count - 1; i++) {
                View view = getChildAt(i);
                if (view instanceof AdapterView<?>) {
                    this.adapterView = (AdapterView<?>) view;
                }
                if (view instanceof ScrollView) {
                    this.scrollView = (ScrollView) view;
                }
            }
            if (this.adapterView == null && this.scrollView == null) {
                throw new IllegalArgumentException(
                        "must contain a AdapterView or ScrollView in this layout!");
            }
        }
    }

    /**
     * Decides whether a vertical move should be intercepted and records its direction in
     * pullDirection. It refuses every move while either end is refreshing, and a deltaY of zero
     * never qualifies. With an AdapterView, a pull-down needs position 0 visible with its top at 0
     * or within 8 px of the list's top padding. A pull-up needs the last position visible with its
     * bottom within this layout's height. If the AdapterView test fails, the ScrollView test runs
     * next.
     */
    private boolean canPull(int deltaY) {
        if (this.headerState == STATE_REFRESHING || this.footerState == STATE_REFRESHING) {
            return false;
        }
        if (this.adapterView != null) {
            if (deltaY > 0) {
                // PULL_DOWN
                View child = adapterView.getChildAt(0);
                // An empty list has no first child, so no pull-down starts.
                if (child == null) {
                    return false;
                }
                if (adapterView.getFirstVisiblePosition() == 0
                        && child.getTop() == 0) {
                    this.pullDirection = PULL_DOWN;
                    return true;
                }
                int top = child.getTop();
                int padding = adapterView.getPaddingTop();
                if (adapterView.getFirstVisiblePosition() == 0
                        && Math.abs(top - padding) <= 8) {
                    this.pullDirection = PULL_DOWN;
                    return true;
                }
            } else if (deltaY < 0) {
                // PULL_UP
                View lastChild = adapterView
                        .getChildAt(adapterView.getChildCount() - 1);
                // An empty list has no last child, so no pull-up starts.
                if (lastChild == null) {
                    return false;
                }
                if (lastChild.getBottom() <= getHeight()
                        && adapterView.getLastVisiblePosition() == adapterView
                        .getCount() - 1) {
                    this.pullDirection = PULL_UP;
                    return true;
                }
            }
        }
        if (this.scrollView != null) {
            // The bottom is detected by comparing the scroll view's first child height with this
            // layout's height plus the scroll offset. Example: a child of 1500, a layout of 1000
            // and scrollY 500 give 1500 <= 1500, so a pull-up starts.
            View child = this.scrollView.getChildAt(0);
            if (deltaY > 0 && this.scrollView.getScrollY() == 0) {
                //PULL_DOWN
                this.pullDirection = PULL_DOWN;
                return true;
            } else if (deltaY < 0
                    && child.getMeasuredHeight() <= getHeight()
                    + this.scrollView.getScrollY()) {
                this.pullDirection = PULL_UP;
                return true;
            }
        }
        return false;
    }

    /**
     * Measures a view before any layout pass so its natural height can be read. Width comes from
     * getChildMeasureSpec against an empty parent spec. Height is EXACTLY when the params give a
     * positive pixel height and UNSPECIFIED otherwise, so wrap-content views report their full
     * content height. Missing params default to match-parent width and wrap-content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(
                    lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Every resting position (hidden, refreshing, loading) is applied through this setter.
     */
    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) this.headerView.getLayoutParams();
        params.topMargin = topMargin;
        this.headerView.setLayoutParams(params);
        invalidate();
    }

    /**
     * Ends a load by restoring the header margin to -headerHeight, which hides the footer again.
     * It restores the up arrow removed by startFooterLoading, hides the progress bar and returns
     * footerState to pulling so canPull accepts new pulls.
     */
    public void resetFooter() {
        setHeaderTopMargin(-this.headerHeight);
        this.footerArrow.setVisibility(View.VISIBLE);
        this.footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        this.footerText.setText("上拉加载更多");
        this.footerProgress.setVisibility(View.GONE);
        this.footerState = STATE_PULLING;
    }

    /**
     * Ends a refresh by hiding the header at -headerHeight and restoring the arrow image removed
     * by startHeaderRefresh. It hides the progress bar and returns headerState to pulling so
     * canPull accepts new pulls.
     */
    public void resetHeader() {
        setHeaderTopMargin(-this.headerHeight);
        this.headerArrow.setVisibility(View.VISIBLE);
        this.headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        this.headerText.setText("下拉刷新");
        this.headerProgress.setVisibility(View.GONE);
        this.headerState = STATE_PULLING;
    }

    /**
     * Shows the given text as the last-updated line, or hides that line for null, then resets the
     * header.
     */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        this.setLastUpdated(lastUpdated);
        this.resetHeader();
    }

    /**
     * 通过前后的手指移动方向判断手指向上滑还是向下滑
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw screen Y keeps deltas unaffected by the content this view shifts while dragging.
        int y = (int) event.getRawY();
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only DOWN records the start point. MOVE measures from it without updating, so
                // canPull sees the total distance since the touch began.
                this.lastTouchY = y;
                result = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - this.lastTouchY;
                // Returning true sends later moves to onTouchEvent, which uses the pullDirection
                // canPull has just set.
                if (this.canPull(deltaY)) {
                    result = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 判断向上下滑调用的方法不一样
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - this.lastTouchY;
                if (this.pullDirection == PULL_DOWN) {
                    //PULL_DOWN
                    this.updateHeaderState(deltaY);
                } else if (this.pullDirection == PULL_UP) {
                    //PULL_UP
                    this.updateFooterState(deltaY);
                }
                // Updating after each move makes the next delta incremental; otherwise each event
                // would re-add the whole distance since the last update.
                this.lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, the margin alone decides. Zero or more after a pull-down
                // starts a refresh. A magnitude of at least headerHeight + footerHeight after a
                // pull-up starts loading. Anything short snaps back to -headerHeight.
                int topMargin = this.getHeaderTopMargin();
                if (this.pullDirection == PULL_DOWN) {
                    // PULL_DOWN
                    if (topMargin >= 0) {
                        // 开始刷新状态
                        this.startHeaderRefresh();
                    } else {
                        // 还没有执行刷新
                        this.setHeaderTopMargin(-this.headerHeight);
                    }
                } else if (this.pullDirection == PULL_UP) {
                    // PULL_UP
                    if (Math.abs(topMargin) >= this.headerHeight
                            + this.footerHeight) {
                        // 开始执行刷新
                        this.startFooterLoading();
                    } else {
                        // 还没有执行刷新
                        this.setHeaderTopMargin(-this.headerHeight);
                    }
                }
                break;
        }
        // The return value is whatever LinearLayout's own handling reports for the event.
        return super.onTouchEvent(event);
    }

    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated != null) {
            this.lastUpdatedText.setVisibility(View.VISIBLE);
            this.lastUpdatedText.setText(lastUpdated);
        } else {
            this.lastUpdatedText.setVisibility(View.GONE);
        }
    }

    /**
     * The footer must be appended before findScrollableView, whose three-child check and
     * last-child exclusion count the footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initFooterView();
        this.findScrollableView();
    }

    public void setOnFooterRefreshListener(
            OnFooterRefreshListener footerRefreshListener) {
        this.footerListener = footerRefreshListener;
    }

    public void setOnHeaderRefreshListener(
            OnHeaderRefreshListener headerRefreshListener) {
        this.headerListener = headerRefreshListener;
    }

    /**
     * Called once a pull-up is released past the footer threshold. It receives this view so
     * resetFooter can be called on it.
     */
    public interface OnFooterRefreshListener {
        void onRefresh(PullToRefreshView view);
    }

    /**
     * Called once a pull-down is released with the header fully shown. It receives this view so
     * onHeaderRefreshComplete or resetHeader can be called on it.
     */
    public interface OnHeaderRefreshListener {
        void onRefresh(PullToRefreshView view);
    }
}
