/*
 * Shows the checkout page for one mall order and relays the user's choices to a presenter that
 * drives it. The order number arrives in the launching Intent and is handed to the presenter in
 * setData. The presenter then calls back into the CheckoutView methods here to fill in the
 * amounts, the down-payment and installment selections, the extra services and the payable total.
 * Taps on the bound views and the adapters' listeners are forwarded back to the presenter. The
 * back key, the title-bar back arrow and the no-payment-method dialog all lead to MainActivity,
 * after a confirmation where one is shown.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.common.CommonDialogWarmingStyleNoTitle;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutBase;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.utils.CrashUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * The view side of CheckoutContract. Every show, hide and finish method only changes widgets, and
 * every decision is made in the presenter. The lifecycle overrides wrap the super calls with
 * instrumentation enter and exit hooks.
 */
@NBSInstrumented
public class CheckoutFromMallActivity extends MallCheckoutBase implements CheckoutContract.CheckoutView{
    @BindView(R.id.tv_activity_tips) TextView mTvActivityTips;
    @BindView(R.id.tv_checkout_order_amount) TextView mTvCheckoutOrderAmount;
    @BindView(R.id.btn_go_pay) TextView mBtnGoPay;
    @BindView(R.id.ll_button_container) ViewGroup mLlButtonContainer;
    @BindView(R.id.tv_mall_order_amount) TextView mTvMallOrderAmount;
    @BindView(R.id.tv_person_maximum_credit_amount) TextView mTvPersonMaximumCreditAmount;
    @BindView(R.id.iv_settlement_tips) ImageView mIvSettlementTips;
    @BindView(R.id.tv_down_payment_type) TextView mTvDownPaymentType;
    @BindView(R.id.tv_installment_marketing) TextView mTvInstallmentMarketing;
    @BindView(R.id.rl_settlement_type) ViewGroup mRlSettlementType;
    @BindView(R.id.rv_installment_list) RecyclerView mRvInstallmentList;
    @BindView(R.id.tv_monthPay) TextView mTvMonthPay;
    @BindView(R.id.tv_discount) TextView mTvDiscount;
    @BindView(R.id.rv_service) RecyclerView mRvService;
    @BindView(R.id.iv_coupon_more) ImageView mIvCouponMore;
    @BindView(R.id.container_credit) LinearLayout mContainerCredit;
    @BindView(R.id.iv_down_payment_more) ImageView mIvDownPaymentMore;
    @BindView(R.id.tv_down_payment_rate) TextView mDownPaymentRate;
    @BindView(R.id.tv_down_payment_amount) TextView mDownPaymentAmount;
    @BindView(R.id.container_down_payment_type) View mContainerDownPaymentType;
    @BindView(R.id.container_installment) LinearLayout mContainerInstallment;
    @BindView(R.id.container_service) LinearLayout mContainerService;
    @BindView(R.id.container_loading) View mContainerLoading;
    /**
     * Created in setData. The click handlers, the adapter listeners, onStart and onStop all
     * dereference it, so none of them may run before setData has set it.
     */
    private CheckoutContract.CheckoutPresenter presenter;
    /**
     * Both adapters are created on first use by showInstallment and showInstallments, then reused
     * so later refreshes only swap their items.
     */
    private InstallmentAdapter installmentAdapter;
    private ServiceAdapter serviceAdapter;
    /**
     * Both dialogs are built on their first showing and reused afterwards, so their listeners are
     * attached only once.
     */
    private ConfirmDialog confirmDialog;
    private CommonDialogWarmingStyleNoTitle exitDialog;

    /**
     * Puts the order number under the same "EXTRA_ORDER_NO" key that setData reads, so the two
     * literals must stay identical.
     */
    public static void start(Context context, String orderNo){
        Intent intent = new Intent(context, CheckoutFromMallActivity.class);
        intent.putExtra("EXTRA_ORDER_NO", orderNo);
        context.startActivity(intent);
    }

