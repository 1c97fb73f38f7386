package com.pridatra.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.utils.preference.PreferenceStore;

/**
 * 当前登录用户。登录/刷新得到的用户信息以 JSON 存在偏好文件 user_info 中，重启后仍然有效；
 * 有 token 即为已登录。
 */
public class UserManager extends PreferenceStore {

    // 要打开的页面按类名启动，用户信息不依赖这些页面
    private static final String LOGIN_ACTIVITY = "com.pridatra.mall.me.view.activity.LoginActivity";
    private static final String AUTH_NAME_ACTIVITY = "com.pridatra.mall.auth.name.AuthNameActivity";
    private static final String CHECK_PHONE_ACTIVITY = "com.pridatra.mall.me.view.activity.CheckPhoneActivity";
    private static final String CHECK_BANK_CARD_ACTIVITY = "com.pridatra.mall.me.view.activity.CheckBankCardActivity";

    private static final String KEY_USER_INFO = "USER_INFO";
    private static final String KEY_PHONE_CHECKED = "PHONE_CHECKED";
    private static final String KEY_BANK_CARD_CHECKED = "BANK_CARD_CHECKED";
    private static final String KEY_HAS_DEFAULT_BANK = "HAS_DEFAULT_BANK";

    private static UserManager instance;

    /**
     * 登录用户信息，未登录为 null
     */
    public LoginResponse userInfo;

