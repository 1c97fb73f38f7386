package com.pridatra.mall.event;

/**
 * 授信/认证状态变化
 */
public class AuthEvent {
}
