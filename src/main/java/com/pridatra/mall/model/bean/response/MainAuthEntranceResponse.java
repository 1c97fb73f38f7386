/*
 * Combines the AH and AMFT authorisation entrances in one reply: a banner, per-entrance data with
 * a skip link and active flag, an entranceType naming which applies and whether to show it, and a
 * pop-up. The helper methods read entranceType and the entrance data, returning an empty string or
 * -1 when data is missing, so callers need no null checks.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.utils.StringUtils;

import java.io.Serializable;

/**
 * 审核通过/审核中/列表页授权入口、现金授权和AH授权 合并
 */
public class MainAuthEntranceResponse extends BaseBean<MainAuthEntranceResponse> {

    public final static String TYPE_AH = "AH";
    public final static String TYPE_AMFT = "AMFT";

    public BannnerData bannerText;
    public EntranceData entranceAmftData;
    public EntranceData entranceAhData;
    public EntranceType entranceType;
    public PopupWindow popupWindow;

    /**
     * 申请中（审核中）是否还有未支付的
     */
    public boolean existsUnPay;

    public static class BannnerData implements Serializable {
        public String quotaAmount; //待激活金额
        public String quotaDes; //相关描述
        public String quotaWarmTips; //温馨提示
        public String actionTitle; //标题
    }

    public static class EntranceData implements Serializable {
        /**
         * 跳转的链接
         */
        public String skipUrl;
        /**
         * 0:未激活, 1:已激活
         */
        public int activeStatus;
    }

    public static class EntranceType implements Serializable {
        /**
         * AH:AH授权, AMFT:现金授权
         */
        public String type;
        /**
         * 0:授权入口不显示，1:授权入口显示
         */
        public int display = 0;
    }

    public static class PopupWindow implements Serializable {
        public String jumpParam;
        public int jumpType;
        public String content;
        public long duration;
        public boolean needPopup;
    }

    /**
     * Returns the AH link when the type is AH and its skipUrl is non-empty, else the AMFT link
     * under the same rule; a null entranceType, another type or an empty url gives "".
     */
    public String getSkipUrl() {
        if (entranceType == null) {
            return "";
        }

        if (isAhAuthEntrance()) {
            if (entranceAhData != null && StringUtils.isNotEmpty(entranceAhData.skipUrl)) {
                return entranceAhData.skipUrl;
            }
        }

        if (isAmftAuthEntrance()) {
            if (entranceAmftData != null && StringUtils.isNotEmpty(entranceAmftData.skipUrl)) {
                return entranceAmftData.skipUrl;
            }
        }

        return "";
    }

    /**
     * Returns the AH activeStatus whenever AH data exists, else the AMFT one, without checking
     * entranceType.type; so with type AMFT and both present the AH value comes back; -1 means no
     * entranceType or no data.
     */
    public int getActiveStatus() {
        if (entranceType == null) {
            return -1;
        }

        if (entranceAhData != null) {
            return entranceAhData.activeStatus;
        }

        if (entranceAmftData != null) {
            return entranceAmftData.activeStatus;
        }

        return -1;
    }

    /**
     * Unlike getActiveStatus, this ignores entranceType and gives -1 only when AH data is null.
     */
    public int getAhActiveStatus() {
        if (entranceAhData != null) {
            return entranceAhData.activeStatus;
        }

        return -1;
    }

    /**
     * Only display == 1 counts as shown; display starts at 0, so an absent value reads as hidden.
     */
    public boolean isDisplay() {
        return entranceType != null && entranceType.display == 1;
    }

    /**
     * Compares case-sensitively with TYPE_AH; a null entranceType or type gives false.
     */
    public boolean isAhAuthEntrance() {
        if (entranceType != null && entranceType.type != null) {
            return entranceType.type.equals(TYPE_AH);
        }
        return false;
    }

    /**
     * Same rule as isAhAuthEntrance, checked against TYPE_AMFT.
     */
    public boolean isAmftAuthEntrance() {
        if (entranceType != null && entranceType.type != null) {
            return entranceType.type.equals(TYPE_AMFT);
        }
        return false;
    }
}
