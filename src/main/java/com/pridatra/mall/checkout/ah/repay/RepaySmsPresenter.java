/*
 * Submits a loan repayment confirmed by an SMS code and picks the next screen from the returned
 * status. The constructor copies the amount, card number, term, order id, bank name and funding
 * from the launching Intent. requestRepaySms sends these with the code. A usable response opens
 * either CheckoutAhPintecBankActivity, with a copy of that Intent, or a result screen, and this
 * Activity is closed in every such case. Request errors only show a toast.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.content.ComponentName;
import android.content.Intent;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.ah.result.CheckoutAhResultActivity;
import com.pridatra.mall.checkout.data.AhPintecRepaymentSmsResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.math.BigDecimal;

public class RepaySmsPresenter extends BasePresenter<RepaySmsContract.View2> implements RepaySmsContract.Presenter {

    private final String orderId;
    private final String funding;
    private final String bankNo;
    private final int term;
    private final String bankName;

    /**
     * Kept so that jumpToPintecBank can forward every original extra to the next Activity.
     */
    private Intent intent;
    private double repayMoney;

    public RepaySmsPresenter(RepaySmsContract.View2 view, Intent intent) {
        super(view);
        this.intent = intent;
        // Defaults to 0 if absent. It is sent through BigDecimal.valueOf, which uses the double's
        // shortest decimal text, so 12.3 stays 12.3 instead of its binary expansion.
        repayMoney = this.intent.getDoubleExtra("EXTRA_LOAN_REPAY_MONEY", 0D);
        bankNo = this.intent.getStringExtra("EXTRA_BANKNO");
        term = this.intent.getIntExtra("EXTRA_TERM", 0);
        orderId = this.intent.getStringExtra("EXTRA_LOAN_ORDER_ID");
        bankName = this.intent.getStringExtra("EXTRA_BANK_NAME");
        funding = this.intent.getStringExtra("EXTRA_LOAN_FUNDING");
    }

    @Override
    public void requestRepaySms(String smsCode) {
        AuthApi.repayWithSms(getView().getAct(), funding, BigDecimal.valueOf(repayMoney), null, bankNo,
                null, smsCode, term, orderId, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleRepaySmsResponse((AhPintecRepaymentSmsResponse) response);
                    }

                    public void handleRepaySmsResponse(AhPintecRepaymentSmsResponse response) {
                        // A null response or body shows a toast and leaves the screen open for
                        // another attempt.
                        if (response == null || response.data == null) {
                            ToastUtils.showShortToast("系统数据缺失！");
                            return;
                        }
                        // Status 1111 leads to the bank page, 1 to the paying result, and any
                        // other value to the failure result carrying the server message.
                        if (StringUtils.isEqual(response.data.status, "1111")) {
                            jumpToPintecBank(response.data);
                            getView().getAct().finish();
                        } else if (!StringUtils.isEqual(response.data.status, "1")) {
                            CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_BANK_RESULT_FAIL",
                                    CheckoutAhResultActivity.buildExtras(response.data.withhoId, response.message));
                            getView().getAct().finish();
                        } else {
                            CheckoutAhResultActivity.start(getView().getAct(), "STATE_LOAN_BANK_PAYING",
                                    CheckoutAhResultActivity.buildExtras(response.data.withhoId));
                            getView().getAct().finish();
                        }
                    }

                    @Override
                    public void onError(BaseBean response) {
                        CommonLoadingView.showErrorToast(response);
                    }
                });
    }

    /**
     * Copies the original Intent so all its extras carry over, then points it at
     * CheckoutAhPintecBankActivity and overwrites the card number and bank name with the values
     * the server returned.
     */
    private void jumpToPintecBank(AhPintecRepaymentSmsResponse response) {
        ToastUtils.showShortToast(response.message);
        Intent intent1 = new Intent(intent)
                .setComponent(new ComponentName(getView().getAct(), CheckoutAhPintecBankActivity.class));
        intent1.putExtra("EXTRA_BANKNO", response.bankNo);
        intent1.putExtra("EXTRA_BANK_NAME", response.bankName);
        getView().getAct().startActivity(intent1);
        getView().getAct().finish();
    }
}
