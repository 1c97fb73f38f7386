/*
 * Second SMS step for recovering the login password: the user types a phone number and the code
 * sent to it. launch passes the account phone and a user name as extras; initView reads them, sets
 * the field limits and shows the name in a three-colour prompt. A single text watcher on both
 * fields enables next only when checkInput's length checks pass. The code button sends to the
 * typed number once StringUtils.isMobile accepts it; next checks again with toasts, verifies with
 * type "new", and showSmsResult sends randCode and the typed number on to ModifySubmitActivity.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.presenter.SmsPresenter;
import com.pridatra.mall.me.view.contract.CheckSmsView;
import com.pridatra.mall.model.bean.response.CheckSmsResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * 找回登录密码（二次验证）
 */

@NBSInstrumented
public class ModifyPhoneTwiceActivity extends BaseActivity implements CheckSmsView {

    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    @BindView(R.id.et_account)
    EditView mEtAccount;
    @BindView(R.id.et_psw)
    EditView mEtPsw;
    @BindView(R.id.tv_verify_code)
    SendCodeTextView mTvVerifyCode;
    @BindView(R.id.tv_next)
    ClickEnabledTextView mTvNext;

    private SmsPresenter mPresenter;

    /**
     * Account phone from the launch intent; passed as the second verifySmsCode argument and on to
     * ModifySubmitActivity, never used as the SMS target.
     */
    private String mPhone;
    /**
     * Only displayed in the prompt; it is not sent to the presenter.
     */
    private String mUserName;

    public static final void launch(Activity activity, String phone, String userName) {
        Intent intent = new Intent(activity, ModifyPhoneTwiceActivity.class);
        intent.putExtra("EXTRA_PHONE", phone);
        intent.putExtra("EXTRA_USER_NAME", userName);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("EXTRA_PHONE");
        mUserName = intent.getStringExtra("EXTRA_USER_NAME");

        setContentView(R.layout.activity_modify_phone_twice);
        baseLayout.setTitle("找回登录密码");

        // The account field gets 11 as both its format length and its maximum length, and the code
        // field gets 6.
        mEtAccount.checkFormat(11);
        mEtAccount.setMaxLength(11);

        mEtPsw.checkFormat(6);

        showNameHint(mUserName);
    }

    /**
     * A null or empty name becomes "", so the prompt shows empty quotes. Spans: 0 to 4 is grey, 4
     * to 4+n holds the name, and the rest is grey; a two-character name gives 0–4, 4–6 and 6–16.
     */
    private void showNameHint(String userName) {
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        String hint = "请输入\u201c" + userName + "\u201d 实名办理的手机号";

        SpannableString spannableString = new SpannableString(hint);
        ForegroundColorSpan colorSpan1 =
                new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1));
        spannableString.setSpan(colorSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 =
                new ForegroundColorSpan(getResources().getColor(R.color.color_434343));
        spannableString.setSpan(colorSpan2, 4, userName.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan3 =
                new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1));
        spannableString.setSpan(colorSpan3, userName.length() + 4, hint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvWarming.setText(spannableString);
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        mEtPsw.addTextChangedListener(mTextWatcher);
        mEtAccount.addTextChangedListener(mTextWatcher);
    }

    /**
     * Shared by both fields, so editing either one recomputes the button from both.
     */
    private SimpleTextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            mTvNext.setClickEnabled(checkInput(false));
        }
    };

    /**
     * Checks the code first, then the phone; each fails when empty or shorter than 6, and with
     * isCheck a toast names the first field that fails. Longer input passes, for example an
     * 8-digit phone, which isMobile then rejects at click time.
     */
    private boolean checkInput(boolean isCheck) {
        String code = mEtPsw.getText().toString();
        if (TextUtils.isEmpty(code)) {
            if (isCheck) ToastUtils.showLongToast("请输入验证码");

            return false;
        }
        if (code.length() < 6) {
            if (isCheck) ToastUtils.showLongToast("请输入验证码");

            return false;
        }

        String phone = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            if (isCheck) ToastUtils.showLongToast("请输入电话号码");

            return false;
        }
        if (phone.length() < 6) {
            if (isCheck) ToastUtils.showLongToast("请输入电话号码");

            return false;
        }

        return true;
    }


    @Override
    protected BasePresenter[] initPresenters() {
        mPresenter = new SmsPresenter(this);
        return new BasePresenter[]{mPresenter};
    }

    @OnClick({R.id.tv_verify_code, R.id.tv_next})
    public void onViewClicked(View view) {
        // Read once for both branches; a number that fails isMobile makes either click a silent
        // no-op.
        String phone = mEtAccount.getText().toString();
        switch (view.getId()) {
            case R.id.tv_verify_code:        //获取验证码
                // 判断手机号
                if (!StringUtils.isMobile(phone)) return;

                mPresenter.sendSmsCode(phone, "findLoginPwd");
                break;
            case R.id.tv_next:        //下一步 （校验短信验证码）
                // checkInput(true) shows its toast for short input before isMobile is checked.
                if (!checkInput(true)) return;
                if (!StringUtils.isMobile(phone)) return;

                String code = mEtPsw.getText().toString();
                // The type is the literal "new", the account phone goes second, and the typed
                // number goes in the last argument.
                mPresenter.verifySmsCode("new", mPhone, code, phone);

                break;
        }
    }

    @Override
    public void showSmsError(String msg) {
        // The message is not displayed here; the only reaction is startCount(null) on the code
        // button.
        mTvVerifyCode.startCount(null);
    }

    /**
     * Uses the callback's newPhone instead of reading the field again, then passes type "new", the
     * account phone and randCode along with it.
     */
    @Override
    public void showSmsResult(String newPhone, CheckSmsResponse response) {
        // 跳转到修改登录密码 页面
        ModifySubmitActivity.start(this, "new", mPhone, response.randCode, newPhone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start call comes before super.onCreate and the end call after it, so the traced span
        // encloses the base class's creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override calls super between the NBS hooks in the same way; start and stop
     * are reported to the state monitor before super runs.
     */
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
