/*
 * Last stage of the poster flow started by ShareClickListener. It builds a long poster from four
 * inputs: the web view snapshot, the video player's layout height, and the plain and blurred news
 * pictures. The poster goes into a new share popup at the top of the main frame, or a
 * no_support_longpic toast appears when the height is not valid. Finally it runs a script that
 * shows the page's cooperation elements again.
 */
package app.news.detail;

import android.util.Log;
import android.view.Gravity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.dialog.SharePopupWindow;
import com.calbedor.bj.zxs.utils.LongPosterUitls;
import com.calbedor.bj.zxs.utils.ToastUtil;

class LongPosterShareTarget extends com.bumptech.glide.request.target.SimpleTarget<GlideDrawable> {
    final GlideBlurShareListener glideBlurShareListener;
    /**
     * Plain drawable from the first load; the blurred one comes in as the callback's resource.
     */
    final GlideDrawable originalResource;

    LongPosterShareTarget(GlideBlurShareListener listener, GlideDrawable original) {
        glideBlurShareListener = listener;
        originalResource = original;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        Log.i("test", "video onResourceReady =========================");
        LongPosterUitls longPosterUtils1 = new LongPosterUitls(glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getActivity());
        longPosterUtils1.setShareUrl(glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.shareUrl);
        // Inputs in order: snapshot bitmap, the player's layout-param height, then the plain and
        // blurred drawables.
        longPosterUtils1.setPosterData(glideBlurShareListener.bitmap, glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.videoPlayer.getLayoutParams().height, originalResource, resource);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getActivity(), glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.newsBean);
        // The poster is created before the height check, so it is built whether or not the popup
        // is shown.
        sharePopupWindow.showBitmap(longPosterUtils1.createLongPoster());
        if (longPosterUtils1.hasValidHeight()) {
            sharePopupWindow.showAtLocation(glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.mainFrame, Gravity.TOP, 0, 0);
        } else {
            ToastUtil.showToast(glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getString(R.string.no_support_longpic));
        }
        // Runs after either branch, showing again the cooperation elements that
        // ShareShowAltListener may have hidden before the snapshot. Passing null ignores the
        // script's result.
        glideBlurShareListener.posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.webView.evaluateJavascript("javascript:(function() { showElementsByClass('cooperation'); })();", null);
    }
}
