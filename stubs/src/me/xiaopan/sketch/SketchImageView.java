// Stand-in for Sketch's image view (me.xiaopan.sketch.SketchImageView): displayImage loads an http(s) url, file path
// or content uri on a background thread and shows it, with the options' loading and error images; pinch zoom when
// supported.
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.xiaopan.sketch.request.DisplayOptions;

public class SketchImageView extends ImageView {
    private DisplayOptions options = new DisplayOptions();
    private ScaleGestureDetector zoomDetector;
    private final Matrix zoomMatrix = new Matrix();
    private String currentUri;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(DisplayOptions options) {
        this.options = options == null ? new DisplayOptions() : options;
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setSupportZoom(boolean supportZoom) {
        if (!supportZoom) {
            zoomDetector = null;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        zoomDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomMatrix.set(getImageMatrix());
                zoomMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    public boolean isSupportZoom() {
        return zoomDetector != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomDetector != null) {
            zoomDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void displayImage(final String uri) {
        currentUri = uri;
        if (options.getLoadingImage() != 0) {
            setImageResource(options.getLoadingImage());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call decodes afresh on its own thread with no memory or disk cache, unlike
                // Sketch, which caches loaded images.
                final Bitmap bitmap = load(uri);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri == null ? currentUri != null : !uri.equals(currentUri)) {
                            return;
                        }
                        if (bitmap != null) {
                            setImageBitmap(bitmap);
                        } else if (options.getErrorImage() != 0) {
                            setImageResource(options.getErrorImage());
                        }
                    }
                });
            }
        }, "SketchImageView").start();
    }

    private Bitmap load(String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            if (uri.startsWith("content://") || uri.startsWith("file://")) {
                try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(uri))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
