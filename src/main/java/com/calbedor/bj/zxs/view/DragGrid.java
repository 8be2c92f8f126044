/*
 * Grid that reorders its items by long-press drag. A down event is recorded in
 * onInterceptTouchEvent, which also installs the long-click handler; the long click snapshots the
 * pressed item into a floating window and hides the item. While that window exists, onTouchEvent
 * moves it with the finger and slides the items between the dragged slot and the slot under the
 * finger by one cell. Only the target item's animation end swaps the data in the DragAdapter and
 * moves originPosition and dragPosition. On release the window is removed and the adapter shows
 * the dragged item again.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.DragAdapter;
import com.calbedor.bj.zxs.utils.DensityUtils2;

public class DragGrid extends GridView {

    /**
     * Floating snapshot added to the WindowManager; it is non-null from showDragView until
     * removeDragView, and onTouchEvent uses that to decide whether to run drag handling.
     */
    private View dragView = null;
    private ViewGroup dragItem = null;
    private WindowManager windowManager = null;
    /**
     * Kept between calls so updateDragViewPosition only changes x, y and alpha of the same window.
     */
    private WindowManager.LayoutParams windowParams = null;
    private Vibrator vibrator;

    public int dragPosition;// 正在拖拽的position
    private int originPosition;//刚开始拖拽的item对应的position
    private int targetPosition;//拖向的position
    private int animatingPosition;//正在执行动画的item
    public int downX, downY;// 按下点的x和y
    int startOffsetX, startOffsetY;// 屏幕坐标与控件内坐标之间的x和y的偏移量
    private int itemHeight;
    private int itemWidth;
    public int lastX;
    public int lastY;
    /**
     * The row arithmetic in animateItemsToGap and the long-click row count both use this column
     * count.
     */
    private int columnCount=4;
    /**
     * Set when a shift animation starts and cleared only when the target item's animation ends;
     * while set, drag moves skip animateItemsToGap, so shifts do not overlap.
     */
    private boolean isAnimating = false;
    private double scaleFactor = 1.2;//拖拽时候缩放的倍数
    /**
     * Converted from dp to pixels in init; divided by itemWidth to get the extra horizontal shift
     * in item widths.
     */
    private int horizontalSpacing=15;
    private int verticalSpacing=15;


    /**
     * Finger position inside the dragged item, set on long click, so the floating window keeps the
     * same point of the item under the finger.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private int itemCount;
    private int rowCount;
    private int extraItems;
    /**
     * toString() of the animation started on targetPosition; onAnimationEnd compares against it so
     * only that one animation commits the swap.
     */
    private String pendingAnimTag;

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        horizontalSpacing= DensityUtils2.dip2px(context,horizontalSpacing);
    }

    public void showDragView(Bitmap bm, int x, int y) {
        removeDragView();// 创建dragView之前，需要remove一下，否则重复拖动某一项时，会出现多个dragView叠加的情况

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // x and y are raw screen coordinates; subtracting the touch offset puts the item's corner
        // where it was relative to the finger.
        windowParams.x = x - touchOffsetX;
        windowParams.y = y - touchOffsetY;

        // Scaled by scaleFactor: a 200×100 bitmap gives a 240×120 window.
        windowParams.width = (int) (scaleFactor * bm.getWidth());
        windowParams.height = (int) (scaleFactor * bm.getHeight());
        // NOT_TOUCHABLE lets touches pass through the window to this grid, which keeps receiving
        // the drag events; NOT_FOCUSABLE leaves input focus where it was.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, windowParams);
        dragView = iv;
    }


    /**
     * Runs right after the floating window appears; the cast means the grid must hold a
     * DragAdapter, or a ClassCastException is thrown.
     */
    private void resetAdapterDragState() {
        DragAdapter adapter = (DragAdapter) getAdapter();
        //拖拽时候item消失
        adapter.setDragItemVisible(false);
    }

    private void updateDragViewPosition(int x, int y, int rawX, int rawY) {
        if (dragView != null) {
            // The window position comes from the raw screen point minus the touch offset, and the
            // image is dimmed to 60% opacity while it moves.
            windowParams.alpha = 0.6f;
            windowParams.x = rawX - touchOffsetX;
            windowParams.y = rawY - touchOffsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }

    /**
     * Runs on release: lets the adapter show the dragged item again and refreshes the grid so the
     * swapped data is drawn.
     */
    private void beginDrag(int x, int y) {
        DragAdapter adapter = (DragAdapter) getAdapter();
        adapter.setDragItemVisible(true);
        adapter.notifyDataSetChanged();
    }

    // 移除拖动item
    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     * 拖拽执行时，view实时移动
     * @param x
     * @param y
     */
    public void animateItemsToGap(int x, int y) {
        // pointToPosition gives -1 off any item; that, position 0, and staying on the dragged slot
        // all end the step here.
        int tempPosition = pointToPosition(x, y);
        if (tempPosition <= 0) return;

        if (tempPosition == dragPosition) return;
        if (tempPosition == -1) return;

        targetPosition = tempPosition;
        if (dragPosition != originPosition) {
            // 如果已占位，拖动后恢复原来占的位置
            dragPosition = originPosition;
        }

        int step = 0;
        if (dragPosition != originPosition && dragPosition == targetPosition) {
            step = 0;
        } else {
            // Dragging from 1 to 3 gives step 2 (two items shift back); dragging from 5 to 2 gives
            // -3 (three items shift forward).
            step = targetPosition - dragPosition;
        }

        if (step == 0) return;

        int stepCount = Math.abs(step);

        if (tempPosition != dragPosition) {
            // 拖拽起始位置的item隐藏
            ((ViewGroup) getChildAt(dragPosition)).setVisibility(GridView.INVISIBLE);

            // One cell plus spacing, in units of the item's own size because the animations are
            // relative to self: 30 px spacing and 200 px items give 1.15.
            float x_vlaue = (float) horizontalSpacing / itemWidth + 1;
            float y_vlaue = (float) verticalSpacing / itemHeight + 1;
            Log.d("x_vlaue","x_vlaue = "+x_vlaue);
            for (int i = 0; i < stepCount; i++) {
                float toX = 0;
                float toY = 0;
                // Forward drag: the items after the slot move one cell back. Dragging 2 to 5
                // shifts 3 left, moves 4 (first column, 4 % 4 == 0) three cells right and one row
                // up, and shifts 5 left.
                if (step > 0) {
                    animatingPosition = dragPosition + i + 1;
                    if (dragPosition / columnCount != animatingPosition / columnCount) {//换行
                        if (animatingPosition % 4 == 0) {
                            toX = x_vlaue * 3;
                            toY = -y_vlaue;
                        } else {
                            toX = -x_vlaue;
                        }
                    } else {
                        toX = -x_vlaue;
                    }
                } else {
                    // Backward drag: the items before the slot move one cell forward. Dragging 5
                    // to 2 shifts 4 right, moves 3 (last column, (3 + 1) % 4 == 0) three cells
                    // left and one row down, and shifts 2 right.
                    animatingPosition = dragPosition - i - 1;
                    if (dragPosition / columnCount != animatingPosition / columnCount) {//换行
                        if ((animatingPosition + 1) % 4 == 0) {
                            toX = -x_vlaue * 3;
                            toY = y_vlaue;
                        } else {
                            toX = x_vlaue;
                        }
                    } else {
                        toX = x_vlaue;
                    }
                }

                ViewGroup itemView = (ViewGroup) getChildAt(animatingPosition);
                Animation animation = createTranslateAnimation(toX, toY);
                itemView.startAnimation(animation);

                if (animatingPosition == targetPosition) {//当前拖拽的item移动到的position是目标。就记录下动画的tag名字
                    pendingAnimTag = animation.toString();
                }
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Log.e("test", "anim end");
                        if (animation.toString().equalsIgnoreCase(pendingAnimTag)) {//只有目标位置的动画结束时才更新
                            DragAdapter adapter = (DragAdapter) getAdapter();
                            //更新数据源，改变ui显示。
                            adapter.exchange(originPosition, targetPosition);
                            originPosition = targetPosition;
                            dragPosition = targetPosition;
                            isAnimating = false;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each down records its coordinates and installs a fresh long-click handler holding that
        // event, so a later long press knows where the finger went down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            lastX = (int) ev.getX();
            lastY = (int) ev.getY();
            setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//高度随内容完全展开
        // AT_MOST with a huge size lets the GridView measure every row, so its height covers the
        // whole content; width is measured as given.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,measureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a floating window, or with no drag position, the grid behaves as a plain
        // GridView.
        if (dragView == null || dragPosition == -1) {
            return super.onTouchEvent(ev);
        } else {
            super.onTouchEvent(ev);
            int moveX = (int) ev.getX();
            int moveY = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下时记录坐标
                    downX = (int) ev.getX();
                    lastX = (int) ev.getX();
                    downY = (int) ev.getY();
                    lastY = (int) ev.getY();
                    break;

                case MotionEvent.ACTION_MOVE: // 当触屏开始滑动时，执行移动操作
                    // The window follows the finger on every move; shifts start only when no
                    // earlier shift is still animating.
                    updateDragViewPosition(moveX, moveY, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!isAnimating) {
                        animateItemsToGap(moveX, moveY);
                    }
                    pointToPosition(moveX, moveY);// 有可能拖动到了新的item
                    break;
                case MotionEvent.ACTION_UP: // 当离开屏幕时，执行结束操作
                    // The window is removed, then the adapter is refreshed, then the parent may
                    // intercept touches again.
                    removeDragView();
                    beginDrag(moveX, moveY);
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 长按时第一个元素后，拖拽排序
     *
     * @param downEvent
     */
    public void setOnItemClickListener(final MotionEvent downEvent) {
        // Installs a long-click listener, not a click listener; the captured down event supplies
        // the start coordinates.
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                int moveX = (int) downEvent.getX();
                int moveY = (int) downEvent.getY();

                originPosition = i;
                dragPosition = i;

                // Position 0 is fixed: long-pressing it returns false, so the press is not
                // consumed and no drag begins.
                if (originPosition < 1) {
                    return false;
                }

                // Adapter position minus the first visible position gives the child index of the
                // pressed item.
                final ViewGroup itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                // Set before the snapshot, so the floating image is drawn with the text selected
                // and disabled.
                TextView textView = (TextView) itemView.findViewById(R.id.text_item);
                textView.setSelected(true);
                textView.setEnabled(false);
                itemHeight = itemView.getHeight();
                itemWidth = itemView.getWidth();
                itemCount = getCount();
                // Rows are rounded up: 10 items in 4 columns give 2 full rows plus 2 extra, so
                // rowCount becomes 3.
                rowCount = itemCount / columnCount;
                extraItems = itemCount % columnCount;
                if (extraItems != 0) {
                    rowCount = rowCount + 1;
                }
                if (dragPosition != -1) {
                    // lastX and lastY are grid-local from the down event; subtracting the item's
                    // left and top gives the finger's place inside the item.
                    touchOffsetX = lastX - itemView.getLeft();
                    touchOffsetY = lastY - itemView.getTop();
                    startOffsetX = (int) (downEvent.getRawX() - moveX);
                    startOffsetY = (int) (downEvent.getRawY() - moveY);


                    dragItem = itemView;
                    // Destroying the old cache first makes getDrawingCache render the item in its
                    // current state.
                    itemView.destroyDrawingCache();
                    itemView.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
                    vibrator.vibrate(50);// 震动一下
                    showDragView(bm, (int) downEvent.getRawX(), (int) downEvent.getRawY());
                    resetAdapterDragState();
                    // The real item is hidden so that only the floating copy is seen.
                    itemView.setVisibility(GridView.INVISIBLE);
                    isAnimating = false;
                    // 执行拖拽时禁止父view拦截触摸事件
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 创建移动动画
     */
    public Animation createTranslateAnimation(float toX, float toY) {
        // RELATIVE_TO_SELF makes toX and toY multiples of the item's own size, matching x_vlaue
        // and y_vlaue. fillAfter keeps the item at its end point after the 300 ms run.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toY);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }
}
