package app.news.detail;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.h.g.b_2;
import com.bumptech.glide.t.f;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Runs the blurred second load of the picture (radius 22, sampling 20) and passes both resources
 * to LongPosterAltTarget.
 */
class GlideBlurAltListener implements f<String, b_2> {
    final PosterSnapshotAltTask posterSnapshotAltTask;
    final Bitmap bitmap;

    GlideBlurAltListener(PosterSnapshotAltTask task, Bitmap bitmap) {
        posterSnapshotAltTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public boolean a(Exception e, String model, com.bumptech.glide.t.j.m<b_2> target, boolean isFirstResource) {
        // On failure the chain stops with only a log line, and the user gets no feedback.
        Log.i("glide", "onException");
        return true;
    }

    @Override
    public boolean b(b_2 resource, String model, com.bumptech.glide.t.j.m<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.i("glide", "onResourceReady");
        com.bumptech.glide.l.O(posterSnapshotAltTask.shareItemListener.fragment.getActivity())
                .D(posterSnapshotAltTask.shareItemListener.fragment.newsBean.getPicture())
                .h0(new BlurTransformation(posterSnapshotAltTask.shareItemListener.fragment.getActivity(),
                        22, 20)).F(new LongPosterAltTarget(this, resource));
        return true;
    }
}
