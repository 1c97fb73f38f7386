/*
 * Layout helpers shared by the holders: inflation without attaching, and sizes scaled from a
 * 750-wide design to the real screen width.
 */
package com.pridatra.mall.main.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatra.mall.utils.ScreenUtils;

public class HolderUtils {

    public static View inflateView(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 高度/宽度会被设置为基于750屏幕的比例
     */
    public static int scaleToScreen(int size) {
        // Example: width 1080 and size 8 give 1080 / 750 * 8 = 11.52, rounded to 12.
        return Math.round((ScreenUtils.getScreenWidth() / 750f) * size);
    }

    /**
     * -1 means not computed yet; getDefaultMargin fills it once and reuses it.
     */
    public static int itemMargin = -1;

    public static int getDefaultMargin() {
        if (itemMargin == -1) {
            // Example: width 1080 gives 1080 / 750 * 20 = 28.8, rounded to 29.
            itemMargin = Math.round((ScreenUtils.getScreenWidth() / 750f) * 20);
        }
        return itemMargin;
    }
}
