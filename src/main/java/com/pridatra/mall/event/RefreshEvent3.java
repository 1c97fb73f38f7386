/*
 * Holds an integer type, passed once through the constructor, for subscribers.
 */
package com.pridatra.mall.event;

/**
 * 刷新“我的”/消息数据；type 0、-1 重新拉取用户信息，-1 还刷新消息列表
 */
public class RefreshEvent3 {

    public int type;

    public RefreshEvent3(int type) {
        this.type = type;
    }
}