    UserManager() {
        String json = getStringOrEmpty(KEY_USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            userInfo = new Gson().fromJson(json, LoginResponse.class);
        }
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    @Override
    public String getPrefsName() {
        return "user_info";
    }

    /**
     * 按用户隔离的偏好键后缀（手势密码等），未登录为空串
     */
    @Override
    public String getKeySuffix() {
        return getUserId();
    }

    /**
     * 保存登录或刷新得到的用户信息。刷新结果不带 token 时沿用登录时的 token。
     */
    public void saveUserInfo(LoginResponse info) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.token) && userInfo != null) {
            info.token = userInfo.token;
        }
        userInfo = info;
        save();
    }

    private void save() {
        setString(KEY_USER_INFO, new Gson().toJson(userInfo));
    }

    public void logout() {
        userInfo = null;
        clear();
    }

    // ---------- 登录状态 ----------

    public boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.token);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isLoggedIn(Context context) {
        return isLogin();
    }

    /**
     * 已登录返回 true；未登录打开登录页并返回 false
     */
    public boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        openLogin(context);
        return false;
    }

    /**
     * H5 发起的登录，sourceType 为 H5 的来源标识
     */
    public boolean checkLogin(Activity activity, String sourceType) {
        return checkLogin(activity);
    }

    public void openLogin(Context context) {
        open(context, new Intent().setClassName(context, LOGIN_ACTIVITY));
    }

    private void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 需要登录且已实名：未实名时去实名认证
     */
    public boolean checkAuthorized(Context context) {
        if (!checkLogin(context)) {
            return false;
        }
        if (!isRealNameAuthed()) {
            // 实名认证（爱花）
            open(context, new Intent().setClassName(context, AUTH_NAME_ACTIVITY).putExtra("authType", "AIHUA"));
            return false;
        }
        return true;
    }

    /**
     * 授信支付前的检查（登录、实名）
     */
    public boolean checkCreditAuth(Context context, int type) {
        return checkAuthorized(context);
    }

    /**
     * 激活校验的下一步：手机号未验证先验证手机号，再验证银行卡；返回是否打开了一步验证
     */
    public boolean toNextStep(Activity activity, int step) {
        if (!"1".equals(getStringOrEmpty(KEY_PHONE_CHECKED + getUserId()))) {
            open(activity, new Intent().setClassName(activity, CHECK_PHONE_ACTIVITY).putExtra("isNext", true));
        } else if (!"1".equals(getStringOrEmpty(KEY_BANK_CARD_CHECKED + getUserId()))) {
            open(activity, new Intent().setClassName(activity, CHECK_BANK_CARD_ACTIVITY).putExtra("isNext", true));
        } else {
            return false;
        }
        return true;
    }

    public void setPhoneChecked(String checked) {
        setString(KEY_PHONE_CHECKED + getUserId(), checked);
    }

    public void setBankCardChecked(String checked) {
        setString(KEY_BANK_CARD_CHECKED + getUserId(), checked);
    }

    public void setHasDefaultBank(boolean hasDefaultBank) {
        setBoolean(KEY_HAS_DEFAULT_BANK + getUserId(), hasDefaultBank);
    }

    public boolean hasGestureLock() {
        return StringUtils.isNotEmpty(AppSettings.getLockPatternPwdValue());
    }

    // ---------- 身份 ----------

    public String getToken() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.token);
    }

    public String getUserToken() {
        return getToken();
    }

    public String getAccessToken() {
        return getToken();
    }

    public String getSessionKey() {
        return getToken();
    }

    public String getUserId() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.userId);
    }

    public String getUid() {
        return getUserId();
    }

    public String getCustomerId() {
        return getUserId();
    }

    public String getIdPerson() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.idPerson);
    }

    public String getPersonId() {
        return getIdPerson();
    }

    public void setIdPerson(String idPerson) {
        if (userInfo != null) {
            userInfo.idPerson = idPerson;
            save();
        }
    }

    public long getUcAccountId() {
        return userInfo == null ? 0 : userInfo.ucAccountId;
    }

    public String getIdCard() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.idCard);
    }

    public String getIdCredit() {
        return getIdCard();
    }

    public void setIdCredit(String idCredit) {
        if (userInfo != null) {
            userInfo.idCard = idCredit;
            save();
        }
    }

    // ---------- 资料 ----------

    public String getUserName() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.userName);
    }

    public String getAccountName() {
        return getUserName();
    }

    public String getName() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.name);
    }

    public String getMobile() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.mobile);
    }

    public String getPhone() {
        return getMobile();
    }

    public String getNickName() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.nickName);
    }

    public String getNickname() {
        return getNickName();
    }

    public String getAvatarUrl() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.avatarUrl);
    }

    public void setAvatarUrl(String avatarUrl) {
        if (userInfo != null) {
            userInfo.avatarUrl = avatarUrl;
            save();
        }
    }

    public boolean isRealNameAuthed() {
        return userInfo != null && userInfo.realNameAuthed;
    }

    public boolean isVerified() {
        return isRealNameAuthed();
    }

    /**
     * 实名用户的昵称即姓名，总是显示昵称
     */
    public boolean prefersNickName() {
        return isRealNameAuthed();
    }

    public void setRealNameVerified(boolean verified) {
        if (userInfo != null) {
            userInfo.realNameAuthed = verified;
            save();
        }
    }

    public boolean isPayPwdSet() {
        return userInfo != null && userInfo.payPwdSet;
    }

    public boolean isTransactionPwdSet() {
        return isPayPwdSet();
    }

    public boolean hasTransactionPassword() {
        return isPayPwdSet();
    }

    public boolean isVip() {
        return userInfo != null && userInfo.vip;
    }

    /**
     * 授信已激活
     */
    public boolean isActive() {
        return userInfo != null && userInfo.active;
    }

    public boolean isActivated() {
        return isActive();
    }

    // ---------- 额度、余额 ----------

    public String getAvailableQuota() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.availableQuota);
    }

    /**
     * 有可取现额度
     */
    public boolean hasCashCredit() {
        return StringUtils.isNotEmpty(getAvailableQuota());
    }

    public String getCashAmount() {
        return getAvailableQuota();
    }

    public String getBalance() {
        return userInfo == null ? "" : StringUtils.nullToEmpty(userInfo.balance);
    }

    // ---------- 计数 ----------

    public int getCouponCount() {
        return userInfo == null ? 0 : userInfo.couponCount;
    }

    public int getCollectionCount() {
        return userInfo == null ? 0 : userInfo.collectionCount;
    }

    public int getBankCardCount() {
        return userInfo == null ? 0 : userInfo.bankCardCount;
    }

    public int getWaitingPayCount() {
        return userInfo == null ? 0 : userInfo.waitingPayCount;
    }

    public int getWaitingReceiveCount() {
        return userInfo == null ? 0 : userInfo.waitingReceiveCount;
    }

    public int getDownPaymentCount() {
        return userInfo == null ? 0 : userInfo.downPaymentCount;
    }

    public int getUnreadMessageCount() {
        return userInfo == null ? 0 : userInfo.unreadMessageCount;
    }

    public int getUnreadCount() {
        return getUnreadMessageCount();
    }

    public int getMessageCount() {
        return getUnreadMessageCount();
    }

    // ---------- 用户信息中的其他字段（LoginResponse 带上时才有值） ----------

    public String getChannelCode() {
        return field("channelCode");
    }

    public String getProvince() {
        return field("province");
    }

    public String getCity() {
        return field("city");
    }

    public String getDistrict() {
        return field("district");
    }

    public boolean isWalletDisabled() {
        return "true".equals(field("walletDisabled"));
    }

    String field(String name) {
        if (userInfo == null) {
            return "";
        }
        JsonElement value = new Gson().toJsonTree(userInfo).getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
