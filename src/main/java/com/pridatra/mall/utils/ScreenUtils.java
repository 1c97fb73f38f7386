package com.pridatra.mall.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算；设计稿宽 750
 */
public class ScreenUtils {

    private static final float DESIGN_WIDTH = 750f;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 按设计稿（750 宽）尺寸换算成当前屏幕像素
     */
    public static int scaleWidth(float designPx) {
        return Math.round(getScreenWidth() / DESIGN_WIDTH * designPx);
    }
}
