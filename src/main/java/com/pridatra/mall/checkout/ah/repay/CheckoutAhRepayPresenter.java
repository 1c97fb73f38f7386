/*
 * Drives the down-payment repayment screen from the Intent that launched it. The constructor reads
 * the amount, order id, funding, business type and term, and shows the amount at once.
 * loadBankcardInfo fetches the funding bank card and turns it into the one selectable pay type.
 * submit then either sends the repayment directly, when funding contains "JYB", or first requests
 * an SMS and hands off to the SMS screen. Server status "1111" opens the bank-card page, "1"
 * continues the flow, and any other status ends in a toast or a failure result screen.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.content.ComponentName;
import android.content.Intent;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.ah.result.CheckoutAhResultActivity;
import com.pridatra.mall.checkout.data.AhPintecRepaymentSmsResponse;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class CheckoutAhRepayPresenter extends BasePresenter<CheckoutAhRepayContract.View2> implements CheckoutAhRepayContract.Presenter {
    private List<CheckOutBean.DownPaymentPayTypeItem> payTypeItems;
    private CheckOutBean.DownPaymentPayTypeItem selectedPayType;
    private CheckoutFundingBankcardResponse bankcardInfo;
    private double repayMoney;
    private String orderId;
    private String loanBillDate;
    private Intent intent;
    private String funding;
    private String businessType;
    public int term;

    public CheckoutAhRepayPresenter(CheckoutAhRepayContract.View2 view, Intent intent) {
        super(view);
        this.intent = intent;
        loanBillDate = intent.getStringExtra("EXTRA_LOAN_BILL_DATE");
        repayMoney = intent.getDoubleExtra("EXTRA_LOAN_REPAY_MONEY", 0);
        orderId = intent.getStringExtra("EXTRA_LOAN_ORDER_ID");
        this.funding = intent.getStringExtra("EXTRA_LOAN_FUNDING");
        this.businessType = intent.getStringExtra("EXTRA_LOAN_BUSINESS_TYPE");
        this.term = intent.getIntExtra("EXTRA_TERM",0);

        // Missing extras leave the strings null and the amount and term at 0. getView() is usable
        // here because super(view) has just received the view, so the amount is shown before any
        // network call.
        getView().showRepayAmount("还款金额（元）", repayMoney);
    }

    @Override
    public void loadBankcardInfo() {
        // Fetches the card bound to this funding, business type and order. On a network error the
        // activity finishes, so the screen is never left without a pay type.
        AuthApi.loadFundingBankcard(getView().getAct(), funding,businessType, orderId, new BaseRequestAgent.ResponseListener<CheckoutFundingBankcardResponse>() {
            @Override
            public void onSuccess(CheckoutFundingBankcardResponse response) {
                handleBankcardInfo(response);
            }

            // Builds a one-element list holding a PUR_CHASE item made from the card, and selects
            // that same object, so the adapter's reference comparison marks it as checked.
            public void handleBankcardInfo(CheckoutFundingBankcardResponse response) {
                if (response != null && response.data != null) {
                    bankcardInfo = response.data;
                    payTypeItems = new ArrayList<>();
                    selectedPayType = new CheckOutBean.DownPaymentPayTypeItem();
                    selectedPayType.downPaymentPayType = "PUR_CHASE";
                    String bankName = response.data.bankName;

                    String bankNameStr;
                    // The label is the bank name followed by the last four digits of the card
                    // number, e.g. bankNo "6222021234" gives bankName + "1234". A null number or
                    // one shorter than four characters leaves just the bank name.
                    if (response.data.bankNo != null && response.data.bankNo.length() >= 4) {
                        bankNameStr = response.data.bankNo.substring(response.data.bankNo.length() - 4, response.data.bankNo.length());
                        bankNameStr = bankName + bankNameStr;
                    } else {
                        bankNameStr = bankName;
                    }

                    selectedPayType.localInfoString = bankNameStr;
                    selectedPayType.localInfoUrl = response.data.bankIconUrl;
                    payTypeItems.add(selectedPayType);
                    getView().showPayTypes(payTypeItems);
                    getView().showSelectedPayType(selectedPayType);
                } else {
                    ToastUtils.showShortToast("获取银行卡后台数据缺失！");
                    getView().getAct().finish();
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
                getView().getAct().finish();
            }
        });
    }

    @Override
    public void selectPayType(CheckOutBean.DownPaymentPayTypeItem payTypeItem) {
        // This is an identity check: re-selecting the same object does nothing, and the view is
        // redrawn only on a real change.
        if (this.selectedPayType == payTypeItem) {
            return;
        }
        this.selectedPayType = payTypeItem;
        getView().showSelectedPayType(this.selectedPayType);
    }

    @Override
    public void submit() {
        // selectedPayType stays null until loadBankcardInfo succeeds or selectPayType is called.
        if (selectedPayType == null) {
            ToastUtils.showLongToast("请选择首付支付方式！");
            return;
        }
        // Both branches read bankcardInfo.bankNo, so a successful loadBankcardInfo must come
        // first. The "JYB" path submits at once with an empty SMS code.
        if (funding.contains("JYB")) {
            submitRepaymentWithCode("");
        } else {
            requestRepayment(repayMoney, bankcardInfo.bankNo, orderId);
        }
    }


    /**
     * Requests a repayment SMS for the amount, card, term and order. The status in the response
     * picks the next screen.
     */
    private void requestRepayment(double loanBillAmount, String bankNo, String orderId) {
        AuthApi.requestPintecRepaymentSms(getView().getAct(), loanBillAmount, bankNo, term, orderId, new BaseRequestAgent.ResponseListener<AhPintecRepaymentSmsResponse>() {
            @Override
            public void onSuccess(AhPintecRepaymentSmsResponse response) {
                handleSmsResponse(response);
            }

            public void handleSmsResponse(AhPintecRepaymentSmsResponse response) {
                if (response != null && response.data != null) {
                    // "1111" means the repayment needs no SMS step: the bank-card page opens and
                    // this screen closes.
                    if (StringUtils.isEqual(response.data.status, "1111")) {
                        handleRepayResult(response.data);
                        getView().getAct().finish();
                        return;
                    }
                    // Any status other than "1" or "1111" shows the server message and keeps this
                    // screen open.
                    if (!StringUtils.isEqual(response.data.status, "1")) {
                        ToastUtils.showShortToast(response.data.message);
                        return;
                    }
                    // The launching Intent is copied so that the loan extras (amount, order id,
                    // funding, term) reach the SMS screen. The card's phone, bank name and number
                    // are then added.
                    Intent intent = new Intent(CheckoutAhRepayPresenter.this.intent);
                    intent.setComponent(new ComponentName(getView().getAct(), CheckoutAhPintecRepaymentSmsActivity.class));
                    intent.putExtra("phone", bankcardInfo.bankPhone);
                    intent.putExtra("EXTRA_BANK_NAME", bankcardInfo.bankName);
                    intent.putExtra("EXTRA_BANKNO", bankcardInfo.bankNo);
                    getView().getAct().startActivity(intent);
                    getView().getAct().finish();
                } else {
                    ToastUtils.showShortToast("系统数据缺失！");
                    getView().getAct().finish();
                }
            }

            @Override
            public void onError(BaseBean error) {
                ToastUtils.showShortToast(error.message);
                getView().getAct().finish();
            }
        });
    }

    /**
     * 状态码为1111时：提示信息并打开银行卡页面
     */
    private void handleRepayResult(AhPintecRepaymentSmsResponse data) {
        ToastUtils.showShortToast(data.message);
        // Bank number and name are taken from the response, not from the loaded card, and are
        // layered over a copy of the launching Intent.
        Intent repaySucc = new Intent(intent).setComponent(new ComponentName(getView().getAct(), CheckoutAhPintecBankActivity.class));
        repaySucc.putExtra("EXTRA_BANKNO", data.bankNo);
        repaySucc.putExtra("EXTRA_BANK_NAME", data.bankName);
        getView().getAct().startActivityForResult(repaySucc, 0x1abd);
    }

    /**
     * submit is the only caller, and it always passes "" as smsCode. The two null arguments are
     * passed as they stand.
     */
    private void submitRepaymentWithCode(String smsCode) {
        // BigDecimal.valueOf(double) uses the double's canonical string form, e.g. 0.1 stays
        // 0.1.
        AuthApi.submitRepayment(getView().getAct(), funding, BigDecimal.valueOf(repayMoney), null,
                bankcardInfo.bankNo, null, smsCode, term, orderId, new BaseRequestAgent.ResponseListener<AhPintecRepaymentSmsResponse>() {
                    @Override
                    public void onSuccess(AhPintecRepaymentSmsResponse response) {
                        handleCodeResponse(response);
                    }

                    public void handleCodeResponse(AhPintecRepaymentSmsResponse response) {
                        if (response != null && response.data != null) {
                            // The status handling matches requestRepayment for "1111". Any other
                            // status except "1" opens the failure result with withhoId and the
                            // top-level response message. "1" opens the paying state.
                            if (StringUtils.isEqual(response.data.status, "1111")) {
                                handleRepayResult(response.data);
                                getView().getAct().finish();
                                return;
                            }
                            if (!StringUtils.isEqual(response.data.status, "1")) {
                                CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_BANK_RESULT_FAIL", CheckoutAhResultActivity.buildExtras(response.data.withhoId, response.message));
                                getView().getAct().finish();
                                return;
                            }
                            CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_BANK_PAYING", CheckoutAhResultActivity.buildExtras(response.data.withhoId));
                            getView().getAct().finish();
                        } else {
                            // Unlike requestRepayment, missing data here and network errors in
                            // onError only show a toast and leave the screen open.
                            ToastUtils.showShortToast("系统数据缺失！");
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
