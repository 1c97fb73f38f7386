/*
 * Makes the user prove their identity before going on. initView reads passwordOnly and isLock from
 * the intent, masks the stored mobile and loads the avatar. Unless passwordOnly is set, setData
 * then forwards to the fingerprint screen when it is set up, or else to the gesture screen when a
 * gesture lock exists. An OK result from either screen closes this one. Otherwise the user types
 * the login password, which is encoded and checked through LoginStatusPresenter.loginAgain, and
 * success arrives as onLoginAgain and finishes. changeAccount logs out, posts LogoutEvent and
 * opens the login screen.
 */
package com.pridatra.mall.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.event.LogoutEvent;
import com.pridatra.mall.me.presenter.LoginStatusPresenter;
import com.pridatra.mall.me.view.contract.LoginStatusView;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.FingerprintHelper;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

/**
 * 验证身份（应用解锁）：先用指纹或手势（已开启时），不行再输入登录密码；也可切换账号。
 */
@NBSInstrumented
public class VerifyPwdActivity extends BaseActivity implements LoginStatusView {

    /**
     * Request code shared by the fingerprint and gesture screens, so onActivityResult can pick out
     * their result.
     */
    private static final int REQUEST_UNLOCK = 300;

    EditView etPwd;
    ImageView ivAvatar;
    ImageView ivDeletePwd;
    TextView tvChangeAccount;
    ClickEnabledTextView tvLogin;
    TextView tv_userId;

    private LoginStatusPresenter presenter;
    /** false: fingerprint / gesture first, when the user turned them on */
    private boolean passwordOnly;
    /** the app is locked: back leaves the app instead of skipping the check */
    private boolean isLock;

    public static void start(FragmentActivity activity, boolean passwordOnly, boolean isLock) {
        Intent intent = new Intent(activity, VerifyPwdActivity.class);
        intent.putExtra("passwordOnly", passwordOnly);
        intent.putExtra("isLock", isLock);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_pwd);
        baseLayout.setTitle("验证登录密码");
        // A missing extra means password only, so the fingerprint and gesture path runs only when
        // a caller asks for it.
        passwordOnly = getIntent().getBooleanExtra("passwordOnly", true);
        isLock = getIntent().getBooleanExtra("isLock", false);
        String mobile = UserManager.getInstance().getMobile();
        // Keeps the first three and last four digits of any run of at least seven digits, e.g.
        // "12345678901" gives "123****8901". A shorter string is shown unchanged.
        tv_userId.setText(mobile == null ? "" : mobile.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2"));
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatarUrl())) {
            GlideLoader.loadWithOptions(mBaseContext, UserManager.getInstance().getAvatarUrl(),
                    new RequestOptions().transform(new CircleCrop()), ivAvatar);
        }
        ivDeletePwd.setVisibility(View.GONE);
        // Login stays disabled until the text watcher sees input.
        tvLogin.setClickEnabled(false);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new LoginStatusPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setListener() {
        super.setListener();
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button and the login button both follow whether the field is empty.
                ivDeletePwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvLogin.setClickEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void setData() {
        if (passwordOnly) {
            return;
        }
        FingerprintHelper fingerprintHelper = new FingerprintHelper(mBaseContext);
        // Fingerprint is used only when the app setting and both helper checks pass. Otherwise a
        // gesture lock is tried, and with neither the password form stays up.
        if (AppSettings.isFingerPwdEnabled() && fingerprintHelper.isHardwareEnabled()
                && fingerprintHelper.isFingerprintEnabled()) {
            FingerPrintActivity.start(mBaseContext, REQUEST_UNLOCK);
        } else if (UserManager.getInstance().hasGestureLock()) {
            GestureLoginActivity.start(mBaseContext, REQUEST_UNLOCK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED: the user switched to the password
        if (requestCode == REQUEST_UNLOCK && resultCode == RESULT_OK) {
            // Any other request or result leaves the password form up.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Click tracing wraps the whole handler, so the exit call must stay after the switch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_delete_pwd:
                etPwd.setText("");
                break;
            case R.id.tv_login:
                String pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showLongToast("请输入密码");
                } else {
                    // Only the encoded password goes to the presenter, with the stored mobile as
                    // the account.
                    presenter.loginAgain(UserManager.getInstance().getMobile(), PasswordEncoder.encode(pwd));
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 切换账号：退出当前账号去登录。
     */
    public void changeAccount() {
        // Logout comes before the event is posted, so listeners see the user already gone. finish
        // removes this screen so back cannot return to it.
        UserManager.getInstance().logout();
        EventBusHelper.post(new LogoutEvent());
        LoginActivity.start(mBaseContext);
        finish();
    }

    /**
     * The password was right.
     */
    @Override
    public void onLoginAgain() {
        finish();
    }

    @Override
    public void showLogin(LoginResponse loginResponse) {
        // only loginAgain is sent from here, which answers onLoginAgain
    }

    @Override
    public void onBackPressed() {
        if (isLock) {
            // While locked, back sends the whole task to the background instead of closing this
            // screen, so back cannot skip the check.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing before the normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle hook brackets its super call with begin and end tracing calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about start and stop before the super calls run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
