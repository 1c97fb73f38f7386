/*
 * Routes a logged-in user to the next authorization screen according to a numeric activeStatus,
 * taken either from the server or from the cached banner-login response. checkAuthStatus fetches
 * the status asynchronously, while checkAuthBanner reuses the cached copy. Both end in
 * dispatchAuthBanner, which caches the response, asks dispatchByStatus to open a screen, and on
 * success marks the flow as the Ah situation in AuthUtils.
 */
package com.pridatra.mall.auth;

import android.app.Activity;
import android.content.Context;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.name.AuthNameActivity;
import com.pridatra.mall.auth.result.AuthResultActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

public class AuthAhUtils {

    /**
     * Returns true on every path, because the real work happens later in the response callback;
     * the result says nothing about whether a screen was opened. A logged-out user triggers no
     * request.
     */
    public static boolean checkAuthStatus(final Context context) {

        if (!UserManager.getInstance().isLoggedIn(context)) {
            return true;
        }

        // The request gets the Activity only when context is one; otherwise it gets null.
        AuthApi.fetchAuthStatus(context instanceof Activity ? (Activity) context : null,
                UserManager.getInstance().getUserId(),
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        handleAuthResponse((AuthBannerLoginResponse)bean);
                    }

                    public void handleAuthResponse(AuthBannerLoginResponse response) {

                        // The status lives in the nested data object, and a missing body or data
                        // sends the user to the main screen instead.
                        if (response == null || response.data == null) {
                            MainActivity.start(context);
                            return;
                        }

                        dispatchAuthBanner(context, response.data);

                    }

                    @Override
                    public void onError(BaseBean bean) {
                        ToastUtils.showLongToast(bean.message);
                    }
                });

        return true;
    }

    /**
     * Returns false without navigating when no banner response has been cached yet; otherwise
     * returns the result of dispatchAuthBanner.
     */
    public static boolean checkAuthBanner(Context context) {

        AuthBannerLoginResponse bannerLoginResponse = AppSettings.getAuthBannerLogin();
        if (bannerLoginResponse == null) {
            AppLogger.errorWithTag("AuthAhUtils", "授信错误 SharePrefUtil.getAuthBannerLoginData() == null");
            return false;
        }

        return dispatchAuthBanner(context, bannerLoginResponse);
    }

    public static boolean dispatchAuthBanner(Context context, AuthBannerLoginResponse response) {

        // Saved before dispatching because the 1400 branch reads this cached copy back to show its
        // message.
        AppSettings.setAuthBannerLogin(response);

        // The situation switches to Ah only when a screen or action was actually taken; an unknown
        // status leaves the current situation untouched.
        if (dispatchByStatus(context, response.activeStatus, response.operatorCreditUrl)) {

            AuthUtils.setSituation(AuthUtils.AuthSituation.Ah);

            return true;
        }
        return false;
    }

    /**
     * The two guards run before the switch and take precedence. A user without real-name
     * authorization goes to name entry unless the status is 1400, and while the application is not
     * active any status below 70 restarts at step 0. For example, status 50 opens step 2 for an
     * active app but step 0 for an inactive one, and status 65 opens step 0 when inactive yet
     * returns false when active because no case matches.
     */
    static boolean dispatchByStatus(Context context, int activeStatus, String operatorCreditUrl) {

        int type;
        if (!UserManager.getInstance().isRealNameAuthed() && activeStatus != 1400) {

                AuthNameActivity.startAuthName(context);
                return true;

        } else if (!BaseApplication.getInstance().getActive() && activeStatus < 70) {

            AuthActivity.startAuth(context, 0);
            return true;

        } else {
            switch (activeStatus) {

                case 0:
                    AuthActivity.startAuth(context, 0);
                    break;

                case 10:
                case 20:
                case 30:
                case 40:
                    type = 1;
                    AuthActivity.startAuth(context, type);
                    break;

                case 50:
                    type = 2;
                    AuthActivity.startAuth(context, type);
                    break;

                case 60:
                    AuthActivity.startAuth(context, 3);
                    break;

                case 70:
                case 80:
                case 90:
                case 1000:
                case 1100:
                case 1200:
                    AuthResultActivity.start(context,0,"");
                    break;
                // Records that authorization is complete and toasts the cached message instead of
                // opening a screen.
                case 1400:
                    AppSettings.setAuthAlready(true);
                    showAuthMessage();
                    break;

                case 75://连接跳转

                    UrlRouter.navigate(context, "", operatorCreditUrl, "");

                    break;

                // Unlisted statuses return false so callers can tell that nothing happened.
                default: {
                    return false;
                }
            }

        }

        return true;
    }

    @Deprecated
    private static void showAuthMessage() {

        AuthBannerLoginResponse authInfo = AppSettings.getAuthBannerLogin();
        if (authInfo == null) {
            return;
        }
        ToastUtils.showLongToast(authInfo.message);

    }

}
