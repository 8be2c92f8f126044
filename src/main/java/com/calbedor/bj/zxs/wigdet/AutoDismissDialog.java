/*
 * Shows a non-cancelable, centered dialog whose title counts down; when the count runs out, the
 * dialog dismisses itself and finishes the host activity. showDialog inflates the layout, shows
 * the window at four fifths of the given width and starts a Timer. Each tick posts the current
 * count to the handler, which formats message with it and styles one character. dismissDialog,
 * reached from the last tick or from the cancel button, ends the dialog, the activity and the
 * timer together. The capture and blur helpers build a blurred rootView background from the
 * activity's decor view.
 */
package com.calbedor.bj.zxs.wigdet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.BlurBitmapUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AutoDismissDialog {

    Activity activity;
    private AlertDialog dialog;
    private TextView titleView;
    View rootView;
    private LinearLayout contentLayout;
    private ImageView cancelButton;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private int countdownSeconds = 2;
    /**
     * The handler's span assumes %1$d lands at index 7, right after the seven-character prefix.
     */
    String message = "该稿件已删除,%1$d秒后自动返回上一页";
    private int messageWhat = 0;
    /**
     * It is created with no Looper argument, so it binds to the thread that constructs this
     * object; the timer thread reaches the title only through it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != messageWhat) return;

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format(message, msg.obj));
            TextAppearanceSpan textSpan = new TextAppearanceSpan(activity, R.style.style_autodialog);

            int replaceCount = 1;
            // Covers indices 7 to 8, a single character; with count 2 that is the digit "2".
            spannableStringBuilder.setSpan(textSpan, 7, 7+replaceCount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//字体
            titleView.setText(spannableStringBuilder);
        }
    };

    public interface AutoDismissListener {
        void onDismiss();
    }

    /**
     * 捕捉屏幕
     */
    private void captureScreen(Activity activity){
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        Bitmap bitmap = decorView.getDrawingCache();
        int statusBarHeight = getStatusBarHeight(activity);
        // Drops the top statusBarHeight rows; for example, a 1080×2400 cache with offset 240
        // yields a 1080×2160 bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - statusBarHeight);
        applyBlurBackground(bitmap, activity);
    }

    /**
     * 模糊背景
     */
    @SuppressLint("NewApi")
    private void applyBlurBackground(Bitmap bitmap, Activity activity){
        long startMs = System.currentTimeMillis();
        float radius = 20;
        float scaleFactor = 1;
        // With scaleFactor 1 the overlay matches rootView's measured size, so rootView must
        // already be measured; the translate shifts the capture so rootView's own area lands at
        // the origin.
        Bitmap overlay = Bitmap.createBitmap((int) (rootView.getMeasuredWidth()/scaleFactor),
                (int) (rootView.getMeasuredHeight()/scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-rootView.getLeft()/scaleFactor, -rootView.getTop()/scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        overlay = BlurBitmapUtil.blurBitmap(activity, overlay, radius);
        rootView.setBackground(new BitmapDrawable(activity.getResources(), overlay));
    }

    /**
     * Ends the dialog, the host activity and the countdown at once, and expects startCountdown to
     * have run, since it cancels countdownTask and countdownTimer directly.
     */
    private void dismissDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
        countdownTask.cancel();
        countdownTimer.cancel();
        countdownTimer = null;
    }

    private int getStatusBarHeight(Activity activity){
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        int contentTop = activity.getWindow().findViewById(android.R.id.content).getTop();
        int titleBarHeight = contentTop - statusBarHeight;
        // The sum equals contentTop; for example, a status bar of 72 and a contentTop of 240 give
        // 72 + 168 = 240.
        return statusBarHeight+titleBarHeight;
    }

    /**
     * Only hides the dialog while the timer keeps ticking, so the last tick still calls
     * dismissDialog, which skips the null dialog and finishes the activity.
     */
    public void dismissIfShowing(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }
    public void startCountdown(){
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = messageWhat;
                message.obj = countdownSeconds;
                handler.sendMessage(message);
                // Starting from 2, the ticks at 0, 1 and 2 s show 2, 1 and 0; the tick at 3 s
                // shows -1 and then dismisses, so the dialog lasts about three seconds.
                if (countdownSeconds < 0) {
                    dismissDialog();
                }
                countdownSeconds--;
            }
        };

        // No initial delay and a 1000 ms period, so the first count replaces the unformatted title
        // at once.
        countdownTimer.schedule(countdownTask, 0,  1000);
    }

    public void showDialog(int width, Activity activity) {
        this.activity = activity;

        rootView = LayoutInflater.from(activity).inflate(R.layout.auto_dismiss_dialog, null);

        contentLayout = rootView.findViewById(R.id.mainlayout);
        titleView = rootView.findViewById(R.id.title);
        cancelButton = rootView.findViewById(R.id.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        titleView.setText(message);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AutoDismissAlertDialog);
        dialogBuilder.setCancelable(false);

        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Four fifths of the given width; for example, 1080 gives 864 px.
        layoutParams.width = width * 4 / 5;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setContentView(rootView);
        startCountdown();
    }
}
