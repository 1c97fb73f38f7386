/*
 * View contract that receives a LoginResponse after a login attempt.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.LoginResponse;

public interface LoginView extends ArchitectureView {

    void showLogin(LoginResponse loginResponse);

}
