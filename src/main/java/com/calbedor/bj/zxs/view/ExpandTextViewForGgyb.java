/*
 * Shows one text collapsed to four lines, with an arrow icon that expands it to its full line
 * count. setText fills the text, using a fixed placeholder when the content is empty, then posts a
 * measurement that collapses it and shows or hides the arrow. After the arrow expands the text the
 * arrow is INVISIBLE and gets no more clicks, so setIsExpand is the only way shown here to
 * collapse again. stateListener is stored but this class never calls it.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.DensityUtils2;

public class ExpandTextViewForGgyb extends FrameLayout {
	TextView contentText;
	ImageView arrowIcon;
	int lineCount;
	protected boolean expanded = false;
	private int defaultLines = 4;
	private Context context;

	public ExpandTextViewForGgyb(Context context) {
		this(context, null);
		this.context = context;
	}

	public ExpandTextViewForGgyb(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public ExpandTextViewForGgyb(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.expandtextview_ggyb_info, this);
		contentText = (TextView) findViewById(R.id.content);
		arrowIcon = (ImageView) findViewById(R.id.gs_arrow);

		initListeners();
	}

	// Estimates the line count by measuring the text at screen width
	private int getLineNumber() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		contentText.measure(widthMeasureSpec, heightMeasureSpec);
		int lineHeight = contentText.getLineHeight();
		// Truncating division, e.g. 130px of height at 26px per line gives 5; anything under 4 is
		// raised to 4.
		int lineNumber = contentText.getMeasuredHeight() / lineHeight;
		return lineNumber < defaultLines ? defaultLines : lineNumber;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void initListeners() {
		// The check uses the literal 4, equal to defaultLines. Before the text is laid out
		// getLineCount is 0, so the click does nothing.
		arrowIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contentText.getLineCount() > 4) {
					expanded = !expanded;
					if (expanded) {
						contentText.setLines(contentText.getLineCount());
						arrowIcon.setVisibility(View.INVISIBLE);
						// Hiding the arrow and adding 15dp of top padding happen together, so the
						// padding is already in place if the arrow is shown again.
						arrowIcon.setPadding(0, DensityUtils2.dp2px(context, 15.0F), 0, 0);
					} else {
						contentText.setLines(defaultLines);
						arrowIcon.setVisibility(View.VISIBLE);
					}
				}

			}
		});
	}

	public void setText(String content) {
		// Null or empty content is replaced by a fixed placeholder, so the measurement below
		// always has text.
		if (TextUtils.isEmpty(content)) {
			contentText.setText("暂未公开");
		} else {
			contentText.setText(content);
		}

		contentText.post(new Runnable() {
			@Override
			public void run() {
				lineCount = contentText.getLayout() == null ? getLineNumber() : contentText.getLineCount();
				// With 6 lines the text is cut to 4 and the arrow is shown. With 3 lines the text
				// keeps 3 and the arrow goes INVISIBLE with its 15dp top padding. The
				// getLineNumber fallback never returns fewer than 4, so the short branch needs a
				// real layout.
				if (lineCount > defaultLines) {
					if (lineCount > defaultLines)
						contentText.setLines(defaultLines);
					arrowIcon.setVisibility(View.VISIBLE);
				} else {
					contentText.setLines(lineCount);
					arrowIcon.setVisibility(View.INVISIBLE);
					arrowIcon.setPadding(0, DensityUtils2.dp2px(context, 15.0F), 0, 0);
				}
			}
		});
	}

	/**
	 * Changes only the line count and the flag: the arrow's visibility is left as it is and no
	 * listener is called.
	 */
	public void setIsExpand(boolean flag) {
		expanded = flag;
		if (flag) {
			// 如果是展开的，则设为全部显示
			contentText.post(new Runnable() {
				@Override
				public void run() {
					contentText.setLines(contentText.getLineCount());
				}
			});
		} else {
			// 如果是收起的，则设为默认显示几行
			contentText.post(new Runnable() {
				@Override
				public void run() {
					if (defaultLines < contentText.getLineCount()) {
						contentText.setLines(defaultLines);
					} else {
						contentText.setLines(contentText.getLineCount());
					}
				}
			});
		}
	}

	public GgybExpandListener stateListener;

	public static interface GgybExpandListener {
		public void onExpandStateChanged(boolean flag);
	}

	public void setOnStateChangeListener(GgybExpandListener stateListener) {
		this.stateListener = stateListener;
	}

}
