/*
 * Tests four widgets on a bare Robolectric activity by calling their handlers directly.
 * ClearHistoryDialog may call its listener only for the positive button. ClearEditText shows a
 * right-hand clear drawable only when it has both text and focus, and empties itself when an
 * ACTION_UP lands in that padding. SelectableTextView must give one click and no long press for a
 * quick tap, and HorizontalExpandMenu is drawn into a bitmap with native graphics and checked
 * pixel by pixel.
 */
package com.calbedor.bj.zxs.wigdet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The clear-all confirmation of the history and download lists, the clearable input field and the expand menu. */
@RunWith(RobolectricTestRunner.class)
public class ClearWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void onlyTheConfirmButtonClearsTheList() {
        // A one-element array, so the anonymous listener can change a count the test reads.
        final int[] confirmed = {0};
        ClearHistoryDialog.ConfirmListener listener = new ClearHistoryDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }
        };

        // The dialog must show the message set here. After the negative button and a looper idle
        // for any posted work, the count must still be 0.
        new ClearHistoryDialog().setMessage("确定要清空全部下载记录么?").show(1080, activity, listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要清空全部下载记录么?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirmed[0]);

        // A second dialog with no message set, which getLatestAlertDialog now returns; its
        // positive button must raise the count to 1.
        new ClearHistoryDialog().show(1080, activity, listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void theClearButtonShowsWithTextAndFocusAndEmptiesTheField() {
        ClearEditText field = new ClearEditText(activity);
        // Laying the field out at 600 by 100 gives the drawable and the touch coordinates below
        // real bounds.
        field.layout(0, 0, 600, 100);
        // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
        // right, bottom.
        assertNull(field.getCompoundDrawables()[2]);

        field.setText("经纬");
        assertNull("no button without focus", field.getCompoundDrawables()[2]);

        field.onFocusChange(field, true);
        assertNotNull(field.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // Aims at the middle of the right padding, x = 600 − paddingRight / 2; with 48 px of
        // padding that is 576.
        float x = 600 - field.getTotalPaddingRight() / 2f;
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }

    @Test
    public void aTapOnTheTextKeepsIt() {
        ClearEditText field = new ClearEditText(activity);
        field.layout(0, 0, 600, 100);
        field.onFocusChange(field, true);
        field.setText("经纬");
        assertNotNull(field.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        // x = 100 lies far to the left of the clear drawable, so the text must stay.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals("经纬", field.getText().toString());
    }

    @Test
    public void aQuickTapOnSelectableTextClicksItOnceAndLeavesItUnpressed() {
        SelectableTextView text = new SelectableTextView(activity);
        final int[] clicks = {0, 0};
        // clicks[0] counts clicks and clicks[1] long presses; the long-click lambda returns true
        // once it has counted.
        text.setOnClickListener(v -> clicks[0]++);
        text.setOnLongClickListener(v -> ++clicks[1] > 0);
        // Attaching the view to the activity's window lets its posted work, such as the long-press
        // check, run on the main looper.
        activity.setContentView(text);

        long now = SystemClock.uptimeMillis();
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));  // past the long-press timeout
        assertFalse(text.isPressed());
        assertEquals(1, clicks[0]);
        assertEquals("no long press after the tap", 0, clicks[1]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theExpandMenuDrawsItsPillAndTheIconInItsRightCap() {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new HorizontalExpandMenu(activity), new FrameLayout.LayoutParams(200, 40));
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 40);
        // ARGB_8888 keeps getPixel exact, and NATIVE graphics mode makes the Canvas actually draw
        // pixels.
        Bitmap shot = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(shot));

        assertEquals(Color.WHITE, shot.getPixel(100, 20));   // the pill
        assertEquals(Color.GRAY, shot.getPixel(180, 20));    // the icon's bar in the cap 160..200
    }
}
