/*
 * Popup extra-button callback for the NormalInitClickListener flow that starts the long-poster
 * snapshot.
 */
package app.news.detail;

import android.os.Handler;

import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;

class ShareShowListener implements UmengSharePopupwindowZw.ExtraListener {
    final NormalInitClickListener normalInitClickListener;

    ShareShowListener(NormalInitClickListener listener) {
        normalInitClickListener = listener;
    }

    @Override
    public void onExtraClick() {
        // Nothing happens until the page has loaded. After that, the cooperation elements are
        // hidden if the marker text is present, and PosterSnapshotTask runs 200 ms later.
        if (normalInitClickListener.fragment.webPageLoaded) {
            if (normalInitClickListener.fragment.htmlContent.contains("广告等商务合作")) {
                normalInitClickListener.fragment.webView.evaluateJavascript("javascript:(function() { hideElementsByClass('cooperation'); })();",null);
            }
            Handler handler = new Handler();
            handler.postDelayed(new PosterSnapshotTask(this), 200);

        }
    }
}
