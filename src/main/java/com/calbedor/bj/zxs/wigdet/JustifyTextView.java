/*
 * Draws a TextView's text itself so that wrapped lines spread across the full view width. onDraw
 * walks the lines of the TextView's own Layout. Lines the layout wrapped, except the last line, go
 * to drawJustifiedLine, which draws one character at a time with equal extra gaps; lines ending in
 * a newline and the last line are drawn unchanged at the left edge.
 */
package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

	private TextPaint paint;
	private int viewWidth;
	private int baseline = 0;

	public JustifyTextView(Context context) {
		super(context);
		initPaint();
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * textWidth covers the whole line with its indent, and startPos already counts the indent, so
	 * the last character ends at viewWidth. Example: for a viewWidth of 300 and five characters
	 * 260 px wide, avgDis is 40 / 4 = 10 and the line spans 260 + 40 = 300.
	 */
	private void drawJustifiedLine(Canvas canvas, String line, float textWidth) {
		float startPos = 0;

		if (startsWithIndent(line)) {
			canvas.drawText("  ", startPos, baseline, paint);
			startPos += StaticLayout.getDesiredWidth("  ", paint);
			// startsWithIndent requires more than 3 characters, so at least two characters remain
			// after substring(2).
			line = line.substring(2);
		}

		float avgDis = (viewWidth - textWidth) / (line.length() - 1);

		for (int i = 0; i < line.length(); i++) {
			String word = String.valueOf(line.charAt(i));
			float words = StaticLayout.getDesiredWidth(word, paint);
			canvas.drawText(word, startPos, baseline, paint);
			startPos += (words + avgDis);
		}
	}

	private void initPaint() {
		// Uses the TextView's own paint, so text size and typeface match the layout the lines come
		// from.
		paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
	}

	private boolean startsWithIndent(String line) {
		return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
	}

	/**
	 * A line that does not end in a newline was broken by the layout to fit the width.
	 */
	private boolean isWrappedLine(String line) {
		return line.length() != 0 && line.charAt(line.length() - 1) != '\n';
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The default TextView drawing is not called; the first baseline sits one text size below
		// the top, each further line adds the line height, and viewWidth is the measured width
		// with padding included.
		baseline = 0;
		viewWidth = getMeasuredWidth();
		baseline += getTextSize();

		String text = getText().toString();
		Layout layout = getLayout();
		int lineCount = layout.getLineCount();

		for (int i = 0; i < lineCount; i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.substring(start, end);

			if (isWrappedLine(line)) {
				if (i == lineCount - 1) {
					canvas.drawText(line, 0, baseline, paint);
				} else {
					float lineWidth = StaticLayout.getDesiredWidth(text, start, end, paint);
					drawJustifiedLine(canvas, line, lineWidth);
				}
			} else {
				canvas.drawText(line, 0, baseline, paint);
			}

			baseline += getLineHeight();
		}
	}

	public void setNewColorAndRedraw(int color) {
		paint.setColor(color);
		invalidate();
	}
}
