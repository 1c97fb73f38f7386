/*
 * Screen where the user enters a new password twice and submits it along with the phone, new
 * phone, reset type and random code that the caller passed through start. initView reads those
 * four extras back, and setListener attaches one watcher to both fields so each edit decides
 * whether the next button is clickable. Tapping next goes through onViewClicked to submit, which
 * checks each field and then that they match before handing everything to RegisterPresenter. The
 * presenter is created in initPresenters and answers through onReload2. The remaining lifecycle
 * overrides only wrap the superclass calls with NBS instrumentation hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.RegisterPresenter;
import com.pridatra.mall.me.view.contract.ReloadView;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

@NBSInstrumented
public class ModifySubmitActivity extends BaseActivity implements ReloadView {
    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    @BindView(R.id.et_psw_01)
    EditView mEtPsw01;
    @BindView(R.id.et_psw_02)
    EditView mEtPsw02;
    @BindView(R.id.tv_next)
    ClickEnabledTextView mTvNext;

    /**
     * Filled from the launching intent in initView and passed unchanged to the presenter on
     * submit; each is null if the caller passed null or the extra is missing.
     */
    private String phone, randomCode, newPhone;
    private String resetType;
    private RegisterPresenter presenter;

    /**
     * The extra keys here must match the ones read in initView exactly, or the values arrive as
     * null.
     */
    public static void start(Activity context, String resetType, String phone,
                             String randomCode, String newPhone) {
        Intent intent = new Intent(context, ModifySubmitActivity.class);
        intent.putExtra("EXTRA_PARAMS_RESET_TYPE", resetType);
        intent.putExtra("EXTRA_PHONE", phone);
        intent.putExtra("EXTRA_PARAMS_RANDOM_CODE", randomCode);
        intent.putExtra("EXTRA_PHONE_NEW", newPhone);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        resetType = intent.getStringExtra("EXTRA_PARAMS_RESET_TYPE");
        phone = intent.getStringExtra("EXTRA_PHONE");
        randomCode = intent.getStringExtra("EXTRA_PARAMS_RANDOM_CODE");
        newPhone = intent.getStringExtra("EXTRA_PHONE_NEW");
        setContentView(R.layout.activity_modify_submit);
        baseLayout.setTitle("找回登录密码");
        // Both fields cap input at 16 characters; with the 8-character minimum in isInputValid,
        // the length the button accepts is 8 to 16.
        mEtPsw01.setMaxLength(16);
        mEtPsw01.checkFormat(8);
        mEtPsw02.setMaxLength(16);
        mEtPsw02.checkFormat(8);
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        // Edits to either field re-evaluate the next button.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTvNext.setClickEnabled(isInputValid());
            }
        };
        // The same watcher serves both fields, so a change in either one re-checks both values.
        mEtPsw01.addTextChangedListener(watcher);
        mEtPsw02.addTextChangedListener(watcher);
    }

    /**
     * True only when each field holds at least 8 characters: 8 and 12 characters pass, 8 and 7
     * fail. Whether the two match, and any content rules, are left to submit.
     */
    private boolean isInputValid() {
        String pw1 = mEtPsw01.getText().toString();
        if (TextUtils.isEmpty(pw1)) return false;
        String pw2 = mEtPsw02.getText().toString();
        if (TextUtils.isEmpty(pw2)) return false;
        if (pw1.length() < 8) return false;
        if (pw2.length() < 8) return false;
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected BasePresenter[] initPresenters() {
        // The assignment inside the array initializer also stores the presenter in the field that
        // submit uses, so submit relies on this method having run first.
        return new BasePresenter[]{presenter = new RegisterPresenter(this)};
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                //重置密码
                submit();
                break;
        }
    }

    /**
     * Checks stop at the first failure. An invalid first field takes focus with the cursor at its
     * end, then the same check runs for the second field. Only when both pass are they compared
     * for equality.
     */
    private void submit() {
        String pw1 = mEtPsw01.getText().toString();
        String pw2 = mEtPsw02.getText().toString();
        if (!StringUtils.isValidPassword(pw1, true)) {
            mEtPsw01.requestFocus();
            mEtPsw01.setSelection(mEtPsw01.getText().toString().length());
            return;
        }
        if (!StringUtils.isValidPassword(pw2, true)) {
            mEtPsw02.requestFocus();
            mEtPsw02.setSelection(mEtPsw02.getText().toString().length());
            return;
        }

        if (!pw1.equals(pw2)) {
            // On a mismatch nothing is sent and both fields keep their text so the user can
            // correct it.
            ToastUtils.showLongToast("两次密码输入不一致，请检查!");
        }
        else {
            // Both entries are re-read from the fields and passed; at this point they hold equal
            // text.
            presenter.register(phone, newPhone, resetType, randomCode, mEtPsw01.getText().toString(), mEtPsw02.getText().toString());
        }
    }

    /**
     * Presenter callback through ReloadView; calling finish after starting the success screen
     * removes this form from the back stack.
     */
    @Override
    public void onReload2() {
        ModifySuccessActivity.start(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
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
