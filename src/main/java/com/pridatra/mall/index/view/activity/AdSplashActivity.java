/*
 * Shows the cached splash ad image with a per-second countdown, then moves on to MainActivity.
 * setData loads the ad and its image file from AppSettings and starts the countDown runnable,
 * which reposts itself on the handler every second until secondsLeft reaches zero. toMain is the
 * single exit for timeout, skip and ad tap: the jumped flag lets it run once and it removes any
 * pending tick. The router Bundle given to start() is carried through to MainActivity untouched.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.bean.response.AdSplashResponse;
import com.pridatra.mall.utils.preference.AppSettings;

/**
 * 启动页广告：展示缓存的广告图 second 秒后进入主界面；点击广告先进主界面再打开广告链接
 */
@NBSInstrumented
public class AdSplashActivity extends BaseActivity {

    private static final String KEY_ROUTER = "KEY_ROUTER";

    ImageView ivSplash;
    TextView tvSkip;

    private final Handler handler = new Handler();
    private AdSplashResponse ad;
    /**
     * Counts down from ad.second. With second = 3 the label shows 3, 2, 1 one second apart and the
     * fourth run calls toMain, so the page stays about three seconds; zero or a negative value
     * jumps at once.
     */
    private int secondsLeft;
    /**
     * Guards against a second exit, such as a skip tap and the last tick in the same second, which
     * would otherwise start MainActivity twice.
     */
    private boolean jumped;

    public static void start(Context context, Bundle routerData) {
        Intent intent = new Intent(context, AdSplashActivity.class);
        intent.putExtra(KEY_ROUTER, routerData);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ad_splash);
        baseLayout.setTopBarVisibility(false, false);
    }

    @Override
    public void setData() {
        ad = AppSettings.getAdSplashImage();
        ivSplash.setImageBitmap(BitmapFactory.decodeFile(AppSettings.getAdSplashPath()));
        secondsLeft = ad.second;
        // Run directly rather than posted, so the first label appears at once.
        countDown.run();
    }

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                toMain();
                return;
            }
            tvSkip.setText("跳过 " + secondsLeft);
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Both screens start from here in turn, so the web page sits above the main screen and going
     * back from it lands on the main screen.
     */
    public void onClickAd() {
        toMain();
        // An ad without a link behaves exactly like skip.
        if (!TextUtils.isEmpty(ad.imgUrlLink)) {
            CustomWebViewActivity.start(this, ad.imgUrlLink, ad.title);
        }
    }

    public void onSkipAd() {
        toMain();
    }

    private void toMain() {
        if (jumped) {
            return;
        }
        jumped = true;
        handler.removeCallbacks(countDown);
        // the splash hands on the outer router payload only; one that came along is followed
        Bundle router = getIntent().getBundleExtra(KEY_ROUTER);
        // SplashActivity's class name, not this one's, is recorded as the origin, and needTurn is
        // true exactly when a router bundle came along.
        MainActivity.start(0, this, SplashActivity.class.getName(), router != null, router);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tick so it cannot run after destroy and touch tvSkip or start
        // MainActivity from a finished screen.
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }

    @Override
    protected boolean translateStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
