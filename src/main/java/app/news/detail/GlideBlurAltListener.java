/*
 * Second stage of the long-poster flow started from ShareItemListener. Once the plain news picture
 * has loaded, it loads the same picture again with a blur. It then passes both drawables and the
 * page snapshot held in bitmap to LongPosterAltTarget.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

class GlideBlurAltListener implements RequestListener<String, GlideDrawable> {
    final PosterSnapshotAltTask posterSnapshotAltTask;
    /**
     * Web view snapshot drawn by PosterSnapshotAltTask and read later by LongPosterAltTarget.
     */
    final Bitmap bitmap;

    GlideBlurAltListener(PosterSnapshotAltTask task, Bitmap bitmap) {
        posterSnapshotAltTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
        Log.i("glide", "onException");
        // Returning true marks the failure as handled, so Glide skips the target's failure
        // handling and no poster follows a failed load.
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.i("glide", "onResourceReady");
        // The two numbers are the radius and sampling arguments of BlurTransformation. The plain
        // drawable rides along in the new target so both versions reach the poster.
        Glide.with(posterSnapshotAltTask.shareItemListener.fragment.getActivity())
                .load(posterSnapshotAltTask.shareItemListener.fragment.newsBean.getPicture())
                .bitmapTransform(new BlurTransformation(posterSnapshotAltTask.shareItemListener.fragment.getActivity(),
                        22, 20)).into(new LongPosterAltTarget(this, resource));
        // True stops Glide from setting the plain picture on the invisible view that the first
        // load targeted.
        return true;
    }
}
