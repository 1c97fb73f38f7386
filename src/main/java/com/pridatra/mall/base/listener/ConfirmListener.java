/*
 * A single callback interface whose onConfirm takes no arguments and returns nothing.
 */
package com.pridatra.mall.base.listener;

/**
 * 确认回调
 */
public interface ConfirmListener {
    void onConfirm();
}
