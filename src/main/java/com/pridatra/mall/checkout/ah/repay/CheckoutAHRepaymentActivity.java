/*
 * Checkout screen for a loan repayment. The static starters put the bill date, amount and flow
 * type into an Intent. setData reads that flow type and builds CheckoutAhRepayPresenter for
 * TYPE_AH_PINTEC, or LoanRepayPresenter for anything else. The presenter then drives the screen
 * through the View2 callbacks: amount, payment-type list, selection and dialogs. User actions go
 * back to it: a row click calls selectPayType, the confirm area calls submit, and activity results
 * are forwarded. Every one of these paths uses the single presenter field, which is assigned only
 * in setData.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.thirdParty.AbstractPayActivity;
import com.pridatra.mall.me.view.activity.MyBankCardActivity;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;
import com.pridatra.mall.widget.dialog.NormalHintDialog;

import java.util.List;

@NBSInstrumented
public class CheckoutAHRepaymentActivity extends AbstractPayActivity implements CheckoutAhRepayContract.View2 {
    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    @BindView(R.id.tv_down_payment_amount)
    TextView mTvDownPaymentAmount;
    @BindView(R.id.rv_pay_type)
    RecyclerView mRvPayType;
    @BindView(R.id.container_confirm)
    View mContainerConfirm;
    /**
     * Flow type read from EXTRA_TYPE. It is TYPE_AH_LOAN, TYPE_AH_PINTEC or TYPE_AMFT, or null
     * when startRepayment received another business type.
     */
    private String loanType;
    private CheckoutAhRepayContract.Presenter presenter;
    /**
     * Built on the first showToast call and reused afterwards, with only its content replaced on
     * later calls.
     */
    private NormalHintDialog hintDialog;
    private PaymentTypeAdapter payTypeAdapter;

    /**
     * Starts the TYPE_AH_LOAN flow with a credit loan id instead of order, funding, business type
     * and term. setData then picks LoanRepayPresenter, because this type is not TYPE_AH_PINTEC.
     */
    public static final void startAhLoanRepay(Context context, String loanIdCredit, String billDate, double repayMoney) {
        Intent intent = new Intent(context, CheckoutAHRepaymentActivity.class);
        intent.putExtra("EXTRA_TYPE", "TYPE_AH_LOAN");
        intent.putExtra("EXTRA_LOAN_ID_CREDIT", loanIdCredit);
        intent.putExtra("EXTRA_LOAN_BILL_DATE", billDate);
        intent.putExtra("EXTRA_LOAN_REPAY_MONEY", repayMoney);
        context.startActivity(intent);
    }

    /**
     * The business type decides which repayment flow is used; other types leave the flow type unset.
     */
    public static final void startRepayment(Context context, String billDate, double repayMoney, String orderId, String funding, String businessType, int term) {
        Intent intent = new Intent(context, CheckoutAHRepaymentActivity.class);
        // Example: "AH" stores TYPE_AH_PINTEC, which later selects CheckoutAhRepayPresenter.
        // "AMFT" stores TYPE_AMFT, and any other value stores nothing; both of those cases end
        // with LoanRepayPresenter.
        if (StringUtils.isEquals(businessType, "AH")) {
            intent.putExtra("EXTRA_TYPE", "TYPE_AH_PINTEC");
        } else if (StringUtils.isEquals(businessType, "AMFT")) {
            intent.putExtra("EXTRA_TYPE", "TYPE_AMFT");
        }
        // These extras are written for every business type, so the raw businessType still travels
        // even when EXTRA_TYPE is absent.
        intent.putExtra("EXTRA_LOAN_BILL_DATE", billDate);
        intent.putExtra("EXTRA_LOAN_REPAY_MONEY", repayMoney);
        intent.putExtra("EXTRA_LOAN_ORDER_ID", orderId);
        intent.putExtra("EXTRA_LOAN_FUNDING", funding);
        intent.putExtra("EXTRA_LOAN_BUSINESS_TYPE", businessType);
        intent.putExtra("EXTRA_TERM", term);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_ah_activity_repayment);
        baseLayout.setTitle("收银台");

        mRvPayType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        mRvPayType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        payTypeAdapter = new PaymentTypeAdapter();
        mRvPayType.setAdapter(payTypeAdapter);
        // The listener reads the presenter field only at click time, so setData must have assigned
        // it before any row can be tapped.
        payTypeAdapter.setOnPayTypeClickListener(new PaymentTypeAdapter.OnPayTypeClickListener() {
            @Override
            public void onPayTypeClick(CheckOutBean.DownPaymentPayTypeItem item) {
                presenter.selectPayType(item);
            }
        });
    }

    @Override
    public void setData() {
        Intent intent = getIntent();
        loanType = intent.getStringExtra("EXTRA_TYPE");
        if (StringUtils.isEquals(loanType, "TYPE_AH_PINTEC")) {
            presenter = new CheckoutAhRepayPresenter(this, intent);
        } else {
            presenter = new LoanRepayPresenter(this, intent);
        }
        // The presenter receives the launching Intent and starts loading as soon as it is built.
        presenter.loadBankcardInfo();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Each tap on the confirm area calls presenter.submit, bracketed by the same
        // instrumentation enter and exit calls as the other click handlers.
        mContainerConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                presenter.submit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void showRepayAmount(String warming, double money) {
        mTvWarming.setText(warming);
        mTvDownPaymentAmount.setText(StringUtils.formatMoney(money));
    }

    @Override
    public void showPayTypes(List<CheckOutBean.DownPaymentPayTypeItem> items) {
        // notifyDataSetChanged redraws every row, because the adapter is not told which rows
        // changed.
        payTypeAdapter.setItems(items);
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedPayType(CheckOutBean.DownPaymentPayTypeItem selectedItem) {
        // The adapter keeps the selection, and a full refresh redraws both the previously selected
        // row and the newly selected one.
        payTypeAdapter.setSelectedItem(selectedItem);
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHint(String msg) {
        // Builds a new CustomDialogUtil dialog on every call, unlike showToast. The listener
        // passed opens MyBankCardActivity with true, so the user can change the withholding card
        // (更换代扣卡).
        CustomDialogUtil util = new CustomDialogUtil(mBaseContext);
        util.getDialogModeOneHint(msg, "我知道了", "更换代扣卡", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MyBankCardActivity.start(mBaseContext, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }).show();
    }

    @Override
    public void showToast(String msg) {
        if (hintDialog == null) {
            hintDialog = new NormalHintDialog(mBaseContext, "");
            hintDialog.setConfirmStr("我知道了");
            hintDialog.setTitleVisiblty(false);
        }
        // An empty message still creates the dialog on first use but shows nothing.
        if (StringUtils.isNotEmpty(msg)) {
            hintDialog.setContent(msg);
            hintDialog.showDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super handles the result first; the same result then goes to whichever presenter setData
        // chose.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This and the lifecycle overrides below only add instrumentation calls, placed before and
     * after the super call so the measurement brackets it.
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
