/*
 * Runs one SMS verification step for recovering the login password, in a mode fixed at launch:
 * "old" sends the code to mPhone, "bank" to the card's reserved number mBankPhone. launch writes
 * the mode and numbers as Intent extras, initView reads them back, and setData puts the target
 * number into a two-colour hint. A text watcher enables the next button at exactly six characters.
 * The code and next buttons go through onViewClicked to SmsPresenter.sendSmsCode or verifySmsCode,
 * and showSmsResult then opens ModifySubmitActivity with the returned randCode.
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
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * 找回登录密码（一次验证）
 */

@NBSInstrumented
public class ModifyPhoneSingleActivity extends BaseActivity implements CheckSmsView {
    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    @BindView(R.id.et_psw)
    EditView mEtPsw;
    @BindView(R.id.tv_verify_code)
    SendCodeTextView mTvVerifyCode;
    @BindView(R.id.tv_next)
    ClickEnabledTextView mTvNext;

    private SmsPresenter mPresenter;

    /**
     * Read once in initView and switched on in setData, requestSmsCode and submit; a value other
     * than "old" or "bank" matches no case there, so nothing is shown, sent or verified.
     */
    private String mType; //old:原手机号  bank:银行卡预留手机号
    private String mPhone;
    /**
     * Set only in bank mode; in old mode both bank fields stay null, and mBankPhone is passed on
     * to ModifySubmitActivity as null.
     */
    private String mBankNo;
    private String mBankPhone;

    /**
     * Old mode carries only the phone; the two null bank arguments are never written because
     * launch checks the type.
     */
    public static final void launchOld(Activity activity, String phone) {
        launch(activity, "old", phone, null, null);
    }

    public static final void launchBank(Activity activity, String phone, String bankNo,
            String bankPhone) {
        launch(activity, "bank", phone, bankNo, bankPhone);
    }

    /**
     * type must be non-null because equalsIgnoreCase is called on it; the check ignores case, so
     * "Bank" also writes the two bank extras.
     */
    public static final void launch(Activity activity,
            String type, String phone, String bankNo, String bankPhone) {
        Intent intent = new Intent(activity, ModifyPhoneSingleActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_PHONE", phone);
        if (type.equalsIgnoreCase("bank")) {
            intent.putExtra("EXTRA_BANK_NO", bankNo);
            intent.putExtra("EXTRA_BANK_PHONE", bankPhone);
        }
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_phone_single);

        baseLayout.setTitle("找回登录密码");

        Intent intent = getIntent();
        mType = intent.getStringExtra("EXTRA_TYPE");
        mPhone = intent.getStringExtra("EXTRA_PHONE");
        // EXTRA_TYPE must be present, because a switch on a null String throws
        // NullPointerException.
        switch (mType) {
            case "old":        //原手机号
                break;
            case "bank":        //银行卡预留手机号
                mBankNo = intent.getStringExtra("EXTRA_BANK_NO");
                mBankPhone = intent.getStringExtra("EXTRA_BANK_PHONE");
                break;
        }
        mEtPsw.checkFormat(6);
    }

    @Override
    public void setData() {
        // Needs mType from initView; bank mode shows the reserved card number, not the account
        // phone.
        switch (mType) {
            case "old":        //原手机号
                showPhoneHint(mPhone);
                break;
            case "bank":        //银行卡预留手机号
                showPhoneHint(mBankPhone);
                break;
        }
    }

    /**
     * Null, empty or any number not exactly 11 characters long becomes "", so only the fixed
     * prompt is shown.
     */
    private void showPhoneHint(String phone) {
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        if (phone.length() != 11) {
            phone = "";
        }
        String hint = "请发送短信验证码至该账号绑定的手机号" + phone;

        SpannableString spannableString = new SpannableString(hint);
        ForegroundColorSpan colorSpan1 =
                new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1));
        // The prompt prefix is 18 characters, so indices 0 to 17 are grey and the number always
        // starts at index 18.
        spannableString.setSpan(colorSpan1, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 =
                new ForegroundColorSpan(getResources().getColor(R.color.color_434343));
        // An 11-digit number is coloured from 18 to 29; with "" the span runs from 18 to 18 and is
        // empty.
        spannableString.setSpan(colorSpan2, 18, phone.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvWarming.setText(spannableString);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Recomputes the next button's state after every edit of the code field.
        mEtPsw.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkInput(false);
            }
        });
    }

    /**
     * The button is disabled first and re-enabled only at exactly 6 characters, so 5 or 7
     * characters both leave it disabled.
     */
    private boolean checkInput(boolean isCheck) {
        mTvNext.setClickEnabled(false);

        if (mEtPsw.getText().toString().length() != 6) {
            return false;
        }

        mTvNext.setClickEnabled(true);

        return true;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // Created here with this activity as its view and handed to the base class in a
        // one-element array.
        mPresenter = new SmsPresenter(this);
        return new BasePresenter[]{mPresenter};
    }

    @OnClick({R.id.tv_verify_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code:        //获取验证码
                requestSmsCode();

                break;
            case R.id.tv_next:        //下一步 （校验短信验证码）
                submit();

                break;
        }
    }

    //获取验证码
    private void requestSmsCode() {
        // 判断手机号
        String phone = "bank".equals(mType) ? mBankPhone : mPhone;
        // An empty number makes the click do nothing and shows no message.
        if (TextUtils.isEmpty(phone)) return;
        // The number must be 11 digits starting with 1, with a second digit from the listed
        // groups. This check runs on the number the code goes to: mBankPhone in "bank" mode,
        // otherwise mPhone.
        if (!phone.matches("^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$")) return;
        //关闭软键盘
        AppUtils.toggleKeyboard(mBaseContext);

        // Sends to the same number the regex just checked: mPhone in old mode, mBankPhone in bank
        // mode, both with "findLoginPwd".
        switch (mType) {
            case "old":        //原手机号
                mPresenter.sendSmsCode(mPhone, "findLoginPwd");
                break;
            case "bank":        //银行卡预留手机号
                mPresenter.sendSmsCode(mBankPhone, "findLoginPwd");

                break;
        }
    }

    //下一步 （校验短信验证码）
    private void submit() {
        //校验输入
        String code = mEtPsw.getText().toString();
        // Guards the click on its own, apart from the button state: empty input or any length but
        // 6 sends nothing.
        if (TextUtils.isEmpty(code)) return;
        if (code.length() != 6) return;

        // Both modes pass mPhone as the account number; bank mode adds the reserved card number as
        // the last argument, old mode passes null.
        switch (mType) {
            case "old":        //原手机号
                mPresenter.verifySmsCode(mType, mPhone, code, null);
                break;
            case "bank":        //银行卡预留手机号
                mPresenter.verifySmsCode(mType, mPhone, code, mBankPhone);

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
     * Passes mode, account phone, the response's randCode and mBankPhone (null in old mode) to
     * ModifySubmitActivity.
     */
    @Override
    public void showSmsResult(String phone, CheckSmsResponse response) {
        // 跳转到修改登录密码 页面
        ModifySubmitActivity.start(this, mType, mPhone, response.randCode, mBankPhone);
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
     * Each lifecycle override calls super between the NBS begin and end hooks in the same way,
     * keeping the parent behaviour unchanged.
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

    /**
     * The state monitor is told of start and stop before super runs.
     */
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
