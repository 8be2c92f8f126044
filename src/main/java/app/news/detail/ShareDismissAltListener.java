/*
 * Popup first-action callback for the ShareClickListener flow. A tap opens the fragment's share
 * dialog through the held listener.
 */
package app.news.detail;

import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;

class ShareDismissAltListener implements UmengSharePopupwindowZw.FirstActionListener {
    final ShareClickListener shareClickListener;

    ShareDismissAltListener(ShareClickListener listener) {
        shareClickListener = listener;
    }


    @Override
    public void onFirstActionClick() {
        shareClickListener.fragment.showShareDialog();
    }
}
