package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The album screen's 16:9 rounded header image: the same view as VAlbumBigImageView.
 */
public class AlbumBigImageView extends VAlbumBigImageView {
    public AlbumBigImageView(Context context) {
        super(context);
    }

    public AlbumBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumBigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
