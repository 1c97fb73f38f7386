/*
 * Bank-card binding form that reuses an add-card layout with the scan button, phone row and
 * user-name row hidden. It shows the card number and bank name passed in EXTRA_BANKNO and
 * EXTRA_BANK_NAME. The user can replace the bank name through BankActivity, request an SMS code,
 * and submit. Both requests go to a BankCardBindPresenter built from the launching Intent, which
 * answers through showSmsSent to start the countdown. Field texts are read at click time, so the
 * presenter gets whatever is currently on screen.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pridatra.mall.me.view.activity.BankActivity;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * Fields are filled by CheckoutAhPintecBankActivity_ViewBinding; several of them belong to rows
 * this screen hides.
 */
@NBSInstrumented
public class CheckoutAhPintecBankActivity extends BaseActivity implements BankCardBindContract.View2 {
    @BindView(R.id.hint_add_user_name)
    TextView mHintAddUserName;
    @BindView(R.id.tv_add_user_name)
    TextView mTvAddUserName;
    @BindView(R.id.container_add_user_name)
    RelativeLayout mContainerAddUserName;
    @BindView(R.id.iv_bank_no)
    TextView mIvBankNo;
    @BindView(R.id.et_banknumber)
    TextView mEtBanknumber;
    @BindView(R.id.iv_scan_bankcard)
    ImageView mIvScanBankcard;
    @BindView(R.id.iv_bank_no_type)
    TextView mIvBankNoType;
    @BindView(R.id.et_bank_name)
    TextView mEtBankName;
    @BindView(R.id.iv_icon_bankinfo)
    ImageView mIvIconBankinfo;
    @BindView(R.id.iv_phone)
    TextView mIvPhone;
    @BindView(R.id.container_bank_phone)
    View mContainerBankPhone;
    @BindView(R.id.et_bank_phone)
    EditView mEtBankPhone;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_send_code)
    EditView mEtSendCode;
    @BindView(R.id.tv_send_code)
    SendCodeTextView mTvSendCode;
    @BindView(R.id.tv_commit)
    Button mTvCommit;
    @BindView(R.id.ll_add_bankcard)
    LinearLayout mLlAddBankcard;
    /**
     * Created in setData; the click handlers need it to be set before the first tap.
     */
    BankCardBindContract.Presenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_ah_activity_repayment_pintec);
        // Hiding these rows leaves card number, bank name and SMS code, the three values
        // submitBind sends.
        mIvScanBankcard.setVisibility(View.GONE);
        mContainerBankPhone.setVisibility(View.GONE);
        mContainerAddUserName.setVisibility(View.GONE);
        // Enabled from the start, so a tap reaches onViewClicked without waiting for any input.
        mTvSendCode.setEnabled(true);
        baseLayout.setTitle("绑定银行卡");
        // A missing extra returns null, and setText(null) leaves the field empty.
        String bankNo = getIntent().getStringExtra("EXTRA_BANKNO");
        mEtBanknumber.setText(bankNo);
        String bankName = getIntent().getStringExtra("EXTRA_BANK_NAME");
        mEtBankName.setText(bankName);
    }

    @Override
    public void setData() {
        presenter = new BankCardBindPresenter(this, getIntent());
    }

    @OnClick({R.id.iv_scan_bankcard, R.id.iv_icon_bankinfo, R.id.tv_send_code, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_bankinfo:
                // 8429 must match the request code checked in onActivityResult; the picked result
                // only changes the bank name.
                BankActivity.startForResult(mBaseContext, 8429);
                break;
            case R.id.tv_send_code:
                // Both values are read from the fields at tap time, so a bank name picked through
                // BankActivity is what the SMS request uses.
                String bankCardNo = mEtBanknumber.getText().toString();
                String bankName = mEtBankName.getText().toString();
                presenter.requestBindSms(bankCardNo, bankName);
                break;
            case R.id.tv_commit:
                submitBind();
                break;
        }
    }

    private void submitBind() {
        String cardName = mEtBankName.getText().toString();
        String cardNo = mEtBanknumber.getText().toString();
        String smsCode = mEtSendCode.getText().toString();
        // The three texts go to the presenter exactly as shown, including empty strings; this
        // screen does no checking of its own.
        presenter.submitBindCard(cardName, cardNo, smsCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8429 is the request code used when picking a bank name
        if (requestCode == 8429 && resultCode == RESULT_OK && data != null) {
            String bankName = data.getStringExtra("EXTRA_REUSULT_BANK_NAME");
            // Only a non-empty name replaces the field, so a cancelled pick or an empty result
            // keeps the current name.
            if (!TextUtils.isEmpty(bankName)) {
                mEtBankName.setText(bankName);
            }
        }
    }

    @Override
    public void showSmsSent() {
        // Called by the presenter through View2; it starts the SendCodeTextView countdown with a
        // null argument.
        mTvSendCode.startCount(null);
    }

    /**
     * The lifecycle overrides only bracket each super call with instrumentation calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
