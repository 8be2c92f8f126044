/*
 * Snapshot step of the poster flow from ShareClickListener, posted by ShareShowAltListener 200 ms
 * after the extra button is tapped. It forces a layout of the web view at full content height
 * below the video player and draws it into a fresh bitmap. Then it loads the news picture into the
 * share popup's invisible image view. GlideBlurShareListener picks up from there with the bitmap
 * it was given.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

class PosterSnapshotShareTask implements Runnable {
    final ShareShowAltListener shareShowAltListener;

    PosterSnapshotShareTask(ShareShowAltListener listener) {
        shareShowAltListener = listener;
    }

    @Override
    public void run() {
        shareShowAltListener.shareClickListener.fragment.webView.requestLayout();
        // UNSPECIFIED specs make the web view report its whole content size rather than the
        // visible area.
        shareShowAltListener.shareClickListener.fragment.webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Top is the player's bottom; the height is the measured height less 100. Example: bottom
        // 500 and measured 3000 give a span from 500 to 3400.
        shareShowAltListener.shareClickListener.fragment.webView.layout(0, shareShowAltListener.shareClickListener.fragment.videoPlayer.getBottom(), shareShowAltListener.shareClickListener.fragment.webView.getMeasuredWidth(), shareShowAltListener.shareClickListener.fragment.videoPlayer.getBottom() + shareShowAltListener.shareClickListener.fragment.webView.getMeasuredHeight() - 100);
        shareShowAltListener.shareClickListener.fragment.webView.setDrawingCacheEnabled(true);
        shareShowAltListener.shareClickListener.fragment.webView.buildDrawingCache();
        // Bitmap size matches the laid-out area, so a measured height of 100 px or less, or a zero
        // width, makes createBitmap throw.
        @SuppressWarnings("deprecation") Bitmap bitmapNew = Bitmap.createBitmap(shareShowAltListener.shareClickListener.fragment.webView.getMeasuredWidth(), shareShowAltListener.shareClickListener.fragment.webView.getMeasuredHeight() - 100, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmapNew);
        Paint paint = new Paint();
        canvasTemp.drawBitmap(bitmapNew, 0, shareShowAltListener.shareClickListener.fragment.webView.getMeasuredHeight() - 100, paint);
        shareShowAltListener.shareClickListener.fragment.webView.draw(canvasTemp);
        Log.i("glide", "videoBean.getPicture()=" + shareShowAltListener.shareClickListener.fragment.newsBean.getPicture());
        // The target is the popup's invisible view; the snapshot goes along inside
        // GlideBlurShareListener.
        Glide.with(shareShowAltListener.shareClickListener.fragment.getActivity()).load(shareShowAltListener.shareClickListener.fragment.newsBean.getPicture()).listener(new GlideBlurShareListener(this, bitmapNew)).into(shareShowAltListener.shareClickListener.fragment.sharePopup.invisibleImageView);
    }
}
