/*
 * Timed view contract with a per-tick callback and a timeout callback carrying the timeout value
 * and a callAction flag.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;

public interface TimedActionView extends ArchitectureView {

    void onTick();

    void onTimeout(long timeout, boolean callAction);

}
