/*
 * View contract with two no-argument callbacks, for a state change and a state reset, which
 * ConfirmOrderView, ExtendedActionView, MessageActionView and NoticeView extend.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;

public interface ActionCallbackView extends ArchitectureView {

    void onStateChange();

    void onStateReset();

}
