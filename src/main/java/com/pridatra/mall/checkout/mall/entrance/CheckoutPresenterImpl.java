/*
 * Drives the mall checkout screen, from loading the order's payment options to handing off to
 * payment. requestCheckout fetches the checkout data, applyCheckOutData filters and validates pay
 * types, down-payment options and installment products, and selectSettlementType pushes the chosen
 * pay type to the view. For credit-style pay types, installment data is restored from the
 * InstallmentDetailStore cache or fetched with fetchProducts, and applyInstallment redraws totals,
 * selections and agreements. onSubmit gates on agreements and extra services, then runs an
 * optional risk alert and confirmOrder, and dispatchPay routes to app payment or to tips, password
 * and verification steps. The selection fields are shared state that resetSelection clears on
 * every load, and pay-method analytics items are opened by reportPayMethodInspect and flushed by
 * endPayMethodInspect.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.agreement.CommonAgreementUtils;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.common.CommonDialogWarmingStyleNoTitle;
import com.pridatra.app.common.CommonDialogWarmingStyleSimple;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataExtraService;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.base.exception.CloudDataException;
import com.pridatra.mall.cash.view.activity.VerifyActivity;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.CheckoutConfirmOrderResponse;
import com.pridatra.mall.checkout.data.CheckoutProductBean;
import com.pridatra.mall.checkout.data.CheckoutStatusResponse;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutPresenter;
import com.pridatra.mall.checkout.mall.entrance.CheckoutContract.CheckoutPresenter;
import com.pridatra.mall.checkout.mall.entrance.CheckoutContract.CheckoutView;
import com.pridatra.mall.checkout.mall.entrance.ServiceAdapter.ServiceItem;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.index.view.activity.TransactionPwdActivity;
import com.pridatra.mall.index.view.dialog.NoticeDialog;
import com.pridatra.mall.me.view.dialog.PasswordInputDialog;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AlertBean;
import com.pridatra.mall.order.dialog.WalletTipsDialog;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.CrashUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for checkout flow in mall module.
 */
public class CheckoutPresenterImpl extends MallCheckoutPresenter<CheckoutView> implements CheckoutPresenter {
    /**
     * Latest filtered checkout data, assigned only through setCheckOutBean so that orderAmount is
     * updated together with it.
     */
    private CheckOutBean checkOutBean;
    /**
     * Created lazily in onRetry and reused afterwards; only its data and selection are refreshed
     * on each opening.
     */
    CheckoutDownPaymentSelectDialog downPaymentSelectDialog;
    /**
     * Currently chosen pay type. resetSelection clears it, and applyCheckOutData throws if no
     * default can be found, so later handlers dereference it without null checks.
     */
    private CheckOutBean.SettlementTypeItem selectedSettlementType = null;
    /**
     * Order number stored when a checkout response arrives; it is passed to every later API call,
     * payment bundle and analytics item.
     */
    private String orderNo = null;
    private CheckOutBean.DownPaymentPayTypeItem selectedDownPaymentPayType = null;
    private CheckOutBean.downPaymentRateItem selectedDownPaymentRate;
    private CheckOutBean.InstallmentItem selectedInstallment;
    /**
     * Repayment detail for the selected installment. Null means onRefresh must fetch it before the
     * repayment dialog can open.
     */
    private InstallmentDetailBean installmentDetail = null;
    /**
     * Product message shown with the down-payment selection; it is set together with the selected
     * rate and cleared with it.
     */
    public String productMsg;
    /**
     * Order total taken from the checkout data; reset to 0 by resetSelection and reassigned in
     * setCheckOutBean.
     */
    private double orderAmount = 0;
    /**
     * Amount actually paid: equal to orderAmount for direct pay types, or the selected
     * installment's realPayAmount for credit types. It is shown as the service fee and sent to
     * confirmOrder and the password dialog.
     */
    private double realPayAmount = 0;
    /**
     * Buyer info from the checkout data; its personId and credit flags are read by the fetch,
     * confirm and submit paths.
     */
    private CheckOutBean.PersonInfo personInfo = null;
    private String capitalSide;
    private CheckoutSettlementSelectDialog settlementSelectDialog;
    private CheckoutRepaymentProjectDialog repaymentProjectDialog;
    CommonDialogWarmingStyleNoTitle warmingDialog;
    private NoticeDialog agreementDialog;
    private CommonDialogWarmingStyleSimple simpleWarmingDialog;
    /**
     * Pay types this client can handle, after filtering in applyCheckOutData; fed to the
     * settlement dialog and to signContracts.
     */
    private List<CheckOutBean.SettlementTypeItem> settlementTypes = new ArrayList<>();
    /**
     * Down-payment rates usable for the current down-payment pay type. It is replaced only when
     * filtering yields at least one rate; otherwise it stays as cleared by resetSelection.
     */
    private List<CheckOutBean.downPaymentRateItem> downPaymentRates = new ArrayList<>();
    private List<CheckOutBean.InstallmentItem> installments = new ArrayList<>();
    /**
     * Usable down-payment pay types; replaced only when filterDownPaymentPayTypes finds at least
     * one, so otherwise it keeps its earlier content.
     */
    private List<CheckOutBean.DownPaymentPayTypeItem> downPaymentPayTypes = new ArrayList<>();
    /**
     * Per-rate cache of installment lists, selections and details, so switching pay types can
     * restore a prior choice without a network call. resetSelection replaces it with an empty
     * store.
     */
    InstallmentDetailStore installmentCalculator = new InstallmentDetailStore();

    /**
     * Copied from the checkout data; when false, checkCreditAndConfirm skips the risk-alert
     * request and confirms straight away.
     */
    private boolean needCreditWarming = true;
    /**
     * Set to true after confirmOrder succeeds, so a repeated submit goes straight to dispatchPay.
     * Every selection or amount change sets it back to false to force a new confirmation.
     */
    private boolean confirmed = false;
    /**
     * Data from the last successful confirmOrder; it drives the tips dialog, the identification
     * steps and the password dialog's extra info.
     */
    private CheckoutConfirmOrderResponse confirmResponse = null;
    private WalletTipsDialog alertDialog = null;
    private PasswordInputDialog passwordDialog;
    /**
     * These three flags are written into analytics items as "1"/"0" markers; the two for rate and
     * term are set to true on every data load.
     */
    private boolean initialPay = true;
    private boolean initialDownPaymentRate = true;
    private boolean initialTerm = true;
    /**
     * The open pay-method analytics item. reportPayMethodInspect flushes the previous one before
     * creating a new one, so at most one is pending at a time.
     */
    private InspectDataItem payMethodInspectItem;

    /**
     * Hands the view to the base presenter, which supplies getView() for all UI calls here.
     */
    public CheckoutPresenterImpl(CheckoutView view) {
        super(view);
    }

    /**
     * Entry point for loading checkout: the parameter is used as the order number, and the null
     * pay parameter marks an initial load, which also logs the CheckOut_View analytics item.
     */
    @Override
    public void onTextAction(String param) {
        requestCheckout(param, null);
    }

