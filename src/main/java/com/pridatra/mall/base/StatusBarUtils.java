package com.pridatra.mall.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/**
 * Status bar and resource helpers for the mall BaseActivity.
 */
public class StatusBarUtils {

    /**
     * Lets the content draw under a transparent status bar with dark icons; BaseLayout adds a
     * spacer of the status bar's height on top.
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        com.pridatra.mall.utils.StatusBarUtils.setLightStatusBar(window);
    }

    /**
     * Keeps text at its designed size whatever font scale the system setting has.
     */
    public static void adjustResources(Resources resources) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
