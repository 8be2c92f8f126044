// Stand-in for Sketch's display options (me.xiaopan.sketch.request.DisplayOptions): the images shown while loading and on error.
package me.xiaopan.sketch.request;

public class DisplayOptions {
    private int loadingImage;
    private int errorImage;

    public DisplayOptions setLoadingImage(int drawableResId) {
        loadingImage = drawableResId;
        return this;
    }

    public int getLoadingImage() {
        return loadingImage;
    }

    public DisplayOptions setErrorImage(int drawableResId) {
        errorImage = drawableResId;
        return this;
    }

    public int getErrorImage() {
        return errorImage;
    }
}
