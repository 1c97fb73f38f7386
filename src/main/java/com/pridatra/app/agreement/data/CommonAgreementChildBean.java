package com.pridatra.app.agreement.data;

import com.pridatra.app.data.BaseBean;

public class CommonAgreementChildBean extends BaseBean {

    public String protocolUrl;
    public String protocolId;

    /**
     * 子文件描述
     */
    public String protocolElucidation;

    /**
     * Treated as a flag where 1 marks the group as requiring a tick. Any other value means
     * optional.
     */
    public int isChoose;

    /**
     * 是否默认选中
     */
    public int isDefault;

}
