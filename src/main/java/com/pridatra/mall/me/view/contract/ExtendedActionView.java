/*
 * Extends the state callbacks with previous and next step navigation.
 */
package com.pridatra.mall.me.view.contract;

public interface ExtendedActionView extends ActionCallbackView {

    void onPrevious();

    void onNext();
}