    /**
     * The back arrow in the title bar is routed through the same exit confirmation as the hardware
     * back key.
     */
    @Override public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_mall_activity_entrance);
        baseLayout.setTitle("收银台");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showExitDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The loading overlay stays visible until the presenter calls hideLoading2.
        mContainerLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Only a null order number is rejected here, so an empty string is still passed on to the
     * presenter.
     */
    @Override public void setData() {
        presenter = new CheckoutPresenterImpl(this);
        String orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        if(orderNo == null){
            ToastUtils.showLongToast("页面数据初始化失败，请重新下单");
            CrashUtils.postException("页面数据初始化失败，请重试");
            // After the toast and the crash report, finish closes the page, and the return keeps
            // the presenter from ever receiving a null order number.
            finish();
            return;
        }
        presenter.onTextAction(orderNo);
    }

    /**
     * An empty or null message hides the tips bar entirely instead of leaving an empty strip on
     * the page.
     */
    @Override public void showMessage(String message) {
        if(TextUtils.isEmpty(message)){
            mTvActivityTips.setVisibility(View.GONE);
        }else{
            mTvActivityTips.setVisibility(View.VISIBLE);
            mTvActivityTips.setText(message);
        }
    }

    @Override public void showTotal(double total) {
        mTvMallOrderAmount.setText("¥"+ StringUtils.formatMoney(total));
    }

    /**
     * Colours the label dark grey and the value gold in one TextView. For example, with label "A:"
     * and value "100", indices 0 to 2 get the first colour and 2 to 5 the second.
     */
    @Override public void showLabeledValue(String label1, String value) {
        String oriStr = label1 + value;
        SpannableString str = new SpannableString(oriStr);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#363636"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#D09E54"));
        str.setSpan(colorSpan1, 0, label1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(colorSpan2, label1.length(), oriStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPersonMaximumCreditAmount.setText(str);
    }

    /**
     * The flag only toggles the visibility of the settlement tips icon, and the pay button is left
     * unchanged.
     */
    @Override public void setSubmitEnabled(boolean enabled) {
        mIvSettlementTips.setVisibility(enabled? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the whole credit block, and showFullSelection makes it visible again.
     */
    @Override public void showLoading2() {
        mContainerCredit.setVisibility(View.GONE);
    }

    /**
     * Re-shows the credit block that showLoading2 or finishPage hid, then refreshes both the
     * down-payment row and the installment grid.
     */
    @Override public void showFullSelection(List<CheckOutBean.downPaymentRateItem> downPaymentRates, CheckOutBean.downPaymentRateItem selectedDownPayment, List<CheckOutBean.InstallmentItem> installments, CheckOutBean.InstallmentItem selectInstallment, CheckOutBean.DownPaymentPayTypeItem selectPayType, String marketingName) {
        mContainerCredit.setVisibility(View.VISIBLE);
        showPaymentSelection(downPaymentRates, selectedDownPayment, selectPayType, marketingName);
        showInstallment(installments, selectInstallment);
    }

    @Override public void showPaymentSelection(List<CheckOutBean.downPaymentRateItem> downPaymentRates, CheckOutBean.downPaymentRateItem selectedDownPayment, CheckOutBean.DownPaymentPayTypeItem selectedPayType, String marketingName) {
        // For a zero down payment the pay-type row is hidden and selectedPayType is never read, so
        // it may then be null. Otherwise it is dereferenced and must be non-null.
        if(AmftPayHelper.isZeroDownPayment(selectedDownPayment)){
            mContainerDownPaymentType.setVisibility(View.GONE);
        }else{
            mTvDownPaymentType.setText(selectedPayType.downPaymentName);
            mContainerDownPaymentType.setVisibility(View.VISIBLE);
        }
        // The rate and the amount are written in both branches, so selectedDownPayment must always
        // be non-null.
        mDownPaymentRate.setText(selectedDownPayment.downPaymentRate);
        mDownPaymentAmount.setText("(¥" + StringUtils.formatAmount(selectedDownPayment.downPaymentAmount) + ")");
        if(TextUtils.isEmpty(marketingName)){
            mTvInstallmentMarketing.setVisibility(View.GONE);
        }else{
            mTvInstallmentMarketing.setVisibility(View.VISIBLE);
            mTvInstallmentMarketing.setText(marketingName);
        }
    }

    /**
     * Runs only through showFullSelection. selectInstallment must be non-null because its monthly
     * payment and message are read unconditionally.
     */
    private void showInstallment(List<CheckOutBean.InstallmentItem> installmentItemList, CheckOutBean.InstallmentItem selectInstallment) {
        if(installmentAdapter == null){
            installmentAdapter = new InstallmentAdapter();
            installmentAdapter.setListener(new InstallmentAdapter.OnInstallmentSelectListener() {
                @Override public void onInstallmentSelected(CheckOutBean.InstallmentItem item) {
                    presenter.onInstallmentSelected(item);
                }
            });
            // Four installment options per row. The divider decoration is added inside the null
            // check so that repeated refreshes do not stack extra dividers.
            mRvInstallmentList.setLayoutManager(new GridLayoutManager(mBaseContext, 4));
            mRvInstallmentList.setAdapter(installmentAdapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.checkout_divider_horizontal_w22mm));
            mRvInstallmentList.addItemDecoration(dividerItemDecoration);
        }
        installmentAdapter.setItems(installmentItemList);
        installmentAdapter.setSelectedItem(selectInstallment);
        // A full notify is issued because both the item list and the highlighted item may have
        // changed.
        installmentAdapter.notifyDataSetChanged();
        mTvMonthPay.setText("¥" + StringUtils.formatMoney(selectInstallment.monthlyPayment));
        // An empty monthly message hides the discount label, otherwise it shows that text.
        if(TextUtils.isEmpty(selectInstallment.monthlyMsg)){
            mTvDiscount.setVisibility(View.GONE);
        }else{
            mTvDiscount.setVisibility(View.VISIBLE);
            mTvDiscount.setText(selectInstallment.monthlyMsg);
        }
    }

    /**
     * Despite its name, this fills the extra-service list. A null or empty list hides the service
     * section and returns before any adapter is created.
     */
    @Override public void showInstallments(List<ServiceAdapter.ServiceItem> items) {
        if(items == null || items.size() == 0){
            mContainerService.setVisibility(View.GONE);
            return;
        }
        mContainerService.setVisibility(View.VISIBLE);
        if(serviceAdapter == null){
            serviceAdapter = new ServiceAdapter();
            // A tap on a service or on an agreement link in a row is forwarded to the presenter,
            // which decides what to open.
            serviceAdapter.setListener(new ServiceAdapter.ServiceClickListener() {
                @Override public void onServiceSelected(CheckOutBean.ExtraService extraService) {
                    presenter.onExtraServiceClicked(extraService);
                }

                @Override public void onAgreementSelected(CommonAgreementGroupBean agreement) {
                    presenter.onAgreementClicked(agreement);
                }
            });

            mRvService.setLayoutManager(new LinearLayoutManager(mBaseContext));
            mRvService.setAdapter(serviceAdapter);
        }
        serviceAdapter.setItems(items);
        serviceAdapter.notifyDataSetChanged();
    }

    @Override public void showServiceFee(double totalMoney) {
        String tmStr = StringUtils.formatMoney(totalMoney);
        // The position of the decimal point splits the formatted amount so that its integer part
        // can be drawn larger. For example, if tmStr is "1234.50", index is 4, and the full string
        // is 13 characters long. The large span then covers 6 to 10 ("1234"), the small span
        // covers 10 to 13 (".50"), and the red colour runs from 3 to the end, so it also includes
        // " ¥ ".
        int index = tmStr.indexOf(".");
        // The prefix "实付款 ¥ " is 6 chars; the integer part is drawn larger than the rest
        SpannableString str = new SpannableString("实付款" + " ¥ " + tmStr);
        AbsoluteSizeSpan label = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
        AbsoluteSizeSpan symbol = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
        AbsoluteSizeSpan amount = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_36), false);
        str.setSpan(label, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(amount, 6, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(symbol, index + 6, tmStr.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#363636"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#F63337"));
        str.setSpan(colorSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(colorSpan2, 3, tmStr.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCheckoutOrderAmount.setText(str);
    }

    /**
     * The message replaces the pay button's caption rather than appearing in a separate view.
     */
    @Override public void showError(String message) {
        mBtnGoPay.setText(message);
    }

    @Override public void hideLoading2() {
        mContainerLoading.setVisibility(View.GONE);
    }

    /**
     * Disables and greys out the pay button and hides the credit and service sections before the
     * dialog appears.
     */
    @Override public void finishPage() {
        mContainerService.setVisibility(View.GONE);
        mContainerCredit.setVisibility(View.GONE);
        mBtnGoPay.setEnabled(false);
        mBtnGoPay.setBackgroundResource(R.color.color_a8a8a8);
        if(confirmDialog == null){
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.hideCancelButton();
            confirmDialog.setContent(StringUtils.formatStyled("此订单无支付方式可选择，请换商品下单", R.color.color_343434,14));
            confirmDialog.setConfirmStr(StringUtils.formatStyled("确定", R.color.color_434343,14));
            // The dialog cannot be cancelled and its cancel button is hidden, so confirming is the
            // only exit, and that exit leaves for MainActivity.
            confirmDialog.setCancelable(false);
            confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
                @Override public void confirm() {
                    confirmDialog.dismiss();
                    MainActivity.start(CheckoutFromMallActivity.this);
                }

                @Override public void cancel() {
                    confirmDialog.dismiss();
                    MainActivity.start(CheckoutFromMallActivity.this);
                }
            });
        }
        confirmDialog.show();
    }

    @OnClick({R.id.container_down_payment,R.id.container_repayment,R.id.btn_go_pay, R.id.rl_settlement_type, R.id.iv_settlement_tips})
    public void onViewClicked(View view) {
        // Each tappable view maps to exactly one presenter call. Note that tapping the
        // down-payment container calls onRetry and tapping the repayment container calls
        // onRefresh.
        switch (view.getId()) {
            case R.id.btn_go_pay:
                presenter.onSubmit();
                break;
            case R.id.rl_settlement_type:
                presenter.onPageLoaded();
                break;
            case R.id.iv_settlement_tips:
                presenter.onDismiss();
                break;
            case R.id.container_down_payment:
                presenter.onRetry();
                break;
            case R.id.container_repayment:
                presenter.onRefresh();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming BACK on key up (return true) skips Activity's default back handling, so the
        // page is closed only through the exit dialog. Other keys return false without calling
        // super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showExitDialog();
            return true;
        }
        return false;
    }

    /**
     * The left button dismisses the dialog and opens MainActivity. The right button only dismisses
     * it, leaving the user on this page.
     */
    public void showExitDialog(){
        if(exitDialog == null){
            exitDialog = new CommonDialogWarmingStyleNoTitle(this);
            exitDialog.setContent("订单已经生成，可以在“我的”查看\r\n确认要放弃支付么？");
            exitDialog.setContentGravity(Gravity.CENTER);
            exitDialog.setButtons("去意已决","我再看看");
            exitDialog.setListener(new CommonDialogWarmingStyleNoTitle.OnButtonClickListener() {
                @Override public void onClickLeftButton(Dialog dialog) {
                    dialog.dismiss();
                    MainActivity.start(CheckoutFromMallActivity.this);
                }

                @Override public void onClickRightButton(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        exitDialog.show();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Runs on every start, including a return from another screen, so the presenter is
        // notified each time the page becomes visible.
        presenter.onBackPressed();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Called after super.onStop on every stop, so the presenter is told each time the page
        // leaves the screen.
        presenter.onPaymentConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation path is inside the
        // trace. The create-end hook follows the super call.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press. The BACK key still reaches super here, and onKeyUp then
        // intercepts it.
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
}
