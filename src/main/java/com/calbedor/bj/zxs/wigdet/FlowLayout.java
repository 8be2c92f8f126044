/*
 * Arranges child views in left-to-right rows that wrap when the next child would pass the content
 * width, then stretches each row so its views fill that width. onMeasure measures every child,
 * groups the children into Row objects kept in rows, and sets its own height from the row heights,
 * spacing and padding. onLayout then walks those same rows from top to bottom, so a layout pass
 * relies on the rows built by the most recent measure. Changing either spacing requests a new
 * layout.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    /**
     * Running width of the row being filled during onMeasure, counting each placed child plus one
     * horizontal spacing after it.
     */
    private int currentRowWidth = 0;
    /**
     * Rows built by the last onMeasure, in display order; cleared at the start of every measure.
     */
    public final List<Row> rows = new ArrayList<>();
    private Row currentRow = null;

    public FlowLayout(Context context) {
        super(context);
        setHorizontalSpacing(dpToPx(5f));
        setVerticalSpacing(dpToPx(5f));
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalSpacing(dpToPx(5f));
        setVerticalSpacing(dpToPx(5f));
    }

    private void addCurrentRow(){
        rows.add(currentRow);
        currentRow = new Row();
        currentRowWidth = 0;
    }

    private void reset(){
        rows.clear();
        currentRow = new Row();
        currentRowWidth = 0;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5
     * = 14.25, truncated to 14.
     */
    public int dpToPx(float dp) {
        float density = getResources()
                .getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int size = rows.size();
        for (int i = 0; i < size; i++) {
            Row row = rows.get(i);
            // Rows carry no position of their own, so the top edge is accumulated here from each
            // row's tallest child plus the vertical spacing.
            row.layoutViews(left,top);
            top += (row.height + verticalSpacing);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        reset();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are measured against the full content width and height; an exact parent
            // size becomes an upper bound so a child can stay smaller than the container.
            child.measure(MeasureSpec.makeMeasureSpec(sizeWidth, modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth),
                    MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight));
            if(currentRow == null){
                currentRow = new Row();
            }
            int childWidth = child.getMeasuredWidth();
            // The width is added before the fit test, so the check covers the row with this child
            // included but without a trailing spacing.
            currentRowWidth += childWidth;
            if(currentRowWidth <= sizeWidth){
                currentRow.addView(child);
                currentRowWidth += horizontalSpacing;
                // Example with content width 300 and spacing 10: two children of 145 give 155,
                // then 300, which still fits; adding the spacing makes 310, so the row is closed
                // at once.
                if(currentRowWidth >= sizeWidth){
                    addCurrentRow();
                }
            }else{
                // A child wider than the whole content width gets a row to itself, since nothing
                // else can share it.
                if(currentRow.getViewCount() == 0){
                    currentRow.addView(child);
                    addCurrentRow();
                }else{
                    // Close the full row and start the next one with this child; addCurrentRow
                    // resets the width to 0, so it restarts at this child's width plus spacing.
                    // Example with width 300, spacing 10 and children of 100: the third child
                    // brings the total to 320, so it moves to a second row that starts at 110.
                    addCurrentRow();
                    currentRow.addView(child);
                    currentRowWidth += (childWidth + horizontalSpacing);
                }
            }
        }

        // The last row is appended here only when it has views and was not already closed inside
        // the loop; after addCurrentRow the current row is a fresh empty one.
        if(currentRow != null && currentRow.getViewCount() > 0 && !rows.contains(currentRow)){
            rows.add(currentRow);
        }

        // The width is always the full size from the spec, while the height follows the content
        // and is limited by the spec through resolveSize.
        int resultWith = MeasureSpec.getSize(widthMeasureSpec);
        int resultHeight = 0;
        int size = rows.size();
        for (int i = 0; i < size; i++) {
            resultHeight += rows.get(i).height;
        }
        // One vertical spacing goes between each pair of adjacent rows, so three rows add two
        // spacings.
        resultHeight += (verticalSpacing * (size -1));
        resultHeight += (getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resultWith,resolveSize(resultHeight,heightMeasureSpec));
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestLayout();
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestLayout();
        }
    }

    /**
     * Holds the views of one row, the sum of their measured widths and the tallest measured
     * height.
     */
    private class Row {
        int width = 0;
        int height = 0;
        List<View> views = new ArrayList<>();

        public void addView(View view){
            views.add(view);
            width += view.getMeasuredWidth();
            // Row height follows the tallest view added so far.
            height = Math.max(height, view.getMeasuredHeight());
        }

        public int getViewCount(){
            return views.size();
        }

        public void layoutViews(int left,int top){
            int count = getViewCount();
            // Width left over in the row once its views and the spaces between them are subtracted
            // from the content width.
            int extraSpace = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - width - horizontalSpacing * (count -1);
            if (extraSpace >= 0){
                //把本行剩余宽度平均分给每个子View
                float extraSpacea = extraSpace / count;
                // Example: with content 300, spacing 10 and views of 100 and 120, the leftover is
                // 300 - 220 - 10 = 70, so each view grows by 35 and they end at x 135 and 300.
                int averageExtraSpace = (int) (extraSpacea + .5);

                for (int i = 0; i < count; i++) {
                    View view = views.get(i);
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();
                    width += averageExtraSpace;
                    // The widened width is written back into the layout params and the view is
                    // remeasured exactly, so its own content lays out at the stretched size.
                    view.getLayoutParams().width = width;
                    view.measure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
                    view.layout(left,top,left + width, top + height);
                    left = left + width + horizontalSpacing;
                }
            }
            else if (count == 1){
                View view = views.get(0);
                view.layout(left,top,left + view.getMeasuredWidth(),top + view.getMeasuredHeight());
            }
        }
    }

}
