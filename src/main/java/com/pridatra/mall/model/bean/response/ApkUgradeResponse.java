package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * Latest app version: updateType 0 none, 1 optional (shown at most every frequency days),
 * 2 forced.
 */
public class ApkUgradeResponse extends BaseBean<ApkUgradeResponse> {

    public int updateType;
    public int frequency;
    public String versionName;
    public String downloadUrl;
    public String content;

    public boolean isUnforceUpdate() {
        return updateType == 1;
    }

    public boolean isForceUpdate() {
        return updateType == 2;
    }
}
