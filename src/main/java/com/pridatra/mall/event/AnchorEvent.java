/*
 * Carries one anchor name, set at construction but publicly mutable.
 */
package com.pridatra.mall.event;

/**
 * 页面锚点事件（UrlRouter 类型12），value 为锚点名
 */
public class AnchorEvent {

    public String anchor;

    public AnchorEvent(String anchor) {
        this.anchor = anchor;
    }
}
