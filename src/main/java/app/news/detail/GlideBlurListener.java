/*
 * Second stage of the long-poster flow started by ShareShowListener. After the unblurred news
 * picture loads, it reloads the same picture with a blur. It hands the plain drawable, the blurred
 * one and the snapshot bitmap on to LongPosterTarget.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

class GlideBlurListener implements RequestListener<String, GlideDrawable> {
    final PosterSnapshotTask posterSnapshotTask;
    /**
     * Web view snapshot drawn by PosterSnapshotTask and consumed by LongPosterTarget.
     */
    final Bitmap bitmap;

    GlideBlurListener(PosterSnapshotTask task, Bitmap bitmap) {
        posterSnapshotTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
        Log.i("glide", "onException");
        // True marks the failure as handled, so the target's own failure handling is skipped and
        // no poster is built.
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.i("glide", "onResourceReady");
        // The constructor's 22 and 20 are BlurTransformation's radius and sampling. The target
        // keeps resource so the poster gets both plain and blurred versions.
        Glide.with(posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getActivity()).load(posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.newsBean.getPicture()).bitmapTransform(new BlurTransformation(posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getActivity(), 22, 20)).into(new LongPosterTarget(this, resource));
        // True keeps Glide from setting the plain picture on the popup's invisible image view.
        return true;
    }
}
