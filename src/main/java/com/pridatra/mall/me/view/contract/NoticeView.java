/*
 * Adds separate warning and notice text callbacks to the state callbacks.
 */
package com.pridatra.mall.me.view.contract;

public interface NoticeView extends ActionCallbackView {

    void showWarning(String warning);

    void showNotice(String notice);

}
