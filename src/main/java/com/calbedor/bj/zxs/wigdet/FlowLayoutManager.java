/*
 * Lays out RecyclerView items as a wrapping flow, left to right, starting a new line when an item
 * would pass the available width, and scrolls them vertically. fill both recycles items leaving
 * the viewport and adds items entering it. onLayoutChildren calls fill with no scroll, and
 * scrollVerticallyBy calls it with the clamped distance before shifting the children. Each placed
 * item's rectangle is cached by adapter position in content coordinates, so upward scrolling can
 * re-place earlier items without working out line breaks again. firstPosition and lastPosition
 * track the attached range between calls.
 */
package com.calbedor.bj.zxs.wigdet;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Maps an adapter position to the item's bounds in content coordinates, meaning its screen top
     * plus the scroll offset at the time it was placed.
     */
    private SparseArray<Rect> childRects;
    /**
     * Total distance scrolled down from the top of the content, in pixels; zero at the top.
     */
    private int totalOffset;

    private int firstPosition;//当前显示的第一个item
    private int lastPosition;//当前显示的最后一个item

    public FlowLayoutManager() {
        // Lets RecyclerView size itself for wrap_content by running the layout pass.
        setAutoMeasureEnabled(true);//高度自适应
        childRects = new SparseArray<>();
    }

    private int fill(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {
        int paddingTop = getPaddingTop();
        // Children are tested where they will be after the scroll by dy, so views that scroll
        // fully out are recycled before new ones are added.
        if (getChildCount() > 0) {//滚动时
            for (int j = getChildCount() - 1; j >= 0; j--) {
                View view = getChildAt(j);
                if (dy > 0) {//dy大于0 相对屏幕 内容向上移动
                    if (getDecoratedBottom(view) - dy < paddingTop) {
                        removeAndRecycleView(view, recycler);
                        firstPosition++;
                    }
                } else if (dy < 0) {//dy小于0 相对屏幕 内容向下移动
                    if (getDecoratedTop(view) - dy > getHeight() - getPaddingBottom()) {
                        //如果view的顶部坐标，即gettop()的值（不偏移），滚动偏移dy后，仍比屏幕的高度+scrollY还大，则需要回收
                        removeAndRecycleView(view, recycler);
                        lastPosition--;
                    }
                }
            }
        }

        // Scrolling toward the top only re-adds items from their cached rectangles, so it relies
        // on those items having been laid out earlier while filling downward.
        if (dy < 0) {
            //dy小于0 相对屏幕 内容向下移动 在顶部补充View
            int startPosition = getItemCount() - 1;
            firstPosition = 0;

            if (getChildCount() > 0) {
                View lastView = getChildAt(0);
                // Child 0 is the topmost attached item, so filling continues with the position
                // just above it.
                startPosition = getPosition(lastView) - 1;
            }

            for (int pos = startPosition; pos >= firstPosition; pos--) {
                Rect r = childRects.get(pos);
                // Cached tops are in content coordinates, so subtracting totalOffset and dy gives
                // where the item will sit after this scroll; filling stops at the first item that
                // would still lie above the top padding.
                if (r.bottom - totalOffset - dy < getPaddingTop()) {
                    //新建需要显示的View小于顶部距离时候 终止布局；这个目的是为了能在回收时候算出firstPosition
                    firstPosition = pos + 1;
                    break;
                }
                View view = recycler.getViewForPosition(pos);
                // Inserting at index 0 keeps the child order matching adapter order, which the
                // next downward fill relies on when it reads the last child.
                addView(view, 0);
                measureChildWithMargins(view, 0, 0);
                layoutDecoratedWithMargins(view, r.left, r.top - totalOffset, r.right, r.bottom - totalOffset);
            }
            return dy;
        }

        // For downward filling, start after the last attached child and continue its line from its
        // right edge and top.
        int top = firstPosition;
        lastPosition = getItemCount() - 1;
        int left = getPaddingLeft();
        int top1 = getPaddingTop();
        int maxHeight = 0;

        if (getChildCount() > 0) {
            View lastView = getChildAt(getChildCount() - 1);
            top = getPosition(lastView) + 1;
            top1 = getDecoratedTop(lastView);
            left = getDecoratedRight(lastView);
            Rect lastRect = childRects.get(top - 1);
            // The height of the line being continued is the tallest cached item sharing the last
            // child's top, so a wrap moves down by that line's full height.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                Rect r = childRects.get(getPosition(getChildAt(i)));
                if (r != null && lastRect != null && r.top == lastRect.top) {
                    maxHeight = Math.max(maxHeight, r.height());
                }
            }
        }
        //显示View,初始化的时候进入；或当添加一个View，那么会尝试去找到并填充
        for (int j = top; j <= lastPosition; j++) {
            View view = recycler.getViewForPosition(j);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            //水平跳转另起一行处理
            if (getDecoratedWidthWithMargins(view) + left > getAvailableWidth()) {
                left = getPaddingLeft();
                top1 = top1 + maxHeight;
                //已经超越一屏,不再处理
                if (top1 - dy > getHeight() - getPaddingBottom()) {
                    removeAndRecycleView(view, recycler);
                    lastPosition = j - 1;
                    maxHeight = 0;
                    break;
                } else {
                    layoutDecoratedWithMargins(view,
                            left,
                            top1,
                            left + getDecoratedWidthWithMargins(view),
                            top1 + getDecoratedHeightWithMargins(view));
                    // Stored with totalOffset added so the rectangle stays valid while later
                    // scrolls shift the children.
                    Rect rect = new Rect(
                            left,
                            top1 + totalOffset,
                            left + getDecoratedWidthWithMargins(view),
                            top1 + getDecoratedHeightWithMargins(view) + totalOffset
                    );
                    childRects.put(j, rect);
                    left += getDecoratedWidthWithMargins(view);
                    // This item opens the new line, so its height becomes the line height.
                    maxHeight = Math.max(0, getDecoratedHeightWithMargins(view));
                }
            } else {
                layoutDecoratedWithMargins(view,
                        left,
                        top1,
                        left + getDecoratedWidthWithMargins(view),
                        top1 + getDecoratedHeightWithMargins(view));
                Rect rect = new Rect(
                        left,
                        top1 + totalOffset,
                        left + getDecoratedWidthWithMargins(view),
                        top1 + getDecoratedHeightWithMargins(view) + totalOffset
                );
                childRects.put(j, rect);
                left += getDecoratedWidthWithMargins(view);
                maxHeight = Math.max(maxHeight, getDecoratedHeightWithMargins(view));
            }
        }
        //判断屏幕是否填满
        View lastView = getChildAt(getChildCount() - 1);
        // When the final item is attached, dy is cut so its bottom stops at the bottom padding.
        // Example: height 1000, no padding, last bottom 1020 and dy 50 would put the bottom at
        // 970, so gap is 30 and dy becomes 20.
        if (getPosition(lastView) == getItemCount() - 1) {
            int gap = getHeight() - getPaddingBottom() - (getDecoratedBottom(lastView) - dy);
            if (gap > 0) {
                dy -= gap;
            }
        }
        return dy;
    }

    private void fillInitial(RecyclerView.Recycler recycler, RecyclerView.State state){
        fill(recycler,state,0);
    }

    public int getDecoratedWidthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin
                + lp.rightMargin;
    }

    public int getDecoratedHeightWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                child.getLayoutParams();
        return getDecoratedMeasuredHeight(child)
                + lp.topMargin + lp.bottomMargin;
    }

    public int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //没有数据或状态修改
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);

            return;
        }

        // A pre-layout pass with nothing attached yet has nothing to lay out.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        //分离移除view准备排版
        detachAndScrapAttachedViews(recycler);
        //初始化排版参数
        totalOffset = 0;
        firstPosition = 0;
        lastPosition = getItemCount();

        //初始化默认第一次进入
        fillInitial(recycler,state);
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0 || getChildCount() == 0) return 0;
        int realOffset = dy;
        // Scrolling up is limited to the distance back to the top: with totalOffset 30 and dy -50,
        // the scroll becomes -30.
        if (totalOffset + dy < 0) {//上边界
            realOffset = -totalOffset;
        } else if (dy > 0) {//下边界
            View lastView = getChildAt(getChildCount() - 1);
            if (getPosition(lastView) == getItemCount() - 1) {
                // gap is the space left below the last item; a positive gap means the content
                // already ends above the bottom padding, so no downward scroll happens.
                int gap = getHeight() - getPaddingBottom() - getDecoratedBottom(lastView);
                if (gap > 0) {
                    return 0;
                } else if (gap == 0) {
                    realOffset = 0;
                } else {
                    // Scroll only as far as the overhang: with the last item 40 px below the
                    // bottom padding and dy 100, the scroll becomes 40.
                    realOffset = Math.min(realOffset, -gap);
                }
            }
        }
        Log.i("measure", "realOffset1=" + realOffset);
        // fill runs before the children move, so it judges and places views at pre-scroll
        // coordinates shifted by the offset; newly added views are then moved along with the rest.
        realOffset = fill(recycler, state, realOffset);
        Log.i("measure", "realOffset2=" + realOffset);
        totalOffset += realOffset;
        // A positive offset moves the content up, hence the sign flip.
        offsetChildrenVertical(-realOffset);

        return realOffset;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
