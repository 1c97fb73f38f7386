/*
 * Defines the contract between the bank-card authentication screen and its presenter. The View
 * receives results, and the Presenter issues requests and routes each reply back to the View. In
 * the presenter shown, a caller loads init data first and may request an SMS code. It then submits
 * through one of three submit methods, and each of their success paths calls showAuthResult.
 */
package com.pridatra.mall.auth.bank;

import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.model.bean.response.BankCardListResponse;

import java.util.List;

public interface AuthBankContract {

    interface View extends ArchitectureView {

        /**
         * Used when SMS verification is on; funding and bankName come straight from the init
         * reply.
         */
        void showBankInfo(String funding, String bankName, List<BankCardListResponse.BankInfoListBean> bankList, List<AuthBankInitResponse.ServiceItem> serviceList, List<CommonAgreementGroupBean> agreementList);

        void showBankList(List<BankCardListResponse.BankInfoListBean> bankInfoList);

        void showSmsCodeSent(String smsNo);

        void showAuthResult(AuthResultResponse data, String bankType, String jumpType);
    }

    interface Presenter {

        /**
         * bankType selects which init endpoint is queried and which inspect event is recorded; it
         * must be non-null.
         */
        void loadBankInit(String bankType);

        void submitBankCard(String realName, String idCard, String bankCardNo,
            String bankPhone, String smsCode, String bankCode, int bankMobileSwitch, String jumpType);

        void submitBankAuth(String realName, String idCard, String bankCardNo,
            String bankPhone, String smsCode, String bankCode, int bankMobileSwitch, String bankName,
            String assetProvider, String agreeVersion, String bankType, RiskInfo riskInfo, String jumpType);

        /**
         * A successful reply stores the SMS number that submitBankAuth sends later.
         */
        void sendSmsCode(String bankType, String phone, String idCard, String cardNo);

        void submitServiceAuth(String realName, String idCard, String bankCardNo, String bankPhone,
            String smsCode, String bankCode, String bankName, String bankType, String dataType, List<AuthBankInitResponse.ServiceItem> serviceList,
            String agreeVersion, RiskInfo riskInfo, String jumpType);
    }
}
