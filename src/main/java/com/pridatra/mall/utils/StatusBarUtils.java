/*
 * Makes the status bar show dark icons for light content, choosing a method by API level and ROM.
 * From API 24 on it always uses the platform light-status-bar flag. At API 23 and below, ROMs
 * detected by isFlymeOs or isMiuiOs get a vendor flag set through reflection. Other API 23 devices
 * fall back to the platform flag, and devices below API 23 that match neither check are left
 * unchanged.
 */
package com.pridatra.mall.utils;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * @description: 设置浅色状体栏
 */

public class StatusBarUtils {

    private static float statusBarAlpha = Build.VERSION.SDK_INT >= 21 ? 0.2f
            : 0.3f;

    public static void setLightStatusBar(Window window) {
        if (Build.VERSION.SDK_INT > 23) {
            // android 7以上
            setTransparentStatusBar(window);
        } else {
            if (isFlymeOs()) {
                setFlymeDarkIcon(window, true);
            } else if (isMiuiOs()) {
                setMiuiDarkIcon(window, true);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android6
                    // 以上
                    setTransparentStatusBar(window);
                }
            }
        }

    }

    public static boolean isFlymeOs() {
        // Matches the text "Flyme_OS_4" in the fingerprint or incremental version, or a
        // case-insensitive "Flyme OS" followed by 4 or 5 in the display string; for example,
        // "Flyme OS 5.1" matches.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE)
                .matcher(Build.DISPLAY).find();
    }

    public static boolean isMiuiOs() {
        try {
            // Reads a system property through reflection on the hidden SystemProperties.get. For
            // example, "V8" becomes 8, which is at least 6, so the check passes. A value that is
            // not a number after removing v or V throws and the method returns false.
            String versionName = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, "ro.miui.ui.version.name");
            int v = Integer.parseInt(versionName.replaceAll("[vV]", ""));
            return v >= 6;
        } catch (final Exception e) {
            return false;
        }
    }

    @TargetApi(23)
    public static void setTransparentStatusBar(Window window) {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // transparent color take effect. The light flag is OR-ed into the existing visibility so
        // other UI flags are kept. These calls need API 23, hence @TargetApi(23).
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int visibility = window.getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    public static boolean setFlymeDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The bit value comes from a static field and the current flags come from the
                // window's layout params. The bit is set or cleared, and the params are written
                // back with setAttributes so the window applies them. The method returns true only
                // if every reflective step succeeds; on other ROMs the missing fields are logged
                // and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }

    public static void setMiuiDarkIcon(Window window, boolean dark) {
        // A null window throws here, outside the try.
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,
                    int.class);
            // setExtraFlags takes (value, mask). Passing darkModeFlag as the mask changes only
            // that bit: dark sets it, and false clears it with 0.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
