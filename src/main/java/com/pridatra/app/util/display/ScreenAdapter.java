/*
 * Overwrites xdpi in the context's DisplayMetrics in proportion to the screen width, relative to a
 * 750-pixel-wide design.
 */
package com.pridatra.app.util.display;

import android.content.Context;
import android.support.annotation.Nullable;

public class ScreenAdapter {
    private static final float SIZE_IN_INCHES = 254f;

    // 按750像素宽的设计稿调整xdpi
    public static void adaptScreen(@Nullable Context context) {
        // A 1080 px wide screen gives 1.44, so xdpi becomes 1.44 × 254 = 365.76.
        float physicalDpi = context.getResources().getDisplayMetrics().widthPixels / 750f;
        float xdpi = computeXdpi(physicalDpi);
        context.getResources().getDisplayMetrics().xdpi = xdpi;
    }

    private static float computeXdpi(float target) {
        return target * SIZE_IN_INCHES;
    }
}
