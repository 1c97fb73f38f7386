/*
 * View contract for an SMS check: on success it gets the phone number with the response, and on
 * failure it gets a message string.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.CheckSmsResponse;

public interface CheckSmsView extends ArchitectureView {

    void showSmsResult(String mobilePhone, CheckSmsResponse checkSmsResponse);

    void showSmsError(String message);
}
