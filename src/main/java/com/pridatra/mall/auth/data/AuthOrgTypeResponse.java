package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

/**
 * The organisation type that decides which cash-loan page opens.
 */
public class AuthOrgTypeResponse extends BaseBean<AuthOrgTypeResponse> {

    public String orgType;
}
