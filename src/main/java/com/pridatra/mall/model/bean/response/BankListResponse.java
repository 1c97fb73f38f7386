/*
 * One bank dictionary entry; the BaseBean type argument is a List of these, so a response carries
 * many entries.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class BankListResponse extends BaseBean<List<BankListResponse>> {
    public String dicValue;//code
    public String dicName;
    public String dicOrder;//desc
    public String url;

}
