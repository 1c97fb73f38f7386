package com.pridatra.mall.auth.data;

/**
 * A protocol shown as a link in the verification texts.
 */
public class AuthProtocolsBean {

    public String title;
    public String content;
}
