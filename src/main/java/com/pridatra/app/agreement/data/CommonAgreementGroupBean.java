package com.pridatra.app.agreement.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class CommonAgreementGroupBean extends BaseBean {
    /**
     * 分组名
     */
    public String groupTitle;

    public int isChoose;

    public int isDefault;

    /**
     * 内部记录选中状态
     */
    public boolean localIsSelected = false;

    /**
     * 子文件
     */
    public List<CommonAgreementChildBean> chiId;

}