    /**
     * Fetches checkout data for the order. mallPayParam is null on the first load and carries a
     * credit pay type when the user switches to one in the settlement dialog, so the server
     * returns data for that type.
     */
    private void requestCheckout(final String orderNo, final String mallPayParam) {
        AuthApi.getCheckOut(getView().getAct(), orderNo, mallPayParam, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleCheckoutResponse((CheckOutBean)response);
            }
            // Any exception while applying the data is reported, a toast is shown and the activity
            // is finished; the return statement skips that path on success.
            public void handleCheckoutResponse(CheckOutBean response) {
                try {
                    // Assigned before applying the data so that the analytics item and later
                    // requests made during applyCheckOutData already see the order number.
                    CheckoutPresenterImpl.this.orderNo = orderNo;
                    applyCheckOutData(response.data,mallPayParam);
                    return;
                } catch (CloudDataException e) {
                    e.printStackTrace();
                    CrashUtils.postThrowable(e);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashUtils.postThrowable(e);
                }
                // The toast text differs between an initial load and a pay-type switch.
                ToastUtils.showLongToast(TextUtils.isEmpty(mallPayParam) ? "" : "");
                getView().getAct().finish();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * Fill checkout data into UI model.
     */
    private void applyCheckOutData(CheckOutBean checkOutBean, String mallPayParam) throws CloudDataException {
        // Runs first, even before the null check, so selections from a previous load cannot
        // survive a reload or a failure.
        resetSelection();
        if (checkOutBean == null) {
            throw new CloudDataException("");
        }
        // With no pay types at all, the empty list is stored and the empty view shown; it returns
        // without throwing, so the caller's finish path is not used and showEmptyCheckout closes
        // the page itself.
        if (checkOutBean.payTypeList == null || checkOutBean.payTypeList.size() == 0) {
            checkOutBean.payTypeList = new ArrayList();
            setCheckOutBean(checkOutBean);
            showEmptyCheckout();
            return;
        }
        // Read before filtering so the risk-alert decision comes from this response.
        needCreditWarming = checkOutBean.isNeedToCreditWarmingDialog();
        List<CheckOutBean.SettlementTypeItem> settlements = new ArrayList<>();
        // Keeps only pay types this client recognises; every other entry is dropped before any
        // default selection is made.
        for (CheckOutBean.SettlementTypeItem item : checkOutBean.payTypeList) {
            if (StringUtils.isEqual("creditPay", item.payType) || StringUtils.isEqual("", item.payType) || StringUtils.isEqual("amftPay", item.payType) || StringUtils.isEqual("ALIPAY_APP", item.payType) || StringUtils.isEqual("JDPAY_APP", item.payType) || StringUtils.isEqual("WXPAY_APP", item.payType) || StringUtils.isEqual("UNION_H5", item.payType)) {
                settlements.add(item);
            }
        }
        checkOutBean.payTypeList = settlements;
        // Down-payment methods are limited to the three app payment types; a null list becomes
        // empty, so later code can iterate it without a check.
        List<CheckOutBean.DownPaymentPayTypeItem> payTypeList = new ArrayList<>();
        if (checkOutBean.downPaymentPayTypeList != null) {
            for (CheckOutBean.DownPaymentPayTypeItem payTypeItem : checkOutBean.downPaymentPayTypeList) {
                if (StringUtils.isEqual("ALIPAY_APP", payTypeItem.downPaymentPayType) || StringUtils.isEqual("JDPAY_APP", payTypeItem.downPaymentPayType) || StringUtils.isEqual("WXPAY_APP", payTypeItem.downPaymentPayType)) {
                    payTypeList.add(payTypeItem);
                }
            }
        }
        checkOutBean.downPaymentPayTypeList = payTypeList;
        setCheckOutBean(checkOutBean);
        capitalSide = this.checkOutBean.capitalSide;
        personInfo = this.checkOutBean.personInfo;
        List<CheckOutBean.SettlementTypeItem> payTypes = new ArrayList<>();
        // The order matters: down-payment pay types are filtered first because
        // filterDownPaymentRates keeps non-zero rates only when some down-payment method can pay
        // them.
        boolean hasAvailableDownPaymentPayType = filterDownPaymentPayTypes(this.checkOutBean.downPaymentPayTypeList);
        boolean hasAvailableDownPaymentRate = filterDownPaymentRates(this.checkOutBean.downPaymentList, hasAvailableDownPaymentPayType);
        for (CheckOutBean.SettlementTypeItem settlementItem : this.checkOutBean.payTypeList) {
            switch (settlementItem.payType) {
                case "ALIPAY_APP":
                case "JDPAY_APP":
                case "WXPAY_APP":
                case "UNION_H5":
                    payTypes.add(settlementItem);
                    break;
                // An enabled credit type needs at least one usable down-payment rate. For example,
                // with only non-zero rates and no usable down-payment method,
                // filterDownPaymentRates returns false and this throws, which makes the caller
                // finish the page.
                case "creditPay":
                case "amfPay":
                case "amftPay":
                    if (settlementItem.isEnable() && !hasAvailableDownPaymentRate) {
                        throw new CloudDataException("\u6536\u94f6\u53f0\u6570\u636e\u5f02\u5e38\uff0c\u542b\u6709\u7231\u82b1\u6216\u8005\u7231\u6ee1\u5206\u7684\u652f\u4ed8\u65b9\u5f0f\uff0c\u5374\u9996\u4ed8\u652f\u4ed8\u65b9\u5f0f\u548c\u9996\u4ed8\u6bd4\u4f8b\u7684\u6570\u636e\u7ec4\u5408\u4e0d\u6ee1\u8db3\u529f\u80fd");
                    }
                    payTypes.add(settlementItem);
                    break;
                default:
                    break;
            }
        }
        settlementTypes = payTypes;
        // The default pay type is the first filtered entry whose payType equals the server's
        // selectedPayType.
        for (CheckOutBean.SettlementTypeItem settlementItem : settlementTypes) {
            if (StringUtils.isEqual(settlementItem.payType, this.checkOutBean.selectedPayType)) {
                selectedSettlementType = settlementItem;
                break;
            }
        }
        // Throwing here and below ends loading through the caller's toast-and-finish path.
        if (settlementTypes.size() <= 0) {
            throw new CloudDataException("\u672c\u7248\u672c\u6ca1\u6709\u652f\u6301\u7684\u652f\u4ed8\u65b9\u5f0f\uff0c\u5efa\u8bae\u8bf7\u66f4\u65b0\u7248\u672c\uff01");
        }
        if (selectedSettlementType == null) {
            throw new CloudDataException("\u6536\u94f6\u53f0\u6570\u636e\u5f02\u5e38\uff0c\u6ca1\u6709\u9ed8\u8ba4\u7684\u652f\u4ed8\u65b9\u5f0f");
        }
        // Selects the default rate and the product from the server indices before the credit
        // checks that depend on them.
        selectDownPaymentRate(this.checkOutBean.downPaymentList, this.checkOutBean.selectedDownPaymentIndex, this.checkOutBean.productMsg);
        selectInstallmentByProduct(this.checkOutBean.productList, this.checkOutBean.selectedProductId);
        // A credit pay type must resolve an installment for selectedProductId. putDetail then
        // seeds the cache so loadInstallmentForPayType can restore this state without a request.
        if (isCreditPayType(selectedSettlementType.payType)) {
            if (!findSelectedInstallment()) {
                throw new CloudDataException("");
            }
            installmentCalculator.putDetail(selectedDownPaymentRate, installments, selectedInstallment, installmentDetail);
        }
        // Agreement selection state is initialised for the contracts of every pay type, not only
        // the selected one.
        signContracts();
        // Marks the rate and term as initial choices for the analytics items produced while the
        // default pay type is applied.
        initialDownPaymentRate = true;
        initialTerm = true;
        selectSettlementType(selectedSettlementType);
        // The checkout-view analytics item is sent only on an initial load, not after a pay-type
        // switch.
        if (mallPayParam == null) {
            InspectDataItem inspectItem = new InspectDataItem("CheckOut_View");
            inspectItem.skuCode = this.checkOutBean == null ? null : this.checkOutBean.skuCode;
            inspectItem.orderNo = orderNo;
            InspectManager.catchData(null, inspectItem);
        }
    }

    /**
     * Calls CommonAgreementUtils.initSelection on each pay type's contract list, so agreement
     * state is set up before any of them can be shown or submitted.
     */
    private void signContracts() {
        for (int i = 0; i < settlementTypes.size(); i++) {
            CommonAgreementUtils.initSelection(settlementTypes.get(i).contractList);
        }
    }

    /**
     * Check whether a pay type is a credit pay type.
     *
     * @param payType type to check
     * @return boolean return true if it is credit pay type
     */
    private boolean isCreditPayType(String payType) {
        // The pay types that go through down-payment, installment and extra-fee handling; the
        // others are paid in full directly.
        return StringUtils.isEqual(payType, "creditPay") || StringUtils.isEqual(payType, "") || StringUtils.isEqual(payType, "amftPay");
    }

    /**
     * Select a settlement type, recompute amount & view state.
     */
    private void selectSettlementType(CheckOutBean.SettlementTypeItem settlementType) {
        // Credit types go through the installment path, from the cache or the network, while the
        // others are applied at once; afterwards a new pay-method analytics item is opened. On the
        // network path, selectedSettlementType still holds the previous type when this report
        // runs.
        String tips = checkOutBean == null ? null : checkOutBean.activityTips;
        getView().showMessage(tips);
        if (isCreditPayType(settlementType.payType)) {
            loadInstallmentForPayType(settlementType);
        } else {
            applySettlementType(settlementType);
        }
        reportPayMethodInspect(selectedSettlementType, selectedDownPaymentRate, selectedInstallment);
    }

    /**
     * Set the checkout object and init orderAmount.
     */
    private void setCheckOutBean(CheckOutBean item) {
        // orderAmount is copied here so every later amount uses the value from the current data.
        checkOutBean = item;
        orderAmount = checkOutBean.orderAmount;
    }

    /**
     * Returns false when no rate is selected or the list is empty. With no break, the last item
     * matching selectedProductId wins; if none match, any installment set earlier by
     * selectInstallmentByProduct is kept.
     */
    private boolean findSelectedInstallment() {
        if (selectedDownPaymentRate == null) {
            return false;
        }
        if (installments == null || installments.size() <= 0) {
            return false;
        }
        for (CheckOutBean.InstallmentItem item : installments) {
            if (checkOutBean.selectedProductId == item.productId) {
                selectedInstallment = item;
            }
        }
        return selectedInstallment != null;
    }

    /**
     * Returns true if at least one entry is an app payment type. The server's preferred type is
     * kept when it is available, otherwise the first available type is chosen. Example: list [X,
     * WXPAY_APP] with X preferred; X is matched, then fails the contains check, so WXPAY_APP is
     * chosen.
     */
    private boolean filterDownPaymentPayTypes(List<CheckOutBean.DownPaymentPayTypeItem> downPaymentPayTypes) {
        if (downPaymentPayTypes == null || downPaymentPayTypes.size() <= 0) {
            return false;
        }
        List<CheckOutBean.DownPaymentPayTypeItem> availableTypes = new ArrayList<>();
        for (CheckOutBean.DownPaymentPayTypeItem item : downPaymentPayTypes) {
            if (!TextUtils.isEmpty(item.downPaymentPayType)) {
                boolean isAvailable = false;
                switch (item.downPaymentPayType) {
                    case "JDPAY_APP":
                    case "WXPAY_APP":
                    case "ALIPAY_APP":
                        isAvailable = true;
                        break;
                    default: break;
                }
                if (isAvailable) {
                    availableTypes.add(item);
                }
            }
        }
        if (availableTypes.size() <= 0) {
            return false;
        }
        // Scans the full input list rather than the available one, so a preferred type that is not
        // available is caught by the contains check below.
        for (CheckOutBean.DownPaymentPayTypeItem payTypeItem : downPaymentPayTypes) {
            if (StringUtils.isEqual(checkOutBean.selectedDownPaymentType, payTypeItem.downPaymentPayType)) {
                selectedDownPaymentPayType = payTypeItem;
            }
        }
        if (selectedDownPaymentPayType != null) {
            if (!availableTypes.contains(selectedDownPaymentPayType)) {
                selectedDownPaymentPayType = availableTypes.get(0);
            }
        } else {
            selectedDownPaymentPayType = availableTypes.get(0);
        }
        this.downPaymentPayTypes = availableTypes;
        return true;
    }

    /**
     * Zero down-payment rates are always kept; other rates are kept only when a down-payment pay
     * type exists. Example: rates [0%, 20%] with no pay type give [0%] and true; an empty result
     * returns false and leaves the field untouched.
     */
    private boolean filterDownPaymentRates(List<CheckOutBean.downPaymentRateItem> downPaymentRates, boolean hasDownPaymentPayType) {
        if (downPaymentRates == null || downPaymentRates.size() <= 0) {
            return false;
        }
        List<CheckOutBean.downPaymentRateItem> result = new ArrayList<>();
        for (CheckOutBean.downPaymentRateItem item : downPaymentRates) {
            if (AmftPayHelper.isZeroDownPayment(item)) {
                result.add(item);
            } else if (hasDownPaymentPayType) {
                result.add(item);
            }
        }
        if (result.size() <= 0) {
            return false;
        }
        this.downPaymentRates = result;
        return true;
    }

    /**
     * The server index points into the raw rate list. For a list of 3, index 2 passes because 3 is
     * at least 3, while index 3 leaves the rate null. When a down-payment pay type exists, a rate
     * that was filtered out is cleared along with productMsg.
     */
    private void selectDownPaymentRate(List<CheckOutBean.downPaymentRateItem> downPaymentRates, int selectedIndex, String msg) {
        if (downPaymentRates != null && downPaymentRates.size() > 0) {
            if (downPaymentRates.size() >= selectedIndex + 1) {
                selectedDownPaymentRate = downPaymentRates.get(selectedIndex);
                productMsg = msg;
            }
            if (selectedDownPaymentPayType != null && !this.downPaymentRates.contains(selectedDownPaymentRate)) {
                selectedDownPaymentRate = null;
                productMsg = null;
            }
        }
    }

    /**
     * An empty or null list leaves both installments and the selection unchanged; otherwise the
     * first item with a matching productId is selected, or null if none match.
     */
    private void selectInstallmentByProduct(List<CheckOutBean.InstallmentItem> installments, long productId) {
        if (installments != null && installments.size() > 0) {
            this.installments = installments;
            selectedInstallment = null;
            for (CheckOutBean.InstallmentItem item : this.installments) {
                if (item.productId == productId) {
                    selectedInstallment = item;
                    break;
                }
            }
        }
    }

    /**
     * Reset selections, amounts and state.
     */
    private void resetSelection() {
        // Clears selections and amounts before a load. The other candidate lists are not cleared
        // here; they are replaced as the new data is filtered.
        selectedDownPaymentPayType = null;
        selectedSettlementType = null;
        selectedInstallment = null;
        installmentDetail = null;
        selectedDownPaymentRate = null;
        orderAmount = 0;
        realPayAmount = 0;
        downPaymentRates.clear();
        installmentCalculator = new InstallmentDetailStore();
        confirmed = false;
    }

    /**
     * Update view as empty data mode.
     */
    private void showEmptyCheckout() {
        // Shows the total but a zero fee, disables submit and asks the view to finish the page.
        getView().showTotal(checkOutBean.orderAmount);
        getView().showServiceFee(0);
        getView().showLabeledValue("", "");
        getView().setSubmitEnabled(false);
        getView().finishPage();
        getView().showError("");
        getView().hideLoading2();
    }

    /**
     * Direct pay types pay the whole order, so realPayAmount equals orderAmount and only contract
     * agreements are listed. Submit stays disabled through the view call here.
     */
    private void applySettlementType(CheckOutBean.SettlementTypeItem settlementTypeItem) {
        selectedSettlementType = settlementTypeItem;
        confirmed = false;
        realPayAmount = orderAmount;
        getView().showTotal(orderAmount);
        getView().showServiceFee(realPayAmount);
        getView().showLoading2();
        String settlementName = selectedSettlementType.payTypeName;
        String settlementTip = selectedSettlementType.payTypeAfterDesc == null ? "" : selectedSettlementType.payTypeAfterDesc;
        getView().showLabeledValue(settlementName, settlementTip);
        getView().setSubmitEnabled(false);
        refreshAgreementList();
        getView().showError("");
        getView().hideLoading2();
    }

    /**
     * Credit types list the installment's fees plus the contracts; the others list contracts only.
     * It requires a non-null selectedSettlementType, and for credit types a selectedInstallment.
     */
    private void refreshAgreementList() {
        if (isCreditPayType(selectedSettlementType.payType)) {
            showInstallmentAgreements();
        } else {
            showContractAgreements();
        }
    }

    /**
     * Passes null fees, so only the selected pay type's contract groups appear in the list.
     */
    private void showContractAgreements() {
        getView().showInstallments(buildAgreementItems(null, selectedSettlementType.contractList));
    }

    /**
     * Takes the amount and after-description from the installment, stores the state in the cache
     * so switching back can restore it, and clears confirmed because the amount may have changed.
     */
    private void applyInstallment() {
        realPayAmount = selectedInstallment.realPayAmount;
        if (selectedInstallment != null) {
            selectedSettlementType.payTypeAfterDesc = selectedInstallment.payTypeAfterDesc;
        }
        installmentCalculator.putDetail(selectedDownPaymentRate, installments, selectedInstallment, installmentDetail);
        confirmed = false;
        getView().showTotal(orderAmount);
        getView().showServiceFee(realPayAmount);
        showPayTypeInfo();
        getView().showFullSelection(downPaymentRates, selectedDownPaymentRate, installments, selectedInstallment, selectedDownPaymentPayType, productMsg);
        refreshAgreementList();
        getView().hideLoading2();
    }

    /**
     * Pushes the pay type's name and after-description to the view and sets the error text
     * according to the buyer's credit status.
     */
    private void showPayTypeInfo() {
        String tip2;
        String str = this.selectedSettlementType.payTypeName;
        String tip = this.selectedSettlementType.payTypeAfterDesc == null ? "" : this.selectedSettlementType.payTypeAfterDesc;
        if (this.personInfo.isAmfTCredit()) {
            tip2 = "";
        } else {
            tip2 = "";
        }
        this.getView().showError(tip2);
        this.getView().showLabeledValue(str, tip);
        this.getView().setSubmitEnabled(false);
    }

    /**
     * Copies the installment's fee list so the list passed to the view is separate from the
     * installment's own list.
     */
    private void showInstallmentAgreements() {
        List<CheckOutBean.ExtraService> extraServices = new ArrayList<>();
        if (selectedInstallment.feeList != null && selectedInstallment.feeList.size() > 0) {
            extraServices.addAll(selectedInstallment.feeList);
        }
        getView().showInstallments(buildAgreementItems(extraServices, selectedSettlementType.contractList));
    }

    /**
     * Fees come first, typed 0, and contract groups follow, typed -1; a null or empty list adds
     * nothing. Example: 2 fees and 1 contract group give types [0, 0, -1].
     */
    public List<ServiceItem> buildAgreementItems(List<CheckOutBean.ExtraService> feeList, List<CommonAgreementGroupBean> contractList) {
        List<ServiceItem> items = new ArrayList<>();
        if (feeList != null && feeList.size() > 0) {
            for (int i = 0; i < feeList.size(); i++) {
                CheckOutBean.ExtraService feeItem = feeList.get(i);
                items.add(new ServiceItem(0, feeItem));
            }
        }
        if (contractList != null && contractList.size() > 0) {
            for (int i = 0; i < contractList.size(); i++) {
                CommonAgreementGroupBean group = contractList.get(i);
                items.add(new ServiceItem(-1, group));
            }
        }
        return items;
    }

    /**
     * Opens the pay-type chooser. The listener is created once, while the list and the current
     * selection are pushed on every opening.
     */
    @Override
    public void onPageLoaded() {
        if (settlementSelectDialog == null) {
            settlementSelectDialog = new CheckoutSettlementSelectDialog(getView().getAct(), new SettlementAdapter.OnSettlementSelectListener() {
                @Override
                public void onSettlementSelected(CheckOutBean.SettlementTypeItem settlementTypeItem) {
                    // A disabled choice is ignored and the dialog stays open; choosing the current
                    // type only closes the dialog.
                    if (settlementTypeItem != null && !settlementTypeItem.isEnable()) {
                        return;
                    }
                    settlementSelectDialog.dismiss();
                    if (selectedSettlementType != null && selectedSettlementType == settlementTypeItem) {
                        return;
                    }
                    // Credit types reload the whole checkout with that pay type so the server
                    // supplies its rates and products; the others are applied locally.
                    if (isCreditPayType(settlementTypeItem.payType)) {
                        requestCheckout(orderNo, settlementTypeItem.payType);
                    } else {
                        selectSettlementType(settlementTypeItem);
                    }
                }
            });
        }
        settlementSelectDialog.setSettlementTypes(settlementTypes);
        settlementSelectDialog.selectSettlementType(selectedSettlementType);
        settlementSelectDialog.show();
    }

    /**
     * Uses the current rate, or the first usable rate when none is selected. When the cache holds
     * installments for that rate, its saved selection, or else the first installment, and its
     * detail are restored without a request.
     */
    private void loadInstallmentForPayType(CheckOutBean.SettlementTypeItem settlementTypeItem) {
        // Try to restore installment selection from cache
        CheckOutBean.downPaymentRateItem rate = selectedDownPaymentRate != null
                ? selectedDownPaymentRate : downPaymentRates.get(0);
        InstallmentDetailStore.RateGroup group = installmentCalculator.getRateGroup(rate.downPaymentRate);
        if (group != null && group.getInstallments() != null && group.getInstallments().size() != 0) {
            List<CheckOutBean.InstallmentItem> list = group.getInstallments();
            CheckOutBean.InstallmentItem installment = group.getSelectedInstallment();
            if (installment == null) {
                installment = list.get(0);
            }
            InstallmentDetailBean detailBean = group.getDetailByTerm(installment.term);
            selectedSettlementType = settlementTypeItem;
            selectedDownPaymentRate = rate;
            installments = list;
            selectedInstallment = installment;
            installmentDetail = detailBean;
            applyInstallment();
            return;
        }
        loadProductDetail(settlementTypeItem, rate);
    }

    private void loadProductDetail(final CheckOutBean.SettlementTypeItem settlementTypeItem, final CheckOutBean.downPaymentRateItem rate) {
        // Sends the currently selected pay type, which is still the previous one during a switch.
        // The response is applied only if its selectedProductId is in productList, and all
        // selection fields are then assigned together, so a rejected response leaves the current
        // state unchanged.
        AuthApi.fetchProducts(getView().getAct(), rate.downPaymentRate, orderAmount, orderNo, selectedSettlementType == null ? "" : selectedSettlementType.payType, personInfo.personId, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleProductResponse((CheckoutProductBean)response);
            }
            public void handleProductResponse(CheckoutProductBean bean) {
                if (bean.data == null) {
                    ToastUtils.showLongToast("");
                    return;
                }
                if (bean.data.productList != null && bean.data.productList.size() != 0) {
                    InstallmentDetailBean detailBean = null;
                    CheckOutBean.InstallmentItem foundInstallment = null;
                    for (CheckOutBean.InstallmentItem item : bean.data.productList) {
                        if (bean.data.selectedProductId == item.productId) {
                            // The detail is taken only when the matching product is found; it
                            // stays null otherwise, and the response is rejected below.
                            detailBean = bean.data.installment;
                            foundInstallment = item;
                            break;
                        }
                    }
                    if (foundInstallment == null) {
                        ToastUtils.showLongToast("");
                        return;
                    }
                    selectedSettlementType = settlementTypeItem;
                    selectedDownPaymentRate = rate;
                    productMsg = bean.data.productMsg;
                    installments = bean.data.productList;
                    selectedInstallment = foundInstallment;
                    installmentDetail = detailBean;
                    reportPayMethodInspect(selectedSettlementType, rate, selectedInstallment);
                    applyInstallment();
                    return;
                }
                ToastUtils.showLongToast("");
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * Opens the down-payment chooser. A changed pay type only updates the view, while a changed
     * rate triggers a product fetch, which commits the new rate and installments once it succeeds.
     */
    @Override
    public void onRetry() {
        if (downPaymentSelectDialog == null) {
            downPaymentSelectDialog = new CheckoutDownPaymentSelectDialog(getView().getAct(), new CheckoutDownPaymentSelectDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CheckOutBean.downPaymentRateItem rate,
                                      CheckOutBean.DownPaymentPayTypeItem payType) {
                    downPaymentSelectDialog.dismiss();
                    // Compares by reference, so the dialog must return the same item instances
                    // that were passed to it in setData.
                    if (selectedDownPaymentPayType == null || payType != selectedDownPaymentPayType) {
                        selectedDownPaymentPayType = payType;
                        getView().showPaymentSelection(downPaymentRates, selectedDownPaymentRate, payType, productMsg);
                    }
                    if (selectedDownPaymentRate == null || rate != selectedDownPaymentRate) {
                        loadProductDetail(selectedSettlementType, rate);
                    }
                }
            });
        }
        downPaymentSelectDialog.setData(downPaymentPayTypes, downPaymentRates);
        downPaymentSelectDialog.setSelection(selectedDownPaymentPayType, selectedDownPaymentRate);
        downPaymentSelectDialog.show();
    }

    /**
     * Compared by reference. The detail comes from the cache and may be null, in which case
     * onRefresh fetches it before showing the repayment plan.
     */
    @Override
    public void onInstallmentSelected(CheckOutBean.InstallmentItem installment) {
        if (selectedInstallment == null || selectedInstallment != installment) {
            selectedInstallment = installment;
            installmentDetail = installmentCalculator.getDetail(selectedDownPaymentRate, selectedInstallment);
            applyInstallment();
            reportPayMethodInspect(selectedSettlementType, selectedDownPaymentRate, selectedInstallment);
        }
    }

    /**
     * Services in the NoChange state cannot be toggled. Deselecting a service marked
     * disableWillTips asks for confirmation first, and every other toggle is sent at once.
     */
    @Override
    public void onExtraServiceClicked(CheckOutBean.ExtraService service) {
        if (service.stateSelected == CheckOutBean.ExtraService.StateSelected.NoChange.value) {
            return;
        }
        if (service.isSelect && service.stateSelected == CheckOutBean.ExtraService.StateSelected.disableWillTips.value) {
            showExtraServiceWarning(service);
        } else {
            toggleServiceSelection(service);
        }
    }

    private void showExtraServiceWarning(final CheckOutBean.ExtraService service) {
        if (warmingDialog == null) {
            warmingDialog = new CommonDialogWarmingStyleNoTitle(getView().getAct());
            warmingDialog.setContentGravity(Gravity.CENTER);
            // The dialog is built once; its content and listener are replaced on every call so
            // they refer to the service that was clicked.
            warmingDialog.setButtons("", "");
        }
        String warmingText = !TextUtils.isEmpty(service.warming) ? service.warming : "";
        warmingDialog.setContent(warmingText);
        warmingDialog.setListener(new CommonDialogWarmingStyleNoTitle.OnButtonClickListener() {
            @Override
            public void onClickLeftButton(Dialog dialog) {
                // The left button confirms the deselection; the right button only closes the
                // dialog.
                dialog.dismiss();
                toggleServiceSelection(service);
            }

            @Override
            public void onClickRightButton(Dialog dialog) {
                dialog.dismiss();
            }
        });
        warmingDialog.show();
    }

    /**
     * Builds a new fee list in which only the clicked fee is a flipped clone, leaving the
     * installment's own fee objects untouched; the server then recalculates the detail, and a
     * failed request leaves the selection as it was.
     */
    private void toggleServiceSelection(CheckOutBean.ExtraService service) {
        List<CheckOutBean.ExtraService> updatedFees = new ArrayList<>();
        for (CheckOutBean.ExtraService fee : selectedInstallment.feeList) {
            if (service == fee) {
                CheckOutBean.ExtraService cloned = fee.cloneThis();
                cloned.isSelect = !service.isSelect;
                updatedFees.add(cloned);
            } else {
                updatedFees.add(fee);
            }
        }
        requestInstallmentDetail(selectedInstallment, updatedFees, false);
    }

    /**
     * Toggles the local flag, redraws the list so the check state updates, and logs the new state
     * as "1" or "0".
     */
    @Override
    public void onAgreementClicked(CommonAgreementGroupBean group) {
        group.localIsSelected = !group.localIsSelected;
        refreshAgreementList();
        InspectDataItem item = new InspectDataItem("CheckOut_C_ConsumStag");
        item.selectedConsumeContact = group.localIsSelected ? "1" : "0";
        InspectManager.catchData(null, item);
    }

    /**
     * Shows the repayment plan. When the detail is missing, it is fetched first with openDialog
     * true, so the dialog opens after the response.
     */
    @Override
    public void onRefresh() {
        if (installmentDetail == null) {
            requestInstallmentDetail(selectedInstallment, selectedInstallment.feeList, true);
        } else {
            showRepaymentProjectDialog();
        }
    }

    /**
     * Sends the current pay type, rate, fee list, product and term. On success it writes the
     * monthly payment, fees, real pay amount and description into the given installment object,
     * makes it the selection and redraws the screen.
     */
    private void requestInstallmentDetail(final CheckOutBean.InstallmentItem selectedInstallment,
                                          List<CheckOutBean.ExtraService> updatedFees, final boolean openDialog) {
        AuthApi.getInstallmentDetail(getView().getAct(), selectedSettlementType.payType,
                selectedDownPaymentRate.downPaymentRate, updatedFees, orderAmount, orderNo,
                personInfo.personId, selectedInstallment.productId, selectedInstallment.term, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleInstallmentResponse((InstallmentDetailBean)response);
            }
            public void handleInstallmentResponse(InstallmentDetailBean bean) {
                if (bean.data != null) {
                    CheckoutPresenterImpl.this.selectedInstallment = selectedInstallment;
                    CheckoutPresenterImpl.this.selectedInstallment.monthlyPayment = bean.data.monthPay;
                    CheckoutPresenterImpl.this.selectedInstallment.monthlyMsg = bean.data.monthlyMsg;
                    CheckoutPresenterImpl.this.selectedInstallment.feeList = bean.data.feeList;
                    CheckoutPresenterImpl.this.selectedInstallment.realPayAmount = bean.data.realPayAmount;
                    CheckoutPresenterImpl.this.selectedInstallment.payTypeAfterDesc = bean.data.payTypeAfterDesc;
                    installmentDetail = bean.data;
                    applyInstallment();
                    // Opening the dialog is not reported; a fee change opens a new pay-method
                    // analytics item.
                    if (openDialog) {
                        showRepaymentProjectDialog();
                    } else {
                        reportPayMethodInspect(selectedSettlementType, selectedDownPaymentRate, CheckoutPresenterImpl.this.selectedInstallment);
                    }
                } else {
                    ToastUtils.showLongToast("");
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * Show repayment schedule dialog.
     */
    private void showRepaymentProjectDialog() {
        // Created once and reused; the detail and the installment's yearly rate are set again on
        // every opening.
        if (repaymentProjectDialog == null) {
            repaymentProjectDialog = new CheckoutRepaymentProjectDialog(getView().getAct());
        }
        repaymentProjectDialog.setDetail(installmentDetail, selectedInstallment.yearRate);
        repaymentProjectDialog.show();
    }

    /**
     * Gates run in order: default-pay analytics, all required contracts chosen, extra-service
     * validation for credit types, then confirmation. An order already confirmed skips straight to
     * dispatchPay.
     */
    @Override
    public void onSubmit() {
        reportDefaultPayInspect();

        // When any required contract is unchecked, the notice dialog is shown and nothing is
        // submitted.
        if (!CommonAgreementUtils.allChosenSelected(selectedSettlementType.contractList)) {
            if (agreementDialog == null) {
                agreementDialog = new NoticeDialog(getView().getAct());
                agreementDialog.setConfirmText("");
            }
            agreementDialog.setContent("\u4e3a\u4fdd\u969c\u60a8\u7684\u6743\u76ca\uff0c\u8bf7\u52fe\u9009\u6d88\u8d39\u5206\u671f\u5408\u540c");
            agreementDialog.show();
        } else if (isCreditPayType(selectedSettlementType.payType) && !ExtraServiceValidator.validateExtraServices(selectedInstallment, true)) {
            // extra services failed validation, stop here
        } else {
            if (confirmed) {
                dispatchPay();
            } else if ("creditPay".equals(selectedSettlementType.payType)) {
                if (!personInfo.isCredit()) {
                    AuthAhUtils.checkAuthStatus(getView().getAct());
                    getView().getAct().finish();
                    return;
                }
                checkCreditAndConfirm();
            } else if ("".equals(selectedSettlementType.payType)) {
                checkCreditAndConfirm();
            } else if ("amftPay".equals(selectedSettlementType.payType)) {
                if (!personInfo.isAmfTCredit()) {
                    AuthAmftUtils.AmftRouteParamsWrapper wrapper = new AuthAmftUtils.AmftRouteParamsWrapper(orderNo);
                    AuthAmftUtils.startAmft(getView().getAct(), wrapper, null);
                    return;
                }
                checkCreditAndConfirm();
            } else {
                // Direct pay types skip the risk alert and confirm with empty installment fields.
                submitWithoutRisk();
            }
        }
    }

    /**
     * Shows a warning dialog that is built once with no button texts.
     */
    @Override
    public void onDismiss() {
        if (simpleWarmingDialog == null) {
            simpleWarmingDialog = new CommonDialogWarmingStyleSimple(getView().getAct());
            simpleWarmingDialog.setTitleBar(true, true, "");
            simpleWarmingDialog.setContent("");
            simpleWarmingDialog.setButtons(null, null);
        }
        simpleWarmingDialog.show();
    }

    /**
     * When a warning is needed, the risk alert is fetched. Alert data shows a dialog whose confirm
     * button continues; no data or a failed request confirms directly, so the alert never blocks
     * the order.
     */
    private void checkCreditAndConfirm() {
        if (!needCreditWarming) {
            requestConfirmOrder();
            return;
        }
        AuthApi.getRiskAlert(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleAlertResponse((AlertBean) response);
            }
            public void handleAlertResponse(AlertBean bean) {
                if (bean != null && bean.data != null) {
                    alertDialog = new WalletTipsDialog(getView().getAct());
                    alertDialog.setTitle(bean.data.title);
                    alertDialog.setConfirmText("");
                    alertDialog.setContent(bean.data.content);
                    alertDialog.show();
                    alertDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The instrumentation enter and exit calls bracket the click handling.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            alertDialog.dismiss();
                            requestConfirmOrder();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    return;
                }
                requestConfirmOrder();
            }

            @Override
            public void onError(BaseBean response) {
                requestConfirmOrder();
            }
        });
    }

    /**
     * The credit path sends the down-payment amount, rate and pay type plus the installment's
     * fees, monthly payment, product and term; selectedDownPaymentRate and selectedInstallment
     * must both be set.
     */
    private void requestConfirmOrder() {
        fetchRiskInfoAndSubmit(selectedDownPaymentRate.downPaymentAmount,
                selectedDownPaymentRate.downPaymentRate,
                getDownPaymentPayType(),
                selectedInstallment.feeList,
                selectedInstallment.monthlyPayment,
                selectedInstallment.productId,
                selectedInstallment.term);
    }

    /**
     * Non-credit pay types send null down-payment and fee fields and zero for monthly payment,
     * product and term.
     */
    private void submitWithoutRisk() {
        fetchRiskInfoAndSubmit(null, null, null, null, 0, 0, 0);
    }

    /**
     * Risk info is obtained through an Rx source observed on the main thread; the order is
     * confirmed only in the consumer, once risk info has been emitted.
     */
    private void fetchRiskInfoAndSubmit(final String downPaymentAmount,
                                        final String downPaymentRate,
                                        final String downPaymentPayType,
                                        final List<CheckOutBean.ExtraService> feeList,
                                        final double monthlyPayment,
                                        final long productId,
                                        final int term) {
        RiskInfo.getRiskInfoUnnecessary(getView().getAct())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object riskInfo) throws Exception {
                        submitConfirmOrder(downPaymentAmount, downPaymentRate, downPaymentPayType,
                                feeList, monthlyPayment, productId, term, (RiskInfo) riskInfo);
                    }
                });
    }

