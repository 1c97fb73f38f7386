/*
 * Changes the account's bound phone number: the user enters a new number, asks for a code on it,
 * and submits the code. CheckPhonePresenter does the requests and reports back through the
 * ExtendedActionView callbacks below. The activity checks the input before each presenter call.
 * After success it asks the application to reload the user info, then closes. The other lifecycle
 * overrides only wrap super calls with instrumentation hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.CheckPhonePresenter;
import com.pridatra.mall.me.view.contract.ExtendedActionView;
import com.pridatra.mall.me.view.dialog.ContactServiceDialog;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * 修改绑定手机号：新手机号收验证码，校验通过后换绑。
 */
@NBSInstrumented
public class ChangePhoneNumberActivity extends BaseActivity implements ExtendedActionView {

    SendCodeTextView tvSendCode;
    EditView etPhoneNumber;
    EditView etSendCode;
    ClickEnabledTextView tvFinish;
    TextView tvUnreceived;

    /**
     * Created in initPresenters, and that same instance is the one in the array returned there.
     */
    private CheckPhonePresenter presenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePhoneNumberActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_phone_number);
        baseLayout.setTitle("修改手机号");
        etPhoneNumber.checkFormat(11);
        etSendCode.checkFormat(6);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new CheckPhonePresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        // Read once before the switch and not trimmed, so StringUtils.isMobileNumber sees the raw
        // text, spaces included.
        String phone = etPhoneNumber.getText().toString();
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (StringUtils.isMobileNumber(phone)) {
                    // Only a number that passes the mobile check reaches the presenter. The
                    // countdown waits for onStateChange, not for this call.
                    presenter.handleFirstAction(phone, "updatephone");
                } else {
                    ToastUtils.showLongToast("请输入11位的手机号");
                }
                break;
            case R.id.tv_finish:
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.showLongToast("请输入11位的手机号");
                } else if (etSendCode.getText().length() == 0) {
                    ToastUtils.showLongToast("请输入验证码");
                } else {
                    presenter.checkPhone(phone, etSendCode.getText().toString());
                }
                break;
            case R.id.tv_unreceived:
                // Opens the contact-service dialog and leaves both inputs untouched.
                new ContactServiceDialog(mBaseContext).show();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The code went to the new phone.
     */
    @Override
    public void onStateChange() {
        tvSendCode.startCount(null);
    }

    /**
     * Left empty: this screen has no state to undo.
     */
    @Override
    public void onStateReset() {
    }

    /**
     * checkPhone succeeded: the account is bound to the new phone.
     */
    @Override
    public void onPrevious() {
        ToastUtils.showLongToast("手机号修改成功");
        // The user info is reloaded before finish, so screens that read it can show the new
        // number.
        BaseApplication.getInstance().fetchUserInfo();
        finish();
    }

    /**
     * checkPhone failed (the toast told why): the code is entered again.
     */
    @Override
    public void onNext() {
        // Only the code is cleared; the phone stays so the user can type a new code or request
        // one.
        etSendCode.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check means destroying the screen still works when the view was never set.
        if (tvSendCode != null) {
            tvSendCode.onDestory();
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
        // The key is recorded, then the event goes to the base class unchanged.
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
        // Start and stop are reported to the state monitor before their super calls.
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
