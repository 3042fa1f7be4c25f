package com.lorrevel.remay.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * For callers without a context: uses the system display metrics.
     */
    public static int dp2Px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
