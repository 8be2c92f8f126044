/*
 * Last stage of the poster flow started from NormalInitClickListener through ShareShowListener. It
 * combines four inputs into one long poster: the web view snapshot, the video player's layout
 * height, and the plain and blurred pictures. The poster is placed in a fresh share popup shown at
 * the top of the main frame. When the poster utility rejects the height, a no_support_longpic
 * toast replaces the popup.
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

class LongPosterTarget extends com.bumptech.glide.request.target.SimpleTarget<GlideDrawable> {
    final GlideBlurListener glideBlurListener;
    /**
     * Unblurred drawable from GlideBlurListener's first load, paired here with the blurred result.
     */
    final GlideDrawable originalResource;

    LongPosterTarget(GlideBlurListener listener, GlideDrawable original) {
        glideBlurListener = listener;
        originalResource = original;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        Log.i("test", "video onResourceReady =========================");
        LongPosterUitls longPosterUtils1 = new LongPosterUitls(glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getActivity());
        longPosterUtils1.setShareUrl(glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.shareUrl);
        // The snapshot, the player's layout-param height and both drawables go into the poster in
        // this order.
        longPosterUtils1.setPosterData(glideBlurListener.bitmap, glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.videoPlayer.getLayoutParams().height, originalResource, resource);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getActivity(), glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.newsBean);
        // The poster is created ahead of the height check, so it exists even when only the toast
        // appears.
        sharePopupWindow.showBitmap(longPosterUtils1.createLongPoster());
        if (longPosterUtils1.hasValidHeight()) {
            sharePopupWindow.showAtLocation(glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.mainFrame, Gravity.TOP, 0, 0);
        } else {
            ToastUtil.showToast(glideBlurListener.posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getString(R.string.no_support_longpic));
        }
    }
}
