/*
 * Static holder for the Application and the HeaderProvider. Both stay null until their setters
 * run, so the app must set them before ToastUtils, AppSettings or preference reads are used.
 * ToastUtils returns early on a null Application, but AppSettings dereferences it.
 */
package com.pridatra.app.architecture;

import android.app.Application;

import com.pridatra.app.net.HeaderProvider;

/**
 * 当前app的全局上下文
 *
 */

public class GlobalContext {

    private static Application application;

    private static HeaderProvider netConfig;

    public static void setApplication(Application application) {
        GlobalContext.application = application;
    }

    public static Application getApplication() {
        return application;
    }


    public static void setNetConfig(HeaderProvider netConfig) {
        GlobalContext.netConfig = netConfig;
    }

    public static HeaderProvider getNetConfig() {
        return netConfig;
    }

}
