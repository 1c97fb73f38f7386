package com.pridatra.mall.auth.data;

import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.bean.response.BankCardListResponse;

import java.util.List;

/**
 * Bank-card step of the credit verification: the funding party, the user's name, the cards
 * already bound and the services and agreements to accept.
 */
public class AuthBankInitResponse extends BaseBean<AuthBankInitResponse> {

    public String funding;
    public String name;
    public boolean smsVerifySwitch;
    public List<BankCardListResponse.BankInfoListBean> bankList;
    public List<ServiceItem> serviceList;
    public List<CommonAgreementGroupBean> agreementList;

    public static class ServiceItem {
        public String title;
        public String url;
        public String isSelected;
        public String isMustSelect;
    }
}
