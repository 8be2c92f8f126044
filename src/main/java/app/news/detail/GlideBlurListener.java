package app.news.detail;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.h.g.b_2;
import com.bumptech.glide.t.f;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Starts a second load of the same picture, blurred with radius 22 and sampling 20. Both resources
 * then go to LongPosterTarget together with the snapshot bitmap.
 */
class GlideBlurListener implements f<String, b_2> {
    final PosterSnapshotTask posterSnapshotTask;
    final Bitmap bitmap;

    GlideBlurListener(PosterSnapshotTask task, Bitmap bitmap) {
        posterSnapshotTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public boolean a(Exception e, String model, com.bumptech.glide.t.j.m<b_2> target, boolean isFirstResource) {
        // On failure the chain stops here. It is only logged, so no poster is made and the user
        // sees no message.
        Log.i("glide", "onException");
        return true;
    }

    @Override
    public boolean b(b_2 resource, String model, com.bumptech.glide.t.j.m<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.i("glide", "onResourceReady");
        com.bumptech.glide.l.O(posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getActivity()).D(posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.newsBean.getPicture()).h0(new BlurTransformation(posterSnapshotTask.shareShowListener.normalInitClickListener.fragment.getActivity(), 22, 20)).F(new LongPosterTarget(this, resource));
        return true;
    }
}
