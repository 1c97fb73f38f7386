/*
 * Holds a quota string and a rate description, both set through the constructor.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class AuthBannerResponse extends BaseBean<AuthBannerResponse> {
    public AuthBannerResponse(String quota, String rateDesc, int investStatus) {
        this.quota = quota;
        this.rateDesc = rateDesc;
    }

    public String quota;
    public String rateDesc;
}
