package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

/**
 * Whether the user's payment authorisation is open ("1") or not ("2"), and the page that opens it
 * (urlType 2: plain web page).
 */
public class AuthQueryPPMResponse extends BaseBean<AuthQueryPPMResponse> {

    public String isOpen;
    public String isPpmOpen;
    public String url;
    public int urlType;

    public boolean isOpen() {
        return "1".equals(isOpen);
    }

    public boolean isPPMOpen() {
        return "1".equals(isPpmOpen);
    }
}
