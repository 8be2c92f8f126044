package app.news.detail;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.h.g.b_2;
import com.bumptech.glide.t.f;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Starts the blurred second load of the picture, with radius 22 and sampling 20, and hands the
 * first resource on to LongPosterShareTarget.
 */
class GlideBlurShareListener implements f<String, b_2> {
    final PosterSnapshotShareTask posterSnapshotShareTask;
    final Bitmap bitmap;

    GlideBlurShareListener(PosterSnapshotShareTask task, Bitmap bitmap) {
        posterSnapshotShareTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public boolean a(Exception e, String model, com.bumptech.glide.t.j.m<b_2> target, boolean isFirstResource) {
        // On failure nothing more happens. No poster is made, and any 'cooperation' elements
        // hidden earlier are not shown again.
        Log.i("glide", "onException");
        return true;
    }

    @Override
    public boolean b(b_2 resource, String model, com.bumptech.glide.t.j.m<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.i("glide", "onResourceReady");
        com.bumptech.glide.l.O(posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getActivity()).D(posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.newsBean.getPicture()).h0(new BlurTransformation(posterSnapshotShareTask.shareShowAltListener.shareClickListener.fragment.getActivity(), 22, 20)).F(new LongPosterShareTarget(this, resource));
        return true;
    }
}
