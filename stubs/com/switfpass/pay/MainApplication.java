// Stand-in for the not-served SwiftPass WeChat-pay plugin (com.switfpass.pay, not served on Maven Central): the trade-type constant.
package com.switfpass.pay;

public class MainApplication {

    public static final String WX_APP_TYPE = "pay.weixin.app";
}
