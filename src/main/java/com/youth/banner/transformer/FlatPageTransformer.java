/*
 * A page transformer that leaves each page untransformed while keeping paging enabled.
 */
package com.youth.banner.transformer;

import android.view.View;


public class FlatPageTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
