/*
 * Drives the credit-increase information form. loadInfo fetches initial data, keeps the funding
 * value and service list, splits the stored company phone into parts and fills the view.
 * requestSmsCode sends the bank card and mobile with the kept funding value and stores the
 * returned SMS number. submitInfo first collects risk info, then posts the form with that SMS
 * number, and on success closes this screen and opens the protocol screen. Because funding and
 * smsNo are set only by earlier responses, they are sent as null unless loadInfo and
 * requestSmsCode have succeeded first.
 */
package com.pridatra.mall.increase.info;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.auth.data.AuthBankSmsCodeResponse;
import com.pridatra.mall.auth.protocol.AuthProtocolActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.increase.data.IncreaseInfoInitResponse;
import com.pridatra.mall.increase.data.IncreaseInfoSubmitResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

class IncreaseInfoPresenterImpl extends BasePresenter<IncreaseInfoContract.InfoView> implements IncreaseInfoContract.InfoPresenter {
    /**
     * Set from the init response in bindInitResponse and sent with every SMS code request; null
     * until loadInfo succeeds.
     */
    private String funding;
    /**
     * Holds the SMS number from the latest SMS code response and is sent with the submit; each new
     * SMS request replaces it.
     */
    private String smsNo;
    /**
     * Service list from the init response; inside submitInfo the parameter of the same name hides
     * this field.
     */
    private List<AuthBankInitResponse.ServiceItem> serviceItems;

    public IncreaseInfoPresenterImpl(IncreaseInfoContract.InfoView view) {
        super(view);
    }

    @Override
    public void loadInfo() {
        AuthApi.getIncreaseInfo(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            public void onSuccess(BaseBean bean) {
                handleInitResponse((IncreaseInfoInitResponse) bean);
            }

            private void handleInitResponse(IncreaseInfoInitResponse response) {
                // A null reply or missing data shows a toast and leaves the form unfilled.
                if (response == null || response.data == null) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }
                bindInitResponse(response.data);
            }

            public void onError(BaseBean bean) {
                showError(bean);
            }
        });
    }

    private void bindInitResponse(IncreaseInfoInitResponse response) {
        funding = response.funding;
        serviceItems = response.serviceList;
        String companyMobile = response.companyMobile;
        String areaCode = "";
        String prefix = "";
        String mobile = "";

        if (!TextUtils.isEmpty(companyMobile)) {
                // Example: "12-345-6789" gives areaCode "12", prefix "345" and mobile "6789".
                // "12-345" leaves mobile empty, and parts after the third are ignored.
                // String.split drops trailing empty strings, so "12--" yields a single part.
                String[]tels = companyMobile.split("-");
                areaCode = tels.length > 0 && !TextUtils.isEmpty(tels[0]) ? tels[0] : "";
                prefix =  tels.length > 1 && !TextUtils.isEmpty(tels[1]) ? tels[1] : "";
                mobile =  tels.length > 2 && !TextUtils.isEmpty(tels[2]) ? tels[2] : "";
        }

        // Null strings become empty strings, so the view never gets null text; serviceItems is
        // passed through as received and may be null.
        String name = response.name == null ? "" : response.name;
        String email = response.email == null ? "" : response.email;
        String bankNo = response.bankNo == null ? "" : response.bankNo;
        String bankName = response.bankName == null ? "" : response.bankName;
        getView().showInfo(name,areaCode,prefix,mobile,email,bankNo,bankName,serviceItems);
    }

    @Override
    public void submitInfo(String areaCode, String prefix, String mobile, String name, String email,
                                  String bank, String bankName, String bankNo, String idCardNo,
                                  List<AuthBankInitResponse.ServiceItem> serviceItems) {
        // Rebuilds the phone in the same area-prefix-mobile form that bindInitResponse splits;
        // empty parts give strings such as "--6789".
        final String companyMobile=areaCode+"-"+prefix+"-"+mobile;
        // The submit request is sent only once risk info is delivered to this Consumer, and it is
        // sent again for each RiskInfo emitted.
        RiskInfo.getRiskInfoUnnecessary(getView().getAct()).subscribe(new Consumer<RiskInfo>() {
            @Override
            public void accept(RiskInfo riskInfo) throws Exception {
                // smsNo is read when the risk info arrives, not when submitInfo was called, so an
                // SMS reply that lands in between is the one sent.
                AuthApi.submitIncreaseInfo(getView().getAct(), companyMobile, name, email, bank, bankName,
                        bankNo, idCardNo, smsNo, riskInfo, serviceItems, new BaseRequestAgent.ResponseListener() {
                            public void onSuccess(BaseBean bean) {
                                IncreaseInfoSubmitResponse response = (IncreaseInfoSubmitResponse) bean;
                                if (response == null || response.data == null) {
                                    ToastUtils.showLongToast("系统数据缺失！");
                                    return;
                                }
                                // The info activity is finished first and then used as the context
                                // that starts the protocol screen with the returned protocols.
                                getView().getAct().finish();
                                AuthProtocolActivity.startIncrease(getView().getAct(), response.data.protocols);
                            }

                            public void onError(BaseBean bean) {
                                showError(bean);
                            }
                        });
            }
        });
    }

    @Override
    public void requestSmsCode(String bankNo, final String mobile) {
        // funding comes from the last init response and is null if loadInfo has not yet succeeded.
        AuthApi.sendBankSmsCode(getView().getAct(), bankNo, mobile, funding, new BaseRequestAgent.ResponseListener() {
            public void onSuccess(BaseBean bean) {
                handleSmsCodeResponse((AuthBankSmsCodeResponse) bean);
            }

            private void handleSmsCodeResponse(AuthBankSmsCodeResponse response) {
                if (response == null || response.data == null) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }
                // Kept for the later submit, while the whole data object goes to the view.
                smsNo = response.data.smsNo;
                getView().showSmsCode(response.data);
            }

            public void onError(BaseBean bean) {
                showError(bean);
            }
        });
    }
}
