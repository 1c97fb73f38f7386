/*
 * View contract with a callback when registration starts and another with the RegisterResponse.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.RegisterResponse;

public interface RegisterView extends ArchitectureView {

    void onRegisterStart();

    void showRegister(RegisterResponse registerResponse);

}