    /**
     * orderAmount and realPayAmount are read from the fields at call time. Success sets confirmed
     * even when the data is null, and showConfirmTips then shows a toast; an error resets both
     * fields so the next submit confirms again.
     */
    private void submitConfirmOrder(String downPaymentAmount, String downPaymentRate,
                                    String downPaymentPayType, List<CheckOutBean.ExtraService> feeList,
                                    double monthlyPayment, long productId, int term, RiskInfo riskInfo) {
        AuthApi.confirmOrder(getView().getAct(), downPaymentAmount, downPaymentRate, downPaymentPayType,
                feeList, monthlyPayment, orderAmount, orderNo, realPayAmount, selectedSettlementType.payType,
                personInfo.personId, productId, term, riskInfo, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleConfirmResponse((CheckoutConfirmOrderResponse) response);
            }
            public void handleConfirmResponse(CheckoutConfirmOrderResponse bean) {
                confirmed = true;
                if (bean != null && bean.data != null) {
                    confirmResponse = bean.data;
                } else {
                    confirmResponse = null;
                }
                dispatchPay();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
                confirmed = false;
                confirmResponse = null;
            }
        });
    }

    /**
     * App and H5 payment types go to the base checkout with the buyer's personId and the session
     * key; credit types go through tips, password and verification.
     */
    private void dispatchPay() {
        final String payType = selectedSettlementType.payType;
        if ("JDPAY_APP".equals(payType) || "ALIPAY_APP".equals(payType)
                || "WXPAY_APP".equals(payType) || "UNION_H5".equals(payType)) {
            Bundle bundle = buildPayBundle();
            submitMallCheckout("SITUATION_SHOPPING", payType, bundle,
                    personInfo.personId, UserManager.getInstance().getSessionKey());
        } else {
            showConfirmTips();
        }
    }

    /**
     * Direct payment has no down-payment pay type, so that field is empty and the amount is 0.
     */
    private Bundle buildPayBundle() {
        return AmftPayHelper.CheckoutExtras.buildExtras(orderNo,
                selectedSettlementType.payType, "", 0);
    }

    /**
     * A missing confirm response stops with a toast; no tooltips means going straight to the
     * identification steps.
     */
    private void showConfirmTips() {
        if (confirmResponse == null) {
            ToastUtils.showLongToast("");
            return;
        }
        if (confirmResponse.tooltips == null) {
            checkIdentifyingStep();
            return;
        }
        showConfirmTipsDialog(confirmResponse.tooltips);
    }

    /**
     * Empty content skips the dialog. The right button navigates through UrlRouter with jumpType
     * and jumpParams when isContinue is 0, continues to identification when it is 1, and does
     * nothing for other values.
     */
    private void showConfirmTipsDialog(final CheckoutConfirmOrderResponse.TipsBean tipsBean) {
        String content = tipsBean.content;
        String btnText = !TextUtils.isEmpty(tipsBean.buttonContent) ? tipsBean.buttonContent : "";
        if (TextUtils.isEmpty(content)) {
            checkIdentifyingStep();
            return;
        }
        CommonDialogWarmingStyleNoTitle dialog = new CommonDialogWarmingStyleNoTitle(getView().getAct());
        dialog.setContent(content);
        dialog.setButtons(null, btnText);
        dialog.setListener(new CommonDialogWarmingStyleNoTitle.OnButtonClickListener() {
            @Override
            public void onClickLeftButton(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightButton(Dialog dialog) {
                switch (tipsBean.isContinue) {
                    case 0:
                        UrlRouter.navigate(getView().getAct(),
                                String.valueOf(tipsBean.jumpType),
                                tipsBean.jumpParams, null);
                        break;
                    case 1:
                        checkIdentifyingStep();
                        break;
                    default: break;
                }
            }
        });
        dialog.show();
    }

    /**
     * None and OnlySmsCode skip the password. Together with startVerification this gives: None
     * pays directly, OnlySmsCode opens the SMS screen, OnlyTradPsw asks for the password and then
     * pays, and any other code asks for the password and then opens the SMS screen.
     */
    private void checkIdentifyingStep() {
        if (confirmResponse.identifyingCode == CheckoutConfirmOrderResponse.IdentifyStep.None.code ||
                confirmResponse.identifyingCode == CheckoutConfirmOrderResponse.IdentifyStep.OnlySmsCode.code) {
            startVerification();
        } else {
            showPasswordDialog();
        }
    }

    /**
     * Without a transaction password the setup screen opens instead. The dialog and its callback
     * are built once, while the price and extra info are updated on each call.
     */
    private void showPasswordDialog() {
        if (!UserManager.getInstance().isTransactionPwdSet()) {
            TransactionPwdActivity.start(getView().getAct(), UserManager.getInstance().getUserId());
            return;
        }
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(getView().getAct());
            passwordDialog.setCallback(new PasswordInputDialog.PasswordInputCallback() {
                @Override
                public void onPasswordEntered(String password) {
                    verifyPayPassword(password);
                }
            });
        }
        // The price is set before the null check, so a missing confirm response leaves the dialog
        // updated but not shown.
        passwordDialog.setPrice(String.valueOf(realPayAmount));
        if (confirmResponse == null) {
            ToastUtils.showLongToast("");
            return;
        }
        if (!"".equals(selectedSettlementType.payType)) {
            // The extra line combines the confirmed credit amount and down-payment amount, each
            // formatted by StringUtils.formatAmount.
            String creditStr = StringUtils.formatAmount(confirmResponse.creditAmount);
            String downPaymentStr = StringUtils.formatAmount(confirmResponse.downPaymentAmount);
            passwordDialog.setExtraInfo("" + creditStr
                    + "" + downPaymentStr + ")");
        }
        passwordDialog.show();
        InspectManager.catchData(null,new InspectDataItem("CheckOut_V_Password"));
    }

    /**
     * A correct password hides the dialog and continues to verification. A wrong one shows the
     * remaining attempts as 5 minus the error count, for example 3 errors leave 2; at 5 or more
     * the dialog is hidden and checkout reloads through onTextAction.
     */
    private void verifyPayPassword(String password) {
        AuthApi.verifyPassword(getView().getAct(), orderNo, password, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleVerifyResponse((CheckoutStatusResponse) response);
            }
            public void handleVerifyResponse(CheckoutStatusResponse bean) {
                if (bean.data != null && bean.data.status) {
                    passwordDialog.hide();
                    startVerification();
                } else if (bean.data != null && !bean.data.status) {
                    if (bean.data.payPwdErrorCount >= 5) {
                        ToastUtils.showLongToast("\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef\uff0c\u60a8\u4eca\u5929\u673a\u4f1a\u7528\u5b8c\u4e86");
                        passwordDialog.hide();
                        onTextAction(orderNo);
                    } else {
                        ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u76846\u4f4d\u9a8c\u8bc1\u7801\uff0c\u60a8\u4eca\u5929\u8fd8\u6709"
                                + (5 - bean.data.payPwdErrorCount) + "");
                    }
                } else {
                    ToastUtils.showLongToast("");
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * None and OnlyTradPsw pay without SMS; other codes log the verification-code view and open
     * VerifyActivity with the payment bundle.
     */
    private void startVerification() {
        if (confirmResponse == null) {
            ToastUtils.showLongToast("");
            return;
        }
        if (confirmResponse.identifyingCode == CheckoutConfirmOrderResponse.IdentifyStep.None.code ||
                confirmResponse.identifyingCode == CheckoutConfirmOrderResponse.IdentifyStep.OnlyTradPsw.code) {
            payDirectly();
        } else {
            InspectManager.catchData(null,new InspectDataItem("CheckOut_V_VerificationCode"));
            VerifyActivity.start(getView().getAct(), buildCurrentPayBundle());
        }
    }

    /**
     * A zero down payment completes through AmftPayHelper, or else opens the success result
     * screen. A non-zero down payment is paid through the base checkout with the down-payment pay
     * type and the user id.
     */
    private void payDirectly() {
        Bundle bundle = buildCurrentPayBundle();
        double downPaymentAmount = parseDownPaymentAmount();
        final String payType = getDownPaymentPayType();
        if (downPaymentAmount == 0) {
            if (!AmftPayHelper.handleAmftPay(getView().getAct(), bundle)) {
                CheckoutMallResultActivity.start(getView().getAct(), "STATE_SUCCESS", bundle);
            }
        } else {
            submitMallCheckout("SITUATION_SHOPPING", payType, bundle,
                    UserManager.getInstance().getUserId(), UserManager.getInstance().getSessionKey());
        }
    }

    /**
     * The bundle carries the order, the pay type, the down-payment pay type and the parsed
     * down-payment amount.
     */
    private Bundle buildCurrentPayBundle() {
        double downPaymentAmount = parseDownPaymentAmount();
        String payType = getDownPaymentPayType();
        return AmftPayHelper.CheckoutExtras.buildExtras(orderNo,
                selectedSettlementType.payType, payType, downPaymentAmount);
    }

    /**
     * Any parse failure, including a null rate or amount, yields 0, which payDirectly treats as no
     * down payment. Example: "300.00" gives 300.0, while "abc" gives 0.
     */
    private double parseDownPaymentAmount() {
        double amount = 0;
        try {
            amount = Double.parseDouble(selectedDownPaymentRate.downPaymentAmount);
        } catch (Exception ignored) {
        }
        return amount;
    }

    /**
     * An empty string stands for no down-payment pay type, so callers get no null here.
     */
    public String getDownPaymentPayType() {
        return selectedDownPaymentPayType != null
                ? selectedDownPaymentPayType.downPaymentPayType : "";
    }

    /**
     * Closes any open item, then opens a new one that is sent only when the next report,
     * onPaymentConfirm or onBackPressed closes it. The rate and term are recorded only for credit
     * types, and the initial flags and selected fee ids only when those fields are non-empty.
     */
    private void reportPayMethodInspect(CheckOutBean.SettlementTypeItem settlementTypeItem,
                                        CheckOutBean.downPaymentRateItem downPaymentRateItem,
                                        CheckOutBean.InstallmentItem installmentItem) {
        endPayMethodInspect();
        if (settlementTypeItem == null) {
            return;
        }
        payMethodInspectItem = new InspectDataItem("CheckOut_C_PayMethod");
        payMethodInspectItem.orderNo = orderNo;
        payMethodInspectItem.payType = settlementTypeItem.payType;
        payMethodInspectItem.skuCode = checkOutBean == null ? null : checkOutBean.skuCode;
        if (isCreditPayType(settlementTypeItem.payType)) {
            payMethodInspectItem.downPaymentRate = (downPaymentRateItem == null ? null : downPaymentRateItem.downPaymentRate);
            payMethodInspectItem.term = installmentItem != null ? String.valueOf(installmentItem.term) : null;
        }
        payMethodInspectItem.isInitalPay = initialPay ? "1" : "0";
        if (!TextUtils.isEmpty(payMethodInspectItem.downPaymentRate)) {
            payMethodInspectItem.isInitalDownPaymentRate = initialDownPaymentRate ? "1" : "0";
        }
        if (!TextUtils.isEmpty(payMethodInspectItem.term)) {
            payMethodInspectItem.isInitalTerm = !initialTerm ? "0" : "";
            if (installmentItem.feeList != null && installmentItem.feeList.size() > 0) {
                payMethodInspectItem.selectedService = new ArrayList<>();
                for (CheckOutBean.ExtraService service : installmentItem.feeList) {
                    if (service.isSelect) {
                        InspectDataExtraService extraService = new InspectDataExtraService(service.feeId);
                        payMethodInspectItem.selectedService.add(extraService);
                    }
                }
            }
        }
    }

    /**
     * Stamps the end time, sends the item and clears the field, so the same item cannot be sent
     * twice.
     */
    private void endPayMethodInspect() {
        if (payMethodInspectItem != null) {
            payMethodInspectItem.endTimeStamp = System.currentTimeMillis();
            InspectManager.catchData(null, payMethodInspectItem);
            payMethodInspectItem = null;
        }
    }

    /**
     * Does nothing before data has loaded. Otherwise it flushes the open pay-method item and opens
     * a fresh one for the current selection.
     */
    @Override
    public void onBackPressed() {
        if (checkOutBean == null) {
            return;
        }
        reportPayMethodInspect(selectedSettlementType, selectedDownPaymentRate, selectedInstallment);
    }

    /**
     * Sends the pending pay-method item when the payment is confirmed.
     */
    @Override
    public void onPaymentConfirm() {
        endPayMethodInspect();
    }

    /**
     * Builds the same fields as the pay-method item from the selection at submit time, but sends
     * it at once without an end timestamp. selectedSettlementType must be non-null here.
     */
    private void reportDefaultPayInspect() {
        CheckOutBean.SettlementTypeItem settlementType = selectedSettlementType;
        CheckOutBean.downPaymentRateItem downPaymentRate = selectedDownPaymentRate;
        CheckOutBean.InstallmentItem installment = selectedInstallment;
        InspectDataItem item = new InspectDataItem("CheckOut_C_DefaultPay");
        item.orderNo = orderNo;
        item.payType = settlementType.payType;
        item.skuCode = checkOutBean == null ? null : checkOutBean.skuCode;
        if (isCreditPayType(settlementType.payType)) {
            item.downPaymentRate = downPaymentRate == null ? null : downPaymentRate.downPaymentRate;
            item.term = installment == null ? null : String.valueOf(installment.term);
        }
        item.isInitalPay = initialPay ? "1" : "0";
        if (!TextUtils.isEmpty(item.downPaymentRate)) {
            item.isInitalDownPaymentRate = initialDownPaymentRate ? "1" : "0";
        }
        if (!TextUtils.isEmpty(item.term)) {
            item.isInitalTerm = !initialTerm ? "0" : "";
            if (installment.feeList != null && installment.feeList.size() > 0) {
                item.selectedService = new ArrayList<>();
                for (CheckOutBean.ExtraService service : installment.feeList) {
                    if (service.isSelect) {
                        item.selectedService.add(new InspectDataExtraService(service.feeId));
                    }
                }
            }
        }
        InspectManager.catchData(null, item);
    }
}
