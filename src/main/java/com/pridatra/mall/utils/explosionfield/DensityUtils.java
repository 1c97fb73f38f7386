/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel, and draws
 * a View into a new ARGB_8888 bitmap.
 */
package com.pridatra.mall.utils.explosionfield;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 爆炸效果用的 dp 换算与 View 截图
 */
public class DensityUtils {

    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(int dp) {
        return dp(dp);
    }

    public static Bitmap captureView(View view) {
        // Each side is at least 1, so a view that has not been laid out still yields a 1-pixel
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
