/*
 * Carries the result of an SMS code check: the code string and a flag for showing a dialog.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class CheckSmsResponse extends BaseBean<CheckSmsResponse> {


    /**
     * skip : true
     * randCode : 11
     */

    //验证码
    public String randCode;

    //是否弹出框
    public boolean skip;
}
