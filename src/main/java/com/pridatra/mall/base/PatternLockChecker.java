/*
 * Decides, when an activity comes forward, whether to send a logged-in user who has a gesture lock
 * to the password verification screen. Web-view activities are skipped. The main activity is
 * judged by an intent extra naming the screen that launched it, and that extra is blanked after
 * use, so a later check on the same intent falls through to the timeout rule. In every other case
 * the application's pattern timeout must have elapsed, and the activity must not be one of the
 * login, splash, guide or lock screens.
 */
package com.pridatra.mall.base;

import android.support.v4.app.FragmentActivity;

import com.pridatra.mall.base.web.BaseWebViewActivity;
import com.pridatra.mall.index.view.activity.AdSplashActivity;
import com.pridatra.mall.index.view.activity.GuideActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.SplashActivity;
import com.pridatra.mall.me.view.activity.CreateGestureActivity;
import com.pridatra.mall.me.view.activity.FingerPrintActivity;
import com.pridatra.mall.me.view.activity.GestureLoginActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.me.view.activity.VerifyPwdActivity;
import com.pridatra.mall.utils.UserManager;

import java.util.Arrays;
import java.util.List;

/**
 * @Description: 手势锁检查类
 */
public class PatternLockChecker {

    public static void checkPatternLock(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (activity instanceof BaseWebViewActivity) {
            return;
        }

        // This is an exact class match, so subclasses of the main activity go straight to the
        // timeout check.
        if (activity.getClass() == MainActivity.class) {
            String startTarget = activity.getIntent().getStringExtra(MainActivity.KEY_FROM);
            // Arriving from the splash screen prompts a locked, logged-in user regardless of the
            // timeout, then returns without reaching the timeout check.
            if (SplashActivity.class.getName().equals(startTarget)) {
                if (UserManager.getInstance().hasGestureLock() && UserManager.getInstance().isLogin()) {
                    VerifyPwdActivity.start(activity, false, true);
                }
                clearStartTarget(activity);
                return;
            } else if (LoginActivity.class.getName().equals(startTarget)
                    || VerifyPwdActivity.class.getName().equals(startTarget)) {
                // A launch from the login or verification screen skips the prompt once; clearing
                // the extra means the next check uses the timeout rule.
                clearStartTarget(activity);
                return;
            }
        }

        if (BaseApplication.getInstance().isOverTimeForPattern() && isNotExempt(activity)) {
            if (UserManager.getInstance().hasGestureLock() && UserManager.getInstance().isLogin()) {
                VerifyPwdActivity.start(activity, false, true);
            }
        }
    }

    private static void clearStartTarget(FragmentActivity activity) {
        // The key is overwritten with an empty string rather than removed; an empty value matches
        // neither class name on the next check.
        activity.getIntent().putExtra(MainActivity.KEY_FROM, "");
    }

    private static boolean isNotExempt(FragmentActivity activity) {
        // Membership is tested against the exact runtime class, so subclasses of these screens are
        // not exempt.
        List<Class> list = Arrays.asList(
                AdSplashActivity.class,
                SplashActivity.class,
                FingerPrintActivity.class,
                LoginActivity.class,
                GuideActivity.class,
                GestureLoginActivity.class,
                CreateGestureActivity.class,
                VerifyPwdActivity.class
        );
        if (list.contains(activity.getClass())) {
            return false;
        }
        return true;
    }
}
