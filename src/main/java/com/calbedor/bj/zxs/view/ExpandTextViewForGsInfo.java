/*
 * Shows two related texts, one above the other, that share one arrow icon for expanding them.
 * setContents fills both, putting a fixed placeholder in place of empty input, then posts one
 * measurement that cuts each text over four lines to four and shows the arrow if either was cut.
 * The arrow click expands both to their own counts and hides itself, and setIsExpand sets both
 * texts from their current counts. stateListener is stored but this class never calls it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.DensityUtils2;

public class ExpandTextViewForGsInfo extends FrameLayout {
	TextView contentBefore;
	TextView contentAfter;
	ImageView arrowIcon;
	int contentBeforeLines;
	int contentAfterLines;
	protected boolean expanded = false;
	private int defaultLines = 4;
	private Context context;
	RelativeLayout layoutContainer;

	public ExpandTextViewForGsInfo(Context context) {
		this(context, null);
		this.context = context;
	}

	public ExpandTextViewForGsInfo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public ExpandTextViewForGsInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.expandtextview_gs_info, this);
		arrowIcon = (ImageView) findViewById(R.id.gs_arrow);
		contentBefore = (TextView) findViewById(R.id.contentBefore);
		contentAfter = (TextView) findViewById(R.id.contentAfter);
		layoutContainer = (RelativeLayout) findViewById(R.id.expandtextview_layout);
		initListeners();
	}

	// Estimates the line count of the first text by measuring it at screen width
	private int getContentBeforeLineNumber() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		contentBefore.measure(widthMeasureSpec, heightMeasureSpec);
		int lineHeight = contentBefore.getLineHeight();
		int lineNumber = contentBefore.getMeasuredHeight() / lineHeight;
		return lineNumber < defaultLines ? defaultLines : lineNumber;
	}

	/**
	 * Same estimate as for the first text: e.g. 130px of measured height at 26px per line gives 5,
	 * and values under 4 are raised to 4.
	 */
	private int getContentAfterLineNumber() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		contentAfter.measure(widthMeasureSpec, heightMeasureSpec);
		int lineHeight = contentAfter.getLineHeight();
		int lineNumber = contentAfter.getMeasuredHeight() / lineHeight;

		return lineNumber < defaultLines ? defaultLines : lineNumber;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void initListeners() {
		arrowIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either text over 4 lines enables the toggle. Collapsing sets both texts to
				// exactly 4 lines, so a 2-line text then takes the height of 4 lines. Expanding
				// hides the arrow and gives it 15dp of bottom padding.
				if (contentBefore.getLineCount() > 4 || contentAfter.getLineCount() > 4) {
					expanded = !expanded;
					if (expanded) {
						contentBefore.setLines(contentBefore.getLineCount());
						contentAfter.setLines(contentAfter.getLineCount());
						arrowIcon.setVisibility(View.INVISIBLE);
						arrowIcon.setPadding(0, 0, 0, DensityUtils2.dp2px(context, 15.0F));
					} else {
						contentBefore.setLines(defaultLines);
						contentAfter.setLines(defaultLines);
						arrowIcon.setVisibility(View.VISIBLE);
					}
				}

			}
		});

		// Setting a listener makes the container clickable, so taps on it stop here instead of
		// reaching parent views.
		layoutContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	public void setContents(String contentFront, String contentBehind) {
		// Each side falls back to the fixed placeholder on its own, so one empty input does not
		// affect the other text.
		if (TextUtils.isEmpty(contentFront)) {
			contentBefore.setText("暂未公开");
		} else {
			contentBefore.setText(contentFront);
		}
		if (TextUtils.isEmpty(contentBehind)) {
			contentAfter.setText("暂未公开");
		} else {
			contentAfter.setText(contentBehind);
		}

		// One runnable on contentBefore's queue measures both texts; each one falls back to manual
		// measurement while its layout is null.
		contentBefore.post(new Runnable() {

			@Override
			public void run() {
				contentBeforeLines = contentBefore.getLayout() == null ? getContentBeforeLineNumber() : contentBefore
						.getLineCount();
				contentAfterLines = contentAfter.getLayout() == null ? getContentAfterLineNumber() : contentAfter
						.getLineCount();

				// With 6 and 2 lines, the first text is cut to 4 and the second keeps its previous
				// line setting, and the arrow is shown. With 3 and 2 lines, each text is set to
				// its own count and the arrow goes INVISIBLE with 15dp of bottom padding.
				if (contentBeforeLines > defaultLines || contentAfterLines > defaultLines) {
					if (contentBeforeLines > defaultLines)
						contentBefore.setLines(defaultLines);
					if (contentAfterLines > defaultLines)
						contentAfter.setLines(defaultLines);
					arrowIcon.setVisibility(View.VISIBLE);
				} else {
					contentBefore.setLines(contentBeforeLines);
					contentAfter.setLines(contentAfterLines);
					arrowIcon.setVisibility(View.INVISIBLE);
					arrowIcon.setPadding(0, 0, 0, DensityUtils2.dp2px(context, 15.0F));
				}
			}
		});
	}

	/**
	 * Updates the flag but calls no listener; only the collapse path also updates the arrow's
	 * visibility.
	 */
	public void setIsExpand(boolean flag) {
		expanded = flag;
		if (flag) {
			// 如果是展开的，则设为全部显示
			contentBefore.post(new Runnable() {
				@Override
				public void run() {
					// Expanding leaves the arrow's visibility as it is.
					contentBefore.setLines(contentBefore.getLineCount());
					contentAfter.setLines(contentAfter.getLineCount());
				}
			});
		} else {
			// 如果是收起的，则设为默认显示几行
			contentBefore.post(new Runnable() {
				@Override
				public void run() {
					// Each text is collapsed on its own count. The arrow shows if either text is
					// over the limit.
					int beforeLines = contentBefore.getLineCount();
					int afterLines = contentAfter.getLineCount();
					contentBefore.setLines(beforeLines > defaultLines ? defaultLines : beforeLines);
					contentAfter.setLines(afterLines > defaultLines ? defaultLines : afterLines);
					arrowIcon.setVisibility(beforeLines > defaultLines || afterLines > defaultLines ? View.VISIBLE
							: View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * Listener slot for expand changes; the code shown here only stores it.
	 */
	public GsInfoExpandListener stateListener;

	public static interface GsInfoExpandListener {
		public void onExpandStateChanged(boolean flag);
	}

	public void setOnStateChangeListener(GsInfoExpandListener stateListener) {
		this.stateListener = stateListener;
	}

}
