/*
 * Snapshot step of the poster flow from ShareItemListener, run on the UI thread 200 ms after the
 * request. It lays the web view out at its full content height below the video player and draws it
 * into a new bitmap. Then it loads the news picture into the listener's invisible image view, so
 * that GlideBlurAltListener can continue with that bitmap.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

class PosterSnapshotAltTask implements Runnable {
    final ShareItemListener shareItemListener;

    PosterSnapshotAltTask(ShareItemListener listener) {
        shareItemListener = listener;
    }

    @Override
    public void run() {
        shareItemListener.fragment.webView.requestLayout();
        // UNSPECIFIED specs let the web view measure its full content size instead of its
        // on-screen size.
        shareItemListener.fragment.webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laid out below the video player and 100 px shorter than measured. Example: player bottom
        // 600 and measured height 2400 give top 600 and bottom 2900.
        shareItemListener.fragment.webView.layout(0, shareItemListener.fragment.videoPlayer.getBottom(), shareItemListener.fragment.webView.getMeasuredWidth(), shareItemListener.fragment.videoPlayer.getBottom() + shareItemListener.fragment.webView.getMeasuredHeight() - 100);
        shareItemListener.fragment.webView.setDrawingCacheEnabled(true);
        shareItemListener.fragment.webView.buildDrawingCache();
        // The height is the measured height minus 100, so the web view must measure taller than
        // 100 px and wider than 0; otherwise createBitmap throws.
        @SuppressWarnings("deprecation") Bitmap bitmap = Bitmap.createBitmap(shareItemListener.fragment.webView.getMeasuredWidth(), shareItemListener.fragment.webView.getMeasuredHeight() - 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, shareItemListener.fragment.webView.getMeasuredHeight() - 100, paint);
        shareItemListener.fragment.webView.draw(canvas);
        Log.i("glide", "videoBean.getPicture()=" + shareItemListener.fragment.newsBean.getPicture());
        // The snapshot travels with the listener, not the load; this first load only signals that
        // the plain picture is ready.
        Glide.with(shareItemListener.fragment.getActivity()).load(shareItemListener.fragment.newsBean.getPicture()).listener(new GlideBlurAltListener(this, bitmap)).into(shareItemListener.invisibleImageView);
    }
}
