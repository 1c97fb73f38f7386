/*
 * Settings screen that shows cache size, an update marker and the version name, and sends taps to
 * login-password change, transaction-password change, the about page, cache clearing and logout.
 * initView fills the layout and defers reading the cache size and building the clear-cache dialog
 * to a one-shot idle handler on the main looper. setData builds the fingerprint helper. onClick
 * dispatches by view id, and logout clears local login state, posts a LogoutEvent, sends the
 * server logout and finishes. The lifecycle overrides only wrap their super calls with tracing
 * hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.event.LogoutEvent;
import com.pridatra.mall.index.view.activity.TransactionPwdActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.CacheUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.FingerprintHelper;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.dialog.ConfirmDialog;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;

/**
 * 账号管理
 */
@NBSInstrumented
public class AccountManagementActivity extends BaseActivity {

    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.ll_change_login_pwd)
    LinearLayout llChangeLoginPwd;
    @BindView(R.id.ll_change_transaction_pwd)
    LinearLayout llChangeTransactionPwd;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * Assigned only in showClearCacheDialog, which runs from the idle handler in initView, so the
     * clear-cache click relies on the main queue having gone idle once after initView.
     */
    private ConfirmDialog confirmDialog;
    private FingerprintHelper accountHelper;
    /**
     * 点击次数
     */
    private int tapCount = 0;
    /**
     * 连续点击的起始时间
     */
    private long firstTapTime;
    /**
     * 10 * 1000 = 10000 ms, compared with the time elapsed since firstTapTime.
     */
    final private long devSecretWindowMs = 10 * 1000;


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountManagementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_management);
        baseLayout.setTitle("设置");

        // The logout button is hidden when no user is logged in, so showLogoutDialog is reachable
        // only while logged in at setup time.
        if (!UserManager.getInstance().isLogin()) {
            tvFinish.setVisibility(View.GONE);
        }

        // Runs once the main message queue has nothing else to process; returning false
        // unregisters the handler, so the cache size is read and the dialog built just once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                String cacheSize = CacheUtils.getCacheSize();
                // A null or empty size leaves the label with its layout text.
                if (StringUtils.isNotEmpty(cacheSize)) {
                    tvCacheSize.setText(cacheSize);
                }
                showClearCacheDialog();
                return false;
            }
        });
        // The update marker follows the stored flag each time initView runs.
        if (AppSettings.isNeedUpdateApp()) {
            ivUpdate.setVisibility(View.VISIBLE);
        } else {
            ivUpdate.setVisibility(View.GONE);
        }

        /**
         *设置版本号
         */
        String versionName = AppUtils.getVersionName();
        // As with the cache size, an empty version name keeps the layout text.
        if (StringUtils.isNotEmpty(versionName)) {
            tvVersionName.setText(versionName);
        }


    }

    @Override
    protected void onResume() {
        // Tracing begin and end hooks bracket the super call.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setData() {
        // Built with the base context once data setup runs.
        accountHelper = new FingerprintHelper(mBaseContext);
    }

    @Override
    @OnClick({R.id.ll_clear_cache, R.id.tv_finish, R.id.ll_change_login_pwd,
            R.id.ll_change_transaction_pwd, R.id.ll_about_mall})
    public void onClick(View v) {
        // Every branch runs between the enter and exit tracing hooks; super.onClick runs first.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            // RequestPasswordActivity is opened with 2 here and with 4 for the
            // transaction-password row.
            case R.id.ll_change_login_pwd://登录密码
                RequestPasswordActivity.launch(mBaseContext, 2);
                EventUtils.trackEvent(mBaseContext, "p_25");
                break;
            case R.id.ll_change_transaction_pwd:
                // The page opens only when checkTransactionPassword returns true; on false that
                // method has already redirected. The p_26 event is tracked either way.
                if (checkTransactionPassword()) {
                    RequestPasswordActivity.launch(mBaseContext, 4);
                }
                EventUtils.trackEvent(mBaseContext, "p_26");
                break;
            case R.id.ll_about_mall:
                ContactUsActivity.launch(mBaseContext);
                break;
            case R.id.ll_clear_cache:
                // Needs confirmDialog, which is built by the idle handler.
                confirmDialog.show();
                break;
            case R.id.tv_finish:
                showLogoutDialog();
                EventUtils.trackEvent(mBaseContext, "p_14");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Builds a fresh confirm dialog on each call; only the confirm button has a listener, and
     * cancel passes null.
     */
    private void showLogoutDialog() {
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(mBaseContext);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Local login state is cleared and LogoutEvent posted before the server call is
                // sent. The activity finishes right away without waiting for the response.
                UserManager.getInstance().logout();
                BaseApplication.getInstance().setActive(false);
                AppSettings.setAuthAlready(false);
                EventBusHelper.post(new LogoutEvent());
                AppLogger.debug("logout---->");

                //退出登录调用下线接口
                AuthApi.logout(null, new BaseRequestAgent.ResponseListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean response) {
                        //埋点设置为退出登录
                        GrowingIO.getInstance().setEvar(
                                "退出登录", UserManager.getInstance().getUserId());
                        //清除埋点的用户标识
                        GrowingIO.getInstance().clearUserId();
                    }

                    @Override
                    public void onError(BaseBean response) {
                    }
                });
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        customDialogUtil.getDialogModeOneHint("是否要退出登录？", "取消", "确定", null, listener).show();
    }

    /**
     * 检测是否有交易密码，如果没有，则转入设置交易密码页面
     */
    public boolean checkTransactionPassword() {
        // 1.未登录，转入登录页面
        if (UserManager.getInstance().checkLogin(mBaseContext)) {
            // 2.判断有无交易密码，如果没有，转入设置交易密码页面。
            if (!UserManager.getInstance().hasTransactionPassword()) {
                TransactionPwdActivity.launch(mBaseContext, UserManager.getInstance().getMobile());
                return false;
            }
            return true;
        }
        return false;//未登录
    }

    /**
     * 创建清除缓存提示框
     */
    private void showClearCacheDialog() {
        // The confirm path clears the cache and blanks the size label instead of recomputing it;
        // both paths dismiss the dialog.
        confirmDialog = new ConfirmDialog(mBaseContext);
        confirmDialog.setContent("您确定需要清除缓存吗？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                CacheUtils.clearCache();
                tvCacheSize.setText("");
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 统计连续点击次数，超过10次时重新计数并检查是否在10s之内
     */
    @OnClick(R.id.view_dev)
    public void clickDevSecret() {
        // Only the first tap of a run, when the counter is 0, records the start time.
        if (tapCount == 0) {
            firstTapTime = System.currentTimeMillis();
        }
        tapCount++;
        // The counter resets on the 11th tap, because 11 > 10, so the next tap starts a new run
        // with a new start time.
        if (tapCount > 10) {
            tapCount = 0;
            if (System.currentTimeMillis() - firstTapTime <= devSecretWindowMs) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end is marked after it, so the base class's
        // creation work falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then keeps the default handling and return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Same begin and end bracketing as onResume, for restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor hears about the start before super.onStart, and the end hook fires
        // after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before super.onStop; there is no end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
