/*
 * Binds a bank card to activate the wallet, using the card number, reserved mobile and SMS code
 * fields plus an agreement checkbox. refreshActivation recomputes whether the activate button is
 * enabled after every field edit and checkbox change, and once in setData. sendCode and activate
 * both read the trimmed field text and send it with the current user id and token. A successful
 * bind opens the contacts page and closes this one, while the send-code view's count starts only
 * after the server accepts the code request.
 */
package com.pridatra.mall.index.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.activity.BankActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 钱包激活第二步：本人银行卡号、预留手机号、短信验证码，同意协议后绑卡激活，成功后完善联系人。
 */
@NBSInstrumented
public class WalletActivationSecondActivity extends BaseActivity {

    ImageView ivBankNo;
    EditView etBankNo;
    ImageView ivPhone;
    EditView etPhone;
    ImageView ivCode;
    EditView etCode;
    SendCodeTextView tvSendCode;
    CheckBox cbCheck;
    ClickEnabledTextView tvActivation;
    TextView tvAgreement;
    TextView tvBanklist;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WalletActivationSecondActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_activation_second);
        baseLayout.setTitle("钱包激活");
        // Each custom edit view gets its own format rule: a bank-number rule, a phone rule, and 6
        // for the code field.
        etBankNo.checkFormat("bankno");
        etPhone.checkFormat("phone");
        etCode.checkFormat(6);
    }

    @Override
    public void setListener() {
        // One watcher serves all three fields, since any edit can change whether the button is
        // allowed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshActivation();
            }
        };
        etBankNo.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshActivation();
            }
        });
        tvBanklist.setOnClickListener(this);
    }

    @Override
    public void setData() {
        // Run once so the button's enabled state matches the empty fields from the start, rather
        // than waiting for the first edit.
        refreshActivation();
    }

    private void refreshActivation() {
        // Enabled only when all three trimmed fields are non-empty and the checkbox is ticked; for
        // example, a card number of only spaces trims to empty and keeps the button disabled. No
        // format check is part of this test.
        tvActivation.setClickEnabled(!TextUtils.isEmpty(text(etBankNo)) && !TextUtils.isEmpty(text(etPhone))
                && !TextUtils.isEmpty(text(etCode)) && cbCheck.isChecked());
    }

    private static String text(EditView view) {
        // Trimming here means whitespace alone counts as empty everywhere the fields are read.
        return view.getText().toString().trim();
    }

    private void sendCode() {
        // The card number must be present before the mobile check; a failed mobile check returns
        // without this method showing anything.
        if (TextUtils.isEmpty(text(etBankNo))) {
            ToastUtils.showLongToast("请输入银行卡号");
            return;
        }
        if (!StringUtils.isMobileNo(text(etPhone), true)) {
            return;
        }
        AuthApi.sendVerifyCode(this, text(etBankNo), UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(), text(etPhone), "", "", "",
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // The count starts only after a successful send; an error just shows the
                        // error toast.
                        tvSendCode.startCount(null);
                        ToastUtils.showLongToast("验证码已发送");
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    private void activate() {
        // The enabled state doubles as validation. With the checkbox ticked, the missing part must
        // be a field; otherwise the agreement message is shown even if fields are also empty.
        if (!tvActivation.isClickEnabled()) {
            ToastUtils.showLongToast(cbCheck.isChecked() ? "请填写完整信息" : "请先阅读并同意相关协议");
            return;
        }
        // Loading is shown before the request and hidden in both callbacks, before any navigation
        // or toast.
        showLoading();
        AuthApi.bindBankCard(this, text(etBankNo), UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(), text(etPhone), text(etCode),
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        hideLoading();
                        // The contacts page opens next, and this page finishes so back does not
                        // return to the filled form.
                        PerfectContactsActivity.start(WalletActivationSecondActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        hideLoading();
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_activation:
                activate();
                break;
            case R.id.tv_banklist:
                // Opens the bank list page on top of this one, leaving the form as it is.
                BankActivity.start(this);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // The send-code view's own teardown runs before super.onDestroy.
        tvSendCode.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
