package com.youth.banner.g;

import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;

public class FlatPageTransformer extends ABaseTransformer {

    /**
     * Leaves the page untransformed, so pages slide flat.
     */
    @Override
    protected void onTransform(View view, float position) {

    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
