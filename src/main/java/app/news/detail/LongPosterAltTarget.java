/*
 * Last stage of the poster flow started from ShareItemListener. It composes a long poster from
 * four inputs: the web view snapshot, the video player's layout height, and the plain and blurred
 * pictures. The poster is then shown in a new share popup pinned to the top of the main frame. If
 * the poster utility reports no valid height, a toast with the no_support_longpic string appears
 * instead of the popup.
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

class LongPosterAltTarget extends com.bumptech.glide.request.target.SimpleTarget<GlideDrawable> {
    final GlideBlurAltListener glideBlurAltListener;
    /**
     * Unblurred drawable from the first load, kept so the poster can combine it with the blurred
     * one.
     */
    final GlideDrawable originalResource;

    LongPosterAltTarget(GlideBlurAltListener listener, GlideDrawable original) {
        glideBlurAltListener = listener;
        originalResource = original;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        Log.i("test", "video onResourceReady =========================");
        LongPosterUitls longPosterUtils1 = new LongPosterUitls(glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.getActivity());
        longPosterUtils1.setShareUrl(glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.shareUrl);
        // The blurred drawable arrives here as resource; the plain one was captured when
        // GlideBlurAltListener built this target.
        longPosterUtils1.setPosterData(glideBlurAltListener.bitmap, glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.videoPlayer.getLayoutParams().height, originalResource, resource);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.getActivity(), glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.newsBean);
        // The poster is built and handed to the popup before the height check, so that work is
        // done even when the popup is never shown.
        sharePopupWindow.showBitmap(longPosterUtils1.createLongPoster());
        if (longPosterUtils1.hasValidHeight()) {
            sharePopupWindow.showAtLocation(glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.mainFrame, Gravity.TOP, 0, 0);
        } else {
            ToastUtil.showToast(glideBlurAltListener.posterSnapshotAltTask.shareItemListener.fragment.getString(R.string.no_support_longpic));
        }
    }
}
