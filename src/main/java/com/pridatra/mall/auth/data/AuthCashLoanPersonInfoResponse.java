package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

/**
 * Personal info already given on the cash-loan page, used to prefill the verification form.
 */
public class AuthCashLoanPersonInfoResponse extends BaseBean<AuthCashLoanPersonInfoResponse> {

    public String profession;
    public String professionCode;
    public String companyName;
    public String companyMobile;
    public String email;
    public String companyProvince;
    public String companyCity;
    public String companyRegion;
    public String companyProviceCode;
    public String companyCityCode;
    public String companyRegionCode;
    public String liveProvince;
    public String liveCity;
    public String liveRegion;
    public String liveProviceCode;
    public String liveCityCode;
    public String liveRegionCode;
    public String industry;
    public String industryCode;
    public String incomeSource;
    public String incomeCode;
    public String salaryOffDay;
    public String income;
    public String liveType;
    public String liveTypeCode;
    public String loanUse;
    public String loanUseCode;
    public String familyName;
    public String familyPhone;
    public String familyRelation;
    public String familyRelationCode;
    public String otherName;
    public String otherPhone;
    public String otherRelation;
    public String otherRelationCode;
}
