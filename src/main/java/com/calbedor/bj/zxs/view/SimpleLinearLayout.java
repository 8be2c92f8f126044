package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that builds its content in initView(), called from every constructor. Subclasses
 * inflate their layout into rootView there, using mContext.
 */
public abstract class SimpleLinearLayout extends LinearLayout {

	protected Context mContext;

	protected View rootView;

	public SimpleLinearLayout(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SimpleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	protected abstract void initView();
}
