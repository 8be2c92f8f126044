/*
 * Draws a vertical index of letters (by default "#" and A–Z), highlights one of them with a themed
 * circle, and turns touches into letter choices. onMeasure sizes the bar from the first entry's
 * width, onDraw splits the padded height into equal slots, and onTouchEvent maps a y position onto
 * the same slots, so all three read the shared letterList. A touch updates currentIndex and
 * touchedIndex and reports the letter through OnLetterChangeListener; touchedIndex also draws a
 * bubble bitmap left of the letter until the finger lifts. setLetter moves the highlight from
 * code, and a press held for the system long-press timeout reports its down point to
 * OnLongPressListener.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brivetix.jingwei.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.orhanobut.logger.Logger;

/**
 * 字母滑动控件 ClassName：SlideBar
 *
 */
public class SlideBar extends View {
	/**
	 * Default entries; index 0 is "#", so A sits at index 1 and N at index 14.
	 */
	private String letters[] = new String[]{"#", "A","B","C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private List<String> letterList;

	private int letterX;
	private int letterHeight;
	private int letterPadding = TEXT_PADDING; // 字母文本的附加边距

	private Paint circlePaint;
	private Paint textPaint;
	private Paint selectedTextPaint;

	private boolean upperCase = true;

	private OnLetterChangeListener letterChangeListener; // 接口引用，用于接口回调

    /**
     * Index of the highlighted letter, drawn with circlePaint behind selectedTextPaint; it stays
     * set after the finger lifts.
     */
    public int currentIndex = 0;
     /**
      * Index whose bubble is drawn; -1, which ACTION_UP restores, hides the bubble.
      */
     public int touchedIndex  = -1;

	private static final int TEXT_PADDING = 10; // 字母文本的附加边距

    /**
     * Replaces the entries without requesting a new layout, so an AT_MOST height computed from the
     * old count stays until something else triggers layout; postInvalidate lets this be called
     * from a non-UI thread.
     */
    public void setLetters(List<String> letters) {
        this.letterList = letters;
      postInvalidate();
    }

    public SlideBar(Context context) {
		this(context, null);
	} // 在代码里面去实例化该控件的时候使用这个构造函数
    private Paint bubbleTextPaint;
	public SlideBar(Context context, AttributeSet attrs) {
		super(context, attrs);

        // In the constructor letterList is still null, so this always installs the fixed-size list
        // backed by the default array.
        if(letterList==null){
			letterList = new ArrayList<>();
			letterList = Arrays.asList(letters);
        }
		Resources.Theme theme = context.getTheme();
		circlePaint = new Paint();
        // Each colour comes from a theme attribute; if the theme does not define it, getColor
        // falls back to transparent and that element is not visible.
        TypedArray a = theme.obtainStyledAttributes(new int[]{R.attr.slidebar_select_bg});

        circlePaint.setColor(a.getColor(0, Color.TRANSPARENT));
		circlePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.slidebar_text}).getColor(0, Color.TRANSPARENT));
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(30);

		selectedTextPaint = new Paint();
		selectedTextPaint.setColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.slidebar_select_text}).getColor(0, Color.TRANSPARENT));
		selectedTextPaint.setAntiAlias(true);
		selectedTextPaint.setTextSize(30);

		bubbleTextPaint = new Paint();
		bubbleTextPaint.setColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.slidebar_scroll_textcolor}).getColor(0, Color.TRANSPARENT));
		bubbleTextPaint.setAntiAlias(true);
		bubbleTextPaint.setTextSize(60);
		// Width of "A" at size 60, used in onDraw to centre the bubble letter inside the bitmap.
		bubbleCharWidth = bubbleTextPaint.measureText("A");
		bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidebar_scroll_position);

		// Posted on ACTION_DOWN and removed on ACTION_UP; if it runs first, it reports the saved
		// down coordinates, not the current finger position.
		longPressRunnable = ()-> {
            Log.e("LongPressView", "run: 长按点击了");
            longPressX = downX;
            longPressY = downY;
            if (longPressListener != null) {
                longPressListener.onLongPress(longPressX, longPressY); //把长按时按下的位置回调出去
            }
        };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.e("slidebar","onDraw");
		// Integer slot height; e.g. 540 px tall with 20 px top and bottom padding and 27 entries
		// gives 500 / 27 = 18, and the remaining 14 px stay unused at the bottom.
		letterHeight = (getHeight() - (getPaddingBottom() + getPaddingTop())) / letterList.size(); // 计算每个字母可用的高度
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		for (int i = 0; i < letterList.size(); i++) {
			// Centres each letter horizontally at three quarters of the width, leaving the left
			// part free for the bubble.
			letterX = getWidth()*3/4 - (int) textPaint.measureText(letterList.get(i))/2; // 计算字母view中心 // 计算每个字母的绘制位置

			// Equals slot top + slot height / 2 − (bottom + top) / 2, a baseline that centres the
			// glyph in its slot because top is negative; with slot 18, i = 0, top −28 and bottom 7
			// it gives (18 − 7 + 28) / 2 = 19 px below the padding.
			int letterY = getPaddingTop() + (letterHeight * i + letterHeight + letterHeight * i - fontMetricsInt.bottom - fontMetricsInt.top) / 2; // 计算每个字母baseline
			// 绘制时是左下角为坐标
			String tempLetter = "";

			// Case only changes what is drawn; callbacks and setLetter use the raw list entries.
			if (upperCase) { // 是否大写
				tempLetter = letterList.get(i).toUpperCase();
			} else {
				tempLetter = letterList.get(i).toLowerCase();
			}

			if (currentIndex == i) {
				float centerX = letterX + (textPaint.measureText(letterList.get(i)) / 2);
				int centerY = getPaddingTop() + (letterHeight * i + (letterHeight * i + letterHeight)) / 2;
				// The radius is 4/3 of the first entry's width as measured in onMeasure, so it is
				// the same for every letter.
				canvas.drawCircle(centerX, centerY, letterWidth*4/3, circlePaint);
				canvas.drawText(tempLetter, letterX, letterY, selectedTextPaint);
			} else {
				canvas.drawText(tempLetter, letterX, letterY, textPaint);
			}
			if(touchedIndex== i){
				// The bubble sits bubbleMargin px left of the letter and is centred vertically on
				// the slot; the text on the next line is placed near the bitmap centre, shifted 10
				// px left and 10 px down.
				canvas.drawBitmap(bubbleBitmap,letterX - bubbleBitmap.getWidth()-bubbleMargin,getPaddingTop() + (letterHeight * i + (letterHeight * i + letterHeight)) / 2-bubbleBitmap.getHeight()/2,null);
				canvas.drawText(tempLetter, letterX - bubbleBitmap.getWidth()-bubbleMargin+bubbleBitmap.getWidth()/2-bubbleCharWidth/2-10, letterY+10, bubbleTextPaint);
			}
		}
	}
	float letterWidth;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightModel = MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = 0;
		int heightSize = 0;

		int pddingMaxStandard = 2;
		// Measured from the first entry only, plus letterPadding, and used as both the width and
		// the height of a letter cell.
		float charWidthAndHeight = textPaint.measureText(letterList.get(0)) + letterPadding;
		letterWidth = textPaint.measureText(letterList.get(0));
		if (widthMode == MeasureSpec.EXACTLY) {
			widthSize = MeasureSpec.getSize(widthMeasureSpec);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			Logger.d("charWidthAndHeight=="+charWidthAndHeight);
			// The cast applies before the multiplication, so the cell size is truncated first;
			// e.g. 27.4 becomes 27, giving 54 plus paddings, the bitmap width and 60 px of bubble
			// margins.
			widthSize = (int) charWidthAndHeight * pddingMaxStandard + getPaddingLeft() + getPaddingRight()+bubbleBitmap.getWidth() + 2 * bubbleMargin;
		}

		if (heightModel == MeasureSpec.EXACTLY) {
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
		} else if (heightModel == MeasureSpec.AT_MOST) {
			// One cell per entry; in UNSPECIFIED mode neither branch runs and the size stays 0.
			heightSize = (int) charWidthAndHeight * letterList.size() + getPaddingBottom() + getPaddingTop();
		}

		setMeasuredDimension(widthSize, heightSize);
	}
	int bubbleMargin = 30;
	Bitmap bubbleBitmap;
	float bubbleCharWidth;
    private float downX;
    private float downY;

    @Override
	public boolean onTouchEvent(MotionEvent event) {
		float currentY = event.getY(); // 获取y坐标

		// Maps y to a fractional slot; e.g. 260 px below the top padding of a 500 px area with 27
		// entries gives 260 / 500 × 27 ≈ 14.04, which later truncates to 14, "N".
		float currentLetterIndex = ((currentY - getPaddingTop()) / (getHeight() - (getPaddingBottom() + getPaddingTop()))) * letterList.size();
		Logger.d("currentLetterIndex==="+currentLetterIndex);
        switch (event.getAction()) {

			case MotionEvent.ACTION_UP: // 抬起事件
				if (letterChangeListener != null) {
                    letterChangeListener.onTouchReleased();
				}
                removeCallbacks(longPressRunnable);
                touchedIndex  = -1;
                invalidate();
				break;
			case MotionEvent.ACTION_DOWN: // 触摸屏幕事件
                //延时发送长按检测
                longPressed = false;
                downX = event.getX();
                downY = event.getY();
                postDelayed(longPressRunnable,ViewConfiguration.getLongPressTimeout());
			// ACTION_DOWN has no break and falls through here, so the first touch also selects a
			// letter.
			case MotionEvent.ACTION_MOVE: // 拖动屏幕事件
                //如果已经长按,直接return

                if (longPressed) {
                    return true;
                }
                // The selection only changes while a letter listener is set; without one, touches
                // are consumed but nothing moves.
                if (letterChangeListener != null) {
                    // Clamps touches above or below the letters, including those in the padding,
                    // to the first or last entry.
                    if (currentLetterIndex >= letterList.size()) {
                        currentLetterIndex = letterList.size() - 1;
                    } else if (currentLetterIndex < 0) {
                        currentLetterIndex = 0;
                    }
					currentIndex = (int) currentLetterIndex;
                    touchedIndex = (int) currentLetterIndex;
                    letterChangeListener.onLetterChanged(letterList.get(currentIndex)); // 以文本形式返回选中字母
                    invalidate();
				}
				break;
		}

		return true; // 处理滑动事件
	}

	/**
	 * Linear search comparing each entry with the char as a one-character string; it is
	 * case-sensitive, stops at the first match, and leaves currentIndex unchanged when nothing
	 * matches, as with entries longer than one character.
	 */
	public void setLetter(char letter) {
		for (int j = 0; j < letterList.size(); j++) {
			if (letterList.get(j).equals(String.valueOf(letter))) {
				currentIndex = j;
                Logger.e("setLetter index=" + currentIndex);
				postInvalidate();
				break;
			}
		}

	}

	/**
	 * 设置OnLetterChangeListener监听
	 *
	 * @param onLetterChangeListener 字符改变监听接口
	 */
	public void setOnCurrentLetterListener(OnLetterChangeListener onLetterChangeListener) {
		this.letterChangeListener = onLetterChangeListener;
	}

	/**
	 * 字符触摸监听接口，监听手指触摸的字符
	 */
	public interface OnLetterChangeListener {
		public void onTouchReleased(); // 手指离开屏幕时回调

		public void onLetterChanged(String currentLetter); // 返回当前手指触摸的字符
	}

    //长按时按下点的坐标
    private float longPressX;
    private float longPressY;
    private Runnable longPressRunnable;

    private boolean longPressed;
    public interface OnLongPressListener{

        public void onLongPress(float x,float y);

    }
    public void setOnMyLongClickListener(OnLongPressListener onLongPressListener){
        this.longPressListener = onLongPressListener;
    }
    private OnLongPressListener longPressListener;
}
