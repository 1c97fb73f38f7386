package com.pridatra.mall.event;

/**
 * 登录完成（H5 活动页等待的登录）
 */
public class LoginEvent {
}
