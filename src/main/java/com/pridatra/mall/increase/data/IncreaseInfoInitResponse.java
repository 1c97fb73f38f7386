/*
 * Response bean whose public fields carry name, funding, contact, email and bank card values, plus
 * service items typed by AuthBankInitResponse.
 */
package com.pridatra.mall.increase.data;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthBankInitResponse;

import java.util.List;

public class IncreaseInfoInitResponse extends BaseBean<IncreaseInfoInitResponse>{
    public String name;
    public String funding;
    public String companyMobile;
    public String email;
    public String bankName;
    public String bankNo;
    public List<AuthBankInitResponse.ServiceItem> serviceList;
}
