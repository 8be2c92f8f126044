/*
 * Second stage of the long-poster flow started by ShareShowAltListener. When the plain news
 * picture arrives, it loads the same picture again through a blur transformation. It passes that
 * result, the plain drawable and the snapshot bitmap to LongPosterShareTarget.
 */
package app.news.detail;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

class GlideBlurShareListener implements RequestListener<String, GlideDrawable> {
    final PosterSnapshotShareTask posterSnapshotShareTask;
    /**
     * Web view snapshot from PosterSnapshotShareTask, read by LongPosterShareTarget when the
     * blurred load finishes.
     */
    final Bitmap bitmap;

    GlideBlurShareListener(PosterSnapshotShareTask task, Bitmap bitmap) {
        posterSnapshotShareTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
        Log.i("glide", "onException");
        // True tells Glide the failure is handled, so the target is not notified and the flow
        // simply stops.
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.i("glide", "onResourceReady");
        // 22 and 20 are passed as BlurTransformation's radius and sampling. resource is the plain
        // drawable, carried into the target for the poster.
        Glide.with(posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getActivity()).load(posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.newsBean.getPicture()).bitmapTransform(new BlurTransformation(posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getActivity(), 22, 20)).into(new LongPosterShareTarget(this, resource));
        // Returning true stops Glide from putting the plain picture on the invisible view it was
        // loaded into.
        return true;
    }
}
