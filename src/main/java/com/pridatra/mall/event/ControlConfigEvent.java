package com.pridatra.mall.event;

/**
 * 启动配置（开关）已更新
 */
public class ControlConfigEvent {
}
