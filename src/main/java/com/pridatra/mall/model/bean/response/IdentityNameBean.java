/*
 * Pairs a person identifier with an int credit flag; the only constructor sets both, so there is
 * no no-argument constructor.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class IdentityNameBean extends BaseBean<IdentityNameBean> {
    public String idPerson;
    public int isCredit;

    public IdentityNameBean(String idPerson, int isCredit) {
        this.idPerson = idPerson;
        this.isCredit = isCredit;
    }
}
