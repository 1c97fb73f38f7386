package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * Credit audit state: 0 auditing, 1 approved, 2 rejected, 4 approved with protocols to confirm,
 * 6 more info needed; with the granted limits and the cash-loan terms.
 */
public class AuthAuditResponse extends BaseBean<AuthAuditResponse> {

    public int auditStatus;
    public String posLimit;
    public String totalLimit;
    public boolean existsUnPay;
    public int minAmount;
    public List<AuthProtocolsBean> protocols;
    public List<ChannelSingle> channelSingleList;

    public static class ChannelSingle {
        public int installments;
        public int minAmount;
        public int maxAmount;
    }
}
