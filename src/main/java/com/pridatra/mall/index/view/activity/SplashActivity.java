/*
 * Launch screen that starts token and device setup, runs a runtime permission flow, then forwards
 * to the guide, ad splash or main screen and finishes itself. onResume starts the flow once.
 * initAppOnce asks TokenManager for a token and also posts a one-second fallback; whichever fires
 * first runs initTokenAndDaemon behind the daemonStarted guard. The required storage and phone
 * permissions are asked for until they are granted or permanently denied, and a permanent denial
 * brings a dialog that points to system settings. The optional list from BqsDF is asked next, and
 * its result, whatever it is, leads to navigateNext, where the jumped flag allows only one jump.
 */
package com.pridatra.mall.index.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.bqs.risk.df.android.BqsDF;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.app.net.TokenManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.flags.FeatureFlags;
import com.pridatra.mall.event.ControlConfigEvent;
import com.pridatra.mall.index.ad.AdSplashChecker;
import com.pridatra.mall.main.MainIndexCache;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ControlResponse;
import com.pridatra.mall.utils.OuterRouterUtils;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.DeviceUtils;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.dialog.ConfirmDialog;
import com.pridatra.mall.widget.dialog.PermissionDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class SplashActivity extends AppCompatActivity {

    /**
     * Intent extra key. Its boolean value, false when absent, is passed on to MainActivity.start.
     */
    public static String needTurnKey = "NEED_TURN_KEY";
    TextView versionView;
    /**
     * Created on the main thread during construction. It is used to post the token callback back
     * to that thread and to schedule the one-second timeout.
     */
    Handler handler = new Handler();
    /**
     * Built on the first settings prompt and then reused, so later prompts only update its
     * message.
     */
    private PermissionDialog permissionDialog;
    /**
     * Maps each required permission to the display name shown in the settings dialog. Its key set
     * also fills the permissions array in the later static block, so a new required permission
     * needs an entry here.
     */
    private static HashMap<String, String> permissionNames = new HashMap<>();

    static {
        permissionNames.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限");
        permissionNames.put(Manifest.permission.READ_PHONE_STATE, "电话权限");
    }

    /**
     * Set once navigation has started. navigateNext returns early afterwards, so a second trigger
     * cannot open two screens.
     */
    private boolean jumped;
    /**
     * Becomes true in checkReadyToProceed only when both daemonStarted and requiredGranted are
     * true.
     */
    private boolean readyToProceed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        MainIndexCache.logDebug("首页优化", "SplashActivity onCreate() before");

        super.onCreate(savedInstanceState);

        // When other activities already sit below this one in the task, the splash is skipped and
        // MainActivity opens directly with the incoming intent's routing data.
        if (!isTaskRoot()) {
            launchMainActivity();
            finish();

            // Called on this early return too, so the instrumentation still sees the create phase
            // end.
            NBSAppInstrumentation.activityCreateEndIns();

            return;
        }

        setContentView(R.layout.layout_splash);
        versionView = (TextView) findViewById(R.id.tv_version);
        versionView.setText("V" + AppUtils.getVersionName());

        // Hides the navigation bar while the splash is visible.
        versionView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        MainIndexCache.logDebug("首页优化", "SplashActivity onCreate() end");


        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void launchMainActivity() {
        // Forwards the needTurnKey extra and the routing data parsed from the launching intent.
        MainActivity.start(0, this, SplashActivity.class.getName(), getIntent().getBooleanExtra(needTurnKey, false), OuterRouterUtils.parseRouterIntent(getIntent()));

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

        MainIndexCache.logDebug("首页优化", "SplashActivity onResume() before");

        super.onResume();

        MainIndexCache.logDebug("首页优化", "SplashActivity onResume() end");

        // Runs on every resume. The resumeHandled guard lets it act only on the first resume, or
        // again after the settings dialog has cleared that flag.
        startPermissionFlow();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        MainIndexCache.logDebug("首页优化", "SplashActivity onPause() before");

        super.onPause();

        MainIndexCache.logDebug("首页优化", "SplashActivity onPause() end");

    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        MainIndexCache.logDebug("首页优化", "SplashActivity onStop() before");

        super.onStop();

        MainIndexCache.logDebug("首页优化", "SplashActivity onStop() end");

    }

    protected void navigateNext() {
        if (jumped) {
            return;
        }
        // When isWelcomeShown() returns true, the guide screen opens and an apk file in the
        // package-named folder on external storage is deleted if present. Any exception from that
        // cleanup is only printed and does not stop navigation.
        if (AppSettings.isWelcomeShown()) {
            GuideActivity.start(this);
            try {
                String path = android.os.Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + BaseApplication.getInstance().getPackageName();
                File file = new File(path, "aiyongqianbao.apk");
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AdSplashChecker.isAdEnabled() && AppSettings.getAdSplashImage() != null) {
            AdSplashActivity.start(this, OuterRouterUtils.parseRouterIntent(getIntent()));
        } else {

            MainIndexCache.logDebug("首页优化", "SplashActivity before switch MainActivity");

            MainActivity.start(0, this, SplashActivity.class.getName(), getIntent().getBooleanExtra(needTurnKey, false), OuterRouterUtils.parseRouterIntent(getIntent()));
        }
        // Set after the start call and followed by finish, so this activity leaves the back stack
        // whichever screen was chosen.
        jumped = true;
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cleared by the settings dialog's confirm action, so that returning from system settings runs
     * the required permission request again.
     */
    private boolean resumeHandled = false;
    private void startPermissionFlow() {
        if (resumeHandled) {
            return;
        }
        resumeHandled = true;
        // Token setup starts before the permission dialogs. initAppOnce has its own guard, so a
        // rerun after settings repeats only the permission request.
        initAppOnce();
        requestRequiredPermissions();
    }

    private static String[] permissions;

    static {
        // Built once from the keys of permissionNames. HashMap key order is unspecified, so the
        // request order is too.
        Set<String> set = permissionNames.keySet();
        permissions = new String[set.size()];
        set.toArray(permissions);
    }

    /**
     * 发起必须权限请求
     */
    @SuppressLint("CheckResult")
    private void requestRequiredPermissions() {
        MainIndexCache.logDebug("首页优化", "发起必须权限的结果");
        // requestEach emits one Permission per requested name, and buffer(permissions.length)
        // gathers them into a single list. For example, two required permissions yield one list of
        // two results, so the decision below sees all answers together.
        new RxPermissions(this)
                .requestEach(permissions)
                .flatMap(new Function<Permission, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(Permission permission) throws Exception {
                        // 将权限变成rx 管道的数据源
                        return Observable.just(permission);
                    }
                })
                .buffer(permissions.length)
                .subscribe(new Consumer<List<Permission>>() {
                    @Override
                    public void accept(List<Permission> permissions) throws Exception {
                        // 授权结果全部返回
                        boolean hasShown = true;
                        // hasShown stays true unless some denial can still be asked again.
                        // doNotAskAgain turns true if any denial is permanent.
                        boolean doNotAskAgain = false;

                        for (Permission p : permissions) {
                            if (p.granted) {
                                // 授权成功
                            } else if (p.shouldShowRequestPermissionRationale) {
                                // 授权失败，但是没有点击不再询问
                                hasShown = false;
                            } else {
                                // 授权失败，并且点击不再询问，以后在不弹出系统窗口，除非请到系统设置页面打开
                                doNotAskAgain = true;
                            }
                        }

                        // All required permissions were granted, so the flow moves on to the
                        // optional ones.
                        if (hasShown && !doNotAskAgain) {
                            MainIndexCache.logDebug("首页优化", "结束必须权限#去请求非必须权限");

                            requestOptionalPermissions();
                        } else if (hasShown) {
                            // No denial can be asked again, but at least one is permanent, so only
                            // system settings can grant it. The whole result list is passed,
                            // granted entries included, so the message names every required
                            // permission.
                            MainIndexCache.logDebug("首页优化", "结束必须权限#去设置中心");
                            showPermissionDialog(permissions);
                        } else {
                            // At least one denial can still be asked, so all required permissions
                            // are requested again. This repeats until the user grants them or
                            // denies one permanently.
                            MainIndexCache.logDebug("首页优化", "结束必须权限#再次请求");
                            // 再次申请权限
                            requestRequiredPermissions();
                        }
                    }
                });
    }


    /**
     * 必须权限的基础上，让用户去开启权限
     */
    private void showPermissionDialog(List<Permission> deniedPermissions) {
        // 拼装弹框描述
        String name = getResources().getString(R.string.app_name);

        // Builds the app name, a fixed phrase, and each permission's display name followed by a
        // full-width comma, then drops the last comma. Two entries give name, phrase, A，B, then
        // the closing phrase. A null or empty list falls back to a generic word.
        StringBuffer sb = new StringBuffer();
        sb.append(name).append("需要开启");
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            for (Permission p : deniedPermissions) {
                // A permission with no entry in permissionNames looks up null, and StringBuffer
                // appends the text "null".
                String permission_name = permissionNames.get(p.name);
                sb.append(permission_name).append("，");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append("权限");
        }

        String message = sb.toString() + "才可正常使用";


        // The listener is attached only when the dialog is first built.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(SplashActivity.this);
            permissionDialog.setConfirmStr("去开启");
            permissionDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
                @Override
                public void confirm() {
                    // The dialog stays open while settings is shown. The next onResume reruns the
                    // required request, and requestOptionalPermissions closes the dialog once that
                    // request passes.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);

                    // 回到应用内后，继续走授权流程
                    resumeHandled = false;
                }

                @Override
                public void cancel() {
                    // Declining still continues with the optional permissions and then navigation,
                    // without the required ones.
                    permissionDialog.dismiss();
                    requestOptionalPermissions();
                }
            });
        }
        permissionDialog.setPermissionStr(message);
        // Shown only when not already visible, because a repeated call after returning from
        // settings reuses the same dialog.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * 必须权限获取完毕，获取非必须的所有权限
     */
    @SuppressLint("CheckResult")
    private void requestOptionalPermissions() {
        MainIndexCache.logDebug("首页优化", "发起非必须权限");

        // 在设置界面赋能后返回时，先关闭提醒窗口
        if (null != permissionDialog && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        // The optional permission list comes from BqsDF, with all four flags set to true.
        String[] permissions = BqsDF.getInstance().getRuntimePermissions(true, true, true, true);

        // request emits one Boolean for the whole set. The callback ignores it, so navigation goes
        // ahead whether or not these are granted. observeOn keeps the callback on the main thread,
        // where activities are started.
        new RxPermissions(this)
                .request(permissions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        MainIndexCache.logDebug("首页优化", "结束非必须权限");

                        onRequiredPermissionsGranted();
                    }
                });
    }

    private void initAppOnce() {
        // Double-checked under the class lock. The first call wins, and later calls, such as one
        // after returning from settings, skip token setup.
        if (tokenInitStarted) {
            return;
        }
        synchronized (SplashActivity.class) {
            if (tokenInitStarted) {
                return;
            }
            tokenInitStarted = true;
        }
        AppSettings.getUuid();
        requestTokenWithTimeout();
    }

    private void requestTokenWithTimeout() {
        MainIndexCache.logInfo("首页优化cache", "splashActivity.initBeforeRequestPermissionWithToken()");
        // The listener posts initTokenAndDaemon to the main thread, then calls
        // onNetworkStateReceived directly on the callback's own thread with the same result.
        TokenManager.requestToken(new TokenManager.TokenListener() {
            @Override
            public void afterRequest(boolean result) {
                MainIndexCache.logInfo("首页优化cache", "splashActivity.initBeforeRequestPermissionWithToken() network state = " + result);
                final boolean connected = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initTokenAndDaemon(connected);
                    }
                });
                onNetworkStateReceived(result);
            }
        }, "");

        // Fallback: if no token answer arrives within 1000 ms, initTokenAndDaemon runs with false.
        // Whichever of the two calls comes second returns at the daemonStarted guard.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainIndexCache.logInfo("首页优化cache", "splashActivity.initBeforeRequestPermissionWithToken() timeout ");
                SplashActivity.this.initTokenAndDaemon(false);
            }
        }, 1000);
    }

    private void onNetworkStateReceived(boolean connected) {
        //根据网络状态，预加载本地首页缓存
        MainIndexCache.preloadIndexCache(connected);

        //请求后台调控配置，在内部处理投诉信箱、入口地址覆盖字段、手机信息收集开关
        requestControlConfig();
    }

    private void requestControlConfig() {
        // On success with data, the three flags come from the response, and a null response or
        // null data sets defaults. On error only communication and the entrance URL are reset, and
        // inspect control is left alone. Every branch posts ControlConfigEvent.
        AuthApi.requestControl(null, new BaseRequestAgent.ResponseListener<ControlResponse>() {
            @Override
            public void onSuccess(ControlResponse controlResponse) {
                if (controlResponse != null && controlResponse.data != null) {
                    AppSettings.setCommunication(controlResponse.data.isOpen);
                    AppSettings.setOverrideEntranceUrl(controlResponse.data.overrideEntranceUrlV1);
                    AppSettings.setInspectControl(controlResponse.data.buryPointOpen);

                    InspectManager.setControl(controlResponse.data.buryPointOpen);
                } else {
                    // 默认这几个控制位，得设为开启状态
                    AppSettings.setCommunication(true);
                    AppSettings.setOverrideEntranceUrl(null);
                    AppSettings.setInspectControl(true);

                    InspectManager.setControl(true);
                }

                EventBusHelper.post(new ControlConfigEvent());

            }

            @Override
            public void onError(BaseBean bean) {
                AppSettings.setCommunication(true);
                AppSettings.setOverrideEntranceUrl(null);

                EventBusHelper.post(new ControlConfigEvent());
            }

        });
    }

    /**
     * Instance flags, but they are checked and set under the SplashActivity class lock.
     */
    private boolean tokenInitStarted = false;
    private boolean daemonStarted = false;

    private void initTokenAndDaemon(boolean networkAvailable) {
        // Runs at most once per activity, for whichever comes first: the token callback or the
        // timeout.
        if (daemonStarted) {
            return;
        }
        synchronized (SplashActivity.class) {
            if (daemonStarted) {
                return;
            }
            daemonStarted = true;
        }

        // Device info is uploaded only when a uuid exists and isWelcomeShown() is true. The token
        // daemon starts either way.
        if (!TextUtils.isEmpty(AppSettings.getUuid()) && AppSettings.isWelcomeShown()) {
            //设备通信
            AppLogger.debug("AppChannel-->" + AppSettings.getAppChannel());
            AuthApi.uploadDeviceInfo(null, AppSettings.getUuid(), AppUtils.getVersionCode(), AppSettings.getAppChannel(), AppSettings.getInternetType(),
                    "Android", DeviceUtils.getSystemVersion(), DeviceUtils.getBrand(), DeviceUtils.getModel(), DeviceUtils.getDeviceId(),
                    "android", AppSettings.getPhoneResolution(), null);
        }

        BaseApplication.getInstance().initTokenDaemon();
    }

    private boolean requiredGranted;

    private void onRequiredPermissionsGranted() {
        // Reached after the optional request finishes, whatever its outcome. FeatureFlags.enabled
        // is set only after navigateNext has started the next screen and called finish.
        requiredGranted = true;

        checkReadyToProceed();

        navigateNext();

        FeatureFlags.enabled = true;
    }

    private void checkReadyToProceed() {
        if (readyToProceed) return;
        synchronized (SplashActivity.class) {
            // Double-checked under the class lock. If the daemon has not started yet,
            // readyToProceed stays false, and nothing here checks again later.
            if (readyToProceed) return;

            if (daemonStarted && requiredGranted) {
                readyToProceed = true;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Instrumentation begin and end markers wrap super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The monitor is told of the start before super runs, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }
}
