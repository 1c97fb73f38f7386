package com.pridatra.mall.utils;

import android.app.Activity;

import com.pridatra.mall.auth.AuthAhUtils;

/**
 * 爱花（授信）页用到的用户状态
 */
public class UserInfoManager {

    private static UserInfoManager instance;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public boolean isCreditActivated() {
        return UserManager.getInstance().isActive();
    }

    /**
     * 申请额度：先登录，再按授信状态进入相应的认证步骤
     */
    public void applyLoan(Activity activity) {
        if (UserManager.getInstance().checkLogin(activity)) {
            AuthAhUtils.checkAuthStatus(activity);
        }
    }

    /**
     * 账单状态变更单号（用户信息带上时才有值）；有值时不显示“全部账单”
     */
    public String getChangeBillStatusId() {
        return UserManager.getInstance().field("changeBillStatusId");
    }
}
