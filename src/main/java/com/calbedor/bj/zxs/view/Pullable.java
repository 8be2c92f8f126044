package com.calbedor.bj.zxs.view;

/**
 * A scrolling view that tells a pull-to-refresh container whether it is scrolled to its top (so a
 * pull down refreshes) or its bottom (so a pull up loads more).
 */
public interface Pullable {
	boolean isAtTop();

	boolean isAtBottom();
}
