/*
 * Carries credit-flow identifiers, redirect URLs and status values; its one method derives a yes
 * or no answer from livingStatus.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * 活体检测是否需要检测
 */
public class AuthBannerLoginResponse extends BaseBean<AuthBannerLoginResponse> {
    @Deprecated
    public String livingStatus;
    /**
     * ALLINONE标签，第三方授信
     */
    @Deprecated
    public String amfCreditStatus;
    /**
     * 第三方授信的skipUrl
     */
    public String skipUrl;
    /**
    人保url
     */
    public String operatorCreditUrl;
    /**
     * 身份认证Id
     */
    public String idPerson;
    /**
     * 授信Id
     */
    public String idCredit;

    public int activeStatus;


    /**
     * 是否需要活体检测
     *
     * @return true表示需要活体检测
     */
    @Deprecated
    public boolean getIsAmfNeedLiving() {
        // False for null and for any value other than exactly "1"; for example "01" or "true"
        // gives false.
        return livingStatus != null && "1".equals(livingStatus);
    }


}
