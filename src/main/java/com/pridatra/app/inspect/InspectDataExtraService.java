/*
 * Carries the fee id of one chosen value-added service inside InspectDataItem.selectedService.
 */
package com.pridatra.app.inspect;

/**
 * 埋点数据中选中的增值服务
 */
public class InspectDataExtraService {

    public String feeId;

    public InspectDataExtraService(String feeId) {
        this.feeId = feeId;
    }
}
