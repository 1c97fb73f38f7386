/*
 * One company address entry; responses carry a List of these.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class CompanyAddressResponse extends BaseBean<List<CompanyAddressResponse>>{

    public String companyAddress;
}
