package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class AuthIdcardResponse extends BaseBean<AuthIdcardResponse> {

    /*微信授信状态：
0100：身份验证通过；
0200:身份验证不通过；
0010:等待授信；
0110：授信中；
0120：授信失败；
0210:授信成功
0300:授信额度过低
0310：微信额度过期
0411:不予授信
0530:投资失败*/

    public int type;

    public String idCredit;

    public String idPerson;

    public String jumpUrl;
    /**
     * As a string, this status keeps its leading zeros, unlike the int type field.
     */
    public String activeStatus;

    public String tips;

}
