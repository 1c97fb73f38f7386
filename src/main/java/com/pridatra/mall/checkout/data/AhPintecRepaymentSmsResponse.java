/*
 * Response bean with bank name and number, a status and a withhoId, all kept as strings.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class AhPintecRepaymentSmsResponse extends BaseBean<AhPintecRepaymentSmsResponse> {
    public String bankName;
    public String bankNo;
    public String status;
    public String withhoId;
}
