/*
 * Response bean for confirming an order: amounts, an int identifyingCode, and a TipsBean with
 * button text, content, a continue flag and jump settings.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;

public class CheckoutConfirmOrderResponse extends BaseBean<CheckoutConfirmOrderResponse> {
    public int identifyingCode;
    public double downPaymentAmount;
    public double creditAmount;
    public TipsBean tooltips;

    /**
     * Each constant carries an int code from 0 to 3, readable through code.
     */
    public enum IdentifyStep {
        None(0),
        OnlySmsCode(1),    //只短信验证码
        OnlyTradPsw(2),    //只交易密码
        ALL(3);            //两者都需要

        public int code;

        IdentifyStep(int code) {
            this.code = code;
        }
    }

    public class TipsBean implements Serializable {
        public String buttonContent;
        public String content;
        public int isContinue;
        //        1—跳转授信前提示页*必须把签订的框架合同传过去*
        //2 -  跳转到其他页面  *必须把签订的框架合同传过去*
        //3 -   打开APP
        public int jumpType;
        public String jumpParams;
    }
}
