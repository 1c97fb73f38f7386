/*
 * Validates a bank-card bind form and drives its two server calls. The constructor reads the repay
 * amount and order id from the launching Intent. requestBindSms checks the card number and bank
 * name, then asks AuthApi to send a verification SMS carrying the card number, amount and order
 * id; on success it tells the view the SMS was sent. submitBindCard checks all three inputs again
 * but sends only the code for verification. On success it returns RESULT_OK to the opening
 * Activity and closes it. A failure in either call only shows an error toast and leaves the form
 * open.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class BankCardBindPresenter extends BasePresenter<BankCardBindContract.View2> implements BankCardBindContract.Presenter {

    Intent intent;
    private double repayMoney;
    private String orderId;

    public BankCardBindPresenter(BankCardBindContract.View2 view, Intent intent) {
        super(view);
        this.intent = intent;
        // Defaults to 0 when the extra is absent; it is only forwarded with the SMS request and
        // plays no part in submitBindCard.
        repayMoney = intent.getDoubleExtra("EXTRA_LOAN_REPAY_MONEY", 0D);
        orderId = intent.getStringExtra("EXTRA_LOAN_ORDER_ID");
    }

    @Override
    public void submitBindCard(String bankName, String bankNo, String verifyCode) {
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShortToast("请输入银行名称");
            return;
        }
        // Only lengths of 16 or 19 pass, so a 17-character number is rejected; the characters
        // themselves are not checked for digits here.
        if (TextUtils.isEmpty(bankNo) || !(bankNo.length() == 16 || bankNo.length() == 19)) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }
        // Only a six-character code passes; e.g. a five-digit entry shows the toast and no request
        // is made.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            ToastUtils.showShortToast("请输入六位验证码");
            return;
        }
        AuthApi.verifyBindCard(getView().getAct(), verifyCode, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().getAct().setResult(Activity.RESULT_OK);
                getView().getAct().finish();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });

    }

    @Override
    public void requestBindSms(String bankNoInput, String bankName) {

        if (TextUtils.isEmpty(bankNoInput) || !(bankNoInput.length() == 16 || bankNoInput.length() == 19)) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShortToast("请输入银行名称");
            return;
        }

        AuthApi.sendBindCardSms(getView().getAct(), bankNoInput, repayMoney, orderId, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().showSmsSent();
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
