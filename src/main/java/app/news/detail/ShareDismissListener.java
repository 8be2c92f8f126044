/*
 * Popup first-action callback for the NormalInitClickListener flow. A tap opens the fragment's
 * share dialog, reached through the held listener.
 */
package app.news.detail;

import com.brivetix.jingwei.explore.UmengSharePopupwindowZw;

class ShareDismissListener implements UmengSharePopupwindowZw.FirstActionListener {
    final NormalInitClickListener normalInitClickListener;

    ShareDismissListener(NormalInitClickListener listener) {
        normalInitClickListener = listener;
    }


    @Override
    public void onFirstActionClick() {
        normalInitClickListener.fragment.showShareDialog();
    }
}
