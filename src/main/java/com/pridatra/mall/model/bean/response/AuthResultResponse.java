/*
 * Carries the result of polled credit-status queries: the status string, an optional url with its
 * urlType, a partner credit url, protocol entries for a dialog, and the isPpmOpen flag.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthProtocolsBean;

import java.util.List;

/**
 * 轮询,授信结果查询
 */
public class AuthResultResponse extends BaseBean<AuthResultResponse> {

    //授信状态
    public String activeStatus;

    //授信状态为0210,才会有banner
    public String url;

    //如果url做了跳转,才会赋值：0 默认 1 合作方授信
    public int urlType = 0;

    public String operatorCreditUrl;

    public List<AuthProtocolsBean> protocols; //认证页面-协议弹窗

    //"1"需要签署合作协议，"2"不需要签署合作协议
    public String isPpmOpen;

}
