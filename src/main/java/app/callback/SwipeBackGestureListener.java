package app.callback;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipe-back gesture of app.base.BaseActivity: a fling to the right that is clearly more
 * horizontal than vertical acts as the back key.
 */
public class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {

	/** Shortest horizontal distance, in pixels, that counts as a swipe back. */
	private static final int MIN_DISTANCE = 150;

	private final Activity activity;

	public SwipeBackGestureListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = Math.abs(e2.getY() - e1.getY());
		if (dx > MIN_DISTANCE && dx > dy * 2) {
			activity.onBackPressed();
			return true;
		}
		return false;
	}
}
