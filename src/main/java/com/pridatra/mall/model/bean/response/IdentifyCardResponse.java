/*
 * Returns the bank name and bank code found for a card.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class IdentifyCardResponse extends BaseBean<IdentifyCardResponse> {
    public String bankName;
    public String bankCode;
}
