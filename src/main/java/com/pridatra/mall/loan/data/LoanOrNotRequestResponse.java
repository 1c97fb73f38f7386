/*
 * Payload of a msg string and a status string.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

public class LoanOrNotRequestResponse extends BaseBean<LoanOrNotRequestResponse> {
    public String msg;
    public String status;
}
