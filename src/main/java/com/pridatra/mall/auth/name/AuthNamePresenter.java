/*
 * Validates and sends the real-name and identity requests of customer verification through
 * AuthApi, looks up a bank name and loads agreement items, reporting back to the attached
 * AuthNameView. Each public method fires one asynchronous request. Its listener re-checks that
 * getView() is non-null before touching the view, but the call itself reads getView().getAct()
 * first, so a view must be attached when the method is invoked. Server messages from the real-name
 * and identity calls surface as toasts, while the bank-name lookup forwards errors to showFailure.
 */
package com.pridatra.mall.auth.name;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AgreementService;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.model.bean.response.IdentityNameBean;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthNamePresenter extends BasePresenter<AuthNameView> {

    public AuthNamePresenter(AuthNameView view) {
        super(view);
    }

    /**
     * Checks run in the order name, phone, bank card, ID number and stop at the first failure, so
     * later fields go unchecked; only the empty bank card check shows its own toast here.
     */
    public void submitRealName(String realName, String idCard, String bankCard, String phone, String source) {
        if (!StringUtils.checkName(realName, true)) {
            return;
        }
        if (!StringUtils.checkPhone(phone, true)) {
            return;
        }
        if (StringUtils.isEmpty(bankCard)) {
            ToastUtils.showLongToast("请输入银行卡号");
            return;
        }
        if (!StringUtils.checkIdNumber(idCard, true)) {
            return;
        }


        // Maps the caller's source to the channel code sent: "AIHUA" gives "AH", "AMFT" stays
        // "AMFT", "XYD" gives "AYQT", and anything else falls back to "AH". source must be
        // non-null because equals is called on it.
        String authChannel = "AH";
        if (source.equals("AIHUA")) {
            authChannel = "AH";
        } else if (source.equals("AMFT")) {
            authChannel = "AMFT";
        } else if (source.equals("XYD")) {
            authChannel = "AYQT";
        } else {
            authChannel = "AH";
        }
        AuthApi.submitRealName(getView().getAct(), bankCard, idCard, realName, phone,
                "realName", authChannel, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (response != null) {
                            // Only a result of "success" reaches the view; any other result shows
                            // the server message as a short toast, and a null response is ignored.
                            if ("success".equals(response.result)) {
                                // The view can detach while the request is in flight, so it is
                                // re-checked inside the callback.
                                if (getView() != null) {
                                    getView().showRealNameResult(response);
                                }
                            } else {
                                ToastUtils.showShortToast(response.message);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        if (error != null) {
                            ToastUtils.showShortToast(error.message);
                        }
                    }
                });
    }

    /**
     * @desp 身份信息提交
     */
    public void submitIdentityName(String mobile, String idCard, String bankCard, String city, String idAddress, String authChannel, ArrayList<AgreementService> arrAgree) {
        // Same channel mapping as submitRealName, but here the parameter authChannel is the input
        // and the local source holds the code sent, e.g. "XYD" becomes "AYQT".
        String source = "AH";
        if (authChannel.equals("AIHUA")) {
            source = "AH";
        } else if (authChannel.equals("AMFT")) {
            source = "AMFT";
        } else if (authChannel.equals("XYD")) {
            source = "AYQT";
        } else {
            source = "AH";
        }
        AuthApi.submitIdentityName(getView().getAct(), mobile, idCard, bankCard, city, idAddress, source, arrAgree, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                // The listener is raw, so the response is cast; another BaseBean subtype arriving
                // here would throw ClassCastException.
                handleIdentityResult((IdentityNameBean) response);
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null && error != null) {
                    ToastUtils.showLongToast(error.message);
                }
            }

            public void handleIdentityResult(IdentityNameBean response) {
                if (getView() != null && response != null) {
                    // A non-empty message is toasted even on success, and the data is still passed
                    // to the view afterwards.
                    if (response != null && !TextUtils.isEmpty(response.message)) {
                        ToastUtils.showShortToast(response.message);
                    }
                    getView().showIdentityNameResult(response.data);
                }
            }
        });
    }

    /**
     * Unlike the other requests, no Activity is passed to queryBankName.
     */
    public void loadBankName(String bankCard) {
        AuthApi.queryBankName(bankCard, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleBankNameResult((BankNameBean) response);
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    // Errors go to the view's showFailure rather than to a toast.
                    getView().showFailure(error);
                }
            }

            public void handleBankNameResult(BankNameBean response) {
                if (getView() != null && response != null) {
                    getView().showBankNameResult(response.data);
                }
            }
        });
    }

    public void loadAgreements() {
        // Requests agreements for the fixed code "KLBX".
        AuthApi.queryAgreements(getView().getAct(), "KLBX", new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleAgreementsResponse((AuthAgreementResponse) response);
            }

            @Override
            public void onError(BaseBean error) {

            }

            public void handleAgreementsResponse(AuthAgreementResponse response) {
                // The view is updated only when the response and its data are both non-null; data
                // is handed over as a raw List.
                if (getView() != null && response != null && response.data != null) {
                    getView().showAgreements((List) response.data);
                }
            }
        });
    }

}
