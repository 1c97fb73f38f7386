package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * The logged-in user: the session token and ids the request headers carry, and the profile and
 * counters the Me pages show. Also posted on EventBus when the profile is reloaded.
 */
public class LoginResponse extends BaseBean<LoginResponse> {

    public String token;
    public String channelCode;
    public String userId;
    public String idPerson;
    public long ucAccountId;
    public String userName;
    public String mobile;
    public String name;
    public String idCard;
    public String nickName;
    public String avatarUrl;
    public boolean realNameAuthed;
    public boolean payPwdSet;
    public boolean vip;
    public boolean active;
    public String availableQuota;
    public String balance;
    public int couponCount;
    public int collectionCount;
    public int bankCardCount;
    public int waitingPayCount;
    public int waitingReceiveCount;
    public int downPaymentCount;
    public int unreadMessageCount;
}
