package com.pridatra.mall.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.mynet.BaseRequestAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pridatra.app.architecture.GlobalContext;
import com.pridatra.app.bqs.BqsUtils;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.net.TokenManager;
import com.pridatra.mall.hotfix.SampleApplicationLike;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.network.CommonParams;
import com.pridatra.mall.utils.ChannelUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

/**
 * The manifest's application: the global context and the SDK set-up the code relies on, and the
 * app-wide state callers keep here. Tinker's delegate SampleApplicationLike gets the life cycle
 * the way TinkerApplication hands it on.
 */
public class BaseApplication extends Application {

    /**
     * Time in the background after which the gesture lock is asked again.
     */
    private static final long PATTERN_TIMEOUT_MILLIS = 5 * 60 * 1000;

    /**
     * The device token is renewed at this interval once the daemon runs.
     */
    private static final long TOKEN_RENEW_MILLIS = 30 * 60 * 1000;

    private static BaseApplication instance;

    private SampleApplicationLike applicationLike;

    /**
     * 授信激活流程进行中
     */
    private boolean active;

    private long lastestStopMillis;

    /**
     * 微信支付前的页面与数据，支付结果返回后清空
     */
    private String beforePayActivity;
    private Object beforePayData;

    private Handler tokenHandler;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // the loader's answer for an app with no patch directory: no TinkerLoader runs before this
        Intent tinkerResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(tinkerResult, ShareConstants.ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST);
        applicationLike = new SampleApplicationLike(this, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), tinkerResult);
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalContext.setApplication(this);
        GlobalContext.setNetConfig(new CommonParams(this));
        ARouter.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // reads the channel from the manifest once and keeps it in AppSettings
        ChannelUtils.getChannel();
        // the BaiQiShi device fingerprint: its token key is what the H5 pages ask for (requestBqsToken)
        BqsUtils.initSDK_TWO(this, new BqsUtils.TokenListener() {
            @Override
            public void doUpdateToken(String tokenKey) {
                AppSettings.setBaiQiShi(tokenKey);
            }
        });
        applicationLike.onCreate();
    }

    public void fetchUserInfo() {
        fetchUserInfo(null);
    }

    /**
     * Reloads the user's profile into UserManager and posts it on EventBus (LoginResponse on
     * success, the BaseBean of the failure otherwise, which ends the Me page's refresh).
     */
    public void fetchUserInfo(Context context) {
        AuthApi.getUserInfo(context, UserManager.getInstance().getUserId(),
                new BaseRequestAgent.ResponseListener<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        UserManager.getInstance().saveUserInfo(response.data);
                        EventBusHelper.post(response.data);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        EventBusHelper.post(error);
                    }
                });
    }

    /**
     * Keeps the device token: asks for one at once if the splash got none (its 1 s fallback),
     * then renews it at a fixed interval.
     */
    public void initTokenDaemon() {
        if (tokenHandler != null) {
            return;
        }
        tokenHandler = new Handler(Looper.getMainLooper());
        tokenHandler.postDelayed(renewToken, TextUtils.isEmpty(TokenManager.getToken()) ? 0 : TOKEN_RENEW_MILLIS);
    }

    private final Runnable renewToken = new Runnable() {
        @Override
        public void run() {
            String token = TokenManager.getToken();
            TokenManager.requestToken(new TokenManager.TokenListener() {
                @Override
                public void afterRequest(boolean result) {
                    tokenHandler.postDelayed(renewToken, TOKEN_RENEW_MILLIS);
                }
            }, token == null ? "" : token);
        }
    };

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public void setLastestStopMillis(long lastestStopMillis) {
        this.lastestStopMillis = lastestStopMillis;
    }

    /**
     * True once the app has been in the background longer than the timeout; false before any
     * activity stopped.
     */
    public boolean isOverTimeForPattern() {
        return lastestStopMillis > 0 && System.currentTimeMillis() - lastestStopMillis > PATTERN_TIMEOUT_MILLIS;
    }

    public void setBeforePayActivity(String beforePayActivity) {
        this.beforePayActivity = beforePayActivity;
    }

    public void setBeforePayData(Object beforePayData) {
        this.beforePayData = beforePayData;
    }
}
