/*
 * Holds the credit and person ids along with a boolean result, all set together through the single
 * constructor.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class AuthVideoResponse extends BaseBean<AuthVideoResponse> {

    public String idCredit;
    public String idPerson;
    public boolean result;

    public AuthVideoResponse(String idCredit, String idPerson, boolean result) {
        this.idCredit = idCredit;
        this.idPerson = idPerson;
        this.result = result;
    }
}
