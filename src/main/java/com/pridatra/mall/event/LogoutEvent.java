package com.pridatra.mall.event;

/**
 * 退出登录
 */
public class LogoutEvent {
}
