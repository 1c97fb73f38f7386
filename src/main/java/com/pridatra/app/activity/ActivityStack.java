/*
 * Keeps a static list of live activities so any code can finish one class, all but one class, or
 * every activity, and can end the process. BaseActivity adds each instance in onCreate and removes
 * it in onDestroy, so the list holds activities between those two calls.
 */
package com.pridatra.app.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Class activityClass) {
        // Matching is by exact class, so subclasses are not finished. finish() only requests the
        // close, and removal happens later in onDestroy, so the list is not changed while this
        // loop runs.
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }


    public static boolean hasActivity(Class activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    public static void finishOthers(Class activityClass) {
        for (Activity activity : activities) {
            if (activity != null && activity.getClass() != activityClass) {
                activity.finish();
            }
        }
    }

    /**
     * 应用程序退出
     */
    public static void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 添加activity
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移出activity
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

}
