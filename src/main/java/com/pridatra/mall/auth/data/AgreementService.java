package com.pridatra.mall.auth.data;

/**
 * An agreement the user accepts with the real-name step: "1"/"0" and the protocol id.
 */
public class AgreementService {

    public String isSelect;
    public String protocolId;

    public AgreementService(String isSelect, String protocolId) {
        this.isSelect = isSelect;
        this.protocolId = protocolId;
    }
}
