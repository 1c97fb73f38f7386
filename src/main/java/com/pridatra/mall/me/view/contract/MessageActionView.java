/*
 * Adds a tip message callback to the state callbacks.
 */
package com.pridatra.mall.me.view.contract;

public interface MessageActionView extends ActionCallbackView {

    void showTip(String message);

}
