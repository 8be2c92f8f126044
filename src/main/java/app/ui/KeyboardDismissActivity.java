/*
 * An activity base that hides the soft keyboard when the user touches outside chosen edit fields.
 * Subclasses override getEditTextIds to name those fields and getIgnoredViews to name areas whose
 * touches are left alone; both return null by default, which turns the behavior off. On each
 * ACTION_DOWN, dispatchTouchEvent checks the ignored views, then whether the focused view is a
 * listed EditText, then whether the touch lands inside any listed field. If it does not, the
 * keyboard is hidden and the focus cleared. Every path ends in the superclass dispatch, so normal
 * touch handling still runs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.util.KeyboardUtils;

public class KeyboardDismissActivity extends Activity {
    public void clearFocusForIds(View currentFocus, int...ids) {
        // Null focus, null ids or an empty array do nothing. Otherwise focus is cleared only when
        // the focused view's id is one of ids.
        if (null == currentFocus || null == ids || ids.length <= 0) {
            return;
        }
        boolean flag = false;
        for (int id : ids) {
            if (currentFocus.getId() == id) {
                flag = true;
                break;
            }
        }
        if (flag) {
            currentFocus.clearFocus();
        }
    }

    public View[] getIgnoredViews() {
        return null;
    }

    public int[] getEditTextIds() {
        return null;
    }

    /**
     * 判断指定的View是否为EditText指定的View之一
     */
    public boolean isEditTextIn(View currentFocus, int... editTextIds) {
        boolean result = false;
        // instanceof is false for null, so no focus, or focus on something other than an EditText,
        // yields false without looking at the ids.
        if (currentFocus instanceof EditText) {
            // 获取当前获得焦点的View id
            int focusId = currentFocus.getId();

            for (int editTextId : editTextIds) {
                if (focusId == editTextId) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first down event of a gesture is checked, so moves and lifts never hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInViews(getIgnoredViews(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            // getEditTextIds is called several times per event, so overrides should return the
            // same ids each time.
            if (getEditTextIds() == null || getEditTextIds().length == 0) {
                // 1. 未指定编辑框, 不处理
                return super.dispatchTouchEvent(ev);
            }

            // 获取当前获得焦点的View
            View v = getCurrentFocus();
            // When focus is not on a listed EditText, the keyboard is left alone even if the touch
            // is outside every field.
            if (isEditTextIn(v, getEditTextIds())) {
               if (isTouchInViewIds(getEditTextIds(), ev)) {
                    // 2. 点击事件发生在编辑框内
                    return super.dispatchTouchEvent(ev);
                }

                // 3. 点击事件在非编辑框内，关闭键盘
                KeyboardUtils.hideSoftKeyboard(this);
                // Clears focus after hiding the keyboard so the field no longer holds focus.
                clearFocusForIds(v, getEditTextIds());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ids with no view in this activity are skipped. The bounds test is strict: a view at (100,
     * 200) sized 300 by 50 spans up to 400 by 250, so a touch at (150, 220) counts as inside,
     * while one at exactly x = 100 does not.
     */
    public boolean isTouchInViewIds(int[] ids, MotionEvent ev) {
        int[] l = new int[2];
        for (int i = 0; i < ids.length; i++) {
            View view = findViewById(ids[i]);
            if (view == null) continue;
            view.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    right = left + view.getWidth(),
                    bottom = top + view.getHeight();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return true;
            }
        }

        return false;
    }

    public boolean isTouchInViews(View[] views, MotionEvent ev) {
        // A null or empty array means nothing is ignored. Each element must be a non-null view.
        if (null == views || views.length == 0) return false;
        int[] l = new int[2];
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            view.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    right = left + view.getWidth(),
                    bottom = top + view.getHeight();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                && ev.getY() < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * This and the following lifecycle overrides only delegate to Activity and add no behavior of
     * their own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
