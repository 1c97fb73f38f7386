/*
 * Repayment checkout screen: it shows the amount passed in, loads the user's funding bankcard, and
 * on confirm asks the server to send a repayment SMS. It reuses the down-payment layout,
 * relabelling it and hiding the payment-type list so that only the single bankcard row shows.
 * setData asks the presenter for the card, and onBankcardLoaded fills the row and stores the
 * response, which confirm needs before it submits. onPayResult either opens the code-entry screen
 * with the bank phone or shows an error dialog whose button closes this screen.
 */
package com.pridatra.mall.checkout.ah.ms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.pridatra.mall.base.TipsDialog;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;
import com.pridatra.mall.utils.GlideLoader;

import java.math.BigDecimal;

@NBSInstrumented
public class CheckoutFundingPartyActivity extends BaseActivity
        implements CheckoutFundingContract.View2 {


    @BindView(R.id.tv_warming) TextView mTvWarming;
    @BindView(R.id.tv_pay_way) TextView mTvPayWay;
    @BindView(R.id.tv_down_payment_amount) TextView mTvDownPaymentAmount;
    @BindView(R.id.rv_pay_type) RecyclerView mRvPayType;
    @BindView(R.id.container_confirm) View mContainerConfirm;
    @BindView(R.id.tv_item_settlement_icon) ImageView mIvPayWayIcon;
    @BindView(R.id.tv_item_settlement_title) TextView mTvPayWayTitle;
    @BindView(R.id.iv_item_settlement_select) ImageView mIvPayWaySelect;
    @BindView(R.id.rl_once_pay_way) RelativeLayout mRlOnecPayWay;

    /**
     * The default is replaced in initView by the intent extra, which may be null.
     */
    private String loanAmount = "521.23";
    private CheckoutFundingPresenter presenter;
    /**
     * Taken from the loaded bankcard and passed to the code-entry screen once the SMS request
     * succeeds.
     */
    private String bankPhone;
    /**
     * Created on the first failure and reused for later ones.
     */
    private TipsDialog dialog;
    /**
     * Null until the bankcard loads; confirm does nothing while it is null.
     */
    private CheckoutFundingBankcardResponse bankcardResponse;

    /**
     * The amount travels as a string so that confirm can parse it exactly into a BigDecimal, for
     * example "521.23".
     */
    public static void start(Context act, String loanAmount) {
        Intent intent = new Intent(act, CheckoutFundingPartyActivity.class);
        intent.putExtra("loan_amount", loanAmount);
        act.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_activity_down_payment);
        baseLayout.setTitle("收银台");

        mTvWarming.setText("还款金额(元)");
        mTvPayWay.setText("还款方式");
        // The type list and the selection tick are hidden because repayment offers only the one
        // bankcard row.
        mRvPayType.setVisibility(View.GONE);
        mIvPayWaySelect.setVisibility(View.GONE);

        loanAmount = getIntent().getStringExtra("loan_amount");

        // Without an amount there is nothing to repay, so the screen is closed.
        if(loanAmount == null) {
            finish();
        }
    }

    @Override
    public void setData() {
        presenter = new CheckoutFundingPresenter(this);
        presenter.loadBankcard();
    }

    @Override
    public void onBankcardLoaded(CheckoutFundingBankcardResponse bankcardResponse) {
        // The card row and the amount are filled in only after card data has arrived.
        mRlOnecPayWay.setVisibility(View.VISIBLE);
        mTvDownPaymentAmount.setText(String.valueOf(loanAmount));

        bankPhone = bankcardResponse.bankPhone;

        GlideLoader.load(this, bankcardResponse.bankIconUrl, mIvPayWayIcon);

        // Keeps the last four characters of the card number, so "1234567890" is shown as the bank
        // name followed by "7890".
        String result = bankcardResponse.bankNo.substring(bankcardResponse.bankNo.length()-4);
        mTvPayWayTitle.setText(bankcardResponse.bankName + result);

        // Stored last, so confirm can submit only after the row has been filled.
        this.bankcardResponse = bankcardResponse;
    }

    @Override
    public void onPayResult(int resultCode, String message) {
        // 0 means the server accepted the SMS request; any other code carries a message, including
        // card-load failures, which the presenter reports with code 1.
        if(resultCode == 0) {
            CheckoutFundingInputVCodeActivity.start(this, 60, bankPhone);
            finish();
        } else {
            if(dialog == null) {
                dialog = new TipsDialog(mBaseContext);
            }
            // The button closes the whole screen, not just the dialog.
            dialog.showWithButton(message, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onPaySuccess(int resultCode) {

    }

    @OnClick(R.id.container_confirm)
    public void confirm() {
        // Taps that come before the card has loaded are ignored.
        if(bankcardResponse != null) {
            // BigDecimal parses the string exactly, so "521.23" stays 521.23 instead of becoming a
            // binary approximation.
            BigDecimal paymentAmount = new BigDecimal(loanAmount);
            presenter.submitRepayment(paymentAmount, bankcardResponse.bankName,
                    bankcardResponse.bankNo, bankcardResponse.bankPerson);
        }
    }

    // START NBS SDK INSRRUMENTATION PREFORMANCE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same performance-tracing wrappers as the code-entry screen, around each superclass
        // lifecycle call.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    // END NBS SDK INSRRUMENTATION PREFORMANCE;

}
