/*
 * View contract that receives one message string.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;

public interface TextResultView extends ArchitectureView {

    void showMessage(String message);

}
