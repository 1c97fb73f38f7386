/*
 * One company-name entry; the response data is a List of these.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class CompanyResponse extends BaseBean<List<CompanyResponse>> {


    //公司名
    public String companyName;
}
