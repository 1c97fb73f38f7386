/*
 * Bank card record: numeric id, idPerson and isDefault, text fields for bank code, name, number,
 * holder, phone and type, plus payType and an icon URL.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutFundingBankcardResponse extends BaseBean<CheckoutFundingBankcardResponse>{
    public int id;
    public String bankCode;
    public String bankName;
    public String bankNo;
    public String bankPerson;
    public String bankPhone;
    public String bankType;
    public int idPerson;
    public int isDefault;

    public String payType;
    public String bankIconUrl;

}
