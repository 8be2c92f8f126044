/*
 * Popup extra-button callback for the ShareClickListener flow. It hides the cooperation elements
 * when the page HTML holds the marker text, then posts PosterSnapshotShareTask.
 */
package app.news.detail;

import android.os.Handler;

import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;

class ShareShowAltListener implements UmengSharePopupwindowZw.ExtraListener {
    final ShareClickListener shareClickListener;

    ShareShowAltListener(ShareClickListener listener) {
        shareClickListener = listener;
    }

    @Override
    public void onExtraClick() {
        if (shareClickListener.fragment.htmlContent.contains("广告等商务合作")) {
            shareClickListener.fragment.webView.evaluateJavascript("javascript:(function() { hideElementsByClass('cooperation'); })();", null);
        }
        // Unlike ShareShowListener, there is no webPageLoaded check; the snapshot is taken 200 ms
        // after the script is dispatched.
        Handler handler = new Handler();
        handler.postDelayed(new PosterSnapshotShareTask(this), 200);
    }
}
