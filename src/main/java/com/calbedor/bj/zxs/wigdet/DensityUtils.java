package com.calbedor.bj.zxs.wigdet;

import android.content.Context;

/**
 * dp to pixel conversion for the views of this package.
 */
public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
