/*
 * Runs the loan repayment screen: it loads the allowed pay types, shows the card to be charged,
 * and submits the repayment through one of three server paths. The constructor reads loan, bill,
 * order and funding details from the Intent and shows the amount at once. loadBankcardInfo has to
 * finish before submit can act, because it fills payTypeItems and selectedPayType. For the
 * PUR_CHASE type it also fetches the card, either from the funding endpoint when businessType is
 * set or from the user's card list. submit then routes the chosen type to the JDPAY_APP request or
 * to applyRepay, which picks the funding or bank repay API by the same businessType test.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.ah.result.CheckoutAhResultActivity;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;
import com.pridatra.mall.checkout.data.CheckoutLoanPayTypeResponse;
import com.pridatra.mall.checkout.thirdParty.PayChannel;
import com.pridatra.mall.checkout.thirdParty.PayListener;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ApplyOrderResponse;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.RepaymentActionResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

public class LoanRepayPresenter extends BasePresenter<CheckoutAhRepayContract.View2> implements CheckoutAhRepayContract.Presenter {

    /**
     * Card shown beside the PUR_CHASE item. Either card lookup in loadBankcardInfo sets it, and
     * showBankInfo reads it, so it must be set before that method runs.
     */
    BankCardListResponse.BankInfoListBean bankInfo;
    /**
     * Amount in yuan from the Intent, default 0. Each repay request sends Math.round(repayMoney *
     * 100D), in hundredths of a yuan; e.g. 12.34 becomes 1234, and the rounding absorbs the small
     * error of the double product.
     */
    private double repayMoney;
    //分期相关
    private String loanId;
    /**
     * Passed unchanged to every repay request and never parsed here.
     */
    private String billDate;

    private String orderId;
    /**
     * When non-empty, it removes JDPAY_APP from the pay-type list, and it is sent with the funding
     * card lookup and the funding repay.
     */
    private String funding;
    /**
     * Whether this is empty decides between the funding endpoints and the plain bank-card
     * endpoints, both when loading the card and when submitting.
     */
    private String businessType;

    /**
     * Defaults to 0; only applyBankRepay sends it.
     */
    private int term;
    /**
     * Pay types the view shows. It stays null until a pay-type response with at least one
     * supported type arrives.
     */
    private List<CheckOutBean.DownPaymentPayTypeItem> payTypeItems;
    /**
     * Current choice. While it is null, submit only shows a toast.
     */
    private CheckOutBean.DownPaymentPayTypeItem selectedPayType;


    public LoanRepayPresenter(CheckoutAhRepayContract.View2 view, Intent intent) {
        super(view);
        loanId = intent.getStringExtra("EXTRA_LOAN_ID_CREDIT");
        billDate = intent.getStringExtra("EXTRA_LOAN_BILL_DATE");
        orderId = intent.getStringExtra("EXTRA_LOAN_ORDER_ID");
        funding = intent.getStringExtra("EXTRA_LOAN_FUNDING");
        businessType = intent.getStringExtra("EXTRA_LOAN_BUSINESS_TYPE");
        term = intent.getIntExtra("EXTRA_TERM", 0);
        repayMoney = intent.getDoubleExtra("EXTRA_LOAN_REPAY_MONEY", 0D);
        // Called from the constructor, so the view has to accept rendering calls before the
        // presenter is fully built.
        getView().showRepayAmount("还款金额（元）", repayMoney);
    }

    @Override
    public void loadBankcardInfo() {
        // Fetches the pay types. A request error shows the error toast and finishes the Activity.
        AuthApi.getLoanPayTypes(getView().getAct(), new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                handlePayTypeResponse((CheckoutLoanPayTypeResponse) response);
            }

            public void handlePayTypeResponse(CheckoutLoanPayTypeResponse response) {
                // A null response, missing data or an empty list are all treated as missing data:
                // a toast is shown and the Activity finishes.
                if (response == null || response.data == null || response.data.repaymentTypeList == null || response.data.repaymentTypeList.size() == 0) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    getView().getAct().finish();
                    return;
                }
                // Both fields are cleared before rebuilding, so a reload keeps no stale list or
                // choice. If no supported type is found, they stay null.
                payTypeItems = null;
                selectedPayType = null;
                // This local list shadows the field. It is copied to the field only after it holds
                // at least one item.
                List<CheckOutBean.DownPaymentPayTypeItem> payTypeItems = new ArrayList<>();
                CheckOutBean.DownPaymentPayTypeItem purchase = null;
                for (CheckoutLoanPayTypeResponse.RepaymentTypeListBean payTypeItem : response.data.repaymentTypeList) {
                    CheckOutBean.DownPaymentPayTypeItem downPaymentPayTypeItem = new CheckOutBean.DownPaymentPayTypeItem();
                    // Only two types are kept: JDPAY_APP, and only when funding is empty, and
                    // PUR_CHASE. Every other type is dropped. If several PUR_CHASE entries arrive,
                    // purchase ends up as the last one.
                    if (StringUtils.isEqual(payTypeItem.payType, "JDPAY_APP") && !StringUtils.isNotEmpty(funding)) {
                        downPaymentPayTypeItem.downPaymentPayType = payTypeItem.payType;
                        downPaymentPayTypeItem.downPaymentName = payTypeItem.payTypeName;
                        payTypeItems.add(downPaymentPayTypeItem);
                    } else if (StringUtils.isEqual(payTypeItem.payType, "PUR_CHASE")) {
                        downPaymentPayTypeItem.downPaymentPayType = payTypeItem.payType;
                        downPaymentPayTypeItem.downPaymentName = payTypeItem.payTypeName;
                        payTypeItems.add(downPaymentPayTypeItem);
                        purchase = downPaymentPayTypeItem;
                    }
                }
                // Unlike the empty-response case, this leaves the Activity open with nothing
                // shown, and submit stays blocked by the null selection.
                if (payTypeItems.size() == 0) {
                    ToastUtils.showLongToast("没有支持的支付方式");
                    return;
                }
                LoanRepayPresenter.this.payTypeItems = payTypeItems;
                // The selection was cleared above, so the first list item always becomes the
                // default; e.g. JDPAY_APP if the server listed it before PUR_CHASE.
                if (selectedPayType == null) {
                    selectedPayType = LoanRepayPresenter.this.payTypeItems.get(0);
                }
                // When PUR_CHASE is offered, showing the list waits for the card lookup, so the
                // item can carry the card's icon and label. Otherwise the list is shown at once.
                if (purchase != null) {
                    if (StringUtils.isNotEmpty(businessType)) {
                        // Copied into a final local so the nested anonymous listener can capture
                        // it.
                        final CheckOutBean.DownPaymentPayTypeItem finalPurchase = purchase;
                        AuthApi.getFundingBankcard(getView().getAct(), funding, businessType, orderId, new BaseRequestAgent.ResponseListener<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean response) {
                                handleFundingResponse((CheckoutFundingBankcardResponse) response);
                            }

                            public void handleFundingResponse(CheckoutFundingBankcardResponse response) {
                                CheckoutFundingBankcardResponse bankInfoListBean = response;
                                // A null response or body closes the screen without any toast.
                                if (bankInfoListBean == null || bankInfoListBean.data == null) {
                                    getView().getAct().finish();
                                    return;
                                }
                                // Copies the funding card field by field into the common card bean
                                // that showBankInfo reads.
                                bankInfo = new BankCardListResponse.BankInfoListBean();
                                bankInfo.bankCode = bankInfoListBean.data.bankCode;
                                bankInfo.bankIconUrl = bankInfoListBean.data.bankIconUrl;
                                bankInfo.bankName = bankInfoListBean.data.bankName;
                                bankInfo.bankNo = bankInfoListBean.data.bankNo;
                                bankInfo.bankPerson = bankInfoListBean.data.bankPerson;
                                bankInfo.bankPhone = bankInfoListBean.data.bankPhone;
                                bankInfo.id = bankInfoListBean.data.id;
                                bankInfo.isDefault = bankInfoListBean.data.isDefault;
                                bankInfo.payType = bankInfoListBean.data.payType;
                                bankInfo.bankCode = bankInfoListBean.data.bankCode;
                                showBankInfo(finalPurchase);
                            }

                            @Override
                            public void onError(BaseBean response) {
                                // A failed card lookup closes the screen, because the PUR_CHASE
                                // item cannot be labelled without a card.
                                CommonLoadingView.showErrorToast(response);
                                getView().getAct().finish();
                            }
                        });
                    } else {
                        final CheckOutBean.DownPaymentPayTypeItem finalPurchase1 = purchase;
                        AuthApi.getBankCardList(getView().getAct(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean response) {
                                handleBankcardResponse((BankCardListResponse) response);
                            }

                            public void handleBankcardResponse(BankCardListResponse response) {
                                List<BankCardListResponse.BankInfoListBean> bankInfoList = ((BankCardListResponse) response.data).bankInfoList;
                                // The first card whose hasDefault() is true is used. If the list
                                // is empty or no card is default, the loop falls through to the
                                // toast and the Activity finishes.
                                if (AppUtils.isNotEmpty(bankInfoList))
                                    for (BankCardListResponse.BankInfoListBean bankInfoListBean : bankInfoList) {
                                        if (!bankInfoListBean.hasDefault()) {
                                            continue;
                                        }
                                        bankInfo = bankInfoListBean;
                                        showBankInfo(finalPurchase1);
                                        return;
                                    }
                                ToastUtils.showLongToast("缺失默认代扣卡");
                                getView().getAct().finish();
                            }

                            @Override
                            public void onError(BaseBean response) {
                                CommonLoadingView.showErrorToast(response);
                                getView().getAct().finish();
                            }
                        });
                    }
                } else {
                    // Without PUR_CHASE there is no card to fetch, so the list and the default
                    // choice are shown straight away.
                    getView().showPayTypes(LoanRepayPresenter.this.payTypeItems);
                    getView().showSelectedPayType(selectedPayType);
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
                getView().getAct().finish();
            }
        });
    }

    /**
     * Changes the PUR_CHASE item in place so it carries the card's icon URL and a label made of
     * the bank name plus the last four characters of the card number. It then renders the whole
     * list and the current choice. E.g. the name "X Bank" with number 1234567812345678 gives "X
     * Bank5678".
     */
    private void showBankInfo(CheckOutBean.DownPaymentPayTypeItem purchase) {
        purchase.localInfoUrl = bankInfo.bankIconUrl;
        String bankLast = "";
        // An empty number, or one of four characters or fewer, leaves the suffix empty, so the
        // label is just the bank name.
        if (!TextUtils.isEmpty(bankInfo.bankNo) && bankInfo.bankNo.length() > 4) {
            bankLast = bankInfo.bankNo.substring(bankInfo.bankNo.length() - 4, bankInfo.bankNo.length());
        }
        purchase.localInfoString = bankInfo.bankName + bankLast;
        getView().showPayTypes(payTypeItems);
        getView().showSelectedPayType(selectedPayType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void selectPayType(CheckOutBean.DownPaymentPayTypeItem payType) {
        // Compares references, so picking the same item object again skips a redundant view
        // update.
        if (selectedPayType == payType) {
            return;
        }
        selectedPayType = payType;
        getView().showSelectedPayType(selectedPayType);
    }

    @Override
    public void submit() {
        if (selectedPayType == null) {
            ToastUtils.showLongToast("请选择首付支付方式！");
            return;
        }
        // Only PUR_CHASE and JDPAY_APP lead to a request; these are the only types
        // loadBankcardInfo puts in the list.
        if (!StringUtils.isEqual(selectedPayType.downPaymentPayType, "PUR_CHASE")) {
            if (StringUtils.isEqual(selectedPayType.downPaymentPayType, "JDPAY_APP")) {
                payWithJdPay();
            }
        } else {
            // Uses the same businessType test as loadBankcardInfo, so the card is fetched again
            // from the source whose card was shown.
            if (StringUtils.isNotEmpty(businessType)) {
                payWithFunding();
            } else {
                payWithBankCard();
            }
        }
    }

    /**
     * Fetches the card list again at submit time rather than reusing bankInfo, and repays with the
     * first default card. If there is none, only a toast appears and the screen stays open.
     */
    private void payWithBankCard() {
        AuthApi.getBankCardList(getView().getAct(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                handleBankcardResponse((BankCardListResponse) response);
            }

            public void handleBankcardResponse(BankCardListResponse response) {
                List<BankCardListResponse.BankInfoListBean> bankInfoList = ((BankCardListResponse) response.data).bankInfoList;
                if (AppUtils.isNotEmpty(bankInfoList)) {
                    for (BankCardListResponse.BankInfoListBean bankInfoListBean : bankInfoList) {
                        if (!bankInfoListBean.hasDefault()) {
                            continue;
                        }
                        applyRepay(bankInfoListBean.bankCode, bankInfoListBean.bankName, bankInfoListBean.bankNo, bankInfoListBean.bankPerson);
                        return;
                    }
                }
                ToastUtils.showLongToast("缺失默认代扣卡");
            }

            @Override
            public void onError(BaseBean response) {
                ToastUtils.showLongToast(response.message);
            }
        });
    }

    /**
     * Fetches the funding card fresh and repays with it. A missing body or a request error closes
     * the screen.
     */
    private void payWithFunding() {
        AuthApi.getFundingBankcard(getView().getAct(), funding, businessType, orderId, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                handleFundingResponse((CheckoutFundingBankcardResponse) response);
            }

            public void handleFundingResponse(CheckoutFundingBankcardResponse response) {
                CheckoutFundingBankcardResponse bankInfoListBean = response;
                if (bankInfoListBean != null && bankInfoListBean.data != null) {
                    applyRepay(bankInfoListBean.data.bankCode, bankInfoListBean.data.bankName, bankInfoListBean.data.bankNo, bankInfoListBean.data.bankPerson);
                } else {
                    getView().getAct().finish();
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
                getView().getAct().finish();
            }
        });
    }


    /**
     * Shared by both card paths. It builds one result listener, then chooses applyFundingRepay or
     * applyBankRepay by businessType. The funding call sends funding, business type, user name and
     * order id; the bank call sends the loan id and term instead. Both send the amount in
     * hundredths.
     */
    private void applyRepay(String bankCode, String bankName, String bankNo, String bankPerson) {
        BaseRequestAgent.ResponseListener<BaseBean> listener = new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                handleApplyResult((ApplyOrderResponse) response);
            }

            public void handleApplyResult(ApplyOrderResponse response) {
                // The code sc800614 is checked first and shown as a hint, so response.data is not
                // read in that case. A withholdStatus of i shows a wait toast. Anything else opens
                // the result screen in the paying state with the returned id.
                if ("sc800614".equals(response.code)) {
                    getView().showHint(response.message);
                } else if ("i".equals(response.data.withholdStatus)) {
                    getView().showToast("合同代扣中，为避免重复还款，请稍后再试");
                } else {
                    CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_BANK_PAYING",
                            CheckoutAhResultActivity.buildExtras(response.data.id));
                }
            }

            @Override
            public void onError(BaseBean response) {
                // The same code gets the same hint on the error path, so the user sees it
                // whichever callback delivers it.
                if ("sc800614".equals(response.code)) {
                    getView().showHint(response.message);
                } else {
                    getView().showToast(response.message);
                }
            }
        };
        if (StringUtils.isNotEmpty(businessType)) {
            AuthApi.applyFundingRepay(getView().getAct(), Math.round(repayMoney * 100D), bankCode, bankName,
                    bankNo, bankPerson, UserManager.getInstance().getUserId(), billDate, funding, businessType, UserManager.getInstance().getUserName(), orderId, listener
            );
        } else {
            AuthApi.applyBankRepay(getView().getAct(), Math.round(repayMoney * 100D), bankCode, bankName,
                    bankNo, bankPerson, loanId, UserManager.getInstance().getUserId(), "o", billDate, term, listener
            );
        }
    }

    /**
     * Asks the server for the JDPAY_APP payment parameters for this loan, user, amount and bill
     * date. It then hands them to the view together with a callback that opens the result screen.
     */
    private void payWithJdPay() {
        AuthApi.requestRepayment(getView().getAct(), loanId, UserManager.getInstance().getUserId(), Math.round(repayMoney * 100D), null,
                "JDPAY_APP", "o", billDate,
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleJdPayResponse((RepaymentActionResponse) response);
                    }

                    public void handleJdPayResponse(RepaymentActionResponse response) {
                        // The view can be gone by the time the response arrives; in that case the
                        // result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // payByJdPay needs all three values, so if any one is empty the payment is
                        // not started.
                        if (TextUtils.isEmpty(response.data.orderId)
                                || TextUtils.isEmpty(response.data.merchant)
                                || TextUtils.isEmpty(response.data.sign)) {
                            ToastUtils.showLongToast("后台京东支付参数缺失，请稍后再试！");
                            return;
                        }
                        getView().payByJdPay(response.data.orderId, response.data.merchant, response.data.sign, createPayCallback());
                    }

                    @Override
                    public void onError(BaseBean response) {
                        if (getView() != null) {
                            ToastUtils.showLongToast("获取京东支付参数失败：" + response.message);
                        }
                    }
                });
    }

    /**
     * Each result screen opened here gets extras built from an empty id. Success and failure also
     * finish this Activity, while cancel leaves it open under the result screen.
     */
    private PayListener createPayCallback() {

        final Bundle extras = CheckoutAhResultActivity.buildExtras("");
        return new PayListener() {

            @Override
            public void onPaySuccess(PayChannel channel) {
                CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_PAYING", extras);
                getView().getAct().finish();
            }

            @Override
            public void onPayCancel(PayChannel channel) {
                ToastUtils.showLongToast("用户取消京东支付！");
                CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_FAIL", extras);
            }

            @Override
            public void onPayFailed(PayChannel channel, String code, String message) {
                ToastUtils.showLongToast("京东支付失败：" + message);
                CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_FAIL", extras);
                getView().getAct().finish();
            }
        };
    }

}
