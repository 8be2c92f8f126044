package com.youth.banner.g;

import android.view.View;

public class FlatPageTransformer extends a_2 {

    /**
     * Leaves the page untransformed, so pages slide flat.
     */
    @Override
    protected void g(View view, float position) {

    }

    @Override
    public boolean c() {
        return true;
    }

}
