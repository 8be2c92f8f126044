/*
 * GridView that tells the Pullable contract whether it is scrolled to its top or bottom edge, with
 * canPull as a switch. An empty grid counts as both at top and at bottom, and canPull false keeps
 * either check from returning true.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullableGridView extends GridView implements Pullable {
	public boolean canPull = true;

	public void setCanPull(boolean canPull) {
		this.canPull = canPull;
	}

	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isAtTop() {
		if (getCount() == 0&&canPull) {
			// 没有item的时候也可以下拉刷新
			return true;
		}
		return getFirstVisiblePosition() == 0
				&& getChildAt(0).getTop() >= 0&&canPull;
	}

	@Override
	public boolean isAtBottom() {
		if (getCount() == 0&&canPull) {
			return true;
		}
		// getChildAt takes an on-screen index, hence last minus first: with positions 10 to 14
		// visible out of 15 items it reads child 4 and checks that its bottom is within the view.
		return getLastVisiblePosition() == (getCount() - 1)&&canPull
				&& getChildAt(getLastVisiblePosition()
						- getFirstVisiblePosition()) != null&&canPull
						&& getChildAt(
								getLastVisiblePosition()
										- getFirstVisiblePosition()).getBottom() <= getMeasuredHeight();
	}

}
