package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * One agreement group of the real-name page; data is the list of groups.
 */
public class AuthAgreementResponse extends BaseBean<List<AuthAgreementResponse>> {

    public String groupTitle;
    public String title;
    public String content;
    public List<ChiId> chiId;

    public static class ChiId {
        public int protocolId;
        public int isDefault;
        public String protocolUrl;
    }
}
