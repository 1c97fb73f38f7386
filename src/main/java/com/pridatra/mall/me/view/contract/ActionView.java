/*
 * View contract with two callbacks, one to retry and one to submit.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;

public interface ActionView extends ArchitectureView {

    void onRetry();

    void onSubmit();
}
