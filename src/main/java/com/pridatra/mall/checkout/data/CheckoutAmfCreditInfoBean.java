/*
 * Plain bean of employer and applicant details, all strings: company address, phone, name and
 * province, city and region, plus profession, education, and a social type and account.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutAmfCreditInfoBean extends BaseBean<CheckoutAmfCreditInfoBean> {
    public String companyAddress;   //公司详细地址
    public String companyMobile;    //单位联系电话
    public String companyName;      //公司名称
    public String companyProvince;  //公司所在省
    public String companyCity;      //公司所在市
    public String companyRegion;    //公司所在县
    public String profession;       //职务
    public String education;        //学历
    public String socialType;       //回传社保类型
    public String socialAccount;    //回传名称
}
