/*
 * Shows the payment page for a shop order, either a prepaid deposit (extType 1) or the general
 * cashier page. start packs the order number and type into the intent. setData reads them back,
 * builds a DepositPresenter and starts it, and the presenter fills the screen through the show*
 * callbacks: amount, pay-type rows, selected row, countdown, contract and tips. Row taps go to
 * presenter.onPayTypeSelected, and a confirm tap goes to presenter.submit unless the agreement is
 * unchecked. A DepositFinishEvent on EventBus closes the page, and the lifecycle overrides wrap
 * each super call with networkbench agent timing calls.
 */
package com.pridatra.mall.checkout.mall.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.event.DepositFinishEvent;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutBase;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.bean.response.ExtPayInitResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.CountDownTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预售订单 - 支付
 */
@NBSInstrumented
public class CheckoutDepositActivity extends MallCheckoutBase implements CheckoutDepositContract.View2 {

    @BindView(R.id.tv_down_payment_amount) TextView mTvDownPaymentAmount;
    @BindView(R.id.rv_pay_type) RecyclerView mRvPayType;
    @BindView(R.id.container_confirm) View mContainerConfirm;
    @BindView(R.id.tv_remain_time) CountDownTextView tvRemainTime;
    /**
     * Visible only after showContract received a non-null contract; the confirm gate checks this
     * visibility.
     */
    @BindView(R.id.cb_agreement) CheckBox      cbAgreement;
    @BindView(R.id.tv_deposit_tips) TextView tvDepositTips;

    /**
     * Assigned in setData and replaced each time setData runs again, including from onNewIntent.
     */
    private CheckoutDepositContract.Presenter presenter;
    private PayTypeAdapter                    payTypeAdapter;
    /**
     * Last contract passed to showContract; null means there is no agreement to accept.
     */
    private ExtPayInitResponse.ContractBean contract;

    /**
     * @param extType 1：预付定金
     */
    public static void start(Context context, String shopOrderNo, int extType) {
        // setData reads these two extras back under the same keys, so the keys must stay in step.
        Intent intent = new Intent(context, CheckoutDepositActivity.class);
        intent.putExtra("ext_orderNo", shopOrderNo);
        intent.putExtra("ext_type", extType);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_activity_deposit_layout);
        mRvPayType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        payTypeAdapter = new PayTypeAdapter();
        mRvPayType.setAdapter(payTypeAdapter);
        // The listener reads presenter when a row is tapped, not when it is registered, so it
        // works even though presenter is only assigned later in setData.
        payTypeAdapter.setListener(new PayTypeAdapter.OnPayTypeClickListener() {
            @Override
            public void onPayTypeClick(ExtPayInitResponse.PayTypeListBean bean) {
                presenter.onPayTypeSelected(bean);

            }
        });

    }

    @Override
    public void setData() {
        String shopOrderNo = getIntent().getStringExtra("ext_orderNo");
        // A missing type defaults to 0, which gives the cashier title and hidden tips; only 1
        // gives the deposit title with tips shown.
        int extType = getIntent().getIntExtra("ext_type", 0);
        baseLayout.setTitle(extType == 1 ? "预付定金" : "收银台");
        tvDepositTips.setVisibility(extType == 1 ? View.VISIBLE : View.GONE);
        presenter = new DepositPresenter(this, shopOrderNo, extType);
        presenter.start();
        // Registration lets onDepositFinish receive the event that the result page posts.
        registerEventBus();

    }

    @Override
    public void setListener() {
        super.setListener();
        mContainerConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Submission is blocked only when all three hold: the checkbox is shown, it is
                // unchecked and a contract exists. With no contract the order goes straight to
                // submit. Every return path calls onClickEventExit so the enter/exit calls stay
                // paired.
                if (cbAgreement.getVisibility() == View.VISIBLE && !cbAgreement.isChecked() && contract != null) {
                    ToastUtils.showShortToast("请同意并勾选"+contract.groupTitle);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                presenter.submit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs setData again, which builds and starts a fresh presenter from getIntent() and
        // registers for events again.
        setData();
    }

    @Override
    public void showDownPayment(int amont) {
        // The amount arrives in cents and is divided by 100 as a float, so 12345 is passed to
        // formatPrice as 123.45.
        mTvDownPaymentAmount.setText(StringUtils.formatPrice(amont * 1f / 100));
    }

    @Override
    public void showPayTypes(List<ExtPayInitResponse.PayTypeListBean> payTypes) {
        payTypeAdapter.setPayTypes(payTypes);
        // The whole list is redrawn because each row decides its selection mark during bind.
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedPayType(ExtPayInitResponse.PayTypeListBean selectedPayType) {
        payTypeAdapter.setSelectedPayType(selectedPayType);
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRemainTime(long remainTime) {
        // A zero or negative time leaves the countdown as it was; otherwise it is reset, given the
        // default pattern and the new time, then started.
        if (remainTime > 0) {
            tvRemainTime.onDestory();
            tvRemainTime.setFormatPattern(CountDownTextView.DEFAULT_FORMAT_PATTERN);
            tvRemainTime.setRestTime(remainTime);
            tvRemainTime.startCount(null);
        }
    }

    @Override
    public void showContract(ExtPayInitResponse.ContractBean contract) {
        this.contract = contract;
        // A null contract hides the checkbox, which switches off the confirm gate.
        if (contract == null) {
            cbAgreement.setVisibility(View.GONE);
            return;
        }


        cbAgreement.setVisibility(View.VISIBLE);
        // Only the contract title part of the checkbox text is clickable; it opens protocolUrl in
        // the web view page under that title.
        AppUtils.setClickableText(cbAgreement, false, "已阅读并同意", contract.groupTitle, R.color.color_363636, R.color.color_d09e54, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CustomWebViewActivity.start(mBaseContext, contract.protocolUrl, contract.groupTitle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void showDepositTips(String tips) {
        tvDepositTips.setText(tips);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and unbinding sets the bound fields to null, so the field is
        // checked before the countdown is stopped.
        if (tvRemainTime != null) {
            tvRemainTime.stopCount();
        }
    }

    /**
     * Delivered on the main thread because finish must run there; the result page posts this event
     * on back or on "view order".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepositFinish(DepositFinishEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the timing covers the whole creation.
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
