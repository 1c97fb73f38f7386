/*
 * Acts as the application delegate that Tinker's loader drives, passing every constructor argument
 * straight to DefaultApplicationLike. When the base context is attached, it first runs the default
 * attach logic, then installs MultiDex on that context, and then hands this delegate to
 * Beta.installTinker. onCreate adds nothing to the default.
 */
package com.pridatra.mall.hotfix;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class SampleApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Runs after super so the base context is already attached, and before Beta.installTinker
        // receives this delegate.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Forwards to the wrapped Application. The ICE_CREAM_SANDWICH target matches the API level
     * where registerActivityLifecycleCallbacks first appeared.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
