/*
 * Text view for a tab-style title that switches between a normal and a selected text color and,
 * while selected, paints a short bar along its bottom edge. The constructors read the bar color
 * and the text colors from theme attributes and the bar thickness from the styleable array, then
 * set a fixed padding. The overridden setPadding always reserves the bar thickness below the text,
 * so the bar sits in padding rather than over the glyphs. setTextSelected changes the color and
 * triggers a redraw, and loadThemeColors refreshes the stored colors after a theme change.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivetix.jingwei.R;

/**
 * 重写下划线
 */
public class UnderlineTextView extends AppCompatTextView {

    /**
     * Reused on every draw; only its color is set, from underlineColor, just before the bar is
     * painted.
     */
    private final Paint underlinePaint = new Paint();
    private int underlineColor;// 下划线颜色
    private int selectedTextColor;//text选中的颜色
    private int normalTextColor;//text未选中的颜色
    /**
     * Bar thickness in pixels; it must hold its final value before setPadding runs, because
     * setPadding adds it to the bottom padding.
     */
    private int underlineHeight = 0;//下划线粗细

    Context context;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        // By the time the lines below run, the three-argument constructor has already read the
        // colors and thickness and set the padding; these lines set them once more and also read
        // selectedTextColor, which that constructor leaves at zero.
        this(context, attrs, 0);

        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);

        int[] column_text_color = new int[]{R.attr.textcolor_viewpager_title_selected};
        TypedArray a_text = context.getTheme().obtainStyledAttributes(column_text_color);
        this.underlineColor = a_text.getColor(0, 0);

        // 正常文字颜色
        int[] choose_text_normal_color = new int[]{R.attr.textcolor_choose};
        TypedArray a_normal_text_color = context.getTheme().obtainStyledAttributes(choose_text_normal_color);
        this.normalTextColor = a_normal_text_color.getColor(0, 0);

        //选中颜色
        int[] choose_text_selected_color = new int[]{R.attr.textcolor_choose};
        TypedArray a_selected_text_color = context.getTheme().obtainStyledAttributes(choose_text_selected_color);
        this.selectedTextColor = a_selected_text_color.getColor(0, 0);

        // 下划线粗细，默认为2dp
        this.underlineHeight = (int) ta.getDimension(1, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                        .getDisplayMetrics()));

        // This call goes through the override, so the bottom becomes the 10dp value plus
        // underlineHeight; a second call does not add the thickness twice, because the base values
        // are passed again each time.
        setPadding(DensityUtils.dpToPx(context, 15),
                DensityUtils.dpToPx(context, 10),
                DensityUtils.dpToPx(context, 15),
                DensityUtils.dpToPx(context, 10));

    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.UnderlineTextView);

        int[] column_text_color = new int[]{R.attr.textcolor_viewpager_title_selected};
        TypedArray a_text = context.getTheme().obtainStyledAttributes(column_text_color);
        this.underlineColor = a_text.getColor(0, 0);

        // 正常文字颜色
        int[] choose_text_normal_color = new int[]{R.attr.textcolor_choose};
        TypedArray a_normal_text_color = context.getTheme().obtainStyledAttributes(choose_text_normal_color);
        this.normalTextColor = a_normal_text_color.getColor(0, 0);
        // 下划线粗细，默认为2dp
        this.underlineHeight = (int) ta.getDimension(1, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                        .getDisplayMetrics()));

        setPadding(DensityUtils.dpToPx(context, 15),
                DensityUtils.dpToPx(context, 10),
                DensityUtils.dpToPx(context, 15),
                DensityUtils.dpToPx(context, 10));

    }

    boolean selected = false;

    public void setTextSelected(boolean selected) {
        this.selected = selected;

        if (selected) {
            this.setTextColor(selectedTextColor);
        } else {
            this.setTextColor(normalTextColor);
        }
        // invalidate makes onDraw run again so the bar appears or disappears with the new state.
        invalidate();
    }

    //根据主题色发生变化
    public void loadThemeColors() {

        //标题
        int[] str_color = new int[]{R.attr.video_title};
        // Only the stored colors change here; the visible text color updates on the next
        // setTextSelected call.
        TypedArray a_topic_summ = context.getTheme().obtainStyledAttributes(str_color);
        normalTextColor = a_topic_summ.getColor(0, 0);

        int[] choose_text_selected_color = new int[]{R.attr.zt_news_column_textcolor};
        TypedArray a_selected_text_color = context.getTheme().obtainStyledAttributes(choose_text_selected_color);
        selectedTextColor = a_selected_text_color.getColor(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (selected) {
            underlinePaint.setColor(underlineColor);
            // The bar spans the middle third of the width and the bottom underlineHeight pixels: a
            // 300px wide, 60px tall view with a 4px thickness gets x 100 to 200 and y 56 to 60,
            // inside the extra bottom padding.
            canvas.drawRect(getWidth() * 2 / 6,
                    getHeight() - underlineHeight, getWidth() * 4 / 6,
                    getHeight(), underlinePaint);

        }

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Adds the bar thickness to whatever bottom padding the caller asks for, so the text area
        // ends above the strip that onDraw paints.
        super.setPadding(left, top, right, bottom + this.underlineHeight);
    }
}
