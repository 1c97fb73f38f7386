/*
 * Loads the user's bank cards from the server and hands them to the view, and runs the flow that
 * makes a card the one used for a chosen product. Choosing a card narrows its products to unpaid
 * ones and shows a selection dialog. It then requires the transaction password, or sends the user
 * to set one, before calling the set-card request with the token that password verification
 * returns. A successful set calls loadBankList again, so the view is refreshed through the same
 * load path. All requests and dialogs take their context from getView().getAct().
 */
package com.pridatra.mall.me.view.activity;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.activity.TransactionPwdActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.PayPwdResponse;
import com.pridatra.mall.recharge.view.payment.PasswordDialog;
import com.pridatra.mall.recharge.view.payment.PwdErrorDialog;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.List;

public class BankCardPresenter extends BasePresenter<BankCardContract.View2> implements BankCardContract.Presenter {

    public BankCardPresenter(BankCardContract.View2 view) {
        super(view);
    }

    @Override
    public void loadBankList() {
        // The listener casts the result to BankCardListResponse, so this request must deliver that
        // type; the card list itself sits under response.data.
        AuthApi.getBankCardList(getView().getAct(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleBankCardList((BankCardListResponse) response);
            }

            public void handleBankCardList(BankCardListResponse response) {
                // A null response only shows a toast and leaves the current list on screen; the
                // view is not told anything.
                if (response == null) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }
                // Missing data and a missing bankInfoList are both passed on as null, so the view
                // receives null rather than an empty list and has to handle it.
                if (response.data == null || ((BankCardListResponse) response.data).bankInfoList == null) {
                    showBankList(null);
                } else {
                    showBankList(((BankCardListResponse) response.data).bankInfoList);
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
                // A failed request also hands the view null, the same as an empty result.
                showBankList(null);
            }
        });
    }


    /**
     * Both load callbacks go through here, so every load outcome except a null response ends in
     * exactly one showBankList call on the view.
     */
    public void showBankList(List<BankCardListResponse.BankInfoListBean> list) {
        getView().showBankList(list);
    }

    @Override
    public void chooseBankCard(final BankCardListResponse.BankInfoListBean bankInfo) {
        if (bankInfo == null) {
            return;
        }
        // Cards with no unpaid product are ignored silently: with products [AMF unpaid, B paid]
        // the dialog lists only AMF, and with all products paid nothing is shown.
        List<BankCardListResponse.Situation> allSituations = bankInfo.bankProductList;
        List<BankCardListResponse.Situation> unpaidRituations = BankCardSituations.getUnpaidSituations(allSituations);
        if (unpaidRituations.size() == 0) {
            return;
        }

        final MyBankCardSituationSelectDialog dialog = new MyBankCardSituationSelectDialog(getView().getAct(), unpaidRituations);
        dialog.setOnSituationSelectListener(new MyBankCardSituationSelectDialog.SituationSelectListener() {
            @Override
            public void onSituationSelected(BankCardListResponse.Situation situation) {
                // The selected product code is carried with the card through password verification
                // to the set-card request.
                verifyTransactionPwd(bankInfo, situation.productCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void verifyTransactionPwd(final BankCardListResponse.BankInfoListBean bankInfo, final String productCode) {
        // Without a payment password the user is sent to set one and the chosen card is not
        // applied, so they must choose again afterwards.
        if (!UserManager.getInstance().isPayPwdSet()) {
            TransactionPwdActivity.start(getView().getAct(), UserManager.getInstance().getUserId());
        } else {
            final PasswordDialog passwordDialog = new PasswordDialog(getView().getAct(), "bankCard");
            passwordDialog.setInputCallback(new PasswordDialog.OnPasswordEnteredListener() {
                @Override
                public void onPasswordEntered(String pwd) {
                    AuthApi.verifyPayPwd(getView().getAct(), UserManager.getInstance().getUserId(), pwd, new BaseRequestAgent.ResponseListener() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            handlePayPwdResponse((PayPwdResponse) response);
                        }

                        public void handlePayPwdResponse(PayPwdResponse response) {
                            // When data is null no dialog is dismissed and no error dialog
                            // appears; only the user info refresh below runs.
                            if (response.data != null) {
                                if (response.data.status) {
                                    passwordDialog.dismiss();
                                    // The code from a passed verification is the pay token that
                                    // authorizes setDefaultBankCard; the password dialog is closed
                                    // first.
                                    setDefaultBankCard(bankInfo, response.data.code, productCode);
                                } else {
                                    // A wrong password leaves the password dialog open and reports
                                    // remainTimes to the user.
                                    new PwdErrorDialog().show(getView().getAct(), response.data.remainTimes);
                                }
                                AppUtils.hideKeyboard(getView().getAct());
                            }

                            // Runs after every reply that reaches onSuccess, whether the password
                            // passed or not.
                            BaseApplication.getInstance().fetchUserInfo();
                        }

                        @Override
                        public void onError(BaseBean response) {
                            CommonLoadingView.showErrorToast(response);
                        }
                    });
                }
            });
            passwordDialog.show();
        }
    }

    private void setDefaultBankCard(BankCardListResponse.BankInfoListBean bankInfo, String paytoken, String productCode) {
        // The card id is sent as a string, and the user id is read from UserManager at call time.
        AuthApi.setBankCard(getView().getAct(), paytoken, String.valueOf(bankInfo.id), UserManager.getInstance().getUserId(),
                productCode, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showLongToast("设置成功！");
                        // Reloading after success lets the view show the new setting through the
                        // normal load path.
                        loadBankList();
                    }

                    @Override
                    public void onError(BaseBean bean) {
                        // On failure only an error toast appears; the list is not reloaded.
                        CommonLoadingView.showErrorToast(bean);
                    }
                });
    }
}
