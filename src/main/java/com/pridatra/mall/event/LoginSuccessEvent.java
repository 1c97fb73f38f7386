package com.pridatra.mall.event;

/**
 * 登录成功，H5 页回调用户信息
 */
public class LoginSuccessEvent {
}
