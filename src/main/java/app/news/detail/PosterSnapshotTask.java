/*
 * Snapshot step of the poster flow from NormalInitClickListener, posted by ShareShowListener and
 * run 200 ms later on the UI thread. It lays the web view out at its full content height starting
 * at the video player's bottom and draws it into a new bitmap. Then it loads the news picture into
 * the share popup's invisible image view. GlideBlurListener continues the flow with that bitmap.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

class PosterSnapshotTask implements Runnable {
    final ShareShowListener shareShowListener;

    PosterSnapshotTask(ShareShowListener listener) {
        shareShowListener = listener;
    }

    @Override
    public void run() {
        shareShowListener.normalInitClickListener.fragment.webView.requestLayout();
        // UNSPECIFIED width and height let the web view measure all of its content, not just what
        // is on screen.
        shareShowListener.normalInitClickListener.fragment.webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The web view spans from the player's bottom to that bottom plus the measured height less
        // 100. For bottom 400 and measured 2000, that is 400 to 2300.
        shareShowListener.normalInitClickListener.fragment.webView.layout(0, shareShowListener.normalInitClickListener.fragment.videoPlayer.getBottom(), shareShowListener.normalInitClickListener.fragment.webView.getMeasuredWidth(), shareShowListener.normalInitClickListener.fragment.videoPlayer.getBottom() + shareShowListener.normalInitClickListener.fragment.webView.getMeasuredHeight() - 100);
        shareShowListener.normalInitClickListener.fragment.webView.setDrawingCacheEnabled(true);
        shareShowListener.normalInitClickListener.fragment.webView.buildDrawingCache();
        // The bitmap is measured height minus 100 tall, so the web view must measure over 100 px
        // high and over 0 wide or createBitmap throws.
        @SuppressWarnings("deprecation") Bitmap bitmapNew = Bitmap.createBitmap(shareShowListener.normalInitClickListener.fragment.webView.getMeasuredWidth(), shareShowListener.normalInitClickListener.fragment.webView.getMeasuredHeight() - 100, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmapNew);
        Paint paint = new Paint();
        canvasTemp.drawBitmap(bitmapNew, 0, shareShowListener.normalInitClickListener.fragment.webView.getMeasuredHeight() - 100, paint);
        shareShowListener.normalInitClickListener.fragment.webView.draw(canvasTemp);
        Log.i("glide", "videoBean.getPicture()=" + shareShowListener.normalInitClickListener.fragment.newsBean.getPicture());
        // Load target is the popup's invisible view; the snapshot rides in GlideBlurListener for
        // the later stages.
        Glide.with(shareShowListener.normalInitClickListener.fragment.getActivity()).load(shareShowListener.normalInitClickListener.fragment.newsBean.getPicture()).listener(new GlideBlurListener(this, bitmapNew)).into(shareShowListener.normalInitClickListener.fragment.sharePopup.invisibleImageView);
    }
}
