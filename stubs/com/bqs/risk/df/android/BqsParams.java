// Stand-in for the not-served BaiQiShi device-fingerprint SDK (com.bqs.risk.df.android, not served on Maven Central): the SDK's start-up parameters.
package com.bqs.risk.df.android;

public class BqsParams {

    private String partnerId;
    private boolean testingEnv;
    private boolean gatherInstalledApp;
    private boolean gatherSMSCount;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setTestingEnv(boolean testingEnv) {
        this.testingEnv = testingEnv;
    }

    public void setGatherInstalledApp(boolean gatherInstalledApp) {
        this.gatherInstalledApp = gatherInstalledApp;
    }

    public void setGatherSMSCount(boolean gatherSMSCount) {
        this.gatherSMSCount = gatherSMSCount;
    }
}
