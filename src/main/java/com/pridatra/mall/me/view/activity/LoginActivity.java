/*
 * Phone-and-password login screen that can also carry an SMS code, with links to registration,
 * password recovery, the two agreement pages and a contact dialog for a forgotten account. Text
 * watchers keep the login button enabled only for an 11-character account and a non-empty
 * password; login() validates again, gathers RiskInfo, encodes the password and calls
 * LoginStatusPresenter, choosing the code-checked call when a code was typed. CheckSmsPresenter
 * sends the login SMS, and the screen reacts through showNotice or showWarning. On success
 * showLogin stores the user, posts login events, optionally resumes an interrupted order from
 * routeType and routeParams, then finishes with RESULT_OK.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.event.LoginEvent;
import com.pridatra.mall.event.LoginSuccessEvent;
import com.pridatra.mall.me.presenter.CheckSmsPresenter;
import com.pridatra.mall.me.presenter.LoginStatusPresenter;
import com.pridatra.mall.me.view.contract.LoginStatusView;
import com.pridatra.mall.me.view.contract.NoticeView;
import com.pridatra.mall.me.view.dialog.ContactServiceDialog;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.order.activity.TravelOrderActivity;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

import io.reactivex.functions.Consumer;

/**
 * 登录：手机号 + 密码（填了短信验证码时一并校验）；注册、找回密码的入口。
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity implements LoginStatusView, NoticeView {

    EditView etAccount;
    EditView etPwd;
    EditView etVertificationCode;
    TextView tvForgetAccount;
    TextView tvForgetPsw;
    ImageView ivDeleteAccount;
    ImageView ivDeletePwd;
    ScrollView scrollView;
    LinearLayout llContent;
    ClickEnabledTextView tvLogin;
    View lineLoginVerification;
    SendCodeTextView tvLoginVerification;
    CheckBox cbAgreement;
    TextView tvAgreement;
    LinearLayout llOtherLogin;
    ImageView ivOtherLogin;
    TextView tvOtherLogin;
    RelativeLayout containerOtherLogin;

    /**
     * Both presenters are created in initPresenters with this screen passed as their view.
     */
    private LoginStatusPresenter loginStatusPresenter;
    private CheckSmsPresenter smsPresenter;

    /**
     * TYPE_ROUTE_ORDER_GOODS / TYPE_ROUTE_ORDER_TRAVEL: after login the order the user was
     * placing goes on with the params bundle.
     */
    private String routeType;
    private Bundle routeParams;

    /**
     * Starting an activity from a non-Activity Context, such as an Application or Service, needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Used when login interrupts an order: routeType picks the order screen to reopen after
     * success, and params carries its arguments, which showLogin reads back by key.
     */
    public static void start(FragmentActivity activity, String routeType, Bundle params) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("routeType", routeType);
        intent.putExtra("routeParams", params);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        baseLayout.setTitle("登录");
        baseLayout.setRightTextAndListener("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RegisterActivity.start(mBaseContext, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Both extras are read once here; when the screen was opened through start(Context) they
        // are null, and showLogin then skips the order routing.
        routeType = getIntent().getStringExtra("routeType");
        routeParams = getIntent().getBundleExtra("routeParams");

        // The inputs get their expected lengths: 11 for the mobile number and 6 for the SMS code.
        etAccount.checkFormat(11);
        etVertificationCode.checkFormat(6);
        // Starting state: both clear icons and the third-party panel are hidden and the login
        // button is disabled; the watchers in setListener then keep these in step with the inputs.
        ivDeleteAccount.setVisibility(View.GONE);
        ivDeletePwd.setVisibility(View.GONE);
        containerOtherLogin.setVisibility(View.GONE);
        tvLogin.setClickEnabled(false);

        // Builds one line of agreement text in which the two bracketed titles are clickable; each
        // link opens its document in CustomWebViewActivity, using the same bracketed title as the
        // page title.
        AppUtils.setClickableText(tvAgreement, false, "我已阅读并同意", "《用户注册协议》", "与", "《隐私协议》", R.color.color_b1b1b1, R.color.color_eed496, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CustomWebViewActivity.start(mBaseContext, "http://mall.shop.example/doc/#/user-register-agreement", "《用户注册协议》");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CustomWebViewActivity.start(mBaseContext, "http://mall.shop.example/doc/#/privacy-policy", "《隐私协议》");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected BasePresenter[] initPresenters() {
        loginStatusPresenter = new LoginStatusPresenter(this);
        smsPresenter = new CheckSmsPresenter(this);
        return new BasePresenter[]{loginStatusPresenter, smsPresenter};
    }

    @Override
    public void setListener() {
        super.setListener();
        // Each watcher shows its clear icon only while its field has text and then re-evaluates
        // the button, so typing, deleting and programmatic setText all pass through
        // updateLoginButton.
        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ivDeleteAccount.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateLoginButton();
            }
        });
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ivDeletePwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateLoginButton();
            }
        });
    }

    @Override
    public void setData() {
    }

    private void updateLoginButton() {
        // Counts characters only: 10 digits plus a password leaves the button disabled, 11 enables
        // it; the real mobile-number check is left to login().
        tvLogin.setClickEnabled(etAccount.getText().length() == 11 && etPwd.getText().length() > 0);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit hooks must stay paired; every case ends in break, so the exit hook at
        // the bottom always runs.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_forget_account:
                new ContactServiceDialog(mBaseContext).show();
                break;
            case R.id.tv_forget_pwd:
                // Recovery starts with whatever is in the account field, which may be empty or
                // only partly typed.
                PersonalVerificationRouteActivity.launch(mBaseContext, etAccount.getText().toString());
                break;
            case R.id.iv_delete_account:
                etAccount.setText("");
                break;
            case R.id.iv_delete_pwd:
                etPwd.setText("");
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_login_verification:
                // Same 11-character rule as the login button; the code is requested for the
                // "login" purpose with the number as typed.
                if (etAccount.getText().length() == 11) {
                    smsPresenter.requestSmsCode("login", etAccount.getText().toString());
                } else {
                    ToastUtils.showLongToast("请输入11位的手机号");
                }
                break;
            case R.id.ll_other_login:
                // Each tap flips the third-party login panel between shown and hidden.
                containerOtherLogin.setVisibility(
                        containerOtherLogin.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_wechat_login:
            case R.id.iv_qq_login:
            case R.id.iv_weibo_login:
                // the account service has no third-party login
                ToastUtils.showLongToast("请使用手机号登录");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: mobile
     * format by StringUtils.isMobileNumber, then a non-empty password, then the ticked agreement
     * box. The inputs are captured as final locals, so both RiskInfo callbacks use the values from
     * the moment of the tap even if the fields change meanwhile.
     */
    private void login() {
        final String account = etAccount.getText().toString();
        final String pwd = etPwd.getText().toString();
        final String code = etVertificationCode.getText().toString();
        if (!StringUtils.isMobileNumber(account)) {
            ToastUtils.showLongToast("请输入有效的11位数手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLongToast("请输入密码");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtils.showLongToast("请先勾我已阅读并同意《用户注册协议》与《隐私协议》");
            return;
        }
        // Logs in even when collecting the risk info fails, with an empty RiskInfo
        RiskInfo.getRiskInfoUnnecessary(mBaseContext).subscribe(new Consumer<RiskInfo>() {
            @Override
            public void accept(RiskInfo riskInfo) throws Exception {
                login(account, pwd, code, riskInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                login(account, pwd, code, new RiskInfo());
            }
        });
    }

    private void login(String account, String pwd, String code, RiskInfo riskInfo) {
        // the password travels encoded, like every password of the account service
        pwd = PasswordEncoder.encode(pwd);
        // An empty code field means a plain password login; any typed code, even an incomplete
        // one, selects loginWithCode.
        if (TextUtils.isEmpty(code)) {
            loginStatusPresenter.loginWithRiskInfo(account, pwd, riskInfo);
        } else {
            loginStatusPresenter.loginWithCode(account, pwd, code, riskInfo);
        }
    }

    @Override
    public void showLogin(LoginResponse loginResponse) {
        // The user is saved before the events are posted and before any order screen starts, so
        // code reached from them can read the new session from UserManager.
        UserManager.getInstance().saveUserInfo(loginResponse);
        // Three posts go out: the LoginResponse itself and the two marker events, so each
        // subscriber receives the type it listens for.
        EventBusHelper.post(loginResponse);
        EventBusHelper.post(new LoginEvent());
        EventBusHelper.post(new LoginSuccessEvent());
        ToastUtils.showLongToast("登录成功");
        // equals is called on the literal, so a null routeType skips both branches and the screen
        // simply closes.
        if ("TYPE_ROUTE_ORDER_GOODS".equals(routeType)) {
            // Missing keys fall back to Bundle defaults: 0 for getInt and getLong, and null for
            // getString and getStringArrayList.
            ConfirmOrderAct.start(mBaseContext, routeParams.getInt("downPaymentRate"), routeParams.getLong("idProduct"),
                    routeParams.getInt("paymentNum"), routeParams.getInt("quantity"), routeParams.getString("skuCode"),
                    routeParams.getInt("paymentType"), routeParams.getString("travelId"),
                    routeParams.getStringArrayList("skuCodes"));
        } else if ("TYPE_ROUTE_ORDER_TRAVEL".equals(routeType)) {
            // The travel route reads name and adwords in place of travelId and skuCodes.
            TravelOrderActivity.start(mBaseContext, routeParams.getInt("downPaymentRate"), routeParams.getLong("idProduct"),
                    routeParams.getInt("paymentNum"), routeParams.getInt("quantity"), routeParams.getString("skuCode"),
                    routeParams.getInt("paymentType"), routeParams.getString("name"), routeParams.getString("adwords"));
        }
        // Runs for every route, so a caller waiting for a result sees RESULT_OK; any order screen
        // was started just before and remains once this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginAgain() {
        // loginAgain (re-entering the password of the logged-in user) is VerifyPwdActivity's
    }

    @Override
    public void showNotice(String notice) {
        // the code was sent: the resend countdown starts
        tvLoginVerification.startCount(null);
        // Focus moves to the code field so the received code can be typed straight away.
        etVertificationCode.requestFocus();
    }

    @Override
    public void showWarning(String warning) {
        // Warnings are only toasted; no field or button state changes.
        ToastUtils.showLongToast(warning);
    }

    @Override
    public void onStateChange() {
    }

    @Override
    public void onStateReset() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a new account from RegisterActivity is filled in
        if (requestCode == RegisterActivity.requestCode && resultCode == RESULT_OK && data != null) {
            // Setting the account goes through its watcher; clearing the password then hides its
            // clear icon and disables the button until a password is typed.
            etAccount.setText(data.getStringExtra("userName"));
            etPwd.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and only when the view field is set; onDestory belongs to the
        // countdown widget started in showNotice.
        if (tvLoginVerification != null) {
            tvLoginVerification.onDestory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing brackets super.onCreate: it starts before the call and activityCreateEndIns
        // marks the end after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
