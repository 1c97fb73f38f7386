/*
 * View contract through which an Amf2StatusResponse is handed to the screen for display.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.Amf2StatusResponse;

public interface Amf2StatusView extends ArchitectureView {

    void showAmf2Status(Amf2StatusResponse response);
}
